/*
 * Builds command packets for a connected Bluetooth device and queues them with the CommandManager
 * singleton. Every request method first drops the request, with only a log line, if the callback
 * is null or the static BluetoothConnector.connected flag is false. Otherwise it creates a fresh
 * CommandPacket with a classify id, usually a command id, and sometimes a payload, attaches the
 * callback, and passes it to addCommand. All methods share one eagerly created instance. onDetach
 * clears the queue, and cancel hands off to the connector.
 */
package com.mitenia.main.bluetooth2;

import android.util.Log;

import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.command.model.CommandPacket;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;

public class Fiilf045Command extends CommandPacket {

    /**
     * Eagerly built singleton, the only instance that can exist because the constructor is
     * private. It holds no per-request state; each method builds its own CommandPacket, so this
     * object is never queued itself.
     */
    private static final Fiilf045Command INSTANCE = new Fiilf045Command();
    private static final String TAG = "FIILF045Command";

    public static Fiilf045Command getInstance() {
        return INSTANCE;
    }

    private Fiilf045Command() {
    }

    /**
     * Classify 0x21, command 0x01, payload {0x01}. It shares class and id with setReduceVolume and
     * differs only in this payload byte.
     */
    public void setAddVolume(final ReadCallback infoListener){
        // A null callback makes the call a silent no-op: nothing is queued and the caller gets no
        // error or response. Every other method below repeats this guard.
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        // Reads the static connection flag once at call time. If the link drops after this check,
        // the command is still queued.
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        // A new packet per call keeps two queued requests from sharing one listener or buffer.
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x21);
        command.setCommandId(0x01);
        command.setBuffer(new byte[]{(byte)0x01});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Same classify 0x21 and command 0x01 as setAddVolume, but with payload {0x00}.
     */
    public void setReduceVolume(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x21);
        command.setCommandId(0x01);
        command.setBuffer(new byte[]{(byte)0x00});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Chooses the command id from the flag, with no payload: true gives 0x02 and false gives 0x03
     * within classify 0x21.
     */
    public void setMusicStatus(boolean isOn,final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x21);
        if(isOn){
            command.setCommandId(0x02);
        }else{
            command.setCommandId(0x03);
        }
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Classify 0x21, command 0x04, no payload. setNextMusic uses the next id, 0x05.
     */
    public void setPreviousMusic(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x21);
        command.setCommandId(0x04);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    public void setNextMusic(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x21);
        command.setCommandId(0x05);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Classify 0x01, command 0x01, one-byte payload of 1 or 0. isOn must be non-null, because the
     * conditional unboxes it after both guards have passed.
     */
    public void setChangLan(Boolean isOn,final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x01);
        command.setCommandId(0x01);
        // Maps the flag to a single byte: true gives 0x01 and false gives 0x00.
        command.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Classify 0x01, command 0x03. The caller's byte is sent unchanged as a one-byte payload, with
     * no range check. For example, num = 5 sends {0x05}.
     */
    public void setTone(byte num,final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x01);
        command.setCommandId(0x03);
        command.setBuffer(new byte[]{num});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Classify 0x22. Unlike the other setters, the caller supplies the command id as well as the
     * one-byte payload, so one method covers every id in this class. For example, id 0x02 and func
     * 0x01 queue command 0x02 with payload {0x01}.
     */
    public void setKey(byte id, byte func, final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x22);
        command.setCommandId(id);
        command.setBuffer(new byte[]{func});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Sets only classify 0x24, with neither a command id nor a payload, so the packet carries
     * whatever defaults CommandPacket has for those.
     */
    public void setReset(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x24);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Classify 0x27 collects the query commands. This one uses id 0x02 and no payload; the result
     * comes back through the attached callback.
     */
    public void getVersion(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x02);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Query in classify 0x27 with id 0x05 and no payload.
     */
    public void getKey(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x05);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Query in classify 0x27 with id 0x01 and no payload.
     */
    public void getElectricity(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x01);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Query in classify 0x27 with id 0x80. The byte cast turns 0x80 into -128 before it reaches
     * setCommandId.
     */
    public void getChangLanStatus(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId((byte) 0x80);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Query in classify 0x27 with id 0x82, also cast to byte (-126).
     */
    public void getToneStatus(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId((byte) 0x82);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Query in classify 0x27 with id 0x84, passed without a byte cast, unlike the 0x80 and 0x82
     * queries above.
     */
    public void getPID(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x84);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Classify 0x27, command 0xff cast to byte (-1), with a fixed two-byte payload. Nothing from
     * the caller changes the bytes sent.
     */
    public void setUnlock(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId((byte) 0xff);
        command.setBuffer(new byte[]{0x02,0x34});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Sets only classify 0x25 plus a one-byte payload, 1 for true and 0 for false. No command id
     * is set, so the packet keeps the CommandPacket default.
     */
    public void setLowDelay(boolean isOn, final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x25);
        command.setBuffer(new byte[]{(byte) (isOn ? 0x01 : 0x00)});
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Query in classify 0x27 with id 0x08, the read counterpart to setLowDelay.
     */
    public void getLowDelayStatus(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x08);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Query in classify 0x27 with id 0x04 and no payload.
     */
    public void getEQStatus(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x04);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);

    }

    /**
     * Classify 0x20 with no command id. The caller's array becomes the payload as given, with no
     * null or length check, so its contents and size must already match what the device expects.
     */
    public void setEQ(byte[] buff, final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x20);
        // Passes the caller's array reference on without copying it here. Changing the array after
        // this call may affect what is sent, depending on CommandPacket.
        command.setBuffer(buff);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Query in classify 0x27 with id 0x07, the read counterpart to the playback commands in
     * classify 0x21.
     */
    public void getMusicStatus(final ReadCallback infoListener){
        if (infoListener == null) {
            Log.d(TAG, "getChangLian: infoListener 为空");
            return;
        }
        if (!BluetoothConnector.connected) {
            Log.d(TAG, "setUnlock: 耳机未连接");
            return;
        }
        CommandPacket command = new CommandPacket();
        command.setCommandClassifyId(0x27);
        command.setCommandId(0x07);
        command.setInfoListener(infoListener);
        CommandManager.getInstance().addCommand(command);
    }

    /**
     * Removes every command still waiting in the CommandManager queue. Their callbacks are dropped
     * along with them, unless the manager reports removals in some other way.
     */
    public void onDetach() {
        CommandManager.getInstance().removeAllCommand();
    }

    /**
     * Hands off to the connector singleton's cancel. It neither checks the connection flag nor
     * touches the command queue, so pending commands stay queued until onDetach is called.
     */
    public void cancel() {
        BluetoothConnector.getInstance().cancel();
    }


}
