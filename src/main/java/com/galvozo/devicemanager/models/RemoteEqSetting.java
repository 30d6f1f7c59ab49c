/*
 * Holds an EQ mode byte and its gains array. Modes below 0x0F count as presets, and for the rest a
 * custom index is derived, so mode 0x11 gives index 2.
 */
package com.galvozo.devicemanager.models;

public class RemoteEqSetting {
    public static final byte DEFAULT_SEGMENT_NUMBER = 0x0A;

    // >= 0xF CUSTOM Mode = Custom Mode Index - 0xF
    public static final byte CUSTOM_START_INDEX = 0x0F;

    private byte mode;
    private byte[] gains;

    public RemoteEqSetting(byte mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }

    public boolean isPreset() {
        // Because byte is signed, raw values 0x80 and above are negative and count as presets.
        return mode < CUSTOM_START_INDEX;
    }

    public boolean isCustom() {
        return mode >= CUSTOM_START_INDEX;
    }

    public byte getCustomIndex() {
        return (byte) (mode - CUSTOM_START_INDEX);
    }
}
