/*
 * A settings screen for voice broadcast during sport: it reads two saved digit strings, shows them
 * as three option rows plus fourteen on/off icons, and turns the user's choices into a device
 * command. onCreateView reads the "isCanBroad" mode, finds and wires the views, loads and checks
 * the saved strings, and then forces or hides options depending on that mode and a few flags.
 * Clicks change the shared voiceIndexes and voiceFlags arrays in place. saveValue writes both
 * arrays back under the same preference keys and posts a DeviceOperation built from a bitmask and
 * mapped option values.
 */
package com.mitenia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.R;
import com.mitenia.utils.MoreSetHelper;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.SportDataHelper;

import java.math.BigInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * Views, parsed settings and mode all live in instance fields, so each method below relies on the
 * one before it having filled them.
 */
public class VoiceSetFragment extends BaseFragment {
/**
     * 选择语音播报频率、语音播报距离、语音播报时间
     */
    private RelativeLayout sportTimeLayout, sportDistancesLayout, voiceFrequencyLayout;
    /**
     * 语音播报频率文字、语音播报距离文字、语音播报时间文字
     */
    private TextView sportTimeText, sportDistancesText, voiceFrequencyText;
    /**
     * 时间、当前心率、平均心率、心率区间、当前距离、当前配速、当前步频、当前速度
     */
    private FrameLayout timeLayout, currentHeartLayout, averageHeartLayout, heartIntervalLayout, distanceLayout, paceLayout, cadenceLayout, speedLayout;
    /**
     * 时间、当前心率、平均心率、心率区间、当前距离、当前配速、当前步频、当前速度
     */
    private ImageView timeIcon, currentHeartIcon, averageHeartIcon, heartIntervalIcon, distanceIcon, paceIcon, cadenceIcon, speedIcon;
    /**
     * 心率消耗、心率速度、摄氧量
     */
    private FrameLayout heartConsumptionLayout, heartSpeedLayout, oxygenUptakeLayout;
    /**
     * 心率消耗、心率速度、摄氧量
     */
    private ImageView heartConsumptionIcon, heartSpeedIcon, oxygenUptakeIcon;
    /**
     * 开关、小结、传感器
     */
    private FrameLayout startStopLayout, summaryLayout, sensorLayout;
    /**
     * 开关、小结、传感器
     */
    private ImageView startStopIcon, summaryIcon, sensorIcon;
    //部分模式下需要隐藏的控件
    private RelativeLayout distanceRowLayout, paceRowLayout, speedRowLayout, cadenceRowLayout;
    /**
     * Dividers that sit beside the rows hidden in some modes; they are hidden together with those
     * rows so no separator line is left behind.
     */
    private View voiceDistanceDivider, voicePaceDivider, voiceSpeedDivider, voiceCadenceDivider, sportDistanceDivider;
    /**
     * Inflated in onCreateView and used by every findViewById call, so initViews and the touch
     * listener in onActivityCreated need it to be set first.
     */
    View rootView = null;
    /**
     * 参数isCanBroad传入的播报模式
     */
    private int broadcastMode;

    /**
     * sport_voice取值：三位数字，默认000
     * 依次为语音播报频率、语音播报距离、语音播报时间的选项下标
     */
    private String sportVoiceValue;
    /**
     * 各项播报的开关，共14位，默认11011100000110
     * 依次为时间、当前心率、平均心率、心率区间、距离、配速、步频、速度、心率消耗、心率速度、摄氧量、开关、小结、传感器
     */
    private String voiceBitString;
    //语音播报频率、距离、时间的选项下标
    private int[] voiceIndexes = new int[3];
    //各项播报的开关标志
    private int[] voiceFlags = new int[14];
    /**
     * Copy of the flag string: loadSettings sets it from the checked preference value, and
     * saveValue rebuilds it from voiceFlags.
     */
    private String voiceBitsText;
    //语音播报频率选项
    private String[] frequencyOptions = new String[]{};
    /**
     * Each value equals its position, so values[voiceIndexes[n]] passed as the current choice is
     * the same number as the stored index.
     */
    private int[] frequencyValues = new int[]{0, 1};
    //语音播报距离选项
    private String[] distanceOptions = new String[]{};
    private int[] distanceValues = new int[]{0, 1, 2, 3};
    //语音播报时间选项
    private String[] timeOptions = new String[]{};
    private int[] timeValues = new int[]{0, 1, 2};

    /**
     * Must run after rootView is inflated and before bindListeners and refreshViews, which use
     * these fields without null checks.
     */
    private void initViews() {
        voiceFrequencyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_voice_frequency);
        sportDistancesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sport_distances);
        sportDistanceDivider = rootView.findViewById(R.id.view_sport_distance);
        sportTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sport_time);
        voiceFrequencyText = (TextView) rootView.findViewById(R.id.tv_voice_frequency);
        sportDistancesText = (TextView) rootView.findViewById(R.id.tv_sport_distances);
        sportTimeText = (TextView) rootView.findViewById(R.id.tv_sport_time);
        timeLayout = (FrameLayout) rootView.findViewById(R.id.fl_time);
        timeIcon = (ImageView) rootView.findViewById(R.id.iv_time);
        currentHeartLayout = (FrameLayout) rootView.findViewById(R.id.fl_current_heart);
        currentHeartIcon = (ImageView) rootView.findViewById(R.id.iv_current_heart);
        averageHeartLayout = (FrameLayout) rootView.findViewById(R.id.fl_average_heart);
        averageHeartIcon = (ImageView) rootView.findViewById(R.id.iv_average_heart);
        heartIntervalLayout = (FrameLayout) rootView.findViewById(R.id.fl_heart_interval);
        heartIntervalIcon = (ImageView) rootView.findViewById(R.id.iv_heart_interval);
        distanceLayout = (FrameLayout) rootView.findViewById(R.id.fl_distance);
        distanceIcon = (ImageView) rootView.findViewById(R.id.iv_distance);
        distanceText = (TextView) rootView.findViewById(R.id.tv_distance);
        voiceDistanceDivider = rootView.findViewById(R.id.view_voice_distance);
        paceLayout = (FrameLayout) rootView.findViewById(R.id.fl_pace);
        paceIcon = (ImageView) rootView.findViewById(R.id.iv_pace);
        paceText = (TextView) rootView.findViewById(R.id.tv_pace);
        voicePaceDivider = rootView.findViewById(R.id.view_voice_pace);
        cadenceLayout = (FrameLayout) rootView.findViewById(R.id.fl_cadence);
        cadenceIcon = (ImageView) rootView.findViewById(R.id.iv_cadence);
        cadenceText = (TextView) rootView.findViewById(R.id.tv_cadence);
        voiceCadenceDivider = rootView.findViewById(R.id.view_voice_cadence);
        speedLayout = (FrameLayout) rootView.findViewById(R.id.fl_speed);
        speedIcon = (ImageView) rootView.findViewById(R.id.iv_speed);
        speedText = (TextView) rootView.findViewById(R.id.tv_speed);
        voiceSpeedDivider = rootView.findViewById(R.id.view_voice_speed);
        heartConsumptionLayout = (FrameLayout) rootView.findViewById(R.id.fl_heart_consumption);
        heartConsumptionIcon = (ImageView) rootView.findViewById(R.id.iv_heart_consumption);
        heartSpeedLayout = (FrameLayout) rootView.findViewById(R.id.fl_heart_speed);
        heartSpeedIcon = (ImageView) rootView.findViewById(R.id.iv_heart_speed);
        oxygenUptakeLayout = (FrameLayout) rootView.findViewById(R.id.fl_oxygen_uptake);
        oxygenUptakeIcon = (ImageView) rootView.findViewById(R.id.iv_oxygen_uptake);
        startStopLayout = (FrameLayout) rootView.findViewById(R.id.fl_start_stop);
        startStopIcon = (ImageView) rootView.findViewById(R.id.iv_start_stop);
        summaryLayout = (FrameLayout) rootView.findViewById(R.id.fl_summary);
        summaryIcon = (ImageView) rootView.findViewById(R.id.iv_summary);
        sensorLayout = (FrameLayout) rootView.findViewById(R.id.fl_sensor);
        sensorIcon = (ImageView) rootView.findViewById(R.id.iv_sensor);
        distanceRowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_distance);
        cadenceRowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cadence);
        paceRowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pace);
        speedRowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_speed);
    }

    /**
     * Needs loadSettings to have filled the option arrays and the two int arrays first; a flag of
     * 1 shows the icon disabled, any other value shows it enabled.
     */
    private void refreshViews() {
        voiceFrequencyText.setText(frequencyOptions[voiceIndexes[0]]);
        sportDistancesText.setText(distanceOptions[voiceIndexes[1]]);
        sportTimeText.setText(timeOptions[voiceIndexes[2]]);
        timeIcon.setEnabled(voiceFlags[0] != 1);
        currentHeartIcon.setEnabled(voiceFlags[1] != 1);
        averageHeartIcon.setEnabled(voiceFlags[2] != 1);
        heartIntervalIcon.setEnabled(voiceFlags[3] != 1);
        distanceIcon.setEnabled(voiceFlags[4] != 1);
        paceIcon.setEnabled(voiceFlags[5] != 1);
        cadenceIcon.setEnabled(voiceFlags[6] != 1);
        speedIcon.setEnabled(voiceFlags[7] != 1);
        heartConsumptionIcon.setEnabled(voiceFlags[8] != 1);
        heartSpeedIcon.setEnabled(voiceFlags[9] != 1);
        oxygenUptakeIcon.setEnabled(voiceFlags[10] != 1);
        startStopIcon.setEnabled(voiceFlags[11] != 1);
        summaryIcon.setEnabled(voiceFlags[12] != 1);
        sensorIcon.setEnabled(voiceFlags[13] != 1);
    }


    /**
     * One listener for all rows: the three option rows hand off to MoreSetHelper, and the fourteen
     * icon rows flip one flag each by its position in voiceFlags.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_voice_frequency://语音播报频率
                    // Passes the shared voiceIndexes array with slot 0 along with the text view to
                    // update, so the choice is made against this fragment's own array.
                    MoreSetHelper.getInstanse().setVoiceSet(getActivity(), frequencyOptions, frequencyValues, voiceFrequencyText, frequencyValues[voiceIndexes[0]], 0, voiceIndexes);
                    break;
                case R.id.rl_sport_distances://语音播报距离
                    MoreSetHelper.getInstanse().setVoiceSet(getActivity(), distanceOptions, distanceValues, sportDistancesText, distanceValues[voiceIndexes[1]], 1, voiceIndexes);
                    break;
                case R.id.rl_sport_time://语音播报时间
                    MoreSetHelper.getInstanse().setVoiceSet(getActivity(), timeOptions, timeValues, sportTimeText, timeValues[voiceIndexes[2]], 2, voiceIndexes);
                    break;
                case R.id.fl_time://时间
                    toggleItem(0, timeIcon);
                    break;
                case R.id.fl_current_heart://当前心率
                    toggleItem(1, currentHeartIcon);
                    break;
                case R.id.fl_average_heart://平均心率
                    toggleItem(2, averageHeartIcon);
                    break;
                case R.id.fl_heart_interval://心率区间
                    toggleItem(3, heartIntervalIcon);
                    break;
                case R.id.fl_distance://当前距离
                    toggleItem(4, distanceIcon);
                    break;
                case R.id.fl_pace://当前配速
                    toggleItem(5, paceIcon);
                    break;
                case R.id.fl_cadence://当前步频
                    toggleItem(6, cadenceIcon);
                    break;
                case R.id.fl_speed://当前速度
                    toggleItem(7, speedIcon);
                    break;
                case R.id.fl_heart_consumption://心率消耗
                    toggleItem(8, heartConsumptionIcon);
                    break;
                case R.id.fl_heart_speed://心率速度
                    toggleItem(9, heartSpeedIcon);
                    break;
                case R.id.fl_oxygen_uptake://摄氧量
                    toggleItem(10, oxygenUptakeIcon);
                    break;
                case R.id.fl_start_stop://开关
                    toggleItem(11, startStopIcon);
                    break;
                case R.id.fl_summary://小结
                    toggleItem(12, summaryIcon);
                    break;
                case R.id.fl_sensor://传感器
                    toggleItem(13, sensorIcon);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Flips a flag and its icon together. A 1 becomes 0 with the icon enabled; any other value
     * becomes 1 with the icon disabled, so the two always stay matched.
     */
    private void toggleItem(int flagIndex, ImageView iconView) {
        //标志为1时图标不可用，点击后切换
        if (voiceFlags[flagIndex] == 1) {
            iconView.setEnabled(true);
            voiceFlags[flagIndex] = 0;
        } else {
            iconView.setEnabled(false);
            voiceFlags[flagIndex] = 1;
        }
    }

    /**
     * Picks the option labels for the mode, then parses the two saved strings into voiceIndexes
     * and voiceFlags, falling back to defaults when a string cannot be used.
     */
    private void loadSettings() {
        frequencyOptions = getActivity().getResources().getStringArray(R.array.voice_frequency);
        // Modes 3 and 4 use a different frequency label array; both arrays are indexed by
        // voiceIndexes[0] in the same way.
        if (broadcastMode == 3 || broadcastMode == 4) {
            frequencyOptions = getActivity().getResources().getStringArray(R.array.voice_frequency_not);
        }
        distanceOptions = getActivity().getResources().getStringArray(R.array.voice_sport_distances);
        timeOptions = getActivity().getResources().getStringArray(R.array.voice_sport_time);
        // Each saved string must have the exact length before it is split by character; for
        // example, "12" fails the length test, becomes "000", and every index becomes 0.
        if (TextUtils.isEmpty(sportVoiceValue)) {
            sportVoiceValue = "000";
        } else if (sportVoiceValue.length() != 3) {
            sportVoiceValue = "000";
        }
        // Rejects strings that do not parse as a number. The result is discarded and only the
        // exception matters.
        try {
            Double.parseDouble(sportVoiceValue);
        } catch (Exception e) {
            sportVoiceValue = "000";
        }
        // Each character becomes one index, so "120" gives frequency 1, distance 2, time 0.
        for (int i = 0; i < voiceIndexes.length; i++) {
            voiceIndexes[i] = Integer.parseInt(String.valueOf(sportVoiceValue.charAt(i)));
        }

        if (TextUtils.isEmpty(voiceBitString)) {
            voiceBitString = "11011100000110";
        } else if (voiceBitString.length() != 14) {
            voiceBitString = "11011100000110";
        }
        try {
            Double.parseDouble(voiceBitString);
        } catch (Exception e) {
            voiceBitString = "11011100000110";
        }
        // By this point voiceBitString has passed the checks above, so the copy holds either the
        // saved flags or the 14-digit default.
        voiceBitsText = voiceBitString;
        for (int j = 0; j < voiceFlags.length; j++) {
            voiceFlags[j] = Integer.parseInt(String.valueOf(voiceBitString.charAt(j)));
        }
    }

    /**
     * Besides attaching the shared listener, this greys out or hides rows by mode. That is why
     * broadcastMode must be read before this call.
     */
    private void bindListeners() {
        voiceFrequencyLayout.setOnClickListener(itemClickListener);
        sportDistancesLayout.setOnClickListener(itemClickListener);
        sportTimeLayout.setOnClickListener(itemClickListener);
        timeLayout.setOnClickListener(itemClickListener);
        currentHeartLayout.setOnClickListener(itemClickListener);
        currentHeartLayout.setOnClickListener(itemClickListener);
        averageHeartLayout.setOnClickListener(itemClickListener);
        heartIntervalLayout.setOnClickListener(itemClickListener);
        distanceLayout.setOnClickListener(itemClickListener);
        paceLayout.setOnClickListener(itemClickListener);
        cadenceLayout.setOnClickListener(itemClickListener);
        speedLayout.setOnClickListener(itemClickListener);
        heartConsumptionLayout.setOnClickListener(itemClickListener);
        heartSpeedLayout.setOnClickListener(itemClickListener);
        oxygenUptakeLayout.setOnClickListener(itemClickListener);
        startStopLayout.setOnClickListener(itemClickListener);
        summaryLayout.setOnClickListener(itemClickListener);
        sensorLayout.setOnClickListener(itemClickListener);
        // Modes 3 and 4 relabel and grey the distance, pace, cadence and speed items and then hide
        // those rows and the distance option row.
        if (broadcastMode == 3 || broadcastMode == 4) {
            distanceText.setText(getString(R.string.voice_distance_not));
            paceText.setText(getString(R.string.voice_pace_not));
            cadenceText.setText(getString(R.string.voice_cadence_not));
            speedText.setText(getString(R.string.voice_speed_not));
            distanceText.setTextColor(0xFF999999);
            paceText.setTextColor(0xFF999999);
            speedText.setTextColor(0xFF999999);
            cadenceText.setTextColor(0xFF999999);
            hideSportViews();
        }
        // Mode 2 removes only the cadence row and its divider; the other sport rows stay visible.
        if (broadcastMode == 2) {
            cadenceText.setText(getString(R.string.voice_cadence_not));
            cadenceText.setTextColor(0xFF999999);
            cadenceRowLayout.setVisibility(View.GONE);
            voiceCadenceDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Declared here but assigned in initViews, so they are set before bindListeners changes their
     * text.
     */
    private TextView paceText, cadenceText, speedText, distanceText;

    /**
     * Hides the distance option row and the distance, cadence, pace and speed rows with their
     * dividers. Used by modes 3 and 4 and by one-way mode 2.
     */
    private void hideSportViews() {
        sportDistancesLayout.setVisibility(View.GONE);
        sportDistanceDivider.setVisibility(View.GONE);
        distanceRowLayout.setVisibility(View.GONE);
        cadenceRowLayout.setVisibility(View.GONE);
        paceRowLayout.setVisibility(View.GONE);
        speedRowLayout.setVisibility(View.GONE);
        voiceDistanceDivider.setVisibility(View.GONE);
        voiceCadenceDivider.setVisibility(View.GONE);
        voicePaceDivider.setVisibility(View.GONE);
        voiceSpeedDivider.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returning true consumes touches that reach the root view, so they are not passed on to
        // views behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing argument falls back to mode 0; the fragment still needs an arguments bundle,
        // since getArguments() is dereferenced directly.
        broadcastMode = getArguments().getInt("isCanBroad",0);
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // a container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_set_voice, null);
        initViews();
        bindListeners();
        // The same two keys are written back by saveValue, so a later visit reads what was last
        // saved.
        sportVoiceValue = SpUtils.getString(getActivity(), "sport_voice");
        voiceBitString = SpUtils.getString(getActivity(), "sport-voice_me");
        loadSettings();
        refreshViews();
        // This runs after refreshViews so that its text is not overwritten. The shown text and
        // voiceIndexes[0] both become option 1, so saveValue sends that value.
        if (broadcastMode == 3 || broadcastMode == 4) {
            voiceIndexes[0] = 1;
            voiceFrequencyText.setText(frequencyOptions[1]);
            voiceFrequencyLayout.setEnabled(false);
        }
        // In modes 0 and 1, when the "sportheartdoor" flag is set, frequency is forced to option 1
        // and locked, and the distance option row is hidden.
        if (broadcastMode == 0 || broadcastMode == 1) {
            if (SpUtils.getBoolean(getActivity(), "sportheartdoor")) {
                voiceIndexes[0] = 1;
                voiceFrequencyText.setText(frequencyOptions[1]);
                voiceFrequencyLayout.setEnabled(false);
                sportDistancesLayout.setVisibility(View.GONE);
                sportDistanceDivider.setVisibility(View.GONE);
            }
        }

        // In mode 2 with one-way set, frequency is forced to option 1 and locked, and all sport
        // rows are hidden as in modes 3 and 4.
        if (broadcastMode == 2) {
            if (SportDataHelper.getInstance().isComeOneWay()) {
                voiceIndexes[0] = 1;
                voiceFrequencyText.setText(frequencyOptions[1]);
                voiceFrequencyLayout.setEnabled(false);
                hideSportViews();
            }
        }

        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 保存
     */
    public void saveValue() {
        // Uses getActivity for preferences, so it must be called while the fragment is attached.
        String voiceFlagString = "";
        for (int i = 0; i < voiceFlags.length; i++) {
            voiceFlagString += voiceFlags[i];

        }
        SpUtils.setString(getActivity(), "sport-voice_me", voiceFlagString);
        String sportVoice = "";
        for (int i = 0; i < voiceIndexes.length; i++) {
            sportVoice += voiceIndexes[i];
        }
        SpUtils.setString(getActivity(), "sport_voice", sportVoice);
        // Builds the same digits as voiceFlagString, so voiceBitsText ends up equal to what was
        // just saved.
        StringBuffer voiceFlagStringBuffer = new StringBuffer();
        for (int i = 0; i < voiceFlags.length; i++) {
            voiceFlagStringBuffer.append(voiceFlags[i]);
        }
        voiceBitsText = voiceFlagStringBuffer.toString();
        // Only flags 1, 2, 4, 5, 6, 7, 8 and 9 go into the mask. Flag 10 is sent on its own, and
        // flags 0, 3, 11, 12 and 13 are saved but not sent.
        int[] heatByte = {voiceFlags[1], voiceFlags[2], voiceFlags[4], voiceFlags[5], voiceFlags[6], voiceFlags[7], voiceFlags[8], voiceFlags[9]};
        StringBuffer heatByteStringBuffer = new StringBuffer();
        // Appended in reverse, so the first array entry becomes the lowest bit. For the default
        // flags the array is 1,0,1,1,0,0,0,0, the string is "00001101", and the target is 13.
        for (int i = heatByte.length - 1; i >= 0; i--) {
            heatByteStringBuffer.append(heatByte[i]);
        }
        //二进制转成十进制
        BigInteger targetBigInteger = new BigInteger(heatByteStringBuffer.toString(), 2);
        // Eight bits give at most 255, so the int conversion cannot overflow.
        int target = Integer.parseInt(targetBigInteger.toString());
        int index0 = voiceIndexes[0];
        int index1 = voiceIndexes[1];
        int index2 = voiceIndexes[2];
        int index1_new = 0;
        int index2_new = 0;
        // Only one of the two mapped values is set. With frequency index 0, the distance index
        // maps 0→1, 1→2, 2→3, 3→5 and the time value stays 0.
        if (index0 == 0) {
            switch (index1) {
                case 0:
                    index1_new = 1;
                    break;
                case 1:
                    index1_new = 2;
                    break;
                case 2:
                    index1_new = 3;
                    break;
                case 3:
                    index1_new = 5;
                    break;
                default:
                    index1_new = index1;
                    break;
            }
        } else {
            // With any other frequency index, the time index maps 0→3, 1→5, 2→10 and the distance
            // value stays 0. Values outside these cases pass through unchanged.
            switch (index2) {
                case 0:
                    index2_new = 3;
                    break;
                case 1:
                    index2_new = 5;
                    break;
                case 2:
                    index2_new = 10;
                    break;
                default:
                    index2_new = index2;
                    break;
            }
        }
        // Command 48 carries, in this order, flag 10, the 8-bit mask, the mapped distance value
        // and the mapped time value.
        EventBus.getDefault().post(new DeviceOperation(48, new int[]{voiceFlags[10], target, index1_new, index2_new}));
    }

}
