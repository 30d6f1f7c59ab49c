/*
 * Lists three pinyin output styles: with tone marks, without tones, or with tone numbers.
 */
package com.mitenia.utils;

public enum PinyinFormat {


    WITH_TONE_MARK,

    WITHOUT_TONE,

    WITH_TONE_NUMBER,
}
