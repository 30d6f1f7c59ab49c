/*
 * Drives a headset settings screen: it shows device state read through an SDK manager singleton
 * and sends the user's changes back to it. setDataUI runs on every resume. When the headset is
 * connected it queries the control, low-latency, custom-button and wear-sensor state, and each
 * asynchronous callback repaints the matching views. One click listener, wired in initData,
 * handles every tappable view: it updates local state and, when connected, sends the matching
 * command. Three toggle features keep their on/off state in the enabled flag of an image view; a
 * nonzero device reading or a user switch-on disables the image, and the click handler reads that
 * flag to choose the next toggle. Custom-button choices live in two three-slot arrays, one per
 * ear, which updateMafState paints and saveCustomButtonState encodes into one device code.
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
import com.mitenia.f002.T1ProMoreSetting.FIILT1ProSMoreSettingActivity;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class firstT1ProSetFragment extends BaseInfoFragment {

    public static final  String TAG  = "firstT1ProSetFragment";
    // =========================游戏模式================
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameModeLayout;

    @ViewInject(R.id.movie_textView1)
    private TextView gameModeTextView;

    @ViewInject(R.id.movie_imageView1)
    private ImageView gameModeImageView;
    // ================ 音乐模式 =============
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicModeLayout;

    @ViewInject(R.id.movie_textView2)
    private TextView musicModeTextView;

    @ViewInject(R.id.movie_imageView2)
    private ImageView musicModeImageView;

    // =========== 视频模式 ===================
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieModeLayout;

    @ViewInject(R.id.movie_textView3)
    private TextView movieModeTextView;

    @ViewInject(R.id.movie_imageView3)
    private ImageView movieModeImageView;

    /**
     * Title, note and detail texts that setLowLatencyMode rewrites for the chosen mode; the note
     * is emptied for every mode except the first.
     */
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitleTextView;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyNoteTextView;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetailTextView;

    /**
     * Version/update row; haveNewUpdate, settingStatus and setDataUI all write this text.
     */
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourTextView;


    //================================== 自定义按键==============
    @ViewInject(R.id.custom_circle1)
    private ImageView mafImageView;

    /**
     * Opens the more-settings activity; it is the only view the single-ear guard in the click
     * listener lets through.
     */
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;


    /**
     * The three custom_circle2..4 images, one per slot of an ear state array, are gathered in that
     * order into customCircleImageViews in initData.
     */
    @ViewInject(R.id.custom_circle2)
    private ImageView customCircle1ImageView;

    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;

    @ViewInject(R.id.custom_circle3)
    private ImageView customCircle2ImageView;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailTextView;

    @ViewInject(R.id.custom_circle4)
    private ImageView customCircle3ImageView;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrameLayout;

    @ViewInject(R.id.custom_left_ear)
    private TextView customLeftEarTextView;
    /**
     * Its enabled flag holds the full-operation on/off state; see setFullOperationEnabled.
     */
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationImageView;
    @ViewInject(R.id.custom_right_ear)
    private TextView customRightEarTextView;
    /**
     * Description shown the first time full operation is switched on and hidden by the
     * full_operation_click button.
     */
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationScrollView;
    @ViewInject(R.id.custom_rl1)
    private RelativeLayout customRl1Layout;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView ccLowLatencyDetailTextView;
    @ViewInject(R.id.full_wear_sensor_detailText1)
    private TextView fullWearSensorDetailTextView;
    @ViewInject(R.id.custom_rl2)
    private RelativeLayout customRl2Layout;
    @ViewInject(R.id.custom_rl3)
    private RelativeLayout customRl3Layout;
    @ViewInject(R.id.custom_rl4)
    private RelativeLayout customRl4Layout;

    /**
     * Indexed by ear-array slot; null until initData builds it, so updateMafState must not run
     * earlier.
     */
    private ImageView[] customCircleImageViews ;

    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout ccLowLatencyFrameLayout;
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout ccLowLatencyLayout;
    /**
     * Its enabled flag holds the low-latency on/off state; see setLowLatencyEnabled.
     */
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView ccLowLatencyImageView;
    @ViewInject(R.id.fl_xs_wear_sensor)
    private FrameLayout xsWearSensorFrameLayout;
    /**
     * Mode-selection panel, visible only while low latency is on; setLowLatencyPanelOpen swaps it
     * with the summary text.
     */
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;
    @ViewInject(R.id.xs_wear_sensor)
    private RelativeLayout xsWearSensorLayout;
    /**
     * Its enabled flag holds the wear-sensor state; see setWearSensorEnabled.
     */
    @ViewInject(R.id.iv_xs_wear_sensor)
    private ImageView xsWearSensorImageView;
    /**
     * True until the full-operation description has been shown once; after that, switching the
     * feature on no longer reopens it.
     */
    private  boolean descriptionShown = true;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Slots are first option, second option and an exclusive third option, with 1 meaning chosen.
     * The first two may both be 1, but the third is 1 only on its own. These defaults hold until a
     * device read overwrites them.
     */
    int [] leftEarState ={0,1,0};
    /**
     * Same slot layout as leftEarState, for the right ear.
     */
    int [] rightEarState ={1,0,0};
    /**
     * Chooses which array the custom-button rows edit and which ear saveCustomButtonState encodes.
     */
    Boolean  leftEarSelected = true;

    public firstT1ProSetFragment() {
    }

    /**
     * SingleClickListener calls singleClick for each accepted click; all tappable views share this
     * one instance.
     */
    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // Guard: when the device ear type equals lastEarType and getHeatsetType() returns 1,
            // every click except the more-settings row shows a "single ear cannot operate" toast
            // and stops there.
            if ((FiilManager.getInstance().getDeviceInfo().getEarType()  == lastEarType) &&v.getId() != R.id.rl_moreset_five  &&FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {

                // The three mode rows pass index 0, 1 or 2 with sending on, and setLowLatencyMode
                // turns the index into device code 1, 2 or 3.
                case R.id.movie_linearLayout1:
                    setLowLatencyMode(0,true);
                    break;
                case R.id.movie_linearLayout2:
                    setLowLatencyMode(1,true);
                    break;
                case R.id.movie_linearLayout3:
                    setLowLatencyMode(2,true);
                    break;

                // Only checks the connection and shows a snackbar when disconnected; a connected
                // click does nothing more here.
                case R.id.rl_moreset_four:
                    if (!FiilManager.getInstance().isConnectFiilT1Pro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v,getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;

                case R.id.rl_moreset_five:
                    Intent intent = new Intent(getContext(), FIILT1ProSMoreSettingActivity.class);
                    // The extra tells the settings activity which headset model to configure.
                    intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_T1_Pro);
                    startActivity(intent);

                    break;


                case R.id.full_operation_click:
                    fullOperationScrollView.setVisibility(View.GONE);
                    break;
                case R.id.fl_full_operation:
                    // An enabled image means the feature is off, so this branch switches it on.
                    if (fullOperationImageView.isEnabled()) {
                        // The description opens only on the first switch-on, then the flag stays
                        // false.
                        if (descriptionShown){
                            fullOperationScrollView.setVisibility(View.VISIBLE);
                            descriptionShown =false;
                        }
                        if (FiilManager.getInstance().isConnectFiilT1Pro()) {

                            // The listener ignores every outcome, so the view below flips whether
                            // or not the command succeeds.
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
                        // Marks the feature on locally right away, even when disconnected, by
                        // disabling the image.
                        setFullOperationEnabled(true);
                    } else {

                        if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                            // onSuccess repeats the local update made just after this call, so the
                            // view ends up off whether or not the device answers.
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {
                                    setFullOperationEnabled( false);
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

                case R.id.fl_cc_low_latency:

                    // Switching low latency on sends code 2, the same code the music mode row
                    // sends, so the device and the view both land on music mode.
                    if (ccLowLatencyImageView.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilT1Pro()) {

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

                        // Selects music (index 1) without resending, since code 2 was just sent,
                        // and then opens the mode panel.
                        setLowLatencyMode(1,false);
                        setLowLatencyPanelOpen(true);

                    } else {
                        if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                            // Code 0 means off, matching setDataUI, where a reading of 0 closes
                            // the panel.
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
                        setLowLatencyPanelOpen(false);


                    }
                    break;



                case R.id.fl_xs_wear_sensor:
                    // This branch sends false to the device and disables the image; the other
                    // branch sends true and enables it.
                    if (xsWearSensorImageView.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                            FiilManager.getInstance().setWearSensor(false,new CommandIntegerListener() {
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
                        setWearSensorEnabled( true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilT1Pro()) {
                            FiilManager.getInstance().setWearSensor(true,new CommandIntegerListener() {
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
                        setWearSensorEnabled(false);
                    }
                    break;
                // ===============自定义按键点击=============

                case R.id.custom_left_ear:
                    // Switching ears first repaints from the local array, then asks the device for
                    // both ears' codes; if a reply arrives, its callback repaints the selected ear
                    // again, and the ear tabs are restyled last.
                    leftEarSelected = true;
                    updateMafState(leftEarState);
                    syncCustomButtonState();
                    setEarSelected(true);

                    break;
                case R.id.custom_right_ear:
                    leftEarSelected = false;
                    updateMafState(rightEarState);
                    syncCustomButtonState();
                    setEarSelected( false);
                    break;

                // Chooses both the first and second options for the selected ear and clears the
                // exclusive third.
                case R.id.custom_rl1:
                    if (leftEarSelected){
                        leftEarState[0]=1;
                        leftEarState[1]=1;
                        leftEarState[2]=0;
                        updateMafState(leftEarState);
                    }else {
                        rightEarState[0]=1;
                        rightEarState[1]=1;
                        rightEarState[2]=0;
                        updateMafState(rightEarState);
                    }
                  // Each custom row ends by sending only the selected ear's new state to the
                  // device.
                  saveCustomButtonState();

                    break;
                // Toggles the first option. If it is the only one of the first two that is set,
                // turning it off would leave none, so a "choose at least one" toast shows and
                // nothing is saved. Example: [1,0,0] is refused; [1,1,0] becomes [0,1,0] and, for
                // the left ear, is saved as code 1; [0,0,1] becomes [1,0,0].
                case R.id.custom_rl2:
                    if (leftEarSelected){
                        if (leftEarState[1]==0 && leftEarState[0]==1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        leftEarState[0]= leftEarState[0] == 0 ? 1 : 0;
                        leftEarState[2]=0;
                        updateMafState(leftEarState);
                    }else {
                        if (rightEarState[1]==0 && rightEarState[0]==1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        rightEarState[0]= rightEarState[0] == 0 ? 1 : 0;
                        rightEarState[2]=0;
                        updateMafState(rightEarState);
                    }
                   saveCustomButtonState();
                    break;
                // Same rule for the second option: [0,1,0] is refused, [1,1,0] becomes [1,0,0],
                // and [0,0,1] becomes [0,1,0].
                case R.id.custom_rl3:
                    if (leftEarSelected){
                        if (leftEarState[0]==0 && leftEarState[1]==1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        leftEarState[1]= leftEarState[1] == 0 ? 1 : 0;
                        leftEarState[2]=0;
                        updateMafState(leftEarState);
                    }else {
                        if (rightEarState[0]==0 && rightEarState[1]==1){
                            Toast.makeText(getContext(),"MAF调噪最少选择一种",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        rightEarState[1]= rightEarState[1] == 0 ? 1 : 0;
                        rightEarState[2]=0;
                        updateMafState(rightEarState);
                    }
                   saveCustomButtonState();
                    break;
                // Selects only the exclusive third option for the selected ear.
                case R.id.custom_rl4:
                    if (leftEarSelected){
                        leftEarState[0]=0;
                        leftEarState[1]=0;
                        leftEarState[2]=1;
                        updateMafState(leftEarState);
                    }else {
                        rightEarState[0]=0;
                        rightEarState[1]=0;
                        rightEarState[2]=1;
                        updateMafState(rightEarState);
                    }
                   saveCustomButtonState();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Reads both ears' custom-button codes and rewrites both arrays: 0 gives [1,0,0], 1 gives
     * [0,1,0], 2 gives [0,0,1], 3 gives [1,1,0]. Any other code leaves that ear's array as it was,
     * and errors are ignored. The reply must hold at least two values, left then right.
     */
    private void syncCustomButtonState() {
        FiilManager.getInstance().getCustomButton(new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onResult(int[] ints) {
                LogUtil.e("获取自定义按键左"+ints[0]+"右:"+ints[1]);
                switch (ints[0]){
                    case 0:
                        leftEarState[0]=1;
                        leftEarState[1]=0;
                        leftEarState[2]=0;
                        break;
                    case 1:
                        leftEarState[0]=0;
                        leftEarState[1]=1;
                        leftEarState[2]=0;
                        break;
                    case 2:
                        leftEarState[0]=0;
                        leftEarState[1]=0;
                        leftEarState[2]=1;
                        break;
                    case 3:
                        leftEarState[0]=1;
                        leftEarState[1]=1;
                        leftEarState[2]=0;
                        break;
                }
                switch (ints[1]){
                    case 0:
                        rightEarState[0]=1;
                        rightEarState[1]=0;
                        rightEarState[2]=0;
                        break;
                    case 1:
                        rightEarState[0]=0;
                        rightEarState[1]=1;
                        rightEarState[2]=0;
                        break;
                    case 2:
                        rightEarState[0]=0;
                        rightEarState[1]=0;
                        rightEarState[2]=1;
                        break;
                    case 3:
                        rightEarState[0]=1;
                        rightEarState[1]=1;
                        rightEarState[2]=0;
                        break;
                }
                // Only the ear currently shown is repainted; the other ear's array is updated
                // silently.
                if (leftEarSelected){
                    updateMafState(leftEarState);
                }else {
                    updateMafState(rightEarState);
                }

            }
        });
    }

    /**
     * Encodes the selected ear's array into one code and sends it with no listener. Left uses 0 to
     * 3 and right adds 4. Both first options are checked before single options, so right [1,1,0]
     * sends 7, and right [0,0,1] sends 6. An array with no slot set sends nothing.
     */
    private void saveCustomButtonState(){
        if(leftEarSelected){
            if (leftEarState[0]==1&&leftEarState[1]==1){
                FiilManager.getInstance().setCustomButton(3, null);
            }else{
                if (leftEarState[0]==1){
                    FiilManager.getInstance().setCustomButton(0, null);
                }else if (leftEarState[1]==1){
                    FiilManager.getInstance().setCustomButton(1, null);
                }else if (leftEarState[2]==1){
                    FiilManager.getInstance().setCustomButton(2, null);
                }
            }
        }else {
            if (rightEarState[0]==1&&rightEarState[1]==1){
                FiilManager.getInstance().setCustomButton(7, null);
            }else{
                if (rightEarState[0]==1){
                    FiilManager.getInstance().setCustomButton(4, null);
                }else if (rightEarState[1]==1){
                    FiilManager.getInstance().setCustomButton(5, null);
                }else if (rightEarState[2]==1){
                    FiilManager.getInstance().setCustomButton(6, null);
                }
            }
        }
    }

    /**
     * Highlights one ear tab with white text and the selected drawable, and dims the other with
     * dark text and the unselected drawable.
     */
    private void setEarSelected(boolean currentLeft){
        if (currentLeft){
            customLeftEarTextView.setTextColor(Color.parseColor("#ffffff"));
            customRightEarTextView.setTextColor(Color.parseColor("#333333"));
            customLeftEarTextView.setBackground(getResources().getDrawable(R.drawable.t1pro_left_ear_select));
            customRightEarTextView.setBackground(getResources().getDrawable(R.drawable.t1pro_right_ear_unselect));
        }else {
            customLeftEarTextView.setTextColor(Color.parseColor("#333333"));
            customRightEarTextView.setTextColor(Color.parseColor("#ffffff"));
            customLeftEarTextView.setBackground(getResources().getDrawable(R.drawable.t1pro_left_ear_unselect));
            customRightEarTextView.setBackground(getResources().getDrawable(R.drawable.t1pro_right_ear_select));
        }
    }

    /**
     * Highlights one of the three mode rows with blue text and the selected icon, resets the other
     * two, and rewrites the title, note and detail texts. When isSendDate is true and the headset
     * is connected, it also sends the device code, which is the index plus one: 0 sends 1, 1 sends
     * 2, 2 sends 3. Callers that are only mirroring device state pass false so no command is
     * echoed back. Any other index changes nothing.
     */
    private  void setLowLatencyMode(int temp,boolean isSendDate){
    switch (temp){

        case 0:
            gameModeTextView.setTextColor(Color.parseColor("#069ADC"));
            musicModeTextView.setTextColor(Color.parseColor("#555555"));
            movieModeTextView.setTextColor(Color.parseColor("#555555"));
            gameModeImageView.setImageResource(R.mipmap.cc_game_select);
            musicModeImageView.setImageResource(R.mipmap.cc_music);
            movieModeImageView.setImageResource(R.mipmap.cc_movie);

            lowLatencyTitleTextView.setText("游戏模式");
            lowLatencyNoteTextView.setText("(注:延迟数据为Acme实验室测试所得)");
            lowLatencyDetailTextView.setText("游戏模式下,Acme T1 Pro延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
            if (isSendDate && FiilManager.getInstance().isConnectFiilT1Pro()) {
                FiilManager.getInstance().setLowLatency(1,null);
            }

            break;

        case 1:
            musicModeTextView.setTextColor(Color.parseColor("#069ADC"));
            gameModeTextView.setTextColor(Color.parseColor("#555555"));
            movieModeTextView.setTextColor(Color.parseColor("#555555"));
            gameModeImageView.setImageResource(R.mipmap.cc_game);
            musicModeImageView.setImageResource(R.mipmap.cc_music_select);
            movieModeImageView.setImageResource(R.mipmap.cc_movie);

            lowLatencyTitleTextView.setText("音乐模式(默认)");
            lowLatencyNoteTextView.setText("");
            lowLatencyDetailTextView.setText("默认音乐模式下您可以获得最佳的音质体验。");

            if (isSendDate && FiilManager.getInstance().isConnectFiilT1Pro()) {
                FiilManager.getInstance().setLowLatency(2,null);
            }

            break;
        case 2:
            movieModeTextView.setTextColor(Color.parseColor("#069ADC"));
            musicModeTextView.setTextColor(Color.parseColor("#555555"));
            gameModeTextView.setTextColor(Color.parseColor("#555555"));
            gameModeImageView.setImageResource(R.mipmap.cc_game);
            musicModeImageView.setImageResource(R.mipmap.cc_music);
            movieModeImageView.setImageResource(R.mipmap.cc_movie_select);

            lowLatencyTitleTextView.setText("视频模式");
            lowLatencyNoteTextView.setText("");
            lowLatencyDetailTextView.setText("视频模式下您将获得低延时和音质之间的最佳平衡,适用于观看电影。");
            if (isSendDate && FiilManager.getInstance().isConnectFiilT1Pro()) {
                FiilManager.getInstance().setLowLatency(3,null);
            }

            break;
    }
    }
    /**
     * Stores the state inversely: true disables the image and false enables it. The click handler
     * reads isEnabled() to pick the next toggle, so this flag must stay in step with the device
     * state.
     */
    private void setLowLatencyEnabled(boolean enabled) {
        if (enabled) {

            ccLowLatencyImageView.setEnabled(false);

        } else {
            ccLowLatencyImageView.setEnabled(true);

        }
    }
    /**
     * Same inverse encoding for full operation: true, meaning on, disables the image.
     */
    private void setFullOperationEnabled(boolean enabled) {
        if (enabled) {

            fullOperationImageView.setEnabled(false);

        } else {
            fullOperationImageView.setEnabled(true);

        }
    }
    /**
     * Same inverse encoding for the wear sensor: true disables the image.
     */
    private void setWearSensorEnabled(boolean enabled) {
        if (enabled) {

            xsWearSensorImageView.setEnabled(false);

        } else {
            xsWearSensorImageView.setEnabled(true);

        }
    }
     /**
      * Repaints the custom-button indicators from a three-slot array. The summary image shows as
      * selected when either of the first two slots is set. Slots 0 and 1 show a check mark or
      * empty, and slot 2 shows a filled or empty mark. Arrays shorter than two are ignored. The
      * loop indexes customCircleImageViews, so an array may hold at most three slots and initData
      * must already have run.
      */
     void updateMafState(int[] state){
       if (state.length<2){
           return;
       }
        if (state[0]==1||state[1]==1){
            mafImageView.setImageResource(R.drawable.t1pro_maf_select);
        }else {
            mafImageView.setImageResource(R.drawable.t1pro_maf_unselect);
        }

       for (int i = 0; i < state.length; i++) {
           int fingerState = state[i];
           ImageView fingerView = customCircleImageViews[i];
           //前两个：0-未选，非0-勾状
            if(i<2){
                if (fingerState==0){ //0 - 空
                    fingerView.setImageResource(R.drawable.t1pro_maf_unselect);
                }else{ //非0执行 - 勾 选中状态
                    fingerView.setImageResource(R.drawable.t1pro_maf_hook_select);
                }
            }else{ //后一个是指定元素：未选，选中
                if (fingerState==0){ //0 - 空
                    fingerView.setImageResource(R.drawable.t1pro_maf_unselect);
                }else{ //非0执行 - ANC 选中状态
                    fingerView.setImageResource(R.drawable.t1pro_maf_select);
                }
            }
       }
     }

     /**
      * True shows the mode panel and hides the summary text; false does the reverse.
      */
     void setLowLatencyPanelOpen(boolean temp) {
         if (temp){
             lowLatencyBackLayout.setVisibility(View.VISIBLE);
             ccLowLatencyDetailTextView.setVisibility(View.GONE);
         }else {
             lowLatencyBackLayout.setVisibility(View.GONE);
             ccLowLatencyDetailTextView.setVisibility(View.VISIBLE);

         }
    }



    @Override
    public View getView(ViewGroup viewGroup) {
        // Inflates without attaching, then xUtils fills every @ViewInject field from this view, so
        // those fields are usable only after this returns.
        View view = inflater.inflate(R.layout.fragment_first_t1pro_set, viewGroup, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void haveNewUpdate() {
        // Enables the version row and shows the update-available text.
        super.haveNewUpdate();
        moreSetFourLayout.setEnabled(true);
        moreSetFourTextView.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // Wires the single click listener to every tappable view and builds customCircleImageViews
        // in slot order; this must happen before any call to updateMafState.
        ccLowLatencyDetailTextView.setVisibility(View.VISIBLE);
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);
        fullOperationFrameLayout.setOnClickListener(clickListener);
        ccLowLatencyFrameLayout.setOnClickListener(clickListener);
        xsWearSensorFrameLayout.setOnClickListener(clickListener);
        gameModeLayout.setOnClickListener(clickListener);
        musicModeLayout.setOnClickListener(clickListener);
        movieModeLayout.setOnClickListener(clickListener);
        fullOperationButton.setOnClickListener(clickListener);
        customRl1Layout.setOnClickListener(clickListener);
        customRl2Layout.setOnClickListener(clickListener);
        customRl3Layout.setOnClickListener(clickListener);
        customRl4Layout.setOnClickListener(clickListener);
        customLeftEarTextView.setOnClickListener(clickListener);
        customRightEarTextView.setOnClickListener(clickListener);
        customCircleImageViews = new ImageView[] {customCircle1ImageView ,customCircle2ImageView,customCircle3ImageView };


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds to the same root view; the Unbinder kept here is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Re-reads the device state each time the screen returns to the foreground.
        super.onResume();
        setDataUI();
    }

    /**
     * When the system recreates this fragment it calls the no-argument constructor, and
     * BaseInfoFragment restores the value set here from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstT1ProSetFragment(int lastEarType) {
        // Used by the single-ear guard at the top of the click listener.
        this.lastEarType = lastEarType;
    }



    /**
     * Shows either the latest-version or the not-connected text, and returns early while the views
     * are not yet injected.
     */
    public void settingStatus(boolean isconnect) {
        if (moreSetFourTextView == null) {
            return;
        }
        if (isconnect) {
            moreSetFourTextView.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            moreSetFourTextView.setText(R.string.T1X_Setting_unconnect);
        }
    }



    /**
     * When connected, fires four independent asynchronous reads, and their callbacks repaint in
     * whatever order they arrive. For low latency, reply 0 closes the panel, and 1 to 3 select
     * mode index code minus one and open it; for example, reply 3 selects the video mode at index
     * 2. When disconnected, only the version text changes, to "not connected".
     */
    public void setDataUI() {
        if (FiilManager.getInstance().isConnectFiilT1Pro()) {
            if (moreSetFourTextView != null) {
                moreSetFourTextView.setText(R.string.T1X_Setting_LatestVersion);
            }
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {
                    LogUtil.e("获取操控错误"+i);
                }

                @Override
                public void onResult(int i) {
                    LogUtil.e("获取操控状态:"+i);
                    // A reply of 0 enables the image (off); any other value disables it (on).
                    if (i == 0) {
                        setFullOperationEnabled(false);
                    }else {
                        setFullOperationEnabled(true);
                    }
                }

            });

            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {
                    LogUtil.e("获取低延迟错误"+i);
                }

                @Override
                public void onResult(int i) {
                    LogUtil.e("获取低延迟模式状态:"+i);

                    // Mode repaints pass false so the state just read is not sent straight back to
                    // the device.
                    switch (i){
                        case 0:
                            setLowLatencyEnabled(false);
                            setLowLatencyPanelOpen(false);
                            break;
                        case 1:
                            setLowLatencyMode(0,false);
                            setLowLatencyEnabled(true);
                            setLowLatencyPanelOpen(true);
                            break;
                        case 2:
                            setLowLatencyMode(1,false);
                            setLowLatencyEnabled(true);
                            setLowLatencyPanelOpen(true);
                            break;
                        case 3:
                            setLowLatencyMode(2,false);
                            setLowLatencyEnabled(true);
                            setLowLatencyPanelOpen(true);
                            break;

                    }

                }

            });

            // Refreshes both ears' custom-button arrays and repaints the selected ear.
            syncCustomButtonState();

            FiilManager.getInstance().getWearSensor(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int i) {
                    LogUtil.e("佩戴感应:"+i);
                    // A reply of 0 enables the image; any other value disables it.
                    if (i==0) {
                        setWearSensorEnabled(false);
                    }else {
                        setWearSensorEnabled(true);
                    }
                }

            });
        } else {
            if (moreSetFourTextView != null) {
                moreSetFourTextView.setText("未连接");
            }
        }

    }
}
