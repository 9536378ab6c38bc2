/*
 * Checks and masks user-entered strings: emptiness, the mobile number format and the allowed
 * characters. It hides the middle of phone and ID numbers through one shared mask routine.
 */
package cn.org.dalsaren.app.util;

import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern LETTER_DIGIT_CHINESE = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");

    /**
     * null、空串或只有空白时为空
     */
    public static boolean isEmpty(String str) {
        // trim strips only characters up to U+0020, so a string holding just a full-width space
        // still counts as non-empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 输入框（EditText也是TextView）中去掉首尾空白的文字
     */
    public static String getTextValue(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * 11位大陆手机号码
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 只含字母、数字或汉字
     */
    public static boolean isLetterDigitOrChinese(String str) {
        return str != null && LETTER_DIGIT_CHINESE.matcher(str).matches();
    }

    /**
     * 身份证号只显示前6位和后4位
     */
    public static String replaceIdNumber(String idNumber) {
        return mask(idNumber, 6, 4);
    }

    /**
     * 手机号只显示前3位和后4位
     */
    public static String replacePhone(String phone) {
        return mask(phone, 3, 4);
    }

    /**
     * Keeps head characters, stars the middle and keeps tail characters. An 11-character phone
     * gives 3 + 4 stars + 4, and an 18-character ID gives 6 + 8 stars + 4. Null, or a string no
     * longer than head + tail, is returned unchanged.
     */
    private static String mask(String str, int head, int tail) {
        if (str == null || str.length() <= head + tail) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        for (int i = head; i < str.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - tail)).toString();
    }
}
