/*
 * Settings screen for headset recording. Storage mode, the recording indicator light and
 * auto-recording on answered calls live on the headset. initView requests each one through
 * HeadsetCommands2, the reply handlers update the fields and views, and toggles send new values
 * back. Location recording, real-time text and the default language index are kept locally in
 * SpUtils under the public keys and loaded in initListener. Until the headset answers, the fields
 * keep their defaults.
 */
package com.mitenia.main.f048.activity;

import android.os.Bundle;
import android.view.View;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF48RecordingSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.dialog.DefaultLanguageDialog;
import com.mitenia.main.dialog.LanguageItem;
import com.mitenia.main.dialog.StorageModeDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ViewUtils;

import java.util.Arrays;

/**
 * 耳机录音-录音设置
 */
public class F48RecordingSettingActivity extends FiilBaseActivity {
    /**
     * Preference keys read and written here through SpUtils.
     */
    public static final String TO_TEXT_KEY = "RECORD_TO_TEXT";
    public static final String LOCATION_KEY = "RECORD_LOCATION";
    public static final String LANGUAGE_POSITION_KEY = "DEFAULT_LANGUAGE_POSITION";

    private ActivityF48RecordingSettingBinding binding;

    /**
     * Default until the headset reports its mode; 0 shows one label and any other value shows the
     * other.
     */
    private int storageMode = 1;
    private boolean recordLocation;
    private boolean recordToText;

    private int languageIndex;
    /**
     * Both count as on until the headset replies.
     */
    private boolean pilotLamp = true;
    private boolean callAutoRecord = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48RecordingSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.navigation;
        setContentView(binding.getRoot());

        navigation.tvConnFill.setText("AI录音设置");
        navigation.btnConnBack.setOnClickListener(this::onBackClick);

        // initView only sends requests; initListener then loads local settings and attaches
        // listeners, so headset replies may update the views before or after that.
        initView();
        initListener();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initListener() {
        binding.recordSaveModeView.setOnClickListener(this::onStorageModeClick);
        // Index 0 is used when nothing is stored.
        languageIndex = SpUtils.getInt(this, LANGUAGE_POSITION_KEY, 0);
        showLanguage(LanguageItem.getLanguageText(languageIndex));
        binding.defaultLanguage.setOnClickListener(this::onLanguageClick);

        recordLocation = SpUtils.getBoolean(this, LOCATION_KEY);
        refreshLocationIcon();
        binding.recordingAddressSwitch.setOnClickListener(this::onLocationToggle);

        recordToText = SpUtils.getBoolean(this, TO_TEXT_KEY);
        refreshToTextIcon();
        binding.realTimeTextSwitch.setOnClickListener(this::onToTextToggle);

        binding.pilotLampSwitch.setOnClickListener(this::onPilotLampToggle);
        binding.startRecordSwitch.setOnClickListener(this::onCallAutoToggle);
    }

    private void initView() {
        // Only logs the connection flag; the three requests are sent regardless of it.
        LogUtils.e("TAG", "initView: BluetoothConnect.BLUETOOTH_CONNECT_STATES===" + BluetoothConnector.connected);
        HeadsetCommands2.getInstance().getStorageMode(this::onStorageModeReceived);
        HeadsetCommands2.getInstance().getRecordPilotLamp(this::onPilotLampReceived);
        HeadsetCommands2.getInstance().getCallAutoRecord(this::onCallAutoRecordReceived);
    }

    private void onStorageModeClick(View view) {
        StorageModeDialog dialog = new StorageModeDialog(this, storageMode, new StorageModeDialog.StorageModeCallback() {
            @Override
            public void storageMode(int mode) {
                onStorageModeSelected(mode);
            }
        });
        dialog.showDialog();
    }

    /**
     * Field and label change at once and the headset's reply is ignored, so the label does not
     * reflect whether the write succeeded.
     */
    private void onStorageModeSelected(int mode) {
        this.storageMode = mode;
        refreshStorageModeText();
        HeadsetCommands2.getInstance().setStorageMode((byte) storageMode, result -> {
        });
    }

    private void refreshStorageModeText() {
        binding.recordSaveModeView.setText(storageMode == 0 ? "自动选择" : "耳机存储");
    }

    /*
* 默认语种
* */
    private void onLanguageClick(View view) {
        DefaultLanguageDialog dialog = new DefaultLanguageDialog(this, languageIndex, new DefaultLanguageDialog.DefaultLanguageCallback() {
            @Override
            public void defaultLanguage(String language, int index) {
                onLanguageSelected(language, index);
            }
        });
        dialog.showDialog();
    }

    /**
     * Only the field and the label change; LANGUAGE_POSITION_KEY is not written here.
     */
    private void onLanguageSelected(String language, int languageIndex) {
        this.languageIndex = languageIndex;
        showLanguage(language);
    }

    private void showLanguage(String language) {
        binding.defaultLanguage.setText(language);
    }

    /*
     * 录音地址
     * */
    private void onLocationToggle(View view) {
        // The new value is stored right away and the icon is redrawn from it.
        recordLocation = !recordLocation;
        SpUtils.setBoolean(this, LOCATION_KEY, recordLocation);
        refreshLocationIcon();
    }

    private void refreshLocationIcon() {
        // setImage receives the negated flag here and for the real-time text switch, while the
        // lamp and call switches pass their flags as they are.
        ViewUtils.setImage(binding.recordingAddressSwitch, !recordLocation, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 实时转文本
     */
    private void onToTextToggle(View view) {
        recordToText = !recordToText;
        SpUtils.setBoolean(this, TO_TEXT_KEY, recordToText);
        refreshToTextIcon();
    }

    private void refreshToTextIcon() {
        ViewUtils.setImage(binding.realTimeTextSwitch, !recordToText, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 录音-灯光设置
     */
    private void onPilotLampToggle(View view) {
        // The field flips first and 1 or 0 is sent. The icon is redrawn only when the headset
        // callback arrives, and from the field rather than the reply bytes.
        pilotLamp = !pilotLamp;
        HeadsetCommands2.getInstance().setRecordPilotLamp((byte) (pilotLamp ? 1 : 0), this::onPilotLampSet);
    }

    private void onPilotLampSet(byte[] pilotLampStatus) {
        refreshPilotLampIcon();
    }

    private void refreshPilotLampIcon() {
        ViewUtils.setImage(binding.pilotLampSwitch, pilotLamp, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /**
     * 接听自动录音-同声传译
     */
    private void onCallAutoToggle(View view) {
        // Same pattern as the lamp: flip, send 1 or 0, then redraw from the field once the headset
        // replies.
        callAutoRecord = !callAutoRecord;
        HeadsetCommands2.getInstance().setCallAutoRecord((byte) (callAutoRecord ? 1 : 0), this::onCallAutoSet);
    }

    private void onCallAutoSet(byte[] value) {
        refreshCallAutoIcon();
    }

    private void refreshCallAutoIcon() {
        ViewUtils.setImage(binding.startRecordSwitch, callAutoRecord, R.mipmap.f042_on_icon, R.mipmap.f042_off_icon);
    }

    /*
     * 存储模式
     * */
    private void onStorageModeReceived(byte[] mode) {
        LogUtils.e("TAG", "setStorageModeText: " + Arrays.toString(mode));
        // Null or empty replies are ignored, so the default stays. The first byte becomes the
        // mode, so a reply of [0] shows the automatic label.
        if (mode != null && mode.length >= 1) {
            storageMode = mode[0];
            refreshStorageModeText();
        }
    }

    /**
     * 录音-灯效
     */
    private void onPilotLampReceived(byte[] value) {
        LogUtils.e("TAG", "getRecordPilotLamp: " + Arrays.toString(value));
        if (value != null && value.length >= 1) {
            // Only a first byte of 1 means on; any other value, such as 2, turns the switch off.
            pilotLamp = value[0] == 1;
            refreshPilotLampIcon();
        }
    }

    /**
     * 接听自动录音-同声传译
     */
    private void onCallAutoRecordReceived(byte[] value) {
        LogUtils.e("TAG", "getCallAutoRecord: " + Arrays.toString(value));
        // Same rule as the lamp reply: a first byte of 1 means on, and empty or null replies
        // change nothing.
        if (value != null && value.length >= 1) {
            callAutoRecord = value[0] == 1;
            refreshCallAutoIcon();
        }
    }
}
