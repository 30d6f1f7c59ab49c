package com.mitenia.device;

import android.os.Handler;

import com.mitenia.bluetoothserver.CrcUtil;
import com.mitenia.util.Logger;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.gaia.father.GaiaConnection;
import com.zaldevio.sdk.gaia.father.GaiaPacket;

import java.io.File;
import java.io.IOException;

/**
 * The GAIA link of the oldest headset (CSR vendor commands over SPP). Queries and settings go out
 * as single frames; link changes and replies reach the handler set with setHandler
 * (SetBlueHandler), which stores the values in DeviceState.
 */
public class DeviceManager {

    private static final int VENDOR_CSR = 0x000A;
    // settings
    private static final int SET_WBS = 0x0101;
    private static final int SET_MULTIPOINT = 0x0102;
    private static final int SET_LED = 0x0105;
    private static final int SET_TOUCH_TONE = 0x0106;
    private static final int GET_WBS = 0x0181;
    private static final int GET_MULTIPOINT = 0x0182;
    private static final int GET_SHUTDOWN_TIME = 0x0183;
    private static final int GET_LANGUAGE = 0x0184;
    private static final int GET_LED = 0x0185;
    private static final int GET_TOUCH_TONE = 0x0186;
    // sound
    private static final int SET_ANC = 0x0201;
    private static final int SET_3D = 0x0202;
    private static final int SET_EQ = 0x0203;
    private static final int SET_RESET = 0x0209;
    private static final int GET_ANC = 0x0281;
    private static final int GET_EQ = 0x0283;
    private static final int GET_3D = 0x0284;
    private static final int GET_BREATHING_LIGHT = 0x0287;
    // status
    private static final int GET_VERSION = 0x0301;
    private static final int GET_ADDRESS = 0x0302;
    private static final int GET_BATTERY_LEVEL = 0x0303;
    private static final int GET_SEQCODE = 0x0304;
    private static final int GET_BATTERY_CHARGE = 0x0306;
    private static final int GET_CHARGE_CONNECT = 0x0308;

    private static DeviceManager instance;
    private final GaiaConnection connection = new GaiaConnection(GaiaConnection.ConnectionType.BT_SPP);
    private Handler handler;

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Only the handler set last gets the link messages.
     */
    public void setHandler(Handler handler) {
        if (this.handler != null) {
            connection.unregisterHandler(this.handler);
        }
        this.handler = handler;
        connection.registerHandler(handler);
    }

    public void connect(String address) {
        connection.connect(address);
    }

    private void send(int command, int... values) {
        byte[] frame = new byte[Gaia.OFFS_PAYLOAD + values.length];
        frame[Gaia.OFFS_SOF] = (byte) Gaia.SOF;
        frame[Gaia.OFFS_VERSION] = (byte) Gaia.PROTOCOL_VERSION;
        frame[Gaia.OFFS_PAYLOAD_LENGTH] = (byte) values.length;
        frame[Gaia.OFFS_VENDOR_ID_H] = (byte) (VENDOR_CSR >> 8);
        frame[Gaia.OFFS_VENDOR_ID_L] = (byte) VENDOR_CSR;
        frame[Gaia.OFFS_COMMAND_ID_H] = (byte) (command >> 8);
        frame[Gaia.OFFS_COMMAND_ID_L] = (byte) command;
        for (int i = 0; i < values.length; i++) {
            frame[Gaia.OFFS_PAYLOAD + i] = (byte) values[i];
        }
        connection.sendRaw(frame);
    }

    private static int onOff(boolean on) {
        return on ? 1 : 0;
    }

    /* ---------- queries ---------- */

    public void queryFirmwareVersion() {
        send(GET_VERSION);
    }

    public void requestDeviceInfo() {
        send(GET_VERSION);
    }

    public void syncDeviceAddress() {
        send(GET_ADDRESS);
    }

    public void queryBattery() {
        send(GET_BATTERY_LEVEL);
    }

    public void queryBatteryLevel() {
        send(GET_BATTERY_LEVEL);
    }

    public void queryExtendedInfo() {
        send(GET_SEQCODE);
    }

    public void queryChargeState() {
        send(GET_BATTERY_CHARGE);
        send(GET_CHARGE_CONNECT);
    }

    public void queryCallState() {
        send(GET_CHARGE_CONNECT);
    }

    public void queryMode() {
        send(GET_LANGUAGE);
    }

    public void queryEqualizer() {
        send(GET_EQ);
    }

    public void refreshSound() {
        send(GET_EQ);
    }

    public void queryNoise() {
        send(GET_ANC);
    }

    public void refreshNoise() {
        send(GET_ANC);
    }

    public void querySoundFieldVirtual() {
        send(GET_3D);
    }

    public void querySoundFieldReal() {
        send(GET_3D);
    }

    public void querySoundFieldDepth() {
        send(GET_3D);
    }

    public void refreshField() {
        send(GET_3D);
    }

    public void queryMultipoint() {
        send(GET_MULTIPOINT);
    }

    public void requestStandbyStatus() {
        send(GET_MULTIPOINT);
    }

    public void queryAutoStandby() {
        send(GET_SHUTDOWN_TIME);
    }

    public void queryAutoTime() {
        send(GET_SHUTDOWN_TIME);
    }

    public void requestVoiceStatus() {
        send(GET_WBS);
    }

    public void requestHintStatus() {
        send(GET_TOUCH_TONE);
    }

    public void requestLightStatus() {
        send(GET_LED);
    }

    /**
     * Features of firmware after 1.06.
     */
    public void queryNewFeatures() {
        send(GET_BREATHING_LIGHT);
    }

    /**
     * The switches shown on the settings pages.
     */
    public void refreshState() {
        send(GET_WBS);
        send(GET_MULTIPOINT);
        send(GET_TOUCH_TONE);
        send(GET_LED);
    }

    /**
     * Battery, charging and the sound settings.
     */
    public void refreshHeadsetState() {
        send(GET_BATTERY_LEVEL);
        send(GET_BATTERY_CHARGE);
        send(GET_CHARGE_CONNECT);
        send(GET_EQ);
        send(GET_3D);
        send(GET_ANC);
    }

    /* ---------- settings ---------- */

    public void setLight(boolean on) {
        send(SET_LED, onOff(on));
    }

    public void setStandby(boolean on) {
        send(SET_MULTIPOINT, onOff(on));
    }

    public void setVoice(boolean on) {
        send(SET_WBS, onOff(on));
    }

    public void setHint(boolean on) {
        send(SET_TOUCH_TONE, onOff(on));
    }

    public void sendSoundMode(int level) {
        send(SET_EQ, level);
    }

    public void setEqMode(int level) {
        send(SET_EQ, level);
    }

    public void setEffect(int level) {
        send(SET_EQ, level);
    }

    public void sendFieldMode(int mode) {
        send(SET_3D, mode);
    }

    public void setEffectMode(int mode) {
        send(SET_3D, mode);
    }

    public void setEffectLevel(int mode) {
        send(SET_3D, mode);
    }

    public void sendNoiseMode(int mode) {
        send(SET_ANC, mode);
    }

    public void setSoundMode(int mode) {
        send(SET_ANC, mode);
    }

    public void setMode(int mode) {
        send(SET_ANC, mode);
    }

    /**
     * Restores the headset's default settings.
     */
    public void reset() {
        send(SET_RESET);
    }

    /* ---------- firmware update ---------- */

    /**
     * CRC of the firmware file, 0 when it cannot be read.
     */
    public long calculateCrc(File file) {
        try {
            return CrcUtil.fileCrc(file);
        } catch (IOException e) {
            Logger.error("BLUE---UPDATE:CRC", e);
            return 0;
        }
    }

    /**
     * Asks the headset to get ready for an update; it answers with a DFU request.
     */
    public void sendDfuStart() {
        send(Gaia.COMMAND_DFU_REQUEST);
    }

    public void startDfuTransfer(int size, int crc) {
        send(Gaia.COMMAND_DFU_BEGIN, size >> 24, size >> 16, size >> 8, size, crc >> 24, crc >> 16, crc >> 8, crc);
    }

    public void writeBlock(byte[] buffer, int length) {
        connection.sendBytes(buffer, length);
    }

    /**
     * Acknowledges a request of the headset (such as the update start request) with the status.
     */
    public void sendReply(GaiaPacket packet, Gaia.DfuListener status) {
        try {
            connection.upgrade(packet, status);
        } catch (IOException e) {
            Logger.error("BLUE---reply not sent", e);
        }
    }

    /**
     * Requests of the newer command protocol have no frame on this link.
     */
    public void sendRequest(Object method, Object params, int... retries) {
        Logger.info("BLUE---legacy link: request not sent " + method);
    }
}
