/*
 * Converts between a device key-map hex string and a list of GestureInfo pairs (gesture id, action
 * id), in both directions. parseKeyMap splits the hex into GestureSettings entries and stores them
 * in keyEntries. buildActionMap then derives one action id per gesture type byte, and actionCodeOf
 * turns each type into an odd or even gesture id. genKeyStruct and genPeerKeyStruct go the other
 * way: each keeps the gestures of one parity, expands every action through encodeAction into one
 * or more entries, and converts the joined hex to bytes. All state is static, and both the ids
 * read back and the parity each encoder keeps depend on the flags set by setParam, so setParam has
 * to come first.
 */
package com.lorvevel.libmmi158x.keymap;

import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapCodec {

    /**
     * Entries from the last parseKeyMap call. buildActionMap reads them only through
     * containsEntry.
     */
    private static List<GestureSettings> keyEntries = new ArrayList<>();
    /**
     * Maps a type byte to an action id and is rebuilt from keyEntries by each buildActionMap call.
     * After a build its keys are exactly the five gesture type bytes.
     */
    private static HashMap<Byte, Integer> actionCodes = new HashMap<>();
    /**
     * Set by setParam. Together with leftFirst it decides the side: the side is left when exactly
     * one of the two is true.
     */
    private static boolean mirrorMode = false;
    private static boolean leftFirst = false;
    /**
     * Set by encodeAction for actions 162, 163 and 164. It is cleared at the start of genKeyStruct
     * and read only there, to append the trailer entries.
     */
    private static boolean hasTrailer = false;

    /**
     * Linear scan that returns true as soon as one entry has both the given type and the given
     * setting id. A null or empty list gives false, so every lookup fails and buildActionMap falls
     * back to 209 for all gestures.
     */
    private static boolean containsEntry(byte byteCode, short actionOp) {

        // Check whether given byte code and action code is set in key map
        if ((keyEntries == null) || (keyEntries.size() == 0)) {
            return false;
        } else {
            for (int i = 0; i < keyEntries.size(); i++) {
                if ((keyEntries.get(i).typeId == byteCode) && (keyEntries.get(i).settingId == actionOp)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the hex for one gesture's action. The result is empty when the action id has no case
     * (for example 4, 9 or the filler 209), so such gestures add nothing to the struct. Example:
     * gesture 6 with action 161 gives type J and the three entries P 33, J 34, K 24, joined in
     * that order.
     */
    private static String encodeAction(int gestureId, int actionId) {

        String ret = "";
        GestureSettings encoderCmd = null;
        // Gesture ids outside 1 to 10 give -1 here.
        byte typeByte = typeForGesture(gestureId);

        // Map the action id to one or more key map entries of the gesture's type
        switch (actionId) {
            // Single-entry actions map each action id to one setting id on the gesture's own type.
            // buildActionMap checks these same settings when reading them back.
            case 0:
                encoderCmd = new GestureSettings(typeByte, (short) 0);
                break;
            case 1:
                encoderCmd = new GestureSettings(typeByte, (short) 10);
                break;
            case 2:
                encoderCmd = new GestureSettings(typeByte, (short) 11);
                break;
            case 3:
                encoderCmd = new GestureSettings(typeByte, (short) 145);
                break;
            case 5:
                encoderCmd = new GestureSettings(typeByte, (short) 144);
                break;
            case 6:
                encoderCmd = new GestureSettings(typeByte, (short) 90);
                break;
            case 7:
                encoderCmd = new GestureSettings(typeByte, (short) 91);
                break;
            case 8:
                ret += new GestureSettings(typeByte, (short) 83).ToString();
                ret += new GestureSettings(typeByte, (short) 85).ToString();
                break;
            case 10:
                encoderCmd = new GestureSettings(typeByte, (short) 146);
                break;
            case 160:
                encoderCmd = new GestureSettings(typeByte, (short) 32);
                break;
            case 208:
                encoderCmd = new GestureSettings(typeByte, (short) 275);
                break;
            case 210:
                encoderCmd = new GestureSettings(typeByte, (short) 304);
                break;
            case 211:
                encoderCmd = new GestureSettings(typeByte, (short) 305);
                break;
            case 162:
                encoderCmd = new GestureSettings(typeByte, (short) 260);
                hasTrailer = true;
                break;
            case 163:
                encoderCmd = new GestureSettings(typeByte, (short) 258);
                hasTrailer = true;
                break;
            case 164:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_I, (short) 259).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 0).ToString();
                } else {
                    encoderCmd = new GestureSettings(typeByte, (short) 259);
                }
                // Set for both the J pair and the single-entry form used by other types.
                hasTrailer = true;
                break;
            case 161:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_P, (short) 33).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_J, (short) 34).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 24).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 33).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 34).ToString();
                }
                // Compound actions write fixed entries of other types and exist only for J and S.
                // Any other type writes nothing, so that gesture drops out of the struct.
                break;
            case 165:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_P, (short) 261).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_J, (short) 262).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 24).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 261).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 262).ToString();
                }
                break;
            case 166:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_I, (short) 282).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_E, (short) 283).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 0).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 282).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 283).ToString();
                }
                break;
            case 167:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_P, (short) 288).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_J, (short) 289).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 24).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 288).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 289).ToString();
                }
                break;
            case 168:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_I, (short) 291).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_E, (short) 292).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 0).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 291).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 292).ToString();
                }
                break;
            case 169:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_P, (short) 271).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_J, (short) 272).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_K, (short) 24).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 271).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 272).ToString();
                }
                break;
            case 170:
                if (typeByte == GestureSettings.BYTE_CODE_J) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_I, (short) 277).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_E, (short) 278).ToString();
                } else if (typeByte == GestureSettings.BYTE_CODE_S) {
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_S, (short) 277).ToString();
                    ret += new GestureSettings(GestureSettings.BYTE_CODE_T, (short) 278).ToString();
                }
                break;
            default:
                break;
        }

        // encoderCmd is used only when no compound entries were appended. The cases that set
        // encoderCmd never append, so a result never mixes the two.
        if (ret == "" && encoderCmd != null) {
            ret += encoderCmd.ToString();
        }

        return ret;
    }

    // Returns the gesture id for a type byte; the side decides odd or even id
    private static int actionCodeOf(byte typeByte) {
        // isLeft is true when exactly one of mirrorMode and leftFirst is set, and a left side gets
        // the even id. Example: mirrorMode false and leftFirst true give isLeft true, so type F
        // returns 2; setting mirrorMode as well flips it to 1.
        boolean isLeft = false;
        if (mirrorMode) {
            isLeft = !leftFirst;
        } else {
            isLeft = leftFirst;
        }

        if (typeByte == GestureSettings.BYTE_CODE_F) {
            return isLeft ? 2 : 1;
        } else if (typeByte == GestureSettings.BYTE_CODE_G) {
            return isLeft ? 4 : 3;
        } else if ((typeByte == GestureSettings.BYTE_CODE_I) || (typeByte == GestureSettings.BYTE_CODE_J)) {
            return isLeft ? 6 : 5;
        } else if (typeByte == GestureSettings.BYTE_CODE_H) {
            return isLeft ? 8 : 7;
        } else if (typeByte == GestureSettings.BYTE_CODE_S) {
            return isLeft ? 10 : 9;
        } else {
            // In Java -1 % 2 is -1, so a gesture with this id passes neither parity test in the
            // encoders and is never encoded.
            return -1;
        }
    }

    /**
     * Inverse of actionCodeOf for ids 1 to 10. Each odd/even pair shares one type byte, so the
     * side is lost here and only the parity filters in the encoders keep the two sides apart.
     */
    private static byte typeForGesture(int gestureId) {
        switch (gestureId) {
            case 1:
            case 2:
                return GestureSettings.BYTE_CODE_F;
            case 3:
            case 4:
                return GestureSettings.BYTE_CODE_G;
            case 5:
            case 6:
                return GestureSettings.BYTE_CODE_J;
            case 7:
            case 8:
                return GestureSettings.BYTE_CODE_H;
            case 9:
            case 10:
                return GestureSettings.BYTE_CODE_S;
            default:
                return -1;
        }
    }

    /**
     * Derives one action id per gesture type from keyEntries. The checks run in a fixed order and
     * each match overwrites the type's value, so when several settings match, the last matching
     * check wins. For example, a type F with both settings 0 and 10 ends up as 1.
     */
    private static void buildActionMap() {
        if (actionCodes == null) {
            actionCodes = new HashMap<>();
        }
        actionCodes.clear();

        // Gestures in array will be encoded
        byte gestureArr[] = {
            GestureSettings.BYTE_CODE_F, GestureSettings.BYTE_CODE_G,
            GestureSettings.BYTE_CODE_J, GestureSettings.BYTE_CODE_H,
            GestureSettings.BYTE_CODE_S
        };

        // The per-type loop covers the single-entry actions. It also covers action 8, which needs
        // both 83 and 85 on the same type.
        for (int i = 0; i < gestureArr.length; i++) {
            if (containsEntry(gestureArr[i], (short) 0)) {
                actionCodes.put(gestureArr[i], 0);
            }
            if (containsEntry(gestureArr[i], (short) 10)) {
                actionCodes.put(gestureArr[i], 1);
            }
            if (containsEntry(gestureArr[i], (short) 11)) {
                actionCodes.put(gestureArr[i], 2);
            }
            if (containsEntry(gestureArr[i], (short) 145)) {
                actionCodes.put(gestureArr[i], 3);
            }
            if (containsEntry(gestureArr[i], (short) 144)) {
                actionCodes.put(gestureArr[i], 5);
            }
            if (containsEntry(gestureArr[i], (short) 90)) {
                actionCodes.put(gestureArr[i], 6);
            }
            if (containsEntry(gestureArr[i], (short) 91)) {
                actionCodes.put(gestureArr[i], 7);
            }
            if ((containsEntry(gestureArr[i], (short) 83)) && (containsEntry(gestureArr[i], (short) 85))) {
                actionCodes.put(gestureArr[i], 8);
            }
            if (containsEntry(gestureArr[i], (short) 146)) {
                actionCodes.put(gestureArr[i], 10);
            }
            if (containsEntry(gestureArr[i], (short) 32)) {
                actionCodes.put(gestureArr[i], 160);
            }
            if (containsEntry(gestureArr[i], (short) 275)) {
                actionCodes.put(gestureArr[i], 208);
            }
            if (containsEntry(gestureArr[i], (short) 304)) {
                actionCodes.put(gestureArr[i], 210);
            }
            if (containsEntry(gestureArr[i], (short) 305)) {
                actionCodes.put(gestureArr[i], 211);
            }
            if (containsEntry(gestureArr[i], (short) 260)) {
                actionCodes.put(gestureArr[i], 162);
            }
            if (containsEntry(gestureArr[i], (short) 258)) {
                actionCodes.put(gestureArr[i], 163);
            }
        }

        // Compound actions are checked after the loop and only set J or S, so a compound match
        // overrides whatever the loop found for that type. Each condition tests the same entries
        // that encodeAction writes for that action id.
        if ((containsEntry(GestureSettings.BYTE_CODE_P, (short) 33))
                && (containsEntry(GestureSettings.BYTE_CODE_J, (short) 34))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 24))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 161);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_T, (short) 33))
                && (containsEntry(GestureSettings.BYTE_CODE_S, (short) 34))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 161);
        }

        // Action 164 on J is recognised from I 259 plus K 0, matching its encoding. On S a single
        // S 259 entry is enough.
        if ((containsEntry(GestureSettings.BYTE_CODE_I, (short) 259))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 0))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 164);
        }

        if (containsEntry(GestureSettings.BYTE_CODE_S, (short) 259)) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 164);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_P, (short) 261))
                && (containsEntry(GestureSettings.BYTE_CODE_J, (short) 262))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 24))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 165);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_T, (short) 261))
                && (containsEntry(GestureSettings.BYTE_CODE_S, (short) 262))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 165);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_I, (short) 282))
                && (containsEntry(GestureSettings.BYTE_CODE_E, (short) 283))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 0))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 166);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_S, (short) 282))
                && (containsEntry(GestureSettings.BYTE_CODE_T, (short) 283))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 166);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_P, (short) 288))
                && (containsEntry(GestureSettings.BYTE_CODE_J, (short) 289))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 24))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 167);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_T, (short) 288))
                && (containsEntry(GestureSettings.BYTE_CODE_S, (short) 289))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 167);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_I, (short) 291))
                && (containsEntry(GestureSettings.BYTE_CODE_E, (short) 292))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 0))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 168);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_S, (short) 291))
                && (containsEntry(GestureSettings.BYTE_CODE_T, (short) 292))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 168);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_P, (short) 271))
                && (containsEntry(GestureSettings.BYTE_CODE_J, (short) 272))
                && (containsEntry(GestureSettings.BYTE_CODE_K, (short) 24))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 169);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_T, (short) 271))
                && (containsEntry(GestureSettings.BYTE_CODE_S, (short) 272))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 169);
        }

        // Unlike the other J compounds, action 170 needs no K entry, matching its two-entry
        // encoding.
        if ((containsEntry(GestureSettings.BYTE_CODE_I, (short) 277))
                && (containsEntry(GestureSettings.BYTE_CODE_E, (short) 278))) {
            actionCodes.put(GestureSettings.BYTE_CODE_J, 170);
        }

        if ((containsEntry(GestureSettings.BYTE_CODE_S, (short) 277))
                && (containsEntry(GestureSettings.BYTE_CODE_T, (short) 278))) {
            actionCodes.put(GestureSettings.BYTE_CODE_S, 170);
        }

        // Fill missing gestures
        List<Byte> missing = new ArrayList<>();
        // Any of the five types with no match gets 209, so the map always ends with all five keys.
        // With no entries at all, every type maps to 209.
        for (int i = 0; i < gestureArr.length; i++) {

            boolean exist = false;
            for (Map.Entry<Byte, Integer> entry : actionCodes.entrySet()) {
                // The Byte key unboxes to byte for this comparison, so values are compared, not
                // object references.
                if (entry.getKey() == gestureArr[i]) {
                    exist = true;
                }
            }

            if (!exist) {
                missing.add(gestureArr[i]);
            }
        }

        for (int i = 0; i < missing.size(); i++) {
            actionCodes.put(missing.get(i), 209);
        }
    }

    /**
     * Returns F, G, J, H and S in that order, each with action 209 and with ids from actionCodeOf,
     * so the side follows the current setParam flags. Apart from order, this equals what
     * parseKeyMap returns for a key map with no recognised entries.
     */
    public static List<GestureInfo> genDefaultResult() {
        List<GestureInfo> ret = new ArrayList<>();

        byte gestureArr[] = {
            GestureSettings.BYTE_CODE_F, GestureSettings.BYTE_CODE_G,
            GestureSettings.BYTE_CODE_J, GestureSettings.BYTE_CODE_H,
            GestureSettings.BYTE_CODE_S
        };
        for (int i = 0; i < gestureArr.length; i++) {
            ret.add(new GestureInfo(actionCodeOf(gestureArr[i]), 209));
        }

        return ret;
    }

    /**
     * Encodes only the gestures on the side that actionCodeOf reports: even ids when mirrorMode
     * and leftFirst differ, odd ids when they match. Example: mirrorMode false and leftFirst true
     * keep ids 2, 4, 6, 8 and 10 and skip the odd ones.
     */
    public static byte[] genKeyStruct(List<GestureInfo> structureMap) {
        byte[] result = null;
        // Reset here because encodeAction only ever sets the flag. Without this reset, a trailer
        // flagged by an earlier call would be appended again.
        hasTrailer = false;

        // Iterate structure map and generate result
        String hexString = "";
        for (int i = 0; i < structureMap.size(); i++) {
            GestureInfo pojo = structureMap.get(i);

            // Select gestures by odd or even id according to mirror mode
            if (!mirrorMode) {
                if ((leftFirst && (pojo.getGestureId() % 2 == 0))
                        || (!leftFirst && (pojo.getGestureId() % 2 == 1))) {
                    hexString += encodeAction(pojo.getGestureId(), pojo.getActionId());
                }
            } else {
                if ((!leftFirst && (pojo.getGestureId() % 2 == 0))
                        || (leftFirst && (pojo.getGestureId() % 2 == 1))) {
                    hexString += encodeAction(pojo.getGestureId(), pojo.getActionId());
                }
            }
        }

        // Append trailer entries when touch actions exist
        if (hasTrailer) {
            // The two trailer entries are appended once, after all gestures, however many gestures
            // set the flag.
            hexString += new GestureSettings(GestureSettings.BYTE_CODE_N, (short) 0x0100).ToString();
            hexString += new GestureSettings(GestureSettings.BYTE_CODE_E, (short) 0x0101).ToString();
        }

        // If nothing was encoded, append a default entry
        if (hexString.isEmpty()) {
            // Reached when the list was empty or every kept gesture had an action with no
            // encoding, such as 209. This entry is built with the three-argument constructor,
            // unlike the one in the peer encoder.
            hexString += new GestureSettings(GestureSettings.BYTE_CODE_D, (short) 0x0, 0x0).ToString();
        }

        result = ByteUtils.hexStrToBytes(hexString);
        return result;
    }

    /**
     * Mirror of genKeyStruct for the other side: it keeps the opposite parity, so mirrorMode false
     * with leftFirst true encodes ids 1, 3, 5, 7 and 9. It never reads hasTrailer, so no trailer
     * is added, even when encodeAction sets the flag.
     */
    public static byte[] genPeerKeyStruct(List<GestureInfo> result) {

        byte[] cmdSetPeerKey = null;

        String hexString = "";
        for (int i = 0; i < result.size(); i++) {
            GestureInfo pojo = result.get(i);

            if (!mirrorMode) {
                if ((!leftFirst && (pojo.getGestureId() % 2 == 0))
                        || (leftFirst && (pojo.getGestureId() % 2 == 1))) {
                    hexString += encodeAction(pojo.getGestureId(), pojo.getActionId());
                }
            } else {
                if ((leftFirst && (pojo.getGestureId() % 2 == 0))
                        || (!leftFirst && (pojo.getGestureId() % 2 == 1))) {
                    hexString += encodeAction(pojo.getGestureId(), pojo.getActionId());
                }
            }
        }

        if (hexString.isEmpty()) {
            // Same fallback as genKeyStruct when nothing was encoded, but built with the
            // two-argument constructor.
            hexString += new GestureSettings(GestureSettings.BYTE_CODE_D, (short) 0x0).ToString();
        }

        cmdSetPeerKey = ByteUtils.hexStrToBytes(hexString);
        return cmdSetPeerKey;
    }

    /**
     * Parses a key-map hex string into gesture/action pairs for one side. The string is
     * upper-cased before parsing, and a null argument throws NullPointerException at that call.
     * keyEntries and actionCodes are replaced, so later lookups see only this key map.
     */
    public static List<GestureInfo> parseKeyMap(String hexString) {
        List<GestureInfo> structureMap = new ArrayList<>();

        hexString = hexString.toUpperCase();

        // Extract key structure
        keyEntries = GestureSettings.ToStruct(hexString);
        buildActionMap();

        // buildActionMap fills all five types, so this yields five pairs in HashMap iteration
        // order, not the fixed F, G, J, H, S order of genDefaultResult.
        if ((actionCodes != null) && (actionCodes.size() != 0)) {
            for (Map.Entry<Byte, Integer> entry : actionCodes.entrySet()) {
                structureMap.add(new GestureInfo(actionCodeOf(entry.getKey()), entry.getValue()));
            }
        }

        return structureMap;
    }

    /**
     * Sets the two side flags read by actionCodeOf and by both encoders. Changing them between
     * parsing and encoding swaps which parity each encoder keeps relative to the parsed ids.
     */
    public static void setParam(boolean mirror, boolean left) {
        mirrorMode = mirror;
        leftFirst = left;
    }
}
