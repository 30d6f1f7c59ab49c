/*
 * Builds a query payload naming which device information items to request. Each requireX or
 * requestX call appends its item byte and a 0 to the same instance and returns it, so calls chain
 * and payload order equals call order. defaultInfoRequest chains thirty-three items and
 * otaInfoRequest six, and getPayload returns the accumulated array. The constructor that takes one
 * byte instead builds a fixed four-byte payload.
 */
package com.galvozo.devicemanager.f39.request;

import android.util.Log;

import com.galvozo.devicemanager.cmd.Request;

import java.io.ByteArrayOutputStream;

public final class F39DeviceInfoRequest extends Request {
    /**
     * Starts empty so a chain can be built by appending; each requireInfo replaces it with a
     * longer copy.
     */
    private byte[] payload = new byte[0];

    public F39DeviceInfoRequest() {
        super((byte) 39);
    }

    public static F39DeviceInfoRequest defaultInfoRequest() {
        Log.e("TAG", "defaultInfoRequest:--->>>> " );
        // Thirty-three items at two bytes each give a 66-byte payload that begins 132, 0, 2, 0,
        // 135, 0, with each item in the order called here.
        return new F39DeviceInfoRequest()
                .requirePID()
                .requireFirmwareVersion()
                .requireHalfInEarMode()
                .requireDevicePower()
                .requireEqSettings()
                .requireKeySettings()
                .requirePlayState()
                .requireWorkMode()
                .requireOnlineSleep()
                .requireLDAC()
                .requireLDACState()
                .requireMAF()
                .requireReaction()
                .requireInEarStatus()
                .requireIsTws()
                .requireTwsConnected()
                .requireLedSwitch()
                .requireFwChecksum()
                .requireAncGain()
                .requireTransparencyGain()
                .requireAncGainNum()
                .requireTransparencyGainNum()
                .requireAllEqSettings()
                .requireMainSide()
                .requireProductColor()
                .requireSoundEffect3d()
                .requireDeviceCapabilities()
                .requestTone()
                .requestPromptTone()
                .requestMultiConnect()
                .requestMultiPair()
                .requestNightRunning()
                .requestMAFKeyLongPress();
    }

    public static F39DeviceInfoRequest otaInfoRequest() {
        Log.e("TAG", "defaultInfoRequest:--->>>> " );
        // Six items give a 12-byte payload: 132, 0, 2, 0, 1, 0, 13, 0, 14, 0, 16, 0.
        return new F39DeviceInfoRequest()
                .requirePID()
                .requireFirmwareVersion()
                .requireDevicePower()
                .requireIsTws()
                .requireTwsConnected()
                .requireFwChecksum();
    }

    @Override
    public byte[] getPayload() {
        return this.payload;
    }

    public F39DeviceInfoRequest requestMAFKeyLongPress() {
        // Values above 127 become negative bytes, e.g. (byte) 134 is -122, but the stream writes
        // only the low 8 bits, 0x86, so the value sent is still 134.
        return this.requireInfo((byte) 134);
    }

    public F39DeviceInfoRequest requestMultiConnect() {
        return this.requireInfo((byte) 128);
    }

    public F39DeviceInfoRequest requestMultiPair() {
        return this.requireInfo((byte) 131);
    }

    public F39DeviceInfoRequest requestNightRunning() {
        return this.requireInfo((byte) 133);
    }

    public F39DeviceInfoRequest requestPromptTone() {
        return this.requireInfo((byte) 130);
    }

    public F39DeviceInfoRequest requestTone() {
        return this.requireInfo((byte) 129);
    }

    public F39DeviceInfoRequest requireAllEqSettings() {
        return this.requireInfo((byte) 21);
    }

    public F39DeviceInfoRequest requireAncGain() {
        return this.requireInfo((byte) 17);
    }

    public F39DeviceInfoRequest requireAncGainNum() {
        return this.requireInfo((byte) 19);
    }

    public F39DeviceInfoRequest requireAutoAnswer() {
        return this.requireInfo((byte) 11);
    }

    public F39DeviceInfoRequest requireBluetoothName() {
        return this.requireInfo((byte) 3);
    }

    public F39DeviceInfoRequest requireDeviceCapabilities() {
        // (byte) 254 is -2 in Java and reaches the payload as 0xFE.
        return this.requireInfo((byte) 254);
    }

    public F39DeviceInfoRequest requireDevicePower() {
        return this.requireInfo((byte) 1);
    }

    public F39DeviceInfoRequest requireDeviceVolume() {
        return this.requireInfo((byte) 6);
    }

    public F39DeviceInfoRequest requireEqSettings() {
        return this.requireInfo((byte) 4);
    }

    public F39DeviceInfoRequest requireFirmwareVersion() {
        return this.requireInfo((byte) 2);
    }

    public F39DeviceInfoRequest requireFwChecksum() {
        return this.requireInfo((byte) 16);
    }

    public F39DeviceInfoRequest requireHalfInEarMode() {
        return this.requireInfo((byte) 135);
    }

    public F39DeviceInfoRequest requireInEarStatus() {
        return this.requireInfo((byte) 9);
    }

    /**
     * Copies the whole current payload, then adds info and a 0, so each call grows the array by
     * two bytes and copies everything before it. For example, an empty payload becomes {info, 0}
     * and a two-byte one becomes four bytes. The same item added twice is not detected and appears
     * twice.
     */
    public F39DeviceInfoRequest requireInfo(byte info) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(this.payload, 0, this.payload.length);
        byteArrayOutputStream.write(info);
        byteArrayOutputStream.write(0);
        this.payload = byteArrayOutputStream.toByteArray();
        return this;
    }

    public F39DeviceInfoRequest requireIsTws() {
        return this.requireInfo((byte) 13);
    }

    public F39DeviceInfoRequest requireKeySettings() {
        return this.requireInfo((byte) 5);
    }

    public F39DeviceInfoRequest requireLDAC() {
        return this.requireInfo((byte) 143);
    }

    public F39DeviceInfoRequest requireLDACState() {
        return this.requireInfo((byte) 142);
    }

    public F39DeviceInfoRequest requireLanguageSetting() {
        return this.requireInfo((byte) 10);
    }

    public F39DeviceInfoRequest requireLedSwitch() {
        return this.requireInfo((byte) 15);
    }

    public F39DeviceInfoRequest requireMAF() {
        return this.requireInfo((byte) 12);
    }

    public F39DeviceInfoRequest requireMainSide() {
        return this.requireInfo((byte) 22);
    }

    public F39DeviceInfoRequest requireMaxPacketSize() {
        return this.requireInfo((byte) 255);
    }

    public F39DeviceInfoRequest requireOnlineSleep() {
        return this.requireInfo((byte) 137);
    }

    public F39DeviceInfoRequest requirePID() {
        return this.requireInfo((byte) 132);
    }

    public F39DeviceInfoRequest requirePlayState() {
        return this.requireInfo((byte) 7);
    }

    public F39DeviceInfoRequest requireProductColor() {
        return this.requireInfo((byte) 23);
    }

    public F39DeviceInfoRequest requireReaction() {
        return this.requireInfo((byte) 136);
    }

    public F39DeviceInfoRequest requireSoundEffect3d() {
        return this.requireInfo((byte) 24);
    }

    public F39DeviceInfoRequest requireTransparencyGain() {
        return this.requireInfo((byte) 18);
    }

    public F39DeviceInfoRequest requireTransparencyGainNum() {
        return this.requireInfo((byte) 20);
    }

    public F39DeviceInfoRequest requireTwsConnected() {
        return this.requireInfo((byte) 14);
    }

    public F39DeviceInfoRequest requireWorkMode() {
        return this.requireInfo((byte) 8);
    }

    /**
     * Field initializers run before this body, so payload is still the empty array and the copy
     * adds nothing; the result is exactly info, 2, 2, 52. Chaining requireInfo afterwards appends
     * pairs after these four bytes.
     */
    public F39DeviceInfoRequest(byte info) {
        super((byte) 39);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(this.payload, 0, this.payload.length);
        byteArrayOutputStream.write(info);
        byteArrayOutputStream.write(2);
        byteArrayOutputStream.write(2);
        byteArrayOutputStream.write(52);
        this.payload = byteArrayOutputStream.toByteArray();
    }
}
