/*
 * Maps the list of helpers on their way, keeping only each helper's photo address.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

/**
 * 正在赶来的救助人列表（api/urgenthelpattended/listAttendMember）
 */
public class JoinHelpListResult extends BaseResult {

    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Only photo is declared, so fastjson leaves any other field of an entry unread.
     */
    public static class PageListBean {
        // 头像地址（服务器字段PHOTO）
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
