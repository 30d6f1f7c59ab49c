/*
 * Builds vendor-specific command packets for one headset family and adds them to the shared
 * command queue. Most methods take a command id by name from getGaiaIntValue and wrap an optional
 * payload with getSendBuffer under the VENDOR_FF value. They then store the caller's listener on
 * this instance, overwrite its commandId and buffer, and enqueue this same object. getVersion and
 * setActivityMode enqueue a fresh instance instead, and update and getOffLineSportData hand work
 * to a writer or reader object. Multi-byte payload values are written high byte first. On
 * start-up, initOrder queues a clock sync and then asks the manager for the firmware version.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.commandinterface.CommandVersionListener;
import com.zaldevio.sdk.error.SdkException;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.Calendar;
import java.util.Map;

public class FiilFfCommand extends FiilCommandUtil {

    /**
     * Creates a command that is ready to send: the id and packet are set directly, so the caller
     * can add it to the queue with no further setup, as getVersion does.
     */
    public FiilFfCommand(int commandId, byte[] buffer, BaseCommandListener baseCommandListener) {
        this.commandId = commandId;
        this.buffer = buffer;
        setBaseCommandListener(baseCommandListener);
    }

    /**
     * No-argument form used by setActivityMode to get a blank command whose id, buffer and
     * listener the caller then fills in.
     */
    public FiilFfCommand() {
        super();
    }

    @Override
    public void getVersion(CommandVersionListener versionListener) {
        super.getVersion(versionListener);
        // These locals shadow the fields, and a new instance is queued, so this object's own
        // commandId and buffer stay untouched by a version request.
        int commandId = getGaiaIntValue("FFCOMMAND_FIRMWARE_VERSION");
        byte[] buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        FiilFfCommand fiilFfCommand = new FiilFfCommand(commandId, buffer, getBaseCommandListener());
        getCommandQueue().add(fiilFfCommand);
    }

    /**
     * Both version strings are compared part by part between the dots, as FiilDeviceCommand does.
     * Text that is no version reports error 3 before start() is called.
     */
    @Override
    public void update(Map<String, String> updateStartValues,
                       CommandUpdateListener updateListener) {
        // If the UPDATA_stVersion entry is missing or the device ST version is unknown, control
        // falls to the else branch, which reports error 3 without calling start().
        String uiVersion = updateStartValues.get("UPDATA_stVersion");
        if (uiVersion != null && FiilManager.getInstance().getDeviceInfo().getSTVersion() != null) {
            int versionCompare;
            try {
                versionCompare = compareVersions(uiVersion, FiilManager.getInstance().getDeviceInfo().getSTVersion());
            } catch (NumberFormatException e) {
                if (updateListener != null)
                    updateListener.onError(3);
                return;
            }
            if (updateListener != null) {
                updateListener.start();
            }
            // start() has already been called at this point. A positive compareVersions result
            // routes the update through a FiilCommandWriter opened with sync mode 7; zero or
            // negative goes to the inherited update.
            if (versionCompare > 0) {
                FiilCommandWriter fiilCommandWriter = new FiilCommandWriter(updateStartValues);
                fiilCommandWriter.setBaseCommandListener(updateListener);
                fiilCommandWriter.openSyncMode(7);
            } else {
                super.update(updateStartValues, updateListener);
            }
        } else {
            if (updateListener != null)
                updateListener.onError(3);
        }
    }

    @Override
    public void getOffLineSportData(CommandMapListener commandSportDataListener) {
        super.getOffLineSportData(commandSportDataListener);
        // Nothing is queued on this instance here; the request goes to a new FiilCommandReader
        // opened with mode 4, which is given the caller's listener.
        FiilCommandReader fiilCommandReader = new FiilCommandReader();
        fiilCommandReader.setBaseCommandListener(commandSportDataListener);
        fiilCommandReader.open(4);
    }

    @Override
    public void deleteFile(int index, BaseCommandListener baseCommandListener) {
        super.deleteFile(index, baseCommandListener);
        this.mBaseCommandListener = baseCommandListener;
        // tag keeps the requested index, and timeOut is set to 10000 on this instance before it is
        // queued.
        tag = index;
        byte play1 = (byte) 0x03;
        byte play2 = (byte) (index >>> 8);
        byte play3 = (byte) index;
        // The payload is a fixed 0x03 followed by the index as 16 bits, high byte first; for
        // example, index 300 (0x012C) gives 03 01 2C, and any bits above 16 are dropped.
        byte[] temp = new byte[]{play1, play2, play3};
        timeOut = 10000;
        commandId = getGaiaIntValue("FFCOMMAND_DELETE_FILE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void getActivityData(CommandMapListener mapListener, byte... data) {
        super.getActivityData(mapListener, data);
        // A null or empty vararg is replaced by the single byte 0xff, so this packet always
        // carries at least one payload byte.
        if (data == null || data.length == 0) {
            data = new byte[]{(byte) 0xff};
        }
        this.mBaseCommandListener = mapListener;
        commandId = getGaiaIntValue("FFCOMMAND_ACTIVITY_DATA");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, data);
        getCommandQueue().add(this);
    }

    @Override
    public void play(int index, CommandIntegerListener commandIntegerListener) {
        super.play(index, commandIntegerListener);
        this.mBaseCommandListener = commandIntegerListener;
        // The first byte is the device's current playlist value cut to its low 8 bits, followed by
        // index as two bytes; for example, index 5 gives xx 00 05.
        byte play1 = (byte) FiilManager.getInstance().getDeviceInfo().getPlaylist();
        byte play2 = (byte) (index >>> 8);
        byte play3 = (byte) index;
        byte[] temp = new byte[]{play1, play2, play3};
        commandId = getGaiaIntValue("FFCOMMAND_PALY");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setCalibrationWalk(int value, BaseCommandListener baseCommandListener) {
        super.setCalibrationWalk(value, baseCommandListener);
        this.mBaseCommandListener = baseCommandListener;
        byte infoType = (byte) 0x21;
        byte valueHigh = (byte) (value >>> 8);
        byte valueLow = (byte) value;
        // Layout is type byte, high byte, low byte, so only the low 16 bits of value are sent; for
        // example, 1000 (0x03E8) gives 21 03 E8.
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setCalibrationRun(int value, BaseCommandListener baseCommandListener) {
        super.setCalibrationRun(value, baseCommandListener);
        this.mBaseCommandListener = baseCommandListener;
        // Same layout as setCalibrationWalk; only the type byte 0x23 differs.
        byte infoType = (byte) 0x23;
        byte valueHigh = (byte) (value >>> 8);
        byte valueLow = (byte) value;
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setDefaultWalk(BaseCommandListener baseCommandListener) {
        super.setDefaultWalk(baseCommandListener);
        this.mBaseCommandListener = baseCommandListener;
        // Uses the same SET_USERINFO layout and type byte 0x21 as setCalibrationWalk, but with
        // fixed value bytes in place of a caller value.
        byte infoType = (byte) 0x21;
        byte valueHigh = (byte) 0x20;
        byte valueLow = (byte) 0x2000;
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setDefaultRun(BaseCommandListener baseCommandListener) {
        super.setDefaultRun(baseCommandListener);
        this.mBaseCommandListener = baseCommandListener;
        // Run counterpart of setDefaultWalk: type byte 0x23 with the same fixed value bytes.
        byte infoType = (byte) 0x23;
        byte valueHigh = (byte) 0x20;
        byte valueLow = (byte) 0x2000;
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setWeight(int weight) {
        super.setWeight(weight);
        // Weight is scaled by 10 before encoding; for example, 65 becomes 650 (0x028A), giving 12
        // 02 8A. No listener is assigned here, so this instance keeps whatever listener it already
        // holds.
        int iWeight = weight * 10;
        byte infoType = (byte) 0x12;
        byte valueHigh = (byte) (iWeight >>> 8);
        byte valueLow = (byte) iWeight;
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        // Height is sent unscaled after type byte 0x13; for example, 175 gives 13 00 AF.
        byte[] temp = new byte[3];
        temp[0] = (byte) 0x13;
        temp[1] = (byte) (height >>> 8);
        temp[2] = (byte) height;
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setSex(int sex) {
        super.setSex(sex);
        byte infoType = (byte) 0x11;
        // Type byte 0x11 is followed by sex as 16 bits; for example, 1 gives 11 00 01.
        byte valueHigh = (byte) (sex >>> 8);
        byte valueLow = (byte) sex;
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setAge(int age) {
        super.setAge(age);
        byte infoType = (byte) 0x10;
        // Age is multiplied by 12 before encoding; for example, 30 becomes 360 (0x0168), giving 10
        // 01 68.
        int iAge = age * 12;
        byte valueHigh = (byte) (iAge >>> 8);
        byte valueLow = (byte) iAge;
        byte[] temp = new byte[]{infoType, valueHigh, valueLow};
        commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    public void setLedColor(int value, CommandIntegerListener commandIntegerListener) {
        super.setLedColor(value, commandIntegerListener);
        this.mBaseCommandListener = commandIntegerListener;
        // The listener is stored before the range check, so a value outside 1..7 throws
        // SdkException with that listener already set and nothing queued.
        if (value < 1 || value > 7)
            throw new SdkException("命令参数不对，该耳机支持1~7");

        byte sub = (byte) value;
        commandId = getGaiaIntValue("FFCOMMAND_SET_LED_COLOR");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, sub);
        getCommandQueue().add(this);
    }

    @Override
    public void setLedMode(int mode, CommandIntegerListener commandIntegerListener) {
        super.setLedMode(mode, commandIntegerListener);
        this.mBaseCommandListener = commandIntegerListener;
        // Only modes 0..4 pass; any other value throws SdkException before a packet is built.
        if (mode < 0 || mode > 4)
            throw new SdkException("命令参数不对，该耳机支持0~4");

        byte sub = (byte) mode;
        commandId = getGaiaIntValue("FFCOMMAND_CONFIG_SWITCH_FIIL_LED_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, sub);
        getCommandQueue().add(this);
    }

    @Override
    public void getLedMode(CommandIntegerListener commandIntegerListener) {
        super.getLedMode(commandIntegerListener);
        this.mBaseCommandListener = commandIntegerListener;
        // This is a query, so getSendBuffer gets no payload bytes after the id; getLedColor below
        // follows the same pattern.
        commandId = getGaiaIntValue("FFCOMMAND_CONFIG_GET_FIIL_LED_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().add(this);
    }

    @Override
    public void getLedColor(CommandIntegerListener commandIntegerListener) {
        super.getLedColor(commandIntegerListener);
        this.mBaseCommandListener = commandIntegerListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_LED_COLOR");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().add(this);
    }

    @Override
    public void setActivityMode(int sportMode, CommandIntegerListener commandIntegerListener) {
        byte temp = 1;
        // 将运动模式映射为耳机端的模式编号
        switch (sportMode) {
            // Both 0 and 1 map to 1, and 2..4 map to 3..5; any other value falls back to 1. For
            // example, sportMode 3 sends 4.
            case 0:
            case 1:
                temp = 1;
                break;
            case 2:
                temp = 3;
                break;
            case 3:
                temp = 4;
                break;
            case 4:
                temp = 5;
                break;
            default:
                temp = 1;
                break;
        }
        byte infoType = (byte) 0x20;
        // temp is at most 5 here, so the high byte is always 0 and the payload is 20 00 followed
        // by the mapped mode.
        byte valueHigh = (byte) (temp >>> 8);
        byte valueLow = temp;

        byte[] temp1 = new byte[]{infoType, valueHigh, valueLow};
        // A fresh command object carries this request, so this instance's commandId and buffer are
        // left as they were. Unlike the other setters, the inherited setActivityMode runs only
        // after the packet is queued.
        FiilCommandBase fiilCommandBase = new FiilFfCommand();
        fiilCommandBase.commandId = getGaiaIntValue("FFCOMMAND_SET_USERINFO");
        fiilCommandBase.buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), fiilCommandBase.commandId, true, temp1);
        fiilCommandBase.setBaseCommandListener(commandIntegerListener);
        getCommandQueue().add(fiilCommandBase);
        super.setActivityMode(sportMode, commandIntegerListener);
    }

    @Override
    public void setTime(BaseCommandListener tempListener) {
        super.setTime(tempListener);
        Calendar calendar = Calendar.getInstance();
        byte[] temp = new byte[6];
        // Calendar uses the default time zone. The year is sent as an offset from 1970, and MONTH,
        // which Calendar counts from 0, is shifted to 1..12.
        temp[0] = (byte) (calendar.get(Calendar.YEAR) - 1970);
        temp[1] = (byte) (calendar.get(Calendar.MONTH) + 1);
        temp[2] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
        temp[3] = (byte) (calendar.get(Calendar.HOUR_OF_DAY));
        temp[4] = (byte) (calendar.get(Calendar.MINUTE));
        temp[5] = (byte) (calendar.get(Calendar.SECOND));

        commandId = getGaiaIntValue("FFCOMMAND_SET_TIME2");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, temp);
        getCommandQueue().add(this);
    }

    @Override
    protected void initOrder() {
        super.initOrder();
        // Order matters here: setTime queues the clock packet before the manager's getVersion
        // runs, and both get null listeners.
        setTime(null);
        FiilManager.getInstance().getVersion(null);
    }
}
