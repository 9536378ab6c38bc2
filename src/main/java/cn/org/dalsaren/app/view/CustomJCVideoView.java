/*
 * Adds an id and a listener to the standard JCVideoPlayer. The listener fires after the first
 * start of each newly set id, so a reused list view reports each newly bound video once.
 */
package cn.org.dalsaren.app.view;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 带视频id的播放器：某个视频第一次开始播放时通知监听者（列表用它记播放次数）
 */
public class CustomJCVideoView extends JCVideoPlayerStandard {

    private String videoId;
    // 已经通知过的视频id，列表复用时换了视频会再通知一次
    private String startedId;
    private OnFirstStartVideoListener onFirstStartListener;

    public CustomJCVideoView(Context context) {
        super(context);
    }

    public CustomJCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setOnFirstStartListener(OnFirstStartVideoListener listener) {
        this.onFirstStartListener = listener;
    }

    @Override
    public void startVideo() {
        // Only the last started id is remembered: starting "a", "a", "b", "a" fires on the first,
        // third and fourth starts. A null id never fires and also drops the remembered id.
        boolean first = videoId != null && !videoId.equals(startedId);
        startedId = videoId;
        super.startVideo();
        if (first && onFirstStartListener != null) {
            onFirstStartListener.OnStart(this);
        }
    }

    public interface OnFirstStartVideoListener {
        void OnStart(CustomJCVideoView videoView);
    }
}
