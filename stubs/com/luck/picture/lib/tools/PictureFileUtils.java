package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * Stand-in for PictureSelector's file helper (a library that no registry here serves at this
 * API). The stand-in's picker makes no cache files, so there is nothing to delete.
 */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
    }
}
