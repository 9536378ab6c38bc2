package mabeijianxi.camera.model;

/**
 * Stand-in for the small-video library's compression result (FFmpeg native code that can't run
 * here; see LocalMediaCompress).
 */
public class OnlyCompressOverBean {
    private final String videoPath;

    public OnlyCompressOverBean(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
