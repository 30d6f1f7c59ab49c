/*
 * Stand-in for the classic-Bluetooth earphone of the older models: the device at the far end of the
 * SDK's own SPP (RFCOMM) link, speaking GAIA (also the CSR-vendor commands of the oldest headset,
 * which the legacy DeviceManager sends). It answers the commands the app sends and keeps state:
 * what the app sets is what it reads back; battery levels, versions, the song tables and the steps
 * of a sport session are values it holds. An earbud's LDAC unlocks only with the code the vendor
 * service issues for that earbud's id.
 */
package com.zaldevio.sdk.standin;

import com.zaldevio.sdk.gaia.father.Gaia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SppEarphone {

    /** A Bluetooth address the SDK takes for one of its earphones (B0:F1:A3 prefix). */
    public static final String ADDRESS = "B0:F1:A3:00:00:21";

    private static final int STATUS_SUCCESS = 0x00;
    private static final int STATUS_NOT_SUPPORTED = 0x01;
    /** Event id of the voice assistant key in FFCOMMAND_EVENT_NOTIFICATION. */
    private static final int EVENT_VOICE_ASSISTANT = 11;

    /** Type code the earphone reports (21 = CC, 3 = Carat, ...). */
    private final int earTypeCode;
    public volatile int batteryLeft = 80;
    public volatile int batteryRight = 70;
    public volatile int boxBattery = 60;
    public volatile int wearLeft = 1;
    public volatile int wearRight = 1;
    /** Software and hardware version, two bytes each ("01.02", "01.00"). */
    public volatile byte[] version = {0x01, 0x02, 0x01, 0x00};
    /** The Diva Pro's MCU firmware version, four ASCII characters; null: not answered. */
    public volatile byte[] mcuVersion;
    /** Right then left earbud version, six bytes each (1.2.3.0). */
    public volatile byte[] twsVersion = {1, 2, 3, 0, 0, 0, 1, 2, 3, 0, 0, 0};
    /** The stored song last asked to play (playlist, index high, index low), null before any. */
    public volatile byte[] playing;
    /** Each earbud's id (0 left, 1 right), 16 bytes, read for the LDAC activation. */
    public final byte[][] uuid = {{0x4c, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f},
            {0x52, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f}};
    /** Earbuds (0 left, 1 right) whose LDAC is unlocked. */
    public final boolean[] ldacUnlocked = new boolean[2];
    /** Each earbud's custom keys (0 left, 1 right): side, then six slots; double click plays, press is MAF. */
    public final byte[][] customBtn = {{0, 0, 5, 0, 0, 7, 0}, {1, 0, 5, 0, 0, 7, 0}};
    /** Files the app reads by type (1 the song table, 2 the favourites), laid out as the app's reader parses them. */
    public final Map<Integer, byte[]> files = new ConcurrentHashMap<>();
    /** The user the earphone belongs to (its songs' favourites are that user's), 0 for none. */
    public volatile int userId;
    /** Steps of the sport session under way, as the earphone counts them. */
    public volatile int steps;
    /** When the sport session began (ms), 0 outside one. */
    private long sportStart;

    /** Get command id -> value stored by its set command. */
    private final Map<Integer, byte[]> settings = new HashMap<>();
    /** Set command id -> get command id, paired by name (FFCOMMAND_SetX / FFCOMMAND_GetX). */
    private final Map<Integer, Integer> setToGet = new HashMap<>();
    private final List<Integer> received = new ArrayList<>();
    /** Vendor id of the oldest headset's commands (CSR). */
    private static final int VENDOR_CSR = 0x000A;
    /** Oldest headset: read id -> value stored by its set command. */
    private final Map<Integer, byte[]> legacySettings = new HashMap<>();
    /** Oldest headset: battery level, 1 to 10. */
    public volatile int legacyBattery = 8;
    /** Oldest headset: on its charger (charging, charger connected). */
    public volatile boolean legacyCharging;
    private OutputStream toApp;
    /** Its side of the app's firmware update. */
    public final SppEarphoneDfu dfu = new SppEarphoneDfu(this);

    public SppEarphone(int earTypeCode) {
        this.earTypeCode = earTypeCode;
        Map<String, Integer> commands = new HashMap<>();
        for (Field field : Gaia.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
                    && field.getName().startsWith("FFCOMMAND_")) {
                try {
                    commands.put(field.getName().substring(10), field.getInt(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Map.Entry<String, Integer> entry : commands.entrySet()) {
            String name = entry.getKey();
            if (name.startsWith("SET_") || name.startsWith("Set")) {
                Integer get = commands.get((name.startsWith("SET_") ? "GET_" : "Get") + name.substring(name.startsWith("SET_") ? 4 : 3));
                if (get != null) {
                    setToGet.put(entry.getValue(), get);
                }
            }
        }
        // Settings the earphone starts with: EQ, noise mode, key function, auto-off, wear detection.
        for (int get : new int[]{Gaia.FFCOMMAND_GetEQ, Gaia.FFCOMMAND_GET_EQ, Gaia.FFCOMMAND_GET_ANC, Gaia.FFCOMMAND_GetMAF,
                Gaia.FFCOMMAND_GET_SHUTDOWNTIME, Gaia.FFCOMMAND_GetWearingSwitch, Gaia.FFCOMMAND_GET_WEAR}) {
            settings.put(get, new byte[]{0});
        }
        // per earbud, {right, left}: key function, touch and wear sensitivity (middle levels)
        settings.put(Gaia.FFCOMMAND_GetCustomButtonFunction, new byte[]{0, 0});
        settings.put(Gaia.FFCOMMAND_GetTouchSensitivity, new byte[]{0x25, 0x25});
        settings.put(Gaia.FFCOMMAND_GetWearingSensitivity, new byte[]{0x17, 0x17});
        // voice dial: 1 on, 2 off
        setToGet.put(Gaia.FFCOMMAND_SET_VOICE_DIAL_MODE, Gaia.FFCOMMAND_GET_VOICE_DIAL_MODE_STATE);
        settings.put(Gaia.FFCOMMAND_GET_VOICE_DIAL_MODE_STATE, new byte[]{2});
        // sleep aid: mode, call handling, (unused), music, off time (4 bytes)
        settings.put(Gaia.FFCOMMAND_GetSleepMode, new byte[8]);
        // ear mode: 1 plays the phone's audio, 2 the songs stored on the earphone
        settings.put(Gaia.FFCOMMAND_GET_EARMODE, new byte[]{1});
        // oldest headset: noise mode 2 (noise cancelling, the mode its screen shows offline)
        legacySettings.put(0x0281, new byte[]{2});
    }

    /**
     * Starts answering: reads the app's frames from fromApp and writes the replies to toApp.
     */
    public void attach(final InputStream fromApp, OutputStream toApp) {
        this.toApp = toApp;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] header = new byte[Gaia.OFFS_PAYLOAD];
                    while (true) {
                        dfu.takeImage(fromApp);
                        int sof = fromApp.read();
                        if (sof < 0) {
                            return;
                        }
                        if (sof != Gaia.SOF) {
                            continue;
                        }
                        header[0] = (byte) sof;
                        readFully(fromApp, header, 1, header.length - 1);
                        byte[] payload = new byte[header[Gaia.OFFS_PAYLOAD_LENGTH] & 0xFF];
                        readFully(fromApp, payload, 0, payload.length);
                        int vendor = ((header[Gaia.OFFS_VENDOR_ID_H] & 0xFF) << 8) | (header[Gaia.OFFS_VENDOR_ID_L] & 0xFF);
                        int command = ((header[Gaia.OFFS_COMMAND_ID_H] & 0xFF) << 8) | (header[Gaia.OFFS_COMMAND_ID_L] & 0xFF);
                        answer(vendor, command, payload);
                    }
                } catch (IOException e) {
                    // the link is gone
                }
            }
        }, "spp-earphone");
        thread.setDaemon(true);
        thread.start();
    }

    private static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            int read = in.read(buffer, offset, length);
            if (read < 0) {
                throw new IOException("closed");
            }
            offset += read;
            length -= read;
        }
    }

    private void answer(int vendor, int command, byte[] payload) throws IOException {
        byte[] data;
        synchronized (this) {
            received.add(command);
            if (dfu.answer(vendor, command, payload)) {
                return;
            }
            data = vendor == VENDOR_CSR ? legacyReply(command, payload) : reply(command, payload);
        }
        if (data == null) {
            send(vendor, command | Gaia.ACK_MASK, new byte[]{STATUS_NOT_SUPPORTED});
        } else {
            byte[] ack = new byte[data.length + 1];
            ack[0] = STATUS_SUCCESS;
            System.arraycopy(data, 0, ack, 1, data.length);
            send(vendor, command | Gaia.ACK_MASK, ack);
        }
    }

    /**
     * The reply data after the status byte, null for a command this earphone does not support.
     */
    private byte[] reply(int command, byte[] payload) {
        if (command == Gaia.FFCOMMAND_GET_VERSION) {
            return version.clone();
        } else if (command == Gaia.FFCOMMAND_FIRMWARE_VERSION) {
            return mcuVersion == null ? null : mcuVersion.clone();
        } else if (command == Gaia.FFCOMMAND_GetTWSVersion) {
            return twsVersion.clone();
        } else if (command == Gaia.FFCOMMAND_GET_EARTYPE) {
            return new byte[]{(byte) earTypeCode};
        } else if (command == Gaia.FFCOMMAND_GetBatteryLevel) {
            return new byte[]{(byte) batteryRight, (byte) batteryLeft};
        } else if (command == Gaia.FFCOMMAND_GET_BATTERY_LEVEL) {
            // the over-ear models' level, one step below legacyBattery as in the status read
            return new byte[]{0, (byte) (legacyBattery - 1)};
        } else if (command == Gaia.FFCOMMAND_GetBoxBatter) {
            return new byte[]{(byte) boxBattery};
        } else if (command == Gaia.FFCOMMAND_GetWearingState) {
            return new byte[]{(byte) wearRight, (byte) wearLeft};
        } else if (command == Gaia.FFCOMMAND_SetCustomButtonFunction || command == Gaia.FFCOMMAND_SetTouchSensitivity
                || command == Gaia.FFCOMMAND_SetWearingSensitivity) {
            // side (1 = left) and value; read back as {right, left}
            byte[] sides = settings.get(setToGet.get(command));
            sides[payload[0] == 1 ? 1 : 0] = payload[1];
            return new byte[0];
        } else if (command == Gaia.FFCOMMAND_GetCustomBtn || command == Gaia.FFCOMMAND_SetCustomBtn) {
            // the side asked for (0 left, 1 right), or the side's keys sent
            int side = payload[0] == 1 ? 1 : 0;
            if (command == Gaia.FFCOMMAND_SetCustomBtn) customBtn[side] = payload.clone();
            return command == Gaia.FFCOMMAND_SetCustomBtn ? new byte[0] : customBtn[side].clone();
        } else if (command == Gaia.FFCOMMAND_SWITCH_EARMODE) {
            // the ack carries the mode now in force
            settings.put(Gaia.FFCOMMAND_GET_EARMODE, payload.clone());
            return payload.clone();
        } else if (command == Gaia.FFCOMMAND_SET_USER_ID) {
            userId = ByteBuffer.wrap(payload).getInt();
            return new byte[0];
        } else if (command == Gaia.FFCOMMAND_GET_USER_ID) {
            return ByteBuffer.allocate(4).putInt(userId).array();
        } else if (command == Gaia.FFCOMMAND_GET_STATUS) {
            // ear mode, -, playing, play mode, playlist, play index (2), 8 unused, then a stamp of the song tables
            byte[] play = playing == null ? new byte[3] : playing;
            byte[] mode = settings.get(Gaia.FFCOMMAND_GET_PLAY_MODE);
            return ByteBuffer.allocate(19).put(settings.get(Gaia.FFCOMMAND_GET_EARMODE)[0]).put((byte) 0)
                    .put((byte) (playing == null ? 0 : 1)).put(mode == null ? 0 : mode[0]).put(play).put(new byte[8])
                    .putInt(Arrays.hashCode(files.get(1)) * 31 + Arrays.hashCode(files.get(2))).array();
        } else if (command == Gaia.FFCOMMAND_ENTER_SYNC_MODE || command == Gaia.FFCOMMAND_EXIT_SYNC_MODE) {
            return new byte[0];
        } else if (command == Gaia.FFCOMMAND_OPEN_FILE || command == Gaia.FFCOMMAND_READ_FILE || command == Gaia.FFCOMMAND_CLOSE_FILE) {
            return fileReply(command, payload);
        } else if (command == Gaia.FFCOMMAND_SET_SPORT_START || command == Gaia.FFCOMMAND_SET_SPORT_STOP) {
            sportStart = command == Gaia.FFCOMMAND_SET_SPORT_START ? System.currentTimeMillis() : 0;
            return new byte[0];
        } else if (command == Gaia.FFCOMMAND_GET_ONE_WAY_STEP) {
            // only within a session: its minutes (2 bytes), then its steps (4 bytes)
            if (sportStart == 0) return null;
            int minutes = (int) ((System.currentTimeMillis() - sportStart) / 60000);
            return ByteBuffer.allocate(6).putShort((short) minutes).putInt(steps).array();
        } else if (command == Gaia.FFCOMMAND_PALY) {
            // a stored song: playlist, then its index (two bytes)
            playing = payload.clone();
            return new byte[0];
        } else if (command == Gaia.FFCOMMAND_GetHeadsetUUID) {
            // side, then that earbud's id
            byte[] id = new byte[17];
            id[0] = payload[0];
            System.arraycopy(uuid[payload[0]], 0, id, 1, 16);
            return id;
        } else if (command == Gaia.FFCOMMAND_GetLDACBuyType) {
            return new byte[]{payload[0], (byte) (ldacUnlocked[payload[0]] ? 1 : 0)};
        } else if (command == Gaia.FFCOMMAND_SetUnlockLADC) {
            // side, then the 16 code bytes: only the code the vendor issues for that earbud's id unlocks it
            if (!com.mitenia.stub.server.CoreServer.isLdacCode(uuid[payload[0]], payload, 1)) return null;
            ldacUnlocked[payload[0]] = true;
            return new byte[0];
        } else if (setToGet.containsKey(command)) {
            settings.put(setToGet.get(command), payload.clone());
            return new byte[0];
        } else if (settings.containsKey(command)) {
            return settings.get(command).clone();
        }
        return null;
    }

    /**
     * A file in 240-byte chunks: opening gives its type and size, reading chunk n (from 1) echoes the
     * type and index asked for, then the chunk; null for a file the earphone does not hold.
     */
    private byte[] fileReply(int command, byte[] payload) {
        byte[] file = files.get((int) payload[0]);
        if (command == Gaia.FFCOMMAND_CLOSE_FILE) {
            return new byte[]{payload[0]};
        } else if (file == null) {
            return null;
        } else if (command == Gaia.FFCOMMAND_OPEN_FILE) {
            return ByteBuffer.allocate(5).put(payload[0]).putInt(file.length).array();
        }
        int from = Math.min(file.length, (ByteBuffer.wrap(payload, 1, 4).getInt() - 1) * 240);
        byte[] chunk = Arrays.copyOf(payload, 5 + Math.min(240, file.length - from));
        System.arraycopy(file, from, chunk, 5, chunk.length - 5);
        return chunk;
    }

    /**
     * Replies of the oldest headset (CSR vendor): a set (0x01xx, 0x02xx) stores its value for the
     * read of the same id with 0x0080 set; the status reads give the version, the battery level and
     * the charging state.
     */
    private byte[] legacyReply(int command, byte[] payload) {
        if (command == 0x0301) {
            return version.clone();
        } else if (command == 0x0303) {
            return new byte[]{0, (byte) (legacyBattery - 1)};
        } else if (command == 0x0306 || command == 0x0308) {
            return new byte[]{(byte) (legacyCharging ? 1 : 0)};
        } else if (command < 0x0300 && (command & 0x0080) == 0) {
            legacySettings.put(command | 0x0080, payload.clone());
            return new byte[0];
        } else if (command < 0x0300) {
            byte[] value = legacySettings.get(command);
            return value == null ? new byte[]{0, 0} : value.clone();
        }
        return null;
    }

    synchronized void send(int vendor, int command, byte[] payload) throws IOException {
        byte[] frame = new byte[Gaia.OFFS_PAYLOAD + payload.length];
        frame[Gaia.OFFS_SOF] = (byte) Gaia.SOF;
        frame[Gaia.OFFS_VERSION] = (byte) Gaia.PROTOCOL_VERSION;
        frame[Gaia.OFFS_PAYLOAD_LENGTH] = (byte) payload.length;
        frame[Gaia.OFFS_VENDOR_ID_H] = (byte) (vendor >> 8);
        frame[Gaia.OFFS_VENDOR_ID_L] = (byte) vendor;
        frame[Gaia.OFFS_COMMAND_ID_H] = (byte) (command >> 8);
        frame[Gaia.OFFS_COMMAND_ID_L] = (byte) command;
        System.arraycopy(payload, 0, frame, Gaia.OFFS_PAYLOAD, payload.length);
        toApp.write(frame);
        toApp.flush();
    }

    /** The user presses the voice assistant key: the earphone notifies the app. */
    public void pressVoiceKey() throws IOException {
        send(Gaia.VENDOR_FF, Gaia.FFCOMMAND_EVENT_NOTIFICATION, new byte[]{STATUS_SUCCESS, EVENT_VOICE_ASSISTANT});
    }

    /** The earphone goes away (out of range, switched off): the app's end of the link closes. */
    public void drop() throws IOException {
        toApp.close();
    }

    /** Command ids received so far, in order. */
    public synchronized List<Integer> received() {
        return new ArrayList<>(received);
    }

    /** The value a get command would read back now. */
    public synchronized byte[] setting(int getCommand) {
        byte[] value = settings.get(getCommand);
        return value == null ? null : value.clone();
    }
}
