/*
 * Queues sport-related vendor commands by reusing this instance. Each method sets a named command
 * id and a VENDOR_FF packet (plus the listener where one is given) and then enqueues itself.
 * update calls start() on a non-null listener before delegating to the inherited update. At
 * start-up, initOrder runs the inherited steps and then queues a clock sync.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandSportDataListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;

import java.util.Date;
import java.util.Map;

public class FiilSportDataCommand extends FiilCommandUtil {

    @Override
    public void update(Map<String, String> updateStartValues,
                       CommandUpdateListener updateListener) {
        if (updateListener != null) {
            updateListener.start();
        }
        super.update(updateStartValues, updateListener);
    }

    @Override
    public void getSportStep(CommandSportDataListener commandSportDataListener) {
        super.getSportStep(commandSportDataListener);
        this.mBaseCommandListener = commandSportDataListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_ONE_WAY_STEP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().add(this);
    }

    @Override
    public void voideBroadCast(int index) {
        super.voideBroadCast(index);
        byte[] temp = new byte[2];
        // index goes out as two bytes, high byte first; for example, 258 gives 01 02. No listener
        // is assigned for this command.
        temp[0] = (byte) (index >>> 8);
        temp[1] = (byte) index;
        commandId = getGaiaIntValue("FFCOMMAND_PLAY_VOIDE_HINT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void getHistoryData(CommandSportDataListener commandSportDataListener) {
        super.getHistoryData(commandSportDataListener);
        this.mBaseCommandListener = commandSportDataListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_HISTORICAL_DATA");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().add(this);
    }

    @Override
    public void setTime(BaseCommandListener tempListener) {
        super.setTime(tempListener);
        Date nowDate = new Date();
        //计算当天0点整
        long theDayStartTimeStamp = Long.valueOf(nowDate.getTime() / (24 * 60 * 60 * 1000)).intValue();
        //计算当前时刻距离当天0点已经多加了多少秒
        long nowIntTimeStamp = ((nowDate.getTime() - (theDayStartTimeStamp * (24L * 60 * 60 * 1000) - 1000L * 60 * 60 * 8)) / 1000);
        //计算小时和分钟
        long h = nowIntTimeStamp / 3600;
        //东八区时间已跨过零点，进位到下一天
        if (h > 23) {
            // The eight-hour shift is a fixed offset, not taken from the system zone. Worked case:
            // at 20:00 UTC the shift gives 28*3600 seconds and h = 28, so h becomes 4, the day
            // count moves on by one, and the seconds drop to 4*3600.
            h -= 24;
            theDayStartTimeStamp += 1;
            nowIntTimeStamp -= 24 * 3600;
        }
        // m and s are what remains after whole hours; for example, 45296 seconds gives h 12, m 34,
        // s 56.
        long m = ((nowIntTimeStamp - h * 3600) / 60);
        long s = nowIntTimeStamp - h * 3600 - m * 60;

        byte[] temp = new byte[5];
        // The day count since the epoch is split into two bytes, high byte first; for example,
        // 19000 gives 74 and 56.
        temp[0] = (byte) (theDayStartTimeStamp / 0x100);
        temp[1] = (byte) (theDayStartTimeStamp % 0x100);
        temp[2] = (byte) h;
        temp[3] = (byte) m;
        temp[4] = (byte) s;

        this.mBaseCommandListener = tempListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_TIME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    protected void initOrder() {
        // The clock sync is queued with no listener, and only after the inherited initOrder work
        // has run.
        super.initOrder();
        setTime(null);
    }
}
