/*
 * Drives a headset settings screen: a device switch, a full-control toggle, a low-latency toggle
 * with game, music and movie tabs, a firmware-version row and a link to a more-settings activity.
 * Views are inflated and injected in getView, and initData attaches the listeners. Every tap goes
 * through one SingleClickListener, which updates the views and, when FiilManager reports a
 * connected key, sends the matching command. setDataUI runs on each resume, reads the control,
 * low-latency and device-switch states back from the headset, and redraws the views through the
 * same helpers the taps use. For each toggle, an enabled image means the feature is off, so the
 * helpers store the negated flag.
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

import com.mitenia.f002.KeyMoreSetting.FIILKeyMoreSettingActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.dialog.MovieModeDialog;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SingleClickListener;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc 耳机设置说明
 */
public class firstKeySetFragment  extends BaseInfoFragment {
    public static final String TAG="firstKeySetFragment";
    /**
     * True until the description panel has been opened by the first full-control turn-on. It is
     * never set back to true, so later turn-ons do not reopen the panel.
     */
    private boolean descriptionShown=true;
    /**
     * Handle from ButterKnife.bind in onCreateView, released in onDestroyView. The annotated view
     * fields are filled by the xUtils injection in getView, not by this binder.
     */
    private Unbinder unbinder;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourText;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationImage;
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationScroll;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout lowLatencyFrame;
    @ViewInject(R.id.movie_textView1)
    private TextView gameText;
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView lowLatencyImage;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView lowLatencyDetailText;
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;
    @ViewInject(R.id.movie_imageView1)
    private ImageView gameImage;
    @ViewInject(R.id.movie_textView2)
    private TextView musicText;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieImage;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameLayout;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicLayout;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieLayout;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView titleText2;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView noteText;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView detailText;
    @ViewInject(R.id.movie_imageView2)
    private ImageView musicImage;
    @ViewInject(R.id.movie_textView3)
    private TextView movieText;
    @ViewInject(R.id.device_frameLayout)
    private FrameLayout deviceFrame;
    @ViewInject(R.id.deviceSiwtch_imageView)
    private ImageView deviceSwitchImage;
    //点击事件
    private final SingleClickListener clickHandler = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // Every tap except the more-settings row is refused when the device's ear type equals
            // this fragment's lastEarType and getHeatsetType() is 1, so the more-settings screen stays
            // reachable in that state.
            if (FiilManager.getInstance().getDeviceInfo().getEarType()== lastEarType
                    && v.getId()!=R.id.rl_moreset_five&&FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the views registered in initData reach this listener; any other id falls
            // through with no effect.
            switch (v.getId()){
                case R.id.device_frameLayout:
                    // An enabled image means the switch is currently off, so this branch turns it
                    // on. The command goes out only with a connected key, but the image flips
                    // either way.
                    if (deviceSwitchImage.isEnabled()){
                        if (FiilManager.getInstance().isConnectFiilKey()){
                            FiilManager.getInstance().setDeviceSwitch(true,null);
                        }
                        //开启设备开关
                        deviceSwitchImage.setEnabled(false);
                    }else {
                        if (FiilManager.getInstance().isConnectFiilKey()){
                            FiilManager.getInstance().setDeviceSwitch(false,null);
                        }
                        //关闭设备开关
                        deviceSwitchImage.setEnabled(true);
                    }
                    break;
                case R.id.rl_moreset_four:
                    if (FiilManager.getInstance().isConnectFiilKey()){
                        // Builds the toast from both earbud firmware versions held in
                        // FiilManager's device info; when no key is connected, the tap does
                        // nothing.
                        String str = "左耳固件:"+ FiilManager.getInstance().getDeviceInfo().getTwsLeftEarSoftVersion()
                                + " 右耳固件:"+ FiilManager.getInstance().getDeviceInfo().getTwsRightEarSoftVersion();

                        Toast.makeText(getContext(),str,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rl_moreset_five:
                    Intent intent = new Intent(getContext(), FIILKeyMoreSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.fl_full_operation:
                    // An enabled image means full control is off, so this branch turns it on. The
                    // log call runs regardless of connection, while the device command runs only
                    // with a connected key.
                    if (fullOperationImage.isEnabled()){
                       ((MainActivity)context).saveLog("32025",null);
                        // The description scroll opens on the first turn-on only, because the flag
                        // is cleared here and nothing sets it again.
                        if (descriptionShown) {
                            fullOperationScroll.setVisibility(View.VISIBLE);
                            descriptionShown = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilKey()){
                            FiilManager.getInstance().setControl(true,null);
                            ((MainActivity)context).saveLog("20903","开");
                        }
                        setFullOperationEnabled(true);
                    }else {
                        if (FiilManager.getInstance().isConnectFiilKey()){
                            FiilManager.getInstance().setControl(false,null);
                            ((MainActivity)context).saveLog("20903","关");
                        }
                        setFullOperationEnabled(false);
                    }
                    break;
                case R.id.fl_cc_low_latency:
                    // Turning low latency on sends value 2 and then selects the music tab with
                    // isSend false, so the same value is not sent a second time. Example: tapping
                    // while off gives setLowLatency(2), the music tab highlighted, and the mode
                    // panel shown in place of the detail text.
                    if (lowLatencyImage.isEnabled()){
                        if (FiilManager.getInstance().isConnectFiilKey()){
                            FiilManager.getInstance().setLowLatency(2 ,null);
                        }
                        setLowLatencyEnabled(true);
                        setMode(1,false);
                        setLowLatencyPanel(true);
                    }else {
                        // Value 0 turns low latency off; the mode panel is hidden and the detail
                        // text shown again.
                        if (FiilManager.getInstance().isConnectFiilKey()){
                            FiilManager.getInstance().setLowLatency(0,null);
                        }
                        setLowLatencyEnabled(false);
                        setLowLatencyPanel(false);
                    }
                    break;
                // Hides the description scroll opened by the first full-control turn-on.
                case R.id.full_operation_click:
                    fullOperationScroll.setVisibility(View.GONE);
                    break;
                // The game and music tabs call setMode with isSend true. setMode checks the
                // connection itself, so the highlighted tab changes even when no command goes out.
                case R.id.movie_linearLayout1:
                    ((MainActivity)context).saveLog("32027",null);
                    setMode(0,true);
                    break;
                case R.id.movie_linearLayout2:
                    setMode(1,true);
                    break;
                case R.id.movie_linearLayout3:
                    ((MainActivity)context).saveLog("32026",null);
                    // Unlike the other tabs, the movie tab is refused with a snackbar when no key
                    // is connected, before any view changes.
                    if (!FiilManager.getInstance().isConnectFiilKey()){
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    // While needConfirm is true, a MovieModeDialog is shown first and the mode
                    // change happens only in its callback. Once the flag is cleared, the tab
                    // switches directly.
                    if (needConfirm) {
                        MovieModeDialog movieDialog = new MovieModeDialog(getContext());
                        movieDialog.setOnClickListener(value -> applyHeadsetSwitch(value));
                        movieDialog.showDialog();
                    } else {
                        // The single-ear check is repeated here because the guard at the top also
                        // requires the ear type to match lastEarType, while this check tests only
                        // the headset type.
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setMode(2,true);
                        // The connection was already checked above, so setMode has just sent
                        // low-latency value 3 before this synchronize call.
                        FiilManager.getInstance().setSynchronize(null);
                    }
                    break;
            }
        }

        // Callback from MovieModeDialog. A true value clears needConfirm so later taps skip the
        // dialog, and false keeps it. In both cases movie mode is applied unless the headset type
        // is 1.
        private void applyHeadsetSwitch(Boolean value) {
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();return;
            }
            needConfirm = value ? false : true;
                setMode(2,true);
                FiilManager.getInstance().setSynchronize(null);
        }
    };
    /**
     * Cleared only by applyHeadsetSwitch. Nothing in this class restores it, so a new fragment
     * instance starts with the dialog again.
     */
    public boolean needConfirm = true;

    public firstKeySetFragment() {
    }

    /**
     * 设置模式
     * @param i
     */
    private void setMode(int i,boolean isSend) {
        // Index i selects a tab: 0 is game, 1 music and 2 movie, which map to device low-latency
        // values 1, 2 and 3. The selected tab gets the blue color and its _select image, and the
        // others turn grey. Any other index changes nothing. With isSend false only the views
        // change, which setDataUI relies on to redraw without sending a value back.
        switch (i){
            case 0:
                gameText.setTextColor(Color.parseColor("#069ADC"));
                musicText.setTextColor(Color.parseColor("#555555"));
                movieText.setTextColor(Color.parseColor("#555555"));
                gameImage.setImageResource(R.mipmap.cc_game_select);
                musicImage.setImageResource(R.mipmap.cc_music);
                movieImage.setImageResource(R.mipmap.cc_movie);
                titleText2.setText("游戏模式");
                noteText.setText("(注:延迟数据为Sonvia实验室测试所得)");
                detailText.setText("游戏模式下,Sonvia Key延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                if (isSend){
                    if (FiilManager.getInstance().isConnectFiilKey()){
                        FiilManager.getInstance().setLowLatency(1,null);
                    }
                }
                break;
            case 1:
                musicText.setTextColor(Color.parseColor("#069ADC"));
                gameText.setTextColor(Color.parseColor("#555555"));
                movieText.setTextColor(Color.parseColor("#555555"));
                gameImage.setImageResource(R.mipmap.cc_game);
                musicImage.setImageResource(R.mipmap.cc_music_select);
                movieImage.setImageResource(R.mipmap.cc_movie);
                titleText2.setText("音乐模式(默认)");
                noteText.setText("");
                detailText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSend){
                    if (FiilManager.getInstance().isConnectFiilKey()){
                        FiilManager.getInstance().setLowLatency(2,null);
                    }
                }
                break;
            case 2:
                movieText.setTextColor(Color.parseColor("#069ADC"));
                musicText.setTextColor(Color.parseColor("#555555"));
                gameText.setTextColor(Color.parseColor("#555555"));
                gameImage.setImageResource(R.mipmap.cc_game);
                musicImage.setImageResource(R.mipmap.cc_music);
                movieImage.setImageResource(R.mipmap.cc_movie_select);
                titleText2.setText("视频模式");
                noteText.setText("");
                detailText.setText("视频模式适用于观看电影和短视频，在低延时和音质之间获得最佳平衡。");
                if (isSend){
                    if (FiilManager.getInstance().isConnectFiilKey()){
                        FiilManager.getInstance().setLowLatency(3,null);
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * 设置低延时打开关闭
     * @param enabled
     */
    private void setLowLatencyEnabled(boolean enabled) {
        // Stores the inverse: an enabled image stands for low latency off. Passing true disables
        // the image, so the next tap takes the turn-off branch.
        lowLatencyImage.setEnabled(!enabled);
    }

    /**
     * 设置操控开启关闭
     * @param enabled
     */
    private void setFullOperationEnabled(boolean enabled){
        // Same inversion as setLowLatencyEnabled: true disables the image, which singleClick reads
        // as full control being on.
        fullOperationImage.setEnabled(!enabled);
    }


    /**
     * 设置低延时内容区域的开启关闭
     * @param enabled
     */
    void setLowLatencyPanel(boolean enabled){
        // The mode panel and the detail text swap visibility, so exactly one of them is visible
        // after each call.
        if(enabled){
            lowLatencyBackLayout.setVisibility(View.VISIBLE);
            lowLatencyDetailText.setVisibility(View.GONE);
        }else {
            lowLatencyBackLayout.setVisibility(View.GONE);
            lowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(ViewGroup container) {
        // The view is not attached to the container here. x.view().inject fills the @ViewInject
        // fields, so those fields are null until this has run.
        View view = inflater.inflate(R.layout.fragment_first_key_set,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        // After the base handling, re-enables the version row and replaces its text with the
        // update notice.
        moreSetFourLayout.setEnabled(true);
        moreSetFourText.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // The detail text stays visible until a low-latency on state, from a tap or from
        // setDataUI, swaps it for the mode panel.
        lowLatencyDetailText.setVisibility(View.VISIBLE);
        moreSetFourLayout.setOnClickListener(clickHandler);
        moreSetFiveLayout.setOnClickListener(clickHandler);
        fullOperationFrame.setOnClickListener(clickHandler);
        lowLatencyFrame.setOnClickListener(clickHandler);
        gameLayout.setOnClickListener(clickHandler);
        musicLayout.setOnClickListener(clickHandler);
        movieLayout.setOnClickListener(clickHandler);
        fullOperationButton.setOnClickListener(clickHandler);
        deviceFrame.setOnClickListener(clickHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds on top of the view built by the base class; the binder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the headset state each time the fragment resumes.
        setDataUI();
    }

    public void setDataUI(){
        // Without a connected key, nothing is queried and only the version row text changes.
        if (FiilManager.getInstance().isConnectFiilKey()){
            if (moreSetFourText!=null){
                moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
            }
            // Any nonzero control value counts as on.
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    LogUtil.e("获取操控状态:"+i);
                    if (i==0){//关闭
                        setFullOperationEnabled(false);
                    }else {//开启
                        setFullOperationEnabled(true);
                    }
                }

                @Override
                public void onError(int i) {
                    LogUtil.e("获取操控错误"+i);
                }

                @Override
                public void onSuccess() {

                }

            });
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    LogUtil.d("获取低延迟模式状态:"+i);
                    // Device values map back to the tab one below them: 1 is game, 2 music and 3
                    // movie, each drawn with isSend false. Value 0 hides the panel, and other
                    // values leave the views as they are.
                    switch (i){
                        case 0://关闭
                            setLowLatencyEnabled(false);
                            setLowLatencyPanel(false);
                            break;
                        case 1://游戏
                            setMode(0,false);
                            setLowLatencyEnabled(true);
                            setLowLatencyPanel(true);
                            break;
                        case 2://音乐
                            setMode(1,false);
                            setLowLatencyEnabled(true);
                            setLowLatencyPanel(true);
                            break;
                        case 3://视频
                            setMode(2,false);
                            setLowLatencyEnabled(true);
                            setLowLatencyPanel(true);
                            break;
                    }
                }

                @Override
                public void onError(int i) {
                    LogUtil.e("获取低延迟错误"+i);
                }

                @Override
                public void onSuccess() {

                }


            });
            // Passed no listener, so no reply is handled in this class.
            FiilManager.getInstance().getTWSVersion(null);
            FiilManager.getInstance().getDeviceSwitch(new CommandBooleanListener() {
                @Override
                public void onResult(boolean b) {
                    // A true switch state disables the image, matching the inverted reading in
                    // singleClick.
                    deviceSwitchImage.setEnabled(!b);
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });

        }else {
            // This path writes a literal not-connected text, while settingStatus uses a string
            // resource for the same case.
            if (moreSetFourText!=null){
                moreSetFourText.setText("未连接");
            }
        }
    }

    public void settingStatus(boolean connected){
       // Returns early when called before getView has injected the views.
       if (moreSetFourText==null){
             return;
        }
        if (connected){
            moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
        }else {
            moreSetFourText.setText(R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * A fragment with a non-default constructor is rebuilt by the system through the empty
     * constructor, which leaves lastEarType at its default.
     */
    @SuppressLint("ValidFragment")
    public firstKeySetFragment(int flag) {
        lastEarType=flag;
    }

}
