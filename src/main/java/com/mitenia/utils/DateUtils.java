package com.mitenia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与换算
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date getCurrDate() {
        return new Date();
    }

    public static String getFormatDate(Date date) {
        return getFormatDate(date, DATE_PATTERN);
    }

    public static String getFormatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getFormatDateTime(Date date) {
        return getFormatDate(date, DATE_TIME_PATTERN);
    }

    public static String getFormatDateTime(Date date, String pattern) {
        return getFormatDate(date, pattern);
    }

    /**
     * 当天零点
     */
    public static Date getFormatDateTimeToTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * "年-月-日-时-分" 转为毫秒, 无法解析时为 0
     */
    public static long getFormatDateMin(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d-H-m", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 今天前后 days 天的同一时刻, 负数为之前
     */
    public static Date getDateBeforeOrAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static boolean inSameDay(Date date1, Date date2) {
        return getFormatDate(date1).equals(getFormatDate(date2));
    }

    /**
     * 解析出生年月 "yyyy-MM"
     */
    public static Date parse(String birth) throws ParseException {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(birth);
    }

    /**
     * 周岁: 今年未到出生月份时减一
     */
    public static int getAge(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)) {
            age--;
        }
        return age;
    }
}
