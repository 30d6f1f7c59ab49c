/*
 * Single holder of the current DuerInputStream between the recognizer and the audio producer.
 * createAudioInputStream, the factory named in the recognizer's "infile" parameter, closes any
 * previous stream and hands out a new one. writeBytes queues audio chunks into it, and closeStream
 * closes it and clears the reference. Writes made before a stream exists or after closeStream
 * return false and the audio is dropped.
 */
package com.baidu.duer.dcs.offline.asr.stream;

import android.util.Log;

import com.baidu.duer.dcs.util.CommonUtil;

import java.io.InputStream;

public class InputStreamHelper {

    private static final String TAG = "InputStreamHelper";


    /**
     * Counts writes for logging; it is reset to 0 whenever a new audio stream is created.
     */
    private static int index = 0;

    private InputStreamHelper() {
    }

    public static InputStream createAudioInputStream() {
        index = 0;
        getInstance().createInputStream();
        DuerInputStream fjInputStream = getInstance().duerInputStream;
        // available here counts chunks already queued; a newly created stream reports 0.
        Log.i(TAG, "ASR-after create audio stream available:" + fjInputStream.available());
        return fjInputStream;
    }

    public static InputStreamHelper getInstance() {
        return InputStreamHelper.SingletonHolder.instance;
    }

    private DuerInputStream duerInputStream;

    public void closeStream() {
        Log.i(TAG, "ASR-voice close duerInputStream ok.");
        CommonUtil.closeQuietly(duerInputStream);

        duerInputStream = null;
    }

    public void createInputStream() {
        // 先关闭旧的流，再创建新的流
        try {

            if (duerInputStream != null) {

                // Closing the old stream makes any reader still blocked in it return -1 and
                // discards its queued audio.
                duerInputStream.close();
                duerInputStream = null;
                Log.i(TAG, "ASR-int close duerInputStream ok.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (duerInputStream == null) {
                duerInputStream = new DuerInputStream();
                Log.i(TAG, "ASR-int create duerInputStream:" + duerInputStream);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            Log.i(TAG, "ASR-int create duerInputStream Exception,", ee);
            CommonUtil.closeQuietly(duerInputStream);

        }
    }

    public boolean writeBytes(byte[] bytes, int startOffset, int len) throws Exception {
        // Only arrays whose length equals len are accepted, and the whole array is queued. For
        // example, a 320-byte array with len 320 passes this check despite the message.
        if (bytes == null || bytes.length <= 0 || bytes.length != len) {
            throw new Exception("ASR-audio data should not be null and length should be 640 bytes!");
        }

        // Returns false instead of throwing when no stream is open, for example after closeStream.
        if (duerInputStream != null) {
            duerInputStream.addBytes(bytes);
            Log.i(TAG, "ASR-extern write audio bytes:" + System.currentTimeMillis() + ", size="+bytes.length+", index=" + (index++));
            return true;
        } else {
            Log.i(TAG, "ASR-input stream is null!");
            return false;
        }

    }

    private static class SingletonHolder {
        /**
         * Created once, when the holder class is first loaded by the first getInstance call.
         */
        private static InputStreamHelper instance = new InputStreamHelper();
    }
}
