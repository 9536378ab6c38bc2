/*
 * Shows a full-width share dialog with four targets and passes the chosen target to a ShareSDK
 * platform. shareNoLogin and share build the same dialog for a web page link; share first requires
 * login through LoginUtil.checkLoginDialog. shareText builds the dialog for plain text. Each
 * button calls a private builder, which shows a progress bar, fills Platform.ShareParams, attaches
 * a SharePlatformListener and calls share. The dialog closes as soon as that call returns, so the
 * outcome arrives only through the listener. The static appUrl and appIconUrl fields supply the
 * site link and the picture for the text shares.
 */
package cn.org.dalsaren.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.listener.SharePlatformListener;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;
import cn.org.dalsaren.app.util.tipsUtil.ProgressDialog;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/*
  分享工具
 */
public class ShareUtil {

    /**
     * Sent as the site address with QQ-family web page shares and as the title link for QQ text
     * shares; public and non-final, so any code can change it for every later share.
     */
    public static String appUrl = "https://www.app.example";
    /**
     * Picture for QQ text shares, which have no image of their own.
     */
    public static String appIconUrl = "https://www.app.example/images/logo.png";

    /*
      无需登陆的分享，对游客开放
     */
    public static void shareNoLogin(final Context context, final String updateUrl,
                                    final String newsId, final String title, final String picUrl, final String url,
                                    final String detail) {

        // A null or empty link ends the call here with a toast, before any dialog is built,
        // because a web page share has nothing to point to.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "分享链接不存在");
            return;
        }
        // A new dialog is built on every call and nothing is cached, so two quick calls show two
        // dialogs.
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_share);
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here, before the dialog is shown.
        DialogUtils.setDialogFullWidth((Activity) context, dialog);
        DialogUtils.setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
        dialog.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ and QZone use the same builder; only the platform name differs, and it
                // selects the ShareSDK platform and is passed on to the listener.
                toShareQQ(context, updateUrl, newsId, title, picUrl, url, detail, QQ.NAME);
                // The dialog closes right after the share starts; the progress bar opened inside
                // toShareQQ is not closed here.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareQQ(context, updateUrl, newsId, title, picUrl, url, detail, QZone.NAME);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareWechat(context, updateUrl, newsId, title, picUrl, url, detail, Wechat.NAME);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareWechat(context, updateUrl, newsId, title, picUrl, url, detail, WechatMoments.NAME);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void share(final Context context, final String updateUrl,
                             final String newsId, final String title, final String picUrl, final String url,
                             final String detail) {
        // The method acts only when checkLoginDialog returns true; otherwise it returns without
        // checking the link or building the dialog.
        if (LoginUtil.checkLoginDialog(context)) {
            if (StringUtils.isEmpty(url)) {
                ToastUtil.showToast(context, "分享链接不存在");
                return;
            }
            final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
            dialog.setContentView(R.layout.dialog_share);
            DialogUtils.setDialogFullWidth((Activity) context, dialog);
            DialogUtils.setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
            dialog.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShareQQ(context, updateUrl, newsId, title, picUrl, url, detail, QQ.NAME);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.tv_share_qzone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShareQQ(context, updateUrl, newsId, title, picUrl, url, detail, QZone.NAME);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShareWechat(context, updateUrl, newsId, title, picUrl, url, detail, Wechat.NAME);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.tv_share_circle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShareWechat(context, updateUrl, newsId, title, picUrl, url, detail, WechatMoments.NAME);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds a web page share for QQ-family targets. The link goes in setTitleUrl, and the site
     * name and site address are filled in, which toShareWechat leaves out. For example, with
     * QZone.NAME the platform comes from ShareSDK.getPlatform(QZone.NAME), and the listener
     * receives the context, QZone.NAME, updateUrl and newsId.
     */
    private static void toShareQQ(Context context, String updateUrl, String newsId,
                                  String title, String picUrl, String url, String detail, String name) {

        // The progress bar opens before the request so the user sees activity while the other app
        // opens; nothing in this class closes it.
        ProgressDialog.showProgressBar(context, "请稍后...");

        Platform.ShareParams sp = new Platform.ShareParams();
        // 分享类型：网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 分享标题
        sp.setTitle(title);
        // 跳转链接
        sp.setTitleUrl(url);
        // 文本内容
        sp.setText(detail);
        // 分享图片链接
        sp.setImageUrl(picUrl);
        // 分享此内容的网站名称
        sp.setSite(context.getString(R.string.app_name));
        // 分享此内容的网站地址
        sp.setSiteUrl(appUrl);

        // The platform is looked up by name, and the listener must be attached before share is
        // called so that the callbacks reach it.
        Platform sharePlatform = ShareSDK.getPlatform(name);

        // The four-argument listener carries updateUrl and newsId together with the platform name,
        // for use after the share.
        sharePlatform.setPlatformActionListener(new SharePlatformListener(context, name, updateUrl, newsId));

        sharePlatform.share(sp);
    }

    /**
     * WeChat variant of the web page share: the link goes in setUrl, and no site name or site
     * address is set.
     */
    private static void toShareWechat(Context context, String updateUrl, String newsId,
                                      String title, String picUrl, String url, String detail, String name) {

        ProgressDialog.showProgressBar(context, "请稍后...");

        Platform.ShareParams sp = new Platform.ShareParams();
        // 分享类型：网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 分享标题
        sp.setTitle(title);
        // 跳转链接
        sp.setUrl(url);
        // 文本内容
        sp.setText(detail);
        // 分享图片链接
        sp.setImageUrl(picUrl);

        Platform sharePlatform = ShareSDK.getPlatform(name);

        sharePlatform.setPlatformActionListener(new SharePlatformListener(context, name, updateUrl, newsId));

        sharePlatform.share(sp);
    }

    /*
      分享文本
     */
    public static void shareText(final Context context, final String detail) {

        // Builds the same dialog as the link shares, but with no login check and no empty check on
        // detail.
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_share);
        DialogUtils.setDialogFullWidth((Activity) context, dialog);
        DialogUtils.setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
        dialog.findViewById(R.id.tv_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button sends the text as a QQ web page card; the other three buttons
                // pass their platform names to toShareWechatText.
                toShareQQText(context, detail, QQ.NAME);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareWechatText(context, detail, QZone.NAME);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareWechatText(context, detail, Wechat.NAME);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShareWechatText(context, detail, WechatMoments.NAME);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Wraps the text in a web page card with a fixed title, the app address as link, the app icon
     * as picture and detail as body. The two-argument listener gets no update URL or id.
     */
    private static void toShareQQText(Context context, String detail, String name) {

        ProgressDialog.showProgressBar(context, "请稍后...");

        Platform.ShareParams sp = new Platform.ShareParams();
        // 分享类型：网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 分享标题
        sp.setTitle("紧急求助");
        // 跳转链接
        sp.setTitleUrl(appUrl);
        // 文本内容
        sp.setText(detail);
        // 分享图片链接
        sp.setImageUrl(appIconUrl);

        Platform sharePlatform = ShareSDK.getPlatform(name);

        sharePlatform.setPlatformActionListener(new SharePlatformListener(context, name));

        sharePlatform.share(sp);
    }

    /**
     * Plain text share: only the share type and the text are set.
     */
    private static void toShareWechatText(Context context, String detail, String name) {

        ProgressDialog.showProgressBar(context, "请稍后...");

        Platform.ShareParams sp = new Platform.ShareParams();
        // 分享类型：文本
        sp.setShareType(Platform.SHARE_TEXT);
        // 文本内容
        sp.setText(detail);

        Platform sharePlatform = ShareSDK.getPlatform(name);

        sharePlatform.setPlatformActionListener(new SharePlatformListener(context, name));

        sharePlatform.share(sp);
    }

}
