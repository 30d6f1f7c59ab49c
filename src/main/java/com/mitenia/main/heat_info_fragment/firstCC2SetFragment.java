/*
 * Runs a headset settings screen. It binds the layout's views, sends every click through one
 * shared listener, and keeps two device settings, full control and low latency, in sync with the
 * UI. On resume, setDataUI asks the device for both settings and redraws from the replies. Clicks
 * send new values through FiilManager and update the UI at once, without waiting for a reply. Each
 * switch's on/off state is held only in its icon's enabled flag, inverted so that a disabled icon
 * means on, and low-latency device values 0 to 3 mean off, game, music and movie.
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

import com.mitenia.f002.CC2MoreSetting.FIILCC2MoreSettingActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * lastEarType and inflater come from BaseInfoFragment; getView and initData override its hooks.
 */
public class firstCC2SetFragment extends BaseInfoFragment {
    public static final String TAG = "firstT1ProSetFragment";

    /**
     * Firmware row; its click only checks the connection, and haveNewUpdate makes it enabled and
     * shows the update text.
     */
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout firmwareUpdateLayout;
    /**
     * More-settings row, the only control that still works when the single-ear guard in the click
     * handler blocks the others.
     */
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSettingLayout;

    //游戏模式
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameModeLayout;
    @ViewInject(R.id.movie_textView1)
    private TextView gameModeText;
    @ViewInject(R.id.movie_imageView1)
    private ImageView gameModeIcon;

    //音乐模式
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicModeLayout;
    @ViewInject(R.id.movie_textView2)
    private TextView musicModeText;
    @ViewInject(R.id.movie_imageView2)
    private ImageView musicModeIcon;

    //视频模式
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieModeLayout;
    @ViewInject(R.id.movie_textView3)
    private TextView movieModeText;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieModeIcon;

    //低延迟
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout lowLatencyFrame;
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout lowLatencyLayout;
    /**
     * Enabled means low latency is off; setLowLatencyEnabled sets this flag and the click handler
     * reads it.
     */
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView lowLatencyIcon;
    /**
     * Panel with the three mode rows and their texts, shown while low latency is on;
     * lowLatencyDetailText takes its place while it is off.
     */
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView latencyTitleText;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView latencyNoteText;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView latencyDetailText;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView lowLatencyDetailText;

    //全操控模式
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;
    @ViewInject(R.id.tv_moreset_four)
    private TextView firmwareVersionText;

    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;

    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;

    /**
     * Enabled means full control is off; the click handler reads this flag to decide which way to
     * toggle.
     */
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationIcon;

    /**
     * Description panel shown the first time full control is switched on in this fragment
     * instance, and hidden again by fullOperationButton.
     */
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationDescriptionScroll;

    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;

    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Stays true until full control is switched on once from the UI, so the description panel
     * appears only that first time.
     */
    private boolean scrollShownOnce = true;


    public firstCC2SetFragment() {
        // Required empty public constructor
    }

    /**
     * The framework re-creates fragments through the empty constructor; BaseInfoFragment then
     * restores the ear type passed here from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstCC2SetFragment(int Flag) {
        // Kept as lastEarType, which the click guard compares with the device's current ear type.
        this.lastEarType = Flag;
    }

    /**
     * Shared handler for the eight views wired in initData; it picks an action by view id.
     */
    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            //单耳状态下只允许进入更多设置
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType && v.getId() != R.id.rl_moreset_five) {
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            switch (v.getId()) {
                // Only warns when no CC2 is connected; with a connection the case reaches break
                // and starts nothing.
                case R.id.rl_moreset_four:
                    if (!FiilManager.getInstance().isConnectFiilCC2()) {//判断是否连接的是CC2
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }

                    break;
                case R.id.rl_moreset_five:
                    Intent mMoreSetInent = new Intent(getContext(), FIILCC2MoreSettingActivity.class);
                    mMoreSetInent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_T1_XS);
                    startActivity(mMoreSetInent);
                    break;
                // Each mode row redraws and sends its device value: the game, music and movie rows
                // send 1, 2 and 3.
                case R.id.movie_linearLayout1://游戏模式
                    selectLatencyMode(0, true);
                    break;
                case R.id.movie_linearLayout2://音乐模式
                    selectLatencyMode(1, true);
                    break;
                case R.id.movie_linearLayout3://视频模式
                    selectLatencyMode(2, true);
                    break;
                case R.id.full_operation_click:
                    fullOperationDescriptionScroll.setVisibility(View.GONE);
                    break;
                case R.id.fl_full_operation://全操控模式
                    // An enabled icon means full control is currently off, so this branch turns it
                    // on.
                    if (fullOperationIcon.isEnabled()) {
                        if (scrollShownOnce) {
                            fullOperationDescriptionScroll.setVisibility(View.VISIBLE);
                            scrollShownOnce = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilCC2()) {
                            // The reply is ignored; the UI below switches on whether or not the
                            // device accepts, and also when no CC2 is connected.
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int value) {

                                }
                            });
                        }
                        setFullOperationEnabled(true);
                    } else {
                        // Switching off: the success callback repeats the local update that is
                        // made just below anyway, so the UI ends up off either way.
                        if (FiilManager.getInstance().isConnectFiilCC2()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                    setFullOperationEnabled(false);
                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int value) {

                                }
                            });
                        }
                        setFullOperationEnabled(false);
                    }
                    break;
                case R.id.fl_cc_low_latency:
                    // Enabled icon means low latency is off; switching it on sends 2, the same
                    // value the music row sends.
                    if (lowLatencyIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCC2()) {
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int low_latency) {

                                }
                            });
                        }
                        setLowLatencyEnabled(true);
                        // Highlights music without sending, since setLowLatency(2) above has
                        // already set that mode; passing true would send the command a second
                        // time.
                        selectLatencyMode(1, false);
                        setLowLatencyDetailVisible(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCC2()) {
                            // Value 0 turns low latency off, and the mode panel is then hidden by
                            // setLowLatencyDetailVisible(false).
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int low_latency) {

                                }
                            });
                        }
                        setLowLatencyEnabled(false);
                        setLowLatencyDetailVisible(false);
                    }
                    break;
            }
        }
    };

    @Override
    public View getView(ViewGroup container) {
        // Uses the inflater from the base class; the view is not attached to the container here.
        View convertView = inflater.inflate(R.layout.fragment_first_cc2_set, container, false);
        // Fills the @ViewInject fields from this view; initData and the click handler use those
        // fields, so this must run first.
        x.view().inject(this, convertView);
        return convertView;
    }

    @Override
    public void initData() {
        // Shows the off-state text until a device reply or a click changes the low-latency layout.
        lowLatencyDetailText.setVisibility(View.VISIBLE);

        firmwareUpdateLayout.setOnClickListener(clickListener);
        moreSettingLayout.setOnClickListener(clickListener);
        fullOperationFrame.setOnClickListener(clickListener);
        lowLatencyFrame.setOnClickListener(clickListener);
        gameModeLayout.setOnClickListener(clickListener);
        musicModeLayout.setOnClickListener(clickListener);
        movieModeLayout.setOnClickListener(clickListener);
        fullOperationButton.setOnClickListener(clickListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //初始化代码
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this depends on the normal lifecycle order.
        unbinder.unbind();
    }

    /**
     * Swaps the mode panel and the short detail text so that exactly one of them is visible.
     */
    void setLowLatencyDetailVisible(boolean isOpen) {
        if (isOpen) {
            lowLatencyBackLayout.setVisibility(View.VISIBLE);
            lowLatencyDetailText.setVisibility(View.GONE);
        } else {
            lowLatencyBackLayout.setVisibility(View.GONE);
            lowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights one of the three mode rows and fills the shared title, note and detail texts;
     * flag 0, 1 and 2 mean game, music and movie, and any other flag changes nothing. With
     * isSendDate true and a CC2 connected, it also sends flag + 1 to the device with a null
     * listener, so no reply is handled.
     */
    private void selectLatencyMode(int flag, boolean isSendDate) {
        switch (flag) {
            case 0:
                // The selected row's text turns blue #069ADC and the others gray #555555; the
                // icons switch to their _select images the same way.
                gameModeText.setTextColor(Color.parseColor("#069ADC"));
                musicModeText.setTextColor(Color.parseColor("#555555"));
                movieModeText.setTextColor(Color.parseColor("#555555"));
                gameModeIcon.setImageResource(R.mipmap.cc_game_select);
                musicModeIcon.setImageResource(R.mipmap.cc_music);
                movieModeIcon.setImageResource(R.mipmap.cc_movie);
                latencyTitleText.setText("游戏模式");
                latencyNoteText.setText("(注:延迟数据为FIIL实验室测试所得)");
                latencyDetailText.setText("游戏模式下,FIIL CC2延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                if (isSendDate) {
                    if (FiilManager.getInstance().isConnectFiilCC2()) {
                        // Game mode is device value 1.
                        FiilManager.getInstance().setLowLatency(1, null);
                    }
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
                latencyNoteText.setText("");
                latencyDetailText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSendDate) {
                    if (FiilManager.getInstance().isConnectFiilCC2()) {
                        // Music mode is device value 2, the same value the low-latency switch
                        // sends when it is turned on.
                        FiilManager.getInstance().setLowLatency(2, null);
                    }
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
                if (isSendDate) {
                    if (FiilManager.getInstance().isConnectFiilCC2()) {
                        // Movie mode is device value 3.
                        FiilManager.getInstance().setLowLatency(3, null);
                    }
                }
                break;
        }
    }

    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        // Makes the firmware row enabled and labels it with the update text.
        firmwareUpdateLayout.setEnabled(true);
        firmwareVersionText.setText(getString(R.string.have_updata));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads both settings from the device again each time the screen comes back, so changes
        // made elsewhere appear here.
        setDataUI();
    }

    /**
     * Public and callable from outside, so it checks firmwareVersionText for null before using it.
     * The two device queries are sent one after the other, and each reply updates its own part of
     * the UI.
     */
    public void setDataUI() {
        if (FiilManager.getInstance().isConnectFiilCC2()) {
            if (firmwareVersionText != null) {
                firmwareVersionText.setText(R.string.T1X_Setting_LatestVersion);
            }
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取操控错误" + errorCode);
                }

                @Override
                public void onResult(int control_mode) {
                    LogUtil.e("获取操控状态:" + control_mode);
                    // Any nonzero control mode counts as on, e.g. 1 disables the icon, which shows
                    // full control as on.
                    if (control_mode == 0) {
                        setFullOperationEnabled(false);
                    } else {
                        setFullOperationEnabled(true);
                    }
                }
            });
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取低延迟错误" + errorCode);
                }

                @Override
                public void onResult(int low_latency) {
                    LogUtil.e("获取低延迟模式状态:" + low_latency);
                    // Device values 1, 2 and 3 select rows 0, 1 and 2 without sending anything
                    // back; for example, 3 highlights movie and shows the panel. Values outside 0
                    // to 3 leave the UI as it is.
                    switch (low_latency) {
                        case 0:
                            setLowLatencyEnabled(false);
                            setLowLatencyDetailVisible(false);
                            break;
                        case 1:
                            selectLatencyMode(0, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 2:
                            selectLatencyMode(1, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 3:
                            selectLatencyMode(2, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                    }
                }
            });
        } else {
            // Without a CC2 connection, neither setting is queried and only the label changes.
            if (firmwareVersionText != null) {
                firmwareVersionText.setText("未连接");
            }
        }
    }

    /**
     * Sets the firmware label to the latest-version text or the unconnected text; does nothing
     * while the label is not injected.
     */
    public void settingStatus(boolean status) {
        if (firmwareVersionText == null) {
            return;
        }
        if (status) {
            firmwareVersionText.setText(com.mitenia.f002.R.string.T1X_Setting_LatestVersion);
        } else {
            firmwareVersionText.setText(com.mitenia.f002.R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * Inverted: switching on disables the icon and switching off enables it, and the click handler
     * reads isEnabled to choose the next toggle.
     */
    private void setLowLatencyEnabled(boolean isOpen) {
        if (isOpen) {
            lowLatencyIcon.setEnabled(false);
        } else {
            lowLatencyIcon.setEnabled(true);
        }
    }

    /**
     * Uses the same inverted scheme as setLowLatencyEnabled, here for the full-control icon.
     */
    private void setFullOperationEnabled(boolean isOpen) {
        if (isOpen) {
            fullOperationIcon.setEnabled(false);
        } else {
            fullOperationIcon.setEnabled(true);
        }
    }
}
