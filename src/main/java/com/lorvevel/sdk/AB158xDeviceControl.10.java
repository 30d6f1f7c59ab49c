package com.lorvevel.sdk;

import androidx.annotation.Nullable;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libmmi.packet.AntennaInfoResponse;
import com.lorvevel.libmmi.packet.CodecInfoPacket;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libmmi1568.LorvevelMmiListener2;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared control for the AB158x family. Each setter packs its arguments into a map under fixed
 * string keys and hands a ControlRequest to sdk.addFlow. The call therefore returns before the
 * device answers, and the outcome comes back through updateResult. Callbacks this control has no
 * use for are left empty.
 */
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, LorvevelMmiListener2, MmiListener, AncListener {

    /**
     * This field is not final, so a subclass can replace the tag used in every log line here.
     */
    protected String logTag = "AB158xDeviceControl";

    private final String address;

    LorvevelMmiManager mmiController;
    LorvevelDevice device;
    LorvevelConnector deviceContext;
    LorvevelSDK sdk;

    AncManager ancMgr;

    LorvevelAncSettings ancSettings;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;

    /**
     * Holds the value returned by the ANC manager's stopAncUserTrigger, and is set only in
     * stopAncUserTrigger.
     */
    boolean ancUserTriggerRunning;

    LorvevelLogger logger5 = LorvevelLogger.getInstance();

    @Override
    public final void setPairingModeState(int state, @Nullable LorvevelDeviceListener listener) {
        // The request is never queued, so the listener is never called back and the caller gets no
        // result for this command.
        logger5.e(logTag, "error = Not Support");
        // do nothing.
    }

    @Override
    public final void setDeviceName(String deviceName, @Nullable LorvevelDeviceListener listener) {
        // The string keys in this map are the only link between these arguments and the flow that
        // sends the command. A key renamed here must be renamed where that flow reads it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_NAME", deviceName);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, map, listener);

        sdk.addFlow(controlRequest);

    }

    @Override
    public final void setShareMode(byte on_off, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // on_off is boxed as a Byte, not an Integer, so a reader of SHARE_MODE_ONOFF has to cast
        // it to Byte.
        map.put("SHARE_MODE_ONOFF", on_off);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, map, listener);

        sdk.addFlow(controlRequest);

    }

    @Override
    public final void setFindMyBuds(int deviceChannel, int behavior, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_CHANNEL", deviceChannel);
        map.put("BEHAVIOR", behavior);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, map, listener);

        sdk.addFlow(controlRequest);

    }

    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> list, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("GESTURELIST", list);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, map, listener);
        sdk.addFlow(controlRequest);
    }

    @Override
    public final void setMultiAIStatus(int AIType, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setMultiAIStatus-begin" );
        HashMap<String, Object> map = new HashMap<>();
        map.put("MULTIAI", AIType);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, map, listener);

        sdk.addFlow(controlRequest);

        logger5.d(logTag, "function = setMultiAIStatus-end" );
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo info, @Nullable LorvevelDeviceListener listener) {

        logger5.d(logTag, "setEarCanalCompensationStatus-begin");

        HashMap<String, Object> map = new HashMap<>();
        map.put("EAR_CANAL_COMPENSATION_STATUS", info);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener);

        sdk.addFlow(controlRequest);

        logger5.d(logTag, "setEarCanalCompensationStatus-end");
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {

        logger5.d(logTag, "updateAncUserTriggerCoef-begin");
        HashMap<String, Object> map = new HashMap();
        // The left and right ANC offsets go under the USER_UNAWARE_THRESHOLD keys, and the ANC
        // data goes under the USER_TRIGGER_COEF keys. settings must be non-null.
        map.put("LEFT_USER_UNAWARE_THRESHOLD", settings.getLeftAncOffset());
        map.put("RIGHT_USER_UNAWARE_THRESHOLD", settings.getRightAncOffset());
        map.put("LEFT_USER_TRIGGER_COEF", settings.getLeftAncData());
        map.put("RIGHT_USER_TRIGGER_COEF", settings.getRightAncData());
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener);
        sdk.addFlow(controlRequest);
        logger5.d(logTag, "updateAncUserTriggerCoef-end");
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "startAncUserTrigger-begin");
        HashMap<String, Object> map = new HashMap<>();
        // settings must be non-null, and only its input and output paths are read.
        map.put("ANC_USER_TRIGGER_INPUT_PATH", settings.getInputPath());
        map.put("ANC_USER_TRIGGER_OUTPUT_PATH", settings.getOutputPath());
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener);
        sdk.addFlow(controlRequest);
        logger5.d(logTag, "startAncUserTrigger-end");
    }

    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "stopAncUserTrigger-begin");

        // Casts the SDK's current control to Ab1568DeviceControl, so any other control type throws
        // ClassCastException before the stop flow is queued. The ANC manager is stopped directly,
        // and a flow is still queued so the listener gets its result.
        ancUserTriggerRunning = ((Ab1568DeviceControl)sdk.getLorvevelDeviceControl()).getLorvevelAncMgr().stopAncUserTrigger();

        // This constructor carries no argument map, only the flow, the message id and the
        // listener.
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(controlRequest);

        logger5.d(logTag, "stopAncUserTrigger-end");
    }



    @Override
    public final void setTouchStatus(int touchStatusEnum, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("TOUCH_STATUS", touchStatusEnum);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, map, listener);

        sdk.addFlow(controlRequest);

    }

    @Override
    public final void setSmartSwitchStatus(int smartSwitchStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SMART_SWITCH_STATUS", smartSwitchStatus);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, map, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public final void setLeAudioBroadcastCode(byte[] broadcastCode, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> map = new HashMap<>();
        // The array itself goes into the map, so changes the caller makes to it before the flow
        // runs are seen by that flow.
        map.put("KEY_BROADCAST_CODE", broadcastCode);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_BROADCAST_CODE, LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE, map, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public final void stopLeAudioBis(@Nullable LorvevelDeviceListener listener) {

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.STOP_BIS, LorvevelMessageID.LEAUDIO_STOP_BIS, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public void setGameChatMixRatio(int ratio, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setGameChatMixRatio" );

        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_GAME_CHAT_MIX_RATIO", ratio);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, map, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public void setGameMicVolume(int level, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setGameMicVolume" );
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_GAME_MIC_VOLUME", level);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, map, listener);

        sdk.addFlow(controlRequest);

    }

    @Override
    public final void setSidetoneState(@Nullable LorvevelSidetoneInfo info, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setSidetoneStatus: isOn: "+info.isOn()+"; level: "+(int) info.getLevel());
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_SIDETONE_INFO", info);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, map, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo info, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_NVKEY_RESP_NVID_INFO", info);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, map, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public void setWindDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setWindDetectionStatus" );

        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_WIND_DETECTION_STATUS", status);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, map, listener);

        sdk.addFlow(controlRequest);
    }

    @Override
    public final void setPureAncGain(double gain, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setPureAncGain-begin" );
        // -1 is sent when the firmware reports no sync mode support. Only firmware that reports
        // support gets 2.
        int syncMode = -1;
        if(sdk.audioCapabilities.isAncSyncModeSupport()){
            logger5.d(logTag, "use new fw, setSyncMode(2)" );
            syncMode = 2;
        }

        HashMap<String, Object> map = new HashMap<>();
        // gain is boxed as a Double, and syncMode below as an Integer.
        map.put("ANC_PASSTHRU_GAIN", gain);
        map.put("ANC_SYNC_MODE", syncMode);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_PURE_ANC_GAIN, LorvevelMessageID.PURE_ANC_GAIN, map, listener);
        sdk.addFlow(controlRequest);

        logger5.d(logTag, "function = setPureAncGain-end" );

    }

    @Override
    public final void setEnvironmentDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setEnvironmentDetectionStatus" );

        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_ENVIRONMENT_DETECTION_STATUS", status);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, map, listener);
        sdk.addFlow(controlRequest);
    }

    @Override
    public final void setFullAdaptiveAncStatus(int key, LorvevelFullAdaptiveAncInfo info, @Nullable LorvevelDeviceListener listener) {
        // key is sent as the index. The six fields of info are read now, at call time, so info
        // must be non-null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_FULL_ADAPTIVE_ANC_INDEX", key);
        map.put("KEY_FULL_ADAPTIVE_ANC_MODE", info.getMode());
        map.put("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE", info.getPowerSavingMode());
        map.put("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE", info.getActiveRate());
        map.put("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE", info.getPassiveRate());
        map.put("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE", info.getFreezeEngineeringMode());
        map.put("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME", info.getCoefficientUpdateTime());

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, map, listener);
        sdk.addFlow(controlRequest);
    }

    @Override
    public void suspendDsp(boolean isLeftRole, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // isLeftRole is boxed as a Boolean.
        map.put("KEY_DSP_SUSPEND_LEFT_ROLE", isLeftRole);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SUSPEND_DSP, LorvevelMessageID.DSP_SUSPEND, map, listener);
        sdk.addFlow(controlRequest);
    }

    @Override
    public void onAudioPathChanged(byte path) {

    }

    /**
     * Reports a finished command to the running flow and then advances the queue. runNextFlow is
     * reached whatever happened above, including when no flow was running, so one reply always
     * moves the queue on by one flow.
     */
    protected final void updateResult(LorvevelStatusCode code, LorvevelBaseMsg result) {


        logger5.d(logTag, "function = updateResult" );

        // The whole result is serialized with Gson only for this debug line.
        logger5.d(logTag, "result = "+new Gson().toJson(result));

        try {
            // A free lock is taken at once. Otherwise this waits up to 3000 ms for it. If both
            // attempts fail, the result is dropped without notifying anyone.
            if (sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                if (sdk.runningFlow != null) {

                    notifyFlowResult(sdk.runningFlow, code, result);

                    // For the sealing check run with music, the music is stopped right after the
                    // result has been delivered.
                    if(sdk.runningFlow.getFlowEnum() != null
                            && sdk.runningFlow.getFlowEnum()== LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC){
                        stopSealingMusic();
                    }

                }
            }
        } catch (Exception e) {
            // An exception from notifying is logged and swallowed, so the unlock and runNextFlow
            // below still run.
            logger5.e(e);
        } finally {
            sdk.lock.unlock();
        }

        sdk.runNextFlow();

    }

    @Override
    public final LorvevelMmiManager getLorvevelMmiMgr() {
        return mmiController;
    }

    @Override
    public void notifyRhoDone(boolean status, int action) {

    }

    private class ResultCodes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;
        public static final int CODE_13 = 13;
        public static final int CODE_14 = 14;
    }

    private class ErrorCodes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
    }

    @Override
    public void notifyAncStatus(byte ancStatus, short ancGain, byte ancMode) {

        logger5.d(logTag, "notifyAncStatus, status = "+ancStatus+", gain = "+ancGain+", mode = "+ancMode);

        // While the ear canal compensation status is being read, only the filter ordinal is taken
        // from this report. Gain and mode are ignored and ancSettings is left untouched.
        if(sdk.runningFlow != null && sdk.runningFlow.getFlowEnum()== LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS){
            int filter = toAncFilterOrdinal(ancStatus);
            earCanalCompensationInfo.setFilter(filter);
        }
        else if (sdk.runningFlow == null) {
                // A report that arrives with no flow running is dropped.
                logger5.d(logTag, "state = mRunningFlow is null");
                //No running flow currently!
                return;
        }
        else {
            // ancGain arrives in hundredths. For example, 250 becomes a gain of 2.5 and -100
            // becomes -1.0.
            ancSettings.setAncGain(1.0d * ancGain/100d);
            ancSettings.setAncPassthruFilter(ancStatus);
            ancSettings.setAncMode(ancMode);
        }
    }

    @Override
    public void notifyAncUserTriggerState(String state) {

    }

    @Override
    public void notifyLeAudioState(byte state) {
    }

    @Override
    public void notifySetAudioPath(byte path) {

    }

    @Override
    public void notifyA2dpInfo(CodecInfoPacket codecInfo) {

    }

    @Override
    public void notifyFieldTrialRelatedNV(byte nvId, A2dpSinkSettings a2dpSinkSettings) {

    }

    @Override
    public void notifyFieldTrialRelatedNV(byte nvId, A2dpSettings a2dpSettings) {

    }

    @Override
    public void notifyA2dpCodecInfo(byte[] codecInfo) {

    }

    @Override
    public void notifyGetAntennaInfo(byte status, AntennaInfoResponse antennaInfoResponse) {

    }

    /**
     * Maps an ANC error byte to user text. 0, negative values and anything above 4 give "unknown
     * error".
     */
    private String getAncErrorMessage(byte error){
        switch (error){
            case 1:
                return "Please turn on Adaptive EQ.";
            case 2:
                return "Please turn off ANC.";
            case 3:
                return "Please check partner status.";
            case 4:
                return "Please check feature enable status.";
            default:
                return "unknown error";
        }
    }

    /**
     * The numbering differs from the ANC messages. Here 1 asks for ANC to be turned on, while
     * there 1 asks for Adaptive EQ.
     */
    protected final String getPassthruErrorMessage(byte error){
        switch (error){
            case 1:
                return "Please turn on ANC.";
            case 2:
                return "Please check partner status.";
            case 3:
                return "Please check feature enable status.";
            case 4:
                return "Please turn off PassThrough.";
            default:
                return "unknown error";
        }
    }

    @Override
    public void notifyFullAdaptiveAncReport(byte status, byte[] info) {
    }
}
