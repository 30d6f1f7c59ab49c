package com.lorvevel.libfota155x.constant;

/**
 * Partition an action config applies to.
 */
public enum PartitionType {
    Fota
}
