/*
 * Models one 8-byte gesture entry and converts it to and from a 16-character hex string. An entry
 * holds a key type, a header byte, a 16-bit gesture code and a 32-bit state mask, and ToStruct
 * splits a longer hex string into entries. The state mask can be given explicitly or derived from
 * the gesture code by getState, which ORs a fixed list of bit positions per code. Two static
 * lists, shared by the whole process, hold entries read from a device and entries queued to send;
 * callers add to, clear, read or replace them directly, with no synchronization.
 */
package com.lorvevel.libmmi.packet;

import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.List;

public class GestureSetting {

    // Serialized as 8 bytes (16 hex chars): type, header, code (little-endian), state (little-endian)

    public byte type;
    /**
     * Little-endian on the wire: ToString writes the low byte at index 2 and the high byte at
     * index 3.
     */
    public short code;
    /**
     * A bit mask whose set bits come from the STATE_B positions; -1 from getState means every bit
     * is set.
     */
    public int state;

    /**
     * Key types (byte 0 of an entry): the five gesture keys, the extra entries of the combined
     * actions, the suffix pair and the default entry.
     */
    public static final byte KEY_TYPE_DEFAULT = 3;
    public static final byte KEY_TYPE_SECONDARY = 4;
    public static final byte KEY_TYPE_GESTURE_1 = 5;
    public static final byte KEY_TYPE_GESTURE_3 = 6;
    public static final byte KEY_TYPE_GESTURE_7 = 7;
    public static final byte KEY_TYPE_GESTURE_5_ALT = 8;
    public static final byte KEY_TYPE_GESTURE_5 = 9;
    public static final byte KEY_TYPE_CLOSING = 10;
    public static final byte KEY_TYPE_SUFFIX = 13;
    public static final byte KEY_TYPE_LEADING = 15;
    public static final byte KEY_TYPE_GESTURE_9 = 18;
    public static final byte KEY_TYPE_GESTURE_9_PAIR = 19;

    /**
     * These codes are final, which lets getState use them as case labels. Codes of 256 and above
     * need the high byte at index 3 when serialized.
     */
    public static final short GESTURE_NONE = 0;
    public static final short GESTURE_10 = 10;
    public static final short GESTURE_11 = 11;
    public static final short GESTURE_24 = 24;
    public static final short GESTURE_32 = 32;
    public static final short GESTURE_33 = 33;
    public static final short GESTURE_34 = 34;
    public static final short GESTURE_83 = 83;
    public static final short GESTURE_85 = 85;
    public static final short GESTURE_90 = 90;
    public static final short GESTURE_91 = 91;
    public static final short GESTURE_144 = 144;
    public static final short GESTURE_145 = 145;
    public static final short GESTURE_146 = 146;
    public static final short GESTURE_148 = 148;
    public static final short GESTURE_275 = 275;

    public static final short GESTURE_256 = 256;
    public static final short GESTURE_257 = 257;
    public static final short GESTURE_258 = 258;
    public static final short GESTURE_259 = 259;
    public static final short GESTURE_260 = 260;
    public static final short GESTURE_261 = 261;
    public static final short GESTURE_262 = 262;
    public static final short GESTURE_282 = 282;
    public static final short GESTURE_283 = 283;
    public static final short GESTURE_288 = 288;
    public static final short GESTURE_289 = 289;
    public static final short GESTURE_291 = 291;
    public static final short GESTURE_292 = 292;
    public static final short GESTURE_271 = 271;
    public static final short GESTURE_272 = 272;
    public static final short GESTURE_277 = 277;
    public static final short GESTURE_278 = 278;
    public static final short GESTURE_304 = 304;
    public static final short GESTURE_305 = 305;

    /**
     * Static, so every instance and caller sees the same two lists, and their contents last until
     * cleared or replaced.
     */
    private static List<GestureInfo> gotGestureSettings = new ArrayList<>();
    private static List<GestureInfo> toSetGestureSettings = new ArrayList<>();


    public static void addGotGestureSetting(GestureInfo setting)
    {
        gotGestureSettings.add(setting);
    }

    public static void addToSetGestureSetting(GestureInfo setting)
    {
        toSetGestureSettings.add(setting);
    }

    public static void clearGotGestureSetting()
    {
        gotGestureSettings.clear();
    }

    public static void clearToSetGestureSetting()
    {
        toSetGestureSettings.clear();
    }

    public static List<GestureInfo> getGotGestureSetting()
    {
        // Returns the live list rather than a copy, so changes made by the caller alter the shared
        // state.
        return gotGestureSettings;
    }

    public static List<GestureInfo> getToSetGestureSetting()
    {
        return toSetGestureSettings;
    }

    public static void setGotGestureSetting(List<GestureInfo> value)
    {
        // Replaces the shared reference; lists obtained earlier from the getter still point at the
        // old list.
        gotGestureSettings = value;
    }

    public static void setToSetGestureSetting(List<GestureInfo> value)
    {
        toSetGestureSettings = value;
    }

    public GestureSetting(String input)
    {
        // The string must decode to at least 8 bytes, otherwise indexing past the end throws;
        // bytes beyond the eighth are ignored.
        byte[] packet = ByteUtils.hexStrToBytes(input);
        this.type = packet[0];
        // packetHeader is a static field, so decoding any entry overwrites the header byte used by
        // every later ToString call.
        this.packetHeader = packet[1];
        this.code = ByteUtils.bytesToShort(packet[3], packet[2]);
        // The four state bytes are handed over in index order 4 to 7, the reverse of how the two
        // code bytes are passed above.
        this.state =  ByteUtils.bytesToInt32(new byte[]{packet[4], packet[5], packet[6], packet[7]});
    }

    public final String ToString()
    {
        // The layout mirrors the string constructor: type, shared header, code low then high, and
        // state lowest byte first. For code 257 (0x0101) and state 15, bytes 2 to 7 are 01 01 0F
        // 00 00 00.
        byte[] packet = new byte[8];
        packet[0] = this.type;
        packet[1] = this.packetHeader;
        packet[2] = (byte)(this.code & 0xFF);
        // The & 0xFF after the shift discards the sign bits that a negative short would carry.
        packet[3] = (byte)(this.code >> 8 & 0xFF);

        packet[4] = (byte)(this.state & 0xFF);
        packet[5] = (byte)(this.state >> 8 & 0xFF);
        packet[6] = (byte)(this.state >> 16 & 0xFF);
        packet[7] = (byte)(this.state >> 24 & 0xFF);
        return ByteUtils.bytes2HexStrWithoutSeparator(packet);
    }

    public static List<GestureSetting> ToStruct(String input)
    {
        List<GestureSetting> ret = new ArrayList<>();
        // Integer division drops any trailing partial entry: a 40-character input yields two
        // entries and its last 8 characters are ignored. An empty string yields an empty list.
        int n = input.length() / 16;
        for (int i = 0; i < n; i++)
        {
            ret.add(new GestureSetting(input.substring(i * 16, (i + 1) * 16)));
        }
        return ret;
    }

    /**
     * A shared, mutable header byte written into every serialized entry and overwritten by the
     * string constructor.
     */
    public static byte packetHeader = 0x18;
    public static byte STATE_A_0 = 0;
    public static byte STATE_A_0_ALT = 0;
    public static byte STATE_A_1 = 1;
    public static byte STATE_A_2 = 2;
    public static byte STATE_A_3 = 3;
    public static byte STATE_A_4 = 4;
    public static byte STATE_A_5 = 5;
    public static byte STATE_A_6 = 6;
    public static byte STATE_A_7 = 7;
    public static byte STATE_A_8 = 8;
    public static byte STATE_A_9 = 9;
    public static byte STATE_A_10 = 10;
    public static byte STATE_A_11 = 11;
    public static byte STATE_A_12 = 12;
    public static byte STATE_A_13 = 13;
    public static byte STATE_A_14 = 14;
    public static byte STATE_A_15 = 15;
    public static byte STATE_A_16 = 16;

    /**
     * These are bit positions, not masks: getState shifts 1 left by each of them. They are not
     * final, so reassigning one changes every mask built afterward.
     */
    public static byte STATE_B_0 = 0;
    public static byte STATE_B_1 = 1;
    public static byte STATE_B_2 = 2;
    public static byte STATE_B_3 = 3;
    public static byte STATE_B_4 = 4;
    public static byte STATE_B_5 = 5;
    public static byte STATE_B_6 = 6;
    public static byte STATE_B_7 = 7;
    public static byte STATE_B_8 = 8;
    public static byte STATE_B_9 = 9;
    public static byte STATE_B_10 = 10;
    public static byte STATE_B_16 = 16;
    public static byte STATE_B_24 = 24;
    public static byte STATE_B_25 = 25;
    public static byte STATE_B_26 = 26;
    public static byte STATE_B_27 = 27;
    public static byte STATE_B_28 = 28;


    // Builds a bit mask from the state bit positions allowed for the given gesture code
    public final int getState(short code)
    {
        byte[] booleanStates = null;
        switch (code)
        {
            case GESTURE_NONE:
                // -1 sets all 32 bits and is returned directly, without building a list.
                return -1;
            case GESTURE_10:
            case GESTURE_11:
                booleanStates = new byte[]{
                        STATE_B_3,
                        STATE_B_4,
                        STATE_B_5,
                        STATE_B_6,
                        STATE_B_8,
                        STATE_B_9,
                        STATE_B_10,
                        STATE_B_24,
                        STATE_B_25,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            case GESTURE_83:
                booleanStates = new byte[]{
                        STATE_B_0,
                        STATE_B_1,
                        STATE_B_2,
                        STATE_B_3
                };
                break;
            case GESTURE_144:
            case GESTURE_145:
            case GESTURE_146:
                booleanStates = new byte[]{
                        STATE_B_0,
                        STATE_B_1,
                        STATE_B_2,
                        STATE_B_3,
                        STATE_B_6,
                        STATE_B_10,
                        STATE_B_24,
                        STATE_B_25,
                        STATE_B_4,
                        STATE_B_5,
                        STATE_B_7,
                        STATE_B_8,
                        STATE_B_9,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            // Nine codes fall through to one list of six positions (3, 24, 1, 2, 28 and 16). That
            // gives 8 + 16777216 + 2 + 4 + 268435456 + 65536 = 285278222.
            case GESTURE_256:
            case GESTURE_258:
            case GESTURE_259:
            case GESTURE_260:
            case GESTURE_261:
            case GESTURE_262:
            case GESTURE_282:
            case GESTURE_283:
            case GESTURE_289:
                booleanStates = new byte[]{
                        STATE_B_3,
                        STATE_B_24,
                        STATE_B_1,
                        STATE_B_2,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            case GESTURE_257:
                booleanStates = new byte[]{
                        STATE_B_3,
                        STATE_B_24,
                        STATE_B_1,
                        STATE_B_2,
                        STATE_B_6,
                        STATE_B_7,
                        STATE_B_4,
                        STATE_B_5,
                        STATE_B_8,
                        STATE_B_9,
                        STATE_B_10,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            case GESTURE_32:
            case GESTURE_33:
            case GESTURE_34:
            case GESTURE_271:
            case GESTURE_272:
            case GESTURE_288:
                booleanStates = new byte[]{
                        STATE_B_3,
                        STATE_B_24,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            case GESTURE_85:
            case GESTURE_90:
            case GESTURE_91:
            case GESTURE_275:
                booleanStates = new byte[]{
                        STATE_B_24,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            case GESTURE_24:
                booleanStates = new byte[]{
                        STATE_B_1,
                        STATE_B_2,
                        STATE_B_3,
                        STATE_B_4,
                        STATE_B_5,
                        STATE_B_6,
                        STATE_B_10,
                        STATE_B_24,
                        STATE_B_25,
                        STATE_B_26,
                        STATE_B_7,
                        STATE_B_8,
                        STATE_B_9,
                        STATE_B_28,
                        STATE_B_16
                };
                break;
            case GESTURE_292:
                // A single position 27 gives the mask 1 << 27 = 134217728; GESTURE_278 gets the
                // same mask.
                booleanStates = new byte[]{
                        STATE_B_27

                };
                break;
            // GESTURE_277 and GESTURE_304 both use positions 3 and 24, giving 8 + 16777216 =
            // 16777224.
            case GESTURE_277:
                booleanStates = new byte[]{
                        STATE_B_3,
                        STATE_B_24,
                };
                break;
            case GESTURE_278:
                booleanStates = new byte[]{
                        STATE_B_27

                };
                break;


            case GESTURE_291:
            case GESTURE_305:
                booleanStates = new byte[]{
                        STATE_B_1,
                        STATE_B_2,
                        STATE_B_3,
                        STATE_B_24,
                };
                break;
            case GESTURE_304:
                booleanStates = new byte[]{
                        STATE_B_3,
                        STATE_B_24,
                };
                break;


            default:
                // Codes not listed get an empty list and therefore a mask of 0.
                booleanStates = new byte[0];
                break;
        }


        // Because the bits are combined with OR, the order of positions and any repeats do not
        // matter. For GESTURE_83, positions 0 to 3 give 0b1111 = 15. For GESTURE_32, positions 3,
        // 24, 28 and 16 give 8 + 16777216 + 268435456 + 65536 = 285278216.
        int ret = 0;
        for (int i = 0; i < booleanStates.length; i++)
        {
            ret |= 1 << booleanStates[i];
        }
        return ret;
    }

    public GestureSetting(byte type, short code)
    {
        this.type = type;
        this.code = code;
        // Derives the default mask from the code: GESTURE_NONE yields -1 and an unlisted code
        // yields 0.
        this.state = this.getState(code);
    }
    public GestureSetting(byte type, short code, int state)
    {
        this.type = type;
        this.code = code;
        // Uses the caller's mask as given, with no check against the positions getState allows.
        this.state = state;
    }
}
