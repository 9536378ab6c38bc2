/*
 * Holds one activity record as a single nested ActivityInfoBean under activityInfo, on top of
 * whatever BaseResult carries. Every member is a plain getter or setter with no checks or
 * conversion. Each value reads back exactly as it was set, and a property that was never set reads
 * as null, or as 0 for the int ones.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class ActivityDetailResult extends BaseResult {

    /**
     * Null until setActivityInfo is called, so callers must check it before reading any nested
     * value.
     */
    private ActivityInfoBean activityInfo;

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Static nested, so it can be created without an enclosing ActivityDetailResult. Bean property
     * names follow the accessors as they stand, e.g. getATTEND_NUM gives ATTEND_NUM and getIsEnd
     * gives isEnd, so renaming an accessor changes the property name.
     */
    public static class ActivityInfoBean {
        private int SEQUENCE;
        /**
         * isEnd, isAttend and isPublish are Strings rather than booleans, so any test of them has
         * to compare text, and null means the value was never set.
         */
        private String isEnd;
        private String ADDRESS;
        private String ADDTIME;
        /**
         * The two int fields, SEQUENCE and ATTEND_NUM, default to 0, so an unset value cannot be
         * told apart from a real 0.
         */
        private int ATTEND_NUM;
        private String STATUS;
        private String NICK_NAME;
        private String MEMBER_ID;
        private String STARTDATE;
        private String isAttend;
        private String CONTENT;
        private String ID;
        private String VOLUATION_ID;
        private String isPublish;
        private String TITLE;
        private String ENDDATE;
        /**
         * The list reference is stored and returned as is: getPICPATH hands back the same List
         * that was passed to setPICPATH, so changes made through either are visible in both
         * places, and it is null when never set.
         */
        private List<String> PICPATH;

        public int getSEQUENCE() {
            return SEQUENCE;
        }

        public void setSEQUENCE(int SEQUENCE) {
            this.SEQUENCE = SEQUENCE;
        }

        public String getIsEnd() {
            return isEnd;
        }

        public void setIsEnd(String isEnd) {
            this.isEnd = isEnd;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getADDTIME() {
            return ADDTIME;
        }

        public void setADDTIME(String ADDTIME) {
            this.ADDTIME = ADDTIME;
        }

        public int getATTEND_NUM() {
            return ATTEND_NUM;
        }

        public void setATTEND_NUM(int ATTEND_NUM) {
            this.ATTEND_NUM = ATTEND_NUM;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getNICK_NAME() {
            return NICK_NAME;
        }

        public void setNICK_NAME(String NICK_NAME) {
            this.NICK_NAME = NICK_NAME;
        }

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }

        public String getSTARTDATE() {
            return STARTDATE;
        }

        public void setSTARTDATE(String STARTDATE) {
            this.STARTDATE = STARTDATE;
        }

        public String getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(String isAttend) {
            this.isAttend = isAttend;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getVOLUATION_ID() {
            return VOLUATION_ID;
        }

        public void setVOLUATION_ID(String VOLUATION_ID) {
            this.VOLUATION_ID = VOLUATION_ID;
        }

        public String getIsPublish() {
            return isPublish;
        }

        public void setIsPublish(String isPublish) {
            this.isPublish = isPublish;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getENDDATE() {
            return ENDDATE;
        }

        public void setENDDATE(String ENDDATE) {
            this.ENDDATE = ENDDATE;
        }

        public List<String> getPICPATH() {
            return PICPATH;
        }

        public void setPICPATH(List<String> PICPATH) {
            this.PICPATH = PICPATH;
        }
    }
}
