package com.mitenia.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(小写), 非汉字原样保留
 */
public class PinyinUtils {

    private static HanyuPinyinOutputFormat outputFormat(PinyinFormat format) {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        switch (format) {
            case WITH_TONE_MARK:
                outputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
                outputFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
                break;
            case WITH_TONE_NUMBER:
                outputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
                break;
            default:
                outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                break;
        }
        return outputFormat;
    }

    private static String toPinyin(char c, HanyuPinyinOutputFormat outputFormat) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, outputFormat);
            if (pinyins != null && pinyins.length > 0) {
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return String.valueOf(c);
    }

    /**
     * 单个字的无声调拼音, 如 '歌' 为 "ge"
     */
    public static String toPinyin(char c) {
        return toPinyin(c, outputFormat(PinyinFormat.WITHOUT_TONE));
    }

    /**
     * 每个汉字的拼音之间用 separator 连接, 如 ("音乐", "", WITHOUT_TONE) 为 "yinyue"
     */
    public static String convertToPinyinString(String str, String separator, PinyinFormat format) {
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat outputFormat = outputFormat(format);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toPinyin(str.charAt(i), outputFormat));
        }
        return sb.toString();
    }
}
