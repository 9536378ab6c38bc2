/*
 * Maps the system notices: the envelope plus entries of id, title, content and time.
 * MyMessageRecycleAdapter shows all of these except the id.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

/**
 * 系统通知列表，从新到旧
 */
public class MessageListResult extends BaseResult {

    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested, so fastjson can build entries without an outer instance.
     */
    public static class PageListBean {
        private String ID;
        private String TITLE;
        private String CONTENT;
        /**
         * Kept as the server's text and shown unchanged in the list.
         */
        private String ADDTIME;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getADDTIME() {
            return ADDTIME;
        }

        public void setADDTIME(String ADDTIME) {
            this.ADDTIME = ADDTIME;
        }
    }
}
