package com.lorvevel.libfota1562.constant;

/**
 * Partition an action config applies to.
 */
public enum PartitionType {
    Fota
}
