/*
 * Turns a FotaStateCodes value into a name string for status output, using a switch over the
 * constants.
 */
package com.lorvevel.libfota1568.fota.state;

public class FotaStateMessages {

    /**
     * The case labels compile because the codes are compile-time int constants; two equal values
     * would be a compile error.
     */
    public static String findStateMsg(int stateCode) {
        switch (stateCode) {
            case FotaStateCodes.STATE_FW_MOVE_WORKING_AREA_START:
                return "FW_MOVE_WORKING_AREA_START";
            case FotaStateCodes.STATE_FW_MOVE_WORKING_AREA_COMPLETE:
                return "FW_MOVE_WORKING_AREA_COMPLETE";
            case FotaStateCodes.STATE_FW_MOVE_WORKING_AREA_FAIL:
                return "FW_MOVE_WORKING_AREA_FAIL";
            case FotaStateCodes.STATE_FW_ERASE_PACKAGE:
                // These two returned names carry a STATE_ part that the constant names place
                // differently, so match on the returned text, not the constant name.
                return "FW_STATE_ERASE_PACKAGE";
            case FotaStateCodes.STATE_FW_PACKAGE_NG:
                return "FW_STATE_PACKAGE_NG";

            // Codes with no case here, such as STATE_NV_544 to 546, STATE_FLASH_577 and 578, and
            // the MCS 800 to 834 codes, fall through to default.
            case FotaStateCodes.STATE_ERASE_START:
                return "ERASE_START";
            case FotaStateCodes.STATE_ERASE_COMPLETE:
                return "ERASE_COMPLETE";
            case FotaStateCodes.STATE_WRITE_START:
                return "WRITE_START";
            case FotaStateCodes.STATE_INTEGRITY_CHECK_SUCCESS:
                return "INTEGRITY_CHECK_SUCCESS";
            case FotaStateCodes.STATE_NV_KEY_UPDATE_START:
                return "NV_KEY_UPDATE_START";
            case FotaStateCodes.STATE_RESULT_FOTA_NV_SUCCESS:
                return "RESULT_FOTA_NV_SUCCESS";

            case FotaStateCodes.STATE_MCS_ERASE_START:
                return "MCS_ERASE_START";
            case FotaStateCodes.STATE_MCS_ERASE_COMPLETE:
                return "MCS_ERASE_COMPLETE";
            case FotaStateCodes.STATE_MCS_WRITE_START:
                return "MCS_WRITE_START";
            case FotaStateCodes.STATE_MCS_INTEGRITY_CHECK_SUCCESS:
                return "MCS_INTEGRITY_CHECK_SUCCESS";
            case FotaStateCodes.STATE_MCS_START_UPDATE_NV_KEY:
                // The returned text is spelled exactly as written here, and callers comparing it
                // must use the same spelling.
                return "MCS_START_UPDTAE_NV_KEY";
            case FotaStateCodes.STATE_MCS_RESULT_FOTA_NV_SUCCESS:
                return "MCS_RESULT_FOTA_NV_SUCCESS";
            // 0xFFFF gives UNKNOWN, which is a different string from the Unknown State fallback
            // below.
            case FotaStateCodes.STATE_UNKNOWN:
                return "UNKNOWN";
            // Any other int, for example 0x105, gives Unknown State.
            default:
                return "Unknown State";
        }
    }
}
