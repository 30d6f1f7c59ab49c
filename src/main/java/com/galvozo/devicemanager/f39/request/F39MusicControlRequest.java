/*
 * Creates code-33 music control requests only through the named factories, because the constructor
 * is private. Each request holds a control type, and getPayload turns it into bytes, adding a
 * volume direction only for volume control.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public final class F39MusicControlRequest extends Request {

    public static final byte CONTROL_TYPE_VOLUME = 0x01;
    public static final byte CONTROL_TYPE_PLAY = 0x2;
    public static final byte CONTROL_TYPE_PAUSE = 0x3;
    public static final byte CONTROL_TYPE_PREVIOUS = 0x4;
    public static final byte CONTROL_TYPE_NEXT = 0x5;
    private final byte controlType;
    private byte volume;

    private F39MusicControlRequest(byte controlType) {
        super((byte) 33);
        this.controlType = controlType;
    }


    public static  F39MusicControlRequest MusicControlVolumeRequest(boolean isAdd){
        F39MusicControlRequest request = new F39MusicControlRequest(CONTROL_TYPE_VOLUME);
        // Encodes the direction as 1 to raise and 0 otherwise.
        request.volume= (byte) (isAdd ? 1 : 0);
        return request;
    }

    public static F39MusicControlRequest MusicControlPlayRequest(){
        return new F39MusicControlRequest(CONTROL_TYPE_PLAY);
    }

    public  static F39MusicControlRequest MusicControlPauseRequest(){
        return new F39MusicControlRequest(CONTROL_TYPE_PAUSE);
    }

    public static F39MusicControlRequest MusicControlPreviousRequest(){
        return new F39MusicControlRequest(CONTROL_TYPE_PREVIOUS);
    }

    public static F39MusicControlRequest MusicControlNextRequest(){
        return new F39MusicControlRequest(CONTROL_TYPE_NEXT);
    }


    public byte getControlType() {
        return controlType;
    }

    @Override
    public byte[] getPayload() {
        // Volume requests yield three bytes: the type, a fixed 1, then the direction, so raising
        // gives {0x01, 1, 1}. Play, pause, previous and next yield just their type byte.
        if(controlType==CONTROL_TYPE_VOLUME){
            return new byte[]{controlType, 1,volume};
        }else {
            return new byte[]{controlType};
        }
    }

    /**
     * Stays 0 for every non-volume request, since only the volume factory sets it.
     */
    public byte getVolume() {
        return volume;
    }
}
