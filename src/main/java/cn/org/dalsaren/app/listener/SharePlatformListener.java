/*
 * Handles the share platform's callbacks for one share action. Each outcome closes the shared
 * progress dialog and shows a toast: the platform label followed by a success, failure or cancel
 * suffix. Only a successful share can go further, and only when the four-argument constructor
 * supplied both an update URL and a news id; it then posts a share-count update through ApiClient
 * and only logs the result.
 */
package cn.org.dalsaren.app.listener;

import android.content.Context;
import android.util.Log;

import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.BaseResult;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 点击文章详情页面分享回调函数
 */

public class SharePlatformListener implements PlatformActionListener {

  private Context context;

  /**
   * Label put in front of every toast text, so it should read as the platform's display name.
   */
  private String platformString;

  /**
   * The two-argument constructor leaves this null, and that turns off the share-count update in
   * onComplete.
   */
  private String updateUrl;

  private String newsId;

  public SharePlatformListener(Context context, String platformString) {
    this.context = context;
    this.platformString = platformString;
  }

  public SharePlatformListener(Context context, String platformString, String updateUrl, String newsId) {
    this.context = context;
    this.platformString = platformString;
    this.updateUrl = updateUrl;
    this.newsId = newsId;
  }

  @Override
  public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    ProgressDialog.cancelProgressBar();
    ToastUtil.showToast(context, platformString + "分享成功");

    // 判断是否分享成功之后更新
    if (!StringUtils.isEmpty(updateUrl) && !StringUtils.isEmpty(newsId)) {
      // The token is read when the share completes, not at construction, so it belongs to whoever
      // is logged in at that moment.
      String token = UserDao.getInstance(context).getToken();

      // 请求链接
      String postText = updateUrl + "?key=YOUR_API_KEY&token=" + token + newsId;

      // 更新分享
      updateShare(postText);
    }
  }

  @Override
  public void onError(Platform platform, int i, Throwable throwable) {
    ProgressDialog.cancelProgressBar();
    ToastUtil.showToast(context, platformString + "分享失败");
  }

  @Override
  public void onCancel(Platform platform, int i) {
    ProgressDialog.cancelProgressBar();
    ToastUtil.showToast(context, platformString + "分享取消");
  }

  /**
   * 更新分享数
   *
   * @param postText 更新分享数
   */
  private void updateShare(String postText) {
    // Errors from the count update are dropped, so after the success toast a failed update shows
    // the user nothing.
    ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<BaseResult>() {
      @Override
      public void onError(Request request, Exception e, String code) {
      }

      @Override
      public void onResponse(BaseResult result) {
        // success is compared with the string "true", so any other value, including null, goes to
        // the else branch and logs the server message.
        if ("true".equals(result.getSuccess())) {
          Log.d("update share", "更新分享数成功");
        } else {
          Log.d("update share", result.getMessage());
        }
      }
    });
  }
}
