package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Last step of a file-system update: asks the device to check the file system partition that was
 * written from the image file (0x1C01, per partition its id and flags).
 */
public class FileSystemWriteStage extends FotaStage {

    private final File imageFile;

    public FileSystemWriteStage(FotaManager fotaManager, File imageFile) {
        super(fotaManager);
        stageName = "04_CheckFileSystem";
        raceId = 0x1C01;
        respType = 0x5D;
        this.imageFile = imageFile;
    }

    @Override
    public final void genRacePackets() {
        logger.d(stageName, "file system image: " + (imageFile == null ? null : imageFile.getName()));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(partitionInfos.length);
        for (int i = 0; i < partitionInfos.length; i++) {
            os.write(partitionInfos[i].partitionId);
            os.write(partitionInfos[i].flags);
        }
        enqueuePacket(new RacePacket((byte) 0x5A, 0x1C01, os.toByteArray()));
    }
}
