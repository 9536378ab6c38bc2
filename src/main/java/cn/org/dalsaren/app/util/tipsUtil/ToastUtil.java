/*
 * Shows a short-duration toast with the given text in one call.
 */
package cn.org.dalsaren.app.util.tipsUtil;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
