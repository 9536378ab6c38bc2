/*
 * Maps one page of comments together with the offset to request next.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.CommentListBean;

import java.util.List;

/**
 * 分页列表：startNum为下一页的起始位置
 */
public class CommentListResult extends BaseResult {

    /**
     * Stays 0 when the answer leaves it out.
     */
    private int startNum;
    private List<CommentListBean> pageList;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<CommentListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<CommentListBean> pageList) {
        this.pageList = pageList;
    }
}
