package com.mitenia.main.scanner.viewmodels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.AppSettingRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.cmd.request.FactoryResetRequest;
import com.galvozo.devicemanager.f39.request.F39KeyRequest;
import com.galvozo.devicemanager.f39.request.F39MusicControlRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.mitenia.main.common.util.callback.ResultCallback;

import java.util.Map;

/**
 * 设备页面共用的 ViewModel: 读取 DeviceRepository 的设备信息, 发送指令
 */
public abstract class DeviceViewModel extends ViewModel {
    final DeviceRepository deviceRepository;

    DeviceViewModel(@NonNull final DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    public DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }

    public LiveData<ABDevice> getActiveDevice() {
        return deviceRepository.getActiveDevice();
    }

    public LiveData<Integer> getDeviceConnectionState() {
        return deviceRepository.getDeviceConnectionState();
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceRepository.getDeviceFirmwareVersion();
    }

    public LiveData<byte[]> getDeviceFWChecksum() {
        return deviceRepository.getDeviceFwChecksum();
    }

    public LiveData<Boolean> getDeviceIsTws() {
        return deviceRepository.getDeviceIsTws();
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceRepository.getDeviceTwsConnected();
    }

    public LiveData<DevicePower> getDevicePower() {
        return deviceRepository.getDevicePower();
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceRepository.getDeviceKeySettings();
    }

    public LiveData<Byte> getDeviceWorkMode() {
        return deviceRepository.getDeviceWorkMode();
    }

    public LiveData<byte[]> getDevicePID() {
        return deviceRepository.getDevicePID();
    }

    public LiveData<Byte> getDeviceMultiple() {
        return deviceRepository.getDeviceMultiple();
    }

    public LiveData<Byte> getPromptToneSate() {
        return deviceRepository.getDevicePromptTone();
    }

    public LiveData<Boolean> getDevicePlayState() {
        return deviceRepository.getDevicePlayState();
    }

    public LiveData<byte[]> getDeviceNightRunning() {
        return deviceRepository.getDeviceNightRunning();
    }

    public LiveData<Boolean> getDeviceInEarStatus() {
        return deviceRepository.getDeviceInEarStatus();
    }

    public LiveData<Byte> getDeviceHalfInEarMode() {
        return deviceRepository.getDeviceHalfInEarMode();
    }

    public LiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceRepository.getDeviceEqSetting();
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceRepository.getDeviceAncMode();
    }

    public LiveData<byte[]> getDeviceMAFKeyLongPress() {
        return deviceRepository.getDeviceMAFKeyLongPress();
    }

    public void sendRequest(@NonNull Request request) {
        deviceRepository.getDeviceCommManager().sendRequest(request);
    }

    public void sendRequest(@NonNull Request request, @Nullable DeviceCommManager.RequestCallback callback) {
        deviceRepository.getDeviceCommManager().sendRequest(request, callback);
    }

    /**
     * 单个参数的指令: 设备回复结果码, 成功与否交给 callback
     */
    public void sendRequest(@NonNull Request request, @NonNull ResultCallback callback) {
        sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object result) {
                if (result instanceof Boolean) {
                    callback.onComplete((Boolean) result);
                }
            }

            @Override
            public void onTimeout(@NonNull Request request) {
                callback.onTimeout();
            }
        });
    }

    /**
     * TLV 形式的指令: 设备按类型回复结果, 取 type 对应的结果交给 callback
     */
    private void sendTlvRequest(@NonNull Request request, final byte type, @NonNull ResultCallback callback) {
        sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object result) {
                if (result instanceof Map) {
                    Boolean ok = (Boolean) ((Map<?, ?>) result).get(type);
                    if (ok != null) callback.onComplete(ok);
                }
            }

            @Override
            public void onTimeout(@NonNull Request request) {
                callback.onTimeout();
            }
        });
    }

    public void sendAppSetting(@NonNull AppSettingRequest request, @NonNull ResultCallback callback) {
        sendTlvRequest(request, request.getControlType(), callback);
    }

    public void setKeySetting(byte key, byte keyFunction, @NonNull ResultCallback callback) {
        sendTlvRequest(new F39KeyRequest(key, keyFunction), key, callback);
    }

    public void sendMusicControlRequest(@NonNull F39MusicControlRequest request) {
        sendRequest(request);
    }

    public void sendEqRequest(@NonNull EqRequest request, @NonNull ResultCallback callback) {
        sendRequest(request, callback);
    }

    public void setAncMode(byte ancMode, @NonNull ResultCallback callback) {
        sendRequest(new AncModeRequest(ancMode), callback);
    }

    public void doFactoryReset(@NonNull ResultCallback callback) {
        sendRequest(new FactoryResetRequest(), callback);
    }
}
