/*
 * Declares the callbacks a listener implements to follow headset state: connection, version, user
 * id, play, ear and necklace modes, power, sound settings, playlist support and search. Some
 * callbacks carry the new value as a parameter. Others take none, so an implementer must read that
 * state from elsewhere when notified.
 */
package com.mitenia.bluetoothserver;

public interface GaiaObserver {
    public void observeGaiaConnected(boolean connected);

    public void observeEarType(int type);
    public void observeHardVersion(String hardVersion);
    public void observeFirmwareVersion(String firmwareVersion);
    public void observerUserId(int userid);

    // 获取音乐模式
    public void observiceMusicMode(int musicmode);

    /**
     * Receives the ear mode value as reported, with no mapping applied.
     */
    public void observerEarMode(int earmode);

    public void observerNecklaceMode(boolean isNecklaceOpen);

    public void observerVoideAssistant();

    /**
     * These callbacks carry no value, so each acts only as a signal that this state changed.
     */
    public void observeMoreStandby();
    public void observeBatteryCharge();
    public void observeChargerConnect();
    public void observeShutdownTime();

    public void observeWear();
    public void observeEq(int eq);
    public void observeVal3D(int type3d);
    public void observeLedsBright();

    public void observeVoiceHint();
    public void observeAptx();
    public void observeValLanguage();
    public void observeHDVoice();
    public void observeOneWay(boolean isOneWayMode);
    public void observeElectricity();
    public void observeValANC(int modeANC);
    public void observesetAssistant();
    /**
     * Each flag reports whether the device supports that playlist.
     */
    public void observerAllList(boolean allListSupport);
    public void observerEnjoyList(boolean enjoyListSupport);
    // 查找耳机
    public void observeSearch();
    public void observeRetAddr();
    public void observeMaf(int i);

    public void observeSeqCode();
}
