package com.lorvevel.libmmi.constant;

/**
 * A2DP codec type byte of a codec info reply.
 */
public enum CodecType {
    SBC((byte) 0x00, "SBC"),
    MPEG12((byte) 0x01, "MPEG-1,2 Audio"),
    AAC((byte) 0x02, "AAC"),
    ATRAC((byte) 0x04, "ATRAC"),
    VENDOR((byte) 0xFF, "Vendor"),
    UNKNOWN((byte) 0xFE, "unknown");

    private final byte value;
    private final String name;

    CodecType(byte value, String name) {
        this.value = value;
        this.name = name;
    }

    public static CodecType getCodecType(byte value) {
        for (CodecType type : values()) {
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
