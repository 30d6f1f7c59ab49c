/*
 * Builds setting and sport-data commands: step and history reads, LED mode and color, the clock
 * and voice hints. Most methods let the inherited method run, then set the listener, command id
 * and buffer on this object and add it to the command queue. initOrder also pushes the current
 * time to the device.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandSportDataListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.error.SdkException;

import java.util.Date;
import java.util.Map;

public class FiilSettingCommand extends FiilCommandUtil {

    @Override
    public void getSportStep(CommandSportDataListener listener) {
        super.getSportStep(listener);
        this.mBaseCommandListener = listener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_ONE_WAY_STEP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().add(this);
    }

    @Override
    public void getHistoryData(CommandSportDataListener listener) {
        super.getHistoryData(listener);
        this.mBaseCommandListener = listener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_HISTORICAL_DATA");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().add(this);
    }

    @Override
    public void getLedMode(CommandIntegerListener listener) {
        super.getLedMode(listener);
        this.mBaseCommandListener = listener;
        commandId = getGaiaIntValue("FFCOMMAND_CONFIG_GET_FIIL_LED_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().add(this);
    }

    @Override
    public void setLedMode(int mode, CommandIntegerListener fiilCommandIntegerUtilIntegerBaseCommandListener) {
        super.setLedMode(mode, fiilCommandIntegerUtilIntegerBaseCommandListener);
        this.mBaseCommandListener = fiilCommandIntegerUtilIntegerBaseCommandListener;
        // The listener is stored before the check; a mode outside 0 to 2 throws SdkException, and
        // nothing is queued.
        if (mode < 0 || mode > 2) {
            throw new SdkException("命令参数不对，该耳机支持0~2");
        }
        commandId = getGaiaIntValue("FFCOMMAND_CONFIG_SWITCH_FIIL_LED_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, (byte) mode);
        getCommandQueue().add(this);
    }

    @Override
    protected void initOrder() {
        super.initOrder();
        // Runs after the inherited initOrder and sends the clock with a null listener.
        setTime(null);
    }


    @Override
    public void setTime(BaseCommandListener baseCommandListener) {
        super.setTime(baseCommandListener);
        byte[] payload = null;
        // Encodes the current time in UTC+8 as a day count since the epoch plus hour, minute and
        // second. Adding 8 hours can push the hour past 23, and that rolls over into the next day.
        Date date = new Date();
        long a = date.getTime();
        long day = 24 * 60 * 60 * 1000;
        long day1 = day;
        long b = a / day1;
        long c = Long.valueOf(b).intValue();
        // f is the milliseconds since UTC midnight plus 8 hours. At 20:30:15 UTC, f is 28:30:15,
        // so d = 28 wraps to 4 and c grows by 1; after that e = 30 and q = 15.
        long f = date.getTime() - (c * day1 - 8 * 60 * 60 * 1000);
        long d = f / (60 * 60 * 1000);
        if (d > 23) {
            d = d - 24;
            c = c + 1;
        }
        long ss = f - d * 60 * 60 * 1000;
        long e = ss / (60 * 1000);
        long q = (ss - e * 60 * 1000) / 1000;
        payload = new byte[5];
        // The day count is written as two big-endian bytes, high byte c / 256 then low byte c %
        // 256, followed by one byte each for hour, minute and second.
        payload[0] = (byte) (c / 256);
        payload[1] = (byte) (c % 256);
        payload[2] = (byte) d;
        payload[3] = (byte) e;
        payload[4] = (byte) q;
        this.mBaseCommandListener = baseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_TIME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, payload);
        getCommandQueue().add(this);
    }
    @Override
    public void getLedColor(CommandIntegerListener listener) {
        super.getLedColor(listener);
        this.mBaseCommandListener = listener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_LED_COLOR");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().add(this);
    }
    @Override
    public void setLedColor(int color, CommandIntegerListener fiilCommandIntegerUtilIntegerBaseCommandListener) {
        super.setLedColor(color, fiilCommandIntegerUtilIntegerBaseCommandListener);
        this.mBaseCommandListener = fiilCommandIntegerUtilIntegerBaseCommandListener;
        // A color outside 1 to 7 throws SdkException after the listener has been stored, and
        // nothing is queued.
        if (color < 1 || color > 7) {
            throw new SdkException("命令参数不对，该耳机支持1~7");
        }
        commandId = getGaiaIntValue("FFCOMMAND_SET_LED_COLOR");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, (byte) color);
        getCommandQueue().add(this);
    }

    @Override
    public void update(Map<String, String> map, CommandUpdateListener fiilCommandUpdateUtilBaseCommandListener) {
        // start is signalled before the inherited update runs.
        if (fiilCommandUpdateUtilBaseCommandListener != null) {
            fiilCommandUpdateUtilBaseCommandListener.start();
        }
        super.update(map, fiilCommandUpdateUtilBaseCommandListener);
    }

    @Override
    public void voideBroadCast(int notNetType) {
        // Unlike the other methods, this one assigns no listener before queueing.
        super.voideBroadCast(notNetType);
        byte[] payload = new byte[2];
        // The hint type goes out as two big-endian bytes: 258 gives 01 02.
        payload[0] = (byte) (notNetType >>> 8);
        payload[1] = (byte) notNetType;
        commandId = getGaiaIntValue("FFCOMMAND_PLAY_VOIDE_HINT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, payload);
        getCommandQueue().add(this);
    }
}
