package com.mitenia.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位、1 开头、第二位 3~9 的号码为手机号
     */
    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
