package com.lorvevel.libfota1568.fota.fotaSetting;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;

/**
 * Mutable holder of single-device FOTA options. It has the same defaults as DualFotaSettings, plus
 * a SingleActionEnum action field with no initializer, so it stays null until set.
 */
public class SingleFotaSettings {
    public PartitionType partitionType = PartitionType.Fota;
    public SingleActionEnum action;
    public int partitionId = 1;
    public int retryCount = 4;
    public int packetCount = 4;
    public boolean enableCheck = true;
    public boolean enableResume = true;
    public FotaModeId modeId = FotaModeId.Background;
    public int batteryThreshold = 70;
    public int timeoutMs = 200;
}
