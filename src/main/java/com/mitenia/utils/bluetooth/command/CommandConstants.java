/*
 * Holds the command ids used by the command classes, each written as two bytes by
 * ValueCommand.getPayload, and the UUIDs for the left and right connections.
 */
package com.mitenia.utils.bluetooth.command;

import java.util.UUID;

public class CommandConstants {

    /**
     * All ids share the high byte 0x09; the low byte picks the command group.
     */
    public static final int CMD_PRODUCT_INFO = 0x0901; // 获取产品信息
    public static final int CMD_PRODUCT_STATUS = 0x0902; // 获取产品状态
    public static final int CMD_PLAYBACK = 0x0903; // 播放控制
    public static final int CMD_FEATURE = 0x0904; // 功能设置
    public static final int CMD_RESERVED_9 = 0x0905; // 预留
    public static final int CMD_RESERVED_10 = 0x0906; // 预留
    public static final int CMD_AUDIO_SETTING = 0x0907; // 音频设置
    public static final int CMD_KEY_SETTING = 0x0908; // 键设置
    //左右耳UUID锁定相关
    public static final UUID LEFT_UUID = UUID.fromString(""); //左耳连接
    public static final UUID RIGHT_UUID = UUID.fromString(""); //右耳连接
}
