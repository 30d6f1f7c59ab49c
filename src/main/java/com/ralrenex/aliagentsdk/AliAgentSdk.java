package com.ralrenex.aliagentsdk;

import android.content.Context;

import com.ralrenex.aliagentsdk.callback.BtMsgCallback;
import com.ralrenex.aliagentsdk.callback.IBtReceiverCallback;
import com.ralrenex.aliagentsdk.callback.IRegisterCallback;
import com.ralrenex.aliagentsdk.callback.OnBtInitStateListener;
import com.ralrenex.aliagentsdk.domain.FGSInfoConfig;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import j.AgentAuthParams;
import j.GarnevoLp;
import packet.BleManager;
import packet.PacketManager;
import protocol.BlePacket;
import protocol.PacketBody;
import protocol.PacketHeader;

import com.mitenia.utils.AppLog;

/**
 * Entry point of the assistant SDK: its working folder, the Bluetooth message channel to the
 * earphone, and the agent that registers the earphone with the link platform (GarnevoLp) and
 * connects it. The earphone is registered under the name given to initBtMsg and the app's package
 * name as product key.
 */
public class AliAgentSdk {
    private static final String TAG = "AliAgentSdk";
    private static AliAgentSdk instance;

    private Context context;
    private String sdkPath;
    private String deviceName;
    private OnBtInitStateListener initListener;
    private BtMsgCallback btMsgCallback;
    private final Agent agent = new Agent();

    /**
     * Takes the earphone's bytes for the SDK: one packet [cmdType, msgId, seq, toPackages, data]
     * (the form BtCommandSender writes). A single packet goes on through PacketManager at once,
     * the parts of a longer message are joined by its distributeHandler first.
     */
    private final IBtReceiverCallback receiver = new IBtReceiverCallback() {
        @Override
        public void onReceicerData(byte[] data) {
            AppLog.log(TAG, "receive " + (data == null ? 0 : data.length));
            PacketManager manager = PacketManager.sharedInstance;
            if (data == null || data.length < 5 || manager == null) {
                return;
            }
            PacketHeader header = new PacketHeader();
            header.msgId = data[1] & 0xFF;
            header.seq = data[2] & 0xFF;
            header.toPackages = data[3] & 0xFF;
            header.address = BleManager.getInstance().connectionInfo.address;
            PacketBody body = new PacketBody();
            body.cmdType = data[0] & 0xFF;
            body.data = Arrays.copyOfRange(data, 4, data.length);
            body.subType = body.data[0] & 0xFF;
            BlePacket packet = new BlePacket(header, body);
            if (header.toPackages == 0) {
                PacketManager.sendMessage(manager, packet);
            } else if (manager.distributeHandler != null) {
                manager.distributeHandler.obtainMessage(1001, packet).sendToTarget();
            }
        }
    };

    public static AliAgentSdk getInstance() {
        if (instance == null) {
            synchronized (AliAgentSdk.class) {
                if (instance == null) {
                    instance = new AliAgentSdk();
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean debug, boolean logEnable) {
        this.context = context;
        sdkPath = new File(context.getFilesDir(), "aliagent").getAbsolutePath() + "/";
        AppLog.log(TAG, "init " + debug + " " + logEnable);
    }

    /**
     * The SDK's working folder, ending with "/"; recordings go to its cache/ and device/ folders.
     */
    public String getSdkPath() {
        return sdkPath;
    }

    /**
     * Opens the message channel for the earphone named sn and connects it to the link platform.
     * The listener hears the outcome of the registration.
     */
    public void initBtMsg(String sn, OnBtInitStateListener listener) {
        deviceName = sn;
        initListener = listener;
        agent.connectLp();
    }

    public void setBtMsgCallback(BtMsgCallback callback) {
        btMsgCallback = callback;
        if (callback != null) {
            callback.setReceivedCallBack(receiver);
        }
    }

    /**
     * Hands bytes for the earphone to the app's channel (toSend); without a channel they are dropped.
     */
    public void sendBtMsg(byte[] msg) {
        if (btMsgCallback != null) {
            btMsgCallback.toSend(msg);
        }
    }

    public void closeBtMsg() {
        btMsgCallback = null;
        initListener = null;
    }

    public Agent getAgent() {
        return agent;
    }

    public class Agent {
        /**
         * A registered earphone is connected with its stored secret, any other one is registered
         * first.
         */
        public void connectLp() {
            final GarnevoLp lp = GarnevoLp.getInstance();
            if (FGSInfoConfig.sDeviceSecret != null && FGSInfoConfig.sDeviceName != null
                    && (deviceName == null || deviceName.equals(FGSInfoConfig.sDeviceName))) {
                AgentAuthParams.timestamp = FGSInfoConfig.sTimeStamp;
                lp.doConnect(FGSInfoConfig.sProductKey, FGSInfoConfig.sDeviceName, FGSInfoConfig.sDeviceSecret);
                return;
            }
            if (deviceName == null || context == null) {
                AppLog.log(TAG, "connectLp ==> no device");
                return;
            }
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String nonce = UUID.randomUUID().toString();
            lp.doRegister(context.getPackageName(), deviceName, null, timeStamp, nonce, new IRegisterCallback() {
                @Override
                public void onRegisterSuccess(String productKey, String deviceName, String deviceSecret, String timeStamp, String nonce) {
                    AgentAuthParams.timestamp = timeStamp;
                    if (initListener != null) {
                        initListener.onSuccess();
                    }
                    lp.doConnect(productKey, deviceName, deviceSecret);
                }

                @Override
                public void onRegisterFailed(String errMsg, int errCode) {
                    AppLog.log(TAG, "register failed " + errCode + " " + errMsg);
                    if (initListener != null) {
                        initListener.onFail();
                    }
                }
            });
        }
    }
}
