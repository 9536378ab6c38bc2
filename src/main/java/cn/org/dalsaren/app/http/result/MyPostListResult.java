/*
 * Carries a starting number and a list of nested PageListBean records, on top of whatever
 * BaseResult holds. Both classes only store values through plain getters and setters, with no
 * checks, so a reader sees exactly what was last set.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class MyPostListResult extends BaseResult {

    /**
     * Stays 0 until setStartNum runs, since int fields default to zero, so a stored 0 cannot be
     * told apart from a value never set.
     */
    private int startNum;
    /**
     * Null until setPageList is called, so readers must check for null before iterating; an empty
     * list and a missing one are different states.
     */
    private List<PageListBean> pageList;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<PageListBean> getPageList() {
        // Returns the same list object that was stored, not a copy, so changes made through it
        // also change this result.
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested class, so it can be built without an enclosing MyPostListResult instance; each
     * getter and setter keeps the field's upper-case spelling after get or set, e.g. MEMBER_ID
     * pairs with getMEMBER_ID.
     */
    public static class PageListBean {

        /**
         * The int fields here (ARTICLEHITS, ARTICLETYPE, TYPE, STATUS) read 0 when unset, while
         * the String fields read null.
         */
        private int ARTICLEHITS;
        private String ID;
        private String ARTICLETITLE;
        private int ARTICLETYPE;
        private String ARTICLECONTENT;
        private String ARTICLESUMMARY;
        private String COMMID;
        private String ARTICLEURL;
        private String ADDTIME;
        private int TYPE;
        private int STATUS;
        private String MEMBER_ID;

        public int getARTICLEHITS() {
            return ARTICLEHITS;
        }

        public void setARTICLEHITS(int ARTICLEHITS) {
            this.ARTICLEHITS = ARTICLEHITS;
        }

        public String getARTICLEURL() {
            return ARTICLEURL;
        }

        public void setARTICLEURL(String ARTICLEURL) {
            this.ARTICLEURL = ARTICLEURL;
        }

        public String getARTICLESUMMARY() {
            return ARTICLESUMMARY;
        }

        public void setARTICLESUMMARY(String ARTICLESUMMARY) {
            this.ARTICLESUMMARY = ARTICLESUMMARY;
        }

        public String getCOMMID() {
            return COMMID;
        }

        public void setCOMMID(String COMMID) {
            this.COMMID = COMMID;
        }

        public int getARTICLETYPE() {
            return ARTICLETYPE;
        }

        public void setARTICLETYPE(int ARTICLETYPE) {
            this.ARTICLETYPE = ARTICLETYPE;
        }

        public String getARTICLETITLE() {
            return ARTICLETITLE;
        }

        public void setARTICLETITLE(String ARTICLETITLE) {
            this.ARTICLETITLE = ARTICLETITLE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getARTICLECONTENT() {
            return ARTICLECONTENT;
        }

        public void setARTICLECONTENT(String ARTICLECONTENT) {
            this.ARTICLECONTENT = ARTICLECONTENT;
        }

        public String getADDTIME() {
            return ADDTIME;
        }

        public void setADDTIME(String ADDTIME) {
            this.ADDTIME = ADDTIME;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }
    }
}
