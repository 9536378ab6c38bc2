/*
 * Holds several values, including a list of integers, on top of BaseResult, with plain getters and
 * setters.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

public class SignInDataResult extends BaseResult {

    private int todayExp;
    /**
     * A String, not a boolean, so callers must compare its text; it is null when never set.
     */
    private String isSign;
    private int totalExp;
    private int days;
    /**
     * Its accessors are getCDate and setCDate, with the c upper-cased.
     */
    private String cDate;
    /**
     * Kept by reference and null until setDateList runs; its elements are boxed Integers, which
     * may themselves be null.
     */
    private List<Integer> dateList;

    public int getTodayExp() {
        return todayExp;
    }

    public void setTodayExp(int todayExp) {
        this.todayExp = todayExp;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getCDate() {
        return cDate;
    }

    public void setCDate(String cDate) {
        this.cDate = cDate;
    }

    public List<Integer> getDateList() {
        return dateList;
    }

    public void setDateList(List<Integer> dateList) {
        this.dateList = dateList;
    }
}
