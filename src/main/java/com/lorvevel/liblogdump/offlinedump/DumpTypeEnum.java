package com.lorvevel.liblogdump.offlinedump;

/**
 * Kind of dump stored on the device. The ordinal is the type byte sent in the dump queries.
 */
public enum DumpTypeEnum {
    Exception_Log,
    Mini_Dump
}
