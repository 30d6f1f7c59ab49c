package com.lorvevel.sdk.api.control;

import com.lorvevel.libbase.manager.HaMgrInterface;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;

import java.util.List;

/**
 * Requests to a connected device. Each call queues a request; its result reaches the listener
 * (onRead for a get, onChanged for a set) and the global listeners.
 */
public interface LorvevelDeviceControl extends LorvevelBaseControl {

    HaMgrInterface getLorvevelMmiMgr();

    void getAdaptiveEqDetectionRuntimeStatus(LorvevelDeviceListener listener);
    void getAdaptiveEqDetectionStatus(LorvevelDeviceListener listener);
    void getAdaptiveEqInfo(LorvevelDeviceListener listener);
    void getAdaptiveEqOutOfEarDetectionStatus(LorvevelDeviceListener listener);
    void getAdaptiveEqSuspendUpdateStatus(LorvevelDeviceListener listener);
    void getAdvancedPassthroughStatus(LorvevelDeviceListener listener);
    void getAncSetting(LorvevelDeviceListener listener);
    void getAudioFeatureCapability(LorvevelDeviceListener listener);
    void getAutoPlayPauseStatus(LorvevelDeviceListener listener);
    void getAutoPowerOffStatus(LorvevelDeviceListener listener);
    void getBatteryInfo(LorvevelDeviceListener listener);
    void getDeviceInfo(LorvevelDeviceListener listener);
    void getEarCanalCompensationStatus(LorvevelDeviceListener listener);
    void getEnvironmentDetectionInfo(LorvevelDeviceListener listener);
    void getEnvironmentDetectionStatus(LorvevelDeviceListener listener);
    void getFindMyBuds(LorvevelDeviceListener listener);
    void getFullAdaptiveAncPerformance(int param, LorvevelDeviceListener listener);
    void getFullAdaptiveAncStatus(LorvevelDeviceListener listener);
    void getGameChatMixRatio(LorvevelDeviceListener listener);
    void getGameMicVolume(LorvevelDeviceListener listener);
    void getGestureStatus(int key, LorvevelDeviceListener listener);
    void getLeAudioBisState(LorvevelDeviceListener listener);
    void getLinkHistory(LorvevelDeviceListener listener);
    void getMultiAIStatus(LorvevelDeviceListener listener);
    void getNvkeyInfo(boolean isGetApLink, short nvKey, LorvevelDeviceListener listener);
    void getPairingModeState(LorvevelDeviceListener listener);
    void getRunningOTAInfo(LorvevelDeviceListener listener);
    void getSealingStatus(LorvevelDeviceListener listener);
    void getSealingStatusWithMusic(String introducer, LorvevelDeviceListener listener);
    void getShareModeState(LorvevelDeviceListener listener);
    void getSidetoneState(LorvevelDeviceListener listener);
    void getSmartSwitchStatus(LorvevelDeviceListener listener);
    void getTouchStatus(LorvevelDeviceListener listener);
    void getTwsConnectStatus(LorvevelDeviceListener listener);
    void getWindDetectionStatus(LorvevelDeviceListener listener);
    void getWindInfo(LorvevelDeviceListener listener);
    void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subGroup, LorvevelDeviceListener listener);
    void resetGestureStatus(int key, LorvevelDeviceListener listener);
    void resetLeAudioBis(LorvevelDeviceListener listener);
    void restoreAncUserTriggerCoef(LorvevelDeviceListener listener);
    void resumeDsp(boolean isGetApLink, LorvevelDeviceListener listener);
    void scanLeAudioBroadcastSource(int timeout, LorvevelDeviceListener listener);
    void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource lorvevelLeAudioBroadcastSource, LorvevelDeviceListener listener);
    void sendCustomCommand(LorvevelCmdSettings customSetting, LorvevelDeviceListener listener);
    void setAdaptiveEqDetectionStatus(int status, LorvevelDeviceListener listener);
    void setAdaptiveEqOutOfEarDetectionStatus(int status, LorvevelDeviceListener listener);
    void setAdaptiveEqSuspendedUpdateStatus(int status, LorvevelDeviceListener listener);
    void setAdvancedPassthroughStatus(int status, LorvevelDeviceListener listener);
    void setAncSetting(LorvevelAncSettings setting, boolean saveOrNot, LorvevelDeviceListener listener);
    void setAutoPlayPauseStatus(boolean enableOrNot, LorvevelDeviceListener listener);
    void setAutoPowerOffStatus(int autoPowerOff, LorvevelDeviceListener listener);
    void setDeviceLink(byte[] link, int timeout, LorvevelDeviceListener listener);
    void setDeviceName(String name, LorvevelDeviceListener listener);
    void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo earCanalCompensationInfo, LorvevelDeviceListener listener);
    void setEnvironmentDetectionStatus(int status, LorvevelDeviceListener listener);
    void setFindMyBuds(int channel, int behavior, LorvevelDeviceListener listener);
    void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo setting, LorvevelDeviceListener listener);
    void setGameChatMixRatio(int ratio, LorvevelDeviceListener listener);
    void setGameMicVolume(int volume, LorvevelDeviceListener listener);
    void setGestureStatus(List<LorvevelGestureSettings> settingList, LorvevelDeviceListener listener);
    void setLeAudioBroadcastCode(byte[] code, LorvevelDeviceListener listener);
    void setMultiAIStatus(int index, LorvevelDeviceListener listener);
    void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, LorvevelDeviceListener listener);
    void setPairingModeState(int enable, LorvevelDeviceListener listener);
    void setPureAncGain(double test, LorvevelDeviceListener listener);
    void setShareMode(byte onOff, LorvevelDeviceListener listener);
    void setSidetoneState(LorvevelSidetoneInfo info, LorvevelDeviceListener listener);
    void setSmartSwitchStatus(int status, LorvevelDeviceListener listener);
    void setTouchStatus(int onOff, LorvevelDeviceListener listener);
    void setWindDetectionStatus(int status, LorvevelDeviceListener listener);
    void startAncUserTrigger(LorvevelAncUserTriggerSettings setting, LorvevelDeviceListener listener);
    void stopAncUserTrigger(LorvevelDeviceListener listener);
    void stopLeAudioBis(LorvevelDeviceListener listener);
    void suspendDsp(boolean isGetApLink, LorvevelDeviceListener listener);
    void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings setting, LorvevelDeviceListener listener);
}
