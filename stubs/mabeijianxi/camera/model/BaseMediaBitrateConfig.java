package mabeijianxi.camera.model;

/**
 * Stand-in for the small-video library's encoder settings (FFmpeg native code that can't run
 * here): kept and not used.
 */
public class BaseMediaBitrateConfig {
    private String velocity;

    public BaseMediaBitrateConfig setVelocity(String velocity) {
        this.velocity = velocity;
        return this;
    }
}
