/*
 * Reuses the news detail screen for videos by filling the inherited from and id fields from the
 * video_id extra.
 */
package cn.org.dalsaren.app.activity.home.news;

import cn.org.dalsaren.app.constants.Constants;

/**
 * 视频详情：extra video_id，播放器在上方，下面是简介和评论（与NewsDetailActivity相同，type_from为1）
 */
public class VideoDetailActivity extends NewsDetailActivity {

    @Override
    protected void readExtras() {
        from = Constants.FROM_TYPE_VIDEO;
        id = getIntent().getStringExtra("video_id");
    }
}
