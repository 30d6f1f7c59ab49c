package com.lorvevel.sdk;

import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.model.GestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns library callbacks into SDK messages for the flow that is running. Most handlers do nothing
 * when no flow is running.
 */
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl, LorvevelMmiListener,
        com.lorvevel.libmmi1568.LorvevelMmiListener2, com.lorvevel.libmmi158x.MmiListener, com.lorvevel.libanc.AncListener {
    private final String deviceNameKey;
    private final String agentAddress;
    private final String address;

    volatile boolean agentIsRight;
    volatile boolean partnerExisting;
    volatile int ancSyncIndex;
    byte[] agentPerformanceData;
    byte[] agentFullAdaptiveData;
    /**
     * The partner's counterparts of the two agent buffers above, 100 and 1200 bytes.
     */
    byte[] dataBuffer100B;
    byte[] dataBuffer1200B;
    LorvevelAncSettings ancSettings;

    LorvevelSDK sdk;
    LorvevelDevice device;
    LorvevelDevice partnerDevice;
    com.lorvevel.libmmi158x.MmiManager mmi158xControl;
    com.lorvevel.libanc.AncManager ancMgr;

    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();

    @Override
    public final void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum aapEnum, byte index, byte[] data) {
        logger5.d(logTag, "notifyFullAdaptiveAncPerformanceData");

        // Both parameters are unboxed from the running flow, so a missing key throws
        // NullPointerException. This handler has no null check on the running flow.
        int ancType = (int) sdk.runningFlow.getParameter().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        boolean partnerExist = (boolean) sdk.runningFlow.getParameter().get("PARTNER_EXIST");
        boolean isComplete = false;
        // Folds the UI filter ordinals into block numbers 0 to 3. Any other value is left as it is
        // and used directly in the offset.
        if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()){
            ancType =0;
        }else if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()){
            ancType =1;
        }else if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()){
            ancType =2;
        }else if(ancType == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()){
            ancType =3;
        }
        // Each filter owns a 103-byte block after a 3-byte header, and the 100 performance bytes
        // start 4 bytes into it. Filter 2 gives 3 + 206 + 4 = 213, so bytes 213 to 312 are copied.
        int offset = 3 + (103 * ancType) + 4;
        if (aapEnum == AgentPartnerEnum.AGENT) {
            if (index == 0) {
                agentPerformanceData = Arrays.copyOfRange(data, offset, offset + 100);
            } else if (index == 1) {
                offset = 4;
                // Reply 1 fills bytes 0 to 639 and reply 2 fills bytes 640 to 1199. Together that
                // is 1200 bytes, or 300 four-byte values. The target buffer must already exist
                // with at least 1200 bytes.
                System.arraycopy(Arrays.copyOfRange(data, offset, offset + 640), 0, agentFullAdaptiveData, 0, 640);
            } else if (index == 2) {
                offset = 4;
                // Only the first 560 of the 640 copied bytes are kept, because 640 + 560 = 1200.
                System.arraycopy(Arrays.copyOfRange(data, offset, offset + 640), 0, agentFullAdaptiveData, 640, 560);
                // With a partner, completion waits for the partner's reply 2. The agent's three
                // replies must arrive before that, or stale or null agent data is used below.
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
                // Partner reply 2 always triggers the calculation, whether or not the agent's data
                // has arrived.
                isComplete = true;
            }
        }

        if (isComplete) {
            final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
            rMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE);

            byte[] inArray = agentPerformanceData;
            // The same array is reused for the partner. The agent's results must be calculated
            // before it is refilled.
            double[] outArray = new double[300];
            for(int i = 0; i < 300; i++){
                byte[] agentFullAdaptiveDataTmp = agentFullAdaptiveData;
                // The four bytes are passed from the highest offset down, so each value is read in
                // the reverse of its stored byte order. Value i uses bytes 4i to 4i+3.
                outArray[i] = ByteUtils.bytesToInt32BE(agentFullAdaptiveDataTmp[3 + (i*4)], agentFullAdaptiveDataTmp[2+(i*4)], agentFullAdaptiveDataTmp[1+(i*4)], agentFullAdaptiveDataTmp[0+(i*4)]);
            }
            Object[] agentValues = ancMgr.calculateFullAdaptiveAncPerformance(inArray, outArray);

            LorvevelFullAdaptiveAncPerformanceInfo fullAdaptiveAncPerformanceInfo;
            if (partnerExist) {
                byte[] partnerPerformanceDataTmp = dataBuffer100B;
                for(int i = 0; i < 300; i++){
                    byte[] partnerFullAdaptiveDataTmp = dataBuffer1200B;
                    outArray[i] = ByteUtils.bytesToInt32BE(partnerFullAdaptiveDataTmp[3 + (i*4)], partnerFullAdaptiveDataTmp[2+(i*4)], partnerFullAdaptiveDataTmp[1+(i*4)], partnerFullAdaptiveDataTmp[0+(i*4)]);
                }
                Object[] partnerValues = ancMgr.calculateFullAdaptiveAncPerformance(partnerPerformanceDataTmp, outArray);
                // When the agent is the right earbud, the partner's values take the first three
                // slots. Within each side, the results go in reverse order: 2, 1, 0.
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
                    // With no partner, the side that is absent gets three nulls.
                    fullAdaptiveAncPerformanceInfo = new LorvevelFullAdaptiveAncPerformanceInfo(false, null, null, null, (double[])agentValues[2], (double[])agentValues[1], (double[])agentValues[0]);
                } else {
                    fullAdaptiveAncPerformanceInfo = new LorvevelFullAdaptiveAncPerformanceInfo(false, (double[])agentValues[2], (double[])agentValues[1], (double[])agentValues[0], null, null, null);
                }
            }

            rMsg.setMsgContent(fullAdaptiveAncPerformanceInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
        }
    }

    @Override
    public final void notifyFullAdaptiveAncStatus(byte index, AncModeStatus mStatus) {
        logger5.d(logTag, "notifyFullAdaptiveAncStatus");
        if (sdk.runningFlow != null && (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS
                || sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS)) {
            final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
            rMsg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
            // Only index 0 gives a result. Any other index reports failure with an empty message.
            if (index == 0) {
                byte mode;
                // Maps the library's mode values to the SDK's mode values
                switch (mStatus.getMode()) {
                    // Library modes 12, 11 and 10 map to 0, 2 and 1. Any other mode passes through
                    // unchanged.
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
                rMsg.setMsgContent(new LorvevelFullAdaptiveAncInfo(mode, mStatus.getPowerSavingMode(), mStatus.getActiveRate(), mStatus.getPassiveRate(), mStatus.getFreezeEngineeringMode(), mStatus.getCoefficientUpdateTime()));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
            } else {
                updateResult(LorvevelStatusCode.STATUS_FAIL, rMsg);
            }
        }
    }

    @Override
    public final void notifyFwInfo(byte index, String vid, String pid) {
        logger5.d(logTag, "function = notifyFwInfo: role: " + index);
        // With a partner, the agent's info is only stored here. The result is sent on the
        // partner's reply, with the agent listed first.
        if (index == AgentPartnerEnum.AGENT.getId()) {
            this.device.setDeviceVid(vid);
            this.device.setDevicePid(pid);
            // The mid is set to the same value as the pid.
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
            final LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
            deviceList.add(this.device);
            deviceList.add(this.partnerDevice);
            LorvevelDeviceInfoMsg rMsg = new LorvevelDeviceInfoMsg(deviceList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
        }
    }

    @Override
    public final void notifyFwVersion(byte mAgentPartner, String version) {
        logger5.d(logTag, "function = notifyFwVersion: role: " + mAgentPartner + "; version: " + version);

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // With a partner, firmware info is requested only after the partner's version arrives,
        // first for the agent and then for the partner.
        if (mAgentPartner == AgentPartnerEnum.AGENT.getId()) {
            this.device.setFirmwareVer(version);
            if (!partnerExisting) {
                this.mmi158xControl.getFwInfo(AgentPartnerEnum.AGENT);
            }
        } else {
            this.partnerDevice.setFirmwareVer(version);
            if (partnerExisting) {
                this.mmi158xControl.getFwInfo(AgentPartnerEnum.AGENT);
                this.mmi158xControl.getFwInfo(AgentPartnerEnum.PARTNER);
            }
        }
    }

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

    @Override
    public final void notifyGameModeState(byte onoff) {
        logger5.d(logTag, "function = notifyGameModeState");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        // The reply is shifted up by one, so 0 becomes 1 and 1 becomes 2.
        rMsg.setMsgContent((int) onoff + 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
    }

    @Override
    public final void notifyGetKeyMap(byte aapEnum, boolean status, List<GestureInfo> settings) {
        logger5.d(logTag, "function = notifyGetKeyMap");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (this.sdk.runningFlow != null && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
            boolean doI = false;

            // Only the last expected reply acts: the agent's when it is alone, the partner's when
            // one exists. An agent reply with a partner present is ignored, including a failed
            // status.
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

                    // 253 selects odd gesture ids and 254 selects even ones.
                    if (gesture == 253) {
                        isLeft = true;
                    }

                    for (GestureInfo g : GestureSettings.getGotGestureSetting()) {
                        if (g.getGestureId() % 2 == (isLeft ? 1 : 0)) {
                            GestureInfo tmpG = new GestureInfo();
                            tmpG.setGestureId(g.getGestureId());
                            tmpG.setActionId(g.getActionId());
                            result.add(tmpG);
                        }
                    }

                    // An empty selection fails the flow rather than returning an empty list.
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
                    for (GestureInfo g : GestureSettings.getGotGestureSetting()) {
                        // Only the first entry with a matching id is returned.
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
                    // Reached only when no stored gesture has the requested id.
                    logger5.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                    failFlow(sdk.runningFlow, "It can't get corresponding gesture action id.");
                }
            }
        }
    }

    @Override
    public void notifyGetLeAudioBisState(AgentPartnerEnum aapEnum, byte status, byte bisState) {
        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // A successful partner reply is ignored. A failure is reported from either earbud.
        if (status == 0 && aapEnum != AgentPartnerEnum.AGENT) {
            return;
        }
        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.LEAUDIO_GET_BIS_STATE);
        rMsg.setMsgContent((int)bisState);
        updateResult(status == 0? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, rMsg);
    }

    @Override
    public final void notifyGetPassThruGain(short gain) {
        logger5.d(logTag, "function = notifyGetPassThruGain");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // The gain arrives in hundredths, so 250 becomes 2.5.
        ancSettings.setPassthruGain((double) gain / 100.0d);

        // The reply carries this object itself, refreshed with the gain stored for the current
        // filter.
        int aSite = getAncFilterOrdinal();
        double gTmp = ancSettings.queryGain(aSite);
        this.ancSettings.setFilter(aSite);
        this.ancSettings.setGain(gTmp);
        LinkedList<LorvevelAncSettings> tmpL = new LinkedList<>();
        tmpL.add(this.ancSettings);
        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(tmpL);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyGetVaIndex(byte mAgentPartner, boolean status, byte indexId) {
        logger5.d(logTag, "function = notifyGetVaIndex");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // A failed agent reply with a partner present is only logged. Its index is still stored
        // and compared against the partner's.
        if (mAgentPartner == AgentPartnerEnum.AGENT.getId()) {
            if (!status) {
                logger5.d(logTag, "error = notifyGetVaIndex: " + "Agent doesn't exist AI setting.");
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
            // The partner reply compares against this, so it must arrive after the agent's.
            this.ancSyncIndex = indexId;
        } else if (mAgentPartner == AgentPartnerEnum.PARTNER.getId()) {
            if (!status) {
                logger5.d(logTag, "error = notifyGetVaIndex: " + "Partner doesn't exist AI setting.");
                failFlow(sdk.runningFlow, "Partner doesn't exist AI setting.");
                return;
            }

            // Success is reported only when both earbuds report the same index.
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

    @Override
    public final void notifyGetVpIndex(byte mAgentPartner) {
        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void notifyIrOnOff(byte onoff) {
        final LorvevelBaseMsg rMsg = new LorvevelBaseMsg();
        rMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        // 255 means failure. Any other nonzero value means on.
        if (onoff == (byte) 255) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, rMsg);
        } else {
            rMsg.setMsgContent(onoff != (byte) 0);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, rMsg);
        }
    }

    @Override
    public final void notifyLeakageDetectionStatus(byte status, byte info, byte[] rawInfo, AgentPartnerEnum aapEnum) {
        logger5.d(logTag, "function = notifyLeakageDetectionStatus");

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // A nonzero info fails the flow before the status is looked at.
        if (info != (byte) 0) {
            final String error = "Status is wrong: " + info;
            logger5.d(logTag, "error = notifyLeakageDetectionStatus: " + error);
            failFlow(sdk.runningFlow, error);
            return;
        }

        // A nonzero status reports nothing and leaves the flow running.
        if (status == 0) {
            if (rawInfo != null) {
                // A payload that does not start with 1 or is not exactly 3 bytes long sends
                // nothing and does not end the flow.
                if (rawInfo[0] == 1 && rawInfo.length == 3) {
                    LorvevelSealingInfo aInfo = new LorvevelSealingInfo();
                    // Byte 1 belongs to the agent and byte 2 to the partner. They are mapped to
                    // sides by which earbud the agent is.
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
        boolean isAgent = (agentPartner == AgentPartnerEnum.AGENT.getId());
        // The flag ends up true for the left earbud. That is the agent when it is on the left, and
        // the partner when the agent is on the right.
        if (agentIsRight)
            isAgent = !isAgent;
        rMsg.setMsgContent(new LorvevelNvkeyInfo(isAgent, nvkeyId, data));
        // A result of 0 is success. Any other value reports failure but still carries the data.
        updateResult(result == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, rMsg);
    }

    @Override
    public final void notifyPartnerIsExisting(boolean isExisting) {
        logger5.d(logTag, "function = notifyPartnerIsExisting");

        // Stored before the flow check, so the firmware, gesture and AI handlers see the current
        // value even when no flow is running.
        this.partnerExisting = isExisting;
        sdk.partnerExisting = this.partnerExisting;

        if (this.sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (this.sdk.runningFlow != null && this.sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
            LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
            baseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
            baseMsg.setMsgContent(this.partnerExisting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
        }
    }

}
