/*
 * Turns each character of a string into one index character, so the output is as long as the
 * input.
 */
package cn.org.dalsaren.app.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母：取pinyin4j给出的第一个读音的首字母
 */
public class ChineseToEnglish {

    /**
     * 每个字的首字母：汉字给拼音首字母，英文字母转大写，其他字符（数字、符号等）给"#"；空串给"#"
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
        // pinyin4j returns null for characters that are not Chinese, such as digits, and these
        // fall through to '#'; for a character with several readings only the first one counts.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            return Character.toUpperCase(pinyin[0].charAt(0));
        }
        return '#';
    }
}
