/*
 * Requests build-version data and, on a good reply, reads a CPU id, a 16-byte CPU name, a 48-byte
 * SDK version and a 48-byte build time from fixed offsets. It then writes them as four text lines
 * to version.txt in a per-dump folder under the public Documents directory. On Android versions
 * above Q the file is created through MediaStore; on older versions a FileOutputStream appends to
 * it. genRacePackets stores the sent packet in cmdMap so that the reply handler can mark it
 * Success or Error.
 */
package com.lorvevel.liblogdump.onlinedump;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class GetBuildVersionInfoCommand extends BaseStage {

    /**
     * Name of the per-dump subfolder that version.txt goes into, appended under the Documents Dump
     * path on both storage branches.
     */
    private String dumpFolder;

    public GetBuildVersionInfoCommand(DumpManager dm, String dumpFolder) {
        super(dm);
        packetId = 0X1E08;
        respType = 0x5B;
        this.dumpFolder = dumpFolder;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, packetId);
        cmdQueue.offer(packet);
        cmdMap.put(simpleName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        logger.d(simpleName, "RACE_GET_BUILD_VERSION_INFO resp status: " + (int) status);
        RacePacket packet = cmdMap.get(simpleName);

        // 71 + 48 = 119 is the end of the last field read (the build time at offsets 71-118), so a
        // shorter reply is marked Error before any copy can overrun.
        if (status == 0 && payload != null && payload.length >= 71 + 48) {
            byte cpu_id = payload[6];
            byte[] payload_temp = new byte[16];
            System.arraycopy(payload, 7, payload_temp, 0, 16);
            // Fixed-width fields are decoded with the platform default charset; trim() later
            // strips trailing padding, including NUL bytes, since they sort below space.
            String cpu_name = new String(payload_temp);

            byte[] payload_temp2 = new byte[48];
            System.arraycopy(payload, 23, payload_temp2, 0, 48);
            String SDK_version = new String(payload_temp2);
            // The same 48-byte buffer is reused for the build time; the copy that follows
            // overwrites every byte the fill cleared.
            Arrays.fill(payload_temp2, (byte) 0x00);
            System.arraycopy(payload, 71, payload_temp2, 0, 48);
            String build_time = new String(payload_temp2);

            try {
                OutputStream mPic;
                FileOutputStream _fOut;

                // The MediaStore path is taken only when SDK_INT is greater than Q, so Q itself
                // uses the direct-file branch here.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) { //Android 11
                    String relativeLocation = Environment.DIRECTORY_DOCUMENTS
                            + File.separator + "Acme" + File.separator + "Dump" + File.separator + dumpFolder;

                    ContentResolver contentResolver = dumpContext.context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "version.txt");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                    // insert adds a new MediaStore entry on every call, so each reply writes a new
                    // file rather than appending to an older version.txt.
                    Uri uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                    mPic = contentResolver.openOutputStream(uri);
                    mPic.write(("CPU ID: " + cpu_id + "\n").getBytes());
                    mPic.write(("CPU name: " + cpu_name.trim() + "\n").getBytes());
                    mPic.write(("SDK version: " + SDK_version.trim() + "\n").getBytes());
                    mPic.write(("Build time: " + build_time.trim() + "\n").getBytes());
                    mPic.flush();
                    mPic.close();
                } else {
                    String filepath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS))
                            + File.separator + "Acme" + File.separator + "Dump" + File.separator + dumpFolder + File.separator;
                    File dirFile = new File(filepath);
                    if (!dirFile.exists())
                        dirFile.mkdirs();

                    File file = new File(filepath, "version.txt");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Append mode: repeated dumps into the same folder add another block of four
                    // lines after the existing contents.
                    _fOut = new FileOutputStream(file, true);
                    _fOut.write(("CPU ID: " + cpu_id + "\n").getBytes());
                    _fOut.write(("CPU name: " + cpu_name.trim() + "\n").getBytes());
                    _fOut.write(("SDK version: " + SDK_version.trim() + "\n").getBytes());
                    _fOut.write(("Build time: " + build_time.trim() + "\n").getBytes());
                    _fOut.flush();
                    _fOut.close();
                }
            } catch (IOException e) {
                logger.d("StageGetBuildInfo", "create FileOutputStream fail");
                e.printStackTrace();
            }

            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }

}
