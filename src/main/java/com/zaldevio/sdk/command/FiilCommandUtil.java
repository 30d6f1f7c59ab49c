/*
 * Builds byte frames for vendor commands and queues them for sending, with one method per setting
 * or query. Every frame built here comes from getSendBuffer, which writes a fixed header (start
 * byte, protocol version, flags, payload length, 16-bit vendor id and 16-bit command id) and then
 * the payload. The header offsets, the vendor id and the command ids are all fetched by name from
 * ReflectUtils through reflection. A typical command method stores its listener in the inherited
 * mBaseCommandListener, resolves commandId from a key, builds buffer, and only then hands this
 * object to the CommandQueue read reflectively from the FiilManager singleton. commandId, buffer,
 * tag and the listener are inherited instance fields, so each call overwrites what the previous
 * call left there.
 */
package com.zaldevio.sdk.command;

import androidx.annotation.IntRange;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.CommandSportDataListener;
import com.zaldevio.sdk.commandinterface.CommandStatusListener;
import com.zaldevio.sdk.commandinterface.CommandStringListener;
import com.zaldevio.sdk.commandinterface.CommandUpdateListener;
import com.zaldevio.sdk.commandinterface.CommandVersionListener;
import com.zaldevio.sdk.commandinterface.CommandWriteListener;
import com.zaldevio.sdk.commandinterface.MusicFileListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.queue.CommandQueue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Depends on FiilCommandBase for the fields commandId, buffer, tag and mBaseCommandListener. Every
 * sending method writes these before enqueueing this same instance, so the queue receives an
 * object whose fields are already filled for the latest call.
 */
public class FiilCommandUtil extends FiilCommandBase {

    /**
     * value is narrowed to one byte and sent with the new protocol version byte. No listener is
     * stored.
     */
    @Override
    public void VoiceRecognition(int value) {
        // No listener is assigned, so mBaseCommandListener keeps whatever an earlier call on this
        // object stored. switchVoidePromot, setVolumeUp, setVolumeDown and getOfflineMediaData
        // behave the same way.
        commandId = getGaiaIntValue("FFCOMMAND_VOICE_RECOGNITI");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true, (byte) value);
        getCommandQueue().addCommand(this);
    }

    /**
     * With no varargs after the flag, Java passes an empty array, not null. getSendBuffer
     * therefore builds a header-only frame with a payload length of 0, here under the new protocol
     * version byte.
     */
    @Override
    public void endSport(BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_SPORT_STOP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Mirror of startTrialMode: the same new protocol byte and empty payload, differing only in
     * the command key. The listener is the plain BaseCommandListener type.
     */
    @Override
    public void endTrialMode(BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_END_TRIAL_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Query with an empty payload under the legacy version byte. set3D sends the matching one-byte
     * setting under the same legacy byte but with its own key, FFCOMMAND_SET_3D.
     */
    @Override
    public void get3D(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_3D");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. Its setter, setAPTX, encodes true as 0x01 and false as 0x02 rather than 1
     * and 0, so any reading of the state should keep that encoding in mind.
     */
    @Override
    public void getAPTX(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_APTX");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Uses the new protocol byte, the same as setActivityGoal, which writes the goal as two
     * big-endian bytes.
     */
    @Override
    public void getActivityGoal(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_TOTAL_ACTIVITY_GOAL");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte, the same as setActivityMode, which also records the requested mode in tag
     * before sending.
     */
    @Override
    public void getActivityMode(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_ACTIVITY_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query that carries no payload. The listener type is the string variant, and the
     * frame gives no hint of the reply format.
     */
    @Override
    public void getAddress(CommandStringListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_ADDRESS");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void getAllList(boolean song, MusicFileListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
    }

    /**
     * The key here is FFCOMMAND_GET_MAF. getMaf uses the different string FFCOMMAND_GetMAF, so the
     * two methods send whatever separate ids ReflectUtils maps each string to.
     */
    @Override
    public void getAnc(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_MAF");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads through the FFCOMMAND_GET_BATTERY_CHARGE key, which is distinct from the
     * FFCOMMAND_GET_CHARGE_CONNECT key of getBatteryConnection. Both use the legacy byte, an empty
     * payload and a boolean listener.
     */
    @Override
    public void getBatteryChange(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_BATTERY_CHARGE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Companion of getBatteryChange. Only the key differs, so changing one request leaves the
     * other untouched.
     */
    @Override
    public void getBatteryConnection(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_CHARGE_CONNECT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Three battery reads use three different keys: this one uses FFCOMMAND_GetBatteryLevel,
     * getElectricity uses FFCOMMAND_GET_BATTERY_LEVEL and getBoxBatteryLevel uses
     * FFCOMMAND_GetBoxBatter. They also differ in listener type.
     */
    @Override
    public void getBatteryLevel(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetBatteryLevel");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Query counterpart of setBeep. setBeep sends two payload bytes; this request carries none.
     */
    @Override
    public void getBeep(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetBeep");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Same shape as getBatteryLevel: legacy byte, no payload. Only the key and the plain integer
     * listener type differ.
     */
    @Override
    public void getBoxBatteryLevel(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetBoxBatter");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with an empty payload. As with its neighbours, the only thing specific to
     * this method is the key string, which is resolved on every call.
     */
    @Override
    public void getCodingAndDecodingType(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetCodingAndDecodingType");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    // Reads the private command queue of FiilManager via reflection
    protected CommandQueue getCommandQueue(){
        // getDeclaredField searches only the class it is called on, so the lookup depends on the
        // runtime class of the singleton. A field declared in a superclass would end in
        // NoSuchFieldException.
        Class uclass = FiilManager.getInstance().getClass();
        Field field= null;
        try {
            field = uclass.getDeclaredField("mCommandQueue");
            // Lifts the private access check so the field can be read from outside FiilManager.
            field.setAccessible(true);

            // getInstance() is called a second time for the read, so the queue comes from the
            // instance the singleton returns at that moment.
            return (CommandQueue)field.get(FiilManager.getInstance());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached after either reflective failure, once the stack trace has been printed.
        return null;
    }

    /**
     * Legacy-byte query with an empty payload and a plain integer listener.
     */
    @Override
    public void getConnectionType(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetConnectionType");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads through the FFCOMMAND_GetSimpleMode key. setControl writes the same setting under
     * FFCOMMAND_SetSimpleMode, with true as 1 and false as 0.
     */
    @Override
    public void getControl(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetSimpleMode");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * value is a boxed Boolean, so null throws NullPointerException when it is unboxed, after the
     * listener and commandId are already stored. A non-null value is inverted: true goes out as 0
     * and false as 1.
     */
    @Override
    public void getCustomBtn(Boolean value, CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetCustomBtn");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false,(byte)(value?0:1));
        getCommandQueue().addCommand(this);
    }

    /**
     * Unlike getCustomBtn, this query sends no selector byte. Its setters, setCustomButton and
     * setF028CustomButton, share one key but use different tables.
     */
    @Override
    public void getCustomButton(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetCustomButtonFunction");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Query pair of setCustomButtonFourHit, which only ever sends a single byte, 0 or 1.
     */
    @Override
    public void getCustomButtonFourHit(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetCustomButtonFourHitFunction");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * setDSPStatus sends true as 0 and false as 1, the reverse of setDeviceSwitch. This query
     * carries no payload.
     */
    @Override
    public void getDSPStatus(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetDSP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with a boolean listener. Its setter maps true to 1 and false to 0.
     */
    @Override
    public void getDeviceSwitch(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetDeviceSwitch");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Uses the new protocol byte and a map listener, with the key FFCOMMAND_GET_DISK_SPACE. There
     * is no payload.
     */
    @Override
    public void getDiskPace(CommandMapListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_DISK_SPACE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Distinct from getEq: this method uses FFCOMMAND_GetEQ while getEq uses FFCOMMAND_GET_EQ.
     * setEQStatus and setEq pair off the same way, so the two families must not be mixed.
     */
    @Override
    public void getEQStatus(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetEQ");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte, matching switchEarMode, which sends the mode as one byte.
     */
    @Override
    public void getEarMode(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_EARMODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Assigns no listener, so the field keeps the last one set. getSupportVoicePrompts sends an
     * identical FFCOMMAND_LANGUAGE_HINT frame but stores a listener first.
     */
    protected void getEarSupportLanguage(){
        commandId = getGaiaIntValue("FFCOMMAND_LANGUAGE_HINT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with an empty payload and a plain integer listener.
     */
    @Override
    public void getEarType(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;

        commandId = getGaiaIntValue("FFCOMMAND_GET_EARTYPE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * See getBatteryLevel: this read uses the key FFCOMMAND_GET_BATTERY_LEVEL and a plain integer
     * listener.
     */
    @Override
    public void getElectricity(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_BATTERY_LEVEL");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void getEnjoyList(boolean song, MusicFileListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
    }

    /**
     * Legacy query under FFCOMMAND_GET_EQ; the matching setter is setEq, not setEQStatus.
     */
    @Override
    public void getEq(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_EQ");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads the state that useFiilSearch writes. Both keys name VOICE_DIAL_MODE, and the read key
     * adds _STATE. This is a different key from getSearch's FFCOMMAND_GET_SEARCH.
     */
    @Override
    public void getFiilSearch(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_VOICE_DIAL_MODE_STATE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Class.forName and getDeclaredMethod run again on every call, so each header byte costs a
     * fresh reflective lookup. getSendBuffer makes several such calls per frame.
     */
    protected byte getGaiaByteValue(String key){
        byte byteValue = 0 ;
        try {
            Class UtilsClass =   Class.forName("com.zaldevio.sdk.utils.ReflectUtils");
            Object localObject = null;
            Method getField   =  UtilsClass.getDeclaredMethod("getGaiaByteValue", new Class[]{String.class});        //得到这个方法
            getField.setAccessible(true);          //抑制Java的访问控制检查
            // Method.invoke accepts a null receiver only for a static method, so this relies on
            // ReflectUtils.getGaiaByteValue being static.
            localObject = getField.invoke(null, new Object[]{key});

            // The result is cast to Byte and unboxed. A null or non-Byte result throws here,
            // because only the four reflective exceptions below are caught.
            return (Byte)localObject;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback after any caught failure: the byte 0, with only a printed stack trace as
        // evidence.
        return byteValue;
    }

    /**
     * Same reflective path as getGaiaByteValue, but for the int constants: command ids, the vendor
     * id and the header offsets.
     */
    protected int getGaiaIntValue(String key){
        int intId = 0 ;
        try {
            Class UtilsClass =   Class.forName("com.zaldevio.sdk.utils.ReflectUtils");
            Object localObject = null;
            Method getField   =  UtilsClass.getDeclaredMethod("getGaiaIntValue", new Class[]{String.class});        //得到这个方法
            getField.setAccessible(true);          //抑制Java的访问控制检查
            localObject = getField.invoke(null, new Object[]{key});

            // Unboxing happens here as well, so a null result is not among the caught exceptions.
            return (Integer)localObject;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Returning 0 on failure means a failed command key and a failed offset key both look like
        // a valid 0 to callers.
        return intId;
    }

    /**
     * Legacy-byte query. setHeadsetCallVolume narrows its int to one byte, so only values from 0
     * to 255 round-trip unchanged.
     */
    @Override
    public void getHeadsetCallVolume(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetHeadsetCallVolume");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Same shape as getHeadsetCallVolume, under the music-volume key.
     */
    @Override
    public void getHeadsetMusicVolume(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetHeadsetMusicVolume");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * The boxed Boolean behaves as in getCustomBtn: null throws on unboxing after the listener is
     * stored, true is sent as 0 and false as 1.
     */
    @Override
    public void getHeadsetUUID(Boolean value, CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetHeadsetUUID");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false,(byte) (value?0:1));
        getCommandQueue().addCommand(this);
    }

    /**
     * Old language query. getNewLanguage uses FFCOMMAND_GetNewLanguage, and setLanguage and
     * setNewLanguage pair off the same way.
     */
    @Override
    public void getLanguage(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_LANGUAGE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads through FFCOMMAND_GET_BRIGHT. setLedTemp writes under FFCOMMAND_SET_BRIGHT with 0x01
     * for true and 0x02 for false.
     */
    @Override
    public void getLedTemp(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_BRIGHT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. setLowLatency sends its int narrowed to one byte.
     */
    @Override
    public void getLowLatency(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetLowLatency");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Uses FFCOMMAND_GetMAF, the key setMaf's FFCOMMAND_SetMAF pairs with. getAnc uses a different
     * key.
     */
    @Override
    public void getMaf(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetMAF");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy query, written without spaces differently but otherwise identical. setMultipoint
     * encodes true and false as 0x01 and 0x02.
     */
    @Override
    public void getMultipoint(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_MULTIPOINT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads the value that setMultipointConnectionSwitch writes as a narrowed int, not the
     * 0x01/0x02 flag that setMultipoint writes.
     */
    @Override
    public void getMultipointConnectionState(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetMultipointConnection");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. setNecklace writes true as 0x01 and false as 0x02.
     */
    @Override
    public void getNecklace(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_NECKLACE_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Counterpart of setNewLanguage; it is separate from getLanguage because the key string
     * differs.
     */
    @Override
    public void getNewLanguage(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetNewLanguage");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Assigns no listener and uses the new protocol byte, so whatever listener an earlier call
     * stored stays in place while this frame is queued.
     */
    @Override
    public void getOfflineMediaData() {
        commandId = getGaiaIntValue("FFCOMMAND_GET_OFFLINE_MEDIA_DATA");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with an empty payload and a plain integer listener.
     */
    @Override
    public void getPairCount(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetPairCount");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte, the same as setPlayMode, which also stores its value in tag.
     */
    @Override
    public void getPlayMode(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_PLAY_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_GetPlayStatus. setPlayStatus sends FFCOMMAND_SetPlayStatus with no payload, so
     * that frame carries no desired state.
     */
    @Override
    public void getPlayStatus(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetPlayStatus");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. setPowerSavingMode writes true as 1 and false as 0.
     */
    @Override
    public void getPowerSavingMode(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetPowerSavingStatus");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * The boxed Boolean behaves as in getCustomBtn: null throws after the listener is stored, true
     * goes out as 0 and false as 1.
     */
    @Override
    public void getPressCustomButton(Boolean value, CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetPressCustom");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false,(byte)(value?0:1));
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. setSDS writes true as 0x01 and false as 0x02.
     */
    @Override
    public void getSDS(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_CONFIG_SDS");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query whose listener is the string variant. The frame has no payload.
     */
    @Override
    public void getSeQcode(CommandStringListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_SEQCODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Uses FFCOMMAND_GET_SEARCH, separate from getFiilSearch's voice-dial key. setSearch writes
     * 0x01 or 0x02.
     */
    @Override
    public void getSearch(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_SEARCH");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }
    /**
     * Builds a frame of exactly header plus payload, looking up every header offset again on each
     * call. For example, commandId 0x0123 with two payload bytes gives a frame of OFFS_PAYLOAD + 2
     * bytes, a length byte of 2, 0x01 at COMMAND_ID_H and 0x23 at COMMAND_ID_L.
     */
    protected byte[] getSendBuffer(int venderId, int commandId,boolean isNewProtoco, byte... values) {
        int offset = getGaiaIntValue("OFFS_PAYLOAD");
        // Callers that pass no values get an empty varargs array, not null, so the null branch
        // runs only when null is passed explicitly. Both cases give a header-only frame.
        byte[] b = new byte[values == null ? offset : (values.length + offset)];
        b[getGaiaIntValue("OFFS_SOF")] = getGaiaByteValue("SOF");
        b[getGaiaIntValue("OFFS_VERSION")] = getGaiaByteValue(isNewProtoco ? "NEW_PROTOCOL_VERSION" : "PROTOCOL_VERSION");
        // Every frame built here has a flags byte of 0.
        b[getGaiaIntValue("OFFS_FLAGS")] = 0;
        // The count is narrowed to a byte, so 200 payload bytes are reported as 0xC8 and 256 as 0.
        b[getGaiaIntValue("OFFS_PAYLOAD_LENGTH")] = (byte) (values == null ? 0 : values.length);
        // Both ids are split big-endian and anything above 16 bits is dropped: 0x1ABCD keeps only
        // 0xAB and 0xCD.
        b[getGaiaIntValue("OFFS_VENDOR_ID_H")] = (byte) (venderId >> 8);
        b[getGaiaIntValue("OFFS_VENDOR_ID_L")] = (byte) venderId;
        b[getGaiaIntValue("OFFS_COMMAND_ID_H")] = (byte) (commandId >> 8);
        b[getGaiaIntValue("OFFS_COMMAND_ID_L")] = (byte) commandId;
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                // The payload is copied in order right after the header, so payload byte i lands
                // at OFFS_PAYLOAD + i.
                b[i + offset] = values[i];
            }
        }
        return b;
    }

    /**
     * Legacy-byte query. setShutDownTime narrows its int to one byte, so 300 is sent as 44.
     */
    @Override
    public void getShutDownTime(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_SHUTDOWNTIME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads the setting that setSleepMode writes as an array of narrowed ints.
     */
    @Override
    public void getSleepMode(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetSleepMode");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte with a status listener and an empty payload.
     */
    @Override
    public void getStatus(CommandStatusListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_STATUS");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Sends the same FFCOMMAND_LANGUAGE_HINT frame as getEarSupportLanguage, but stores the
     * listener first.
     */
    @Override
    public void getSupportVoicePrompts(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_LANGUAGE_HINT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with a string listener and no payload.
     */
    @Override
    public void getTWSVersion(CommandStringListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetTWSVersion");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte and a sport-data listener. The key is FFCOMMAND_GET_TOTAL_DETAIL_STEP,
     * distinct from getTotalStep's FFCOMMAND_GET_TOTAL_STEP.
     */
    @Override
    public void getTotalHourStep(CommandSportDataListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_TOTAL_DETAIL_STEP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Same shape as getTotalHourStep, under the total-step key.
     */
    @Override
    public void getTotalStep(CommandSportDataListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_TOTAL_STEP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Query for the setting that setTouchSensitivity writes as a two-byte pair from its lookup
     * table.
     */
    @Override
    public void getTouchSensitivity(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetTouchSensitivity");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte. setUserId writes the id as four big-endian bytes under the same protocol
     * byte.
     */
    @Override
    public void getUserId(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_USER_ID");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with a version listener and no payload.
     */
    @Override
    public void getVersion(CommandVersionListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_VERSION");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy query with a boolean listener. setVolume sends 0x01 or 0x02, not a level.
     */
    @Override
    public void getVolume(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_VOLUME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. setWBS writes 0x01 for true and 0x02 for false.
     */
    @Override
    public void getWBS(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_WBS");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query. setWear writes 0x01 for true and 0x02 for false.
     */
    @Override
    public void getWear(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GET_WEAR");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Reads the setting that setWearSensitivity writes from its two-byte lookup table.
     */
    @Override
    public void getWearSensitivity(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetWearingSensitivity");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_GetWearingSwitch. setWearSensor writes the inverted boolean, true as 0 and
     * false as 1.
     */
    @Override
    public void getWearSensor(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetWearingSwitch");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy-byte query with a rent listener and the FFCOMMAND_GetWearingState key.
     */
    @Override
    public void getWearStatus(CommandIntegerRentListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_GetWearingState");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    @Override
    protected void initOrder() {
        // Goes through the FiilManager singleton rather than calling this object's own
        // getOfflineMediaData directly.
        FiilManager.getInstance().getOfflineMediaData();
    }

    /**
     * Same shape as setReset, but with its own key and a payload byte of 1 instead of 0.
     */
    @Override
    public void newSetReset(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetNewReset");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)1);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte and an empty payload, the same as pause, play and previouse. setNextSong
     * uses the legacy byte and a different key.
     */
    @Override
    public void next(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId =  getGaiaIntValue("FFCOMMAND_NEXT");
        buffer =    getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte, empty payload. The listener is the base type, unlike next and play.
     */
    @Override
    public void pause(BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_PAUSE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte and an empty payload under the FFCOMMAND_PALY key as written.
     */
    @Override
    public void play(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_PALY");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte and an empty payload. setPreviousSong uses the legacy byte and a different
     * key.
     */
    @Override
    public void previouse(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_PREVIOUSE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * value is narrowed to one byte, so only its low 8 bits are sent: 257 goes out as 1.
     */
    @Override
    public void set3D(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_3D");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * true becomes 0x01 and false 0x02, so this method never sends a zero byte. setLedTemp,
     * setMultipoint, setNecklace, setSDS, setSearch, setVolume, setWBS, setWear and useFiilSearch
     * use the same encoding.
     */
    @Override
    public void setAPTX(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_APTX");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false,(byte) (value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setActivityGoal(int sport, BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        // Big-endian low 16 bits: 10000 (0x2710) gives {0x27, 0x10}, while 70000 (0x11170) loses
        // its top bits and gives {0x11, 0x70}.
        byte[] values = {(byte)(sport >>> 8), (byte)(sport)};
        commandId = getGaiaIntValue("FFCOMMAND_SET_TOTAL_ACTIVITY_GOAL");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, values);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setActivityMode(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        // tag records the requested mode on this instance before the frame is built. No method in
        // this class reads it back.
        tag = value;
        commandId = getGaiaIntValue("FFCOMMAND_SET_ACTIVITY_MODE");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_MAF, a different string from setMaf's FFCOMMAND_SetMAF. value is narrowed
     * to one byte.
     */
    @Override
    public void setAnc(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_MAF");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false,(byte) value );
        getCommandQueue().addCommand(this);
    }

    /**
     * The two payload bytes are sent in this order: value first, then voice.
     */
    @Override
    public void setBeep(int value, int voice, CommandBooleanListener mBaseCommandListener) {
        // Each int is narrowed on its own, so value 258 and voice 3 give the payload {0x02, 0x03}.
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetBeep");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value, (byte)voice);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte. status is narrowed to one byte, so -1 goes out as 0xFF.
     */
    @Override
    public void setBurnInStatus(int status, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_BURN_IN_STATUS");
        buffer =    getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte)status);
        getCommandQueue().addCommand(this);
    }

    /**
     * true is sent as 1 and false as 0, unlike the 0x01/0x02 encoding of setAPTX and similar
     * methods.
     */
    @Override
    public void setControl(boolean value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetSimpleMode");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value?1:0));
        getCommandQueue().addCommand(this);
    }

    /**
     * Each int is narrowed to its low 8 bits, so 300 is sent as 44 (0x2C) and -1 as 0xFF. A null
     * array throws at value.length before the listener is stored. An empty array gives a header-only
     * frame.
     */
    @Override
    public void setCustomBtn(int[] value, CommandBooleanListener mBaseCommandListener) {
        byte[] self = new byte[value.length];
        for (int i=0; i<value.length; i++){
            self[i] = (byte)value[i];
        }
        // Runs only after the copy succeeds, so a null array leaves the previously stored listener
        // and commandId unchanged.
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetCustomBtn");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, self);
        getCommandQueue().addCommand(this);
    }

    /**
     * Inputs 0 to 3 are sent as {1, buttonFunction} and inputs 4 to 7 as {0, buttonFunction - 4}; for example, 6 becomes {0,
     * 0x02}. Any other value falls back to {1, 0x00}, the same frame as 0.
     */
    @Override
    public void setCustomButton(int buttonFunction, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetCustomButtonFunction");
        // The switch assigns d on every branch, default included, so getSendBuffer never receives
        // this initial null.
        byte[] d = null;
        switch (buttonFunction) {
            case 4:
                d = new byte[]{0, 0x00};
                break;
            case 5:
                d = new byte[]{0, 0x01};
                break;
            case 6:
                d = new byte[]{0, 0x02};
                break;
            case 7:
                d = new byte[]{0, 0x03};
                break;
            case 0:
                d = new byte[]{1, 0x00};
                break;
            case 1:
                d = new byte[]{1, 0x01};
                break;
            case 2:
                d = new byte[]{1, 0x02};
                break;
            case 3:
                d = new byte[]{1, 0x03};
                break;
            default:
                d = new byte[]{1, 0x00};
        }
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, d);
        getCommandQueue().addCommand(this);
    }

    /**
     * Only 1 produces a payload of 0x01. 0, negative numbers and anything above 1 all send 0x00.
     */
    @Override
    public void setCustomButtonFourHit(int buttonFunction, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetCustomButtonFourHitFunction");
        byte[] d = null;
        switch (buttonFunction) {
            case 1:
                d = new byte[]{0x01};
                break;
            case 0:
                d = new byte[]{0x00};
                break;
            default:
                d = new byte[]{0x00};
        }
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, d);
        getCommandQueue().addCommand(this);
    }

    /**
     * Inverted encoding: true is sent as 0 and false as 1, the reverse of setDeviceSwitch and
     * setControl.
     */
    @Override
    public void setDSPStatus(boolean value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetDSP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value?0:1));
        getCommandQueue().addCommand(this);
    }

    /**
     * true is sent as 1 and false as 0.
     */
    @Override
    public void setDeviceSwitch(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetDeviceSwitch");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value?1:0));
        getCommandQueue().addCommand(this);
    }

    /**
     * No payload: the frame holds the header alone, under the legacy byte.
     */
    @Override
    public void setDisconnectDevice(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetDisconnectDevice");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SetEQ, paired with getEQStatus. value is narrowed to one byte.
     */
    @Override
    public void setEQStatus(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetEQ");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setEnjoyList(boolean song, CommandWriteListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
    }

    /**
     * Key FFCOMMAND_SET_EQ, paired with getEq. value is narrowed to one byte.
     */
    @Override
    public void setEq(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_EQ");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value );
        getCommandQueue().addCommand(this);
    }

    /**
     * No payload: the frame holds the header alone, under the legacy byte.
     */
    @Override
    public void setExchangeA2DP(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetExchangeA2DP");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Same command key as setCustomButton, but with a different table. Inputs 0, 1 and 3 to 6 send
     * {1, buttonFunction}. Inputs 7 to 12 repeat that list with first byte 0: 7 sends {0, 0}, 8 sends {0, 1}, 9
     * sends {0, 3}, and so on up to 12, which sends {0, 6}. Input 2 has no case, so like any value
     * outside 0 to 12 it sends {1, 0x00}.
     */
    @Override
    public void setF028CustomButton(int buttonFunction, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetCustomButtonFunction");
        // Only the payload differs from setCustomButton. Input 3 gives {1, 0x03} in both, but
        // input 5 gives {1, 0x05} here and {0, 0x01} there.
        byte[] d = null;
        switch (buttonFunction) {
            case 0:
                d = new byte[]{1,0x00};
                break;
            case 1:
                d = new byte[]{1,0x01};
                break;
            case 3:
                d = new byte[]{1,0x03};
                break;
            case 4:
                d = new byte[]{1,0x04};
                break;
            case 5:
                d = new byte[]{1,0x05};
                break;
            case 6:
                d = new byte[]{1,0x06};
                break;
            case 7:
                d = new byte[]{0,0x00};
                break;
            case 8:
                d = new byte[]{0,0x01};
                break;
            case 9:
                d = new byte[]{0,0x03};
                break;
            case 10:
                d = new byte[]{0,0x04};
                break;
            case 11:
                d = new byte[]{0,0x05};
                break;
            case 12:
                d = new byte[]{0,0x06};
                break;
            default:
                d = new byte[]{1,0x00};
        }
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, d);
        getCommandQueue().addCommand(this);
    }

    /**
     * Narrowed to one byte: negative values go out in two's complement, so -1 becomes 0xFF.
     */
    @Override
    public void setHeadsetCallVolume(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetHeadsetCallVolume");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Same shape as setHeadsetCallVolume, under the music-volume key.
     */
    @Override
    public void setHeadsetMusicVolume(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetHeadsetMusicVolume");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false,(byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_LANGUAGE. setNewLanguage uses a different key for the same one-byte shape.
     */
    @Override
    public void setLanguage(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_LANGUAGE");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_BRIGHT, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setLedTemp(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_BRIGHT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * value is narrowed to one byte and sent under the legacy byte.
     */
    @Override
    public void setLowLatency(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetLowLatency");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value );
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SetMAF, paired with getMaf. value is narrowed to one byte.
     */
    @Override
    public void setMaf(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetMAF");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_MULTIPOINT, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setMultipoint(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_MULTIPOINT");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * The int is narrowed to one byte even though the listener is the boolean type.
     * getMultipointConnectionState reads the value back.
     */
    @Override
    public void setMultipointConnectionSwitch(int value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetMultipointConnection");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * No payload: the frame holds the header alone, under the legacy byte.
     */
    @Override
    public void setMutultipointPair(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetMutultipointPair");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_NECKLACE_MODE, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setNecklace(boolean value, BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_NECKLACE_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SetNewLanguage. value is narrowed to one byte.
     */
    @Override
    public void setNewLanguage(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetNewLanguage");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy byte and key FFCOMMAND_SetNextSong, separate from next, which uses the new protocol
     * byte.
     */
    @Override
    public void setNextSong(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetNextSong");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false );
        getCommandQueue().addCommand(this);
    }

    /**
     * The two-byte payload {0x00, 0x04} is fixed and does not depend on any argument.
     */
    @Override
    public void setPair(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetPair");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, new byte[]{0x00, 0x04} );
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setPlayMode(int value, BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        // tag is set the same way as in setActivityMode, and nothing in this class reads it back.
        tag = value;
        commandId = getGaiaIntValue("FFCOMMAND_SET_PLAY_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true, (byte)value );
        getCommandQueue().addCommand(this);
    }

    /**
     * Sends no state byte: only the key distinguishes this frame.
     */
    @Override
    public void setPlayStatus(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetPlayStatus");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * true is sent as 1 and false as 0.
     */
    @Override
    public void setPowerSavingMode(boolean value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetPowerSavingStatus");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 1:0) );
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setPressCustomButton(int value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetPressCustom");
        // As in the other tables, d is assigned on every branch. Inputs 7 to 12 repeat the second
        // bytes of 0, 1 and 3 to 6 with first byte 1, so 11 sends {1, 0x08}. Input 2 has no case
        // and, like any value outside 0 to 12, sends {0, 0x00}.
        byte[] d = null;
        switch (value) {
            case 0:
                d = new byte[]{0,0x01};
                break;
            case 1:
                d = new byte[]{0,0x02};
                break;
            case 3:
                d = new byte[]{0,0x03};
                break;
            case 4:
                d = new byte[]{0,0x04};
                break;
            case 5:
                d = new byte[]{0,0x08};
                break;
            case 6:
                d = new byte[]{0,0x0C};
                break;
            case 7:
                d = new byte[]{1,0x01};
                break;
            case 8:
                d = new byte[]{1,0x02};
                break;
            case 9:
                d = new byte[]{1,0x03};
                break;
            case 10:
                d = new byte[]{1,0x04};
                break;
            case 11:
                d = new byte[]{1,0x08};
                break;
            case 12:
                d = new byte[]{1,0x0C};
                break;
            default:
                d = new byte[]{0,0x00};
        }
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, d);
        getCommandQueue().addCommand(this);
    }

    /**
     * Legacy byte and key FFCOMMAND_SetPreviousSong, separate from previouse.
     */
    @Override
    public void setPreviousSong(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetPreviousSong");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_RESET with a payload byte of 0. newSetReset sends 1 under its own key.
     */
    @Override
    public void setReset(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_RESET");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)0);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SetReset with no payload. This is a different key string from setReset's
     * FFCOMMAND_SET_RESET.
     */
    @Override
    public void setRestoreDefaultSettings(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetReset");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_CONFIG_SDS, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setSDS(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_CONFIG_SDS");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_SEARCH, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setSearch(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_SEARCH");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * value is narrowed to one byte, so 300 goes out as 44 (0x2C).
     */
    @Override
    public void setShutDownTime(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_SHUTDOWNTIME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)value);
        getCommandQueue().addCommand(this);
    }

    /**
     * Narrows like setCustomBtn: 256 is sent as 0. A null array throws before the listener is
     * stored, and an empty array gives a header-only frame.
     */
    @Override
    public void setSleepMode(int[] value, CommandBooleanListener mBaseCommandListener) {
        byte[] self = new byte[value.length];
        for (int i=0; i<value.length; i++){
            self[i] = (byte)value[i];
        }
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetSleepMode");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, self);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setStepLength(int value, BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        // Big-endian low 16 bits: 75 gives {0x00, 0x4B}, and 65536 wraps to {0x00, 0x00}.
        byte[] values = {(byte)(value >>> 8), (byte)(value)};
        commandId = getGaiaIntValue("FFCOMMAND_SET_PACE_LENGTH_ACTIVITY");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, values);
        getCommandQueue().addCommand(this);
    }

    /**
     * No payload, legacy byte, integer listener.
     */
    @Override
    public void setSynchronize(CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetSynchronization");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void setTouchSensitivity(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetTouchSensitivity");
        // Levels 3 to 5 start with 0x00 and levels 0 to 2 with 0x01. The second byte is shared in
        // pairs: 5 and 2 use 0x1f, 4 and 1 use 0x25, and 3 and 0 use 0x2c.
        byte[] d=null;
        switch (value){
            case 5:
                d = new byte[]{0x00, 0x1f};
                break;
            case 4:
                d = new byte[]{0x00, 0x25};
                break;
            case 3:
                d = new byte[]{0x00, 0x2c};
                break;
            case 0:
                d = new byte[]{0x01, 0x2c};
                break;
            case 2:
                d = new byte[]{0x01, 0x1f};
                break;
            case 1:
                d = new byte[]{0x01, 0x25};
                break;
            // Any value outside 0 to 5 sends the same pair as 1.
            default:
                d = new byte[]{0x01, 0x25};

        }
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, d);
        getCommandQueue().addCommand(this);
    }

    /**
     * No payload, legacy byte, boolean listener.
     */
    @Override
    public void setTwoExchange(CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetTwoExchange");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    protected void setUpdateStatus(boolean value){
        // getDeviceInfo() is called once here for the class and again below for the target object,
        // so both calls must yield the same object for the write to land where it was looked up.
        Class uclass = FiilManager.getInstance().getDeviceInfo().getClass();
        Field field= null;
        try {
            field = uclass.getDeclaredField("isUpdate");
            field.setAccessible(true);
            // setBoolean needs a primitive boolean field; any other field type throws
            // IllegalArgumentException, which is not caught here.
            field.setBoolean(FiilManager.getInstance().getDeviceInfo(), value);

        } catch (NoSuchFieldException e) {
            // Failures are only printed, so update carries on even if the flag was never set.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserId(int userId, BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        // Four big-endian bytes: 305419896 (0x12345678) gives {0x12, 0x34, 0x56, 0x78}. Negative
        // ids keep their two's complement bits.
        byte[] values = {(byte)(userId >>> 24), (byte)(userId >>> 16), (byte)(userId >>> 8), (byte)(userId)};
        // tag keeps the full int, not the split bytes.
        tag = userId;
        commandId = getGaiaIntValue("FFCOMMAND_SET_USER_ID");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true, values);
        getCommandQueue().addCommand(this);
    }

    /**
     * Sends 0x01 or 0x02, not a volume level.
     */
    @Override
    public void setVolume(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_VOLUME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * No listener and no payload. The direction is carried only by the key, FFCOMMAND_DOWN_VOLUME.
     */
    @Override
    public void setVolumeDown() {
        commandId = getGaiaIntValue("FFCOMMAND_DOWN_VOLUME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * No listener and no payload. The direction is carried only by the key, FFCOMMAND_UP_VOLUME.
     */
    @Override
    public void setVolumeUp() {
        commandId = getGaiaIntValue("FFCOMMAND_UP_VOLUME");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false);
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_WBS, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setWBS(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_WBS");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * Key FFCOMMAND_SET_WEAR, with 0x01 for true and 0x02 for false.
     */
    @Override
    public void setWear(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_WEAR");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    /**
     * Same layout as setTouchSensitivity but with second bytes 0x14, 0x17 and 0x1A: 5 and 2 use
     * 0x14, 4 and 1 use 0x17, and 3 and 0 use 0x1A.
     */
    @Override
    public void setWearSensitivity(int value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetWearingSensitivity");
        byte[] d = null;
        switch (value){
            case 5:
                d = new byte[]{0x00, 0x14};
                break;
            case 4:
                d = new byte[]{0x00, 0x17};
                break;
            case 3:
                d = new byte[]{0x00, 0x1A};
                break;
            case 0:
                d = new byte[]{0x01, 0x1A};
                break;
            case 2:
                d = new byte[]{0x01, 0x14};
                break;
            case 1:
                d = new byte[]{0x01, 0x17};
                break;
            // The fallback matches input 0 here, whereas setTouchSensitivity falls back to the
            // pair for 1.
            default:
                d = new byte[]{0x01, 0x1A};

        }
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, d);
        getCommandQueue().addCommand(this);
    }

    /**
     * Inverted encoding: true is sent as 0 and false as 1.
     */
    @Override
    public void setWearSensor(boolean value, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SetWearingSwitch");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value?0:1));
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte and an empty payload. endSport sends the stop key in the same shape.
     */
    @Override
    public void startSport(BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_SPORT_START");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    /**
     * New protocol byte and an empty payload, mirroring endTrialMode.
     */
    @Override
    public void startTrialMode(BaseCommandListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_START_TRIAL_MODE");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,true);
        getCommandQueue().addCommand(this);
    }

    @Override
    public void switchEarMode(@IntRange(from=1, to=2) int b, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SWITCH_EARMODE");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte)b);
        getCommandQueue().addCommand(this);
    }

    /**
     * As with switchEarMode, the range annotation is not enforced and b is narrowed to one byte.
     */
    @Override
    public void switchPlayList(@IntRange(from=1, to=2)int b, CommandIntegerListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SWITCH_PLAYLIST");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte)b);
        getCommandQueue().addCommand(this);
    }

    /**
     * Assigns no listener. true is sent as 1 and false as 0, under the new protocol byte.
     */
    @Override
    public void switchVoidePromot(boolean value) {
        commandId = getGaiaIntValue("FFCOMMAND_VOIDE_PROMOTE");
        buffer    = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId, true, (byte)(value?1:0));
        getCommandQueue().addCommand(this);
    }

    @Override
    public void update(Map<String, String> versionMap, CommandUpdateListener mBaseCommandListener) {
        // The update flag is set on the device info before any work starts and is not cleared in
        // this method.
        setUpdateStatus(true);
        this.mBaseCommandListener = mBaseCommandListener;
        FiilCommandUpdate commandUpdate = new FiilCommandUpdate(versionMap);
        // getBaseCommandListener() is called after the field above is assigned, so it runs with
        // this call's listener already stored.
        commandUpdate.setBaseCommandListener(getBaseCommandListener());
        // The update is handed to a separate FiilCommandUpdate instance. This object builds no
        // frame and queues nothing for it.
        commandUpdate.update(versionMap);
    }

    /**
     * Key FFCOMMAND_SET_VOICE_DIAL_MODE, with 0x01 for true and 0x02 for false. getFiilSearch
     * reads the value back.
     */
    @Override
    public void useFiilSearch(boolean value, CommandBooleanListener mBaseCommandListener) {
        this.mBaseCommandListener = mBaseCommandListener;
        commandId = getGaiaIntValue("FFCOMMAND_SET_VOICE_DIAL_MODE");
        buffer = getSendBuffer(getGaiaIntValue("VENDOR_FF"), commandId,false, (byte)(value ? 0x01 : 0x02));
        getCommandQueue().addCommand(this);
    }

    @Override
    public void deleteFile(int fiilId, BaseCommandListener mBaseCommandListener) {

    }

    @Override
    public void getActivityData(CommandMapListener mBaseCommandListener, byte... bytes) {

    }

    @Override
    public void getHistoryData(CommandSportDataListener mBaseCommandListener) {

    }

    @Override
    public void getLDACBuyType(boolean b, CommandIntegerRentListener mBaseCommandListener) {

    }

    @Override
    public void getLDACSwitchType(CommandIntegerListener mBaseCommandListener) {

    }

    @Override
    public void getLedColor(CommandIntegerListener mBaseCommandListener) {

    }

    @Override
    public void getLedMode(CommandIntegerListener mBaseCommandListener) {

    }

    @Override
    public void getOffLineSportData(CommandMapListener mBaseCommandListener) {

    }

    @Override
    public void getSportStep(CommandSportDataListener mBaseCommandListener) {

    }

    @Override
    public void play(int fiilId, CommandIntegerListener mBaseCommandListener) {

    }

    @Override
    public void setAge(int age) {

    }

    @Override
    public void setCalibrationRun(int value, BaseCommandListener mBaseCommandListener) {

    }

    @Override
    public void setCalibrationWalk(int value, BaseCommandListener mBaseCommandListener) {

    }

    @Override
    public void setDefaultRun(BaseCommandListener mBaseCommandListener) {

    }

    @Override
    public void setDefaultWalk(BaseCommandListener mBaseCommandListener) {

    }

    @Override
    public void setHeight(int height) {

    }

    @Override
    public void setLDACSwitchType(Boolean b, CommandBooleanListener mBaseCommandListener) {

    }

    @Override
    public void setLedColor(int value, CommandIntegerListener mBaseCommandListener) {

    }

    @Override
    public void setLedMode(int value, CommandIntegerListener mBaseCommandListener) {

    }

    @Override
    public void setSex(int sex) {

    }

    @Override
    public void setSppUUID(String value, CommandBooleanListener mBaseCommandListener) {

    }

    @Override
    public void setTime(BaseCommandListener mBaseCommandListener) {

    }

    @Override
    public void setUnlockLDAC(byte[] b, CommandBooleanListener mBaseCommandListener) {

    }

    @Override
    public void setWeight(int weight) {

    }

    @Override
    public void voideBroadCast(int value) {

    }

    /**
     * Compares two versions part by part between the dots, each part read as hex as the device
     * gives it ("01.0a"). Text that is no version throws NumberFormatException.
     */
    protected static int compareVersions(String a, String b) {
        // Both strings are trimmed before splitting, and String.split drops trailing empty parts,
        // so "1.2." reads as "1.2". An empty middle part, as in "1..2", reaches parseLong as ""
        // and throws.
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // The shorter version is padded with zero parts, so "1.2" and "1.2.0" compare equal.
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            // Parts are parsed in base 16: "01.10" beats "01.9" because 0x10 is 16, against 9.
            long va = i < pa.length ? Long.parseLong(pa[i].trim(), 16) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i].trim(), 16) : 0;
            if (va != vb) {
                // Only the sign of the first difference is returned (-1 or 1), never the size of
                // the gap.
                return va < vb ? -1 : 1;
            }
        }
        // All parts matched after padding, so the versions are equal.
        return 0;
    }
}
