/*
 * Maps a month from 1 to 12 and a day to a zodiac sign name; any other month indexes outside the
 * arrays and throws.
 */
package cn.org.dalsaren.app.util;

/**
 * 根据生日的月、日得到星座
 */
public class ConstellationUtil {

    // 每个月中上一个星座结束的日子，及从该月开始（1月起）的星座
    private static final int[] LAST_DAYS = {19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 22, 21};
    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String getConstellation(int month, int day) {
        // Example: month 3, day 21 — LAST_DAYS[2] is 20, so NAMES[3], 白羊座, is returned; month 12
        // past day 21 uses the thirteenth entry.
        return day <= LAST_DAYS[month - 1] ? NAMES[month - 1] : NAMES[month];
    }
}
