/*
 * Builds command packets for a Bluetooth headset and hands them to CommandManager, with one public
 * method per read or write request. Each request method follows the same path. It returns after a
 * debug log if the callback is null or BluetoothConnector.connected is false. Otherwise it creates
 * a new CommandPacket, sets a classify id, usually a command id and sometimes a byte buffer,
 * attaches the callback, and passes the packet to CommandManager.getInstance().addCommand. Nothing
 * is returned to the caller; the only shared state touched is the connector's connected flag and
 * the manager's pending commands, which onDetach empties.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.command.model.CommandPacket;

/**
 * Although the class extends CommandPacket, none of its methods uses the singleton itself as a
 * packet. Each request builds its own CommandPacket, so no two requests share a listener, ids or
 * buffer.
 */
public class HeadsetCommands extends CommandPacket {
    /**
     * Serves as both the tag and the message of the debug log written when a request is dropped,
     * so the log entry alone does not show which method or which guard returned.
     */
    private static final String EMPTY_TAG = "";
    /**
     * Created eagerly during class initialization, which the JVM runs once, so getInstance needs
     * no locking and always returns this same object.
     */
    private static final HeadsetCommands INSTANCE = new HeadsetCommands();


    /**
     * Private so that INSTANCE stays the only object of this class; callers reach it through
     * getInstance.
     */
    private HeadsetCommands() {
    }

    public static HeadsetCommands getInstance() {
        return INSTANCE;
    }

    /**
     * 取消
     */
    public void cancel() {
        // Delegates straight to the connector's cancel, with no connection or listener check, and
        // leaves CommandManager's pending commands alone; onDetach is the method that clears
        // those.
        BluetoothConnector.getInstance().cancel();
    }

    /**
     * 获取变连状态
     *
     * @param infoListener
     */
    public void getChangLanStatus(ReadCallback infoListener) {
        // A null callback drops the request before any packet is built, leaving only an empty
        // debug line. The same pair of guards opens every request method in this class, and
        // neither guard throws or reports back to the caller.
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        // The static connected flag is read only at the moment of the call, so a disconnect after
        // the packet has been handed to CommandManager is not seen by this method.
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // Every get method in this class uses classify id 39 and tells requests apart only by
        // command id, here -128. Giving two queries the same command id would make them build
        // identical packets apart from the listener.
        packet.setCommandClassifyId(39);
        packet.setCommandId(-128);
        packet.setInfoListener(infoListener);
        // addCommand returns nothing to this method, so the listener stored in the packet is the
        // only handle the caller keeps on this request.
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 获取codec状态
     *
     * @param infoListener
     */
    public void getCodecStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // This shares classify id 39 with getChangLanStatus; the command id, -112 instead of -128,
        // is the only field that separates the two queries.
        packet.setCommandClassifyId(39);
        packet.setCommandId(-112);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取耳机EQ参数
     *
     * @param infoListener
     */
    public void getEQStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // This read of the EQ setting uses command 4 under classify 39, while the matching write,
        // setEQ, uses classify 32 with no command id. This read and that write therefore share no
        // ids.
        packet.setCommandId(4);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取电量
     *
     * @param infoListener
     */
    public void getElectricity(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // None of the get methods attaches a buffer; only writes that carry a value, plus
        // setUnlock, set one.
        packet.setCommandId(1);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取按键参数
     *
     * @param infoListener
     */
    public void getKey(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // This reads with command id 5 under classify 39, whereas setKey writes under classify 34
        // and uses the key byte itself as the command id.
        packet.setCommandId(5);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取ldac 开关
     *
     * @param infoListener
     */
    public void getLdacSwitchStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // The LDAC switch and unlock queries use the adjacent ids -113 and -114, next to -112 for
        // the codec query. A slip in one of these literals would silently send a neighbouring
        // query rather than fail.
        packet.setCommandId(-113);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取ldac 解锁状态
     *
     * @param infoListener
     */
    public void getLdacUnlockStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Command -114 is read back here. The related write, setActivationLdac, goes under
        // classify 1, not 39.
        packet.setCommandId(-114);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }



    /**
     * 获取左耳机UUID
     * @param infoListener
     */
    public void getLeftHeadsetUUID(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Left and right UUID queries differ only in this id, -118 here and -117 in
        // getRightHeadsetUUID. Swapping the two literals would give each caller the other method's
        // reply.
        packet.setCommandId(-118);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取低延时状态
     *
     * @param infoListener
     */
    public void getLowDelayStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // This reads with command 8 under classify 39; the write counterpart, setLowDelay, uses
        // classify 37 and sets no command id.
        packet.setCommandId(8);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取 降低环境噪音状态
     *
     * @param infoListener
     */
    public void getMAFStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // Command id 12 appears here under classify 39 and again in setActivationLdac under
        // classify 1. A command id is only distinct together with its classify id.
        packet.setCommandId(12);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取 music 状态
     *
     * @param infoListener
     */
    public void getMusicStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // This reads with command 7, whereas setMusicStatus writes under classify 33 and encodes
        // on or off in the command id rather than in a buffer.
        packet.setCommandId(7);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 获取pid 信息。
     *
     * @param infoListener
     */

    public void getPID(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        packet.setCommandId(132);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 获取右耳机UUID
     * @param infoListener
     */

    public void getRightHeadsetUUID(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // The right-side counterpart of getLeftHeadsetUUID differs by one in the id, -117 against
        // -118.
        packet.setCommandId(-117);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }



    /**
     * 获取空间音效状态
     *
     * @param infoListener
     */
    public void getSpatialAudioStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // The spatial audio state is read with command 24 under classify 39; setSpatialAudio
        // writes it under classify 50 with a one-byte flag.
        packet.setCommandId(24);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取 tone 状态。
     *
     * @param infoListener
     */
    public void getToneStatus(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // The tone query uses command -126 under classify 39, while setTone writes under classify
        // 1, command 3.
        packet.setCommandId(-126);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 获取 耳机版本号
     *
     * @param infoListener
     */
    public void getVersion(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(39);
        // The version query uses command 2 under classify 39; like every query here, it needs both
        // a listener and a live connection to build anything.
        packet.setCommandId(2);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 移除所有待发送的命令
     */
    public void onDetach() {
        // This clears only CommandManager's pending commands and does not touch the connector,
        // unlike cancel. A caller that wants both effects must call both methods.
        CommandManager.getInstance().removeAllCommand();
    }

    /**
     * 激活ldac
     * @param licenseBuff
     * @param infoListener
     */

    public void setActivationLdac(byte[] licenseBuff, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // Classify 1 groups several writes in this class: command 1 for setChangLan, 3 for
        // setTone, 12 for this activation and 13 for setLdacSwitch.
        packet.setCommandClassifyId(1);
        packet.setCommandId(12);
        // licenseBuff goes to setBuffer as given. This method checks neither its null state nor
        // its length, so its layout is entirely the caller's responsibility.
        packet.setBuffer(licenseBuff);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 调大音量
     *
     * @param infoListener
     */
    public void setAddVolume(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // Volume up and volume down share classify 33 and command 1; the single buffer byte is the
        // only difference, 0x01 here and 0x00 in setReduceVolume.
        packet.setCommandClassifyId(33);
        packet.setCommandId(1);
        packet.setBuffer(new byte[]{0x01});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }




    /**
     * 变连设置
     *
     * @param isOn
     * @param infoListener
     */
    public void setChangLan(Boolean isOn, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        packet.setCommandId(1);
        // The flag is encoded as one byte: true gives {0x01} and false gives {0x00}.
        // setLdacSwitch, setLowDelay and setSpatialAudio use the same mapping.
        packet.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     *  设置eq
     *
     * @param buff
     * @param infoListener
     */
    public void setEQ(byte[] buff, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // No command id is set, so the packet keeps whatever command id a new CommandPacket starts
        // with. The layout of buff is not checked here.
        packet.setCommandClassifyId(32);
        packet.setBuffer(buff);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     *   设置按键
     *
     * @param key
     * @param value
     * @param infoListener
     */
    public void setKey(byte key, byte value, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(34);
        // The key byte becomes the command id and value becomes the one-byte payload. Because a
        // byte widens with its sign, a key above 0x7F arrives negative; for example, (byte) 0x85
        // is passed as -123.
        packet.setCommandId(key);
        packet.setBuffer(new byte[]{value});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 设置ldac 开关
     *
     * @param infoListener
     * @param isOn
     */
    public void setLdacSwitch(boolean isOn, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(1);
        // The read counterpart of this switch is getLdacSwitchStatus, which uses command -113
        // under classify 39.
        packet.setCommandId(13);
        packet.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }



    /**
     * 低延时设置
     *
     * @param isOn
     * @param infoListener
     */
    public void setLowDelay(boolean isOn, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // Classify 37 alone identifies this write. Like setEQ, setMAF, setSpatialAudio and
        // setReset, it sets no command id.
        packet.setCommandClassifyId(37);
        packet.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 降低环境噪音设置
     *
     * @param value
     * @param infoListener
     */
    public void setMAF(byte value, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(44);
        // value is sent unchanged as the only payload byte; no range is enforced in this method.
        packet.setBuffer(new byte[]{value});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }
    /**
     *  音乐播放状态设置
     * @param isOn
     * @param infoListener
     */
    public void setMusicStatus(boolean isOn, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        // true selects command 2 and false selects command 3. Nothing goes in the buffer, so the
        // state is carried by the command id alone.
        if (isOn) {
            packet.setCommandId(2);
        } else {
            packet.setCommandId(3);
        }
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /***
     * 下一首
     *
     * @param infoListener
     */
    public void setNextMusic(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        // Next and previous track are commands 5 and 4 under the same classify 33 that volume and
        // play state use.
        packet.setCommandId(5);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 上一首
     *
     * @param infoListener
     */
    public void setPreviousMusic(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        packet.setCommandId(4);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 调小音量
     *
     * @param infoListener
     */
    public void setReduceVolume(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        packet.setCommandClassifyId(33);
        packet.setCommandId(1);
        // The byte 0x00 is the only thing that makes this volume-down rather than volume-up; see
        // setAddVolume.
        packet.setBuffer(new byte[]{0x00});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }


    /**
     * 重置
     *
     * @param infoListener
     */
    public void setReset(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // This sends classify 36 with neither a command id nor a payload. A null callback blocks
        // the reset exactly as it blocks a query.
        packet.setCommandClassifyId(36);
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     *  空间音效设置
     *
     * @param isOn
     * @param infoListener
     */
    public void setSpatialAudio(boolean isOn, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // Classify 50 carries the same one-byte flag encoding as setChangLan; the state is read
        // back through getSpatialAudioStatus.
        packet.setCommandClassifyId(50);
        packet.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     *  tone 设置
     * @param value
     * @param infoListener
     */
    public void setTone(byte value, ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // value is not range-checked here; it becomes the sole payload byte for classify 1,
        // command 3.
        packet.setCommandClassifyId(1);
        packet.setCommandId(3);
        packet.setBuffer(new byte[]{value});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }

    /**
     * 解锁
     *
     * @param infoListener
     */
    public void setUnlock(ReadCallback infoListener) {
        if (infoListener == null) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(EMPTY_TAG, EMPTY_TAG);
            return;
        }
        CommandPacket packet = new CommandPacket();
        // This is the only method in the class that sends classify 39 with a payload. It pairs
        // command id -1 with a fixed two-byte buffer that takes no input from the caller.
        packet.setCommandClassifyId(39);
        packet.setCommandId(-1);
        packet.setBuffer(new byte[]{(byte) 0x02, (byte) 0x34});
        packet.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(packet);
    }



}
