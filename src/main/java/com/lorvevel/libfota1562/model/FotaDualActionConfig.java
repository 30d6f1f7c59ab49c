/*
 * Mutable settings for a dual FOTA run, set through public fields; defaults are no action, the
 * Fota partition, pre-poll size 4, poll delay 200, battery threshold 20 and foreground mode.
 */
package com.lorvevel.libfota1562.model;

import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.PartitionType;

public class FotaDualActionConfig {
    public FotaDualActionEnum action = null;
    public PartitionType partitionType = PartitionType.Fota;
    public int prePollSize = 4;
    public boolean foreground = true;
    public boolean skipCheck = false;
    public int batteryThreshold = 20;
    public int delayPollTime = 200;
    public int fotaRequestCode;

}
