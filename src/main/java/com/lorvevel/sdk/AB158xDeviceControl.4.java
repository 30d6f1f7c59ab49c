package com.lorvevel.sdk;

import android.media.MediaPlayer;

import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.Arrays;
import java.util.List;

/**
 * Control for AB158x devices. Each doXxx method reads its inputs from the request's parameter map
 * and hands them to the MMI or ANC manager; a bad input ends the flow through cancelFlow before
 * anything is sent.
 */
public class AB158xDeviceControl extends SdkBaseControl
        implements LorvevelDeviceControl,
                   LorvevelMmiListener,
                   com.lorvevel.libmmi1568.LorvevelMmiListener2,
                   com.lorvevel.libmmi158x.MmiListener,
                   com.lorvevel.libanc.AncListener {
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /* package */ LorvevelSDK sdk;
    /* package */ LorvevelDevice partnerDevice;
    /* package */ volatile boolean partnerExisting;
    /* package */ com.lorvevel.libmmi.LorvevelMmiManager mmiController;
    /* package */ com.lorvevel.libmmi1568.MmiManager mmi1568Control;
    /* package */ com.lorvevel.libmmi158x.MmiManager mmi158xControl;
    /* package */ com.lorvevel.libanc.AncManager ancMgr;
    /* package */ LorvevelAncSettings ancSettings;
    /* package */ boolean ancUserTriggerRunning;
    /* package */ MediaPlayer mediaPlayer = null;
    /* package */ volatile boolean multiAiEnabled;
    /* package */ volatile int aiStatus;
    /* package */ volatile boolean agentIsRight;
    private final String agentAddress;
    private final String address;
    public final void doSetGameChatMixRatio(ControlRequest controlRequest)
    {
        logger.d(logTag, "function = doSetGameChatMixRatio-begin");
        // The key must be present. Casting a null Object to int fails on unboxing. The range is 0
        // to 20, both ends included.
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
    public final void doSetGameMicVolume(ControlRequest controlRequest)
    {
        logger.d(logTag, "function = doSetGameMicVolume-begin");
        int volume = (int)controlRequest.getParameter().get("KEY_GAME_MIC_VOLUME");
        // The range is 0 to 100, both ends included.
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
    public final void doSetGestureStatus(final ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetGestureStatus-begin");
        final List<LorvevelGestureSettings> lorvevelInfo =
                (List<LorvevelGestureSettings>)controlRequest.
                        getParameter().get("GESTURELIST");
        logger.d(logTag, "variable = From API: gesture info: " +
                gestureListToString(convertToLibGestures(lorvevelInfo)));
        logger.d(logTag, "variable = Got Before: gesture info: " +
                gestureListToString(GestureSettings.getGotGestureSetting()));
        // The to-set list is replaced before the merge below, which appends to it. setKeyMap must
        // run after both steps.
        GestureSettings.setToSetGestureSetting(convertToLibGestures(lorvevelInfo));
        if(!partnerExisting)
        {
            // With no partner, the gesture list must pass the parity check or the flow is
            // cancelled. With a partner present, no check is made.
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
            // addNew is reset after every outer pass, so each previously read gesture is judged
            // only against the request. Any gesture whose ID the request does not carry is
            // appended, and the full key map is sent.
            boolean addNew  = true;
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
        mmi158xControl.setKeyMap(true, partnerExisting);
        logger.d(logTag, "function = doSetGestureStatus-end");
    }
    public final void doSetLeAudioBroadcastCode(final ControlRequest controlRequest) {
        logger.d(logTag, "doSetLeAudioBroadcastCode-begin");
        byte[] lorvevelInfo = (byte[])controlRequest.getParameter().get(
                "KEY_BROADCAST_CODE");
        AgentPartnerEnum agentPartnerEnum = AgentPartnerEnum.AGENT;
        // Unlike most methods here, this one reads the SDK's partner state, not this object's
        // field. With a partner present, the code goes to both earbuds.
        if(sdk.isPartnerExisting()){
            agentPartnerEnum = AgentPartnerEnum.BOTH;
        }
        mmi158xControl.setLeAudioBroadcastCode(agentPartnerEnum, lorvevelInfo);
        logger.d(logTag, "doSetLeAudioBroadcastCode-end");
    }
    public final void doSetMultiAiStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetMultiAiStatus-begin");
        aiStatus =  (int)controlRequest.getParameter().get("MULTIAI");
        logger.d(logTag, "variable = Ai index: " + aiStatus);
        // The partner requirement applies only to earbuds. Other device types go ahead without a
        // partner.
        if(sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting)
        {
            final String message = "Partner is not found.";
            cancelFlow(controlRequest, message);
            logger.d(logTag, "error = doSetMultiAiStatus: " + message);
            logger.d(logTag, "function = doSetMultiAiStatus-end");
            return;
        }
        // multiAiEnabled is cleared before the new index is sent.
        multiAiEnabled =  false;
        mmiController.setVaIndex((byte) aiStatus, partnerExisting);
        logger.d(logTag, "function = doSetMultiAiStatus-end");
    }
    public final void doSetNvkeyInfo(final ControlRequest controlRequest) {
        logger.d(logTag, "doSetNvkey-begin");
        LorvevelNvkeyInfo lorvevelInfo = (LorvevelNvkeyInfo)controlRequest.getParameter().get("KEY_NVKEY_RESP_NVID_INFO");
        // The request names a side, not a role. Left equals agent exactly when the agent is not
        // right. For example, with agentIsRight false a left request goes to AGENT, and with
        // agentIsRight true it goes to PARTNER.
        mmi158xControl.setNvkeyInfo(lorvevelInfo.getIsLeftRole()!= agentIsRight ? AgentPartnerEnum.AGENT
                : AgentPartnerEnum.PARTNER, lorvevelInfo.getNvkeyId(), lorvevelInfo.getPayload());
        logger.d(logTag, "doSetNvkey-end");
    }
    public final void doSetPureAncGain(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetPureAncGain-begin");
        double lorvevelValue = (double)controlRequest.getParameter().get("ANC_PASSTHRU_GAIN");
        Integer tempVal = (int)controlRequest.getParameter().get("ANC_SYNC_MODE");
        // -1 passes through unchanged. Other values are narrowed to a byte.
        byte syncMode  = (tempVal != -1)? ((byte)((Integer)tempVal).intValue()): (byte) -1;
        // Same scaling as the ANC gain, e.g. 2.5 becomes 250.
        short shortValue = (short) (lorvevelValue * 100);
        mmiController.setAncPassThruGain(shortValue, syncMode, true);
        logger.d(logTag, "function = doSetPureAncGain-end");
    }
    public final void doSetShareMode(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetShareMode-begin");
        byte lorvevelState = (byte)controlRequest.getParameter().get("SHARE_MODE_ONOFF");
        mmi1568Control.setShareMode(lorvevelState);
        logger.d(logTag, "function = doSetShareMode-end");
    }
    public final void doSetSidetoneStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetSidetoneStatus-begin");
        LorvevelSidetoneInfo sidetoneInfo = (LorvevelSidetoneInfo)controlRequest.getParameter().get("KEY_SIDETONE_INFO");
        // State is sent before level.
        mmi1568Control.setSidetoneState(sidetoneInfo.isOn());
        mmi1568Control.setSidetoneLevel(sidetoneInfo.getLevel());
        logger.d(logTag, "function = doSetSidetoneStatus-end");
    }
    public final void doSetSmartSwitchStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetSmartSwitchStatus-begin");
        final int lorvevelState = (int)controlRequest.getParameter().get("SMART_SWITCH_STATUS");
        // 1 turns game mode off and 2 turns it on. Any other value is ignored and the flow is not
        // cancelled.
        if(lorvevelState== 1){
            mmiController.setGameModeState(false);
        }
        else if(lorvevelState== 2){
            mmiController.setGameModeState(true);
        }
        logger.d(logTag, "function = doSetSmartSwitchStatus-end");
    }
    public final void doSetTouchStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetTouchStatus-begin");
        int lorvevelInfo = (int)controlRequest.getParameter().get("TOUCH_STATUS");
        // Only 0 and 1 have an effect. Other values are ignored without cancelling.
        if(lorvevelInfo== 0){
            mmi1568Control.setTouchStatus(false);
        }
        else if(lorvevelInfo== 1){
            mmi1568Control.setTouchStatus(true);
        }
        logger.d(logTag, "function = doSetTouchStatus-end");
    }
    public final void doSetWindDetectionStatus(ControlRequest controlRequest) {
        logger.d(logTag, "function = doSetWindDetectionStatus-begin");
        final int lorvevelState = (int)controlRequest.getParameter().get("KEY_WIND_DETECTION_STATUS");
        // Only 0 and 1 have an effect. Other values are ignored without cancelling.
        if(lorvevelState== 0){
            ancMgr.setWindDetectionStatus(false);;
        }
        else if(lorvevelState== 1){
            ancMgr.setWindDetectionStatus(true);
        }
        logger.d(logTag, "function = doSetWindDetectionStatus-end");
    }
    public final void doStartAncUserTrigger(ControlRequest controlRequest) {
        logger.d(logTag, "doStartAncUserTrigger-begin");
        String inputPath = (String)controlRequest.getParameter().get("ANC_USER_TRIGGER_INPUT_PATH");
        String outputPath = (String)controlRequest.getParameter().get("ANC_USER_TRIGGER_OUTPUT_PATH");
        // The partner check is made only when the ANC manager asks for it, and it reads the SDK's
        // partner state. The start call below passes this object's own field.
        if(getLorvevelAncMgr().checkPartnerStatusBeforeAncUserTrigger() && !sdk.partnerExisting)
        {
            final String message = "ANC user trigger init fail, please check partner is connected.";
            logger.d(logTag, "StartAncUserTrigger: " + message);
            cancelFlow(controlRequest, message);
            return;
        }
        // Steps run in order: partner check, model init, then the input file check. Each failure
        // cancels the flow before the trigger starts.
        if (!AncCoefModel.init(inputPath, outputPath))
        {
            final String message = "ANC user trigger init fail, "+ AncCoefModel.errorMessage;
            logger.d(logTag, "StartAncUserTrigger: " + message);
            cancelFlow(controlRequest, message);
            return;
        }
        int lib_version = AncCoefModel.getLibVersion();
        logger.d(logTag, "lib_version = " + lib_version);
        int check_file_status = AncCoefModel.checkInputParaFile();
        logger.d(logTag, "check_file_status = " + check_file_status);
        // Only 1 and 2 cancel the flow. 0 and any other status go on to the start call.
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
        ancMgr.startAncUserTrigger(partnerExisting, agentIsRight);
        logger.d(logTag, "doStartAncUserTrigger-end");
    }
    public final void doStopAncUserTrigger(ControlRequest controlRequest) {
        logger.d(logTag, "doStopAncUserTrigger-begin");
        LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
        baseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
        // Nothing is sent to the device here. When the trigger is running, a status message with
        // content true is reported as success; otherwise the flow is cancelled.
        if (ancUserTriggerRunning) {
            baseMsg.setMsgContent(true);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
        }else{
            final String message = "ANC user trigger isn't running.";
            cancelFlow(controlRequest, message);
        }
        logger.d(logTag, "doStopAncUserTrigger-end");
    }
    public final void doStopLeAudioBis(final ControlRequest controlRequest) {
        logger.d(logTag, "doStopLeAudioBis-begin");
        AgentPartnerEnum agentPartnerEnum = AgentPartnerEnum.AGENT;
        // Same target choice as doSetLeAudioBroadcastCode: both earbuds when the SDK reports a
        // partner.
        if(sdk.isPartnerExisting()){
            agentPartnerEnum = AgentPartnerEnum.BOTH;
        }
        mmi158xControl.stopLeAudioBis(agentPartnerEnum);
        logger.d(logTag, "doStopLeAudioBis-end");
    }
    public final void doSuspendDsp(final ControlRequest controlRequest) {
        logger.d(logTag, "doSuspendDsp-begin");
        boolean isLeftRole = (boolean)controlRequest.getParameter().get("KEY_DSP_SUSPEND_LEFT_ROLE");
        // Uses the same side-to-role mapping as doSetNvkeyInfo.
        mmi158xControl.suspendDsp(isLeftRole!= agentIsRight ? AgentPartnerEnum.AGENT
                : AgentPartnerEnum.PARTNER);
        logger.d(logTag, "doSuspendDsp-end");
    }
    public final void doUpdateAncUserTriggerCoef(ControlRequest controlRequest) {
        logger.d(logTag, "doUpdateAncUserTriggerCoef-begin");
        AncUserTriggerSettings settings = new AncUserTriggerSettings();
        // All four keys must be present, since a missing threshold fails on int unboxing.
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
    protected final void notifyFlowResult(final ControlRequest request, final LorvevelStatusCode statusCode,
                                          final LorvevelBaseMsg msg) {
        // Each result is delivered on its own new thread. Callbacks therefore never run on the
        // caller's thread, and two results sent close together may arrive in either order.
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
                        case GET_BIS_STATE:
                        case GET_NVKEY_RESP_NVID:
                        case GET_WIND_DETECTION_STATUS:
                            // The global read callback fires before the request's own listener,
                            // and a null listener is skipped.
                            onGlobalRead(statusCode, msg);
                             logger.d(logTag,"state = updateOnRead: " + request.getFlowEnum());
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
                        // Flows not listed above produce no callback at all.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }}).start();
    }
    /**
     * Builds the 12-byte ANC setting payload. Byte 0 is 1 when the filter type is nonzero, byte 1
     * is the filter type, bytes 2-3 stay zero, bytes 4-5 and 6-7 hold the ANC and passthrough
     * gains times 100, and bytes 8-11 hold the ANC mode.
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
     * Parsing starts at offset 6: scan status, address type, a 6-byte address, advertising SID,
     * RSSI and a data length byte, so the data begins at offset 17 and runs to the end of the
     * response.
     */
    public final LorvevelLeAudioBroadcastSource genBisBroadcastSource(byte[] response) {
        int stringPosition = 6;
        LorvevelLeAudioBroadcastSource source = new LorvevelLeAudioBroadcastSource();
        // Any out-of-range index is caught and logged, so a short response yields a partly filled
        // source rather than an exception.
        try {
            // 获得scan status 1 byte
            byte scanStatus = response[stringPosition++];
            // 获得addr type 1个byte
            byte addrType = response[stringPosition++];
            // 获得addr 6个byte
            byte[] addrByte = Arrays.copyOfRange(response, stringPosition, stringPosition + 6);
            // The array is reordered in place before it is stored, so addr and addrStr both show
            // the order left by reverse.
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
                // The copy takes everything after the length byte and ignores dataLength itself.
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
}
