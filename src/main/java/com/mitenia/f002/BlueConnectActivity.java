/*
 * Runs the headset pairing screen, which adapts its pictures, margins and texts to the model code
 * passed in as blue_flag. onCreate either shows the finished-connection layout right away or
 * starts the connecting sequence. In that sequence the hand image slides up, messageHandler counts
 * down once a second, then a frame animation plays and the hand slides back down. Connection
 * results arrive as CommandRequest events on the main thread. The event is checked against
 * blue_flag and either closes the screen or asks BluetoothHelper and DeleteDialogManager to show a
 * model-mismatch dialog. Back and register actions post DeviceOperation or CommandRequest events
 * over EventBus and finish with result code 1.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.ActivityStack;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.SceneMessages;
import com.mitenia.bluetoothserver.InToothHelper;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.DeleteDialogManager;
import com.zaldevio.sdk.manager.FiilManager;

import app.device.helper.EarModelHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 耳机设备连接初始化 界面类
 */
public class BlueConnectActivity extends FiilBaseActivity implements View.OnClickListener {
    @ViewInject(R.id.btn_conn_back)
    private Button btnConnBack;
    @ViewInject(R.id.tv_conn_fill)
    private TextView tvConnFill;
    @ViewInject(R.id.btn_conn_next)
    private Button btnConnNext;

    /**
     * 蓝牙连接中 布局
     */
    @ViewInject(R.id.rl_blun_conning)
    private RelativeLayout rl_blun_conning;
    @ViewInject(R.id.iv_constep1_lan1)
    private ImageView iv_constep1_lan1;
    @ViewInject(R.id.iv_constep1_lan2)
    private ImageView iv_constep1_lan2;
    @ViewInject(R.id.iv_constep1_lan3)
    private ImageView iv_constep1_lan3;
    /**
     * Frame animation picked per model in onCreate and set as the background of iv_constep1_lan3;
     * it is started by startFrameAnimation, stopped by stop, and cleared in onDestroy after
     * stopping.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Read from the "enterMain" extra; when true the next button is hidden, and a matching
     * connection or the register button finishes this screen and posts CommandRequest(445).
     */
    private boolean enterMain;

    /**
     * tip 布局 各 view
     */
    @ViewInject(R.id.tv_count_down)
    private TextView tv_count_down;
    @ViewInject(R.id.rl_bluecon_mesage)
    private RelativeLayout rl_bluecon_mesage;
    @ViewInject(R.id.tv_bluecon_intro1)
    private TextView tv_bluecon_intro1;
    @ViewInject(R.id.tv_bluecon_intro2)
    private TextView tv_bluecon_intro2;
    @ViewInject(R.id.tv_connecting_mode)
    private TextView tv_connecting_mode;

    /**
     * 各机型移动的高度
     */
    private float handSlideFraction;
    /**
     * Display height in pixels, filled by updateScreenHeight; both slide animations multiply it by
     * handSlideFraction, so it must be set before initTranslate or the slide distance is zero.
     */
    private int scrrenHeight;
    /**
     * Countdown seconds left, set to 3 in onCreate and decremented by messageHandler; no shown
     * code sets it back to 3, so once it reaches 0 a later slide goes straight to the frame
     * animation.
     */
    private int count;
    @ViewInject(R.id.rl_blun_conned)
    private RelativeLayout rl_blun_conned;
    @ViewInject(R.id.iv_bluecon)
    private ImageView iv_bluecon;
    @ViewInject(R.id.tv_bluecon_complete)
    private TextView tv_bluecon_complete;

    @ViewInject(R.id.btn_bluecon_register)
    private Button btn_bluecon_register;
    /**
     * Holds the slide-up animation from initTranslate until the countdown ends, when
     * initTranslateBack replaces it with the slide-down one.
     */
    private TranslateAnimation translateAnimation;

    /**
     * ear info list
     */
    private List<SceneMessages> earList;
    /**
     * Expected model code from the "blue_flag" extra; it drives the layout switch in onCreate and
     * is compared with the state of each 444 connection event.
     */
    private int blue_flag = 0;
    /**
     * Top margin in dp for the three stacked images, set per model and converted by dipToPx.
     */
    private int marginTopCount;
    private int countdownTopMargin;
    /**
     * From the "indexadress" extra; when true onCreate skips the connected check and always
     * disconnects and restarts the connecting sequence.
     */
    private boolean isFromIndex;
    /**
     * True once a connection is seen, either at start or from a 444 event; back navigation then
     * also posts DeviceOperation(445).
     */
    private boolean isConn;

    /**
     * Order matters here: views are injected before any of them is touched, the per-model switch
     * fills the margins and animation before the layout params use them, and bindClickListeners
     * runs before the enterMain check because it makes the next button visible again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystem7Gray();
        setTransNavigation();

        setContentView(R.layout.activity_blue_connect);
        x.view().inject(this);
        enterMain = getIntent().getBooleanExtra("enterMain", false);
        blue_flag = getIntent().getIntExtra("blue_flag", 0);
        isFromIndex = getIntent().getBooleanExtra("indexadress", false);

        // load ear info list
        earList = EarModelHelper.getWelcomeHelp().getListEarInfo(this);

        // Default image aspect ratio of 116 high by 155 wide, scaled to the screen width below.
        int imageHeightScale = 116;
        int imageWith = 155;
        tvConnFill.setText(getResources().getString(R.string.blueconning));
        count = 3;
        int windowsWith = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision, for example a 1080 px width gives
        // 1080 * 116 / 155 = 808 px with the remainder dropped.
        int height = windowsWith * imageHeightScale / imageWith;
        // blue_flag picks the per-model setup. marginTopCount is the image top margin in dp,
        // countdownTopMargin is the countdown text top margin in dp, and handSlideFraction is the
        // fraction of screen height the hand image slides. Any code not listed falls to default.
        switch (blue_flag) {
            case 2:
                marginTopCount = 30;
                countdownTopMargin = 120;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluecon);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluecon_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluecon_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconned));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_ear);
                handSlideFraction = 0.06f;// 移动
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string.fill_wireless)));
                break;
            case 5: // f005
                marginTopCount = 45;
                countdownTopMargin = 60;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluediva);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluediva_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluediva_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF005));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_diva);
                handSlideFraction = 0.07f;
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .diva_pro)));
                break;
            case 6: // f006
                marginTopCount = 20;
                countdownTopMargin = 120;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluecarat);
                // Models using the taller 207 by 225 artwork override the default height, for
                // example 1080 * 207 / 225 = 993 px.
                height = windowsWith * 207 / 225;
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluecarat_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluecarat_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF006));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_carat);
                handSlideFraction = 0.06f;
                tv_bluecon_intro1.setText(getString(R.string.bluef006poit1));
                tv_bluecon_intro2.setText(getString(R.string.bluef006poit2));
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .fiil_carat)));
                break;
            case 7: // f007
                marginTopCount = 20;
                countdownTopMargin = 120;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluecarat);
                height = windowsWith * 207 / 225;
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluecarat_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluecarat_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF007));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_carat);
                handSlideFraction = 0.06f;
                tv_bluecon_intro1.setText(getString(R.string.bluef006poit1));
                tv_bluecon_intro2.setText(getString(R.string.bluef006poit2));
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .fiil_carat_m)));
                break;
            case 8: // f008
                marginTopCount = 45;
                countdownTopMargin = 60;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluediva);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluediva_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluediva_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF008));
                handSlideFraction = 0.07f;
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_diva);
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .fiil_diva)));
                break;
            case 9: // f009 vox
                marginTopCount = 30;
                countdownTopMargin = 120;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluecon);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluecon_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluecon_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF009));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_ear);
                handSlideFraction = 0.06f;
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string.fiil_vox)));
                break;
            case 247: // F008-2
                marginTopCount = 45;
                countdownTopMargin = 60;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluediva);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluediva_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluediva_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF008));
                handSlideFraction = 0.07f;
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_diva);
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .fiil_diva2)));
                break;
            case 250: // F005_2
                marginTopCount = 45;
                countdownTopMargin = 60;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluediva);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluediva_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluediva_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF005));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_diva);
                handSlideFraction = 0.07f;
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .diva_pro2)));
                break;
            case 20:// runner
                marginTopCount = 20;
                countdownTopMargin = 120;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluerunner);
                height = windowsWith * 207 / 225;
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluerunner_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluerunner_hand);
                tv_bluecon_intro1.setText(getString(R.string.bluef006poit1));
                tv_bluecon_intro2.setText(getString(R.string.bluef006poit2));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_diva);
                handSlideFraction = 0.06f;
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .fiil_runner)));
                break;
            case 11:// driifter_pro
                // This model places the images at the very top (0 dp) and pushes the countdown
                // furthest down, at 240 dp.
                marginTopCount = 0;
                countdownTopMargin = 240;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluedriifter);
                height = windowsWith * 207 / 225;
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluedriifter_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluedriifter_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconnedF011));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_carat);
                handSlideFraction = 0.06f;
                tv_bluecon_intro1.setText(getString(R.string.bluef006poit1));
                tv_bluecon_intro2.setText(getString(R.string.bluef006poit2));
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string
                        .fiil_driifter_pro)));
                break;
            // Unlisted codes, including 0 when the extra is absent, use the generic earphone
            // artwork and text.
            default:
                marginTopCount = 40;
                countdownTopMargin = 120;
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_bluecon);
                iv_constep1_lan1.setBackgroundResource(R.mipmap.iv_bluecon_ear);
                iv_constep1_lan2.setBackgroundResource(R.mipmap.iv_bluecon_hand);
                tv_bluecon_complete.setText(getResources().getString(R.string.blueconned));
                iv_bluecon.setBackgroundResource(R.mipmap.iv_blconed_ear);
                handSlideFraction = 0.06f;
                tv_connecting_mode.setText(String.format(getString(R.string.connect_seach_mode), getString(R.string.fill)));
                break;
        }
        // One params object is shared by all three images so they stack exactly on top of each
        // other at full screen width with the same top margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(windowsWith, height);
        layoutParams.topMargin = dipToPx(marginTopCount);
        iv_constep1_lan1.setLayoutParams(layoutParams);
        iv_constep1_lan2.setLayoutParams(layoutParams);
        iv_constep1_lan3.setLayoutParams(layoutParams);
        iv_constep1_lan3.setBackground(animationDrawable);
        // A fresh params object is needed for the countdown text; changing the shared one would
        // move the three images as well.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = dipToPx(50);
        layoutParams.topMargin = dipToPx(countdownTopMargin);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tv_count_down.setLayoutParams(layoutParams);
        // Three start paths: a forced reset when coming from the index screen, the connected
        // layout if the device info already reports a GAIA connection, or otherwise the connecting
        // layout with the slide animation.
        if (isFromIndex) {
            resetConnectState();
        } else {
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                rl_blun_conned.setVisibility(View.VISIBLE);
                rl_blun_conning.setVisibility(View.GONE);
                isConn = true;
            } else {
                rl_blun_conned.setVisibility(View.GONE);
                rl_blun_conning.setVisibility(View.VISIBLE);
                //抛转蓝牙连接
                updateScreenHeight();
                initTranslate();
                iv_constep1_lan2.startAnimation(translateAnimation);
                // Only the not-yet-connected path posts DeviceOperation(3); the reset path
                // disconnects instead.
                EventBus.getDefault().post(new DeviceOperation(3));
            }
        }
        bindClickListeners();
        // Must follow bindClickListeners, which sets the next button visible, or the hide would be
        // undone.
        if (enterMain) {
            btnConnNext.setVisibility(View.GONE);
            btn_bluecon_register.setText(getResources().getString(R.string.bluecomplete));
        }
        // Registers with ActivityStack; onDestroy removes it again.
        ActivityStack.addActivity(this);
    }

    /**
     * DP转换为PX
     *
     * @param dipValue value in dip
     * @return pixel value
     */
    private int dipToPx(int dipValue) {
        // Rounds to the nearest pixel, half away from zero; at density 3.0, 45 dp gives 45 * 3 +
        // 0.5 = 135.5, which truncates to 135 px, and -1 dp at density 2.625 gives -3 px.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + (dipValue >= 0 ? 0.5F : -0.5F));
    }

    /**
     * 重置界面显示，准备连接设备
     */
    private void resetConnectState() {
        // Drops the current connection through FiilManager and InToothHelper, switches to the
        // connecting layout and replays the slide-up; isConn is cleared so back navigation no
        // longer posts 445.
        FiilManager.getInstance().disConnected();
        rl_blun_conned.setVisibility(View.GONE);
        rl_blun_conning.setVisibility(View.VISIBLE);
        //抛转蓝牙连接
        updateScreenHeight();
        initTranslate();
        iv_constep1_lan2.startAnimation(translateAnimation);
        InToothHelper.getInToothHelp().disconnect(this);
        isConn = false;
    }

    /**
     * 获取可用高度
     */
    private void updateScreenHeight() {
        // Uses the default display height in pixels; it is refreshed every time the connecting
        // sequence starts.
        scrrenHeight = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * 绑定控件事件监听
     */
    private void bindClickListeners() {
        // Makes the next button visible on every call, which is why onCreate hides it afterwards
        // when enterMain is set.
        btnConnNext.setVisibility(View.VISIBLE);
        btnConnBack.setOnClickListener(this);
        btnConnNext.setOnClickListener(this);
        btn_bluecon_register.setOnClickListener(this);
    }

    /**
     * new translate animation
     */
    public void initTranslate() {
        // Slides the hand image up from scrrenHeight * handSlideFraction pixels below its place to its place.
        // For example, 1920 * 0.06 = 115.2 px. The end of this slide starts the countdown in
        // messageHandler.
        translateAnimation = new TranslateAnimation(0.0F, 0.0F, (scrrenHeight * handSlideFraction), 0.0F);
        translateAnimation.setDuration(1100);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the slide starts the countdown by sending the first what-1 message;
                // fillAfter keeps the hand at its final place meanwhile.
                messageHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Runs on the main looper it was created on. What 0 restarts the connecting sequence; this
     * handler is also passed to connectDialog2 in the event callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //通知更新界面刷新
                    resetConnectState();
                    break;
                case 1:
                    // With count = 3 the ticks show "3s", "2s" and "1s" one second apart. The
                    // fourth tick finds count 0, so it shows the frame animation image, starts it,
                    // hides the countdown and slides the hand back down.
                    if (count <= 0) {
                        iv_constep1_lan3.setVisibility(View.VISIBLE);
                        startFrameAnimation();
                        tv_count_down.setVisibility(View.GONE);
                        initTranslateBack();
                        iv_constep1_lan2.startAnimation(translateAnimation);
                    } else {
                        tv_count_down.setText((count) + "s");
                        count--;
                        messageHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 返回
     */
    public void initTranslateBack() {
        // Reverse of initTranslate, moving the hand from its place down by the same scrrenHeight *
        // handSlideFraction pixels in 500 ms. fillAfter leaves it there, and no listener is
        // attached, so nothing follows this slide.
        translateAnimation = new TranslateAnimation(0.0F, 0.0F, (float) 0.0, (scrrenHeight * handSlideFraction));
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
    }

    protected void startFrameAnimation() {
        // Skips a null drawable, which the per-model switch always fills, and avoids restarting
        // one that is already running.
        if (animationDrawable != null) {
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before animationDrawable is nulled, since stop only acts on a non-null
        // drawable.
        stop();
        animationDrawable = null;
        // Drops pending countdown ticks and restarts; otherwise a delayed what-1 message could run
        // handleMessage after the views below are set to null.
        messageHandler.removeCallbacksAndMessages(null);
        btnConnBack = null;
        tvConnFill = null;
        btnConnNext = null;
        rl_blun_conning = null;
        iv_constep1_lan1 = null;
        iv_constep1_lan2 = null;
        iv_constep1_lan3 = null;
        tv_count_down = null;
        rl_bluecon_mesage = null;
        rl_blun_conned = null;
        btn_bluecon_register = null;
        earList = null;
        System.gc();
        ActivityStack.removeActivity(this);
    }

    /**
     * 处理返回动作 与 注册 动作
     */
    @Override
    public void onClick(View v) {
        // Only the back and register buttons act; the next button is registered but has no case
        // here.
        switch (v.getId()) {
            case R.id.btn_conn_back:
                // Back always posts DeviceOperation(7) and returns result code 1 with a slide-out
                // transition; the extra 445 event is sent only when a connection was seen.
                EventBus.getDefault().post(new DeviceOperation(7));
                setResult(1, new Intent());
                this.finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                if (isConn) {
                    EventBus.getDefault().post(new DeviceOperation(445));
                }
                break;
            case R.id.btn_bluecon_register://注册
                // Register does nothing unless enterMain is set; then it behaves like a matched
                // connection, finishing and posting CommandRequest(445).
                if (enterMain) {
                    setResult(1, new Intent());
                    this.finish();
                    EventBus.getDefault().post(new CommandRequest(445));
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Only command 444 is handled here; its state carries the model code of the connected
        // device, and any 444 marks the screen as connected even if the model differs.
        if (noticeCommand.getCommand() == 444) {
            isConn = true;
            int state = noticeCommand.getState();
            // A match is logged with code 30018 and the flag value; without enterMain the screen
            // stays open on a match.
            if (state == blue_flag) {
                saveLog("30018", blue_flag + "");
                if (enterMain) {
                    setResult(1, new Intent());
                    this.finish();
                    EventBus.getDefault().post(new CommandRequest(445));
                }
            } else {
                // A mismatch is logged with code 30019 and the device's ear type, and a dialog
                // text is chosen for the model that actually connected.
                saveLog("30019", FiilManager.getInstance().getDeviceInfo().getEarType() + "");
                String message;
                int type = 0;
                switch (state) {
                    case 2: // F002
                        message = getResources().getString(R.string.dialog_conneting_f002);
                        break;
                    case 11: //driifter_pro
                        message = getResources().getString(R.string.dialog_conneted_f011);
                        break;
                    case 247: //F008-2
                        message = getResources().getString(R.string.dialog_conneting_f008_2);
                        break;
                    case 250: //F005-2
                        message = getResources().getString(R.string.dialog_conneting_f005_2);
                        break;
                    case 20: // runner
                        message = getResources().getString(R.string.dialog_conneted_f020);
                        break;
                    case 21:
                        message = getResources().getString(R.string.dialog_conneted_f021);
                        break;
                    case 26:
                        message = getResources().getString(R.string.dialog_conneted_f026);
                        break;
                    case 27:
                        message = getResources().getString(R.string.dialog_conneted_f027);
                        break;
                    case 29:
                        message = getResources().getString(R.string.dialog_conneted_f029);
                        break;
                    case 30:
                        message = getResources().getString(R.string.dialog_conneted_f030);
                        break;
                    case 5: //F005
                        message = getResources().getString(R.string.dialog_conneting_f005);
                        break;
                    case 6: //F006
                        message = getResources().getString(R.string.dialog_conneting_f006);
                        break;
                    case 7: //F007
                        message = getResources().getString(R.string.dialog_conneted_f007);
                        break;
                    case 8: //F008
                        message = getResources().getString(R.string.dialog_conneting_f008);
                        break;
                    case 9: //F009
                        message = getResources().getString(R.string.dialog_conneting_f009);
                        break;
                    // Unknown model codes get a generic text and type 1, which is passed on to
                    // connectDialog2.
                    default:
                        message = getResources().getString(R.string.dialog_conneting_other);
                        type = 1;
                        break;
                }
                // For both types the dialog is shown only while BluetoothHelper reports a
                // connected headset, and it receives messageHandler together with the scan and
                // cancel button texts.
                if (type == 0) {
                    if (BluetoothHelper.isConnHeadSet()) {
                        DeleteDialogManager.getInstance().connectDialog2(this, state, message, messageHandler, type,
                                getResources().getString(R.string.dialog_connected_scan),
                                getResources().getString(R.string.cancel));
                    }
                } else if (type == 1) {
                    if (BluetoothHelper.isConnHeadSet()) {
                        DeleteDialogManager.getInstance().connectDialog2(this, state, message, messageHandler, type,
                                getResources().getString(R.string.dialog_connected_scan),
                                getResources().getString(R.string.cancel));
                    }
                }
            }
        }
        // The base class handler runs for every CommandRequest, including those other than 444.
        super.onEventMainThread(noticeCommand);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back repeats the back-button steps, including the conditional 445 event, and
        // then still passes the key on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1, new Intent());
            this.finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
            EventBus.getDefault().post(new DeviceOperation(7));
            if (isConn) {
                EventBus.getDefault().post(new DeviceOperation(445));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 停止播放动画
     */
    protected void stop() {
        // Stops the frame animation only when it exists and is running, so calling it twice or
        // before start is harmless.
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
