/*
 * Carries one page of ActivityListBean items in pageList together with two ints, maxSort and
 * minSort, on top of BaseResult. Accessors store and return values unchanged; the ints read 0 and
 * the list reads null when unset.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.ActivityListBean;

import java.util.List;

public class ActivityResult extends BaseResult{

    private int maxSort;
    private int minSort;
    private List<ActivityListBean> pageList;

    public List<ActivityListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<ActivityListBean> pageList) {
        this.pageList = pageList;
    }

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
}
