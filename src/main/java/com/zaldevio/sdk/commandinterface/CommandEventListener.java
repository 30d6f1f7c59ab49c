/*
 * Callback contract for pushed events. Each method returns void and receives either nothing, a
 * flag, an int or a raw byte array. Implementers get notifications on wear, battery, playback,
 * sport and LED state without answering the caller.
 */
package com.zaldevio.sdk.commandinterface;

public interface CommandEventListener {
    void wearNotify(byte[] value);

    void mafNotify(int diff);

    void batteryConnect(boolean connect);

    void batteryChange(boolean location);

    void mediaVolumeNotify(int volume);

    void playStatusNotify(boolean status);

    void disconnectConnectNotify(byte[] address);

    void checkSuccess();

    void checkError();

    void ANC(int type);

    void MAF(int value);

    void hintWear();

    void sportStart();

    void sportEnd();

    void sportMode(int mode);

    void mfbRestart();

    void mfbPause();

    void stUpdateSuccess();

    void earType(int type);

    void ledTemp(boolean location);

    void voideAssistant();

    void voiceBroadcast();

    void reset();
}
