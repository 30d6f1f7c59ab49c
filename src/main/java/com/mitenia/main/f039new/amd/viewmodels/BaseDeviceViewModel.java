/*
 * Gives screens one ViewModel base that reads device state from a shared DeviceRepository and
 * sends commands through the repository's DeviceCommManager. Each getter hands back the
 * repository's LiveData unchanged, so observers follow whatever the repository publishes. Each
 * setter wraps its argument in a Request and passes it to sendRequest(Request, ResultCallback),
 * which turns the manager's RequestCallback into a boolean completion or a timeout. Replies that
 * are not a Boolean, such as the Map returned for key settings, need their own RequestCallback, as
 * setKeySetting shows. Every path ends in sendRequest(Request, RequestCallback), the one place
 * that touches the manager.
 */
package com.mitenia.main.f039new.amd.viewmodels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.AncGainRequest;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.AutoAnswerRequest;
import com.galvozo.devicemanager.cmd.request.AutoShutdownRequest;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.devicemanager.cmd.request.ClearPairRecordRequest;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.cmd.request.FactoryResetRequest;
import com.galvozo.devicemanager.cmd.request.FindDeviceRequest;
import com.galvozo.devicemanager.cmd.request.InEarDetectRequest;
import com.galvozo.devicemanager.cmd.request.LanguageRequest;
import com.galvozo.devicemanager.cmd.request.LedSwitchRequest;
import com.galvozo.devicemanager.cmd.request.TransparencyGainRequest;
import com.galvozo.devicemanager.f39.request.F39KeyRequest;
import com.galvozo.devicemanager.f39.request.F39MAFRequest;
import com.galvozo.devicemanager.f39.request.F39MusicControlRequest;
import com.galvozo.devicemanager.f39.request.F39WorkModeRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.mitenia.main.common.util.callback.ResultCallback;

import java.util.List;
import java.util.Map;
import com.mitenia.main.scanner.viewmodels.DeviceRepository;

/**
 * 获取数据类
 */
abstract class BaseDeviceViewModel extends ViewModel {
    /**
     * Package-private and final so subclasses reach the same repository, for example to unregister
     * its broadcast receivers in their own onCleared.
     */
    final DeviceRepository deviceRepository;

    /**
     * Package-private constructor: only classes in this package can extend the base, and they must
     * supply the repository that every getter and request below depends on.
     */
    BaseDeviceViewModel(@NonNull final DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * Adds nothing to ViewModel's own cleanup; subclasses call it first and then release the
     * receivers they registered.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Because the callback is a ResultCallback, this resolves to the adapting overload at the end
     * of the class, so the caller hears back only when the device replies with a Boolean or the
     * request times out.
     */
    public void doClearPairRecord(@NonNull ResultCallback callback) {
        sendRequest(new ClearPairRecordRequest(), callback);
    }

    public void doFactoryReset(@NonNull ResultCallback callback) {
        sendRequest(new FactoryResetRequest(), callback);
    }

    /**
     * The boolean goes into FindDeviceRequest as is; this method keeps no state of its own.
     */
    public void doFindDevice(boolean value, @NonNull ResultCallback callback) {
        sendRequest(new FindDeviceRequest(value), callback);
    }

    public void enableAutoAnswer(boolean enable, @NonNull ResultCallback callback) {
        sendRequest(new AutoAnswerRequest(enable), callback);
    }

    public void enableInEarDetect(boolean enable, @NonNull ResultCallback callback) {
        sendRequest(new InEarDetectRequest(enable), callback);
    }

    /**
     * From here the getters are plain pass-throughs to the repository; none caches, filters or
     * converts the value, so null handling and threading are the repository's.
     */
    public LiveData<ABDevice> getActiveDevice() {
        return deviceRepository.getActiveDevice();
    }

    public LiveData<Byte> getDenoiseMode() {
        return deviceRepository.getDeviceDenoise();
    }

    public LiveData<Integer> getDeviceAncGain() {
        return deviceRepository.getDeviceAncGain();
    }

    public LiveData<Integer> getDeviceAncGainNum() {
        return deviceRepository.getDeviceAncGainNum();
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceRepository.getDeviceAncMode();
    }

    public LiveData<Boolean> getDeviceAutoAnswer() {
        return deviceRepository.getDeviceAutoAnswer();
    }

    public LiveData<Integer> getDeviceCapacities() {
        return deviceRepository.getDeviceCapacities();
    }

    public LiveData<Integer> getDeviceConnectionState() {
        return deviceRepository.getDeviceConnectionState();
    }

    public LiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceRepository.getDeviceEqSetting();
    }

    /**
     * Reads the repository's getDeviceFwChecksum; the two method names differ only in letter case.
     */
    public LiveData<byte[]> getDeviceFWChecksum() {
        return deviceRepository.getDeviceFwChecksum();
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceRepository.getDeviceFirmwareVersion();
    }

    public LiveData<Byte> getDeviceHalfInEarMode() {
        return deviceRepository.getDeviceHalfInEarMode();
    }

    public LiveData<Boolean> getDeviceInEarStatus() {
        return deviceRepository.getDeviceInEarStatus();
    }

    public LiveData<Boolean> getDeviceIsTws() {
        return deviceRepository.getDeviceIsTws();
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceRepository.getDeviceKeySettings();
    }

    public LiveData<Byte> getDeviceLDAC() {
        return deviceRepository.getDeviceLDAC();
    }

    public LiveData<Byte> getDeviceLDACState() {
        return deviceRepository.getDeviceLDACState();
    }

    public LiveData<Byte> getDeviceLanguageSetting() {
        return deviceRepository.getDeviceLanguageSetting();
    }

    public LiveData<Boolean> getDeviceLedSwitch() {
        return deviceRepository.getDeviceLedSwitch();
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return deviceRepository.getDeviceLeftIsMainSide();
    }

    public LiveData<byte[]> getDeviceMAFKeyLongPress() {
        return deviceRepository.getDeviceMAFKeyLongPress();
    }

    public LiveData<Short> getDeviceMaxPacketSize() {
        return deviceRepository.getDeviceMaxPacketSize();
    }

    public LiveData<Byte> getDeviceMultiple() {
        return deviceRepository.getDeviceMultiple();
    }

    public LiveData<Byte> getDeviceMultiplePair() {
        return deviceRepository.getDeviceMultiplePair();
    }

    public LiveData<String> getDeviceName() {
        return deviceRepository.getDeviceName();
    }

    public LiveData<byte[]> getDeviceNightRunning() {
        return deviceRepository.getDeviceNightRunning();
    }

    public LiveData<byte[]> getDevicePID() {
        return deviceRepository.getDevicePID();
    }

    public LiveData<Boolean> getDevicePlayState() {
        return deviceRepository.getDevicePlayState();
    }

    public LiveData<DevicePower> getDevicePower() {
        return deviceRepository.getDevicePower();
    }

    public LiveData<Integer> getDeviceProductColor() {
        return deviceRepository.getDeviceProductColor();
    }

    public LiveData<Byte> getDeviceReaction() {
        return deviceRepository.getDeviceReaction();
    }

    public LiveData<List<RemoteEqSetting>> getDeviceRemoteEqSettings() {
        return deviceRepository.getDeviceRemoteEqSettings();
    }

    /**
     * Exposes the repository itself, for callers that need members this class does not wrap.
     */
    public DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }

    public LiveData<Boolean> getDeviceSoundEffect3d() {
        return deviceRepository.getDeviceSoundEffect3d();
    }

    public LiveData<Byte> getDeviceTone() {
        return deviceRepository.getDeviceTone();
    }

    public LiveData<Integer> getDeviceTransparencyGain() {
        return deviceRepository.getDeviceTransparencyGain();
    }

    public LiveData<Integer> getDeviceTransparencyGainNum() {
        return deviceRepository.getDeviceTransparencyGainNum();
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceRepository.getDeviceTwsConnected();
    }

    public LiveData<Byte> getDeviceVolume() {
        return deviceRepository.getDeviceVolume();
    }

    public LiveData<Byte> getDeviceWorkMode() {
        return deviceRepository.getDeviceWorkMode();
    }

    public LiveData<byte[]> getLeftLadcUuid() {
        return deviceRepository.getLeftLadcUuid();
    }

    public LiveData<byte[]> getOnlineSleep() {
        return deviceRepository.getOnlineSleep();
    }

    public LiveData<ABDevice> getPopupDevice() {
        return deviceRepository.getPopupDevice();
    }

    public LiveData<ABDevice> getPreparingDevice() {
        return deviceRepository.getPreparingDevice();
    }

    /**
     * Backed by the repository's getDevicePromptTone, so observers see the prompt-tone value under
     * this name.
     */
    public LiveData<Byte> getPromptToneSate() {
        return deviceRepository.getDevicePromptTone();
    }

    public LiveData<byte[]> getRightLadcUuid() {
        return deviceRepository.getRightLadcUuid();
    }

    /**
     * The caller builds the EqRequest; it then takes the same Boolean-or-timeout path as the fixed
     * setters.
     */
    public void sendEqRequest(@NonNull EqRequest request, @NonNull ResultCallback callback) {
        sendRequest(request, callback);
    }

    /**
     * Takes no caller callback, so the caller is not told when the command completes or times out.
     */
    public void sendMusicControlRequest(@NonNull final F39MusicControlRequest musicControlRequest) {
        sendRequest(musicControlRequest, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object results) {
                // The reply is read as a Map keyed by the request's control type; a reply of any
                // other shape is ignored.
                if (results instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) results;
                    Boolean result = (Boolean) map.get(musicControlRequest.getControlType());
                }
            }

            @Override
            public void onTimeout(@NonNull Request request) {
            }
        });
    }

    /**
     * No callback is attached, so neither a reply nor a timeout reaches anyone through this class.
     */
    public void sendRequest(@NonNull Request request) {
        deviceRepository.getDeviceCommManager().sendRequest(request);
    }

    /**
     * The gain byte goes out as given; no range check is done here, so out-of-range values are
     * left to the request or the device.
     */
    public void setAncGain(byte ancGain, @NonNull ResultCallback callback) {
        sendRequest(new AncGainRequest(ancGain), callback);
    }

    public void setAncMode(byte ancMode, @NonNull ResultCallback callback) {
        sendRequest(new AncModeRequest(ancMode), callback);
    }

    /**
     * As with the other byte setters, the value is passed through unchecked and the result arrives
     * through the Boolean adapter.
     */
    public void setAutoShutdownSetting(byte setting, @NonNull ResultCallback callback) {
        sendRequest(new AutoShutdownRequest(setting), callback);
    }

    /**
     * The name is passed as given; encoding and any length limit belong to BluetoothNameRequest.
     */
    public void setBluetoothName(@NonNull String bluetoothName, @NonNull ResultCallback callback) {
        sendRequest(new BluetoothNameRequest(bluetoothName), callback);
    }

    /**
     * Uses its own RequestCallback because the device answers a key request with a Map from key to
     * success flag rather than a bare Boolean; for key 2 the result is read from the entry stored
     * under (byte) 2.
     */
    public void setKeySetting(final byte key, byte keyFunction, @NonNull ResultCallback callback) {
        sendRequest(new F39KeyRequest(key, keyFunction), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object object) {
                if (object instanceof Map) {
                    Map<?, ?> keyMap = (Map<?, ?>) object;
                    // key is boxed to Byte for this lookup, so the reply map must use Byte keys
                    // for an entry to be found.
                    Boolean result = (Boolean) keyMap.get(key);

                    // If the entry is missing, or the reply is not a Map, the caller receives
                    // neither onComplete nor onTimeout.
                    if (result != null) callback.onComplete(result);
                }
            }

            @Override
            public void onTimeout(@NonNull Request request) {
                // Timeouts are forwarded unchanged so callers can tell a lost reply from a
                // completed one.
                callback.onTimeout();
            }
        });
    }

    public void setLanguageSetting(byte setting, @NonNull ResultCallback callback) {
        sendRequest(new LanguageRequest(setting), callback);
    }

    public void setLedOn(boolean enable, @NonNull ResultCallback resultCallback) {
        sendRequest(new LedSwitchRequest(enable), resultCallback);
    }

    /**
     * Takes no caller callback; the value is sent and the caller is not told about the reply or a
     * timeout.
     */
    public void setMAF(byte value) {
        sendRequest(new F39MAFRequest(value), new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object object) {
                if (object instanceof Map) {
                    Map<?, ?> dataMap = (Map<?, ?>) object;

                }
            }

            @Override
            public void onTimeout(@NonNull Request request) {

            }
        });
    }

    /**
     * Same path as setAncGain, carried by TransparencyGainRequest.
     */
    public void setTransparencyGain(byte transparencyGain, @NonNull ResultCallback callback) {
        sendRequest(new TransparencyGainRequest(transparencyGain), callback);
    }

    /**
     * The work mode byte is sent through F39WorkModeRequest and reported like the other
     * single-value setters.
     */
    public void setWorkMode(byte workMode, @NonNull ResultCallback callback) {
        sendRequest(new F39WorkModeRequest(workMode), callback);
    }

    /**
     * Every request in this class ends here; a null callback is allowed and is handed to the
     * manager as is.
     */
    public void sendRequest(@NonNull final Request request,
                            @Nullable final DeviceCommManager.RequestCallback callback) {
        deviceRepository.getDeviceCommManager().sendRequest(request, callback);
    }

    /**
     * 发送单个参数指令
     *
     * @param request
     * @param callback
     */
    public void sendRequest(@NonNull final Request request,
                            @NonNull final ResultCallback callback) {
        // Adapts the manager's callback to ResultCallback: only a Boolean reply is passed on, so a
        // null or Map reply produces no call at all, which is why map-returning requests use their
        // own callback.
        sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(@NonNull Request request, @Nullable Object object) {
                if (object instanceof Boolean) {
                    callback.onComplete((Boolean) object);
                }
            }

            @Override
            public void onTimeout(@NonNull Request request) {
                // Timeouts are forwarded for every request that goes through this adapter.
                callback.onTimeout();
            }
        });
    }
}
