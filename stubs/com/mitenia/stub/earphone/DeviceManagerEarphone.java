/*
 * Stand-in for an earphone of models 39-41 (and the firmware update of 45-53) at the far end of the
 * app's SPP link, speaking the device-manager frames of DeviceCommManager: [AB, type, command, seq,
 * length (2, low first), payload]. It answers each request frame with a response frame: info queries
 * (39) from its EarphoneState, settings stored there and acknowledged with 0 (or type/key-wise for
 * the TLV commands), and a firmware update: the A0 request announces the image's size, A1 data come
 * in order (offset first) up to that size, and the A3 notification reports 0 once the image checks
 * against the checksum in its header (bytes 56-59, low first: the CRC-32 of what follows the 60-byte
 * header), or the error: 11 checksum, 64 data out of order, 65 more data than announced.
 * Attach it to the two streams of the link (what the app writes, what the app reads).
 */
package com.mitenia.stub.earphone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class DeviceManagerEarphone extends EarphoneState {
    private static final int HEAD = 0xAB;
    private static final int TYPE_RESPONSE = 2;
    private static final int TYPE_NOTIFICATION = 3;
    private static final int CHECKSUM_AT = 56;

    private OutputStream toApp;
    private int otaLength;
    private final ByteArrayOutputStream otaData = new ByteArrayOutputStream();

    public DeviceManagerEarphone(int productId) {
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
                    byte[] header = readFully(fromApp, 6);
                    if ((header[0] & 0xFF) != HEAD) continue;
                    byte[] payload = readFully(fromApp, (header[4] & 0xFF) | ((header[5] & 0xFF) << 8));
                    if (isAnswering()) onRequest(header[2] & 0xFF, header[3], payload);
                }
            } catch (IOException ignored) {
                // link closed
            }
        }, "DeviceManagerEarphone");
        thread.setDaemon(true);
        thread.start();
    }

    private void onRequest(int command, byte seq, byte[] payload) throws IOException {
        switch (command) {
            case 39: {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                for (int i = 0; i < payload.length; ) {
                    int id = payload[i] & 0xFF;
                    i += i + 1 < payload.length ? 2 + (payload[i + 1] & 0xFF) : 1;
                    byte[] value = getInfo(id);
                    if (value == null) continue;
                    reply.write(id);
                    reply.write(value.length);
                    reply.write(value);
                }
                send(TYPE_RESPONSE, command, seq, reply.toByteArray());
                break;
            }
            case 0x01:
            case 0x21:
            case 0x22: {
                applySetting(command, payload);
                // one result per type (or key): type, 1, 0 = success
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                for (int i = 0; i < payload.length; i += i + 1 < payload.length ? 2 + (payload[i + 1] & 0xFF) : 1) {
                    reply.write(new byte[]{payload[i], 1, 0});
                }
                send(TYPE_RESPONSE, command, seq, reply.toByteArray());
                break;
            }
            case 0xA0:
                // version, size: an image too short for its header is refused
                otaLength = int32(payload, 4);
                otaData.reset();
                send(TYPE_RESPONSE, command, seq, new byte[]{(byte) (otaLength >= CHECKSUM_AT + 4 ? 0 : 1)});
                break;
            case 0xA1: {
                int error = int32(payload, 0) != otaData.size() ? 64 : otaData.size() + payload.length - 4 > otaLength ? 65 : 0;
                send(TYPE_RESPONSE, command, seq, new byte[]{(byte) (error == 0 ? 0 : 1)});
                if (error == 0) otaData.write(payload, 4, payload.length - 4);
                if (error != 0 || otaData.size() == otaLength) {
                    send(TYPE_NOTIFICATION, 0xA3, (byte) 0, new byte[]{(byte) (error != 0 ? error : checksumMatches() ? 0 : 11)});
                }
                break;
            }
            default:
                applySetting(command, payload);
                send(TYPE_RESPONSE, command, seq, new byte[]{0});
                break;
        }
    }

    private boolean checksumMatches() {
        byte[] image = otaData.toByteArray();
        CRC32 crc = new CRC32();
        crc.update(image, CHECKSUM_AT + 4, image.length - CHECKSUM_AT - 4);
        return int32(image, CHECKSUM_AT) == (int) crc.getValue();
    }

    /** Four bytes, low first. */
    private static int int32(byte[] bytes, int at) {
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8 | (bytes[at + 2] & 0xFF) << 16 | (bytes[at + 3] & 0xFF) << 24;
    }

    /**
     * The firmware received by the last update.
     */
    public byte[] getOtaData() {
        return otaData.toByteArray();
    }

    private synchronized void send(int type, int command, byte seq, byte[] payload) throws IOException {
        byte[] frame = new byte[6 + payload.length];
        frame[0] = (byte) HEAD;
        frame[1] = (byte) type;
        frame[2] = (byte) command;
        frame[3] = seq;
        frame[4] = (byte) payload.length;
        frame[5] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 6, payload.length);
        toApp.write(frame);
        toApp.flush();
    }

    /**
     * Polls available() before reading: a pipe's blocking read only notices data a writer did not
     * flush after up to a second.
     */
    static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int read = 0; read < length; ) {
            while (in.available() == 0) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            int n = in.read(data, read, length - read);
            if (n < 0) throw new IOException("closed");
            read += n;
        }
        return data;
    }
}
