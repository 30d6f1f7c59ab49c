package com.mitenia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 时长(毫秒)转为 HH:mm:ss
     */
    public static String getHHMMss(long durationMillis) {
        long totalSeconds = durationMillis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 由出生年月("yyyy-M")计算周岁, 无法解析时为 0
     */
    public static int getAge(String birth) {
        try {
            return DateUtils.getAge(new SimpleDateFormat("yyyy-M", Locale.getDefault()).parse(birth));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 日期("yyyy-MM-dd")距今多久: {单位, 数量}, 单位 0 天 1 周 2 月 3 年
     */
    public static int[] compareDate(String date) {
        long days = 0;
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            Date today = DateUtils.getFormatDateTimeToTime(new Date());
            days = (today.getTime() - then.getTime()) / DAY_MILLIS;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (days < 7) {
            return new int[]{0, (int) days};
        } else if (days < 30) {
            return new int[]{1, (int) (days / 7)};
        } else if (days < 365) {
            return new int[]{2, (int) (days / 30)};
        }
        return new int[]{3, (int) (days / 365)};
    }
}
