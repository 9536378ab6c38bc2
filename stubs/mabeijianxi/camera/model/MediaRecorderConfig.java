package mabeijianxi.camera.model;

/**
 * Stand-in for the small-video library's recorder settings (a camera device and FFmpeg native
 * code that can't run here): the builder takes the settings; the stand-in recorder uses none.
 */
public class MediaRecorderConfig {
    private MediaRecorderConfig() {
    }

    public static class Buidler {
        public Buidler doH264Compress(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler setMediaBitrateConfig(BaseMediaBitrateConfig config) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig();
        }
    }
}
