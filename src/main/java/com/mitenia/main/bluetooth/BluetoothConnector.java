/*
 * Opens an RFCOMM Bluetooth connection through a single shared instance and hands the connected
 * socket to BluetoothStreamManager. createRfcommSocketToServiceRecord closes any earlier socket,
 * builds a new one for the given UUID and starts a thread running mRun. mRun blocks in connect
 * and, on success, passes the socket, handler and type on. Progress and failures reach the
 * caller's Handler as MSG_STATE messages carrying a BluetoothStateEnum value.
 */
package com.mitenia.main.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.mitenia.main.bluetooth.stateEnum.BluetoothStateEnum;

import java.io.IOException;
import java.util.UUID;

/**
 * 蓝牙连接器，负责连接指定的设备，并获取设备流
 */
public class BluetoothConnector {

    private static final String TAG = "BluetoothConnect";

    public final static BluetoothConnector INSTANCE = new BluetoothConnector();
    public static final int MSG_STATE = 0;

    private BluetoothConnector() {
    }

    public static BluetoothConnector getInstance() {
        return INSTANCE;
    }

    public static boolean connected;

    public BluetoothDevice device;

    Handler stateHandler;

    private BluetoothSocket socket;

    private Thread thread;

    private int earType;

    public void cancel() {
        Log.d(TAG, "cancel: ");
        try {
            if (null != socket) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            stateHandler.obtainMessage(MSG_STATE, BluetoothStateEnum.BLUETOOTH_SOCKET_CLOSE_FAIL).sendToTarget();
        }
    }

    public void createRfcommSocketToServiceRecord(BluetoothDevice device, Handler stateHandler, UUID UUID,int type) {
        // Stored before cancel runs, because cancel reports close failures through this handler.
        this.stateHandler = stateHandler;
        this.earType = type;
        // Cleared here; BluetoothStreamManager sets it true once the socket's streams are open.
        connected = false;
        this.device = device;
        cancel();
        try {
            Log.d(TAG, "ConnectThread: " + UUID);
            //通过BluetoothDevice获取BluetoothSocket对象
            socket = device.createRfcommSocketToServiceRecord(UUID);
        } catch (SecurityException | IOException e) {
            // Nulled so a later cancel skips the socket that could not be created; no connect
            // thread starts on this path.
            socket = null;
            e.printStackTrace();
            stateHandler.obtainMessage(MSG_STATE, BluetoothStateEnum.BLUETOOTH_GET_SOCKET_FAIL).sendToTarget();
            return;
        }
        stateHandler.obtainMessage(MSG_STATE, BluetoothStateEnum.BLUETOOTH_CONNECTING).sendToTarget();
        //连接设备，并获取流
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mRun();
            }
        });
        thread.start();
    }

    /**
     * Runs on the thread started above because connect blocks; on failure the socket is closed so
     * nothing stays half open.
     */
    public void mRun() {
        try {
            //阻塞式，连接失败会抛出异常
            socket.connect();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            connected = false;
            stateHandler.obtainMessage(MSG_STATE, BluetoothStateEnum.BLUETOOTH_SOCKET_CONNECT_FAIL).sendToTarget();
            try {
                socket.close();
            } catch (IOException e2) {
                e2.printStackTrace();
                stateHandler.obtainMessage(MSG_STATE, BluetoothStateEnum.BLUETOOTH_SOCKET_CLOSE_FAIL).sendToTarget();
            }
            return;
        }
        BluetoothStreamManager.getInstance().connectStream(stateHandler, socket,earType);
    }
}
