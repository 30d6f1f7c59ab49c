/*
 * Models one gesture setting record of 8 bytes: a type id, a packet-type byte, a 16-bit setting id
 * stored low byte first, and a 32-bit state value. ToStruct cuts a hex string into 16-character
 * chunks and builds one object per chunk through the hex constructor, while ToString turns an
 * object back into 8 bytes of hex. Two static GestureInfo lists, one for settings read and one for
 * settings to write, are shared by all callers and are filled, cleared or replaced through static
 * methods. The hex constructor writes the static packetType, so parsing a record changes the
 * second byte that every later ToString emits.
 */
package com.lorvevel.libmmi158x.settings;

import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.List;

public class GestureSettings {

    public final static short SETTING_ZERO = 0;
    public final static short SETTING_TEN = 10;
    public final static short SETTING_ELEVEN = 11;
    public final static short SETTING_TWENTY_FOUR = 24;
    public final static short SETTING_THIRTY_TWO = 32;
    /**
     * Not final: each call of the hex constructor overwrites it with that record's second byte.
     */
    public static byte packetType = (byte) 0x18;
    public static byte BYTE_CODE_DEFAULT = (byte) 0;
    public static byte BYTE_CODE_0 = (byte) 0;
    public static byte BYTE_CODE_1 = (byte) 1;
    public static byte BYTE_CODE_2 = (byte) 2;
    public static byte BYTE_CODE_3 = (byte) 3;
    public static byte BYTE_CODE_4 = (byte) 4;
    public static byte BYTE_CODE_5 = (byte) 5;
    public static byte BYTE_CODE_6 = (byte) 6;
    public static byte BYTE_CODE_7 = (byte) 7;
    public static byte BYTE_CODE_8 = (byte) 8;
    public static byte BYTE_CODE_9 = (byte) 9;
    public static byte BYTE_CODE_10 = (byte) 10;
    public static byte BYTE_CODE_11 = (byte) 11;
    public static byte BYTE_CODE_12 = (byte) 12;
    public static byte BYTE_CODE_13 = (byte) 13;
    public static byte BYTE_CODE_14 = (byte) 14;
    public static byte BYTE_CODE_15 = (byte) 15;
    public static byte BYTE_CODE_16 = (byte) 16;
    /**
     * Key types of KeyMapCodec: F, G, J, H and S are the five gesture keys; the others are the
     * extra entries of the combined actions, the suffix (N) and the default entry (D).
     */
    public static byte BYTE_CODE_D = (byte) 3;
    public static byte BYTE_CODE_E = (byte) 4;
    public static byte BYTE_CODE_F = (byte) 5;
    public static byte BYTE_CODE_G = (byte) 6;
    public static byte BYTE_CODE_H = (byte) 7;
    public static byte BYTE_CODE_I = (byte) 8;
    public static byte BYTE_CODE_J = (byte) 9;
    public static byte BYTE_CODE_K = (byte) 10;
    public static byte BYTE_CODE_N = (byte) 13;
    public static byte BYTE_CODE_P = (byte) 15;
    public static byte BYTE_CODE_S = (byte) 18;
    public static byte BYTE_CODE_T = (byte) 19;
    public static byte TYPE_CODE_0 = (byte) 0;
    public static byte TYPE_CODE_1 = (byte) 1;
    public static byte TYPE_CODE_2 = (byte) 2;
    public static byte TYPE_CODE_3 = (byte) 3;
    public static byte TYPE_CODE_4 = (byte) 4;
    public static byte TYPE_CODE_5 = (byte) 5;
    public static byte TYPE_CODE_6 = (byte) 6;
    public static byte TYPE_CODE_7 = (byte) 7;
    public static byte TYPE_CODE_8 = (byte) 8;
    public static byte TYPE_CODE_9 = (byte) 9;
    public static byte TYPE_CODE_10 = (byte) 10;
    public static byte TYPE_CODE_16 = (byte) 16;
    public static byte TYPE_CODE_24 = (byte) 24;
    public static byte TYPE_CODE_25 = (byte) 25;
    public static byte TYPE_CODE_26 = (byte) 26;
    public static byte TYPE_CODE_27 = (byte) 27;
    public static byte TYPE_CODE_28 = (byte) 28;
    public final static short SETTING_CODE_33 = (short) 33;
    public final static short SETTING_CODE_34 = (short) 34;
    public final static short SETTING_CODE_83 = (short) 83;
    public final static short SETTING_CODE_85 = (short) 85;
    public final static short SETTING_CODE_90 = (short) 90;
    public final static short SETTING_CODE_91 = (short) 91;
    public final static short SETTING_CODE_144 = (short) 144;
    public final static short SETTING_CODE_145 = (short) 145;
    public final static short SETTING_CODE_146 = (short) 146;
    public final static short SETTING_CODE_148 = (short) 148;
    public final static short SETTING_CODE_275 = (short) 275;
    public final static short SETTING_CODE_256 = (short) 256;
    public final static short SETTING_CODE_257 = (short) 257;
    public final static short SETTING_CODE_258 = (short) 258;
    public final static short SETTING_CODE_259 = (short) 259;
    public final static short SETTING_CODE_260 = (short) 260;
    public final static short SETTING_CODE_261 = (short) 261;
    public final static short SETTING_CODE_262 = (short) 262;
    public final static short SETTING_CODE_282 = (short) 282;
    public final static short SETTING_CODE_283 = (short) 283;
    public final static short SETTING_CODE_288 = (short) 288;
    public final static short SETTING_CODE_289 = (short) 289;
    public final static short SETTING_CODE_291 = (short) 291;
    public final static short SETTING_CODE_292 = (short) 292;
    public final static short SETTING_CODE_271 = (short) 271;
    public final static short SETTING_CODE_272 = (short) 272;
    public final static short SETTING_CODE_277 = (short) 277;
    public final static short SETTING_CODE_278 = (short) 278;
    public final static short SETTING_CODE_304 = (short) 304;
    public final static short SETTING_CODE_305 = (short) 305;
    /**
     * Static and shared; the getters hand out this live list, so edits by a caller change it, and
     * the setters swap in a new list, after which a list fetched earlier is no longer the one held
     * here.
     */
    private static List<GestureInfo> gotGestureSettings = new ArrayList<>();

    private static List<GestureInfo> toSetGestureSettings = new ArrayList<>();



    public byte typeId;

    public short settingId;

    public int stateValue;

    public GestureSettings(byte typeId, short settingId) {
        this.typeId = typeId;
        this.settingId = settingId;
        // getState ignores its argument and returns 0, so records built this way always carry
        // state 0.
        this.stateValue = this.getState(settingId);
    }

    // each entry is 16 hex characters (8 bytes)
    public static List<GestureSettings> ToStruct(String hex) {
        List<GestureSettings> list = new ArrayList<>();
        // Integer division drops a tail shorter than 16 characters; 40 characters give 2 entries
        // and the last 8 are ignored, and an empty string gives an empty list.
        int count = hex.length() / 16;

        for (int index = 0; index < count; ++index) {
            String entry = hex.substring(index * 16, (index + 1) * 16);
            list.add(new GestureSettings(entry));
        }

        return list;
    }

    public static void addGotGestureSetting(GestureInfo setting) {
        gotGestureSettings.add(setting);
    }

    public static void addToSetGestureSetting(GestureInfo setting) {
        toSetGestureSettings.add(setting);
    }

    public static void clearGotGestureSetting() {
        gotGestureSettings.clear();
    }

    public static void clearToSetGestureSetting() {
        toSetGestureSettings.clear();
    }

    public static List<GestureInfo> getGotGestureSetting() {
        return gotGestureSettings;
    }

    public static List<GestureInfo> getToSetGestureSetting() {
        return toSetGestureSettings;
    }

    public static void setGotGestureSetting(List<GestureInfo> settings) {
        gotGestureSettings = settings;
    }

    public static void setToSetGestureSetting(List<GestureInfo> settings) {
        toSetGestureSettings = settings;
    }

    /**
     * Returns 0 for every setting id.
     */
    public final int getState(short settingId) {
        return 0;
    }

    public final String ToString() {
        // For typeId 5, packetType 0x18, settingId 275 (0x0113) and stateValue 1, the bytes are 05
        // 18 13 01 01 00 00 00, setting id and state each low byte first.
        byte[] bytes = new byte[]{
                this.typeId,
                packetType,
                (byte) (this.settingId & 255),
                (byte) (this.settingId >> 8 & 255),
                (byte) (this.stateValue & 255),
                (byte) (this.stateValue >> 8 & 255),
                (byte) (this.stateValue >> 16 & 255),
                (byte) (this.stateValue >> 24 & 255)};
        return ByteUtils.bytes2HexStrWithoutSeparator(bytes);
    }

    public GestureSettings(byte typeId, short settingId, int stateValue) {
        this.typeId = typeId;
        this.settingId = settingId;
        this.stateValue = stateValue;
    }

    public GestureSettings(String hex) {
        // The decoded bytes must number at least 8, or the indexing below throws.
        byte[] bytes = ByteUtils.hexStrToBytes(hex);
        this.typeId = bytes[0];
        // Writes the shared static field, not a field of this object, so it affects every
        // instance's ToString.
        packetType = bytes[1];
        // Bytes 2 and 3 are read with byte 3 as the high byte, matching the low-byte-first order
        // ToString writes.
        this.settingId = ByteUtils.bytesToShort(bytes[3], bytes[2]);
        this.stateValue = ByteUtils.bytesToInt32(new byte[]{bytes[4], bytes[5], bytes[6], bytes[7]});
    }
}
