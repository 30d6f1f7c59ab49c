/*
 * Builds a settings screen for a connected headset and keeps two switches in step with the device:
 * a full-operation control and a low-latency mode with three sub-modes. initData attaches one
 * SingleClickListener to every clickable row. That listener dispatches on the view id, sends
 * commands through the FiilManager singleton and updates the views at once. onResume calls
 * setDataUI, which asks the device for its control and latency state and redraws both switches
 * from the asynchronous results. Each switch icon is enabled while its feature is off, so the
 * icon's enabled flag is the shared record of the current setting. Views are filled by xUtils
 * injection in getView, while ButterKnife is bound in onCreateView and released in onDestroyView.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SingleClickListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Extends BaseInfoFragment, which supplies the inflater used in getView, the lastEarType field and
 * the update-row hooks that getUpdataText, getUpdateTag and haveNewUpdate override.
 */
public class firstCCSetFragment extends BaseInfoFragment {
    public static final String TAG = "firstCCSSetFragment";
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetailText;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyZhuText;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitleText;
    @ViewInject(R.id.movie_textView3)
    private TextView movieText3;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieIcon3;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieLayout3;
    @ViewInject(R.id.movie_textView2)
    private TextView movieText2;
    @ViewInject(R.id.movie_imageView2)
    private ImageView movieIcon2;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout movieLayout2;
    @ViewInject(R.id.movie_textView1)
    private TextView movieText1;
    @ViewInject(R.id.movie_imageView1)
    private ImageView movieIcon1;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout movieLayout1;
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    private AlertDialog alertDialog;
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourText;
    @ViewInject(R.id.iv_moreset_four_set)
    private ImageView moreSetFourIcon;
    private boolean updateShown;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationIcon;
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout ccLowLatencyLayout;
    /**
     * Mode panel shown while low latency is on; setLowLatencyPanelVisible swaps it with
     * ccLowLatencyDetailText.
     */
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;
    /**
     * Description scroll shown on the first switch-on of full operation and hidden by
     * fullOperationButton.
     */
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationScroll;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView ccLowLatencyDetailText;
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout ccLowLatencyFrame;
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView ccLowLatencyIcon;

    // 第一次点击详情的标识。
    private boolean descriptionShownOnce = true;

    /**
     * One listener shared by every view registered in initData; singleClick switches on the
     * clicked view's id, and any id not listed falls to default and does nothing.
     */
    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {
                case R.id.rl_moreset_four:
                    // The fourth row reacts only when no headset is connected, by showing a
                    // snackbar; when connected the click has no further effect here.
                    if (!FiilManager.getInstance().isConnectFiilCC()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
                case R.id.rl_moreset_five:
                    // Opens MoreSettingActivity and passes FIIL_CC in the mHeatSetMode extra.
                    Intent intent = new Intent(getContext(), MoreSettingActivity.class);
                    intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_CC);
                    startActivity(intent);
                    break;
                case R.id.fl_full_operation:

                    int earType1 = 0;
                    earType1 = FiilManager.getInstance().getDeviceInfo().getEarType();

                    // Single-ear guard, repeated in each mode-changing case: if the ear type now
                    // reported equals lastEarType and the reported heatset type is 1, a toast is
                    // shown and the click is dropped before any view or device state changes.
                    if (earType1 == lastEarType && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An enabled icon means control is off, so this branch turns it on;
                    // setControlIconEnabled(true) then disables the icon, so the next click takes
                    // the else branch.
                    if (fullOperationIcon.isEnabled()) {
                        // Shows the description scroll only on the first switch-on for this
                        // fragment instance; the full_operation_click button hides it again.
                        if(descriptionShownOnce){

                            fullOperationScroll.setVisibility(View.VISIBLE);
                            descriptionShownOnce = false;

                        }

                        // The command is sent only when connected and its callbacks are empty, so
                        // the icon below flips right away, connected or not and whatever the
                        // device answers.
                        if (FiilManager.getInstance().isConnectFiilCC()) {
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code) {

                                }

                                @Override
                                public void onResult(int isOn) {
                                }
                            });
                        }
                        setControlIconEnabled(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCC()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                    // Re-applies the off state once the device confirms; the call
                                    // after this block has already applied it.
                                    setControlIconEnabled(false);
                                }

                                @Override
                                public void onError(int code) {

                                }

                                @Override
                                public void onResult(int isOn) {

                                }
                            });
                        }
                        setControlIconEnabled(false);
                    }
                    break;
                case R.id.fl_cc_low_latency:

                    int earType = 0;
                    earType = FiilManager.getInstance().getDeviceInfo().getEarType();

                    if (earType == lastEarType && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Same inverted rule as the control switch: an enabled low-latency icon means
                    // latency mode is off.
                    if (ccLowLatencyIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCC()) {
                            // Switching on sends device value 2, which corresponds to UI index 1.
                            // The music row is therefore selected below with
                            // isSendDateFrModeControl false, so no second command is sent.
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code) {

                                }

                                @Override
                                public void onResult(int isOn) {

                                }
                            });

                        }
                        setLowLatencyIconEnabled(true);
                        setLatencyMode(1,false);
                        setLowLatencyPanelVisible(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCC()) {
                            // Value 0 turns latency mode off; the mode panel is hidden and the
                            // plain detail text is shown again.
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code) {

                                }

                                @Override
                                public void onResult(int isOn) {

                                }
                            });
                        }
                        setLowLatencyIconEnabled(false);
                        setLowLatencyPanelVisible(false);
                    }

                    break;
                case R.id.full_operation_click:

                    // Only hides the description scroll; descriptionShownOnce stays false, so it
                    // will not reappear on later switch-ons.
                    fullOperationScroll.setVisibility(View.GONE);

                    break;
                case R.id.movie_linearLayout1:
                    int earType2 = 0;
                    earType2 = FiilManager.getInstance().getDeviceInfo().getEarType();

                    if (earType2 == lastEarType && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each mode row passes its UI index with isSendDateFrModeControl true, so
                    // setLatencyMode both redraws the rows and sends the matching device value.
                    setLatencyMode(0,true);

                    break;
                case R.id.movie_linearLayout2:

                    int earType3 = 0;
                    earType3 = FiilManager.getInstance().getDeviceInfo().getEarType();

                    if (earType3 == lastEarType && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    setLatencyMode(1,true);

                    break;
                case R.id.movie_linearLayout3:

                    int earType4 = 0;
                    earType4 = FiilManager.getInstance().getDeviceInfo().getEarType();

                    if (earType4 == lastEarType && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    setLatencyMode(2,true);
                    break;
                default:
                    break;
            }
        }
    };

    public firstCCSetFragment() {
    }

    /**
     * Highlights one of three mode rows and sets the panel's title, note and detail text for it.
     * The UI index i is one less than the value sent to and read from the device: index 0 sends 1,
     * index 1 sends 2 and index 2 sends 3. setDataUI maps back the same way, so a device value of
     * 3 lands on index 2. Any other index changes nothing. The command goes out only when
     * isSendDateFrModeControl is true and a headset is connected, and it passes a null listener,
     * so no result is handled.
     */
    private void setLatencyMode(int i,boolean isSendDateFrModeControl) {
        switch (i) {
            case 0:
                // The chosen row gets blue #069ADC text and its _select icon; the other two revert
                // to grey #555555 and their plain icons.
                movieText1.setTextColor(Color.parseColor("#069ADC"));
                movieText2.setTextColor(Color.parseColor("#555555"));
                movieText3.setTextColor(Color.parseColor("#555555"));
                movieIcon1.setImageResource(R.mipmap.cc_game_select);
                movieIcon2.setImageResource(R.mipmap.cc_music);
                movieIcon3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleText.setText("游戏模式");
                // Only index 0 fills the note line; the other modes set it to an empty string, so
                // no note is left over from an earlier selection.
                lowLatencyZhuText.setText("(注:延迟数据为Acme实验室测试所得)");
                lowLatencyDetailText.setText("游戏模式下,Acme Buds延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");

                if (isSendDateFrModeControl && FiilManager.getInstance().isConnectFiilCC()) {
                    FiilManager.getInstance().setLowLatency(1, null);
                }
                break;
            case 1:
                movieText1.setTextColor(Color.parseColor("#555555"));
                movieText2.setTextColor(Color.parseColor("#069ADC"));
                movieText3.setTextColor(Color.parseColor("#555555"));
                movieIcon1.setImageResource(R.mipmap.cc_game);
                movieIcon2.setImageResource(R.mipmap.cc_music_select);
                movieIcon3.setImageResource(R.mipmap.cc_movie);

                lowLatencyTitleText.setText("音乐模式(默认)");
                lowLatencyZhuText.setText("");
                lowLatencyDetailText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSendDateFrModeControl && FiilManager.getInstance().isConnectFiilCC()) {
                    FiilManager.getInstance().setLowLatency(2, null);
                }
                break;
            case 2:
                movieText1.setTextColor(Color.parseColor("#555555"));
                movieText2.setTextColor(Color.parseColor("#555555"));
                movieText3.setTextColor(Color.parseColor("#069ADC"));
                movieIcon1.setImageResource(R.mipmap.cc_game);
                movieIcon2.setImageResource(R.mipmap.cc_music);
                movieIcon3.setImageResource(R.mipmap.cc_movie_select);

                lowLatencyTitleText.setText("视频模式");
                lowLatencyZhuText.setText("");
                lowLatencyDetailText.setText("视频模式下您将获得低延时和音质之间的最佳平衡,适用于观看电影。");
                if (isSendDateFrModeControl && FiilManager.getInstance().isConnectFiilCC()) {
                    FiilManager.getInstance().setLowLatency(3, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inverted mapping: passing true (feature on) disables the icon and false enables it; the
     * click handler reads isEnabled() back as "feature off".
     */
    private void setLowLatencyIconEnabled(boolean isEnabled) {
        if (isEnabled) {
            ccLowLatencyIcon.setEnabled(false);
        } else {
            ccLowLatencyIcon.setEnabled(true);
        }
    }

    /**
     * Same inversion for the full-operation icon: true disables it and false enables it.
     */
    private void setControlIconEnabled(boolean isEnabled) {
        if (isEnabled) {
            fullOperationIcon.setEnabled(false);
        } else {
            fullOperationIcon.setEnabled(true);
        }
    }

    /**
     * Swaps two views: when latency is on, the mode panel is visible and the detail text is gone,
     * and the reverse when off, so exactly one of the two is shown after each call.
     */
    void setLowLatencyPanelVisible(boolean isVisible) {
        if (isVisible) {
            lowLatencyBackLayout.setVisibility(View.VISIBLE);
            ccLowLatencyDetailText.setVisibility(View.GONE);
        } else {
            lowLatencyBackLayout.setVisibility(View.GONE);
            ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the base class the fourth row's text view, the same one that haveNewUpdate, setDataUI
     * and settingStatus write to.
     */
    @Override
    public TextView getUpdataText() {
        return moreSetFourText;
    }

    /**
     * Hands the base class the fourth row's icon, which haveNewUpdate makes visible.
     */
    @Override
    public ImageView getUpdateTag() {
        return moreSetFourIcon;
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates without attaching to the container; x.view().inject then fills every
        // @ViewInject field from this view, so those fields stay null until this runs.
        View view = inflater.inflate(R.layout.fragment_first_cc_set, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        // The icon is null before getView has injected the views, so the call returns without
        // touching the row; the layout and text are used only once the icon is known to be set.
        if (moreSetFourIcon == null) {
            return;
        }
        moreSetFourIcon.setVisibility(View.VISIBLE);
        // Enabling the row lets its clicks reach the shared listener again.
        moreSetFourLayout.setEnabled(true);
        moreSetFourText.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // Registers the shared listener on every view that singleClick handles. Making the detail
        // text visible matches the off state that setLowLatencyPanelVisible(false) gives, until
        // setDataUI reports otherwise.
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);
        fullOperationFrame.setOnClickListener(clickListener);
        ccLowLatencyFrame.setOnClickListener(clickListener);
        movieLayout1.setOnClickListener(clickListener);
        movieLayout2.setOnClickListener(clickListener);
        movieLayout3.setOnClickListener(clickListener);
        ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        fullOperationButton.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds ButterKnife to the view the base class created; the returned Unbinder is stored
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Depends on onCreateView having run, since that is the only place unbinder is assigned.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads device state every time the fragment resumes, so changes made while it was
        // paused are shown.
        setDataUI();
    }

    public void setDataUI() {
        // Both queries are asynchronous: the views change only when each onResult arrives, and
        // errors are just logged, leaving the current icons as they were.
        if (FiilManager.getInstance().isConnectFiilCC()) {
            if (moreSetFourText != null) {
                moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
            }
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code) {
                    LogUtil.e("获取操控错误" + code);
                }

                @Override
                public void onResult(int isOn) {
                    LogUtil.e("获取操控状态:" + isOn);
                    // A value of 0 means control is off, so the icon is enabled; any other value
                    // counts as on.
                    if (isOn == 0) {
                        setControlIconEnabled(false);
                    } else {
                        setControlIconEnabled(true);
                    }
                }
            });

            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code) {
                    LogUtil.e("获取低延迟错误" + code);
                }

                @Override
                public void onResult(int isOn) {
                    LogUtil.e("获取低延迟模式状态:" + isOn);
                    // Device values run from 0 to 3: 0 turns the feature off, and 1 to 3 select UI
                    // index 0 to 2 without sending anything back. Any other value leaves the
                    // screen unchanged.
                    switch (isOn) {

                        case 0:
                            // 关
                            setLowLatencyIconEnabled(false);
                            setLowLatencyPanelVisible(false);
                            break;
                        case 1:
                            // 游戏模式
                            setLatencyMode(0,false);
                            setLowLatencyIconEnabled(true);
                            setLowLatencyPanelVisible(true);
                            break;
                        case 2:
                            setLatencyMode(1, false);
                            setLowLatencyIconEnabled(true);
                            setLowLatencyPanelVisible(true);
                            break;
                        case 3:
                            setLatencyMode(2, false);
                            setLowLatencyIconEnabled(true);
                            setLowLatencyPanelVisible(true);

                            break;
                    }
                }
            });
        } else {
            if (moreSetFourText != null) {
                // Uses a literal text here, while settingStatus uses the T1X_Setting_unconnect
                // resource for the same state.
                moreSetFourText.setText("未连接");
            }
        }
    }

    /**
     * Lets callers outside this fragment set the fourth row's text; the null check covers calls
     * made before the views are injected.
     */
    public void settingStatus(boolean status) {
        if (moreSetFourText == null) {
            return;
        }
        if (status) {
            moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            moreSetFourText.setText(R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * Android recreates fragments through the no-arg constructor; BaseInfoFragment then restores
     * lastEarType to the value passed here from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstCCSetFragment(int lastEarType) {
        // This value is compared in every single-ear guard with the ear type the device reports at
        // click time.
        this.lastEarType  =lastEarType;
    }
}
