/*
 * Blocking InputStream that the recognizer reads while another thread pushes audio in through
 * addBytes. Each chunk is queued in a FifoBuffer, and each array read hands back one whole chunk,
 * polling until a chunk arrives or the stream is closed. close sets a flag and drops the queued
 * chunks, so a waiting or later read returns -1.
 */
package com.baidu.duer.dcs.offline.asr.stream;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class DuerInputStream extends InputStream {
    private static final String TAG = "DuerInputStream";
    /**
     * Counts array reads; it is used only in the log line.
     */
    private int index = 0;
    private FifoBuffer fifoBuffer;
    /**
     * Set by close and checked on every pass of the read loop, which is how another thread ends a
     * blocked read.
     */
    private boolean isClose = false;

    public DuerInputStream() {
        index = 0;
        fifoBuffer = new FifoBuffer();
    }

    public void addBytes(byte[] bytes) {
        fifoBuffer.addBytes(bytes);
    }

    @Override
    public int available() {
        Log.i(TAG, "DuerInputStream-available");
        // Reports 640 bytes per queued chunk rather than the chunks' real lengths.
        return fifoBuffer.available();
    }

    @Override
    public synchronized void close() throws IOException {
        super.close();
        Log.i(TAG, "DuerInputStream-close");
        isClose = true;
        fifoBuffer.clearBuffer();
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        Log.i(TAG, "DuerInputStream-mark:" + readlimit);

    }

    @Override
    public boolean markSupported() {
        Log.i(TAG, "DuerInputStream-markSupported");
        return false;
    }

    @Override
    public int read() throws IOException {
        // Single-byte reads are not supported; readers must use the array form.
        throw new UnsupportedOperationException();

    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Stays 0 when length is 0 or negative, so such a call returns 0 at once without waiting.
        int ret = 0;
        // 阻塞等待直到有数据或流被关闭
        while (length > 0) {

            // Checked before taking a chunk, so after close the result is -1 even though the loop
            // would otherwise keep polling.
            if (isClose) {
                Log.i(TAG, "DuerInputStream close return:-1");
                return -1;
            }
            byte[] obj = null;
            obj = fifoBuffer.getByts();

            if (obj == null) {
                try {
                    // Polls about once per millisecond. An interrupt is caught and printed, and
                    // the loop keeps waiting.
                    Thread.sleep(1);
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Copies the whole chunk whatever length asks for, so buffer needs obj.length free
                // bytes from offset. A 640-byte chunk at offset 0 fills buffer[0..639] and the
                // call returns 640.
                System.arraycopy(obj, 0, buffer, offset, obj.length);
                ret = obj.length;
                break;
            }

        }
        Log.i(TAG, "ASR sdk read:" + System.currentTimeMillis() + "; index=" + (index++));
        return ret;

    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        Log.i(TAG, "DuerInputStream-reset");
    }

    @Override
    public long skip(long byteCount) {
        Log.i(TAG, "DuerInputStream-skip:" + byteCount);
        // Nothing is discarded; the result is always 0.
        return 0;
    }
}
