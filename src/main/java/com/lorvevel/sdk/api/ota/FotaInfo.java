package com.lorvevel.sdk.api.ota;

/**
 * Firmware versions of the device before an update: the side updated first, then the other side
 * (null for a single device), with the flash size and whether the file system must be restored.
 */
public class FotaInfo {
    public enum FlashSizeEnum {
        FLASH_2M,
        FLASH_4M
    }

    private final String fwVersion;
    private final String otherFwVersion;
    private FlashSizeEnum flashSize;
    private boolean restoreFileSystem;

    public FotaInfo(String fwVersion, String otherFwVersion) {
        this.fwVersion = fwVersion;
        this.otherFwVersion = otherFwVersion;
    }

    public FotaInfo(String fwVersion, String otherFwVersion, FlashSizeEnum flashSize, boolean restoreFileSystem) {
        this(fwVersion, otherFwVersion);
        this.flashSize = flashSize;
        this.restoreFileSystem = restoreFileSystem;
    }

    public String getFwVersion() {
        return fwVersion;
    }
}
