package mabeijianxi.camera;

import android.app.Activity;
import android.util.Log;

import mabeijianxi.camera.model.MediaRecorderConfig;

/**
 * Stand-in for the small-video library's recorder screen (a camera device and FFmpeg native code
 * that can't run here): goSmallVideoRecorder starts nothing and logs; no video comes back.
 */
public class MediaRecorderActivity {
    public static void goSmallVideoRecorder(Activity activity, String overGoActivityName, MediaRecorderConfig config) {
        Log.i("MediaRecorderActivity", "no camera here: recorder not started (would return to " + overGoActivityName + ")");
    }
}
