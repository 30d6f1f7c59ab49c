/*
 * Shows a settings screen for a connected headset and keeps it in step with the device through
 * FiilManager. One shared click listener handles nine views: three sound-mode tiles, toggles for
 * low latency, full operation and device switching, a dismiss button, and two setting rows. Each
 * tap first changes local views, then sends a command only when isConnectFiilCG() is true.
 * onResume calls setDataUI, which reads the control, low-latency and device-switch states from the
 * headset and redraws the views. For all three toggle images, enabled means the feature is off,
 * and the helpers and callbacks keep that inverted rule.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import com.mitenia.f002.CGMoreSetting.FIILCGMoreSettingActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.dialog.MovieModeDialog;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class firstCGSetFragment extends BaseInfoFragment {
    /**
     * Log tag used by the device-switch callback in setDataUI.
     */
    public static final String TAG = "firstCGSetFragment";
    @ViewInject(R.id.movie_textView2)
    private TextView musicModeTextView;
    @ViewInject(R.id.movie_imageView2)
    private ImageView musicModeImageView;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieModeLayout;
    @ViewInject(R.id.movie_textView3)
    private TextView movieModeTextView;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieModeImageView;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitleTextView;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyNoteTextView;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetailTextView;
    @ViewInject(R.id.device_frameLayout)
    private FrameLayout deviceSwitchFrameLayout;
    @ViewInject(R.id.deviceSiwtch_imageView)
    private ImageView deviceSwitchImageView;

    /**
     * Assigned in onCreateView and released in onDestroyView. The view-field injection itself is
     * done by xUtils in getView.
     */
    Unbinder unbinder;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout mRlMoreSetFour;
    @ViewInject(R.id.tv_moreset_four)
    private TextView mTvMoreSetFour;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout mRlMoreSetFive;
    @ViewInject(R.id.full_operation)
    private RelativeLayout mLlFullOperation;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView mTvFullOperation;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout mFlFullOperation;
    @ViewInject(R.id.iv_full_operation)
    private ImageView mIvFullOperation;
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView mLlFullOpereationDescription;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView lowLatencyDetailTextView2;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameModeLayout;

    @ViewInject(R.id.full_operation_click)
    private Button mBtFullOperationClick;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout mFlCCLowLatency;
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout mLlCCLowLatency;
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView mIvLowLatency;
    @ViewInject(R.id.movie_textView1)
    private TextView gameModeTextView;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicModeLayout;
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;
    @ViewInject(R.id.movie_imageView1)
    private ImageView gameModeImageView;
    /**
     * Limits the full-operation description panel to the first time the feature is turned on in
     * this fragment instance. Later turn-ons skip the panel.
     */
    private boolean isFirst = true;
    /**
     * When true, tapping the movie tile opens MovieModeDialog first. updateConfirm sets it to the
     * inverse of the dialog's answer, so an answer of true lets later taps switch modes directly.
     */
    public boolean isConfirm = true;

    /**
     * Every clickable view registered in initData routes here. The switch below picks the action
     * by view id.
     */
    private SingleClickListener singleClickListener = new SingleClickListener() {

        // The parameter shadows the outer field, so the outer field is written through
        // firstCGSetFragment.this. On a single-ear headset (heatset type 1), it only shows a
        // toast. Otherwise it flips the flag, selects video mode (2) and sends its command, then
        // calls setSynchronize.
        private void updateConfirm(Boolean isConfirm) {
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
            } else {
                firstCGSetFragment.this.isConfirm = !isConfirm;
                setModeUi(2, true);
                FiilManager.getInstance().setSynchronize(null);

            }
        }

        @Override
        public void singleClick(View view) {
            // Runs before the switch. When the current ear type equals the inherited lastEarType
            // and the headset reports type 1, every view except the more-settings row is blocked
            // with a toast.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType && view.getId() != R.id.rl_moreset_five) {
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }

            }
            switch (view.getId()) {
                case R.id.full_operation_click:
                    mLlFullOpereationDescription.setVisibility(View.GONE);
                    break;
                case R.id.fl_cc_low_latency:
                    // The image being enabled means low latency is currently off, so this branch
                    // turns it on.
                    if (mIvLowLatency.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCG()) {
                            //开启低延迟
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
                        // Also runs when disconnected, so the toggle changes on screen even though
                        // no command was sent.
                        setLowLatencyEnabled(true);
                        //变更一下下边详情文字
                        setModeUi(1, false);
                        setLowLatencyDetailVisible(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCG()) {
                            //关闭低延迟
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
                        setLowLatencyDetailVisible(false);
                    }
                    break;
                case R.id.fl_full_operation:
                    // An enabled image means full operation is off, so this branch turns it on.
                    if (mIvFullOperation.isEnabled()) {
                        if (isFirst) {
                            mLlFullOpereationDescription.setVisibility(View.VISIBLE);
                            isFirst = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilCG()) {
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
                        if (FiilManager.getInstance().isConnectFiilCG()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                    // The same state is also applied straight after the call, so
                                    // the screen does not depend on this reply.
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
                case R.id.rl_moreset_four:
                    // When connected, this row does nothing more here. Only the disconnected case
                    // gives feedback.
                    if (!FiilManager.getInstance().isConnectFiilCG()) {
                        ToastUtils.getInstanse(getContext()).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
                // This row is exempt from the single-ear check above, so the more-settings screen
                // always opens.
                case R.id.rl_moreset_five:
                    Intent intent = new Intent(getContext(), FIILCGMoreSettingActivity.class);
                    intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_CG);
                    startActivity(intent);
                    break;
                case R.id.device_frameLayout:
                    // An enabled image means switching is off. A tap sends true and disables the
                    // image, which matches the !isOpen mapping in setDataUI.
                    if (deviceSwitchImageView.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCG()) {
                            FiilManager.getInstance().setDeviceSwitch(true, null);
                        }
                        deviceSwitchImageView.setEnabled(false);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCG()) {
                            FiilManager.getInstance().setDeviceSwitch(false, null);
                        }
                        deviceSwitchImageView.setEnabled(true);
                    }
                    break;
                case R.id.movie_linearLayout1:
                    //游戏模式
                    setModeUi(0, true);
                    break;
                case R.id.movie_linearLayout2:
                    //音乐模式
                    setModeUi(1, true);
                    break;
                case R.id.movie_linearLayout3:
                    //视频模式
                    if (!FiilManager.getInstance().isConnectFiilCG()) {
                        ToastUtils.getInstanse(getContext()).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // The lambda's isConfirm is the dialog's answer, not the field. It is passed
                    // to updateConfirm, which stores the inverse.
                    if (isConfirm) {
                        MovieModeDialog movieModeDialog = new MovieModeDialog(getContext());
                        movieModeDialog.setOnClickListener(isConfirm -> {
                            updateConfirm(isConfirm);

                        });
                        movieModeDialog.showDialog();
                    } else {
                        // Same single-ear check as updateConfirm, used when the dialog is skipped.
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        } else {
                            setModeUi(2, true);
                            FiilManager.getInstance().setSynchronize(null);

                        }

                    }
                    break;
            }
        }
    };

    public firstCGSetFragment() {
    }

    /**
     * 设置不同模式的UI显示
     *
     * @param modeType   模式
     * @param isSendData 是否向耳机发送指令
     */
    private void setModeUi(int modeType, boolean isSendData) {
        // Mode 0, 1 and 2 map to setLowLatency codes 1, 2 and 3, which are the game, music and
        // video values read back in setDataUI. Each case highlights one tile in blue and greys the
        // other two. Any other modeType changes nothing.
        switch (modeType) {
            case 0:
                //游戏模式
                gameModeTextView.setTextColor(Color.parseColor("#069ADC"));
                musicModeTextView.setTextColor(Color.parseColor("#555555"));
                movieModeTextView.setTextColor(Color.parseColor("#555555"));
                gameModeImageView.setImageResource(R.mipmap.cc_game_select);
                musicModeImageView.setImageResource(R.mipmap.cc_music);
                movieModeImageView.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleTextView.setText("游戏模式");
                lowLatencyNoteTextView.setText("(注:延迟数据为FIIL实验室测试所得)");
                lowLatencyDetailTextView.setText("游戏模式下,FIIL CG延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                // Callers pass false when redrawing from state read from the headset, so echoing
                // the device does not send a command back to it.
                if (isSendData) {
                    if (FiilManager.getInstance().isConnectFiilCG()) {
                        FiilManager.getInstance().setLowLatency(1, null);
                    }
                }

                break;
            case 1:
                //音乐模式
                musicModeTextView.setTextColor(Color.parseColor("#069ADC"));
                gameModeTextView.setTextColor(Color.parseColor("#555555"));
                movieModeTextView.setTextColor(Color.parseColor("#555555"));
                gameModeImageView.setImageResource(R.mipmap.cc_game);
                musicModeImageView.setImageResource(R.mipmap.cc_music_select);
                movieModeImageView.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleTextView.setText("音乐模式(默认)");
                lowLatencyNoteTextView.setText("");
                lowLatencyDetailTextView.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSendData) {
                    if (FiilManager.getInstance().isConnectFiilCG()) {

                        FiilManager.getInstance().setLowLatency(2, null);
                    }
                }

                break;
            case 2:
                //视频模式
                movieModeTextView.setTextColor(Color.parseColor("#069ADC"));
                musicModeTextView.setTextColor(Color.parseColor("#555555"));
                gameModeTextView.setTextColor(Color.parseColor("#555555"));
                gameModeImageView.setImageResource(R.mipmap.cc_game);
                musicModeImageView.setImageResource(R.mipmap.cc_music);
                movieModeImageView.setImageResource(R.mipmap.cc_movie_select);
                lowLatencyTitleTextView.setText("视频模式");
                lowLatencyNoteTextView.setText("");
                lowLatencyDetailTextView.setText("视频模式下您将获得低延时和音质之间的最佳平衡,适用于观看电影。");
                if (isSendData) {
                    if (FiilManager.getInstance().isConnectFiilCG()) {

                        FiilManager.getInstance().setLowLatency(3, null);
                    }
                }

                break;
        }
    }

    /**
     * Inverted on purpose: true means low latency is on and disables the image, so the next tap in
     * singleClick takes the turn-off branch.
     */
    private void setLowLatencyEnabled(boolean bEnabled) {
        if (bEnabled) {
            mIvLowLatency.setEnabled(false);
        } else {
            mIvLowLatency.setEnabled(true);
        }
    }

    /**
     * Same inversion as setLowLatencyEnabled. True, meaning the feature is on, disables the image.
     */
    private void setFullOperationEnabled(boolean bEnabled) {
        if (bEnabled) {
            mIvFullOperation.setEnabled(false);
        } else {
            mIvFullOperation.setEnabled(true);
        }
    }


    /**
     * 低延时下边详情的显示
     */
    void setLowLatencyDetailVisible(boolean isTest) {
        // True shows the mode-selection block and hides the second detail text. False does the
        // reverse, which matches the initial state set in initData.
        if (isTest) {
            lowLatencyBackLayout.setVisibility(View.VISIBLE);
            lowLatencyDetailTextView2.setVisibility(View.GONE);
        } else {
            lowLatencyBackLayout.setVisibility(View.GONE);
            lowLatencyDetailTextView2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View getView(ViewGroup containers) {
        // Uses the inflater field inherited from BaseInfoFragment. Injection must happen before
        // initData or setDataUI touch any annotated field, or they would be null.
        View view = inflater.inflate(R.layout.fragment_first_cg_set, containers, false);
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        // Enabling the row and swapping its label lets a connected user see that an update exists.
        mRlMoreSetFour.setEnabled(true);
        mTvMoreSetFour.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // Starts in the low-latency-off layout until setDataUI reports the real mode.
        lowLatencyDetailTextView2.setVisibility(View.VISIBLE);
        // All nine views share one listener and are told apart by id in singleClick.
        mRlMoreSetFour.setOnClickListener(singleClickListener);
        mRlMoreSetFive.setOnClickListener(singleClickListener);
        mFlFullOperation.setOnClickListener(singleClickListener);
        mFlCCLowLatency.setOnClickListener(singleClickListener);
        gameModeLayout.setOnClickListener(singleClickListener);
        musicModeLayout.setOnClickListener(singleClickListener);
        movieModeLayout.setOnClickListener(singleClickListener);
        mBtFullOperationClick.setOnClickListener(singleClickListener);
        deviceSwitchFrameLayout.setOnClickListener(singleClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class is expected to produce the view here, and ButterKnife binds against it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and requires onCreateView to have set unbinder.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads device state each time the screen returns, so changes made elsewhere, such as
        // in the more-settings activity, show up here.
        setDataUI();
    }

    public void setDataUI() {
        if (FiilManager.getInstance().isConnectFiilCG()) {
            // The null check covers calls made before getView has injected the fields, since this
            // method is public.
            if (mTvMoreSetFour != null) {
                mTvMoreSetFour.setText(R.string.T1X_Setting_LatestVersion);
            }
            /**
             * 获取操控状态：0(关闭) or 1(开启)
             */
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {
                    LogUtil.e("获取操控错误" + i);
                }

                // Zero means off and draws the image enabled. Any other value is treated as on.
                @Override
                public void onResult(int i) {
                    LogUtil.e("获取操控状态:" + i);
                    if (i == 0) {
                        //关闭
                        setFullOperationEnabled(false);
                    } else {
                        setFullOperationEnabled(true);
                    }
                }
            });
            /**
             * 获取低延时模式状态：0(关闭) 1(游戏) 2(音乐)  3(视频)
             */
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {
                    LogUtil.e("获取低延迟错误" + i);
                }

                // Example: a reply of 3 selects video (setModeUi(2, false)), marks low latency on
                // and shows the mode block. Values outside 0 to 3 leave the screen untouched.
                @Override
                public void onResult(int i) {
                    LogUtil.e("获取低延迟模式状态:" + i);
                    switch (i) {
                        case 0:
                            setLowLatencyEnabled(false);
                            setLowLatencyDetailVisible(false);
                            break;
                        case 1:
                            setModeUi(0, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 2:
                            setModeUi(1, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 3:
                            setModeUi(2, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                    }
                }
            });
            //获取设备切换状态
            FiilManager.getInstance().getDeviceSwitch(new CommandBooleanListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {
                }

                @Override
                public void onResult(boolean isOpen) {
                    // Inverted like the other toggles: an open switch disables the image.
                    deviceSwitchImageView.setEnabled(!isOpen);
                    Log.d(TAG, "onResult: 蓝牙设备切换状态" + isOpen);
                }
            });

        } else {
            if (mTvMoreSetFour != null) {
                // Shown in place of the version label when no headset is connected.
                mTvMoreSetFour.setText("未连接");
            }
        }
    }

    /**
     * Lets a caller push connection state without a device query. It returns early if the label
     * has not been injected yet.
     */
    public void settingStatus(boolean bConneted) {
        if (mTvMoreSetFour == null) {
            return;
        }
        if (bConneted) {
            mTvMoreSetFour.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            mTvMoreSetFour.setText(R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * Android recreates fragments through the no-arg constructor; BaseInfoFragment then restores
     * the ear type passed here from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstCGSetFragment(int earType) {
        // lastEarType is inherited. singleClick compares the device's current ear type against it
        // before applying the single-ear block.
        this.lastEarType = earType;
    }
}
