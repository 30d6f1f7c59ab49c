/*
 * Owns one SPP client and sends outgoing command bytes to it one packet at a time. RequestManager
 * encodes each request and hands the bytes to enqueue. The first packet goes out at once, and
 * every send posts a 25 ms task on a private HandlerThread that takes the next packet, so queued
 * packets are spaced by that delay. Received bytes go back to RequestManager.handleData.
 * Connection changes reach connectListener as codes 0 to 3 on the main thread. The constructor
 * registers an adapter-state receiver, which release unregisters.
 */
package com.mitenia.utils.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;

import com.galvozo.utils.ThreadUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.bluetooth.command.BaseCommand;
import com.mitenia.utils.bluetooth2.ConnectStateListener;
import com.mitenia.utils.bluetooth2.ConnectionListener2;
import com.mitenia.utils.bluetooth2.ResponseCallback2;

import dagger.hilt.android.qualifiers.ApplicationContext;

import com.mitenia.utils.DebugLog;

import java.util.Deque;
import java.util.concurrent.LinkedBlockingDeque;

public class SdpScannerRepository {
    private static final String TAG = "ScannerSDPRepository";
    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private SppBluetoothClient connection;
    private final RequestManager packetHandler;
    /**
     * Created on first use by getSendHandler; every delayed send runs on its thread.
     */
    private Handler sendHandler;
    /**
     * Cleared on each connect attempt, on disconnect and when the adapter turns off; otherwise it
     * changes only through setIsConnect.
     */
    private boolean connected = false;
    // 待发送队列（使用双端队列，支持快速添加/移除）
    private final Deque<byte[]> pendingQueue
            = new LinkedBlockingDeque<>();
    // 延迟发送任务（到时发送队列中的下一个数据包）
    private Runnable timeoutTask;
    /**
     * Gets code 0 when connectDevice starts, 3 while connecting, 1 once connected and 2 after a
     * reset. The one-argument constructor does not set it, so setBluetoothConnectListener must be
     * called before connectBluetooth.
     */
    private ConnectStateListener connectListener;

    public SdpScannerRepository(@NonNull @ApplicationContext Context context, ConnectStateListener connectListener) {
        this.context = context;
        this.connectListener = connectListener;

        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.packetHandler = new RequestManager();
        registerStateReceiver();
        // Must run after packetHandler is assigned, because it installs the listener that sends
        // every encoded request into enqueue.
        bindPacketListener();
    }

    public SdpScannerRepository(@NonNull @ApplicationContext Context context) {
        this.context = context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.packetHandler = new RequestManager();
        registerStateReceiver();
        bindPacketListener();
    }

    private boolean hasScanPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Marks the link down and reports code 2 on the main thread. Used both for client disconnects
     * and for adapter shutdown.
     */
    private void resetConnection() {
        connected = false;
        ThreadUtils.postOnMainThread(() -> notifyConnecting());
    }

    /**
     * The second check, made under the lock, stops two callers from each starting a HandlerThread.
     */
    private Handler getSendHandler() {
        if (sendHandler == null) {
            synchronized (this) {
                if (sendHandler == null) {
                    HandlerThread thread = new HandlerThread("DelaySendThread");
                    thread.start();
                    sendHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sendHandler;
    }

    /**
     * Runs on the main thread. It stops discovery, reports code 0, stops any earlier client and
     * then starts a new one, so this repository holds one link at a time.
     */
    private void connectDevice(ConnectTarget device) {
        connected = false;
        stopScan();
        LogUtils.debugWithType(TAG, "mBondedDevices---> 111address= " + device.getDevice().getAddress(), Log.VERBOSE);
        connectListener.connectState(0);
        if (connection != null) connection.stop();
        connection = new SppBluetoothClient(device, new ConnectionListener2() {
            private void notifyConnectingState() {
                connectListener.connectState(3);
            }

            private void notifyConnectedState() {
                connectListener.connectState(1);
            }

            @Override
            public void connecting() {
                ThreadUtils.postOnMainThread(() -> notifyConnectingState());
            }

            @Override
            public void onConnected(BluetoothDevice device) {
                Log.e(TAG, "onConnected: BLUETOOTH_CONNECTED_SUCCESS");
                ThreadUtils.postOnMainThread(() -> notifyConnectedState());
                stopScan();
            }

            @Override
            public void onDisconnected() {
                resetConnection();
            }

            @Override
            public void readData(byte[] data) {
                packetHandler.handleData(data);
            }
        });
        connection.connect();
    }

    private void notifyConnecting() {
        connectListener.connectState(2);
    }

    public void connectBluetooth(ConnectTarget device) {
        ThreadUtils.postOnMainThread(() -> connectDevice(device));
    }

    public boolean getIsConnect() {
        return connected;
    }

    public void setIsConnect(boolean isConnect) {
        connected = isConnect;
    }


    /**
     * Cancels any pending delayed send and clears the queue before stopping the client, so nothing
     * more goes out. It also unregisters the receiver, so it must be called only once.
     */
    public void release() {
        DebugLog.v("release");
        if (timeoutTask != null) {
            getSendHandler().removeCallbacks(timeoutTask);
        }
        pendingQueue.clear();
        if (connection != null) connection.stop();
        unregisterStateReceiver();
    }

    /**
     * Does nothing when there is no adapter, when BLUETOOTH_SCAN is not granted, or when no
     * discovery is running.
     */
    public void stopScan() {
        if (bluetoothAdapter != null && hasScanPermission() && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    //发送
    public void send(@NonNull byte[] data) {
        // scheduleTimeout runs even when there is no client, so the queue keeps draining every 25
        // ms and packets are discarded while disconnected.
        if (connection != null)
            connection.sendRequest(data);
        scheduleTimeout();
    }

    /**
     * The bytes are not written here. RequestManager returns them through the bindPacketListener
     * listener, and they enter the paced queue.
     */
    public void sendRequest(BaseCommand request, ResponseCallback2 responseCallback2) {
        packetHandler.sendRequest(request, responseCallback2);
    }

    /**
     * 延迟任务到时，发送队列中的下一个数据包
     */
    private void onSendTimeout() {
        // Clearing the task first means a later enqueue sends at once if this poll finds the queue
        // empty.
        timeoutTask = null;
        sendNext();
    }

    /**
     * Example: three packets arrive together. The first is sent at once and schedules the 25 ms
     * task; the second leaves at about 25 ms and the third at about 50 ms.
     */
    private void enqueue(byte[] data) {
        pendingQueue.add(data); // 尾部添加
        if (timeoutTask == null) {
            sendNext(); // 立即触发当前头部数据的发送
        }
    }

    private void sendNext() {
        // On an empty queue pollFirst returns null, so nothing is sent, no new task is posted and
        // the chain stops until the next enqueue.
        byte[] nextData = pendingQueue.pollFirst(); // 移除并获取头部数据
        if (nextData != null) {
            send(nextData);
        }
    }

    /**
     * 每次发送数据包后，设置一个 25 毫秒的延迟任务，到时发送队列中的下一个数据包；
     * 已有尚未执行的延迟任务时不重复设置。
     */
    private void scheduleTimeout() {
        // A non-null task that the handler no longer holds has already run, so a fresh one is
        // posted; a task still waiting is left alone.
        if (timeoutTask == null
                || !HandlerCompat.hasCallbacks(getSendHandler(), timeoutTask)) {
            timeoutTask = () -> onSendTimeout();
            getSendHandler().postDelayed(timeoutTask, 25);
        }
    }


    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateReceiver, filter);
    }

    private void bindPacketListener() {
        if (packetHandler != null) {
            packetHandler.setSendRequestListener(data -> enqueue(data));
        }
    }

    private void unregisterStateReceiver() {
        context.unregisterReceiver(stateReceiver);
    }

    public void setBluetoothConnectListener(ConnectStateListener connectListener) {
        this.connectListener = connectListener;
    }

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);

            // Acts only on the move from an on-side state to turning off or off. A turning-off
            // broadcast followed by an off broadcast therefore causes one reset, not two.
            if ((currentState == BluetoothAdapter.STATE_OFF
                    || currentState == BluetoothAdapter.STATE_TURNING_OFF)
                    && previousState != BluetoothAdapter.STATE_TURNING_OFF
                    && previousState != BluetoothAdapter.STATE_OFF) {
                stopScan();
                resetConnection();
            }
        }
    };

}
