package com.zaldevio.sdk.gaia.father;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.zaldevio.sdk.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The GAIA link over an RFCOMM socket. Frames read from the headset and link changes are posted to
 * the registered handlers as {@link Message} (what = ordinal): UNHANDLED carries the frame bytes,
 * CONNECTED the address, ERROR the exception; the UPGRADE_* messages report sendFile.
 */
public class GaiaConnection {

    public enum ConnectionType {
        BT_SPP
    }

    public enum Message {
        CONNECTED, DISCONNECTED, ERROR, UNHANDLED, STREAM, UPGRADE_PROGRESS, UPGRADE_SUCCESS, UPGRADE_ERROR
    }

    /**
     * Bytes per write of a file sent with sendFile.
     */
    private static final int FILE_CHUNK = 240;

    private final ConnectionType connectionType;
    private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final List<Handler> handlers = new ArrayList<>();
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private volatile boolean connected;

    public GaiaConnection(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void registerHandler(Handler handler) {
        synchronized (handlers) {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void unregisterHandler(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    private void notifyHandlers(Message message, Object obj) {
        synchronized (handlers) {
            for (Handler handler : handlers) {
                handler.obtainMessage(message.ordinal(), obj).sendToTarget();
            }
        }
    }

    /**
     * Opens the socket on a worker thread, then keeps reading frames on it until the link ends.
     */
    public void connect(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket bluetoothSocket;
                InputStream inputStream;
                try {
                    bluetoothSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                            .createRfcommSocketToServiceRecord(uuid);
                    bluetoothSocket.connect();
                    inputStream = bluetoothSocket.getInputStream();
                    outputStream = bluetoothSocket.getOutputStream();
                } catch (IOException | RuntimeException e) {
                    LogUtil.e("GAIA connect " + connectionType + " " + address, e);
                    notifyHandlers(Message.ERROR, e);
                    return;
                }
                socket = bluetoothSocket;
                connected = true;
                notifyHandlers(Message.CONNECTED, address);
                readFrames(inputStream);
            }
        }, "gaia-" + address).start();
    }

    private void readFrames(InputStream inputStream) {
        byte[] header = new byte[Gaia.OFFS_PAYLOAD];
        try {
            while (connected) {
                int sof = inputStream.read();
                if (sof < 0) {
                    break;
                }
                if (sof != Gaia.SOF) {
                    continue;
                }
                header[Gaia.OFFS_SOF] = (byte) sof;
                readFully(inputStream, header, 1, header.length - 1);
                int length = header[Gaia.OFFS_PAYLOAD_LENGTH] & 0xFF;
                // A set check flag adds one checksum byte after the payload.
                int check = (header[Gaia.OFFS_FLAGS] & 0x01) != 0 ? 1 : 0;
                byte[] frame = new byte[header.length + length + check];
                System.arraycopy(header, 0, frame, 0, header.length);
                readFully(inputStream, frame, header.length, length + check);
                notifyHandlers(Message.UNHANDLED, frame);
            }
        } catch (IOException e) {
            LogUtil.e("GAIA read", e);
        }
        drop();
    }

    private static void readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            int read = inputStream.read(buffer, offset, length);
            if (read < 0) {
                throw new IOException("GAIA stream closed");
            }
            offset += read;
            length -= read;
        }
    }

    /**
     * The link ended without disconnect(): close it and report DISCONNECTED once.
     */
    private synchronized void drop() {
        if (!connected) {
            return;
        }
        try {
            disconnect();
        } catch (IOException e) {
            LogUtil.e("GAIA close", e);
        }
    }

    public synchronized void disconnect() throws IOException {
        boolean wasConnected = connected;
        connected = false;
        outputStream = null;
        BluetoothSocket bluetoothSocket = socket;
        socket = null;
        if (wasConnected) {
            notifyHandlers(Message.DISCONNECTED, null);
        }
        if (bluetoothSocket != null) {
            bluetoothSocket.close();
        }
    }

    private void write(byte[] data, int length) {
        OutputStream out = outputStream;
        if (out == null) {
            LogUtil.e("GAIA not connected");
            return;
        }
        try {
            out.write(data, 0, length);
            out.flush();
        } catch (IOException e) {
            LogUtil.e("GAIA write", e);
            drop();
        }
    }

    public void sendRaw(byte[] msg) {
        write(msg, msg.length);
    }

    /**
     * Sends the first length bytes of data as they are.
     */
    public void sendBytes(byte[] data, int length) {
        write(data, length);
    }

    public void sendBytesDirect(byte[] data, int length) {
        write(data, length);
    }

    private static byte[] frame(int vendorId, int commandId, byte[] payload) {
        byte[] frame = new byte[Gaia.OFFS_PAYLOAD + payload.length];
        frame[Gaia.OFFS_SOF] = (byte) Gaia.SOF;
        frame[Gaia.OFFS_VERSION] = (byte) Gaia.PROTOCOL_VERSION;
        frame[Gaia.OFFS_PAYLOAD_LENGTH] = (byte) payload.length;
        frame[Gaia.OFFS_VENDOR_ID_H] = (byte) (vendorId >> 8);
        frame[Gaia.OFFS_VENDOR_ID_L] = (byte) vendorId;
        frame[Gaia.OFFS_COMMAND_ID_H] = (byte) (commandId >> 8);
        frame[Gaia.OFFS_COMMAND_ID_L] = (byte) commandId;
        System.arraycopy(payload, 0, frame, Gaia.OFFS_PAYLOAD, payload.length);
        return frame;
    }

    /**
     * Starts the DFU transfer: the file size and its check value, four big-endian bytes each.
     */
    public void sendPair(int size, int check) throws IOException {
        if (outputStream == null) {
            throw new IOException("GAIA not connected");
        }
        byte[] payload = new byte[8];
        for (int i = 0; i < 4; i++) {
            payload[3 - i] = (byte) (size >> (i * 8));
            payload[7 - i] = (byte) (check >> (i * 8));
        }
        sendRaw(frame(Gaia.VENDOR_FF, Gaia.COMMAND_DFU_BEGIN, payload));
    }

    /**
     * Acknowledges a request of the headset with the given status and extra bytes.
     */
    public void upgrade(GaiaPacket packet, Gaia.DfuListener status, int... params) throws IOException {
        if (outputStream == null) {
            throw new IOException("GAIA not connected");
        }
        byte[] payload = new byte[1 + params.length];
        payload[0] = (byte) status.getCode();
        for (int i = 0; i < params.length; i++) {
            payload[i + 1] = (byte) params[i];
        }
        sendRaw(frame(packet.getVendorId(), packet.getCommand() | Gaia.ACK_MASK, payload));
    }

    /**
     * Streams a firmware file on a worker thread, reporting progress (percent) to the handlers.
     */
    public void sendFile(final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
                    byte[] chunk = new byte[FILE_CHUNK];
                    long sent = 0;
                    int read;
                    while ((read = in.read(chunk)) > 0) {
                        if (outputStream == null) {
                            in.close();
                            throw new IOException("GAIA not connected");
                        }
                        write(chunk, read);
                        sent += read;
                        notifyHandlers(Message.UPGRADE_PROGRESS, sent * 100.0 / file.length());
                    }
                    in.close();
                    notifyHandlers(Message.UPGRADE_SUCCESS, null);
                } catch (IOException e) {
                    LogUtil.e("GAIA file", e);
                    notifyHandlers(Message.UPGRADE_ERROR, e);
                }
            }
        }, "gaia-file").start();
    }
}
