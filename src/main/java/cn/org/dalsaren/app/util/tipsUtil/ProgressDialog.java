/*
 * Keeps one static loading dialog. Showing a new one first cancels the old, and cancelling clears
 * the field, so no context stays held afterwards.
 */
package cn.org.dalsaren.app.util.tipsUtil;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.org.dalsaren.app.R;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class ProgressDialog {

    private static Dialog dialog;

    public static void showProgressBar(Context context, String text) {
        cancelProgressBar();
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_progress);
        // The back key and taps outside can't close it; only cancelProgressBar does.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(text);
        dialog.show();
    }

    public static void cancelProgressBar() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
