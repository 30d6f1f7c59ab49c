/*
 * Queue of byte-array chunks shared between an audio producer and the reading stream. Chunks are
 * added whole and removed oldest-first. Every method is synchronized on the instance, so adds and
 * removes from different threads do not interleave.
 */
package com.baidu.duer.dcs.offline.asr.stream;

import java.util.ArrayList;

/**
 * Description:FIFO 的缓冲 目前固定单位是640
 */
public class FifoBuffer {
    private static final int byteLength = 640; // 每份缓冲的数据大小
    private ArrayList<byte[]> bufferArray = null;

    public FifoBuffer() {
        bufferArray = new ArrayList<byte[]>();
    }

    public synchronized void addBytes(byte[] bytes) {
        // Null and empty arrays are dropped, so a null from getByts can only mean the queue is
        // empty.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        // ArrayList.add stores the array itself, so the caller must not reuse it after adding.
        bufferArray.add(bytes);

    }

    public synchronized int available() {
        if (bufferArray.size() > 0) {
            // Assumes every chunk is 640 bytes: three queued chunks report 1920 whatever their
            // actual sizes.
            return bufferArray.size() * byteLength;

        } else {
            return 0;
        }
    }

    public synchronized void clearBuffer() {
        bufferArray.clear();
    }

    public synchronized int getBufferSize() {
        return bufferArray.size();
    }

    public synchronized byte[] getByts() {
        if (bufferArray.size() > 0) {
            // Removing index 0 yields the oldest chunk and shifts the rest forward.
            return bufferArray.remove(0);
        } else {
            return null;
        }
    }

}
