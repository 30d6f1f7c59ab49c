package com.mitenia.duer;

/**
 * 语音助手的开关：为 true 时播放页使用语音助手的播放器
 */
public class DuerConfig {
    public static boolean duerEnabled;
    public static boolean useDuerPlayer;
    public static boolean isDuerMode;
}
