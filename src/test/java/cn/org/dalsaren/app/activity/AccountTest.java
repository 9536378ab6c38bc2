/*
 * Drives the account screens against the server stub: sign-up by SMS code, the user agreement
 * page, the login gate, password login, third-party login with phone binding, password reset, and
 * profile editing with real-name verification. Each test starts a new stub, and
 * `TestSupport.startServer` also clears the cached UserDao. Screens are built directly with
 * Robolectric, text is typed and views are clicked, and `TestSupport.waitFor` runs the main looper
 * until a toast, a finishing activity or server state shows the result. Asserted results are read
 * back from the stub (`smsCode`, `member`, `pushId`) or from the token kept by UserDao.
 */
package cn.org.dalsaren.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.TestSupport;
import cn.org.dalsaren.app.activity.login.LoginActivity;
import cn.org.dalsaren.app.activity.login.SignUpActivity;
import cn.org.dalsaren.app.activity.mine.IdCardVerifyActivity;
import cn.org.dalsaren.app.activity.mine.MyInfoActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.util.LoginUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static cn.org.dalsaren.app.TestSupport.click;
import static cn.org.dalsaren.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * One number used by most tests. Each test has its own stub, so it starts out unregistered
     * unless a test adds it.
     */
    private static final String PHONE = "13900000002";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no members, SMS codes or cached UserDao carry over from an
        // earlier test.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The stub holds no code for a number until the app has asked for one, so a non-null code
     * shows that the request reached the server.
     */
    private Callable<Boolean> smsSent(final String phone) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(phone) != null;
            }
        };
    }

    /**
     * Reads the token that the app stored after a sign-up or login; the tests treat an empty
     * string as logged out.
     */
    private String token() {
        return UserDao.getInstance(RuntimeEnvironment.getApplication()).getToken();
    }

    @Test
    public void signUpWithSmsCodeKeepsTheToken() throws Exception {
        final Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(a, R.id.edit_phone, PHONE);
        click(a, R.id.tv_get_code);
        TestSupport.waitFor(smsSent(PHONE));
        // The code is read from the stub and typed in the same way a user would copy it from the
        // SMS.
        type(a, R.id.edit_code, server.smsCode(PHONE));
        // A space and an ampersand in the password show that it is sent correctly encoded. The
        // final login at the end of this test uses the same text.
        type(a, R.id.edit_psw_1, "pass 1&2");
        type(a, R.id.edit_psw_2, "pass 1&2");
        // Everything is filled in, yet the button stays disabled because the agreement box is not
        // yet checked.
        assertFalse(a.findViewById(R.id.btn_sign_up).isEnabled());
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        click(a, R.id.btn_sign_up);
        // Sign-up is finished once the activity closes itself, and only then has the token been
        // stored.
        TestSupport.waitFor(TestSupport.finishing(a));
        assertFalse(token().isEmpty());
        assertNotNull(TestSupport.login(server, PHONE, "pass 1&2"));
    }

    @Test
    public void signUpChecksStayAsWritten() throws Exception {
        // Pre-registers the number, so the request for a code below has to be refused.
        server.addMember(PHONE, "x");
        final Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(a, R.id.edit_phone, "12345");
        click(a, R.id.tv_get_code);
        // Read straight after the click with no wait, because the length check is local and the
        // toast appears at once.
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_phone, PHONE);
        click(a, R.id.tv_get_code);
        TestSupport.waitFor(TestSupport.toast("该手机号已注册"));
        // The refused number has no code on the server, so no SMS was sent for it.
        assertEquals(null, server.smsCode(PHONE));

        // A new, unregistered number gets a real code, which lets the later checks get past the
        // code request.
        type(a, R.id.edit_phone, "13900000003");
        click(a, R.id.tv_get_code);
        TestSupport.waitFor(smsSent("13900000003"));
        type(a, R.id.edit_code, "wrong");
        type(a, R.id.edit_psw_1, "a");
        type(a, R.id.edit_psw_2, "a");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        // The code is checked against the server before the passwords are compared, so the
        // wrong-code toast comes first.
        click(a, R.id.btn_sign_up);
        TestSupport.waitFor(TestSupport.toast("验证码错误"));

        type(a, R.id.edit_code, server.smsCode("13900000003"));
        // The code is now correct but the two passwords differ ("a" and "b"), so the mismatch
        // toast is the next check to fail.
        type(a, R.id.edit_psw_2, "b");
        click(a, R.id.btn_sign_up);
        TestSupport.waitFor(TestSupport.toast("两次输入的密码不一致"));
        // Clearing the second password disables the button again, so the enabled state depends on
        // every field, not only on the checkbox.
        type(a, R.id.edit_psw_2, "");
        assertFalse(a.findViewById(R.id.btn_sign_up).isEnabled());
    }

    @Test
    public void agreementOpensInTheWebView() {
        Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        click(a, R.id.tv_agree);
        // The click starts the web activity through an intent, which is taken from the shadow and
        // built by hand because Robolectric does not start it.
        Intent next = shadowOf(a).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("《示例用户协议》", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The web view must load exactly the URL passed in the `web_url` extra.
        assertEquals(next.getStringExtra("web_url"),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void loginGateLeadsToLoginWhichKeepsTokenMemberAndPushId() throws Exception {
        // The returned member id is compared later with the id that the app stores after login.
        final String id = server.addMember(PHONE, "secret");
        // The push service's part: the registration id broadcast, which MyReceiver keeps.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-9").addCategory("cn.org.dalsaren.app")
                .setPackage("cn.org.dalsaren.app"));
        // Lets the broadcast receiver run, so the registration id is kept before the login sends
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = TestSupport.launch();
        // With no token, the check returns false and shows the gate dialog that is fetched next.
        assertFalse(LoginUtil.checkLoginDialog(home));
        Dialog gate = ShadowDialog.getLatestDialog();
        // Confirming the gate starts LoginActivity with an intent, which is checked here and then
        // built.
        gate.findViewById(R.id.tv_dialog_ok).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        final Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_password, "wrong");
        click(login, R.id.btn_login);
        // A wrong password leaves the screen open with a toast, and the correct one is tried next
        // on the same screen.
        TestSupport.waitFor(TestSupport.toast("用户名或密码错误"));
        type(login, R.id.edit_password, "secret");
        click(login, R.id.btn_login);
        // Success needs three things together: the screen closes, UserDao holds this member's id,
        // and the stub has the push registration id sent with the login.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() && id.equals(UserDao.getInstance(login).getUserId())
                        && "reg-9".equals(server.pushId(PHONE));
            }
        });
        // After the stored login, the same gate check passes without showing a dialog.
        assertTrue(LoginUtil.checkLoginDialog(home));
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenLogsIn() throws Exception {
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ login reaches no real QQ service here. For a new account it shows the
        // phone-binding panel (`ll_code`), which the test waits for.
        click(login, R.id.tv_login_qq);
        TestSupport.waitFor(TestSupport.visible(login, R.id.ll_code));
        type(login, R.id.edit_code_phone, PHONE);
        click(login, R.id.tv_get_code);
        TestSupport.waitFor(smsSent(PHONE));
        type(login, R.id.edit_code, server.smsCode(PHONE));
        type(login, R.id.edit_new_password, "bound");
        // Confirming the code and new password binds the number and logs in, which closes the
        // screen.
        click(login, R.id.btn_code_ok);
        TestSupport.waitFor(TestSupport.finishing(login));
        assertFalse(token().isEmpty());
        // The password set while binding now works for an ordinary login against the server.
        TestSupport.login(server, PHONE, "bound");

        // Logs out by clearing the token, so the second screen starts with no login.
        UserDao.getInstance(login).setToken("");
        final Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.tv_login_qq);
        // The account is already bound, so this time the QQ login finishes directly, with no
        // binding panel.
        TestSupport.waitFor(TestSupport.finishing(again));
        assertFalse(token().isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetForARegisteredNumberOnly() throws Exception {
        server.addMember(PHONE, "old");
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opens the code panel in reset mode; the same `edit_code_phone` and `btn_code_ok` views
        // as in binding are used.
        click(login, R.id.tv_forget);
        type(login, R.id.edit_code_phone, "13900000009");
        click(login, R.id.tv_get_code);
        // A number with no account gets no code; the unregistered toast ends that attempt.
        TestSupport.waitFor(TestSupport.toast("该手机号未注册"));
        type(login, R.id.edit_code_phone, PHONE);
        click(login, R.id.tv_get_code);
        TestSupport.waitFor(smsSent(PHONE));
        type(login, R.id.edit_code, server.smsCode(PHONE));
        type(login, R.id.edit_new_password, "new");
        click(login, R.id.btn_code_ok);
        TestSupport.waitFor(TestSupport.toast("密码重置成功"));
        // After a successful reset the code panel is hidden again, bringing back the password
        // login.
        assertEquals(View.GONE, login.findViewById(R.id.ll_code).getVisibility());
        // Logging in with the new password finishing the screen shows that the reset reached the
        // server.
        type(login, R.id.edit_password, "new");
        click(login, R.id.btn_login);
        TestSupport.waitFor(TestSupport.finishing(login));
    }

    @Test
    public void profileSavesAndRealNameGoesUnderReview() throws Exception {
        server.addMember(PHONE, "secret");
        // Logs in through the server endpoint and stores the token, skipping the login screen.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken(TestSupport.login(server, PHONE, "secret"));
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        final Activity info = controller.get();
        // The verification status first shows the not-verified text, which is also what opens the
        // verification screen.
        TestSupport.waitFor(TestSupport.text(info, R.id.tv_verify_status, "去认证"));

        click(info, R.id.tv_verify_status);
        Intent next = shadowOf(info).getNextStartedActivity();
        final Activity verify = Robolectric.buildActivity(IdCardVerifyActivity.class, next).setup().get();
        type(verify, R.id.edit_true_name, "张三");
        type(verify, R.id.edit_id_number, "52010119900101123X");
        click(verify, R.id.btn_ok);
        TestSupport.waitFor(TestSupport.finishing(verify));
        // Pausing and resuming makes MyInfo fetch the status again, which now shows the
        // under-review text.
        controller.pause().resume();
        TestSupport.waitFor(TestSupport.text(info, R.id.tv_verify_status, "审核中"));

        type(info, R.id.edit_nick_name, "小张!");
        click(info, R.id.tv_right);
        // The nickname with "!" is refused at once by a local check, so the toast is read without
        // waiting.
        assertEquals("昵称请勿包含特殊字符", ShadowToast.getTextOfLatestToast());
        type(info, R.id.edit_nick_name, "小张");
        // The ampersand, hash and spaces must reach the server unchanged, as the ADDRESS assertion
        // below checks.
        type(info, R.id.edit_address, "花果园 3栋&2单元 #5");
        click(info, R.id.rg_male);
        click(info, R.id.ll_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is 2, yet the screen shows "3-25": the month is displayed from 1. The
        // sign for 25 March is derived from the same date.
        birthday.updateDate(1990, Calendar.MARCH, 25);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3-25", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("白羊座", ((TextView) info.findViewById(R.id.tv_constellation)).getText().toString());
        click(info, R.id.ll_career);
        AlertDialog career = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second entry of the career list, whose text is then asserted.
        shadowOf(career).clickOnItem(1);
        career.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("教师", ((TextView) info.findViewById(R.id.tv_career)).getText().toString());
        click(info, R.id.tv_right);
        TestSupport.waitFor(TestSupport.finishing(info));
        // Every field is checked in the stub's member record: SEX 1 comes from the male button,
        // and IDNO comes from the verification screen, not from this form.
        assertEquals("小张", server.member(PHONE).get("NICK_NAME"));
        assertEquals("花果园 3栋&2单元 #5", server.member(PHONE).get("ADDRESS"));
        assertEquals(1, server.member(PHONE).get("SEX"));
        assertEquals("52010119900101123X", server.member(PHONE).get("IDNO"));
        assertEquals("教师", server.member(PHONE).get("OCCUPATION"));
        assertEquals("白羊座", server.member(PHONE).get("CONSTELLATION"));
    }

    @Test
    public void staleTokenIsCleared() throws Exception {
        // A token the stub does not know: loading MyInfo must end with the invalid-token toast and
        // the stored token cleared to "".
        UserDao.getInstance(RuntimeEnvironment.getApplication()).setToken("stale");
        Robolectric.buildActivity(MyInfoActivity.class).setup();
        TestSupport.waitFor(TestSupport.toast("Token失效，请重新登录"));
        assertEquals("", token());
    }
}
