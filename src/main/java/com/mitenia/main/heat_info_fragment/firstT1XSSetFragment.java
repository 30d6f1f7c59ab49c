/*
 * Settings screen for a T1 XS headset that shows and switches three device features (full control,
 * low latency with three sub-modes, and wear sensing) through the FiilManager singleton, plus an
 * update row and a link to more settings. On each resume setDataUI asks the device for each
 * feature's state, and the reply callbacks redraw the matching toggle. Taps all go to one
 * SingleClickListener, which sends the new value when the headset is connected and redraws the
 * toggle itself. A toggle's state is stored inverted in its ImageView: a disabled image means the
 * feature is on, and the tap handlers read isEnabled() to choose the direction. Views are filled
 * by xUtils injection in getView, so the listeners and state methods need that injection to have
 * run first.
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
import com.mitenia.f002.MoreSetting.FIILT1XSMoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * FIIL-T1 XS的设置界面
 */
public class firstT1XSSetFragment extends BaseInfoFragment {
    public static final String TAG = "firstT1XSSetFragment";
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;///<背景图层
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout movieLayout1;///<游戏模式layout
    @ViewInject(R.id.movie_textView1)
    private TextView movieTextView1;///<游戏模式文字
    @ViewInject(R.id.movie_imageView1)
    private ImageView movieImageView1;///<游戏模式图标
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout movieLayout2;///<音乐模式layout
    @ViewInject(R.id.movie_textView2)
    private TextView movieTextView2;///<音乐模式文字
    @ViewInject(R.id.movie_imageView2)
    private ImageView movieImageView2;///<音乐模式图标
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieLayout3;///<电影模式layout
    @ViewInject(R.id.movie_textView3)
    private TextView movieTextView3;///<电影模式文字
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieImageView3;///<电影模式图标
    /**
     * Set in onCreateView and released in onDestroyView; it stays null until the view has been
     * created.
     */
    Unbinder unbinder;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitleText;///<低延迟标题
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;///<查看更新的layout
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyNoteText;///<备注内容
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourText;///<查看更新等提示信息内容
    /**
     * Longer description of the selected low-latency mode, rewritten on every call to
     * setLatencyMode.
     */
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetailText;
    @ViewInject(R.id.iv_moreset_four_set)
    private ImageView moreSetFourImage;///<查看更新小红点
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;///<更多设置layout
    private AlertDialog dialog;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;///<全操控layout
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;///<全操控详情内容
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;///<全操控按钮布局
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationImage;///<全操控图标
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout ccLowLatencyLayout;///<低延迟模式layout
    @ViewInject(R.id.xs_wear_sensor)
    private RelativeLayout wearSensorLayout;///<自动检测外部设备佩戴layout
    /**
     * Full-control explanation panel; the tap handler opens it on the first switch-on and
     * fullOperationClickButton hides it.
     */
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationDescriptionScroll;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView ccLowLatencyDetailText;// 低延迟 底部的提示信息
    /**
     * Tapping it hides fullOperationDescriptionScroll.
     */
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationClickButton;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout ccLowLatencyFrame;///<低延迟按钮frame
    @ViewInject(R.id.full_wear_sensor_detailText1)
    private TextView wearSensorDetailText;///<自动检测外部设备详情text
    @ViewInject(R.id.iv_xs_wear_sensor)
    private ImageView wearSensorImage;///<自动检测佩戴外部设备按钮image
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView ccLowLatencyImage;///<低延迟控制按钮
    @ViewInject(R.id.fl_xs_wear_sensor)
    private FrameLayout wearSensorFrame;///<自动检测佩戴外部设备按钮
    /**
     * Turns false the first time full control is switched on in this fragment instance, so the
     * explanation panel opens by itself at most once; later it can only be closed with the button.
     */
    private boolean descriptionNotShown = true;
    /**
     * One handler for every tappable view registered in initData; it branches on the view id.
     */
    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {

            FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {


                // The update row only reacts while the headset is not connected, by showing a
                // snackbar asking the user to connect; when connected the tap does nothing here.
                case R.id.rl_moreset_four:
                    if (!FiilManager.getInstance().isConnectFiilT1XS()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                    }

                    break;
                case R.id.rl_moreset_five:
                    // The extra passes MainActivity.HeatSetMode.FIIL_T1_XS so the more-settings
                    // screen knows which model it is configuring.
                    Intent t1xsMoreST = new Intent(getContext(), FIILT1XSMoreSettingActivity.class);
                    t1xsMoreST.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_T1_XS);
                    startActivity(t1xsMoreST);
                    break;
                case R.id.fl_full_operation:

                    // The tap is refused with a toast when the device reports the same ear type
                    // that was passed to the constructor and a headset type of 1; the same guard
                    // is repeated before every toggle and mode choice below.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType
                            && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳不允许操作
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // An enabled image means full control is currently drawn as off, so this
                    // branch switches it on.
                    if (fullOperationImage.isEnabled()) {//图标显示按钮未选中,点击后去开启
                        if (descriptionNotShown) {//第一次点击的时候,展示详情
                            fullOperationDescriptionScroll.setVisibility(View.VISIBLE);
                            descriptionNotShown = false;
                        }
                        // This check and the ones like it below send the command only while
                        // connected, and the callbacks here are empty; the icon is switched after
                        // it in either case, without waiting for a reply.
                        if (FiilManager.getInstance().isConnectFiilT1XS()) {//使用sdk的方法
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int result) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        // Passing true disables the image, which is how the on state is drawn.
                        setFullOperationEnabled(true);
                    } else {//开启中,点击关闭
                        if (FiilManager.getInstance().isConnectFiilT1XS()) {//使用sdk的方法
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int result) {

                                }

                                @Override
                                public void onSuccess() {
                                    // Applies the same off state that the line after this request
                                    // already sets without waiting for the reply.
                                    setFullOperationEnabled(false);
                                }
                            });
                        }
                        setFullOperationEnabled(false);
                    }

                    break;

                case R.id.fl_cc_low_latency:
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType
                            && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳不允许操作
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Switching on asks the device for value 2, music mode; the device values seen
                    // in this file are 0 off, 1 game, 2 music and 3 movie.
                    if (ccLowLatencyImage.isEnabled()) {//图标显示按钮未选中,点击后去开启
                        if (FiilManager.getInstance().isConnectFiilT1XS()) {//使用sdk的方法
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int result) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        setCcLowLatencyEnabled(true);
                        // UI mode indexes are the device values minus one, so index 1 draws music
                        // to match the 2 just sent; false stops setLatencyMode from sending a
                        // second setLowLatency.
                        setLatencyMode(1, false);//默认更改为音乐模式
                        // Shows the mode picker panel and hides the hint text below the switch.
                        setLowLatencyVisible(true);
                    } else {//开启中,点击关闭
                        if (FiilManager.getInstance().isConnectFiilT1XS()) {//使用sdk的方法
                            // Device value 0 switches low latency off.
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int result) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        setCcLowLatencyEnabled(false);
                        // Hides the mode picker and brings back the hint text.
                        setLowLatencyVisible(false);
                    }
                    break;

                case R.id.fl_xs_wear_sensor:
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType
                            && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳不允许操作
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Same inverted meaning as above: an enabled image shows wear sensing as off,
                    // so this branch switches it on.
                    if (wearSensorImage.isEnabled()) {//图标显示按钮未选中,点击后去开启
                        if (FiilManager.getInstance().isConnectFiilT1XS()) {//使用sdk的方法
                            FiilManager.getInstance().setWearSensor(true, new CommandIntegerListener() {
                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int result) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        setWearSensorEnabled(true);
                    } else {//开启中,点击关闭
                        if (FiilManager.getInstance().isConnectFiilT1XS()) {//使用sdk的方法
                            FiilManager.getInstance().setWearSensor(false, new CommandIntegerListener() {
                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int result) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        setWearSensorEnabled(false);
                    }
                    break;

                /////////////////////低延迟模式选择/////////////////////////

                case R.id.movie_linearLayout1://游戏模式


                    // Game mode is UI index 0, which setLatencyMode sends as device value 1; the
                    // choice is sent whether or not the low-latency switch is currently drawn as
                    // on.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType
                            && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳不允许操作
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //切换到游戏模式
                    setLatencyMode(0, true);

                    break;

                case R.id.movie_linearLayout2://音乐模式


                    // Music mode is UI index 1, sent as device value 2.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType
                            && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳不允许操作
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //切换到音乐模式
                    setLatencyMode(1, true);
                    break;

                case R.id.movie_linearLayout3://电影模式

                    // Movie mode is UI index 2, sent as device value 3.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType
                            && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳不允许操作
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //切换到电影模式
                    setLatencyMode(2, true);

                    break;
                case R.id.full_operation_click:///<全操作详情自动隐藏
                    fullOperationDescriptionScroll.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 设置低延迟模式
     *
     * @param mode        0游戏模式,1音乐模式,2视频模式
     * @param isSendValue y/n 是否发送给设备端
     */
    private void setLatencyMode(int mode, boolean isSendValue) {
        // The chosen mode's label is drawn in #069ADC and the other two in #555555, and only its
        // icon uses the _select image; each case also rewrites the title, note and detail texts. A
        // mode outside 0 to 2 changes nothing and sends nothing.
        switch (mode) {
            case 0://游戏模式
                movieTextView1.setTextColor(Color.parseColor("#069ADC"));
                movieTextView2.setTextColor(Color.parseColor("#555555"));
                movieTextView3.setTextColor(Color.parseColor("#555555"));
                movieImageView1.setImageResource(R.mipmap.cc_game_select);
                movieImageView2.setImageResource(R.mipmap.cc_music);
                movieImageView3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleText.setText("游戏模式");
                lowLatencyNoteText.setText("(注:延迟数据为FIIL实验室测试所得)");
                lowLatencyDetailText.setText("游戏模式下,FIIL T1 XS延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                // The device value is the UI index plus one, since device value 0 is the off
                // state; for example index 0 sends 1. The listener is null, so no reply is
                // handled.
                if (isSendValue) {//发送给设备
                    if (FiilManager.getInstance().isConnectFiilT1XS()) {
                        FiilManager.getInstance().setLowLatency(1, null);
                    }
                }
                break;
            case 1://音乐模式
                movieTextView2.setTextColor(Color.parseColor("#069ADC"));
                movieTextView1.setTextColor(Color.parseColor("#555555"));
                movieTextView3.setTextColor(Color.parseColor("#555555"));
                movieImageView1.setImageResource(R.mipmap.cc_game);
                movieImageView2.setImageResource(R.mipmap.cc_music_select);
                movieImageView3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleText.setText("音乐模式(默认)");
                // Clears the test-data note that only game mode shows.
                lowLatencyNoteText.setText("");
                lowLatencyDetailText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSendValue) {//发送给设备
                    if (FiilManager.getInstance().isConnectFiilT1XS()) {
                        FiilManager.getInstance().setLowLatency(2, null);
                    }
                }
                break;
            case 2://电影模式
                movieTextView3.setTextColor(Color.parseColor("#069ADC"));
                movieTextView2.setTextColor(Color.parseColor("#555555"));
                movieTextView1.setTextColor(Color.parseColor("#555555"));
                movieImageView1.setImageResource(R.mipmap.cc_game);
                movieImageView2.setImageResource(R.mipmap.cc_music);
                movieImageView3.setImageResource(R.mipmap.cc_movie_select);
                lowLatencyTitleText.setText("视频模式");
                lowLatencyNoteText.setText("");
                lowLatencyDetailText.setText("视频模式下您将获得低延时和音质之间的最佳平衡,适用于观看电影。");
                if (isSendValue) {//发送给设备
                    if (FiilManager.getInstance().isConnectFiilT1XS()) {
                        FiilManager.getInstance().setLowLatency(3, null);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 低延迟模式的按钮enable
     *
     * @param isEnabled y/n
     */
    private void setCcLowLatencyEnabled(boolean isEnabled) {
        // The flag is applied inverted: true disables the image, which draws the on state, and the
        // tap handler reads an enabled image as off.
        if (isEnabled) {
            ccLowLatencyImage.setEnabled(false);
        } else {
            ccLowLatencyImage.setEnabled(true);
        }
    }

    /**
     * Same inverted mapping for the full-control icon: true disables fullOperationImage.
     */
    private void setFullOperationEnabled(boolean isEnabled) {
        if (isEnabled) {
            fullOperationImage.setEnabled(false);
        } else {
            fullOperationImage.setEnabled(true);
        }
    }

    /**
     * Same inverted mapping for the wear-sensing icon: true disables wearSensorImage.
     */
    private void setWearSensorEnabled(boolean isEnabled) {
        if (isEnabled) {
            wearSensorImage.setEnabled(false);
        } else {
            wearSensorImage.setEnabled(true);
        }
    }


    /**
     * Leaves lastEarType untouched, so the single-ear guard compares against whatever value the
     * field already holds.
     */
    public firstT1XSSetFragment() {
    }

    /**
     * Stores flag in lastEarType for the single-ear guard in the click handler; the suppression
     * silences Android lint's check on fragments with non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public firstT1XSSetFragment(int flag) {
        lastEarType = flag;
    }


    @Override
    public View getView(ViewGroup container) {
        // Inflates with the inherited inflater without attaching to container; the injection that
        // follows fills every ViewInject field, and they are null before it runs.
        View view = inflater.inflate(R.layout.fragment_first_t1xs_set, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {

        // Wires all nine tappable views, including the three mode rows and the panel's close
        // button, to the one shared handler.
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);
        fullOperationFrame.setOnClickListener(clickListener);
        ccLowLatencyFrame.setOnClickListener(clickListener);
        wearSensorFrame.setOnClickListener(clickListener);

        movieLayout1.setOnClickListener(clickListener);
        movieLayout2.setOnClickListener(clickListener);
        movieLayout3.setOnClickListener(clickListener);

        // Starts with the hint text visible; setLowLatencyVisible swaps it with the mode panel
        // once low latency is known to be on.
        ccLowLatencyDetailText.setVisibility(View.VISIBLE);

        fullOperationClickButton.setOnClickListener(clickListener);

    }

    @Override
    public ImageView getUpdateTag() {
        return moreSetFourImage;
    }

    @Override
    public TextView getUpdataText() {
        return moreSetFourText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife to the view the base class built; the returned Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding relies on onCreateView having set unbinder.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Refreshing here reads the device state again every time the screen returns to the
        // foreground.
        super.onResume();
        setDataUI();
    }

    /**
     * 初始化状态
     */
    public void setDataUI() {
        // The null checks let this run before the views are injected. Each query below redraws
        // only its own toggle from its callback, and an error is only logged, leaving that toggle
        // as it was.
        if (FiilManager.getInstance().isConnectFiilT1XS()) {//连接成功,显示更多设置的文本更新
            if (moreSetFourText != null) {
                moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
            }

            //获取全控操状态
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onResult(int result) {
                    LogUtil.d("获取操控状态:" + result);
                    // Any nonzero result counts as full control on; for example 1 and 2 both draw
                    // the on state.
                    if (result == 0) {
                        setFullOperationEnabled(false);
                    } else {
                        setFullOperationEnabled(true);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.d("获取操控错误" + errorCode);
                }
            });
            //获取低延迟的状态
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onResult(int result) {
                    LogUtil.d("获取低延迟模式状态:" + result);
                    // Device value 0 draws low latency off; values 1 to 3 become UI indexes 0 to 2
                    // with the panel shown, so 3 draws movie mode. Any other value leaves the
                    // screen unchanged, and false only draws the mode without sending it back.
                    switch (result) {
                        case 0:
                            setCcLowLatencyEnabled(false);
                            setLowLatencyVisible(false);
                            break;
                        case 1://游戏模式
                            setLatencyMode(0, false);
                            setCcLowLatencyEnabled(true);
                            setLowLatencyVisible(true);
                            break;
                        case 2://音乐模式
                            setLatencyMode(1, false);
                            setCcLowLatencyEnabled(true);
                            setLowLatencyVisible(true);
                            break;
                        case 3://电影模式
                            setLatencyMode(2, false);
                            setCcLowLatencyEnabled(true);
                            setLowLatencyVisible(true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.d("获取低延迟错误" + errorCode);
                }
            });
            //获取佩戴感应的状态
            FiilManager.getInstance().getWearSensor(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onResult(int result) {
                    LogUtil.d("佩戴感应:" + result);
                    // Unlike the control state, 1 means off here: setWearSensor(true) writes 0, as
                    // the tap handler relies on. So only 1 shows wear sensing as off.
                    if (result == 1) {
                        setWearSensorEnabled(false);
                    } else {
                        setWearSensorEnabled(true);
                    }
                }

                @Override
                public void onError(int errorCode) {
                }
            });

        } else {//没有连接成功,显示未连接
            // When not connected the update row gets a literal text, whereas settingStatus uses a
            // string resource for the same case.
            if (moreSetFourText != null) {
                moreSetFourText.setText("未连接");
            }
        }
    }

    /**
     * The mode panel and the hint text always get opposite visibility, so exactly one of them is
     * shown.
     */
    void setLowLatencyVisible(boolean isVisible) {
        if (isVisible) {
            lowLatencyBackLayout.setVisibility(View.VISIBLE);
            ccLowLatencyDetailText.setVisibility(View.GONE);
        } else {
            lowLatencyBackLayout.setVisibility(View.GONE);
            ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the update row text from the connection status, returning early when the view has not
     * been injected yet.
     */
    public void settingStatus(boolean status) {
        if(moreSetFourText==null)
            return ;

        if (status){
            moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
        }else {
            moreSetFourText.setText(R.string.T1X_Setting_unconnect);
        }
    }


    @Override
    public void haveNewUpdate() {
        // Base handling runs first; the null check on the red dot also covers the row and its
        // text, which are filled by the same injection. The row then shows the dot, is enabled and
        // gets the new-update text.
        super.haveNewUpdate();
        if (moreSetFourImage == null) {
            return;
        }
        moreSetFourImage.setVisibility(View.VISIBLE);
        moreSetFourLayout.setEnabled(true);
        moreSetFourText.setText(getString(R.string.have_updata));
    }
}
