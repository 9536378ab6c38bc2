package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's constants (a library that no registry here serves at this API).
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
