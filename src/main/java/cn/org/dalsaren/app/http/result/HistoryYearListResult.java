/*
 * Maps the years that have good-deed records, held as plain strings.
 */
package cn.org.dalsaren.app.http.result;

import java.util.List;

/**
 * 善行记录的年份列表，如 ["2018","2017"]
 */
public class HistoryYearListResult extends BaseResult {

    private List<String> pageList;

    public List<String> getPageList() {
        return pageList;
    }

    public void setPageList(List<String> pageList) {
        this.pageList = pageList;
    }
}
