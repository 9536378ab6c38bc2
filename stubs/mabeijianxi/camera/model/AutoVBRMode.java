package mabeijianxi.camera.model;

/**
 * Stand-in for the small-video library's automatic-bitrate setting (FFmpeg native code that
 * can't run here; see BaseMediaBitrateConfig).
 */
public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode() {
    }
}
