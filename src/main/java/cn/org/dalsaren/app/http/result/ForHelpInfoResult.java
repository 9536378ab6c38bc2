/*
 * Holds one AttendInfoBean record under attendInfo, extending BaseResult. The nested bean is a
 * flat set of upper-case fields, mostly Strings with two ints. Each field is read and written by a
 * plain accessor pair with no checks, so values come back exactly as they were set.
 */
package cn.org.dalsaren.app.http.result;

public class ForHelpInfoResult extends BaseResult {

    /**
     * Null until setAttendInfo runs, so callers must check it before calling any of the nested
     * getters.
     */
    private AttendInfoBean attendInfo;

    public AttendInfoBean getAttendInfo() {
        return attendInfo;
    }

    public void setAttendInfo(AttendInfoBean attendInfo) {
        this.attendInfo = attendInfo;
    }

    /**
     * Static nested, so it is built without an enclosing ForHelpInfoResult. Property names follow
     * the accessors as they stand, e.g. getOWEN_AREA gives OWEN_AREA, so renaming an accessor
     * changes the property name.
     */
    public static class AttendInfoBean {

        private String LAUNCH_ID;
        private String TIPS;
        private String ID;
        private String NICK_NAME;
        /**
         * LATITUDE and LONGITUDE are held as Strings, so any arithmetic on them needs parsing
         * first, and a malformed or null value only fails at that point.
         */
        private String LATITUDE;
        /**
         * TO_NUM and IS_SCENE are ints that read 0 when never set, so an absent value looks the
         * same as a real 0.
         */
        private int TO_NUM;
        private String MEMBER_ID;
        private String PHONE;
        private int IS_SCENE;
        private String CONTENT;
        private String OWEN_AREA;
        private String URGENT_HELP_ID;
        private String LONGITUDE;
        /**
         * AUDIOPATH and PHOTO are plain Strings whose form nothing here checks, and they read null
         * until set.
         */
        private String AUDIOPATH;
        private String PHOTO;
        private String TITLE;

        public String getLAUNCH_ID() {
            return LAUNCH_ID;
        }

        public void setLAUNCH_ID(String LAUNCH_ID) {
            this.LAUNCH_ID = LAUNCH_ID;
        }

        public String getTIPS() {
            return TIPS;
        }

        public void setTIPS(String TIPS) {
            this.TIPS = TIPS;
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

        public String getMEMBER_ID() {
            return MEMBER_ID;
        }

        public void setMEMBER_ID(String MEMBER_ID) {
            this.MEMBER_ID = MEMBER_ID;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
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

        public String getAUDIOPATH() {
            return AUDIOPATH;
        }

        public void setAUDIOPATH(String AUDIOPATH) {
            this.AUDIOPATH = AUDIOPATH;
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

        public String getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(String PHOTO) {
            this.PHOTO = PHOTO;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }

}
