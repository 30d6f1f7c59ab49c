/*
 * Turns a FotaErrorEnum value into a fixed English message, one case per constant, for showing or
 * logging why a FOTA run ended.
 */
package com.lorvevel.libfota1562.constant;

public class FotaErrorMessages {
    public static String findErrorMsg(FotaErrorEnum fee) {
        // Default returned for any constant that no case below handles, so such a value reads as
        // Unknown Error instead of failing.
        String errMgs = "Unknown Error";
        // Switching on a null fee throws NullPointerException before any case is tried.
        switch (fee) {
            case SUCCESS: {
                errMgs = "Success";
                break;
            }
            case EXCEPTION: {
                errMgs = "Exception";
                break;
            }
            case INTERRUPTED: {
                // INTERRUPTED is worded as a stop because all partitions are the same, not as a
                // failure.
                errMgs = "All partitions are the same, interrupt FOTA";
                break;
            }
            case ERROR_STATUS: {
                errMgs = "Status of response is error";
                break;
            }
            case RESPONSE_TIMEOUT: {
                errMgs = "Response timeout";
                break;
            }
            case BATTERY_LOW: {
                errMgs = "Battery is Low";
                break;
            }
            case WRONG_PARTITION_ADDR: {
                errMgs = "Wrong Partition Address";
                break;
            }
            case FOTA_BIN_FILE_NOT_FOUND: {
                errMgs = "FOTA bin file not found";
                break;
            }
            case USER_CANCELLED: {
                errMgs = "User cancel FOTA";
                break;
            }
            case DEVICE_CANCELLED: {
                errMgs = "Device cancel FOTA";
                break;
            }
            case ABNORMALLY_DISCONNECTED: {
                errMgs = "Abnormally disconnected";
                break;
            }
            // The three variants from here add the device's stated reason to the plain
            // DEVICE_CANCELLED wording.
            case DEVICE_CANCELLED_PARTNER_LOSS: {
                errMgs = "Device cancel FOTA because partner loss";
                break;
            }
            case DEVICE_CANCELLED_FOTA_FAIL: {
                errMgs = "Device cancel FOTA because FOTA is fail";
                break;
            }
            case DEVICE_CANCELLED_FOTA_TIMEOUT: {
                errMgs = "Device cancel FOTA because FOTA is timeout";
                break;
            }
            case CONNECTION_ERROR: {
                errMgs = "Failed to connect device";
                break;
            }
            case ERROR_SHA256: {
                errMgs = "SHA256 values are different";
                break;
            }
            case PARTNER_NOT_FOUND: {
                errMgs = "Partner not found";
                break;
            }
            case FILESYSTEM_SIZE_FAIL: {
                // Describes a filesystem image larger than its target partition.
                errMgs = "Filesystem size are larger than partition";
                break;
            }
        }
        // Each case ends in break, so exactly one message, or the default, is returned.
        return errMgs;
    }
}
