// Stand-in for the feek002 opuslib's com.feek002.opuslib.OpusFileDecoder (library not served): decodes
// a file of the earphones' Opus frames, as the app keeps them (AsrBtDataManager.saveAudio: 16 kHz mono,
// 16 kbit/s, 20 ms frames of 40 bytes one after another), to 16-bit PCM with Android's MediaCodec, on
// the calling thread.
package com.feek002.opuslib;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OpusFileDecoder {

    public interface OpusDecodeCallback {
        /** One decoded block of PCM samples, in file order. */
        void opusDecode(short[] pcm);

        void opusDecodeFinish();
    }

    private static final long TIMEOUT_US = 10000;
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = 40;
    private static final long FRAME_US = 20000;

    private final OpusDecodeCallback callback;

    public OpusFileDecoder(OpusDecodeCallback callback) {
        this.callback = callback;
    }

    public void opusFileDecoder(String path) throws IOException {
        byte[] frames = Files.readAllBytes(Paths.get(path));
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_OPUS, SAMPLE_RATE, 1);
        // identification header (OpusHead: version 1, 1 channel, no pre-skip, the input rate), codec delay
        // and seek pre-roll (ns)
        format.setByteBuffer("csd-0", ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN)
                .put("OpusHead".getBytes()).put((byte) 1).put((byte) 1).putShort((short) 0)
                .putInt(SAMPLE_RATE).putShort((short) 0).put((byte) 0).flip());
        format.setByteBuffer("csd-1", ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(0).flip());
        format.setByteBuffer("csd-2", ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(80000000L).flip());
        MediaCodec codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS);
        try {
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int read = 0;
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = Math.min(FRAME, frames.length - read);
                        if (size <= 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.getInputBuffer(in).put(frames, read, size);
                            codec.queueInputBuffer(in, 0, size, read / FRAME * FRAME_US, 0);
                            read += size;
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out >= 0) {
                    if (info.size > 0) {
                        ByteBuffer buffer = codec.getOutputBuffer(out);
                        buffer.position(info.offset).limit(info.offset + info.size);
                        short[] pcm = new short[info.size / 2];
                        buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
                        callback.opusDecode(pcm);
                    }
                    codec.releaseOutputBuffer(out, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
                }
            }
        } finally {
            codec.stop();
            codec.release();
        }
        callback.opusDecodeFinish();
    }
}
