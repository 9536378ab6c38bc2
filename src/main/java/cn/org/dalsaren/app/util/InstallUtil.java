/*
 * Installs an apk at a given path, trying a root shell command first.
 */
package cn.org.dalsaren.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装apk：root时用 pm install -r 静默安装，失败或非root时交给系统安装器
 */
public class InstallUtil {

    public static void install(Context context, String path, boolean root) {
        // A RootCommand result of 0 counts as success; any other value, or root being false, falls
        // through to the installer intent.
        if (root && SystemManager.RootCommand("pm install -r " + path) == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Needed because context may not be an Activity, and starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
