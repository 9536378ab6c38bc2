/*
 * Maps the ranking answer: the BaseResult envelope plus a list of entries. Each entry holds a
 * member's id, nickname, photo, charity points, experience and rank, filled through the setters
 * when fastjson parses the answer.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

/**
 * 排行榜：按公益值(INTEGRAL)从高到低，RANK为名次
 */
public class AllRankListResult extends BaseResult {

    private List<PageListBean> pageList;

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Static nested, so fastjson can create entries without an outer instance.
     */
    public static class PageListBean {
        private String ID;
        private String NICK_NAME;
        private String PHOTO;
        private int INTEGRAL;
        private int EXPERIENCE;
        /**
         * Int fields start at 0, so an entry whose answer omits RANK shows rank 0 in the list.
         */
        private int RANK;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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

        public int getINTEGRAL() {
            return INTEGRAL;
        }

        public void setINTEGRAL(int INTEGRAL) {
            this.INTEGRAL = INTEGRAL;
        }

        public int getEXPERIENCE() {
            return EXPERIENCE;
        }

        public void setEXPERIENCE(int EXPERIENCE) {
            this.EXPERIENCE = EXPERIENCE;
        }

        public int getRANK() {
            return RANK;
        }

        public void setRANK(int RANK) {
            this.RANK = RANK;
        }
    }
}
