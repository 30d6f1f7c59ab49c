package com.lorvevel.sdk;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi1568.LorvevelMmiListener2;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 158x device control
 */
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl,
        LorvevelMmiListener, LorvevelMmiListener2, MmiListener, AncListener {

    protected String logTag = "AB158xDeviceControl";
    LorvevelSDK sdk;
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    LorvevelMmiManager mmiController;
    MmiManager mmi158xControl;
    LorvevelDevice device;
    LorvevelAncSettings ancSettings;
    String deviceAddress;

    MediaPlayer mediaPlayer = null;
    private final String agentAddress;
    private final String deviceNameKey;
    private final String address;
    /**
     * This is written by device notifications and read when saving ANC data, possibly on another
     * thread.
     */
    volatile boolean partnerExisting;

    //NOTIFY
    @Override
    public final void notifyUpdateDeviceStatus(int type, int data) {
        // The stored settings take the new filter first. The pushed message is built from a fresh
        // local object that shadows the field, so the field must be reached through this.
        if(type == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()){
            //notify anc status
            this.ancSettings.setAncPassthruFilter(data);
            int uiIndex = getAncFilterOrdinal();
            LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
            LorvevelAncSettings ancSettings = new LorvevelAncSettings();
            ancSettings.setFilter(uiIndex);
            // ANC filters report the stored ANC gain, the passthrough variants report the stored
            // passthrough gain, and any other filter reports 0.0.
            if (uiIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                ancSettings.setGain(this.ancSettings.getAncGain());
            } else if (uiIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal() ||
                    uiIndex == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()) {
                ancSettings.setGain(this.ancSettings.getPassthruGain());
            } else {
                ancSettings.setGain(0.0);
            }
            ancSettingsList.add(ancSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancSettingsList);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else if (type == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
            //notify self battery
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            // Each battery notification carries one level. The other two are set to -1 so
            // receivers can tell they were not part of this update.
            batteryInfo.setMasterLevel(data);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(-1);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (type == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
            //notify partner battery

            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(data);
            batteryInfo.setBoxLevel(-1);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (type == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
            //notify box battery

            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(data);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else if (type == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
            //notify aws state
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TWS_STATUS);
            msg.setMsgContent(data != 0);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            // This runs after the status push, so partnerExisting is already updated when the
            // connection status is queried. No listener is passed.
            getTwsConnectStatus(null);
            // The message reports true for any nonzero data, but the connector is told about a TWS
            // connection only when data is exactly 1.
            if (data == 1) {
                sdk.getLorvevelDeviceConnector().onTwsConnected();
            }

        } else if (type == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
            //notify touch state
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
            msg.setMsgContent(data);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else if (type == LorvevelNotifyModuleId.NOTIFY_ADVANCED_PASSTHROUGH.getValue()) {
            //notify advanced passthrough event
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
            msg.setMsgContent(data);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else if (type == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.getValue()) {
            //notify adaptive eq event
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);
            msg.setMsgContent(data);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else if (type == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_STATUS.getValue()) {
            //notify environment detection status
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            msg.setMsgContent(data);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else if (type == LorvevelNotifyModuleId.NOTIFY_WIND_DETECTION_STATUS.getValue()) {
            //notify wind detection status
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.WIND_DETECTION_STATUS);
            msg.setMsgContent(data);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        }
    }

    @Override
    public final void notifyWindDetectionStatus(byte status, byte data) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
        // Zero means success, and the byte is widened with its sign, so 0xFF arrives as -1. Any
        // other status is turned into an error string and reported as a failure.
        if (status == (byte) 0x00) {
            msg.setMsgContent((int) data);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            String error = getPassthruErrorMessage(status);
            msg.setMsgContent(error);
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    @Override
    public final void notifyWindInfo(byte status, byte[] wind) {
        logger5.d(logTag, "notifyWindInfo");
        // Wind info is reported only while a flow is running. Otherwise it is logged and dropped,
        // and no result is raised.
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.WIND_INFO);
        if (status == 0x00) {
            // The payload needs at least three bytes. Bytes 1 and 0 form a signed 16-bit value in
            // hundredths of a dB, so a raw value of 300 gives 3.0 and a raw value of -250 gives
            // -2.5. Byte 2 is passed on unchanged as the frequency status.
            double rmsDb = (double) ByteUtils.bytesToShort(wind[1], wind[0]) / 100.0;
            byte freqStatus = wind[2];
            msg.setMsgContent(new LorvevelWindInfo(rmsDb, freqStatus));
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            String error = getPassthruErrorMessage(status);
            msg.setMsgContent(error);
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    protected final void saveAncSettingToNv() {
        logger5.d(logTag, "function = saveAncSettingToNv");
        byte[] ancSettingNv = toAncSettingBytes();
        // The partner flag passed here is the value last written when a TWS status was handled.
        mmiController.saveAncData(ancSettingNv, partnerExisting, 0xE1E0);
    }

    @Override
    public final void onGameModeStateChanged(boolean data) {
        logger5.d(logTag, "function = onGameModeStateChanged");
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        // true is reported as 2 and false as 1.
        msg.setMsgContent(data ? 2 : 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void onResponseTimeout() {
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // The message ID comes from the running flow, so the timeout is reported against the
        // request that was waiting.
        LorvevelBaseMsg msg = null;
        if (sdk.runningFlow != null) {
            logger5.d(logTag, "error = onResponseTimeout: " + sdk.runningFlow.getFlowEnum());
            msg = new LorvevelBaseMsg();
            msg.setMessageId(sdk.runningFlow.getMsgID());
            msg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlowEnum());
        }
        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
    }

    @Override
    public final void onStopped(String error) {
        logger5.d(logTag, "function = onStopped: " + error);
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // The failure is tied to the flow that was running when the stop was reported.
        LorvevelBaseMsg msg = null;
        if (sdk.runningFlow != null) {
            logger5.d(logTag, "onStopped: " + sdk.runningFlow.getFlowEnum());
            msg = new LorvevelBaseMsg();
            msg.setMessageId(sdk.runningFlow.getMsgID());
            msg.setMsgContent("FAIL: " + error);
        }
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subgroup, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The key string must match the one the flow reads, spelling included.
        params.put("KEY_BIS_PLAY_SBUGROUP", subgroup);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, params, listener);
        // This only queues the request. The result arrives later through updateResult and the
        // listener.
        sdk.addFlow(request);
    }

    /**
     * The flow is used only for its message ID. The reason is prefixed with "CANCEL: " and
     * reported as STATUS_CANCEL.
     */
    final void cancelFlow(ControlRequest flow, String reason) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgID());
        msg.setMsgContent("CANCEL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
    }

    /**
     * This reports STATUS_FAIL with the reason prefixed by "FAIL: ".
     */
    final void failFlow(ControlRequest flow, String reason) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgID());
        msg.setMsgContent("FAIL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    @Override
    public final void resetGestureStatus(int gestureMode, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RESET_GESTURE", gestureMode);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void resetLeAudioBis(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESET_BIS, LorvevelMessageID.LEAUDIO_BIS_RESET, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "restoreAncUserTriggerCoef-begin");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);

        sdk.addFlow(request);
        logger5.d(logTag, "restoreAncUserTriggerCoef-end");
    }

    @Override
    public void resumeDsp(boolean isLocal, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DSP_RESUME_LEFT_ROLE", isLocal);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESUME_DSP, LorvevelMessageID.DSP_RESUME, params, listener);
        sdk.addFlow(request);
    }

    /**
     * The array is reversed in place, so {1, 2, 3} becomes {3, 2, 1}. Empty and one-byte arrays
     * are left unchanged, and a null array throws.
     */
    public final void reverse(byte[] bytes) {
        int temp;
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            temp = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = (byte) temp;
        }
    }

    protected final void updateGlobalResult(LorvevelStatusCode status, LorvevelBaseMsg msg) {
        logger5.d(logTag, "function = updateGlobalResult");

        // Only the message IDs listed here are pushed to global listeners; any other ID is
        // ignored. The message must be non-null, since its ID is read first.
        switch (msg.getMsgID()) {
            // The content must be a Boolean for this cast; the AWS notification sets it from data
            // != 0. The partner flag is stored both here and on the SDK before the message is
            // pushed.
            case TWS_STATUS:
                partnerExisting = (boolean) msg.getMsgContent();
                sdk.partnerExisting = partnerExisting;
                logger5.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                // falls through: the TWS status is pushed as well
            case ANC_STATUS:
            case BATTERY_STATUS:
            case SHARE_MODE_STATE:
            case TOUCH_STATUS:
            case ADVANCED_PASSTHROUGH_STATUS:
            case ENVIRONMENT_DETECTION_INFO:
            case ADAPTIVE_EQ_INDEX:
            case ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
            case WIND_INFO:
            case LEAUDIO_BROADCAST_SOURCE:
            case LEAUDIO_SUBGROUP:
            case LEAUDIO_BIG_SYNC:
            case LEAUDIO_BIS_TERMINATED:
            case LEAUDIO_BIG_INFO:
            case ENVIRONMENT_DETECTION_STATUS:
            case WIND_DETECTION_STATUS:
                logger5.d(logTag, "result = " + new Gson().toJson(msg));
                // The message is marked as a push so listeners can tell it from a reply to their
                // own request.
                msg.setPush(true);
                onGlobalChanged(status, msg);
                break;
            default:
                break;
        }
    }

    @Override
    public final void scanLeAudioBroadcastSource(int scanMode, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_SCAN_MODE", scanMode);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SCAN_BROADCAST_SOURCE_BIS, LorvevelMessageID.LEAUDIO_SCAN_BROADCAST_SOURCE, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource broadcastSource, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_BROADCAST_SOURCE", broadcastSource);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SELECT_BROADCAST_SOURCE_BIS, LorvevelMessageID.LEAUDIO_SELECT_BROADCAST_SOURCE, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void sendCustomCommand(LorvevelCmdSettings cmdSettings, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // The command bytes and the expected response type travel together under these two keys.
        map.put("SEND_CUSTOM_CMD", cmdSettings.getCommand());
        map.put("RESP_CUSTOM_TYPE", cmdSettings.getRespType());
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, map, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int adStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_DETECTION_STATUS", adStatus);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int adStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS", adStatus);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int adStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS", adStatus);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAdvancedPassthroughStatus(int apStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADVANCED_PASSTHROUGH_STATUS", apStatus);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings, boolean save, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setAncSetting-begin");
        // -1 is sent unless the firmware reports ANC sync-mode support, in which case 2 is sent.
        // This overwrites the sync mode on the caller's settings object.
        int syncMode = -1;
        if (sdk.audioCapabilities.isAncSyncModeSupport()) {
            logger5.d(logTag, "use new fw, setSyncMode(2)");
            syncMode = 2;
        }
        ancSettings.setSyncMode(syncMode);

        // These keys are read back by the SET_ANC_SETTINGS flow, so renaming one here breaks that
        // lookup.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ANC_PASSTHRU_FILTER", ancSettings.getFilter());
        params.put("ANC_PASSTHRU_GAIN", ancSettings.getGain());
        params.put("ANC_SAVE_OR_NOT", save);
        params.put("ANC_FILTER_MODE", ancSettings.getAncMode());
        params.put("ANC_SYNC_MODE", ancSettings.getSyncMode());
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, listener);
        sdk.addFlow(request);
        logger5.d(logTag, "function = setAncSetting-end");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enable, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot: " + enable);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_PAUSE_ONOFF", enable);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAutoPowerOffStatus(int autoPowerOff, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setAutoPowerOffStatus: autoPowerOff: " + autoPowerOff);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_POWER_OFF_INTERVAL", autoPowerOff);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, params, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setDeviceLink(byte[] macAddress, int quicklt, @Nullable LorvevelDeviceListener listener){
        // This family does not support it. The call only logs, and the listener gets no callback.
        logger5.e(logTag, "error = Not Support");
    }

}
