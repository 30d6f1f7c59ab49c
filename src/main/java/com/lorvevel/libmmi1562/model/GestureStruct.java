/*
 * Models one 8-byte gesture record made of a group byte, a type byte, a 16-bit action and a 32-bit
 * state, carried as 16 hex characters. A record can be built from fields, from a group and action
 * with the state derived by getState, or parsed from hex. ToStruct splits a longer string into
 * records, and ToString writes one back. The type byte is static, so parsing any record sets the
 * type that every later ToString writes. Two static GestureInfo lists hold read and pending
 * settings; the setters replace the lists, and the getters return them without copying.
 */
package com.lorvevel.libmmi1562.model;

import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.List;

public class GestureStruct {

    /**
     * ACTION_24 and ACTION_59 have no case in getState, so their derived state is 0.
     */
    public static final short ACTION_ZERO = 0;
    public static final short ACTION_10 = 10;
    public static final short ACTION_11 = 11;
    public static final short ACTION_24 = 24;
    public static final short ACTION_51 = 51;
    public static final short ACTION_59 = 59;
    public static final short ACTION_83 = 83;
    public static final short ACTION_90 = 90;
    public static final short ACTION_91 = 91;
    public static final short ACTION_97 = 97;

    public static final short ACTION_139 = 139;
    public static final short ACTION_148 = 148;
    public static final short ACTION_189 = 189;

    // group define
    public static byte group0 = 0;
    public static byte group1 = 1;
    public static byte group2 = 2;
    public static byte group3 = 3;
    public static byte group4 = 4;
    public static byte group5 = 5;
    public static byte group6 = 6;
    public static byte group7 = 7;
    public static byte group8 = 8;
    public static byte group9 = 9;
    public static byte group10 = 10;
    public static byte group11 = 11;
    public static byte group12 = 12;
    public static byte group13 = 13;
    public static byte group14 = 14;
    public static byte group15 = 15;

    /**
     * This field is shared by every instance: the hex constructor assigns it, and ToString writes
     * it as byte 1.
     */
    public static byte type = 0;
    /**
     * GestureKeyMapper uses this as the group byte of the fallback record it sends when nothing
     * else is encoded.
     */
    public static byte defaultGesture = 0;

    /**
     * A list passed to a setter is held by reference, so later changes the caller makes to it show
     * up here too.
     */
    private static List<GestureInfo> gotGestureSettings = new ArrayList<>();
    private static List<GestureInfo> toSetGestureSettings = new ArrayList<>();

    public byte group;
    public short action;
    public int state;

    public static void addGotGestureSetting(GestureInfo gestureSetting) {
        gotGestureSettings.add(gestureSetting);
    }

    public static void addToSetGestureSetting(GestureInfo gestureSetting) {
        toSetGestureSettings.add(gestureSetting);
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

    public static void setGotGestureSetting(List<GestureInfo> gestureSettings) {
        gotGestureSettings = gestureSettings;
    }

    public static void setToSetGestureSetting(List<GestureInfo> gestureSettings) {
        toSetGestureSettings = gestureSettings;
    }

    //region BIT_INDEX
    public static byte BIT_INDEX_0 = 0;
    public static byte BIT_INDEX_1 = 1;
    public static byte BIT_INDEX_2 = 2;
    public static byte BIT_INDEX_3 = 3;
    public static byte BIT_INDEX_4 = 4;
    public static byte BIT_INDEX_5 = 5;
    public static byte BIT_INDEX_6 = 6;
    public static byte BIT_INDEX_7 = 7;
    public static byte BIT_INDEX_8 = 8;
    public static byte BIT_INDEX_9 = 9;
    public static byte BIT_INDEX_10 = 10;
    public static byte BIT_INDEX_11 = 11;
    public static byte BIT_INDEX_12 = 12;
    public static byte BIT_INDEX_13 = 13;
    public static byte BIT_INDEX_14 = 14;
    public static byte BIT_INDEX_15 = 15;
    public static byte BIT_INDEX_16 = 16;
    public static byte BIT_INDEX_17 = 17;
    public static byte BIT_INDEX_18 = 18;
    public static byte BIT_INDEX_19 = 19;
    public static byte BIT_INDEX_20 = 20;
    public static byte BIT_INDEX_21 = 21;
    public static byte BIT_INDEX_22 = 22;
    public static byte BIT_INDEX_23 = 23;
    public static byte BIT_INDEX_24 = 24;
    public static byte BIT_INDEX_31 = 31;
    //endregion

    public static int getState(short action) {
        // Action zero gets -1, which has all 32 bits set.
        if (action == ACTION_ZERO) {
            return -1;
        }

        // An action without a case keeps this empty array, so its state is 0.
        byte[] bitIndexes = new byte[0];

        switch (action) {
            case ACTION_10:
            case ACTION_11:
                // Bits 3 to 6, 8 to 10, 16 and 24 together give 0x01010778.
                bitIndexes = new byte[]{
                        BIT_INDEX_3,
                        BIT_INDEX_4,
                        BIT_INDEX_5,
                        BIT_INDEX_6,
                        BIT_INDEX_8,
                        BIT_INDEX_9,
                        BIT_INDEX_10,
                        BIT_INDEX_16,
                        BIT_INDEX_24
                };
                break;

            case ACTION_51:
            case ACTION_83:
            case ACTION_97:
                // A single bit 3 gives state 8.
                bitIndexes = new byte[]{
                        BIT_INDEX_3,
                };
                break;

            case ACTION_90:
            case ACTION_91:
                bitIndexes = new byte[]{
                        BIT_INDEX_3,
                };
                break;

            case ACTION_189:
            case ACTION_148:
            case ACTION_139:
                // Bits 1 to 10 together give 0x7FE, which is 2046.
                bitIndexes = new byte[]{
                        BIT_INDEX_1,
                        BIT_INDEX_2,
                        BIT_INDEX_3,
                        BIT_INDEX_4,
                        BIT_INDEX_5,
                        BIT_INDEX_6,
                        BIT_INDEX_7,
                        BIT_INDEX_8,
                        BIT_INDEX_9,
                        BIT_INDEX_10
                };
                break;
        } //endof switch(action)

        int state = 0;

        // Sets one bit per listed index; every index is below 31, so no shift reaches the sign
        // bit.
        for (int i = 0; i < bitIndexes.length; i++) {
            state = state | (1 << bitIndexes[i]);
        }

        return state;
    }

    public static List<GestureStruct> ToStruct(String value) {
        List<GestureStruct> gestureStructs = new ArrayList<GestureStruct>();
        //16 hex characters (8 bytes) per struct
        final int loopCount = value.length() / 16;
        for(int i = 0; i < loopCount; i++) {
            // A trailing remainder shorter than 16 characters is dropped, and an empty string
            // gives an empty list.
            String tmp = value.substring(16 * i, 16 * (i + 1));
            GestureStruct gs = new GestureStruct(tmp);
            gestureStructs.add(gs);
        }

        return gestureStructs;
    }

    /**
     * Writes the group, the shared type, then action and state with the low byte first. Example:
     * group 5, action 148 and state 0x7FE give bytes 05, type, 94 00, FE 07 00 00.
     */
    public final String ToString() {
        int i = 0;
        byte[] _gesture = new byte[8];
        _gesture[i++] = group;
        _gesture[i++] = type;

        _gesture[i++] = (byte)(action & 0xFF);
        _gesture[i++] = (byte)((action >> 8) & 0xFF);

        _gesture[i++] = (byte)(state & 0xFF);
        _gesture[i++] = (byte)((state >> 8) & 0xFF);
        _gesture[i++] = (byte)((state >> 16) & 0xFF);
        _gesture[i++] = (byte)((state >> 24) & 0xFF);

        return ByteUtils.bytes2HexStrWithoutSeparator(_gesture);
    }

    public GestureStruct(byte group, short action, int state) {
        this.group = group;

        this.action = action;

        this.state = state;
    }

    /**
     * The state is derived from the action, so ACTION_ZERO always gets -1 here, while the
     * three-argument constructor accepts any state.
     */
    public GestureStruct(byte group, short action) {
        this.group = group;

        this.action = action;

        this.state = getState(this.action);
    }

    public GestureStruct(String hexStr) {
        byte[] data = ByteUtils.hexStrToBytes(hexStr);

        // If fewer than 8 bytes are decoded, the indexing below throws.
        this.group = data[0];
        // This assigns the static type, which changes it for every instance.
        this.type = data[1];

        byte[] actionBytes = new byte[2];
        // The action bytes go to bytesToShort with byte 3 first; ToString writes the action's low
        // byte at index 2.
        actionBytes[0] = data[3];
        actionBytes[1] = data[2];
        this.action = ByteUtils.bytesToShort(actionBytes[0], actionBytes[1]);

        // The state bytes go to bytesToInt32 in record order, bytes 4 to 7.
        byte[] stateBytes = new byte[4];
        stateBytes[0] = data[4];
        stateBytes[1] = data[5];
        stateBytes[2] = data[6];
        stateBytes[3] = data[7];
        this.state = ByteUtils.bytesToInt32(stateBytes);
    }
}
