/*
 * Maps each LorvevelFotaErrorEnum to the fixed text used in error reports, with a fallback string
 * for constants that have no case.
 */
package com.lorvevel.libfota1568.fota.error;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;

public class FotaErrorMessages {

    /**
     * Returns a constant string per case. The text does not always match the constant name, so
     * callers that compare messages must use the returned text.
     */
    public static String findErrorMsg(LorvevelFotaErrorEnum errorEnum){
        // Switching on a null enum throws NullPointerException in Java, so errorEnum must not be
        // null.
        switch (errorEnum) {
            case Device_Cancelled_PartnerLoss:
                return "FotaCanceled_ByDevice_PartnerLoss";
            case BATTERY_LEVEL_LOW:
                return "BATTERY_LEVEL_LOW";
            // ABNORMALLY_DISCONNECTED reports the shorter text DISCONNECTED, and RESPONSE_TIMEOUT
            // reports CMD_RESP_TIMEOUT.
            case ABNORMALLY_DISCONNECTED:
                return "DISCONNECTED";
            case INTERRUPTED:
                return "INTERRUPTED";
            case Device_Cancelled_FOTA_FAIL:
                return "FOTA_FAIL";
            case Device_Cancelled_FOTA_TIMEOUT:
                return "FOTA_TIMEOUT";
            case PING_FAIL:
                return "PING_FAIL";
            case RHO_FAIL:
                return "RHO_FAIL";
            case COMMIT_FAIL:
                return "COMMIT_FAIL";
            case RESPONSE_TIMEOUT:
                return "CMD_RESP_TIMEOUT";
            case CMD_RETRY_FAIL:
                return "CMD_RETRY_FAIL";
            case FOTA_START_FAIL:
                return "FOTA_START_FAIL";
            case DEVICE_CANCELLED:
                return "FOTA_CANCEL";
            case Device_Cancelled_FOTA_NOT_ALLOWED:
                return "FOTA_NOT_ALLOWED";
            case FotaCanceled_ByDevice_UnKnownReason:
                return "FotaCanceled_ByDevice_UnKnownReason";
            case USER_CANCELED:
                return "FOTA_CANCELED_BY_USER";
            case FOTA_BIN_FILE_SIZE_TOO_LARGE:
                return "FOTA_BIN_FILE_SIZE_TOO_LARGE";
            // This is the only message with a space and mixed case.
            case UNEXPECTED_RHO:
                return "Unexpected RHO";
            // Any enum constant without a case above lands here and gives Unknown Error.
            default:
                return "Unknown Error";
        }
    }

}
