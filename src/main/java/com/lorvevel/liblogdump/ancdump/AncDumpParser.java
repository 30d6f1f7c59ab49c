/*
 * Splits incoming audio dump packets into two raw PCM files, one for the main microphone and one
 * for the reference or echo-reference channel. createLogFile must run first, because it fixes the
 * folder, name prefix and timestamp that parseRxDataToQueue uses to open both files on the first
 * valid packet. parseRxDataToQueue checks each packet's counter, queues samples through
 * addLogBytes and addTextureLine, and inserts filler blocks for gaps. logToFile splits each block
 * between the two streams, and stop closes them.
 */
package com.lorvevel.liblogdump.ancdump;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lorvevel.liblogdump.AbstractLogParser;
import com.lorvevel.libutils.ByteUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AncDumpParser extends AbstractLogParser {
    static final String TAG4 = "AncDumpParser";

    private String fileNamePrefix;
    private String dumpPath;
    private String timestamp;

    /**
     * Files and streams stay null until the first valid packet; logToFile writes nothing while
     * either stream is null.
     */
    private File mainMicFile = null;
    private FileOutputStream mainMicStream = null;
    private File refMicFile = null;
    private FileOutputStream refMicStream = null;

    /**
     * Counter value expected on the next packet, kept in 0..255 and wrapped to 0 after 255.
     */
    private int packetCounter = 0;

    @Override
    public void stop() {
        try {
            if (mainMicStream != null) {
                mainMicStream.close();
            }
            if (refMicStream != null) {
                refMicStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void createLogFile(Context context, String sourcePath, String filename) {
        fileNamePrefix = filename;


        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());

        // Folder is Documents/Lorvevel/Dump/<sourcePath> on public external storage; mkdirs
        // creates any missing parents.
        dumpPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + File.separator +
                "Lorvevel" + File.separator +
                "Dump" + File.separator + sourcePath;

        File file = new File(dumpPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public final String getNewLogFileName() {
        // Always null: output names come from createLogFile's prefix and timestamp.
        return null;
    }

    @Override
    public final void logToFile(byte[] bytes) {
        if (mainMicStream == null) {
            // File not ready at this moment.
            return;
        }
        if (refMicStream == null) {
            return;
        }

        // first half is the main mic, second half the reference channel
        byte[] mic_b = new byte[bytes.length / 2];
        // Odd-length input drops its last byte, since both halves use length / 2; e.g. 7 bytes
        // give 3 main and 3 reference bytes.
        byte[] refMic_b = new byte[bytes.length / 2];
        System.arraycopy(bytes, 0, mic_b, 0, bytes.length / 2);
        System.arraycopy(bytes, bytes.length / 2, refMic_b, 0, bytes.length / 2);

        try {
            mainMicStream.write(mic_b);
            refMicStream.write(refMic_b);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG4, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG4, "IOException 2: " + e.getMessage());
        }
    }

    @Override
    public void renameLogfile(String filename, String sourcePath) {

    }

    @Override
    public final boolean parseRxDataToQueue(byte[] rxBuf) {
        if (rxBuf == null || rxBuf.length < 14) {
            return false;
        }
        // Header layout: byte 7 unsigned packet counter, byte 8 Channel, bytes 9-12 sample count,
        // byte 13 mic type; samples start at byte 14.
        int PktCount = rxBuf[7] & 0x00FF;
        byte Channel = rxBuf[8];
        byte[] SampleCount = {rxBuf[9], rxBuf[10], rxBuf[11], rxBuf[12]};
        byte MicType = rxBuf[13];

        // Computed as a long so the product cannot overflow; e.g. sample count 60 with Channel 2
        // gives 240 bytes, so rxBuf needs at least 254 bytes.
        long sampleLength = (long) ByteUtils.bytesToInt32(SampleCount) * Channel * 2;
        // A negative Channel or sample count, or more data than the buffer holds, rejects the
        // packet without touching the counter.
        if (sampleLength < 0 || sampleLength > rxBuf.length - 14) {
            return false;
        }
        int length = (int) sampleLength;

        // mainMicFile is assigned before the open, so this block runs once per parser even when
        // opening throws, leaving the stream null.
        if (mainMicFile == null) {
            mainMicFile = new File(dumpPath, fileNamePrefix + "_MainMic_" + timestamp + ".pcm");
            try {
                if (!mainMicFile.exists()) {
                    mainMicFile.createNewFile();
                }
                mainMicStream = new FileOutputStream(mainMicFile, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (refMicFile == null) {

            // Only mic types 0x03 and 0x05 open a second file; any other type leaves refMicFile
            // null, so the open is tried again on the next packet.
            if (MicType == 0x03) {
                // 0x03: Ref Mic, 0x05: Echo Ref
                refMicFile = new File(dumpPath, fileNamePrefix + "_RefMic_" + timestamp + ".pcm");
            }
            if (MicType == 0x05) {
                // 0x03: Ref Mic, 0x05: Echo Ref
                refMicFile = new File(dumpPath, fileNamePrefix + "_EchoRef_" + timestamp + ".pcm");
            }
            if (refMicFile != null) {
                try {
                    if (!refMicFile.exists()) {
                        refMicFile.createNewFile();
                    }
                    refMicStream = new FileOutputStream(refMicFile, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        byte[] bytes = new byte[length];

        // A counter mismatch is treated as lost packets: filler blocks of this packet's length
        // stand in for the gap, and the counter moves past this packet.
        if (packetCounter != PktCount) {
            int lostPacketNumber;
            if (packetCounter > PktCount) { // counter wrapped past 255
                // e.g. expected 254, received 1: (256 - 254) + 1 = 3 filler blocks, the counter
                // steps 255, 0, 1, and reaches 2 after counting this packet.
                lostPacketNumber = (256 - packetCounter) + PktCount;
            }
            else {
                lostPacketNumber = PktCount - packetCounter;
            }

            // Fill data 0xFF7F to avoid produce garbage(noise) sound.
            for (int i = 0; i < lostPacketNumber; i++) {
                for (int j = 0 ; j < length; j += 2) {
                    bytes[j] = (byte) 0xFF;
                    bytes[j + 1] = (byte) 0x7F;
                }

                // Remember add the PackcetCounter back, if not added during actual receiving packet.
                packetCounter++;
                if (packetCounter > 255) {
                    packetCounter = 0;
                }

                addLogBytes(bytes);
                String valueStr = ByteUtils.byte2HexStr(bytes);
                addTextureLine(valueStr);
            }
            // count the current packet as well; its data is not kept
            packetCounter++;
            if (packetCounter > 255) {
                packetCounter = 0;
            }
        } else {
            System.arraycopy(rxBuf, 14, bytes, 0, length);

            packetCounter++;
            if (packetCounter > 255) {
                packetCounter = 0;
            }

            addLogBytes(bytes);
            String valueStr = ByteUtils.byte2HexStr(bytes);
            addTextureLine(valueStr);
        }

        return true;
    }
}
