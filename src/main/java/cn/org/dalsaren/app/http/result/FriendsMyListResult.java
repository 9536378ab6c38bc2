/*
 * Wraps one list of FriendsListBean items as pageList on top of BaseResult and declares
 * Serializable. The getter returns the very list that was passed to the setter.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.FriendsListBean;

import java.io.Serializable;
import java.util.List;

public class FriendsMyListResult extends BaseResult implements Serializable {
    private List<FriendsListBean> pageList;

    public List<FriendsListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<FriendsListBean> pageList) {
        this.pageList = pageList;
    }
}
