/*
 * Builds code-1 setting requests whose payload starts with the setting type and a sub-type byte,
 * followed by either two key parameters or one value byte.
 */
package com.galvozo.devicemanager.f39.request;

import com.galvozo.devicemanager.cmd.Request;

public class F39SetMafRequest extends Request {
    public static final byte SETTING_TYPE_KEY_LONG_PRESS = 0x7;
    private final byte settingType;
    byte[] keyParams;
    byte value;
    byte subType=0x1;


    public F39SetMafRequest(byte controlType) {
        super((byte) 1);
        this.settingType = controlType;
    }

    public static  F39SetMafRequest KeyLongPress(byte settingIndex,byte value){
        F39SetMafRequest request = new F39SetMafRequest(SETTING_TYPE_KEY_LONG_PRESS);
        request.keyParams = new byte[]{settingIndex,value};
        request.subType=0x2;
        return request;
    }

    @Override
    public byte[] getPayload() {
        // Only KeyLongPress fills keyParams, so a type-7 request made with the public constructor
        // throws NullPointerException here; KeyLongPress(3, 5) gives {7, 2, 3, 5}.
        if (settingType == SETTING_TYPE_KEY_LONG_PRESS) {
            byte[] bytes = new byte[4];
            bytes[0] = settingType;
            bytes[1] = subType;
            bytes[2] = keyParams[0];
            bytes[3] = keyParams[1];
            return bytes;
        } else {
            // Other types send {type, 1, value}, where value stays 0 unless code in this package
            // sets it.
            return new byte[]{settingType, subType, value};
        }
    }
}
