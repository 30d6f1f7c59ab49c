/*
 * Stand-in for an earphone of models 45-53 at the far end of the app's RFCOMM link
 * (BluetoothConnector), speaking the frames of BluetoothStreamManager.writeMate:
 * [00, class, 01, 00, n, (command, length,) data], the command and its length present for every
 * class but those the app sends without command id (BARE_CLASSES). Class 0x27 reads info
 * (command = info id, and 0xFF the unlock) from its EarphoneState; other classes are settings,
 * stored there and answered with 0 = success in the same frame form.
 * The assistant SDK's packets come in the frames of HeadsetCommands2.setDouBao:
 * [55, AA, 00, length low, length high, packet, A5, 5A], a packet being
 * [cmdType, msgId, seq, toPackages, data]. Of the recording command (72) it answers the file list
 * of an ear (sub-command 30) from the recordings it holds, starts (0) recording with recognition
 * on, streams the audio a test put (setAudio) as audio packets (24) until it stops (2) recording.
 * Attach it to the two streams of the link (what the app writes, what the app reads).
 */
package com.mitenia.stub.earphone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RfcommEarphone extends EarphoneState {
    private static final int CLASS_INFO = 0x27;
    private static final int CMD_RECORDING = 72;
    /** Classes the app writes without command id: EQ, reset, work mode, in-ear detection, language, noise, 3D sound. */
    private static final Set<Integer> BARE_CLASSES = Set.of(0x20, 0x24, 0x25, 0x26, 0x29, 0x2C, 0x32);
    /** Audio packet: one 20 ms Opus frame of 16 kbit/s, decoded to 640 bytes of 16 kHz PCM. */
    private static final int FRAME = 40;
    private static final int FRAME_PCM = 640;

    private OutputStream toApp;
    /** Recordings held per ear (1 left, 2 right): name and size in bytes. */
    private final Map<Integer, List<Object[]>> recordings = new ConcurrentHashMap<>();
    private volatile boolean recording;
    /** The file type its file lists give: 0, by name; 1, by id (a name of four bytes). */
    private volatile int fileType;
    /** What its microphone hears, streamed while it records; how much of it went out. */
    private volatile byte[] audio = new byte[0];
    private volatile int audioSent;

    public RfcommEarphone(int productId) {
        super(productId);
    }

    /**
     * Reads the app's frames on a daemon thread until the link closes.
     */
    public void attach(InputStream fromApp, OutputStream toApp) {
        this.toApp = toApp;
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    byte[] header = DeviceManagerEarphone.readFully(fromApp, 5);
                    if ((header[0] & 0xFF) == 0x55 && (header[1] & 0xFF) == 0xAA) {
                        byte[] packet = DeviceManagerEarphone.readFully(fromApp, (header[3] & 0xFF) | ((header[4] & 0xFF) << 8));
                        DeviceManagerEarphone.readFully(fromApp, 2);
                        if (isAnswering()) onPacket(packet);
                        continue;
                    }
                    byte[] body = DeviceManagerEarphone.readFully(fromApp, header[4] & 0xFF);
                    if (isAnswering()) onRequest(header[1] & 0xFF, body);
                }
            } catch (IOException ignored) {
                // link closed
            }
        }, "RfcommEarphone");
        thread.setDaemon(true);
        thread.start();
    }

    private void onRequest(int classify, byte[] body) throws IOException {
        if (BARE_CLASSES.contains(classify)) {
            applySetting(classify, body);
            send(classify, new byte[]{0});
            return;
        }
        int command = body[0] & 0xFF;
        byte[] data = Arrays.copyOfRange(body, 2, body.length);
        if (classify == CLASS_INFO) {
            byte[] value = getInfo(command);
            send(classify, command, value != null ? value : new byte[]{0});
            return;
        }
        if (classify == 0x01 || classify == 0x21 || classify == 0x22) {
            byte[] entry = new byte[data.length + 2];
            entry[0] = (byte) command;
            entry[1] = (byte) data.length;
            System.arraycopy(data, 0, entry, 2, data.length);
            boolean accepted = applySetting(classify, entry);
            send(classify, command, new byte[]{(byte) (accepted ? 0 : 1)});
            return;
        }
        applySetting(classify, data);
        send(classify, command, new byte[]{0});
    }

    /** Keeps a recording on the given ear (1 left, 2 right). */
    public void addRecording(int ear, String name, int size) {
        recordings.computeIfAbsent(ear, k -> new ArrayList<>()).add(new Object[]{name, size});
    }

    /** Has its file lists give the file type: 0 (the default), by name; 1, by id. */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isRecording() {
        return recording;
    }

    /** The audio (Opus frames) its microphone hears while it records. */
    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    /** Bytes of that audio streamed to the app so far. */
    public int getAudioSent() {
        return audioSent;
    }

    /**
     * App settings 0x0A (sleep aid) and 0x0E-0x12 (adaptive EQ, ear, noise, wind; single-ear noise
     * control) under the info ids the app reads them back from.
     */
    @Override
    protected int appSettingInfo(int type) {
        switch (type) {
            case 0x0A: return 0x91;
            case 0x0E: return 0x89;
            case 0x0F: return 0x8A;
            case 0x10: return 0x8B;
            case 0x11: return 0x8C;
            case 0x12: return 0x90;
            default: return super.appSettingInfo(type);
        }
    }

    /**
     * A packet of the recording command: 30 asks an ear's file list, answered as
     * [31, 0, ear, count (4 bytes), file type (setFileType), entries (2 bytes),
     * (name length, name, size (4 bytes))...], little-endian; 0 starts recording, answered
     * [1, 0, recognition 1, Opus 1, frame size, decoded frame size (2 bytes)] or [1, 1] when already
     * recording; 2 stops it, answered [3, 0] or [3, 1] when not recording. A stopped recording is kept
     * on the left ear. Other sub-commands (acknowledgements) get no answer.
     */
    private synchronized void onPacket(byte[] packet) throws IOException {
        if (packet.length < 5 || (packet[0] & 0xFF) != CMD_RECORDING) return;
        int msgId = packet[1] & 0xFF;
        switch (packet[4] & 0xFF) {
            case 30:
                int ear = packet.length > 6 ? packet[6] & 0xFF : 1;
                List<Object[]> files = recordings.getOrDefault(ear, new ArrayList<>());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[]{31, 0, (byte) ear});
                out.write(littleEndian(files.size(), 4));
                out.write(fileType);
                out.write(littleEndian(files.size(), 2));
                for (Object[] file : files) {
                    byte[] name = ((String) file[0]).getBytes(StandardCharsets.UTF_8);
                    out.write(name.length);
                    out.write(name);
                    out.write(littleEndian((Integer) file[1], 4));
                }
                sendPacket(msgId, out.toByteArray());
                break;
            case 0:
                if (recording) {
                    sendPacket(msgId, new byte[]{1, 1});
                    break;
                }
                sendPacket(msgId, new byte[]{1, 0, 1, 1, FRAME, (byte) FRAME_PCM, (byte) (FRAME_PCM >> 8)});
                recording = true;
                stream(msgId);
                break;
            case 2:
                sendPacket(msgId, new byte[]{3, (byte) (recording ? 0 : 1)});
                if (recording) addRecording(1, "rec" + (recordings.getOrDefault(1, new ArrayList<>()).size() + 1), audioSent);
                recording = false;
                break;
        }
    }

    /**
     * Sends the audio a frame every 20 ms as packets [24, frame] while it records. The thread lives
     * until the recording stops: a pipe's reader takes the link for broken once its last writer ends.
     */
    private void stream(int msgId) {
        audioSent = 0;
        Thread thread = new Thread(() -> {
            try {
                while (recording) {
                    synchronized (this) {
                        if (recording && audioSent < audio.length) {
                            int end = Math.min(audio.length, audioSent + FRAME);
                            byte[] data = new byte[1 + end - audioSent];
                            data[0] = 24;
                            System.arraycopy(audio, audioSent, data, 1, end - audioSent);
                            sendPacket(msgId, data);
                            audioSent = end;
                        }
                    }
                    Thread.sleep(20);
                }
            } catch (IOException | InterruptedException ignored) {
                // link closed
            }
        }, "RfcommEarphone-audio");
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] littleEndian(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = (byte) (value >> (8 * i));
        return bytes;
    }

    /** One packet [72, msgId, 0, 0, data] in a 55 AA frame. */
    private void sendPacket(int msgId, byte[] data) throws IOException {
        int length = data.length + 4;
        byte[] frame = new byte[length + 7];
        frame[0] = 0x55;
        frame[1] = (byte) 0xAA;
        frame[3] = (byte) length;
        frame[4] = (byte) (length >> 8);
        frame[5] = (byte) CMD_RECORDING;
        frame[6] = (byte) msgId;
        System.arraycopy(data, 0, frame, 9, data.length);
        frame[length + 5] = (byte) 0xA5;
        frame[length + 6] = 0x5A;
        write(frame);
    }

    private void send(int classify, int command, byte[] data) throws IOException {
        byte[] frame = new byte[7 + data.length];
        frame[1] = (byte) classify;
        frame[2] = 1;
        frame[4] = (byte) (data.length + 2);
        frame[5] = (byte) command;
        frame[6] = (byte) data.length;
        System.arraycopy(data, 0, frame, 7, data.length);
        write(frame);
    }

    /**
     * Reply to a frame without command: [00, class, 01, 00, 1, value].
     */
    private void send(int classify, byte[] value) throws IOException {
        write(new byte[]{0, (byte) classify, 1, 0, 1, value[0]});
    }

    private synchronized void write(byte[] frame) throws IOException {
        toApp.write(frame);
        toApp.flush();
    }
}
