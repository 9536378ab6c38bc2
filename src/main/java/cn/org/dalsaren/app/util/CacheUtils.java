/*
 * Builds fixed folder paths under the external storage root, each ending in "/" so file names can
 * be appended directly; ROOT is read once, when the class loads.
 */
package cn.org.dalsaren.app.util;

import android.os.Environment;

/**
 * 缓存目录，目录以"/"结尾
 */
public class CacheUtils {

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/DalsaRen/";

    public static final String tempPicDirectory = ROOT + "Picture/";
    public static final String tempVideoDirectory = ROOT + "Video/";
    public static final String tempPicPath = tempPicDirectory;
    public static final String tempVideoPath = tempVideoDirectory;
}
