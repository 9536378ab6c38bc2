/*
 * Shows the app's tip dialogs from one layout with title, message, OK and cancel views.
 * getInstance keeps one object per context, and show closes the previous dialog before building a
 * new one. So each instance has at most one tip dialog open, and dismiss always targets the latest
 * one. The static helpers work on any dialog, take a video's first frame, and send a friend
 * request from a separate dialog that the instance does not track.
 */
package cn.org.dalsaren.app.util.tipsUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提示对话框。getInstance对同一个context返回同一个对象，所以回调里可以dismiss刚显示的对话框
 */
public class DialogUtils {

    private static DialogUtils instance;
    private Context context;
    private Dialog dialog;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        // Contexts are compared by identity. Passing a different context replaces the instance,
        // and a dialog still open from the old one can no longer be reached through dismiss.
        if (instance == null || instance.context != context) {
            instance = new DialogUtils(context);
        }
        return instance;
    }

    public void showTipsDialog(String msg, View.OnClickListener okListener) {
        showTipsDialog(msg, "提示", "确定", "取消", okListener);
    }

    public void showTipsDialog(String msg, String okText, View.OnClickListener okListener) {
        showTipsDialog(msg, "提示", okText, "取消", okListener);
    }

    public void showTipsDialog(String msg, String title, String okText, String cancelText, View.OnClickListener okListener) {
        // The OK listener is only attached; the dialog stays open unless the listener calls
        // dismiss on the same instance.
        show(msg, title, okText, cancelText).findViewById(R.id.tv_dialog_ok).setOnClickListener(okListener);
    }

    /**
     * 只有确定按钮，点击后先关闭对话框
     */
    public void showOkTipsDialog(String msg, final View.OnClickListener okListener) {
        // A null cancel text only clears the label; the next line hides the cancel view
        // altogether.
        Dialog tips = show(msg, "提示", "确定", null);
        tips.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        tips.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before calling okListener matters: if the listener opens another tip
                // dialog, a later dismiss would close that new one instead. okListener must not be
                // null.
                dismiss();
                okListener.onClick(v);
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog show(String msg, String title, String okText, String cancelText) {
        // Closes the dialog this instance showed last, so two calls to show never stack two tip
        // dialogs.
        dismiss();
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_tips);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(msg);
        ((TextView) dialog.findViewById(R.id.tv_dialog_ok)).setText(okText);
        ((TextView) dialog.findViewById(R.id.tv_dialog_cancel)).setText(cancelText);
        // Cancel always just closes the dialog; callers supply only the OK behaviour.
        setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
        dialog.show();
        return dialog;
    }

    /**
     * 对话框宽度铺满屏幕
     */
    public static void setDialogFullWidth(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Display.getWidth gives the full screen width in pixels, which becomes the window's
        // width.
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
    }

    /**
     * 点击取消关闭对话框
     */
    public static void setDialogCancelListener(View cancel, final Dialog dialog) {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 视频第一帧（时间0），读取失败返回null
     */
    public static Bitmap getVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // setDataSource throws a runtime exception on a bad path, which is caught below and
            // turned into null; getFrameAtTime may also return null by itself.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // release runs on both paths, so the retriever is freed even when reading fails;
                // an exception from release itself is ignored.
                retriever.release();
            } catch (Exception e) {
                // 释放失败不影响结果
            }
        }
    }

    /**
     * 加好友：输入验证信息后发送好友申请（api/friendinvite/save），提示服务器返回的信息
     */
    public static void showAddFriendDialog(final Context context, final String memberId) {
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_add_friend);
        final EditText editGreeting = (EditText) dialog.findViewById(R.id.edit_greeting);
        String nickname = UserDao.getInstance(context).getNickname();
        if (!StringUtils.isEmpty(nickname)) {
            // Fills the greeting with the user's nickname when one is stored; otherwise the box
            // starts empty.
            editGreeting.setText("我是" + nickname);
        }
        setDialogCancelListener(dialog.findViewById(R.id.tv_dialog_cancel), dialog);
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String content = "";
                try {
                    // 验证信息里可能有&、#、空格，编码后再放进地址
                    content = URLEncoder.encode(StringUtils.getTextValue(editGreeting), "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8总是支持
                }
                BasePostUtil.basePost(context, "api/friendinvite/save?key=YOUR_API_KEY&friendId=" + memberId + "&content=" + content, null);
            }
        });
        dialog.show();
    }
}
