/*
 * Mutable holder of dual-device FOTA options with defaults: Fota partition type, partition id 1, 4
 * retries, 4 packets, check and resume on, Background mode, battery threshold 70 and timeoutMs
 * 200.
 */
package com.lorvevel.libfota1568.fota.fotaSetting;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;

public class DualFotaSettings {
    public PartitionType partitionType = PartitionType.Fota;
    public int partitionId = 1;
    public int retryCount = 4;
    public int packetCount = 4;
    public boolean enableCheck = true;
    public boolean enableResume = true;
    public FotaModeId modeId = FotaModeId.Background;
    public int batteryThreshold = 70;
    public int timeoutMs = 200;
}
