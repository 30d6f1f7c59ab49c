package com.lorvevel.android.lib.command;

import com.lorvevel.android.lib.constant.CommandCodes;
import com.lorvevel.android.lib.constant.FlagBytes;
import com.lorvevel.android.lib.protocol.packet.RaceCommand;
import com.lorvevel.android.lib.fota.FotaConfig;

/**
 * Sends request 0xD01 with flag 0x5d, expecting response 0xA00 with flag 0x5b.
 */
public class SequencedCommand extends WelcomeHelpProvider {

    public SequencedCommand(FotaConfig config, short value) {
        super(config, value);
        this.code = CommandCodes.CODE_3329; //3329
        this.flag = FlagBytes.FLAG_SEND_REQUEST_93;
        // 0xA00 (2560) is the only setting that differs from PendingCommand and PayloadCommand.
        this.RESPONSE_CODE = CommandCodes.CODE_2560; //2560
        this.RESPONSE_FLAG = FlagBytes.FLAG_SEND_REQUEST_91;
        this.sequenced = true;

    }

    @Override
    protected void placeCmd(RaceCommand command) {
        RaceCommand cmd = this.prepare(command);
        // The object returned by prepare, not the argument, is queued and stored under this.key.
        this.queue.offer(cmd);
        this.pending.put(this.key, cmd);
    }
}
