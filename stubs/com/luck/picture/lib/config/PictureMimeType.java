package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media kinds (a library that no registry here serves at this API).
 */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
