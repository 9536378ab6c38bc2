/*
 * Builds the sign-in calendar grid for the current month: seven weekday headers, blank cells up to
 * the first day, then one cell per day. The month, today and the leading blanks are all computed
 * once in the constructor from the current time. getView maps each position to a day through
 * dayAt, and marks signed days through isSigned. A day counts as signed if it is listed in
 * dateList or falls inside the streak that ends today or yesterday.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.org.dalsaren.app.R;

import java.util.Calendar;
import java.util.List;

/**
 * 签到日历（本月）：先是星期行（日到六），再是1号之前的空格和各日期。
 * 已签到的日期标成橙色圆点：dateList里的日期，加上连续签到的days天
 * （isSign为"true"时截止今天，否则截止昨天）；今天加粗。
 */
public class CalendarGridAdapter extends BaseAdapter {

    /**
     * Sunday comes first, matching offset, which is counted from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Context context;
    private List<Integer> dateList;
    private int days;
    private String isSign;
    private int offset;      // 1号之前的空格数
    private int monthDays;   // 本月天数
    /**
     * Day of the month when the adapter was built. It is not refreshed, so an adapter that stays
     * alive past midnight still marks the old day.
     */
    private int today;

    public CalendarGridAdapter(Context context, List<Integer> dateList, int days, String isSign) {
        this.context = context;
        this.dateList = dateList;
        this.days = days;
        this.isSign = isSign;
        Calendar c = Calendar.getInstance();
        today = c.get(Calendar.DAY_OF_MONTH);
        monthDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and SUNDAY is 1, so offset is 3
        // blank cells.
        offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    public int getCount() {
        // Example: a 30-day month starting on Wednesday gives 7 + 3 + 30 = 40 cells.
        return WEEK.length + offset + monthDays;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 日期（1起），星期行和空格返回0
     */
    private int dayAt(int position) {
        // Example with offset 3: position 10 gives 10 - 7 - 3 + 1 = 1, the 1st. Positions 7 to 9
        // give values below 1 and become blanks.
        int day = position - WEEK.length - offset + 1;
        return position < WEEK.length || day < 1 ? 0 : day;
    }

    /**
     * 该日是否已签到
     */
    private boolean isSigned(int day) {
        // A day listed in dateList counts as signed whether or not it is part of the streak.
        if (dateList != null && dateList.contains(day)) {
            return true;
        }
        // The streak covers the days last - days + 1 through last. Example: today 15 with days 3
        // marks 13 to 15 when isSign is "true", and 12 to 14 otherwise. With days 0, no day is
        // marked.
        int last = "true".equals(isSign) ? today : today - 1;
        return day <= last && day > last - days;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep the previous cell's background, font and color, which is why each of
        // them is reset below before being set.
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // Every cell is 36 dp high, built from the one-dp dimension resource.
        int size = (int) (context.getResources().getDimension(R.dimen.dimens_1dp) * 36);
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(0);
        tv.setTypeface(null, Typeface.NORMAL);
        tv.setTextColor(context.getResources().getColor(R.color.color_333333));
        int day = dayAt(position);
        if (position < WEEK.length) {
            tv.setText(WEEK[position]);
            tv.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else if (day == 0) {
            tv.setText("");
        } else {
            tv.setText(String.valueOf(day));
            if (isSigned(day)) {
                tv.setBackgroundResource(R.drawable.me_bg_sign_day);
                tv.setTextColor(context.getResources().getColor(R.color.color_white));
            }
            if (day == today) {
                tv.setTypeface(null, Typeface.BOLD);
            }
        }
        return tv;
    }
}
