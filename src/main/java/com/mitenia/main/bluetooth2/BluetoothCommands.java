/*
 * Builds command packets for a connected Bluetooth device and hands them to a shared queue, with
 * one public method per device operation. Every operation runs in the same order: it returns
 * silently if the callback is null or BluetoothConnector.connected is false. Otherwise it creates
 * a new CommandPacket, sets a classify id, usually a command id and sometimes a payload buffer,
 * attaches the callback and passes the packet to CommandManager.getInstance().addCommand. Read
 * operations share classify id 39 and send no payload, while settings use their own classify ids
 * or classify id 1 with a distinct command id. The class is reached only through its eagerly
 * created singleton, and cancel and onDetach forward to the connector and the command queue.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.command.model.CommandPacket;

/**
 * Although the class extends CommandPacket, no method here reads or writes its own inherited
 * packet fields. Each call builds a separate CommandPacket, so no packet state is carried over
 * from one request to the next.
 */
public class BluetoothCommands extends CommandPacket {
    private static final String TAG = "";

    /**
     * Created when the class is initialised, so getInstance never returns null and needs no
     * locking.
     */
    private static final BluetoothCommands instance = new BluetoothCommands();

    /**
     * Private so the only instance is the one held in the static field.
     */
    private BluetoothCommands() {

    }

    /**
     * Returns the same instance to every caller. The class declares no fields besides the two
     * static ones, so calls from different places do not interfere through this object.
     */
    public static BluetoothCommands getInstance() {
        return instance;
    }

    /**
     * Delegates to the connector singleton and does not touch packets already queued by this
     * class; onDetach handles those separately.
     */
    public void cancel() {
        BluetoothConnector.getInstance().cancel();
    }

    /**
     * Clears the command queue through the shared CommandManager, so packets passed to addCommand
     * by any method here are dropped if they have not yet run. The connection itself is left to
     * cancel.
     */
    public void onDetach() {
        CommandManager.getInstance().removeAllCommand();
    }

    /**
     * 断开链接
     */
    public void setDisconnectBluetooth(byte[] buff,final ReadCallback infoListener) {
        // A null callback makes the method log and return without queueing anything, so the
        // request is skipped without an error. The same check opens every method below.
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        // Reads the static connected flag at call time. If it is false, nothing is queued and the
        // callback is never invoked, so callers that wait on the callback must check the
        // connection first.
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        byte[] buff2 = null;
        int p = 0;
        // The payload is the caller's bytes shifted right by one behind a leading selector byte.
        // For buff {0x11, 0x22} the result is {0x04, 0x11, 0x22}, and an empty buff yields just
        // {0x04}. A null buff throws NullPointerException here because the guards above only check
        // the callback and the connection.
        buff2 = new byte[buff.length + 1];
        buff2[p++] = 0X04;
        for (int i = 0; i < buff.length; i++) {
            buff2[p++] = buff[i];
        }

        CommandPacket packet = new CommandPacket();
        // Classify id 1 with command id 6 is shared with setConnectBluetooth, setDeleteBluetooth
        // and setPair, so only the first payload byte (0x04 here) tells these requests apart.
        packet.setCommandClassifyId(1);
        packet.setCommandId(6);
        packet.setBuffer(buff2);
        packet.setInfoListener(infoListener);
        // The packet is queued rather than sent directly, and the callback attached above is how
        // the result comes back.
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 自定义链接
     */
    public void setConnectBluetooth(byte[] buff,final ReadCallback infoListener) {
        // Same null-callback and connection guards as setDisconnectBluetooth, with the same silent
        // return.
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        byte[] buff2 = null;
        int p = 0;
        // Built exactly like the disconnect payload but with 0x05 in front, so for buff {0x11} the
        // packet carries {0x05, 0x11}.
        buff2 = new byte[buff.length + 1];
        buff2[p++] = 0X05;
        for (int i = 0; i < buff.length; i++) {
            buff2[p++] = buff[i];
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        packet.setCommandId(6);
        packet.setBuffer(buff2);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 删除链接
     */
    public void setDeleteBluetooth(byte[] buff,final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        byte[] buff2 = null;
        int p = 0;
        buff2 = new byte[buff.length + 1];
        // Selector byte 0x06 separates this request from the 0x04 and 0x05 variants that use the
        // same classify and command ids. As in those methods, a null buff throws at buff.length.
        buff2[p++] = 0X06;
        for (int i = 0; i < buff.length; i++) {
            buff2[p++] = buff[i];
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        packet.setCommandId(6);
        packet.setBuffer(buff2);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }
    /**
     * 获取配对列表
     * */
    public void getBluetoothPairList(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        // Read requests like this one set classify id 39 and a command id but no buffer, so the
        // payload is whatever CommandPacket holds by default.
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Negative command ids such as this one are passed to setCommandId as they stand. How they
        // are encoded for sending is decided by CommandPacket, not here.
        packet.setCommandId(-120);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);

    }

    /**
     * 获得 PID
     */
    public void getPID(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // The literal 132 does not fit in a byte, so setCommandId must accept a wider integer
        // type. This also lets setKey pass a byte through by widening.
        packet.setCommandId(132);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获得蓝牙电量
     */
    public void getElectricity(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Each read method here differs from its neighbours only in this command id under classify
        // id 39, so a new read follows the same shape with its own id.
        packet.setCommandId(1);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取硬件版本号
     */
    public void getVersion(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Command id 2 under classify 39 matches the id that setMusicStatus uses under classify
        // 33, so a command id means something only together with its classify id.
        packet.setCommandId(2);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取 EQ 均衡器
     */
    public void getEQStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(4);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取 佩戴状态
     */
    public void getWear(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Reading uses classify 39 with command 9, while setWear writes with classify 38 and no
        // command id. The read and write for a setting are therefore built differently, and each
        // must be changed on its own.
        packet.setCommandId(9);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取 是否开启音乐
     */
    public void getMusicStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(7);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取触控按键设置
     */
    public void getKey(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(5);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 读取低延时模式
     */
    public void getLowDelayStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Read id 8 under classify 39. setLowDelay writes with classify 37 and no command id, so
        // the two are not symmetric either.
        packet.setCommandId(8);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取语言设置
     */
    public void getLanguage(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Read id 10 is the same number setHelpSlep uses as a command id, but under classify 1
        // instead of 39.
        packet.setCommandId(10);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取 MAF
     */
    public void getMAF(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(12);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取畅聊状态
     */
    public void getChangLanStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // This and the following reads use negative command ids, which setCommandId receives
        // unchanged like the positive ones.
        packet.setCommandId(-128);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取帮助睡眠 状态
     */
    public void getHelpSlepStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(-111);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 获得Ideal EQ 状态
     */
    public void getEQAdaptive(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(-119);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取 noise adaptive
     */
    public void getNoiseAdaptive(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Read ids -117, -118 and -119 are adjacent values, so a typo in any one of them silently
        // selects a neighbouring read rather than failing.
        packet.setCommandId(-117);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获得 Ear adaptive 自适应 开关状态
     */
    public void getEarAdaptive(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(-118);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * ldac 状态
     */
    public void getLdacSwitchStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(-113);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 读取 tone 状态
     */
    public void getToneStatus(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }

        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Same shape as every other read: classify 39, no buffer, with only the id -126
        // distinguishing it.
        packet.setCommandId(-126);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);

    }

    /**
     * 解锁
     */
    public void setUnlock(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Uses classify 39 like the reads, but with command id -1 and a fixed two-byte payload
        // {0x02, 0x34} that the caller cannot change.
        packet.setCommandId(-1);
        packet.setBuffer(new byte[]{0x02, 0x34});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 复位
     */
    public void setReset(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        // No command id is set, so the packet carries CommandPacket's default for that field
        // alongside classify id 36 and no buffer.
        packet.setCommandClassifyId(36);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置EQ均衡器
     */
    public void setEQ(byte[] value,final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {

            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(32);
        // The caller's array becomes the payload unchanged, with no selector byte and no length
        // check, so its layout is entirely up to the caller.
        packet.setBuffer(value);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 设置 佩戴检测
     *
     * @param value true 开启佩戴检测  false 取消佩戴检测
     */
    public void setWear(Boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(38);
        // value is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
        // here rather than being logged and skipped. true becomes {1} and false {0}.
        packet.setBuffer(new byte[]{(byte) (value ? 1 : 0)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 播放上一首音乐
     */
    public void setPreviousMusic(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        // Classify id 33 is shared by previous (4), next (5), play/pause (2 or 3) and both volume
        // methods (1), so these command ids must stay distinct.
        packet.setCommandId(4);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 播放下一首音乐
     */
    public void setNextMusic(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        packet.setCommandId(5);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 播放，暂停音乐
     *
     * @param value true 播放  false 暂停
     */
    public void setMusicStatus(boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        // The flag picks the command id rather than a payload byte: true gives 2 and false gives
        // 3, and no buffer is sent.
        if (value) {
            packet.setCommandId(2);
        } else {
            packet.setCommandId(3);
        }
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 增大音量
     */
    public void setAddVolume(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        // Volume up and down share command id 1 and differ only in the one-byte payload: {0x01}
        // here and {0x00} in setReduceVolume.
        packet.setCommandId(1);
        packet.setBuffer(new byte[]{0X01});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 减小音量
     */
    public void setReduceVolume(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        packet.setCommandId(1);
        packet.setBuffer(new byte[]{0X00});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 设置 触控按键设置
     */
    public void setKey(byte frist, byte second, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(34);
        // frist becomes the command id and second the single payload byte. For frist 2 and second
        // 5, the packet is classify 34, command 2, buffer {5}, and both values pass through with
        // no range checks.
        packet.setCommandId(frist);
        packet.setBuffer(new byte[]{second});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 低延时模式 开关
     *
     * @param value true 开启 ，false 关闭
     */
    public void setLowDelay(boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(37);
        // Like setWear and setReset, this packet has no command id, and the flag is encoded as
        // {0x01} or {0x00}. Because value is a primitive boolean, null cannot reach the
        // conversion.
        packet.setBuffer(new byte[]{(byte) (value ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 设置 MAF 开关
     */
    public void setMAF(byte value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(44);
        // The byte is forwarded as-is in a one-element buffer under classify id 44, with no check
        // on its value.
        packet.setBuffer(new byte[]{value});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 语言设置
     */
    public void setLanguage(byte value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(41);
        // Same shape as setMAF but with classify id 41, so any byte the caller passes is sent.
        packet.setBuffer(new byte[]{value});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 畅聊开关
     *
     * @param value true 开启畅聊 ，false 取消畅聊
     */
    public void setChangLan(Boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        // This and the settings below share classify id 1 and are told apart by command id: 1
        // here, 3 for setTone, 6 for setPair, 10 for setHelpSlep, 13 for setLdacSwitch, 14 for
        // setEQAdaptive, 15 for setEarAdaptive and 16 for setNoiseAdaptive.
        packet.setCommandClassifyId(1);
        packet.setCommandId(1);
        // value is a boxed Boolean again, so a null value throws NullPointerException on unboxing
        // instead of being logged and skipped like a null callback.
        packet.setBuffer(new byte[]{(byte) (value ? 0X01 : 0X00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 tone
     */
    public void setTone(byte value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        packet.setCommandId(3);
        // Unlike the on/off settings in this group, the byte is not derived from a flag, so values
        // other than 0 and 1 are sent unchanged.
        packet.setBuffer(new byte[]{value});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 设置 帮助睡眠
     *
     * @param value true 开启帮助睡眠 ，false 取消帮助睡眠
     */
    public void setHelpSlep(Boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        packet.setCommandId(10);
        // Same null-unboxing rule as setChangLan: true sends {0x01} and false sends {0x00}.
        packet.setBuffer(new byte[]{(byte) (value ? 0X01 : 0X00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 设置 ideal Equalizer
     *
     * @param value true 开启 ，false 关闭
     */
    public void setEQAdaptive(boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        // value is a primitive boolean, so the payload is always exactly one byte, 0x01 or 0x00.
        packet.setCommandId(14);
        packet.setBuffer(new byte[]{(byte) (value ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 adaptive Equalizer
     *
     * @param value true 开启 ，false 关闭
     */
    public void setNoiseAdaptive(boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        packet.setCommandId(16);
        packet.setBuffer(new byte[]{(byte) (value ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 耳朵感应自适应模式
     *
     * @param value true 开启 ，false 关闭
     */
    public void setEarAdaptive(boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        // Command id 15 sits between 14 (setEQAdaptive) and 16 (setNoiseAdaptive). Keeping these
        // ids distinct is what separates the three adaptive switches on the same classify id.
        packet.setCommandId(15);

        packet.setBuffer(new byte[]{(byte) (value ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 设置 ldac
     *
     * @param value true 开启 ，false 关闭
     */
    public void setLdacSwitch(boolean value, final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        // Command id 13 under classify id 1 with a one-byte flag payload, the same shape as the
        // other switches in this group.
        packet.setCommandId(13);

        packet.setBuffer(new byte[]{(byte) (value ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }
    /**
     * 设置配对
     */
    public void setPair(final ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(TAG, "");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "");
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        // Uses the same classify and command ids as the three link methods, but with the fixed
        // payload {0x01} instead of a selector byte followed by caller data. The leading byte
        // alone separates pairing from disconnect (0x04), connect (0x05) and delete (0x06).
        packet.setCommandId(6);
        packet.setBuffer(new byte[]{0X01});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


}
