package cn.org.dalsaren.app.http.result;

import java.util.List;

/**
 * 推荐的会员（api/member/recommend）
 */
public class FriendsCommendListResult extends BaseResult {

    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    public static class PageListBean {
        private String ID;
        private String NICK_NAME;
        private String PHOTO;
        private String IDIOGRAPH;

        public String getID() {
            return ID;
        }

        public void setID(String v) {
            ID = v;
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

        public String getIDIOGRAPH() {
            return IDIOGRAPH;
        }

        public void setIDIOGRAPH(String v) {
            IDIOGRAPH = v;
        }
    }
}
