/*
 * Loads member info, either the user's own by token or another member's by id, through the shared
 * getUserInfo. The path text decides whether the result is saved to UserDao, and the handler
 * receives the member in both cases. A token-expired reply clears the stored token.
 */
package cn.org.dalsaren.app.util.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.UserInfoResult;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

public class UserInfoUtil {

    /*
      根据Token更新用户信息
     */
    public static void getUserInfoByToken(final Context context, Handler handler) {

        String token = UserDao.getInstance(context).getToken();
        String method = "api/member/info?key=YOUR_API_KEY&token=" + token;

        getUserInfo(context, method, handler);
    }

    public static void getFriendInfo(final Context context, String memberId, Handler handler){

        // This path carries no token; the member is picked only by memberId.
        String postText = "api/member/single?key=YOUR_API_KEY&memberId=" + memberId;

        getUserInfo(context, postText, handler);
    }

    public static void getUserInfo(final Context context, final String postText, final Handler handler) {
        ApiClient.getInstance().commonGet(postText, new OkHttpClientManager.ResultCallback<UserInfoResult>() {
            @Override
            public void onError(Request request, Exception e, String errMsg) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(UserInfoResult result) {
                if ("true".equals(result.getSuccess())) {
                    // 保存用户信息到数据库
                    if (postText.contains("api/member/info")) {
                        UserDao.getInstance(context).setAllData(result.getMember());
                    }
                    // 刷新我的信息和好友信息
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = Msg.MSG_GET_USER_INFO;
                        message.obj = result.getMember();
                        handler.sendMessage(message);
                    }
                } else if (result.getMessage().equals("Token失效")) {
                    ToastUtil.showToast(context, "Token失效，请重新登录");
                    // An empty token makes later token checks skip their work; for example,
                    // JpushUtil.bindId returns early.
                    UserDao.getInstance(context).setToken("");
                }
            }
        });
    }

}
