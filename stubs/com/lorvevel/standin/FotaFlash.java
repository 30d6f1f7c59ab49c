/*
 * Stand-in for the firmware-update (FOTA) side of an earbud of the vendor chip SDK: the FOTA
 * partition of its flash and the FOTA state, answering the RACE FOTA commands (0x1Cxx, 0x04xx,
 * battery 0x0CD6, channel 0x0CD4). What the app writes is kept: erase sets 4 KB blocks to 0xFF,
 * writes program pages, hashes and erase status are read from the flash, the state written is the
 * state queried. The integrity check (0x1C01) computes the CRC-8 of each page written with one
 * (0x0402 by address) over what the flash holds and fails where it differs from the CRC sent.
 * Commit takes the written image as the running firmware, whose version is the ASCII text the
 * image begins with (up to the first NUL), and restarts the earbud (RaceEarbud.onRestart).
 * The SDK's three FOTA libraries address the partition two ways: by flash address (storage type,
 * role, address) and by partition id with an offset (count, id, flags, offset); both are served.
 * In a dual update (FOTA start of type 3) the agent keeps its partner in step: what it erases,
 * writes and records as state it passes on to the partner earbud.
 */
package com.lorvevel.standin;

import com.lorvevel.libutils.Crc8;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FotaFlash {
    public static final int PARTITION_START = 0x00100000;
    public static final int PARTITION_LENGTH = 0x40000;
    public static final int BLOCK = 4096;
    public static final byte STORAGE_TYPE = 0x00;
    public static final byte PARTITION_ID = 0x00;
    public static final int NV_MODEL_NAME = 0xF500;

    private final RaceEarbud earbud;
    private final byte[] flash = new byte[PARTITION_LENGTH];
    private final Map<Integer, Byte> failNext = new ConcurrentHashMap<>();
    /** Offset of each page written with a CRC -> the CRC sent with it. */
    private final Map<Integer, Byte> pageCrcs = new ConcurrentHashMap<>();
    private volatile int state = 0xFFFF;
    private volatile String version = "1.0.0";
    private volatile int battery = 100;
    private volatile byte channel = 0x01;
    private volatile byte[] runningImage = new byte[0];
    private volatile boolean started;
    private volatile boolean dual;
    private volatile boolean cancelled;
    private volatile boolean corruptNext;

    FotaFlash(RaceEarbud earbud) {
        this.earbud = earbud;
        Arrays.fill(flash, (byte) 0xFF);
        // the model names of agent and partner, 20 bytes each, which the FOTA queries read
        byte[] models = new byte[40];
        byte[] name = "EARBUD".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, models, 0, name.length);
        System.arraycopy(name, 0, models, 20, name.length);
        earbud.setNvKey(NV_MODEL_NAME, models);
    }

    /** The next answer to raceId carries this status instead of success. */
    public void failNext(int raceId, byte status) {
        failNext.put(raceId, status);
    }

    /** The next page written with a CRC arrives with one bit flipped, as over a noisy link. */
    public void corruptNext() {
        corruptNext = true;
    }

    public void setBattery(int level) {
        battery = level;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The first length bytes of the FOTA partition. */
    public byte[] read(int length) {
        return Arrays.copyOf(flash, length);
    }

    /** Puts an image in the partition, as a transfer cut short would have left it. */
    public void preload(byte[] image) {
        System.arraycopy(image, 0, flash, 0, image.length);
    }

    /** The image the last commit took as the running firmware. */
    public byte[] getRunningImage() {
        return runningImage;
    }

    /**
     * The response packets to a FOTA command, or null when raceId is no FOTA command.
     */
    byte[] answer(int header, int raceId, byte[] p) {
        Byte failure = failNext.remove(raceId);
        byte status = failure == null ? 0 : failure;
        switch (raceId) {
            case 0x1C00:
                if (p.length > 1) {
                    // count, then per entry id, type, flags, 4-byte version, 4-byte size
                    int count = p[0] & 0xFF;
                    ByteArrayOutputStream out = bytes(status, count);
                    for (int i = 0; i < count; i++) {
                        out.write(p[1 + i * 2]);
                        out.write(p[2 + i * 2]);
                        out.write(0);
                        writeInt(out, 1 + p[2 + i * 2]);
                        writeInt(out, PARTITION_LENGTH);
                    }
                    return reply(header, 0x5D, raceId, out);
                }
                return reply(header, 0x5D, raceId, withInts(bytes(status, PARTITION_ID, STORAGE_TYPE), PARTITION_START, PARTITION_LENGTH));
            case 0x1C14: {
                ByteArrayOutputStream out = withInts(bytes(status, 1, STORAGE_TYPE), PARTITION_START, PARTITION_LENGTH);
                out.write(1);
                return reply(header, 0x5D, raceId, withInts(out, PARTITION_START, PARTITION_LENGTH));
            }
            case 0x1C08:
                started = status == 0;
                dual = p.length == 2 && p[0] == 0x03;
                cancelled = false;
                return reply(header, 0x5D, raceId, bytes(status));
            case 0x1C1C:
                return reply(header, 0x5D, raceId, bytes(status, 1, 1, 0x14, 0x00));
            case 0x1C0A:
            case 0x1C10:
            case 0x1C19:
            case 0x1C1B:
            case 0x0430:
                return reply(header, 0x5D, raceId, bytes(status, 0));
            case 0x1C03:
                started = false;
                cancelled = true;
                return reply(header, 0x5D, raceId, bytes(status));
            case 0x1C04:
                if (p.length > 0) {
                    // count, then per partition its id and 2-byte state
                    return reply(header, 0x5D, raceId, bytes(status, 1, 0xFF, state, state >> 8));
                }
                return reply(header, 0x5D, raceId, bytes(status, state, state >> 8));
            case 0x1C12: {
                int partnerState = partnerFota() == null ? state : partnerFota().state;
                return reply(header, 0x5D, raceId, bytes(status, state, state >> 8, partnerState, partnerState >> 8));
            }
            case 0x1C06:
            case 0x1C13:
                if (status == 0) {
                    // the state is the last two bytes, little-endian
                    state = (p[p.length - 2] & 0xFF) | (p[p.length - 1] & 0xFF) << 8;
                    if ((raceId == 0x1C13 || dual) && partnerFota() != null) {
                        partnerFota().state = state;
                    }
                }
                return reply(header, 0x5D, raceId, bytes(status));
            case 0x1C07:
            case 0x1C09: {
                byte[] info = version.getBytes(StandardCharsets.US_ASCII);
                ByteArrayOutputStream out = raceId == 0x1C07 ? bytes(status, p.length == 1 ? p[0] : 0, info.length)
                        : bytes(status, 1, 0, info.length);
                out.write(info, 0, info.length);
                return reply(header, 0x5D, raceId, out);
            }
            case 0x1C01:
            case 0x1C15:
                byte checked = status == 0 && !pagesIntact() ? RaceEarbud.STATUS_FAIL : status;
                return reply(header, 0x5D, raceId, bytes(checked, 1, 0, STORAGE_TYPE));
            case 0x1C02:
            case 0x1C11:
                if (status == 0) {
                    commit();
                    if (raceId == 0x1C11 && partnerFota() != null) {
                        partnerFota().commit();
                    }
                }
                return reply(header, 0x5B, raceId, bytes(status));
            case 0x1C05:
            case 0x0E01:
            case 0x0E02:
                return reply(header, 0x5B, raceId, bytes(status));
            case 0x0CD6: {
                // acknowledged first, then the level comes as a notification
                byte role = p.length > 0 ? p[0] : 0;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] ack = reply(header, 0x5B, raceId, bytes(status));
                out.write(ack, 0, ack.length);
                byte[] level = reply(header, 0x5D, raceId, bytes(status, role, forRole(role).battery));
                out.write(level, 0, level.length);
                return out.toByteArray();
            }
            case 0x0CD4:
                return reply(header, 0x5B, raceId, bytes(status, channel));
            case 0x0433:
                return eraseStatus(header, raceId, status, p);
            case 0x0431:
                return hash(header, raceId, status, p);
            case 0x0404:
                return erase(header, raceId, status, p);
            case 0x0432:
                return eraseBoth(header, raceId, status, p);
            case 0x0402:
                return write(header, raceId, status, p);
            default:
                return null;
        }
    }

    private void commit() {
        int end = PARTITION_LENGTH;
        while (end > 0 && flash[end - 1] == (byte) 0xFF) {
            end--;
        }
        runningImage = Arrays.copyOf(flash, end);
        int nul = 0;
        while (nul < end && flash[nul] != 0) {
            nul++;
        }
        version = new String(flash, 0, nul, StandardCharsets.US_ASCII);
        started = false;
        state = 0x0101;
        earbud.restarting = true;
    }

    /** Whether each page written with a CRC still has that CRC over what the flash holds. */
    private boolean pagesIntact() {
        for (Map.Entry<Integer, Byte> page : pageCrcs.entrySet()) {
            Crc8 crc8 = new Crc8((byte) 0x00);
            crc8.update(Arrays.copyOfRange(flash, page.getKey(), page.getKey() + 256));
            if ((byte) crc8.getValue() != page.getValue()) {
                return false;
            }
        }
        return true;
    }

    private FotaFlash partnerFota() {
        return earbud.getPartner() == null ? null : earbud.getPartner().fota;
    }

    private FotaFlash forRole(int role) {
        return role == 1 && partnerFota() != null ? partnerFota() : this;
    }

    /** Offset in the partition of an address: by flash address, or already an offset. */
    private static int offsetOf(int address) {
        return address >= PARTITION_START ? address - PARTITION_START : address;
    }

    private byte[] eraseStatus(int header, int raceId, byte status, byte[] p) {
        boolean byId = p.length == 11;
        int at = byId ? 3 : 2;
        FotaFlash target = byId ? this : forRole(p[1]);
        int address = readInt(p, at);
        int length = readInt(p, at + 4);
        int blocks = (length + BLOCK - 1) / BLOCK;
        byte[] bits = new byte[(blocks + 7) / 8];
        for (int i = 0; i < blocks; i++) {
            if (target.isErased(offsetOf(address) + i * BLOCK)) {
                bits[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        ByteArrayOutputStream out = byId ? bytes(status, p[0], p[1], p[2]) : bytes(status, 0, p[1]);
        writeInt(out, address);
        writeInt(out, length);
        out.write(bits.length);
        out.write(bits.length >> 8);
        out.write(bits, 0, bits.length);
        return reply(header, 0x5D, raceId, out);
    }

    private boolean isErased(int offset) {
        for (int i = offset; i < offset + BLOCK && i < flash.length; i++) {
            if (flash[i] != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }

    private byte[] hash(int header, int raceId, byte status, byte[] p) {
        boolean byId = p.length == 11;
        int at = byId ? 3 : 2;
        FotaFlash target = byId ? this : forRole(p[1]);
        int offset = offsetOf(readInt(p, at));
        int length = readInt(p, at + 4);
        ByteArrayOutputStream out = byId ? bytes(status, p[0], p[1], p[2]) : bytes(status, p[0], p[1]);
        out.write(p, at, 8);
        byte[] sha = sha256(Arrays.copyOfRange(target.flash, offset, Math.min(offset + length, flash.length)));
        out.write(sha, 0, sha.length);
        return reply(header, 0x5D, raceId, out);
    }

    private byte[] erase(int header, int raceId, byte status, byte[] p) {
        if (p.length == 11) {
            // count, id, flags, offset, size
            if (status == 0) {
                eraseBlock(offsetOf(readInt(p, 3)));
            }
            ByteArrayOutputStream out = bytes(status);
            out.write(p, 0, 11);
            return reply(header, 0x5D, raceId, out);
        }
        // storage type, length, address
        if (status == 0) {
            eraseBlock(offsetOf(readInt(p, 5)));
        }
        ByteArrayOutputStream out = bytes(status);
        out.write(p, 0, 9);
        return reply(header, 0x5D, raceId, out);
    }

    private void eraseBlock(int offset) {
        if (dual && partnerFota() != null) {
            partnerFota().eraseBlock(offset);
        }
        int start = offset - offset % BLOCK;
        Arrays.fill(flash, start, Math.min(start + BLOCK, flash.length), (byte) 0xFF);
    }

    /** One erase for each earbud: length and address of the agent's block, then of the partner's. */
    private byte[] eraseBoth(int header, int raceId, byte status, byte[] p) {
        if (status == 0) {
            if (readInt(p, 1) != 0) {
                eraseBlock(offsetOf(readInt(p, 5)));
            }
            if (readInt(p, 10) != 0 && partnerFota() != null) {
                partnerFota().eraseBlock(offsetOf(readInt(p, 14)));
            }
        }
        ByteArrayOutputStream out = bytes(status);
        out.write(p, 0, p.length);
        return reply(header, 0x5D, raceId, out);
    }

    private byte[] write(int header, int raceId, byte status, byte[] p) {
        if (p.length == 2 + 261 * (p[1] & 0xFF)) {
            // storage type, count, then per block CRC, address and 256 bytes
            int count = p[1] & 0xFF;
            ByteArrayOutputStream out = bytes(status, 0, count);
            for (int i = 0; i < count; i++) {
                int at = 2 + i * 261;
                if (status == 0) {
                    byte[] page = Arrays.copyOfRange(p, at + 5, at + 261);
                    if (corruptNext) {
                        corruptNext = false;
                        page[0] ^= 1;
                    }
                    program(offsetOf(readInt(p, at + 1)), page, p[at]);
                }
                out.write(p, at + 1, 4);
            }
            return reply(header, 0x5D, raceId, out);
        }
        // partition id, flags, offset, 2-byte length, data
        int length = (p[6] & 0xFF) | (p[7] & 0xFF) << 8;
        if (status == 0) {
            program(offsetOf(readInt(p, 2)), Arrays.copyOfRange(p, 8, 8 + length), null);
        }
        ByteArrayOutputStream out = bytes(status);
        out.write(p, 0, 6);
        return reply(header, 0x5D, raceId, out);
    }

    private void program(int offset, byte[] data, Byte crc) {
        if (dual && partnerFota() != null) {
            partnerFota().program(offset, data, crc);
        }
        if (crc != null) {
            pageCrcs.put(offset, crc);
        }
        for (int i = 0; i < data.length && offset + i < flash.length; i++) {
            // flash can only clear bits, as on the chip
            flash[offset + i] &= data[i];
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int readInt(byte[] p, int at) {
        return (p[at] & 0xFF) | (p[at + 1] & 0xFF) << 8 | (p[at + 2] & 0xFF) << 16 | (p[at + 3] & 0xFF) << 24;
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static ByteArrayOutputStream withInts(ByteArrayOutputStream out, int first, int second) {
        writeInt(out, first);
        writeInt(out, second);
        return out;
    }

    private static ByteArrayOutputStream bytes(int... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int value : values) {
            out.write(value);
        }
        return out;
    }

    private static byte[] reply(int header, int type, int raceId, ByteArrayOutputStream payload) {
        return RaceEarbud.packet(header, type, raceId, payload.toByteArray());
    }
}
