/*
 * Packs the coefficient subsets for every rate in the given map into one payload and sends it,
 * then marks the stage completed or in error from the response status. The map is kept by
 * reference and read only when createPacket runs, so changes made to it before then are included.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.PeqSubsetPacket;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealTimeUpdateStage extends PeqStage {

    private static final String TAG = "PeqStageRealTimeUpdate";

    Map<Rate, PeqSubsetPacket> coefByRate;

    public RealTimeUpdateStage(LorvevelPeqMgr mgr, Map<Rate, PeqSubsetPacket> coefByRate) {
        super(mgr);
        this.coefByRate = coefByRate;
        commandId = 3587;
        commandType = 0x5B;
    }

    @Override
    protected final RacePacket createPacket() {

        RacePacket packet = new RacePacket((byte) 90, commandId);

        List<Byte> payload = new ArrayList<>();

        // The header is one zero byte, the two bytes of the map size, then two zero bytes, before
        // any coefficient data.
        payload.add((byte)0x00);

        // The size is cast to short, so a map holding two rates writes the two bytes of the value
        // 2.
        byte[] sizeOfBank = ByteUtils.shortToBytes((short)coefByRate.size());
        byte[] compensated = new byte[] { 0x00, 0x00 };

        for(byte b : sizeOfBank)
            payload.add(b);

        for(int i=0; i<2; i++)
            payload.add(compensated[i]);

        // Subsets are appended in the map's iteration order with no separator, so each getRaw
        // result's length decides where the next subset begins.
        for (PeqSubsetPacket peqSubsetPacket : coefByRate.values()) {

            byte[] rawData = peqSubsetPacket.getRaw();

            for(byte b : rawData) {
                payload.add(b);
            }
        }

        // The list is unboxed into the byte array that setPayload takes.
        byte[] coefPayload = new byte[payload.size()];

        for(int i=0; i< payload.size(); i++)
            coefPayload[i] = payload.get(i);

        packet.setPayload(coefPayload);

        return packet;
    }

    @Override
    final void handleResponse(int opcode, byte[] response, byte status, int channelId) {

        // Only a zero status counts as success; any other value sets error.
        if(status == (byte)0x00) {
            completed = true;
        } else {
            error = true;
        }

    }

}
