package cn.org.dalsaren.app.util.tipsUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.org.dalsaren.app.R;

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
        show(msg, title, okText, cancelText).findViewById(R.id.tv_dialog_ok).setOnClickListener(okListener);
    }

    /**
     * 只有确定按钮，点击后先关闭对话框
     */
    public void showOkTipsDialog(String msg, final View.OnClickListener okListener) {
        Dialog tips = show(msg, "提示", "确定", null);
        tips.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        tips.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        dismiss();
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_tips);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(msg);
        ((TextView) dialog.findViewById(R.id.tv_dialog_ok)).setText(okText);
        ((TextView) dialog.findViewById(R.id.tv_dialog_cancel)).setText(cancelText);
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
}
