package com.lorvevel.sdk.api.message;

/**
 * Full adaptive ANC settings.
 */
public class LorvevelFullAdaptiveAncInfo {
    private int mode;
    private int powerSavingMode;
    private int activeRate;
    private int passiveRate;
    private int freezeEngineeringMode;
    private int coefficientUpdateTime;

    public LorvevelFullAdaptiveAncInfo(int mode, int powerSavingMode, int activeRate, int passiveRate, int freezeEngineeringMode, int coefficientUpdateTime) {
        this.mode = mode;
        this.powerSavingMode = powerSavingMode;
        this.activeRate = activeRate;
        this.passiveRate = passiveRate;
        this.freezeEngineeringMode = freezeEngineeringMode;
        this.coefficientUpdateTime = coefficientUpdateTime;
    }

    public int getMode() {
        return mode;
    }

    public int getPowerSavingMode() {
        return powerSavingMode;
    }

    public int getActiveRate() {
        return activeRate;
    }

    public int getPassiveRate() {
        return passiveRate;
    }

    public int getFreezeEngineeringMode() {
        return freezeEngineeringMode;
    }

    public int getCoefficientUpdateTime() {
        return coefficientUpdateTime;
    }
}
