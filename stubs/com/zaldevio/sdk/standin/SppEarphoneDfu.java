/*
 * Stand-in for the firmware update side of the older models' classic-Bluetooth earphone (the
 * device SppEarphone plays), over the same SPP link: the app asks to authenticate, the earphone
 * accepts and asks for the update (DFU request); once the app has acknowledged it, the app sends
 * the image's size and check value (DFU begin) and the earphone takes the image as raw blocks,
 * asking for each with a DFU_STATE notification "ready for data" (0). With the whole image in, it
 * compares its CRC-32 with the check value the app sent: a match keeps the image and asks once
 * more (the app, at the end of its file, reports success); a mismatch is refused with
 * "verification failure" (3) and nothing is kept.
 */
package com.zaldevio.sdk.standin;

import com.zaldevio.sdk.gaia.father.Gaia;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

public class SppEarphoneDfu {

    /** The block the app sends for each "ready for data" (its update code reads 800 bytes at a time). */
    private static final int BLOCK = 800;
    private static final int STATE_READY_FOR_DATA = 0;
    private static final int STATE_VERIFICATION_FAILURE = 3;

    private final SppEarphone earphone;
    /** The app acknowledged the earphone's DFU request: it may begin. */
    private boolean accepted;
    private int size;
    private int check;
    /** The image coming in, null outside a transfer. */
    private ByteArrayOutputStream receiving;
    /** The last image received whole and matching its check value, null before any. */
    public volatile byte[] image;
    /** Images refused for not matching the size and check value the app sent. */
    public volatile int refused;

    SppEarphoneDfu(SppEarphone earphone) {
        this.earphone = earphone;
    }

    /** Answers the update's commands; false for any other command. */
    boolean answer(int vendor, int command, byte[] payload) throws IOException {
        if (command == Gaia.COMMAND_AUTHENTICATE_REQUEST) {
            ack(vendor, command, Gaia.DfuListener.SUCCESS);
            earphone.send(vendor, Gaia.COMMAND_DFU_REQUEST, new byte[0]);
        } else if (command == (Gaia.COMMAND_DFU_REQUEST | Gaia.ACK_MASK)) {
            accepted = payload.length > 0 && payload[0] == Gaia.DfuListener.SUCCESS.getCode();
        } else if (command == Gaia.COMMAND_DFU_BEGIN) {
            // size, then check value: four big-endian bytes each
            if (!accepted) {
                ack(vendor, command, Gaia.DfuListener.INCORRECT_STATE);
            } else if (payload.length != 8 || ByteBuffer.wrap(payload).getInt(0) <= 0) {
                ack(vendor, command, Gaia.DfuListener.INVALID_PARAMETER);
            } else {
                accepted = false;
                size = ByteBuffer.wrap(payload).getInt(0);
                check = ByteBuffer.wrap(payload).getInt(4);
                receiving = new ByteArrayOutputStream();
                ack(vendor, command, Gaia.DfuListener.SUCCESS);
                notifyState(STATE_READY_FOR_DATA);
            }
        } else {
            return false;
        }
        return true;
    }

    /** While a transfer runs, takes the app's blocks (raw bytes, no frame) until the image is whole. */
    void takeImage(InputStream fromApp) throws IOException {
        while (receiving != null) {
            byte[] block = new byte[Math.min(BLOCK, size - receiving.size())];
            new DataInputStream(fromApp).readFully(block);
            receiving.write(block);
            if (receiving.size() < size) {
                notifyState(STATE_READY_FOR_DATA);
                continue;
            }
            CRC32 crc = new CRC32();
            crc.update(receiving.toByteArray());
            if ((int) crc.getValue() == check) {
                image = receiving.toByteArray();
                notifyState(STATE_READY_FOR_DATA);
            } else {
                refused++;
                notifyState(STATE_VERIFICATION_FAILURE);
            }
            receiving = null;
        }
    }

    private void ack(int vendor, int command, Gaia.DfuListener status) throws IOException {
        earphone.send(vendor, command | Gaia.ACK_MASK, new byte[]{(byte) status.getCode()});
    }

    private void notifyState(int state) throws IOException {
        earphone.send(Gaia.VENDOR_FF, Gaia.COMMAND_EVENT_NOTIFICATION, new byte[]{0x10 /* DFU_STATE */, (byte) state});
    }
}
