/*
 * Shows and edits two headset settings: a global control switch and a latency mode (off, game,
 * music or video), plus a connection row and a link to more settings. On every resume it reads
 * both settings from the device through FiilManager and mirrors the integer results into the
 * views. All clicks go through one SingleClickListener, which updates the views and, when a
 * headset is connected, writes the new value back. Each switch's on/off state lives only in its
 * icon's enabled flag, stored inverted, and the click handler reads that flag to decide which way
 * to toggle. Views are injected in getView and must exist before initData, setDataUI or any click
 * runs.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.T1LiteMoreSetting.FIILT1LiteMoreSettingActivity;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Extends BaseInfoFragment, from which it uses the inflater and lastEarType and overrides getView,
 * haveNewUpdate and initData.
 */
public class firstT1LiteSetFragment extends BaseInfoFragment {

    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;// 全局操控
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourText;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationIcon;
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationDescScroll;// 全局操控描述
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;// 隐藏全局操控描述的按钮
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout lowLatencyLayout;// 超低延迟
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout lowLatencyFrame;
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView lowLatencyIcon;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameModeLayout;// 游戏模式
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicModeLayout;// 音乐模式
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieModeLayout;// 视频模式
    @ViewInject(R.id.movie_textView1)
    private TextView gameModeText;
    @ViewInject(R.id.movie_textView2)
    private TextView musicModeText;
    @ViewInject(R.id.movie_textView3)
    private TextView movieModeText;
    @ViewInject(R.id.movie_imageView1)
    private ImageView gameModeIcon;
    @ViewInject(R.id.movie_imageView2)
    private ImageView musicModeIcon;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieModeIcon;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView ccLowLatencyDetailText;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView latencyTitleText;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView latencyNoteText;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView latencyDetailText;
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout latencyBackLayout;
    /**
     * True until the user first turns global control on in this instance. It is not saved, so a
     * new fragment instance shows the description again.
     */
    private boolean firstOperationShown = true;// 全局操控描述是否第一次出现
    Unbinder unbinder;
    public static final String TAG = "firstT1ProSetFragment";

    @Override
    public View getView(ViewGroup container) {
        // Uses the inflater inherited from BaseInfoFragment without attaching to the container.
        // xUtils then fills every @ViewInject field from this view, so those fields are null until
        // this runs.
        View view = inflater.inflate(R.layout.fragment_first_t1lite_set, container, false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        // Makes the connection row clickable and shows the update notice. setDataUI on the next
        // resume overwrites this text with either the latest-version or the not-connected text.
        moreSetFourLayout.setEnabled(true);
        moreSetFourText.setText(getString(R.string.have_updata));
    }

    public firstT1LiteSetFragment() {
    }

    /**
     * Stores the ear type that the click guard compares with the device. If the system recreates
     * the fragment through the no-argument constructor, BaseInfoFragment restores this value.
     */
    @SuppressLint("ValidFragment")
    public firstT1LiteSetFragment(int flag) {
        super();
        this.lastEarType=flag;
    }

    @Override
    public void initData() {
        // Starts with the generic low-latency description visible; setLatencyDetailVisible later
        // swaps it with the per-mode panel.
        ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        // Every clickable control shares clickListener, whose singleClick dispatches by view id,
        // so a newly wired control also needs a case there.
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);
        fullOperationFrame.setOnClickListener(clickListener);
        lowLatencyFrame.setOnClickListener(clickListener);
        gameModeLayout.setOnClickListener(clickListener);
        musicModeLayout.setOnClickListener(clickListener);
        movieModeLayout.setOnClickListener(clickListener);
        fullOperationButton.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This ButterKnife binding is made after the base view exists and is released in
        // onDestroyView; the annotated fields themselves are filled by xUtils in getView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that method having run for the
        // same view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads both settings from the device each time the fragment returns to the foreground,
        // so the views follow the device rather than the last click.
        setDataUI();
    }

    public void setDataUI() {
        // When no headset is connected nothing is read, and both switches keep whatever state they
        // already showed.
        if (FiilManager.getInstance().isConnectFiilT1Lite()) {
            if (moreSetFourText != null)
                moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
            // 获取操控
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取操控错误" + errorCode);
                }

                @Override
                public void onResult(int result) {
                    LogUtil.e("获取操控状态:" + result);
                    // Any nonzero value counts as on; setFullOperationEnabled(true) disables the
                    // icon, which the click handler reads as on.
                    if (result == 0) {
                        // 操控关
                        setFullOperationEnabled(false);
                    } else {
                        setFullOperationEnabled(true);
                    }
                }
            });

            // 获取低延迟模式
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取低延迟错误" + errorCode);
                }

                @Override
                public void onResult(int result) {
                    LogUtil.e("获取低延迟模式状态:" + result);
                    // Device values map to view indices one lower: 1 game to 0, 2 music to 1, 3
                    // movie to 2, while 0 turns the switch off. For example, result 3 highlights
                    // the video item and shows its panel. Values outside 0 to 3 change nothing,
                    // and isSendDate is false so the value read is not written back.
                    switch (result) {

                        case 0:
                            setLowLatencyEnabled(false);
                            setLatencyDetailVisible(false);
                            break;
                        case 1:
                            applyLatencyMode(0, false);
                            setLowLatencyEnabled(true);
                            setLatencyDetailVisible(true);
                            break;
                        case 2:
                            applyLatencyMode(1, false);
                            setLowLatencyEnabled(true);
                            setLatencyDetailVisible(true);
                            break;
                        case 3:
                            applyLatencyMode(2, false);
                            setLowLatencyEnabled(true);
                            setLatencyDetailVisible(true);
                            break;
                    }
                }
            });
        } else {
            // The row shows a literal not-connected text here, while settingStatus uses a string
            // resource for the same state.
            if (moreSetFourText != null)
                moreSetFourText.setText("未连接");
        }
    }

    /**
     * Highlights one of three mode items and fills the panel for temp 0 game, 1 music or 2 video;
     * any other temp changes nothing. When isSendDate is true and a headset is connected it also
     * writes temp + 1, e.g. temp 2 sends 3, matching the values setDataUI reads. No listener is
     * passed, so the outcome of that write is not observed.
     */
    private void applyLatencyMode(int temp, boolean isSendDate) {
        switch (temp) {
            case 0:
                // #069ADC marks the selected item and #555555 the other two; each case sets all
                // three colors and icons, so the previous selection is always cleared.
                gameModeText.setTextColor(Color.parseColor("#069ADC"));
                musicModeText.setTextColor(Color.parseColor("#555555"));
                movieModeText.setTextColor(Color.parseColor("#555555"));
                gameModeIcon.setImageResource(R.mipmap.cc_game_select);
                musicModeIcon.setImageResource(R.mipmap.cc_music);
                movieModeIcon.setImageResource(R.mipmap.cc_movie);
                latencyTitleText.setText("游戏模式");
                latencyNoteText.setText("(注:延迟数据为FIIL实验室测试所得)");
                latencyDetailText.setText("游戏模式下,FIIL T1 Lite延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                if (isSendDate && FiilManager.getInstance().isConnectFiilT1Lite()) {
                    FiilManager.getInstance().setLowLatency(1, null);
                }

                break;
            case 1:
                musicModeText.setTextColor(Color.parseColor("#069ADC"));
                gameModeText.setTextColor(Color.parseColor("#555555"));
                movieModeText.setTextColor(Color.parseColor("#555555"));
                gameModeIcon.setImageResource(R.mipmap.cc_game);
                musicModeIcon.setImageResource(R.mipmap.cc_music_select);
                movieModeIcon.setImageResource(R.mipmap.cc_movie);
                latencyTitleText.setText("音乐模式(默认)");
                // Cleared so the game-mode note does not linger after switching to another mode.
                latencyNoteText.setText("");
                latencyDetailText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSendDate && FiilManager.getInstance().isConnectFiilT1Lite()) {
                    FiilManager.getInstance().setLowLatency(2, null);
                }
                break;
            case 2:
                movieModeText.setTextColor(Color.parseColor("#069ADC"));
                musicModeText.setTextColor(Color.parseColor("#555555"));
                gameModeText.setTextColor(Color.parseColor("#555555"));
                gameModeIcon.setImageResource(R.mipmap.cc_game);
                musicModeIcon.setImageResource(R.mipmap.cc_music);
                movieModeIcon.setImageResource(R.mipmap.cc_movie_select);
                latencyTitleText.setText("视频模式");
                latencyNoteText.setText("");
                latencyDetailText.setText("视频模式下您将获得低延时和音质之间的最佳平衡,适用于观看电影。");
                if (isSendDate && FiilManager.getInstance().isConnectFiilT1Lite()) {
                    FiilManager.getInstance().setLowLatency(3, null);
                }
                break;
        }
    }

    /**
     * 设置低延迟开关状态
     */
    private void setLowLatencyEnabled(boolean enabled) {
        // The icon's enabled flag is the inverse of the switch: on leaves it disabled, off enables
        // it. The click handler treats isEnabled() as meaning currently off.
        if (enabled) {
            lowLatencyIcon.setEnabled(false);
        } else {
            lowLatencyIcon.setEnabled(true);
        }
    }

    /**
     * 设置全局操控开关状态
     */
    private void setFullOperationEnabled(boolean enabled) {
        // Same inverted storage as setLowLatencyEnabled: passing true disables the icon.
        if (enabled) {
            fullOperationIcon.setEnabled(false);
        } else {
            fullOperationIcon.setEnabled(true);
        }

    }

    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // Blocks every control except the more-settings row when the device's ear type equals
            // the stored lastEarType and getHeatsetType() returns 1, showing the toast instead of
            // acting.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() ==lastEarType
                    &&v.getId()!=R.id.rl_moreset_five
                    && FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){//单耳不允许操作
                Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {
                case R.id.rl_moreset_four://连接状态
                    // With a headset connected, this row does nothing further.
                    if (!FiilManager.getInstance().isConnectFiilT1Lite()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
                case R.id.rl_moreset_five://跳转到更多设置
                    Intent intent = new Intent(getContext(), FIILT1LiteMoreSettingActivity.class);
                    // Tells the next screen which headset model to configure through the
                    // mHeatSetMode extra.
                    intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_T1_Lite);
                    startActivity(intent);
                    break;
                case R.id.fl_full_operation:
                    // An enabled icon means global control is currently off, so this branch turns
                    // it on.
                    if (fullOperationIcon.isEnabled()) {
                        // 仅第一次打开时显示描述
                        if (firstOperationShown) {
                            fullOperationDescScroll.setVisibility(View.VISIBLE);
                            firstOperationShown = false;
                        }
                        // 开关开操作
                        if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                            // The listener ignores every callback, and the icon flips right after
                            // the request whatever the device answers. When disconnected, only the
                            // view changes.
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }
                            });
                        }
                        setFullOperationEnabled(true);
                    } else {
                        // 开关关操作
                        if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                    // Sets the same off state that the call after this block has
                                    // already applied immediately.
                                    setFullOperationEnabled(false);
                                }

                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }
                            });
                        }
                        setFullOperationEnabled(false);
                    }
                    break;
                case R.id.full_operation_click:// 隐藏全局操控描述
                    // Only hides the description; firstOperationShown stays false, so it will not
                    // reappear in this fragment instance.
                    fullOperationDescScroll.setVisibility(View.GONE);
                    break;
                case R.id.fl_cc_low_latency:
                    // An enabled icon means low latency is off. Turning it on writes 2, which
                    // setDataUI reads as music mode, and the music panel is shown to match without
                    // a second write since isSendDate is false.
                    if (lowLatencyIcon.isEnabled()) {
                        // 开关开操作
                        if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }
                            });
                        }
                        setLowLatencyEnabled(true);
                        applyLatencyMode(1, false);
                        setLatencyDetailVisible(true);
                    } else {
                        // 开关关操作
                        if (FiilManager.getInstance().isConnectFiilT1Lite()) {
                            // 0 is the value setDataUI reads as off.
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }
                            });
                        }
                        setLowLatencyEnabled(false);
                        // Hides the mode panel and restores the generic description.
                        setLatencyDetailVisible(false);
                    }
                    break;
                case R.id.movie_linearLayout1:
                    // Mode choices update the panel even while disconnected and regardless of the
                    // switch state; only the device write depends on the connection.
                    applyLatencyMode(0, true);
                    break;
                case R.id.movie_linearLayout2:
                    applyLatencyMode(1, true);
                    break;
                case R.id.movie_linearLayout3:
                    applyLatencyMode(2, true);
                    break;
            }
        }
    };


    public void settingStatus(boolean isConnect) {
        // Returns when the views are not injected yet. Unlike setDataUI, this only changes the row
        // text and reads nothing from the device.
        if (moreSetFourText == null)
            return;
        if (isConnect) {
            moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            moreSetFourText.setText(R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * 设置描述隐藏显示
     *
     */
    void setLatencyDetailVisible(boolean isOpen) {
        // True shows the per-mode panel and hides the generic description; false does the reverse,
        // so after each call exactly one of the two is visible.
        if (isOpen) {
            latencyBackLayout.setVisibility(View.VISIBLE);
            ccLowLatencyDetailText.setVisibility(View.GONE);
        } else {
            latencyBackLayout.setVisibility(View.GONE);
            ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }
}
