/*
 * Queues LDAC-related vendor commands. Each method stores the caller's listener on this instance,
 * sets a named command id and a packet built by getSendBuffer under VENDOR_FF, then enqueues this
 * object.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;

import java.util.Map;

public class FiilLdacCommand extends FiilCommandUtil {

    @Override
    public void update(Map<String, String> updateStartValues,
                       CommandUpdateListener updateListener) {
        if (updateListener != null)
            updateListener.start();
        super.update(updateStartValues, updateListener);
    }

    @Override
    public void getLDACBuyType(boolean canSwitch, CommandIntegerRentListener commandIntegerListener) {
        this.mBaseCommandListener = commandIntegerListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetLDACBuyType");
        // canSwitch is inverted in the packet: true sends 0 and false sends 1.
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, canSwitch ? (byte) 0 : (byte) 1);
        getCommandQueue().add(this);
    }

    @Override
    public void getLDACSwitchType(CommandIntegerListener commandIntegerListener) {
        this.mBaseCommandListener = commandIntegerListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetLDACSwitchType");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().add(this);
    }

    @Override
    public void setLDACSwitchType(Boolean istrue, CommandBooleanListener commandBooleanListener) {
        this.mBaseCommandListener = commandBooleanListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetLDACSwitchType");
        // The Boolean is unboxed, so a null value throws NullPointerException; true sends 1 and
        // false sends 0.
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, (byte) (istrue ? 1 : 0));
        getCommandQueue().add(this);
    }

    @Override
    public void setUnlockLDAC(byte[] buySN, CommandBooleanListener commandBooleanListener) {
        this.mBaseCommandListener = commandBooleanListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetUnlockLADC");
        // The serial bytes are passed as the payload exactly as given, with no length check here.
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, buySN);
        getCommandQueue().add(this);
    }

    /**
     * This body is empty and skips super, so neither this class nor the inherited initOrder queues
     * anything at start-up.
     */
    @Override
    protected void initOrder() {

    }
}
