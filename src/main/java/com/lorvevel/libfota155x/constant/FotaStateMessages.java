/*
 * Maps numeric FOTA progress state codes to their names for logging, through one static switch
 * with no shared state.
 */
package com.lorvevel.libfota155x.constant;

public class FotaStateMessages {

    /**
     * Codes fall in three groups: 0x2xx steps, 0x3xx MCS steps and 0x1xx firmware area moves. For
     * example, 0x211 yields INTEGRITY_CHECK_SUCCESS, while 0x212 falls through to the default.
     */
    public static String findStateMsg(int state) {
        switch (state) {
            case 0x200:
                return "ERASE_START";
            case 0x201:
                return "ERASE_COMPLETE";
            case 0x210:
                return "WRITE_START";
            case 0x211:
                return "INTEGRITY_CHECK_SUCCESS";
            case 0x230:
                return "NV_KEY_UPDATE_START";
            case 0x240:
                return "RESULT_FOTA_NV_SUCCESS";
            // Each MCS code is the matching plain code plus 0x100, so 0x200 ERASE_START becomes
            // 0x300 MCS_ERASE_START.
            case 0x300:
                return "MCS_ERASE_START";
            case 0x301:
                return "MCS_ERASE_COMPLETE";
            case 0x310:
                return "MCS_WRITE_START";
            case 0x311:
                return "MCS_INTEGRITY_CHECK_SUCCESS";
            case 0x330:
                return "MCS_START_UPDTAE_NV_KEY";
            case 0x340:
                return "MCS_RESULT_FOTA_NV_SUCCESS";

            // FW Area Move
            case 0x100:
                return "FW_MOVE_WORKING_AREA_START";
            case 0x101:
                return "FW_MOVE_WORKING_AREA_COMPLETE";
            case 0x102:
                return "FW_MOVE_WORKING_AREA_FAIL";
            case 0x103:
                return "FW_STATE_ERASE_PACKAGE";
            case 0x104:
                return "FW_STATE_PACKAGE_NG";
            // 0xFFFF gets its own "UNKNOWN" text, which differs from the default "Unknown State"
            // returned for unmapped codes.
            case 0xFFFF:
                return "UNKNOWN";

            default:
                return "Unknown State";
        }
    }

}
