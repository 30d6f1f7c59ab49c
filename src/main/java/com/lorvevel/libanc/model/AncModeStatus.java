/*
 * Holds six byte-wide ANC status values taken from a device response. The four constructors each
 * take a different subset, and any field a constructor does not take is set to 0, so a getter
 * returning 0 may mean either a reported zero or a value that was never supplied. Fields are
 * private with final getters and no setters, so values are fixed at construction.
 */
package com.lorvevel.libanc.model;

public class AncModeStatus {
    private byte mode;
    private byte powerSavingMode;
    private byte activeRate;
    private byte passiveRate;
    private byte freezeEngineeringMode;
    private byte coefficientUpdateTime;

    public AncModeStatus(byte mode, byte powerSavingMode, byte activeRate, byte passiveRate, byte freezeEngineeringMode, byte coefficientUpdateTime) {
        this.mode = mode;
        this.powerSavingMode = powerSavingMode;
        this.activeRate = activeRate;
        this.passiveRate = passiveRate;
        this.freezeEngineeringMode = freezeEngineeringMode;
        this.coefficientUpdateTime = coefficientUpdateTime;
    }

    public final byte getActiveRate() {
        return activeRate;
    }

    public final byte getCoefficientUpdateTime() {
        return coefficientUpdateTime;
    }

    public final byte getFreezeEngineeringMode() {
        return freezeEngineeringMode;
    }

    public final byte getMode() {
        return mode;
    }

    public final byte getPassiveRate() {
        return passiveRate;
    }

    public final byte getPowerSavingMode() {
        return powerSavingMode;
    }

    /**
     * Five-value form, used by GetFullAdaptiveAncStatus when the mode byte is not 0x02;
     * freezeEngineeringMode is forced to 0.
     */
    public AncModeStatus(byte mode, byte powerSavingMode, byte activeRate, byte passiveRate, byte coefficientUpdateTime) {
        this.mode = mode;
        this.powerSavingMode = powerSavingMode;
        this.activeRate = activeRate;
        this.passiveRate = passiveRate;
        this.freezeEngineeringMode = 0;
        this.coefficientUpdateTime = coefficientUpdateTime;
    }

    /**
     * Used by GetFullAdaptiveAncStatus when the mode byte is 0x02; power-saving mode and both
     * rates become 0.
     */
    public AncModeStatus(byte mode, byte freezeEngineeringMode, byte coefficientUpdateTime) {
        this.mode = mode;
        this.powerSavingMode = 0;
        this.activeRate = 0;
        this.passiveRate = 0;
        this.freezeEngineeringMode = freezeEngineeringMode;
        this.coefficientUpdateTime = coefficientUpdateTime;
    }

    /**
     * Only mode and coefficient update time are kept; the other four fields are 0.
     */
    public AncModeStatus(byte mode, byte coefficientUpdateTime) {
        this.mode = mode;
        this.powerSavingMode = 0;
        this.activeRate = 0;
        this.passiveRate = 0;
        this.freezeEngineeringMode = 0;
        this.coefficientUpdateTime = coefficientUpdateTime;
    }
}
