package com.lorvevel.libbase.RaceCommand.constant;

/**
 * FOTA transfer mode sent in the FOTA start command.
 */
public enum FotaModeId {
    Active((byte) 0),
    Background((byte) 1),
    Adaptive((byte) 2);

    private final byte value;

    FotaModeId(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
