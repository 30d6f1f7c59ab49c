package com.lorvevel.android.lib.command;

import com.lorvevel.android.lib.constant.CommandCodes;
import com.lorvevel.android.lib.constant.FlagBytes;
import com.lorvevel.android.lib.protocol.packet.RaceCommand;
import com.lorvevel.android.lib.fota.FotaConfig;

public class PayloadCommand extends TransferManager {

    /**
     * Unlike its two siblings, this command also carries a data array, handed to the superclass
     * constructor.
     */
    public PayloadCommand(FotaConfig config, short value, byte[] data) {
        super(config, value, data);
        this.code = CommandCodes.CODE_3329;//3329
        this.flag = FlagBytes.FLAG_SEND_REQUEST_93;
        // 0xA01 (2561) is the only setting that differs from SequencedCommand and PendingCommand.
        this.RESPONSE_CODE = CommandCodes.CODE_2561; //2561
        this.RESPONSE_FLAG = FlagBytes.FLAG_SEND_REQUEST_91;
        this.sequenced = true;

    }

    @Override
    protected void placeCmd(RaceCommand command) {
        RaceCommand cmd = this.prepare(command);
        this.queue.offer(cmd);
        this.pending.put(this.key, cmd);
    }

}
