/*
 * Manages one Bluetooth SPP (RFCOMM) link. It works either as a client connecting to the device in
 * its SppLinkParam or as a server accepting one incoming socket, and reports changes through an
 * SppListenerRegistry. On the client path, open() must come before init(): open connects the
 * socket, and init takes its streams and starts the ConnectedThread that reads bytes and passes
 * them on. A reconnect helper polls on a timer for the device's A2DP connection, then tells
 * listeners when to reconnect and counts failed attempts against a limit. The connect, disconnect,
 * init, write and timer methods take the private lock object before touching that state.
 */
package com.lorvevel.liblinker.physical.spp;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lorvevel.liblogger.LorvevelLoggerMgr;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.libutils.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SppTransport extends AbstractPhysical {

    private static final String LOG_TAG = "LorvevelSPP";
    /**
     * Used to register and unregister the A2DP broadcast receiver and to request the A2DP profile
     * proxy.
     */
    Context context;

    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothSocket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;

    /**
     * Set by open(). init(), the A2DP service listener and the probe task dereference it, so
     * open() must run before them; the broadcast receiver skips events while it is null.
     */
    SppLinkParam deviceInfo;

    /**
     * Connect, init, disconnect and ready-to-reconnect callbacks, and the A2DP state probe, are
     * posted to the main thread through this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Object lock = new Object();
    /**
     * Defaults: the check timer fires every 6000 ms and gives up after 40 counted attempts.
     * Ready-to-reconnect is announced 2000 ms after A2DP connects. setReconnectParam replaces all
     * three values.
     */
    private int reconnectPeriodMs = 6000;
    private int maxLoopCount = 40;
    private int reconnectDelayMs = 2000;
    /**
     * Counts probe ticks and reconnects that did not hold. It is shared by startCheckConnectable,
     * CheckConnectableTask and StableConnectionTask, and reset to zero on timeout or once a
     * connection outlasts the stable window.
     */
    private int connectionErrorCount = 0;
    private Timer checkConnectableTimer;
    private TimerTask checkConnectableTask;
    /**
     * stableTimer is non-null from the start of the stable window until it expires or is stopped.
     * startCheckConnectable tests it to decide whether the last reconnect held.
     */
    private Timer stableTimer;
    private TimerTask stableTask;
    private SppListenerRegistry listenerRegistry = new SppListenerRegistry();

    /**
     * Registers the A2DP state receiver immediately; destroy() unregisters it. A failed
     * registration is only logged.
     */
    public SppTransport(Context context) {
        super();

        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            context.registerReceiver(a2dpStateReceiver, intentFilter);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * These fields are static, so every SppTransport instance shares the same A2DP proxy and
     * service listener.
     */
    static BluetoothA2dp a2dpProfile;
    static A2dpServiceListener a2dpListener;
    /**
     * Written from several threads and read by isOpened() without the lock; volatile makes each
     * write visible to that read.
     */
    volatile boolean connected;
    /**
     * Reacts only to A2DP connection-state broadcasts for the device in deviceInfo, comparing
     * addresses case-insensitively. A CONNECTED state goes to doPostA2dpConnectedAction, which
     * ignores it unless the reconnect check is running.
     */
    public BroadcastReceiver a2dpStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                // A missing state extra defaults to DISCONNECTED, which matches neither branch
                // below.
                int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", BluetoothProfile.STATE_DISCONNECTED);
                logger.d(LOG_TAG, "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                logger.d(LOG_TAG, "variable = state: " + state);
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (bluetoothDevice != null && deviceInfo != null) {
                    logger.d(LOG_TAG, "variable = BDA: " + bluetoothDevice.getAddress());
                    if (!bluetoothDevice.getAddress().equalsIgnoreCase(deviceInfo.getLinkAddress())) {
                        return;
                    }
                    if (state == BluetoothProfile.STATE_CONNECTING) {
                        logger.d(LOG_TAG, "state = BluetoothA2dp STATE_CONNECTING");
                    } else if (state == BluetoothProfile.STATE_CONNECTED) {
                        logger.d(LOG_TAG, "state = BluetoothA2dp STATE_CONNECTED");
                        doPostA2dpConnectedAction();
                    }
                }
            }
        }
    };

    /**
     * Queries the device's A2DP state on the main thread, then closes the profile proxy and clears
     * a2dpProfile, so the next probe tick requests a fresh proxy. If a2dpProfile is null when this
     * runs, the call throws and the exception is only logged.
     */
    private void checkA2dpState2(final String address) {
        logger.d(LOG_TAG, "function = checkA2dpState(" + address + ")");
        handler.post((Runnable) new Runnable() {

            public void run() {
                try {
                    int state;
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
                    if ((state = a2dpProfile.getConnectionState(bluetoothDevice)) == BluetoothProfile.STATE_CONNECTED) {
                        logger.d(SppTransport.LOG_TAG, "state = A2DP profile of " + address + ": CONNECTED");
                        doPostA2dpConnectedAction();
                    } else {
                        logger.d(SppTransport.LOG_TAG, "state = A2DP profile of " + address + ": " + state);
                    }
                    // This pause blocks the main thread for 100 ms before the proxy is released.
                    Thread.sleep(100L);
                    logger.d(SppTransport.LOG_TAG, "state = closeProfileProxy");
                    bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, (BluetoothProfile) a2dpProfile);
                    a2dpProfile = null;
                } catch (Exception ex) {
                    logger.e(ex);
                }
            }
        });
    }

    /**
     * Receives the A2DP proxy requested by CheckConnectableTask, stores it in the shared static
     * field and probes the configured device straight away.
     */
    class A2dpServiceListener implements BluetoothProfile.ServiceListener {
        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            logger.d(LOG_TAG, "function = onServiceConnected, variable = profile is " + profile);
            if (profile == BluetoothProfile.A2DP) {
                a2dpProfile = (BluetoothA2dp) proxy;
                checkA2dpState2(deviceInfo.getLinkAddress());
            }
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            logger.d(LOG_TAG, "function = onServiceDisconnected, variable = profile is " + profile);
            if (profile == BluetoothProfile.A2DP) {
                a2dpProfile = null;
            }
        }
    }

    /**
     * Returns null if the RFCOMM socket for the SPP UUID cannot be created. doConnect then fails
     * on the null socket and returns ERROR_CONNECTION_FAILED.
     */
    private BluetoothSocket createRfcommSocket(BluetoothDevice device) {
        logger.d(LOG_TAG, "function = createRfcomm: " + deviceInfo.getSppUUID().toString());
        try {
            return device.createRfcommSocketToServiceRecord(deviceInfo.getSppUUID());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Holds both this object's monitor and the lock while it flags the read thread to stop and
     * tears the link down. Closing the streams makes a blocked read throw; the read thread then
     * calls close() itself and exits.
     */
    @Override
    public final synchronized int close() {
        logger.d(LOG_TAG, "function = close()");
        synchronized (lock) {
            stopConnectedThread();
            return this.doDisconnect();
        }
    }

    /**
     * Tears down in a fixed order: unregister the receiver, release the shared A2DP proxy, drop
     * all listeners, then close. Because listeners are cleared first, the disconnect callback
     * posted by close reaches none of those registered before destroy().
     */
    @Override
    public final void destroy() {
        logger.d(LOG_TAG, "function = destroy()");
        try {
            context.unregisterReceiver(a2dpStateReceiver);
        } catch (Exception e) {
            logger.e(e);
        }
        if (bluetoothAdapter != null && a2dpProfile != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, (BluetoothProfile) a2dpProfile);
        }
        listenerRegistry.clearListener();
        this.close();
    }

    /**
     * Connects the socket and blocks until the link is up or fails. On success, connected becomes
     * true and onSppConnected is posted. Any failure, including a null socket from
     * createRfcommSocket, leaves connected false and returns ERROR_CONNECTION_FAILED.
     */
    private int doConnect(BluetoothDevice device) {
        logger.d(LOG_TAG, "function = doConnect, variable = " + device.getAddress());
        synchronized (lock) {
            try {
                socket = createRfcommSocket(device);

                socket.connect();

                connected = true;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listenerRegistry.onSppConnected();
                    }
                }, 1);
            } catch (IOException ex) {
                logger.e(ex);
                connected = false;

                return SppErrorCodes.ERROR_CONNECTION_FAILED;
            } catch (Exception ex) {
                logger.e(ex);
                connected = false;

                return SppErrorCodes.ERROR_CONNECTION_FAILED;
            }
            return SppErrorCodes.SUCCESS;
        }
    }

    /**
     * Closes the input stream, output stream and socket in that order. It then checks
     * isConnected() up to three times with a 500 ms sleep after each failed check, so it waits 1.5
     * s at most. SUCCESS and a posted onSppDisconnected happen only when a socket existed and
     * closed without throwing. With no socket, or when a close throws, it returns
     * ERROR_CONNECTION_FAILED and posts nothing. connected is cleared in every case.
     */
    private int doDisconnect() {
        logger.d(LOG_TAG, "function = doDisconnect()");
        synchronized (lock) {
            boolean isOk = false;
            try {
                logger.d(LOG_TAG, "state = Trying to disconnect: " + (deviceInfo != null ? deviceInfo.getLinkAddress() : null));
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
                if (socket != null) {
                    logger.d(LOG_TAG, "state = BluetoothSocket closing");
                    socket.close();
                    for (int i = 0; i < 3; ++i) {
                        if (!socket.isConnected()) {
                            logger.d(LOG_TAG, "state = BluetoothSocket closed");
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (Exception es) {
                            logger.e(es);
                        }
                    }
                    socket = null;
                    isOk = true;
                }
            } catch (Exception e) {
                // After a failed close, all references are dropped anyway so the next connect
                // starts from null fields.
                inputStream = null;
                outputStream = null;
                socket = null;
                logger.e(e);
            }
            connected = false;
            logger.d(LOG_TAG, "variable = isOk: " + isOk);
            if (isOk) {
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                    logger.e(e);
                }
                handler.post((Runnable) new Runnable() {
                    @Override
                    public void run() {
                        listenerRegistry.onSppDisconnected();
                    }
                });
            }
            return isOk ? SppErrorCodes.SUCCESS : SppErrorCodes.ERROR_CONNECTION_FAILED;
        }
    }

    /**
     * Second client step after open(). It returns ERROR_DEVICE_NOT_FOUND both when the address
     * yields no device and when the socket is not connected. Otherwise doInit takes the streams
     * and starts reading.
     */
    @Override
    public final int init() {
        BluetoothDevice selectDevice = bluetoothAdapter.getRemoteDevice(deviceInfo.getLinkAddress());
        if (selectDevice == null) {
            logger.e(LOG_TAG, "error = Device not found.");
            return SppErrorCodes.ERROR_DEVICE_NOT_FOUND;
        }

        if (!isOpened()) {
            logger.e(LOG_TAG, "error = device not connected.");
            return SppErrorCodes.ERROR_DEVICE_NOT_FOUND;
        }
        return doInit(selectDevice);
    }

    @Override
    public final boolean isOpened() {
        return connected;
    }

    /**
     * Needs the socket left by doConnect. It takes both streams, starts the read thread tagged
     * with the device address and posts onSppInitialized. A failure clears connected and returns
     * ERROR_CONNECTION_FAILED.
     */
    private int doInit(BluetoothDevice device) {
        logger.d(LOG_TAG, "function = doInit()");
        synchronized (lock) {
            try {
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                startConnectedThread(device.getAddress());
                handler.postDelayed(new Runnable() {

                    public void run() {
                        listenerRegistry.onSppInitialized();
                    }
                }, 1L);
            } catch (IOException ex) {
                logger.e(ex);
                connected = false;
                return SppErrorCodes.ERROR_CONNECTION_FAILED;
            } catch (Exception e) {
                logger.e(e);
                connected = false;
                return SppErrorCodes.ERROR_CONNECTION_FAILED;
            }
            return SppErrorCodes.SUCCESS;
        }
    }

    /**
     * Records the target and switches logging to a per-address logger. It checks that the adapter
     * exists, is enabled and returns a device for the address, then connects through doConnect.
     * Every precheck failure, including no device, returns ERROR_ADAPTER_UNAVAILABLE. Being
     * synchronized like close(), an open and a close never overlap.
     */
    @Override
    public final synchronized int open(LinkParam deviceInfo) {
        logger.d(LOG_TAG, "function = open: " + deviceInfo.getLinkAddress());
        logger = LorvevelLoggerMgr.getInstance().getLogger(deviceInfo.getLinkAddress());
        this.deviceInfo = (SppLinkParam) deviceInfo;
        {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (this.bluetoothAdapter == null || deviceInfo.getLinkAddress() == null) {

                logger.e(LOG_TAG, "error = BluetoothAdapter not initialized or invalid parameter.");
                return SppErrorCodes.ERROR_ADAPTER_UNAVAILABLE;
            }

            if (!this.bluetoothAdapter.isEnabled()) {

                logger.e(LOG_TAG, "error = mBluetoothAdapter is not enable.");
                return SppErrorCodes.ERROR_ADAPTER_UNAVAILABLE;
            }
            BluetoothDevice selectDevice = this.bluetoothAdapter.getRemoteDevice(deviceInfo.getLinkAddress());
            if (selectDevice == null) {
                logger.e(LOG_TAG, "error = Device not found.");
                return SppErrorCodes.ERROR_ADAPTER_UNAVAILABLE;
            }
            return doConnect(selectDevice);
        }
    }

    /**
     * Blocks on one read of at most 2000 bytes and copies exactly the bytes received into a new
     * array. For example, a 5-byte read yields a 5-byte array, which is passed to listeners on the
     * reading thread. A return of 0 or -1 passes nothing and does not end the read loop.
     */
    private void readData() throws IOException {
        // Read from the InputStream
        byte[] buffer = new byte[2000];
        int bytes = inputStream.read(buffer);
        if (bytes > 0) {

            byte[] readBuff = new byte[bytes];
            System.arraycopy(buffer, 0, readBuff, 0, bytes);
            logger.d(LOG_TAG, "recv = " + ByteUtils.byte2HexStr(readBuff));
            listenerRegistry.onSppDataReceived(readBuff);
        }
    }

    /**
     * Restarts a one-shot stable window on a daemon timer lasting twice the reconnect period
     * (12000 ms with the default 6000). If it expires before the next startCheckConnectable, the
     * error count resets.
     */
    final void startStableConnectionTimer() {
        logger.d(LOG_TAG, "function = startStableConnectionTimer");
        synchronized (lock) {
            this.stopStableConnectionTimer();
            this.stableTimer = new Timer(true);
            this.stableTask = new StableConnectionTask();
            this.stableTimer.schedule(this.stableTask, this.reconnectPeriodMs * 2L);
        }
    }

    final void stopStableConnectionTimer() {
        logger.d(LOG_TAG, "function = stopStableConnectionTimer");
        synchronized (lock) {
            if (this.stableTimer != null) {
                this.stableTimer.cancel();
                this.stableTimer = null;
            }
            if (this.stableTask != null) {
                this.stableTask.cancel();
                this.stableTask = null;
            }
        }
    }

    /**
     * Acts only while a check-connectable timer is running; otherwise an A2DP connection is
     * ignored. The delay is outside the lock and is posted to the main thread, so the caller does
     * not block.
     */
    final void doPostA2dpConnectedAction() {
        logger.d(LOG_TAG, "function = doPostActionOfA2dpConnected()");
        boolean hasCheckTimer = false;
        synchronized (lock) {
            if (this.checkConnectableTimer != null) {
                hasCheckTimer = true;
                this.stopCheckConnectable();
            }
        }
        // With the default 2000 ms delay, listeners hear ready-to-reconnect two seconds after A2DP
        // connects, and the 12000 ms stable window starts at that same moment.
        if (hasCheckTimer) {
            logger.d(LOG_TAG, "variable = DELAY_MS_TO_NOTIFY_CONNECTABLE: " + this.reconnectDelayMs);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listenerRegistry.onSppReadyToReconnect();
                    startStableConnectionTimer();
                }
            }, this.reconnectDelayMs);
        }
    }

    /**
     * Values are stored without checks and take effect the next time a timer is scheduled. A
     * period of zero or less makes Timer.schedule throw IllegalArgumentException in
     * startCheckConnectable.
     */
    @Override
    public final void setReconnectParam(int periodMS, int maxLoopCount, int reconnectDelayMS) {
        logger.d(LOG_TAG, "function = setReconnectParam, variable = periodMS: " + periodMS + "; maxLoopCount: " + maxLoopCount
                + "; reconnectDelayMS: " + reconnectDelayMS);
        this.reconnectPeriodMs = periodMS;
        this.maxLoopCount = maxLoopCount;
        this.reconnectDelayMs = reconnectDelayMS;
    }

    /**
     * Restarts the reconnect check. If the last stable window is still open, that reconnect first
     * counts as a failure. Below maxLoopCount, it calls onSppWaitingReady on the caller's thread
     * and schedules CheckConnectableTask after one period, then every period. At the limit, it
     * reports ERROR_ADAPTER_UNAVAILABLE and resets the count instead. For example, with
     * maxLoopCount 40, a count of 39 and the window open, the count reaches 40 and the error is
     * reported.
     */
    @Override
    public final void startCheckConnectable() {
        logger.d(LOG_TAG, "function = startCheckConnectable");
        synchronized (lock) {
            if (this.checkConnectableTimer != null) {
                this.checkConnectableTimer.cancel();
                this.checkConnectableTimer = null;
            }
            if (this.checkConnectableTask != null) {
                this.checkConnectableTask.cancel();
                this.checkConnectableTask = null;
            }
            if (this.stableTimer != null) {
                logger.d(LOG_TAG, "variable = mConnectionErrorCounter: " + this.connectionErrorCount);
                ++this.connectionErrorCount;
            }
            if (this.connectionErrorCount < this.maxLoopCount) {
                this.listenerRegistry.onSppWaitingReady();
                this.checkConnectableTask = new CheckConnectableTask();
                this.checkConnectableTimer = new Timer();
                this.checkConnectableTimer.schedule(this.checkConnectableTask, this.reconnectPeriodMs, this.reconnectPeriodMs);
            } else {
                this.listenerRegistry.onSppError(SppErrorCodes.ERROR_ADAPTER_UNAVAILABLE);
                this.connectionErrorCount = 0;
            }
        }
    }

    /**
     * Cancelling leaves connectionErrorCount unchanged, so ticks already counted still apply to
     * the next startCheckConnectable.
     */
    @Override
    public final void stopCheckConnectable() {
        logger.d(LOG_TAG, "function = stopCheckConnectable()");
        synchronized (lock) {
            if (this.checkConnectableTimer != null) {
                this.checkConnectableTimer.cancel();
                this.checkConnectableTimer = null;
            }
            if (this.checkConnectableTask != null) {
                this.checkConnectableTask.cancel();
                this.checkConnectableTask = null;
            }
        }
    }

    // Resets the error counter once the connection has stayed up long enough
    class StableConnectionTask extends TimerTask {

        /**
         * Clearing stableTimer under the lock is what stops startCheckConnectable from counting
         * the last reconnect as unstable.
         */
        public final void run() {
            synchronized (lock) {
                connectionErrorCount = 0;
                stableTimer.cancel();
                stableTimer = null;
                return;

            }
        }
    }

    /**
     * On each tick with the adapter enabled, counts one attempt and probes A2DP. It requests a
     * proxy when none is held, and the service listener probes once the proxy arrives; otherwise
     * it probes at once with the held proxy. When the count reaches maxLoopCount, it stops the
     * timer, reports ERROR_ADAPTER_UNAVAILABLE and resets the count. With defaults and a zero
     * count, ticks at 6 s through 240 s raise the count to 40, and the tick at 246 s times out.
     * Ticks while the adapter is off count nothing.
     */
    class CheckConnectableTask extends TimerTask {

        public final void run() {
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                logger.d(LOG_TAG, "variable = PERIOD_MS_TO_CHECK_PROFILE: " + reconnectPeriodMs);
                logger.d(LOG_TAG, "variable = MAX_COUNT_OF_PROFILE_CHECK: " + maxLoopCount);
                logger.d(LOG_TAG, "variable = mConnectionErrorCounter: " + connectionErrorCount);
                if (connectionErrorCount >= maxLoopCount) {
                    logger.d(LOG_TAG, "state = Check Connectable Timeout!!");
                    stopCheckConnectable();
                    listenerRegistry.onSppError(SppErrorCodes.ERROR_ADAPTER_UNAVAILABLE);
                    connectionErrorCount = 0;
                    return;
                }
                // The scan mode is only logged; a mode not listed below logs an empty string.
                int scanMode = bluetoothAdapter.getScanMode();
                String scanModeString = "";
                switch (scanMode) {
                    case BluetoothAdapter.SCAN_MODE_NONE: { // 20
                        scanModeString = "SCAN_MODE_NONE";
                        break;
                    }
                    case BluetoothAdapter.SCAN_MODE_CONNECTABLE: { // 21
                        scanModeString = "SCAN_MODE_CONNECTABLE";
                        break;
                    }
                    case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE: { // 23
                        scanModeString = "SCAN_MODE_CONNECTABLE_DISCOVERABLE";
                        break;
                    }
                }
                logger.d(LOG_TAG, "variable = BluetoothAdapter scanMode: " + scanModeString);
                ++connectionErrorCount;
                if (a2dpProfile == null) {
                    logger.d(LOG_TAG, "state = getProfileProxy: A2DP");
                    a2dpListener = new A2dpServiceListener();
                    bluetoothAdapter.getProfileProxy(context, (BluetoothProfile.ServiceListener) a2dpListener, BluetoothProfile.A2DP);
                } else {
                    checkA2dpState2(deviceInfo.getLinkAddress());
                }
            }
        }
    }

    /**
     * Needs an output stream from doInit or listen. Any failure, including having no stream yet,
     * is logged and returns 1 rather than an SppErrorCodes value.
     */
    @Override
    public final int write(byte[] data) {

        synchronized (lock) {
            try {
                logger.d(LOG_TAG, "write = " + ByteUtils.byte2HexStr(data));
                outputStream.write(data);
            } catch (Exception e) {
                logger.e(e);
                return 1;
            }
        }
        return SppErrorCodes.SUCCESS;
    }


    public final void addSppStateListener(String key, SppListener listener) {
        listenerRegistry.addListener(key, listener);
    }

    public final void removeSppStateListener(String key) {
        listenerRegistry.removeListener(key);
    }


    //----------------------------Server------------------
    //for server


    private BluetoothServerSocket serverSocket = null;
    /**
     * Returns null if the listening record cannot be opened; listen then fails on the null server
     * socket and returns false.
     */
    private BluetoothServerSocket createServerSocket(String serviceName, UUID uuid) {
        try {
            return bluetoothAdapter.listenUsingRfcommWithServiceRecord(serviceName, uuid);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Server path: blocks the calling thread in accept() until one client connects. It then takes
     * the streams, marks the link connected, starts reading with no address and posts
     * onSppConnected. An IOException closes the link and returns false; other failures return
     * false without closing. A disabled adapter returns false at once.
     */
    public final boolean listen(UUID uuid) {
        logger.d(LOG_TAG, "state = start socket server listen...");
        if (!bluetoothAdapter.isEnabled()) {
            return false;
        }
        try {
            serverSocket = createServerSocket("SPP_Server", uuid);
            socket = serverSocket.accept();
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            connected = true;
            logger.d(LOG_TAG, "variable = mIsConnectOK true");
            startConnectedThread(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listenerRegistry.onSppConnected();
                }
            });
            return true;
        } catch (IOException e) {
            logger.e(e);
            close();
            return false;
        } catch (Exception e) {
            logger.e(e);
            return false;
        }
    }

    /**
     * Only one read thread is kept at a time; starting a new one first flags the previous one to
     * stop.
     */
    private ConnectedThread connectedThread;
    public final void startConnectedThread(String address) {
        stopConnectedThread();
        connectedThread = new ConnectedThread();
        connectedThread.address = address;
        connectedThread.start();
    }

    public final void stopConnectedThread() {
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * Closes the link and the server socket, then always posts onSppDisconnected. close() posts
     * its own onSppDisconnected when a socket was open, so listeners then hear it twice.
     */
    public final void stopListen() {

        try {
            close();
            serverSocket.close();
            Thread.sleep(10);
        } catch (Exception es) {
            logger.e(es);
        }
        handler.post((Runnable) new Runnable() {

            public void run() {
                listenerRegistry.onSppDisconnected();
            }
        });
    }





    /**
     * Reads in a loop on its own thread until cancelled or a read fails. cancel() only clears the
     * flag, so a thread blocked in read stops when close() shuts the streams and the read throws.
     * The IOException branch then calls close() and exits, while other exceptions are logged and
     * the loop goes on.
     */
    private class ConnectedThread extends Thread {
        private boolean running = true;
        public String address;

        public ConnectedThread() {

        }

        public final void cancel() {
            running = false;
            logger.d(LOG_TAG, "state = ConnectedThread cancel");
        }

        public final void run() {

            logger.d(LOG_TAG, "state = ConnectedThread running");

            while (running) {

                try {
                    if (socket != null) {
                        readData();
                    }
                } catch (IOException e) {
                    // running is already false when cancel() came before the failure, which is why
                    // that case is logged as user-initiated.
                    if (running) {
                        logger.d(LOG_TAG, "state = Connected thread IO exec: " + e.getMessage());
                    } else {
                        logger.d(LOG_TAG, "state = Connected thread IO exec: " + e.getMessage() + "--by user");
                    }

                    close();
                    return;

                } catch (IndexOutOfBoundsException e) {
                    logger.e(e);
                    e.printStackTrace();
                } catch (Exception e) {
                    logger.e(e);
                    e.printStackTrace();
                }
            }
            logger.d(LOG_TAG, "state = ConnectedThread closed");
        }
    }
}
