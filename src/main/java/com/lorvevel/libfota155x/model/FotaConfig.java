package com.lorvevel.libfota155x.model;

import com.lorvevel.libfota155x.constant.PartitionType;

/**
 * Settings for a FOTA operation.
 */
public class FotaConfig {
    /**
     * Partition to update, default PartitionType.Fota.
     */
    public PartitionType partitionType = PartitionType.Fota;

    /**
     * default 4.
     */
    public int pingRetries = 4;

    /**
     * default 4.
     */
    public int responseRetries = 4;

    /**
     * default true.
     */
    public boolean autoStart = true;

    /**
     * default true.
     */
    public boolean eraseEnabled = true;

    /**
     * default false.
     */
    public boolean forceUpdate = false;

    /**
     * default 50.
     */
    public int progressThreshold = 50;

    /**
     * default 0.
     */
    public int startOffset = 0;
}
