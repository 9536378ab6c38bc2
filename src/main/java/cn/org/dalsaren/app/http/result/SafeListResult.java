/*
 * Same shape as the news and video list results but with SafeListBean items: two int values, two
 * String ids and a list, each with a plain getter and setter.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.SafeListBean;

import java.util.List;

public class SafeListResult extends BaseResult {

    /**
     * The two ints default to 0; the Strings and the list default to null.
     */
    private int maxSort;
    private int minSort;
    private String startId;
    private String endId;
    private List<SafeListBean> pageList;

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

    public List<SafeListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<SafeListBean> pageList) {
        this.pageList = pageList;
    }

}
