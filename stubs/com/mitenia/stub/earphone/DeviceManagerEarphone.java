/*
 * Stand-in for an earphone of models 39-41 (and the firmware update of 45-53) at the far end of the
 * app's SPP link, speaking the device-manager frames of DeviceCommManager: [AB, type, command, seq,
 * length (2, low first), payload]. It answers each request frame with a response frame: info queries
 * (39) from its EarphoneState, settings stored there and acknowledged with 0 (or type/key-wise for
 * the TLV commands), and a firmware update (A0 request, A1 data) finished with an A3 notification.
 * Attach it to the two streams of the link (what the app writes, what the app reads).
 */
package com.mitenia.stub.earphone;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DeviceManagerEarphone extends EarphoneState {
    private static final int HEAD = 0xAB;
    private static final int TYPE_RESPONSE = 2;
    private static final int TYPE_NOTIFICATION = 3;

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
                otaLength = (payload[4] & 0xFF) | (payload[5] & 0xFF) << 8 | (payload[6] & 0xFF) << 16 | (payload[7] & 0xFF) << 24;
                otaData.reset();
                send(TYPE_RESPONSE, command, seq, new byte[]{0});
                break;
            case 0xA1:
                otaData.write(payload, 4, payload.length - 4);
                send(TYPE_RESPONSE, command, seq, new byte[]{0});
                if (otaData.size() >= otaLength) {
                    send(TYPE_NOTIFICATION, 0xA3, (byte) 0, new byte[]{0});
                }
                break;
            default:
                applySetting(command, payload);
                send(TYPE_RESPONSE, command, seq, new byte[]{0});
                break;
        }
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
