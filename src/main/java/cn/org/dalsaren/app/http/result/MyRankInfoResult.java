/*
 * Wraps one nested RankInfoBean on top of BaseResult, with plain getters and setters and no logic.
 */
package cn.org.dalsaren.app.http.result;

public class MyRankInfoResult extends BaseResult {

    /**
     * Null until setRankInfo is called, so callers of getRankInfo must handle a missing bean.
     */
    private RankInfoBean rankInfo;

    public RankInfoBean getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(RankInfoBean rankInfo) {
        this.rankInfo = rankInfo;
    }

    /**
     * Each field has an m prefix, and its accessors add get or set before the name with the m
     * upper-cased, e.g. mRank pairs with getMRank and setMRank.
     */
    public static class RankInfoBean {

        private int mIntegral;
        private String mId;
        private int mRank;
        private String mPhoto;
        private String mName;
        private int mExperience;

        public int getMIntegral() {
            return mIntegral;
        }

        public void setMIntegral(int mIntegral) {
            this.mIntegral = mIntegral;
        }

        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        public int getMRank() {
            return mRank;
        }

        public void setMRank(int mRank) {
            this.mRank = mRank;
        }

        public String getMPhoto() {
            return mPhoto;
        }

        public void setMPhoto(String mPhoto) {
            this.mPhoto = mPhoto;
        }

        public String getMName() {
            return mName;
        }

        public void setMName(String mName) {
            this.mName = mName;
        }

        public int getMExperience() {
            return mExperience;
        }

        public void setMExperience(int mExperience) {
            this.mExperience = mExperience;
        }
    }
}
