package com.lorvevel.sdk;

import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;

import java.util.Map;

/**
 * Receives MMI and ANC callbacks and turns them into results for the SDK's running flow through
 * updateResult. Most callbacks do nothing when no flow is running.
 */
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl,
        LorvevelMmiListener, com.lorvevel.libmmi1568.LorvevelMmiListener2,com.lorvevel.libmmi158x.MmiListener, com.lorvevel.libanc.AncListener {

    LorvevelSDK sdk;
    LorvevelConnector deviceContext;
    LorvevelDevice device;
    String deviceAddress;
    LorvevelDevice partnerDevice;

    private final String address;


    protected String logTag = "AB158xDeviceControl";
    /**
     * Volatile, so a side written in notifyAgentIsRight is visible to callbacks that run on other
     * threads.
     */
    volatile boolean agentIsRight;

    byte adaptiveEqStatus;
    /**
     * Holds the agent's adaptive EQ index until the partner's report arrives, so both sides can be
     * sent together.
     */
    int agentEqIndex;

    com.lorvevel.libmmi.LorvevelMmiManager mmiController;
    //support 1568
    com.lorvevel.libmmi1568.MmiManager mmi1568Control;

    //support 158x
    com.lorvevel.libmmi158x.MmiManager mmi158xControl;

    LorvevelAncSettings ancSettings;
    com.lorvevel.libanc.AncManager ancMgr;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;

    LorvevelLogger logger5 = LorvevelLogger.getInstance();

    /**
     * Maps the raw filter byte in ancSettings to a UI_ANC_FILTER ordinal. 0x08, and any value
     * above 0x0E, has no case and returns a literal 0 rather than an enum lookup.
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
            default:
                return 0;
        }
    }

    /**
     * Only sends the request through the 1568 manager; the data comes back later through a
     * callback.
     */
    protected final void readAncNv() {
        String m = "function = readAncNV";
        logger5.d(logTag, m);
        mmi1568Control.getAncData();
    }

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
            // Error text is attached only for the SET flow. Any other flow still gets a failure,
            // but with no content.
            if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS) {
                msg.setMsgContent(this.getAncErrorMessage(register));
            }

            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    @Override
    public final void notifyAdaptiveEqIndex(AgentPartnerEnum agentPartner, byte index) {
        logger5.d(logTag, "notifyAdaptiveEqIndex");
        ControlRequest r = sdk.runningFlow;
        if (r == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        Map<String, Object> parameter = r.getParameter();
        // The running request must carry PARTNER_EXIST as a Boolean. A missing entry throws when
        // it is unboxed.
        boolean isPartnerExist = (Boolean) (parameter.get("PARTNER_EXIST"));
        if (agentPartner == AgentPartnerEnum.AGENT) {
            if (!isPartnerExist) {
                // With no partner, the agent's index goes on its own side and the other side gets
                // -1. For example, if the agent is on the right and reports index 3, this gives
                // (-1, 3).
                LorvevelAdaptiveEqInfo info = new LorvevelAdaptiveEqInfo(agentIsRight ? -1 : index, agentIsRight ? index : -1);

                LorvevelBaseMsg<LorvevelAdaptiveEqInfo> msg = new LorvevelBaseMsg<LorvevelAdaptiveEqInfo>();
                msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                msg.setMsgContent(info);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }

            // Stored even when no result is sent, because the partner branch combines it with the
            // partner's index. The agent report must arrive before the partner report, or a stale
            // value is used.
            agentEqIndex = index;

        } else if (agentPartner == AgentPartnerEnum.PARTNER) {
            // The argument order follows agentIsRight. If the agent is on the left with index 2
            // and the partner reports 5, this gives (2, 5); with the agent on the right it gives
            // (5, 2).
            LorvevelAdaptiveEqInfo info = new LorvevelAdaptiveEqInfo(agentIsRight ? index : agentEqIndex, agentIsRight ? agentEqIndex : index);

            LorvevelBaseMsg<LorvevelAdaptiveEqInfo> msg = new LorvevelBaseMsg<LorvevelAdaptiveEqInfo>();
            msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public final void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum agentPartner, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqOutOfEarDetectionStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS);
        // For the SET flow, only the partner's report completes the request and the agent's report
        // is dropped. For the GET flow, a report from either side completes it.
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

    @Override
    public final void notifyAdaptiveEqStatus(byte register, byte status) {
        logger5.d(logTag, "notifyAdaptiveEqStatus");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // This only caches the status and reports no result. A nonzero register leaves the
        // previous value in place.
        if (register == 0x00) {
            adaptiveEqStatus = status;

            if (status != (byte) 0x01) {
                logger5.e(logTag, "warning = adaptive EQ status is not on (0x01).");
            }
        }
    }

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

    @Override
    public final void notifyAdvancedPassthroughOnOff(byte status) {
        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
        msg.setMsgContent((int) status);
        // Only 0x00 and 0x01 count as success. Any other value is reported as a failure, with the
        // raw value as content. This runs whether or not a flow is active.
        if (status == 0x00 || status == 0x01) {
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    @Override
    public final void notifyAgentIsRight(boolean isRight) {
        String m = "function = notifyAgentIsRight: " + isRight;
        logger5.d(logTag, m);
        // The side is stored and forwarded before the null-flow check, so it is kept even when no
        // flow is running. Channels are assigned only while a flow runs.
        this.agentIsRight = isRight;
        mmi158xControl.setAgentIsRight(isRight);

        sdk.agentRightSide = isRight;
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (isRight) {
            device.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            device.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    @Override
    public final void notifyAncStatus(byte status, short ancGain) {
        logger5.d(logTag, "notifyAncStatus");
        ControlRequest r = sdk.runningFlow;
        // During the ear canal compensation GET flow, the status byte is stored as the info's
        // current filter. notifyEarCanalCompensationStatus later compares it with the compensation
        // filter.
        if (r != null && r.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setFilter(this.toAncFilterOrdinal(status));
        } else {
            String m = "function = notifyAncStatus";
            logger5.d(logTag, m);
            if (sdk.runningFlow == null) {
                logger5.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // The gain arrives in hundredths: 250 becomes 2.5.
            ancSettings.setAncGain(ancGain / 100.0);
            ancSettings.setAncPassthruFilter(status);
        }
    }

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
            // Once the result is reported, a gains record is built from constant bytes and pushed
            // to the ANC listeners under module id 300.
            double ff_gain = ByteUtils.bytesToShort((byte) 00, (byte) 00) / 100.0;
            double fb_gain = ByteUtils.bytesToShort((byte) 00, (byte) 00) / 100.0;
            short TargetLevel_R = ByteUtils.bytesToShort((byte) 00, (byte) 00);
            short TargetGain_R = ByteUtils.bytesToShort((byte) 0x20, (byte) 0xAC);

            AncLevelGains l_gains = new AncLevelGains(0, ff_gain, fb_gain,TargetLevel_R,TargetGain_R);
            String fm = "notifyUpdateDeviceData: module id = 300";
            logger5.d(logTag, fm);
            ancMgr.listenerMgr.notifyUpdateDeviceData(300, l_gains);
        }
    }

    @Override
    public final void notifyAudioFeatureCapability(byte[] features) {
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelFeatureCapabilities audioFeatureCapability = new LorvevelFeatureCapabilities(features);
        // Cached on the SDK before the result is reported.
        sdk.audioCapabilities = audioFeatureCapability;

        LorvevelBaseMsg<LorvevelFeatureCapabilities> msg = new LorvevelBaseMsg<LorvevelFeatureCapabilities>();
        msg.setMessageId(LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES);
        msg.setMsgContent(audioFeatureCapability);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyAutoPowerOffStatus(byte register, int value) {
        String m = "function = notifyAutoPowerOffStatus";
        logger5.d(logTag, m);

        LorvevelBaseMsg<Integer> msg = new LorvevelBaseMsg<Integer>();
        msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        // The register argument is ignored and the result is always a success. Integer division
        // truncates: 600 gives 10, 90 gives 1.
        msg.setMsgContent(value / 60);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyCustomResp(byte[] rsp) {
        LorvevelBaseMsg<byte[]> msg = new LorvevelBaseMsg<byte[]>();
        msg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        msg.setMsgContent(rsp);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public final void notifyDeviceAddr(byte deviceRole, boolean status, String deviceAddr) {
        String m = "function = notifyDeviceAddr: " + "role: " + deviceRole + "; deviceAddr:" + deviceAddr;
        logger5.d(logTag, m);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void notifyDeviceName(byte deviceRole, boolean status, boolean isDefault, String deviceName) {
        String m = "function = notifyDeviceName: " + "role: " + deviceRole + "; deviceName: " + deviceName + "; isDefault: " + isDefault;
        logger5.d(logTag, m);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // An empty name is ignored unless the device marks it as the default.
        if (deviceName.length() == 0 && !isDefault)
            return;

        // Any role other than the agent id updates the partner device.
        if (deviceRole == AgentPartnerEnum.AGENT.getId())
            device.setDeviceName(deviceName);
        else
            partnerDevice.setDeviceName(deviceName);
    }

    @Override
    public final void notifyEarCanalCompensationStatus(byte status, byte filter, byte preview) {
        logger5.d(logTag, "notifyEarCanalCompensationStatus");
        ControlRequest rq = sdk.runningFlow;
        if (rq != null && rq.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            earCanalCompensationInfo.setEarCanalCompensationFilter(this.toAncFilterOrdinal(filter));
            earCanalCompensationInfo.setDefaultFilter(this.toAncFilterOrdinal(preview));

            // Compensation counts as on only when the filter captured by notifyAncStatus matches
            // the compensation filter and the status is 1. For that, notifyAncStatus must run
            // first in the same flow.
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
            if (rq1 != null && rq1.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
                earCanalCompensationInfo.setEarCanalCompensationStatus(status);
                earCanalCompensationInfo.setEarCanalCompensationFilter(this.toAncFilterOrdinal(filter));
                earCanalCompensationInfo.setDefaultFilter(this.toAncFilterOrdinal(preview));

                // The on/off value read here is whatever the info already held; this method does
                // not write it. A request to turn compensation on fails when the device status is
                // not 1. Otherwise the compensation filter or the preview filter is applied, and
                // no result is sent here.
                if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1
                        && status != 1) {
                    LorvevelBaseMsg<String> msg = new LorvevelBaseMsg<String>();
                    msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                    msg.setMsgContent("Please do ear canal testing first.");
                    updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                } else if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1) {
                    ancMgr.setAncFilter(filter);
                } else {
                    ancMgr.setAncFilter(preview);
                }
            }
        }
    }

    @Override
    public final void notifyEnvironmentDetectionInfo(AncLevelGains l_gains) {
        logger5.d(logTag, "function = notifyEnvironmentDetectionInfo");
        ControlRequest rq = sdk.runningFlow;
        if (rq == null || rq.getFlowEnum() != LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO)
            return;

        LorvevelBaseMsg<LorvevelEnvironmentDetectionInfo> msg = new LorvevelBaseMsg<LorvevelEnvironmentDetectionInfo>();
        msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
        // The stationary noise values are swapped by side, so their positions match the left/right
        // order used in notifyAdaptiveEqIndex, not the agent/partner order.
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

    @Override
    public final void notifyEnvironmentDetectionStatus(byte register, byte status) {
        ControlRequest rq = sdk.runningFlow;
        // Both GET and SET environment detection flows report here. Failures carry passthrough
        // error text.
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
            // During the info flow, only a failure is reported from here. Success waits for
            // notifyEnvironmentDetectionInfo to deliver the data.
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

}
