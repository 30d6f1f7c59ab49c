/*
 * Stand-in for the settings an earphone of models 39-53 keeps: one value per info id (the ids of
 * F39DeviceInfoRequest), written by the app's setting commands and read back by its info queries.
 * Shared by the stand-in earphones of the SPP (device manager) and RFCOMM command protocols. An LDAC
 * activation is accepted only with the code the vendor service issues for that earbud's id.
 */
package com.mitenia.stub.earphone;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EarphoneState {
    private final Map<Integer, byte[]> info = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> defaults = new ConcurrentHashMap<>();
    private volatile boolean answering = true;
    /** Earbuds (0 left, 1 right) whose LDAC is unlocked. */
    public final boolean[] ldacUnlocked = new boolean[2];

    /**
     * @param productId model number, byte 1 of the PID (info 0x84)
     */
    public EarphoneState(int productId) {
        info.put(1, new byte[]{80, 80, 60});          // power: left, right, case
        info.put(2, new byte[]{0, 0, 1, 1});          // firmware 1.1.0.0, low byte first
        info.put(13, new byte[]{1});                  // tws
        info.put(14, new byte[]{1});                  // tws connected
        info.put(16, new byte[]{1, 2, 3, 4});         // firmware checksum
        info.put(0x84, new byte[]{0, (byte) productId, 0});
        defaults.putAll(info);
    }

    public byte[] getInfo(int id) {
        return info.get(id);
    }

    public void setInfo(int id, byte[] value) {
        info.put(id, value);
    }

    /**
     * A silent earphone keeps the link but answers nothing, so the app's requests time out.
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public boolean isAnswering() {
        return answering;
    }

    /**
     * Applies a setting command. 0x01 (app setting) and 0x22 (key) carry type-length-value entries,
     * 0x21 is a music control, 0x24 the factory reset, the others one value stored under the info id
     * the command sets. Returns false when the earphone refuses it (an LDAC activation code that is
     * not the one issued for its id).
     */
    public boolean applySetting(int command, byte[] payload) {
        switch (command) {
            case 0x01:
                for (int i = 0; i + 1 < payload.length; i += 2 + (payload[i + 1] & 0xFF)) {
                    int len = Math.min(payload[i + 1] & 0xFF, payload.length - i - 2);
                    byte[] value = new byte[len];
                    System.arraycopy(payload, i + 2, value, 0, len);
                    if ((payload[i] & 0xFF) == 0x0C) {
                        return activateLdac(value);
                    }
                    info.put(appSettingInfo(payload[i] & 0xFF), value);
                }
                break;
            case 0x24:
                // factory reset: back to the state it left the factory with
                info.clear();
                info.putAll(defaults);
                break;
            case 0x21:
                if (payload.length > 0 && (payload[0] == 2 || payload[0] == 3)) {
                    info.put(7, new byte[]{(byte) (payload[0] == 2 ? 1 : 0)});
                }
                break;
            case 0x22:
                // a key keeps its place in the list; a new key goes to the end
                ByteArrayOutputStream keys = new ByteArrayOutputStream();
                byte[] old = info.get(5);
                boolean found = false;
                for (int i = 0; old != null && i + 2 < old.length; i += 3) {
                    boolean same = old[i] == payload[0];
                    found |= same;
                    keys.write(old, i, 2);
                    keys.write(same ? payload[payload.length - 1] : old[i + 2]);
                }
                if (!found) {
                    keys.write(payload[0]);
                    keys.write(1);
                    keys.write(payload[payload.length - 1]);
                }
                info.put(5, keys.toByteArray());
                break;
            default:
                Integer id = SETTING_INFO.get(command);
                if (id != null) info.put(id, payload);
                break;
        }
        return true;
    }

    /**
     * An earbud's LDAC unlocks (info 0x8E = 1) only with the code the vendor issues for its id:
     * byte 0 the earbud (0 left, id info 0x8A; 1 right, id info 0x8B) then the 16 code bytes.
     */
    private boolean activateLdac(byte[] value) {
        if (value.length != 17 || (value[0] != 0 && value[0] != 1)) return false;
        byte[] id = info.get(0x8A + value[0]);
        if (id == null || !com.mitenia.stub.server.CoreServer.isLdacCode(id, value, 1)) return false;
        ldacUnlocked[value[0]] = true;
        info.put(0x8E, new byte[]{1});
        return true;
    }

    protected int appSettingInfo(int type) {
        switch (type) {
            case 0x05: return 0x85;   // night running
            case 0x06: return 0x83;   // multi connect
            case 0x0C: return 0x8E;   // LDAC activation
            case 0x0D: return 0x8F;   // LDAC
            default: return 0x7F + type;
        }
    }

    /** command -> info id */
    private static final Map<Integer, Integer> SETTING_INFO = Map.ofEntries(
            Map.entry(0x20, 4), Map.entry(0x25, 8), Map.entry(0x26, 9), Map.entry(0x29, 10), Map.entry(0x2B, 11),
            Map.entry(0x2C, 12), Map.entry(0x2D, 3), Map.entry(0x2E, 15), Map.entry(0x30, 17), Map.entry(0x31, 18),
            Map.entry(0x32, 24));
}
