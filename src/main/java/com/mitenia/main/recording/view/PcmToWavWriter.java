/*
 * Writes 16 kHz, 16-bit, mono PCM into a WAV file built in steps. The constructor appends a
 * 44-byte header followed by the first chunk. writeFile appends later chunks and adds their
 * lengths to dataSize, and stop closes the stream and rewrites the two size fields from the final
 * total. The static helpers convert integers and sample arrays to little-endian bytes and estimate
 * a duration from a byte count.
 */
package com.mitenia.main.recording.view;

import android.app.Activity;

import com.mitenia.utils.FileUtils;
import com.mitenia.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class PcmToWavWriter {
    public static final int SAMPLE_RATE       = 16000;
    public static final int BITS_PER_SAMPLE   = 16;
    public static final int CHANNELS          = 1;

    /**
     * Total PCM bytes written, starting with the constructor's chunk; stop writes this value back
     * into the header.
     */
    private int dataSize;
    private final File               audioFile;
    private BufferedOutputStream outputStream;



    public PcmToWavWriter(Activity activity,String fileName, byte[] data,String folderNameLabel,boolean isFirstWr) {
        LogUtils.e("TAG", "F48Pcm2FileHelp: --->" + fileName);
        this.dataSize = data.length;
        File audioFolder200 = FileUtils.createAudioFolder(activity,folderNameLabel);
        audioFile = FileUtils.createAudiofile(audioFolder200, fileName);
        try {
            // Append mode: an existing file at this path keeps its contents, and the header is
            // added after them.
            outputStream = new BufferedOutputStream(new FileOutputStream(audioFile, true));
            writeWavHeader(outputStream, data,isFirstWr);
        } catch (Exception e) {
        }
    }

    private void writeWavHeader(BufferedOutputStream fos, byte[] data,boolean isFirstWr) throws IOException {
        int dataLength = data.length;
        // blockAlign is 1 * 16 / 8 = 2 bytes per frame, so byteRate is 16000 * 2 = 32000 bytes per
        // second.
        int blockAlign = CHANNELS * BITS_PER_SAMPLE / 8;
        int byteRate = SAMPLE_RATE * blockAlign;
        // With isFirstWr the sizes reflect the first chunk; otherwise the RIFF size is 44 and the
        // data size 0 until stop rewrites them.
        int chunkSize = isFirstWr?dataLength + 44:44;
        fos.write("RIFF".getBytes());
        fos.write(intToByteArray(chunkSize));
        fos.write("WAVE".getBytes());

        fos.write("fmt ".getBytes());
        fos.write(intToByteArray(16));
        fos.write(shortToByteArray((short) 1));
        fos.write(shortToByteArray((short) CHANNELS));
        fos.write(intToByteArray(SAMPLE_RATE));
        fos.write(intToByteArray(byteRate));
        fos.write(shortToByteArray((short) blockAlign));
        fos.write(shortToByteArray((short) BITS_PER_SAMPLE));

        fos.write("data".getBytes());
        int dataSizeToWrite = isFirstWr?dataLength:0;
        fos.write(intToByteArray(dataSizeToWrite));
        fos.write(data);
    }
    public static long getAudioDuration(int audioDataSize) {
        // Each sample is 2 bytes, so 32000 bytes give 16000 samples, and 16000 * 1000 / 16000 =
        // 1000 ms. The division is integer, so partial milliseconds are dropped.
        long durationMs = (long) (audioDataSize / 2) * 1000 / SAMPLE_RATE;
        return durationMs;
    }




    public String getFilePath() {
        return audioFile != null ? audioFile.getAbsolutePath() : "";
    }


    // Closes the stream and patches the size fields of the header.
    public void stop() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            // The RIFF size sits at offset 4 and the data size at offset 40, after RIFF, size,
            // WAVE, the 24-byte fmt chunk and the data tag (4+4+4+24+4 = 40).
            RandomAccessFile wr = new RandomAccessFile(audioFile, "rw");
            wr.seek(4);
            wr.write(intToByteArray(dataSize + 44));
            wr.seek(40);
            wr.write(intToByteArray(dataSize));
        } catch (IOException e) {

        }

    }


    public void writeFile(byte[] data) {
        dataSize += data.length;
        try {
            if (outputStream == null) {
                outputStream = new BufferedOutputStream(new FileOutputStream(audioFile, true));
            }
            outputStream.write(data);
        } catch (Exception e) {

        }
    }

    public static byte[] intToByteArray(int value) {
        // Little-endian order: 0x12345678 becomes 78 56 34 12.
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF), (byte) ((value >> 16) & 0xFF), (byte)
                ((value >> 24) & 0xFF)};
    }

    public static byte[] longToByteArray(long value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF), (byte) ((value >> 16) & 0xFF), (byte)
                ((value >> 24) & 0xFF), (byte) ((value >> 32) & 0xFF), (byte) ((value >> 40) & 0xFF), (byte) ((value
                >> 48) & 0xFF), (byte) ((value >> 56) & 0xFF),};
    }

    public static byte[] shortToByteArray(short value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }

    /**
     * Joins decoded sample chunks into little-endian 16-bit PCM; sampleCount is the total over all
     * chunks.
     */
    public static byte[] shortToByteArray(List<short[]> chunks, int sampleCount) {
        // A sampleCount below the real total overruns the array and throws; one above it leaves
        // trailing zero bytes.
        byte[] pcm = new byte[sampleCount * 2];
        int offset = 0;
        for (short[] chunk : chunks) {
            for (short sample : chunk) {
                pcm[offset++] = (byte) (sample & 0xFF);
                pcm[offset++] = (byte) ((sample >> 8) & 0xFF);
            }
        }
        return pcm;
    }

}
