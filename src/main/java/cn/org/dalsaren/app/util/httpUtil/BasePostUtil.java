/*
 * Sends a POST that needs a logged-in user to a relative API path, with the stored token appended.
 * It shows a progress bar while waiting, toasts the server's message, and notifies an optional
 * handler on success. collect builds a path that saves a favourite and calls basePost with no
 * handler, so nothing is refreshed afterwards.
 */
package cn.org.dalsaren.app.util.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.BaseResult;
import cn.org.dalsaren.app.util.LoginUtil;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

public class BasePostUtil {

    /*
      收藏请求
     */
    public static void collect(final Context context, String id, int type) {

        // The path already has a query string so that basePost can append "&token=". For example,
        // id "12" with type 1 ends in "&commId=12&type=1".
        String postText = "api/membercollect/save?key=YOUR_API_KEY&commId="
                + id + "&type=" + type;

        basePost(context, postText, null);
    }

    public static void basePost(final Context context, String postText, final Handler handler) {

        // When checkLoginDialog returns false, no progress bar is shown and no request is sent.
        if (LoginUtil.checkLoginDialog(context)) {

            ProgressDialog.showProgressBar(context, "请稍后...");

            String token = UserDao.getInstance(context).getToken();
            // Callers must pass a path that already contains "?", because the token is joined with
            // "&".
            postText += "&token=" + token;

            ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<BaseResult>() {

                @Override
                public void onError(Request request, Exception e, String errMsg) {
                    ProgressDialog.cancelProgressBar();
                    ToastUtil.showToast(context, "网络请求失败");
                }

                @Override
                public void onResponse(BaseResult result) {
                    ProgressDialog.cancelProgressBar();
                    // The server message is toasted whether or not the request succeeded.
                    ToastUtil.showToast(context, result.getMessage());
                    // success is compared as the string "true"; the handler is notified only then,
                    // and only when it is not null.
                    if ("true".equals(result.getSuccess()) && handler != null) {
                        // 刷新页面
                        Message message = handler.obtainMessage();
                        message.what = Msg.MSG_BASE_POST_SUCCESS;
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

}
