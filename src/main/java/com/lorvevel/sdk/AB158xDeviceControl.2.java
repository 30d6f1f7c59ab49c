package com.lorvevel.sdk;

import android.media.MediaPlayer;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi1568.LorvevelMmiListener2;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl,
        LorvevelMmiListener,
        LorvevelMmiListener2,
        MmiListener,
        AncListener {
    protected String logTag = "AB158xDeviceControl";

    public final void doGetDeviceInfo(ControlRequest request) {
        logger.d(logTag,"function = doGetDeviceInfo-begin");
        // Checks the agent channel before any agent query is issued.
        mmiController.checkAgentChannel();
        mmiController.getClassicDeviceName(AgentPartnerEnum.AGENT);
        device.setDeviceMAC(device.getTargetAddr());
        //FW version
        mmiController.getFwVersion(AgentPartnerEnum.AGENT);
        // With a partner, the agent is the TWS_MASTER and the only connectable side. The partner
        // is a non-connectable TWS_SLAVE and gets the agent's target address. Without a partner,
        // the agent is a plain MASTER.
        if (partnerExisting) {
            mmiController.getClassicDeviceName(AgentPartnerEnum.PARTNER);
            mmiController.getFwVersion(AgentPartnerEnum.PARTNER);
            device.setRole(DeviceRole.TWS_MASTER);
            device.setConnectable(true);
            partnerDevice.setDeviceMAC(device.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);
        } else {
            device.setRole(DeviceRole.MASTER);
            device.setConnectable(true);
        }
        logger.d(logTag,"function = doGetDeviceInfo-end");
    }

    public final void doGetAncSettings(ControlRequest request) {
        logger.d(logTag,"function = doGetAncSettings-begin");
        mmiController.getAncStatus();
        mmiController.getPassThruGain();
        logger.d(logTag,"function = doGetAncSettings-end");
    }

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

        mmiController.getVaIndex(true, partnerExisting);
        logger.d(logTag,"function = doGetMultiAiStatus-end");
    }

    public final void doGetFindMyBuds(ControlRequest request) {
        logger.d(logTag,"function = doGetFindMyBuds-begin");
        // Answers at once from the cached deviceChannel and behavior fields. Nothing is sent to
        // the device, and the result is reported as success.
        LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
        info.setTargetDeviceChannel(deviceChannel);
        info.setBehavior(behavior);

        LorvevelBaseMsg msg = new LorvevelMyBudsMsg(info);
        // Sets the same info object as content again after the constructor received it.
        msg.setMsgContent(info);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(logTag,"function = doGetFindMyBuds-end");
    }

    public final void doGetGestureStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetGestureStatus-begin");
        // Clears GestureSettings before a fresh key-map read, so that values from an earlier read
        // are not taken as this one's result.
        GestureSettings.clearGotGestureSetting();
        logger.d(logTag,"variable = mIsPartnerExisting: " + partnerExisting);
        mmi158xControl.getKeyMap(true, partnerExisting);
        logger.d(logTag,"function = doGetGestureStatus-end");
    }

    public final void doGetBatteryInfo(ControlRequest request) {
        logger.d(logTag,"function = doGetBatteryInfo-begin");
        mmiController.getBattery(AgentPartnerEnum.AGENT.getId());

        // Uses the flag stamped into the request at dispatch, not the live field.
        if (request.isPartnerExisting()) {
            mmiController.getBattery(AgentPartnerEnum.PARTNER.getId());
        }

        logger.d(logTag,"function = doGetBatteryInfo-end");
    }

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

    public final void doGetEnvironmentDetectionInfo(ControlRequest request) {
        logger.d(logTag,"function = doGetEnvironmentDetectionInfo-begin");
        // Requests the status first, then the info, as two separate commands.
        ancMgr.getEnvironmentDetectionStatus();
        ancMgr.getEnvironmentDetectionInfo();
        logger.d(logTag,"function = doGetEnvironmentDetectionInfo-end");
    }

    public final void doGetEnvironmentDetectionStatus(ControlRequest request) {
        logger.d(logTag,"function = doGetEnvironmentDetectionStatus-begin");
        ancMgr.getEnvironmentDetectionStatus();
        logger.d(logTag,"function = doGetEnvironmentDetectionStatus-end");
    }

    public final void doGetEarCanalCompensationStatus(ControlRequest request) {
        logger.d(logTag,"doGetEarCanalCompensationStatus-begin");
        // Replaces any earlier info with an empty object before the query, so this query's answers
        // fill a new object.
        earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        ancMgr.getEarCanalCompensationStatus(true);
        logger.d(logTag,"doGetEarCanalCompensationStatus-end");
    }

    public final void doGetAdaptiveEqDetectionStatus(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqDetectionStatus-begin");
        ancMgr.getAdaptiveEqDetectionStatus();
        logger.d(logTag,"doGetAdaptiveEqDetectionStatus-end");
    }

    public final void doGetAdaptiveEqDetectionRuntimeStatus(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-begin");
        ancMgr.getAdaptiveEqDetectionRuntimeStatus();
        logger.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-end");
    }

    public final void doGetAdaptiveEqInfo(ControlRequest request) {
        logger.d(logTag,"doGetAdaptiveEqInfo-begin");
        logger.d(logTag,"mIsPartnerExisting = " + partnerExisting);
        request.getParameter().put("PARTNER_EXIST", partnerExisting);
        ancMgr.getAdaptiveEqInfo(partnerExisting);
        logger.d(logTag,"doGetAdaptiveEqInfo-end");
    }

    public final void doGetFullAdaptiveAncStatus(ControlRequest request) {
        logger.d(logTag,"doGetFullAdaptiveAncStatus-begin");
        ancMgr.getFullAdaptiveAncStatus();
        logger.d(logTag,"doGetFullAdaptiveAncStatus-end");
    }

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

    public final void doGetFullAdaptiveAncPerformance(ControlRequest request) {
        logger.d(logTag,"doGetFullAdaptiveAncPerformance-begin");
        boolean ret = true;
        // The request must carry KEY_FULL_ADAPTIVE_ANC_INDEX as an Integer. Unboxing a missing
        // entry throws before anything is sent.
        int index = (Integer) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        // Translates the UI filter's ordinal into the 1-based filter number that
        // getFullAdaptiveAncPerformanceData takes: ANC1 becomes 1 and ANC4 becomes 4. A value that
        // matches none of the four ordinals keeps its raw number.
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
        // Stores the partner flag used for this query in the request. It is the same value passed
        // to ancMgr below, so both describe which sides were asked.
        request.getParameter().put("PARTNER_EXIST", partnerExisting);
        // Only filter numbers 1 to 4 are queried. Any other value cancels the flow, and the
        // message reports the number as it stood after mapping.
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

    public final void doGetAudioFeatureCapability(ControlRequest request) {
        logger.d(logTag,"doGetAudioFeatureCapability-begin");
        mmi158xControl.getAudioFeatureCapability();
        logger.d(logTag,"doGetAudioFeatureCapability-end");
    }

    public final void doGetLeAudioBisState(ControlRequest request) {
        logger.d(logTag,"doGetLeAudioBisState-begin");
        AgentPartnerEnum partnerEnum;
        // Here the partner flag comes from sdk rather than from this control's field. With a
        // partner, both sides are asked; otherwise only the agent is asked.
        if (sdk.isPartnerExisting()) {
            partnerEnum = AgentPartnerEnum.BOTH;
        } else {
            partnerEnum = AgentPartnerEnum.AGENT;
        }
        mmi158xControl.getLeAudioBisState(partnerEnum);
        logger.d(logTag,"doGetLeAudioBisState-end");
    }

    public final void doGetNvkeyInfo(ControlRequest request) {
        logger.d(logTag,"doGetNvkey-begin");
        // Both parameters must be present with exactly these boxed types. A missing key or another
        // type throws on the cast or on unboxing.
        boolean isLeftRole = (Boolean) request.getParameter().get("KEY_NVKEY_RESP_NVID_LEFT_ROLE");
        short nvKey = (Short) request.getParameter().get("KEY_NVKEY_RESP_NVID_ID");
        AgentPartnerEnum agentPartnerEnum;

        // Picks the side whose role matches the requested one. If the agent is right (agentIsRight
        // = true), asking for left (isLeftRole = true) gives true != true = false, so PARTNER. If
        // the agent is left, asking for left gives true != false = true, so AGENT.
        agentPartnerEnum = isLeftRole != agentIsRight ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER;
        mmi158xControl.getNvkeyInfo(agentPartnerEnum, nvKey);
        logger.d(logTag,"doGetNvkey-end");
    }

    LorvevelLogger logger = LorvevelLogger.getInstance();

    private final String address;

    /**
     * The volatile fields can be written and read on different threads; volatile makes each write
     * visible to later reads. A combined check across several of them is still not atomic.
     */
    volatile int deviceChannel;

    volatile int behavior;

    volatile boolean agentIsRight;

    volatile boolean partnerExisting;

    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;

    LorvevelSDK sdk;
    LorvevelDevice device;
    LorvevelDevice partnerDevice;
    LorvevelMmiManager mmiController;

    MediaPlayer mediaPlayer = null;

    com.lorvevel.libmmi1568.MmiManager mmi1568Control;
    com.lorvevel.libmmi158x.MmiManager mmi158xControl;
    AncManager ancMgr;

    @Override
    protected final boolean handleRequest(ControlRequest request) {
        logger.d(logTag, "function = execFlow");
        logger.d(logTag, "execFlow: " + request.getFlowEnum());
        // Stamps the current partner flag into the request before dispatch. Handlers that read
        // request.isPartnerExisting() then see the value from this moment, even if the volatile
        // field changes while the flow runs.
        request.setPartnerExisting(partnerExisting);
        // Serializes the whole request with Gson on every dispatch, only for this debug line.
        logger.d(logTag, "variable = " + new Gson().toJson(request));
        // Flow enums not listed here do nothing, but the method still returns true.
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
     * Builds a new list in the same order, pairing each gesture id with its action id. An empty
     * input gives an empty list.
     */
    final List<GestureInfo> convertToLibGestures(List<LorvevelGestureSettings> from) {
        List<GestureInfo> to = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            to.add(new GestureInfo(from.get(i).getGestureId(), from.get(i).getActionId()));
        }
        return to;
    }

    /**
     * The inverse of convertToLibGestures: same order, same id pairs, new list.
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
        // An empty list passes in both branches. The first id of the wrong parity ends the check
        // with false.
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

}
