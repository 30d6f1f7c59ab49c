/*
 * Stand-in for an earphone of models 45-53 at the far end of the app's RFCOMM link
 * (BluetoothConnector), speaking the frames of BluetoothStreamManager.writeMate:
 * [00, class, 01, 00, n, (command, length,) data]. Class 0x27 reads info (command = info id, and
 * 0xFF the unlock) from its EarphoneState; other classes are settings, stored there and answered
 * with 0 = success in the same frame form.
 * Attach it to the two streams of the link (what the app writes, what the app reads).
 */
package com.mitenia.stub.earphone;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class RfcommEarphone extends EarphoneState {
    private static final int CLASS_INFO = 0x27;

    private OutputStream toApp;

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

    /**
     * A body of (command, length, data) has length == body length - 2; otherwise it is bare data.
     */
    private void onRequest(int classify, byte[] body) throws IOException {
        boolean withCommand = body.length >= 2 && (body[1] & 0xFF) == body.length - 2;
        if (!withCommand) {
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
            applySetting(classify, entry);
        } else {
            applySetting(classify, data);
        }
        send(classify, command, new byte[]{0});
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
