/*
 * Stand-in for an earbud of the vendor chip SDK: the device at the far end of the SDK's link (the
 * RFCOMM socket of Robolectric's Bluetooth shadows), speaking RACE. It keeps NV keys (what the
 * app writes with 0x0A01 it reads back with 0x0A00), answers the role (0x0CC4) and destination
 * (0x0D00) queries, keeps module settings (set with 0x0900, read with 0x0901), reclaims NV
 * space (0x0A03) and reloads NV keys (0x0A09) with success, passes relayed packets (0x0D01) to
 * its partner earbud, and answers the firmware-update commands from its FOTA partition
 * (FotaFlash). Other commands are answered by the handlers a test registers; without one the
 * earbud answers status 0x01.
 * Over SPP it reads the socket's stream (attach); over GATT a test feeds it each write (feed) and
 * passes its replies on as notifications (Sink). After a FOTA commit the earbud restarts once its
 * reply is out: the link's side drops the link and brings it back (onRestart).
 */
package com.lorvevel.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RaceEarbud {
    public static final int NV_NVDM_VERSION = 0x1001;
    public static final int NV_CHIP_NAME = 0x1002;
    public static final int NV_DEVICE_TYPE = 0x1003;
    /** Destination type of the partner in the 0x0D00 answer. */
    public static final byte DST_PARTNER = 0x05;
    public static final byte STATUS_SUCCESS = 0x00;
    public static final byte STATUS_FAIL = 0x01;

    /** Answers one command: the response payload, or null to stay silent. */
    public interface CommandHandler {
        byte[] answer(RaceEarbud earbud, byte[] payload);
    }

    /** Where the earbud's replies go. */
    public interface Sink {
        void send(byte[] data) throws IOException;
    }

    /** A packet the earbud received. */
    public static final class Packet {
        public final int header;
        public final int type;
        public final int id;
        public final byte[] payload;

        Packet(int header, int type, int id, byte[] payload) {
            this.header = header;
            this.type = type;
            this.id = id;
            this.payload = payload;
        }
    }

    private final Map<Integer, byte[]> nvKeys = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> modules = new ConcurrentHashMap<>();
    private final Map<Integer, CommandHandler> handlers = new ConcurrentHashMap<>();
    private final List<Packet> received = Collections.synchronizedList(new ArrayList<>());
    private volatile byte role = 0x40;
    private volatile boolean answering = true;
    /** Set by a commit: the earbud restarts once its reply is out. */
    volatile boolean restarting;
    private volatile Runnable restart;
    private RaceEarbud partner;
    /** The FOTA partition and state, answering the firmware-update commands. */
    public final FotaFlash fota = new FotaFlash(this);
    private Sink toApp;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /**
     * An earbud whose chip reports chipName, NVDM version 1 and the device type of earbuds.
     */
    public RaceEarbud(String chipName) {
        nvKeys.put(NV_CHIP_NAME, chipName.getBytes(StandardCharsets.US_ASCII));
        nvKeys.put(NV_NVDM_VERSION, new byte[]{1});
        byte[] deviceType = new byte[40];
        deviceType[0] = 1;
        nvKeys.put(NV_DEVICE_TYPE, deviceType);
    }

    public void setPartner(RaceEarbud partner) {
        this.partner = partner;
    }

    public RaceEarbud getPartner() {
        return partner;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public void setNvKey(int id, byte[] value) {
        nvKeys.put(id, value);
    }

    public byte[] getNvKey(int id) {
        return nvKeys.get(id);
    }

    /** What the link does when the earbud restarts: drop and come back. */
    public void onRestart(Runnable restart) {
        this.restart = restart;
    }

    public void handle(int raceId, CommandHandler handler) {
        handlers.put(raceId, handler);
    }

    public List<Packet> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Reads the app's packets from the socket's stream on a daemon thread until the link closes.
     */
    public void attach(final InputStream fromApp, final OutputStream toApp) {
        this.toApp = data -> {
            toApp.write(data);
            toApp.flush();
        };
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    // A pipe's reader only wakes each second unless the writer flushes, and the
                    // app does not flush a socket stream: poll what is there instead.
                    if (fromApp.available() == 0) {
                        Thread.sleep(1);
                        continue;
                    }
                    int read = fromApp.read(buffer);
                    // and wake a writer that waits for room in the pipe
                    synchronized (fromApp) {
                        fromApp.notifyAll();
                    }
                    if (read < 0) {
                        return;
                    }
                    feed(Arrays.copyOf(buffer, read));
                }
            } catch (IOException | InterruptedException ignored) {
                // link closed
            }
        }, "RaceEarbud");
        thread.setDaemon(true);
        thread.start();
    }

    public void attach(Sink toApp) {
        this.toApp = toApp;
    }

    /**
     * Takes bytes the app wrote; a packet may arrive in pieces. Each complete packet is answered.
     */
    public synchronized void feed(byte[] data) throws IOException {
        pending.write(data, 0, data.length);
        byte[] buffered = pending.toByteArray();
        int start = 0;
        while (buffered.length - start >= 4) {
            if ((buffered[start] & 0xEF) != 0x05) {
                start++;
                continue;
            }
            int length = (buffered[start + 2] & 0xFF) | ((buffered[start + 3] & 0xFF) << 8);
            if (buffered.length - start < 4 + length) {
                break;
            }
            byte[] reply = answer(Arrays.copyOfRange(buffered, start, start + 4 + length));
            start += 4 + length;
            if (reply != null && answering) {
                write(reply);
            }
            if (restarting && restart != null) {
                restarting = false;
                restart.run();
            }
        }
        pending.reset();
        pending.write(buffered, start, buffered.length - start);
    }

    /**
     * Pushes a notification (type 0x5D) to the app.
     */
    public void notifyApp(int raceId, byte[] payload) throws IOException {
        write(packet(0x05, 0x5D, raceId, payload));
    }

    /**
     * The response packet to one request, or null when the request gets none.
     */
    public byte[] answer(byte[] raw) {
        int type = raw[1] & 0xFF;
        int id = (raw[4] & 0xFF) | ((raw[5] & 0xFF) << 8);
        byte[] payload = Arrays.copyOfRange(raw, 6, raw.length);
        received.add(new Packet(raw[0] & 0xFF, type, id, payload));
        if (type != 0x5A) {
            return null;
        }
        // A reply keeps the request's header, so replies during FOTA carry its flag too.
        int header = raw[0] & 0xFF;
        CommandHandler handler = handlers.get(id);
        if (handler != null) {
            byte[] response = handler.answer(this, payload);
            return response == null ? null : packet(header, 0x5B, id, response);
        }
        byte[] fotaReply = fota.answer(header, id, payload);
        if (fotaReply != null) {
            return fotaReply;
        }
        switch (id) {
            case 0x0A00:
                return packet(header, 0x5B, id, readNv(payload));
            case 0x0A01:
                return packet(header, 0x5B, id, writeNv(payload));
            case 0x0A03:
            case 0x0A09:
                return packet(header, 0x5B, id, new byte[]{STATUS_SUCCESS});
            case 0x0900:
                return packet(header, 0x5B, id, setModule(payload));
            case 0x0901:
                return packet(header, 0x5B, id, getModule(payload));
            case 0x0CC4:
                return packet(header, 0x5B, id, new byte[]{STATUS_SUCCESS, role});
            case 0x0D00:
                return packet(header, 0x5B, id, partner == null ? new byte[0] : new byte[]{DST_PARTNER, 0x01});
            case 0x0D01:
                return relay(header, payload);
            default:
                return packet(header, 0x5B, id, new byte[]{STATUS_FAIL});
        }
    }

    /**
     * NV read: key id and length asked for, answered with the stored length and value.
     */
    private byte[] readNv(byte[] payload) {
        int key = (payload[0] & 0xFF) | ((payload[1] & 0xFF) << 8);
        byte[] value = nvKeys.get(key);
        if (value == null) {
            value = new byte[0];
        }
        byte[] out = new byte[2 + value.length];
        out[0] = (byte) value.length;
        out[1] = (byte) (value.length >> 8);
        System.arraycopy(value, 0, out, 2, value.length);
        return out;
    }

    private byte[] writeNv(byte[] payload) {
        int key = (payload[0] & 0xFF) | ((payload[1] & 0xFF) << 8);
        nvKeys.put(key, Arrays.copyOfRange(payload, 2, payload.length));
        return new byte[]{STATUS_SUCCESS};
    }

    /**
     * Module set: module id LE, then the value; answered with the module id and the status.
     */
    private byte[] setModule(byte[] payload) {
        modules.put((payload[0] & 0xFF) | ((payload[1] & 0xFF) << 8), Arrays.copyOfRange(payload, 2, payload.length));
        return new byte[]{payload[0], payload[1], STATUS_SUCCESS};
    }

    /**
     * Module get: answered with the module id, the status and the value set last (0 if none).
     */
    private byte[] getModule(byte[] payload) {
        byte[] value = modules.get((payload[0] & 0xFF) | ((payload[1] & 0xFF) << 8));
        if (value == null) {
            value = new byte[]{0};
        }
        byte[] out = new byte[3 + value.length];
        out[0] = payload[0];
        out[1] = payload[1];
        out[2] = STATUS_SUCCESS;
        System.arraycopy(value, 0, out, 3, value.length);
        return out;
    }

    /**
     * The relay is acknowledged by the agent; the partner's answer comes back as a notification
     * that carries the destination and the partner's whole response packet.
     */
    private byte[] relay(int header, byte[] payload) {
        if (partner == null || payload.length < 8) {
            return packet(header, 0x5B, 0x0D01, new byte[]{STATUS_FAIL});
        }
        byte[] inner = Arrays.copyOfRange(payload, 2, payload.length);
        byte[] innerResponse = partner.answer(inner);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ack = packet(header, 0x5B, 0x0D01, new byte[]{STATUS_SUCCESS});
        out.write(ack, 0, ack.length);
        // each packet the partner answers with comes back in a notification of its own
        for (int at = 0; innerResponse != null && at + 4 <= innerResponse.length; ) {
            int length = 4 + ((innerResponse[at + 2] & 0xFF) | ((innerResponse[at + 3] & 0xFF) << 8));
            byte[] body = new byte[2 + length];
            body[0] = payload[0];
            body[1] = payload[1];
            System.arraycopy(innerResponse, at, body, 2, length);
            byte[] indication = packet(header, 0x5D, 0x0D01, body);
            out.write(indication, 0, indication.length);
            at += length;
        }
        return out.toByteArray();
    }

    public static byte[] packet(int header, int type, int id, byte[] payload) {
        int length = payload.length + 2;
        byte[] raw = new byte[length + 4];
        raw[0] = (byte) header;
        raw[1] = (byte) type;
        raw[2] = (byte) length;
        raw[3] = (byte) (length >> 8);
        raw[4] = (byte) id;
        raw[5] = (byte) (id >> 8);
        System.arraycopy(payload, 0, raw, 6, payload.length);
        return raw;
    }

    private synchronized void write(byte[] data) throws IOException {
        toApp.send(data);
    }
}
