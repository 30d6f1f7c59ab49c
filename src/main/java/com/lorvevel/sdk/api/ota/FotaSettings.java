package com.lorvevel.sdk.api.ota;

/**
 * What to update and how: the kind of update, one or both earbuds, the firmware files, the
 * transfer mode and the battery level below which the update does not start.
 */
public class FotaSettings {
    public enum FotaTypeEnum {
        Typical,
        SpecialUpgrade
    }

    public enum FotaTargetEnum {
        Single,
        Dual
    }

    public enum FotaModeEnum {
        Active,
        Background,
        Adaptive
    }

    private final FotaTypeEnum fotaType;
    private final FotaTargetEnum fotaTarget;
    private final String leftBinFilePath;
    private final String rightBinFilePath;
    private FotaModeEnum fotaMode = FotaModeEnum.Active;
    private int batteryLevelThrd = -1;
    private int partialReadFlashLengthKB = 512;

    public FotaSettings(FotaTypeEnum fotaType, FotaTargetEnum fotaTarget, String leftBinFilePath, String rightBinFilePath) {
        this.fotaType = fotaType;
        this.fotaTarget = fotaTarget;
        this.leftBinFilePath = leftBinFilePath;
        this.rightBinFilePath = rightBinFilePath;
    }

    public FotaTypeEnum getFotaType() {
        return fotaType;
    }

    public FotaTargetEnum getFotaTarget() {
        return fotaTarget;
    }

    public String getLeftBinFilePath() {
        return leftBinFilePath;
    }

    public String getRightBinFilePath() {
        return rightBinFilePath;
    }

    public FotaModeEnum getFotaMode() {
        return fotaMode;
    }

    public void setFotaMode(FotaModeEnum fotaMode) {
        this.fotaMode = fotaMode;
    }

    /**
     * Background and adaptive transfers both run in the background.
     */
    public boolean isBackgroundFOTA() {
        return fotaMode == FotaModeEnum.Background || fotaMode == FotaModeEnum.Adaptive;
    }

    public int getBatteryLevelThrd() {
        return batteryLevelThrd;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        this.batteryLevelThrd = batteryLevelThrd;
    }

    /**
     * Flash length in KB covered by one erase-status or hash query (the managers' 512 KB).
     */
    public int getPartialReadFlashLengthKB() {
        return partialReadFlashLengthKB;
    }
}
