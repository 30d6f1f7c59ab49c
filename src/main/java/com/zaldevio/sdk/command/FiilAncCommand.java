/*
 * Queues ANC read and write requests for the device. Each method reuses this object: it sets the
 * listener, commandId and buffer, then adds the object to the shared command queue. The update
 * override only signals start to the listener, when there is one, before handing off to the
 * inherited update.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;

import java.util.Map;

public class FiilAncCommand extends FiilCommandUtil {

    @Override
    public void getAnc(CommandIntegerListener integerBaseCommandListener) {
        this.mBaseCommandListener = integerBaseCommandListener;
        commandId =getGaiaIntValue("FFCOMMAND_GET_ANC");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().add(this);
    }

    @Override
    public void setAnc(int ancState, CommandIntegerListener integerBaseCommandListener) {
        this.mBaseCommandListener = integerBaseCommandListener;
        commandId =getGaiaIntValue("FFCOMMAND_SET_ANC");
        // The ANC state is cast to one byte, so only its low eight bits reach the device.
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, (byte) ancState);
        getCommandQueue().add(this);
    }

    @Override
    //主要为设备升级
    public void update(Map<String, String> map, CommandUpdateListener fiilCommandUpdateUtilBaseCommandListener) {
        if (fiilCommandUpdateUtilBaseCommandListener != null) {
            fiilCommandUpdateUtilBaseCommandListener.start();
        }
        super.update(map, fiilCommandUpdateUtilBaseCommandListener);
    }


}
