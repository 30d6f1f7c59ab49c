// Stand-in for the feek002 opuslib's com.feek002.opuslib.OpusFileDecoder (library not served): decodes
// an Ogg Opus file to 16-bit PCM with Android's MediaExtractor and MediaCodec, on the calling thread.
package com.feek002.opuslib;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpusFileDecoder {

    public interface OpusDecodeCallback {
        /** One decoded block of PCM samples, in file order. */
        void opusDecode(short[] pcm);

        void opusDecodeFinish();
    }

    private static final long TIMEOUT_US = 10000;

    private final OpusDecodeCallback callback;

    public OpusFileDecoder(OpusDecodeCallback callback) {
        this.callback = callback;
    }

    public void opusFileDecoder(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                if (MediaFormat.MIMETYPE_AUDIO_OPUS.equals(f.getString(MediaFormat.KEY_MIME))) {
                    extractor.selectTrack(i);
                    format = f;
                }
            }
            if (format == null) throw new IOException("no Opus track in " + path);
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_OPUS);
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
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
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            extractor.release();
        }
        callback.opusDecodeFinish();
    }
}
