package com.lorvevel.sdk.api.utils;

import com.lorvevel.sdk.LorvevelConnector;

/**
 * Names of the connection status codes LorvevelConnector reports.
 */
public class ConnectionStatus {

    public static String getDescription(int status) {
        switch (status) {
            case LorvevelConnector.STATUS_IDLE:
                return "STATUS_IDLE";
            case LorvevelConnector.STATUS_WAITING_CONNECTABLE:
                return "STATUS_WAITING_CONNECTABLE";
            case LorvevelConnector.STATUS_CONNECTING:
                return "STATUS_CONNECTING";
            case LorvevelConnector.STATUS_CONNECTED:
                return "STATUS_CONNECTED";
            case LorvevelConnector.STATUS_DISCONNECTING:
                return "STATUS_DISCONNECTING";
            case LorvevelConnector.STATUS_DISCONNECTED:
                return "STATUS_DISCONNECTED";
            case LorvevelConnector.STATUS_ERROR:
                return "STATUS_ERROR";
            case LorvevelConnector.STATUS_SETTINGS_FAILED:
                return "STATUS_SETTINGS_FAILED";
            case LorvevelConnector.STATUS_ROLE_CHECK_FAILED:
                return "STATUS_ROLE_CHECK_FAILED";
            default:
                return "UNKNOWN";
        }
    }
}
