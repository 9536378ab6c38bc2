/*
 * Sends the phone-number and SMS-code requests and turns the server replies into Handler messages
 * or toasts. Each public request method builds a query string and passes it to post or postByTel.
 * Both show a progress dialog, call ApiClient.commonPost, and choose the message code by searching
 * the query string for its endpoint path. checkPhone and checkPhoneAndGetCode hit the same
 * endpoint but read an already-used number in opposite ways: the first shows it as a toast, the
 * second treats it as the success case. checkLoginDialog is a separate token check.
 */
package cn.org.dalsaren.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.org.dalsaren.app.activity.login.LoginActivity;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.BaseResult;
import cn.org.dalsaren.app.http.result.CodeResult;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

public class LoginUtil {

    /**
     * 验证登录
     *
     * @return 已登录返回true，未登录弹出提示框并返回false
     */
    public static boolean checkLoginDialog(final Context context) {
        // Returns at once; the jump to the login screen happens later, and only if the user
        // presses the dialog's button.
        boolean isLogin = true;
        // An empty token is taken as logged out.
        if (StringUtils.isEmpty(UserDao.getInstance(context).getToken())) {
            DialogUtils.getInstance(context).showTipsDialog("暂未登录，是否去登录？", new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    IntentUtils.toActivity(context, LoginActivity.class);

                    DialogUtils.getInstance(context).dismiss();
                }
            });
            isLogin = false;
        }
        return isLogin;
    }

    public static void getSMSCode(Context context, String phoneNum, final Handler handler) {
        // An invalid number is rejected locally with a toast, and no request or handler message
        // follows.
        if (StringUtils.isMobileNum(phoneNum)) {

            String postText = "api/sms/getCode"
                    + "?key=YOUR_API_KEY"
                    + "&mobile=" + phoneNum
                    + "&type=0";
            // On success post sends MSG_SMS_CODE_GET, because this query contains the getCode
            // path.
            post(context, postText, handler);

        } else {
            ToastUtil.showToast(context, "请输入正确手机号码");
        }
    }

    public static void checkPhone(Context context, String phoneNum, final Handler handler) {
        if (StringUtils.isMobileNum(phoneNum)) {

            String postText = "api/login/validateNumber"
                    + "?key=YOUR_API_KEY"
                    + "&mode=" + "mobile"
                    + "&numberId=" + phoneNum;
            // Through post, an unused number yields MSG_CHECK_PHONE, and an already-used one
            // yields only a toast.
            post(context, postText, handler);

        } else {
            ToastUtil.showToast(context, "请输入正确手机号码");
        }
    }

    public static void checkPhoneAndGetCode(Context context, String phoneNum, final Handler handler) {
        if (StringUtils.isMobileNum(phoneNum)) {

            String postText = "api/login/validateNumber"
                    + "?key=YOUR_API_KEY"
                    + "&mode=" + "mobile"
                    + "&numberId=" + phoneNum;
            // Through postByTel the outcome flips: an already-used number yields MSG_CHECK_PHONE,
            // and an unused one yields a toast.
            postByTel(context, postText, handler);

        } else {
            ToastUtil.showToast(context, "请输入正确手机号码");
        }
    }

    /**
     * Unlike the other request methods, this one sends the phone number without checking its
     * format.
     */
    public static void checkSMSCode(Context context, String phoneNum, String code, final Handler handler) {

        String postText = "api/sms/validate"
                + "?key=YOUR_API_KEY"
                + "&mobile=" + phoneNum
                + "&code=" + code;

        post(context, postText, handler);
    }


    /**
     * The progress dialog is cancelled in both callbacks, so it closes after a reply or a network
     * error alike.
     */
    public static void post(final Context context, final String postText, final Handler handler) {

        ProgressDialog.showProgressBar(context, "请稍后...");
        ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<CodeResult>() {
            @Override
            public void onError(Request request, Exception e, String msg) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(CodeResult response) {
                ProgressDialog.cancelProgressBar();
                // Success is the server's success field equal to the string "true".
                if ("true".equals(response.getSuccess())) {

                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        // The message code depends on which endpoint path the query contains; for
                        // a query matching none of them the obtained message is never sent.
                        if (postText.contains("api/sms/getCode")) {
                            msg.what = Msg.MSG_SMS_CODE_GET;
                            handler.sendMessage(msg);
                        } else if (postText.contains("api/sms/validate")) {
                            msg.what = Msg.MSG_SMS_CODE_CHECK;
                            handler.sendMessage(msg);
                        } else if (postText.contains("api/login/validateNumber")) {
                            // For validateNumber the success flag alone does not decide; the
                            // server's already-used message text turns the reply into the
                            // registered-number toast.
                            if (response.getMessage().equals("已被使用")) {
                                ToastUtil.showToast(context, "该手机号已注册");
                            } else {
                                msg.what = Msg.MSG_CHECK_PHONE;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } else {
                    //isRight时视为验证码验证成功
                    if (response.isRight()) {
                        // A reply that fails the success check but reports isRight still counts as
                        // a passed SMS check, but only for the validate path; for any other path
                        // nothing is sent.
                        if (handler != null) {
                            Message msg = handler.obtainMessage();
                            if (postText.contains("api/sms/validate")) {
                                msg.what = Msg.MSG_SMS_CODE_CHECK;
                                handler.sendMessage(msg);
                            }

                        }
                    } else {

                        // Any other failure shows the server's own message text.
                        ToastUtil.showToast(context, response.getMessage());
                    }
                }
            }
        });


    }

    /**
     * Same flow as post, but it parses the reply into BaseResult and has no isRight fallback, so
     * each unsuccessful reply shows the server message.
     */
    public static void postByTel(final Context context, final String postText, final Handler handler) {

        ProgressDialog.showProgressBar(context, "请稍后...");
        ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e, String msg) {
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(BaseResult response) {
                ProgressDialog.cancelProgressBar();
                if ("true".equals(response.getSuccess())) {

                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        if (postText.contains("api/sms/getCode")) {
                            msg.what = Msg.MSG_SMS_CODE_GET;
                            handler.sendMessage(msg);
                        } else if (postText.contains("api/sms/validate")) {
                            msg.what = Msg.MSG_SMS_CODE_CHECK;
                            handler.sendMessage(msg);
                        } else if (postText.contains("api/login/validateNumber")) {
                            // Here the already-used message is the outcome that lets the caller
                            // proceed.
                            if (response.getMessage().equals("已被使用")) {
                                msg.what = Msg.MSG_CHECK_PHONE;
                                handler.sendMessage(msg);
                            } else {
                                ToastUtil.showToast(context, "该手机号未注册");
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(context, response.getMessage());
                }
            }
        });
    }

}
