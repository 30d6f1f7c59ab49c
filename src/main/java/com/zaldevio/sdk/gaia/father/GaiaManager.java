/*
 * Wraps a Bluetooth SPP GaiaConnection behind instance methods that forward connecting, handler
 * registration, data and file sending, pairing and upgrade calls to it. The connection sits in a
 * static field, so every GaiaManager instance shares one object, and each constructor call
 * replaces it with a fresh one. Most methods pass straight through. connect, disconnect and
 * upgrade catch their exceptions and log them instead of rethrowing. sendPair and the sendData
 * overloads declare IOException to their callers.
 */
package com.zaldevio.sdk.gaia.father;

import android.os.Handler;
import android.util.Log;

import com.zaldevio.sdk.utils.LogUtil;

import java.io.File;
import java.io.IOException;

public class GaiaManager {

    /**
     * This class assigns the field only in the constructor, so it stays null until a GaiaManager
     * is first constructed.
     */
    public static GaiaConnection connection;

    /**
     * Protected, so instances come from this package or subclasses; each call overwrites the
     * shared connection for all existing instances.
     */
    protected GaiaManager() {
        connection = new GaiaConnection(
                GaiaConnection.ConnectionType.BT_SPP);
    }

    public void registerHandler(Handler handler) {
        LogUtil.i("GAIA----切换处理类");
        connection.registerHandler(handler);
    }

    public void unregisterHandler(Handler handler) {
        connection.unregisterHandler(handler);
    }

    /**
     * 连接状态与命令回复的处理类
     */
    public void setConnectionEventHandler(Handler handler) {
        // Registers the handler the same way setUpgradeEventHandler does; the two differ only in
        // name.
        registerHandler(handler);
    }

    /**
     * 文件升级进度的处理类
     */
    public void setUpgradeEventHandler(Handler handler) {
        registerHandler(handler);
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first, for logging; {0x0A, (byte)
     * 0xFF} gives "0AFF", and a null array gives null.
     */
    private static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[data.length * 2];
        for (int j = 0; j < data.length; j++) {
            // Masking drops sign extension, so byte -1 becomes 255 and both table indexes stay
            // within 0..15.
            int v = data[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public void connect(String address) {
        try {
            LogUtil.d("BLUE---CONN:GAIA开始连接：" + address);
            connection.connect(address);
        } catch (Exception e) {
            LogUtil.i("BLUE---CONN:GAIA连接蓝牙耳机错误..."
                    + e.getStackTrace());
        }
    }

    public void disconnect() {
        try {
            connection.disconnect();
            LogUtil.i("BLUE---CONN:GAIA断开蓝牙连接");
        } catch (IOException e) {
            LogUtil.i("BLUE---CONN:GAIA断开蓝牙连接错误...", e);
        }

    }

    public void sendPair(int tagID,int vendorID) throws IOException {
        connection.sendPair( tagID,vendorID);
    }

    public void sendFile(File file) {
        connection.sendFile(file);
    }

    public void sendRaw(byte[] msg) {
        connection.sendRaw(msg);
        // The hex dump is logged for every raw message; only the remeberCommand record depends on
        // LogUtil.isLog.
        Log.d("TAG", "sendRaw: " + toHex(msg));
        if (LogUtil.isLog) {
            LogUtil.remeberCommand(msg);
        }
    }

    public void sendBytes(byte[] data, int id) {
        connection.sendBytes(data, id);
    }

    // The flag is not used.
    public void sendBytesWithFlag(byte[] data, int id, boolean encrypted) {
        connection.sendBytesDirect(data, id);
    }

    /**
     * 发送命令帧
     */
    public void sendData(byte[] data) throws IOException {
        sendRaw(data);
    }

    public void sendData(byte[] data, int length) throws IOException {
        // The second argument, named length here, is passed on as the id argument of sendBytes.
        sendBytes(data, length);
    }

    public void sendData(byte[] data, int length, boolean encrypted) throws IOException {
        sendBytesWithFlag(data, length, encrypted);
    }

    public void upgrade(GaiaPacket packet, Gaia.DfuListener listener, int... params) {
        try {
            // The varargs params reach connection.upgrade unchanged; an IOException is logged
            // under the DFU tag and is not passed to the listener by this method.
            connection.upgrade(packet, listener, params);
        } catch (IOException e) {
            LogUtil.e("DFU", e);
        }
    }
}
