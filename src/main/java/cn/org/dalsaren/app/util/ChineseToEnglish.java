package cn.org.dalsaren.app.util;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：一级汉字按GB2312编码所在的声母区间查表（GB2312一级汉字按拼音排序）
 */
public class ChineseToEnglish {

    // 各声母第一个汉字（啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝）的GB2312编码，最后一个是一级汉字的结束
    private static final int[] CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * 每个字的首字母：汉字给拼音首字母，英文字母转大写，其他字符（数字、二级汉字等）给"#"；空串给"#"
     */
    public static String getFirstSpell(String str) {
        if (str == null || str.length() == 0) {
            return "#";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            sb.append(firstLetter(c));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length == 2) {
            int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return LETTERS.charAt(i);
                }
            }
        }
        return '#';
    }
}
