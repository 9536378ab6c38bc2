package mabeijianxi.camera;

import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.OnlyCompressOverBean;

/**
 * Stand-in for the small-video library's video compressor (FFmpeg native code that can't run
 * here): startCompress returns the input video as it is.
 */
public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        return new OnlyCompressOverBean(config.getVideoPath());
    }
}
