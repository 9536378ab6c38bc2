package mabeijianxi.camera.model;

/**
 * Stand-in for the small-video library's compression settings (FFmpeg native code that can't run
 * here): only the video path is kept (see LocalMediaCompress); the other settings are taken and
 * not used.
 */
public class LocalMediaConfig {
    private final String videoPath;

    private LocalMediaConfig(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public static class Buidler {
        private String videoPath;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            return this;
        }

        public Buidler doH264Compress(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler setFramerate(int fps) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(videoPath);
        }
    }
}
