/*
 * Holds a list of VideoListBean items with two int values and two String ids on top of BaseResult,
 * all through plain getters and setters.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.VideoListBean;

import java.util.List;

public class VideoListResult extends BaseResult {

    /**
     * maxSort and minSort read 0 if never set; startId, endId and pageList read null.
     */
    private int maxSort;
    private int minSort;
    private String startId;
    private String endId;
    private List<VideoListBean> pageList;

    public int getMaxSort() {
        return maxSort;
    }

    public void setMaxSort(int maxSort) {
        this.maxSort = maxSort;
    }

    public int getMinSort() {
        return minSort;
    }

    public void setMinSort(int minSort) {
        this.minSort = minSort;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public List<VideoListBean> getPageList() {
        // Hands back the stored list itself, so edits by the caller change this result.
        return pageList;
    }

    public void setPageList(List<VideoListBean> pageList) {
        this.pageList = pageList;
    }

}
