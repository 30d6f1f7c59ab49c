package com.mitenia.utils;

/**
 * 数字转为文字读法, 如英文 21 为 "twenty-one"
 */
public class NumberText {

    public enum Lang {
        English
    }

    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
            "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
    private static final String[] GROUPS = {"", " thousand", " million", " billion"};

    private static final NumberText ENGLISH = new NumberText();

    public static NumberText getInstance(Lang lang) {
        return ENGLISH;
    }

    public String getText(long number) {
        if (number < 0) {
            return "minus " + getText(-number);
        }
        if (number < 20) {
            return ONES[(int) number];
        }
        StringBuilder sb = new StringBuilder();
        for (int group = GROUPS.length - 1; group >= 0; group--) {
            long unit = (long) Math.pow(1000, group);
            int part = (int) (number / unit % 1000);
            if (part == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(below1000(part)).append(GROUPS[group]);
        }
        return sb.toString();
    }

    private static String below1000(int n) {
        StringBuilder sb = new StringBuilder();
        if (n >= 100) {
            sb.append(ONES[n / 100]).append(" hundred");
            n %= 100;
            if (n > 0) {
                sb.append(' ');
            }
        }
        if (n >= 20) {
            sb.append(TENS[n / 10]);
            if (n % 10 > 0) {
                sb.append('-').append(ONES[n % 10]);
            }
        } else if (n > 0) {
            sb.append(ONES[n]);
        }
        return sb.toString();
    }
}
