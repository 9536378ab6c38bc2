/*
 * Handles several ways of signing in: phone and password, QQ or WeChat authorization through
 * ShareSDK, binding a phone to a third-party account, and resetting a forgotten password. Every
 * server request goes through send, which posts a query string and reads a TokenResult back. A
 * token means the user is logged in, so it is saved and the screen closes. Success without a token
 * means a reset, so the login form is refilled. Code CODE_NO_PHONE opens the code panel in bind
 * mode. The reset and bind flows share one code panel, and the mode field chooses which request
 * follows a verified SMS code. The handler receives the asynchronous results from OtherLoginUtil
 * and LoginUtil and moves each flow to its next step.
 */
package cn.org.dalsaren.app.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.org.dalsaren.app.util.OtherLoginUtil;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.JpushUtil;
import cn.org.dalsaren.app.util.httpUtil.UserInfoUtil;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 登录：手机号密码登录、第三方登录（未绑定手机时先绑定）、忘记密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * api/login/other的code：第三方账号还没有绑定手机号
     */
    public static final int CODE_NO_PHONE = 11001;
    /**
     * Values for mode. Every value other than MODE_RESET takes the bind branches, both in the
     * handler and for tv_get_code.
     */
    private static final int MODE_RESET = 1;
    private static final int MODE_BIND = 2;

    private Context context;
    private EditText editPhone;
    private EditText editPassword;
    private View llCode;
    private EditText editCodePhone;
    private EditText editCode;
    private EditText editNewPassword;
    private TextView tvGetCode;
    private TextView tvCodeTitle;
    /**
     * Set only by showCodePanel, and read later when the code is requested and when the verified
     * code is acted on.
     */
    private int mode;
    /**
     * platformName and openId are stored by loginOther and reused by the bindLogin request.
     * Binding therefore depends on a third-party login having run earlier in this same activity
     * instance.
     */
    private String platformName;
    private String openId;

    /**
     * Drives each flow step by step: authorization leads to a third-party login, a sent code
     * starts the countdown, a passed phone check requests the code, and a verified code sends the
     * reset or bind request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.MSG_AUTHORIZE://第三方授权成功
                    loginOther((String) msg.obj);
                    break;
                case Msg.MSG_SMS_CODE_GET://验证码已发送
                    // 60000 ms in 1000 ms ticks gives a 60-step countdown on the get-code button.
                    new CountDownTimerUtil(60000, 1000, tvGetCode).start();
                    break;
                case Msg.MSG_SMS_CODE_CHECK://验证码正确
                    // The new-password field serves both flows. It is the new password for a
                    // reset, and the account password sent with a bind.
                    if (mode == MODE_RESET) {
                        send("api/member/resetPassword?key=YOUR_API_KEY&mobile=" + encode(codePhone())
                                + "&code=" + encode(StringUtils.getTextValue(editCode))
                                + "&password=" + encode(StringUtils.getTextValue(editNewPassword)));
                    } else {
                        send("api/login/bindLogin?key=YOUR_API_KEY&type=" + platformName + "&openId=" + encode(openId)
                                + "&mobile=" + encode(codePhone()) + "&code=" + encode(StringUtils.getTextValue(editCode))
                                + "&password=" + encode(StringUtils.getTextValue(editNewPassword)));
                    }
                    break;
                case Msg.MSG_CHECK_PHONE://手机号检查通过
                    // Reached after a phone check passes. The SMS code is requested for the number
                    // read again from the code panel's phone field.
                    LoginUtil.getSMSCode(context, codePhone(), handler);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editPassword = (EditText) findViewById(R.id.edit_password);
        llCode = findViewById(R.id.ll_code);
        tvCodeTitle = (TextView) findViewById(R.id.tv_code_title);
        editCodePhone = (EditText) findViewById(R.id.edit_code_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        editNewPassword = (EditText) findViewById(R.id.edit_new_password);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        // All eight views share this listener, and onClick tells them apart by view id.
        int[] ids = {R.id.iv_back, R.id.btn_login, R.id.tv_sign_up, R.id.tv_forget, R.id.tv_login_qq,
                R.id.tv_login_wechat, R.id.tv_get_code, R.id.btn_code_ok};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                String phone = StringUtils.getTextValue(editPhone);
                String password = StringUtils.getTextValue(editPassword);
                // Only emptiness is checked here. The server judges whether the phone number and
                // password are valid.
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
                    ToastUtil.showToast(context, "请输入手机号和密码");
                    return;
                }
                // Each value is URL-encoded, so characters such as & or + in a password cannot
                // split or change the query string.
                send("api/login/master?key=YOUR_API_KEY&mobile=" + encode(phone) + "&password=" + encode(password));
                break;
            case R.id.tv_sign_up:
                IntentUtils.toActivity(context, SignUpActivity.class);
                break;
            case R.id.tv_forget:
                showCodePanel(MODE_RESET, "找回密码");
                break;
            case R.id.tv_login_qq:
                OtherLoginUtil.authorize(context, QQ.NAME, handler);
                break;
            case R.id.tv_login_wechat:
                OtherLoginUtil.authorize(context, Wechat.NAME, handler);
                break;
            case R.id.tv_get_code:
                // Reset checks the phone and requests the code in one call. Bind checks the phone
                // first and requests the code only when MSG_CHECK_PHONE arrives.
                if (mode == MODE_RESET) {
                    LoginUtil.checkPhoneAndGetCode(context, codePhone(), handler);
                } else {
                    LoginUtil.checkPhone(context, codePhone(), handler);
                }
                break;
            case R.id.btn_code_ok:
                // Both the code and the new password are required before the code is verified,
                // because the follow-up request sends both of them.
                if (StringUtils.isEmpty(StringUtils.getTextValue(editCode))
                        || StringUtils.isEmpty(StringUtils.getTextValue(editNewPassword))) {
                    ToastUtil.showToast(context, "请输入验证码和密码");
                    return;
                }
                // Only a passing check posts MSG_SMS_CODE_CHECK, and the handler then sends the
                // reset or bind request chosen by mode.
                LoginUtil.checkSMSCode(context, codePhone(), StringUtils.getTextValue(editCode), handler);
                break;
        }
    }

    /**
     * Changes only the mode, the title and the visibility. Text already typed in the panel is
     * kept.
     */
    private void showCodePanel(int mode, String title) {
        this.mode = mode;
        tvCodeTitle.setText(title);
        llCode.setVisibility(View.VISIBLE);
    }

    private String codePhone() {
        return StringUtils.getTextValue(editCodePhone);
    }

    /**
     * 第三方授权成功后用平台的用户id登录
     */
    private void loginOther(String name) {
        // The platform's stored authorization data is exported as JSON. The userID and nickname
        // are read from it.
        JSONObject user = JSON.parseObject(ShareSDK.getPlatform(name).getDb().exportData());
        platformName = name;
        openId = user.getString("userID");
        send("api/login/other?key=YOUR_API_KEY&type=" + name + "&openId=" + encode(openId)
                + "&nickName=" + encode(user.getString("nickname")));
    }

    /**
     * 登录、绑定和重置密码共用：成功时有token就保存并返回，没有token（重置密码）就回到登录
     */
    private void send(final String postText) {
        // Both callbacks cancel this progress dialog before doing anything else.
        ProgressDialog.showProgressBar(context, "请稍后...");
        ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<TokenResult>() {
            @Override
            public void onError(Request request, Exception e, String errMsg) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(TokenResult response) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, response.getMessage());
                // success arrives as a string. Comparing it with the literal "true" also handles a
                // null value.
                if ("true".equals(response.getSuccess())) {
                    // An empty token marks the reset response. The panel is hidden and the reset
                    // phone number is copied into the login field so the user can sign in with the
                    // new password.
                    if (StringUtils.isEmpty(response.getToken())) {
                        llCode.setVisibility(View.GONE);
                        editPhone.setText(codePhone());
                    } else {
                        // The token is stored before the user info is fetched by token and the
                        // push id is bound, and then the screen closes.
                        UserDao.getInstance(context).setToken(response.getToken());
                        UserInfoUtil.getUserInfoByToken(context, null);
                        JpushUtil.bindId(context);
                        finish();
                    }
                } else if (response.getCode() == CODE_NO_PHONE) {
                    showCodePanel(MODE_BIND, "绑定手机号");
                }
            }
        });
    }

    /**
     * Every Java platform must support UTF-8, so the checked exception is only rethrown unchecked.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
