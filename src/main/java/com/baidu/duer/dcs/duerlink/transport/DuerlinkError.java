package com.baidu.duer.dcs.duerlink.transport;

/**
 * 配网错误
 */
public enum DuerlinkError {
    UNEXPECTED_REQ,
    UNSUPPORT_BLE,
    AP_OPEN_FAILURE,
    SOCKET_BIND_ADDRESS_FAILURE,
    WIFI_CONFIG_FAILURE
}
