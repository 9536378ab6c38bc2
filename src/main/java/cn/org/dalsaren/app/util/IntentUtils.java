/*
 * Starts the app's screens, putting each screen's arguments into intent extras under fixed keys
 * that the target activity must read back by the same names. Some helpers first call
 * LoginUtil.checkLoginDialog and do nothing when it returns false. The helpers that use
 * startActivityForResult cast the context to Activity, so they need an Activity context. call asks
 * for the phone permission through AndPermission before dialing. toHelpDialogActivity uses
 * MyReceiver's stored extras to decide whether the help dialog opens.
 */
package cn.org.dalsaren.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import cn.org.dalsaren.app.MyActivityManager;
import cn.org.dalsaren.app.activity.WebViewActivity;
import cn.org.dalsaren.app.activity.home.MainActivity;
import cn.org.dalsaren.app.activity.home.help.HelpDialogActivity;
import cn.org.dalsaren.app.activity.home.help.HelpResultActivity;
import cn.org.dalsaren.app.activity.home.help.JoinHelpActivity;
import cn.org.dalsaren.app.activity.home.news.ActivityDetailActivity;
import cn.org.dalsaren.app.activity.home.news.CommentActivity;
import cn.org.dalsaren.app.activity.home.news.NewsCategoryActivity;
import cn.org.dalsaren.app.activity.home.news.NewsDetailActivity;
import cn.org.dalsaren.app.activity.home.news.ReplyInfoActivity;
import cn.org.dalsaren.app.activity.home.news.VideoDetailActivity;
import cn.org.dalsaren.app.activity.mine.MyPostActivity;
import cn.org.dalsaren.app.activity.mine.friends.FriendsInfoActivity;
import cn.org.dalsaren.app.activity.mine.friends.SearchFriendsActivity;
import cn.org.dalsaren.app.activity.mine.help.ForHelpDetailActivity;
import cn.org.dalsaren.app.activity.mine.help.HelpCommentActivity;
import cn.org.dalsaren.app.activity.mine.help.HelpDetailActivity;
import cn.org.dalsaren.app.activity.mine.help.MyHelpActivity;
import cn.org.dalsaren.app.bean.CommentListBean;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Constants;
import cn.org.dalsaren.app.http.result.HelpInfoPostResult;
import cn.org.dalsaren.app.service.MyReceiver;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

/**
 * intent工具类
 */

public class IntentUtils {
  /**
   * 启动Activity
   *
   * @param context
   *      上下文
   * @param mClass
   *      跳转到的类
   */
  public static void toActivity(Context context, Class<?> mClass) {
    Intent mIntent = new Intent(context, mClass);
    context.startActivity(mIntent);
  }

  /**
   * 启动WebView
   *
   * @param context
   *      上下文
   * @param webTitle
   *      活动头部
   * @param webUrl
   *      活动链接
   */
  public static void toWebViewActivity(Context context, String webTitle, String webUrl) {
    // The parameters come title first and then URL, the reverse of the order the extras are put;
    // swapping the arguments at a call site would show the URL as the title.
    Intent mIntent = new Intent(context, WebViewActivity.class);
    mIntent.putExtra("web_url", webUrl);
    mIntent.putExtra("web_title", webTitle);
    context.startActivity(mIntent);
  }

  /**
   * 拨打电话
   *
   * @param context
   *      上下文
   * @param phone
   *      电话
   */
  public static void call(Context context, String phone) {
    // Without the permission, this only starts the request, with the context as the result
    // receiver, and returns without dialing; a call is placed only when call is invoked again
    // after the permission is granted.
    if (ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
      AndPermission.with(context)
          // 选择权限。
          .permission("android.permission.CALL_PHONE")
          .requestCode(Constants.PERMISSON_REQUESTCODE)
          .callback(context)
          .start();
    } else {
      // ACTION_CALL places the call directly, which is why CALL_PHONE is checked first; the number
      // is added after "tel:" exactly as passed.
      Intent intent = new Intent(Intent.ACTION_CALL);
      Uri data = Uri.parse("tel:" + phone);
      intent.setData(data);
      context.startActivity(intent);
    }
  }

  // 权限回调
  @PermissionYes(Constants.PERMISSON_REQUESTCODE)
  private void getPermissionYes(List<String> grantedPermissions) {
  }

  @PermissionNo(Constants.PERMISSON_REQUESTCODE)
  private void getPermissionNo(List<String> deniedPermissions) {
  }

  /**
   * 跳转到MainActivity
   *
   * @param context
   *      上下文
   */
  public static void toMainActivity(Context context) {
    // CLEAR_TASK together with NEW_TASK removes every activity in the task before MainActivity
    // starts, so Back cannot return to earlier screens.
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  /**
   * 跳转到NewsCategoryActivity
   *
   * @param context
   *      上下文
   * @param type
   *      从哪个界面跳转而来
   */
  public static void toNewsCategoryActivity(Context context, int type) {
    Intent intent = new Intent(context, NewsCategoryActivity.class);
    intent.putExtra("type_news", type);
    context.startActivity(intent);
  }

  /**
   * 跳转到VideoDetailActivity
   *
   * @param context
   *      上下文
   * @param id
   *      视频id
   */
  public static void toVideoDetailActivity(Context context, String id) {
    Intent intent = new Intent(context, VideoDetailActivity.class);
    intent.putExtra("video_id", id);
    context.startActivity(intent);
  }

  /**
   * 跳转到CommentActivity
   *
   * @param context
   *      上下文
   * @param type
   *      评论的类型
   * @param from
   *      从哪个界面跳转过来
   * @param id
   *      评论的父Id
   */
  public static void toCommentAvity(Context context, int type, int from, String id) {
    // When the login check fails, nothing starts and the caller gets no result; otherwise the
    // result returns to the calling Activity's onActivityResult with REQUEST_CODE_COMMENT.
    if (LoginUtil.checkLoginDialog(context)) {
      Intent intent = new Intent(context, CommentActivity.class);
      intent.putExtra("type_comment", type);

      // type_from and id_comment are the same keys toNewsDetailActivity uses for the origin and
      // the id.
      intent.putExtra("type_from", from);

      intent.putExtra("id_comment", id);

      ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_COMMENT);
    }
  }

  /**
   * 跳转到ReplyInfoActivity
   *
   * @param context
   *      上下文
   * @param commentBean
   *      父评论
   * @param from
   *      点赞的类型
   */
  public static void toReplyInfoActivity(Context context, CommentListBean commentBean, int from) {
    if (LoginUtil.checkLoginDialog(context)) {
      Intent intent = new Intent(context, ReplyInfoActivity.class);
      // putExtra only takes the bean because CommentListBean is Serializable or Parcelable.
      intent.putExtra("info_comment", commentBean);

      intent.putExtra("type_from", from);

      context.startActivity(intent);
    }
  }

  /**
   * 跳转到NewsDetailActivity
   *
   * @param context
   *      上下文
   * @param from
   *      启动类型
   * @param newsId
   *      新闻Id
   */
  public static void toNewsDetailActivity(Context context, int from, String newsId) {
    Intent intent = new Intent(context, NewsDetailActivity.class);
    intent.putExtra("type_from", from);
    // The news id is stored under id_comment, so NewsDetailActivity has to read it from that key.
    intent.putExtra("id_comment", newsId);
    context.startActivity(intent);
  }

  /**
   * 跳转到ActivityDetailActivity
   *
   * @param context
   *      上下文
   * @param id
   *      活动Id
   */
  public static void toActivityDetailActivity(Context context, String id) {
    // Unlike the news and video helpers, opening an activity's detail page requires a login.
    if (LoginUtil.checkLoginDialog(context)) {
      Intent intent = new Intent(context, ActivityDetailActivity.class);
      intent.putExtra("id_activity", id);
      context.startActivity(intent);
    }
  }

  /**
   * 跳转到FriendsInfoActivity
   *
   * @param context
   *      上下文
   * @param friendId
   *      好友id
   */
  public static void toFriendsInfoActivity(Context context, String friendId) {
    Intent intent = new Intent(context, FriendsInfoActivity.class);
    intent.putExtra("id_friend", friendId);
    context.startActivity(intent);
  }

  /**
   * 跳转到HelpResultActivity
   *
   * @param context
   *      上下文
   * @param article
   *      帖子信息
   */
  public static void toHelpResultActivity(Context context, HelpInfoPostResult article) {
    Intent intent = new Intent(context, HelpResultActivity.class);
    // Like the comment bean, HelpInfoPostResult is passed as a Serializable or Parcelable extra.
    intent.putExtra("help_info", article);
    context.startActivity(intent);
  }

  /**
   * 跳转到MyHelpActivity
   *
   * @param context
   *      上下文
   * @param from
   *      启动类型
   */
  public static void toMyHelpActivity(Context context, int from) {
    Intent intent = new Intent(context, MyHelpActivity.class);
    intent.putExtra("type_help", from);
    context.startActivity(intent);
  }

  /**
   * 跳转到ForHelpDetailActivity
   *
   * @param context
   *      上下文
   * @param id
   *      父评论id
   * @param title
   *      帖子头部
   * @param content
   *      帖子内容
   */
  public static void toForHelpDetailActivity(Context context, String id, String title, String content) {
    Intent intent = new Intent(context, ForHelpDetailActivity.class);
    intent.putExtra("help_id", id);
    intent.putExtra("help_title", title);
    intent.putExtra("help_detail", content);
    context.startActivity(intent);
  }

  /**
   * 跳转到HelpDetailActivity
   *
   * @param context
   *      上下文
   * @param id
   *      父评论id
   * @param title
   *      帖子头部
   * @param content
   *      帖子内容
   */
  public static void toHelpDetailActivity(Context context, String id, String title, String content, int helpType) {
    Intent intent = new Intent(context, HelpDetailActivity.class);
    intent.putExtra("help_id", id);
    intent.putExtra("help_title", title);
    intent.putExtra("help_detail", content);
    // Uses the same three help_ keys as toForHelpDetailActivity and adds help_type.
    intent.putExtra("help_type", helpType);
    context.startActivity(intent);
  }

  /**
   * 跳转到HelpCommentActivity
   *
   * @param context
   *      上下文
   * @param attendId
   *      父评论id
   * @param type
   *      回复类型
   * @param userHead
   *      回复者头像地址
   * @param userName
   *      回复者名称
   */
  public static void toHelpCommentActivity(Context context, String attendId, int type, String userHead, String userName) {
    Intent intent = new Intent(context, HelpCommentActivity.class);
    // attendId is the same key toJoinHelpActivity uses for its id.
    intent.putExtra("attendId", attendId);
    intent.putExtra("type_comment", type);
    intent.putExtra("user_head", userHead);
    intent.putExtra("user_name", userName);
    context.startActivity(intent);
  }

  /**
   * 跳转到MyPostActivity
   *
   * @param context
   *      上下文
   * @param type
   *      类型
   */
  public static void toMyPostActivity(Context context, int type) {
    Intent intent = new Intent(context, MyPostActivity.class);
    intent.putExtra("type_my_post", type);
    context.startActivity(intent);
  }

  /**
   * 弹出HelpDialogActivity
   *
   * @param context
   *      上下文
   */
  public static void toHelpDialogActivity(Context context) {

    // Opens only when some activity is tracked as on top, MyReceiver has stored non-empty extras
    // and the stored user has a token. MyReceiver sets receiverExtras just before calling this, so
    // the extras check passes for the notification that triggered it.
    if (MyActivityManager.getInstance().getTopActivity() != null && !StringUtils.isEmpty(MyReceiver.receiverExtras) && !StringUtils.isEmpty(UserDao.getInstance(context).getToken())) {

      // 如果已经达到了界面，那么不弹出
      if (MyActivityManager.getInstance().getTopActivity().getClass() != HelpDialogActivity.class) {
        Intent intent = new Intent(context, HelpDialogActivity.class);
        // NEW_TASK is required because MyReceiver calls this with a broadcast receiver's context,
        // which is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    }
  }

  /**
   * 弹出SearchFriendsActivity
   *
   * @param context
   *      上下文
   * @param from
   *      启动类型
   */
  public static void toSearchFriendsActivity(Context context, int from) {
    Intent intent = new Intent(context, SearchFriendsActivity.class);
    // Like toCommentAvity, this casts the context to Activity; the chosen friend comes back
    // through onActivityResult with REQUEST_CODE_CHOOSE_FRIEND.
    intent.putExtra("type_search_friend", from);
    ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_CHOOSE_FRIEND);
  }

  /**
   * 弹出JoinHelpActivity
   *
   * @param context
   *      上下文
   * @param id
   *      父评论id
   */
  public static void toJoinHelpActivity(Context context, String id) {
    // Requires a login; the id is stored under attendId, the same key toHelpCommentActivity uses.
    if (LoginUtil.checkLoginDialog(context)) {
      Intent intent = new Intent(context, JoinHelpActivity.class);
      intent.putExtra("attendId", id);
      context.startActivity(intent);
    }
  }
}
