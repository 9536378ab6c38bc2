package mabeijianxi.camera;

import android.content.Context;

/**
 * Stand-in for the small-video library's set-up (a camera and FFmpeg native code that can't run
 * here): a plain stand-in that lets the app's code run; it does nothing.
 */
public class VCamera {
    public static void setVideoCachePath(String path) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
