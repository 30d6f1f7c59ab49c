package com.lorvevel.libfota155x.model;

import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.constant.PartitionType;

/**
 * Settings for a FOTA single action operation.
 */
public class FotaSingleActionConfig {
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
     * default 70.
     */
    public int timeoutSeconds = 70;

    /**
     * default 0.
     */
    public int startOffset = 0;

    /**
     * default null.
     */
    public FotaSingleActionEnum action;
}
