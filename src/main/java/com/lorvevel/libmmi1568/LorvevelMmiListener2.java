/*
 * Declares the callbacks a registered client receives: device status as a type/value pair, on/off
 * states and levels as single bytes or a short, auto power off status with a time, raw ANC data,
 * and success, timeout and stop notices.
 */
package com.lorvevel.libmmi1568;

public interface LorvevelMmiListener2 {
    void notifyUpdateDeviceStatus(int type, int value);

    void notifyTouchOnOff(byte state);

    void notifySidetoneState(byte state);

    void notifySidetoneLevel(short level);

    void notifyIrOnOff(byte state);

    void notifySetAutoPowerOffStatus(byte status);

    void notifyAutoPowerOffStatus(byte status, int time);

    void notifyAdvancedPassthroughOnOff(byte state);

    void notifyLeAudioState(byte state);

    void notifySetShareModeStatus(byte status);

    void notifyShareModeState(byte state);

    void OnRespSuccess(String msg);

    void onResponseTimeout();

    void notifyReadAncNv(byte[] ancInfo);

    void onStopped(String script);

    void notifyGameChatMixRatio(byte ratio);

    void notifyGameMicVolume(byte volume);
}
