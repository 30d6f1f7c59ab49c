package com.lorvevel.libfota1562.constant;

/**
 * Stage a FOTA error is reported for; listeners receive the ordinal.
 */
public enum FotaStageEnum {
    None,
    Unknown,
    GetBatery,
    GetRofsVersion,
    TwsErasePartition,
    Cancel
}
