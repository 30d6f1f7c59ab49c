package com.lorvevel.libmmi.constant;

/**
 * AAC object type of the AAC NV setting.
 */
public enum AACType {
    MPEG2_AAC_LC(0x80, "MPEG-2 AAC LC"),
    MPEG4_AAC_LC(0x40, "MPEG-4 AAC LC"),
    MPEG4_AAC_LTP(0x20, "MPEG-4 AAC LTP"),
    MPEG4_AAC_SCALABLE(0x10, "MPEG-4 AAC scalable"),
    UNKNOWN(-1, "unknown");

    private final int value;
    private final String name;

    AACType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static AACType getAACType(short value) {
        for (AACType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public final String getName() {
        return name;
    }
}
