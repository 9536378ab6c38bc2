/*
 * Fetches the list of urgent help types with the stored token and shows a progress bar while the
 * request runs. On success the page list goes to the handler; otherwise the server's message is
 * toasted.
 */
package cn.org.dalsaren.app.util.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.HelpAllTypeResult;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.squareup.okhttp.Request;

public class HelpUtil {

    /*
      获取所有紧急求助类型
     */
    public static void getHelpAllType(final Context context, final Handler handler) {

        ProgressDialog.showProgressBar(context, "请稍后...");

        String token = UserDao.getInstance(context).getToken();
        String method = "api/urgenthelptype/list?key=YOUR_API_KEY&token=" + token;

        ApiClient.getInstance().commonGet(method, new OkHttpClientManager.ResultCallback<HelpAllTypeResult>() {

            @Override
            public void onError(Request request, Exception e, String errMsg) {
                // Both callbacks close the progress bar first, so it never stays open after a
                // reply or a failure.
                ProgressDialog.cancelProgressBar();
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(HelpAllTypeResult helpAllTypeResult) {
                ProgressDialog.cancelProgressBar();
                if ("true".equals(helpAllTypeResult.getSuccess())) {
                    // With a null handler a successful result is discarded, and no message is
                    // shown.
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = Msg.MSG_GET_HELP_ALL_TYPE;
                        msg.obj = helpAllTypeResult.getPageList();
                        handler.sendMessage(msg);
                    }
                } else {
                    ToastUtil.showToast(context, helpAllTypeResult.getMessage());
                }
            }
        });
    }

}
