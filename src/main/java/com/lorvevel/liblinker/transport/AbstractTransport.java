/*
 * Base for the link transports that turn a received byte stream into packets and split outgoing
 * data into frames. Subclasses append incoming bytes to rxBuffer and use addRxPacket to move each
 * complete packet onto rxQueue. Their parseTxDataToPacket uses addTxPacket to push frames onto
 * txQueue. Consumers read a queue with a get…Front method and then remove that entry with the
 * matching pop method. Every queue operation locks the queue object itself. Exceptions are logged
 * and returned as false or null instead of being thrown.
 */
package com.lorvevel.liblinker.transport;

import com.lorvevel.liblinker.util.BoundedList;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;

public abstract class AbstractTransport {
    /**
     * Capacity given to both BoundedList queues below; how a full list reacts is left to
     * BoundedList.
     */
    static final int QUEUE_CAPACITY = 500;

    public enum Type {
        Bypass,
        H4,
        H5,
        Ascii,
        Nmea,
    }

    /**
     * Static and not final: constructing an H4Transport reassigns it for every transport instance.
     */
    static String TAG = "AbstractTransport";
    protected BoundedList<byte[]> txQueue = new BoundedList<>(QUEUE_CAPACITY);
    protected BoundedList<byte[]> rxQueue = new BoundedList<>(QUEUE_CAPACITY);

    /**
     * Holds received bytes that do not yet form a whole packet. Parsers consume it from index 0
     * and leave any partial packet for the next call.
     */
    protected ArrayList<Byte> rxBuffer = new ArrayList<>();
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }

    public abstract boolean parseRxDataToPacket(byte[] data);

    public abstract boolean parseTxDataToPacket(byte[] data, int payloadSize);

    protected final boolean addRxPacket(byte[] packet) {
        synchronized (rxQueue) {
            try {
                rxQueue.add(packet);
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    protected final boolean addTxPacket(byte[] packet) {
        synchronized (txQueue) {
            try {
                txQueue.add(packet);
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    public final int getTxPacketQueueSize() {
        synchronized (txQueue) {
            return txQueue.size();
        }
    }

    public final int getRxPacketQueueSize() {
        synchronized (rxQueue) {
            return rxQueue.size();
        }
    }

    /**
     * Peeks without removing. This peek and the pop below each take the lock separately, so a
     * caller that must remove the same packet it read has to keep other consumers out between the
     * two calls.
     */
    public final byte[] getRxPacketFront() {
        synchronized (rxQueue) {
            try {
                return rxQueue.get(0);
            } catch (Exception e) {
                logger.e(e);
            }
        }
        return null;
    }

    public final void popRxPacketFront() {
        synchronized (rxQueue) {
            try {
                rxQueue.remove(0);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    public final byte[] getTxPacketFront() {
        synchronized (txQueue) {
            try {
                return txQueue.get(0);
            } catch (Exception e) {
                logger.e(e);
            }
        }
        return null;
    }

    public final void popTxPacketFront() {
        synchronized (txQueue) {
            try {
                txQueue.remove(0);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    public final boolean clearTxPacketQueue() {
        synchronized (txQueue) {
            try {
                txQueue.clear();
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    public final boolean clearRxPacketQueue() {
        synchronized (rxQueue) {
            try {
                rxQueue.clear();
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    public final boolean clearRxBuffer() {
        synchronized (rxBuffer) {
            try {
                rxBuffer.clear();
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }
}
