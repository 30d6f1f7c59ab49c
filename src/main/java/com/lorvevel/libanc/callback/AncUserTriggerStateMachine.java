/*
 * Runs an ANC user-trigger session with one earbud and, when present, its partner. It checks the
 * scenario, records and pulls Pz and Sz measurement data, computes or loads a feed-forward ANC
 * coefficient, and writes or restores that coefficient on the device. It then clears the flow,
 * turns ANC back on and reports an AncUserTriggerSettings result. Incoming frames enter through
 * receiveData, which parses them into Packet objects and posts them as messages; timeouts and
 * manual or device termination arrive as messages too. Each BaseState subclass sends its requests
 * in enter and calls transitionTo once the EarData flags of every present side are set. Shared
 * outcome flags then decide the result code in FinishState.
 */
package com.lorvevel.libanc.callback;

import android.os.Message;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.state.State;
import com.lorvevel.liblinker.state.StateMachine;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * receiveData, terminateManually and TimeoutTask can be called from threads other than the one
 * processing messages. They only set flags and post messages; the reactions to those messages all
 * run inside the states' processMessage calls.
 */
public class AncUserTriggerStateMachine extends StateMachine {

    // ANC User Trigger Flow: Check Scenario -> Record PZ -> Record SZ + Get PZ data -> Get SZ data ->
    //                             (Calculate) -> Update or Restore coefficient -> Finish

    // ANC User Trigger Flow Result Code Definition
    private final static int RESULT_UPDATE_COEF = 0;
    private final static int RESULT_RESTORE_COEF = 1;
    private final static int RESULT_DEFAULT_FILTER = 2;
    private final static int RESULT_MISMATCHED_EAR_TIPS = 3;
    private final static int RESULT_LOOSE_WEARING = 4;
    private final static int RESULT_TERMINATED_BY_USER = 10;
    private final static int RESULT_TERMINATED_BY_DEVICE = 11;
    private final static int RESULT_CHECK_SCENARIO_FAIL = 12;
    private final static int RESULT_SILENCE = 13;
    private final static int RESULT_RESPONSE_ERROR = 14;
    private final static int RESULT_WRONG_DATA = 15;
    private final static int RESULT_TIMEOUT = 16;
    private final static int RESULT_CALCULATE_FAIL = 17;

    /**
     * Progress texts passed to resultListener.onStateUpdate when RecordPzState, GetSzDataState,
     * CalculateState, RestoreCoefState and UpdateCoefState are entered. CheckScenarioState,
     * RecordSzGetPzDataState and FinishState report no progress text.
     */
    public static String MSG_RECORDING = "Recording...";
    public static String MSG_RECEIVING = "Receiving data...";
    public static String MSG_CALCULATING = "Calculating ANC coefficient...";
    public static String MSG_RESTORING = "Restoring ANC coefficient...";
    public static String MSG_UPDATING = "Updating ANC coefficient...";

    private static String LOG_TAG = "AncUserTriggerStateMachine";

    /**
     * These values are stored in exitMessageId before each transitionTo, and BaseState.exit posts
     * them as message codes. States are reached through the State fields below, not by these
     * numbers.
     */
    private final static int STATE_CHECK_SCENARIO = 0;
    private final static int STATE_RECORD_PZ = 1;
    private final static int STATE_RECORD_SZ_GET_PZ = 2;
    private final static int STATE_GET_SZ = 3;
    private final static int STATE_CALCULATE = 4;
    private final static int STATE_UPDATE_COEF = 4;
    private final static int STATE_RESTORE_COEF = 5;
    private final static int STATE_FINISH = 6;

    /**
     * Each state's enter starts its own timer with one of these values. TIMEOUT_RECORD_SZ_MS
     * guards RecordSzGetPzDataState, so its 10 s must cover both the Sz recording and pulling
     * every Pz packet from both sides.
     */
    private final static int TIMEOUT_CHECK_SCENARIO_MS = 5000;
    private final static int TIMEOUT_RECORD_SZ_MS = 10000;
    private final static int TIMEOUT_RECORD_PZ_MS = 5000;
    private final static int TIMEOUT_GET_SZ_MS = 5000;
    private final static int TIMEOUT_CALCULATE_MS = 20000;
    private final static int TIMEOUT_RESTORE_MS = 4000;
    private final static int TIMEOUT_UPDATE_MS = 4000;
    private final static int TIMEOUT_FINISH_MS = 5000;

    /**
     * The message codes lie outside 0–6, the range of the STATE_* values that exit() posts, and
     * differ from the code 4 that starts the calculation.
     */
    private static final int MSG_RESPONSE = 0x10;
    private static final int MSG_TIMEOUT = 0x20;
    private static final int MSG_DEVICE_TERMINATE = 0x21;
    private static final int MSG_MANUAL_TERMINATE = 0x22;

    /**
     * Parses one received frame. Byte 0 is sync, 1 is type, 2–3 are length, 4–5 are the opcode
     * (low byte first) and 6 is status; the payload starts at byte 7. A frame shorter than 7 bytes
     * throws in the constructor.
     */
    class Packet{
        byte[] payload;
        byte[] rawData;
        int opcode;
        byte type, status;
        boolean fromPartner;

        Packet(boolean fromPartner, byte[] data){
            this.fromPartner = fromPartner;                                      // [0] Sync Byte
            this.type = data[1];                                                 // [1] Type
            // Low byte first: bytes 0x13 then 0x0e give opcode 0x0e13, the same order the build*
            // methods use when they write opcodes.
            this.opcode = ByteUtils.bytesToU16(data[5], data[4]);       // [4:5] Opcode
            this.status = data[6];                                               // [6] Status
            // The payload leaves out the status byte. For example, a 12-byte frame gives a 5-byte
            // payload, and payload[k] is data[7 + k], so payload[3] is frame byte 10.
            payload = new byte[data.length-7];
            System.arraycopy(data, 7, payload, 0, payload.length);
            // A full copy of the frame is kept because the 0x0901 check in CheckScenarioState
            // reads frame bytes 8 and 9 directly, not payload offsets.
            rawData = new byte[data.length];
            System.arraycopy(data, 0, rawData, 0, rawData.length);
        }

        final byte[] getPayload(){
            return payload;
        }

        final int getOpcode(){
            return opcode;
        }

        final byte[] getRawBytes() {
            return rawData;
        }

        final byte getType(){
            return type;
        }

        final byte getStatus(){
            return status;
        }

        final boolean isFromPartner(){
            return fromPartner;
        }
    }

    /**
     * These are the cmd and slot bytes given to buildPollPacket. As used: Pz recording is cmd 0 /
     * slot 0, Sz recording is cmd 0 / slot 1, the Pz data poll is cmd 1 / slot 0 and the Sz data
     * poll is cmd 1 / slot 1. Replies are matched by comparing payload[3] and payload[4] with the
     * same pair.
     */
    private int recordStartCmd = 0;
    private int szPollCmd = 1;
    private int pzPollCmd = 0;
    private int ancSlot = 1;

    /**
     * One instance per step. The constructor adds them all with no parent, so every move between
     * them is an explicit transitionTo.
     */
    private State checkScenarioState = new CheckScenarioState();
    private State recordPzState = new RecordPzState();
    private State recordSzGetPzState = new RecordSzGetPzDataState();
    private State getSzDataState = new GetSzDataState();
    private State calculateState = new CalculateState();
    private State restoreCoefState = new RestoreCoefState();
    private State updateCoefState = new UpdateCoefState();
    private State finishState = new FinishState();

    private LorvevelLogger logger = null;

    /**
     * Only one timer is pending at a time, because startTimeout cancels the previous Timer before
     * creating a new one.
     */
    private Timer timeoutTimer = null;
    private TimerTask timeoutTask = null;

    private AncManager deviceLink = null;
    /**
     * Filled only when hasPartner is true. wrapPacket reads its first two bytes, so wrapped frames
     * can be built only in the partner case, which is the only case the states request them.
     */
    private byte[] awsPeerAddress = null;
    /**
     * Flags shared across states. The stop flags (scenarioCheckFailed, terminatedByUser, timedOut
     * and the rest) and the coefficient flags (defaultFilterFlag, mismatchedEarTipsFlag,
     * coefRestoredFlag, looseWearingFlag) are set along the way and read only by FinishState.
     * flowFinished makes sure the result is reported once.
     */
    private boolean hasPartner = false, rightEarFirst = false, scenarioCheckFailed = false,
            wrongDataError = false, terminatedByUser = false,
            silenceStopped = false, responseErrorStopped = false,
            timedOut = false, terminatedByDevice = false,
            calculateFailed = false, coefFlowStarted = false,
            coefRestoredFlag = false, defaultFilterFlag = false,
            mismatchedEarTipsFlag = false, looseWearingFlag = false, flowFinished = false;

    /**
     * Stays at -1 unless FinishState or one of its early-return paths assigns it. It is still -1
     * at report time if no flag in FinishState's chain matched and UpdateCoefState was never
     * entered.
     */
    private int resultCode = -1;

    /**
     * agentData holds the earbud addressed with unwrapped frames (Packet.fromPartner false);
     * partnerData holds the one reached through wrapPacket. Without a partner, partnerData keeps
     * its defaults, so its -1 statuses never match the "== 2" style checks that pick a coefficient
     * rule.
     */
    private EarData agentData = null;
    private EarData partnerData = null;

    // Step timing report
    private String currentStateName = "CheckScenario";
    /**
     * Gathers one "step: milliseconds" line per recordStep call. notifyFinalResult logs it at the
     * end.
     */
    private String timeReport = "Time Report\n";
    private int lastStepTime = 0;
    /**
     * Times are truncated to int. Differences stay correct because int subtraction wraps modulo
     * 2^32, which holds for any interval shorter than about 24.8 days.
     */
    private int startTime = 0;

    /**
     * Read from AncCoefModel each time CalculateState is entered. A value of 1 enables the
     * default-filter rule when either side's mobileStatus is 2.
     */
    private int restoreOnStatus = -1;
    /**
     * currentAncIndex comes from frame byte 9 of the 0x0901 reply. targetAncIndex comes from
     * payload[1] of the update-coefficient reply and defaultAncIndex from payload[10] of the UT
     * status reply. filterType is what notifyFinalResult reports and stays -1 unless the ANC-on
     * reply arrived.
     */
    private int currentAncIndex = -1;
    private int targetAncIndex = -1;
    private int defaultAncIndex = -1;
    private int filterType = -1;

    public AncUserTriggerStateMachine(String name,
                                      AncManager deviceLink,
                                      boolean hasPartner,
                                      boolean rightEarFirst,
                                      AncUpdateListener listener) {
        super(name);

        this.logger = LorvevelLogger.getInstance();

        // Both stamps are set at construction, so the first recordStep line ("CheckScenario")
        // measures from here.
        this.startTime = (int)System.currentTimeMillis();
        this.lastStepTime = (int)System.currentTimeMillis();

        this.deviceLink = deviceLink;
        this.hasPartner = hasPartner;
        // The peer address is read once here. Every later wrapPacket call uses this snapshot.
        if (hasPartner) {
            this.awsPeerAddress = this.deviceLink.getAwsPeerDst().toRaw();
        }
        this.rightEarFirst = rightEarFirst;
        // Assigned before start() because enter methods call resultListener.onStateUpdate as soon
        // as their states are entered.
        this.resultListener = listener;

        agentData = new EarData();
        partnerData = new EarData();

        this.addState(checkScenarioState, null);
        this.addState(recordPzState, null);
        this.addState(recordSzGetPzState, null);
        this.addState(getSzDataState, null);
        this.addState(calculateState, null);
        this.addState(restoreCoefState, null);
        this.addState(updateCoefState, null);
        this.addState(finishState, null);

        // start() enters CheckScenarioState, which only arms its 5 s timeout and sends nothing.
        // The session begins to move when a 0x0901 frame arrives through receiveData.
        this.setInitialState(checkScenarioState);
        this.start();
    }

    /**
     * Converts one received frame into a state-machine message. Partner frames without a partner
     * and types other than 0x5b/0x5d are dropped; device termination notices become
     * MSG_DEVICE_TERMINATE, and everything else becomes MSG_RESPONSE. The method is synchronized
     * on the machine, so concurrent callers post one at a time.
     */
    public final synchronized void receiveData(boolean fromPartner, byte[] data) {
        logger.d(LOG_TAG, String.format("(%s) receiveData: %s", fromPartner ? "partner" : "agent", ByteUtils.byte2HexStr(data)));
        // The Packet is built before the filters below, so a frame shorter than 7 bytes throws
        // here even if it would have been dropped.
        Packet packet = new Packet(fromPartner, data);
        if (fromPartner && !hasPartner) {
            return;
        }

        if (!(packet.getType() == (byte) 0x5b || packet.getType() == (byte) 0x5d)) {
            return;
        }

        // Termination notices are 0x5d frames with opcode 0x0e13, at least 15 payload bytes and
        // payload[12] == 0x0a; the reason is in payload[14]. Frames with the same opcode and type
        // but other payload[12] values, such as the 0x0f completion notices, fall through as
        // normal responses.
        if (packet.getType() == (byte) 0x5d && packet.getOpcode() == 0x0e13) {
            logger.d(LOG_TAG, "getAncUserTriggerNotification: " + ByteUtils.byte2HexStr(data));
            byte[] payload = packet.getPayload();
            if (payload.length >= 15
                    && payload[12] == (byte) 0x0a) {

                // Reason 0x06 (logged as "STOP") is only logged and ends the flow neither way.
                // Every other reason ends the flow as terminated by the device.
                if (payload[14] == (byte) 0x06) {
                    logger.d(LOG_TAG, String.format("skip device terminate notification: %s",
                            describeTerminateReason(payload[14])));
                    return;
                }

                logger.d(LOG_TAG, String.format("device terminate notification: %s",
                        describeTerminateReason(payload[14])));

                // notify the state machine that the device terminated the flow
                this.terminatedByDevice = true;
                Message msg = new Message();
                msg.what = MSG_DEVICE_TERMINATE;
                this.sendMessage(msg);
                return;
            }
        }

        // The state currently running decides whether to use this packet or pass it to
        // deferMessage when the opcode is not one it handles.
        Message msg = new Message();
        msg.what = MSG_RESPONSE;
        msg.obj = packet;
        this.sendMessage(msg);
    }

    @Override
    protected final void onHalting() {
        logger.d(LOG_TAG, "halting");
        synchronized (this) {
            this.notifyAll();
        }
    }

    /**
     * Cancel the user trigger flow when it is running.
     */
    public final void terminateManually() {
        logger.d(LOG_TAG, "Terminate manually");
        this.terminatedByUser = true;

        Message msg = new Message();
        msg.what = MSG_MANUAL_TERMINATE;
        this.sendMessage(msg);
    }

    /**
     * Used only to build log text. Any reason byte not listed gives "UNKNOWN".
     */
    private String describeTerminateReason(byte reason) {
        switch (reason) {
            case (byte) 0x00:
                return "Partner Terminate";
            case (byte) 0x01:
                return "A2DP";
            case (byte) 0x02:
                return "ESCO";
            case (byte) 0x03:
                return "RHO";
            case (byte) 0x06:
                return "STOP";
            default:
                return "UNKNOWN";
            case (byte) 0x05:
                return "OTHER";
        }
    }

    /**
     * Progress flags and buffers for one earbud. Each state sets the flag pair for its step per
     * side and moves on only when the flags of every present side are true.
     */
    class EarData{
        // Check scenario
        public boolean isClearFlowDone = false;
        public boolean isCheckScenarioDone = false;
        // Record Pz
        public boolean isStartRecordPz = false;
        public boolean isRecordPzDone = false;
        // Get Pz data
        public int pzPollByteIndex = 0;
        public int pzPollPacketIndex = 0;
        /**
         * pzDataPacketCnt and pzDataSize come from the Pz record-done reply; pzData is allocated
         * with pzDataSize bytes then.
         */
        public int pzDataPacketCnt = 0;
        public int pzDataSize = 0;
        public byte[] pzData = null;
        public boolean isPollPzDone = false;
        // Record Sz
        public boolean isStartRecordSz = false;
        public boolean isRecordSzDone = false;
        // Get Sz data
        public int szPollByteIndex = 0;
        public int szPollPacketIndex = 0;
        public int szDataPacketCnt = 0;
        public int szDataSize = 0;
        public byte[] szData = null;
        public boolean isPollSzDone = false;
        // Generated input files
        public boolean isGenPzFirFileDone = false;
        public boolean isGenPzFileDone = false;
        public boolean isGenSzFileDone = false;
        // Restore / Update / Finish
        public boolean isRestoreCoefDone = false;
        public boolean isUpdateCoefDone = false;
        public boolean isFinishFlowDone = false;
        public boolean isAncOnDone = false;
        /**
         * Set from the 0x0901 reply in CheckScenarioState and then overwritten by UpdateCoefState
         * or RestoreCoefState. buildAncOnPacket reads the agent's copy, and FinishState reports it
         * as filterType.
         */
        public int ancFilterIndex = 0;
        /**
         * These stay -1 until parsing or calculation fills them. notifyFinalResult reports them
         * for both sides whatever the flow's outcome.
         */
        public int mobileStatus = -1;
        public int uuThreshold = -1;
        public float ffCalibrateGain = 0.0F;
        public float fbCalibrateGain = 0.0F;
        public int pzFirStatus = -1;
        public int pzStatus = -1;
        public int szStatus = -1;
        public int wearingStatus = -1;
        /**
         * buildUpdateCoefPacket copies exactly 188 bytes from this array, so it must be non-null
         * and at least that long when UpdateCoefState is entered.
         */
        public byte[] ancCoef = null; // ANC FF coef
        public double ffGain = -1.0;
        public int ffGainStatus = -1;

        public EarData(){}
    }

    /**
     * Ends the current step, named by currentStateName, and starts stepName. For example, with
     * lastStepTime at 1000 and the clock at 1450, it appends "CheckScenario: 450" and the next
     * call measures from 1450 under stepName.
     */
    private void recordStep(String stepName){
        int elapsed = (int) System.currentTimeMillis() - lastStepTime;
        lastStepTime = (int) System.currentTimeMillis();
        timeReport += String.format(Locale.US, "%s: %d\n", currentStateName, elapsed);
        currentStateName = stepName;
    }

    /**
     * Re-arms the step timer. The previous timer is cancelled first, so only the newest step can
     * time out. Exceptions are logged and not rethrown, so if scheduling fails the step has no
     * timeout.
     */
    private void startTimeout(int timeoutMillis){
        try {
            cancelTimeout();
            timeoutTimer = new Timer();
            timeoutTask = new TimeoutTask();
            timeoutTimer.schedule(timeoutTask, timeoutMillis);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Timer.cancel discards tasks not yet run, but a TimeoutTask already running still posts
     * MSG_TIMEOUT. The task reference is left as it is.
     */
    private void cancelTimeout(){
        try {
            if(timeoutTimer!=null){
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Called only right after flowFinished is set, so each session reports once. It puts the
     * device link's response timeout back to the default, logs the time report and total time, and
     * hands the settings to the listener.
     */
    private void notifyFinalResult() {
        recordStep("EndFlowdone");
        deviceLink.setRespTimeout(AncManager.DEFAULT_RESP_TIMEOUT);
        logger.d(LOG_TAG, timeReport);
        int timing = (int) System.currentTimeMillis() - startTime;
        logger.d(LOG_TAG, String.format(Locale.US, "Total time: %d", timing));

        AncUserTriggerSettings settings = new AncUserTriggerSettings();
        settings.setStatus(resultCode);

        settings.setInputPath(AncCoefModel.inputPath);
        settings.setOutputPath(AncCoefModel.outputPath);

        // Coefficients and thresholds are sent only for RESULT_UPDATE_COEF. The agent is mapped to
        // the right ear when rightEarFirst is true and to the left ear otherwise, and the partner
        // gets the other ear.
        if (resultCode == RESULT_UPDATE_COEF) {
            if (rightEarFirst) {
                settings.setRightAncOffset(agentData.uuThreshold);
                settings.setRightAncData(agentData.ancCoef);
                if (hasPartner) {
                    settings.setLeftAncOffset(partnerData.uuThreshold);
                    settings.setLeftAncData(partnerData.ancCoef);
                }
            } else {
                settings.setLeftAncOffset(agentData.uuThreshold);
                settings.setLeftAncData(agentData.ancCoef);
                if (hasPartner) {
                    settings.setRightAncOffset(partnerData.uuThreshold);
                    settings.setRightAncData(partnerData.ancCoef);
                }
            }
        }
        // filterType is the ANC index active when the ANC-on reply arrived, or -1 if it never
        // arrived.
        settings.setFilter(filterType);

        // Statuses are set for both ears even without a partner; the missing side then carries the
        // -1 defaults from its EarData.
        if (rightEarFirst) {
            // Pz Log: status
            settings.setRightWearingStatus(agentData.wearingStatus);
            settings.setLeftWearingStatus(partnerData.wearingStatus);
            settings.setRightPzFirStatus(agentData.pzFirStatus);
            settings.setLeftPzFirStatus(partnerData.pzFirStatus);
            settings.setRightPzStatus(agentData.pzStatus);
            settings.setLeftPzStatus(partnerData.pzStatus);

            // Sz Log: status
            settings.setRightSzStatus(agentData.szStatus);
            settings.setLeftSzStatus(partnerData.szStatus);

            // Cal Log: status
            settings.setRightMobileStatus(agentData.mobileStatus);
            settings.setLeftMobileStatus(partnerData.mobileStatus);
            settings.setRightFFGainStatus(agentData.ffGainStatus);
            settings.setLeftFFGainStatus(partnerData.ffGainStatus);
        }
        else {
            // Pz Log: status
            settings.setLeftWearingStatus(agentData.wearingStatus);
            settings.setRightWearingStatus(partnerData.wearingStatus);
            settings.setLeftPzFirStatus(agentData.pzFirStatus);
            settings.setRightPzFirStatus(partnerData.pzFirStatus);
            settings.setLeftPzStatus(agentData.pzStatus);
            settings.setRightPzStatus(partnerData.pzStatus);

            // Sz Log: status
            settings.setLeftSzStatus(agentData.szStatus);
            settings.setRightSzStatus(partnerData.szStatus);

            // Cal Log: status
            settings.setLeftMobileStatus(agentData.mobileStatus);
            settings.setRightMobileStatus(partnerData.mobileStatus);
            settings.setLeftFFGainStatus(agentData.ffGainStatus);
            settings.setRightFFGainStatus(partnerData.ffGainStatus);
        }

        resultListener.onResultUpdate(settings);
    }

    /**
     * Builds the clear flow (cmd 0) / check scenario (cmd 1) packet,
     * wrapped for the partner when checkPartner is true.
     */
    private byte[] buildCheckScenarioPacket(boolean checkPartner, byte cmd) {
        // The 8-byte frame has length field 4, covering the opcode and the two payload bytes after
        // the four header bytes. FinishState and CheckScenarioState send cmd 0 to clear the flow
        // and cmd 1 to start the check.
        byte[] sentData = new byte[]{
                (byte) 0x05, // Sync Byte
                (byte) 0x5a, // Type
                (byte) 0x04, (byte) 0x00, // Length
                (byte) 0x13, (byte) 0x0e, // Opcode
                (byte) 0x02,
                cmd // Payload[1]: Cmd ID
        };

        if (checkPartner) {
            return wrapPacket(sentData);
        } else {
            return sentData;
        }
    }

    private byte[] buildDefaultAncOnPacket(boolean toPartner) {
        // A 9-byte frame with length 5. Its bytes are the same as the fallback frame built by
        // buildAncOnPacket.
        byte[] sentData = new byte[]{
                (byte) 0x05, // Sync Byte
                (byte) 0x5a, // Type
                (byte) 0x05, (byte) 0x00, // Length
                (byte) 0x06, (byte) 0x0e, // Opcode (0e06)
                (byte) 0x00,
                (byte) 0x0b,
                (byte) 0x01
        };

        if (toPartner) {
            return wrapPacket(sentData);
        }
        return sentData;
    }

    private byte[] buildAncOnPacket() {
        // Only the agent's index is read, and the frame is returned unwrapped, so ANC-on goes to
        // the agent only. UpdateCoefState and RestoreCoefState write the same index to both sides.
        int firstPrefer = agentData.ancFilterIndex;

        // Indices 1–4 give an 11-byte frame with 0x00 after the index; indices 9–11 give the same
        // frame with 0x04. For example, index 10 ends in 0x0a, 0x0a, 0x04, 0x01. Any other value,
        // including 0 or -1, gives the 9-byte 0x0b form. FinishState accepts a 0x0e06 reply whose
        // payload[0] is 0x0a or 0x0b, the byte at position 7 in these frames.
        if (firstPrefer == 1 || firstPrefer == 2 || firstPrefer == 3 || firstPrefer == 4) {
            byte[] sentData = new byte[]{
                    (byte) 0x05, // Sync Byte
                    (byte) 0x5a, // Type
                    (byte) 0x07, (byte) 0x00, // Length
                    (byte) 0x06, (byte) 0x0e, // Opcode (0e06)
                    (byte) 0x00,
                    (byte) 0x0a,
                    (byte) firstPrefer, // ANC filter index
                    (byte) 0x00,
                    (byte) 0x01
            };
            return sentData;
        } else if (firstPrefer == 9 || firstPrefer == 10 || firstPrefer == 11) {
            byte[] sentData = new byte[]{
                    (byte) 0x05, // Sync Byte
                    (byte) 0x5a, // Type
                    (byte) 0x07, (byte) 0x00, // Length
                    (byte) 0x06, (byte) 0x0e, // Opcode (0e06)
                    (byte) 0x00,
                    (byte) 0x0a,
                    (byte) firstPrefer, // ANC filter index
                    (byte) 0x04,
                    (byte) 0x01
            };
            return sentData;
        } else {
            byte[] sentData = new byte[]{
                    (byte) 0x05, // Sync Byte
                    (byte) 0x5a, // Type
                    (byte) 0x05, (byte) 0x00, // Length
                    (byte) 0x06, (byte) 0x0e, // Opcode (0e06)
                    (byte) 0x00,
                    (byte) 0x0b,
                    (byte) 0x01
            };
            return sentData;
        }
    }


    /**
     * Builds the get UT status packet, wrapped for the partner when getPartner is true.
     */
    private byte[] buildGetUtStatusPacket(boolean getPartner) {
        // Fixed values cmd 2, slot 0, index 1. CheckScenarioState finds the reply by opcode 0x0e16
        // and payload[3] == 2, then reads the default ANC index from payload[10].
        byte[] sentData = new byte[]{
                (byte) 0x05, // Sync Byte
                (byte) 0x5a, // Type
                (byte) 0x08, (byte) 0x00, // Length
                (byte) 0x16, (byte) 0x0e, // Opcode
                (byte) 0x02, (byte) 0x03,
                (byte) 0x00,
                (byte) 0x02, (byte) 0x00, (byte) 0x01 // Payload[3:5]: cmd, slot, index
        };

        if (getPartner) {
            return wrapPacket(sentData);
        } else {
            return sentData;
        }
    }

    /**
     * Builds a record / poll raw data packet, wrapped for the partner when getPartner is true.
     */
    private byte[] buildPollPacket(boolean getPartner, int cmd, int slot, int index) {
        // A 12-byte frame with length 8. Casting cmd, slot and index to byte keeps only their low
        // 8 bits, so a packet index above 255 would wrap.
        byte[] sentData = new byte[]{
                (byte) 0x05, // Sync Byte
                (byte) 0x5a, // Type
                (byte) 0x08, (byte) 0x00, // Length
                (byte) 0x16, (byte) 0x0e, // Opcode
                (byte) 0x02, (byte) 0x03,
                (byte) 0x00,
                (byte) cmd, (byte) slot, (byte) index, // Payload[3:5]: cmd, slot, index
        };

        if (getPartner) {
            return wrapPacket(sentData);
        } else {
            return sentData;
        }
    }

    /**
     * Wraps a packet so that it is relayed to the AWS peer (partner).
     */
    private byte[] wrapPacket(byte[] payloadBytes) {
        // Puts a new header in front of the whole inner frame: opcode bytes 0x01, 0x0d, then the
        // two peer-address bytes. The length covers those 4 bytes plus the inner frame. For
        // example, the 8-byte check-scenario frame becomes 16 bytes with length field 12 (0x0c,
        // 0x00). As in every builder here, the length counts everything after the first four
        // bytes.
        byte[] sentData = new byte[8 + payloadBytes.length];
        sentData[0] = (byte) 0x05;
        sentData[1] = (byte) 0x5a;
        // The length is split low byte first. The 208-byte update frame gives 212, so bytes 0xd4,
        // 0x00.
        sentData[2] = (byte) ((payloadBytes.length + 4) & 0xFF);
        sentData[3] = (byte) (((payloadBytes.length + 4)>>8) & 0xFF);
        sentData[4] = (byte) 0x01;
        sentData[5] = (byte) 0x0d;

        sentData[6] = awsPeerAddress[0];
        sentData[7] = awsPeerAddress[1];

        System.arraycopy(payloadBytes, 0, sentData, 8, payloadBytes.length);
        return sentData;
    }

    /**
     * Builds the restore coefficient packet, wrapped for the partner when isPartner is true.
     */
    private byte[] buildRestoreCoefPacket(boolean isPartner) {
        // A 16-byte frame whose length field 0x0c (12) is 16 minus the four header bytes. The
        // partner copy is wrapped to 24 bytes.
        byte[] sentData = new byte[]{
                (byte) 0x05, // Sync Byte
                (byte) 0x5a, // Type
                (byte) 0x0c, (byte) 0x00, // Length
                (byte) 0x14, (byte) 0x0e, // Opcode
                (byte) 0x00,
                (byte) 0x02, (byte) 0x13, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x12, (byte) 0x00, (byte) 0x00,
        };

        if (isPartner) {
            return wrapPacket(sentData);
        } else {
            return sentData;
        }
    }

    private byte[] buildUpdateCoefPacket(boolean partner){
        // The 208-byte frame has length field 0xCC = 204 = 208 - 4. The block length 0xC0 = 192
        // equals 4 threshold bytes plus 188 coefficient bytes.
        byte[] payload = new byte[208];
        payload[0] = (byte) 0x05; // Sync Byte
        payload[1] = (byte) 0x5A; // Type
        payload[2] = (byte) 0xCC; // Length
        payload[3] = (byte) 0x00;
        payload[4] = (byte) 0x14; // Opcode
        payload[5] = (byte) 0x0E;
        payload[6] = (byte) 0x00;
        payload[7] = (byte) 0x02;
        payload[8] = (byte) 0x11;
        payload[9] = (byte) 0x02;
        payload[10] = (byte) 0x00;
        payload[11] = (byte) 0x00;
        payload[12] = (byte) 0x00;
        payload[13] = (byte) 0x12;
        payload[14] = (byte) 0xC0; // ANC offset + coef length
        payload[15] = (byte) 0x00;
        // [16:19] ANC offset, [20:207] ANC coef

        byte[] coef;
        if( partner ){
            // The threshold is converted by ByteUtils.intToByteArray into bytes 16–19. Calculation
            // may have replaced it; loadDefaultCoef leaves it as parsed from Pz data.
            byte[] b = ByteUtils.intToByteArray(partnerData.uuThreshold);
            System.arraycopy(b, 0, payload, 16, 4);

            coef = partnerData.ancCoef;
            System.arraycopy(coef, 0, payload, 16+4, 188);

            // The partner branch returns the wrapped frame of 216 bytes (208 + 8). The agent frame
            // is sent as it is.
            return wrapPacket(payload);
        }
        else{
            byte[] b = ByteUtils.intToByteArray(agentData.uuThreshold);
            System.arraycopy(b, 0, payload, 16, 4);

            coef = agentData.ancCoef;
            System.arraycopy(coef, 0, payload, 16+4, 188);
        }

        return payload;
    }

    /**
     * Replaces each present side's ancCoef with element 0 of AncCoefModel.getDefaultAncCoef and
     * leaves uuThreshold unchanged. It returns false when any lookup gives null. If only the
     * partner lookup fails, the agent's coefficient has already been replaced.
     */
    private boolean loadDefaultCoef(){
        AgentPartnerEnum agentEnum = AgentPartnerEnum.AGENT;
        Object[] objs = AncCoefModel.getDefaultAncCoef(agentEnum);
        if (objs==null){
            return false;
        }
        agentData.ancCoef = (byte[]) objs[0];

        if (!hasPartner){
            return true;
        }

        agentEnum = AgentPartnerEnum.PARTNER;
        objs = AncCoefModel.getDefaultAncCoef(agentEnum);
        if (objs==null){
            return false;
        }
        partnerData.ancCoef = (byte[]) objs[0];

        return true;
    }

    private boolean parsePzData(boolean isPartner) {
        // Pz FIR records are joined into this 3600-byte buffer. More FIR data throws
        // ArrayIndexOutOfBoundsException, which reaches the caller's try block and ends the flow
        // as wrong data.
        byte[] pzFirData = new byte[3600];
        EarData data = isPartner ? partnerData : agentData;
        String side = isPartner ? "partner" : "agent";
        byte[] pzData = data.pzData;
        int length = pzData.length;
        int index = 0;
        int pzFirLength = 0;

        // records: [type][2-byte length][value]
        while (index < length) {
            int valueLength;
            if (pzData[index] == 1) {
                valueLength = ByteUtils.bytesToU16(pzData[index + 2], pzData[index + 1]);
                byte[] value = new byte[valueLength];
                System.arraycopy(pzData, index + 3, value, 0, valueLength);
                // Type 1 sets the threshold from the whole value through ByteUtils.bytesToInt32.
                data.uuThreshold = ByteUtils.bytesToInt32(value);
                logger.d(LOG_TAG, String.format(Locale.US, "parsePzData: (%s) uuThrd=%d", side, data.uuThreshold));
            } else if (pzData[index] == 2) {
                valueLength = ByteUtils.bytesToU16(pzData[index + 2], pzData[index + 1]);
                logger.d(LOG_TAG, String.format(Locale.US, "parsePzData: length of CalibrateGain=%d", valueLength));
                // Type 2 reads two 16-bit values (low byte first) at fixed offsets 3–4 and 5–6,
                // whatever valueLength says, and widens them to float.
                data.ffCalibrateGain = ByteUtils.bytesToShort(pzData[index + 4], pzData[index + 3]);
                data.fbCalibrateGain = ByteUtils.bytesToShort(pzData[index + 6], pzData[index + 5]);
                logger.d(LOG_TAG, String.format(Locale.US, "parsePzData: (%s) ffCalibrateGain=%f", side, data.ffCalibrateGain));
                logger.d(LOG_TAG, String.format(Locale.US, "parsePzData: (%s) fbCalibrateGain=%f", side, data.fbCalibrateGain));
            } else if (pzData[index] == 3) {
                valueLength = ByteUtils.bytesToU16(pzData[index + 2], pzData[index + 1]);
                // Type 3 records are appended in the order they arrive, so FIR data split across
                // several records comes out contiguous.
                System.arraycopy(pzData, index + 3, pzFirData, pzFirLength, valueLength);
                pzFirLength += valueLength;
            } else if (pzData[index] == 4) {
                valueLength = ByteUtils.bytesToU16(pzData[index + 2], pzData[index + 1]);
                data.pzFirStatus = ByteUtils.bytesToShort(pzData[index + 4], pzData[index + 3]);
                logger.d(LOG_TAG, String.format(Locale.US, "parsePzData: (%s) pzFirStatus=%d", side, data.pzFirStatus));
            } else {
                logger.d(LOG_TAG, String.format(Locale.US, "parsePzData: (%s) unknown data type=%d", side, pzData[index]));
                index++;
                continue;
            }
            index += valueLength + 3;
        }

        // With no FIR data, the isGen flags stay false and RecordSzGetPzDataState never reaches
        // its transition, so its timeout ends the flow.
        if (pzFirLength == 0) {
            logger.d(LOG_TAG, String.format("parsePzData: not contain Pz FIR data"));
            return false;
        }

        AgentPartnerEnum agentPartner = isPartner ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
        // The statuses are derived only when the FIR input file was generated. isGenPzFileDone
        // depends on getPzStatus returning something other than -1, and both flags must be true
        // before the flow moves to GetSzDataState.
        data.isGenPzFirFileDone = AncCoefModel.genPzFirInputFile(agentPartner, pzFirData);
        if (data.isGenPzFirFileDone) {
            data.pzStatus = AncCoefModel.getPzStatus(agentPartner, data.pzFirStatus);
            data.isGenPzFileDone = data.pzStatus != -1;
            data.wearingStatus = AncCoefModel.getWearingStatus(agentPartner, data.pzFirStatus);
        }
        logger.d(LOG_TAG, String.format(Locale.US,
                "parsePzData: (%s) isGenPzFirFileDone=%s, pzStatus=%d, isGenPzFileDone=%s, wearingStatus=%d",
                side, data.isGenPzFirFileDone, data.pzStatus, data.isGenPzFileDone, data.wearingStatus));
        return true;
    }

    private boolean parseSzData(boolean isPartner) {
        // Same record layout as parsePzData. Type 5 values are joined into this 3040-byte buffer
        // and type 6 holds the Sz status; unknown bytes are skipped one at a time.
        byte[] szFileData = new byte[3040];
        EarData data = isPartner ? partnerData : agentData;
        String side = isPartner ? "partner" : "agent";
        byte[] szData = data.szData;
        int length = szData.length;
        int index = 0;
        int szLength = 0;

        // records: [type][2-byte length][value]
        while (index < length) {
            if (szData[index] == 5) {
                int valueLength = ByteUtils.bytesToU16(szData[index + 2], szData[index + 1]);
                System.arraycopy(szData, index + 3, szFileData, szLength, valueLength);
                szLength += valueLength;
                index += valueLength + 3;
            } else if (szData[index] == 6) {
                int valueLength = ByteUtils.bytesToU16(szData[index + 2], szData[index + 1]);
                data.szStatus = ByteUtils.bytesToShort(szData[index + 4], szData[index + 3]);
                logger.d(LOG_TAG, String.format(Locale.US, "parseSzData: (%s) szStatus=%d", side, data.szStatus));
                index += valueLength + 3;
            } else {
                logger.d(LOG_TAG, String.format(Locale.US, "parseSzData: (%s) unknown data type=%d", side, szData[index]));
                index++;
            }
        }

        // Without type 5 data, isGenSzFileDone stays false and GetSzDataState never reaches its
        // next step before its timeout.
        if (szLength == 0) {
            logger.d(LOG_TAG, String.format("parseSzData: not contain Sz data"));
            return false;
        }

        if (isPartner) {
            partnerData.isGenSzFileDone = AncCoefModel.genSzInputFile(AgentPartnerEnum.PARTNER, szFileData);
        } else {
            agentData.isGenSzFileDone = AncCoefModel.genSzInputFile(AgentPartnerEnum.AGENT, szFileData);
        }
        logger.d(LOG_TAG, String.format("parseSzData: (%s) isGenSzFileDone=%s", side, data.isGenSzFileDone));
        return true;
    }

    /**
     * Last step of every path. It clears the flow on all sides, turns ANC on through the agent,
     * picks the result code and reports it once.
     */
    class FinishState extends BaseState {

        public FinishState(){
            super();
            stateName = "FinishState";
        }

        @Override
        public final void enter(){
            // resetState sets exitMessageId to -1 and FinishState never assigns it. As a result,
            // exit() posts nothing and the deferral check below never passes.
            resetState();

            // flowFinished guards against entering this state again after the result was reported.
            if (flowFinished){
                logger.d(LOG_TAG, String.format("FinishState mIsFlowFinished=%s") + flowFinished );
                return;
            }

            // A device termination skips the clear-flow and ANC-on exchange and reports at once.
            if(terminatedByDevice){
                flowFinished = true;
                resultCode = RESULT_TERMINATED_BY_DEVICE;

                notifyFinalResult();

                logger.d(LOG_TAG, String.format("ANC USER TRIGGER FLOW TERMINATED BY DEVICE!!!!"));
                return;
            }

            startTimeout(TIMEOUT_FINISH_MS);

            recordStep("EndFlow");

            logger.d(LOG_TAG, String.format("FinishState: (both) start finish UT flow"));
            // Clear-flow (cmd 0) goes to both sides. processMessage counts the 0x0f/0x00
            // completion notices from each side.
            deviceLink.getHost().send(buildCheckScenarioPacket(false, (byte) 0x00)); // cmd 00 => clear flow
            if (hasPartner) {
                deviceLink.getHost().send(buildCheckScenarioPacket(true, (byte) 0x00));
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "FinishState message: " + msg.what);
            // in case mIsFlowFinished is settled and then enter this state
            if (flowFinished){
                logger.d(LOG_TAG, String.format("FinishState mIsFlowFinished=%s", flowFinished));
                return true;
            }

            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "FinishState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    // Only opcodes 0x0e13 and 0x0e06 are handled here; other frames go to
                    // deferMessage.
                    if (packet.getOpcode()!=0x0e13 && packet.getOpcode()!=0x0e06) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for FinishState _exitMsgID:"+exitMessageId);
                        return true;
                    }
                    /** 0x0e13 with 0x0201 notification -> defer */
                    else if(packet.getOpcode()==0x0e13
                            && packet.getType()==(byte) 0x5b
                            && packet.getPayload().length>=2
                            && packet.getPayload()[0]==(byte)0x02
                            && packet.getPayload()[1]==(byte) 0x01){
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for FinishState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if (packet.getStatus()!=0){
                        responseErrorStopped = true;
                        resultCode = RESULT_RESPONSE_ERROR;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW STOPPED BY RESPONSE ERROR!!!!");
                        flowFinished = true;

                        notifyFinalResult();
                        return true;
                    }

                    // This completion notice has the same shape as the clear-flow notice in
                    // CheckScenarioState, because the same cmd 0 frame was sent.
                    if (packet.getOpcode()==0x0e13
                            && packet.getType()==(byte)0x5d
                            && packet.getPayload().length>=14
                            && packet.getPayload()[12]==(byte)0x0f
                            && packet.getPayload()[13]==(byte)0x00) {

                        // Finish: finish flow done status
                        if (packet.isFromPartner()){
                            partnerData.isFinishFlowDone = true;
                        } else{
                            agentData.isFinishFlowDone = true;
                        }
                        logger.d(LOG_TAG, String.format("FinishState: (%s) isFinishFlowDone=%s", packet.isFromPartner() ? "partner" : "agent", (packet.isFromPartner() ? partnerData : agentData).isFinishFlowDone));

                        // if both sides finished the flow, turn ANC on
                        if ((!hasPartner && agentData.isFinishFlowDone) || (hasPartner && agentData.isFinishFlowDone && partnerData.isFinishFlowDone)) {
                            recordStep("AncOn");
                            logger.d(LOG_TAG, String.format("FinishState: (both sync) start ANC on"));

                            deviceLink.getHost().send(buildAncOnPacket());

                        }
                    }

                    else if ((packet.getOpcode()==0x0e06)
                            && (packet.getPayload()[0]==(byte)0x0a || packet.getPayload()[0]==(byte)0x0b)
                    ){
                        recordStep("AncOnDone");

                        // Both sides are marked because one ANC-on frame serves both. filterType
                        // records the index that frame used.
                        agentData.isAncOnDone = true;
                        partnerData.isAncOnDone = true;

                        filterType = agentData.ancFilterIndex;
                    }

                    // Keeps waiting while a side that passed the scenario check has not confirmed
                    // the clear, or while ANC-on is not acknowledged. For example, with one earbud
                    // the clear notice sends ANC-on and returns here, and the 0x0e06 reply then
                    // passes this check.
                    if ((agentData.isCheckScenarioDone && !agentData.isFinishFlowDone)
                            || (hasPartner && partnerData.isCheckScenarioDone && !partnerData.isFinishFlowDone)
                            || !agentData.isAncOnDone) {
                        return true;
                    }

                    // The first true flag decides the result, in this order. For example, if both
                    // timedOut and wrongDataError are set, the result is RESULT_TIMEOUT. The
                    // coefficient results apply only after UpdateCoefState, and plain
                    // RESULT_UPDATE_COEF only when no coefficient flag is set.
                    if(scenarioCheckFailed){
                        resultCode = RESULT_CHECK_SCENARIO_FAIL;
                        logger.d(LOG_TAG, String.format("ANC USER TRIGGER FLOW TERMINATED BY CHECK SCENARIO FAIL!!!!"));
                    } else if(terminatedByUser){
                        resultCode = RESULT_TERMINATED_BY_USER;
                        logger.d(LOG_TAG, String.format("ANC USER TRIGGER FLOW TERMINATED BY USER!!!!"));
                    }else if(timedOut) {
                        resultCode = RESULT_TIMEOUT;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW STOPPED BY TIMEOUT!!!!");
                    } else if (silenceStopped) {
                        resultCode = RESULT_SILENCE;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW STOPPED BY SILENCE ENVIRONMENT!!!!");
                    } else if (responseErrorStopped) {
                        resultCode = RESULT_RESPONSE_ERROR;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW STOPPED BY RESPONSE ERROR!!!!");
                    } else if (wrongDataError) {
                        resultCode = RESULT_WRONG_DATA;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW STOPPED BY WRONG DATA!!!!");
                    } else if (calculateFailed){
                        resultCode = RESULT_CALCULATE_FAIL;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW FINISHED (CALCULATE FAIL)!!!!");
                    } else if (coefFlowStarted && defaultFilterFlag){
                        resultCode = RESULT_DEFAULT_FILTER;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW FINISHED (CHOOSE TO DEFAULT FILTER)!!!!");
                    } else if (coefFlowStarted && mismatchedEarTipsFlag){
                        resultCode = RESULT_MISMATCHED_EAR_TIPS;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW FINISHED (MISMATCHED EAR TIPS)!!!!");
                    } else if (coefFlowStarted && coefRestoredFlag){
                        resultCode = RESULT_RESTORE_COEF;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW FINISHED (RESTORE COEF)!!!!");
                    } else if (coefFlowStarted && looseWearingFlag){
                        resultCode = RESULT_LOOSE_WEARING;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW FINISHED (LOOSE_WEARING)!!!!");
                    } else if(coefFlowStarted){
                        resultCode = RESULT_UPDATE_COEF;
                        logger.d(LOG_TAG, "ANC USER TRIGGER FLOW FINISHED (UPDATE COEF)!!!!");
                    }
                    flowFinished = true;
                    notifyFinalResult();
                    break;
                // A timeout in this step reports right away, even if ANC-on was never
                // acknowledged.
                case MSG_TIMEOUT:
                    flowFinished = true;
                    resultCode = RESULT_TIMEOUT;
                    logger.d(LOG_TAG, "ANC USER TRIGGER FLOW STOPPED FORCIBLY BY NO RESPONSE!!!!");
                    notifyFinalResult();
                    break;
            }


            logger.d(LOG_TAG, "FinishState msg HANDLED");
            return true;
        }
    }


    /**
     * Writes each side's ancCoef and uuThreshold, whether calculated or default, and takes the
     * device's new ANC index from the replies.
     */
    class UpdateCoefState extends BaseState {

        public UpdateCoefState(){
            super();
            stateName = "UpdateCoefState";
        }

        @Override
        public final void enter(){
            resetState();

            resultListener.onStateUpdate(MSG_UPDATING);

            startTimeout(TIMEOUT_UPDATE_MS);

            // This flag is set only here, so every RESULT_* from 0 to 4 requires this state to
            // have been entered. The RestoreCoefState path never sets it.
            coefFlowStarted = true;
            recordStep("UpdateCoef");

            logger.d(LOG_TAG, String.format("UpdateCoefState: (both) start update coef"));
            // Each side gets a frame built from its own EarData; the partner frame is wrapped.
            deviceLink.getHost().send(buildUpdateCoefPacket(false));

            if (hasPartner) {
                deviceLink.getHost().send(buildUpdateCoefPacket(true));
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "UpdateCoefState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "UpdateCoefState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    // Only opcode 0x0e14 replies are used; other frames go to deferMessage.
                    if (packet.getOpcode()!=0x0e14) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for UpdateCoefState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if (packet.getStatus()!=0){
                        responseErrorStopped = true;
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                        return true;
                    }

                    // payload[1] is the index the device reports after the update. It is written
                    // to both sides, so the last reply to arrive wins. For example, a value of 2
                    // makes buildAncOnPacket use its 1–4 form.
                    if (packet.getOpcode()==0x0e14
                            && packet.getPayload().length>=2){

                        // Update Coef: update coef done status
                        if (packet.isFromPartner()){
                            partnerData.isUpdateCoefDone = true;
                        } else{
                            agentData.isUpdateCoefDone = true;
                        }
                        targetAncIndex = packet.getPayload()[1];
                        logger.d(LOG_TAG, String.format(Locale.US, "UpdateCoefState: (%s) isUpdateCoefDone=%s, mTargetAncIndex = %d", packet.isFromPartner() ? "partner" : "agent", agentData.isUpdateCoefDone, targetAncIndex));
                        agentData.ancFilterIndex = targetAncIndex;
                        partnerData.ancFilterIndex = targetAncIndex;
                    }

                    // if both sides updated the coefficient
                    if ((!hasPartner && agentData.isUpdateCoefDone) || (hasPartner && agentData.isUpdateCoefDone && partnerData.isUpdateCoefDone)) {
                        recordStep("UpdateCoefDone");
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                    }
                    break;
                case MSG_DEVICE_TERMINATE:
                case MSG_MANUAL_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
            }


            logger.d(LOG_TAG, "UpdateCoefState msg HANDLED");
            return true;
        }
    }


    /**
     * Entered only after calculateFailed is set, either because the calculation returned null or
     * because default coefficients could not be loaded. It sends the fixed restore frame to each
     * side and then finishes.
     */
    class RestoreCoefState extends BaseState {

        public RestoreCoefState(){
            super();
            stateName = "RestoreCoefState";
        }

        @Override
        public final void enter(){
            resetState();

            resultListener.onStateUpdate(MSG_RESTORING);

            startTimeout(TIMEOUT_RESTORE_MS);
            recordStep("RestoreCoef");

            logger.d(LOG_TAG, String.format("RestoreCoefState: (both) start restore coef"));

            // The agent frame goes unwrapped and the partner frame wrapped. Each reply marks only
            // its own side.
            deviceLink.getHost().send(buildRestoreCoefPacket(false));
            if (hasPartner) {
                deviceLink.getHost().send(buildRestoreCoefPacket(true));
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "RestoreCoefState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "RestoreCoefState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    if (packet.getOpcode()!=0x0e14) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for RestoreCoefState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if (packet.getStatus()!=0){
                        responseErrorStopped = true;
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                        return true;
                    }

                    if (packet.getOpcode()==0x0e14){

                        if (packet.isFromPartner()){
                            partnerData.isRestoreCoefDone = true;
                        } else{
                            agentData.isRestoreCoefDone = true;
                        }

                        // after a restore the default ANC index applies
                        agentData.ancFilterIndex = defaultAncIndex;
                        partnerData.ancFilterIndex = defaultAncIndex;

                        logger.d(LOG_TAG, String.format(Locale.US, "RestoreCoefState: (%s) isRestoreCoefDone=%s, ancFilterIndex=%d",
                                packet.isFromPartner() ? "partner" : "agent",
                                (packet.isFromPartner() ? partnerData : agentData).isRestoreCoefDone,
                                (packet.isFromPartner() ? partnerData : agentData).ancFilterIndex));
                    }

                    // if both sides restored the coefficient
                    if ((!hasPartner && agentData.isRestoreCoefDone) || (hasPartner && agentData.isRestoreCoefDone && partnerData.isRestoreCoefDone)) {
                        recordStep("RestoreCoefDone");
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                    }
                    break;
                case MSG_DEVICE_TERMINATE:
                case MSG_MANUAL_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
            }


            logger.d(LOG_TAG, "RestoreCoefState msg HANDLED");
            return true;
        }
    }


    /**
     * Computes each side's feed-forward coefficient and then chooses between the calculated
     * result, a default coefficient or a restore.
     */
    class CalculateState extends BaseState {

        public CalculateState(){
            super();
            stateName = "CalculateState";
        }

        @Override
        public final void enter(){
            // enter sends nothing. The work starts when a message with what 4 arrives, and
            // GetSzDataState posts one right after it calls transitionTo.
            resetState();

            restoreOnStatus = AncCoefModel.getMobileStereoRestoreOn();

            logger.d(LOG_TAG, String.format(Locale.US, "CalculateState: mRestoreOnStatus=%d", restoreOnStatus));

            resultListener.onStateUpdate(MSG_CALCULATING);

            // The 20 s timer runs while the calculation is awaited. The calculation itself runs
            // inside processMessage, so a MSG_TIMEOUT is handled only after it returns.
            startTimeout(TIMEOUT_CALCULATE_MS);
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "CalculateState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "CalculateState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_MANUAL_TERMINATE:
                case MSG_DEVICE_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
                // The agent is calculated first; the partner is calculated only if the agent's
                // result is not null, and each call is timed with recordStep.
                case 4:
                    recordStep("CalculateAgent");
                    Object[] objs = AncCoefModel.getAncFFCoef(
                            AgentPartnerEnum.AGENT,
                            agentData.pzStatus,
                            agentData.pzFirStatus,
                            agentData.ffCalibrateGain,
                            agentData.fbCalibrateGain,
                            agentData.uuThreshold);
                    recordStep("CalculateAgentDone");

                    Object[] parObjs = null;
                    if (hasPartner&&objs!=null) {
                        recordStep("CalculatePartner");
                        parObjs = AncCoefModel.getAncFFCoef(
                                AgentPartnerEnum.PARTNER,
                                partnerData.pzStatus,
                                partnerData.pzFirStatus,
                                partnerData.ffCalibrateGain,
                                partnerData.fbCalibrateGain,
                                partnerData.uuThreshold);
                        recordStep("CalculatePartnerDone");
                    }

                    // Any missing result marks the calculation as failed and leads to
                    // RestoreCoefState, not to an update.
                    if(objs == null || (hasPartner&&parObjs==null) ) {
                        calculateFailed = true;
                        logger.d(LOG_TAG, String.format("CalculateState: Calculate fail"));
                        exitMessageId = STATE_RESTORE_COEF;
                        transitionTo(restoreCoefState);
                        return true;
                    }

                    // The result array is read as mobileStatus, threshold, coefficient bytes,
                    // ffGain (Double) and ffGainStatus. Other element types would throw
                    // ClassCastException here, and nothing here catches it.
                    agentData.mobileStatus = (int) objs[0];
                    agentData.uuThreshold = (int) objs[1];
                    agentData.ancCoef = (byte[]) objs[2];
                    agentData.ffGain = (double) objs[3];
                    agentData.ffGainStatus = (int) objs[4];

                    logger.d(LOG_TAG, String.format(Locale.US, "CalculateState: (%s) mobileStatus=%d, uuThrd=%d, resultCoef=%s, ffGain=%f, ffGainStatus=%d",
                            "agent",
                            agentData.mobileStatus,
                            agentData.uuThreshold,
                            ByteUtils.byteArrayToHexString(agentData.ancCoef),
                            agentData.ffGain,
                            agentData.ffGainStatus));

                    if (hasPartner) {
                        partnerData.mobileStatus = (int) parObjs[0];
                        partnerData.uuThreshold = (int) parObjs[1];
                        partnerData.ancCoef = (byte[]) parObjs[2];
                        partnerData.ffGain = (double) parObjs[3];
                        partnerData.ffGainStatus = (int) parObjs[4];

                        logger.d(LOG_TAG, String.format(Locale.US, "CalculateState: (%s) mobileStatus=%d, uuThrd=%d, resultCoef=%s, ffGain=%f, ffGainStatus=%d",
                                "partner",
                                partnerData.mobileStatus,
                                partnerData.uuThreshold,
                                ByteUtils.byteArrayToHexString(partnerData.ancCoef),
                                partnerData.ffGain,
                                partnerData.ffGainStatus));
                    }

                    // Check determine conditions for default filter condition
                    if (restoreOnStatus==1 && (agentData.mobileStatus==2 || partnerData.mobileStatus==2)){
                        if(!loadDefaultCoef()){
                            calculateFailed = true;
                        } else {
                            defaultFilterFlag = true;
                        }
                    }

                    // Auto restore determine condition: mismatch
                    else if (agentData.ffGainStatus==2 || partnerData.ffGainStatus==2){
                        if(!loadDefaultCoef()){
                            calculateFailed = true;
                        } else {
                            mismatchedEarTipsFlag = true;
                        }
                    }

                    // Auto restore determine condition: loose wearing
                    else if (agentData.ffGainStatus==3 || partnerData.ffGainStatus==3){
                        if(!loadDefaultCoef()){
                            calculateFailed = true;
                        } else {
                            looseWearingFlag = true;
                        }
                    }

                    // A failed default load goes to restore. Otherwise the coefficient is written,
                    // either the calculated one or the default loaded by a matching rule.
                    if(calculateFailed){
                        logger.d(LOG_TAG, String.format("CalculateState: getDefaultCoef fail"));
                        exitMessageId = STATE_RESTORE_COEF;
                        transitionTo(restoreCoefState);
                    }
                    else{
                        exitMessageId = STATE_UPDATE_COEF;
                        transitionTo(updateCoefState);
                    }
                    break;
            }

            logger.d(LOG_TAG, "CalculateState msg HANDLED");
            return true;
        }
    }


    /**
     * Pulls the Sz data packet by packet, first from the agent and then from the partner, parses
     * it, and chooses among an auto-restore update, a default-filter update and calculation.
     */
    class GetSzDataState extends BaseState {

        public GetSzDataState(){
            super();
            stateName = "GetSzDataState";
        }

        @Override
        public final void enter(){
            resetState();

            resultListener.onStateUpdate(MSG_RECEIVING);

            startTimeout(TIMEOUT_GET_SZ_MS);

            // The agent is polled with packet index 1, cmd 1 (szPollCmd) and slot 1 (ancSlot).
            recordStep("PullAgentSz");
            agentData.szPollPacketIndex = 1;
            partnerData.szPollByteIndex = 0;
            logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (agent) start request Sz data, szPollPacketIndex=%d", agentData.szPollPacketIndex));
            deviceLink.getHost().send(buildPollPacket(false, szPollCmd, ancSlot, agentData.szPollPacketIndex));
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "GetSzDataState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "GetSzDataState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    if (packet.getOpcode()!=0x0e16) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for GetSzDataState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if (packet.getStatus()!=0){
                        responseErrorStopped = true;
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                        return true;
                    }

                    // Sz data packet: payload[5] is the packet index, data starts at payload[8]
                    if (packet.getType()==(byte) 0x5d
                            && packet.getStatus()==0
                            && packet.getPayload().length>=9
                            && packet.getPayload()[3]==szPollCmd
                            && packet.getPayload()[4]==ancSlot) {
                        try{
                            if(!packet.isFromPartner()
                                    && packet.getPayload()[5]==agentData.szPollPacketIndex){
                                logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (agent) szPollPacketIndex=%d, payload_length=%d", agentData.szPollPacketIndex, packet.getPayload().length-8));
                                // Copying throws if the packets hold more than the szDataSize
                                // announced at record-done. The catch below turns that into
                                // wrongDataError.
                                System.arraycopy(packet.getPayload(), 8, agentData.szData, agentData.szPollByteIndex, packet.getPayload().length-8);

                                agentData.szPollPacketIndex++;
                                agentData.szPollByteIndex += (packet.getPayload().length-8);

                                logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (agent) szPollByteIndex=%d", agentData.szPollByteIndex));
                                // Polling stops once the index passes the announced count. For
                                // example, with a count of 3, packets 1, 2 and 3 are requested,
                                // the index becomes 4 and the data is parsed.
                                if (agentData.szPollPacketIndex>agentData.szDataPacketCnt){
                                    recordStep("PullAgentSzDone");
                                    agentData.isPollSzDone = true;
                                    logger.d(LOG_TAG, String.format("GetSzDataState: (agent) isPollSzDone=%s", agentData.isPollSzDone));
                                    parseSzData(false);
                                }
                                else{
                                    logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (agent) start request Sz data, szPollPacketIndex=%d", agentData.szPollPacketIndex));
                                    deviceLink.getHost().send(buildPollPacket(false, szPollCmd, ancSlot, agentData.szPollPacketIndex));
                                }
                                // switch to the partner once the agent data is done
                                if (hasPartner && agentData.isPollSzDone){
                                    recordStep("PullPartnerSz");
                                    partnerData.szPollPacketIndex = 1;
                                    partnerData.szPollByteIndex = 0;
                                    logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (partner) start request Sz data, szPollPacketIndex=%d", partnerData.szPollPacketIndex));
                                    deviceLink.getHost().send(buildPollPacket(true, szPollCmd, ancSlot, partnerData.szPollPacketIndex));
                                }
                            }
                            else if(packet.isFromPartner()
                                    && packet.getPayload()[5]==partnerData.szPollPacketIndex){
                                logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (partner) szPollPacketIndex=%d, payload_length=%d", partnerData.szPollPacketIndex, packet.getPayload().length-8));
                                System.arraycopy(packet.getPayload(), 8, partnerData.szData, partnerData.szPollByteIndex, packet.getPayload().length-8);

                                partnerData.szPollPacketIndex++;
                                partnerData.szPollByteIndex += (packet.getPayload().length-8);

                                logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (partner) szPollByteIndex=%d", partnerData.szPollByteIndex));
                                if (partnerData.szPollPacketIndex>partnerData.szDataPacketCnt){
                                    recordStep("PullPartnerSzDone");
                                    partnerData.isPollSzDone = true;
                                    logger.d(LOG_TAG, String.format("GetSzDataState: (partner) isPollSzDone=%s", partnerData.isPollSzDone));
                                    parseSzData(true);
                                }
                                else{
                                    logger.d(LOG_TAG, String.format(Locale.US, "GetSzDataState: (partner) start request Sz data, szPollPacketIndex=%d", partnerData.szPollPacketIndex));
                                    deviceLink.getHost().send(buildPollPacket(true, szPollCmd, ancSlot, partnerData.szPollPacketIndex));
                                }
                            }
                        }
                        catch (Exception e) {
                            logger.d(LOG_TAG, String.format("GetSzDataState: ERROR_WRONG_DATA"));
                            wrongDataError = true;
                            exitMessageId = STATE_FINISH;
                            transitionTo(finishState);
                        }
                    }
                    // if data are enough to do calculate
                    if ((!hasPartner && agentData.isPollSzDone && agentData.isGenSzFileDone)
                        || (hasPartner && agentData.isPollSzDone && agentData.isGenSzFileDone && partnerData.isPollSzDone && partnerData.isGenSzFileDone)){

                        // apply auto restore coef rule
                        if (agentData.pzFirStatus == 2 || agentData.pzFirStatus == 4 || agentData.szStatus == 2 ||
                                partnerData.pzFirStatus == 2 || partnerData.pzFirStatus == 4 || partnerData.szStatus == 2
                                ){
                            if(!loadDefaultCoef()){
                                calculateFailed = true;

                                logger.d(LOG_TAG, String.format("GetSzDataState: getDefaultCoef fail"));
                                exitMessageId = STATE_RESTORE_COEF;
                                transitionTo(restoreCoefState);
                            }
                            else{
                                coefRestoredFlag = true;

                                exitMessageId = STATE_UPDATE_COEF;
                                transitionTo(updateCoefState);
                            }
                        }

                        // Auto restore determine condition: pzStatus == 2
                        else if ((agentData.pzStatus == 2) || (partnerData.pzStatus == 2)){
                            if(!loadDefaultCoef()){
                                calculateFailed = true;

                                logger.d(LOG_TAG, String.format("GetSzDataState: getDefaultCoef fail"));
                                exitMessageId = STATE_RESTORE_COEF;
                                transitionTo(restoreCoefState);
                            }
                            else{
                                defaultFilterFlag = true;

                                exitMessageId = STATE_UPDATE_COEF;
                                transitionTo(updateCoefState);
                            }
                        } else {
                            // The calculation path posts code 4 as well as requesting the
                            // transition, because CalculateState starts working only on that
                            // message.
                            exitMessageId = STATE_CALCULATE;
                            transitionTo(calculateState);

                            Message msg2 = new Message();
                            msg2.what = 4;
                            sendMessage(msg2);
                        }
                    }
                    break;
                case MSG_DEVICE_TERMINATE:
                case MSG_MANUAL_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
            }

            logger.d(LOG_TAG, "GetSzDataState msg HANDLED");
            return true;
        }
    }


    /**
     * Starts Sz recording on all sides and, once every side has acknowledged the start, pulls the
     * agent's and then the partner's Pz data. It moves on when Sz recording is done and the Pz
     * input files exist on every side.
     */
    class RecordSzGetPzDataState extends BaseState {

        public RecordSzGetPzDataState(){
            super();
            stateName = "RecordSzGetPzDataState";
        }

        @Override
        public final void enter(){
            resetState();

            startTimeout(TIMEOUT_RECORD_SZ_MS);

            recordStep("RecordSz");

            logger.d(LOG_TAG, String.format("RecordSzGetPzDataState: (both) start record Sz"));
            // Sz recording uses cmd 0 and slot 1 with packet index 0, sent to both sides.
            deviceLink.getHost().send(buildPollPacket(false, recordStartCmd, ancSlot, 0));

            if (hasPartner) {
                deviceLink.getHost().send(buildPollPacket(true, recordStartCmd, ancSlot, 0) );
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "RecordSzGetPzDataState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "RecordSzGetPzDataState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    if (packet.getOpcode()!=0x0e16) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for RecordSzGetPzDataState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if (packet.getStatus()!=0){
                        responseErrorStopped = true;
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                        return true;
                    }

                    // Sz recording started
                    if(packet.getType()==(byte) 0x5b
                            && packet.getStatus()==0
                            && packet.getPayload().length>=5
                            && packet.getPayload()[3]==recordStartCmd
                            && packet.getPayload()[4]==ancSlot){

                        if (packet.isFromPartner()){
                            partnerData.isStartRecordSz = true;
                        } else{
                            agentData.isStartRecordSz = true;
                        }
                        logger.d(LOG_TAG, String.format("RecordSzGetPzDataState: (%s) isStartRecordSz=%s", packet.isFromPartner() ? "partner" : "agent", (packet.isFromPartner() ? partnerData : agentData).isStartRecordSz));
                    }
                    // Sz recording done: packet count and data size
                    else if(packet.getType()==(byte) 0x5d
                            && packet.getStatus()==0
                            && packet.getPayload().length>=11
                            && packet.getPayload()[3]==recordStartCmd
                            && packet.getPayload()[4]==ancSlot) {
                        if (packet.isFromPartner()){
                            recordStep("RecordPartnerSzDone");
                            partnerData.isRecordSzDone = true;
                            // The packet count is in payload[8] and the size in payload[9..10],
                            // low byte first. For example, 0xe0, 0x0b gives 3040, the size of
                            // parseSzData's work buffer.
                            partnerData.szDataPacketCnt = packet.getPayload()[8];
                            partnerData.szDataSize = ByteUtils.bytesToShort(packet.getPayload()[10], packet.getPayload()[9]);
                            partnerData.szData = new byte[partnerData.szDataSize];
                        } else{
                            recordStep("RecordAgentSzDone");
                            agentData.isRecordSzDone = true;
                            agentData.szDataPacketCnt = packet.getPayload()[8];
                            agentData.szDataSize = ByteUtils.bytesToShort(packet.getPayload()[10], packet.getPayload()[9]);
                            agentData.szData = new byte[agentData.szDataSize];
                        }
                        logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (%s) szDataPacketCnt=%d, szDataSize=%d", packet.isFromPartner() ? "partner" : "agent",
                                (packet.isFromPartner() ? partnerData : agentData).szDataPacketCnt,
                                (packet.isFromPartner() ? partnerData : agentData).szDataSize));
                    }

                    else if(packet.getType()==(byte) 0x5d
                            && packet.getStatus()==0
                            && packet.getPayload().length>=9
                            && packet.getPayload()[3]==szPollCmd
                            && packet.getPayload()[4]==pzPollCmd) {

                        try{
                            if(!packet.isFromPartner()
                                    && packet.getPayload()[5]==agentData.pzPollPacketIndex){
                                logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) pzPollPacketIndex=%d, payload_length=%d", agentData.pzPollPacketIndex, packet.getPayload().length-8));
                                // The copy throws when the packets exceed the pzDataSize from
                                // RecordPzState. The catch below ends the flow as wrong data.
                                System.arraycopy(packet.getPayload(), 8, agentData.pzData, agentData.pzPollByteIndex, packet.getPayload().length-8);

                                agentData.pzPollPacketIndex++;
                                agentData.pzPollByteIndex += (packet.getPayload().length-8);

                                logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) pzPollByteIndex=%d", agentData.pzPollByteIndex));
                                if (agentData.pzPollPacketIndex>agentData.pzDataPacketCnt){
                                    agentData.isPollPzDone = true;
                                    parsePzData(false);
                                }
                                else{
                                    logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) start request Pz data, pzPollPacketIndex=%d", agentData.pzPollPacketIndex));
                                    deviceLink.getHost().send(buildPollPacket(false, szPollCmd, pzPollCmd, agentData.pzPollPacketIndex));
                                }
                                // switch to the partner once the agent data is done
                                if (hasPartner && agentData.isPollPzDone){
                                    recordStep("PullAgentPzDataDone");
                                    recordStep("PullPartnerPzData");
                                    partnerData.pzPollPacketIndex = 1;
                                    partnerData.pzPollByteIndex = 0;
                                    logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) start request Pz data, pzPollPacketIndex=%d", partnerData.pzPollPacketIndex));
                                    deviceLink.getHost().send(buildPollPacket(true, szPollCmd, pzPollCmd, partnerData.pzPollPacketIndex));
                                }
                            }
                            else if(packet.isFromPartner()
                                    && packet.getPayload()[5]==partnerData.pzPollPacketIndex){
                                logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) pzPollPacketIndex=%d, payload_length=%d", partnerData.pzPollPacketIndex, packet.getPayload().length-8));
                                System.arraycopy(packet.getPayload(), 8, partnerData.pzData, partnerData.pzPollByteIndex, packet.getPayload().length-8);

                                partnerData.pzPollPacketIndex++;
                                partnerData.pzPollByteIndex += (packet.getPayload().length-8);

                                logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) pzPollByteIndex=%d", partnerData.pzPollByteIndex));
                                if (partnerData.pzPollPacketIndex>partnerData.pzDataPacketCnt){
                                    recordStep("PullPartnerPzDataDone");
                                    partnerData.isPollPzDone = true;
                                    parsePzData(true);
                                }
                                else{
                                    logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (partner) start request partner Pz data, pzPollPacketIndex=%d", partnerData.pzPollPacketIndex));
                                    deviceLink.getHost().send(buildPollPacket(true, szPollCmd, pzPollCmd, partnerData.pzPollPacketIndex));
                                }
                            }
                        }
                        catch (Exception e) {
                            logger.d(LOG_TAG, String.format("RecordSzGetPzDataState: ERROR_WRONG_DATA"));
                            wrongDataError = true;
                            exitMessageId = STATE_FINISH;
                            transitionTo(finishState);
                        }
                    }

                    // start polling the agent Pz data once Sz recording started
                    if (((!hasPartner && agentData.isStartRecordSz) || (hasPartner && agentData.isStartRecordSz && partnerData.isStartRecordSz))
                            && (agentData.pzPollPacketIndex==0)) {
                        recordStep("RecordSzStartNotify");
                        recordStep("PullAgentPzData");
                        agentData.pzPollPacketIndex = 1;
                        partnerData.pzPollByteIndex = 0;
                        logger.d(LOG_TAG, String.format(Locale.US, "RecordSzGetPzDataState: (agent) start request partner Pz data, pzPollPacketIndex=%d", agentData.pzPollPacketIndex));
                        deviceLink.getHost().send(buildPollPacket(false, szPollCmd, pzPollCmd, agentData.pzPollPacketIndex));
                    }

                    // Sz recorded and Pz data parsed on all sides: go on to get the Sz data
                    if (((!hasPartner && agentData.isRecordSzDone && agentData.isPollPzDone && agentData.isGenPzFirFileDone && agentData.isGenPzFileDone)
                            || (hasPartner && agentData.isRecordSzDone && agentData.isPollPzDone && agentData.isGenPzFirFileDone && agentData.isGenPzFileDone && partnerData.isRecordSzDone && partnerData.isPollPzDone && partnerData.isGenPzFirFileDone && partnerData.isGenPzFileDone))){
                        exitMessageId = STATE_GET_SZ;
                        transitionTo(getSzDataState);
                    }
                    break;
                case MSG_DEVICE_TERMINATE:
                case MSG_MANUAL_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
            }

            logger.d(LOG_TAG, "RecordSzGetPzDataState msg HANDLED");
            return true;
        }
    }


    /**
     * Starts Pz recording on all sides and waits for each side's record-done reply, which gives
     * the Pz packet count and size that RecordSzGetPzDataState polls for.
     */
    class RecordPzState extends BaseState {

        public RecordPzState(){
            super();
            stateName = "RecordPzState";
        }

        @Override
        public final void enter(){
            resetState();

            resultListener.onStateUpdate(MSG_RECORDING);

            startTimeout(TIMEOUT_RECORD_PZ_MS);
            recordStep("RecordPz");

            logger.d(LOG_TAG, String.format("RecordPzState: (both) start record Pz"));
            // Pz recording uses cmd 0 and slot 0 with packet index 0.
            deviceLink.getHost().send(buildPollPacket(false, recordStartCmd, pzPollCmd, 0));
            if (hasPartner) {
                deviceLink.getHost().send(buildPollPacket(true, recordStartCmd, pzPollCmd, 0));
            }
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "RecordPzState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "RecordPzState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    if (packet.getOpcode()!=0x0e16) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for RecordPzState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if (packet.getStatus()!=0){
                        silenceStopped = true;
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                        return true;
                    }

                    // The start acknowledgement here must carry at least 11 payload bytes, while
                    // the Sz start check accepts 5.
                    if(packet.getType()==(byte) 0x5b
                            && packet.getStatus()==0
                            && packet.getPayload().length>=11
                            && packet.getPayload()[3]==recordStartCmd
                            && packet.getPayload()[4]==pzPollCmd)
                    {
                        if (packet.isFromPartner()){
                            partnerData.isStartRecordPz = true;
                        } else{
                            agentData.isStartRecordPz = true;
                        }
                        logger.d(LOG_TAG, String.format("RecordPzState: (%s) isStartRecordPz=%s", packet.isFromPartner() ? "partner" : "agent", (packet.isFromPartner() ? partnerData : agentData).isStartRecordPz));
                    }
                    else if(packet.getType()==(byte) 0x5d
                            && packet.getStatus()==0
                            && packet.getPayload().length>=11
                            && packet.getPayload()[3]==recordStartCmd
                            && packet.getPayload()[4]==pzPollCmd)
                    {
                        // The count is in payload[8] and the size in payload[9..10], low byte
                        // first; pzData is allocated to that size for polling later.
                        if (packet.isFromPartner()){
                            partnerData.isRecordPzDone = true;
                            partnerData.pzDataPacketCnt = packet.getPayload()[8];
                            partnerData.pzDataSize = ByteUtils.bytesToShort(packet.getPayload()[10], packet.getPayload()[9]);

                            partnerData.pzData = new byte[partnerData.pzDataSize];
                        } else{
                            agentData.isRecordPzDone = true;
                            agentData.pzDataPacketCnt = packet.getPayload()[8];
                            agentData.pzDataSize = ByteUtils.bytesToShort(packet.getPayload()[10], packet.getPayload()[9]);
                            agentData.pzData = new byte[agentData.pzDataSize];
                        }
                        logger.d(LOG_TAG, String.format(Locale.US, "RecordPzState: (%s) isRecordPzDone=%s, pzDataPacketCnt=%d, pzDataSize=%d", packet.isFromPartner() ? "partner" : "agent",
                                (packet.isFromPartner() ? partnerData : agentData).isRecordPzDone,
                                (packet.isFromPartner() ? partnerData : agentData).pzDataPacketCnt,
                                (packet.isFromPartner() ? partnerData : agentData).pzDataSize));
                    }

                    // both sides recorded Pz: go on to record Sz
                    if ((!hasPartner && agentData.isRecordPzDone)
                            || (hasPartner && agentData.isRecordPzDone && partnerData.isRecordPzDone)){
                        exitMessageId = STATE_RECORD_SZ_GET_PZ;
                        transitionTo(recordSzGetPzState);
                        recordStep("RecordPzDone");
                    }
                    break;
                case MSG_DEVICE_TERMINATE:
                case MSG_MANUAL_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
            }

            logger.d(LOG_TAG, "RecordPzState msg HANDLED");
            return true;
        }
    }


    /**
     * First step. It waits for a 0x0901 frame, asks the agent for UT status, clears the flow on
     * all sides and then starts the scenario check on all sides. It moves on when every side has
     * confirmed both.
     */
    class CheckScenarioState extends BaseState {

        public CheckScenarioState(){
            super();
            stateName = "CheckScenarioState";
        }

        @Override
        public final void enter(){
            resetState();

            startTimeout(TIMEOUT_CHECK_SCENARIO_MS);
        }

        @Override
        public final synchronized boolean processMessage(Message msg) {
            logger.d(LOG_TAG, "CheckScenarioState message: " + msg.what);
            if (exitMessageId>0){
                deferMessage(msg);
                logger.d(LOG_TAG, "CheckScenarioState _exitMsgID:"+exitMessageId);
                return true;
            }
            switch (msg.what){
                case MSG_RESPONSE:
                    Packet packet = (Packet) msg.obj;

                    // Three opcodes are handled here: 0x0901 (current index), 0x0e16 (UT status)
                    // and 0x0e13 (clear and check notices).
                    if (packet.getOpcode()!=0x0e13 && packet.getOpcode()!=0x0901 && packet.getOpcode()!=0x0e16) {
                        deferMessage(msg);
                        logger.d(LOG_TAG, "Not Response for CheckScenarioState _exitMsgID:"+exitMessageId);
                        return true;
                    }

                    // other status !=0, break the state machine
                    if ( (packet.getOpcode()==0x0901 && packet.getRawBytes().length>=9 && packet.getRawBytes()[8]!=0)
                            ||
                            (packet.getOpcode()!=0x0901 && packet.getStatus()!=0)
                            ){
                        scenarioCheckFailed = true;
                        exitMessageId = STATE_FINISH;
                        transitionTo(finishState);
                        return true;
                    }

                    if (packet.getOpcode()==0x0901
                            && packet.getRawBytes().length>=10)
                    {
                        // Frame byte 9 is the active ANC index. Both sides start with it as their
                        // filter index until an update or restore replaces it.
                        currentAncIndex = packet.getRawBytes()[9];
                        logger.d(LOG_TAG, String.format(Locale.US, "CheckScenarioState: mCurrentAncIndex=%d", currentAncIndex));

                        agentData.ancFilterIndex = currentAncIndex;
                        partnerData.ancFilterIndex = currentAncIndex;

                        logger.d(LOG_TAG, String.format("CheckScenarioState: get UT status"));
                        // UT status is requested from the agent only; its reply triggers the
                        // clear-flow step.
                        deviceLink.getHost().send(buildGetUtStatusPacket(false));
                    }

                    else if(packet.getOpcode()==0x0e16
                            && packet.getPayload().length>=11
                            && packet.getPayload()[3]==2)
                    {
                        recordStep("GetUTStatusDone");
                        defaultAncIndex = packet.getPayload()[10];
                        logger.d(LOG_TAG, String.format(Locale.US, "CheckScenarioState: mDefaultAncIndex=%d", defaultAncIndex));

                        // Get UT status is done, then clear the UT flow
                        logger.d(LOG_TAG, String.format("CheckScenarioState: (both) clear UT flow"));

                        deviceLink.getHost().send(buildCheckScenarioPacket(false, (byte) 0x00));
                        if (hasPartner) {
                            deviceLink.getHost().send(buildCheckScenarioPacket(true, (byte) 0x00));
                        }
                    }
                    else if(packet.getOpcode()==0x0e13
                            && packet.getType()==(byte) 0x5d
                            && packet.getPayload().length>=14
                            && packet.getPayload()[12]==(byte) 0x0f
                            && packet.getPayload()[13]==(byte) 0x00
                    ){
                        if (packet.isFromPartner()){
                            partnerData.isClearFlowDone = true;
                        } else{
                            agentData.isClearFlowDone = true;
                        }
                        logger.d(LOG_TAG, String.format("CheckScenarioState: (%s) isClearFlowDone=%s", packet.isFromPartner() ? "partner" : "agent", (packet.isFromPartner() ? partnerData : agentData).isClearFlowDone));

                        // The real check (cmd 1) is sent only after every present side has
                        // confirmed the clear.
                        if ((!hasPartner && agentData.isClearFlowDone)
                            || (hasPartner && agentData.isClearFlowDone && partnerData.isClearFlowDone)) {
                            // enter real checkScenario
                            logger.d(LOG_TAG, String.format("CheckScenarioState: (both) start check scenario"));
                            deviceLink.getHost().send(buildCheckScenarioPacket(false, (byte) 0x01));
                            if (hasPartner) {
                                deviceLink.getHost().send(buildCheckScenarioPacket(true, (byte) 0x01));
                            }
                        }
                    }

                    else if(packet.getOpcode()==0x0e13
                            && packet.getType()==(byte) 0x5d
                            && packet.getPayload().length>=14
                            && packet.getPayload()[12]==(byte) 0x0f
                            && packet.getPayload()[13]==(byte) 0x01
                    ){
                        if (packet.isFromPartner()){
                            partnerData.isCheckScenarioDone = true;
                        } else{
                            agentData.isCheckScenarioDone = true;
                        }
                        logger.d(LOG_TAG, String.format("CheckScenarioState: (%s) isCheckScenario=%s", packet.isFromPartner() ? "partner" : "agent", (packet.isFromPartner() ? partnerData : agentData).isCheckScenarioDone));
                    }

                    // if both sides are cleared and checked
                    if ((!hasPartner && agentData.isCheckScenarioDone && agentData.isClearFlowDone)
                            || (hasPartner && agentData.isCheckScenarioDone && agentData.isClearFlowDone && partnerData.isCheckScenarioDone && partnerData.isClearFlowDone)){
                        exitMessageId = STATE_RECORD_PZ;
                        transitionTo(recordPzState);
                        recordStep("CheckScenarioDone");
                    }
                    break;
                case MSG_DEVICE_TERMINATE:
                case MSG_MANUAL_TERMINATE:
                case MSG_TIMEOUT:
                    exitMessageId = STATE_FINISH;
                    transitionTo(finishState);
                    break;
            }

            logger.d(LOG_TAG, "CheckScenarioState msg HANDLED");
            return true;
        }
    }


    /**
     * Runs on the Timer's own thread. It only records the timeout and posts MSG_TIMEOUT; every
     * state answers that message by moving to FinishState.
     */
    class TimeoutTask extends TimerTask{
        @Override
        public final void run(){
            logger.d(LOG_TAG, String.format("%s: ERROR_TIMEOUT", getCurrentState().getName()));

            try {
                timeoutTimer = null;
                // timedOut is set before the message is posted, so FinishState already sees the
                // flag when it picks the result.
                timedOut = true;
                Message msg = new Message();
                msg.what = MSG_TIMEOUT;
                sendMessage(msg);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }


    /**
     * Common exit handling for all states. enter calls resetState to set exitMessageId to -1; a
     * state sets exitMessageId to a STATE_* value just before transitionTo. While it is positive,
     * further messages go to deferMessage so that the next state handles them.
     */
    abstract class BaseState extends State {
        protected volatile String stateName = "BaseState";
        protected volatile int stepCount = 0;
        protected volatile int exitMessageId = -1;

        protected final void resetState(){
            logger.d(LOG_TAG, "enter "+stateName);
            exitMessageId = -1;
            stepCount = 0;
        }

        @Override
        public abstract void enter();

        @Override
        public abstract boolean processMessage(Message msg);

        @Override
        public final void exit(){
            logger.d(LOG_TAG, "exit "+stateName);
            // A non-negative exitMessageId is posted as a message code to the state being entered,
            // which handles it only where a case in its switch matches the value.
            if (exitMessageId>=0){
                logger.d(LOG_TAG, "sendMessage "+exitMessageId);
                sendMessage(obtainMessage(exitMessageId));
            }
        }
    }

    /**
     * Receives progress texts through onStateUpdate and the final settings through onResultUpdate.
     * The constructor sets it before start().
     */
    private AncUpdateListener resultListener;
}
