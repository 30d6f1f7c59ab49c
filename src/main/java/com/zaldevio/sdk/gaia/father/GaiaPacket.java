package com.zaldevio.sdk.gaia.father;

import com.zaldevio.sdk.command.FiilCommandUtil;

/**
 * One GAIA frame: vendor id, command id and payload. Built from the bytes the headset sent, it is
 * dispatched by the command queue to the handler method its subclass declares for the command.
 * <p>
 * The command id is kept as received: getCommandId() keeps the acknowledgement bit, getCommand()
 * drops it.
 */
public class GaiaPacket extends FiilCommandUtil {

    private int vendorId;
    private byte[] payload = new byte[0];

    /**
     * Reads a frame the headset sent.
     */
    public GaiaPacket(byte[] buffer) {
        int length = buffer[Gaia.OFFS_PAYLOAD_LENGTH] & 0xFF;
        vendorId = ((buffer[Gaia.OFFS_VENDOR_ID_H] & 0xFF) << 8) | (buffer[Gaia.OFFS_VENDOR_ID_L] & 0xFF);
        commandId = ((buffer[Gaia.OFFS_COMMAND_ID_H] & 0xFF) << 8) | (buffer[Gaia.OFFS_COMMAND_ID_L] & 0xFF);
        payload = new byte[length];
        System.arraycopy(buffer, Gaia.OFFS_PAYLOAD, payload, 0, length);
        this.buffer = buffer;
    }

    /**
     * A packet to send: the command id (2 bytes) followed by its payload, for the given vendor.
     */
    protected GaiaPacket(byte[] payload, int vendorId) {
        this.vendorId = vendorId;
        buildCommand(payload, 0);
    }

    /**
     * Builds the frame to send from the command id at startOffset and the payload after it.
     */
    protected void buildCommand(byte[] buffer, int startOffset) {
        commandId = ((buffer[startOffset] & 0xFF) << 8) | (buffer[startOffset + 1] & 0xFF);
        payload = new byte[buffer.length - startOffset - 2];
        System.arraycopy(buffer, startOffset + 2, payload, 0, payload.length);
        this.buffer = getSendBuffer(vendorId, commandId, false, payload);
    }

    public int getVendorId() {
        return vendorId;
    }

    public boolean isAcknowledgement() {
        return (commandId & Gaia.ACK_MASK) != 0;
    }

    /**
     * Status of an acknowledgement (first payload byte).
     */
    public Gaia.DfuListener getStatus() {
        return payload.length == 0 ? null : Gaia.DfuListener.valueOf(payload[0] & 0xFF);
    }

    /**
     * Command id without the acknowledgement bit.
     */
    public int getCommand() {
        return commandId & Gaia.COMMAND_MASK;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * The event of an event notification (first payload byte), null for other packets or an
     * unknown event.
     */
    public Gaia.EventId getEventId() {
        if (getCommand() != Gaia.COMMAND_EVENT_NOTIFICATION || payload.length == 0) {
            return null;
        }
        return Gaia.EventId.valueOf(payload[0] & 0xFF);
    }

    /**
     * Big-endian unsigned 16-bit value at the payload offset.
     */
    public int getShort(int offset) {
        return ((payload[offset] & 0xFF) << 8) | (payload[offset + 1] & 0xFF);
    }

    public static boolean isNum(String str) {
        return str != null && str.matches("-?[0-9]+");
    }
}
