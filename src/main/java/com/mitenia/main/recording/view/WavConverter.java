/*
 * Wraps a raw PCM file as a WAV file in the 16 kHz, 16-bit, mono format from PcmToWavWriter.
 * convertPcmToWav writes the header, sized from the input file's length, and then copies the PCM
 * bytes behind it in buffered blocks. writeWavHeader builds the header with PcmToWavWriter's
 * little-endian helpers.
 */
package com.mitenia.main.recording.view;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class WavConverter {
    /**
     * Copies a raw PCM file behind a 44-byte WAV header. The output is truncated, so
     * existing content is replaced.
     */
    public static void convertPcmToWav(String inputPcmPath, String outputWavPath) {

        File pcmFile = new File(inputPcmPath);
        File wavFile = new File(outputWavPath);

        FileInputStream pcmInputStream = null;
        try {
            pcmInputStream = new FileInputStream(pcmFile);
            BufferedOutputStream wavOutputStream = new BufferedOutputStream(new FileOutputStream(wavFile, false));
            // The channel size is the input length in bytes, known before copying so the header
            // can be written first.
            writeWavHeader(wavOutputStream, pcmInputStream.getChannel().size());

            byte[] pcmData;
            // The copy buffer is sized by AudioRecord.getMinBufferSize for the same format; only
            // the read count of each block is written.
            int pcmDataSize = AudioRecord.getMinBufferSize(
                    PcmToWavWriter.SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT);

             pcmData = new byte[pcmDataSize];
            int read;
            while ((read = pcmInputStream.read(pcmData)) != -1) {
                wavOutputStream.write(pcmData, 0, read);
            }
            pcmInputStream.close();
            wavOutputStream.close();
        } catch (Exception e) {
        }
    }

    private static void writeWavHeader(BufferedOutputStream fos, long dataSize) {
        try {
            long longSampleRate = PcmToWavWriter.SAMPLE_RATE;
            int channels = PcmToWavWriter.CHANNELS;
            long byteRate = 16 * PcmToWavWriter.SAMPLE_RATE * channels / 8;
            // Adding 44 gives the RIFF size field: a 32000-byte PCM file writes 32044 here and
            // 32000 as the data size.
            dataSize += 44;
            fos.write("RIFF".getBytes());
            // The long sizes are narrowed to int to fit the 4-byte fields.
            fos.write(PcmToWavWriter.intToByteArray((int) dataSize));
            fos.write("WAVE".getBytes());
            fos.write("fmt ".getBytes());
            fos.write(PcmToWavWriter.intToByteArray(16));
            fos.write(PcmToWavWriter.shortToByteArray((short) 1));
            fos.write(PcmToWavWriter.shortToByteArray((short) channels));
            fos.write(PcmToWavWriter.intToByteArray((int) longSampleRate));
            fos.write(PcmToWavWriter.intToByteArray((int) byteRate));
            fos.write(PcmToWavWriter.shortToByteArray((short) (channels * 16 / 8)));
            fos.write(PcmToWavWriter.shortToByteArray((short) 16));
            fos.write("data".getBytes());
            // The data chunk size is the PCM length in bytes.
            fos.write(PcmToWavWriter.intToByteArray((int) (dataSize - 44)));
        } catch (Exception ex) {

        }
    }
}
