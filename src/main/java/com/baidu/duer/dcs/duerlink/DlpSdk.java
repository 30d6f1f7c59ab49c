/*
 * Acts as the process-wide entry point of the DLP link. It starts Wi-Fi provisioning over a soft
 * AP or over BLE, starts and stops the discovery and TCP server services, and relays events
 * between those services and the app. Services such as DlpServer call into the single instance
 * (startServerSuccess, addSession, onMessage, onServerError), which forwards each event to the
 * listener last registered for it and drops the event when none is. Token retrieval reads the
 * stored bduss preference and hands it to HttpManager. destroy tears down provisioning, sessions
 * and thread pools, so it belongs after all other use.
 */
package com.baidu.duer.dcs.duerlink;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.bean.ServerInfo;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpThirdPartyPairCallback;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpClientSession;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSessionManager;
import com.baidu.duer.dcs.duerlink.dlp.util.HttpManager;
import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.duerlink.transport.DuerlinkApManager;
import com.baidu.duer.dcs.duerlink.transport.DuerlinkBleManager;
import com.baidu.duer.dcs.duerlink.transport.DuerlinkError;
import com.baidu.duer.dcs.duerlink.utils.IPUtils;
import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.util.PreferenceUtil;

/**
 * dlp sdk主类
 *
 */

public class DlpSdk {
    /**
     * Each listener and callback field holds a single registration; registering again replaces the
     * previous one.
     */
    private PassportPair passportPair;
    private DuerlinkBleManager bleManager;
    private DuerlinkApManager apManager;

    private ServerReceiveDataListener serverReceiveDataListener;
    private ClientReceiveDataListener clientReceiveDataListener;

    private ServerStateCallBack serverStateCallBack;
    private ClientStateCallBack clientStateCallBack;
    private AccessTokenCallback tokenCallback;
    /**
     * Latest payloads cached by DlpServer when the matching directives arrive; each newer
     * directive overwrites them, and destroy resets them.
     */
    public static String renderAudioList;
    public static String renderPlayerInfo;
    public static String screenToken;

    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and JVM
     * class initialisation makes that creation lazy and thread-safe.
     */
    private static final class SingletonHolder {
        private static final DlpSdk INSTANCE = new DlpSdk();
    }

    public static DlpSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DlpSdk() {

    }

    /**
     * 默认SSID 通过热点配网
     *
     * @param context
     */
    public void startConfigWifiWithAp(Context context, DuerlinkApManager.IConfigListener configListener) {
        startConfigWifiWithAp(context, configListener, "");
    }

    /**
     * 自定义SSID 通过热点配网
     *
     * @param context
     * @param ssid
     */
    public void startConfigWifiWithAp(Context context, DuerlinkApManager.IConfigListener configListener, String ssid) {
        // A new manager replaces any earlier one, so stopConfigWifi reaches only the most recent
        // AP session. The application context is used, so no activity is held.
        apManager = new DuerlinkApManager(context.getApplicationContext(), configListener);
        // A null or empty ssid keeps the manager's default SSID; this is how the two-argument
        // overload works.
        if (!TextUtils.isEmpty(ssid)) {
            apManager.setApSsid(ssid);
        }
        apManager.startConfigWithAp();
    }

    /**
     * 通过蓝牙配网
     *
     * @param context
     */
    public void startConfigWifiWithBle(Context context, DuerlinkApManager.IConfigListener configListener) {
        // Below Lollipop, BLE is not started and the failure is reported synchronously through the
        // listener.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            bleManager = new DuerlinkBleManager(context.getApplicationContext(), configListener);
            bleManager.startBluetoothConfigNet();
        } else {
            configListener.onConfigWifiFailure(DuerlinkError.UNSUPPORT_BLE);
        }
    }

    /**
     * Either manager is null if its provisioning mode never started, hence the separate checks.
     */
    private void stopConfigWifi() {
        if(bleManager!=null){
            bleManager.releaseRes();

        }
        if(apManager!=null){
            apManager.stopConfigWithAP();
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Order: provisioning stops first, then all sessions close, then every pool shuts down.
        // Only the server state and token callbacks are cleared; the receive, client and passport
        // listeners stay registered.
        stopConfigWifi();
        DlpServerSessionManager.getInstance().destory();
        CommonThreadPoolFactory.shutDownAllPools();
        serverStateCallBack = null;
        tokenCallback = null;
        renderAudioList = "";
        renderPlayerInfo = "";
        screenToken = "";

    }

    /**
     * 注册服务器接收数据监听
     *
     * @param receiveDataListener
     */
    public void registerReceiveListener(DlpSdk.ServerReceiveDataListener receiveDataListener) {
        this.serverReceiveDataListener = receiveDataListener;
    }

    /**
     * 注册第三方对绑定信息的监听
     *
     * @param dlpThirdPartyPairCallback
     */
    public void registerThirdPartyPairCallback(DlpThirdPartyPairCallback dlpThirdPartyPairCallback) {
        DlpAppMessageDispatcher.getInstance().registerDlpThirdPartyPairCallback(dlpThirdPartyPairCallback);
    }

    /**
     * 注册客户端接收数据监听
     *
     * @param clientReceiveDataListener
     */
    public void registerClientReceiveListener(DlpSdk.ClientReceiveDataListener clientReceiveDataListener) {
        this.clientReceiveDataListener = clientReceiveDataListener;
    }

    /**
     * 收到消息分发
     *
     * @param receiveData
     * @param serverSession
     */
    public void onMessage(DlpAppMessage receiveData, DlpServerSession serverSession) {
        // Messages from server-side sessions go only to the server listener; the overload below
        // routes client-side sessions to the client listener.
        if (serverReceiveDataListener != null) {
            serverReceiveDataListener.onMessage(receiveData, serverSession);
        }
    }

    /*
     * 收到消息分发
     *
     * @param receiveData
     * @param clientSession
     */
    public void onMessage(DlpAppMessage receiveData, DlpClientSession clientSession) {
        if (clientReceiveDataListener != null) {
            clientReceiveDataListener.onMessage(receiveData, clientSession);
        }
    }

    /**
     * 注册服务器状态监听
     *
     * @param serverStateCallBack
     */
    public void registerServerStateCallBack(ServerStateCallBack serverStateCallBack) {
        this.serverStateCallBack = serverStateCallBack;
    }

    /**
     * 注册客户端状态监听
     *
     * @param clientStateCallBack
     */
    public void registerClientStateCallback(ClientStateCallBack clientStateCallBack) {
        this.clientStateCallBack = clientStateCallBack;
    }

    void startServerSuccess(String ip, int port) {
        if (serverStateCallBack != null) {
            serverStateCallBack.startServerSuccess(ip, port);
        }
    }

    /**
     * Called by DlpServer once per accepted connection, with the remote host address and port.
     */
    void addSession(String ip,int port ){
        if (serverStateCallBack != null) {
            serverStateCallBack.addSession(ip, port);
        }
    }

    void connectServerSuccess(ServerInfo serverInfo,DlpClientSession dlpClientSession ){
        if (clientStateCallBack != null) {
            clientStateCallBack.connectSuccess(serverInfo,dlpClientSession);
        }
    }

    public void onServerError(Exception e) {
        if (serverStateCallBack != null) {
            serverStateCallBack.onError(e);
        }
    }

    public void onClientError(Exception e) {
        if (clientStateCallBack != null) {
            clientStateCallBack.onError(e);
        }
    }

    /**
     * 不传ip启动tcp server
     *
     * @param context
     */
    public void startDlpServer(Context context) {
        Intent serverIntent = new Intent(context.getApplicationContext(), DiscoveryServer.class);
        // The ip extra is filled from the device's current address, looked up through the
        // application context.
        serverIntent.putExtra("ip", IPUtils.getIpAddress(context.getApplicationContext()));
        context.startService(serverIntent);
    }


    /**
     * 传ip启动tcp server
     *
     * @param context
     * @param ip
     */
    public void startDlpServer(Context context, String ip) {
        // An empty or null ip shows a toast and starts nothing.
        if (TextUtils.isEmpty(ip)) {
            Toast.makeText(context, "IP 不能为空 ", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent serverIntent = new Intent(context.getApplicationContext(), DiscoveryServer.class);
        serverIntent.putExtra("ip", ip);
        context.startService(serverIntent);
    }

    /**
     * 启动tcp 客户端
     *
     * @param context
     */
    public void startDlpClient(Context context) {
        Log.i("dlp-chen", "startDlpClient");
        Intent intent = new Intent(context.getApplicationContext(), DiscoveryClient.class);
        context.startService(intent);
    }

    /**
     * 关闭server端服务
     */
    public void stopDlpServer(Context context) {
        // Stops both the TCP server service and the discovery service; stopping a service that is
        // not running has no effect.
        Intent dlpServerIntent = new Intent(context.getApplicationContext(), DlpServer.class);

        context.stopService(dlpServerIntent);
        Intent serverIntent = new Intent(context.getApplicationContext(), DiscoveryServer.class);

        context.stopService(serverIntent);

    }

    /**
     * 注册token回调
     * @param token
     */
    public void regigsterTokenCallback(AccessTokenCallback token){
        // Only stored here; getAccessToken uses the callback passed to it, not this one.
        this.tokenCallback =token;
    }

    /**
     * 获取token回调
     * @return
     */
    public AccessTokenCallback getTokenCallback(){
        return this.tokenCallback ;
    }


    public interface ServerReceiveDataListener {
        void onMessage(DlpAppMessage receiveData, DlpServerSession serverSession);
    }

    public interface ClientReceiveDataListener {
        void onMessage(DlpAppMessage receiveData, DlpClientSession clientSession);
    }

    public interface ServerStateCallBack {
        void startServerSuccess(String ip, int port);

        void addSession(String ip,int port);

        void onError(Exception e);
    }

    public interface ClientStateCallBack {
        void connectSuccess(ServerInfo serverInfo, DlpClientSession dlpClientSession);

        void onError(Exception e);
    }

    public interface AccessTokenCallback{
        void refreshData(String data);
        void error(int code, Exception e);
    }

    /**
     * 获取token
     * @param context
     * @param tokenCallback
     */
    public void getAccessToken(Context context, AccessTokenCallback tokenCallback) {
        // The bduss is read from the "dueros_bduss" preference and passed to HttpManager as is,
        // including the default when nothing was stored.
        String bduss = (String) PreferenceUtil.get(context.getApplicationContext()
                ,"dueros_bduss","");
        HttpManager.getInstance().getAccessToken(bduss,tokenCallback);
    }

    public boolean bdussVaild(Context context){
        String bduss = (String) PreferenceUtil.get(context.getApplicationContext()
                ,"dueros_bduss","");
        // Valid here only means non-empty; the value itself is not checked.
        if(TextUtils.isEmpty(bduss)){
            return false;
        }else {
            return true;
        }
    }
    public interface PassportPair{
        void changeUser();
        void success(String bduss);
    }

    public void registerPassportPair(PassportPair passportPair){
        this.passportPair =passportPair;
    }

    /**
     * Forwarded to the registered PassportPair; nothing happens when none is registered.
     */
    public void changeUser(){
        if(passportPair!=null){
            passportPair.changeUser();
        }
    }
    public void passportPairSuccess(String bduss){
        if(passportPair!=null){
            passportPair.success(bduss);
        }
    }

    /**
     * Delegates to the DCS internal API held by DcsDelegate.
     */
    public BaseDeviceModule getDeviceModule(String namespace) {
        return DcsDelegate.getInstance().getInternalApi().getDeviceModule(namespace);
    }

    public void ttsPlay(String text){
        DcsDelegate.getInstance().ttsPlay(text);
    }

}
