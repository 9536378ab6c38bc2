/*
 * Holds a page of PageListBean records and an int startNum on top of BaseResult. Each record is a
 * flat bean of mostly upper-case fields plus one lower-case int, check. Accessors do no checks, so
 * values read back exactly as set; ints are 0 and references are null until set.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class MyCollectListResult extends BaseResult{

    /**
     * Defaults to 0 when never set.
     */
    private int startNum;

    /**
     * The getter hands back the list reference given to setPageList, not a copy, and returns null
     * before any set.
     */
    private List<PageListBean> pageList;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Its simple name matches the nested PageListBean types of other result classes in this
     * package, so references from outside must qualify it as MyCollectListResult.PageListBean.
     */
    public static class PageListBean {
        private String ARTICLEURL;
        private String ARTICLESUMMARY;
        private String COMMID;
        /**
         * ARTICLETYPE and TYPE are separate ints. Both read 0 when unset, so an absent value
         * cannot be told apart from a real 0.
         */
        private int ARTICLETYPE;
        private String ARTICLETITLE;
        private String ID;
        private String ARTICLECONTENT;
        private String MEMBER_ID;
        private int TYPE;
        private String ADDTIME;
        /**
         * Unlike the other fields, check is lower case, giving the bean property name check
         * through getCheck and setCheck. It also defaults to 0.
         */
        private int check;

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

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
