/*
 * Reads the device's peer destination list. The request carries no parameters, and the reply is
 * cut into type/id byte pairs. The first pair with type 5 is stored in the shared PeqDataManager
 * singleton, or null when there is none. The stage completes on any reply.
 */
package com.lorvevel.libpeq.stage;

import static com.lorvevel.libutils.ByteUtils.byte2HexStr;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.AwsPeerDstRequest;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqDataManager;

import java.util.ArrayList;
import java.util.List;

public class AwsPeerDstStage extends PeqStage{
    public AwsPeerDstStage(LorvevelPeqMgr mPeqMgr) {
        super(mPeqMgr);
        stageName = "PeqStageGetAvaDst";
        commandId = 0x0D00;
        commandType = 0x5B;

    }

    /** Fills in the parameters of the RACE command and creates the packet. */
    @Override
    protected final RacePacket createPacket() {
        return new AwsPeerDstRequest();
    }

    /** Invoked when a RACE response or indication is received. */
    @Override
    protected final void handleResponse(int id, byte[] packet, byte status, int peqId) {
        logger.d(stageName,"rx packet: " + byte2HexStr(packet));
        List<AwsPeerNode> peerList = new ArrayList<>();
        AwsPeerNode peer = null;

        // Pairs start at offset 6, and stopping at length-1 keeps i+1 in range, so a trailing odd
        // byte is dropped; an 11-byte packet gives pairs at 6 and 8 only.
        for (int i = 6; i < packet.length-1; i+=2) {
            AwsPeerNode entry = new AwsPeerNode();
            entry.type = packet[i];
            entry.id = packet[i+1];
            peerList.add(entry);
        }

        for (AwsPeerNode node : peerList) {
            // Only the first type-5 entry is kept; any later ones are ignored.
            if (node.type == 5) {
                peer = node;
                break;
            }
        }
        if(peer == null)
        {
            // no partner is existing
            PeqDataManager.getInstance().setAwsPeerDst(null);
            logger.d(stageName,"partner not existing");
        }

        PeqDataManager.getInstance().setAwsPeerDst(peer);

        completed = true;
    }
}
