/*
 * Wraps one DCS SDK instance, built on the first getInstance call with a Bluetooth audio recorder,
 * implicit-grant OAuth tied to the given activity, and a screen-extension device module. Two SDK
 * callbacks feed static state that other classes read. The request-body listener sets isPlaying
 * from the names of outgoing playback events and notifies MusicManager. The screen listener keeps
 * the latest player-info payload unless isFinish is set. Callers that release the SDK set duerSdk
 * back to null, so the next getInstance call builds a fresh one.
 */
package com.mitenia.duer;

import android.app.Activity;

import com.baidu.duer.dcs.androidsystemimpl.PcmAudioRecorderImpl;
import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.InternalApi;
import com.baidu.duer.dcs.framework.internalapi.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.framework.message.DcsRequestBody;
import com.baidu.duer.dcs.oauth.api.grant.BaiduOauthImplicitGrantIml;
import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.mitenia.bean.CommandRequest;
import com.mitenia.duer.bluetooth.BluetoothRecordImpl;
import com.mitenia.duer.screen.extend.card.ScreenExtendDeviceModule;
import com.mitenia.duer.screen.extend.card.message.RenderAudioListPlayload;
import com.mitenia.duer.screen.extend.card.message.RenderPlayerInfoPayload;
import com.mitenia.duer.screen.message.RenderVoiceInputTextPayload;
import com.mitenia.utils.MusicManager;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DuerSdk {
    /**
     * Any type other than TYPE_PCM falls through to the Bluetooth recorder, so this value selects
     * BluetoothRecordImpl.
     */
    private static final int TYPE_AUDIO_RECORD = 0;//蓝牙录音
    private static final int TYPE_PCM = 1;
    private static final String CLIENT_ID = "YOUR_CLIENT_ID"; //API Key
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET"; //Secret Key
    private BaseAudioRecorder audioRecorder = null;
    private IDcsSdk dcsSdk;
    private WeakReference<Activity> mActivity;
    /**
     * Static singleton slot. It is public so outside code can read it or reset it to null, which
     * forces getInstance to construct a new SDK.
     */
    public static DuerSdk duerSdk;
    /**
     * Written by the request-body listener when playback events go out, and cleared to false when
     * the account is unbound.
     */
    public static boolean isPlaying;
    /**
     * MusicListActivity takes this same list object as its adapter data, so it reads whatever this
     * list holds.
     */
    List<RenderAudioListPlayload.AudioItemsBean> audioItems = new ArrayList<>();

    public static RenderPlayerInfoPayload renderPlayerInfoPayload;
    Gson gson = new Gson();
    /**
     * While true, onRenderPlayerInfo drops incoming payloads and keeps the previous one.
     */
    public static boolean isFinish;
    public String url;
    public String mTitle;
    public String token;
    /**
     * The SDK is built right here, so the referenced Activity must still be reachable;
     * mActivity.get() is handed to the OAuth object.
     */
    private DuerSdk(WeakReference<Activity> activity) {
        mActivity = activity;
        initBaiduSdk();
    }

    /**
     * Double-checked locking. The activity argument matters only on the call that creates the
     * instance; later calls ignore it.
     */
    public static DuerSdk getInstance(WeakReference<Activity> activity) {
        if (duerSdk == null) {
            synchronized (DuerSdk.class) {
                if (duerSdk == null) {
                    duerSdk = new DuerSdk(activity);
                }
            }
        }
        return duerSdk;
    }

    /**
     * 根据录音方式设置录音类型
     */
    private BaseAudioRecorder getRecorderType(int type) {
        // Only TYPE_PCM picks the PCM recorder. For example, 0 gives BluetoothRecordImpl. The
        // choice is also stored in audioRecorder.
        if (type == TYPE_PCM) {
            audioRecorder = new PcmAudioRecorderImpl();
        } else {
            audioRecorder = new BluetoothRecordImpl();
        }
        return audioRecorder;
    }

    /**
     * init device
     */
    private void initBaiduSdk() {
        BaseAudioRecorder recordType = getRecorderType(TYPE_AUDIO_RECORD);
        this.dcsSdk = new DcsSdkBuilder()
                .withClientId(DuerSdk.CLIENT_ID)
                .withOauth(new BaiduOauthImplicitGrantIml(DuerSdk.CLIENT_ID, mActivity.get()))
                .withAudioRecorder(recordType) //使用蓝牙录音机
                .build();
        // These calls go through getInternalApi, which casts dcsSdk, so they must run after the
        // assignment above.
        getInternalApi().setDebug(true);
        getInternalApi().setAsrMode(1);
        // From here on, the listener sees every request body the SDK sends, not only playback
        // events.
        getInternalApi().addRequestBodySentListener(dcsRequestBodySentListener);

        IMessageSender messageSender = getInternalApi().getMessageSender();
        // The module sends its events through the SDK's own message sender. Its listener is
        // attached before the module is put into the SDK.
        ScreenExtendDeviceModule screenExtendDeviceModule = new ScreenExtendDeviceModule(messageSender);
        screenExtendDeviceModule.addExtensionListener(mScreenExtensionListener);
        //把这个设备端模块放入sdk
        dcsSdk.putDeviceModule(screenExtendDeviceModule);
    }


    /**
     * 获取百度sdk
     *
     * @return sdk
     */
    public IDcsSdk getDcsSdk() {
        return dcsSdk;
    }

    /**
     * 获取百度内部操作api
     *
     * @return api
     */
    public InternalApi getInternalApi() {
        // Relies on the built SDK being a DcsSdkImpl; any other IDcsSdk would throw
        // ClassCastException.
        return ((DcsSdkImpl) dcsSdk).getInternalApi();
    }

    private ScreenExtendDeviceModule.IScreenExtensionListener mScreenExtensionListener =
            new ScreenExtendDeviceModule.IScreenExtensionListener() {
                @Override
                public void onRenderPlayerInfo(RenderPlayerInfoPayload renderPlayerInfoPayload, int type) {
                    if (isFinish) {
                        return;
                    }
                    DuerSdk.renderPlayerInfoPayload = renderPlayerInfoPayload;
                }

                @Override
                public void onRenderAudioList(final RenderAudioListPlayload payload, int type) {
                }

            };


    private IDcsRequestBodySentListener dcsRequestBodySentListener = new IDcsRequestBodySentListener() {
        @Override
        public void onDcsRequestBody(DcsRequestBody dcsRequestBody) {

            // For example, "PlaybackPaused" sets isPlaying to false. Any name not listed leaves
            // isPlaying as it was.
            String type = dcsRequestBody.getEvent().getHeader().getName();
            if (type.equals("PlaybackStopped") || type.equals("PlaybackFinished")) {
                isPlaying = false;
            } else if (type.equals("PlaybackPaused")) {
                isPlaying = false;
            } else if (type.equals("PlaybackStarted") || type.equals("PlaybackResumed")) {
                isPlaying = true;
            }
            // Runs for every request body, whatever its event name.
            MusicManager.getInstance().switchMusic();
            // The CommandRequest with code 500 is posted only when exactly one listener is
            // registered.
            if (MusicManager.getInstance().getHeatSetPlayMusicListenerSize() == 1) {
                EventBus.getDefault().post(new CommandRequest(500));
            }
        }
    };

    interface InputListener {
        void onInput(RenderVoiceInputTextPayload stateChangePayload);
    }

    InputListener inputListener;

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Points the OAuth login UI at the given activity. If the OAuth object is null or of another
     * type, the instanceof test fails and nothing changes.
     */
    public void setOauthActivity(Activity activity){
        IOauth oauth = getInternalApi().getOauth();
      if(oauth!=null && oauth instanceof  BaiduOauthImplicitGrantIml){
          ((BaiduOauthImplicitGrantIml) oauth).setActivity(activity);
      }
    }
}
