/*
 * Runs a chat-style voice assistant page. It seeds a message list with greeting and hint entries,
 * registers listeners on the DuerSdk instance, starts the DCS framework, and then appends each
 * recognised phrase or notice to the list shown by DuerChatAdapter. A voice request starts in
 * startBegin, which is reached in two ways: when the connection becomes CONNECTED on a page opened
 * from the headset, or when a CommandRequest with code 700 arrives. Voice-input callbacks show the
 * loading indicator, stop recording and arm mHandler to close the page four seconds after input
 * ends. When the page finishes, onPause stops recording, ends and cancels the request and removes
 * the listeners.
 */
package com.mitenia.duer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.framework.ILoginListener;
import com.baidu.duer.dcs.framework.internalapi.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.message.DcsRequestBody;
import com.baidu.duer.dcs.framework.message.Directive;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mitenia.application.FiilApplication;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.duer.bean.RenderText;
import com.mitenia.duer.compont.SLoadingIndicatorView;
import com.mitenia.duer.screen.message.RenderVoiceInputTextPayload;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.google.gson.Gson;
import com.sydalix.BluetoothScoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 百度语音助手的页面
 */
public class DuerChatActivity extends FiilBaseActivity {
    private static final String TAG = "DuerChatActivity";
    /**
     * Request code passed with the RECORD_AUDIO permission request in onCreate.
     */
    private static final int RECORD_AUDIO_REQUEST_CODE = 20;
    DuerChatAdapter mAdapter;
    @ViewInject(R.id.duer_chat_rv)
    RecyclerView mDuerChatRv;
    @ViewInject(R.id.iv_more_setting)
    ImageView mSetIv;
    @ViewInject(R.id.tv_title)
    TextView mTitle;
    @ViewInject(R.id.siv)
    private SLoadingIndicatorView siv;
    /**
     * SDK wrapper obtained in onCreate; listener registration and voice requests in this page go
     * through it.
     */
    DuerSdk duerSdk;
    /**
     * Kept in fields so the same instances can be handed to the remove calls in onPause.
     */
    private IDcsRequestBodySentListener requestBodySentListener;
    private IErrorListener errorListener;
    private VoiceInputDeviceModule.IVoiceInputListener voiceInputListener;
    /**
     * 语音输入结束后延时关闭页面
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message closes the page. onFinish posts one with a 4000 ms delay and onStart
            // clears pending ones, so speaking again within four seconds keeps the page open.
            finish();
        }
    };
    /**
     * 进度条对话框
     */
    ProgressDialog dialog;
    AudioManager audioManager;
    BluetoothScoManager audioManagerService;
    public static final String MUSIC_INFO = "music_info";
    Gson gson = new Gson();
    @ViewInject(R.id.iv_main_menu)
    private ImageView iv_main_menu;
    /**
     * Passed to DuerChatAdapter as its data list in onCreate; initHelp appends the greeting and
     * hint to it directly.
     */
    List<DuerMessage> mChatContents = new ArrayList<>();
    /**
     * Intent extra key written by startActivity and read in onCreate into isFromHeadset.
     */
    private static final String FORM_HEADSET = "from_headset";
    /**
     * When true, initHelp skips the wake-up hint and a CONNECTED status starts a voice request at
     * once.
     */
    private boolean isFromHeadset;
    String url;
    ArrayList<MusicFileInformation> information = new ArrayList<>();

    /**
     * 初始化帮助项
     */
    private void initHelp() {
        DuerMessage duerMessage = new DuerMessage(IMessage.MessageType.RECEIVE_TEXT, "欢迎使用智能语音助手交互");
        mChatContents.add(duerMessage);

        // The wake-up hint is only added for pages not opened from the headset. Its wording
        // depends on whether a Carat Pro is connected, the same check DuerChatAdapter uses to pick
        // the RECEIVE_IMG layout.
        if (!isFromHeadset){
            /**
             * 判断是否连接 Carat Pro 耳机
             * 是的话提示“单击”唤醒，否则提示“双击”唤醒
             */
            if (FiilManager.getInstance().isConnectFiilCaratPro()) {
                DuerMessage message1 = new DuerMessage(IMessage.MessageType.RECEIVE_IMG, "“单击”耳机上的语音控制键，唤醒语音交互功能");
                mChatContents.add(message1);
            } else {
                DuerMessage message1 = new DuerMessage(IMessage.MessageType.RECEIVE_IMG, "“双击”耳机上的多功能键，唤醒语音交互功能");
                mChatContents.add(message1);
            }
        }
        //判断网络连接情况
        if (!NetworkUtils.isConnected(this)) {
            DuerMessage rbt = new DuerMessage(IMessage.MessageType.RECEIVE_TEXT, "网络未连接");
            // Uses addData rather than mChatContents.add so the adapter is told about the appended
            // row.
            mAdapter.addData(rbt);
        }
    }


    /**
     * 初始化点击事件和百度语音助手的各类监听
     */
    private void initListener() {
        /**
         * 点击事件
         */
        mDuerChatRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.getData().get(position).getMusicInfo();
            }
        });
        //更多设置
        mSetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening settings finishes this page, which runs the cleanup in onPause.
                DuerSettingActivity.startActivity(new WeakReference<Context>(DuerChatActivity.this));
                finish();
            }
        });

        // All listeners registered here are removed again, in onPause when the page finishes.
        duerSdk.getDcsSdk().addConnectionStatusListener(connectionStatusListener);
        duerSdk.getInternalApi().login(iLoginListener);
        duerSdk.getInternalApi().addDirectiveReceivedListener(iDirectiveReceivedListener);

        duerSdk.getInternalApi().addRequestBodySentListener(requestBodySentListener = new IDcsRequestBodySentListener() {
            @Override
            public void onDcsRequestBody(DcsRequestBody requestBody) {

            }
        });
        duerSdk.getInternalApi().addErrorListener(errorListener = new IErrorListener() {
            @Override
            public void onErrorCode(ErrorCode errorCode) {

            }
        });

        duerSdk.getInternalApi().addVoiceInputListener(voiceInputListener = new VoiceInputDeviceModule.IVoiceInputListener() {
            @Override
            public void onFinish() {
                // Recording stops as soon as input ends; the page then closes after four seconds
                // unless a new onStart clears the message first.
                BluetoothScoManager.getAudioManagerService().stopRecording();
                // mHandler is null once onPause has run on a finishing page.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 4000);
                }
            }

            @Override
            public void onStart() {
                siv.setVisibility(View.VISIBLE);
                if (mHandler != null) {
                    // Cancels an auto-close still pending from an earlier onFinish.
                    mHandler.removeCallbacksAndMessages(null);
                }
                DuerMessage rbt = new DuerMessage(IMessage.MessageType.RECEIVE_TEXT, "您好，请问有什么可以帮您的？");
                mMusicPlayer.pause();
                mAdapter.addData(rbt);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSucceed(int code) {

            }
        });

        duerSdk.setInputListener(new DuerSdk.InputListener() {
            @Override
            public void onInput(RenderVoiceInputTextPayload inputTextPayload) {
                // Only FINAL payloads are shown; intermediate recognition results are dropped.
                if (inputTextPayload.type.equals("FINAL")) {
                    DuerMessage rbt = new DuerMessage(IMessage.MessageType.SEND_TEXT, inputTextPayload.text);
                    mAdapter.addData(rbt);
                }
            }
        });
    }


    /**
     * 百度语音助手连接状态的监听
     */
    IConnectionStatusListener connectionStatusListener = new IConnectionStatusListener() {
        @Override
        public void onConnectStatus(ConnectionStatus connectionStatus) {

            // CONNECTED dismisses any progress dialog. For a page opened from the headset it first
            // sends a pause command to sync the music state, then starts recording through
            // startBegin.
            if (connectionStatus == ConnectionStatus.CONNECTED) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (isFromHeadset) {
                    // 同步音乐和语音助手状态
                    duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
                    startBegin();
                }

            } else if (connectionStatus == ConnectionStatus.DISCONNECTED) {
                if (dialog != null)
                    dialog.dismiss();
            } else if (connectionStatus == ConnectionStatus.PENDING) {

            }
        }
    };

    /**
     * duer登录状态的监听
     */
    ILoginListener iLoginListener = new ILoginListener() {
        @Override
        public void onSucceed(String result) {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * 声音焦点的监听
     */
    AudioManager.OnAudioFocusChangeListener audioListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * @param mContext     上下文
     * @param isFromHeasdt 是否由耳机唤起
     */
    public static void startActivity(WeakReference<Context> mContext, boolean isFromHeasdt) {
        // mContext must still hold a live Context. FLAG_ACTIVITY_NEW_TASK lets the call work from
        // a Context that is not an Activity.
        Intent intent = new Intent(mContext.get(), DuerChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FORM_HEADSET, isFromHeasdt);
        mContext.get().startActivity(intent);
    }

    /**
     * 开始录音并发起语音请求
     */
    private void startBegin() {
        // With the Wi-Fi-only setting on and no Wi-Fi connection, a notice is appended and neither
        // recording nor the voice request starts. For example, the setting true while on mobile
        // data gives the notice and returns.
        if (SpUtils.getBoolean(this, Constants.IS_WIFI) && !NetworkUtils.isWifi(this)) {
            mAdapter.addData(new DuerMessage(IMessage.MessageType.RECEIVE_TEXT, "仅Wifi可用"));
            return;
        }
        // setInit is called before startRecording, just as onPause calls it before stopRecording.
        BluetoothScoManager.getAudioManagerService().setInit((FiilApplication) getApplication());
        BluetoothScoManager.getAudioManagerService().startRecording();
        duerSdk.getDcsSdk().getVoiceRequest().beginVoiceRequest(true);
    }

    /**
     * 百度语音助手指令的监听
     */
    IDirectiveReceivedListener iDirectiveReceivedListener = new IDirectiveReceivedListener() {
        @Override
        public void onDirective(Directive directive) {
            String name = directive.getName();
            // Directives without a name are ignored.
            if (TextUtils.isEmpty(name)) return;

            if (name.equals("RenderVoiceInputText")) {
                //语音输入
                DuerSdk.isFinish = false;
                // Parses the directive's raw JSON into RenderText; only a payload of type FINAL
                // adds the recognised text as a sent message.
                RenderText renderText = gson.fromJson(directive.rawMessage, RenderText.class);
                if (renderText.getPayload().getType().equals("FINAL")) {
                    // （对用户语音进行识别完成后返回最终结果）
                    DuerMessage rbt = new DuerMessage(IMessage.MessageType.SEND_TEXT, renderText.getPayload().getText());
                    mAdapter.addData(rbt);
                }
            } else if (name.equals("Play")) {
                //播放音乐
                startActivity(new Intent(DuerChatActivity.this, DuerPlayActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dueros_chat);
        // Views must be injected before any of them is used below.
        x.view().inject(this);
        setTransNavigation();
        setSystem7Gray();
        iv_main_menu.setImageResource(R.drawable.btn_back);
        mSetIv.setImageResource(R.mipmap.duer_setting);
        iv_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.setText("语音助手");

        // Read before initHelp, which checks it, and before initListener registers the connection
        // listener that reads it.
        isFromHeadset = getIntent().getBooleanExtra(FORM_HEADSET, false);
        // The adapter must exist before initHelp, which may call mAdapter.addData.
        mAdapter = new DuerChatAdapter(mChatContents);
        mAdapter.openLoadAnimation(3);
        mDuerChatRv.setLayoutManager(new LinearLayoutManager(this));
        mDuerChatRv.setAdapter(mAdapter);

        //初始化百度语音助手连接状态
        duerSdk = DuerSdk.getInstance(new WeakReference<>(this));
        duerSdk.getInternalApi().getOauth();
        duerSdk.setOauthActivity(this);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        initHelp();
        initListener();
        //初始化 DCS 框架
        duerSdk.getDcsSdk().run();

        // 没有录音权限时申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Recording needs RECORD_AUDIO, so the permission is requested here when it has not
            // been granted yet.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    RECORD_AUDIO_REQUEST_CODE);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 方法作用：耳机控制耳机上的按键，来开启语音请求
     */
    @Override
    public void onEventMainThread(CommandRequest noticeCommand) {
        super.onEventMainThread(noticeCommand);
        // Command code 700 starts a voice request the same way the CONNECTED branch does for pages
        // opened from the headset.
        if (noticeCommand.getCommand() == 700) {
            // 同步音乐和语音助手
            duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
            startBegin();

            duerSdk.getInternalApi().isLogin();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only when the page is actually finishing, not on a temporary pause.
        if (isFinishing()) {
            mHandler.removeCallbacksAndMessages(null);
            // Nulling the handler is why the voice-input callbacks check it for null.
            mHandler = null;
            BluetoothScoManager.getAudioManagerService().setInit((FiilApplication) getApplication());
            BluetoothScoManager.getAudioManagerService().stopRecording();
            duerSdk.getDcsSdk().getVoiceRequest().endVoiceRequest();
            if (connectionStatusListener != null) {
                duerSdk.getDcsSdk().removeConnectionStatusListener(connectionStatusListener);
            }
            duerSdk.getInternalApi().removeDirectiveReceivedListener(iDirectiveReceivedListener);
            duerSdk.getInternalApi().removeRequestBodySentListener(requestBodySentListener);
            duerSdk.getInternalApi().removeErrorListener(errorListener);
            duerSdk.getInternalApi().removeVoiceInputListener(voiceInputListener);
            // Swaps this page's input listener for a no-op so later input no longer reaches this
            // page's adapter.
            duerSdk.setInputListener(new DuerSdk.InputListener() {
                @Override
                public void onInput(RenderVoiceInputTextPayload inputTextPayload) {
                }
            });
            duerSdk.getDcsSdk().getVoiceRequest().cancelVoiceRequest();
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
