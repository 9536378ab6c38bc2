/*
 * Holds one page of PageListBean records plus an int startNum on top of BaseResult. Each record is
 * a flat bean of upper-case fields with plain accessors. The three ints EXPERIENCE_NUM,
 * INTEGRAL_NUM and TYPE read 0 when unset, and the Strings read null.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class HistoryNoteListResult extends BaseResult {

    /**
     * Defaults to 0 when absent; nothing here checks it against the size of pageList.
     */
    private int startNum;
    /**
     * The same reference goes in and out: getPageList returns the list passed to setPageList, or
     * null before that call.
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
     * Static nested, and distinct from the other PageListBean classes in this package that share
     * its simple name, so code outside this class must name it as
     * HistoryNoteListResult.PageListBean.
     */
    public static class PageListBean {

        private String ADDTIME;
        private String RECORD_NAME;
        private String COMMID;
        private int EXPERIENCE_NUM;
        private String REMARKS;
        private String ID;
        private int INTEGRAL_NUM;
        private String MEMBER_ID;
        private int TYPE;

        public int getEXPERIENCE_NUM() {
            return EXPERIENCE_NUM;
        }

        public void setEXPERIENCE_NUM(int EXPERIENCE_NUM) {
            this.EXPERIENCE_NUM = EXPERIENCE_NUM;
        }

        public String getCOMMID() {
            return COMMID;
        }

        public void setCOMMID(String COMMID) {
            this.COMMID = COMMID;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public int getINTEGRAL_NUM() {
            return INTEGRAL_NUM;
        }

        public void setINTEGRAL_NUM(int INTEGRAL_NUM) {
            this.INTEGRAL_NUM = INTEGRAL_NUM;
        }

        public String getRECORD_NAME() {
            return RECORD_NAME;
        }

        public void setRECORD_NAME(String RECORD_NAME) {
            this.RECORD_NAME = RECORD_NAME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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
    }
}
