/*
 * Converts, in both directions, between a list of gesture-to-action choices and a hex-encoded
 * structure of gesture settings, using static state that every call shares. parseKeyMap stores the
 * parsed settings in entries. buildCodeMap then reads them through hasEntry to pick one action
 * code per gesture key type, and actionCode turns each key type into a gesture id for the current
 * side. genKeyStruct and genPeerKeyStruct go the other way: they keep only ids of one parity and
 * turn each action into settings through encodeAction. setParam should run first, since the
 * mirrored and rightHand flags decide both the ids produced and the ids kept.
 */
package com.lorvevel.libmmi.keymap;

import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class for MMI gesture key map structure
 */

public class GestureKeyMap {
    /**
     * Settings parsed by the latest parseKeyMap call; hasEntry and buildCodeMap read only this
     * list, so the code map reflects the last parsed structure.
     */
    private static List<GestureSetting> entries = new ArrayList<>();
    /**
     * Action code per gesture key type, rebuilt from scratch by buildCodeMap; its keys are only
     * the five plain gesture types, never the leading, closing, pair, alternate or secondary
     * types.
     */
    private static HashMap<Byte, Integer> actionCodes = new HashMap<>();
    /**
     * Side flags set by setParam; together they decide whether gesture ids come out even or odd,
     * and which ids each generator keeps.
     */
    private static boolean mirrored = false;
    private static boolean rightHand = false;
    /**
     * Raised by encodeAction for actions 0xA2, 0xA3 and 0xA4 so that genKeyStruct appends the
     * trailing pair of settings; it is cleared only at the start of genKeyStruct.
     */
    private static boolean needsSuffix = false;

    /**
     * Linear search for a setting that matches both type and code; an empty list yields false, so
     * buildCodeMap then assigns 209 to every key.
     */
    private static boolean hasEntry(byte type, short code) {
        if (entries == null || entries.size() == 0) {
            return false;
        }
        for (int i = 0; i < entries.size(); ++i) {
            if (entries.get(i).type == type && entries.get(i).code == code) {
                return true;
            }
        }
        return false;
    }

    // gesture id of a key type; odd or even depends on the side
    private static int actionCode(byte locator) {
        // With mirrored false, left equals rightHand; with mirrored true it is inverted. For
        // example, rightHand true and mirrored false map the first gesture key to 2, while
        // mirrored true maps it to 1. Both fifth-key types share 5 and 6, and any other type gives
        // -1.
        final boolean left = mirrored ? !rightHand : rightHand;
        if (locator == GestureSetting.KEY_TYPE_GESTURE_1) return left ? 2 : 1;
        if (locator == GestureSetting.KEY_TYPE_GESTURE_3) return left ? 4 : 3;
        if (locator == GestureSetting.KEY_TYPE_GESTURE_5_ALT || locator == GestureSetting.KEY_TYPE_GESTURE_5) return left ? 6 : 5;
        if (locator == GestureSetting.KEY_TYPE_GESTURE_7) return left ? 8 : 7;
        if (locator == GestureSetting.KEY_TYPE_GESTURE_9) return left ? 10 : 9;
        return -1;
    }

    // get key type from gesture id
    private static byte keyTypeOf(int gesture) {
        // Inverse of actionCode that ignores the side: both ids of a pair give the same key type,
        // so 3 and 4 both give the third gesture key, and ids outside 1 to 10 give -1.
        if ((gesture == 1) || (gesture == 2)) return GestureSetting.KEY_TYPE_GESTURE_1;
        if ((gesture == 3) || (gesture == 4)) return GestureSetting.KEY_TYPE_GESTURE_3;
        if ((gesture == 5) || (gesture == 6)) return GestureSetting.KEY_TYPE_GESTURE_5;
        if ((gesture == 7) || (gesture == 8)) return GestureSetting.KEY_TYPE_GESTURE_7;
        if ((gesture == 9) || (gesture == 10)) return GestureSetting.KEY_TYPE_GESTURE_9;
        return -1;
    }

    /**
     * The structure which used to convert action code to gesture setting structure.
     */
    private static String encodeAction(int gesture, int action) {
        // The settings for one action are appended as text. An action with no case, such as 209,
        // returns an empty string, so that gesture adds nothing to the structure.
        String ret = "";
        byte keyType = keyTypeOf(gesture);
        // Single-setting actions write one entry on the gesture's own key type; for example,
        // gesture 3 with action 0x01 becomes the third key type with code 0x000A.
        switch (action) {
            case 0x00:
                ret += new GestureSetting(keyType, (short) 0x0000).ToString();
                break;
            case 0x01:
                ret += new GestureSetting(keyType, (short) 0x000A).ToString();
                break;
            case 0x02:
                ret += new GestureSetting(keyType, (short) 0x000B).ToString();
                break;
            case 0x03:
                ret += new GestureSetting(keyType, (short) 0x0091).ToString();
                break;
            case 0x05:
                ret += new GestureSetting(keyType, (short) 0x0090).ToString();
                break;
            case 0x06:
                ret += new GestureSetting(keyType, (short) 0x005A).ToString();
                break;
            case 0x07:
                ret += new GestureSetting(keyType, (short) 0x005B).ToString();
                break;
            case 0x08:
                // Action 0x08 needs two settings on the same key, and buildCodeMap recognises it
                // only when both codes are present.
                ret += new GestureSetting(keyType, (short) 0x0053).ToString();
                ret += new GestureSetting(keyType, (short) 0x0055).ToString();
                break;
            case 0x0A:
                ret += new GestureSetting(keyType, (short) 0x0092).ToString();
                break;
            case 0xA0:
                ret += new GestureSetting(keyType, (short) 0x0020).ToString();
                break;
            // combined actions only exist for the fifth and ninth gesture keys
            case 0xA1:
                // For any key other than the fifth or ninth, this action adds nothing.
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_LEADING, (short) 0x0021).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0022).ToString() + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0021).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0022).ToString();
                }
                break;
            case 0xA2:
                ret += new GestureSetting(keyType, (short) 0x0104).ToString();
                // Set whatever the key type; the suffix pair is added once, at the end of
                // genKeyStruct, however many such actions appear.
                needsSuffix = true;
                break;
            case 0xA3:
                ret += new GestureSetting(keyType, (short) 0x0102).ToString();
                needsSuffix = true;
                break;
            case 0xA4:
                // On the fifth key the code goes on the alternate fifth type plus a closing entry,
                // which is the pair buildCodeMap looks for when it returns 164; other keys take
                // the code directly.
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x0103).ToString()
                            + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0000).ToString();
                } else {
                    ret += new GestureSetting(keyType, (short) 0x0103).ToString();
                }
                needsSuffix = true;
                break;
            case 0xA5:
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_LEADING, (short) 0x0105).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0106).ToString() + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0105).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0106).ToString();
                }
                break;
            case 0xA6:
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x011A).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x011B).ToString() + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0000).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x011A).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x011B).ToString();
                }
                break;
            case 0xA7:
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_LEADING, (short) 0x0120).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0121).ToString() + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0120).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0121).ToString();
                }
                break;
            case 0xA8:
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x0123).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x0124).ToString() + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0000).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0123).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0124).ToString();
                }
                break;
            case 0xA9:
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_LEADING, (short) 0x010F).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0110).ToString() + new GestureSetting(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x010F).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0110).ToString();
                }
                break;
            case 0xAA:
                if (keyType == GestureSetting.KEY_TYPE_GESTURE_5) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x0115).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x0116).ToString();
                } else if (keyType == GestureSetting.KEY_TYPE_GESTURE_9) {
                    ret += new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0115).ToString() +
                            new GestureSetting(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0116).ToString();
                }
                break;
            case 0xD0:
                ret += new GestureSetting(keyType, (short) 0x0113).ToString();
                break;
            case 0xD2:
                ret += new GestureSetting(keyType, (short) 0x0130).ToString();
                break;
            case 0xD3:
                ret += new GestureSetting(keyType, (short) 0x0131).ToString();
                break;
        }
        return ret;
    }

    /**
     * Derives one action code per plain gesture key type from entries. Later puts overwrite
     * earlier ones, so when several codes match a key the last check in this method wins, and the
     * combined checks below override the plain ones for the fifth and ninth keys.
     */
    private static void buildCodeMap() {
        if (actionCodes == null) {
            actionCodes = new HashMap<>();
        }
        // Clearing first stops codes from an earlier parse from surviving when the new structure
        // lacks them.
        actionCodes.clear();
        final byte[] normal = new byte[]
                {GestureSetting.KEY_TYPE_GESTURE_1, GestureSetting.KEY_TYPE_GESTURE_3, GestureSetting.KEY_TYPE_GESTURE_5, GestureSetting.KEY_TYPE_GESTURE_7, GestureSetting.KEY_TYPE_GESTURE_9};
        // Plain actions: each decimal code equals a hex action case of encodeAction, for example
        // 160 is 0xA0 and 208 is 0xD0.
        for (int i = 0; i < 5; ++i) {
            if (hasEntry(normal[i], (short) 0x0000)) actionCodes.put(normal[i], 0);
            if (hasEntry(normal[i], (short) 0x000A)) actionCodes.put(normal[i], 1);
            if (hasEntry(normal[i], (short) 0x000B)) actionCodes.put(normal[i], 2);
            if (hasEntry(normal[i], (short) 0x0091)) actionCodes.put(normal[i], 3);
            if (hasEntry(normal[i], (short) 0x0090)) actionCodes.put(normal[i], 5);
            if (hasEntry(normal[i], (short) 0x005A)) actionCodes.put(normal[i], 6);
            if (hasEntry(normal[i], (short) 0x005B)) actionCodes.put(normal[i], 7);
            // Action 8 needs both of its codes; either one alone leaves the key unassigned at this
            // step.
            if (hasEntry(normal[i], (short) 0x0053)
                    && hasEntry(normal[i], (short) 0x0055)) actionCodes.put(normal[i], 8);
            if (hasEntry(normal[i], (short) 0x0092)) actionCodes.put(normal[i], 10);
            if (hasEntry(normal[i], (short) 0x0020)) actionCodes.put(normal[i], 160);
            if (hasEntry(normal[i], (short) 0x0113)) actionCodes.put(normal[i], 208);
            if (hasEntry(normal[i], (short) 0x0130)) actionCodes.put(normal[i], 210);
            if (hasEntry(normal[i], (short) 0x0131)) actionCodes.put(normal[i], 211);
        }
        // Combined actions match only when all their settings are present, matching what
        // encodeAction writes for the fifth and ninth keys; for example, leading 0x0021, fifth
        // 0x0022 and closing 0x0018 together give the fifth key 161.
        if (hasEntry(GestureSetting.KEY_TYPE_LEADING, (short) 0x0021) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0022) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 161);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0021) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0022)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 161);
        }
        // Decoding looks for 0x0104 only on the seventh key, and for 0x0102 only on the third key.
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_7, (short) 0x0104)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_7, 162);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_3, (short) 0x0102)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_3, 163);
        }
        // The fifth key's 164 is read from the alternate fifth type together with a closing
        // 0x0000, while the ninth key's 164 is read from its own type.
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x0103) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0000)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 164);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0103)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 164);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_LEADING, (short) 0x0105) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0106) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 165);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0105) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0106)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 165);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x011A) &&
                hasEntry(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x011B) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0000)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 166);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x011A) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x011B)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 166);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_LEADING, (short) 0x0120) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0121) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 167);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0120) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0121)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 167);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x0123) &&
                hasEntry(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x0124) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0000)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 168);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0123) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0124)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 168);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_LEADING, (short) 0x010F) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_5, (short) 0x0110) &&
                hasEntry(GestureSetting.KEY_TYPE_CLOSING, (short) 0x0018)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 169);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x010F) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0110)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 169);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_5_ALT, (short) 0x0115) &&
                hasEntry(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x0116)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_5, 170);
        }
        if (hasEntry(GestureSetting.KEY_TYPE_GESTURE_9, (short) 0x0115) &&
                hasEntry(GestureSetting.KEY_TYPE_GESTURE_9_PAIR, (short) 0x0116)) {
            actionCodes.put(GestureSetting.KEY_TYPE_GESTURE_9, 170);
        }
        // keys without a recognised action get code 209
        List<Byte> lost = new ArrayList<>();
        // Any plain key still missing gets 209, so the map always ends with exactly five entries
        // and parseKeyMap always returns five results.
        for (int i = 0; i < 5; ++i) {
            boolean exist = false;
            for (Map.Entry<Byte, Integer> entry : actionCodes.entrySet()) {
                if (entry.getKey() == normal[i]) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                lost.add(normal[i]);
            }
        }
        // Filling happens after the scan, so the map is not modified while its entry set is being
        // iterated.
        for (int i = 0; i < lost.size(); ++i) {
            actionCodes.put(lost.get(i), 209);
        }
    }

    /**
     * Produces five results, one per plain key, each with action 209 and the id for the current
     * side; encoding them yields no settings, since 209 has no case in encodeAction.
     */
    public static List<GestureInfo> genDefaultResult() {
        List<GestureInfo> ret = new ArrayList<>();
        final byte[] normal = new byte[]
                {GestureSetting.KEY_TYPE_GESTURE_1, GestureSetting.KEY_TYPE_GESTURE_3, GestureSetting.KEY_TYPE_GESTURE_5, GestureSetting.KEY_TYPE_GESTURE_7, GestureSetting.KEY_TYPE_GESTURE_9};
        for (int i = 0; i < 5; ++i) {
            ret.add(new GestureInfo(actionCode(normal[i]), 209));
        }
        return ret;
    }

    /**
     * Encodes the results that belong to this side into bytes; results for the other side are
     * skipped and left to genPeerKeyStruct.
     */
    public static byte[] genKeyStruct(List<GestureInfo> results) {
        String ret = "";
        // Reset here so that a flag left over from an earlier encode, including one set during a
        // genPeerKeyStruct call, does not add the suffix.
        needsSuffix = false;
        for (int i = 0; i < results.size(); ++i) {
            GestureInfo result = results.get(i);
            // The kept parity matches actionCode: unmirrored right hand keeps even ids, unmirrored
            // left hand keeps odd ids, and mirroring swaps them. For example, rightHand true keeps
            // 2 and 4 and skips 1 and 3. A negative id gives a negative remainder in Java and is
            // kept by neither generator.
            if (!mirrored) {
                if ((rightHand && result.getGestureId() % 2 == 0) ||
                        (!rightHand && result.getGestureId() % 2 == 1)) {
                    ret += encodeAction(result.getGestureId(), result.getActionId());
                }
            } else {
                if ((!rightHand && result.getGestureId() % 2 == 0) ||
                        (rightHand && result.getGestureId() % 2 == 1)) {
                    ret += encodeAction(result.getGestureId(), result.getActionId());
                }
            }
        }
        // Appended after all gesture settings, so the suffix pair ends the structure.
        if (needsSuffix) {
            ret += new GestureSetting(GestureSetting.KEY_TYPE_SUFFIX, (short) 0x0100).ToString() +
                    new GestureSetting(GestureSetting.KEY_TYPE_SECONDARY, (short) 0x0101).ToString();
        }
        // When nothing was encoded, for instance because every action is 209, a single default
        // setting is used, so an empty string is never converted.
        if (ret.isEmpty()) {
            ret += new GestureSetting(GestureSetting.KEY_TYPE_DEFAULT, (short) 0x0000, 0x00).ToString();
        }
        return ByteUtils.hexStrToBytes(ret);
    }

    /**
     * Encodes the opposite parity for the peer side; unlike genKeyStruct, it neither resets nor
     * checks needsSuffix, so no suffix pair is appended here.
     */
    public static byte[] genPeerKeyStruct(List<GestureInfo> results) {
        String ret = "";
        for (int i = 0; i < results.size(); ++i) {
            GestureInfo result = results.get(i);
            // These conditions are the inverse of those in genKeyStruct, so between them the two
            // calls cover every id from 1 to 10 exactly once.
            if (!mirrored) {
                if ((!rightHand && result.getGestureId() % 2 == 0) ||
                        (rightHand && result.getGestureId() % 2 == 1)) {
                    ret += encodeAction(result.getGestureId(), result.getActionId());
                }
            } else {
                if ((rightHand && result.getGestureId() % 2 == 0) ||
                        (!rightHand && result.getGestureId() % 2 == 1)) {
                    ret += encodeAction(result.getGestureId(), result.getActionId());
                }
            }
        }
        // The empty fallback uses the two-argument constructor, whereas genKeyStruct passes an
        // extra 0x00 argument.
        if (ret.isEmpty()) {
            ret += new GestureSetting(GestureSetting.KEY_TYPE_DEFAULT, (short) 0x0000).ToString();
        }
        return ByteUtils.hexStrToBytes(ret);
    }

    /**
     * Parses a structure string into results; a null string throws, because toUpperCase is called
     * on it.
     */
    public static List<GestureInfo> parseKeyMap(String structStr) {
        List<GestureInfo> ret = new ArrayList<>();
        // Upper-casing first makes lower-case input parse the same way; the parsed list replaces
        // entries for every later hasEntry call.
        entries = GestureSetting.ToStruct(structStr.toUpperCase());
        // Must follow the assignment above, because buildCodeMap reads entries.
        buildCodeMap();
        if (actionCodes != null && actionCodes.size() != 0) {
            // HashMap iteration order is unspecified, so result order carries no meaning; gesture
            // ids come from the current side flags, so calling setParam between a parse and an
            // encode changes which ids appear.
            for (Map.Entry<Byte, Integer> entry : actionCodes.entrySet()) {
                ret.add(new GestureInfo(actionCode(entry.getKey()), entry.getValue()));
            }
        }
        return ret;
    }

    /**
     * Sets both side flags; only later calls see the new values, and results produced earlier keep
     * the ids they had.
     */
    public static void setParam(boolean mirror, boolean right) {
        GestureKeyMap.mirrored = mirror;
        GestureKeyMap.rightHand = right;
    }
}
