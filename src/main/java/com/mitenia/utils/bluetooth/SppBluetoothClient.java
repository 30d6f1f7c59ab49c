/*
 * Wraps a BluetoothSppConnection for one ConnectTarget and turns its Handler messages into
 * ConnectionListener2 calls, all handled on an "SPP_THREAD" HandlerThread. connect creates that
 * thread and then the connection, and stop shuts down the connection before the thread. State
 * messages map 2, 1 and 0 to onConnected, connecting and onDisconnected; read messages pass raw
 * bytes to readData.
 */
package com.mitenia.utils.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.mitenia.utils.bluetooth2.ConnectionListener2;

public class SppBluetoothClient {

    //SPP_THREAD线程的handler
    private Handler handler;


    private BluetoothSppConnection bluetoothConnection;

    private ConnectTarget device;
    private ConnectionListener2 callback;




    /**
     * Nothing starts until connect is called.
     */
    public SppBluetoothClient(ConnectTarget device, ConnectionListener2 callback) {
        this.device = device;
        this.callback = callback;
    }

    private final Handler.Callback messageCallback = this::handleMessage;

    private void handleReadData(final byte[] data) {
        // Unlike the state cases, this calls the listener without a null check.
        callback.readData(data);
    }

    /**
     * Always returns true. Message kinds it does not list, such as 3 for written data, are logged
     * and ignored.
     */
    private boolean handleMessage(Message msg) {
        Log.d("ConnectBluetooth", "what = " + msg.what + ", msg = " + msg.arg1);
        switch (msg.what) {
            case 1://状态变化

                switch (msg.arg1) {
                    case 2:
                        //设备已连接

                        Log.e("TAG", "STATE_CONNECTED");

                        if (callback != null) {
                            callback.onConnected(device.getDevice());
                        }
                        break;

                    case 1:
                        //设备连接中

                        if (callback != null) {
                            callback.connecting();
                        }
                        break;

                    case 0:
                        //设备未连接

                        if (callback != null) {
                            callback.onDisconnected();
                        }
                        break;

                }
                break;
            case 2://读取数据
                final byte[] data = (byte[]) msg.obj;
                Log.d("SDPBluetoothCode.MESSAGE_READ", "READ: " + formatHexString(data, true));

                handleReadData(data);
                break;
        }
        return true;
    }

    private void initHandlerThread() {

        HandlerThread mHandlerThread = new HandlerThread("SPP_THREAD");
        mHandlerThread.start();

        handler = new Handler(mHandlerThread.getLooper(), messageCallback);
    }

    /**
     * Writes two lowercase hex digits per byte, so {0x0A, 0xFF} with spaces gives "0a ff", with
     * the trailing space trimmed. Null or empty input returns null.
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data != null && data.length >= 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                int v = data[i] & 255;
                String hv = Integer.toHexString(v);
                if (hv.length() == 1) {
                    hv = "0" + hv;
                }
                sb.append(hv);
                if (addSpace) {
                    sb.append(" ");
                }
            }
            return sb.toString().trim();
        } else {
            return null;
        }
    }
    /**
     * The handler must exist before the connection is built, because the connection posts every
     * state change and read to it.
     */
    public void connect() {
        if(device == null){
            return;
        }
        initHandlerThread();

        bluetoothConnection = new BluetoothSppConnection(handler, device.getUuid());
        bluetoothConnection.connect(device.getDevice());
    }

    public void sendRequest(byte[] data) {

        if (bluetoothConnection != null) {
            bluetoothConnection.write(data);
        }
    }

    /**
     * The connection is stopped first, so its final state message is queued; quitSafely then lets
     * messages that are already due run before the looper ends.
     */
    public void stop() {


        if (bluetoothConnection != null) {

            bluetoothConnection.stop();
            bluetoothConnection = null;
        }

        if (handler != null) {
            handler.getLooper().quitSafely();
            handler = null;
        }

    }
}
