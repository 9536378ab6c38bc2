/*
 * Maps received friend requests: the envelope plus one entry per request. Each entry holds the
 * request id, the sender's id, nickname and photo, the message, and a status that
 * FriendsNewListAdapter reads to choose between the accept button and the 已添加 label.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

/**
 * 收到的好友申请（api/friendinvite/list）：STATUS 0 未处理，1 已同意；NICK_NAME、PHOTO是申请人的
 */
public class FriendsNewListResult extends BaseResult {

    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    public static class PageListBean {
        /**
         * The request's own id, which the accept call sends as inviteId. SENDER_ID identifies the
         * member who asked.
         */
        private String ID;
        private String SENDER_ID;
        private String NICK_NAME;
        private String PHOTO;
        private String CONTENT;
        /**
         * The adapter compares this only with 1: 1 shows 已添加, and every other value, including a
         * missing one read as 0, shows the accept button.
         */
        private int STATUS;

        public String getID() {
            return ID;
        }

        public void setID(String v) {
            ID = v;
        }

        public String getSENDER_ID() {
            return SENDER_ID;
        }

        public void setSENDER_ID(String v) {
            SENDER_ID = v;
        }

        public String getNICK_NAME() {
            return NICK_NAME;
        }

        public void setNICK_NAME(String v) {
            NICK_NAME = v;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String v) {
            PHOTO = v;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String v) {
            CONTENT = v;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int v) {
            STATUS = v;
        }
    }
}
