package com.lorvevel.sdk.api.message;

/**
 * Audio features the device supports, as the bytes it reports.
 */
public class LorvevelFeatureCapabilities {
    private byte[] features;

    public LorvevelFeatureCapabilities(byte[] features) {
        this.features = features;
    }

    public byte[] getFeatures() {
        return features;
    }

    /**
     * Bit 0 of the first byte: the device keeps ANC of both earbuds in sync.
     */
    public boolean isAncSyncModeSupport() {
        return features.length > 0 && (features[0] & 0x01) != 0;
    }
}
