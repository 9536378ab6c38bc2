/*
 * Holds eight int counters on top of BaseResult, each read and written through a plain getter and
 * setter with no validation.
 */
package cn.org.dalsaren.app.http.result;

public class MyTaskResult extends BaseResult {

    /**
     * Every counter defaults to 0 when never set, and no setter rejects negative values or ties
     * one counter to another; e.g. setShareNum never compares against shareTotal.
     */
    private int todayExperience;
    private int shareNum;
    private int totalExperience;
    private int shareTotal;
    private int publishNum;
    private int publishTotal;
    private int questionRights;
    private int questionTotal;

    /**
     * Getters return the stored value as is, and nothing here is derived, so any sums or ratios
     * must be computed by the caller.
     */
    public int getTodayExperience() {
        return todayExperience;
    }

    public void setTodayExperience(int todayExperience) {
        this.todayExperience = todayExperience;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public int getShareTotal() {
        return shareTotal;
    }

    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    public int getPublishTotal() {
        return publishTotal;
    }

    public void setPublishTotal(int publishTotal) {
        this.publishTotal = publishTotal;
    }

    public int getQuestionRights() {
        return questionRights;
    }

    public void setQuestionRights(int questionRights) {
        this.questionRights = questionRights;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public void setQuestionTotal(int questionTotal) {
        this.questionTotal = questionTotal;
    }
}
