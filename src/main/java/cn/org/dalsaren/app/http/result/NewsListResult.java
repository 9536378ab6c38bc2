/*
 * Holds a list of NewsListBean items plus two int values and two String ids on top of BaseResult,
 * all set and read through plain accessors.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.NewsListBean;

import java.util.List;

public class NewsListResult extends BaseResult {

    /**
     * maxSort and minSort default to 0, and startId, endId and pageList default to null, until
     * their setters run.
     */
    private int           maxSort;
    private int           minSort;
    private String        startId;
    private String        endId;
    private List<NewsListBean> pageList;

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

    public List<NewsListBean> getPageList() {
        // Returns the stored list reference itself, not a copy.
        return pageList;
    }

    public void setPageList(List<NewsListBean> pageList) {
        this.pageList = pageList;
    }

}
