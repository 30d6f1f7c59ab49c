/*
 * Shows and changes a connected headset's sound settings: three preset sound styles, twelve style
 * EQs, a three-band custom EQ, noise-control modes, touch-tone and prompt-volume options, and
 * music and volume buttons. getView inflates and injects the layout, builds the style EQ tables,
 * wires the click listeners and starts observing F39SharedViewModel. initData then binds the
 * custom EQ seek bars and the save and reset buttons, which later UI updates depend on. Taps send
 * requests through the view model, and device state returns through LiveData observers that redraw
 * the matching tab. Most sends are skipped unless the parent pager reports a connection that is
 * not single-headset.
 */
package com.mitenia.main.f039new.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.f39.request.F39AppSettingRequest;
import com.galvozo.devicemanager.f39.request.F39EqSettingRequest;
import com.galvozo.devicemanager.f39.request.F39MAFRequest;
import com.galvozo.devicemanager.f39.request.F39MusicControlRequest;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.HeatSetPagerCCPro2Fragment;
import com.mitenia.main.eq.chart.LineChartHelper;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.main.heat_info_fragment.toast.ToastListAdapter;
import com.mitenia.main.heat_info_fragment.toast.ToastListItem;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Lets Hilt inject into this fragment. The view model itself is fetched in getView with a
 * ViewModelProvider scoped to this fragment.
 */
@AndroidEntryPoint
public class CcPro2NewStyleFragment extends BaseFragment2 {
    private static final String TAG = "CcPro2NewStyleFragment";
    /**
     * Save and reset buttons of the custom EQ tab. They are assigned in bindViews, and
     * setSaveResetEnabled restyles them, so they must be bound before that method runs.
     */
    private TextView saveText;
    private TextView resetText;
    /**
     * Value labels for the ten seek bars, bound in bindViews. seekListener writes each bar's
     * progress divided by ten into the label with the same number.
     */
    private TextView eqValue1Text;
    private TextView eqValue2Text;
    private TextView eqValue3Text;
    private TextView eqValue4Text;
    private TextView eqValue5Text;
    private TextView eqValue6Text;
    private TextView eqValue7Text;
    private TextView eqValue8Text;
    private TextView eqValue9Text;
    private TextView eqValue10Text;
    /**
     * Every field tagged with ViewInject is filled by x.view().inject in getView and stays null
     * until that call.
     */
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImage;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassText1;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassText2;
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImage;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalText1;
    @ViewInject(R.id.t1pro_noise_linearlt)
    private LinearLayout noiseLayout;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalText2;
    @ViewInject(R.id.t1pro_noise_imageV)
    private ImageView noiseImage;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;
    @ViewInject(R.id.t1pro_noise_textV2)
    private TextView noiseText2;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImage;
    @ViewInject(R.id.t1pro_colse_linearlt)
    private LinearLayout closeLayout;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highText1;
    @ViewInject(R.id.t1pro_colse_imageV)
    private ImageView closeImage;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highText2;
    @ViewInject(R.id.t1pro_colse_textV2)
    private TextView closeText2;
    @ViewInject(R.id.t1pro_wind_linearlt)
    private LinearLayout windLayout;
    @ViewInject(R.id.t1pro_wind_imageV)
    private ImageView windImage;
    @ViewInject(R.id.t1pro_wind_textV2)
    private TextView windText2;
    @ViewInject(R.id.t1pro_listen_linearlt)
    private LinearLayout listenLayout;
    /**
     * The three charts are redrawn together by LineChartHelper when the preset style changes.
     * ConsumeTouchListener swallows touches on them, and onDestroy clears them.
     */
    @ViewInject(R.id.chart_01)
    private LineChartView chart1;
    private LineChartData chartData1;
    @ViewInject(R.id.t1pro_listen_imageV)
    private ImageView listenImage;
    @ViewInject(R.id.chart_02)
    private LineChartView chart2;
    private LineChartData chartData2;
    @ViewInject(R.id.t1pro_listen_textV2)
    private TextView listenText2;
    @ViewInject(R.id.chart_03)
    private LineChartView chart3;
    private LineChartData chartData3;
    @ViewInject(R.id.fl_maf_operation)
    private FrameLayout mafLayout;
    @ViewInject(R.id.volume_dowm)
    private ImageButton volumeDownButton;
    @ViewInject(R.id.iv_maf_operation)
    private ImageView mafImage;
    @ViewInject(R.id.next_track)
    private ImageButton nextTrackButton;
    @ViewInject(R.id.eq_left_textView)
    private TextView eqLeftText;
    @ViewInject(R.id.touch_beep_select)
    private LinearLayout touchBeepLayout;
    @ViewInject(R.id.touch_beep_textView)
    private TextView touchBeepText;
    @ViewInject(R.id.size_beep_select)
    private LinearLayout sizeBeepLayout;
    @ViewInject(R.id.size_beep_textView)
    private TextView sizeBeepText;
    @ViewInject(R.id.increase_volume)
    private ImageButton volumeUpButton;
    @ViewInject(R.id.play_pasue)
    private ImageView playPauseImage;
    private F39SharedViewModel viewModel;
    @ViewInject(R.id.custom_eq)
    private LinearLayout customEqLayout;
    /**
     * The three seek bars whose values are sent as the custom EQ gains, in band order. They are
     * bars 2, 4 and 7 of the ten, set in bindViews. presetValueTexts holds each bar's label at the
     * same index.
     */
    private TickSeekBar[] presetBars;
    @ViewInject(R.id.pervious_piece)
    private ImageButton previousButton;
    @ViewInject(R.id.official_eq)
    private LinearLayout officialEqLayout;
    @ViewInject(R.id.eq_middle_textView)
    private TextView eqMiddleText;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    private TextView[] presetValueTexts;
    private TickSeekBar seekBar1;
    private TickSeekBar seekBar2;
    private TickSeekBar seekBar3;
    private TickSeekBar seekBar4;
    private TickSeekBar seekBar5;
    @ViewInject(R.id.advanced_eq)
    private LinearLayout advancedEqLayout;
    @ViewInject(R.id.eq_right_textView)
    private TextView eqRightText;
    private TickSeekBar seekBar6;
    private TickSeekBar seekBar7;
    private TickSeekBar seekBar8;
    private TickSeekBar seekBar9;
    private TickSeekBar seekBar10;
    /**
     * Parallel tables for the twelve style EQs, built in getView. Index i gives the layout id,
     * name, normal icon and selected icon, and that layout's tag is i, so device mode i + 3 maps
     * to entry i.
     */
    private int[] eqLayoutIds = null;
    private String[] eqNames = null;
    private int[] eqIcons = null;
    private int[] eqSelectedIcons = null;

    private int presetColor1=Color.parseColor("#daee7b");
    private int presetColor2=Color.parseColor("#d38ef0");
    private int presetColor3=Color.parseColor("#56bfee");
    private int[] levels = {0, 0, 0, 0, 0, 0, 0, 0};
    public int[] cache1 = null;
    public int[] cache2 = null;
    public int[] cache3 = null;
    public int[] cache4 = null;
    public int[] cache5 = null;
    public int[] cache6 = null;
    public int[] cache7 = null;
    public int[] cache8 = null;
    public int[] cache9 = null;
    private int lastStyle=-1;

    /**
     * Local estimate of the media volume, starting at 7. The volume buttons step it and clamp it
     * to 0..15, while setMediaVolume sets it from outside and clamps it to 0..16. Whichever bound
     * it reaches decides which volume button is dimmed.
     */
    int volumeLevel=7;
    /**
     * Current device flags for touch tone and prompt volume. They are set by the LiveData
     * observers or the option dialogs and passed to ToastListAdapter to mark the chosen row.
     */
    private int touchToneFlag=0;
    private int sizeFlag=0;
    /**
     * Dialog rows for the touch tone. The last constructor argument is the flag sent to the
     * device, so the rows are not in flag order: 跟随 sends 1, 同步 sends 0 and 关闭 sends 2. These
     * match the labels chosen in updateTouchBeep.
     */
    ToastListItem[] touchToneOptions = new ToastListItem[]{
            new ToastListItem("跟随", "嘟声将出现在操作的那一侧耳机", false, 1),
            new ToastListItem("同步", "嘟声将始终在左右耳同步出现", false, 0),
            new ToastListItem("关闭", "所有触控操作都没有嘟声提示音, 关闭后你可能无法了解操作状态", false, 2)
    };
    /**
     * Prompt volume rows. Their flags 0 to 3 follow the row order and match the labels in
     * updateSizeBeep.
     */
    ToastListItem[] sizeOptions = new ToastListItem[]{
            new ToastListItem("音量高", "", false, 0),
            new ToastListItem("音量中", "默认语音提示音量", false, 1),
            new ToastListItem("音量低", "", false, 2),
            new ToastListItem("关闭", "除开关机音乐外，关闭所有语音提示，关闭后你可能无法了解操作状态", false, 3)
    };
    /**
     * Last noise-control mode picked by a tap, set next to each MAF request in the click handler.
     */
    int styleMode=0;



    private int pendingState = 0;
    /**
     * All ten seek bars share this listener. onSeeking finds the bar by view id and shows its
     * progress divided by ten in the matching label, so progress 35 shows 3.5. Releasing any bar
     * restyles the save and reset buttons as active. Nothing is sent to the device until save is
     * tapped.
     */
    protected OnSeekChangeListener seekListener = new OnSeekChangeListener() {
        @Override
        public void onSeeking(SeekParams seekParams) {
            Log.d(TAG, "onSeeking: "+(Double.valueOf(seekParams.seekBar.getProgress())/10));
            String confronStr=String.valueOf(Double.valueOf(seekParams.seekBar.getProgress())/10);
            switch (seekParams.seekBar.getId()){
                case R.id.listener1:
                    eqValue1Text.setText(confronStr);
                    break;
                case R.id.listener2:
                    eqValue2Text.setText(confronStr);
                    break;
                case R.id.listener3:
                    eqValue3Text.setText(confronStr);
                    break;
                case R.id.listener4:
                    eqValue4Text.setText(confronStr);
                    break;
                case R.id.listener5:
                    eqValue5Text.setText(confronStr);
                    break;
                case R.id.listener6:
                    eqValue6Text.setText(confronStr);
                    break;
                case R.id.listener7:
                    eqValue7Text.setText(confronStr);
                    break;
                case R.id.listener8:
                    eqValue8Text.setText(confronStr);
                    break;
                case R.id.listener9:
                    eqValue9Text.setText(confronStr);
                    break;
                case R.id.listener10:
                    eqValue10Text.setText(confronStr);
                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(TickSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(TickSeekBar seekBar) {
            setSaveResetEnabled(true);
        }
    };
    /**
     * Each view gets its own ControlClickListener, and every listener dispatches on view id. The
     * charts get ConsumeTouchListener instead. This must run after injection in getView, because
     * every field here comes from it.
     */
    private void setClickListeners() {
        chart1.setOnTouchListener(new ConsumeTouchListener());
        chart2.setOnTouchListener(new ConsumeTouchListener());
        chart3.setOnTouchListener(new ConsumeTouchListener());
        eqLeftText.setOnClickListener(new ControlClickListener());
        eqMiddleText.setOnClickListener(new ControlClickListener());
        eqRightText.setOnClickListener(new ControlClickListener());
        bassLayout.setOnClickListener(new ControlClickListener());
        originalLayout.setOnClickListener(new ControlClickListener());
        highLayout.setOnClickListener(new ControlClickListener());
        volumeDownButton.setOnClickListener(new ControlClickListener());
        volumeUpButton.setOnClickListener(new ControlClickListener());
        previousButton.setOnClickListener(new ControlClickListener());
        nextTrackButton.setOnClickListener(new ControlClickListener());
        playPauseImage.setOnClickListener(new ControlClickListener());
        noiseLayout.setOnClickListener(new ControlClickListener());
        closeLayout.setOnClickListener(new ControlClickListener());
        windLayout.setOnClickListener(new ControlClickListener());
        listenLayout.setOnClickListener(new ControlClickListener());
        mafLayout.setOnClickListener(new ControlClickListener());
        touchBeepLayout.setOnClickListener(new ControlClickListener());
        sizeBeepLayout.setOnClickListener(new ControlClickListener());
    }

    /**
     * Sends the noise-control mode. Once the device answers, it posts the same mode into the view
     * model's denoise LiveData, which triggers onDenoiseModeChanged and redraws through
     * updateMafUi. A timeout leaves the LiveData unchanged, so the UI keeps the mode the click
     * handler already drew.
     */
    private void sendMafRequest(int mafMode) {
        viewModel.sendRequest(new F39MAFRequest((byte) mafMode), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object response) {
                // The post only happens when getDenoiseMode returns a MutableLiveData, checked at
                // run time. Otherwise the reply is dropped.
                Object currentMode = viewModel.getDenoiseMode();
                if (currentMode instanceof MutableLiveData<?>) {
                    ((MutableLiveData<Byte>) currentMode).postValue((byte) mafMode);
                }
            }

            @Override
            public void onTimeout(@NonNull Request request) { }
        });
    }

    /**
     * Draws the noise-control row for a mode: 0 none, 1 noise, 2 close, 3 listen, 4 wind. The
     * chosen item's icon switches to its selected version and its label turns blue. The MAF button
     * is enabled only for mode 0, and the click handler reads that as off. Any other value leaves
     * the icons untouched but still disables the button.
     */
    private void updateMafUi(int mafMode) {
        setMafButtonEnabled(mafMode == 0);
        switch (mafMode) {
            case 0:
                // nothing selected
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText2.setTextColor(Color.parseColor("#555555"));
                closeText2.setTextColor(Color.parseColor("#555555"));
                windText2.setTextColor(Color.parseColor("#555555"));
                listenText2.setTextColor(Color.parseColor("#555555"));
                break;
            case 1:
                // noise
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise_select);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText2.setTextColor(Color.parseColor("#3E97D7"));
                closeText2.setTextColor(Color.parseColor("#555555"));
                windText2.setTextColor(Color.parseColor("#555555"));
                listenText2.setTextColor(Color.parseColor("#555555"));
                break;
            case 2:
                // close
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open_select);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText2.setTextColor(Color.parseColor("#555555"));
                closeText2.setTextColor(Color.parseColor("#3E97D7"));
                windText2.setTextColor(Color.parseColor("#555555"));
                listenText2.setTextColor(Color.parseColor("#555555"));
                break;
            case 3:
                // listen
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen_select);
                noiseText2.setTextColor(Color.parseColor("#555555"));
                closeText2.setTextColor(Color.parseColor("#555555"));
                windText2.setTextColor(Color.parseColor("#555555"));
                listenText2.setTextColor(Color.parseColor("#3E97D7"));
                break;
            case 4:
                // wind
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind_select);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText2.setTextColor(Color.parseColor("#555555"));
                closeText2.setTextColor(Color.parseColor("#555555"));
                windText2.setTextColor(Color.parseColor("#3E97D7"));
                listenText2.setTextColor(Color.parseColor("#555555"));
                break;
        }
    }

    /**
     * Sends a preset or style EQ mode: 0 original, 1 bass and 2 high for presets, and 3 to 14 for
     * the twelve style EQs. It returns without sending when isUnavailable is true. eqCallback only
     * logs the result and closes the progress dialog.
     */
    private void sendPresetEq(int mode) {
        Log.e(TAG, "setSound: --->" + mode);
        if (isUnavailable()) return;

        viewModel.sendRequest(F39EqSettingRequest.PresetEqRequest((byte) mode), eqCallback);
    }

    /**
     * Redraws the three preset style cards for a UI code equal to the device preset mode plus one:
     * 0 none selected, 1 original, 2 bass, 3 high. The chosen card gets its selected icon and blue
     * bordered labels. temp converts the code back to the chart index (-1, 0, 1, 2) passed to
     * generateLineData. For example, device mode 1 (bass) gives UI code 2 and chart index 1.
     */
    private void updateStyleUi(int soundEffect){
        Log.e(TAG, "setStyleUI: temp="+soundEffect );
        int temp=-1;
        GradientDrawable shapeDrawable = new GradientDrawable();

        switch (soundEffect){
            case 0:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassText2, 40, "#555555", "#ffffff", "#ffffff");
                originalText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalText2, 40, "#555555", "#ffffff", "#ffffff");
                highText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highText2, 40, "#555555", "#ffffff", "#ffffff");

                shapeDrawable.setColor(Color.parseColor("#ffffff"));
                shapeDrawable.setCornerRadius(40);
                shapeDrawable.setStroke(2, Color.parseColor("#3E97D7"));
                temp=-1;
                break;
            case 1:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound_select);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassText2, 40, "#555555", "#ffffff", "#ffffff");
                originalText2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(originalText2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                highText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highText2, 40, "#555555", "#ffffff", "#ffffff");
                temp=0;

                shapeDrawable.setColor(Color.parseColor("#ffffff"));
                shapeDrawable.setCornerRadius(40);
                shapeDrawable.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 2:
                bassImage.setImageResource(R.drawable.t1pro_bass_select);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highText1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassText2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(bassText2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                originalText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalText2, 40, "#555555", "#ffffff", "#ffffff");
                highText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highText2, 40, "#555555", "#ffffff", "#ffffff");
                temp=1;

                shapeDrawable.setColor(Color.parseColor("#ffffff"));
                shapeDrawable.setCornerRadius(40);
                shapeDrawable.setStroke(2, Color.parseColor("#ffffff"));
                break;
            case 3:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch_select);
                styleTextView(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                bassText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassText2, 40, "#555555", "#ffffff", "#ffffff");
                originalText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalText2, 40, "#555555", "#ffffff", "#ffffff");
                highText2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(highText2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                temp=2;

                shapeDrawable.setColor(Color.parseColor("#ffffff"));
                shapeDrawable.setCornerRadius(40);
                shapeDrawable.setStroke(2, Color.parseColor("#ffffff"));
                break;

        }
        // A selected preset passes a fixed code to MainActivity.saveLog. Code 0 logs nothing.
        if(context instanceof MainActivity){
            switch (soundEffect){
                case 1:
                    ((MainActivity) context).saveLog("32006", null);
                    break;
                case 2:
                    ((MainActivity) context).saveLog("32005", null);
                    break;
                case 3:
                    ((MainActivity) context).saveLog("32007", null);
                    break;
            }

        }

        LineChartHelper.generateLineData(chart1, chart2,chart3,temp);


    }
    /**
     * Observer for the device touch tone. It stores the flag for the dialog and shows a label: 0
     * 同步, 1 跟随, any other value 关闭. A null value is ignored and keeps the previous state.
     */
    private void updateTouchBeep(Byte operationTone) {
        if(operationTone == null) return;
        touchToneFlag = operationTone;
        touchBeepText.setText(operationTone == 0 ? "同步" : operationTone == 1 ? "跟随" : "关闭");
    }

    /**
     * Observer for the prompt volume. Values 0 to 2 map to the high, middle and low labels. Any
     * other value, including 3, shows 关闭, and null is ignored.
     */
    private void updateSizeBeep(Byte promptToneVolume) {
        if(promptToneVolume == null) return;
        sizeFlag = promptToneVolume;
        String promptTone = "";
        switch (promptToneVolume) {
            case 0:
                promptTone = "音量高";
                break;
            case 1:
                promptTone = "音量中";
                break;
            case 2:
                promptTone = "音量低";
                break;
            default:
                promptTone = "关闭";
        }
        sizeBeepText.setText(promptTone);
    }

    /**
     * Central observer for the device EQ state, and the place where the progress dialog closes
     * after a send. The mode range picks the tab. Below 3 is a preset, shown on tab 0 through
     * updateStyleUi(mode + 1). 3 to 14 is a style EQ, highlighted on tab 1 as entry mode - 3.
     * Above 14 is a custom EQ on tab 2, with its gains loaded into the bars.
     */
    private void onEqSettingChanged(RemoteEqSetting eqSetting) {
        ProgressDialogFragment.myDismiss();
        if (eqSetting == null) return;
        byte mode = eqSetting.getMode();
        LogUtils.debug("eqSettingChanged: mode=" + (int) mode + ", gains=" + Arrays.toString(eqSetting.getGains())
                + ", preset = " + eqSetting.isPreset() + ", Custom=" + eqSetting.isCustom() + ", CustomIndex="
                + (int) eqSetting.getCustomIndex());
        // byte is signed, so raw values of 128 and above arrive negative and take this branch.
        // updateStyleUi then matches no card for them.
        if (mode < 3) {
            // preset sound effects
            highlightEq(-1);
            setSaveResetEnabled(false);
            selectTab(0);
            updateStyleUi(mode + 1);
        } else if (mode > 14) {
            // custom EQ
            updateStyleUi(0);
            highlightEq(-1);
            selectTab(2);
            setSaveResetEnabled(true);
            // Each gain is scaled by ten to a bar progress and shown as progress / 10, so gain -4
            // gives progress -40 and the label -4.0. Bars beyond the gain array's length keep
            // their old value, and extra gains are ignored.
            byte[] gains = eqSetting.getGains();
            for (int i = 0; i < presetBars.length; i++) {
                if (i < gains.length) {
                    int progress = gains[i] * 10;
                    presetBars[i].setProgress(progress);
                    presetValueTexts[i].setText(String.valueOf(Double.valueOf(progress) / 10));
                }
            }
        } else {
            // style EQ
            updateStyleUi(0);
            setSaveResetEnabled(false);
            selectTab(1);
            // Entry index mode - 3 is autoboxed before highlightEq compares it by reference. Mode
            // 3 gives entry 0 and mode 14 gives entry 11.
            highlightEq(mode - 3);
        }
    }

    /**
     * Every observer is bound to the view lifecycle owner, so it stops with the view. LiveData
     * replays the latest value once that lifecycle becomes active.
     */
    private void observeViewModel() {
        viewModel.getDevicePlayState().observe(getViewLifecycleOwner(), this::setPlayStatus);
        viewModel.getDeviceTone().observe(getViewLifecycleOwner(), this::updateTouchBeep);
        viewModel.getPromptToneSate().observe(getViewLifecycleOwner(), this::updateSizeBeep);
        viewModel.getDeviceEqSetting().observe(getViewLifecycleOwner(), this::onEqSettingChanged);
        viewModel.getDenoiseMode().observe(getViewLifecycleOwner(), this::onDenoiseModeChanged);
        // Prepares the three charts that updateStyleUi later redraws with generateLineData.
        LineChartHelper.initLineChart(chart1, chart2, chart3,true);
    }
    /**
     * Shared by the EQ, touch-tone and prompt-volume sends. Both completion and timeout close the
     * progress dialog, so a send that times out does not leave it open.
     */
    private final ResultCallback eqCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean success) {
            LogUtils.debug("result--->"+success);
            ProgressDialogFragment.myDismiss();
        }

        @Override
        public void onTimeout() {
            ProgressDialogFragment.myDismiss();
        }
    };

    /**
     * True when the parent pager reports no connection or only a single headset. It is also true
     * when the parent is not HeatSetPagerCCPro2Fragment, because isConnect then returns false.
     */
    private boolean isUnavailable() {
        return !isConnect() || isSingleConnect();
    }

    /**
     * Runs saveEq on the reset worker thread and only logs a thrown exception, so the exception
     * does not end the thread uncaught.
     */
    private void saveEqSilently() {
        try { saveEq(); } catch (Exception e) { Log.d(TAG, "run: " + e.getMessage()); }
    }

    /**
     * Zeroes the three custom bars and their labels, then sends that all-zero custom EQ on a
     * worker thread. It needs a usable connection and playing music. Otherwise it shows a long
     * toast (duration 1 is LENGTH_LONG) and changes nothing. Afterward the custom buttons stay
     * active and the preset and style highlights are cleared.
     */
    private void onResetClick(View view) {
        LogUtils.debugTag(TAG, "重置");
        if (isUnavailable()) return;
        if (!this.isPlaying) {
            Toast.makeText(getContext(), "请播放音乐,自定义EQ需要播放音乐才能设置成功", 1).show();
            return;
        }
        for (int i = 0; i < this.presetBars.length; i++) {
            this.presetBars[i].setProgress(0.0f);
            this.presetValueTexts[i].setText("0");
        }
        ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
        if (context instanceof MainActivity) {
            ((MainActivity) context).saveLog("32020", null);
        }
        // The bars are zeroed before the thread starts, so saveEq reads the zeros.
        new Thread(() -> this.saveEqSilently()).start();
        setSaveResetEnabled(true);
        updateStyleUi(0);
        highlightEq(-1);
    }

    /**
     * The save path's counterpart of saveEqSilently: it calls saveEq and logs any exception
     * instead of letting it escape the thread.
     */
    private void saveEqAndNotify() {
        try { saveEq();
        } catch (Exception e) {
            Log.d(TAG, "run: " + e.getMessage());
        }
    }

    /**
     * Sends the current values of the three custom bars as the custom EQ. It uses the same guards
     * as reset: a usable connection and playing music. The progress dialog shown here is closed by
     * eqCallback or by onEqSettingChanged.
     */
    private void onSaveClick(View view) {
        Log.d(TAG, "保存");
        if (isUnavailable()) return;
        if (!this.isPlaying) {
            Toast.makeText(getContext(), "请播放音乐,自定义EQ需要播放音乐才能设置成功", 1).show();
            return;
        }
        if (context instanceof MainActivity) {
            ((MainActivity) context).saveLog("32020", null);
        }
        new Thread(() -> this.saveEqAndNotify()).start();
        ProgressDialogFragment.showProgress((AppCompatActivity) getActivity());
        setSaveResetEnabled(true);
        updateStyleUi(0);
        highlightEq(-1);
    }

    /**
     * Only the enabled state is set here. The MAF click handler reads it back as the current on or
     * off state.
     */
    private void setMafButtonEnabled(boolean enabled) {
        if (enabled) {
            mafImage.setEnabled(true);
        } else {
            mafImage.setEnabled(false);
        }
    }

    /**
     * Observer for the denoise LiveData, which is fed by the device and by sendMafRequest's reply.
     * Null is ignored.
     */
    private void onDenoiseModeChanged(Byte mode) {
        if (mode != null) {
            updateMafUi(mode);
        }
    }

    /**
     * One click handler for the tabs, preset cards, music and volume buttons, noise modes and the
     * two option rows, dispatching on view id. Taps that change device settings check
     * isUnavailable first. Tab switches and music and volume controls do not.
     */
    private class ControlClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.eq_left_textView:
                    selectTab(0);
                    break;
                case R.id.eq_middle_textView:
                    selectTab(1);
                    break;
                case R.id.eq_right_textView:
                    selectTab(2);
                    break;
                // Each preset card sends its device mode and redraws the cards with that mode plus
                // one: bass sends 1 and draws code 2. The cards are drawn right away, and a later
                // report through onEqSettingChanged draws them again.
                case R.id.t1pro_bass_linearlt:
                    if (isUnavailable()) return;
                    sendPresetEq(1);
                    updateStyleUi(2);
                    break;
                case R.id.t1pro_original_linearlt:
                    if (isUnavailable()) return;
                    sendPresetEq(0);
                    updateStyleUi(1);
                    break;
                case R.id.t1pro_high_linearlt:
                    if (isUnavailable()) return;
                    sendPresetEq(2);
                    updateStyleUi(3);
                    break;
                case R.id.pervious_piece:
                    LogUtils.debugTag(TAG, "onClick: pervious_piece");
                    viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlPreviousRequest());
                    break;
                case R.id.play_pasue:
                    // Picks pause or play from the last state stored by setPlayStatus.
                    viewModel.sendMusicControlRequest(isPlaying ? F39MusicControlRequest.MusicControlPauseRequest() : F39MusicControlRequest.MusicControlPlayRequest());
                    break;
                case R.id.next_track:
                    LogUtils.debugTag(TAG, "onClick: next_track");
                    viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlNextRequest());
                    break;
                case R.id.increase_volume:
                    LogUtils.debugTag(TAG, "onClick: increase_volume");
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).saveLog("32021", null);
                    }
                    // Increments, then clamps. From 14 a tap reaches 15, which disables and dims
                    // the up button; below that the tap re-enables the down button. The counter
                    // moves even when music is not playing, but then only a toast appears and no
                    // request is sent.
                    if (++volumeLevel >= 15) {
                        volumeLevel = 15;
                        volumeUpButton.setEnabled(false);
                        volumeUpButton.setAlpha(0.5f);
                    } else {
                        volumeDownButton.setEnabled(true);
                        volumeDownButton.setAlpha(1f);
                    }
                    if(!isPlaying){
                        Toast.makeText(getContext(), "请先播放音乐", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlVolumeRequest(true));
                    break;
                case R.id.volume_dowm:
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).saveLog("32022", null);
                    }
                    // Mirror of volume up with a floor of 0. From 1 a tap reaches 0 and dims the
                    // down button. The counter again moves without a request when music is
                    // stopped.
                    if (--volumeLevel <= 0) {
                        volumeLevel = 0;
                        volumeDownButton.setEnabled(false);
                        volumeDownButton.setAlpha(0.5f);
                    } else {
                        volumeUpButton.setEnabled(true);
                        volumeUpButton.setAlpha(1f);
                    }
                    if(!isPlaying){
                        Toast.makeText(getContext(), "请先播放音乐", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    viewModel.sendMusicControlRequest(F39MusicControlRequest.MusicControlVolumeRequest(false));
                    break;

                // Toggle for noise control. An enabled button means the current mode is 0, since
                // updateMafUi enables it only then, so a tap turns noise mode 1 on. Otherwise the
                // tap turns noise control off with mode 0. The UI is drawn before the request is
                // sent.
                case R.id.fl_maf_operation:
                    if (isUnavailable()) return;
                    if (mafImage.isEnabled()) {
                        styleMode=1;
                        updateMafUi(1);
                        sendMafRequest(1);
                    } else {
                        styleMode=0;
                        updateMafUi(0);
                        sendMafRequest(0);
                    }
                    break;

                // The four mode items send MAF modes 1 noise, 2 close, 4 wind and 3 listen. These
                // are the same numbers updateMafUi draws.
                case R.id.t1pro_noise_linearlt:
                    if (isUnavailable()) return;
                    styleMode=1;
                    sendMafRequest(1);
                    updateMafUi(1);
                    break;

                case R.id.t1pro_colse_linearlt:
                    if (isUnavailable()) return;
                    styleMode=2;
                    sendMafRequest(2);
                    updateMafUi(2);
                    break;

                case R.id.t1pro_wind_linearlt:
                    if (isUnavailable()) return;
                    styleMode=4;
                    sendMafRequest(4);
                    updateMafUi(4);
                    break;

                case R.id.t1pro_listen_linearlt:
                    if (isUnavailable()) return;
                    styleMode=3;
                    sendMafRequest(3);
                    updateMafUi(3);
                    break;
                // Opens a single-choice dialog of touch-tone options, with the adapter marking the
                // current flag. which is the row index, so the flag is read from that row rather
                // than taken from the index: row 0 (跟随) sends flag 1.
                case R.id.touch_beep_select: {
                    if (isUnavailable()) return;

                    LogUtils.debugTag(TAG, "onClick: touch_beep_select");
                     ToastListAdapter adapter = new ToastListAdapter(getContext(), Arrays.asList(touchToneOptions), touchToneFlag);
                     new AlertDialog.Builder(getContext()).setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            LogUtils.debugTag(TAG, "onClick: touch_beep_select---》" + which);
                             ToastListItem option = touchToneOptions[which];
                             touchBeepText.setText(option.getTitle());
                            touchToneFlag = option.getFlag();
                            viewModel.sendRequest(F39AppSettingRequest.sendToneRequest(touchToneFlag), eqCallback);
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).saveLog("38001", option.getTitle());
                            }
                            dialog.dismiss();
                        }
                     }).create().show();
                    break;
                }
                // Prompt-volume dialog. Here the row index and the flag are the same, 0 to 3. The
                // chosen flag is stored, sent and logged before the dialog closes.
                case R.id.size_beep_select: {
                    if (isUnavailable()) return;
                    LogUtils.debugTag(TAG, "onClick: size_beep_select");
                    ToastListAdapter adapter2 = new ToastListAdapter(getContext(), Arrays.asList(sizeOptions), sizeFlag);
                    new AlertDialog.Builder(getContext()).setSingleChoiceItems(adapter2, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            LogUtils.debugTag(TAG, "onClick: " + which);
                            ToastListItem option = sizeOptions[which];
                            sizeBeepText.setText(option.getTitle());
                            sizeFlag = option.getFlag();
                            viewModel.sendRequest(F39AppSettingRequest.sendTipVolumeRequest(sizeFlag), eqCallback);
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).saveLog("38002", option.getTitle());
                            }
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Returns true for every event, so each touch is consumed before the chart's own handling. The
     * user cannot scroll or zoom the charts.
     */
    private class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }


    /**
     * Shows one of the three EQ panels and marks its tab: 0 preset styles, 1 style EQs, any other
     * value custom EQ. It only changes visibility and tab styling and sends nothing.
     */
    private void selectTab(int position){
        if(position==0){
            officialEqLayout.setVisibility(View.VISIBLE);
            advancedEqLayout.setVisibility(View.GONE);
            customEqLayout.setVisibility(View.GONE);
            eqLeftText.setTextColor(Color.parseColor("#ffffff"));
            eqMiddleText.setTextColor(Color.parseColor("#888888"));
            eqRightText.setTextColor(Color.parseColor("#888888"));
            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        }else if(position==1){
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.VISIBLE);
            customEqLayout.setVisibility(View.GONE);
            eqLeftText.setTextColor(Color.parseColor("#888888"));
            eqMiddleText.setTextColor(Color.parseColor("#ffffff"));
            eqRightText.setTextColor(Color.parseColor("#888888"));
            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        }else{
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.GONE);
            customEqLayout.setVisibility(View.VISIBLE);
            eqLeftText.setTextColor(Color.parseColor("#888888"));
            eqMiddleText.setTextColor(Color.parseColor("#888888"));
            eqRightText.setTextColor(Color.parseColor("#ffffff"));
            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }
    }
    /**
     * Gives a label a fresh rounded background with a 2-pixel border and sets its text color. The
     * colors are hex strings for Color.parseColor, which throws IllegalArgumentException on a
     * string it cannot parse. A new GradientDrawable per call gives each view its own background
     * object.
     */
    void styleTextView(TextView textView, int cornerRadius, String textColor, String strokeColor, String backgroundColor) {
        // 边框宽度
        int strokeWidth = 2;

        // 将颜色字符串转换为颜色值
        int strokeColorValue = Color.parseColor(strokeColor);
        // 将颜色字符串转换为颜色值
        int backgroundColorValue = Color.parseColor(backgroundColor);

        // 创建GradientDrawable对象并设置圆角半径、边框和背景颜色
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColorValue);;
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColorValue);

        // 设置TextView的背景为创建的drawable
        textView.setBackground(drawable);

        // 设置文字颜色
        textView.setTextColor(Color.parseColor(textColor));
    }
    /**
     * Builds the view in a fixed order: inflate, inject the ViewInject fields, get the view model,
     * fill the style EQ tables, then setupEqLayouts, listeners and observers. Each step needs the
     * ones before it. The custom EQ controls are bound later, in initData.
     */
    @Override
    public View getView(ViewGroup container) {
    View view = inflater.inflate(R.layout.fragment_cc_pro2_style_new, container, false);
    // Fills every ViewInject field from this view. Everything below reads those fields.
    x.view().inject(this, view);
    viewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
    // The four tables must keep the same length and order, because setupEqLayouts and highlightEq
    // index them together.
    eqLayoutIds = new int[]{R.id.eq1, R.id.eq2, R.id.eq3, R.id.eq4, R.id.eq5, R.id.eq6,
            R.id.eq7, R.id.eq8, R.id.eq9, R.id.eq10, R.id.eq11, R.id.eq12};
    eqNames = new String[]{getString(R.string.T1X_Style_SoundEffect1), getString(R.string.T1X_Style_SoundEffect2), getString(R.string.T1X_Style_SoundEffect3), getString(R.string.T1X_Style_SoundEffect4), getString(R.string.T1X_Style_SoundEffect5), getString(R.string.T1X_Style_SoundEffect6), getString(R.string.T1X_Style_SoundEffect7), getString(R.string.T1X_Style_SoundEffect8), getString(R.string.T1X_Style_SoundEffect9), getString(R.string.T1X_Style_SoundEffect10), getString(R.string.T1X_Style_SoundEffect11), getString(R.string.T1X_Style_SoundEffect12)};
    eqIcons = new int[]{R.drawable.ccpro2_eq1, R.drawable.ccpro2_eq2, R.drawable.ccpro2_eq3, R.drawable.ccpro2_eq4, R.drawable.ccpro2_eq5, R.drawable.ccpro2_eq6, R.drawable.ccpro2_eq7, R.drawable.ccpro2_eq8, R.drawable.ccpro2_eq9, R.drawable.ccpro2_eq10, R.drawable.ccpro2_eq11, R.drawable.ccpro2_eq12};
    eqSelectedIcons = new int[]{R.drawable.ccpro2_select_eq1, R.drawable.ccpro2_select_eq2, R.drawable.ccpro2_select_eq3, R.drawable.ccpro2_select_eq4, R.drawable.ccpro2_select_eq5, R.drawable.ccpro2_select_eq6, R.drawable.ccpro2_select_eq7, R.drawable.ccpro2_select_eq8, R.drawable.ccpro2_select_eq9, R.drawable.ccpro2_select_eq10, R.drawable.ccpro2_select_eq11, R.drawable.ccpro2_select_eq12};
    setupEqLayouts(view);
    setClickListeners();
    observeViewModel();
    return view;
}
    /**
     * For each of the twelve style EQ layouts, it tags the layout with its index and sets the icon
     * (child 0) and name (child 1). Each click sends device mode index + 3, highlights that entry,
     * clears the preset cards and greys the custom buttons. Each layout must have an ImageView and
     * then a TextView as its first two children.
     */
    private void setupEqLayouts(View view) {
        for (int i = 0; i < eqLayoutIds.length; i++) {
            LinearLayout child = view.findViewById(eqLayoutIds[i]);

            child.setTag(i);
            ((ImageView) child.getChildAt(0)).setImageResource(eqIcons[i]);
            TextView eqText = (TextView) child.getChildAt(1);
            eqText.setText(eqNames[i]);
            styleTextView(eqText, 25, "#333333", "#dddddd", "#ffffff");
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isUnavailable()) return;

                    Log.e(TAG, "onClick: createChildLinearLayout--->" + v.getTag());
                    // Tag 0 becomes mode 3 and tag 11 becomes mode 14, the range
                    // onEqSettingChanged treats as style EQs.
                    int eqMode = ((Integer) v.getTag()) + 3;
                    sendPresetEq(eqMode);
                    // Passes the view's own tag object, so the reference comparison in highlightEq
                    // matches this entry.
                    highlightEq(v.getTag());
                    updateStyleUi(0);
                    setSaveResetEnabled(false);
                }
            });
        }
    }


    /**
     * Binds the custom EQ controls through getView(), so it can run only once the fragment's view
     * exists; initData calls it. It also builds presetBars and presetValueTexts and assigns
     * saveText and resetText. setSaveResetEnabled, saveEq and onEqSettingChanged read these
     * fields.
     */
    void bindViews() {
        getView().findViewById(R.id.reset_textView).setOnClickListener(view -> onResetClick(view));
        getView().findViewById(R.id.save_textView).setOnClickListener(view -> onSaveClick(view));

        seekBar1=getView().findViewById(R.id.listener1);
        seekBar2=getView().findViewById(R.id.listener2);
        seekBar3=getView().findViewById(R.id.listener3);
        seekBar4=getView().findViewById(R.id.listener4);
        seekBar5=getView().findViewById(R.id.listener5);
        seekBar6=getView().findViewById(R.id.listener6);
        seekBar7=getView().findViewById(R.id.listener7);
        seekBar8=getView().findViewById(R.id.listener8);
        seekBar9=getView().findViewById(R.id.listener9);
        seekBar10=getView().findViewById(R.id.listener10);
        eqValue1Text=getView().findViewById(R.id.listener1_text);
        eqValue2Text=getView().findViewById(R.id.listener2_text);
        eqValue3Text=getView().findViewById(R.id.listener3_text);
        eqValue4Text=getView().findViewById(R.id.listener4_text);
        eqValue5Text=getView().findViewById(R.id.listener5_text);
        eqValue6Text=getView().findViewById(R.id.listener6_text);
        eqValue7Text=getView().findViewById(R.id.listener7_text);
        eqValue8Text=getView().findViewById(R.id.listener8_text);
        eqValue9Text=getView().findViewById(R.id.listener9_text);
        eqValue10Text=getView().findViewById(R.id.listener10_text);

        seekBar1.setOnSeekChangeListener(seekListener);
        seekBar2.setOnSeekChangeListener(seekListener);
        seekBar3.setOnSeekChangeListener(seekListener);
        seekBar4.setOnSeekChangeListener(seekListener);
        seekBar5.setOnSeekChangeListener(seekListener);
        seekBar6.setOnSeekChangeListener(seekListener);
        seekBar7.setOnSeekChangeListener(seekListener);
        seekBar8.setOnSeekChangeListener(seekListener);
        seekBar9.setOnSeekChangeListener(seekListener);
        seekBar10.setOnSeekChangeListener(seekListener);

        // Only bars 2, 4 and 7 form the custom EQ. The other seven still show their values through
        // seekListener, but they are never sent or loaded from the device.
        presetBars=new TickSeekBar[]{seekBar2, seekBar4, seekBar7};
        presetValueTexts=new TextView[]{eqValue2Text, eqValue4Text, eqValue7Text};
        saveText = getView().findViewById(R.id.save_textView);
        resetText = getView().findViewById(R.id.reset_textView);

    }

    /**
     * Base-fragment hook; here it only binds the custom EQ views.
     */
    @Override
    public void initData() {
        bindViews();
    }
    /**
     * Asks the parent pager, passing true to checkConnect. Any other parent, or none, counts as
     * not connected.
     */
    public boolean isConnect(){
        boolean isConnect = false;
        HeatSetPagerCCPro2Fragment pare = null;
        Fragment mPare = getParentFragment();
        if(mPare instanceof HeatSetPagerCCPro2Fragment){
            pare = (HeatSetPagerCCPro2Fragment) mPare;
            isConnect = pare.checkConnect(true);
        }
        return isConnect;
    }

    /**
     * Asks the parent pager whether only one headset is connected. Without that parent it returns
     * false.
     */
    public boolean isSingleConnect(){
        boolean isSingleConnect = false;
        HeatSetPagerCCPro2Fragment pare = null;
        Fragment mPare = getParentFragment();
        if(mPare instanceof HeatSetPagerCCPro2Fragment){
            pare = (HeatSetPagerCCPro2Fragment) mPare;
            isSingleConnect = pare.isSingleHeader();
        }
        return isSingleConnect;
    }

    /**
     * Drops the chart references and caches and resets lastStyle to -1.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        chart1=null;
        chart2=null;
        chart3=null;
        chartData1=null;
        chartData2=null;
        chartData3=null;
        cache1=null;
        cache4=null;
        cache7=null;
        cache2=null;
        cache5=null;
        cache8=null;
        cache3=null;
        cache6=null;
        cache9=null;
        lastStyle=-1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds the three custom gains by dividing each bar's float progress by ten and casting to
     * byte, which truncates toward zero: progress 35 gives 3 and progress -35 gives -3. It sends
     * them as custom EQ index 0, with replies going to eqCallback. presetBars must already be
     * bound by bindViews.
     */
    public void saveEq() {
        byte[] gains = new byte[3];
        for (int i = 0; i < 3; i++) {
            gains[i] = (byte) (presetBars[i].getProgressFloat() / 10);
        }
        viewModel.sendRequest(F39EqSettingRequest.CustomEqRequest((byte) 0, gains), eqCallback);
    }

    /**
     * Sets the volume counter from an outside value and clamps it to 0..16. It dims the button at
     * the bound reached and re-enables both buttons in between, so 20 becomes 16 with the up
     * button disabled. At a bound, the opposite button keeps its current state.
     */
    public void setMediaVolume(int volume) {
        this.volumeLevel = volume;
        if(volume<=0) {
            this.volumeLevel = 0;
            this.volumeDownButton.setEnabled(false);
            this.volumeDownButton.setAlpha(0.5f);
        } else if(volume>=16){
            this.volumeLevel = 16;
            this.volumeUpButton.setEnabled(false);
            this.volumeUpButton.setAlpha(0.5f);
        } else {
            this.volumeUpButton.setEnabled(true);
            this.volumeUpButton.setAlpha(1f);
            this.volumeDownButton.setEnabled(true);
            this.volumeDownButton.setAlpha(1f);
        }
    }

    /**
     * Last play state reported by the device. Save and reset refuse to act while it is false, the
     * volume buttons send nothing, and play/pause picks its request from it.
     */
    private boolean isPlaying=false;
    /**
     * Observer for the play state. Null is ignored. Otherwise the flag is stored first, so it
     * stays current even before the play button is injected, and the button icon then switches
     * between pause and play.
     */
    public void setPlayStatus(@io.reactivex.annotations.Nullable Boolean isPlaying) {
        if (isPlaying == null) {
            return;
        }
        this.isPlaying=isPlaying;
        if(playPauseImage==null){
            return;
        }
        if(isPlaying){
            playPauseImage.setImageResource(R.mipmap.btn_music_pause);
        }else {
            playPauseImage.setImageResource(R.mipmap.btn_music_play);
        }
    }
    /**
     * Disables and dims whichever volume button sits at a bound of volumeLevel: 16 or more for up,
     * 0 or less for down. It never re-enables a button.
     */
    public void setVolume(Boolean itemGetStatus){
        if(volumeLevel>=16){
            volumeUpButton.setEnabled(false);
            volumeUpButton.setAlpha(0.5f);
        }
        if(volumeLevel<=0){
            volumeDownButton.setEnabled(false);
            volumeDownButton.setAlpha(0.5f);
        }
    }
    /**
     * Selects at most one style EQ entry. The entry whose tag is the same object as tag gets its
     * selected icon and blue label, and all others get the normal look. Because == compares
     * references, an autoboxed index 0 to 11 still matches, as those values come from the shared
     * Integer cache. -1 matches no tag, which is how callers clear the highlight. The loop stops
     * early if an entry lacks its text or image child.
     */
    void highlightEq(Object tag){
        for (int i = 0; i < eqLayoutIds.length; i++) {
            LinearLayout child=getView().findViewById(eqLayoutIds[i]);
            TextView eqText=(TextView)child.getChildAt(1);
            ImageView eqImage=(ImageView)child.getChildAt(0);
            if(eqText==null){
                return;
            }
            if(eqImage==null){
                return;
            }
            if (child.getTag()==tag) {
                eqImage.setImageResource(eqSelectedIcons[i]);
                styleTextView(eqText, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                eqImage.setImageResource(eqIcons[i]);
                styleTextView(eqText, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }
    /**
     * Changes only appearance. When true, the three custom bars get blue thumbs and save and reset
     * turn blue; when false, both turn grey. It changes no enabled state or listener. It needs
     * bindViews to have run, because presetBars, saveText and resetText are assigned there.
     */
    void setSaveResetEnabled(boolean isHighLight){
        for (int i = 0; i < presetBars.length; i++) {
            if(isHighLight){
                presetBars[i].thumbColor(Color.parseColor("#069ADC"));
            }else {
                presetBars[i].thumbColor(Color.parseColor("#cfcfcf"));
            }
        }

        if(isHighLight) {
            styleTextView(resetText, 35, "#3E97D7", "#3E97D7", "#ffffff");
            styleTextView(saveText, 35, "#3E97D7", "#3E97D7", "#ffffff");
        }
        else {
            styleTextView(resetText, 35, "#aaaaaa", "#aaaaaa", "#ffffff");
            styleTextView(saveText, 35, "#aaaaaa", "#aaaaaa", "#ffffff");
        }
    }

}
