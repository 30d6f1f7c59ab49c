package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.command.FileSystemWriteStage;

import java.io.File;

/**
 * Asks the partner, through the agent, to check the file system partition written from the image.
 */
public class FileSystemBinWriteStage extends FileSystemWriteStage {

    public FileSystemBinWriteStage(FotaManager fotaManager, File imageFile) {
        super(fotaManager, imageFile);
        stageName = "24_CheckFileSystemRelay";
        raceId = 0x0D01;
        respType = 0x5D;
        relayRaceId = 0x1C01;
        relayRespType = 0x5D;
        needsResponse = true;
    }
}
