/*
 * Wraps a single KnowledgeListBean as videoInfo on top of BaseResult; it reads null until
 * setVideoInfo is called.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.KnowledgeListBean;

public class KnowledgeVideoResult extends BaseResult {
    private KnowledgeListBean videoInfo;

    public KnowledgeListBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(KnowledgeListBean videoInfo) {
        this.videoInfo = videoInfo;
    }
}
