/*
 * Wraps one list of MainPageListBean items as pageList on top of BaseResult, and the getter
 * returns the same reference it was given.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.MainPageListBean;

import java.util.List;

public class MainPageListResult extends BaseResult {

    private List<MainPageListBean> pageList;

    public List<MainPageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<MainPageListBean> pageList) {
        this.pageList = pageList;
    }
}
