package com.lorvevel.libfota1568.fota.fotaSetting;

/**
 * Partition the FOTA settings apply to.
 */
public enum PartitionType {
    Fota
}
