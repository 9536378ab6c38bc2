/*
 * Holds a page of PageListBean records and an int startNum on top of BaseResult. Each record is a
 * flat bean with plain accessors and no checks. Its Strings read null, and its four ints, TO_NUM,
 * IS_SCENE, STATUS and FORWARD_NUM, read 0 until set. Many of its field names match those of the
 * nested bean in ForHelpInfoResult, but the two are separate types and values must be copied field
 * by field to move between them.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class MyHelpListResult extends BaseResult {

    /**
     * Defaults to 0 when never set; nothing here ties it to the length of pageList.
     */
    private int startNum;
    /**
     * The setter stores the reference and the getter returns it unchanged, so the list is shared
     * rather than copied.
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
     * Must be referenced as MyHelpListResult.PageListBean outside this class, because other result
     * classes here nest a type with the same simple name.
     */
    public static class PageListBean {

        private String CONTENT;
        /**
         * LATITUDE and LONGITUDE are Strings, so any numeric use needs parsing, which is where a
         * null or malformed value would first fail.
         */
        private String LATITUDE;
        private String ADDTIME;
        private int TO_NUM;
        private String ID;
        private int IS_SCENE;
        private String NICK_NAME;
        private String URGENT_HELP_ID;
        private String OWEN_AREA;
        /**
         * STATUS is an int here, while ActivityDetailResult.ActivityInfoBean holds its STATUS as a
         * String, so code that handles both must convert between them.
         */
        private int STATUS;
        private String LONGITUDE;
        private String LAUNCH_ID;
        private String TITLE;
        private int FORWARD_NUM;

        public int getFORWARD_NUM() {
            return FORWARD_NUM;
        }

        public void setFORWARD_NUM(int FORWARD_NUM) {
            this.FORWARD_NUM = FORWARD_NUM;
        }

        public String getLAUNCH_ID() {
            return LAUNCH_ID;
        }

        public void setLAUNCH_ID(String LAUNCH_ID) {
            this.LAUNCH_ID = LAUNCH_ID;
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

        public String getNICK_NAME() {
            return NICK_NAME;
        }

        public void setNICK_NAME(String NICK_NAME) {
            this.NICK_NAME = NICK_NAME;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public int getTO_NUM() {
            return TO_NUM;
        }

        public void setTO_NUM(int TO_NUM) {
            this.TO_NUM = TO_NUM;
        }

        public int getIS_SCENE() {
            return IS_SCENE;
        }

        public void setIS_SCENE(int IS_SCENE) {
            this.IS_SCENE = IS_SCENE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getOWEN_AREA() {
            return OWEN_AREA;
        }

        public void setOWEN_AREA(String OWEN_AREA) {
            this.OWEN_AREA = OWEN_AREA;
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

        public String getURGENT_HELP_ID() {
            return URGENT_HELP_ID;
        }

        public void setURGENT_HELP_ID(String URGENT_HELP_ID) {
            this.URGENT_HELP_ID = URGENT_HELP_ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}
