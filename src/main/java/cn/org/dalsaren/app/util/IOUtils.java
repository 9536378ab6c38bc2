/*
 * Holds a file helper tied to the download service's app-specific downloads folder.
 */
package cn.org.dalsaren.app.util;

import android.os.Environment;

import cn.org.dalsaren.app.service.DownLoadService;

import java.io.File;

/**
 * 文件工具
 */
public class IOUtils {

    /**
     * 删除下载目录里已有的同名apk，返回是否删除了文件
     */
    public static boolean clearApk(DownLoadService service, String fileName) {
        File apk = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // The && skips delete when the file is absent, so false means either that nothing was
        // there or that the delete failed.
        return apk.exists() && apk.delete();
    }
}
