package com.lorvevel.sdk;

import android.media.MediaPlayer;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.stage.MmiStageFindMe;
import com.lorvevel.libmmi.stage.MmiStageWriteNV;
import com.lorvevel.libmmi.stage.SetDeviceName;
import com.lorvevel.libmmi.stage.SetDeviceNameRelay;
import com.lorvevel.libmmi1568.LorvevelMmiListener2;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libmmi158x.Mmi158xManager;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import java.util.LinkedList;

/**
 * Device control for AB158x. One instance registers itself with all four managers under logTag. It
 * turns their callbacks into results for lorvevelSDK.mRunningFlow. Most callbacks that arrive with
 * no running flow only log.
 */
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, LorvevelMmiListener2, MmiListener, AncListener {

    /**
     * These are volatile so that a value written in a listener callback is seen by other threads
     * that read it.
     */
    volatile byte passThroughStatus;
    volatile byte byteStatus;
    volatile short shortStatus;
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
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
    volatile int deviceChannel;
    volatile int behavior;
    volatile boolean statusFlag;
    volatile boolean partnerExisting;
    volatile boolean pendingFlag;
    volatile int statusValue;
    volatile int resultValue;
    boolean optionFlag;
    boolean resultFlag;
    byte[] firstSmallBuffer;
    byte[] firstLargeBuffer;
    byte[] secondSmallBuffer;
    byte[] secondLargeBuffer;
    byte modeByte;
    int selectedIndex;
    int offset;
    LorvevelAncSettings ancSettings;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;
    LorvevelSDK lorvevelSDK;
    DeviceConnector connector;
    LorvevelDevice device;
    String targetAddr;
    LinkerHost linkerHost;
    LorvevelDevice partnerDevice;
    LinkParam linkParam;
    LorvevelMmiManager mmiManager;
    MmiManager mmi1568Manager;
    Mmi158xManager mmi158xManager;
    AncManager ancManager;

    /**
     * All four managers share one host and one link parameter, so they reach the same target
     * address over the same transport. Each one is set to stop when a stage fails.
     */
    public AB158xDeviceControl(LorvevelSDK lorvevelSDK, DeviceConnector connector) {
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
        statusFlag = false;
        partnerExisting = false;
        pendingFlag = false;
        statusValue = 0;
        resultValue = 0;
        optionFlag = false;
        resultFlag = false;
        firstSmallBuffer = new byte[100];
        firstLargeBuffer = new byte[1200];
        secondSmallBuffer = new byte[100];
        secondLargeBuffer = new byte[1200];
        modeByte = 0;
        selectedIndex = -1;
        offset = 0;
        ancSettings = new LorvevelAncSettings();
        earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        this.lorvevelSDK = lorvevelSDK;
        this.connector = connector;
        device = connector.getDevice();
        targetAddr = device.getTargetAddr();
        linkerHost = this.connector.getLorvevelLinker().getHost(targetAddr);
        // Holds the partner's battery level, and it takes the same preferred protocol as the
        // device.
        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(device.getPreferredProtocol());
        // BLE and LE Audio connect over GATT, everything else over SPP
        if (device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE
                && device.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new SppLinkParam(device.getTargetAddr());
        } else {
            GattLinkParam gattLinkParam = new GattLinkParam(device.getTargetAddr());
            // Over GATT, the related device address is carried in the link parameter.
            gattLinkParam.setRelatedAddress(device.getRelatedDeviceMAC());
            linkParam = gattLinkParam;
        }
        mmiManager = new LorvevelMmiManager(targetAddr, linkerHost, linkParam);
        mmiManager.addListener(logTag, this);
        mmiManager.setMgrStopWhenFail(true);
        mmi1568Manager = new MmiManager(targetAddr, linkerHost, linkParam);
        mmi1568Manager.addListener(logTag, this);
        mmi1568Manager.setMgrStopWhenFail(true);
        mmi158xManager = new Mmi158xManager(targetAddr, linkerHost, linkParam);
        mmi158xManager.addListener(logTag, this);
        mmi158xManager.setMgrStopWhenFail(true);
        ancManager = new AncManager(targetAddr, linkerHost, linkParam);
        ancManager.addListener(logTag, this);
        ancManager.setMgrStopWhenFail(true);
    }

    /**
     * Each call starts a fresh thread, because MediaPlayer.prepare() blocks until the source is
     * ready. Failures in setDataSource, prepare or start are only logged, and the caller gets no
     * signal.
     */
    private void playMusic(final String music_path){
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void run() {
                try {
                    // An existing player is stopped and released first only when it is playing.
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
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    logger5.e(e);
                }
            }
        }).start();
    }

    /**
     * Maps a device filter mode to the ordinal of the UI filter enum. Modes 0 to 4 go to OFF
     * through ANC4, and modes 9 to 11 go to PassThrough1 through PassThrough3. Any other value,
     * including 5 to 8, returns 0. Example: 10 returns PassThrough2.ordinal().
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
        return ancFilterOrdinal;
    }

    /**
     * Stops and releases the shared player on its own thread. With no player this does nothing,
     * and errors are only logged.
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

    @Override
    public final void OnAncTurnOff(byte isTurningAncOffBySync) {
        logger5.d(logTag,"OnAncTurnOff");
        // The flow is read once, so the null check and the parameter lookup use the same flow.
        SdkFlow runningFlow = lorvevelSDK.mRunningFlow;
        if(runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // This literal must stay equal to ancPassthruFilterKey. The flow must hold an Integer
        // under it, because a missing value throws NullPointerException on unboxing.
        int ancfilter_mode = (Integer) runningFlow.getParameter().get("ANC_PASSTHRU_FILTER");
        // Only filter 0 completes the flow here, and it reports the cached ancSettings. For any
        // other filter this callback sends no result.
        if(ancfilter_mode == 0) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);
            LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
    }

    @Override
    public final void OnAncTurnOn(byte ancfilter) {
        logger5.d(logTag,"OnAncTurnOn");
        // The running flow decides what an ANC-on event means. When no flow matches, only the
        // filter is recorded and no result is sent.
        if(lorvevelSDK.mRunningFlow != null && lorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF)
        {
            LorvevelAncUserTriggerSettings msgContent = new LorvevelAncUserTriggerSettings();
            // Restoring reports status 1 with the user trigger filter and no coefficient data.
            msgContent.setStatus(1);
            msgContent.setFilter(AncCoefModel.USER_TRIGGER_FILTER);

            LorvevelBaseMsg ancStatusMsg = new LorvevelBaseMsg();
            ancStatusMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            ancStatusMsg.setMsgContent(msgContent);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
        else if(lorvevelSDK.mRunningFlow != null && lorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF)
        {
            LorvevelAncUserTriggerSettings msgContent = new LorvevelAncUserTriggerSettings();
            // Updating reports status 0 and echoes the thresholds and coefficients the flow was
            // started with. These literals must match the threshold and coefficient key fields.
            // The thresholds must be present as Integer values, or unboxing throws.
            msgContent.setStatus(0);
            msgContent.setFilter(AncCoefModel.USER_TRIGGER_FILTER);
            msgContent.setLeftAncOffset((Integer)lorvevelSDK.mRunningFlow.getParameter().get("LEFT_USER_UNAWARE_THRESHOLD"));
            msgContent.setRightAncOffset((Integer)lorvevelSDK.mRunningFlow.getParameter().get("RIGHT_USER_UNAWARE_THRESHOLD"));
            msgContent.setLeftAncData((byte[])lorvevelSDK.mRunningFlow.getParameter().get("LEFT_USER_TRIGGER_COEF"));
            msgContent.setRightAncData((byte[])lorvevelSDK.mRunningFlow.getParameter().get("RIGHT_USER_TRIGGER_COEF"));

            LorvevelBaseMsg ancStatusMsg = new LorvevelBaseMsg();
            ancStatusMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            ancStatusMsg.setMsgContent(msgContent);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
        else if(lorvevelSDK.mRunningFlow != null && lorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS)
        {
            LorvevelBaseMsg ancStatusMsg = new LorvevelBaseMsg();
            ancStatusMsg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            int earCanalFilter;
            // Only an on/off value of 1 selects the compensation filter. Any other value falls
            // back to the default filter.
            if(earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1)
                earCanalFilter = earCanalCompensationInfo.getEarCanalCompensationFilter();
            else
                earCanalFilter = earCanalCompensationInfo.getDefaultFilter();
            earCanalCompensationInfo.setFilter(earCanalFilter);
            ancStatusMsg.setMsgContent(earCanalCompensationInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        } else {
            // The filter is recorded whether or not a flow is running.
            passThroughStatus = ancfilter;
            if(lorvevelSDK.mRunningFlow == null)
                logger5.d(logTag, "state = mRunningFlow is null");
        }

    }

    @Override
    public final void OnBattery(byte role, byte percentage) {
        logger5.d(logTag,"function = OnBattery: role: " + role + "; level: " + percentage);
        if(lorvevelSDK.mRunningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // The battery report is complete once the last expected role has answered
        boolean contain = false;
        // An agent report completes the reading only when the running flow has no partner, while a
        // partner report always completes it. With a partner present, the agent's level is stored
        // and nothing is sent until the partner answers.
        if(role == AgentPartnerEnum.AGENT.getId()){
            if (!lorvevelSDK.mRunningFlow.isPartnerExisting()){
                contain = true;
            }
        }else{
            if(role == AgentPartnerEnum.PARTNER.getId()){
                contain = true;
            }
        }

        if(role == AgentPartnerEnum.AGENT.getId()){
            device.setBatteryInfo(percentage);
            // Without a partner the slave level is set to -1, so the result does not carry an
            // earlier partner reading.
            if (contain){
                partnerDevice.setBatteryInfo((byte)-1);
            }
        } else {
            partnerDevice.setBatteryInfo(percentage);
        }

        // Levels are cached in every flow, but only GET_BATTERY_INFO turns them into a result. The
        // master level is whatever the agent last reported, so with a partner the agent must
        // answer first for it to be current. Example: agent 80, then partner 65, gives master 80
        // and slave 65; an agent alone at 80 gives master 80 and slave -1.
        if (contain && lorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {
            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(device.getBatteryInfo());
            info.setSlaveLevel(partnerDevice.getBatteryInfo());
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void OnFindMeState(byte state) {
        logger5.d(logTag,"function = OnFindMeState");
        // Find-me state is only logged. A find-me result is sent from OnRespSuccess when
        // MmiStageFindMe succeeds.
        if(lorvevelSDK.mRunningFlow == null)
            logger5.d(logTag, "state = mRunningFlow is null");
    }

    @Override
    public final void OnPassThrough(byte isPassthroughOn) {
        // The status is recorded whether or not a flow is running.
        passThroughStatus = isPassthroughOn;
        if(lorvevelSDK.mRunningFlow == null)
            logger5.d(logTag, "state = mRunningFlow is null");
    }

    @Override
    public final void OnRespSuccess(String stageName) {
        if(lorvevelSDK.mRunningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Stages are matched by simple class name, so renaming a stage class changes which branch
        // fires.
        if(stageName.equals(MmiStageFindMe.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - MmiStageFindMe");

            LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
            SdkFlow runningFlow = lorvevelSDK.mRunningFlow;
            if(runningFlow != null) {
                // Both the channel and the behavior must be present as Integer values, or unboxing
                // throws.
                deviceChannel = (int) runningFlow.getParameter().get(deviceChannelKey);
                behavior = (int) lorvevelSDK.mRunningFlow.getParameter().get(behaviorKey);
                info.setTargetDeviceChannel(deviceChannel);
                info.setBehavior(behavior);
            }
            LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (!partnerExisting && stageName.equals(SetDeviceName.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            SdkFlow runningFlow = lorvevelSDK.mRunningFlow;
            if(runningFlow != null) {
                String deviceName = (String) runningFlow.getParameter().get(deviceNameKey);
                msg.setMsgContent(deviceName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (partnerExisting && stageName.equals(SetDeviceNameRelay.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            SdkFlow runningFlow = lorvevelSDK.mRunningFlow;
            if(runningFlow != null) {
                String deviceName = (String) runningFlow.getParameter().get(deviceNameKey);
                msg.setMsgContent(deviceName);
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if(stageName.equals(MmiStageWriteNV.class.getSimpleName())) {
            logger5.d(logTag, "state = OnRespSuccess - MmiStage_WriteNV");
            // A WriteNV success produces a result only in SET_ANC_SETTINGS, and that result
            // reports the cached ancSettings.
            if(lorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS)
            {
                LinkedList<LorvevelAncSettings> list = new LinkedList<LorvevelAncSettings>();
                list.add(ancSettings);
                LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
            }
        }
    }


}
