/*
 * Wraps one VideoListBean as publicVideoInfo on top of BaseResult; it stays null until
 * setPublicVideoInfo runs, so readers must check before use.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.VideoListBean;

public class VideoDetailResult extends BaseResult {

    private VideoListBean publicVideoInfo;

    public VideoListBean getPublicVideoInfo() {
        return publicVideoInfo;
    }

    public void setPublicVideoInfo(VideoListBean publicVideoInfo) {
        this.publicVideoInfo = publicVideoInfo;
    }
}
