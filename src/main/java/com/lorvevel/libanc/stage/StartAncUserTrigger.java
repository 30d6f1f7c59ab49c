/*
 * Runs a user-triggered ANC sequence: it sends a trigger query on 0x0901, then hands every
 * incoming reply, direct or relayed, to an AncUserTriggerStateMachine. isExpectedResp never
 * reports a match, so the stage does not finish through the normal reply path. It ends only when
 * the state machine calls onResultUpdate on listener11, which forwards the settings and pops this
 * stage from the manager. State text from the machine reaches the listener through onStateUpdate.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.callback.AncUpdateListener;
import com.lorvevel.libanc.callback.AncUserTriggerStateMachine;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.RelayPacketParser;
import com.lorvevel.libutils.ByteUtils;

public class StartAncUserTrigger extends BaseRaceStage {  
    private short triggerId = 0x0005;
    private byte[] payload = new byte[2];
    private boolean enabled;
    private boolean manual;
    private AncUserTriggerStateMachine stateMachine;

    /**
     * Bridges state machine callbacks to the stage listener. It refers to ancManager and the
     * inherited listener, both in place by the time callbacks fire.
     */
    private AncUpdateListener listener11 = new AncUpdateListener () {
        @Override
        public void onResultUpdate(AncUserTriggerSettings settings) {
            logger.d(stageName, String.format("onResultUpdate"));
            listener.notifyAncUserTriggerResult(settings);
            // Removing this stage is how the sequence completes; without this call the stage stays
            // until the timeout.
            ancManager.popSpecificStageNContinue(stageName);
        }

        @Override
        public void onStateUpdate(String s) {
            logger.d(stageName, s);
            listener.notifyAncUserTriggerState(s);
        }
    };

    private AncManager ancManager;

    public StartAncUserTrigger(AncManager context, boolean enabled, boolean manual){
        super(context);
        this.stageName = "AncStageStartAncUserTrigger";
        this.commandId = 0x0901;
        this.respType = (byte)0x5b;
        this.enabled = enabled;
        this.manual = manual;
        this.ancManager = context;
    }
       
    @Override
    public final void genRacePackets() {
        byte [] payload = ByteUtils.shortToBytes(this.triggerId);
        RacePacket pkt = new RacePacket((byte)0x5a,this.commandId, payload);
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);
        // Raised to 60 * 1000 = 60000 because the sequence spans many replies.
        host.setRespTimeout(60 * 1000);
        // The state machine is created only here. isExpectedResp and setStopFlag depend on
        // genRacePackets having run first, because stateMachine is null until then.
        this.stateMachine = new AncUserTriggerStateMachine ("AncUserTriggerStateMachine", this.ancManager, this.enabled, this.manual, this.listener11);
    }

    @Override
    public final synchronized boolean isExpectedResp(int cmdId, int raceType, byte[] payload) {
        // A 0x0D01 reply of type 0x5d counts as relayed. Relayed replies under 9 bytes are dropped
        // before reaching the state machine.
        if (cmdId == 0x0D01 && raceType == 0x5d) {
            this.relayMode = true;      
            if (payload.length < 9)
                return false;
        } else {
            this.relayMode = false;
        }
        
        // Use State machine to determine the relayed command is the expected one
        try {
            // Relayed replies are unwrapped so the state machine always sees the inner packet,
            // with relayMode telling it which side the reply came from.
            byte[] dat = (this.relayMode) ? RelayPacketParser.extractRelayRespPacket(payload) : payload;
            this.stateMachine.receiveData(this.relayMode, dat);        
        } catch (Exception e) {
            logger.e(stageName, e.getMessage());
        }
        
        // Always false, so the base stage never matches a reply itself. Progress comes only
        // through the state machine callbacks.
        return false;        
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        // Don't implement here.
        logger.d(stageName, "Not implement");
    }
    
    /**
     * Requires genRacePackets to have run, since it calls into the state machine.
     */
    public final void setStopFlag(){
        this.stateMachine.terminateManually();
    }

}
