package mabeijianxi.camera.util;

import android.os.Build;

/**
 * Stand-in for the small-video library's device helper: tells a ZTE device by its manufacturer.
 */
public class DeviceUtils {
    public static boolean isZte() {
        return "ZTE".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
