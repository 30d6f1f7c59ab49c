/*
 * Integer FOTA state codes grouped by their high digit: 0x1xx for firmware working-area steps,
 * 0x2xx for flash-module erase, write, integrity and NV steps, 0x3xx for the same steps in the MCS
 * module, and 0xFFFF for an unknown state. FotaStateMessages turns most of them into names.
 */
package com.lorvevel.libfota1568.fota.state;

public class FotaStateCodes {

    // Firmware working area
    public static final int STATE_FW_MOVE_WORKING_AREA_START = 0x100;
    public static final int STATE_FW_MOVE_WORKING_AREA_COMPLETE = 0x101;
    public static final int STATE_FW_MOVE_WORKING_AREA_FAIL = 0x102;
    public static final int STATE_FW_ERASE_PACKAGE = 0x103;
    public static final int STATE_FW_PACKAGE_NG = 0x104;

    // Flash Module
    public static final int STATE_ERASE_START = 0x200;
    public static final int STATE_ERASE_COMPLETE = 0x201;
    public static final int STATE_WRITE_START = 0x210;
    public static final int STATE_INTEGRITY_CHECK_SUCCESS = 0x211;
    /**
     * The numbered names give their decimal values: 0x220 is 544, 0x221 is 545, 0x222 is 546, and
     * further down 0x241 is 577 and 0x242 is 578.
     */
    public static final int STATE_NV_544 = 0x220;
    public static final int STATE_NV_545 = 0x221;
    public static final int STATE_NV_546 = 0x222;
    public static final int STATE_NV_KEY_UPDATE_START = 0x230;
    public static final int STATE_RESULT_FOTA_NV_SUCCESS = 0x240;
    public static final int STATE_FLASH_577 = 0x241;
    public static final int STATE_FLASH_578 = 0x242;

    // MCS Module
    public static final int STATE_MCS_ERASE_START = 0x300;
    public static final int STATE_MCS_ERASE_COMPLETE = 0x301;
    public static final int STATE_MCS_WRITE_START = 0x310;
    public static final int STATE_MCS_INTEGRITY_CHECK_SUCCESS = 0x311;
    public static final int STATE_MCS_800 = 0x320;
    public static final int STATE_MCS_801 = 0x321;
    public static final int STATE_MCS_802 = 0x322;
    public static final int STATE_MCS_START_UPDATE_NV_KEY = 0x330;
    public static final int STATE_MCS_RESULT_FOTA_NV_SUCCESS = 0x340;
    public static final int STATE_MCS_833 = 0x341;
    public static final int STATE_MCS_834 = 0x342;

    // Unknown State
    public static final int STATE_UNKNOWN = 0xFFFF;
}
