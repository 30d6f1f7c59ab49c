/*
 * Translates between a device key map and a list of GestureInfo pairs of gesture id and action id.
 * The key map is a hex string of 8-byte gesture records. parseKeyMap parses the string into the
 * static gestureSettings list. buildActionMap then reduces that list to one action id per group in
 * the static actionMap, and each group becomes a GestureInfo whose id comes from getActionValue.
 * genKeyStruct goes the other way, turning selected entries back into records through
 * buildKeyString and getGroupForIndex. The static flipped and swapped flags, set by setParam,
 * steer both directions, so setParam should run before either.
 */
package com.lorvevel.libmmi1562.keymap;

import com.lorvevel.libmmi1562.model.GestureStruct;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureKeyMapper {
    private static List<GestureStruct> gestureSettings = new ArrayList<>();
    /**
     * Maps each group to an action id and is rebuilt by buildActionMap; after a build it holds all
     * four groups, with unmatched groups set to 209.
     */
    private static HashMap<Byte, Integer> actionMap = new HashMap<Byte, Integer>();
    private static boolean flipped = false;
    private static boolean swapped = false;

    /**
     * Scans linearly for any record with this group and action, whatever its state; a null or
     * empty list gives false.
     */
    private static boolean hasSetting(byte group, short action) {
        if (gestureSettings == null || gestureSettings.size() == 0) {
            return false;
        }

        for (int i = 0; i < gestureSettings.size(); i++) {
            if (gestureSettings.get(i).group != group)
                continue;
            if (gestureSettings.get(i).action != action)
                continue;

            return true;
        }

        return false;
    }

    /**
     * Works like hasSetting, but the state must also match exactly; buildActionMap uses it only
     * for ACTION_ZERO, whose expected state from getState is -1.
     */
    private static boolean hasSettingWithState(byte group, short action, int state) {
        if (gestureSettings == null || gestureSettings.size() == 0) {
            return false;
        }

        for (int i = 0; i < gestureSettings.size(); i++) {
            if (gestureSettings.get(i).group != group)
                continue;
            if (gestureSettings.get(i).action != action)
                continue;
            if (gestureSettings.get(i).state != state)
                continue;

            return true;
        }

        return false;
    }

    /**
     * Encodes one gesture id and action id as a 16-hex-character record, with the state taken from
     * GestureStruct.getState. Example: index 3 with action id 1 gives group5 with ACTION_10. An
     * action id with no case, such as 4, 9 or 209, returns an empty string, so genKeyStruct writes
     * nothing for it.
     */
    private static String buildKeyString(int index, int actionId) {
        String strKey = "";

        // An index outside 1..8 gives group -1, which is still written as the group byte.
        byte group = getGroupForIndex(index);

        switch (actionId) {
            case 0:
                strKey += new GestureStruct(group, GestureStruct.ACTION_ZERO).ToString();
                break;

            case 1:
                strKey += new GestureStruct(group, GestureStruct.ACTION_10).ToString();
                break;

            case 2:
                strKey += new GestureStruct(group, GestureStruct.ACTION_11).ToString();
                break;

            case 3:
                strKey += new GestureStruct(group, GestureStruct.ACTION_148).ToString();
                break;

            case 5:
                strKey += new GestureStruct(group, GestureStruct.ACTION_139).ToString();
                break;

            case 6:
                strKey += new GestureStruct(group, GestureStruct.ACTION_90).ToString();
                break;

            case 7:
                strKey += new GestureStruct(group, GestureStruct.ACTION_91).ToString();
                break;

            case 8:
                strKey += new GestureStruct(group, GestureStruct.ACTION_83).ToString();
                break;

            case 10:
                strKey += new GestureStruct(group, GestureStruct.ACTION_189).ToString();
                break;

            case 160:
                strKey += new GestureStruct(group, GestureStruct.ACTION_51).ToString();
                break;

            case 208:
                strKey += new GestureStruct(group, GestureStruct.ACTION_97).ToString();
                break;
        } //endof switch (actionId)

        return strKey;
    }

    /**
     * Gives one id from a pair per group: the odd one when flipped equals swapped, the even one
     * otherwise. Example: flipped true and swapped false make flag true, so group5 gives 4. Any
     * group other than 0, 5, 3 or 6 gives -1.
     */
    private static int getActionValue(byte group) {
        boolean flag = swapped;
        flag = flipped ^ flag;
        if (group == GestureStruct.group0) {
            return flag ? 2 : 1;
        }
        if (group == GestureStruct.group5) {
            return flag ? 4 : 3;
        }
        if (group == GestureStruct.group3) {
            return flag ? 6 : 5;
        }
        if (group == GestureStruct.group6) {
            return flag ? 8 : 7;
        }
        return -1;
    }

    /**
     * Reverses getActionValue: both ids of a pair, such as 3 and 4, lead back to the same group,
     * so the result does not depend on the flags.
     */
    private static byte getGroupForIndex(int index) {
        switch (index) {
            case 1:
            case 2:
                return GestureStruct.group0;
            case 3:
            case 4:
                return GestureStruct.group5;
            case 5:
            case 6:
                return GestureStruct.group3;
            case 7:
            case 8:
                return GestureStruct.group6;
        }
        return -1;
    }
    /**
     * Fills actionMap from gestureSettings with one action id per group. The checks run in a fixed
     * order and each match overwrites the previous one, so the later check wins when a group has
     * several records. Example: a group with both an ACTION_10 and an ACTION_97 record ends with
     * 208. The ACTION_83 check runs after ACTION_189, so 8 beats 10.
     */
    private static void buildActionMap() {
        if (actionMap == null) {
            actionMap = new HashMap<Byte, Integer>();
        }

        actionMap.clear();

        final byte[] groups = {
                GestureStruct.group0,
                GestureStruct.group5,
                GestureStruct.group3,
                GestureStruct.group6
        };

        for (int i = 0; i < groups.length; i++) {
            // Action zero counts only when its state has all bits set, which is the value getState
            // gives for it.
            if (hasSettingWithState(groups[i], GestureStruct.ACTION_ZERO, GestureStruct.getState(GestureStruct.ACTION_ZERO))) {
                actionMap.put(groups[i], 0);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_10)){
                actionMap.put(groups[i], 1);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_11)){
                actionMap.put(groups[i], 2);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_148)){
                actionMap.put(groups[i], 3);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_139)){
                actionMap.put(groups[i], 5);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_90)){
                actionMap.put(groups[i], 6);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_91)){
                actionMap.put(groups[i], 7);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_189)){
                actionMap.put(groups[i], 10);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_83)){
                actionMap.put(groups[i], 8);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_51)){
                actionMap.put(groups[i], 160);
            }
            if (hasSetting(groups[i], GestureStruct.ACTION_97)){
                actionMap.put(groups[i], 208);
            }
        } //endof for (int i = 0; i < groups.length; i++)

        // Check if any is not set.
        List<Byte> groupsNotSetted = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            boolean isSetted = false;

            // The Byte key unboxes for the == comparison, so values are compared, not references.
            for (Map.Entry<Byte, Integer> entry : actionMap.entrySet()) {
                if (entry.getKey() == groups[i]) {
                    isSetted = true;
                    break;
                }
            } //endof for (Map.Entry<Byte, Integer> entry : actionMap.entrySet())

            if (!isSetted) {
                groupsNotSetted.add(groups[i]);
            }
        } //endof for (int i = 0; i < groups.length; i++)

        // Groups with no matching record get 209, the same action id genDefaultResult uses, so the
        // map ends with all four groups.
        for (int i = 0; i < groupsNotSetted.size(); i++) {
            actionMap.put(groupsNotSetted.get(i), 209);
        }
    }

    /**
     * Builds one entry per group with action id 209, using gesture ids that follow the current
     * flags.
     */
    public static List<GestureInfo> genDefaultResult() {
        List<GestureInfo> defaultResult = new ArrayList<GestureInfo>();

        final byte[] groups = {
                GestureStruct.group0,
                GestureStruct.group5,
                GestureStruct.group3,
                GestureStruct.group6
        };

        for (int i = 0; i < groups.length; i++) {
            GestureInfo setting = new GestureInfo(getActionValue(groups[i]), 209);
            defaultResult.add(setting);
        }

        return defaultResult;
    }

    /**
     * Concatenates the records of the kept entries and converts the hex string to bytes. The kept
     * parity matches getActionValue, so only ids it could produce under the current flags are
     * encoded. A negative id such as -1 leaves remainder -1 and is never kept.
     */
    public static byte[] genKeyStruct(List<GestureInfo> keyMap) {
        String strKey = "";
        for (int k = 0; k < keyMap.size(); k++) {
            GestureInfo actionResultSetting = keyMap.get(k);
            // Only gesture ids whose parity matches the flipped/swapped setting are encoded
            if (!flipped) {
                if ((swapped && actionResultSetting.getGestureId() % 2 == 0)
                        || (!swapped && actionResultSetting.getGestureId() % 2 == 1)) {
                    strKey += buildKeyString(actionResultSetting.getGestureId(), actionResultSetting.getActionId());
                }
            } else {
                if ((!swapped && actionResultSetting.getGestureId() % 2 == 0)
                        || (swapped && actionResultSetting.getGestureId() % 2 == 1)) {
                    strKey += buildKeyString(actionResultSetting.getGestureId(), actionResultSetting.getActionId());
                }
            }
        }


        // When nothing was encoded, one record is added with the defaultGesture group, action zero
        // and state zero, so the output is never empty.
        if (strKey.isEmpty()) {
            strKey += new GestureStruct(GestureStruct.defaultGesture, GestureStruct.ACTION_ZERO, 0).ToString();
        }

        return ByteUtils.hexStrToBytes(strKey);
    }

    /**
     * Replaces the static records and action map with ones built from the uppercased keyMap, then
     * turns each group into a GestureInfo. The result follows the HashMap's iteration order, not
     * the group order. A string shorter than 16 characters yields no records, so all four groups
     * get 209.
     */
    public static List<GestureInfo> parseKeyMap(String keyMap) {
        gestureSettings = new ArrayList<>();
        actionMap = new HashMap<Byte, Integer>();
        List<GestureInfo> result = new ArrayList<GestureInfo>();

        gestureSettings = GestureStruct.ToStruct(keyMap.toUpperCase());

        buildActionMap();

        if (actionMap == null || actionMap.size() == 0) {
            return result;
        }

        for (Map.Entry<Byte, Integer> entry : actionMap.entrySet()) {
            GestureInfo actionResult = new GestureInfo(getActionValue(entry.getKey()),
                    entry.getValue());
            result.add(actionResult);
        }

        return result;
    }

    /**
     * Stores the flags read later by getActionValue and genKeyStruct; until this is called, both
     * are false.
     */
    public static void setParam(boolean flipped, boolean swapped) {
        GestureKeyMapper.flipped = flipped;
        GestureKeyMapper.swapped = swapped;
    }
}
