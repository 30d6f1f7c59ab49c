/*
 * Runs the device side of access-point Wi-Fi provisioning. It opens a soft AP named with a
 * "DuerOS_" prefix, accepts one TCP client and runs a framed handshake to receive the target
 * network's SSID and password, then closes the AP and joins that network. Blocking work runs on
 * the default executor from CommonThreadPoolFactory, and each outcome is posted as a Message to a
 * main-looper Handler, which either starts the next stage or notifies the IConfigListener. The
 * stages must run in order: startConfigWithAp, then startConfigNet (on FLAG_AP_SUCCESS), then
 * startNetConnect (on FLAG_CONFIGURE_SSID_PWD_SUCCESS), with mConnectionState gating the second
 * stage. mConnectionState, the retry counters and the received credentials are shared between
 * worker threads and the main thread.
 */
package com.baidu.duer.dcs.duerlink.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsg;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsgElement;
import com.baidu.duer.dcs.duerlink.transport.bean.DuerlinkMsgHeader;
import com.baidu.duer.dcs.duerlink.utils.DuerlinkCommonUtils;
import com.baidu.duer.dcs.duerlink.utils.DuerlinkMsgUtils;
import com.baidu.duer.dcs.duerlink.utils.SocketUtils;
import com.baidu.duer.dcs.duerlink.utils.WifiApUtil;
import com.baidu.duer.dcs.duerlink.utils.WifiUtil;
import com.baidu.duer.dcs.util.CommonUtil;
import com.mitenia.utils.AppLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.Future;

public class DuerlinkApManager {
    private static final String TAG = "DuerlinkApManager";
    /**
     * Deadline in milliseconds for the AP to come up; startConfigWithAp polls once per second, so
     * it makes roughly 20 checks before reporting failure.
     */
    private static final int AP_TRY_TIME = 20 * 1000;
    private static final String SERVER_SOCKET_IP = "192.168.43.1";
    /**
     * Port the provisioning ServerSocket binds on every local interface.
     */
    private static final int SERVER_SOCKET_PORT = 50000;
    /**
     * Per-message read timeout in milliseconds; a peer that stays silent longer than one second
     * makes readDuerlinkMsg return null, and the attempt fails.
     */
    private static final int SOCKET_READ_TIMEOUT = 1000;
    private static final int WIFI_CONNECTION_TIMEOUT = 30 * 1000; // 连接到WiFi的超时时间
    /**
     * Cap on connectWifi calls per startNetConnect run; with a 30 s timeout passed to each call,
     * this allows up to about five minutes of trying.
     */
    private static final int WIFI_RETRY_MAX_TIME = 10;
    private static final int SOCKET_RETRY_MAX_TIME = 10;
    private static final String PRE_DEFINED_DUEROS_DEVICE_SSID_PREFIX = "DuerOS_";
    /**
     * Values used as Message.what for mHandler; they only need to be distinct from one another.
     */
    private static final int FLAG_CONFIGURE_SSID_PWD_SUCCESS = 1;
    private static final int FLAG_CONFIGURE_SSID_PWD_FAILURE = 2;
    private static final int FLAG_WIFI_SUCESS = 7;
    private static final int FLAG_WIFI_FAILURE = 8;
    private static final int FLAG_AP_SUCCESS = 9;
    private static final int FLAG_AP_FAULURE = 10;
    private Context mContext;

    private String mApSsid = PRE_DEFINED_DUEROS_DEVICE_SSID_PREFIX + "speaker"; // 设备SSID，智能音箱端的SSID
    private WifiManager mWifiManager;
    private WifiApUtil apUtil;
    private ConnectionState mConnectionState;
    private Handler mHandler;
    private String mConfiguredSsid;
    private String mConfiguredPassword;
    private IConfigListener mConfigListener;
    private WifiUtil wifiUtil;
    private NetworkStateBroadcastReceiver mBroadcastReceiver;
    private int mWifiConnectionRetryCount;
    private int mSocketRetryCount;
    /**
     * Future of the handshake task last submitted; stopConfigWithAP cancels it, and
     * onConfigFailure checks isCancelled so that a deliberate stop is not retried.
     */
    private Future configureSsidAndPassword;
    /**
     * Written on the worker thread and closed from stopConfigWithAP on another thread, so it is
     * volatile to make the latest socket visible there.
     */
    private volatile ServerSocket mServerSocket;

    public DuerlinkApManager(Context context, IConfigListener listener) {
        mContext = context;
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Bound to the main looper, so listener callbacks and the chained startConfigNet and
        // startNetConnect calls begin on the main thread; both of those hand their blocking work
        // to the executor.
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_AP_FAULURE: // 打开ap失败
                    case FLAG_WIFI_FAILURE: // 连接wifi失败
                        DuerlinkError error = (DuerlinkError) msg.obj;
                        if (mConfigListener != null) {
                            mConfigListener.onConfigWifiFailure(error);
                        }
                        break;
                    case FLAG_AP_SUCCESS: // 打开ap成功
                        startConfigNet();
                        break;
                    case FLAG_WIFI_SUCESS: // 连接wifi成功
                        if (mConfigListener != null) {
                            mConfigListener.onConfigWifiSuccess();
                        }
                        break;
                    case FLAG_CONFIGURE_SSID_PWD_FAILURE: // 配置ssid，密码失败
                        DuerlinkError error1 = (DuerlinkError) msg.obj;
                        if (mConfigListener != null) {
                            mConfigListener.onConfigWifiFailure(error1);
                        }
                        break;
                    case FLAG_CONFIGURE_SSID_PWD_SUCCESS: // 配置ssid，密码成功
                        startNetConnect();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage also run after this
                // callback.
                return false;
            }
        });

        mWifiConnectionRetryCount = 0;
        mSocketRetryCount = 0;
        this.mConfigListener = listener;
        apUtil = new WifiApUtil(mWifiManager);
        wifiUtil = new WifiUtil(mContext);
        // Construction only prepares the helpers; nothing happens until startConfigWithAp is
        // called.
        mConnectionState = ConnectionState.INIT;
    }

    private String getApSsid() {
        return mApSsid;
    }

    /**
     * 获取当前网络连接的状态
     *
     * @return 当前连接状态
     */
    public ConnectionState getConnectionState() {
        return mConnectionState;
    }

    /**
     * 每次自定义SSID之前，统一加上DuerOS_
     *
     * @param mApSsid 自定义的SSID
     */
    public void setApSsid(String mApSsid) {
        // A null argument leaves the current SSID, by default "DuerOS_speaker", unchanged.
        if (mApSsid == null) {
            return;
        }
        if (!mApSsid.startsWith(PRE_DEFINED_DUEROS_DEVICE_SSID_PREFIX)) {
            mApSsid = PRE_DEFINED_DUEROS_DEVICE_SSID_PREFIX + mApSsid;
        }
        // If the byte count under the platform default charset equals the char count, every char
        // took one byte and up to 30 chars are kept; otherwise the cap is 15 chars. Example:
        // "kitchen" becomes "DuerOS_kitchen", 14 bytes and 14 chars, so all 14 chars stay.
        // "DuerOS_" followed by ten multi-byte chars is 17 chars, so it is cut to 15: the prefix
        // plus eight of them.
        byte[] toArray = mApSsid.getBytes();
        int length = toArray.length;
        int maxLength = length == mApSsid.length() ? 30 : 15;
        maxLength = Math.min(maxLength, mApSsid.length());
        this.mApSsid = mApSsid.substring(0, maxLength);
    }

    private void onOpenApFailure() {
        mConnectionState = ConnectionState.BUILD_AP_FAILURE;
        Message failureMsg = mHandler.obtainMessage(FLAG_AP_FAULURE);
        failureMsg.obj = DuerlinkError.AP_OPEN_FAILURE;
        failureMsg.sendToTarget();
    }

    private void onOpenApSuccess() {
        mConnectionState = ConnectionState.BUILD_AP_SUCCESS;
        mHandler.obtainMessage(FLAG_AP_SUCCESS).sendToTarget();
    }

    /**
     * Each call is one handshake attempt and submits a new task to the executor. It does nothing
     * unless the state is exactly BUILD_AP_SUCCESS.
     */
    public void startConfigNet() {
        if (mConnectionState != ConnectionState.BUILD_AP_SUCCESS) {
            // 前置条件为打开AP成功
            return;
        }
        // Counted before the task runs, and onConfigFailure retries only while the count is below
        // 10, so the tenth attempt to fail is the one reported to the listener.
        mSocketRetryCount++;
        Runnable bindAddressRunnable = new Runnable() {
            @Override
            public void run() {
                // Reset on every handshake attempt, so the startNetConnect that follows a
                // successful handshake gets its full budget of Wi-Fi tries.
                mWifiConnectionRetryCount = 0;
                ServerSocket serverSocket = null;
                Socket socket = null;
                try {
                    // If binding fails, the exception goes to the catch block and is reported as
                    // SOCKET_BIND_ADDRESS_FAILURE through onConfigFailure.
                    serverSocket = new ServerSocket(SERVER_SOCKET_PORT);
                    mServerSocket = serverSocket;
                    AppLog.d(TAG, "serversocket: " + serverSocket.toString());
                    mConnectionState = ConnectionState.BUILD_SERVER_SOCKET_SUCCESS;
                    // Blocks with no timeout until a client connects or stopConfigWithAP closes
                    // mServerSocket; the close throws here, and onConfigFailure then sees the
                    // cancelled Future and stops.
                    socket = serverSocket.accept();
                    onMessageShow("socket已连接");
                    // 1. 等待版本请求消息
                    DuerlinkMsg versionReqMsg = readDuerlinkMsg(socket, SOCKET_READ_TIMEOUT);
                    boolean versionSuccess = versionReqMsg != null && versionReqMsg
                            .getMsgType() == 1;
                    if (!versionSuccess) { // 版本消息错误
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        onMessageShow("版本请求出错");
                        return;
                    }
                    // 2. 发送版本响应消息
                    DuerlinkMsg versionResp = DuerlinkMsg.getVersionRespMsg((byte) 2);
                    SocketUtils.send(socket, versionResp.toBytes());
                    Log.d(TAG, "socket wifi protocol");

                    // 3. 接受随机数请求消息
                    DuerlinkMsg randomNumRequestMsg = readDuerlinkMsg(socket, SOCKET_READ_TIMEOUT);
                    boolean randomNumSuccess = randomNumRequestMsg != null && randomNumRequestMsg
                            .getMsgType() == 3;
                    if (!randomNumSuccess) { // 随机数消息错误
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        onMessageShow("交换随机数请求出错");
                        return;
                    }
                    // 4. 发送随机数响应消息
                    DuerlinkMsgElement randomNumElement = randomNumRequestMsg
                            .getElementByTag((byte) 2);
                    if (randomNumElement == null) {
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        return;
                    }
                    byte[] rawRandomNum = randomNumElement.getValue();
                    // The peer's random must be exactly 8 bytes; any other length aborts before
                    // this side sends its own random.
                    if (rawRandomNum.length != 8) {
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        onMessageShow("随机数不符合要求");
                        return;
                    }
                    byte[] randomNum = DuerlinkMsgUtils.getRandomBytes(8);
                    DuerlinkMsg randomNumResponse = DuerlinkMsg.getRandomNumRespMsg(randomNum);
                    Log.d(TAG, "run: " + DuerlinkCommonUtils.bytesToHexString(randomNumResponse.toBytes()));
                    SocketUtils.send(socket, randomNumResponse.toBytes());
                    // 交换随机数成功，拼接设置aeskey
                    byte[] aesKey = new byte[rawRandomNum.length + randomNum.length];
                    System.arraycopy(rawRandomNum, 0, aesKey, 0, rawRandomNum.length);
                    System.arraycopy(randomNum, 0, aesKey, rawRandomNum.length,
                            randomNum.length);
                    DuerlinkMsg.setKey(aesKey);
                    Log.d(TAG, "exchange random sucess");

                    // 5. 读取设备ID请求消息
                    DuerlinkMsg deviceIdReqMsg = readDuerlinkMsg(socket, SOCKET_READ_TIMEOUT);
                    boolean deviceIdRepSuccess = deviceIdReqMsg != null && deviceIdReqMsg
                            .getMsgType() == 5;
                    if (!deviceIdRepSuccess) { // 设备id消息错误
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        onMessageShow("设备id请求出错");
                        return;
                    }
                    // 6. 发送设备ID响应消息
                    DuerlinkMsg deviceIdRep = DuerlinkMsg.getDeviceIdRespMsg(CommonUtil.getDeviceUniqueID());
                    SocketUtils.send(socket, deviceIdRep.toBytes());
                    Log.d(TAG, "device id success " + CommonUtil.getDeviceUniqueID());

                    // 7. 读取配置SSID和密码请求消息
                    DuerlinkMsg configWifiReq = readDuerlinkMsg(socket, SOCKET_READ_TIMEOUT);
                    boolean configWifiReqSuccess = configWifiReq != null && configWifiReq
                            .getMsgType() == 7;
                    if (!configWifiReqSuccess) { // 配置wifi消息错误
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        onMessageShow("请求配置wifi出错");
                        // From step 7 on, each failure also sends a config response with error
                        // code 1, so the peer learns the result; earlier failures just close the
                        // connection.
                        setConfigFinal(socket, (byte) 1);
                        return;
                    }
                    // ssid
                    DuerlinkMsgElement ssidElement = configWifiReq
                            .getElementByTag((byte) 4);
                    if (ssidElement == null) {
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        setConfigFinal(socket, (byte) 1);
                        onMessageShow("ssid出错");
                        return;
                    }
                    // Copies getValueLength bytes out of the element value; the SSID and password
                    // are then decoded with the platform default charset.
                    int ssidLength = ssidElement.getValueLength();
                    byte[] ssidBuffer = new byte[ssidLength];
                    byte[] rawSsidBuffer = ssidElement.getValue();
                    System.arraycopy(rawSsidBuffer, 0, ssidBuffer, 0, ssidLength);
                    Log.d(TAG, "ssid success " + new String(ssidBuffer));
                    mConfiguredSsid = new String(ssidBuffer);

                    // password
                    DuerlinkMsgElement passwordElement = configWifiReq
                            .getElementByTag((byte) 5);
                    if (passwordElement == null) {
                        onConfigFailure(DuerlinkError.UNEXPECTED_REQ);
                        setConfigFinal(socket, (byte) 1);
                        onMessageShow("password出错");
                        return;
                    }
                    int passwordLength = passwordElement.getValueLength();
                    byte[] passwordBuffer = new byte[passwordLength];
                    byte[] rawPasswordBuffer = passwordElement.getValue();
                    System.arraycopy(rawPasswordBuffer, 0, passwordBuffer, 0, passwordLength);
                    AppLog.d(TAG, "password success");
                    mConfiguredPassword = new String(passwordBuffer);

                    // Code 0 tells the peer the credentials were accepted. onConfigSuccess then
                    // posts FLAG_CONFIGURE_SSID_PWD_SUCCESS, and the main thread calls
                    // startNetConnect.
                    setConfigFinal(socket, (byte) 0);
                    onConfigSuccess();
                    mConnectionState = ConnectionState.CONFIGURE_SSID_AND_PWD_SUCCEED;
                } catch (Exception e) {
                    e.printStackTrace();
                    onConfigFailure(DuerlinkError.SOCKET_BIND_ADDRESS_FAILURE);
                } finally {
                    // Runs on every path, so both sockets are closed when the task ends.
                    try {
                        if (serverSocket != null) {
                            serverSocket.close();
                        }
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Kept so stopConfigWithAP can cancel it; each retry overwrites it with the newest task.
        configureSsidAndPassword = CommonThreadPoolFactory.getDefaultExecutor().submit(bindAddressRunnable);
    }

    private void onMessageShow(String msg) {
        AppLog.d(TAG, "onMessageShow: " + msg);
    }

    /**
     * Decides between silence, retry and final failure. For example, with mSocketRetryCount at 3
     * it calls startConfigNet again; at 10 it posts FLAG_CONFIGURE_SSID_PWD_FAILURE carrying the
     * error and sets CONFIGURE_SSID_AND_PWD_FAILED.
     */
    private void onConfigFailure(DuerlinkError error) {
        // A cancelled task means stopConfigWithAP was called, so neither a retry nor a listener
        // message follows.
        if (configureSsidAndPassword != null && configureSsidAndPassword.isCancelled()) {
            return;
        }
        if (mSocketRetryCount < SOCKET_RETRY_MAX_TIME) {
            Log.d(TAG, "onConfigFailure: try again " + mSocketRetryCount);
            startConfigNet();
        } else {
            Message failureMsg = mHandler.obtainMessage(FLAG_CONFIGURE_SSID_PWD_FAILURE);
            failureMsg.obj = error;
            failureMsg.sendToTarget();
            mConnectionState = ConnectionState.CONFIGURE_SSID_AND_PWD_FAILED;
        }
    }

    private void onConfigSuccess() {
        AppLog.d(TAG, "onConfigSuccess: success");
        mHandler.obtainMessage(FLAG_CONFIGURE_SSID_PWD_SUCCESS).sendToTarget();
    }

    /**
     * Starts the AP with getApSsid() and an empty password on an executor thread, then polls for
     * it; the result is posted so the main thread can run startConfigNet.
     */
    public void startConfigWithAp() {
        Runnable apMonitoringRunnable = new Runnable() {
            @Override
            public void run() {
                if (apUtil != null) {
                    apUtil.startWifiAp(getApSsid(), "");
                    // 在限定时间内等待AP打开
                    long readApStartTime = System.currentTimeMillis();
                    while (!apUtil.isWifiApEnabled() && System.currentTimeMillis()
                            < (readApStartTime + AP_TRY_TIME)) {
                        takeSleep(1000);
                        AppLog.d(TAG, "startConfigNet: wait ap enable ");
                    }
                    // Checks once more after the loop, so an AP that comes up right at the
                    // deadline still counts as success.
                    if (apUtil.isWifiApEnabled()) {
                        onOpenApSuccess();
                    } else {
                        onOpenApFailure();
                    }
                } else {
                    AppLog.d(TAG, "startConfigWithAp: failed, ap util is null");
                }
            }
        };
        CommonThreadPoolFactory.getDefaultExecutor().execute(apMonitoringRunnable);
    }

    /**
     * Order matters: cancelling first makes the exception caused by closing the socket end in
     * onConfigFailure's cancelled branch rather than a retry. Closing mServerSocket unblocks a
     * pending accept, and the AP is turned off last.
     */
    public void stopConfigWithAP() {
        if (configureSsidAndPassword != null) {
            configureSsidAndPassword.cancel(false);
        }
        CommonUtil.closeQuietly(mServerSocket);
        if (apUtil != null) {
            apUtil.closeWifiAp();
        }
    }

    /**
     * Without credentials or a WifiUtil, failure is reported at once without touching the AP.
     */
    private void startNetConnect() {
        if (mConfiguredPassword == null
                || mConfiguredSsid == null
                || wifiUtil == null) {
            onWifiFailure();
            mConnectionState = ConnectionState.CONNECTED_TO_WIFI_FAILURE;
            return;
        }
        Runnable connectNetRunnable = new Runnable() {
            @Override
            public void run() {
                // 先关闭ap
                if (apUtil != null) {
                    // The AP is closed before the first attempt to join the configured network.
                    apUtil.closeWifiAp();
                }
                boolean connected = false;
                // The counter is a field and is not reset here, only in the handshake task.
                // Example: after 10 failed tries, calling this again makes no attempts and reports
                // failure unless a new handshake has run in between.
                while (!connected && mWifiConnectionRetryCount < WIFI_RETRY_MAX_TIME) {
                    mWifiConnectionRetryCount++;
                    AppLog.d(TAG, "startNetConnect: try time " + mWifiConnectionRetryCount);
                    // Always tries WPA with a 30 s timeout per attempt; the loop stops at the
                    // first call that returns true.
                    connected = wifiUtil.connectWifi(mConfiguredSsid, mConfiguredPassword,
                            WifiUtil.WifiCipherType.WIFICIPHER_WPA, WIFI_CONNECTION_TIMEOUT);
                }
                if (connected) {
                    onWifiSuccess();
                    mConnectionState = ConnectionState.CONNECTED_TO_WIFI_SUCCESS;
                } else {
                    onWifiFailure();
                    mConnectionState = ConnectionState.CONNECTED_TO_WIFI_FAILURE;
                }
            }
        };
        CommonThreadPoolFactory.getDefaultExecutor().execute(connectNetRunnable);
    }

    private void onWifiFailure() {
        AppLog.d(TAG, "onWifiFailure: ");
        Message failureMsg = mHandler.obtainMessage(FLAG_WIFI_FAILURE);
        failureMsg.obj = DuerlinkError.WIFI_CONFIG_FAILURE;
        failureMsg.sendToTarget();
    }

    private void onWifiSuccess() {
        AppLog.d(TAG, "onWifiSuccess: ");
        mHandler.obtainMessage(FLAG_WIFI_SUCESS).sendToTarget();
    }

    /**
     * Sends a config response carrying errCode; it is called with 0 on success and 1 on failure,
     * despite the local variable's name.
     */
    private void setConfigFinal(Socket socket, byte errCode) throws IOException {
        DuerlinkMsg failure = DuerlinkMsg.getConfigWifiRespMsg(errCode);
        SocketUtils.send(socket, failure.toBytes());
    }

    /**
     * Registers NetworkStateBroadcastReceiver on mContext for NETWORK_STATE_CHANGED_ACTION.
     */
    private void startMonitoringWifiState() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mBroadcastReceiver = new NetworkStateBroadcastReceiver();
        mContext.registerReceiver(mBroadcastReceiver, intentFilter);

    }

    /**
     * An interrupt is swallowed and the interrupt flag is not restored, so a polling loop keeps
     * waiting until its deadline.
     */
    private void takeSleep(long millSec) {
        try {
            Thread.currentThread().sleep(millSec);
        } catch (InterruptedException e) {
            // 打断了
        }
    }

    /**
     * A frame is an 8-byte header whose total length includes the header, followed by the body.
     * Example: total length 20 reads 12 more bytes; total length 300 exceeds the 256-byte buffer,
     * so a 300-byte buffer is made and the header copied into it; a total below 8 is rejected.
     * Every failure, including exceptions, returns null.
     */
    private DuerlinkMsg readDuerlinkMsg(Socket socket, int timeout) {
        try {
            byte[] buffer = new byte[256];
            socket.setSoTimeout(timeout);
            int read;
            // 先读取8字节的消息头
            read = socket.getInputStream().read(buffer, 0, 8);
            if (read != 8) {
                return null;
            }
            DuerlinkMsgHeader duerlinkMsgHeader =
                    DuerlinkMsgHeader.fromBytes(Arrays.copyOf(buffer, 8));
            if (duerlinkMsgHeader == null || duerlinkMsgHeader.getTotalLength() < 8) {
                return null;
            }
            if (duerlinkMsgHeader.getTotalLength() > buffer.length) {
                byte[] temp = new byte[duerlinkMsgHeader.getTotalLength()];
                System.arraycopy(buffer, 0, temp, 0, 8);
                buffer = temp;
            }
            int remain = duerlinkMsgHeader.getTotalLength() - 8;
            if (remain > 0) {
                read = socket.getInputStream().read(buffer, 8, remain);
                // The body is likewise read with one call, and any count other than remain rejects
                // the frame.
                if (read != remain) {
                    return null;
                }
            }
            return DuerlinkMsg.fromBytes(Arrays.copyOf(buffer, duerlinkMsgHeader.getTotalLength()));
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * 获取网络连接的状态
     */
    public enum ConnectionState {
        INIT, // 初始状态
        BUILD_AP_SUCCESS, // 创建AP成功
        BUILD_AP_FAILURE,// 创建AP失败
        BUILD_SERVER_SOCKET_SUCCESS,// 创建send握手连接服务端成功
        BUILD_SERVER_SOCKET_FAILURE,// 创建send握手连接服务端失败
        CONFIGURE_SSID_AND_PWD_SUCCEED, // 配置SSID和PWD成功
        CONFIGURE_SSID_AND_PWD_FAILED, // 配置SSID和PWD失败
        CONNECTED_TO_WIFI_SUCCESS, // 连接到wifi成功
        CONNECTED_TO_WIFI_FAILURE, // 连接到wifi失败
    }

    public interface IConfigListener {
        /**
         * 配网成功
         */
        public void onConfigWifiSuccess();

        /**
         * 配网失败
         *
         * @param error 失败原因
         */
        public void onConfigWifiFailure(DuerlinkError error);
    }

    /**
     * Reacts only to network-state broadcasts whose NetworkInfo is CONNECTED and logs the BSSID
     * and IP address; it changes no state.
     */
    public class NetworkStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo == null) {
                    return;
                }
                // Both the NetworkInfo and WifiInfo extras are checked for null, and a missing
                // extra makes the broadcast be ignored.
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    if (wifiInfo == null) {
                        return;
                    }
                    Log.d(TAG, "onReceive: Wi-Fi Connected. " + "SSID:"
                            + " BSSID:" + wifiInfo.getBSSID()
                            + " IP:" + DuerlinkCommonUtils.intToIpString(wifiInfo.getIpAddress()));
                }
            }
        }
    }
}
