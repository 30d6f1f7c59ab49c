/*
 * Process-wide entry point that prepares the SDK's shared machinery and hands out the API object.
 * getInstance lazily builds one instance, whose constructor installs the OkHttpUtils client with
 * logging. init then records the app id and context, starts worker threads for BtAsrManager,
 * AsrBtDataManager, PacketManager and AsrTaskState, and initializes AliAgentSdk. It also wires
 * PacketManager's main-thread handler to forward recording packets into AsrBtDataManager. getApi
 * passes the stored context to the shared GarneVoApiImpl, so init must run before the API is used.
 */
package com.garnevo.sdk;

import app.asr.AsrBtDataManager;
import app.asr.AsrTaskState;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrenex.aliagentsdk.AliAgentSdk;
import com.ralrenex.aliagentsdk.callback.IBtReceiverCallback;
import com.google.gson.Gson;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.common.okhttp.OkHttpUtils;
import com.garnevo.sdk.common.okhttp.log.LoggerInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.speech.BtAsrManager;
import app.speech.GarneVoApiImpl;
import app.speech.JsonMediaTypes;

import okhttp3.OkHttpClient;
import packet.PacketManager;
import protocol.BlePacket;

import com.garnevo.sdk.SdkConfig;
import com.mitenia.utils.AppLog;

public class GarneVoSdk {
    private static final String TAG = "GarneVoSdk";
    private static GarneVoSdk sInstance;
    private IBtReceiverCallback mIBtReceiverCallback;

    private Context mContext;

    /**
     * Every call writes mContext into the shared GarneVoApiImpl.INSTANCE and returns that same
     * object; before init the context written is null.
     */
    public IGarneVoApi getApi() {
        GarneVoApiImpl.INSTANCE.context = mContext;
        return GarneVoApiImpl.INSTANCE;
    }

    /**
     * On a repeated call, each worker thread and the PacketManager are created only if their field
     * is still null, while the app id, context, AsrTaskState HTTP client and AliAgentSdk setup are
     * redone every time.
     */
    public void init(Context context,boolean isDebug,String appid){
        SdkConfig.appId = appid;
        mContext = context;
        AppLog.log(TAG,"init "+isDebug);

        // The check comes after both assignments, so a null context still overwrites
        // SdkConfig.appId and mContext before the exception is thrown.
        if (mContext == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        BtAsrManager btAsrManager = BtAsrManager.getInstance();
        if (btAsrManager.workThread == null) {
            btAsrManager.workThread = btAsrManager.new WorkThread();
            btAsrManager.workThread.start();
        }
        // isDebug is passed for both of AliAgentSdk's flags.
        AliAgentSdk.getInstance().init(context,isDebug,isDebug);
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        if (asrBtDataManager.thread == null) {
            asrBtDataManager.thread = asrBtDataManager.new AsrLooperThread();
            asrBtDataManager.thread.start();
        }
        if (PacketManager.sharedInstance == null) {
            PacketManager packetManager = new PacketManager();
            // A whole message of the recording command (72) goes to AsrBtDataManager under its sub-command.
            packetManager.sendHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The cast runs before the what check, so every message posted to this handler
                    // must carry a BlePacket in obj.
                    BlePacket packet = (BlePacket) msg.obj;
                    // While AsrBtDataManager has no handler, matching packets are dropped rather
                    // than queued.
                    if (msg.what == 72 && asrBtDataManager.handler != null) {
                        asrBtDataManager.handler.obtainMessage(packet.body.subType, packet).sendToTarget();
                    }
                }
            };
            packetManager.looperThread = packetManager.new MsgLooperThread();
            packetManager.looperThread.start();
            // Published only after its looper thread has started, so a non-null sharedInstance
            // means that setup is done.
            PacketManager.sharedInstance = packetManager;
        }
        AsrTaskState asrTaskState = AsrTaskState.getInstance();
        // These timeouts are counted in milliseconds, like the constructor's.
        asrTaskState.httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        if (asrTaskState.taskThread == null) {
            asrTaskState.taskThread = asrTaskState.new TaskThread();
            asrTaskState.taskThread.start();
        }
        if (JsonMediaTypes.instance == null) {
            JsonMediaTypes.instance = new JsonMediaTypes();
        }
        // The client built here is not kept
        new OkHttpClient().newBuilder()
                .connectTimeout(10000L, TimeUnit.SECONDS)
                .readTimeout(10000L, TimeUnit.SECONDS)
                .writeTimeout(10000L, TimeUnit.SECONDS)
                .build();
    }

    private GarneVoSdk() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L,TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor(TAG, true))
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static GarneVoSdk getInstance() {
        if (sInstance == null) {
            synchronized (GarneVoSdk.class) {
                if (sInstance == null) {
                    sInstance = new GarneVoSdk();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the caller's map itself in SdkConfig.debugConfig, after logging it as JSON.
     */
    public void startDebugWithConfig(HashMap<String, String> map) {
        AppLog.log(TAG,"startDebugWithConfig ==> " + new Gson().toJson(map));
        SdkConfig.debugConfig = map;
    }

}
