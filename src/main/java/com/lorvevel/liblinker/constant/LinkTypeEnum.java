package com.lorvevel.liblinker.constant;

/**
 * The bus a host runs on.
 */
public enum LinkTypeEnum {
    GATT_LE,
    SPP,
    UNKNOWN
}
