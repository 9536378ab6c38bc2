/*
 * Binds the push registration id to the logged-in account. The token comes from UserDao and the id
 * from shared preferences under "jpushId". The call does nothing unless both are present, and the
 * outcome is only logged.
 */
package cn.org.dalsaren.app.util.httpUtil;

import android.content.Context;
import android.util.Log;

import cn.org.dalsaren.app.App;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.BaseResult;
import cn.org.dalsaren.app.util.MySharedPreference;
import cn.org.dalsaren.app.util.StringUtils;

import com.squareup.okhttp.Request;

public class JpushUtil {

    /*
      绑定用户与推送
     */
    public static void bindId(Context context) {
        String token = UserDao.getInstance(context).getToken();
        // The preferences are read through the App instance, not through the context that was
        // passed in.
        String jPushId = MySharedPreference.getInstance(App.getInstance())
                .getKeyStr("jpushId");
        Log.d("jpush", "推送ID=" + jPushId);

        // If either value is empty no request is sent, so the method has to be called again once
        // both exist.
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(jPushId)) {
            return;
        }
        // 绑定ID
        String method = "api/member/bindXinge?key=YOUR_API_KEY&token="
                + token + "&xgType=android&xgToken=" + jPushId;

        ApiClient.getInstance().commonPost(method, new OkHttpClientManager.ResultCallback<BaseResult>() {
            @Override
            public void onError(Request request, Exception e, String errMsg) {
                Log.d("jpush", "绑定推送ID网络请求失败");
            }

            @Override
            public void onResponse(BaseResult result) {
                // No toast and no handler message; the result shows up only in the log under the
                // tag "jpush".
                if ("true".equals(result.getSuccess())) {
                    Log.d("jpush", "绑定推送ID成功");
                } else {
                    Log.d("jpush", "绑定推送ID失败--" + result.getMessage());
                }
            }
        });
    }

}
