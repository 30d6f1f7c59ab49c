/*
 * Keeps one RFCOMM socket to a BluetoothDevice for the UUID given at construction, and reports to
 * a Handler. connect starts a ConnectThread that blocks on the socket. On success it calls
 * connected, which starts a ConnectedThread that reads in a loop while state is 2 and posts each
 * chunk as message 2; write posts the sent bytes as message 3. The state field is changed from
 * several threads, and notifyState posts message 1 only when the state differs from lastState.
 * stop and every failure path return the state to 0.
 */
package com.mitenia.utils.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.utils.HexUtil;
import com.mitenia.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * 状态：0 未连接，1 连接中，2 已连接<br>
 * Handler消息：1 状态变化，2 读取数据，3 写入数据
 */
public class BluetoothSppConnection {

    // 日志标签
    private static final String TAG = BluetoothSppConnection.class.getSimpleName();
    // 连接线程
    private ConnectThread connectThread;
    // 已连接线程
    private ConnectedThread connectedThread;

    // 设备状态
    private int state;
    // 上一次的状态
    private int lastState;

    /**
     * Allocated by the reader thread and reused for every read; each chunk is copied before
     * posting, so reuse never changes data already sent.
     */
    private byte[] readBuffer;
    private final Handler handler;
    private UUID uuid;

    /**
     * 构造函数，传入一个Handler对象
     *
     * @param handler Handler对象
     */
    public BluetoothSppConnection(Handler handler, UUID uuid) {
        // Both state and lastState start at 0, so nothing is posted until the state changes.
        this.uuid = uuid;
        state = 0;
        lastState = 0;
        this.handler = handler;
    }

    /**
     * 重置连接状态并通知状态的变化。
     * 该方法会先将状态设置为未连接，然后调用 notifyState 方法来通知状态的变化。
     */
    private void resetState() {
        this.state = 0;
        this.notifyState();
    }

    /**
     * 处理连接失败的情况
     *
     * @param reason 失败的标签
     */
    private void connectionFailed(String reason) {
        // Posts a message only if the state was not already 0 as last reported.
        Log.e(TAG, "connectionFailed: connectionFailed=" + reason);
        this.state = 0;
        this.notifyState();
    }

    /**
     * 通知状态变更，将当前状态发送给handler处理<br>
     * 同步方法：线程安全，确保当前状态是更新过的。<br>
     * 如果新状态与上一次的状态一致，不应多次更新。
     */
    private synchronized void notifyState() {
        // 获取当前的状态并赋值给state
        int currentStage = this.getState();
        this.state = currentStage;
        // 如果当前的状态与上一次状态不一致，则进行状态更新
        if (currentStage != this.lastState) {
            // lastState is updated inside the synchronized method before posting, so a second call
            // with the same state posts nothing. For example, going from 0 to 1 posts (1, 1), and
            // setting 1 again is silent.
            this.lastState = currentStage;
            Log.e(TAG, "notifyState: " + this.lastState + ", mState= " + this.state);
            // 发送状态更新消息给handler
            this.handler.obtainMessage(1, this.lastState, -1).sendToTarget();
        }

    }


    /**
     * The ConnectThread constructor already sets state 1 and notifies, so this call normally posts
     * nothing new.
     */
    public synchronized void connect(BluetoothDevice device) {

        // 创建连接线程，并启动连接
        connectThread = new ConnectThread(device);
        connectThread.start();

        notifyState();

    }

    /**
     * Runs from ConnectThread.run after the socket connects. That thread nulls connectThread
     * first, so the cancel below does not close the socket that has just connected.
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {

        // 取消连接线程
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        // 取消 连接线程
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        // 启动连接线程
        connectedThread = new ConnectedThread(socket);
        // The new ConnectedThread's constructor has already set state 2, so the notifyState below
        // normally adds no message.
        connectedThread.start();

        notifyState();
    }

    /**
     * 获取最后一次保存的状态
     *
     * @return 状态
     */
    public synchronized int getState() {
        return state;
    }


    /**
     * Closing the sockets unblocks a pending read. Because connectedThread is already null by
     * then, the reader exits without calling connectionFailed.
     */
    public synchronized void stop() {

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        state = 0;

        notifyState();
    }

    /**
     * The state and thread are read under the lock, but the write happens outside it, so a slow
     * write does not block state changes. Data is dropped unless the state is 2.
     */
    public void write(byte[] bytes) {
        ConnectedThread r;

        synchronized (this) {

            if (state != 2) {
                return;
            }

            r = connectedThread;
        }
        r.write(bytes);
    }

    /**
     * 连接线程

     * 用来连接一个设备，也就是建立通信链路
     * 首先连接成功后就会关闭掉这个线程，因为通信的链路已经建立了
     */
    @SuppressLint("MissingPermission")
    private class ConnectThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;

        /**
         * Runs on the caller's thread inside the synchronized connect. If socket creation throws,
         * socket stays null, and run's connect then throws into the catch, which ends in
         * connectionFailed.
         */
        public ConnectThread(BluetoothDevice device) {

            this.device = device;
            BluetoothSocket tmp = null;
            try {
                tmp = device.createRfcommSocketToServiceRecord(
                        uuid);

            } catch (IOException e) {
                connectionFailed("mmSocket");
                LogUtils.debugWithType(TAG, "43耳机socket创建失败:" + e,3);
            }
            socket = tmp;
            state = 1;
            notifyState();
        }


        @Override
        public void run() {

            Log.i(TAG, "BEGIN mConnectThread");

            try {
                // Blocks until the link is up or fails.
                socket.connect();
            } catch (Exception e) {
                LogUtils.debugWithType(TAG, "43耳机socket连接失败:" + e,3);
                e.printStackTrace();
                try {
                    socket.close();
                } catch (Exception e1) {
                    connectionFailed("ConnectThread= close");
                    LogUtils.debugWithType(TAG, "43耳机socket连接失败时无法关闭socket:" + e,3);
                }

                connectionFailed("ConnectThread= connect");
                return;
            }

            // Cleared under the lock before calling connected, so that method will not cancel and
            // close this socket.
            synchronized (BluetoothSppConnection.this) {
                connectThread = null;
            }

            connected(socket, device);
        }


        public void cancel() {

            try {
                socket.close();
            } catch (IOException e) {
                LogUtils.debugWithType(TAG, "43耳机socket关闭失败:" + e,3);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        /**
         * Built inside connected while the lock is held; setting state 2 here is what posts the
         * connected message.
         */
        public ConnectedThread(BluetoothSocket socket) {

            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (Exception e) {
                LogUtils.debugWithType(TAG, "43耳机socket无法创建stream:" + e,3);
                connectionFailed("ConnectedThread =Stream");
            }
            inputStream = tmpIn;
            outputStream = tmpOut;


            state = 2;
            notifyState();
        }


        @Override
        public void run() {
            Log.i(TAG, "BEGIN mConnectedThread-->");

            readBuffer = new byte[1024];

            // Ends once the state leaves 2 or a read fails.
            while (state == 2) {
                try {

                    // 从输入流中读取字节数据，并返回读取到的字节数
                    int bytes = inputStream.read(readBuffer);
                    // At end of stream, read returns -1, so copyOf throws, and the catch below
                    // treats it as a disconnect.
                    byte[] data = Arrays.copyOf(readBuffer, bytes);
                    LogUtils.debugWithType(TAG, "read: " + HexUtil.formatHexString(data, true) + ", data= " + data.toString() + ", " + data,3);
                    handler.obtainMessage(2, data).sendToTarget();
                } catch (Exception e) {
                    LogUtils.debugWithType(TAG, "43耳机断开:" + e,3);
                    synchronized (BluetoothSppConnection.this) {
                        // Only the current reader reports failure; a reader that stop cancelled or
                        // connected replaced stays silent.
                        if (connectedThread == this) {
                            connectionFailed("ConnectedThread = Read");
                        }
                    }
                    break;
                }
            }

        }


        /**
         * Runs on the caller's thread, and posts the bytes as message 3 only after the write
         * succeeds; an IOException sets the state to 0.
         */
        public void write(byte[] bytes) {
            try {
                outputStream.write(bytes);

                LogUtils.debugWithType(TAG, "write: " + HexUtil.formatHexString(bytes, true) + ", data= " + bytes.toString() + ", " + bytes,3);
                handler.obtainMessage(3, -1, -1, bytes).sendToTarget();
            } catch (IOException e) {
                LogUtils.debugWithType(TAG, "43耳机写入异常:" + e,3);
                connectionFailed("ConnectedThread = write");
            }
        }


        /**
         * Closing the socket also makes a blocked read throw, which ends run.
         */
        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtils.debugWithType(TAG, "43耳机socket关闭失败:" + e,3);
            }
        }
    }
}
