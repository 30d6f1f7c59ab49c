package com.baidu.duer.dcs.duerlink.dlp.util;

/**
 * 局域网连接的端口与服务端支持的 namespace
 */
public class DlpConstants {
    public static final int DISCOVERPORT = 8000;
    public static final int DLPRPORT = 8001;
    public static final String[] DCS_SUPPORTED_NAMESPACES = {
            "ai.dueros.device_interface.audio_player",
            "ai.dueros.device_interface.speaker_controller",
            "ai.dueros.device_interface.playback_controller",
            "ai.dueros.device_interface.alerts",
            "ai.dueros.device_interface.screen",
            "ai.dueros.device_interface.location",
            "ai.dueros.device_interface.system"
    };
}
