package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PictureSelector's file helper (a library that no registry here serves at this
 * API): deletes the compressed copies that the stand-in's picker wrote to the cache folder.
 */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = context.getCacheDir().listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().startsWith("compress_")) {
                files[i].delete();
            }
        }
    }
}
