/*
 * Runs the sign-up screen, where the user enters a phone number, two passwords and an SMS code,
 * accepts the agreement and registers. Tapping get-code asks LoginUtil to check the phone, and the
 * handler chains the later steps: MSG_CHECK_PHONE requests an SMS code, MSG_SMS_CODE_GET starts a
 * 60-second countdown on the get-code text, and MSG_SMS_CODE_CHECK, which follows the sign-up
 * button's code check, calls signUp. signUp compares the two passwords, posts the URL-encoded
 * fields, and on a success flag of "true" stores the returned token and closes the screen. The
 * checkbox listener enables the sign-up button only while the box is checked and
 * TextWatcherUtil.checkText accepts the fields.
 */
package cn.org.dalsaren.app.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.BaseActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.TokenResult;
import cn.org.dalsaren.app.util.CountDownTimerUtil;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.LoginUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.TextWatcherUtil;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignUpActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_psw_1)
    EditText editPsw1;
    @BindView(R.id.edit_psw_2)
    EditText editPsw2;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    /**
     * Holds this activity; set in onCreate and used as the Context for dialogs, toasts, token
     * storage and LoginUtil calls.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Must run after setContentView so the bound views exist, and before initView, which
        // dereferences them.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("注册");
        addTextListener();
    }

    private void addTextListener() {
        // The checkbox sits in the same array as the text fields, so one array serves both the
        // watcher and checkText.
        final View[] viewArr = {editPhone, editPsw1, editPsw2, editCode, cbAgree};
        TextWatcherUtil watcherListener = new TextWatcherUtil(viewArr, btnSignUp);
        TextWatcherUtil.setListener(viewArr, watcherListener);

        // The watcher covers text edits, while this listener covers toggling the box; for example,
        // unchecking it with every field filled disables the button.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked && TextWatcherUtil.checkText(viewArr)) {
                    btnSignUp.setEnabled(true);
                } else {
                    btnSignUp.setEnabled(false);
                }
            }
        });
    }

    /**
     * First step of the code flow; the handler's MSG_CHECK_PHONE case continues it with an SMS
     * code request.
     */
    private void checkPhone() {
        String mobile = StringUtils.getTextValue(editPhone);
        LoginUtil.checkPhone(context, mobile, handler);
    }

    /**
     * Called from the sign-up button; registration waits until MSG_SMS_CODE_CHECK reaches the
     * handler that is passed here.
     */
    private void checkSMSCode() {
        String mobile = StringUtils.getTextValue(editPhone);
        String code = StringUtils.getTextValue(editCode);
        LoginUtil.checkSMSCode(context, mobile, code, handler);
    }

    private void signUp() {
        // The dialog is shown before the passwords are compared, so every branch below, including
        // the mismatch branch, must cancel it.
        ProgressDialog.showProgressBar(context, "请稍后...");
        String mobile = StringUtils.getTextValue(editPhone);
        String psw1 = StringUtils.getTextValue(editPsw1);
        String psw2 = StringUtils.getTextValue(editPsw2);
        String code = StringUtils.getTextValue(editCode);
        // 检测两次密码是否一致
        if (psw1.equals(psw2)) {
            // Each user value is URL-encoded so characters such as & or + cannot split or alter
            // the query; for example, a+b&c becomes a%2Bb%26c.
            String postText = "api/register?key=YOUR_API_KEY&mobile=" + encodeParam(mobile)
                    + "&password=" + encodeParam(psw1) + "&code=" + encodeParam(code);
            ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<TokenResult>() {
                @Override
                public void onError(Request request, Exception e, String error) {
                    ProgressDialog.cancelProgressBar();
                    ToastUtil.showToast(context, "网络请求失败");
                }

                @Override
                public void onResponse(TokenResult response) {
                    ProgressDialog.cancelProgressBar();
                    ToastUtil.showToast(context, response.getMessage());
                    // The server message is shown whatever the outcome, but only the exact string
                    // "true" stores the token and closes the screen; any other value, null
                    // included, leaves the form open.
                    if ("true".equals(response.getSuccess())) {
                        // 注册成功后，保存返回的token
                        UserDao.getInstance(context).setToken(response.getToken());
                        finish();
                    }
                }
            });
        } else {
            ProgressDialog.cancelProgressBar();
            ToastUtil.showToast(context, "两次输入的密码不一致");
        }
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown
     * unchecked instead of being handled.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 监听UI事件
     */
    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_agree, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        // All four ids reach this method through the debounced listeners set by the view binder.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                checkPhone();
                break;
            case R.id.tv_agree:
                // Opens the agreement page, with its title, in the app's web view screen.
                IntentUtils.toWebViewActivity(context, "《示例用户协议》", "https://www.app.example/m/about/agreement.html");
                break;
            case R.id.btn_sign_up:
                // Sign-up starts with code verification, not with signUp directly; signUp runs
                // when the handler receives MSG_SMS_CODE_CHECK.
                checkSMSCode();
                break;
            default:
                break;
        }
    }

    /**
     * 消息接收处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler is passed to every LoginUtil call, and each case advances the get-code
            // or sign-up flow by one step.
            switch (msg.what) {
                case Msg.MSG_SMS_CODE_GET:
                    // 获取验证码
                    new CountDownTimerUtil(60000, 1000, tvGetCode).start();
                    break;
                case Msg.MSG_SMS_CODE_CHECK:
                    // 注册
                    signUp();
                    break;
                case Msg.MSG_CHECK_PHONE:
                    // The phone is read from the field again, not carried in the message, so this
                    // request uses whatever the field holds now.
                    String mobile = StringUtils.getTextValue(editPhone);
                    LoginUtil.getSMSCode(context, mobile, handler);
                    break;
            }
        }
    };

}
