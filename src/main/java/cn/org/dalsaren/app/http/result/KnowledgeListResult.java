/*
 * Maps one page of first-aid articles as KnowledgeListBean entries, which
 * KnowledgeListRecycleAdapter shows, plus the offset for the next page.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.KnowledgeListBean;

import java.util.List;

/**
 * 分页列表：startNum为下一页的起始位置
 */
public class KnowledgeListResult extends BaseResult {

    /**
     * Stays 0 when the answer leaves it out.
     */
    private int startNum;
    private List<KnowledgeListBean> pageList;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<KnowledgeListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<KnowledgeListBean> pageList) {
        this.pageList = pageList;
    }
}
