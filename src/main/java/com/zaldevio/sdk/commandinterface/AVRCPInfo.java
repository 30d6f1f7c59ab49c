package com.zaldevio.sdk.commandinterface;

import java.util.Map;

/**
 * AVRCP track details pushed by the headset, keyed by attribute id.
 */
public interface AVRCPInfo {
    void info(Map<Long, String> map);
}
