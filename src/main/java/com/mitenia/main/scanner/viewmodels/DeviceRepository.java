package com.mitenia.main.scanner.viewmodels;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.DeviceManagerApi;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.DeviceInfoPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.RemoteEqSettingPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.RemoteEqSettingsPayloadHandler;
import com.galvozo.devicemanager.f39.request.F39DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.EarbudsBeacon;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.bluetooth.SppBluetoothClient;
import com.mitenia.utils.bluetooth2.ConnectionListener2;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 当前耳机: 连接 (SPP), 指令通道, 以及设备上报的各项信息
 * <p>
 * 连接状态: 0 未连接, 3 连接中, 4 已连接 (查询设备信息中), 6 设备信息已就绪
 */
@Singleton
public class DeviceRepository {
    private static final String TAG = "DeviceRepository";
    private static final byte COMMAND_DEVICE_INFO = 39;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 3;
    private static final int STATE_CONNECTED = 4;
    private static final int STATE_READY = 6;

    private final Context context;
    private final DeviceManagerApi deviceManagerApi;
    private final DeviceCommManager deviceCommManager;
    private SppBluetoothClient connection;

    private final MutableLiveData<ABDevice> activeDevice = new MutableLiveData<>();
    private final MutableLiveData<ABDevice> popupDevice = new MutableLiveData<>();
    private final MutableLiveData<ABDevice> preparingDevice = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceConnectionState = new MutableLiveData<>(STATE_DISCONNECTED);
    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<RemoteEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> deviceKeySettings = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceVolume = new MutableLiveData<>();
    private final MutableLiveData<Boolean> devicePlayState = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceInEarStatus = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceLanguageSetting = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceAutoAnswer = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceDenoise = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceIsTws = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceTwsConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceLedSwitch = new MutableLiveData<>();
    private final MutableLiveData<byte[]> deviceFwChecksum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGainNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGainNum = new MutableLiveData<>();
    private final MutableLiveData<List<RemoteEqSetting>> deviceRemoteEqSettings = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceLeftIsMainSide = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceProductColor = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceSoundEffect3d = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceMultiple = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceTone = new MutableLiveData<>();
    private final MutableLiveData<Byte> devicePromptTone = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceMultiplePair = new MutableLiveData<>();
    private final MutableLiveData<byte[]> devicePID = new MutableLiveData<>();
    private final MutableLiveData<byte[]> deviceNightRunning = new MutableLiveData<>();
    private final MutableLiveData<byte[]> deviceMAFKeyLongPress = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceHalfInEarMode = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceReaction = new MutableLiveData<>();
    private final MutableLiveData<byte[]> onlineSleep = new MutableLiveData<>();
    private final MutableLiveData<byte[]> leftLadcUuid = new MutableLiveData<>();
    private final MutableLiveData<byte[]> rightLadcUuid = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceLDACState = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceLDAC = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceCapacities = new MutableLiveData<>();
    private final MutableLiveData<Short> deviceMaxPacketSize = new MutableLiveData<>();

    @Inject
    public DeviceRepository(@NonNull @ApplicationContext Context context,
                            @NonNull DeviceManagerApi deviceManagerApi,
                            @NonNull DeviceCommManager2 deviceCommManager) {
        this(context, deviceManagerApi, (DeviceCommManager) deviceCommManager);
    }

    public DeviceRepository(@NonNull Context context, @NonNull DeviceManagerApi deviceManagerApi,
                            @NonNull DeviceCommManager deviceCommManager) {
        this.context = context;
        this.deviceManagerApi = deviceManagerApi;
        this.deviceCommManager = deviceCommManager;
        // 设备信息的回复与主动上报都更新下面的 LiveData
        deviceCommManager.registerNotificationCallback(COMMAND_DEVICE_INFO, DeviceInfoPayloadHandler.class,
                (command, result) -> onDeviceInfo(result));
    }

    public DeviceCommManager getDeviceCommManager() {
        return deviceCommManager;
    }

    // ---------------- 连接 ----------------

    /**
     * 连接设备的经典蓝牙 (SPP). 连上后查询设备信息, 回复到达时设备成为当前设备
     */
    public void bondDevice(@NonNull ABDevice device) {
        LogUtils.debugTag(TAG, "bondDevice: " + device);
        preparingDevice.postValue(device);
        if (connection != null) {
            connection.stop();
        }
        BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress());
        deviceConnectionState.postValue(STATE_CONNECTING);
        connection = deviceManagerApi.createConnection(btDevice, new ConnectionListener2() {
            @Override
            public void onConnected(BluetoothDevice bluetoothDevice) {
                SppBluetoothClient client = connection;
                deviceCommManager.setCommDelegate(client::sendRequest);
                deviceConnectionState.postValue(STATE_CONNECTED);
                deviceCommManager.sendRequest(F39DeviceInfoRequest.defaultInfoRequest(), new DeviceCommManager.RequestCallback() {
                    @Override
                    public void onComplete(@NonNull Request request, @Nullable Object result) {
                        activeDevice.setValue(device);
                        preparingDevice.setValue(null);
                        deviceConnectionState.setValue(STATE_READY);
                    }

                    @Override
                    public void onTimeout(@NonNull Request request) {
                        LogUtils.debugTag(TAG, "bondDevice: 设备信息查询超时");
                        if (connection == client) {
                            disconnect();
                            preparingDevice.postValue(null);
                            deviceConnectionState.postValue(STATE_DISCONNECTED);
                        }
                    }
                });
            }

            @Override
            public void onDisconnected() {
                deviceCommManager.setCommDelegate(null);
                activeDevice.postValue(null);
                preparingDevice.postValue(null);
                deviceConnectionState.postValue(STATE_DISCONNECTED);
            }

            @Override
            public void readData(byte[] data) {
                deviceCommManager.handleData(data);
            }

            @Override
            public void connecting() {
                deviceConnectionState.postValue(STATE_CONNECTING);
            }
        });
        connection.connect();
    }

    public void disconnect() {
        if (connection != null) {
            connection.stop();
            connection = null;
        }
    }

    // ---------------- 快速连接扫描 ----------------

    private final ScanCallback popupScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord == null) return;
            byte[] data = scanRecord.getManufacturerSpecificData(0x0642);
            if (data == null) {
                data = scanRecord.getManufacturerSpecificData(0x0234);
            }
            DeviceBeacon beacon = DeviceBeacon.getDeviceBeacon(data);
            if (beacon instanceof EarbudsBeacon && beacon.getAgentId() == 0 && popupDevice.getValue() == null) {
                popupDevice.postValue(new EarBudsDevice(result, (EarbudsBeacon) beacon));
            }
        }
    };

    /**
     * 扫描附近可连接的耳机, 第一个找到的放进 popupDevice
     */
    public void startScan() {
        popupDevice.postValue(null);
        BluetoothLeScannerCompat.getScanner().startScan(popupScanCallback);
    }

    public void stopScan() {
        BluetoothLeScannerCompat.getScanner().stopScan(popupScanCallback);
    }

    // ---------------- 系统蓝牙状态 ----------------

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                disconnect();
            }
        }
    };

    /** View models holding the receiver: each page's view model registers it, the last one out removes it. */
    private int receiverUsers;

    public void registerBroadcastReceivers() {
        if (receiverUsers++ == 0) {
            context.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBroadcastReceivers() {
        if (--receiverUsers == 0) {
            context.unregisterReceiver(bluetoothStateReceiver);
        }
    }

    // ---------------- 设备信息 ----------------

    /**
     * 信息ID 与 F39DeviceInfoRequest 的 require* 一致
     */
    @SuppressWarnings("unchecked")
    private void onDeviceInfo(@Nullable Object result) {
        if (!(result instanceof Map)) return;
        for (Map.Entry<Integer, byte[]> entry : ((Map<Integer, byte[]>) result).entrySet()) {
            byte[] value = entry.getValue();
            if (value.length == 0) continue;
            try {
                applyDeviceInfo(entry.getKey(), value);
            } catch (Exception e) {
                LogUtils.errorTag(TAG, "onDeviceInfo: " + entry.getKey() + ", " + e);
            }
        }
    }

    private void applyDeviceInfo(int info, byte[] value) throws Exception {
        switch (info) {
            case 1:
                DevicePower power = new DevicePower(value);
                ABDevice device = activeDevice.getValue() != null ? activeDevice.getValue() : preparingDevice.getValue();
                if (device instanceof EarBudsDevice) {
                    ((EarBudsDevice) device).setDevicePower(power);
                }
                devicePower.setValue(power);
                break;
            case 2: deviceFirmwareVersion.setValue(toInt(value)); break;
            case 3: deviceName.setValue(new String(value)); break;
            case 4: deviceEqSetting.setValue(new RemoteEqSettingPayloadHandler(value).call()); break;
            case 5: deviceKeySettings.setValue(new KeyPayloadHandler(value).call()); break;
            case 6: deviceVolume.setValue(value[0]); break;
            case 7: devicePlayState.setValue(value[0] != 0); break;
            case 8: deviceWorkMode.setValue(value[0]); break;
            case 9: deviceInEarStatus.setValue(value[0] != 0); break;
            case 10: deviceLanguageSetting.setValue(value[0]); break;
            case 11: deviceAutoAnswer.setValue(value[0] != 0); break;
            case 12:
                // 降噪模式 (AncModeRequest 与 F39MAFRequest 同一指令)
                deviceAncMode.setValue(value[0]);
                deviceDenoise.setValue(value[0]);
                break;
            case 13: deviceIsTws.setValue(value[0] != 0); break;
            case 14: deviceTwsConnected.setValue(value[0] != 0); break;
            case 15: deviceLedSwitch.setValue(value[0] != 0); break;
            case 16: deviceFwChecksum.setValue(value); break;
            case 17: deviceAncGain.setValue(toInt(value)); break;
            case 18: deviceTransparencyGain.setValue(toInt(value)); break;
            case 19: deviceAncGainNum.setValue(toInt(value)); break;
            case 20: deviceTransparencyGainNum.setValue(toInt(value)); break;
            case 21: deviceRemoteEqSettings.setValue(new RemoteEqSettingsPayloadHandler(value).call()); break;
            case 22: deviceLeftIsMainSide.setValue(value[0] != 0); break;
            case 23: deviceProductColor.setValue(toInt(value)); break;
            case 24: deviceSoundEffect3d.setValue(value[0] != 0); break;
            case 128: deviceMultiple.setValue(value[0]); break;
            case 129: deviceTone.setValue(value[0]); break;
            case 130: devicePromptTone.setValue(value[0]); break;
            case 131: deviceMultiplePair.setValue(value[0]); break;
            case 132: devicePID.setValue(value); break;
            case 133: deviceNightRunning.setValue(value); break;
            case 134: deviceMAFKeyLongPress.setValue(value); break;
            case 135: deviceHalfInEarMode.setValue(value[0]); break;
            case 136: deviceReaction.setValue(value[0]); break;
            case 137: onlineSleep.setValue(value); break;
            case 0x8A: leftLadcUuid.setValue(value); break;
            case 0x8B: rightLadcUuid.setValue(value); break;
            case 0x8E: deviceLDACState.setValue(value[0]); break;
            case 0x8F: deviceLDAC.setValue(value[0]); break;
            case 254: deviceCapacities.setValue(toInt(value)); break;
            case 255:
                short size = (short) toInt(value);
                deviceCommManager.setMaxPayloadSize(size);
                deviceMaxPacketSize.setValue(size);
                break;
            default:
                break;
        }
    }

    /**
     * 低字节在前
     */
    private static int toInt(byte[] value) {
        int result = 0;
        for (int i = Math.min(value.length, 4) - 1; i >= 0; i--) {
            result = (result << 8) | (value[i] & 0xFF);
        }
        return result;
    }

    // ---------------- LiveData ----------------

    public LiveData<ABDevice> getActiveDevice() {
        return activeDevice;
    }

    public LiveData<ABDevice> getPopupDevice() {
        return popupDevice;
    }

    public LiveData<ABDevice> getPreparingDevice() {
        return preparingDevice;
    }

    public LiveData<Integer> getDeviceConnectionState() {
        return deviceConnectionState;
    }

    public LiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public LiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceKeySettings;
    }

    public LiveData<Byte> getDeviceVolume() {
        return deviceVolume;
    }

    public LiveData<Boolean> getDevicePlayState() {
        return devicePlayState;
    }

    public LiveData<Byte> getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public LiveData<Boolean> getDeviceInEarStatus() {
        return deviceInEarStatus;
    }

    public LiveData<Byte> getDeviceLanguageSetting() {
        return deviceLanguageSetting;
    }

    public LiveData<Boolean> getDeviceAutoAnswer() {
        return deviceAutoAnswer;
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public LiveData<Byte> getDeviceDenoise() {
        return deviceDenoise;
    }

    public LiveData<Boolean> getDeviceIsTws() {
        return deviceIsTws;
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceTwsConnected;
    }

    public LiveData<Boolean> getDeviceLedSwitch() {
        return deviceLedSwitch;
    }

    public LiveData<byte[]> getDeviceFwChecksum() {
        return deviceFwChecksum;
    }

    public LiveData<Integer> getDeviceAncGain() {
        return deviceAncGain;
    }

    public LiveData<Integer> getDeviceTransparencyGain() {
        return deviceTransparencyGain;
    }

    public LiveData<Integer> getDeviceAncGainNum() {
        return deviceAncGainNum;
    }

    public LiveData<Integer> getDeviceTransparencyGainNum() {
        return deviceTransparencyGainNum;
    }

    public LiveData<List<RemoteEqSetting>> getDeviceRemoteEqSettings() {
        return deviceRemoteEqSettings;
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return deviceLeftIsMainSide;
    }

    public LiveData<Integer> getDeviceProductColor() {
        return deviceProductColor;
    }

    public LiveData<Boolean> getDeviceSoundEffect3d() {
        return deviceSoundEffect3d;
    }

    public LiveData<Byte> getDeviceMultiple() {
        return deviceMultiple;
    }

    public LiveData<Byte> getDeviceTone() {
        return deviceTone;
    }

    public LiveData<Byte> getDevicePromptTone() {
        return devicePromptTone;
    }

    public LiveData<Byte> getDeviceMultiplePair() {
        return deviceMultiplePair;
    }

    public LiveData<byte[]> getDevicePID() {
        return devicePID;
    }

    public LiveData<byte[]> getDeviceNightRunning() {
        return deviceNightRunning;
    }

    public LiveData<byte[]> getDeviceMAFKeyLongPress() {
        return deviceMAFKeyLongPress;
    }

    public LiveData<Byte> getDeviceHalfInEarMode() {
        return deviceHalfInEarMode;
    }

    public LiveData<Byte> getDeviceReaction() {
        return deviceReaction;
    }

    public LiveData<byte[]> getOnlineSleep() {
        return onlineSleep;
    }

    public LiveData<byte[]> getLeftLadcUuid() {
        return leftLadcUuid;
    }

    public LiveData<byte[]> getRightLadcUuid() {
        return rightLadcUuid;
    }

    public LiveData<Byte> getDeviceLDACState() {
        return deviceLDACState;
    }

    public LiveData<Byte> getDeviceLDAC() {
        return deviceLDAC;
    }

    public LiveData<Integer> getDeviceCapacities() {
        return deviceCapacities;
    }

    public LiveData<Short> getDeviceMaxPacketSize() {
        return deviceMaxPacketSize;
    }
}
