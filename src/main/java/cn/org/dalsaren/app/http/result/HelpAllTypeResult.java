/*
 * Carries a list of PageListBean entries under pageList on top of BaseResult. Each entry holds six
 * String fields with plain accessors and no checks.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class HelpAllTypeResult extends BaseResult {

    /**
     * Null until setPageList runs. The getter then returns that same list, so edits made through
     * it are seen by every holder of the reference.
     */
    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Every field, including IS_MASTER and IS_SEND, is a String, so any test of them has to
     * compare text, and unset fields read null. Property names follow the upper-case accessors as
     * they stand.
     */
    public static class PageListBean {

        private String NAME;
        private String CONTENT;
        private String IS_MASTER;
        private String ID;
        private String IS_SEND;
        private String PICPATH;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getIS_MASTER() {
            return IS_MASTER;
        }

        public void setIS_MASTER(String IS_MASTER) {
            this.IS_MASTER = IS_MASTER;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIS_SEND() {
            return IS_SEND;
        }

        public void setIS_SEND(String IS_SEND) {
            this.IS_SEND = IS_SEND;
        }

        public String getPICPATH() {
            return PICPATH;
        }

        public void setPICPATH(String PICPATH) {
            this.PICPATH = PICPATH;
        }
    }
}
