package com.mitenia.main.bluetooth.stateEnum;

/**
 * 蓝牙连接状态, 由 BluetoothConnector 与 BluetoothStreamManager 发给状态 Handler
 */
public enum BluetoothStateEnum {
    BLUETOOTH_GET_SOCKET_FAIL,//根据uuid获取socket失败
    BLUETOOTH_CONNECTING,//连接中
    BLUETOOTH_SOCKET_CONNECT_FAIL,//连接失败
    BLUETOOTH_SOCKET_CLOSE_FAIL,//关闭socket失败
    BLUETOOTH_GET_STREAM_FAIL,//获取输入输出流失败
    BLUETOOTH_CONNECTED,//已连接
    BLUETOOTH_CONNECTION_DISCONNECTED//连接断开
}
