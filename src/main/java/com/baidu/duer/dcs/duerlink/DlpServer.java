/*
 * Runs, as an IntentService, a TCP server that phones connect to, and mirrors the device's DCS
 * traffic to every connected session. onHandleIntent binds a ServerSocket to the ip and port
 * extras, reports success through DlpSdk, and then accepts connections indefinitely, wrapping each
 * one in a DlpServerSession held by DlpServerSessionManager. While the server runs, the directive
 * listener forwards selected screen directives and the request-body listener forwards client
 * context and event bodies. Each is converted by ToClientDataUtil and broadcast to all sessions.
 * onCreate schedules a periodic token refresh; onDestroy cancels it, unregisters both listeners
 * and closes the socket, which ends the accept loop.
 */
package com.baidu.duer.dcs.duerlink;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSessionManager;
import com.baidu.duer.dcs.duerlink.dlp.util.DlpConstants;
import com.baidu.duer.dcs.duerlink.dlp.util.HttpManager;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.framework.internalapi.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.message.DcsRequestBody;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.util.CommonUtil;
import com.baidu.duer.dcs.util.ObjectMapperUtil;
import com.baidu.duer.dcs.util.PreferenceUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端 dlpserver
 * 用于手机设备连接
 */
public class DlpServer extends IntentService {
    private static final String TAG = DlpServer.class.getName();
    private DlpServerCallBack mDlpServerCallBack;
    /**
     * Volatile because it is set on the IntentService worker thread and closed from onDestroy on
     * the main thread. Closing it makes the blocked accept throw, which exits the loop.
     */
    private volatile ServerSocket mServerSocket;

    public DlpServer(String name) {
        super(name);
    }

    /**
     * The system instantiates services through the no-argument constructor; the name given to
     * super labels the worker thread.
     */
    public DlpServer() {
        super("DlpServer");
        Log.e(TAG, "DlpServer onCreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Routes connection events to the shared session manager. An error tears down every
        // session, not only the failing one.
        mDlpServerCallBack = new DlpServerCallBack() {
            @Override
            public void onConnected(DlpServerSession session) {
                DlpServerSessionManager.getInstance().addDlpSession(session);
            }

            @Override
            public void onDisconnected(DlpServerSession session) {
                DlpServerSessionManager.getInstance().removeSession(session);
            }

            @Override
            public void onError(String message) {
                DlpServerSessionManager.getInstance().destory();
            }
        };
        // Runs once per service creation, before any intent is handled.
        refreshToken();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // cancel(false) does not interrupt a refresh already running, but stops all further runs.
        if (refreshTokenFuture != null) {
            refreshTokenFuture.cancel(false);
        }
        DcsDelegate.getInstance().removeDirectiveReceivedListener(directiveReceivedListener);
        DcsDelegate.getInstance().removeRequestBodySentListener(sendEventListener);
        CommonUtil.closeQuietly(mServerSocket);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // The port is -1 when the extra is missing, and that value stops the service before any
        // listener is registered.
        int port = intent.getIntExtra("port", -1);
        String ip = intent.getStringExtra("ip");

        Log.e(TAG, " onHandleIntent port  " + port + "  ip " + ip);
        if (port == -1) {
            stopSelf();
            return;
        }
        // Listeners are registered before the bind. If the bind fails, stopSelf leads to
        // onDestroy, which removes them again.
        registerDirectiveListener();
        registerSendEventListener();
        ServerSocket serverSocket = null;
        Socket socket;
        try {
            Log.e(TAG, "连接开始DLP ");
            serverSocket = new ServerSocket();
            mServerSocket = serverSocket;
            SocketAddress socketAddress = new InetSocketAddress(ip, port);
            serverSocket.bind(socketAddress);

            // Success is reported only after the bind has succeeded.
            DlpSdk.getInstance().startServerSuccess(ip, port);
        } catch (IOException e) {
            mDlpServerCallBack.onError("DlpServer Exception");
            DlpSdk.getInstance().onServerError(e);
            stopSelf();
            e.printStackTrace();
            CommonUtil.closeQuietly(serverSocket);
            return;
        }
        // The loop has no normal exit; it ends only when accept fails, for example once onDestroy
        // closes the socket. Because onHandleIntent blocks here, any later intents wait behind it.
        while (true) {
            Log.e(TAG, " 开始连接 ");
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                mDlpServerCallBack.onError("DlpServer Exception");
                DlpSdk.getInstance().onServerError(e);
                e.printStackTrace();
                stopSelf();
                CommonUtil.closeQuietly(serverSocket);
                break;
            }
            if (socket == null) {
                Log.e(TAG, "socket Exception");
                continue;
            }
            // Each connection is registered with the session manager before DlpSdk reports it
            // through addSession.
            DlpServerSession dlpServerSession = new DlpServerSession(socket, getApplicationContext());
            mDlpServerCallBack.onConnected(dlpServerSession);

            DlpSdk.getInstance().addSession(socket.getInetAddress().getHostAddress(), socket.getPort());
            InetSocketAddress socketAddress = (InetSocketAddress) socket.getRemoteSocketAddress();
            Log.e(TAG, "连接成功 " + socket.getPort() + " client address " + socket.getInetAddress().getHostAddress() + " other " + socketAddress.getAddress().getHostAddress());
        }
    }

    /**
     * Handle of the periodic refresh task; it stays null when no bduss was stored.
     */
    private Future refreshTokenFuture;

    private class RefreshToken implements Runnable {
        private String bduss;
        public RefreshToken (String bduss){
            this.bduss =bduss ;
        }

        @Override
        public void run() {
            // Every run uses the bduss captured when the task was scheduled, so a later change to
            // the stored value takes effect only after the service is recreated.
            HttpManager.getInstance().refreshToken(bduss,new HttpManager.ICallback() {
                @Override
                public void success(String data) {
                }

                @Override
                public void error(int status) {

                }
            });
        }
    }

    private void refreshToken(){
        String bduss = (String) PreferenceUtil.get(getApplicationContext()
                ,"dueros_bduss","");
        if(!TextUtils.isEmpty(bduss)){
            // Initial delay 0, then a period of 10*60*1000 = 600000 ms, so a refresh runs
            // immediately and then every ten minutes.
            refreshTokenFuture = CommonThreadPoolFactory.getDefaultExecutor().scheduleAtFixedRate(new RefreshToken(bduss),0,10*60*1000, TimeUnit.MILLISECONDS);

        }
    }


   /**
    * Linear scan of the supported list; TextUtils.equals treats two nulls as equal and a null and
    * a value as different.
    */
   private boolean containsBasicNameSpace(String namespaceStr){
        boolean isContain = false ;
       for (String namespace : DlpConstants.DCS_SUPPORTED_NAMESPACES) {
           if(TextUtils.equals(namespaceStr,namespace)){
               isContain =true;
               break;
           }
       }

       return isContain ;
   }

    private IDirectiveReceivedListener directiveReceivedListener = new IDirectiveReceivedListener() {
        @Override
        public void onDirective(Directive directive) {

            /**
             * RenderVoiceInputText
             */
            if (TextUtils.equals(directive.header.getNamespace(), "ai.dueros.device_interface.screen")) {
                // Only these two names are forwarded from the screen namespace; other directives
                // there are ignored.
                if (TextUtils.equals(directive.header.getName(), "RenderVoiceInputText")
                        || TextUtils.equals(directive.header.getName(), "RenderCard")) {
                    directiveToClient(directive);
                }
            }


            /**
             * RenderPlayerInfo
             */

            if (TextUtils.equals(directive.header.getNamespace(), "ai.dueros.device_interface.screen_extended_card")) {
                // The namespace is rewritten on the received directive object itself before
                // conversion, so clients receive these directives under the screen namespace.
                directive.header.setNamespace("ai.dueros.device_interface.screen");
                String dlpDirective = ToClientDataUtil.directiveToDlpData(directive);
                if (TextUtils.equals(directive.header.getName(), "RenderPlayerInfo")) {
                    // The converted payload is kept in a static DlpSdk field, overwritten by each
                    // newer directive. Other names in this namespace are converted but never sent.
                    DlpSdk.renderPlayerInfo = dlpDirective;
                    DlpServerSessionManager.getInstance().sendToAllMessage(DlpMessage.createByJsonStringToClient(dlpDirective));
                }

                /**
                 * RenderAudioList
                 */
                if (TextUtils.equals(directive.header.getName(), "RenderAudioList")) {
                    DlpSdk.renderAudioList = dlpDirective;
                    DlpServerSessionManager.getInstance().sendToAllMessage(DlpMessage.createByJsonStringToClient(dlpDirective));
                }
            }
        }
    };

    private void directiveToClient(Directive directive) {
        String dlpDirective = ToClientDataUtil.directiveToDlpData(directive);
        DlpServerSessionManager.getInstance().sendToAllMessage(DlpMessage.createByJsonStringToClient(dlpDirective));
    }

    private IDcsRequestBodySentListener sendEventListener =new IDcsRequestBodySentListener() {
        @Override
        public void onDcsRequestBody(DcsRequestBody dcsRequestBody) {
            // The request body is serialised to JSON once and reused for the per-entry context
            // sync and for the full mapped body.
            String bodyJson = ObjectMapperUtil.instance().objectToJson(dcsRequestBody);
            Log.i("dlp-chen","bodyJson "+bodyJson);
            try {
                JSONObject jsonObject =new JSONObject(bodyJson);
                JSONArray jsonArray =jsonObject.optJSONArray("clientContext");
                if(jsonArray!=null&&jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object = jsonArray.optJSONObject(i);
                        if(object!=null){
                            JSONObject header = object.optJSONObject("header");
                            if(header!=null){
                                String namespace = header.optString("namespace");
                                // Only entries whose header namespace is in the supported list are
                                // synced, each as its own message, and all of them before the full
                                // body.
                                if(containsBasicNameSpace(namespace)){
                                    DlpServerSessionManager.getInstance().sendToAllMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.syncClientContext(object.toString())));
                                }
                            }
                        }
                    }
                }

                // The full body is sent after the context entries, whatever their namespaces. A
                // JSONException while parsing skips both steps.
                DlpServerSessionManager.getInstance().sendToAllMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.dcsMappingDlpData(bodyJson)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 注册下发接口
     */
    private void registerDirectiveListener() {
        DcsDelegate.getInstance().addDirectiveReceivedListener(directiveReceivedListener);
    }

    /**
     * 注册eventlisteer
     */
    private void registerSendEventListener() {
        DcsDelegate.getInstance().addRequestBodySentListener(sendEventListener);
    }
}
