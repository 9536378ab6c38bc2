/*
 * Formats dates and compares two minute-precision time strings; each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package cn.org.dalsaren.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

    public static String formatTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 两个"yyyy-MM-dd HH:mm"时间，第一个晚于第二个时为true；无法解析时为false
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_MINUTE, Locale.CHINA);
        try {
            // Equal times give false, because after is strict.
            return format.parse(date1).after(format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }
}
