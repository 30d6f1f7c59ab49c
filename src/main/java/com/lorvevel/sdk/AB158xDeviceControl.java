package com.lorvevel.sdk;

import android.media.MediaPlayer;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.google.gson.Gson;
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
import com.lorvevel.libmmi.stage.MmiStageFindMe;
import com.lorvevel.libmmi.stage.MmiStageWriteNv;
import com.lorvevel.libmmi.stage.SetDeviceName;
import com.lorvevel.libmmi.stage.SetDeviceNameRelay;
import com.lorvevel.libmmi1568.LorvevelMmiListener2;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Device control for AB158x. One instance registers itself with all four managers under logTag. It
 * turns their callbacks into results for sdk.runningFlow. Most callbacks that arrive with
 * no running flow only log.
 */
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, LorvevelMmiListener2, MmiListener, AncListener {

    /**
     * Last pass-through or ANC filter byte seen by OnPassThrough, or by OnAncTurnOn when none of
     * the three flows that OnAncTurnOn answers is running.
     */
    volatile byte passThroughStatus;
    volatile byte byteStatus;
    volatile short shortStatus;
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    /**
     * Shared by playMusic and stopSealingMusic, which both run on their own threads; it is null
     * whenever no sealing-test music has been started or after it was released.
     */
    MediaPlayer mediaPlayer = null;
    // Parameter keys of the running flow
    private final String deviceNameKey;
    private final String deviceChannelKey;
    private final String behaviorKey;
    private final String multiAiKey;
    private final String gestureKey;
    private final String gestureListKey;
    private final String resetGestureKey;
    private final String ancPassthruFilterKey;
    private final String ancPassthruGainKey;
    private final String ancSaveOrNotKey;
    private final String ancFilterModeKey;
    private final String ancSyncModeKey;
    private final String autoPauseOnOffKey;
    private final String autoPowerOffIntervalKey;
    private final String smartSwitchStatusKey;
    private final String sendCustomCmdKey;
    private final String respCustomTypeKey;
    private final String shareModeOnOffKey;
    private final String touchStatusKey;
    private final String advancedPassthroughStatusKey;
    private final String sidetoneInfoKey;
    private final String gameChatMixRatioKey;
    private final String gameMicVolumeKey;
    private final String environmentDetectionStatusKey;
    private final String windDetectionStatusKey;
    private final String ancUserTriggerInputPathKey;
    private final String ancUserTriggerOutputPathKey;
    private final String leftUserUnawareThresholdKey;
    private final String rightUserUnawareThresholdKey;
    private final String leftUserTriggerCoefKey;
    private final String rightUserTriggerCoefKey;
    private final String earCanalCompensationStatusKey;
    private final String ancStreamStatusKey;
    private final String sealingMusicPathKey;
    private final String adaptiveEqDetectionStatusKey;
    private final String adaptiveEqOutOfEarDetectionStatusKey;
    private final String adaptiveEqSuspendUpdateStatusKey;
    private final String partnerExistKey;
    private final String fullAdaptiveAncIndexKey;
    private final String fullAdaptiveAncModeKey;
    private final String fullAdaptiveAncPowerSavingModeKey;
    private final String fullAdaptiveAncActiveRateKey;
    private final String fullAdaptiveAncPassiveRateKey;
    private final String fullAdaptiveAncFreezeEngineeringModeKey;
    private final String fullAdaptiveAncCoefUpdateTimeKey;
    private final String bisScanModeKey;
    private final String bisBroadcastSourceKey;
    private final String bisPlaySubgroupKey;
    private final String broadcastCodeKey;
    private final String nvKeyRespNvidInfoKey;
    private final String nvKeyRespNvidLeftRoleKey;
    private final String nvKeyRespNvidIdKey;
    private final String dspSuspendLeftRoleKey;
    private final String dspResumeLeftRoleKey;
    /**
     * Raw channel value of the last find-me request that the device acknowledged, stored by
     * OnRespSuccess before doSetFindMyBuds remaps it, and returned unchanged by doGetFindMyBuds;
     * it stays 0 until a find-me succeeds.
     */
    volatile int deviceChannel;
    /**
     * Raw behavior value of the last acknowledged find-me request, kept alongside deviceChannel
     * and answered by doGetFindMyBuds without asking the device.
     */
    volatile int behavior;
    /**
     * Set only by notifyAgentIsRight. Every left/right mapping here depends on it: gesture parity,
     * NV key and DSP side selection, sealing, adaptive EQ, environment and performance data
     * placement.
     */
    volatile boolean agentIsRight;
    /**
     * Set by notifyPartnerIsExisting and by a pushed TWS_STATUS in updateGlobalResult;
     * handleRequest copies it into each request when it is dispatched, so a flow sees the value
     * current at dispatch time.
     */
    volatile boolean partnerExisting;
    /**
     * Becomes true when the partner's NV reload succeeds during SET_MULTI_AI_STATUS; the agent's
     * later reload only completes the flow if this is already true or there is no partner.
     */
    volatile boolean multiAiEnabled;
    /**
     * AI index requested by the running SET_MULTI_AI_STATUS flow, echoed back as the result when
     * the NV reloads succeed.
     */
    volatile int aiStatus;
    /**
     * Agent's VA index from notifyGetVaIndex, compared with the partner's index when the partner
     * reply arrives.
     */
    volatile int ancSyncIndex;
    /**
     * Cached by notifySidetoneState and combined with the level in notifySidetoneLevel, because
     * the device reports state and level in two separate replies.
     */
    boolean sidetoneEnabled;
    /**
     * Return value of the ANC manager's stopAncUserTrigger, captured when stopAncUserTrigger is
     * called and checked later by doStopAncUserTrigger.
     */
    boolean ancUserTriggerRunning;
    /**
     * Agent's 100-byte performance block for the chosen ANC filter, replaced by
     * notifyFullAdaptiveAncPerformanceData on reply index 0.
     */
    byte[] agentPerformanceData;
    /**
     * Agent's 1200 bytes of full adaptive data, filled in place from reply indexes 1 (bytes 0-639)
     * and 2 (bytes 640-1199), later read as 300 four-byte values.
     */
    byte[] agentFullAdaptiveData;
    /**
     * Partner's counterpart of agentPerformanceData, filled the same way from partner replies.
     */
    byte[] dataBuffer100B;
    /**
     * Partner's counterpart of agentFullAdaptiveData, 1200 bytes filled from partner reply indexes
     * 1 and 2.
     */
    byte[] dataBuffer1200B;
    /**
     * Recorded by notifyAdaptiveEqStatus on a zero register; nothing shown reports it to a
     * listener.
     */
    byte adaptiveEqStatus;
    /**
     * Agent's adaptive EQ index, kept so the partner's later reply can report both sides; -1 means
     * no agent reply yet.
     */
    int agentEqIndex;
    /**
     * Scan mode of the last scan request, echoed as the result of notifyScanBroadcastSourceBIS.
     */
    int broadcastScanState;
    /**
     * One cached ANC state shared by the set and get flows and by pushed ANC events:
     * applyAncFilter, notifyAncStatus and notifyGetPassThruGain write it, and results hand this
     * same object to listeners.
     */
    LorvevelAncSettings ancSettings;
    /**
     * Ear-canal compensation state built across several callbacks in one flow;
     * doGetEarCanalCompensationStatus replaces it with a fresh object, while the set flow keeps
     * earlier fields and only changes the on/off value.
     */
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;
    LorvevelSDK sdk;
    LorvevelConnector deviceContext;
    LorvevelDevice device;
    String targetAddr;
    LinkerHost linkerHost;
    LorvevelDevice partnerDevice;
    LinkParam linkParam;
    LorvevelMmiManager mmiController;
    com.lorvevel.libmmi1568.MmiManager mmi1568Control;
    com.lorvevel.libmmi158x.MmiManager mmi158xControl;
    AncManager ancMgr;

    /**
     * Builds the per-device state. The link host is looked up by the target address, the link
     * parameters are chosen from the preferred protocol, and all four managers share that address,
     * host and parameters. Each manager gets this instance as its listener and is told to stop
     * when a step fails.
     */
    public AB158xDeviceControl(LorvevelSDK sdk, LorvevelConnector deviceContext) {
        deviceNameKey = "DEVICE_NAME";
        deviceChannelKey = "DEVICE_CHANNEL";
        behaviorKey = "BEHAVIOR";
        multiAiKey = "MULTIAI";
        gestureKey = "GESTURE";
        gestureListKey = "GESTURELIST";
        resetGestureKey = "RESET_GESTURE";
        ancPassthruFilterKey = "ANC_PASSTHRU_FILTER";
        ancPassthruGainKey = "ANC_PASSTHRU_GAIN";
        ancSaveOrNotKey = "ANC_SAVE_OR_NOT";
        ancFilterModeKey = "ANC_FILTER_MODE";
        ancSyncModeKey = "ANC_SYNC_MODE";
        autoPauseOnOffKey = "AUTO_PAUSE_ONOFF";
        autoPowerOffIntervalKey = "AUTO_POWER_OFF_INTERVAL";
        smartSwitchStatusKey = "SMART_SWITCH_STATUS";
        sendCustomCmdKey = "SEND_CUSTOM_CMD";
        respCustomTypeKey = "RESP_CUSTOM_TYPE";
        shareModeOnOffKey = "SHARE_MODE_ONOFF";
        touchStatusKey = "TOUCH_STATUS";
        advancedPassthroughStatusKey = "ADVANCED_PASSTHROUGH_STATUS";
        sidetoneInfoKey = "KEY_SIDETONE_INFO";
        gameChatMixRatioKey = "KEY_GAME_CHAT_MIX_RATIO";
        gameMicVolumeKey = "KEY_GAME_MIC_VOLUME";
        environmentDetectionStatusKey = "KEY_ENVIRONMENT_DETECTION_STATUS";
        windDetectionStatusKey = "KEY_WIND_DETECTION_STATUS";
        ancUserTriggerInputPathKey = "ANC_USER_TRIGGER_INPUT_PATH";
        ancUserTriggerOutputPathKey = "ANC_USER_TRIGGER_OUTPUT_PATH";
        leftUserUnawareThresholdKey = "LEFT_USER_UNAWARE_THRESHOLD";
        rightUserUnawareThresholdKey = "RIGHT_USER_UNAWARE_THRESHOLD";
        leftUserTriggerCoefKey = "LEFT_USER_TRIGGER_COEF";
        rightUserTriggerCoefKey = "RIGHT_USER_TRIGGER_COEF";
        earCanalCompensationStatusKey = "EAR_CANAL_COMPENSATION_STATUS";
        ancStreamStatusKey = "KEY_ANC_STREAM_STATUS";
        sealingMusicPathKey = "SEALING_MUSIC_PATH";
        adaptiveEqDetectionStatusKey = "ADAPTIVE_EQ_DETECTION_STATUS";
        adaptiveEqOutOfEarDetectionStatusKey = "ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS";
        adaptiveEqSuspendUpdateStatusKey = "ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS";
        partnerExistKey = "PARTNER_EXIST";
        fullAdaptiveAncIndexKey = "KEY_FULL_ADAPTIVE_ANC_INDEX";
        fullAdaptiveAncModeKey = "KEY_FULL_ADAPTIVE_ANC_MODE";
        fullAdaptiveAncPowerSavingModeKey = "KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE";
        fullAdaptiveAncActiveRateKey = "KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE";
        fullAdaptiveAncPassiveRateKey = "KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE";
        fullAdaptiveAncFreezeEngineeringModeKey = "KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE";
        fullAdaptiveAncCoefUpdateTimeKey = "KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME";
        bisScanModeKey = "KEY_BIS_SCAN_MODE";
        bisBroadcastSourceKey = "KEY_BIS_BROADCAST_SOURCE";
        bisPlaySubgroupKey = "KEY_BIS_PLAY_SBUGROUP";
        broadcastCodeKey = "KEY_BROADCAST_CODE";
        nvKeyRespNvidInfoKey = "KEY_NVKEY_RESP_NVID_INFO";
        nvKeyRespNvidLeftRoleKey = "KEY_NVKEY_RESP_NVID_LEFT_ROLE";
        nvKeyRespNvidIdKey = "KEY_NVKEY_RESP_NVID_ID";
        dspSuspendLeftRoleKey = "KEY_DSP_SUSPEND_LEFT_ROLE";
        dspResumeLeftRoleKey = "KEY_DSP_RESUME_LEFT_ROLE";
        deviceChannel = 0;
        behavior = 0;
        agentIsRight = false;
        partnerExisting = false;
        multiAiEnabled = false;
        aiStatus = 0;
        ancSyncIndex = 0;
        sidetoneEnabled = false;
        ancUserTriggerRunning = false;
        // Sized to match the copies made in notifyFullAdaptiveAncPerformanceData: 100 bytes per
        // performance block and 1200 bytes for 300 four-byte values.
        agentPerformanceData = new byte[100];
        agentFullAdaptiveData = new byte[1200];
        dataBuffer100B = new byte[100];
        dataBuffer1200B = new byte[1200];
        adaptiveEqStatus = 0;
        // -1 marks that no agent adaptive EQ index has been received yet.
        agentEqIndex = -1;
        broadcastScanState = 0;
        ancSettings = new LorvevelAncSettings();
        earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        this.sdk = sdk;
        this.deviceContext = deviceContext;
        device = deviceContext.getDevice();
        targetAddr = device.getTargetAddr();
        linkerHost = this.deviceContext.getLorvevelLinker().getHost(targetAddr);
        // The partner starts as an empty device with the agent's protocol; battery, name, role,
        // channel and firmware data are filled in by later callbacks.
        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(device.getPreferredProtocol());
        // BLE and LE Audio connect over GATT, everything else over SPP
        if (device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE
                && device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new SppLinkParam(device.getTargetAddr());
        } else {
            GattLinkParam gattLinkParam = new GattLinkParam(device.getTargetAddr());
            gattLinkParam.setRelatedAddress(device.getRelatedDeviceMAC());
            linkParam = gattLinkParam;
        }
        // Each manager registers this object under logTag, so all of them deliver callbacks to
        // this one instance, and setMgrStopWhenFail(true) makes each stop its own work when a step
        // fails.
        mmiController = new LorvevelMmiManager(targetAddr, linkerHost, linkParam);
        mmiController.addListener(logTag, this);
        mmiController.setMgrStopWhenFail(true);
        mmi1568Control = new com.lorvevel.libmmi1568.MmiManager(targetAddr, linkerHost, linkParam);
        mmi1568Control.addListener(logTag, this);
        mmi1568Control.setMgrStopWhenFail(true);
        mmi158xControl = new com.lorvevel.libmmi158x.MmiManager(targetAddr, linkerHost, linkParam);
        mmi158xControl.addListener(logTag, this);
        mmi158xControl.setMgrStopWhenFail(true);
        ancMgr = new AncManager(targetAddr, linkerHost, linkParam);
        ancMgr.addListener(logTag, this);
        ancMgr.setMgrStopWhenFail(true);
    }

    /**
     * Starts the sealing-test music on a new thread so prepare(), which blocks until the file is
     * ready, does not hold up the caller. Any exception, for example from an unreadable path, is
     * only logged, and the leakage test is still started by the caller.
     */
    private void playMusic(final String music_path){
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                try {
                    // A player that is still playing is paused, stopped and released before a new
                    // one replaces the shared field.
                    if(mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(music_path);
                    // prepare() is the synchronous variant, so start() only runs once the data
                    // source is ready.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    logger5.e(e);
                }
            }
        }).start();
    }

    /**
     * Maps a device ANC filter code to the UI enum ordinal for the ear-canal fields. Only codes
     * 0-4 and 9-11 are mapped; any other code, such as 5-7 or 12-14, leaves the result at 0. For
     * example, code 10 gives PassThrough2's ordinal.
     */
    private int toAncFilterOrdinal(int ancFilterMode) {
        int ancFilterOrdinal = 0;
        switch (ancFilterMode) {
            case 0:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
                break;
            case 1:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
                break;
            case 2:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
                break;
            case 3:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
                break;
            case 4:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
                break;
            case 9:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            case 10:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            case 11:
                ancFilterOrdinal = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
                break;
        }
        // Unlike getAncFilterOrdinal, this mapping has no case for the hybrid or vivid
        // pass-through codes.
        return ancFilterOrdinal;
    }

    /**
     * Releases the shared player on a new thread, whether or not it is playing; updateResult calls
     * this once a sealing-with-music flow gets its result. A null player means there is nothing to
     * stop.
     */
    private void stopSealingMusic(){
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                try {
                    if(mediaPlayer != null)
                    {
                        logger5.d(logTag, "state = Music for sealing status is playing: " + mediaPlayer.isPlaying());
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;

                        logger5.d(logTag, "state = stop music for sealing status");
                    }
                } catch (Exception e) {
                    logger5.e(e);
                }
            }
        }).start();
    }

    /**
     * Answers a SET_ANC_SETTINGS flow whose requested UI filter index is 0. Other indexes that map
     * to device filter 0 still call turnAncOff, but are not answered here. The reported settings
     * are the ones applyAncFilter stored before the command was sent.
     */
    @Override
    public final void OnAncTurnOff(byte isTurningAncOffBySync) {
        logger5.d(logTag,"OnAncTurnOff");
        ControlRequest runningFlow = sdk.runningFlow;
        if(runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Only a SET_ANC_SETTINGS flow carries this key, which must stay equal to
        // ancPassthruFilterKey.
        if(runningFlow.getFlowEnum() != LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
            return;
        }
        // Reads the UI index the caller passed to setAncSetting, not the device code that
        // applyAncFilter returned.
        int ancfilter_mode = (Integer) runningFlow.getParameter().get("ANC_PASSTHRU_FILTER");
        if(ancfilter_mode == 0) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);
            LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
    }

    /**
     * The device confirmed ANC on. Three flows finish here because their commands end by switching
     * a filter on: restoring and updating user-trigger coefficients, and setting ear-canal
     * compensation. Any other flow only records the filter byte.
     */
    @Override
    public final void OnAncTurnOn(byte ancfilter) {
        logger5.d(logTag,"OnAncTurnOn");
        // A restore reports status 1 and the filter held by AncCoefModel, with no coefficient
        // data.
        if(sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF)
        {
            LorvevelAncUserTriggerSettings msgContent = new LorvevelAncUserTriggerSettings();
            msgContent.setStatus(1);
            msgContent.setFilter(AncCoefModel.userTriggerFilter);

            LorvevelBaseMsg ancStatusMsg = new LorvevelBaseMsg();
            ancStatusMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            ancStatusMsg.setMsgContent(msgContent);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
        else if(sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF)
        {
            // An update reports status 0 and echoes the thresholds and coefficient arrays from the
            // request, not values read back from the device.
            LorvevelAncUserTriggerSettings msgContent = new LorvevelAncUserTriggerSettings();
            msgContent.setStatus(0);
            msgContent.setFilter(AncCoefModel.userTriggerFilter);
            // These literal keys must match the ones updateAncUserTriggerCoef stores; a mismatched
            // key yields null, and unboxing it throws.
            msgContent.setLeftAncOffset((Integer)sdk.runningFlow.getParameter().get("LEFT_USER_UNAWARE_THRESHOLD"));
            msgContent.setRightAncOffset((Integer)sdk.runningFlow.getParameter().get("RIGHT_USER_UNAWARE_THRESHOLD"));
            msgContent.setLeftAncData((byte[])sdk.runningFlow.getParameter().get("LEFT_USER_TRIGGER_COEF"));
            msgContent.setRightAncData((byte[])sdk.runningFlow.getParameter().get("RIGHT_USER_TRIGGER_COEF"));

            LorvevelBaseMsg ancStatusMsg = new LorvevelBaseMsg();
            ancStatusMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            ancStatusMsg.setMsgContent(msgContent);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
        else if(sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS)
        {
            // For ear-canal compensation, the reported filter is the compensation filter when the
            // caller turned compensation on, and the default filter otherwise.
            // notifyEarCanalCompensationStatus filled both filters just before it sent the
            // matching filter command.
            LorvevelBaseMsg ancStatusMsg = new LorvevelBaseMsg();
            ancStatusMsg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            int earCanalFilter;
            if(earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1)
                earCanalFilter = earCanalCompensationInfo.getEarCanalCompensationFilter();
            else
                earCanalFilter = earCanalCompensationInfo.getDefaultFilter();
            earCanalCompensationInfo.setFilter(earCanalFilter);
            ancStatusMsg.setMsgContent(earCanalCompensationInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        } else {
            // No flow claims this reply, so the byte is only cached.
            passThroughStatus = ancfilter;
            if(sdk.runningFlow == null)
                logger5.d(logTag, "state = mRunningFlow is null");
        }

    }

    /**
     * With a partner, doGetBatteryInfo asks the agent and then the partner. The agent reply is
     * only stored, and the partner reply completes GET_BATTERY_INFO with both levels. Without a
     * partner, the agent reply completes at once and the partner level is reported as -1.
     */
    @Override
    public final void OnBattery(byte role, byte percentage) {
        logger5.d(logTag,"function = OnBattery: role: " + role + "; level: " + percentage);
        if(sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // The battery report is complete once the last expected role has answered
        boolean contain = false;
        // request.isPartnerExisting() was set by handleRequest when the flow started, so it
        // matches the set of roles that doGetBatteryInfo asked.
        if(role == AgentPartnerEnum.AGENT.getId()){
            if (!sdk.runningFlow.isPartnerExisting()){
                contain = true;
            }
        }else{
            if(role == AgentPartnerEnum.PARTNER.getId()){
                contain = true;
            }
        }

        if(role == AgentPartnerEnum.AGENT.getId()){
            device.setBatteryInfo(percentage);
            if (contain){
                // In the agent-only case the partner level is forced to -1, so a stale value from
                // an earlier session is not reported.
                partnerDevice.setBatteryInfo((byte)-1);
            }
        } else {
            partnerDevice.setBatteryInfo(percentage);
        }

        // Battery replies during other flows still update the cached levels but produce no result.
        if (contain && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(device.getBatteryInfo());
            info.setSlaveLevel(partnerDevice.getBatteryInfo());
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Only logs; find-me completion is reported from OnRespSuccess when MmiStageFindMe succeeds.
     */
    @Override
    public final void OnFindMeState(byte state) {
        logger5.d(logTag,"function = OnFindMeState");
        if(sdk.runningFlow == null)
            logger5.d(logTag, "state = mRunningFlow is null");
    }

    /**
     * Caches the pass-through state; no flow result is produced from this callback.
     */
    @Override
    public final void OnPassThrough(byte isPassthroughOn) {
        passThroughStatus = isPassthroughOn;
        if(sdk.runningFlow == null)
            logger5.d(logTag, "state = mRunningFlow is null");
    }

    /**
     * Stages are matched by simple class name. Only four stages produce results, and any other
     * stage name is ignored.
     */
    @Override
    public final void OnRespSuccess(String stageName) {
        if(sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // For a find-me, the raw channel and behavior from the request are cached for
        // doGetFindMyBuds and returned as the result.
        if(stageName.equals(MmiStageFindMe.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - MmiStageFindMe");

            LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
            ControlRequest runningFlow = sdk.runningFlow;
            if(runningFlow != null) {
                // These reads use the field keys, whose values equal the literal keys that
                // setFindMyBuds stores.
                deviceChannel = (int) runningFlow.getParameter().get(deviceChannelKey);
                behavior = (int) sdk.runningFlow.getParameter().get(behaviorKey);
                info.setTargetDeviceChannel(deviceChannel);
                info.setBehavior(behavior);
            }
            LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (!partnerExisting && stageName.equals(SetDeviceName.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            ControlRequest runningFlow = sdk.runningFlow;
            if(runningFlow != null) {
                String deviceName = (String) runningFlow.getParameter().get(deviceNameKey);
                msg.setMsgContent(deviceName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (partnerExisting && stageName.equals(SetDeviceNameRelay.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            ControlRequest runningFlow = sdk.runningFlow;
            if(runningFlow != null) {
                String deviceName = (String) runningFlow.getParameter().get(deviceNameKey);
                msg.setMsgContent(deviceName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if(stageName.equals(MmiStageWriteNv.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - MmiStage_WriteNV");
            // Only SET_ANC_SETTINGS uses the write-NV stage for a result; NV writes in other flows
            // are ignored here.
            if(sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS)
            {
                LinkedList<LorvevelAncSettings> list = new LinkedList<LorvevelAncSettings>();
                list.add(ancSettings);
                LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
            }
        }
    }

    /**
     * Sends the commands in the order the result chain needs. The agent's channel and name replies
     * fill the cached devices, and each firmware version reply leads notifyFwVersion to ask for
     * firmware info. notifyFwInfo then reports one device, or both devices once the partner's info
     * arrives.
     */
    public final void doGetDeviceInfo(ControlRequest request) {
        logger.d(logTag,"function = doGetDeviceInfo-begin");
        // The channel check lets notifyAgentIsRight set both devices' stereo channels before the
        // device list is reported.
        mmiController.checkAgentChannel();
        mmiController.getClassicDeviceName(AgentPartnerEnum.AGENT);
        device.setDeviceMAC(device.getTargetAddr());
        //FW version
        mmiController.getFwVersion(AgentPartnerEnum.AGENT);
        // Uses this instance's partnerExisting, so a partner that has not yet been detected is
        // neither asked nor reported.
        if (partnerExisting) {
            mmiController.getClassicDeviceName(AgentPartnerEnum.PARTNER);
            mmiController.getFwVersion(AgentPartnerEnum.PARTNER);
            device.setRole(DeviceRole.TWS_MASTER);
            device.setConnectable(true);
            // The partner gets the agent's target address as its MAC, and roles mark it as the
            // non-connectable TWS slave.
            partnerDevice.setDeviceMAC(device.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);
        } else {
            device.setRole(DeviceRole.MASTER);
            device.setConnectable(true);
        }
        logger.d(logTag,"function = doGetDeviceInfo-end");
    }

    /**
     * The status reply stores the filter and ANC gain in ancSettings; the later gain reply builds
     * the result from them, so the status must be recorded first.
     */
    public final void doGetAncSettings(ControlRequest request) {
        logger.d(logTag,"function = doGetAncSettings-begin");
        mmiController.getAncStatus();
        mmiController.getPassThruGain();
        logger.d(logTag,"function = doGetAncSettings-end");
    }

    /**
     * The result comes from notifyIrOnOff, which reports 255 as a failure and anything else as a
     * boolean.
     */
    public final void doGetAutoPlayPauseStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetAutoPlayPauseStatus-begin");
        mmi1568Control.getAutoPlayPauseStatus();
        logger.d(logTag,"function = doGetAutoPlayPauseStatus-end");
    }

    public final void doGetAutoPowerOffStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetAutoPowerOffStatus-begin");
        mmi1568Control.getAutoPowerOffStatus();
        logger.d(logTag,"function = doGetAutoPowerOffStatus-end");
    }

    /**
     * Earbuds need both sides, because notifyGetVaIndex compares the agent's index with the
     * partner's; headsets skip the check.
     */
    public final void doGetMultiAiStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetMultiAiStatus-begin");
        //AB158x need partner and check partner is existing
        if (sdk.getDeviceType() == DeviceType.EARBUDS && partnerExisting == false) {
            final String errorMessage = "Partner is not found.";
            cancelFlow(request, errorMessage);
            logger.d(logTag,"error = doGetMultiAiStatus: " + errorMessage);
            logger.d(logTag,"function = doGetMultiAiStatus-end");
            return;
        }

        // The reply goes to notifyGetVaIndex once per role that was asked.
        mmiController.getVaIndex(true, partnerExisting);
        logger.d(logTag,"function = doGetMultiAiStatus-end");
    }

    /**
     * Answers at once from the cached find-me values without any device command; before any
     * successful find-me both are 0.
     */
    public final void doGetFindMyBuds(ControlRequest request) {
        logger.d(logTag,"function = doGetFindMyBuds-begin");
        LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
        info.setTargetDeviceChannel(deviceChannel);
        info.setBehavior(behavior);

        LorvevelBaseMsg msg = new LorvevelMyBudsMsg(info);
        msg.setMsgContent(info);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(logTag,"function = doGetFindMyBuds-end");
    }

    /**
     * The gesture list is kept in GestureSettings's static storage and cleared first, so the reply
     * starts from an empty list.
     */
    public final void doGetGestureStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetGestureStatus-begin");
        GestureSettings.clearGotGestureSetting();
        logger.d(logTag,"variable = mIsPartnerExisting: " + partnerExisting);
        // notifyGetKeyMap answers once the last expected side has replied, using the GESTURE
        // parameter to filter the list.
        mmi158xControl.getKeyMap(true, partnerExisting);
        logger.d(logTag,"function = doGetGestureStatus-end");
    }

    /**
     * A partner request is sent only when the flow was dispatched with a partner, which OnBattery
     * uses to tell when both levels are in.
     */
    public final void doGetBatteryInfo(ControlRequest request) {
        logger.d(logTag,"function = doGetBatteryInfo-begin");
        mmiController.getBattery(AgentPartnerEnum.AGENT.getId());

        if (request.isPartnerExisting()) {
            mmiController.getBattery(AgentPartnerEnum.PARTNER.getId());
        }

        logger.d(logTag,"function = doGetBatteryInfo-end");
    }

    /**
     * The reply arrives in notifyGameChatMixRatio as an int result.
     */
    public final void doGetGameChatMixRatio(ControlRequest request) {
        logger.d(logTag,"function = doGetGameChatMixRatio-begin");
        mmi1568Control.getGameChatMixRatio();
        logger.d(logTag,"function = doGetGameChatMixRatio-end");
    }

    public final void doGetGameMicVolume(ControlRequest request) {
        logger.d(logTag,"function = doGetGameMicVolume-begin");
        mmi1568Control.getGameMicVolume();
        logger.d(logTag,"function = doGetGameMicVolume-end");
    }

    public final void doGetAdvancedPassthroughStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetAdvancedPassthroughStatus-begin");
        mmi1568Control.getAdvancedPassthroughStatus();
        logger.d(logTag,"function = doGetAdvancedPassthroughStatus-end");
    }

    /**
     * Asks for status first and info second. notifyEnvironmentDetectionStatus ends this flow only
     * on failure, so on success the result is the info from notifyEnvironmentDetectionInfo.
     */
    public final void doGetEnvironmentDetectionInfo(ControlRequest request) {
        logger.d(logTag,"function = doGetEnvironmentDetectionInfo-begin");
        ancMgr.getEnvironmentDetectionStatus();
        ancMgr.getEnvironmentDetectionInfo();
        logger.d(logTag,"function = doGetEnvironmentDetectionInfo-end");
    }

    /**
     * The result comes from notifyEnvironmentDetectionStatus, which reports the status byte or a
     * pass-through error message.
     */
    public final void doGetEnvironmentDetectionStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetEnvironmentDetectionStatus-begin");
        ancMgr.getEnvironmentDetectionStatus();
        logger.d(logTag,"function = doGetEnvironmentDetectionStatus-end");
    }

    /**
     * A fresh info object discards compensation fields from earlier flows. notifyAncStatus then
     * stores the current filter, and notifyEarCanalCompensationStatus completes the flow by
     * comparing it with the compensation filter.
     */
    public final void doGetEarCanalCompensationStatus(ControlRequest request) {
        logger.d(logTag,"doGetEarCanalCompensationStatus-begin");
        earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        ancMgr.getEarCanalCompensationStatus(true);
        logger.d(logTag,"doGetEarCanalCompensationStatus-end");
    }

    /**
     * The result comes from notifyAdaptiveEqDetectionStatus, with the status byte on a zero
     * register.
     */
    public final void doGetAdaptiveEqDetectionStatus(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqDetectionStatus-begin");
        ancMgr.getAdaptiveEqDetectionStatus();
        logger.d(logTag,"doGetAdaptiveEqDetectionStatus-end");
    }

    /**
     * The result comes from notifyAdaptiveEqDetectionRuntimeStatus.
     */
    public final void doGetAdaptiveEqDetectionRuntimeStatus(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-begin");
        ancMgr.getAdaptiveEqDetectionRuntimeStatus();
        logger.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-end");
    }

    /**
     * Overwrites the PARTNER_EXIST value that getAdaptiveEqInfo stored at queue time with the
     * value current at dispatch. notifyAdaptiveEqIndex reads it to decide whether the agent's
     * reply alone completes the flow.
     */
    public final void doGetAdaptiveEqInfo(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqInfo-begin");
        logger.d(logTag,"mIsPartnerExisting = " + partnerExisting);
        request.getParameter().put("PARTNER_EXIST", partnerExisting);
        ancMgr.getAdaptiveEqInfo(partnerExisting);
        logger.d(logTag,"doGetAdaptiveEqInfo-end");
    }

    /**
     * The result comes from notifyFullAdaptiveAncStatus, which maps the library mode back to the
     * SDK's 0-2 scale.
     */
    public final void doGetFullAdaptiveAncStatus(ControlRequest request) {
        logger.d(logTag,"doGetFullAdaptiveAncStatus-begin");
        ancMgr.getFullAdaptiveAncStatus();
        logger.d(logTag,"doGetFullAdaptiveAncStatus-end");
    }

    /**
     * The result comes from notifyAdaptiveEqOutOfEarDetectionStatus, which in this get flow
     * reports the first reply.
     */
    public final void doGetAdaptiveEqOutOfEarDetectionStatus(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqOutOfEarDetectionStatus-begin");
        ancMgr.getAdaptiveEqOutOfEarDectectionStatus();
        logger.d(logTag,"doGetAdaptiveEqOutOfEarDetectionStatus-end");
    }

    public final void doGetAdaptiveEqSuspendUpdateStatus(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqSuspendUpdateStatus-begin");
        ancMgr.getAdaptiveEqSuspendUpdateStatus();
        logger.d(logTag,"doGetAdaptiveEqSuspendUpdateStatus-end");
    }

    /**
     * Turns the UI ordinal of ANC1..ANC4 into 1..4 and rejects anything outside that range. The
     * replies are assembled in notifyFullAdaptiveAncPerformanceData, which reads the same index
     * parameter and the PARTNER_EXIST value stored here.
     */
    public final void doGetFullAdaptiveAncPerformance(ControlRequest request) {
        logger.d(logTag,"doGetFullAdaptiveAncPerformance-begin");
        boolean ret = true;
        int index = (Integer) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        // A value that matches none of the four ordinals is kept as it is, and then either passes
        // the 1..4 check or cancels the flow.
        if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            index = 1;
        } else if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            index = 2;
        } else if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            index = 3;
        } else if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            index = 4;
        }
        logger.d(logTag,"mIsPartnerExisting = " + partnerExisting);
        // Stored before the command so that the data callback knows whether to wait for partner
        // replies.
        request.getParameter().put("PARTNER_EXIST", partnerExisting);
        // Both the agent and, with a partner, the partner send three replies each (indexes 0, 1
        // and 2).
        if (index <= 4 && index >= 1) {
            ancMgr.getFullAdaptiveAncPerformanceData(index, true, partnerExisting);
            logger.d(logTag,"doGetFullAdaptiveAncPerformance-end");
        } else {
            ret = false;
        }

        if (!ret) {
            final String errorMessage = "Unsupported ANC index = " + index;
            logger.d(logTag,"error = doGetFullAdaptiveAncPerformance: " + errorMessage);
            cancelFlow(request, errorMessage);
        }
    }

    /**
     * notifyAudioFeatureCapability caches the reply on sdk.audioCapabilities, which setAncSetting,
     * setPureAncGain and doSetFullAdaptiveAncStatus read to pick the sync mode.
     */
    public final void doGetAudioFeatureCapability(ControlRequest request) {
        logger.d(logTag,"doGetAudioFeatureCapability-begin");
        mmi158xControl.getAudioFeatureCapability();
        logger.d(logTag,"doGetAudioFeatureCapability-end");
    }

    /**
     * Asks both sides when the SDK reports a partner; notifyGetLeAudioBisState reports only the
     * agent's success or any failure.
     */
    public final void doGetLeAudioBisState(ControlRequest request) {
        logger.d(logTag,"doGetLeAudioBisState-begin");
        AgentPartnerEnum partnerEnum;
        // Reads sdk.isPartnerExisting() rather than this instance's field; notifyPartnerIsExisting
        // keeps the two equal.
        if (sdk.isPartnerExisting()) {
            partnerEnum = AgentPartnerEnum.BOTH;
        } else {
            partnerEnum = AgentPartnerEnum.AGENT;
        }
        mmi158xControl.getLeAudioBisState(partnerEnum);
        logger.d(logTag,"doGetLeAudioBisState-end");
    }

    /**
     * Converts the caller's left/right choice into agent or partner.
     */
    public final void doGetNvkeyInfo(ControlRequest request) {
        logger.d(logTag,"doGetNvkey-begin");
        boolean isLeftRole = (Boolean) request.getParameter().get("KEY_NVKEY_RESP_NVID_LEFT_ROLE");
        short nvKey = (Short) request.getParameter().get("KEY_NVKEY_RESP_NVID_ID");
        AgentPartnerEnum agentPartnerEnum;

        // The agent is picked when the requested side differs from agentIsRight. For example, left
        // (true) with a left agent (false) gives AGENT, left with a right agent gives PARTNER, and
        // right (false) with a right agent gives AGENT.
        agentPartnerEnum = isLeftRole != agentIsRight ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER;
        mmi158xControl.getNvkeyInfo(agentPartnerEnum, nvKey);
        logger.d(logTag,"doGetNvkey-end");
    }

    /**
     * Runs for the flow the SDK has made current and sends its first commands; it returns true for
     * every flow enum, including those with no case here, which send nothing.
     */
    @Override
    protected final boolean handleRequest(ControlRequest request) {
        logger.d(logTag, "function = execFlow");
        logger.d(logTag, "execFlow: " + request.getFlowEnum());
        // Freezing partner presence into the request lets callbacks such as OnBattery test the
        // state the commands were sent with.
        request.setPartnerExisting(partnerExisting);
        logger.d(logTag, "variable = " + new Gson().toJson(request));
        // Each case calls one do* method. Results arrive later through callbacks, or at once for
        // the methods that answer from cached data or cancel on bad input.
        switch (request.getFlowEnum()) {
            case GET_DEVICE_INFO:
                doGetDeviceInfo(request);//getClassicDeviceName
                break;
            case GET_ANC_SETTINGS:
                doGetAncSettings(request);
                break;
            case GET_AUTO_PLAY_PAUSE_STATUS: {
                doGetAutoPlayPauseStatus(request);
            }
            break;
            case GET_AUTO_POWER_OFF_STATUS: {
                doGetAutoPowerOffStatus(request);
            }
            break;
            case GET_MULTI_AI_STATUS: {
                doGetMultiAiStatus(request);
            }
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
            case GET_SEALING_STATUS_WITH_MUSIC:
                doGetSealingStatusWithMusic(request);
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
            case GET_ADAPTIVE_EQ_DETECTION_STATUS:
                doGetAdaptiveEqDetectionStatus(request);
                break;
            case GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
                doGetAdaptiveEqDetectionRuntimeStatus(request);
                break;
            case GET_ADAPTIVE_EQ_INDEX:
                doGetAdaptiveEqInfo(request);
                break;
            case GET_FULL_ADAPTIVE_ANC_STATUS:
                doGetFullAdaptiveAncStatus(request);
                break;
            case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                doGetAdaptiveEqOutOfEarDetectionStatus(request);
                break;
            case GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                doGetAdaptiveEqSuspendUpdateStatus(request);
                break;
            case GET_FULL_ADAPTIVE_ANC_PERFORMANCE:
                doGetFullAdaptiveAncPerformance(request);
                break;
            case GET_WIND_INFO:
                doGetWindInfo(request);
                break;
            case GET_AUDIO_FEATURE_CAPABILITY:
                doGetAudioFeatureCapability(request);
                break;
            case GET_BIS_STATE:
                doGetLeAudioBisState(request);
                break;
            case GET_NVKEY_RESP_NVID:
                doGetNvkeyInfo(request);
                break;
            case GET_WIND_DETECTION_STATUS:
                doGetWindDetectionStatus(request);
                break;
            case SET_DEVICE_NAME:
                doSetDeviceName(request);
                break;
            case SET_ANC_SETTINGS:
                doSetAncSettings(request);
                break;
            case SET_AUTO_PLAY_PAUSE_STATUS: {
                doSetAutoPlayPauseStatus(request);
            }
            break;
            case SET_AUTO_POWER_OFF_STATUS: {
                doSetAutoPowerOffStatus(request);
            }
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
            case SET_ADAPTIVE_EQ_DETECTION_STATUS:
                doSetAdaptiveEqDetectionStatus(request);
                break;
            case SET_FULL_ADAPTIVE_ANC_STATUS:
                doSetFullAdaptiveAncStatus(request);
                break;
            case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                doSetAdaptiveEqOutOfEarDetectionStatus(request);
                break;
            case SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                doSetAdaptiveEqSuspendUpdateStatus(request);
                break;
            case SCAN_BROADCAST_SOURCE_BIS:
                doScanLeAudioBroadcastSource(request);
                break;
            case SELECT_BROADCAST_SOURCE_BIS:
                doSelectLeAudioBroadcastSource(request);
                break;
            case PLAY_SUBGROUP_BIS:
                doPlayLeAudioBisSubGroup(request);
                break;
            case STOP_BIS:
                doStopLeAudioBis(request);
                break;
            case RESET_BIS:
                doResetLeAudioBis(request);
                break;
            case SET_BROADCAST_CODE:
                doSetLeAudioBroadcastCode(request);
                break;
            case SET_NVKEY_RESP_NVID:
                doSetNvkeyInfo(request);
                break;
            case SUSPEND_DSP:
                doSuspendDsp(request);
                break;
            case RESUME_DSP:
                doResumeDsp(request);
                break;
            case SET_WIND_DETECTION_STATUS:
                doSetWindDetectionStatus(request);
                break;
            case SET_PURE_ANC_GAIN:
                doSetPureAncGain(request);
                break;
        }
        return true;
    }

    /**
     * Copies gesture and action ids one by one into a new list in the same order; the caller's
     * list is not changed.
     */
    final List<GestureInfo> convertToLibGestures(List<LorvevelGestureSettings> from) {
        List<GestureInfo> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(new GestureInfo(from.get(i).getGestureId(), from.get(i).getActionId()));
        }
        return to;
    }

    /**
     * The reverse of convertToLibGestures, used to hand the library's gesture list to SDK
     * listeners.
     */
    final List<LorvevelGestureSettings> convertFromLibGestures(List<GestureInfo> from) {
        List<LorvevelGestureSettings> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(new LorvevelGestureSettings(from.get(i).getGestureId(), from.get(i).getActionId()));
        }
        return to;
    }

    // The agent side only accepts gesture ids of its own parity: even when it is the right one, odd otherwise.
    final boolean checkGestureParity(List<GestureInfo> gestureList) {
        // For example, a right agent accepts ids {2, 4} but rejects {2, 3}; a left agent accepts
        // {1, 3}. An empty list passes on both sides.
        if (agentIsRight) {
            for (int i = 0; i < gestureList.size(); i++) {
                if (gestureList.get(i).getGestureId() % 2 == 1) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < gestureList.size(); i++) {
                if (gestureList.get(i).getGestureId() % 2 == 0) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Answers from sdk.fotaStatus without sending any device command.
     */
    public final void doGetRunningOTAInfo(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetRunningOTAInfo-begin");
        // Earbuds without a partner are cancelled; a headset is answered even when alone.
        if (this.sdk.getDeviceType() == DeviceType.EARBUDS && !this.partnerExisting) {
            String errMsg = "Partner is not found.";
            cancelFlow(request, errMsg);
            this.logger5.d(this.logTag, "error = doGetRunningOTAInfo: " + errMsg);
            this.logger5.d(this.logTag, "function = doGetRunningOTAInfo-end");
            return;
        }
        LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
        otaInfo.setFotaStatus(this.sdk.fotaStatus);
        LorvevelOTAInfoMsg otaInfoMsg = new LorvevelOTAInfoMsg(otaInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, otaInfoMsg);
        this.logger5.d(this.logTag, "function = doGetRunningOTAInfo-end");
    }

    /**
     * The sealing test needs both earbuds, so a missing partner cancels before the headset check.
     * The result arrives in notifyLeakageDetectionStatus.
     */
    public final void doGetSealingStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSealingStatus-begin");
        if (!this.partnerExisting) {
            String errMsg = "Please check both of earbuds exist.";
            this.logger5.d(this.logTag, "error = doGetSealingStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }
        if (this.sdk.getDeviceType() == DeviceType.HEADSET) {
            String errMsg = "Headset doesn't support getSealingStatus. Please use Earbuds instead.";
            this.logger5.d(this.logTag, "error = doGetSealingStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }
        // Starts leakage detection; notifyLeakageDetectionStatus maps the raw agent and partner
        // values to left and right.
        this.mmiController.doLeakageDetection(true);
        this.logger5.d(this.logTag, "function = doGetSealingStatus-end");
    }

    /**
     * Same checks as doGetSealingStatus, plus the music file must exist. Music starts on a
     * background thread while detection runs, and updateResult stops it when any result for this
     * flow is reported, including a cancel.
     */
    public final void doGetSealingStatusWithMusic(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSealingStatus-begin");
        if (!this.partnerExisting) {
            String errMsg = "Please check both of earbuds exist.";
            this.logger5.d(this.logTag, "error = doGetSealingStatusWithMusic: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }
        if (this.sdk.getDeviceType() == DeviceType.HEADSET) {
            String errMsg = "Headset doesn't support getSealingStatusWithMusic. Please use Earbuds instead.";
            this.logger5.d(this.logTag, "error = doGetSealingStatusWithMusic: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        // Get the variable from the Object
        String musicPath = (String) request.getParameter().get("SEALING_MUSIC_PATH");
        // The path is checked here rather than at queue time, so a file removed after
        // getSealingStatusWithMusic was called is caught before playback.
        if (!new File(musicPath).exists()) {
            String errMsg = "Music file is not found: " + musicPath;
            this.logger5.d(this.logTag, "error = doGetSealingStatusWithMusic: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        // playMusic returns at once; playback and detection then run at the same time.
        playMusic((String) request.getParameter().get("SEALING_MUSIC_PATH"));
        this.logger5.d(this.logTag, "state = start music for sealing status: " + musicPath);
        this.mmiController.doLeakageDetection(true);
        this.logger5.d(this.logTag, "function = doGetSealingStatus-end");
    }

    /**
     * notifyShareModeState delivers the state, as a flow result here or as a push when no flow
     * runs.
     */
    public final void doGetShareModeState(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetShareModeState-begin");
        this.mmi1568Control.getShareModeState();
        this.logger5.d(this.logTag, "function = doGetShareModeState-end");
    }

    /**
     * State then level: notifySidetoneState only caches the enabled flag, and notifySidetoneLevel
     * reports both, so the state reply must come first.
     */
    public final void doGetSidetoneStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSidetoneStatus-begin");
        this.mmi1568Control.getSidetoneState();
        this.mmi1568Control.getSidetoneLevel();
        this.logger5.d(this.logTag, "function = doGetSidetoneStatus-end");
    }

    /**
     * The reply, a game-mode flag, comes to notifyGameModeState, which reports it as 1 or 2 to
     * match doSetSmartSwitchStatus.
     */
    public final void doGetSmartSwitchStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-begin");
        this.mmiController.getGameModeState();
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-end");
    }

    /**
     * notifyTouchOnOff reports 0 or 1 as success and other values as failure.
     */
    public final void doGetTouchStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetTouchStatus-begin");
        this.mmi1568Control.getTouchStatus();
        this.logger5.d(this.logTag, "function = doGetTouchStatus-end");
    }

    /**
     * The channel check updates agentIsRight on the way, and the partner check lets
     * notifyPartnerIsExisting report the TWS status for this flow.
     */
    public final void doGetTwsConnectStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-begin");
        this.mmiController.checkAgentChannel();
        this.mmiController.checkPartnerExistence();
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-end");
    }

    /**
     * notifyWindDetectionStatus reports the status byte or a pass-through error message.
     */
    public final void doGetWindDetectionStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-begin");
        this.ancMgr.getWindDetectionStatus();
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-end");
    }

    /**
     * notifyWindInfo turns the three reply bytes into a wind level and a frequency status.
     */
    public final void doGetWindInfo(ControlRequest request) {
        this.logger5.d(this.logTag, "doGetWindInfo-begin");
        this.ancMgr.getWindInfo();
        this.logger5.d(this.logTag, "doGetWindInfo-end");
    }

    /**
     * Only the subgroup's index is sent; notifyPlayLeAudioBisSubGroup echoes the whole subgroup
     * object back from the request.
     */
    public final void doPlayLeAudioBisSubGroup(ControlRequest request) {
        this.logger5.d(this.logTag, "doPlayLeAudioBisSubGroup-begin");

        // Get the variable from the Object
        LorvevelLeAudioSubGroup subGroup = (LorvevelLeAudioSubGroup) request.getParameter().get("KEY_BIS_PLAY_SBUGROUP");
        // Commands go to both sides when a partner exists; notifyPlayLeAudioBisSubGroup reports
        // the agent's success or any side's failure.
        AgentPartnerEnum agentPartnerEnum = this.sdk.isPartnerExisting() ? AgentPartnerEnum.BOTH : AgentPartnerEnum.AGENT;

        this.mmi158xControl.playLeAudioBisSubGroup(agentPartnerEnum, subGroup.index);

        this.logger5.d(this.logTag, "doPlayLeAudioBisSubGroup-end");
    }

    /**
     * Rebuilds the to-set gesture list and writes it with setKeyMap. 255 clears the whole list,
     * 254 drops the even-id gestures and 253 drops the odd-id ones. notifyReloadNv completes the
     * flow and promotes the list to the stored one.
     */
    public final void doResetGestureStatus(ControlRequest request) {
        int isPartner;

        this.logger5.d(this.logTag, "function = doResetGestureStatus-begin");

        // Get the variable from the Object
        int resetGestureId = ((Integer) request.getParameter().get("RESET_GESTURE")).intValue();
        // 255 empties the to-set list, so setKeyMap writes no gestures.
        if (resetGestureId == 255) {
            GestureSettings.clearToSetGestureSetting();
        } else {
            this.logger5.d(this.logTag, "variable = mIsAgentRight: " + this.agentIsRight);

            // Cancels when there is no partner and the request names the other side: 253 with a
            // right agent or 254 with a left agent. Those gestures' parity belongs to the missing
            // earbud, matching checkGestureParity.
            if (!(!this.partnerExisting && this.agentIsRight && resetGestureId == 253) && (this.partnerExisting || this.agentIsRight || resetGestureId != 254)) {
                // isPartner holds the parity to drop: 0 for 254, and 1 for 253 or any other value
                // that reaches this point.
                if (resetGestureId == 254) {
                    isPartner = 0;
                } else {
                    isPartner = 1;
                }
                this.logger5.d(this.logTag, "variable = Reset gesture ID: " + resetGestureId);
                this.logger5.d(this.logTag, "variable = Got Before: gesture info: " + gestureListToString(GestureSettings.getGotGestureSetting()));

                // Keep only the gestures whose ID parity differs from the side being reset
                List<GestureInfo> toSetList = new ArrayList<>();
                // For example, a stored list {<1,a>,<2,b>,<3,c>} reset with 254 drops parity 0 and
                // keeps {<1,a>,<3,c>}.
                for (int i = 0; i < GestureSettings.getGotGestureSetting().size(); i++) {
                    if (GestureSettings.getGotGestureSetting().get(i).getGestureId() % 2 != isPartner) {
                        toSetList.add(GestureSettings.getGotGestureSetting().get(i));
                    }
                }

                // The reset works by writing only the remaining gestures. It relies on the stored
                // list from an earlier getGestureStatus, because doGetGestureStatus is the only
                // step here that refreshes it.
                GestureSettings.setToSetGestureSetting(toSetList);
            } else {
                String errMsg = "ResetGestureInfo to partner; but partner does not exist.";
                this.logger5.d(this.logTag, "error = flowObj: " + errMsg);
                cancelFlow(request, errMsg);
                return;
            }
        }
        this.logger5.d(this.logTag, "variable = To set after Combined: gesture info: " + gestureListToString(GestureSettings.getToSetGestureSetting()));
        this.logger5.d(this.logTag, "variable = mIsPartnerExisting: " + this.partnerExisting);

        // notifyReloadNv waits for the last expected side's reload before reporting.
        this.mmi158xControl.setKeyMap(true, this.partnerExisting);
        this.logger5.d(this.logTag, "function = doResetGestureStatus-end");
    }

    /**
     * Both sides get the reset when a partner exists; notifyResetLeAudioBis reports a boolean
     * success.
     */
    public final void doResetLeAudioBis(ControlRequest request) {
        this.logger5.d(this.logTag, "doResetLeAudioBis-begin");

        AgentPartnerEnum agentPartnerEnum = this.sdk.isPartnerExisting() ? AgentPartnerEnum.BOTH : AgentPartnerEnum.AGENT;
        this.mmi158xControl.resetLeAudioBis(agentPartnerEnum);

        this.logger5.d(this.logTag, "doResetLeAudioBis-end");
    }

    /**
     * Asks the ANC manager to restore factory coefficients on one or both sides; OnAncTurnOn
     * reports status 1 when the filter comes back on.
     */
    public final void doRestoreAncUserTriggerCoef(ControlRequest request) {
        this.logger5.d(this.logTag, "doRestoreAncUserTriggerCoef-begin");

        this.ancMgr.updateAncUserTriggerResultAsFactory(this.partnerExisting);
        this.logger5.d(this.logTag, "doRestoreAncUserTriggerCoef-end");
    }

    /**
     * The flag names the left side, and the same comparison as in doGetNvkeyInfo turns it into
     * agent or partner.
     */
    public final void doResumeDsp(ControlRequest request) {
        this.logger5.d(this.logTag, "doResumeDsp-begin");

        // Get the variable from the Object
        boolean isLeftDspReleased = ((Boolean) request.getParameter().get("KEY_DSP_RESUME_LEFT_ROLE")).booleanValue();

        // notifyResumeDsp converts the replying role back into the same left-side flag.
        this.mmi158xControl.resumeDsp(isLeftDspReleased != this.agentIsRight ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER);

        this.logger5.d(this.logTag, "doResumeDsp-end");
    }

    /**
     * Scans only on the agent. The mode is stored so that notifyScanBroadcastSourceBIS can echo
     * it; found sources arrive as pushes that notifyUpdateDeviceData decodes.
     */
    public final void doScanLeAudioBroadcastSource(ControlRequest request) {
        this.logger5.d(this.logTag, "doScanLeAudioBroadcastSource-begin");

        // Get the variable from the Object
        int mode = ((Integer) request.getParameter().get("KEY_BIS_SCAN_MODE")).intValue();
        this.broadcastScanState = mode;

        this.mmi158xControl.scanBroadcastSourceBIS(AgentPartnerEnum.AGENT, mode);

        this.logger5.d(this.logTag, "doScanLeAudioBroadcastSource-end");
    }

    /**
     * The source is usually one decoded by genBisBroadcastSource, whose address bytes were
     * reversed when it was parsed.
     */
    public final void doSelectLeAudioBroadcastSource(ControlRequest request) {
        this.logger5.d(this.logTag, "doSelectLeAudioBroadcastSource-begin");

        // Get the variable from the Object
        LorvevelLeAudioBroadcastSource selectedBroadcastSource = (LorvevelLeAudioBroadcastSource) request.getParameter().get("KEY_BIS_BROADCAST_SOURCE");
        AgentPartnerEnum agentPartnerEnum = this.sdk.isPartnerExisting() ? AgentPartnerEnum.BOTH : AgentPartnerEnum.AGENT;

        // notifySelectLeAudioBroadcastSource echoes the selected source from the request
        // parameters.
        this.mmi158xControl.selectLeAudioBroadcastSource(
                agentPartnerEnum,
                selectedBroadcastSource.getAddr(),
                selectedBroadcastSource.getAddrType(),
                selectedBroadcastSource.getAdvertisingSid());

        this.logger5.d(this.logTag, "doSelectLeAudioBroadcastSource-end");
    }

    /**
     * Sends the caller's bytes as they are; notifyCustomResp reports the raw response. A null
     * parameter makes the unboxing of the response type throw.
     */
    public final void doSendCustomCommand(ControlRequest request) {
        // Get the variable from the Object
        byte[] cmd = (byte[]) request.getParameter().get("SEND_CUSTOM_CMD");
        byte responseType = ((Byte) request.getParameter().get("RESP_CUSTOM_TYPE")).byteValue();

        this.mmiController.sendCustomCommand(cmd, responseType);
    }

    /**
     * Passes the caller's int straight through; notifyAdaptiveEqDetectionStatus reports success or
     * an error text.
     */
    public final void doSetAdaptiveEqDetectionStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "doSetAdaptiveEqDetectionStatus-begin");

        // Get the variable from the Object
        int adaptiveEqDetectionStatus = ((Integer) request.getParameter().get("ADAPTIVE_EQ_DETECTION_STATUS")).intValue();

        this.ancMgr.setAdaptiveEqDetectionStatus(adaptiveEqDetectionStatus);

        this.logger5.d(this.logTag, "doSetAdaptiveEqDetectionStatus-end");
    }

    /**
     * Both earbuds are needed. With a partner, the value 1 turns detection on and any other value
     * turns it off.
     */
    public final void doSetAdaptiveEqOutOfEarDetectionStatus(ControlRequest request) {
        // Check Parameters phase
        this.logger5.d(this.logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-begin");
        if (!this.partnerExisting) {
            String errMsg = "partner does not exist.";
            this.logger5.d(this.logTag, "error = doSetAdaptiveEqOutOfEarDetectionStatus: " + errMsg);
            cancelFlow(request, errMsg);
        } else {
            // Get the variable from the Object
            int adaptiveEqOutOfEarDetectionStatus = ((Integer) request.getParameter().get("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS")).intValue();

            // In this set flow, notifyAdaptiveEqOutOfEarDetectionStatus completes only on the
            // partner's reply.
            this.ancMgr.setAdaptiveEqOutOfEarDectectionStatus(adaptiveEqOutOfEarDetectionStatus == 1);
            this.logger5.d(this.logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-end");
        }
    }

    /**
     * Same rules as the out-of-ear setter: a partner is required, and only the value 1 enables.
     */
    public final void doSetAdaptiveEqSuspendUpdateStatus(ControlRequest request) {
        // Check Parameters phase
        this.logger5.d(this.logTag, "doSetAdaptiveEqSuspendUpdateStatus-begin");
        if (!this.partnerExisting) {
            String errMsg = "partner does not exist.";
            this.logger5.d(this.logTag, "error = doSetAdaptiveEqSuspendUpdateStatus: " + errMsg);
            cancelFlow(request, errMsg);
        } else {
            // Get the variable from the Object
            int adaptiveEqSuspendUpdateStatus = ((Integer) request.getParameter().get("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS")).intValue();

            // notifyAdaptiveEqSuspendUpdateStatus reports success or, for this set flow, a
            // readable error.
            this.ancMgr.setAdaptiveEqSuspendUpdateStatus(adaptiveEqSuspendUpdateStatus == 1);
            this.logger5.d(this.logTag, "doSetAdaptiveEqSuspendUpdateStatus-end");
        }
    }

    /**
     * Only 0 and 1 send a command; any other value sends nothing, so no device reply follows for
     * this flow.
     */
    public final void doSetAdvancedPassthroughStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetAdvancedPassthroughStatus-begin");

        // Get the variable from the Object
        int advancedPassthroughStatus = ((Integer) request.getParameter().get("ADVANCED_PASSTHROUGH_STATUS")).intValue();

        if (advancedPassthroughStatus == 0) {
            this.mmi1568Control.setAdvancedPassthroughStatus(false);
        } else if (advancedPassthroughStatus == 1) {
            this.mmi1568Control.setAdvancedPassthroughStatus(true);
        }

        this.logger5.d(this.logTag, "function = doSetAdvancedPassthroughStatus-end");
    }

    /**
     * Applies the requested filter, mode and gain. A filter that maps to 0 turns ANC off.
     * Otherwise ANC is turned on and the gain written, with an optional NV read before and NV save
     * after. The result comes from OnAncTurnOff, from notifySetAncPassThruGain when not saving, or
     * from OnRespSuccess after the NV write when saving.
     */
    public final void doSetAncSettings(ControlRequest request) {
        byte syncNumber;
        this.logger5.d(this.logTag, "function = doSetAncSettings-begin");

        // Get the variable from the Object
        int ancFilter = ((Integer) request.getParameter().get("ANC_PASSTHRU_FILTER")).intValue();
        double gain = ((Double) request.getParameter().get("ANC_PASSTHRU_GAIN")).doubleValue();
        boolean isSaveNv = ((Boolean) request.getParameter().get("ANC_SAVE_OR_NOT")).booleanValue();
        int ancMode = ((Integer) request.getParameter().get("ANC_FILTER_MODE")).intValue();
        int getSyncBounds = ((Integer) request.getParameter().get("ANC_SYNC_MODE")).intValue();

        // Stored before any command, because notifySetAncPassThruGain decides from the save flag
        // whether it reports.
        this.ancSettings.setSaveOrNot(isSaveNv);
        this.ancSettings.setAncMode(ancMode);

        // Records the gain in ancSettings under ANC or pass-through and returns the device filter
        // code.
        int mappedFilter = applyAncFilter(ancFilter, gain);
        if (getSyncBounds == -1) {
            syncNumber = -1;
        } else {
            syncNumber = (byte) getSyncBounds;
        }

        // Device code 0 turns ANC off and skips the gain and NV steps, so a saving request does
        // not write NV here.
        if (mappedFilter == 0) {
            this.mmiController.turnAncOff(syncNumber);
            return;
        }

        // Reads the current ANC NV data before the change; notifyReadAncNv stores the bytes in
        // ancSettings.
        if (isSaveNv) {
            readAncNv();
        }

        this.mmiController.turnAncOn((byte) mappedFilter, (byte) ancMode, syncNumber);
        // The gain is sent as hundredths, truncated by the cast. For example 0.75 gives 75, while
        // 0.29 gives 28 because 0.29 * 100 is 28.999... in double arithmetic.
        this.mmiController.setAncPassThruGain((short) (gain * 100.0d), syncNumber, false);

        // Writes the 12-byte layout from toAncSettingBytes, after the on and gain commands so it
        // reflects the new values.
        if (isSaveNv) {
            saveAncSettingToNv();
        }

        this.logger5.d(this.logTag, "function = doSetAncSettings-end");
    }

    /**
     * notifyIrOnOff reports the resulting on/off flag.
     */
    public final void doSetAutoPlayPauseStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetAutoPlayPauseStatus-begin");

        // Get the variable from the Object
        boolean isPause = ((Boolean) request.getParameter().get("AUTO_PAUSE_ONOFF")).booleanValue();

        this.mmi1568Control.setAutoPlayPauseStatus(isPause);

        this.logger5.d(this.logTag, "function = doSetAutoPlayPauseStatus-end");
    }

    /**
     * The API takes minutes and the device takes seconds. For example 10 becomes 600 and enables
     * auto power-off; 0 disables it. notifySetAutoPowerOffStatus reports the minutes from the
     * request.
     */
    public final void doSetAutoPowerOffStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetAutoPowerOffStatus-begin");

        // Get the variable from the Object
        int autoPowerOffSeconds = ((Integer) request.getParameter().get("AUTO_POWER_OFF_INTERVAL")).intValue() * 60;
        this.mmi1568Control.setAutoPowerOffStatus(autoPowerOffSeconds > 0, autoPowerOffSeconds);

        this.logger5.d(this.logTag, "function = doSetAutoPowerOffStatus-end");
    }

    /**
     * Earbuds without a partner are cancelled. Otherwise the name is sent to one side or relayed
     * to both, and OnRespSuccess reports the stage that matches partnerExisting.
     */
    public final void doSetDeviceName(ControlRequest request) {
        String errMsg;
        this.logger5.d(this.logTag, "function = setDeviceName-begin");

        if (this.sdk.getDeviceType() == DeviceType.EARBUDS && !this.partnerExisting) {
            errMsg = "Partner is not found.";
            cancelFlow(request, errMsg);
            this.logger5.d(this.logTag, "error = setDeviceName: " + errMsg);
        } else {
            // Get the variable from the Object
            String name = (String) request.getParameter().get("DEVICE_NAME");

            // The second argument chooses relay to the partner, which must match the stage
            // OnRespSuccess waits for.
            this.mmiController.setClassicDeviceName(name, this.partnerExisting);
        }

        this.logger5.d(this.logTag, "function = setDeviceName-end");
    }

    /**
     * Only the on/off choice is copied into the cached info, which keeps the filters from earlier
     * reads. The status read uses false, so notifyEarCanalCompensationStatus treats the reply as
     * part of the set flow and switches the matching filter.
     */
    public final void doSetEarCanalCompensationStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "doSetEarCanalCompensationStatus-begin");

        // Get the variable from the Object
        this.earCanalCompensationInfo.setEarCanalCompensationOnOff(((LorvevelEarCanalCompensationInfo) request.getParameter().get("EAR_CANAL_COMPENSATION_STATUS")).getEarCanalCompensationOnOff());

        this.ancMgr.getEarCanalCompensationStatus(false);

        this.logger5.d(this.logTag, "doSetEarCanalCompensationStatus-end");
    }

    /**
     * Only 0 and 1 send a command; other values send nothing.
     */
    public final void doSetEnvironmentDetectionStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetEnvironmentDetectionStatus-begin");

        // Get the variable from the Object
        int environmentDetectionStatus = ((Integer) request.getParameter().get("KEY_ENVIRONMENT_DETECTION_STATUS")).intValue();

        if (environmentDetectionStatus == 0) {
            this.ancMgr.setEnvironmentDetectionStatus(false);
        } else if (environmentDetectionStatus == 1) {
            this.ancMgr.setEnvironmentDetectionStatus(true);
        }

        this.logger5.d(this.logTag, "function = doSetEnvironmentDetectionStatus-end");
    }

    /**
     * Converts the API's channel and behavior values into the device's find-me arguments. For
     * example, channel 2 with behavior 3 sends findMe(1, 1, 0). OnRespSuccess caches the raw
     * request values once the find-me stage succeeds.
     */
    public final void doSetFindMyBuds(ControlRequest request) {
        boolean isLeft;
        boolean isRight;
        this.logger5.d(this.logTag, "function = doSetFindMyBuds-begin");

        // Get the variable from the Object
        int deviceChannel = ((Integer) request.getParameter().get("DEVICE_CHANNEL")).intValue();
        int behavior = ((Integer) request.getParameter().get("BEHAVIOR")).intValue();

        // Channel mapping: 0 and 3 become 2, 1 stays 1, and 2 and any other value become 0.
        switch (deviceChannel) {
            case 0:
                deviceChannel = 2;
                break;
            case 1:
                deviceChannel = 1;
                break;
            case 2:
                deviceChannel = 0;
                break;
            case 3:
                deviceChannel = 2;
                break;
            default:
                deviceChannel = 0;
                break;
        }

        // Behavior 1 sets only the second flag, 2 only the first, 3 both, and anything else
        // neither.
        switch (behavior) {
            case 1:
                isLeft = false;
                isRight = true;
                break;
            case 2:
                isLeft = true;
                isRight = false;
                break;
            case 3:
                isLeft = true;
                isRight = true;
                break;
            default:
                isLeft = false;
                isRight = false;
                break;
        }

        this.mmiController.findMe(
                isLeft ? (byte) 1 : (byte) 0,
                isRight ? (byte) 1 : (byte) 0,
                (byte) deviceChannel);

        this.logger5.d(this.logTag, "function = doSetFindMyBuds-end");
    }

    /**
     * Validates and sends the full adaptive ANC settings. The UI ordinal of ANC1..ANC4 becomes
     * 1..4, the mode 0..2 becomes a library value, and the sync mode comes from the cached
     * capabilities. notifyFullAdaptiveAncStatus answers with the values mapped back.
     */
    public final void doSetFullAdaptiveAncStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "doSetFullAdaptiveAncStatus-begin");

        // Get the variable from the Object
        int adaptiveAncIndex = ((Integer) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_INDEX")).intValue();
        // The same ordinal-to-number mapping as doGetFullAdaptiveAncPerformance; unmatched values
        // are caught by the range check below.
        if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            adaptiveAncIndex = 1;
        } else if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            adaptiveAncIndex = 2;
        } else if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            adaptiveAncIndex = 3;
        } else if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            adaptiveAncIndex = 4;
        }

        // Every value is unboxed from a Byte, so the map must hold Byte objects, as
        // setFullAdaptiveAncStatus stores them; a missing key throws.
        byte fullAdaptiveAncMode = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_MODE")).byteValue();
        byte fullAdaptiveAncOperationMode = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE")).byteValue();
        byte fullAdaptiveAncActiveRate = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE")).byteValue();
        byte fullAdaptiveAncPassiveRate = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE")).byteValue();
        byte fullAdaptiveAncFreezeEngineeringMode = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE")).byteValue();
        byte fullAdaptiveAncUpdateTime = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME")).byteValue();

        // Index, mode, power-saving mode and freeze mode are range-checked in that order, and the
        // first failure cancels. Active rate, passive rate and update time are sent unchecked.
        if (adaptiveAncIndex > 4 || adaptiveAncIndex < 1) {
            String errMsg = "Unsupported ANC index = " + adaptiveAncIndex;
            this.logger5.d(this.logTag, "error = doSetFullAdaptiveAncStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        if ((fullAdaptiveAncMode > 2) || (fullAdaptiveAncMode < 0)) {
            String errMsg = "Unsupported full adaptive ANC mode = " + ((int) fullAdaptiveAncMode);
            this.logger5.d(this.logTag, "error = doSetFullAdaptiveAncStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        if ((fullAdaptiveAncOperationMode > 2) || (fullAdaptiveAncOperationMode < 0)) {
            String errMsg = "Unsupported full adaptive ANC operation mode = " + ((int) fullAdaptiveAncOperationMode);
            this.logger5.d(this.logTag, "error = doSetFullAdaptiveAncStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        if ((fullAdaptiveAncFreezeEngineeringMode > 3) || (fullAdaptiveAncFreezeEngineeringMode < 0)) {
            String errMsg = "Unsupported full adaptive ANC freeze engineering mode = " + ((int) fullAdaptiveAncFreezeEngineeringMode);
            this.logger5.d(this.logTag, "error = doSetFullAdaptiveAncStatus: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        // Starts at 0 but is always replaced, because the mode was already limited to 0..2;
        // notifyFullAdaptiveAncStatus maps 12, 10 and 11 back to 0, 1 and 2.
        byte fullAdaptiveAncMappedIndex = 0;
        switch (fullAdaptiveAncMode) {
            case 0:
                fullAdaptiveAncMappedIndex = 12; // 0x0C
                break;
            case 1:
                fullAdaptiveAncMappedIndex = 10; // 0x0A
                break;
            case 2:
                fullAdaptiveAncMappedIndex = 11; // 0x0B
                break;
            default:
                break;
        }

        // Sync mode 2 is used only when the capabilities cached from notifyAudioFeatureCapability
        // report support; otherwise 1.
        byte adaptiveAncSyncMode = 1;
        if (this.sdk.audioCapabilities.isAncSyncModeSupport()) {
            this.logger5.d(this.logTag, "use new fw, setSyncMode(2)");
            adaptiveAncSyncMode = 2;
        }

        this.ancMgr.setFullAdaptiveAncStatus(
                (byte) adaptiveAncIndex,
                fullAdaptiveAncMappedIndex,
                adaptiveAncSyncMode,
                fullAdaptiveAncOperationMode,
                fullAdaptiveAncActiveRate,
                fullAdaptiveAncPassiveRate,
                fullAdaptiveAncFreezeEngineeringMode,
                fullAdaptiveAncUpdateTime);

        this.logger5.d(this.logTag, "doSetFullAdaptiveAncStatus-end");
    }

    /**
     * Rejects ratios outside 0..20 by cancelling; notifyGameChatMixRatio reports the device's
     * value.
     */
    public final void doSetGameChatMixRatio(ControlRequest controlRequest)
    {
        logger.d(logTag, "function = doSetGameChatMixRatio-begin");
        int ratio = (int)controlRequest.getParameter().get("KEY_GAME_CHAT_MIX_RATIO");
        if(ratio > 20 || ratio < 0)
        {
            final String message = String.format(
                    "SetGameChatMixRatio: invalid value = %d.", ratio);
            logger.d(logTag, "error = " + message);
            cancelFlow(controlRequest, message);
            return;
        }
        mmi1568Control.setGameChatMixRatio(ratio);
        logger.d(logTag, "function = doSetGameChatMixRatio-end");
    }

    /**
     * Rejects volumes outside 0..100 by cancelling; notifyGameMicVolume reports the device's
     * value.
     */
    public final void doSetGameMicVolume(ControlRequest controlRequest)
    {
        logger.d(logTag, "function = doSetGameMicVolume-begin");
        int volume = (int)controlRequest.getParameter().get("KEY_GAME_MIC_VOLUME");
        if(volume > 100 || volume < 0)
        {
            final String message = String.format(
                    "SetGameMicVolume: invalid value = %d.", volume);
            logger.d(logTag, "error = " + message);
            cancelFlow(controlRequest, message);
            return;
        }
        mmi1568Control.setGameMicVolume(volume);
        logger.d(logTag, "function = doSetGameMicVolume-end");
    }

    /**
     * Writes the caller's gestures merged with the stored ones. Without a partner every new id
     * must have the agent's parity. Stored gestures whose ids the caller did not mention are
     * appended, and notifyReloadNv promotes the merged list on success.
     */
    public final void doSetGestureStatus(final ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetGestureStatus-begin");
        final List<LorvevelGestureSettings> lorvevelInfo =
                (List<LorvevelGestureSettings>)controlRequest.
                        getParameter().get("GESTURELIST");
        logger.d(logTag, "variable = From API: gesture info: " +
                gestureListToString(convertToLibGestures(lorvevelInfo)));
        logger.d(logTag, "variable = Got Before: gesture info: " +
                gestureListToString(GestureSettings.getGotGestureSetting()));
        // The caller's entries go in first, so they take priority over stored entries with the
        // same id.
        GestureSettings.setToSetGestureSetting(convertToLibGestures(lorvevelInfo));
        // Only the caller's list is parity-checked; appended stored gestures came from the device.
        if(!partnerExisting)
        {
            if(!checkGestureParity(GestureSettings.getToSetGestureSetting()))
            {
                final String message = "SetGestureInfo to partner; but partner does not exist.";
                logger.d(logTag, "error = SetGestureStatus: " + message);
                cancelFlow(controlRequest, message);
                return;
            }
        }
        // keep the previously read gestures that the caller did not override
        {
            boolean addNew  = true;
            // For example, stored {<1,a>,<2,b>} with caller {<2,x>} gives {<2,x>,<1,a>}. The inner
            // loop stops at the first id match, and addNew is reset for each stored gesture.
            for (int i = 0; i < GestureSettings.getGotGestureSetting().size(); i++) {
                for (int j = 0; j < lorvevelInfo.size(); j++)
                {
                    if(lorvevelInfo.get(j).getGestureId() ==
                            GestureSettings.getGotGestureSetting().get(i).getGestureId())
                    {
                        addNew =  false;
                        break;
                    }
                }
                if(addNew)
                {
                    GestureSettings.addToSetGestureSetting
                            (GestureSettings.getGotGestureSetting().get(i));
                }
                addNew = true;
            }
        }
        logger.d(logTag, "variable = To set after Combined: gesture info: " +
                gestureListToString(GestureSettings.getToSetGestureSetting()));
        logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
        // The to-set list is written in full, so any stored gesture missing from it would be lost;
        // that is why the merge above runs first.
        mmi158xControl.setKeyMap(true, partnerExisting);
        logger.d(logTag, "function = doSetGestureStatus-end");
    }

    /**
     * Sends the code bytes unchanged to one or both sides; notifySetLeAudioBroadcastCode echoes
     * them from the request.
     */
    public final void doSetLeAudioBroadcastCode(final ControlRequest controlRequest) {
        logger.d(logTag, "doSetLeAudioBroadcastCode-begin");
        byte[] lorvevelInfo = (byte[])controlRequest.getParameter().get(
                "KEY_BROADCAST_CODE");
        AgentPartnerEnum agentPartnerEnum = AgentPartnerEnum.AGENT;
        if(sdk.isPartnerExisting()){
            agentPartnerEnum = AgentPartnerEnum.BOTH;
        }
        mmi158xControl.setLeAudioBroadcastCode(agentPartnerEnum, lorvevelInfo);
        logger.d(logTag, "doSetLeAudioBroadcastCode-end");
    }

    /**
     * Stores the requested index even if the flow is then cancelled, and clears multiAiEnabled.
     * With a partner, notifyReloadNv must see the partner's successful reload before the agent's;
     * an agent reload seen first ends the flow as failed.
     */
    public final void doSetMultiAiStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetMultiAiStatus-begin");
        aiStatus =  (int)controlRequest.getParameter().get("MULTIAI");
        logger.d(logTag, "variable = Ai index: " + aiStatus);
        if(sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting)
        {
            final String message = "Partner is not found.";
            cancelFlow(controlRequest, message);
            logger.d(logTag, "error = doSetMultiAiStatus: " + message);
            logger.d(logTag, "function = doSetMultiAiStatus-end");
            return;
        }
        multiAiEnabled =  false;
        mmiController.setVaIndex((byte) aiStatus, partnerExisting);
        logger.d(logTag, "function = doSetMultiAiStatus-end");
    }

    /**
     * Uses the same left-role comparison as doGetNvkeyInfo to pick the side, then writes the id
     * and payload from the caller's info object.
     */
    public final void doSetNvkeyInfo(final ControlRequest controlRequest) {
        logger.d(logTag, "doSetNvkey-begin");
        LorvevelNvkeyInfo lorvevelInfo = (LorvevelNvkeyInfo)controlRequest.getParameter().get("KEY_NVKEY_RESP_NVID_INFO");
        mmi158xControl.setNvkeyInfo(lorvevelInfo.getIsLeftRole()!= agentIsRight ? AgentPartnerEnum.AGENT
                : AgentPartnerEnum.PARTNER, lorvevelInfo.getNvkeyId(), lorvevelInfo.getPayload());
        logger.d(logTag, "doSetNvkey-end");
    }

    /**
     * Writes only the gain, as hundredths truncated to a short, with the sync mode chosen at queue
     * time. notifySetAncPassThruPureGainOnly reports the gain the device confirms.
     */
    public final void doSetPureAncGain(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetPureAncGain-begin");
        double lorvevelValue = (double)controlRequest.getParameter().get("ANC_PASSTHRU_GAIN");
        Integer tempVal = (int)controlRequest.getParameter().get("ANC_SYNC_MODE");
        // -1 passes through as -1; other sync values are narrowed to a byte.
        byte syncMode  = (tempVal != -1)? ((byte)tempVal.intValue()): (byte) -1;
        short shortValue = (short) (lorvevelValue * 100);
        mmiController.setAncPassThruGain(shortValue, syncMode, true);
        logger.d(logTag, "function = doSetPureAncGain-end");
    }

    public final void doSetShareMode(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetShareMode-begin");
        // The map holds a Byte from setShareMode, so this cast unboxes it directly;
        // notifySetShareModeStatus reports the outcome.
        byte lorvevelState = (byte)controlRequest.getParameter().get("SHARE_MODE_ONOFF");
        mmi1568Control.setShareMode(lorvevelState);
        logger.d(logTag, "function = doSetShareMode-end");
    }

    /**
     * State first, then level. Each command has its own reply, but only notifySidetoneLevel
     * reports a result.
     */
    public final void doSetSidetoneStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetSidetoneStatus-begin");
        LorvevelSidetoneInfo sidetoneInfo = (LorvevelSidetoneInfo)controlRequest.getParameter().get("KEY_SIDETONE_INFO");
        mmi1568Control.setSidetoneState(sidetoneInfo.isOn());
        mmi1568Control.setSidetoneLevel(sidetoneInfo.getLevel());
        logger.d(logTag, "function = doSetSidetoneStatus-end");
    }

    /**
     * 1 turns game mode off and 2 turns it on; other values send nothing. The same 1/2 scale comes
     * back from notifyGameModeState and onGameModeStateChanged.
     */
    public final void doSetSmartSwitchStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetSmartSwitchStatus-begin");
        final int lorvevelState = (int)controlRequest.getParameter().get("SMART_SWITCH_STATUS");
        if(lorvevelState== 1){
            mmiController.setGameModeState(false);
        }
        else if(lorvevelState== 2){
            mmiController.setGameModeState(true);
        }
        logger.d(logTag, "function = doSetSmartSwitchStatus-end");
    }

    /**
     * 0 and 1 turn touch off and on; other values send nothing.
     */
    public final void doSetTouchStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetTouchStatus-begin");
        int lorvevelInfo = (int)controlRequest.getParameter().get("TOUCH_STATUS");
        if(lorvevelInfo== 0){
            mmi1568Control.setTouchStatus(false);
        }
        else if(lorvevelInfo== 1){
            mmi1568Control.setTouchStatus(true);
        }
        logger.d(logTag, "function = doSetTouchStatus-end");
    }

    /**
     * 0 and 1 turn wind detection off and on; other values send nothing.
     */
    public final void doSetWindDetectionStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetWindDetectionStatus-begin");
        final int lorvevelState = (int)controlRequest.getParameter().get("KEY_WIND_DETECTION_STATUS");
        if(lorvevelState== 0){
            ancMgr.setWindDetectionStatus(false);;
        }
        else if(lorvevelState== 1){
            ancMgr.setWindDetectionStatus(true);
        }
        logger.d(logTag, "function = doSetWindDetectionStatus-end");
    }

    /**
     * Prepares the coefficient model from the caller's input and output paths and checks its
     * parameter file before starting. Init failures and file status 1 or 2 cancel the flow;
     * notifyAncUserTriggerResult reports the outcome.
     */
    public final void doStartAncUserTrigger(ControlRequest controlRequest) {
        logger.d(logTag, "doStartAncUserTrigger-begin");
        String inputPath = (String)controlRequest.getParameter().get("ANC_USER_TRIGGER_INPUT_PATH");
        String outputPath = (String)controlRequest.getParameter().get("ANC_USER_TRIGGER_OUTPUT_PATH");
        // The partner is required only when the ANC manager says the check applies.
        if(getLorvevelAncMgr().checkPartnerStatusBeforeAncUserTrigger() && !sdk.partnerExisting)
        {
            final String message = "ANC user trigger init fail, please check partner is connected.";
            logger.d(logTag, "StartAncUserTrigger: " + message);
            cancelFlow(controlRequest, message);
            return;
        }
        if (!AncCoefModel.init(inputPath, outputPath))
        {
            final String message = "ANC user trigger init fail, "+ AncCoefModel.initErrorMsg;
            logger.d(logTag, "StartAncUserTrigger: " + message);
            cancelFlow(controlRequest, message);
            return;
        }
        int lib_version = AncCoefModel.getLibVersion();
        logger.d(logTag, "lib_version = " + lib_version);
        int check_file_status = AncCoefModel.checkInputParaFile();
        logger.d(logTag, "check_file_status = " + check_file_status);
        // Status 0 continues, and 1 and 2 cancel with their reasons; any other status falls
        // through and the trigger still starts.
        switch (check_file_status)
        {
            case 0:
                break;
            case 1:
                cancelFlow(controlRequest, "ANC user trigger init fail, parameters error in ut_para.txt file.");
                return;
            case 2:
                cancelFlow(controlRequest, "ANC user trigger init fail, version error in ut_para.txt file.");
                return;
        }
        // The agent's side is passed so that the manager can tell left from right.
        ancMgr.startAncUserTrigger(partnerExisting, agentIsRight);
        logger.d(logTag, "doStartAncUserTrigger-end");
    }

    /**
     * No device command is sent here; the stop already happened in stopAncUserTrigger, and this
     * only reports whether it returned true.
     */
    public final void doStopAncUserTrigger(ControlRequest controlRequest) {
        logger.d(logTag, "doStopAncUserTrigger-begin");
        LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
        baseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
        if (ancUserTriggerRunning) {
            baseMsg.setMsgContent(true);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
        }else{
            final String message = "ANC user trigger isn't running.";
            cancelFlow(controlRequest, message);
        }
        logger.d(logTag, "doStopAncUserTrigger-end");
    }

    /**
     * Both sides are stopped when a partner exists; notifyStopLeAudioBis reports the agent's
     * success or any failure.
     */
    public final void doStopLeAudioBis(final ControlRequest controlRequest) {
        logger.d(logTag, "doStopLeAudioBis-begin");
        AgentPartnerEnum agentPartnerEnum = AgentPartnerEnum.AGENT;
        if(sdk.isPartnerExisting()){
            agentPartnerEnum = AgentPartnerEnum.BOTH;
        }
        mmi158xControl.stopLeAudioBis(agentPartnerEnum);
        logger.d(logTag, "doStopLeAudioBis-end");
    }

    /**
     * The same left-role to agent/partner conversion as doResumeDsp; notifySuspendDsp answers with
     * the side flag.
     */
    public final void doSuspendDsp(final ControlRequest controlRequest) {
        logger.d(logTag, "doSuspendDsp-begin");
        boolean isLeftRole = (boolean)controlRequest.getParameter().get("KEY_DSP_SUSPEND_LEFT_ROLE");
        mmi158xControl.suspendDsp(isLeftRole!= agentIsRight ? AgentPartnerEnum.AGENT
                : AgentPartnerEnum.PARTNER);
        logger.d(logTag, "doSuspendDsp-end");
    }

    /**
     * Copies both sides' thresholds and coefficients into library settings. OnAncTurnOn completes
     * the flow and echoes the request values when the filter comes back on.
     */
    public final void doUpdateAncUserTriggerCoef(ControlRequest controlRequest) {
        logger.d(logTag, "doUpdateAncUserTriggerCoef-begin");
        AncUserTriggerSettings settings = new AncUserTriggerSettings();
        settings.setLeftAncOffset((int)controlRequest.getParameter().get(
                "LEFT_USER_UNAWARE_THRESHOLD"));
        settings.setRightAncOffset((int)controlRequest.getParameter().get(
                "RIGHT_USER_UNAWARE_THRESHOLD"));
        settings.setLeftAncData((byte[])controlRequest.getParameter().get(
                "LEFT_USER_TRIGGER_COEF"));
        settings.setRightAncData((byte[])controlRequest.getParameter().get(
                "RIGHT_USER_TRIGGER_COEF"));
        ancMgr.updateAncUserTriggerCoef(partnerExisting, settings);
        logger.d(logTag, "doUpdateAncUserTriggerCoef-end");
    }

    /**
     * Routes a result to the listener on a new thread, so listener code never runs inside
     * updateResult's lock. Results for two flows may reach their listeners in either order.
     */
    protected final void notifyFlowResult(final ControlRequest request, final LorvevelStatusCode statusCode,
                                          final LorvevelBaseMsg msg) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Read flows go to onGlobalRead and onRead, and write flows to onGlobalChanged
                    // and onChanged. A flow enum in neither list reaches no listener, although the
                    // queue still advances.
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
                        case GET_BIS_STATE:
                        case GET_NVKEY_RESP_NVID:
                        case GET_WIND_DETECTION_STATUS:
                            onGlobalRead(statusCode, msg);
                             logger.d(logTag,"state = updateOnRead: " + request.getFlowEnum());
                            // The listener is optional, so requests queued internally with null,
                            // such as the one from a TWS push, only reach the global handler.
                            if (request.getListener() != null) {
                                request.getListener().onRead(statusCode, msg);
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
                        case SET_BROADCAST_CODE:
                        case SET_NVKEY_RESP_NVID:
                        case SUSPEND_DSP:
                        case RESUME_DSP:
                        case SET_WIND_DETECTION_STATUS:
                            onGlobalChanged(statusCode, msg);
                             logger.d(logTag,"state = updateOnChanged: " + request.getFlowEnum());
                            if (request.getListener() != null) {
                                request.getListener().onChanged(statusCode, msg);
                            }
                            break;
                        // Exceptions from listener code are caught and logged, so they do not end
                        // the thread with an uncaught error.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }}).start();
    }

    /**
     * Packs ancSettings into 12 bytes for the NV write. Byte 0 is 1 when a filter is set, byte 1
     * is the filter code, and bytes 2-3 stay 0. Bytes 4-5 and 6-7 are the ANC and pass-through
     * gains in hundredths, and bytes 8-11 the ANC mode. For example, filter 9 with pass-through
     * gain 0.5 stores 50 in bytes 6-7.
     */
    protected final byte[] toAncSettingBytes() {
        byte[] bytes = new byte[12];
        int ANC_filter_type = ancSettings.getAncPassthruFilter();
        double ANC_gain = ancSettings.getAncGain();
        double passthru_gain = ancSettings.getPassthruGain();
        int ANC_enable = ancSettings.getAncMode();
        bytes[0] = (byte) (ANC_filter_type != 0 ? 1 : 0);
        bytes[1] = (byte) ANC_filter_type;
//        Payload
        short a = (short) (ANC_gain * 100);
        // Byte order within each field is whatever ByteUtils.shortToBytes and intToByteArray
        // produce; the device read-back must use the same order.
        byte[] b = ByteUtils.shortToBytes(a);
        bytes[4] = b[0];
        bytes[5] = b[1];
        a = (short) (passthru_gain * 100);
        b = ByteUtils.shortToBytes(a);
        bytes[6] = b[0];
        bytes[7] = b[1];
        b = ByteUtils.intToByteArray(ANC_enable);
        bytes[8] = b[0];
        bytes[9] = b[1];
        bytes[10] = b[2];
        bytes[11] = b[3];
        return bytes;
    }

    /**
     * Decodes a broadcast-source push. After 6 skipped bytes come scan status, address type, a
     * 6-byte address, advertising SID, RSSI and an advertising-data length, followed by the data,
     * which getPBPInfo parses. A response too short for this layout throws inside the try, and the
     * partly filled source is returned.
     */
    public final LorvevelLeAudioBroadcastSource genBisBroadcastSource(byte[] response) {
        int stringPosition = 6;
        LorvevelLeAudioBroadcastSource source = new LorvevelLeAudioBroadcastSource();
        try {
            // 获得scan status 1 byte
            byte scanStatus = response[stringPosition++];
            // 获得addr type 1个byte
            byte addrType = response[stringPosition++];
            // 获得addr 6个byte
            byte[] addrByte = Arrays.copyOfRange(response, stringPosition, stringPosition + 6);
            // The address bytes are reversed in place before they are stored and formatted, so
            // addrStr lists them in the opposite order from the wire.
            reverse(addrByte);
            stringPosition += 6;

            source.scanStatus = scanStatus;
            logger.d(logTag, "scanStatus= " + source.scanStatus);
            source.addrType = addrType;
            logger.d(logTag, "addrType= " + source.addrType);
            source.addr = addrByte;
            source.addrStr = ByteUtils.byte2HexStr(addrByte, ":");
            logger.d(logTag, "addrStr= " + source.addrStr);
            // 获得advertising Sid 1个byte
            source.advertisingSid = response[stringPosition++];
            logger.d(logTag, "advertisingSid= " + source.advertisingSid);
            // 获得 rssi 1个byte
            source.rssi = response[stringPosition++];
            logger.d(logTag, "rssi= " + source.rssi);
            // 获得 advData 数据长度 1个byte len
            int dataLength = response[stringPosition++];
            logger.d(logTag, "data length= " + dataLength);
            // 获得 advData 数据
            if (dataLength > 0) {
                // Everything after the length byte is taken, not just the stated length, so
                // trailing bytes reach getPBPInfo as extra entries.
                byte[] bytes = Arrays.copyOfRange(response, stringPosition, response.length);
                logger.d(logTag, "data= " + ByteUtils.byte2HexStr(bytes));

                source.pbpInfo = getPBPInfo(bytes);
            }else{
                source.pbpInfo = null;
            }
        } catch (Exception e) {
            logger.e(e);
        }
        return source;
    }


    // Parses the codec-specific configuration as length-type-value entries.
    public final LorvevelCodecConfig genBisCodecConfig(byte[] message) {
        LorvevelCodecConfig configInfo = new LorvevelCodecConfig();
        // Fewer than two bytes cannot hold a length and a type, so an empty config is returned.
        if (message.length < 2) {
            return configInfo;
        }

        byte totalLength = message[0];
        byte nextType = message[1];

        // The loop reads values of the known types 1, 2 and 4. The length byte is read but not
        // used to advance, because each known type has a fixed size.
        int realIndex = 2;
        byte[] curContent;
        // For example, {2,1,5,2,2,1} sets samplingRate 5, reads the next length and type, sets
        // frameDuration 1, and then stops because fewer than two bytes remain.
        while (realIndex < message.length) {
            curContent = null;
            switch (nextType) {
                case 0x01:
                    curContent = Arrays.copyOfRange(message, realIndex, realIndex + 1);
                    realIndex += 1;
                    configInfo.samplingRate = curContent[0];
                    break;
                case 0x02:
                    curContent = Arrays.copyOfRange(message, realIndex, realIndex + 1);
                    realIndex += 1;
                    configInfo.frameDuration = curContent[0];
                    break;
                case 0x04:
                    // Arrays.copyOfRange pads with zeros past the end, so a truncated frame size
                    // reads its missing byte as 0 instead of throwing.
                    curContent = Arrays.copyOfRange(message, realIndex, realIndex + 2);
                    realIndex += 2;
                    configInfo.frameSize = ByteUtils.bytesToU16(curContent[1], curContent[0]);
                    break;
                default:
                    // An unknown type pushes the index past the end, which ends the loop and
                    // leaves the remaining fields unset.
                    realIndex += message.length;
                    break;
            }

            if (curContent != null) {
                // The next length and type are read only when at least two bytes remain after the
                // value.
                if (realIndex + 1 < message.length) {
                    totalLength = message[realIndex];
                    ++realIndex;
                    nextType = message[realIndex];
                    ++realIndex;
                } else {
                    break;
                }
            }
        }

        return configInfo;
    }

    /**
     * Decodes a subgroup push. After 6 skipped bytes come the sync status and subgroup count, then
     * per subgroup an index, a 5-byte codec id, length-prefixed codec config and BIS entries. A
     * malformed message throws inside the try, and the partly filled group is returned.
     */
    public final LorvevelLeAudioGroup genBisGroup(byte[] message) {
        LorvevelLeAudioGroup group = new LorvevelLeAudioGroup();
        try {
            int realIndex = 6;
            group.syncStatus = message[realIndex];
            ++realIndex;
            byte groupCount = message[realIndex++];
            // The count is a signed byte, so a value above 127 is negative here; the array
            // creation then throws and ends parsing.
            group.subGroups = new LorvevelLeAudioSubGroup[groupCount];
            for (int i = 0; i < groupCount; i++) {
                LorvevelLeAudioSubGroup subGroup = new LorvevelLeAudioSubGroup();

                subGroup.index = message[realIndex];
                ++realIndex;
                byte[] codecId = Arrays.copyOfRange(message, realIndex, realIndex + 5);
                realIndex += 5;
                subGroup.codecId = codecId;
                byte codecInfoLength = message[realIndex];
                ++realIndex;
                // A zero codec length leaves codecConfig unset.
                if (codecInfoLength > 0) {
                    byte[] codecInfo = Arrays.copyOfRange(message, realIndex, realIndex + codecInfoLength);
                    realIndex += codecInfoLength;
                    subGroup.codecConfig = genBisCodecConfig(codecInfo);
                }

                byte bisCount = message[realIndex];
                ++realIndex;
                // Two bytes precede the BIS entries. The first only gates whether any follow, and
                // the second sizes the array and the loop.
                if (bisCount > 0) {
                    byte BIS_num = message[realIndex];
                    ++realIndex;
                    // Each BIS entry is an index, a length byte and that many codec-data bytes.
                    subGroup.bisInfos = new LorvevelLeAudioSubGroupBisInfo[BIS_num];
                    for (int j = 0; j < BIS_num; j++) {

                        LorvevelLeAudioSubGroupBisInfo bisInfo = new LorvevelLeAudioSubGroupBisInfo();

                        bisInfo.index = message[realIndex];
                        ++realIndex;
                        byte dataLength = message[realIndex];
                        ++realIndex;
                        if (dataLength > 0) {
                            byte[] data = Arrays.copyOfRange(message, realIndex, realIndex + dataLength);
                            realIndex += dataLength;
                            bisInfo.channelCodecData = data;
                        }

                        subGroup.bisInfos[j] = bisInfo;
                    }
                }

                group.subGroups[i] = subGroup;
            }
        } catch (Exception ex) {
            logger5.e(ex);
        }

        return group;
    }

    /**
     * Like every public getter and setter here, this only queues a request pairing a flow enum
     * with the message id used for cancel, fail and timeout messages. handleRequest runs it when
     * the SDK reaches it, and the listener, which may be null, gets the result later.
     */
    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * PARTNER_EXIST is stored at queue time, but doGetAdaptiveEqInfo overwrites it with the
     * current value when the flow runs.
     */
    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("PARTNER_EXIST", this.partnerExisting);

        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_INDEX, LorvevelMessageID.ADAPTIVE_EQ_INDEX, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * Exposes the ANC manager, for example for callers that need to stop user trigger outside the
     * queue.
     */
    public final AncManager getLorvevelAncMgr() {
        return this.ancMgr;
    }

    public final com.lorvevel.libmmi1568.MmiManager getLorvevelMmiMgr1568() {
        return this.mmi1568Control;
    }

    public final com.lorvevel.libmmi158x.MmiManager getLorvevelMmiMgr158x() {
        return this.mmi158xControl;
    }

    /**
     * notifyGetPassThruGain builds the result from the filter and gain cached by the earlier
     * status reply.
     */
    @Override
    public final void getAncSetting(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getAncSetting-begin");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
        logger5.d(logTag, "function = getAncSetting-end");
    }

    @Override
    public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_AUDIO_FEATURE_CAPABILITY, LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getAutoPlayPauseStatus");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getAutoPowerOffStatus");

        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getBatteryInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    public final LorvevelDevice getDevice() {
        return this.device;
    }

    /**
     * The result is a list of one or two devices built by notifyFwInfo.
     */
    @Override
    public final void getDeviceInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * The request carries the user-trigger message id, while the successful result uses the
     * ear-canal message id set in notifyEarCanalCompensationStatus.
     */
    @Override
    public final void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "getEarCanalCompensationStatus-begin");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
        logger5.d(logTag, "getEarCanalCompensationStatus-end");
    }

    @Override
    public final void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getEnvironmentDetectionInfo");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getEnvironmentDetectionStatus");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getFindMyBuds(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * The index is a UI ordinal; doGetFullAdaptiveAncPerformance maps ANC1..ANC4 to 1..4 and
     * cancels on anything else.
     */
    @Override
    public final void getFullAdaptiveAncPerformance(int index, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("KEY_FULL_ADAPTIVE_ANC_INDEX", Integer.valueOf(index));
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_PERFORMANCE, LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public void getGameChatMixRatio(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getGameChatMixRatio");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public void getGameMicVolume(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getGameMicVolume");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * The id is matched in notifyGetKeyMap: 255 returns all gestures, 253 and 254 the odd or even
     * ids, and any other value the first gesture with that id.
     */
    @Override
    public final void getGestureStatus(int gestureId, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("GESTURE", gestureId);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public void getLeAudioBisState(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_BIS_STATE, LorvevelMessageID.LEAUDIO_GET_BIS_STATE, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * Not supported here: only an error is logged, nothing is queued and the listener is never
     * called.
     */
    @Override
    public final void getLinkHistory(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.e(logTag, "error = Not Support");
    }

    @Override
    public final void getMultiAIStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getMultiAIStatus-begin");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
        logger5.d(logTag, "function = getMultiAIStatus-end");
    }

    /**
     * isLeftRole names a side, which doGetNvkeyInfo turns into agent or partner using
     * agentIsRight.
     */
    @Override
    public final void getNvkeyInfo(boolean isLeftRole, short nvkeyId, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("KEY_NVKEY_RESP_NVID_LEFT_ROLE", isLeftRole);
        param.put("KEY_NVKEY_RESP_NVID_ID", nvkeyId);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    // Parses length-type-value entries; the length byte counts the type byte and the value.
    public final LorvevelPBPInfo getPBPInfo(byte[] message) {
        LorvevelPBPInfo pbpInfo = new LorvevelPBPInfo();
        // A message needs at least a length and a type byte; anything shorter returns an empty
        // info.
        if (message.length < 2) {
            return pbpInfo;
        }
        byte nextLength = message[0];
        byte nextType = message[1];

        byte[] curValue;
        // The index starts at the type byte, so each value spans from index+1 up to index+length,
        // and advancing by the length lands on the next entry's length byte.
        int realIndex = 1;
        while (realIndex < message.length) {
            byte curLength = nextLength;
            byte curType = nextType;

            // A zero or negative length, or one that runs past the end, stops parsing and keeps
            // whatever was decoded so far.
            if (curLength < 1 || realIndex + curLength > message.length) {
                break;
            }
            // For example, {3,0x30,'A','B'} copies value bytes 2-3 and sets name to "AB".
            curValue = Arrays.copyOfRange(message, realIndex + 1, realIndex + nextLength);
            realIndex += nextLength;
            logger5.d(logTag, "L= " + curLength);
            logger5.d(logTag, "T= " + ByteUtils.byte2HexStr(curType));
            logger5.d(logTag, "V= " + ByteUtils.byte2HexStr(curValue));

            switch (curType) {
                case 0x16:
                    // Type 0x16 carries two shapes told apart by their first two value bytes. The
                    // first, which must have length 6, gives a 3-byte id taken from value bytes 4,
                    // 3 and 2 in that order. The second gives the encrypted flag from the low bit
                    // of value byte 2.
                    if (curValue.length >= 2 && curValue[0] == 0x52 && curValue[1] == 0x18 && curLength == 6) {
                        pbpInfo.id = new byte[]{
                                curValue[4], curValue[3], curValue[2]
                        };
                        logger5.d(logTag, "pbpInfo.id= " + ByteUtils.byte2HexStr(pbpInfo.id));
                    } else if (curValue.length >= 3 && curValue[0] == 0x56 && curValue[1] == 0x18) {
                        pbpInfo.encrypted = (curValue[2] & 0x01) != 0;
                        logger5.d(logTag, "pbpInfo.encrypted= " + pbpInfo.encrypted);
                    }
                    break;
                case 0x30:
                    // Type 0x30 gives the name, decoded as UTF-8 from the whole value.
                    pbpInfo.name = new String(curValue, StandardCharsets.UTF_8);
                    break;
                default:
                    break;
            }

            // Only reads the next header when at least two bytes remain; otherwise the loop ends.
            if (curValue != null) {
                if (realIndex + 1 < message.length) {
                    nextLength = message[realIndex];
                    ++realIndex;
                    nextType = message[realIndex];
                } else {
                    break;
                }
            }

        }

        return pbpInfo;
    }

    /**
     * Not supported here: only an error is logged and nothing is queued.
     */
    @Override
    public final void getPairingModeState(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.e(logTag, "error = Not Support");
    }

    @Override
    public final void getRunningOTAInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSealingStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * The path is checked for existence only when the flow runs, in doGetSealingStatusWithMusic.
     */
    @Override
    public final void getSealingStatusWithMusic(String musicPath, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SEALING_MUSIC_PATH", musicPath);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC, LorvevelMessageID.SEALING_STATUS, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getShareModeState(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSidetoneState(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getSidetoneStatus");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getSmartSwitchStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getTouchStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getTwsConnectStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public void getWindDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getWindDetectionStatus");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getWindInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_WIND_INFO, LorvevelMessageID.WIND_INFO, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    /**
     * Formats gestures as "<id,action>" pairs for logs; a null or empty list prints "null".
     */
    final String gestureListToString(List<GestureInfo> list) {
        String str = "null";
        if (list != null && list.size() != 0) {
            str = "<GestureID,ActionID> ";
            for (GestureInfo gesture : list) {
                str = str + "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
            }
        }
        return str;
    }

    /**
     * Maps a UI filter ordinal to the device code and records the gain on the matching side.
     * ANC1-4 give 1-4 and update the ANC gain. Hybrid 1-3 give 5-7, pass-through 1-3 give 9-11 and
     * vivid 1-3 give 12-14, and these update the pass-through gain. For example, PassThrough2 with
     * 0.6 returns 10, sets the pass-through gain to 0.6 and keeps the ANC gain.
     */
    protected final int applyAncFilter(int filterId, double gain) {
        double ancGain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();

        int ancFilter = 0;
        // filterId must be a valid ordinal of UI_ANC_FILTER; any other int throws
        // ArrayIndexOutOfBoundsException from values().
        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filterId]) {
            case ANC1:
                ancFilter = 1;
                ancGain = gain;
                break;
            case ANC2:
                ancFilter = 2;
                ancGain = gain;
                break;
            case ANC3:
                ancFilter = 3;
                ancGain = gain;
                break;
            case ANC4:
                ancFilter = 4;
                ancGain = gain;
                break;
            case HybridPassThrough1:
                ancFilter = 5;
                passthruGain = gain;
                break;
            case HybridPassThrough2:
                ancFilter = 6;
                passthruGain = gain;
                break;
            case HybridPassThrough3:
                ancFilter = 7;
                passthruGain = gain;
                break;
            case PassThrough1:
                ancFilter = 9;
                passthruGain = gain;
                break;
            case PassThrough2:
                ancFilter = 10;
                passthruGain = gain;
                break;
            case PassThrough3:
                ancFilter = 11;
                passthruGain = gain;
                break;
            case VividPassThrough1:
                ancFilter = 12;
                passthruGain = gain;
                break;
            case VividPassThrough2:
                ancFilter = 13;
                passthruGain = gain;
                break;
            case VividPassThrough3:
                ancFilter = 14;
                passthruGain = gain;
                break;
            // Any other enum value maps to device code 0, which doSetAncSettings treats as ANC
            // off, and neither stored gain changes.
            default:
                break;
        }

        // Both gains are written back every time, so the side that was not chosen keeps its
        // previous value.
        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(passthruGain);
        ancSettings.setAncPassthruFilter(ancFilter);
        ancSettings.setGain(gain);
        ancSettings.setFilter(filterId);

        return ancFilter;
    }


    /**
     * The inverse of applyAncFilter for the cached device code; for example 0x0D gives
     * VividPassThrough2's ordinal.
     */
    protected final int getAncFilterOrdinal() {
        switch (ancSettings.getAncPassthruFilter()) {
            case 0x00:
                return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
            case 0x01:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case 0x02:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
            case 0x03:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
            case 0x04:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
            case 0x05:
                return LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal();
            case 0x06:
                return LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal();
            case 0x07:
                return LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal();
            case 0x09:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case 0x0a:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case 0x0b:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();

            case 0x0C:
                return LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal();
            case 0x0D:
                return LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal();
            case 0x0E:
                return LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal();
            // An unknown code, such as 8 or 15, returns 0.
            default:
                return 0;
        }
    }

    /**
     * Reads the ANC NV data; notifyReadAncNv stores the bytes in ancSettings.
     */
    protected final void readAncNv() {
        logger5.d(logTag, "function = readAncNV");
        mmi1568Control.getAncData();
    }

    /**
     * Register 0 means success, and the status byte becomes the int result; any other register
     * fails the flow with no content.
     */
    @Override
    public final void notifyAdaptiveEqDetectionRuntimeStatus(byte register, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqDetectionRuntimeStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);
        if (register == 0x00) {
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * On failure, a readable message is attached only for the set flow; a failed get is reported
     * with empty content.
     */
    @Override
    public final void notifyAdaptiveEqDetectionStatus(byte register, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqDetectionStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg<Object> msg = new LorvevelBaseMsg<Object>();
        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS);
        if (register == 0x00) {
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS) {
                msg.setMsgContent(this.getAncErrorMessage(register));
            }

            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * The agent's reply completes the flow only when the request was dispatched without a partner;
     * it is always cached so that the partner reply can report both sides. With a right agent
     * reporting 3 and a partner reporting 5, the result is (5, 3).
     */
    @Override
    public final void notifyAdaptiveEqIndex(AgentPartnerEnum agentPartner, byte index) {
        logger5.d(logTag, "notifyAdaptiveEqIndex");
        ControlRequest r = sdk.runningFlow;
        if (r == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        Map<String, Object> parameter = r.getParameter();
        // Set by getAdaptiveEqInfo and refreshed by doGetAdaptiveEqInfo; unboxing fails if another
        // flow without this key is running.
        boolean isPartnerExist = (Boolean) (parameter.get("PARTNER_EXIST"));
        if (agentPartner == AgentPartnerEnum.AGENT) {
            // Alone, the agent's index goes to its own side and the other side is -1.
            if (!isPartnerExist) {
                LorvevelAdaptiveEqInfo info = new LorvevelAdaptiveEqInfo(agentIsRight ? -1 : index, agentIsRight ? index : -1);

                LorvevelBaseMsg<LorvevelAdaptiveEqInfo> msg = new LorvevelBaseMsg<LorvevelAdaptiveEqInfo>();
                msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                msg.setMsgContent(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }

            agentEqIndex = index;

        } else if (agentPartner == AgentPartnerEnum.PARTNER) {
            // Uses the cached agent index, so it relies on the agent's reply arriving before the
            // partner's; before any agent reply it is -1.
            LorvevelAdaptiveEqInfo info = new LorvevelAdaptiveEqInfo(agentIsRight ? index : agentEqIndex, agentIsRight ? agentEqIndex : index);

            LorvevelBaseMsg<LorvevelAdaptiveEqInfo> msg = new LorvevelBaseMsg<LorvevelAdaptiveEqInfo>();
            msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * In the set flow only the partner's reply completes, which means both sides have applied the
     * change. In the get flow the first reply completes. Other flows ignore this callback.
     */
    @Override
    public final void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum agentPartner, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqOutOfEarDetectionStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS);
        if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS) {
            if (agentPartner == AgentPartnerEnum.PARTNER) {
                msg.setMsgContent((int) status);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        } else {
            if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS) {
                msg.setMsgContent((int) status);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }

    /**
     * Only caches the status on a zero register and warns when it is not 1; it never reports a
     * result or ends a flow.
     */
    @Override
    public final void notifyAdaptiveEqStatus(byte register, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (register == 0x00) {
            adaptiveEqStatus = status;

            if (status != (byte) 0x01) {
                logger5.e(logTag, "warning = adaptive EQ status is not on (0x01).");
            }
        }
    }

    /**
     * Same pattern as notifyAdaptiveEqDetectionStatus: a readable error is attached only for the
     * set flow.
     */
    @Override
    public final void notifyAdaptiveEqSuspendUpdateStatus(byte register, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqSuspendUpdateStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg<Object> msg = new LorvevelBaseMsg<Object>();
        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS);
        if (register == (byte) 0x00) { // success
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else { // failed
            if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS) {
                msg.setMsgContent(this.getAncErrorMessage(register));
            }

            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * Statuses 0 and 1 succeed; any other value fails, with the raw value as content. There is no
     * running-flow check because updateResult skips notifying without a flow but still advances
     * the queue.
     */
    @Override
    public final void notifyAdvancedPassthroughOnOff(byte status) {
        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
        msg.setMsgContent((int) status);
        if (status == 0x00 || status == 0x01) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * The side is stored and passed to the 158x manager and the SDK before the running-flow check,
     * so a reply that comes with no flow running still updates every left/right mapping.
     */
    @Override
    public final void notifyAgentIsRight(boolean isRight) {
        logger5.d(logTag, "function = notifyAgentIsRight: " + isRight);
        this.agentIsRight = isRight;
        mmi158xControl.setAgentIsRight(isRight);

        sdk.agentRightSide = isRight;
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Device channels are set only while a flow runs, so doGetDeviceInfo reports them with its
        // device list.
        if (isRight) {
            device.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            device.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    /**
     * During a get-ear-canal flow only the UI filter ordinal is kept for comparison in
     * notifyEarCanalCompensationStatus. Otherwise the gain and filter go into ancSettings for the
     * pending ANC result.
     */
    @Override
    public final void notifyAncStatus(byte status, short ancGain) {
        logger5.d(logTag, "notifyAncStatus");
        ControlRequest r = sdk.runningFlow;
        if (r != null && r.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setFilter(this.toAncFilterOrdinal(status));
        } else {
            logger5.d(logTag, "function = notifyAncStatus");
            if (sdk.runningFlow == null) {
                logger5.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // The gain arrives in hundredths, so 150 is stored as 1.5.
            ancSettings.setAncGain(ancGain / 100.0);
            ancSettings.setAncPassthruFilter(status);
        }
    }

    /**
     * Only a START_ANC_USER_TRIGGER flow takes this result: the library settings are copied into
     * SDK settings and reported. A fixed set of level gains is then pushed through the ANC
     * manager's listener manager.
     */
    @Override
    public final void notifyAncUserTriggerResult(AncUserTriggerSettings settings) {
        ControlRequest rq = sdk.runningFlow;
        if (rq != null && rq.getFlowEnum() == LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER) {
            LorvevelAncUserTriggerSettings setting = new LorvevelAncUserTriggerSettings();
            setting.setStatus(settings.getStatus());
            setting.setFilter(settings.getFilter());

            setting.setLeftAncOffset(settings.getLeftAncOffset());
            setting.setLeftAncData(settings.getLeftAncData());

            setting.setRightAncOffset(settings.getRightAncOffset());
            setting.setRightAncData(settings.getRightAncData());

            LorvevelBaseMsg<LorvevelAncUserTriggerSettings> msg = new LorvevelBaseMsg<LorvevelAncUserTriggerSettings>();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(setting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            // The first three values are decoded from zero bytes, so they are 0 in any byte order.
            double ff_gain = ByteUtils.bytesToShort((byte) 00, (byte) 00) / 100.0;
            double fb_gain = ByteUtils.bytesToShort((byte) 00, (byte) 00) / 100.0;
            short TargetLevel_R = ByteUtils.bytesToShort((byte) 00, (byte) 00);
            short TargetGain_R = ByteUtils.bytesToShort((byte) 0x20, (byte) 0xAC);

            AncLevelGains l_gains = new AncLevelGains(0, ff_gain, fb_gain,TargetLevel_R,TargetGain_R);
            logger5.d(logTag, "notifyUpdateDeviceData: module id = 300");
            // This push goes back through the ANC manager's own listener manager under module id
            // 300 rather than straight to updateGlobalResult.
            ancMgr.listenerMgr.notifyUpdateDeviceData(300, l_gains);
        }
    }

    /**
     * The capabilities are cached only while a flow runs, normally GET_AUDIO_FEATURE_CAPABILITY.
     */
    @Override
    public final void notifyAudioFeatureCapability(byte[] features) {
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelFeatureCapabilities audioFeatureCapability = new LorvevelFeatureCapabilities(features);
        // Later requests read this cached object to decide whether to use sync mode 2.
        sdk.audioCapabilities = audioFeatureCapability;

        LorvevelBaseMsg<LorvevelFeatureCapabilities> msg = new LorvevelBaseMsg<LorvevelFeatureCapabilities>();
        msg.setMessageId(LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES);
        msg.setMsgContent(audioFeatureCapability);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * The device reports seconds and the API uses minutes, with integer division, so 90 seconds is
     * reported as 1. The register byte is not checked.
     */
    @Override
    public final void notifyAutoPowerOffStatus(byte register, int value) {
        logger5.d(logTag, "function = notifyAutoPowerOffStatus");

        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        msg.setMsgContent(value / 60);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * The raw response bytes are the result, and success is reported without inspecting them.
     */
    @Override
    public final void notifyCustomResp(byte[] rsp) {
        LorvevelBaseMsg<byte[]> msg = new LorvevelBaseMsg<byte[]>();
        msg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        msg.setMsgContent(rsp);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * Only logs; the MAC of both devices is set from the target address in doGetDeviceInfo.
     */
    @Override
    public final void notifyDeviceAddr(byte deviceRole, boolean status, String deviceAddr) {
        logger5.d(logTag, "function = notifyDeviceAddr: " + "role: " + deviceRole + "; deviceAddr:" + deviceAddr);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Stores names by role and reports nothing; doGetDeviceInfo's result comes from notifyFwInfo.
     */
    @Override
    public final void notifyDeviceName(byte deviceRole, boolean status, boolean isDefault, String deviceName) {
        logger5.d(logTag, "function = notifyDeviceName: " + "role: " + deviceRole + "; deviceName: " + deviceName + "; isDefault: " + isDefault);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // An empty name that is not the default one is ignored, so the cached name is kept.
        if (deviceName.length() == 0 && !isDefault)
            return;

        if (deviceRole == AgentPartnerEnum.AGENT.getId())
            device.setDeviceName(deviceName);
        else
            partnerDevice.setDeviceName(deviceName);
    }

    /**
     * In the get flow the status and both filters are stored. Compensation counts as on when
     * status is 1 and the current filter from notifyAncStatus equals the compensation filter. In
     * the set flow the chosen filter is switched on, and OnAncTurnOn completes the flow.
     */
    @Override
    public final void notifyEarCanalCompensationStatus(byte status, byte filter, byte preview) {
        logger5.d(logTag, "notifyEarCanalCompensationStatus");
        ControlRequest rq = sdk.runningFlow;
        if (rq != null && rq.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            earCanalCompensationInfo.setEarCanalCompensationFilter(this.toAncFilterOrdinal(filter));
            earCanalCompensationInfo.setDefaultFilter(this.toAncFilterOrdinal(preview));

            // For example, a current filter of ANC2 and a compensation filter code 2 with status 1
            // gives on; any other current filter gives off.
            if (earCanalCompensationInfo.getFilter() == this.toAncFilterOrdinal(filter) &&
                    status == 1) {
                earCanalCompensationInfo.setEarCanalCompensationOnOff(1);
            } else {
                earCanalCompensationInfo.setEarCanalCompensationOnOff(0);
            }

            LorvevelBaseMsg<LorvevelEarCanalCompensationInfo> msg = new LorvevelBaseMsg<LorvevelEarCanalCompensationInfo>();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            msg.setMsgContent(earCanalCompensationInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } else {
            ControlRequest rq1 = sdk.runningFlow;
            // The set flow's on/off value came from the caller through
            // doSetEarCanalCompensationStatus.
            if (rq1 != null && rq1.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
                earCanalCompensationInfo.setEarCanalCompensationStatus(status);
                earCanalCompensationInfo.setEarCanalCompensationFilter(this.toAncFilterOrdinal(filter));
                earCanalCompensationInfo.setDefaultFilter(this.toAncFilterOrdinal(preview));

                // Turning compensation on needs a completed ear-canal test, which status 1 shows;
                // without it the flow fails with a hint.
                if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1
                        && status != 1) {
                    LorvevelBaseMsg<String> msg = new LorvevelBaseMsg<String>();
                    msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                    msg.setMsgContent("Please do ear canal testing first.");
                    updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                } else if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1) {
                    // The raw device codes are sent, not UI ordinals; OnAncTurnOn then reports the
                    // matching ordinal from the cached info.
                    ancMgr.setAncFilter(filter);
                } else {
                    ancMgr.setAncFilter(preview);
                }
            }
        }
    }

    /**
     * Only the GET_ENVIRONMENT_DETECTION_INFO flow takes this reply; the same data pushed later
     * goes through notifyUpdateDeviceData.
     */
    @Override
    public final void notifyEnvironmentDetectionInfo(AncLevelGains l_gains) {
        logger5.d(logTag, "function = notifyEnvironmentDetectionInfo");
        ControlRequest rq = sdk.runningFlow;
        if (rq == null || rq.getFlowEnum() != LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO)
            return;

        LorvevelBaseMsg<LorvevelEnvironmentDetectionInfo> msg = new LorvevelBaseMsg<LorvevelEnvironmentDetectionInfo>();
        msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
        // The agent's and partner's stationary-noise values swap places with agentIsRight, so each
        // always lands in the same side's position.
        msg.setMsgContent(agentIsRight ?
                new LorvevelEnvironmentDetectionInfo(
                l_gains.getLevel(),
                l_gains.getFFGain(),
                l_gains.getFBGain(),
                l_gains.getPartnerStationaryNoise(),
                l_gains.getAgentStationaryNoise()
        ) :
                new LorvevelEnvironmentDetectionInfo(
                        l_gains.getLevel(),
                        l_gains.getFFGain(),
                        l_gains.getFBGain(),
                        l_gains.getAgentStationaryNoise(),
                        l_gains.getPartnerStationaryNoise()
                )
        );
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * Get and set flows report the status or a pass-through error. In the info flow only a failure
     * ends it here, because success waits for notifyEnvironmentDetectionInfo.
     */
    @Override
    public final void notifyEnvironmentDetectionStatus(byte register, byte status) {
        ControlRequest rq = sdk.runningFlow;
        if (rq != null && (rq.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS ||
                sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS)) {

            LorvevelBaseMsg<Object> msg = new LorvevelBaseMsg<Object>();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            if (register == 0x00) {
                msg.setMsgContent((int) status);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                msg.setMsgContent(this.getPassthruErrorMessage(register));
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }

        } else {
            ControlRequest rq1 = sdk.runningFlow;
            if (rq1 != null && rq1.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
                LorvevelBaseMsg<String> msg = new LorvevelBaseMsg<String>();
                msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
                if (register != 0x00) {
                    msg.setMsgContent(this.getPassthruErrorMessage(register));
                    updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                }
            }
        }
    }


    /**
     * Collects three replies per side and computes the performance once the last expected one
     * arrives. The index parameter and PARTNER_EXIST come from doGetFullAdaptiveAncPerformance.
     */
    @Override
    public final void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum aapEnum, byte index, byte[] data) {
        logger5.d(logTag, "notifyFullAdaptiveAncPerformanceData");

        // There is no running-flow check, and these unboxings throw if the current flow lacks
        // either key.
        int ancType = (int) sdk.runningFlow.getParameter().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        boolean partnerExist = (boolean) sdk.runningFlow.getParameter().get("PARTNER_EXIST");
        boolean isComplete = false;
        // Unlike the 1..4 used to send the request, the ANC ordinals map to 0..3 here to select a
        // block.
        if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()){
            ancType =0;
        }else if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()){
            ancType =1;
        }else if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()){
            ancType =2;
        }else if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()){
            ancType =3;
        }
        // Blocks are 103 bytes apart, after a 3-byte lead and 4 more bytes; for example ANC3 gives
        // 3 + 206 + 4 = 213, and bytes 213-312 are taken.
        int offset = 3 + (103 * ancType) + 4;
        if (aapEnum == AgentPartnerEnum.AGENT) {
            // Reply 0 replaces the performance array with a new 100-byte copy.
            if (index == 0) {
                agentPerformanceData = Arrays.copyOfRange(data, offset, offset + 100);
            } else if (index == 1) {
                offset = 4;
                System.arraycopy(Arrays.copyOfRange(data, offset, offset + 640), 0, agentFullAdaptiveData, 0, 640);
            } else if (index == 2) {
                offset = 4;
                System.arraycopy(Arrays.copyOfRange(data, offset, offset + 640), 0, agentFullAdaptiveData, 640, 560);
                // Without a partner, the agent's third reply completes the set.
                if (!partnerExist)
                    isComplete = true;
            }
        } else if (aapEnum == AgentPartnerEnum.PARTNER) {
            if (index == 0) {
                dataBuffer100B = Arrays.copyOfRange(data, offset, offset + 100);
            } else if (index == 1) {
                offset = 4;
                System.arraycopy(Arrays.copyOfRange(data, offset, offset + 640), 0, dataBuffer1200B, 0, 640);
            } else if (index == 2) {
                offset = 4;
                System.arraycopy(Arrays.copyOfRange(data, offset, offset + 640), 0, dataBuffer1200B, 640, 560);
                isComplete = true;
            }
        }

        // Completion needs all replies to have come in order; a missing one leaves the earlier
        // contents of a buffer in the calculation.
        if (isComplete) {
            final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
            rMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE);

            byte[] inArray = agentPerformanceData;
            double[] outArray = new double[300];
            // Each of the 300 values is built from four bytes given to bytesToInt32BE in reverse
            // order within the group.
            for(int i = 0; i < 300; i++){
                byte[] agentFullAdaptiveDataTmp = agentFullAdaptiveData;
                outArray[i] = ByteUtils.bytesToInt32BE(agentFullAdaptiveDataTmp[3 + (i*4)], agentFullAdaptiveDataTmp[2+(i*4)], agentFullAdaptiveDataTmp[1+(i*4)], agentFullAdaptiveDataTmp[0+(i*4)]);
            }
            // The result array's elements 2, 1 and 0 are passed in that order into the info
            // constructor for each side.
            Object[] agentValues = ancMgr.calculateFullAdaptiveAncPerformance(inArray, outArray);

            LorvevelFullAdaptiveAncPerformanceInfo fullAdaptiveAncPerformanceInfo;
            if (partnerExist) {
                byte[] partnerPerformanceDataTmp = dataBuffer100B;
                for(int i = 0; i < 300; i++){
                    byte[] partnerFullAdaptiveDataTmp = dataBuffer1200B;
                    outArray[i] = ByteUtils.bytesToInt32BE(partnerFullAdaptiveDataTmp[3 + (i*4)], partnerFullAdaptiveDataTmp[2+(i*4)], partnerFullAdaptiveDataTmp[1+(i*4)], partnerFullAdaptiveDataTmp[0+(i*4)]);
                }
                Object[] partnerValues = ancMgr.calculateFullAdaptiveAncPerformance(partnerPerformanceDataTmp, outArray);
                // Side placement follows agentIsRight: the agent's values go in the right-hand
                // group when it is the right earbud.
                if (agentIsRight) {
                    fullAdaptiveAncPerformanceInfo = new LorvevelFullAdaptiveAncPerformanceInfo(true,
                            (double[])partnerValues[2], (double[])partnerValues[1], (double[])partnerValues[0],
                            (double[])agentValues[2], (double[])agentValues[1], (double[])agentValues[0]);
                } else {
                    fullAdaptiveAncPerformanceInfo = new LorvevelFullAdaptiveAncPerformanceInfo(true,
                            (double[])agentValues[2], (double[])agentValues[1], (double[])agentValues[0],
                            (double[])partnerValues[2], (double[])partnerValues[1], (double[])partnerValues[0]);
                }
            } else {
                if (agentIsRight) {
                    fullAdaptiveAncPerformanceInfo = new LorvevelFullAdaptiveAncPerformanceInfo(false, null, null, null, (double[])agentValues[2], (double[])agentValues[1], (double[])agentValues[0]);
                } else {
                    fullAdaptiveAncPerformanceInfo = new LorvevelFullAdaptiveAncPerformanceInfo(false, (double[])agentValues[2], (double[])agentValues[1], (double[])agentValues[0], null, null, null);
                }
            }

            rMsg.setMsgContent(fullAdaptiveAncPerformanceInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
        }
    }

    /**
     * Only the get and set flows take this reply. Index 0 is success, and the library mode is
     * mapped back to the 0-2 scale used in doSetFullAdaptiveAncStatus; any other index fails with
     * no content.
     */
    @Override
    public final void notifyFullAdaptiveAncStatus(byte index, AncModeStatus mStatus) {
        logger5.d(logTag, "notifyFullAdaptiveAncStatus");
        if (sdk.runningFlow != null && (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS
                || sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS)) {
            final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
            rMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
            if (index == 0) {
                byte mode;
                // Maps the library's mode values to the SDK's mode values
                switch (mStatus.getMode()) {
                    case 12:
                        mode = 0;
                        break;
                    case 11:
                        mode = 2;
                        break;
                    case 10:
                        mode = 1;
                        break;
                    default:
                        mode = mStatus.getMode();
                }
                // Mode values other than 10, 11 and 12 are passed through unchanged.
                rMsg.setMsgContent(new LorvevelFullAdaptiveAncInfo(mode, mStatus.getPowerSavingMode(), mStatus.getActiveRate(), mStatus.getPassiveRate(), mStatus.getFreezeEngineeringMode(), mStatus.getCoefficientUpdateTime()));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
            } else {
                updateResult(LorvevelStatusCode.STATUS_FAIL, rMsg);
            }
        }
    }

    /**
     * Last step of doGetDeviceInfo's chain. Without a partner, the agent's info completes the flow
     * with one device; with a partner, only the partner's info completes it, with both devices.
     */
    @Override
    public final void notifyFwInfo(byte index, String vid, String pid) {
        logger5.d(logTag, "function = notifyFwInfo: role: " + index);
        if (index == AgentPartnerEnum.AGENT.getId()) {
            this.device.setDeviceVid(vid);
            this.device.setDevicePid(pid);
            // The product id is stored both as pid and as mid.
            this.device.setDeviceMid(pid);
            if (!partnerExisting) {
                final LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
                deviceList.add(this.device);
                LorvevelDeviceInfoMsg rMsg = new LorvevelDeviceInfoMsg(deviceList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
            }
        } else {
            this.partnerDevice.setDeviceVid(vid);
            this.partnerDevice.setDevicePid(pid);
            this.partnerDevice.setDeviceMid(pid);
            // The list always holds the agent first and the partner second.
            final LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
            deviceList.add(this.device);
            deviceList.add(this.partnerDevice);
            LorvevelDeviceInfoMsg rMsg = new LorvevelDeviceInfoMsg(deviceList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
        }
    }

    /**
     * Each version reply triggers the firmware-info step. Without a partner it goes to the agent
     * alone; with one, the partner's version triggers info for both, so notifyFwInfo receives the
     * agent's info first and then the partner's.
     */
    @Override
    public final void notifyFwVersion(byte mAgentPartner, String version) {
        logger5.d(logTag, "function = notifyFwVersion: role: " + mAgentPartner + "; version: " + version);

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (mAgentPartner == AgentPartnerEnum.AGENT.getId()) {
            this.device.setFirmwareVer(version);
            if (!partnerExisting) {
                this.mmi158xControl.getFwInfo(AgentPartnerEnum.AGENT);
            }
        } else {
            this.partnerDevice.setFirmwareVer(version);
            // The agent's version reply with a partner only stores the version, waiting for the
            // partner's.
            if (partnerExisting) {
                this.mmi158xControl.getFwInfo(AgentPartnerEnum.AGENT);
                this.mmi158xControl.getFwInfo(AgentPartnerEnum.PARTNER);
            }
        }
    }

    /**
     * Reports the ratio as an int; there is no running-flow check because updateResult handles
     * that case.
     */
    @Override
    public void notifyGameChatMixRatio(byte ratio) {
        logger5.d(logTag, "function = notifyGameChatMixRatio");

        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.GAME_CHAT_MIX_RATIO);
        rMsg.setMsgContent((int) ratio);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
    }

    @Override
    public void notifyGameMicVolume(byte volume) {
        logger5.d(logTag, "function = notifyGameMicVolume");
        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.GAME_MIC_VOLUME);
        rMsg.setMsgContent((int) volume);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
    }

    /**
     * The device flag 0 or 1 is reported as 1 or 2, the same scale doSetSmartSwitchStatus accepts.
     */
    @Override
    public final void notifyGameModeState(byte onoff) {
        logger5.d(logTag, "function = notifyGameModeState");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        rMsg.setMsgContent((int) onoff + 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
    }

    /**
     * Answers GET_GESTURE_STATUS once the last expected side has replied: the agent when there is
     * no partner, otherwise the partner. Earlier replies are ignored, and a failed last reply
     * fails the flow.
     */
    @Override
    public final void notifyGetKeyMap(byte aapEnum, boolean status, List<GestureInfo> settings) {
        logger5.d(logTag, "function = notifyGetKeyMap");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (this.sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
            boolean doI = false;

            // The same last-side rule as OnBattery, but judged by this instance's current
            // partnerExisting.
            if (aapEnum == AgentPartnerEnum.AGENT.getId()) {
                if (!partnerExisting) {
                    doI = true;
                }
            } else if (aapEnum == AgentPartnerEnum.PARTNER.getId()) {
                doI = true;
            }

            if (doI && !status) {
                final String error = "GetGestureInfo has wrong status: " + status;
                logger5.d(logTag, "error = notifyGetGestureInfo: " + error);
                failFlow(sdk.runningFlow, error);
                return;
            }

            // The GESTURE value set by getGestureStatus selects what is returned from the stored
            // list.
            int gesture = (int) sdk.runningFlow.getParameter().get("GESTURE");
            List<GestureInfo> result = new ArrayList<>();

            // 255 requests every gesture; 254 and 253 request the gestures with even or odd ids
            if (gesture == 255) {
                if (doI) {
                    logger5.d(logTag, "state = GetGestureInfo: return all gesture info: " + gestureListToString(GestureSettings.getGotGestureSetting()));
                    LorvevelGestureMsg msg = new LorvevelGestureMsg(convertFromLibGestures(GestureSettings.getGotGestureSetting()));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            } else if (gesture == 253 || gesture == 254) {
                if (doI) {
                    boolean isLeft = false;

                    // 253 selects odd ids and 254 even ids, the parities that doResetGestureStatus
                    // and checkGestureParity use.
                    if (gesture == 253) {
                        isLeft = true;
                    }

                    for (GestureInfo g : GestureSettings.getGotGestureSetting()) {
                        // For example, a stored list {<1,a>,<2,b>,<3,c>} with 253 returns
                        // {<1,a>,<3,c>}.
                        if (g.getGestureId() % 2 == (isLeft ? 1 : 0)) {
                            GestureInfo tmpG = new GestureInfo();
                            tmpG.setGestureId(g.getGestureId());
                            tmpG.setActionId(g.getActionId());
                            result.add(tmpG);
                        }
                    }

                    // An empty selection fails the flow instead of returning an empty list.
                    if (result.size() > 0) {
                        logger5.d(logTag, "state = GetGestureInfo: total gesture info: " + gestureListToString(GestureSettings.getGotGestureSetting()));
                        logger5.d(logTag, "state = GetGestureInfo: returned gesture info: " + gestureListToString(result));
                        LorvevelGestureMsg msg = new LorvevelGestureMsg(convertFromLibGestures(result));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    } else {
                        logger5.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        failFlow(sdk.runningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            } else {
                if (doI) {
                    // Only the first gesture with the requested id is returned; no match fails the
                    // flow.
                    for (GestureInfo g : GestureSettings.getGotGestureSetting()) {
                        if (g.getGestureId() == gesture) {
                            GestureInfo tmpG = new GestureInfo();
                            tmpG.setGestureId(g.getGestureId());
                            tmpG.setActionId(g.getActionId());
                            result.add(tmpG);
                            logger5.d(logTag, "state = GetGestureInfo: total gesture info: " + gestureListToString(GestureSettings.getGotGestureSetting()));
                            logger5.d(logTag, "state = GetGestureInfo: returned gesture info: " + gestureListToString(result));
                            LorvevelGestureMsg msg = new LorvevelGestureMsg(convertFromLibGestures(result));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                            return;
                        }
                    }
                    logger5.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                    failFlow(sdk.runningFlow, "It can't get corresponding gesture action id.");
                }
            }
        }
    }

    /**
     * Reports the agent's state on success or any side's failure. A partner success is ignored, so
     * one report ends the flow.
     */
    @Override
    public void notifyGetLeAudioBisState(AgentPartnerEnum aapEnum, byte status, byte bisState) {
        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (status == 0 && aapEnum != AgentPartnerEnum.AGENT) {
            return;
        }
        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.LEAUDIO_GET_BIS_STATE);
        rMsg.setMsgContent((int)bisState);
        updateResult(status == 0? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, rMsg);
    }

    /**
     * Completes GET_ANC_SETTINGS. The gain is stored in hundredths, the UI filter is derived from
     * the device code that notifyAncStatus cached, and ancSettings supplies the gain for that
     * filter.
     */
    @Override
    public final void notifyGetPassThruGain(short gain) {
        logger5.d(logTag, "function = notifyGetPassThruGain");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setPassthruGain((double) gain / 100.0d);

        int aSite = getAncFilterOrdinal();
        // queryGain is asked with the UI ordinal, so the ANC or pass-through gain it returns
        // depends on that filter.
        double gTmp = ancSettings.queryGain(aSite);
        this.ancSettings.setFilter(aSite);
        this.ancSettings.setGain(gTmp);
        LinkedList<LorvevelAncSettings> tmpL = new LinkedList<>();
        tmpL.add(this.ancSettings);
        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(tmpL);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * Without a partner, the agent's reply is the answer. With a partner, the agent's index is
     * cached and the partner's reply succeeds only when both match: agent 2 with partner 2 reports
     * 2, and agent 2 with partner 3 fails.
     */
    @Override
    public final void notifyGetVaIndex(byte mAgentPartner, boolean status, byte indexId) {
        logger5.d(logTag, "function = notifyGetVaIndex");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (mAgentPartner == AgentPartnerEnum.AGENT.getId()) {
            if (!status) {
                logger5.d(logTag, "error = notifyGetVaIndex: " + "Agent doesn't exist AI setting.");
                // A failed agent reply with a partner present does not end the flow; the partner's
                // reply still decides.
                if (!partnerExisting) {
                    failFlow(sdk.runningFlow, "Agent doesn't exist AI setting.");
                    return;
                }
            }
            if (!partnerExisting) {
                LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
                baseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                baseMsg.setMsgContent((int) indexId);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
            }
            // Cached even on a failed agent reply, so a later comparison may use the reported
            // index.
            this.ancSyncIndex = indexId;
        } else if (mAgentPartner == AgentPartnerEnum.PARTNER.getId()) {
            if (!status) {
                logger5.d(logTag, "error = notifyGetVaIndex: " + "Partner doesn't exist AI setting.");
                failFlow(sdk.runningFlow, "Partner doesn't exist AI setting.");
                return;
            }

            if (indexId == this.ancSyncIndex) {
                LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
                baseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                baseMsg.setMsgContent((int) indexId);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
            } else {
                logger5.d(logTag, "error = notifyGetVaIndex: " + "Agent and Partner have the different AI setting.");
                failFlow(sdk.runningFlow, "Agent and Partner have the different AI setting.");
            }
        }
    }

    /**
     * Only logs; nothing here asks for voice-prompt indexes.
     */
    @Override
    public final void notifyGetVpIndex(byte mAgentPartner) {
        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * 255 (read as -1 from a signed byte) means failure; any other value is reported as on when
     * non-zero.
     */
    @Override
    public final void notifyIrOnOff(byte onoff) {
        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        if (onoff == (byte) 255) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, rMsg);
        } else {
            rMsg.setMsgContent(onoff != (byte) 0);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
        }
    }

    /**
     * The sealing result needs a zero info byte and status, and raw data of exactly three bytes
     * starting with 1. Bytes 1 and 2 are the agent's and partner's values, placed on the left or
     * right by agentIsRight.
     */
    @Override
    public final void notifyLeakageDetectionStatus(byte status, byte info, byte[] rawInfo, AgentPartnerEnum aapEnum) {
        logger5.d(logTag, "function = notifyLeakageDetectionStatus");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // A non-zero info byte fails the flow whatever the status.
        if (info != (byte) 0) {
            final String error = "Status is wrong: " + info;
            logger5.d(logTag, "error = notifyLeakageDetectionStatus: " + error);
            failFlow(sdk.runningFlow, error);
            return;
        }

        // A non-zero status sends nothing, and other raw shapes are ignored, so such replies leave
        // the flow waiting.
        if (status == 0) {
            if (rawInfo != null) {
                if (rawInfo[0] == 1 && rawInfo.length == 3) {
                    LorvevelSealingInfo aInfo = new LorvevelSealingInfo();
                    if (agentIsRight) {
                        aInfo.setRightSealing(rawInfo[1] == 0 ? 0 : rawInfo[1]);
                        aInfo.setLeftSealing(rawInfo[2] == 0 ? 0 : rawInfo[2]);
                    } else {
                        aInfo.setLeftSealing(rawInfo[1] == 0 ? 0 : rawInfo[1]);
                        aInfo.setRightSealing(rawInfo[2] == 0 ? 0 : rawInfo[2]);
                    }
                    final LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                    msg.setMsgContent(aInfo);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            } else {
                final String error = "Response data is invalid.";
                logger5.d(logTag, "error = notifyLeakageDetectionStatus: " + error);
                failFlow(sdk.runningFlow, error);
            }
        }
    }

    @Override
    public void notifyNvkeyInfo(byte agentPartner, byte result, short nvkeyId, byte[] data) {
        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.NVKEY_RESP_NVID);
        // The flag is flipped when the agent is right, so it carries the same left-role meaning
        // that getNvkeyInfo takes: an agent reply gives !agentIsRight, a partner reply gives
        // agentIsRight.
        boolean isAgent = (agentPartner == AgentPartnerEnum.AGENT.getId());
        if (agentIsRight)
            isAgent = !isAgent;
        rMsg.setMsgContent(new LorvevelNvkeyInfo(isAgent, nvkeyId, data));
        updateResult(result == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, rMsg);
    }

    /**
     * Partner presence is stored here and on the SDK before the running-flow check, so later
     * requests and the next dispatch see it even when no flow is waiting.
     */
    @Override
    public final void notifyPartnerIsExisting(boolean isExisting) {
        logger5.d(logTag, "function = notifyPartnerIsExisting");

        this.partnerExisting = isExisting;
        sdk.partnerExisting = this.partnerExisting;

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Only GET_TWS_CONNECT_STATUS takes this as its result; other flows just get the updated
        // field.
        if (this.sdk.runningFlow != null && this.sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
            LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
            baseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
            baseMsg.setMsgContent(this.partnerExisting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
        }
    }


  @Override
  public final void notifyPlayLeAudioBisSubGroup(
      AgentPartnerEnum device, byte status) {

    ControlRequest rn = sdk.runningFlow;

    if (rn == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    // Report failures from either side, success only from the agent
    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      // The subgroup object is echoed from the request parameters, not rebuilt from the reply.
      LorvevelLeAudioSubGroup object = (LorvevelLeAudioSubGroup) rn.getParameter().get("KEY_BIS_PLAY_SBUGROUP");
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_PLAY_BIS);
      msg.setMsgContent(object);
      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

  }

  /**
   * Nothing here asks for voice-prompt languages, so the reply is dropped.
   */
  @Override
  public final void notifyQueryVpLanguage(List<String> vpLang) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

  }

  /**
   * Called after readAncNv; the bytes go into ancSettings before doSetAncSettings turns ANC on.
   */
  @Override
  public final void notifyReadAncNv(byte[] nvAddress) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    ancSettings.setAncData(nvAddress);
  }

  /**
   * Handles NV reloads after gesture and multi-AI writes. Gestures use the last-side rule;
   * multi-AI succeeds on the agent's reload once the partner's has succeeded, or when there is no
   * partner.
   */
  @Override
  public final void notifyReloadNv(byte deviceRight, boolean isSuccess) {

    logger5.d(logTag, "function = notifyReloadNv");

    ControlRequest rn = sdk.runningFlow;

    if (rn == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    if (rn != null
        && (rn.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS
        || sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS)) {
      logger5.d(
          logTag,
          "function = notifyReloadNv: SetGestureInfo status: "
              + isSuccess
              + "; role: "
              + ByteUtils.byte2HexStr(deviceRight));

      // Any reload that is not from the last expected side is ignored.
      boolean isSameSide = false;
      if (deviceRight == AgentPartnerEnum.AGENT.getId()) {
        if (partnerExisting == false) {
          isSameSide = true;
        }
      } else if (deviceRight == AgentPartnerEnum.PARTNER.getId()) {
        isSameSide = true;
      }

      if (isSameSide) {
        if (isSuccess) {

          // On success the written list becomes the stored one, so later gets, sets and resets
          // start from it.
          GestureSettings.setGotGestureSetting(GestureSettings.getToSetGestureSetting());
          LorvevelGestureMsg gestureMsg =
              new LorvevelGestureMsg(
                  convertFromLibGestures(GestureSettings.getToSetGestureSetting()));

          updateResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsg);
        } else {
          String errMsg = "SetGestureInfo has wrong status:" + isSuccess;
          logger5.d(logTag, "error = notifySetGestureInfo: " + errMsg);
          failFlow(sdk.runningFlow, errMsg);
        }
      } else {
        // Side don't match do nothing
      }
    } else if (sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS) {

      // A successful partner reload only sets the flag; the agent's reload must follow.
      if (deviceRight == AgentPartnerEnum.PARTNER.getId() && isSuccess) {
        multiAiEnabled = true;
      } else if (deviceRight == AgentPartnerEnum.AGENT.getId() && isSuccess && (!partnerExisting || multiAiEnabled)) {
        // Reports the requested index from the set call, not a value read back.
        LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
        lorvevelMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
        lorvevelMsg.setMsgContent(aiStatus);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
      } else {
        // Any other combination fails: a failed reload, or the agent's reload seen before a
        // successful partner one.
        String errMsg = "Set AI setting then reload Nv failed.";
        logger5.d(logTag, "error = notifyReloadNv: " + errMsg);
        failFlow(sdk.runningFlow, errMsg);
      }
    }

  }

  @Override
  public final void notifyResetLeAudioBis(
      AgentPartnerEnum device, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_RESET);
      // The content is true on success; as with the other BIS callbacks, only the agent's success
      // or any failure reports.
      msg.setMsgContent(status == 0X00);

      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

  }

  @Override
  public void notifyResumeDsp(byte deviceSide, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.DSP_RESUME);
    // The content is the left-side flag, the same meaning resumeDsp takes: an agent reply gives
    // !agentIsRight.
    msg.setMsgContent((deviceSide == AgentPartnerEnum.AGENT.getId()) != agentIsRight);
    updateResult(status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
  }

  @Override
  public final void notifyScanBroadcastSourceBIS(
      AgentPartnerEnum device, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.LEAUDIO_SCAN_BROADCAST_SOURCE);
    // Echoes the scan mode from doScanLeAudioBroadcastSource; any reply completes, because the
    // scan only ran on the agent.
    msg.setMsgContent(broadcastScanState);
    updateResult(
        status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
  }

  /**
   * Reports the version string sent by the device library.
   */
  @Override
  public final void notifySdkVersion(String sdkVersion) {
    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.SDK_INFO);
    msg.setMsgContent(sdkVersion);
    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
  }

  @Override
  public final void notifySelectLeAudioBroadcastSource(
      AgentPartnerEnum device, byte status) {

    ControlRequest rn = sdk.runningFlow;

    if (rn == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      // The selected source is echoed from the request parameters.
      LorvevelLeAudioBroadcastSource broadcastSource = (LorvevelLeAudioBroadcastSource) rn.getParameter().get("KEY_BIS_BROADCAST_SOURCE");
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_SELECT_BROADCAST_SOURCE);
      msg.setMsgContent(broadcastSource);
      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

  }

  @Override
  public final void notifySetAncPassThruGain(
      short gain) {
    logger5.d(logTag, "function = notifySetAncPassThruGain");

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    // Reports only when not saving; a saving request is answered from OnRespSuccess after the NV
    // write, so exactly one of the two reports.
    if (ancSettings.getSaveOrNot() == false) {
      LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<LorvevelAncSettings>();
      ancSettingsList.add(ancSettings);
      LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancSettingsList);
      updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

  }

  /**
   * Completes SET_PURE_ANC_GAIN with the gain the agent confirms, in the device's hundredths.
   */
  @Override
  public void notifySetAncPassThruPureGainOnly(short agentGain) {
    logger5.d(logTag, "function = notifySetAncPassThruPureGainOnly");

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
    msg.setMsgContent(agentGain);
    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
  }

  @Override
  public final void notifySetAutoPowerOffStatus(byte status) {

    logger5.d(logTag, "function = notifySetAutoPowerOffStatus");

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "error = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
    // Reports the minutes from the request, not a value read back; the status byte is not checked.
    msg.setMsgContent(
        ((Integer) sdk.runningFlow.getParameter().get("AUTO_POWER_OFF_INTERVAL")).intValue());

    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
  }

  /**
   * Only logs; the name result comes from OnRespSuccess for the set-name stage.
   */
  @Override
  public final void notifySetDeviceName(byte status, boolean isLeft) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
    }

  }

  /**
   * Only logs; gesture writes complete in notifyReloadNv.
   */
  @Override
  public final void notifySetKeyMap(byte status, boolean isSuccess) {

    logger5.d(logTag, "function = notifySetKeyMap");

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
    }

  }

  @Override
  public final void notifySetLeAudioBroadcastCode(
      AgentPartnerEnum device, byte status) {

    ControlRequest rn = sdk.runningFlow;

    if (rn == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      byte[] object = (byte[]) rn.getParameter().get("KEY_BROADCAST_CODE");
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_SET_BROADCAST_CODE);
      msg.setMsgContent(object);
      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

  }

  @Override
  public final void notifySetShareModeStatus(byte state) {

    logger5.d(logTag, "function = notifySetShareModeStatus: " + ByteUtils.byte2HexStr(state));

    ControlRequest rn = sdk.runningFlow;

    if (rn == null) {
      logger5.d(logTag, "error = mRunningFlow is null");
      return;
    }

    // 0 reports the success state, and any other value fails the flow with the byte in hex.
    if (state == 0x00) {

      LorvevelShareModeInfo shareMode =
          new LorvevelShareModeInfo(
              LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
      msg.setMsgContent(shareMode);
      updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

    } else {
      failFlow(rn, "Failed to set share mode: status= " + ByteUtils.byte2HexStr(state));
    }

  }

  /**
   * Only logs; multi-AI writes complete in notifyReloadNv.
   */
  @Override
  public final void notifySetVaIndex(byte status, boolean isSuccess) {

    logger5.d(logTag, "function = notifySetVaIndex");

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
    }

  }

  @Override
  public final void notifySetVpIndex(boolean isSuccess) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
    }

  }

  /**
   * The same reply serves two cases: with no running flow it is pushed to global listeners,
   * otherwise it answers the current flow.
   */
  @Override
  public final void notifyShareModeState(byte state) {

    logger5.d(logTag, "function = notifyShareModeState: " + ByteUtils.byte2HexStr(state));

    LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(state);
    LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
    lorvevelMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
    lorvevelMsg.setMsgContent(shareModeInfo);

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "error = mRunningFlow is null");
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
    } else {
      updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
    }

  }

  @Override
  public final void notifySidetoneLevel(short level) {

    logger5.d(logTag, "function = notifySidetoneLevel");
    // Uses the flag cached by notifySidetoneState, so the state reply must arrive first, as
    // doGetSidetoneStatus sends it.
    LorvevelSidetoneInfo msg = new LorvevelSidetoneInfo(this.sidetoneEnabled, level);
    LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
    lorvevelMsg.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
    lorvevelMsg.setMsgContent(msg);
    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
  }

  /**
   * Only caches the flag; notifySidetoneLevel reports the result.
   */
  @Override
  public final void notifySidetoneState(byte enable) {

    logger5.d(logTag, "function = notifySidetoneState");

    this.sidetoneEnabled = enable != 0x00;
  }

  @Override
  public final void notifyStopLeAudioBis(
      AgentPartnerEnum device, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_STOP_BIS);
      msg.setMsgContent(status == 0X00);

      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

  }

  /**
   * Same side-flag encoding as notifyResumeDsp, answering suspendDsp.
   */
  @Override
  public void notifySuspendDsp(byte deviceSide, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.DSP_SUSPEND);
    msg.setMsgContent((deviceSide == AgentPartnerEnum.AGENT.getId()) != agentIsRight);
    updateResult(status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
  }

  /**
   * 0 and 1 succeed; any other value fails, with the raw value as content.
   */
  @Override
  public final void notifyTouchOnOff(byte status) {

    LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
    lorvevelMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
    lorvevelMsg.setMsgContent((int) status);

    if (status == 0x00 || status == 0x01) {
      updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
    } else {
      updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelMsg);
    }

  }

  /**
   * Turns unsolicited device data into pushes through updateGlobalResult, which never advances the
   * queue. The module id selects the decoding, and unknown ids are ignored.
   */
  @Override
  public final void notifyUpdateDeviceData(int moduleId, Object data) {

    if (moduleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {

      // ANC pushes carry the device filter in byte 0 and the mode in byte 3; the cached filter is
      // updated so later reads see it.
      byte[] ancData = (byte[]) data;
      ancSettings.setAncPassthruFilter(ancData[0]);
      int currentFilter = getAncFilterOrdinal();

      LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<LorvevelAncSettings>();
      LorvevelAncSettings anc = new LorvevelAncSettings();
      anc.setFilter(currentFilter);
      anc.setAncMode(ancData[3]);

      // The reported gain is the cached ANC gain for ANC filters, the cached pass-through gain for
      // any pass-through filter, and 0 otherwise.
      if (currentFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
        anc.setGain(ancSettings.getAncGain());
      } else if (currentFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal()
          || currentFilter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()) {
        anc.setGain(ancSettings.getPassthruGain());
      } else {
        anc.setGain(0.0);
      }

      ancSettingsList.add(anc);

      LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancSettingsList);
      // A new settings object is pushed, so listeners do not receive the shared cached one.
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {

      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
      AncLevelGains ancLevelGains = (AncLevelGains) data;
      LorvevelEnvironmentDetectionInfo lorvevelEnvironmentDetectionInfo =
          agentIsRight ? new LorvevelEnvironmentDetectionInfo(ancLevelGains.getLevel(),
              ancLevelGains.getFFGain(),
              ancLevelGains.getFBGain(),
              ancLevelGains.getPartnerStationaryNoise(),
              ancLevelGains.getAgentStationaryNoise())
              : new LorvevelEnvironmentDetectionInfo(ancLevelGains.getLevel(),
                  ancLevelGains.getFFGain(),
                  ancLevelGains.getFBGain(),
                  ancLevelGains.getAgentStationaryNoise(),
                  ancLevelGains.getPartnerStationaryNoise());
      lorvevelMsg.setMsgContent(lorvevelEnvironmentDetectionInfo);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_INDEX.getValue()) {
      // Fewer than two bytes are ignored. Byte 0 goes to the agent's side, as in
      // notifyAdaptiveEqIndex.
      byte[] results = (byte[]) data;
      if (results.length < 2) {
        return;
      }
      LorvevelAdaptiveEqInfo adaptiveEqInfo =
          new LorvevelAdaptiveEqInfo(
              !agentIsRight ? (int)results[0] : (int)results[1],
              agentIsRight ? (int)results[0] : (int)results[1]);
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
      msg.setMsgContent(adaptiveEqInfo);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

    } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_WIND_INFO.getValue()) {
      // At least three bytes are needed: the level from bytes 1 and 0 in hundredths and the
      // frequency status from byte 2.
      byte[] results = (byte[]) data;
      if (results.length < 3) {
        return;
      }
      // For example, a 16-bit value of 1250 becomes 12.5.
      double windSpeed = ByteUtils.bytesToShort(results[1], results[0]) / 100.0;
      byte noiseLevel = results[2];
      LorvevelWindInfo windInfo = new LorvevelWindInfo(windSpeed, noiseLevel);
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.WIND_INFO);
      msg.setMsgContent(windInfo);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    } else if (moduleId == 8704) {
      // LE Audio BIS broadcast source info
      byte[] bisBroadcastSourceBytes = (byte[]) data;

      // Parsing errors inside genBisBroadcastSource are caught there, so a partly filled source is
      // still pushed.
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BROADCAST_SOURCE);
      lorvevelMsg.setMsgContent(genBisBroadcastSource(bisBroadcastSourceBytes));
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == 8705) {
      // LE Audio BIS subgroup info
      byte[] bisSubgroupBytes = (byte[]) data;

      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_SUBGROUP);
      lorvevelMsg.setMsgContent(genBisGroup(bisSubgroupBytes));
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == 8706) {
      // Only byte 7 is reported, so the push must be at least 8 bytes long.
      byte[] bigSynBytes = (byte[]) data;
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
      lorvevelMsg.setMsgContent((int)bigSynBytes[7]);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == 8707) {
      byte[] bigTerminatedBytes = (byte[]) data;
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_TERMINATED);
      // Only byte 6 is reported.
      lorvevelMsg.setMsgContent((int)bigTerminatedBytes[6]);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == 8713) {
      byte[] bigInfoBytes = (byte[]) data;
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_INFO);
      // Byte 6 is reported as a boolean, true when non-zero.
      lorvevelMsg.setMsgContent(bigInfoBytes[6] != 0x00);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
    }

  }


    //NOTIFY
    @Override
    public final void notifyUpdateDeviceStatus(int type, int data) {
        // Handles single-int pushes. Each type becomes a pushed message, and the AWS state also
        // updates partner presence and queues a TWS status check.
        if(type == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()){
            //notify anc status
            this.ancSettings.setAncPassthruFilter(data);
            int uiIndex = getAncFilterOrdinal();
            LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
            // This local shadows the cached field: the field gets the new filter, and a fresh
            // object is pushed.
            LorvevelAncSettings ancSettings = new LorvevelAncSettings();
            ancSettings.setFilter(uiIndex);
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
            // Battery pushes report one level each, with -1 for the two parts not included.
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
            // Sending TWS_STATUS through updateGlobalResult also updates partnerExisting on this
            // instance and the SDK.
            msg.setMessageId(LorvevelMessageID.TWS_STATUS);
            msg.setMsgContent(data != 0);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            // Queues a check with no listener; its result reaches only the global handler through
            // notifyFlowResult.
            getTwsConnectStatus(null);
            // Only state 1 asks the connector to check device roles again.
            if (data == 1) {
                sdk.getLorvevelDeviceConnector().checkDeviceRole();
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
        msg.setMessageId(LorvevelMessageID.WIND_DETECTION_STATUS);
        // 0 reports the status value, and anything else reports a pass-through error text as a
        // failure.
        if (status == (byte) 0x00) {
            msg.setMsgContent((int) data);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            String error = getPassthruErrorMessage(status);
            msg.setMsgContent(error);
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * The reply is three bytes: a level in hundredths from bytes 1 and 0 and a frequency status in
     * byte 2; for example 250 becomes 2.5.
     */
    @Override
    public final void notifyWindInfo(byte status, byte[] wind) {
        logger5.d(logTag, "notifyWindInfo");
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.WIND_INFO);
        if (status == 0x00) {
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

    /**
     * Saves both sides when a partner exists; OnRespSuccess reports SET_ANC_SETTINGS once the
     * write-NV stage succeeds.
     */
    protected final void saveAncSettingToNv() {
        logger5.d(logTag, "function = saveAncSettingToNv");
        byte[] ancSettingNv = toAncSettingBytes();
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
        // Maps true to 2 and false to 1, the scale doSetSmartSwitchStatus uses.
        msg.setMsgContent(data ? 2 : 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * A reply did not arrive in time. The running flow ends with TIMEOUT under its own message id,
     * and updateResult starts the next flow.
     */
    @Override
    public final void onResponseTimeout() {
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = null;
        if (sdk.runningFlow != null) {
            logger5.d(logTag, "error = onResponseTimeout: " + sdk.runningFlow.getFlowEnum());
            msg = new LorvevelBaseMsg();
            msg.setMessageId(sdk.runningFlow.getMsgID());
            msg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlowEnum());
        }
        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
    }

    /**
     * The manager stopped after a failed step, which setMgrStopWhenFail asks for. The flow fails
     * with the error text, and the queue moves on.
     */
    @Override
    public final void onStopped(String error) {
        logger5.d(logTag, "function = onStopped: " + error);
        if(sdk.runningFlow == null){
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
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
        params.put("KEY_BIS_PLAY_SBUGROUP", subgroup);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.PLAY_SUBGROUP_BIS, LorvevelMessageID.LEAUDIO_PLAY_BIS, params, listener);
        sdk.addFlow(request);
    }

    /**
     * The flow only supplies the message id; updateResult delivers the cancel to whatever
     * sdk.runningFlow is, which at dispatch time is this flow.
     */
    final void cancelFlow(ControlRequest flow, String reason) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgID());
        msg.setMsgContent("CANCEL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
    }

    /**
     * Like cancelFlow, but with a FAIL prefix and STATUS_FAIL.
     */
    final void failFlow(ControlRequest flow, String reason) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgID());
        msg.setMsgContent("FAIL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * The mode is 255 for all gestures, or 253 and 254 for the odd or even ids, as
     * doResetGestureStatus reads it.
     */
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
     * Reverses the array in place; an empty or one-byte array is left as it is.
     */
    public final void reverse(byte[] bytes) {
        int temp;
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            temp = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = (byte) temp;
        }
    }

    /**
     * Pushes an unsolicited result to global listeners only. It does not touch the running flow or
     * advance the queue; message ids not listed are dropped.
     */
    protected final void updateGlobalResult(LorvevelStatusCode status, LorvevelBaseMsg msg) {
        logger5.d(logTag, "function = updateGlobalResult");

        switch (msg.getMsgID()) {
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
                // The push flag lets listeners tell device-initiated updates from flow results.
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

    /**
     * Sets the sync mode on the caller's settings object before copying its filter, gain, mode and
     * sync mode into the request; sync mode 2 needs cached capabilities that report support.
     */
    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings, boolean save, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setAncSetting-begin");
        int syncMode = -1;
        // sdk.audioCapabilities is read at call time, so it must have been filled, for example by
        // getAudioFeatureCapability.
        if (sdk.audioCapabilities.isAncSyncModeSupport()) {
            logger5.d(logTag, "use new fw, setSyncMode(2)");
            syncMode = 2;
        }
        ancSettings.setSyncMode(syncMode);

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

    /**
     * The value is in minutes; doSetAutoPowerOffStatus converts it to seconds, and 0 disables.
     */
    @Override
    public final void setAutoPowerOffStatus(int autoPowerOff, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setAutoPowerOffStatus: autoPowerOff: " + autoPowerOff);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_POWER_OFF_INTERVAL", autoPowerOff);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, params, listener);
        sdk.addFlow(request);
    }

    /**
     * Not supported here: only an error is logged and nothing is queued.
     */
    @Override
    public final void setDeviceLink(byte[] macAddress, int quicklt, @Nullable LorvevelDeviceListener listener){
        logger5.e(logTag, "error = Not Support");
    }


    @Override
    public final void setPairingModeState(int state, @Nullable LorvevelDeviceListener listener) {
        logger5.e(logTag, "error = Not Support");
        // do nothing.
    }

    @Override
    public final void setDeviceName(String deviceName, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_NAME", deviceName);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, map, listener);

        sdk.addFlow(controlRequest);

    }

    @Override
    public final void setShareMode(byte on_off, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SHARE_MODE_ONOFF", on_off);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, map, listener);

        sdk.addFlow(controlRequest);

    }

    /**
     * Raw values are queued; doSetFindMyBuds remaps them for the device, and OnRespSuccess caches
     * them as they are.
     */
    @Override
    public final void setFindMyBuds(int deviceChannel, int behavior, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DEVICE_CHANNEL", deviceChannel);
        map.put("BEHAVIOR", behavior);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, map, listener);

        sdk.addFlow(controlRequest);

    }

    /**
     * The list is merged with the stored gestures when the flow runs, so it only needs the
     * gestures to change.
     */
    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> list, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("GESTURELIST", list);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, map, listener);
        sdk.addFlow(controlRequest);
    }

    /**
     * The index is echoed back as the result once both NV reloads succeed.
     */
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

    /**
     * Stores both sides' thresholds and coefficients; OnAncTurnOn echoes them back as the result.
     */
    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {

        logger5.d(logTag, "updateAncUserTriggerCoef-begin");
        HashMap<String, Object> map = new HashMap();
        map.put("LEFT_USER_UNAWARE_THRESHOLD", settings.getLeftAncOffset());
        map.put("RIGHT_USER_UNAWARE_THRESHOLD", settings.getRightAncOffset());
        map.put("LEFT_USER_TRIGGER_COEF", settings.getLeftAncData());
        map.put("RIGHT_USER_TRIGGER_COEF", settings.getRightAncData());
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener);
        sdk.addFlow(controlRequest);
        logger5.d(logTag, "updateAncUserTriggerCoef-end");
    }

    /**
     * Only the two file paths are used; doStartAncUserTrigger checks them before starting.
     */
    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "startAncUserTrigger-begin");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ANC_USER_TRIGGER_INPUT_PATH", settings.getInputPath());
        map.put("ANC_USER_TRIGGER_OUTPUT_PATH", settings.getOutputPath());
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, listener);
        sdk.addFlow(controlRequest);
        logger5.d(logTag, "startAncUserTrigger-end");
    }

    /**
     * The stop command is sent at once, not when the flow runs. Its return value is stored, and
     * the queued flow only reports it.
     */
    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "stopAncUserTrigger-begin");

        ancUserTriggerRunning = ((Ab1568DeviceControl)sdk.getLorvevelDeviceControl()).getLorvevelAncMgr().stopAncUserTrigger();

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

    /**
     * Sync mode 2 is chosen from the cached capabilities, as in setAncSetting.
     */
    @Override
    public final void setPureAncGain(double gain, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag, "function = setPureAncGain-begin" );
        int syncMode = -1;
        if(sdk.audioCapabilities.isAncSyncModeSupport()){
            logger5.d(logTag, "use new fw, setSyncMode(2)" );
            syncMode = 2;
        }

        HashMap<String, Object> map = new HashMap<>();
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

    /**
     * key is the UI filter ordinal, and info supplies the Byte values that
     * doSetFullAdaptiveAncStatus unboxes and range-checks.
     */
    @Override
    public final void setFullAdaptiveAncStatus(int key, LorvevelFullAdaptiveAncInfo info, @Nullable LorvevelDeviceListener listener) {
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

    /**
     * The flag names the left side; doSuspendDsp turns it into agent or partner.
     */
    @Override
    public void suspendDsp(boolean isLeftRole, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("KEY_DSP_SUSPEND_LEFT_ROLE", isLeftRole);

        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SUSPEND_DSP, LorvevelMessageID.DSP_SUSPEND, map, listener);
        sdk.addFlow(controlRequest);
    }

    /**
     * Audio path changes are ignored here.
     */
    @Override
    public void onAudioPathChanged(byte path) {

    }

    /**
     * Ends the running flow with a result and starts the next one. The lock is tried at once, then
     * for up to 3000 ms. If it is held and a flow runs, the listener is notified and sealing music
     * is stopped for the sealing-with-music flow. runNextFlow runs afterwards whether or not the
     * lock was obtained.
     */
    protected final void updateResult(LorvevelStatusCode code, LorvevelBaseMsg result) {


        logger5.d(logTag, "function = updateResult" );

        logger5.d(logTag, "result = "+new Gson().toJson(result));

        boolean locked = false;
        try {
            // The first tryLock succeeds at once when the lock is free; only when it fails does
            // the timed wait start.
            locked = sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS);
            if (locked) {
                // With no running flow, the result is only logged and no listener is called.
                if (sdk.runningFlow != null) {

                    notifyFlowResult(sdk.runningFlow, code, result);

                    // Any result for this flow, including a cancel or timeout, stops the test
                    // music.
                    if(sdk.runningFlow.getFlowEnum() != null
                            && sdk.runningFlow.getFlowEnum()== LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC){
                        stopSealingMusic();
                    }

                }
            }
        } catch (Exception e) {
            logger5.e(e);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }

        // Runs outside the lock, so the next flow's handleRequest does not run while holding it.
        sdk.runNextFlow();

    }

    @Override
    public final LorvevelMmiManager getLorvevelMmiMgr() {
        return mmiController;
    }

    @Override
    public void notifyRhoDone(boolean status, int action) {

    }

    /**
     * Its constants are the device filter codes 0-7 and 9-14 that getAncFilterOrdinal maps.
     */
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

    /**
     * The same as the two-argument notifyAncStatus, but it also records the ANC mode, so a later
     * ANC result reports the mode the device confirmed.
     */
    @Override
    public void notifyAncStatus(byte ancStatus, short ancGain, byte ancMode) {

        logger5.d(logTag, "notifyAncStatus, status = "+ancStatus+", gain = "+ancGain+", mode = "+ancMode);

        // During a get-ear-canal flow only the UI ordinal is kept, and the gain and mode are
        // ignored.
        if(sdk.runningFlow != null && sdk.runningFlow.getFlowEnum()== LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS){
            int filter = toAncFilterOrdinal(ancStatus);
            earCanalCompensationInfo.setFilter(filter);
        }
        else if (sdk.runningFlow == null) {
                logger5.d(logTag, "state = mRunningFlow is null");
                //No running flow currently!
                return;
        }
        else {
            // The gain arrives in hundredths, so 80 is stored as 0.8.
            ancSettings.setAncGain(1.0d * ancGain/100d);
            ancSettings.setAncPassthruFilter(ancStatus);
            ancSettings.setAncMode(ancMode);
        }
    }

    /**
     * These library callbacks are accepted and have no effect here.
     */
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
     * Turns adaptive-EQ register errors 1-4 into hints; any other code gives "unknown error". The
     * codes mean different things from those in getPassthruErrorMessage.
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
     * Turns environment and wind detection error codes 1-4 into hints; any other code gives
     * "unknown error".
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

    /**
     * Full adaptive ANC reports are ignored here; performance data arrives through
     * notifyFullAdaptiveAncPerformanceData.
     */
    @Override
    public void notifyFullAdaptiveAncReport(byte status, byte[] info) {
    }
}
