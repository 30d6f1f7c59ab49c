/*
 * Turns public device-control calls into queued SDK flows and turns the device's replies back into
 * results for one connected device and, if present, its partner earbud. Each public API method
 * packs its arguments into a ControlRequest parameter map and queues it with sdk.addFlow, and
 * handleRequest routes the running request to a do method that sends commands through one of three
 * managers built on the same host and link parameters. The managers answer through the listener
 * callbacks implemented here. Those callbacks check sdk.runningFlow, collect partial answers in
 * shared fields such as ancSettings, earCanalInfo, agentDevice and partnerDevice, and on the final
 * expected answer call updateResult, failFlow or cancelFlow. updateResult delivers the message to
 * the request's listener on a new thread and then asks the SDK to run the next queued flow.
 * Reports the device sends on its own go through updateGlobalResult and reach the global listeners
 * only.
 */
package com.lorvevel.sdk;

import static com.lorvevel.sdk.LorvevelSDK.FLOW_ENUM.*;

import androidx.annotation.Nullable;

import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libmmi.packet.AntennaInfoResponse;
import com.lorvevel.libmmi.packet.CodecInfoPacket;
import com.lorvevel.libmmi.packet.GestureSetting;
import com.lorvevel.libmmi.stage.MmiStageFindMe;
import com.lorvevel.libmmi.stage.MmiStageWriteNv;
import com.lorvevel.libmmi.stage.SetDeviceName;
import com.lorvevel.libmmi.stage.SetDeviceNameRelay;
import com.lorvevel.libmmi1568.LorvevelMmiListener2;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.sdk.LorvevelSDK.FLOW_ENUM;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance is registered as the listener of all three managers in the constructor, so every
 * device reply for this connection arrives at the callback methods below, whichever manager sent
 * the command.
 */
public class Ab1568DeviceControl extends SdkBaseControl implements LorvevelDeviceControl,
        LorvevelMmiListener, LorvevelMmiListener2, AncListener {
    /**
     * Filter codes as the firmware uses them in ANC commands and reports; toUiAncFilterOrdinal and
     * currentFilterOrdinal turn them into LorvevelAncSettings.UI_ANC_FILTER ordinals, and
     * applyAncFilter turns a UI ordinal back into one of these codes.
     */
    private class AncFilterCodes {
        public static final int filterOff = 0x00;
        public static final int filterAnc1 = 0x01;
        public static final int filterAnc2 = 0x02;
        public static final int filterAnc3 = 0x03;
        public static final int filterAnc4 = 0x04;
        public static final int filterHybridPassThrough1 = 0x05;
        public static final int filterHybridPassThrough2 = 0x06;
        public static final int filterHybridPassThrough3 = 0x07;
        public static final int filterPassThrough1 = 0x09;
        public static final int filterPassThrough2 = 0x0A;
        public static final int filterPassThrough3 = 0x0B;
    }

    /**
     * Used both as the log tag and as the key under which this object is added as a listener to
     * each manager.
     */
    protected String tag = "AB1568DeviceControl";
    LorvevelLogger logger= LorvevelLogger.getInstance();

    /**
     * Keys of ControlRequest parameter maps: a public API method stores its arguments under these
     * keys, and the matching do method or a later callback reads them back from the running
     * request with a cast, so the stored value's boxed type must match the cast used on the
     * reading side.
     */
    final private String deviceNameKey = "DEVICE_NAME";
    final private String deviceChannelKey = "DEVICE_CHANNEL";
    final private String behaviorKey = "BEHAVIOR";
    final private String multiAiKey = "MULTIAI";
    final private String gestureKey = "GESTURE";
    final private String gestureListKey = "GESTURELIST";
    final private String resetGestureKey = "RESET_GESTURE";
    final private String ancPassthruFilterKey = "ANC_PASSTHRU_FILTER";
    final private String ancPassthruGainKey = "ANC_PASSTHRU_GAIN";
    final private String ancSaveOrNotKey = "ANC_SAVE_OR_NOT";
    final private String ancFilterModeKey = "ANC_FILTER_MODE";
    final private String ancSyncModeKey = "ANC_SYNC_MODE";
    final private String autoPauseOnOffKey = "AUTO_PAUSE_ONOFF";
    final private String autoPowerOffIntervalKey = "AUTO_POWER_OFF_INTERVAL";
    final private String smartSwitchStatusKey = "SMART_SWITCH_STATUS";
    final private String sendCustomCmdKey = "SEND_CUSTOM_CMD";
    final private String respCustomTypeKey = "RESP_CUSTOM_TYPE";
    final private String shareModeOnOffKey = "SHARE_MODE_ONOFF";
    final private String touchStatusKey = "TOUCH_STATUS";
    final private String advancedPassthroughStatusKey = "ADVANCED_PASSTHROUGH_STATUS";
    final private String keySidetoneInfoKey = "KEY_SIDETONE_INFO";
    final private String gameChatMixRatioKey = "KEY_GAME_CHAT_MIX_RATIO";
    final private String gameMicVolumeKey = "KEY_GAME_MIC_VOLUME";
    final private String environmentDetectionStatusKey = "KEY_ENVIRONMENT_DETECTION_STATUS";
    final private String ancUserTriggerInputPathKey = "ANC_USER_TRIGGER_INPUT_PATH";
    final private String ancUserTriggerOutputPathKey = "ANC_USER_TRIGGER_OUTPUT_PATH";
    final private String leftUserUnawareThresholdKey = "LEFT_USER_UNAWARE_THRESHOLD";
    final private String rightUserUnawareThresholdKey = "RIGHT_USER_UNAWARE_THRESHOLD";
    final private String leftUserTriggerCoefKey = "LEFT_USER_TRIGGER_COEF";
    final private String rightUserTriggerCoefKey = "RIGHT_USER_TRIGGER_COEF";
    final private String earCanalCompensationStatusKey = "EAR_CANAL_COMPENSATION_STATUS";
    final private String ancStreamStatusKey = "KEY_ANC_STREAM_STATUS";

    /**
     * findMeChannel and findMeBehavior are written only when a find-me command succeeds
     * (OnRespSuccess) and are what doGetFindMyBuds reports, since that flow sends no command;
     * before the first success both read 0.
     */
    volatile int findMeChannel = 0;
    volatile int findMeBehavior = 0;
    /**
     * Set by notifyAgentIsRight; decides which gesture IDs belong to the agent, which sealing byte
     * is left or right, and the order of the agent and partner noise values in environment
     * detection results.
     */
    volatile boolean agentIsRight = false;
    /**
     * Whether a partner earbud is linked; updated by notifyPartnerIsExisting and by a pushed
     * TWS_STATUS message, copied onto each request in handleRequest, and used by many handlers to
     * decide which reply is the last one a flow waits for.
     */
    volatile boolean partnerExisting = false;
    /**
     * Set when the partner reports a successful NV reload during SET_MULTI_AI_STATUS; the agent's
     * later reload report completes the flow only if this is true or there is no partner.
     */
    volatile boolean partnerAiReceived = false;
    /**
     * Index requested by the last doSetMultiAiStatus; notifyReloadNv reports it as the result,
     * because the reload callback does not carry the index.
     */
    volatile int multiAiIndex = 0;
    /**
     * notifyGetVaIndex stores the agent's reported index here and compares the partner's report
     * against it.
     */
    volatile int agentVaIndex = 0;

    /**
     * Holds the side byte from the last OnPassThrough, or from OnAncTurnOn when no restore, update
     * or ear canal flow claimed that report.
     */
    volatile byte ancState;
    volatile byte pendingByte;
    volatile short lastGain;
    /**
     * Filled by notifySidetoneState and combined with the level in notifySidetoneLevel, because
     * state and level arrive in separate replies.
     */
    boolean sidetoneOn = false;
    /**
     * Set when stopAncUserTrigger is called, from the ANC manager's stop result, and read later by
     * doStopAncUserTrigger to decide between success and cancel.
     */
    boolean ancUserTriggerRunning = false;
    /**
     * Shared ANC cache that several callbacks fill piece by piece (filter code, ANC gain,
     * pass-through gain, mode, NV data) and that is reported as a whole in ANC status results;
     * applyAncFilter writes the requested values into it before the commands are sent.
     */
    LorvevelAncSettings ancSettings = new LorvevelAncSettings();
    /**
     * Ear canal compensation state built across notifyAncStatus, notifyEarCanalCompensationStatus
     * and OnAncTurnOn; doGetEarCanalCompensationStatus replaces it with a fresh object, while the
     * set flow keeps the existing one and only changes its on/off value.
     */
    LorvevelEarCanalCompensationInfo earCanalInfo = new LorvevelEarCanalCompensationInfo();

    LorvevelSDK sdk;
    LorvevelConnector deviceContext;
    LorvevelDevice agentDevice;
    LorvevelDevice partnerDevice;
    String targetAddr;
    LinkerHost host;
    LinkParam linkParam;
    /**
     * mmiMgr sends the general MMI commands, mmiMgr1568 the commands specific to this control
     * class, and ancMgr the ANC analysis commands; the three share host and linkParam, so they
     * talk to the same device link.
     */
    LorvevelMmiManager mmiMgr;
    AncManager ancMgr;
    MmiManager mmiMgr1568;

    /**
     * Builds the link parameters from the agent device's preferred protocol and creates the three
     * managers; the partner device starts empty and is filled in later by device info, battery and
     * channel callbacks.
     */
    public Ab1568DeviceControl(LorvevelSDK sdk, LorvevelConnector deviceContext) {
        this.sdk = sdk;
        this.deviceContext = deviceContext;
        this.agentDevice = deviceContext.getDevice();
        this.targetAddr = agentDevice.getTargetAddr();
        host = deviceContext.getLorvevelLinker().getHost(targetAddr);
        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(agentDevice.getPreferredProtocol());

        // BLE and LE Audio links use a GATT parameter that also carries the related device
        // address; every other protocol falls back to an SPP parameter on the target address.
        if (agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(agentDevice.getTargetAddr());
            ((GattLinkParam) linkParam).setRelatedAddress(agentDevice.getRelatedDeviceMAC());
        } else {
            linkParam = new SppLinkParam(agentDevice.getTargetAddr());
        }

        // The cast picks the LorvevelMmiListener view of this object, since the class implements
        // more than one listener interface.
        mmiMgr = new LorvevelMmiManager(targetAddr, host, linkParam);
        mmiMgr.addListener(tag, (LorvevelMmiListener) this);
        // Each manager is configured to stop when a step fails; the resulting onStopped callback
        // reports the running flow as failed with the manager's reason.
        mmiMgr.setMgrStopWhenFail(true);

        mmiMgr1568 = new MmiManager(targetAddr, host, linkParam);
        mmiMgr1568.addListener(tag, this);
        mmiMgr1568.setMgrStopWhenFail(true);

        ancMgr = new AncManager(targetAddr, host, linkParam);
        ancMgr.addListener(this.tag, this);
        ancMgr.setMgrStopWhenFail(true);
    }

    /**
     * Maps a firmware filter code to a UI ordinal for ear canal results, e.g. 0x0A becomes
     * PassThrough2's ordinal; hybrid pass-through codes and unknown codes fall through to 0,
     * unlike currentFilterOrdinal, which also maps the hybrid codes.
     */
    final private int toUiAncFilterOrdinal(int filterCode) {
        switch (filterCode) {
            case AncFilterCodes.filterOff:
                return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
            case AncFilterCodes.filterAnc1:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case AncFilterCodes.filterAnc2:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
            case AncFilterCodes.filterAnc3:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
            case AncFilterCodes.filterAnc4:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
            case AncFilterCodes.filterPassThrough1:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case AncFilterCodes.filterPassThrough2:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case AncFilterCodes.filterPassThrough3:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
        }
        return 0;
    }

    @Override
    public final void OnAncTurnOff(byte side) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
        // The requested filter is the UI value stored by setAncSetting, so the turn-off report
        // completes the flow only for a request that asked for filter value 0.
        if (sdk.runningFlow.getFlowEnum() != SET_ANC_SETTINGS
                || (int) sdk.runningFlow.getParameter().get(ancPassthruFilterKey) != 0) {
            return;
        }

        List<LorvevelAncSettings> list = new LinkedList<>();
        list.add(ancSettings);
        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void OnAncTurnOn(byte side) {
        logger.d(tag, "OnAncTurnOn");
        // A restore to factory coefficients ends when ANC comes back on, reported with status 1
        // and the filter held by AncCoefModel.
        if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings triggerSettings = new LorvevelAncUserTriggerSettings();
            triggerSettings.setStatus(1);
            triggerSettings.setFilter(AncCoefModel.userTriggerFilter);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(triggerSettings);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            return;
        } else if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings triggerSettings = new LorvevelAncUserTriggerSettings();
            triggerSettings.setStatus(0);
            triggerSettings.setFilter(AncCoefModel.userTriggerFilter);
            triggerSettings.setLeftAncOffset((int) sdk.runningFlow.getParameter().get(leftUserUnawareThresholdKey));
            triggerSettings.setRightAncOffset((int) sdk.runningFlow.getParameter().get(rightUserUnawareThresholdKey));
            triggerSettings.setLeftAncData((byte[]) sdk.runningFlow.getParameter().get(leftUserTriggerCoefKey));
            triggerSettings.setRightAncData((byte[]) sdk.runningFlow.getParameter().get(rightUserTriggerCoefKey));
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(triggerSettings);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            return;
        } else if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            int uiFilter;
            if (earCanalInfo.getEarCanalCompensationOnOff() == 1) {
                uiFilter = earCanalInfo.getEarCanalCompensationFilter();
            } else {
                uiFilter = earCanalInfo.getDefaultFilter();
            }
            earCanalInfo.setFilter(uiFilter);
            msg.setMsgContent(earCanalInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            return;
        }

        ancState = side;
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void OnBattery(byte side, byte percent) {
        logger.d(tag, "function = OnBattery: role: " + side + "; level: " + percent);
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        // True marks the report the flow waits for last.
        boolean isLastReport = (side == AgentPartnerEnum.AGENT.getId()) ? (!sdk.runningFlow.isPartnerExisting()) : (side == AgentPartnerEnum.PARTNER.getId()) ? true : false;
        // A side value that is neither agent nor partner gives isLastReport false but still lands
        // in the partner branch, so its level is stored as the partner's without completing
        // anything.
        if (side == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setBatteryInfo(percent);
            if (isLastReport) {
                partnerDevice.setBatteryInfo(-1);
            }
        } else {
            partnerDevice.setBatteryInfo(percent);
        }

        // Battery reports while another flow runs still refresh agentDevice and partnerDevice, but
        // only GET_BATTERY_INFO turns them into a result.
        if (!isLastReport || sdk.runningFlow.getFlowEnum() != FLOW_ENUM.GET_BATTERY_INFO) {
            return;
        }

        LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
        batteryInfo.setMasterLevel(agentDevice.getBatteryInfo());
        batteryInfo.setSlaveLevel(partnerDevice.getBatteryInfo());
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
        msg.setMsgContent(batteryInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void OnFindMeState(byte stage) {
        logger.d(tag, "function = OnFindMeState");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void OnPassThrough(byte side) {
        ancState = side;
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void OnRespSuccess(String flowname) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        // The channel and behavior are copied from the request into fields so that a later
        // GET_FIND_MY_BUDS can report them without asking the device.
        if (flowname.equals(MmiStageFindMe.class.getSimpleName())) {
            logger.d(tag, "state = OnRespSuccess - MmiStageFindMe");
            LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
            if (sdk.runningFlow != null) {
                findMeChannel = (int) sdk.runningFlow.getParameter().get(deviceChannelKey);
                findMeBehavior = (int) sdk.runningFlow.getParameter().get(behaviorKey);
                myBudsInfo.setTargetDeviceChannel(findMeChannel);
                myBudsInfo.setBehavior(findMeBehavior);
            }
            LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(myBudsInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (!partnerExisting && flowname.equals(SetDeviceName.class.getSimpleName())) {
            logger.d(tag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            if (sdk.runningFlow != null) {
                String deviceName = (String) sdk.runningFlow.getParameter().get(deviceNameKey);
                msg.setMsgContent(deviceName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (partnerExisting && flowname.equals(SetDeviceNameRelay.class.getSimpleName())) {
            logger.d(tag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            if (sdk.runningFlow != null) {
                String deviceName = (String) sdk.runningFlow.getParameter().get(deviceNameKey);
                msg.setMsgContent(deviceName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (flowname.equals(MmiStageWriteNv.class.getSimpleName())) {
            logger.d(tag, "state = OnRespSuccess - MmiStage_WriteNV");
            if (sdk.runningFlow.getFlowEnum() != FLOW_ENUM.SET_ANC_SETTINGS) {
                return;
            }

            List<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);

            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    protected final boolean handleRequest(ControlRequest request) {
        logger.d(tag, "function = execFlow");
        logger.d(tag, "execFlow: " + request.getFlowEnum());
        // Snapshots the partner flag onto the request, so handlers such as doGetBatteryInfo and
        // OnBattery decide against the value seen when the flow started.
        request.setPartnerExisting(partnerExisting);
        logger.d(tag, "variable = " + new Gson().toJson(request));
        switch (request.getFlowEnum()) {
            case GET_DEVICE_INFO:
                doGetDeviceInfo(request);
                break;

            case GET_ANC_SETTINGS:
                doGetAncSettings(request);
                break;

            case GET_AUTO_PLAY_PAUSE_STATUS:
                doGetAutoPlayPauseStatus(request);
                break;

            case GET_AUTO_POWER_OFF_STATUS:
                doGetAutoPowerOffStatus(request);
                break;

            case GET_MULTI_AI_STATUS:
                doGetMultiAiStatus(request);
                break;

            case GET_FIND_MY_BUDS:
                doGetFindMyBuds(request);
                break;

            case GET_GESTURE_STATUS:
                doGetGestureStatus(request);
                break;

            case GET_RUNNING_OTA_INFO:
                doGetRunningOTAInfo(request);
                break;

            case GET_TWS_CONNECT_STATUS:
                doGetTwsConnectStatus(request);
                break;

            case GET_SEALING_STATUS:
                doGetSealingStatus(request);
                break;

            case GET_BATTERY_INFO:
                doGetBatteryInfo(request);
                break;

            case GET_SMART_SWITCH_STATUS:
                doGetSmartSwitchStatus(request);
                break;

            case GET_TOUCH_STATUS:
                doGetTouchStatus(request);
                break;

            case SEND_CUSTOM_CMD:
                doSendCustomCommand(request);
                break;

            case GET_SHARE_MODE_STATE:
                doGetShareModeState(request);
                break;

            case GET_SIDETONE_STATUS:
                doGetSidetoneStatus(request);
                break;

            case GET_GAME_CHAT_MIX_RATIO:
                doGetGameChatMixRatio(request);
                break;

            case GET_GAME_MIC_VOLUME:
                doGetGameMicVolume(request);
                break;

            case GET_ADVANCED_PASSTHROUGH_STATUS:
                doGetAdvancedPassthroughStatus(request);
                break;

            case GET_ENVIRONMENT_DETECTION_INFO:
                doGetEnvironmentDetectionInfo(request);
                break;

            case GET_ENVIRONMENT_DETECTION_STATUS:
                doGetEnvironmentDetectionStatus(request);
                break;

            case GET_EAR_CANAL_COMPENSATION_STATUS:
                doGetEarCanalCompensationStatus(request);
                break;

            case SET_DEVICE_NAME:
                doSetDeviceName(request);
                break;

            case SET_ANC_SETTINGS:
                doSetAncSettings(request);
                break;

            case SET_AUTO_PLAY_PAUSE_STATUS:
                doSetAutoPlayPauseStatus(request);
                break;

            case SET_AUTO_POWER_OFF_STATUS:
                doSetAutoPowerOffStatus(request);
                break;

            case SET_MULTI_AI_STATUS:
                doSetMultiAiStatus(request);
                break;

            case SET_FIND_MY_BUDS:
                doSetFindMyBuds(request);
                break;

            case SET_GESTURE_STATUS:
                doSetGestureStatus(request);
                break;

            case RESET_GESTURE_STATUS:
                doResetGestureStatus(request);
                break;

            case SET_SMART_SWITCH_STATUS:
                doSetSmartSwitchStatus(request);
                break;

            case SET_TOUCH_STATUS:
                doSetTouchStatus(request);
                break;

            case SET_SHARE_MODE:
                doSetShareMode(request);
                break;

            case SET_SIDETONE_STATUS:
                doSetSidetoneStatus(request);
                break;

            case SET_GAME_CHAT_MIX_RATIO:
                doSetGameChatMixRatio(request);
                break;

            case SET_GAME_MIC_VOLUME:
                doSetGameMicVolume(request);
                break;

            case SET_ADVANCED_PASSTHROUGH_STATUS:
                doSetAdvancedPassthroughStatus(request);
                break;

            case START_ANC_USER_TRIGGER:
                doStartAncUserTrigger(request);
                break;

            case STOP_ANC_USER_TRIGGER:
                doStopAncUserTrigger(request);
                break;

            case RESTORE_ANC_USER_TRIGGER_COEF:
                doRestoreAncUserTriggerCoef(request);
                break;

            case UPDATE_ANC_USER_TRIGGER_COEF:
                doUpdateAncUserTriggerCoef(request);
                break;

            case SET_ENVIRONMENT_DETECTION_STATUS:
                doSetEnvironmentDetectionStatus(request);
                break;

            case SET_EAR_CANAL_COMPENSATION_STATUS:
                doSetEarCanalCompensationStatus(request);
                break;

            // Flow kinds with no case here do nothing, so such a request stays current until
            // something else ends it.
            default:
                break;
        }

        // Returns true for every flow kind, including those the switch ignores.
        return true;
    }

    /**
     * Converts API gesture settings to the internal GestureInfo list kept by GestureSetting,
     * keeping order and copying only gesture ID and action ID.
     */
    final List<GestureInfo> toInternalGestures(List<LorvevelGestureSettings> list) {
        List<GestureInfo> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mList.add(new GestureInfo(
                    list.get(i).getGestureId(),
                    list.get(i).getActionId()));
        }
        return mList;
    }

    /**
     * Reverse of toInternalGestures, used to build gesture results from GestureSetting lists.
     */
    final List<LorvevelGestureSettings> toApiGestures(List<GestureInfo> gestures) {
        List<LorvevelGestureSettings> list = new ArrayList<>();
        for (int i = 0; i < gestures.size(); i++) {
            list.add(new LorvevelGestureSettings(
                    gestures.get(i).getGestureId(),
                    gestures.get(i).getActionId()));
        }
        return list;
    }
    
    /**
     * Checks that every gesture belongs to the agent's side: odd IDs are left-side gestures and
     * even IDs right-side ones, so with a right agent [2,4] passes and [2,3] fails, and with a
     * left agent an even ID fails. An empty list passes.
     */
    final boolean gesturesMatchSide(List<GestureInfo> gestures) {
        if (agentIsRight) {
            for (int i = 0; i < gestures.size(); i++) {
                if (gestures.get(i).getGestureId() % 2 == 1) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < gestures.size(); i++) {
                if (gestures.get(i).getGestureId() % 2 == 0) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Result arrives through notifyAdvancedPassthroughOnOff.
     */
    public final void doGetAdvancedPassthroughStatus(ControlRequest request) {
        logger.d(tag, "function = doGetAdvancedPassthroughStatus-begin");
        mmiMgr1568.getAdvancedPassthroughStatus();
        logger.d(tag, "function = doGetAdvancedPassthroughStatus-end");
    }

    /**
     * Two requests are sent: notifyAncStatus fills the ANC gain and filter code into ancSettings,
     * and notifyGetPassThruGain adds the pass-through gain and completes the flow, so the order of
     * the two calls matters.
     */
    public final void doGetAncSettings(ControlRequest request) {
        logger.d(tag, "function = doGetAncSettings-begin");
        mmiMgr.getAncStatus();
        mmiMgr.getPassThruGain();
        logger.d(tag, "function = doGetAncSettings-end");
    }

    /**
     * The AUTO_PAUSE result in this class is built by notifyIrOnOff.
     */
    public final void doGetAutoPlayPauseStatus(ControlRequest request) {
        logger.d(tag, "function = doGetAutoPlayPauseStatus-begin");
        mmiMgr1568.getAutoPlayPauseStatus();
        logger.d(tag, "function = doGetAutoPlayPauseStatus-end");
    }

    /**
     * Answered by notifyAutoPowerOffStatus, which converts the device's seconds to minutes.
     */
    public final void doGetAutoPowerOffStatus(ControlRequest request) {
        logger.d(tag, "function = doGetAutoPowerOffStatus-begin");
        mmiMgr1568.getAutoPowerOffStatus();
        logger.d(tag, "function = doGetAutoPowerOffStatus-end");
    }

    /**
     * Asks the agent and, if a partner was linked when the flow started, the partner; OnBattery
     * waits for the partner report in that case.
     */
    public final void doGetBatteryInfo(ControlRequest request) {
        logger.d(tag, "function = doGetBatteryInfo-begin");
        LorvevelMmiManager mgr = mmiMgr;
        mgr.getBattery(AgentPartnerEnum.AGENT.getId());
        
        if (request.isPartnerExisting()) {
            mgr.getBattery(AgentPartnerEnum.PARTNER.getId());
        }
        logger.d(tag, "function = doGetBatteryInfo-end");
    }

    /**
     * Queues name, firmware version and firmware info reads for the agent and, with a partner, the
     * same three for the partner; notifyFwInfo for the last side asked completes the flow, and the
     * other callbacks only fill agentDevice and partnerDevice.
     */
    public final void doGetDeviceInfo(ControlRequest request) {
        logger.d(tag, "function = doGetDeviceInfo-begin");
        LorvevelMmiManager mgr = mmiMgr;

        mgr.checkAgentChannel();

        mgr.getClassicDeviceName(AgentPartnerEnum.AGENT);

        // The firmware has not reported the MAC yet, so the target address is used.
        agentDevice.setDeviceMAC(agentDevice.getTargetAddr());

        mgr.getFwVersion(AgentPartnerEnum.AGENT);
        mgr.getFwInfo(AgentPartnerEnum.AGENT);

        // Roles and connectability are set here, before any reply, so the result built by
        // notifyFwInfo carries them; with a partner the agent is TWS master and the partner a
        // non-connectable TWS slave.
        if (partnerExisting) {
            mgr.getClassicDeviceName(AgentPartnerEnum.PARTNER);
            mgr.getFwVersion(AgentPartnerEnum.PARTNER);
            mgr.getFwInfo(AgentPartnerEnum.PARTNER);
            agentDevice.setRole(DeviceRole.TWS_MASTER);
            agentDevice.setConnectable(true);
            // The partner gets the agent's target address as its MAC, since the partner is reached
            // through the agent link.
            partnerDevice.setDeviceMAC(agentDevice.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);
        } else {
            agentDevice.setRole(DeviceRole.MASTER);
            agentDevice.setConnectable(true);
        }

        logger.d(tag, "function = doGetDeviceInfo-end");
    }

    /**
     * A fresh info object is needed because notifyAncStatus writes the current filter into it
     * during this flow, and notifyEarCanalCompensationStatus compares against that filter to work
     * out on/off.
     */
    public final void doGetEarCanalCompensationStatus(ControlRequest request) {
        logger.d(tag, "doGetEarCanalCompensationStatus-begin");
        earCanalInfo = new LorvevelEarCanalCompensationInfo(); // Reset earCanalInfo
        ancMgr.getEarCanalCompensationStatus(true);
        logger.d(tag, "doGetEarCanalCompensationStatus-end");
    }

    /**
     * Reads status then info: an error status fails the flow through
     * notifyEnvironmentDetectionStatus, and otherwise notifyEnvironmentDetectionInfo completes it.
     */
    public final void doGetEnvironmentDetectionInfo(ControlRequest request) {
        logger.d(tag, "function = doGetEnvironmentDetectionInfo-begin");
        ancMgr.getEnvironmentDetectionStatus();
        ancMgr.getEnvironmentDetectionInfo();
        logger.d(tag, "function = doGetEnvironmentDetectionInfo-end");
    }

    public final void doGetEnvironmentDetectionStatus(ControlRequest request) {
        logger.d(tag, "function = doGetEnvironmentDetectionStatus-begin");
        ancMgr.getEnvironmentDetectionStatus();
        logger.d(tag, "function = doGetEnvironmentDetectionStatus-end");
    }

    /**
     * Answers at once from the fields set by the last successful find-me command; nothing is sent
     * to the device.
     */
    public final void doGetFindMyBuds(ControlRequest request) {
        logger.d(tag, "function = doGetFindMyBuds-begin");
        LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
        info.setTargetDeviceChannel(findMeChannel);
        info.setBehavior(findMeBehavior);
        LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
        msg.setMsgContent(info);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(tag, "function = doGetFindMyBuds-end");
    }

    /**
     * Answered by notifyGameChatMixRatio.
     */
    public final void doGetGameChatMixRatio(ControlRequest request) {
        logger.d(tag, "function = doGetGameChatMixRatio-begin");
        mmiMgr1568.getGameChatMixRatio();
        logger.d(tag, "function = doGetGameChatMixRatio-end");
    }

    public final void doGetGameMicVolume(ControlRequest request) {
        logger.d(tag, "function = doGetGameMicVolume-begin");
        mmiMgr1568.getGameMicVolume();
        logger.d(tag, "function = doGetGameMicVolume-end");
    }

    /**
     * Clears the cached gestures first, so notifyGetKeyMap answers from what this read returns
     * rather than from an earlier read.
     */
    public final void doGetGestureStatus(ControlRequest request) {
        logger.d(tag, "function = doGetGestureStatus-begin");
        GestureSetting.clearGotGestureSetting();
        logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
        mmiMgr.getKeyMap(true, partnerExisting);
        logger.d(tag, "function = doGetGestureStatus-end");
    }

    /**
     * Earbuds without a partner are cancelled at once; a headset is allowed alone.
     */
    public final void doGetMultiAiStatus(ControlRequest request) {
        logger.d(tag, "function = doGetMultiAiStatus-begin");
        if ((sdk.getDeviceType() == DeviceType.EARBUDS) && !partnerExisting) {
            String errorMessage = "Partner is not found.";
            cancelFlow(request, errorMessage);
            logger.d(tag, "error = doGetMultiAiStatus: " + errorMessage);
            logger.d(tag, "function = doGetMultiAiStatus-end");
            return;
        }
        mmiMgr.getVaIndex(true, partnerExisting);
        logger.d(tag, "function = doGetMultiAiStatus-end");
    }

    /**
     * Reports the SDK's current FOTA status without asking the device; earbuds without a partner
     * are cancelled.
     */
    public final void doGetRunningOTAInfo(ControlRequest request) {
        logger.d(tag, "function = doGetRunningOTAInfo-begin");
        if ((sdk.getDeviceType() == DeviceType.EARBUDS) && !partnerExisting) {
            String errorMessage = "Partner is not found.";
            cancelFlow(request, errorMessage);
            logger.d(tag, "error = doGetRunningOTAInfo: " + errorMessage);
            logger.d(tag, "function = doGetRunningOTAInfo-end");
            return;
        }
        final LorvevelOTAInfo info = new LorvevelOTAInfo();
        info.setFotaStatus(sdk.fotaStatus);
        LorvevelOTAInfoMsg msg = new LorvevelOTAInfoMsg(info);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(tag, "function = doGetRunningOTAInfo-end");
    }

    /**
     * Needs both earbuds; the partner check comes first, so a headset without a partner gets the
     * partner message rather than the headset one.
     */
    public final void doGetSealingStatus(ControlRequest request) {
        logger.d(tag, "function = doGetSealingStatus-begin");

        if (!partnerExisting) {
            String msg = "Please check both of earbuds exist.";
            logger.d(tag, "error = doGetSealingStatus: " + msg);
            cancelFlow(request, msg);
            return;
        }
        else if (sdk.getDeviceType() == DeviceType.HEADSET) {
            String msg = "Headset doesn't support getSealingStatus. Please use Earbuds instead.";
            logger.d(tag, "error = doGetSealingStatus: " + msg);
            cancelFlow(request, msg);
            return;
        }

        // Answered by notifyLeakageDetectionStatus.
        mmiMgr.doLeakageDetection(true);
        logger.d(tag, "function = doGetSealingStatus-end");
    }

    /**
     * Answered by notifyShareModeState.
     */
    public final void doGetShareModeState(ControlRequest request) {
        logger.d(tag, "function = doGetShareModeState-begin");
        mmiMgr1568.getShareModeState();
        logger.d(tag, "function = doGetShareModeState-end");
    }

    /**
     * State is requested before level: notifySidetoneState only stores the on flag, and
     * notifySidetoneLevel reports both, so it relies on the state reply arriving first.
     */
    public final void doGetSidetoneStatus(ControlRequest request) {
        logger.d(tag, "function = doGetSidetoneStatus-begin");
        mmiMgr1568.getSidetoneState();
        mmiMgr1568.getSidetoneLevel();
        logger.d(tag, "function = doGetSidetoneStatus-end");
    }

    /**
     * Answered by notifyGameModeState, which shifts the device's 0/1 to the API's 1/2.
     */
    public final void doGetSmartSwitchStatus(ControlRequest request) {
        logger.d(tag, "function = doGetSmartSwitchStatus-begin");
        mmiMgr.getGameModeState();
        logger.d(tag, "function = doGetSmartSwitchStatus-end");
    }

    /**
     * Answered by notifyTouchOnOff.
     */
    public final void doGetTouchStatus(ControlRequest request) {
        logger.d(tag, "function = doGetTouchStatus-begin");
        mmiMgr1568.getTouchStatus();
        logger.d(tag, "function = doGetTouchStatus-end");
    }

    /**
     * The agent side is learned first through notifyAgentIsRight; notifyPartnerIsExisting then
     * updates partnerExisting and completes the flow.
     */
    public final void doGetTwsConnectStatus(ControlRequest request) {
        logger.d(tag, "function = doGetTwsConnectStatus-begin");
        mmiMgr.checkAgentChannel();
        mmiMgr.checkPartnerExistence();
        logger.d(tag, "function = doGetTwsConnectStatus-end");
    }

    /**
     * Builds the gesture list to write and writes it with setKeyMap; notifyReloadNv completes the
     * flow and replaces the cached gestures with the written list.
     */
    public final void doResetGestureStatus(ControlRequest request) {
        logger.d(tag, "function = doResetGestureStatus-begin");
        int resetGestureId = (int) request.getParameter().get(resetGestureKey);

        // 0xFF empties the list to write instead of filtering it.
        if (resetGestureId == 0xFF) {
            // Reset all gestures
            GestureSetting.clearToSetGestureSetting();
        } else {
            logger.d(tag, "variable = mIsAgentRight: " + agentIsRight);
            // Without a partner only the agent's side can be reset: 0xFD (left) is refused for a
            // right agent and 0xFE (right) for a left agent.
            if ((!partnerExisting && agentIsRight && resetGestureId == 0xFD) ||
                    (!partnerExisting && !agentIsRight && resetGestureId == 0xFE)) {
                String errorMessage = "ResetGestureInfo to partner; but partner does not exist.";
                logger.d(tag, "error = flowObj: " + errorMessage);
                cancelFlow(request, errorMessage);
                return;
            }

            // Any key other than 0xFE, including 0xFD, is treated as a left reset.
            boolean isLeftGestureId = true;
            if (resetGestureId == 0xFE) {
                isLeftGestureId = false;
            }

            logger.d(tag, "variable = Reset gesture ID: " + resetGestureId);
            logger.d(tag, "variable = Got Before: gesture info: " + describeGestures(
                    GestureSetting.getGotGestureSetting()));

            // Keeps the gestures of the side not being reset: a left reset drops odd IDs, so
            // cached [1,2,3,4] becomes [2,4]; a right reset drops even IDs and leaves [1,3].
            List<GestureInfo> combinedGestures = new ArrayList<>();
            for (int i = 0; i < GestureSetting.getGotGestureSetting().size(); i++) {
                if ((GestureSetting.getGotGestureSetting().get(i).getGestureId() % 2) != (isLeftGestureId ? 1 : 0)) {
                    combinedGestures.add(GestureSetting.getGotGestureSetting().get(i));
                }
            }
            GestureSetting.setToSetGestureSetting(combinedGestures);
        }
        logger.d(tag, "variable = To set after Combined: gesture info: " + describeGestures(
                GestureSetting.getToSetGestureSetting()));
        logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
        // The write covers the partner too when one is linked.
        mmiMgr.setKeyMap(true, partnerExisting);
        logger.d(tag, "function = doResetGestureStatus-end");
    }

    /**
     * Completed by OnAncTurnOn when ANC comes back on with the factory coefficients.
     */
    public final void doRestoreAncUserTriggerCoef(ControlRequest request) {
        logger.d(tag, "doRestoreAncUserTriggerCoef-begin");
        ancMgr.updateAncUserTriggerResultAsFactory(partnerExisting);
        logger.d(tag, "doRestoreAncUserTriggerCoef-end");
    }

    /**
     * The response type is cast back to byte, so it must have been stored as a Byte; the reply
     * comes through notifyCustomResp.
     */
    public final void doSendCustomCommand(ControlRequest request) {
        byte[] customReq = (byte[]) request.getParameter().get(sendCustomCmdKey);
        byte respType = (byte) request.getParameter().get(respCustomTypeKey);
        mmiMgr.sendCustomCommand(customReq, respType);
    }

    /**
     * Only 0 and 1 send a command; any other value sends nothing.
     */
    public final void doSetAdvancedPassthroughStatus(ControlRequest request) {
        logger.d(tag, "function = doSetAdvancedPassthroughStatus-begin");
        int onOffInt = (int) request.getParameter().get(advancedPassthroughStatusKey);
        if (onOffInt == 0) {
            mmiMgr1568.setAdvancedPassthroughStatus(false);
        } else if (onOffInt == 1) {
            mmiMgr1568.setAdvancedPassthroughStatus(true);
        }

        logger.d(tag, "function = doSetAdvancedPassthroughStatus-end");
    }

    /**
     * Stores the request in ancSettings, maps the UI filter to a firmware code, then either turns
     * ANC off or turns it on and sets the gain; which callback completes the flow depends on the
     * path taken and on whether the settings are saved.
     */
    public final void doSetAncSettings(ControlRequest request) {
        logger.d(tag, "function = doSetAncSettings-begin");
        // The casts require the stored types: filter, mode and sync mode as Integer, gain as
        // Double, save flag as Boolean.
        int passThruFilterInt = (int) request.getParameter().get(ancPassthruFilterKey);
        double passThruGainDouble = (double) request.getParameter().get(ancPassthruGainKey);
        boolean saveOrNot = (boolean) request.getParameter().get(ancSaveOrNotKey);
        int filterModeInt = (int) request.getParameter().get(ancFilterModeKey);;
        int syncModeInt =(int) request.getParameter().get(ancSyncModeKey);

        ancSettings.setSaveOrNot(saveOrNot);
        ancSettings.setAncMode(filterModeInt);

        // applyAncFilter writes the new filter and gain into ancSettings before any command is
        // sent, so buildAncSettingBytes below sees the requested values.
        int preFilter = applyAncFilter(passThruFilterInt, passThruGainDouble);

        // A sync mode of -1 is passed on as byte -1.
        byte currentSyncMode = -1;
        if (syncModeInt != -1) {
            currentSyncMode = (byte) syncModeInt;
        }

        // An OFF filter, or a UI filter with no code in applyAncFilter, turns ANC off and ends
        // here; OnAncTurnOff completes the flow.
        if (preFilter == AncFilterCodes.filterOff) {
            mmiMgr.turnAncOff(currentSyncMode);
            return;
        }

        // Reading the ANC NV first lets notifyReadAncNv store the device's ANC data in
        // ancSettings.
        if (saveOrNot) {
            readAncNv();
        }

        mmiMgr.turnAncOn((byte) preFilter, (byte) filterModeInt, currentSyncMode);
        // The gain goes to the device in hundredths, e.g. 0.5 is sent as 50; the cast truncates
        // any fraction below one hundredth.
        mmiMgr.setAncPassThruGain((short) (passThruGainDouble*100), currentSyncMode, false);

        // When saving, the NV write's success in OnRespSuccess completes the flow; without saving,
        // notifySetAncPassThruGain does.
        if(saveOrNot) {
            saveAncSettings();
        }
        logger.d(tag, "function = doSetAncSettings-end");
    }

    /**
     * The request holds a Boolean under autoPauseOnOffKey.
     */
    public final void doSetAutoPlayPauseStatus(ControlRequest request) {
        logger.d(tag, "function = doSetAutoPlayPauseStatus-begin");
        boolean enableOrNot = (boolean) request.getParameter().get(autoPauseOnOffKey);
        mmiMgr1568.setAutoPlayPauseStatus(enableOrNot);
        logger.d(tag, "function = doSetAutoPlayPauseStatus-end");
    }

    public final void doSetAutoPowerOffStatus(ControlRequest request) {
        logger.d(tag, "function = doSetAutoPowerOffStatus-begin");
        int autoPowerOffMin = (int) request.getParameter().get(autoPowerOffIntervalKey);
        // The API takes minutes and the device seconds: 5 minutes becomes 300 seconds; 0 or a
        // negative value sends the feature as disabled.
        int autoPowerOffSec = autoPowerOffMin * 60;

        boolean autoPowerOffEnable = autoPowerOffSec > 0;
        mmiMgr1568.setAutoPowerOffStatus(autoPowerOffEnable, autoPowerOffSec);
        logger.d(tag, "function = doSetAutoPowerOffStatus-end");
    }

    /**
     * Earbuds without a partner are cancelled; otherwise the name is written to the agent, relayed
     * to the partner if linked, and OnRespSuccess completes the flow.
     */
    public final void doSetDeviceName(ControlRequest request) {
        logger.d(tag, "function = setDeviceName-begin");
        LorvevelMmiManager mgr = mmiMgr;

        if ((sdk.getDeviceType() == DeviceType.EARBUDS) && !partnerExisting) {
            String errorMessage = "Partner is not found.";
            cancelFlow(request, errorMessage);
            logger.d(tag, "error = setDeviceName: " + errorMessage);
        } else {
            String deviceName = (String) request.getParameter().get(deviceNameKey);
            mgr.setClassicDeviceName(deviceName, partnerExisting);
        }
        logger.d(tag, "function = setDeviceName-end");
    }

    /**
     * Only the requested on/off value is taken from the argument; the rest of earCanalInfo is
     * refreshed by the status read, after which notifyEarCanalCompensationStatus picks and sets
     * the filter.
     */
    public final void doSetEarCanalCompensationStatus(ControlRequest request) {
        logger.d(tag, "doSetEarCanalCompensationStatus-begin");
        LorvevelEarCanalCompensationInfo tempInfo = (LorvevelEarCanalCompensationInfo) request.getParameter().get(earCanalCompensationStatusKey);
        earCanalInfo.setEarCanalCompensationOnOff(tempInfo.getEarCanalCompensationOnOff());
        ancMgr.getEarCanalCompensationStatus(false);
        logger.d(tag, "doSetEarCanalCompensationStatus-end");
    }

    /**
     * Only 0 and 1 send a command; notifyEnvironmentDetectionStatus completes the flow.
     */
    public final void doSetEnvironmentDetectionStatus(ControlRequest request) {
        logger.d(tag, "function = doSetEnvironmentDetectionStatus-begin");
        int onOffInt = (int) request.getParameter().get(environmentDetectionStatusKey);
        if (onOffInt == 0) {
            ancMgr.setEnvironmentDetectionStatus(false);
        } else if (onOffInt == 1) {
            ancMgr.setEnvironmentDetectionStatus(true);
        }
        logger.d(tag, "function = doSetEnvironmentDetectionStatus-end");
    }

    /**
     * Translates the API channel and behavior into the three bytes findMe takes; OnRespSuccess
     * completes the flow when the find-me stage succeeds.
     */
    public final void doSetFindMyBuds(ControlRequest request) {
        logger.d(tag, "function = doSetFindMyBuds-begin");
        LorvevelMmiManager mgr = mmiMgr;

        int channel = (int) request.getParameter().get(deviceChannelKey);
        int behavior = (int) request.getParameter().get(behaviorKey);
        int itemChan = 0;
        int itemBeha = 0;
        int itemPreb = 0;

        // Channels 0 and 3 give byte 2, channel 1 gives 1, channel 2 gives 0; any other channel
        // leaves 0.
        switch (channel) {
            case 0:
                itemChan = 2;
                break;
            case 1:
                itemChan = 1;
                break;
            case 2:
                itemChan = 0;
                break;
            case 3:
                itemChan = 2;
                break;
        }

        // Behavior 1 gives (0,1), 2 gives (1,0), 3 gives (1,1); any other behavior leaves (0,0).
        switch (behavior) {
            case 1:
                itemBeha = 0;
                itemPreb = 1;
                break;
            case 2:
                itemBeha = 1;
                itemPreb = 0;
                break;
            case 3:
                itemBeha = 1;
                itemPreb = 1;
                break;
        }
        mgr.findMe((byte) itemBeha, (byte) itemPreb, (byte) itemChan);
        logger.d(tag, "function = doSetFindMyBuds-end");
    }

    public final void doSetGameChatMixRatio(ControlRequest request) {
        logger.d(tag, "function = doSetGameChatMixRatio-begin");
        int value = (int) request.getParameter().get(gameChatMixRatioKey);
        // Accepts 0 to 20 inclusive; 21 or -1 cancels the flow with the value in the message.
        if (value > 20 || value < 0) {
            String msg = String.format("SetGameChatMixRatio: invalid value = %d.", value);
            logger.d(tag, "error = " + msg);
            cancelFlow(request, msg);
            return;
        }
        mmiMgr1568.setGameChatMixRatio(value);
        logger.d(tag, "function = doSetGameChatMixRatio-end");
    }

    public final void doSetGameMicVolume(ControlRequest request) {
        logger.d(tag, "function = doSetGameMicVolume-begin");
        int value = (int) request.getParameter().get(gameMicVolumeKey);;
        // Accepts 0 to 100 inclusive; anything else cancels the flow.
        if (value > 100 || value < 0) {
            String msg = String.format("SetGameMicVolume: invalid value = %d.", value);
            logger.d(tag, "error = " + msg);
            cancelFlow(request, msg);
            return;
        }
        mmiMgr1568.setGameMicVolume(value);
        logger.d(tag, "function = doSetGameMicVolume-end");
    }

    /**
     * Writes the requested gestures merged with the cached ones the request does not mention, then
     * setKeyMap; notifyReloadNv completes the flow.
     */
    public final void doSetGestureStatus(ControlRequest request) {
        logger.d(tag, "function = doSetGestureStatus-begin");
        List<LorvevelGestureSettings> gestures = (List<LorvevelGestureSettings>) request.getParameter().get(gestureListKey);
        logger.d(tag, "state = From API: gesture info: " + describeGestures(toInternalGestures(gestures)));
        logger.d(tag, "state = Got Before: gesture info: " + describeGestures(
                GestureSetting.getGotGestureSetting()));
        // The list to write starts as exactly the requested gestures; the loop below appends the
        // rest.
        GestureSetting.setToSetGestureSetting(toInternalGestures(gestures));

        // Without a partner every requested gesture must be on the agent's side, or the flow is
        // cancelled before anything is written.
        if (!partnerExisting && !gesturesMatchSide(GestureSetting.getToSetGestureSetting())) {
            String errorMessage = "SetGestureInfo to partner; but partner does not exist.";
            logger.d(tag, "error = SetGestureStatus: " + errorMessage);
            cancelFlow(request, errorMessage);
            return;
        }
        // -= Combined gesture info =-
        for (int i = 0; i < GestureSetting.getGotGestureSetting().size(); i++) {
            // A cached gesture is kept only if no requested gesture has its ID: cached
            // [1:a,2:b,3:c] with request [2:x] gives [2:x,1:a,3:c].
            boolean isNewGesture = true;
            for (int j = 0; j < gestures.size(); j++) {
                if (gestures.get(j).getGestureId() == GestureSetting.getGotGestureSetting().get(i).getGestureId()) {
                    isNewGesture = false;
                    break;
                }
            }
            if (isNewGesture) {
                GestureSetting.addToSetGestureSetting(GestureSetting.getGotGestureSetting().get(i));
            }
        }
        // -= Combined gesture info =-

        logger.d(tag, "state = To set after Combined: gesture info: " + describeGestures(
                GestureSetting.getToSetGestureSetting()));
        logger.d(tag, "state = mIsPartnerExisting: " + partnerExisting);
        // With a partner the key map is written to both sides.
        mmiMgr.setKeyMap(true, partnerExisting);
        logger.d(tag, "function = doSetGestureStatus-end");
    }

    public final void doSetMultiAiStatus(ControlRequest request) {
        logger.d(tag, "function = doSetMultiAiStatus-begin");
        LorvevelMmiManager mgr = mmiMgr;
        // The index is stored before the partner check, so a cancelled request still replaces
        // multiAiIndex.
        multiAiIndex = (int) request.getParameter().get(multiAiKey);
        logger.d(tag, "variable = Ai index: " + multiAiIndex);
        if ((sdk.getDeviceType() == DeviceType.EARBUDS) && !partnerExisting) {
            String errorMessage = "Partner is not found.";
            cancelFlow(request, errorMessage);
            logger.d(tag, "error = doSetMultiAiStatus: " + errorMessage);
            logger.d(tag, "function = doSetMultiAiStatus-end");
            return;
        }

        // Cleared so a partner confirmation from an earlier set cannot complete this one.
        partnerAiReceived = false;
        // notifyReloadNv completes the flow after the reload reports.
        mgr.setVaIndex((byte) multiAiIndex, partnerExisting);
        logger.d(tag, "function = doSetMultiAiStatus-end");
    }

    public final void doSetShareMode(ControlRequest request) {
        logger.d(tag, "function = doSetShareMode-begin");
        // The request stores a Byte under this key, matching the byte parameter of setShareMode;
        // notifySetShareModeStatus completes the flow.
        byte onOff = (byte) request.getParameter().get(shareModeOnOffKey);
        mmiMgr1568.setShareMode(onOff);
        logger.d(tag, "function = doSetShareMode-end");
    }

    public final void doSetSidetoneStatus(ControlRequest request) {
        logger.d(tag, "function = doSetSidetoneStatus-begin");
        // State and level are sent as two commands; the result comes from the sidetone callbacks.
        LorvevelSidetoneInfo info = (LorvevelSidetoneInfo) request.getParameter().get(keySidetoneInfoKey);
        mmiMgr1568.setSidetoneState(info.isOn());
        mmiMgr1568.setSidetoneLevel(info.getLevel());
        logger.d(tag, "function = doSetSidetoneStatus-end");
    }

    public final void doSetSmartSwitchStatus(ControlRequest request) {
        logger.d(tag, "function = doSetSmartSwitchStatus-begin");
        // 1 turns game mode off and 2 turns it on; other values send nothing.
        int switchState = (int) request.getParameter().get(smartSwitchStatusKey);
        if (switchState == 1) {
            mmiMgr.setGameModeState(false);
        } else if (switchState == 2) {
            mmiMgr.setGameModeState(true);
        }
        logger.d(tag, "function = doSetSmartSwitchStatus-end");
    }

    public final void doSetTouchStatus(ControlRequest request) {
        logger.d(tag, "function = doSetTouchStatus-begin");
        // Only 0 and 1 send a command.
        int onOffInt = (int) request.getParameter().get(touchStatusKey);
        if (onOffInt == 0) {
            mmiMgr1568.setTouchStatus(false);
        } else if (onOffInt == 1) {
            mmiMgr1568.setTouchStatus(true);
        }
        logger.d(tag, "function = doSetTouchStatus-end");
    }

    /**
     * Runs the start checks in order (partner linked when the ANC manager asks for it, coefficient
     * model init with the given paths, input parameter file check) and cancels on the first
     * failure; otherwise starts the trigger, and notifyAncUserTriggerResult completes the flow.
     */
    public final void doStartAncUserTrigger(ControlRequest request) {
        logger.d(tag, "doStartAncUserTrigger-begin");
        String inputPath = (String) request.getParameter().get(ancUserTriggerInputPathKey);
        String outputPath = (String) request.getParameter().get(ancUserTriggerOutputPathKey);

        // This check reads sdk.partnerExisting rather than the field of this class; both are
        // written together by notifyPartnerIsExisting and pushed TWS status.
        if (getLorvevelAncMgr().checkPartnerStatusBeforeAncUserTrigger() && !sdk.partnerExisting) {
            String errorMessage = "ANC user trigger init fail, please check partner is connected.";
            logger.d(tag, "StartAncUserTrigger: " + errorMessage);
            cancelFlow(request, errorMessage);
            return;
        } else if (!AncCoefModel.init(inputPath, outputPath)) {
            String errorMessage = "ANC user trigger init fail, " + AncCoefModel.initErrorMsg;
            logger.d(tag, "StartAncUserTrigger: " + errorMessage);
            cancelFlow(request, errorMessage);
            return;
        }

        int libVersion = AncCoefModel.getLibVersion();
        logger.d(tag, "lib_version = " + libVersion);

        // checkInputParaFile 1 means a parameter error and 2 a version error in ut_para.txt; any
        // other value lets the start go ahead.
        int checkStatus = AncCoefModel.checkInputParaFile();
        logger.d(tag, "check_file_status = " + checkStatus);
        if (checkStatus == 1) {
            String errorMessage = "ANC user trigger init fail, parameters error in ut_para.txt file.";
            cancelFlow(request, errorMessage);
            return;
        } else if (checkStatus == 2) {
            String errorMessage = "ANC user trigger init fail, version error in ut_para.txt file.";
            cancelFlow(request, errorMessage);
            return;
        }

        ancMgr.startAncUserTrigger(partnerExisting, agentIsRight);
        logger.d(tag, "doStartAncUserTrigger-end");
    }

    /**
     * The stop itself already happened in stopAncUserTrigger when the flow was queued; this only
     * reports whether that stop returned true.
     */
    public final void doStopAncUserTrigger(ControlRequest request) {
        logger.d(tag, "doStopAncUserTrigger-begin");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
        // true gives a success result with content true; false cancels the flow.
        if (ancUserTriggerRunning) {
            msg.setMsgContent(true);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            cancelFlow(request, "ANC user trigger isn't running.");
        }
        logger.d(tag, "doStopAncUserTrigger-end");
    }

    /**
     * Copies the offsets and coefficient arrays from the request; OnAncTurnOn echoes the same
     * request values when ANC comes back on.
     */
    public final void doUpdateAncUserTriggerCoef(ControlRequest request) {
        logger.d(tag, "doUpdateAncUserTriggerCoef-begin");
        AncUserTriggerSettings setting = new AncUserTriggerSettings();
        setting.setLeftAncOffset((int) request.getParameter().get(leftUserUnawareThresholdKey));
        setting.setRightAncOffset((int) request.getParameter().get(rightUserUnawareThresholdKey));
        setting.setLeftAncData((byte[]) request.getParameter().get(leftUserTriggerCoefKey));
        setting.setRightAncData((byte[]) request.getParameter().get(rightUserTriggerCoefKey));

        ancMgr.updateAncUserTriggerCoef(partnerExisting, setting);
        logger.d(tag, "doUpdateAncUserTriggerCoef-end");
    }

    /**
     * Runs listener delivery on a new thread so that a listener cannot hold the SDK lock that
     * updateResult takes. GET and query flows go to onGlobalRead and the request's onRead, set and
     * action flows to onGlobalChanged and onChanged.
     */
    protected final void notifyFlowResult(final ControlRequest request, final LorvevelStatusCode code, final LorvevelBaseMsg msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (request.getFlowEnum()) {
                        case GET_DEVICE_INFO:
                        case GET_ANC_SETTINGS:
                        case GET_AUTO_PLAY_PAUSE_STATUS:
                        case GET_AUTO_POWER_OFF_STATUS:
                        case GET_MULTI_AI_STATUS:
                        case GET_FIND_MY_BUDS:
                        case GET_GESTURE_STATUS:
                        case GET_RUNNING_OTA_INFO:
                        case GET_TWS_CONNECT_STATUS:
                        case GET_SEALING_STATUS:
                        case GET_SEALING_STATUS_WITH_MUSIC:
                        case GET_BATTERY_INFO:
                        case GET_SMART_SWITCH_STATUS:
                        case GET_TOUCH_STATUS:
                        case SEND_CUSTOM_CMD:
                        case GET_SDK_VERSION:
                        case GET_SHARE_MODE_STATE:
                        case GET_SIDETONE_STATUS:
                        case GET_GAME_CHAT_MIX_RATIO:
                        case GET_GAME_MIC_VOLUME:
                        case GET_ADVANCED_PASSTHROUGH_STATUS:
                        case GET_ENVIRONMENT_DETECTION_INFO:
                        case GET_ENVIRONMENT_DETECTION_STATUS:
                        case GET_EAR_CANAL_COMPENSATION_STATUS:
                        case GET_ADAPTIVE_EQ_DETECTION_STATUS:
                        case GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
                        case GET_ADAPTIVE_EQ_INDEX:
                        case GET_FULL_ADAPTIVE_ANC_STATUS:
                        case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                        case GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                        case GET_FULL_ADAPTIVE_ANC_PERFORMANCE:
                        case GET_WIND_INFO:
                        case GET_AUDIO_FEATURE_CAPABILITY:
                            // SEND_CUSTOM_CMD and GET_SDK_VERSION count as reads here.
                            onGlobalRead(code, msg);
                            logger.d(tag, "state = updateOnRead: " + request.getFlowEnum());
                            if (request.getListener() != null) {
                                request.getListener().onRead(code, msg);
                            }
                            break;

                        case SET_DEVICE_NAME:
                        case SET_ANC_SETTINGS:
                        case SET_AUTO_PLAY_PAUSE_STATUS:
                        case SET_AUTO_POWER_OFF_STATUS:
                        case SET_MULTI_AI_STATUS:
                        case SET_FIND_MY_BUDS:
                        case SET_GESTURE_STATUS:
                        case RESET_GESTURE_STATUS:
                        case SYNC_CRC_WITH_DEVICE:
                        case SET_SMART_SWITCH_STATUS:
                        case SET_TOUCH_STATUS:
                        case SET_SHARE_MODE:
                        case SET_SIDETONE_STATUS:
                        case SET_GAME_CHAT_MIX_RATIO:
                        case SET_GAME_MIC_VOLUME:
                        case SET_ADVANCED_PASSTHROUGH_STATUS:
                        case START_ANC_USER_TRIGGER:
                        case STOP_ANC_USER_TRIGGER:
                        case RESTORE_ANC_USER_TRIGGER_COEF:
                        case UPDATE_ANC_USER_TRIGGER_COEF:
                        case SET_ENVIRONMENT_DETECTION_STATUS:
                        case SET_EAR_CANAL_COMPENSATION_STATUS:
                        case SET_ADAPTIVE_EQ_DETECTION_STATUS:
                        case SET_FULL_ADAPTIVE_ANC_STATUS:
                        case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                        case SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                        case SCAN_BROADCAST_SOURCE_BIS:
                        case SELECT_BROADCAST_SOURCE_BIS:
                        case PLAY_SUBGROUP_BIS:
                        case STOP_BIS:
                        case RESET_BIS:
                            onGlobalChanged(code, msg);
                            logger.d(tag, "state = updateOnChanged: " + request.getFlowEnum());
                            if (request.getListener() != null) {
                                request.getListener().onChanged(code, msg);
                            }
                            break;

                        // Flow kinds in neither list produce no callback.
                        default:
                            break;
                    }
                } catch (Exception ex) {
                    logger.e(ex);
                }
            }
        }).start();
    }

    @Override
    public final void onGameModeStateChanged(boolean gameState) {
        logger.d(tag, "function = onGameModeStateChanged");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        msg.setMsgContent(gameState ? 2 : 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void onResponseTimeout() {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
        logger.d(tag, "error = onResponseTimeout: " + sdk.runningFlow.getFlowEnum());
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(sdk.runningFlow.getMsgID());
        msg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlowEnum());
        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
    }

    @Override
    public final void onStopped(String reason) {
        logger.d(tag, "function = onStopped: " + reason);
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
        logger.d(tag, "onStopped: " + sdk.runningFlow.getFlowEnum());
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(sdk.runningFlow.getMsgID());
        msg.setMsgContent("FAIL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Handles reports not tied to the running flow: listed message IDs are marked as pushes and
     * passed to onGlobalChanged only; any other ID is dropped.
     */
    protected final void updateGlobalResult(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        logger.d(tag, "function = updateGlobalResult");
        switch (msg.getMsgID()) {
            case TWS_STATUS:
                // A TWS status push must carry a Boolean; it updates the partner flag here and in
                // the SDK before falling through to be delivered.
                partnerExisting = (boolean) msg.getMsgContent();
                sdk.partnerExisting = partnerExisting;
                logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
                // falls through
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
            case LEAUDIO_SET_BROADCAST_CODE:
            case ENVIRONMENT_DETECTION_STATUS:
            case WIND_DETECTION_STATUS:
                logger.d(tag, "result = " + new Gson().toJson(msg));
                msg.setPush(true);
                onGlobalChanged(code, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Delivers a result for the running flow and then always calls sdk.runNextFlow, even if the
     * lock was not obtained and nothing was delivered.
     */
    protected final void updateResult(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        logger.d(tag, "function = updateResult");
        logger.d(tag, "result = " + new Gson().toJson(msg));

        boolean locked = false;
        try {
            // First tries the lock without waiting, then waits up to 3000 ms; on timeout or
            // interrupt the result is not delivered.
            locked = sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS);
            if (locked) {
                // The result goes to whichever request is current at this moment, not to the one
                // that sent the command.
                if (sdk.runningFlow != null) {
                    notifyFlowResult(sdk.runningFlow, code, msg);
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }

        sdk.runNextFlow();
    }

    /**
     * Formats gestures for logs: null or empty gives "null", and [1:5, 2:7] gives
     * "<GestureID,ActionID> <1,5> <2,7> ".
     */
    final String describeGestures(List<GestureInfo> list) {
        String message = "";
        if (list == null || list.size() == 0) {
            message = "null";
        } else {
            message = message + "<GestureID,ActionID> ";
            for (GestureInfo gesture : list) {
                message = message + "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
            }
        }

        return message;
    }

    @Override
    public final void notifyAdvancedPassthroughOnOff(byte onOff) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
        msg.setMsgContent((int) onOff);
        if (onOff == 0 || onOff == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    @Override
    public final void notifyAgentIsRight(boolean isRight) {
        logger.d(tag, "function = notifyAgentIsRight: " + isRight);
        agentIsRight = isRight;
        sdk.agentRightSide = isRight;
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        if (isRight) {
            agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            agentDevice.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    @Override
    public final void notifyAncStatus(byte filter, short gain) {
        logger.d(tag, "notifyAncStatus");
        ControlRequest runningFlow = sdk.runningFlow;
        if (runningFlow != null && runningFlow.getFlowEnum() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            int uiFlilter = toUiAncFilterOrdinal(filter);
            earCanalInfo.setFilter(uiFlilter);
            return;
        }

        logger.d(tag, "function = notifyAncStatus");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setAncGain(gain / 100.0);
        ancSettings.setAncPassthruFilter((int) filter);
    }

    @Override
    public void notifyAncStatus(byte filter, short gain, byte syncMode) {
        logger.d(tag, "notifyAncStatus, status = " + filter + ", gain = " + gain + ", mode = " + syncMode);

        ControlRequest runningFlow = sdk.runningFlow;
        if (runningFlow != null && runningFlow.getFlowEnum() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            int uiFlilter = toUiAncFilterOrdinal(filter);
            earCanalInfo.setFilter(uiFlilter);
            return;
        }

        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setAncGain(gain / 100.0);
        ancSettings.setAncPassthruFilter((int) filter);
        ancSettings.setAncMode((int) syncMode);
    }

    @Override
    public void notifyAncUserTriggerState(String status) {
    }

    @Override
    public final void notifyAncUserTriggerResult(AncUserTriggerSettings triggerSettings) {
        ControlRequest runningFlow = sdk.runningFlow;
        if (runningFlow == null || runningFlow.getFlowEnum() != FLOW_ENUM.START_ANC_USER_TRIGGER) {
            return;
        }

        LorvevelAncUserTriggerSettings lorvevelTriggerSettings = new LorvevelAncUserTriggerSettings();
        lorvevelTriggerSettings.setStatus(triggerSettings.getStatus());
        lorvevelTriggerSettings.setFilter(triggerSettings.getFilter());
        lorvevelTriggerSettings.setLeftAncOffset(triggerSettings.getLeftAncOffset());
        lorvevelTriggerSettings.setLeftAncData(triggerSettings.getLeftAncData());
        lorvevelTriggerSettings.setRightAncOffset(triggerSettings.getRightAncOffset());
        lorvevelTriggerSettings.setRightAncData(triggerSettings.getRightAncData());

        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
        lorvevelBaseMsg.setMsgContent(lorvevelTriggerSettings);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

        // After the result is delivered, a fixed set of gains built from constant byte pairs is
        // passed to the ANC manager's listener manager under module id 300.
        double ffLeftGain = (double) ByteUtils.bytesToShort((byte) 0x0, (byte) 0x0) / 100.0;
        double ffRightGain = (double) ByteUtils.bytesToShort((byte) 0x0, (byte) 0x0) / 100.0;
        short nsLeftGain = ByteUtils.bytesToShort((byte) 0x0, (byte) 0x0);
        short nsRightGain = ByteUtils.bytesToShort((byte) 0x20, (byte) 0xAC);
        AncLevelGains ancLevelGains = new AncLevelGains(0, ffLeftGain, ffRightGain, nsLeftGain, nsRightGain);
        logger.d(tag, "notifyUpdateDeviceData: module id = 300");
        ancMgr.listenerMgr.notifyUpdateDeviceData(300, ancLevelGains);
    }

    @Override
    public final void notifyAutoPowerOffStatus(byte activeEnable, int timeoutSec) {
        logger.d(tag, "function = notifyAutoPowerOffStatus");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        msg.setMsgContent(timeoutSec / 60);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyCustomResp(byte[] custom) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        msg.setMsgContent(custom);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyDeviceAddr(byte role, boolean isSurportLe, String deviceAddr) {
        logger.d(tag, "function = notifyDeviceAddr: role: " + role + "; deviceAddr:" + deviceAddr);
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifyDeviceName(byte role, boolean isSurportLe, boolean isDefault, String deviceName) {
        logger.d(tag, "function = notifyDeviceName: role: " + role + "; deviceName: " + deviceName + "; isDefault: " + isDefault);
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        // An empty name is ignored unless it is the default name.
        if ((deviceName.length() == 0) && !isDefault) {
            return;
        }

        if (role == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setDeviceName(deviceName);
        } else {
            partnerDevice.setDeviceName(deviceName);
        }
    }

    @Override
    public final void notifyEarCanalCompensationStatus(byte status, byte compensatedAncFilter, byte acceptableAncFilter) {
        logger.d(tag, "notifyEarCanalCompensationStatus");
        ControlRequest request = sdk.runningFlow;
        if (request != null && request.getFlowEnum() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalInfo.setEarCanalCompensationStatus(status);
            earCanalInfo.setEarCanalCompensationFilter(toUiAncFilterOrdinal(compensatedAncFilter));
            earCanalInfo.setDefaultFilter(toUiAncFilterOrdinal(acceptableAncFilter));

            // The current filter was written by notifyAncStatus during this read: with compensated
            // filter ANC2, a current filter of ANC2 and status 1 give on/off 1, and any other
            // filter gives 0.
            if (earCanalInfo.getFilter() == toUiAncFilterOrdinal(compensatedAncFilter)
                    && status == 1) {
                earCanalInfo.setEarCanalCompensationOnOff(1);
            } else {
                earCanalInfo.setEarCanalCompensationOnOff(0);
            }

            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            lorvevelBaseMsg.setMsgContent(earCanalInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            return ;
        }

        request = sdk.runningFlow;
        if (request != null && request.getFlowEnum() == FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalInfo.setEarCanalCompensationStatus(status);
            earCanalInfo.setEarCanalCompensationFilter(toUiAncFilterOrdinal(compensatedAncFilter));
            earCanalInfo.setDefaultFilter(toUiAncFilterOrdinal(acceptableAncFilter));
            // Asking for compensation on while the status is not 1 fails the set; otherwise
            // setAncFilter applies the compensated or default filter, and OnAncTurnOn completes
            // the flow.
            if (earCanalInfo.getEarCanalCompensationOnOff() == 1 && status != 1) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                msg.setMsgContent("Please do ear canal testing first.");
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            } else if (earCanalInfo.getEarCanalCompensationOnOff() == 1) {
                ancMgr.setAncFilter(compensatedAncFilter);
            } else {
                ancMgr.setAncFilter(acceptableAncFilter);
            }
        }
    }

    @Override
    public final void notifyEnvironmentDetectionInfo(AncLevelGains data) {
        logger.d(tag, "function = notifyEnvironmentDetectionInfo");
        ControlRequest runningFlow = sdk.runningFlow;
        if (runningFlow == null || runningFlow.getFlowEnum() != FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
        // The two stationary noise values are passed in the order of the ear they come from: the
        // partner's first when the agent is the right ear, the agent's first otherwise.
        if (agentIsRight) {
            msg.setMsgContent(new LorvevelEnvironmentDetectionInfo(data.getLevel(), data.getFFGain(),
                    data.getFBGain(), data.getPartnerStationaryNoise(), data.getAgentStationaryNoise()));

        } else {
            msg.setMsgContent(new LorvevelEnvironmentDetectionInfo(data.getLevel(), data.getFFGain(),
                    data.getFBGain(), data.getAgentStationaryNoise(), data.getPartnerStationaryNoise()));
        }
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyEnvironmentDetectionStatus(byte id, byte status) {
        if ((sdk.runningFlow != null && (sdk.runningFlow.getFlowEnum() == FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS
                || sdk.runningFlow.getFlowEnum() == FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS))) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            if (id == 0) {
                msg.setMsgContent((int) status);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                msg.setMsgContent(describeAncError(id));
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }

        } else if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            // During the info read only an error ends the flow here; a good status is left for
            // notifyEnvironmentDetectionInfo.
            if (id != 0) {
                msg.setMsgContent(describeAncError(id));
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }
        }
    }

    @Override
    public final void notifyFwInfo(byte side, String vid, String pid) {
        logger.d(tag, "function = notifyFwInfo: role: " + side);
        if (side == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setDeviceVid(vid);
            agentDevice.setDevicePid(pid);
            agentDevice.setDeviceMid(pid);
            if (!partnerExisting) {
                LinkedList<LorvevelDevice> list = new LinkedList<>();
                list.add(agentDevice);
                LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        } else {
            partnerDevice.setDeviceVid(vid);
            partnerDevice.setDevicePid(pid);
            partnerDevice.setDeviceMid(pid);
            // The partner branch also covers a side byte that is not the agent's and does not
            // check for a running flow.
            LinkedList<LorvevelDevice> list = new LinkedList<>();
            list.add(agentDevice);
            list.add(partnerDevice);
            LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifyFwVersion(byte side, String version) {
        logger.d(tag, "function = notifyFwVersion: role: " + side + "; version: " + version);
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        if (side == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setFirmwareVer(version);
        } else {
            partnerDevice.setFirmwareVer(version);
        }
    }

    @Override
    public void notifyGameChatMixRatio(byte value) {
        logger.d(tag, "function = notifyGameChatMixRatio");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.GAME_CHAT_MIX_RATIO);
        msg.setMsgContent((int) value);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public void notifyGameMicVolume(byte value) {
        logger.d(tag, "function = notifyGameMicVolume");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.GAME_MIC_VOLUME);
        msg.setMsgContent((int) value);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyGameModeState(byte value) {
        logger.d(tag, "function = notifyGameModeState");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        msg.setMsgContent(value + 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyGetKeyMap(byte side, boolean isSurportLe, List<GestureInfo> gestures) {
         logger.d(tag, "function = notifyGetKeyMap");

        if (sdk.runningFlow == null) {
            logger.d(tag, "error = mRunningFlow is null");
            return;
        }

        if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.GET_GESTURE_STATUS) {

            // Same rule as in notifyReloadNv: the agent's report counts only without a partner,
            // and the partner's report only when its side byte is the partner ID.
            boolean isInQuestion = true;
            if (side == AgentPartnerEnum.AGENT.getId()) {
                isInQuestion = !partnerExisting;
            } else {
                isInQuestion = (side != AgentPartnerEnum.PARTNER.getId()) ? false : true;
            }

            // The final report fails the flow when its isSurportLe flag is false.
            if ((isInQuestion) && (isSurportLe != true)) {
                String errorMessage = "GetGestureInfo has wrong status: " + isSurportLe;
                logger.d(tag, "error = notifyGetGestureInfo: " + errorMessage);
                failFlow(sdk.runningFlow, errorMessage);
                return;
            }

            // The key set by getGestureStatus: 0xFF asks for all gestures, 0xFE for the right side
            // (even IDs), 0xFD for the left side (odd IDs), anything else for that single gesture
            // ID.
            int gestureID = (int) sdk.runningFlow.getParameter().get(gestureKey);
            List<GestureInfo> returnedGestures = new ArrayList<>();

            if (gestureID == 0xFF) {
                if (isInQuestion) {
                    logger.d(tag, "state = GetGestureInfo: return all gesture info: " + describeGestures(
                            GestureSetting.getGotGestureSetting()));
                    LorvevelGestureMsg msg = new LorvevelGestureMsg(toApiGestures(
                            GestureSetting.getGotGestureSetting()));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            } else if (gestureID == 0xFE || gestureID == 0xFD) {
                if (isInQuestion) {
                    // Cached [1,2,3,4] with key 0xFD returns [1,3]; with 0xFE it returns [2,4]; an
                    // empty selection fails the flow.
                    boolean isLeftGestureId = (gestureID != 0xFE);

                    for (GestureInfo gesture : GestureSetting.getGotGestureSetting()) {
                        if (gesture.getGestureId() % 2 == (isLeftGestureId ? 1 : 0)) {
                            GestureInfo setting = new GestureInfo();
                            setting.setGestureId(gesture.getGestureId());
                            setting.setActionId(gesture.getActionId());
                            returnedGestures.add(setting);
                        }
                    }
                    if (returnedGestures.size() > 0) {
                        logger.d(tag, "state = GetGestureInfo: total gesture info: "
                                + describeGestures(GestureSetting.getGotGestureSetting()));
                        logger.d(tag, "state = GetGestureInfo: returned gesture info: "
                                + describeGestures(returnedGestures));

                        LorvevelGestureMsg msg = new LorvevelGestureMsg(toApiGestures(returnedGestures));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    } else {
                        String errorMessage = "It can't get corresponding gesture action id.";
                        logger.d(tag, "error = notifyGetGestureInfo: " + errorMessage);
                        failFlow(sdk.runningFlow, errorMessage);
                    }
                }
            } else {
                // Returns the first cached gesture with the requested ID, or fails if none
                // matches.
                if (isInQuestion) {
                    for (GestureInfo gesture : GestureSetting.getGotGestureSetting()) {
                        if (gesture.getGestureId() == gestureID) {
                            GestureInfo setting = new GestureInfo();
                            setting.setGestureId(gesture.getGestureId());
                            setting.setActionId(gesture.getActionId());
                            returnedGestures.add(setting);

                            logger.d(tag, "state = GetGestureInfo: total gesture info: "
                                    + describeGestures(GestureSetting.getGotGestureSetting()));
                            logger.d(tag, "state = GetGestureInfo: returned gesture info: "
                                    + describeGestures(returnedGestures));
                            LorvevelGestureMsg msg = new LorvevelGestureMsg(toApiGestures(returnedGestures));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                            return;
                        }
                    }

                    String errorMessage = "It can't get corresponding gesture action id.";
                    logger.d(tag, "error = notifyGetGestureInfo: " + errorMessage);
                    failFlow(sdk.runningFlow, errorMessage);
                }
            }
        }
    }

    @Override
    public final void notifyGetPassThruGain(short passThruGain) {
        logger.d(tag, "function = notifyGetPassThruGain");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
        ancSettings.setPassthruGain(passThruGain / 100.0);

        int filter = currentFilterOrdinal();
        double gain = ancSettings.queryGain(filter);

        ancSettings.setFilter(filter);
        ancSettings.setGain(gain);

        List<LorvevelAncSettings> list = new LinkedList<>();
        list.add(ancSettings);

        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyGetVaIndex(byte side, boolean isLatest, byte aiIndex) {
        logger.d(tag, "function = notifyGetVaIndex");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        if (side == AgentPartnerEnum.AGENT.getId()) {
            if (!isLatest) {
                logger.d(tag, "error = notifyGetVaIndex: Agent doesn't exist AI setting.");
                // A stale agent setting fails at once only without a partner; with one, the flow
                // goes on to the partner's report.
                if (!partnerExisting) {
                    failFlow(sdk.runningFlow, "Agent doesn't exist AI setting.");
                    return;
                }
            }

            if (!partnerExisting) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                msg.setMsgContent((int) aiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }

            agentVaIndex = aiIndex;
        } else if (side == AgentPartnerEnum.PARTNER.getId()) {
            if (!isLatest) {
                logger.d(tag, "error = notifyGetVaIndex: Partner doesn't exist AI setting.");
                failFlow(sdk.runningFlow, "Partner doesn't exist AI setting.");
                return;
            }

            if (aiIndex == agentVaIndex) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                msg.setMsgContent((int) aiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                logger.d(tag, "error = notifyGetVaIndex: Agent and Partner have the different AI setting.");
                failFlow(sdk.runningFlow, "Agent and Partner have the different AI setting.");
            }
        }
    }

    @Override
    public final void notifyGetVpIndex(byte vpIndex) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifyIrOnOff(byte irOnOff) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        if (irOnOff == (byte) 0xFF) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        } else {
            msg.setMsgContent(irOnOff != 0);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifyLeakageDetectionStatus(byte side, byte status, byte[] sealing, AgentPartnerEnum agentPartnerEnum) {
        logger.d(tag, "function = notifyLeakageDetectionStatus");

        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        // Any non-zero status fails the flow regardless of side.
        if (status != 0x00) {
            String errorMessage = "Status is wrong: " + status;
            logger.d(tag, "error = notifyLeakageDetectionStatus: " + errorMessage);
            failFlow(sdk.runningFlow, errorMessage);
        } else if (side == 0x00) {
            if (sealing == null) {
                String errorMessage = "Response data is invalid.";
                logger.d(tag, "error = notifyLeakageDetectionStatus: " + errorMessage);
                failFlow(sdk.runningFlow, errorMessage);
            } else if (sealing[0] == 0x01 && sealing.length == 3) {
                LorvevelSealingInfo info = new LorvevelSealingInfo();
                // Bytes are signed in Java, so a sealing value above 127 comes out negative.
                if (agentIsRight) {
                    info.setRightSealing(sealing[1] == 0x00 ? 0 : (int) sealing[1]);
                    info.setLeftSealing(sealing[2] == 0x00 ? 0 : (int) sealing[2]);
                } else {
                    info.setLeftSealing(sealing[1] == 0x00 ? 0 : (int) sealing[1]);
                    info.setRightSealing(sealing[2] == 0x00 ? 0 : (int) sealing[2]);
                }

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                msg.setMsgContent(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    @Override
    public final void notifyPartnerIsExisting(boolean status) {
        logger.d(tag, "function = notifyPartnerIsExisting");
        partnerExisting = status;
        sdk.partnerExisting = partnerExisting;
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TWS_STATUS);
            msg.setMsgContent(partnerExisting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifyQueryVpLanguage(List<String> list) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifyReadAncNv(byte[] data) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setAncData(data);
    }

    @Override
    public final void notifyReloadNv(byte side, boolean status) {
        logger.d(tag, "function = notifyReloadNv");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        if (sdk.runningFlow != null && (sdk.runningFlow.getFlowEnum() == FLOW_ENUM.SET_GESTURE_STATUS ||
                sdk.runningFlow.getFlowEnum() == FLOW_ENUM.RESET_GESTURE_STATUS)) {
            logger.d(tag, "function = notifyReloadNv: SetGestureInfo status: " + status +
                    "; role: " + ByteUtils.byte2HexStr(side));

            // The report that counts is the agent's without a partner and the partner's with one;
            // other reports are ignored.
            boolean equalSideId = false;
            if (side == AgentPartnerEnum.AGENT.getId()) {
                equalSideId = partnerExisting ? false : true;
            } else {
                equalSideId = (side != AgentPartnerEnum.PARTNER.getId()) ? false : true;
            }

            if (equalSideId) {
                if (!status) {
                    String errorMessage = "SetGestureInfo has wrong status =" + status;
                    logger.d(tag, "error = notifySetGestureInfo: " + errorMessage);
                    failFlow(sdk.runningFlow, errorMessage);
                } else {
                    // After a good reload the written list becomes the cached list, so later reads
                    // and merges start from what the device now holds.
                    GestureSetting.setGotGestureSetting(GestureSetting.getToSetGestureSetting());
                    LorvevelGestureMsg msg = new LorvevelGestureMsg(toApiGestures(
                            GestureSetting.getToSetGestureSetting()));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            }
        } else if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == FLOW_ENUM.SET_MULTI_AI_STATUS) {
            // The partner must confirm before the agent: a partner success only sets the flag, and
            // an agent success completes the flow only if there is no partner or the flag is set.
            // Any other report, including an agent success that arrives first, fails the flow.
            if (side == AgentPartnerEnum.PARTNER.getId() && status) {
                partnerAiReceived = true;
            } else if (side == AgentPartnerEnum.AGENT.getId() && status &&
                    (!partnerExisting || partnerAiReceived)) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                msg.setMsgContent(multiAiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                logger.d(tag, "error = notifyReloadNv: Set AI setting then reload Nv failed.");
                failFlow(sdk.runningFlow, "Set AI setting then reload Nv failed.");
            }
        }
    }

    @Override
    public final void notifySdkVersion(String version) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SDK_INFO);
        msg.setMsgContent(version);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifySetAncPassThruGain(short gain) {
        logger.d(tag, "function = notifySetAncPassThruGain");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        if (!ancSettings.getSaveOrNot()){
            List<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);

            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public void notifySetAncPassThruPureGainOnly(short gain) {
        logger.d(tag, "function = notifySetAncPassThruPureGainOnly");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
        msg.setMsgContent(gain);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifySetAutoPowerOffStatus(byte status) {
        logger.d(tag, "function = notifySetAutoPowerOffStatus");
        if (sdk.runningFlow == null) {
            logger.d(tag, "error = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        msg.setMsgContent((int) sdk.runningFlow.getParameter().get(autoPowerOffIntervalKey));
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifySetDeviceName(byte side, boolean isSurportLe) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifySetKeyMap(byte side, boolean status) {
        logger.d(tag, "function = notifySetKeyMap");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifySetShareModeStatus(byte status) {
        logger.d(tag, "function = notifySetShareModeStatus: " + ByteUtils.byte2HexStr(status));
        final ControlRequest flow = sdk.runningFlow;
        if (flow == null) {
            logger.d(tag, "error = mRunningFlow is null");
        } else if (status != 0) {
            String errorMessage = "Failed to set share mode: status= " + ByteUtils.byte2HexStr(status);
            failFlow(flow, errorMessage);
        } else {
            LorvevelShareModeInfo info = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifySetVaIndex(byte side, boolean status) {
        logger.d(tag, "function = notifySetVaIndex");
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifySetVpIndex(boolean status) {
        if (sdk.runningFlow == null) {
            logger.d(tag, "state = mRunningFlow is null");
            return;
        }
    }

    @Override
    public final void notifyShareModeState(byte state) {
        logger.d(tag, "function = notifyShareModeState: " + ByteUtils.byte2HexStr(state));
        LorvevelShareModeInfo info = new LorvevelShareModeInfo(state);
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        msg.setMsgContent(info);
        if (sdk.runningFlow == null) {
            logger.d(tag, "error = mRunningFlow is null");
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifySidetoneLevel(short level) {
        logger.d(tag, "function = notifySidetoneLevel");
        LorvevelSidetoneInfo info = new LorvevelSidetoneInfo(sidetoneOn, level);
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
        msg.setMsgContent(info);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifySidetoneState(byte state) {
        logger.d(tag, "function = notifySidetoneState");
        sidetoneOn = (state != 0);
    }

    @Override
    public final void notifyTouchOnOff(byte onOff) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
        msg.setMsgContent((int) onOff);
        if (onOff == 0 || onOff == 1) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    @Override
    public final void notifyUpdateDeviceData(int id, Object data) {
        if (id == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            AncLevelGains result = (AncLevelGains) data;
            if (agentIsRight) {
                msg.setMsgContent(new LorvevelEnvironmentDetectionInfo(result.getLevel(), result.getFFGain(),
                        result.getFBGain(), result.getPartnerStationaryNoise(), result.getAgentStationaryNoise()));
            } else {
                msg.setMsgContent(new LorvevelEnvironmentDetectionInfo(result.getLevel(), result.getFFGain(),
                        result.getFBGain(), result.getAgentStationaryNoise(), result.getPartnerStationaryNoise()));
            }
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifyUpdateDeviceStatus(int status, int value) {
        if (status == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            // The cache keeps the firmware code; the pushed message carries a new settings object
            // holding only the UI filter and its gain.
            ancSettings.setAncPassthruFilter(value);
            int filterOrinal = currentFilterOrdinal();

            List<LorvevelAncSettings> list = new LinkedList<>();
            LorvevelAncSettings setting = new LorvevelAncSettings();
            setting.setFilter(filterOrinal);

            // ANC1 to ANC4 take the cached ANC gain, PassThrough1 to 3 the cached pass-through
            // gain, and OFF and the hybrid filters 0.0.
            if (filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() ||
                filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() ||
                filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() ||
                filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {

                setting.setGain(ancSettings.getAncGain());
            } else if (filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() ||
                filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() ||
                filterOrinal == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) {

                setting.setGain(ancSettings.getPassthruGain());
            } else {
                setting.setGain(0.0);
            }

            list.add(setting);

            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(value);
            info.setSlaveLevel(-1);
            info.setBoxLevel(-1);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(info);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(-1);
            info.setSlaveLevel(value);
            info.setBoxLevel(-1);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(info);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(-1);
            info.setSlaveLevel(-1);
            info.setBoxLevel(value);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(info);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
            // The pushed TWS status updates partnerExisting through updateGlobalResult; a TWS
            // connect status read is then queued with no listener, and value 1 also asks the
            // connector to check the device role.
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TWS_STATUS);
            msg.setMsgContent(value != 0);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            getTwsConnectStatus(null);
            if (value == 1) {
                sdk.getLorvevelDeviceConnector().checkDeviceRole();
            }
        } else if (status == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
            msg.setMsgContent(value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_ADVANCED_PASSTHROUGH.getValue()) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
            msg.setMsgContent(value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_STATUS.getValue()) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            msg.setMsgContent(value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (status == LorvevelNotifyModuleId.NOTIFY_WIND_DETECTION_STATUS.getValue()) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.WIND_DETECTION_STATUS);
            msg.setMsgContent(value);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Ends the given flow with STATUS_FAIL, its own message ID and a "FAIL: " text; like any
     * updateResult, it then lets the next flow run.
     */
    final void failFlow(ControlRequest flow, String message) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgID());
        msg.setMsgContent("FAIL: " + message);
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Same as failFlow with STATUS_CANCEL and a "CANCEL: " prefix; handlers use it when they
     * refuse a request before sending anything.
     */
    final void cancelFlow(ControlRequest flow, String message) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgID());
        msg.setMsgContent("CANCEL: " + message);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
    }

    /**
     * The reply arrives in notifyReadAncNv.
     */
    protected final void readAncNv() {
        logger.d(tag, "function = readAncNV");
        mmiMgr1568.getAncData();
    }

    /**
     * Writes the 12-byte block from buildAncSettingBytes to both sides when a partner is linked;
     * OnRespSuccess completes the flow when the write stage succeeds.
     */
    protected final void saveAncSettings() {
        logger.d(tag, "function = saveAncSettingToNv");
        byte[] settingData = buildAncSettingBytes();
        mmiMgr.saveAncData(settingData, partnerExisting, 0xe1E0);
    }

    /**
     * Packs ancSettings into 12 bytes: on flag, firmware filter code, two bytes left 0, ANC gain
     * and pass-through gain in hundredths as shorts, then the mode as four bytes; byte order
     * follows ByteUtils.
     */
    protected final byte[] buildAncSettingBytes() {
        byte[] ancInfo = new byte[12];
        int ancFeature = ancSettings.getAncPassthruFilter();
        double ancGain = ancSettings.getAncGain();
        double passThruGain = ancSettings.getPassthruGain();
        int ancMode = ancSettings.getAncMode();

        // Byte 0 is 1 for any filter code other than off, e.g. 0x02 gives [0x01, 0x02, ...].
        if (ancFeature != 0x0) {
            ancInfo[0] = 0x01;
        } else {
            ancInfo[0] = 0x00;
        }
        ancInfo[1] = (byte) ancFeature;

        // Gains go in hundredths, e.g. 0.5 becomes 50; values beyond the short range wrap.
        byte[] ancGainBytes = ByteUtils.shortToBytes((short) (ancGain * 100));
        ancInfo[4] = ancGainBytes[0];
        ancInfo[5] = ancGainBytes[1];

        byte[] passThruGainBytes = ByteUtils.shortToBytes((short) (passThruGain * 100));
        ancInfo[6] = passThruGainBytes[0];
        ancInfo[7] = passThruGainBytes[1];

        byte[] ancModeBytes = ByteUtils.intToByteArray(ancMode);
        ancInfo[8] = ancModeBytes[0];
        ancInfo[9] = ancModeBytes[1];
        ancInfo[10] = ancModeBytes[2];
        ancInfo[11] = ancModeBytes[3];
        return ancInfo;
    }

    /**
     * Turns environment detection error codes 1 to 4 into advice text; any other code gives
     * "unknown error".
     */
    protected final String describeAncError(byte stat) {
        String errorMessage = "";
        switch (stat) {
            case 0x01:
                errorMessage = "Please turn on ANC.";
                break;
            case 0x02:
                errorMessage = "Please check partner status.";
                break;
            case 0x03:
                errorMessage = "Please check feature enable status.";
                break;
            case 0x04:
                errorMessage = "Please turn off PassThrough.";
                break;
            default:
                errorMessage = "unknown error";
                break;
        }
        return errorMessage;
    }

    /**
     * Maps a UI filter ordinal to a firmware code and stores the requested gain as the ANC gain
     * for ANC1 to ANC4, or as the pass-through gain for the pass-through filters, keeping the
     * other gain; e.g. ANC2 with 0.5 returns 0x02 and sets ANC gain 0.5.
     */
    protected final int applyAncFilter(int filter, double gain) {
        int preFilter = AncFilterCodes.filterOff;
        double ancGain = ancSettings.getAncGain();
        double passThruGain = ancSettings.getPassthruGain();

        // An ordinal outside the UI_ANC_FILTER range throws ArrayIndexOutOfBoundsException here.
        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filter]) {
            case ANC1: {
                preFilter = AncFilterCodes.filterAnc1;
                ancGain = gain;
                break;
            }
            case ANC2: {
                preFilter = AncFilterCodes.filterAnc2;
                ancGain = gain;
                break;
            }
            case ANC3: {
                preFilter = AncFilterCodes.filterAnc3;
                ancGain = gain;
                break;
            }
            case ANC4: {
                preFilter = AncFilterCodes.filterAnc4;
                ancGain = gain;
                break;
            }
            case HybridPassThrough1: {
                preFilter = AncFilterCodes.filterHybridPassThrough1;
                passThruGain = gain;
                break;
            }
            case HybridPassThrough2: {
                preFilter = AncFilterCodes.filterHybridPassThrough2;
                passThruGain = gain;
                break;
            }
            case HybridPassThrough3: {
                preFilter = AncFilterCodes.filterHybridPassThrough3;
                passThruGain = gain;
                break;
            }
            case PassThrough1: {
                preFilter = AncFilterCodes.filterPassThrough1;
                passThruGain = gain;
                break;
            }
            case PassThrough2: {
                preFilter = AncFilterCodes.filterPassThrough2;
                passThruGain = gain;
                break;
            }
            case PassThrough3: {
                preFilter = AncFilterCodes.filterPassThrough3;
                passThruGain = gain;
                break;
            }
            // OFF and any filter without a case here keep both cached gains and return the off
            // code.
            default: {
                ancGain = ancSettings.getAncGain();
                passThruGain = ancSettings.getPassthruGain();
                break;
            }
        }

        // The UI filter and gain are stored as requested even when the returned code is off.
        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(passThruGain);
        ancSettings.setAncPassthruFilter(preFilter);
        ancSettings.setGain(gain);
        ancSettings.setFilter(filter);

        return preFilter;
    }

    /**
     * Maps the cached firmware filter code to a UI ordinal, including the hybrid pass-through
     * codes; unknown codes give 0.
     */
    protected final int currentFilterOrdinal() {
        int filter = 0;
        switch (ancSettings.getAncPassthruFilter()) {
            case AncFilterCodes.filterOff: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
                break;
            }
            case AncFilterCodes.filterAnc1: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
                break;
            }
            case AncFilterCodes.filterAnc2: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
                break;
            }
            case AncFilterCodes.filterAnc3: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
                break;
            }
            case AncFilterCodes.filterAnc4: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
                break;
            }
            case AncFilterCodes.filterPassThrough1: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            }
            case AncFilterCodes.filterPassThrough2: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            }
            case AncFilterCodes.filterPassThrough3: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
                break;
            }
            case AncFilterCodes.filterHybridPassThrough1: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal();
                break;
            }
            case AncFilterCodes.filterHybridPassThrough2: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal();
                break;
            }
            case AncFilterCodes.filterHybridPassThrough3: {
                filter = LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal();
                break;
            }
            default: {
                filter = 0;
                break;
            }
        }
        return filter;
    }

    @Override
    public void notifyGetAntennaInfo(byte status, AntennaInfoResponse info) {
        // MMI 1568 no support.
    }

    /**
     * Empty handlers from the listener interfaces: these reports change no state and finish no
     * flow.
     */
    @Override
    public void notifyFullAdaptiveAncReport(byte status, byte[] data) {
    }

    @Override
    public void notifyWindInfo(byte status, byte[] data) {
    }

    @Override
    public void notifyWindDetectionStatus(byte status, byte mode) {
    }

    @Override
    public void notifySetAudioPath(byte status) {
    }

    @Override
    public void onAudioPathChanged(byte audioPath) {
    }

    @Override
    public void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum agentPartnerEnum, byte status, byte[] performanceData) {
    }

    @Override
    public void notifyFullAdaptiveAncStatus(byte status, AncModeStatus modeStatus) {
    }

    @Override
    public void notifyRhoDone(boolean success, int rho) {
    }

    @Override
    public void notifyAdaptiveEqSuspendUpdateStatus(byte subId, byte status) {
    }

    @Override
    public void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum agentPartnerEnum, byte status) {
        // MMI 1568 no support
    }

    @Override
    public void notifyAdaptiveEqIndex(AgentPartnerEnum agentPartnerEnum, byte index) {
        // MMI 1568 no support
    }

    @Override
    public void notifyAdaptiveEqStatus(byte subId, byte eqId) {
    }

    @Override
    public void notifyAdaptiveEqDetectionRuntimeStatus(byte subId, byte status) {
    }

    @Override
    public void notifyAdaptiveEqDetectionStatus(byte subId, byte status) {
    }

    @Override
    public void notifyFieldTrialRelatedNV(byte status, A2dpSettings data) {
    }

    @Override
    public void notifyLeAudioState(byte state) {
    }

    /**
     * Unsupported request methods like this one only log; nothing is queued, so the listener is
     * not called.
     */
    @Override
    public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener listener) {
        logger.e(tag, "Not Support");
    }

    @Override
    public final LorvevelMmiManager getLorvevelMmiMgr() {
        return mmiMgr;
    }

    public final MmiManager getLorvevelMmiMgr1568() {
        return mmiMgr1568;
    }

    public final AncManager getLorvevelAncMgr() {
        return ancMgr;
    }

    @Override
    public void notifyA2dpInfo(CodecInfoPacket info) {
    }

    @Override
    public final void  getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener listener) {
        // Each get method queues a request with its flow kind and message ID; failFlow, cancelFlow
        // and timeouts report under that ID.
        ControlRequest request = new ControlRequest(GET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAncSetting(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getAncSetting-begin");
        // Completed by notifyGetPassThruGain after notifyAncStatus has filled the filter and ANC
        // gain.
        ControlRequest request = new ControlRequest(GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, listener);
        sdk.addFlow(request);
        logger.d(tag, "function = getAncSetting-end");
    }

    @Override
    public final void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getAutoPlayPauseStatus");
        ControlRequest request = new ControlRequest(GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getAutoPowerOffStatus");
        ControlRequest request = new ControlRequest(GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getBatteryInfo(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, listener);
        sdk.addFlow(request);
    }

    public final LorvevelDevice getDevice() {
        return agentDevice;
    }

    @Override
    public final void getDeviceInfo(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "getEarCanalCompensationStatus-begin");
        // Queued under ANC_USER_TRIGGER_STATUS, so failures and timeouts carry that ID, while a
        // success carries EAR_CANAL_COMPENSATION_STATUS.
        ControlRequest request = new ControlRequest(GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(request);
        logger.d(tag, "getEarCanalCompensationStatus-end");
    }

    @Override
    public final void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getEnvironmentDetectionInfo");
        ControlRequest request = new ControlRequest(GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getEnvironmentDetectionStatus");
        ControlRequest request = new ControlRequest(GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getFindMyBuds(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public void getGameChatMixRatio(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getGameChatMixRatio");
        ControlRequest request = new ControlRequest(GET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, listener);
        sdk.addFlow(request);
    }

    @Override
    public void getGameMicVolume(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getGameMicVolume");
        ControlRequest request = new ControlRequest(GET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getGestureStatus(int key, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put(gestureKey, key);
        ControlRequest request = new ControlRequest(GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public void getLeAudioBisState(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getLinkHistory(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "error = Not Support");

    }

    @Override
    public final void getMultiAIStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getMultiAIStatus-begin");
        ControlRequest request = new ControlRequest(GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, listener);
        sdk.addFlow(request);
        logger.d(tag, "function = getMultiAIStatus-end");
    }

    @Override
    public void getNvkeyInfo(boolean isGetApLink, short nvKey, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void getPairingModeState(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "error = Not Support");

    }

    @Override
    public final void getRunningOTAInfo(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSealingStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSealingStatusWithMusic(String introducer, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "error = Not Support");

    }

    @Override
    public final void getShareModeState(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSidetoneState(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = getSidetoneStatus");
        ControlRequest request = new ControlRequest(GET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSmartSwitchStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void getTouchStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, listener);
        sdk.addFlow(request);
    }

    /**
     * Also called with a null listener when a TWS state push arrives; the result then reaches only
     * onGlobalRead.
     */
    @Override
    public final void getTwsConnectStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest request = new ControlRequest(GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener);
        sdk.addFlow(request);
    }

    @Override
    public void getWindDetectionStatus(@Nullable LorvevelDeviceListener listener) {
    }

    @Override
    public final void getWindInfo(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "error = Not Support");

    }

    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void getFullAdaptiveAncPerformance(int param, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subGroup, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void resetGestureStatus(int key, @Nullable LorvevelDeviceListener listener) {
        // key: 0xFF (reset all); 0xFE (reset right); 0xFD (reset left)
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // The key is read by doResetGestureStatus when the flow runs.
        paramMap.put(resetGestureKey, key);
        ControlRequest request = new ControlRequest(RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void resetLeAudioBis(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "restoreAncUserTriggerCoef-begin");
        ControlRequest request = new ControlRequest(RESTORE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(request);
        logger.d(tag, "restoreAncUserTriggerCoef-end");
    }

    @Override
    public void resumeDsp(boolean isGetApLink, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void scanLeAudioBroadcastSource(int timeout, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource lorvevelLeAudioBroadcastSource, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void sendCustomCommand(LorvevelCmdSettings customSetting, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.sendCustomCmdKey, customSetting.getCommand());
        paramMap.put(this.respCustomTypeKey, customSetting.getRespType());
        ControlRequest request = new ControlRequest(SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void setAdvancedPassthroughStatus(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(advancedPassthroughStatusKey, status);
        ControlRequest request = new ControlRequest(SET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings setting, boolean saveOrNot, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setAncSetting-begin");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.ancPassthruFilterKey, setting.getFilter());
        paramMap.put(this.ancPassthruGainKey, setting.getGain());
        paramMap.put(this.ancSaveOrNotKey, saveOrNot);
        paramMap.put(this.ancFilterModeKey, setting.getAncMode());
        paramMap.put(this.ancSyncModeKey, setting.getSyncMode());
        ControlRequest request = new ControlRequest(SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, paramMap, listener);
        sdk.addFlow(request);
        logger.d(tag, "function = setAncSetting-end");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enableOrNot, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setAutoPlayPauseStatus: enableOrNot: " + enableOrNot);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.autoPauseOnOffKey, enableOrNot);
        ControlRequest request = new ControlRequest(SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, paramMap, listener);
        sdk.addFlow(request);

    }

    @Override
    public final void setAutoPowerOffStatus(int autoPowerOff, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setAutoPowerOffStatus: autoPowerOff: " + autoPowerOff);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.autoPowerOffIntervalKey, autoPowerOff);
        ControlRequest request = new ControlRequest(SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setDeviceLink(byte[] link, int timeout, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "error = Not Support");

    }

    @Override
    public final void setDeviceName(String name, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.deviceNameKey, name);
        ControlRequest request = new ControlRequest(SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo earCanalCompensationInfo, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.earCanalCompensationStatusKey, earCanalCompensationInfo);
        ControlRequest request = new ControlRequest(SET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, paramMap, listener);
        sdk.addFlow(request);
        logger.d(tag, "setEarCanalCompensationStatus-end");
    }

    @Override
    public final void setEnvironmentDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setEnvironmentDetectionStatus");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(environmentDetectionStatusKey, status);
        ControlRequest request = new ControlRequest(SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setFindMyBuds(int channel, int behavior, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.deviceChannelKey, channel);
        paramMap.put(this.behaviorKey, behavior);
        ControlRequest request = new ControlRequest(SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo setting, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");
    }

    @Override
    public void setGameChatMixRatio(int ratio, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setGameChatMixRatio");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.gameChatMixRatioKey, ratio);
        ControlRequest request = new ControlRequest(SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public void setGameMicVolume(int volume, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setGameMicVolume");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.gameMicVolumeKey, volume);
        ControlRequest request = new ControlRequest(SET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> settingList, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(gestureListKey, settingList);
        ControlRequest request = new ControlRequest(SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setLeAudioBroadcastCode(byte[] code, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void setMultiAIStatus(int index, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setMultiAIStatus-begin");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.multiAiKey, index);
        ControlRequest request = new ControlRequest(SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, paramMap, listener);
        sdk.addFlow(request);
        logger.d(tag, "function = setMultiAIStatus-end");
    }

    @Override
    public void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void setPairingModeState(int enable, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "error = Not Support");

    }

    @Override
    public final void setPureAncGain(double test, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void setShareMode(byte onOff, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.shareModeOnOffKey, onOff);
        ControlRequest request = new ControlRequest(SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setSidetoneState(@Nullable LorvevelSidetoneInfo info, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "function = setSidetoneStatus: isOn: " + info.isOn() +
                "; level: " + info.getLevel());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.keySidetoneInfoKey, info);
        ControlRequest request = new ControlRequest(SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setSmartSwitchStatus(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.smartSwitchStatusKey, status);
        ControlRequest request = new ControlRequest(SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public final void setTouchStatus(int onOff, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(this.touchStatusKey, onOff);
        ControlRequest request = new ControlRequest(SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, paramMap, listener);
        sdk.addFlow(request);
    }

    @Override
    public void setWindDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings setting, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "startAncUserTrigger-begin");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(ancUserTriggerInputPathKey, setting.getInputPath());
        paramMap.put(ancUserTriggerOutputPathKey, setting.getOutputPath());
        ControlRequest request = new ControlRequest(START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, paramMap, listener);
        sdk.addFlow(request);
        logger.d(tag, "startAncUserTrigger-end");
    }

    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "stopAncUserTrigger-begin");
        // The stop is sent to the ANC manager at once, before the flow is queued; the queued flow
        // only reports the stored outcome.
        ancUserTriggerRunning = ((Ab1568DeviceControl) sdk.getLorvevelDeviceControl()).getLorvevelAncMgr().stopAncUserTrigger();
        ControlRequest request = new ControlRequest(STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(request);
        logger.d(tag, "stopAncUserTrigger-end");
    }

    @Override
    public final void stopLeAudioBis(@Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public void suspendDsp(boolean isGetApLink, @Nullable LorvevelDeviceListener listener) {
        logger.e(this.tag, "Not Support");

    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings setting, @Nullable LorvevelDeviceListener listener) {
        logger.d(tag, "updateAncUserTriggerCoef-begin");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(leftUserUnawareThresholdKey, setting.getLeftAncOffset());
        paramMap.put(rightUserUnawareThresholdKey, setting.getRightAncOffset());
        paramMap.put(leftUserTriggerCoefKey, setting.getLeftAncData());
        paramMap.put(rightUserTriggerCoefKey, setting.getRightAncData());
        ControlRequest request = new ControlRequest(UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, paramMap, listener);
        sdk.addFlow(request);
        logger.d(tag, "updateAncUserTriggerCoef-end");
    }
}
