/*
 * Carries a list of nested PageListBean records on top of BaseResult; both classes only store and
 * return values through plain getters and setters.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class ReceiveHelpListResult extends BaseResult {

    /**
     * Null until setPageList runs, and the list passed in is kept by reference, so later changes
     * to it show through getPageList.
     */
    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * A different class from MyPostListResult.PageListBean despite the same simple name, so code
     * using both must qualify them by their outer class.
     */
    public static class PageListBean {

        private String PHONE;
        /**
         * DISTANCE, LONGITUDE and LATITUDE are Strings, so no numeric parsing or range check
         * happens here; callers that compute with them must parse the text and handle malformed or
         * null values.
         */
        private String DISTANCE;
        /**
         * IS_SCENE is the only int field in this class and reads 0 when never set.
         */
        private int IS_SCENE;
        private String ID;
        private String LONGITUDE;
        private String LATITUDE;
        private String NICK_NAME;
        private String PHOTO;
        private String MEMBER_ID;

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getDISTANCE() {
            return DISTANCE;
        }

        public void setDISTANCE(String DISTANCE) {
            this.DISTANCE = DISTANCE;
        }

        public int getIS_SCENE() {
            return IS_SCENE;
        }

        public void setIS_SCENE(int IS_SCENE) {
            this.IS_SCENE = IS_SCENE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getNICK_NAME() {
            return NICK_NAME;
        }

        public void setNICK_NAME(String NICK_NAME) {
            this.NICK_NAME = NICK_NAME;
        }

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }
    }
}
