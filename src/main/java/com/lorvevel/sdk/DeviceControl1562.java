/*
 * Drives one earbud connection, an agent bud plus an optional partner bud, by turning public get
 * and set calls into queued ControlRequest flows and answering each flow from device callbacks. A
 * supported public call puts its arguments in a HashMap under the key strings assigned in the
 * constructor and hands the request to sdk.addFlow. handleRequest later routes the running flow to
 * a do* method, which sends commands through LorvevelMmiMgr or AncManager. Replies arrive on
 * mmiListener and ancListener. These update shared state such as partnerExisting, agentIsRight,
 * ancSettings and the static GestureStruct lists, then end the flow with updateResult, failFlow or
 * cancelFlow. updateResult hands the message to the flow's listener on a new thread and then calls
 * sdk.runNextFlow. Unsolicited device events go out through updateGlobalResult as pushed messages,
 * and many flows expect several replies and complete only on the one that depends on whether a
 * partner is present.
 */
package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libmmi1562.MmiListener;
import com.lorvevel.libmmi1562.model.AntennaInfo;
import com.lorvevel.libmmi1562.model.BtFeatureInfo;
import com.lorvevel.libmmi1562.model.CodecConfig;
import com.lorvevel.libmmi1562.model.GestureStruct;
import com.lorvevel.libmmi1562.stage.FindMeStage;
import com.lorvevel.libmmi1562.stage.SetDefaultDeviceNameCommand;
import com.lorvevel.libmmi1562.stage.SetUserDeviceNameCommand;
import com.lorvevel.libmmi1562.stage.WriteNvStage;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncSettings.UI_ANC_FILTER;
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
import com.lorvevel.sdk.api.message.LorvevelLinkDeviceStatus;
import com.lorvevel.sdk.api.message.LorvevelLinkHistoryInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelDeviceOperationNotifyType;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Overrides handleRequest from SdkBaseControl to run queued flows. Interface methods with no
 * handler here only log an error and return, so they queue nothing and never call their listener.
 */
public class DeviceControl1562 extends SdkBaseControl implements LorvevelDeviceControl {
    /**
     * Parameter-map keys. An enqueuing method stores a value under one of these strings, and the
     * matching do* handler or listener reads it back with a cast. The key and the boxed type
     * stored under it must therefore match on both sides. Each key is assigned exactly once, in
     * the constructor.
     */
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
    private final String autoPauseOnOffKey;
    private final String sendCustomCmdKey;
    private final String respCustomTypeKey;
    private final String smartSwitchStatusKey;
    protected final String shareModeOnOffKey;
    protected final String pairingModeOnOffKey;
    protected final String deviceOperationAddressKey;
    protected final String deviceOperationActionKey;
    private final String environmentDetectionStatusKey;
    /**
     * Used as the log tag and also as the name under which both listeners are registered with
     * their managers in the constructor.
     */
    String logTag = "AB1562DeviceControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    LorvevelSDK sdk;
    /**
     * Connector for this device. The constructor takes agentDevice from it and the link host from
     * its linker.
     */
    LorvevelConnector session;
    LorvevelDevice agentDevice;
    /**
     * Last find-me channel and behavior, copied from the running request when the FindMeStage
     * succeeds. doGetFindMyBuds returns them without contacting the device, so both read 0 until
     * the first successful find-me.
     */
    volatile int targetDeviceChannel = 0;
    volatile int behavior = 0;
    /**
     * Set by notifyAgentIsRight. When true the agent owns even gesture ids, the first sealing byte
     * is the right ear, and the partner's stationary noise goes first in environment data.
     */
    volatile boolean agentIsRight = false;
    /**
     * Built locally in the constructor, so it is never null even without a partner. Partner
     * replies fill it in, and doGetDeviceInfo assigns its role.
     */
    LorvevelDevice partnerDevice;
    /**
     * Last raw byte reported by OnAncTurnOn or OnPassThrough. Nothing in this class reads it back.
     */
    volatile byte ancState;
    volatile short ancGainRaw;
    /**
     * Single settings object shared by the whole ANC path. applyAncFilter, notifyAncStatus,
     * notifyGetPassThruGain, notifyReadAncNv and notifyUpdateDeviceStatus all mutate it, and the
     * same instance is placed in outgoing ANC status messages.
     */
    LorvevelAncSettings ancSettings;
    /**
     * Local mirror of sdk.partnerExisting, kept in step by notifyPartnerIsExisting and
     * updateGlobalResult. Reply handlers use it to decide which bud's reply is the last one a flow
     * waits for.
     */
    volatile boolean partnerExisting = false;

    volatile boolean multiAiPending = false;

    /**
     * Index requested by the last SET_MULTI_AI_STATUS flow. It is stored even when the flow is
     * then cancelled for lack of a partner.
     */
    volatile int multiAiIndex = 0;

    /**
     * VA index reported by the agent. notifyGetVaIndex compares the partner's answer against it to
     * confirm both buds agree.
     */
    volatile int aiIndex = 0;

    volatile byte pendingState;
    /**
     * Last share-mode state reported by the device. doSetShareMode compares requests against it
     * and uses it to choose the on/off flag.
     */
    volatile byte shareModeState;
    /**
     * Last pairing-mode state reported by the device. doSetPairingMode cancels a request equal to
     * it, and it starts at 0 before any report arrives.
     */
    volatile byte pairingModeState;
    /**
     * Host for targetAddr. The constructor passes it to both the MMI manager and the ANC manager,
     * so they share one link.
     */
    LinkerHost linkHost;
    /**
     * Receives every reply and event from LorvevelMmiMgr. Most handlers return early when no flow
     * is running, but pairing-mode, share-mode and link-status events are pushed globally instead
     * of being dropped.
     */
    public MmiListener mmiListener = new MmiListener() {
        public void OnAncTurnOff(byte action) {
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }
            // Only a SET_ANC_SETTINGS request carries ANC_PASSTHRU_FILTER. Only a request whose
            // value equals AncFilterId.OFF is completed here.
            if (flowObj.getFlowEnum() != LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
                return;
            }
            int currentAncFilter = (int) flowObj.getParameter().get("ANC_PASSTHRU_FILTER");
            if (currentAncFilter == AncFilterId.OFF) {
                // Reports the shared ancSettings, which applyAncFilter already updated in
                // doSetAncSettings before the turn-off command went out.
                LinkedList<LorvevelAncSettings> settingsList = new LinkedList<>();
                settingsList.add(ancSettings);
                LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settingsList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
            }
        }

        // Only records the reported byte. A SET_ANC_SETTINGS flow that turns ANC on is completed
        // elsewhere: by notifySetAncPassThruGain when not saving, or by the WriteNvStage success
        // when saving.
        public void OnAncTurnOn(byte arg) {
            ancState = arg;

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
            }
        }

        // Reply to getBattery for one bud. doGetBatteryInfo asks the agent and, with a partner
        // present, also the partner, so the flow completes on the agent's reply when alone and on
        // the partner's reply otherwise.
        public void OnBattery(byte touchID, byte level) {
            logger.d(logTag, "function = OnBattery, variable = role: " + touchID + "; level: " + level);

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // Readiness rule: an agent reply is the last one only without a partner, and a partner
            // reply only with one. A touchID matching neither role leaves both flags false.
            boolean isAgent = false;
            boolean battInfoIsOK = false;
            if (touchID == AgentPartnerEnum.AGENT.getId()) {
                isAgent = true;
                battInfoIsOK = !partnerExisting;
            } else if (touchID == AgentPartnerEnum.PARTNER.getId()) {
                isAgent = false;
                battInfoIsOK = partnerExisting;
            }

            // Any touchID that is not the agent's, including an unknown one, stores its level on
            // partnerDevice.
            if (isAgent) {
                agentDevice.setBatteryInfo(level);
            } else {
                partnerDevice.setBatteryInfo(level);
            }
            if (battInfoIsOK) {
                // Only a GET_BATTERY_INFO flow is completed here. Battery replies that arrive
                // during other flows just update the stored levels.
                if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {
                    LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
                    batteryInfo.setMasterLevel(agentDevice.getBatteryInfo());
                    batteryInfo.setSlaveLevel(partnerDevice.getBatteryInfo());

                    LorvevelBaseMsg batInfoMsg = new LorvevelBaseMsg();
                    batInfoMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                    batInfoMsg.setMsgContent(batteryInfo);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, batInfoMsg);
                }
            }
        }

        // Maps the boolean to the SMART_SWITCH_STATUS scale used by doSetSmartSwitchStatus: on
        // gives 2 and off gives 1.
        public void OnGameModeStateChanged(boolean stateOn) {
            logger.d(logTag, "onGameModeStateChanged");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg gameModeMsg = new LorvevelBaseMsg();
            gameModeMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            gameModeMsg.setMsgContent(stateOn ? 2 : 1);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, gameModeMsg);
        }

        public void OnPassThrough(byte arg) {
            ancState = arg;

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
            }
        }

        // Stage names are compared by simple class name, so renaming one of the stage classes
        // changes which branch matches.
        public void OnRespSuccess(String stageName) {
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (stageName.equals(FindMeStage.class.getSimpleName())) {
                logger.d(logTag, "OnRespSuccess - MmiStageFindMe");
                LorvevelMyBudsInfo findMyBudsInfo = new LorvevelMyBudsInfo();
                if (sdk.runningFlow != null) {
                    // Copies the requested channel and behavior into the fields only once the
                    // device has accepted the command, so doGetFindMyBuds reports the last
                    // successful find-me rather than the last attempt.
                    targetDeviceChannel = (int) sdk.runningFlow.getParameter().get(deviceChannelKey);
                    behavior = (int) sdk.runningFlow.getParameter().get(behaviorKey);

                    findMyBudsInfo.setTargetDeviceChannel(targetDeviceChannel);
                    findMyBudsInfo.setBehavior(behavior);
                }

                LorvevelBaseMsg findMeMsg = new LorvevelMyBudsMsg(findMyBudsInfo);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, findMeMsg);
            } else if (!partnerExisting && stageName.equals(SetDefaultDeviceNameCommand.class.getSimpleName())) {
                logger.d(logTag, "OnRespSuccess - SetClassicDeviceName");

                LorvevelBaseMsg devNameMsg = new LorvevelBaseMsg();
                devNameMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
                if (sdk.runningFlow != null) {
                    devNameMsg.setMsgContent((String) sdk.runningFlow.getParameter().get(deviceNameKey));
                }
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, devNameMsg);
            } else if (partnerExisting && stageName.equals(SetUserDeviceNameCommand.class.getSimpleName())) {
                logger.d(logTag, "OnRespSuccess - SetClassicDeviceNameRelay");

                LorvevelBaseMsg devNameMsg = new LorvevelBaseMsg();
                devNameMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
                if (sdk.runningFlow != null) {
                    devNameMsg.setMsgContent((String) sdk.runningFlow.getParameter().get(deviceNameKey));
                }
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, devNameMsg);
            } else if (stageName.equals(WriteNvStage.class.getSimpleName())) {
                logger.d(logTag, "OnRespSuccess - MmiStage_WriteNV");
                if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
                    LinkedList<LorvevelAncSettings> settingsList = new LinkedList<>();
                    settingsList.add(ancSettings);
                    LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settingsList);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
                }

            }
        }

        // Stores the side in the field and in sdk.agentRightSide before the running-flow check, so
        // an unsolicited report still updates gesture and ear mapping. Channels are assigned only
        // while a flow is running.
        public void notifyAgentIsRight(boolean isRight) {
            logger.d(logTag, "function = notifyAgentIsRight: " + isRight);
            agentIsRight = isRight;
            sdk.agentRightSide = agentIsRight;

            if (sdk.runningFlow == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // Gives the two buds opposite stereo channels. An agent on the right is STEREO_RIGHT
            // and the partner STEREO_LEFT.
            if (isRight) {
                agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
                partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
            } else {
                agentDevice.setChannel(AudioChannel.STEREO_LEFT);
                partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
            }
        }

        // First reply of GET_ANC_SETTINGS. It only stores values, and notifyGetPassThruGain, which
        // arrives after the pass-through gain request, completes the flow. Example: userGain 150
        // is stored as an ANC gain of 1.5.
        public void notifyAncStatus(byte strategyFilterId, short userGain) {
            logger.d(logTag, "function = notifyAncStatus");

            if (sdk.runningFlow == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // The device reports gains in units of 0.01.
            ancSettings.setAncGain((double) userGain / 100.0f);
            // Stores the raw device filter id, one of the AncFilterId values. getCurrentAncFilter
            // later turns it into a UI_ANC_FILTER ordinal.
            ancSettings.setAncPassthruFilter(strategyFilterId);
        }

        // Reply to doSendCustomCommand. The raw bytes are passed on unchanged, and there is no
        // flow check because updateResult dispatches only when a flow is running.
        public void notifyCustomResp(byte[] data) {
            LorvevelBaseMsg devNameMsg = new LorvevelBaseMsg();
            devNameMsg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
            devNameMsg.setMsgContent(data);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, devNameMsg);
        }

        public void notifyDeviceName(byte touchID, boolean status, boolean isDefaultName, String name) {
            logger.d(logTag, "function = notifyDeviceName, variable = role: " + touchID + "; deviceName: " + name +
                    "; isDefault: " + isDefaultName);

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // An empty name is ignored unless it is flagged as the default name, so a blank user
            // name does not overwrite the stored one.
            if (name.length() == 0 && !isDefaultName)
                return;

            if (touchID == AgentPartnerEnum.AGENT.getId())
                agentDevice.setDeviceName(name);
            else
                partnerDevice.setDeviceName(name);
        }

        // Completes GET_DEVICE_INFO, because getFwInfo is the last request doGetDeviceInfo sends
        // for each bud. The name and version stored by earlier replies are reported with it.
        public void notifyFwInfo(byte touchID, String hwVersion, String modelName) {
            logger.d(logTag, "function = notifyFwInfo, variable = role: " + touchID);
            if (touchID == AgentPartnerEnum.AGENT.getId()) {
                agentDevice.setDeviceVid(hwVersion);
                agentDevice.setDevicePid(modelName);
                agentDevice.setDeviceMid(modelName);

                if (!partnerExisting) {
                    LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
                    deviceList.add(agentDevice);

                    LorvevelDeviceInfoMsg deviceMsgList = new LorvevelDeviceInfoMsg(deviceList);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, deviceMsgList);
                }
            } else {
                partnerDevice.setDeviceVid(hwVersion);
                partnerDevice.setDevicePid(modelName);
                partnerDevice.setDeviceMid(modelName);

                // A partner reply always reports both buds, agent first, regardless of
                // partnerExisting.
                LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
                deviceList.add(agentDevice);
                deviceList.add(partnerDevice);

                LorvevelDeviceInfoMsg deviceMsgList = new LorvevelDeviceInfoMsg(deviceList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, deviceMsgList);
            }
        }

        // Stores the version on the matching bud only. The device info flow completes later, in
        // notifyFwInfo.
        public void notifyFwVersion(byte touchID, String fwVersion) {
            logger.d(logTag, "function = notifyFwInfo, variable = role: " + touchID);
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (touchID == AgentPartnerEnum.AGENT.getId()) {
                agentDevice.setFirmwareVer(fwVersion);
            } else {
                partnerDevice.setFirmwareVer(fwVersion);
            }
        }

        // Shifts the device's state up by one to the SMART_SWITCH_STATUS scale: 0 becomes 1 and 1
        // becomes 2, matching the values doSetSmartSwitchStatus accepts.
        public void notifyGameModeState(byte stateEnum) {
            logger.d(logTag, "function = notifyGameModeState");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg gameModeMsg = new LorvevelBaseMsg();
            gameModeMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            gameModeMsg.setMsgContent(stateEnum + 1);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, gameModeMsg);
        }

        // Reply to getKeyMap for one bud. The result comes from the static GestureStruct got list
        // rather than from keyMapInfo, and it is sent only on the reply that the partner state
        // marks as the last one.
        public void notifyGetKeyMap(byte touchID, boolean status, List<GestureInfo> keyMapInfo) {
            logger.d(logTag, "function = notifyGetKeyMap");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (flowObj != null && flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
                boolean isAgent = touchID == AgentPartnerEnum.AGENT.getId();
                boolean isPartner = touchID == AgentPartnerEnum.PARTNER.getId();

                boolean getInfoIsOK = false;
                if (isAgent) {
                    getInfoIsOK = !partnerExisting;
                } else if (isPartner) {
                    getInfoIsOK = partnerExisting;
                }

                // A failed status ends the flow only when it comes from the awaited bud. A failure
                // on the agent's reply while a partner exists is ignored.
                if (getInfoIsOK && !status) {
                    String errorStr = "GetGestureInfo has wrong status = " + status;
                    logger.d(logTag, "notifyGetGestureInfo: " + errorStr);
                    failFlow(sdk.runningFlow, errorStr);
                    return;
                }

                int gestureID = (int) sdk.runningFlow.getParameter().get(gestureKey);
                List<GestureInfo> gotGestureSettings = new ArrayList<>();

                // 0xFF asks for every gesture. The got list is returned as is, with no empty
                // check, so an empty list is reported as a success.
                if (gestureID == 0xFF) {
                    if (getInfoIsOK) {
                        logger.d(logTag, "GetGestureInfo: return all gesture info = " +
                                formatGestureList(GestureStruct.getGotGestureSetting()));
                        LorvevelGestureMsg gestureMsgList = new LorvevelGestureMsg(
                                toGestureSettings(GestureStruct.getGotGestureSetting()));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsgList);
                    }
                } else if (gestureID == 0xFE || gestureID == 0xFD) {
                    if (getInfoIsOK) {
                        // 0xFE selects even ids and 0xFD odd ids. For example, with 0xFD and ids
                        // 1, 2, 3, the entries 1 and 3 are returned.
                        int oddEven = gestureID == 0xFE ? 0 : 1;
                        // Add information to list
                        for (GestureInfo gestureItem : GestureStruct.getGotGestureSetting()) {

                            if (gestureItem.getGestureId() % 2 == oddEven) {
                                GestureInfo gestureEntry = new GestureInfo();
                                gestureEntry.setGestureId(gestureItem.getGestureId());
                                gestureEntry.setActionId(gestureItem.getActionId());

                                gotGestureSettings.add(gestureEntry);
                            }
                        }

                        // If no entry has the requested parity the flow fails, because an empty
                        // result is not reported as a success here.
                        if (gotGestureSettings.size() > 0) {
                            logger.d(logTag, "GetGestureInfo: total gesture info = " +
                                    formatGestureList(GestureStruct.getGotGestureSetting()));
                            logger.d(logTag, "GetGestureInfo: returned gesture info = " +
                                    formatGestureList(gotGestureSettings));
                            LorvevelGestureMsg gestureMsgList = new LorvevelGestureMsg(
                                    toGestureSettings(gotGestureSettings));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsgList);
                        } else {
                            String errorStr = "It can't get corresponding gesture action id.";
                            logger.d(logTag, "notifyGetGestureInfo: " + errorStr);
                            failFlow(sdk.runningFlow, errorStr);
                        }
                    }
                } else if (getInfoIsOK) {
                    // Any other value is one gesture id. Only the first entry with that id is
                    // returned, and the flow fails if none matches.
                    boolean getSuccess = false;
                    // Add information to list
                    for (GestureInfo gestureItem : GestureStruct.getGotGestureSetting()) {
                        if (gestureItem.getGestureId() == gestureID) {
                            GestureInfo gestureEntry = new GestureInfo();
                            gestureEntry.setGestureId(gestureItem.getGestureId());
                            gestureEntry.setActionId(gestureItem.getActionId());

                            gotGestureSettings.add(gestureEntry);

                            logger.d(logTag, "GetGestureInfo: total gesture info = " +
                                    formatGestureList(GestureStruct.getGotGestureSetting()));
                            logger.d(logTag, "GetGestureInfo: returned gesture info = " +
                                    formatGestureList(gotGestureSettings));
                            LorvevelGestureMsg gestureMsgList = new LorvevelGestureMsg(
                                    toGestureSettings(gotGestureSettings));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsgList);
                            getSuccess = true;
                            break;
                        }
                    }

                    if (!getSuccess) {
                        String errorStr = "It can't get corresponding gesture action id.";
                        logger.d(logTag, "notifyGetGestureInfo: " + errorStr);
                        failFlow(sdk.runningFlow, errorStr);
                        return;
                    }
                }

            }
        }

        // Last reply of GET_ANC_SETTINGS. It stores the pass-through gain (example: 80 gives 0.8),
        // derives the UI filter from the raw id that notifyAncStatus stored, and reports the
        // shared settings.
        public void notifyGetPassThruGain(short userGain) {
            logger.d(logTag, "function = notifyGetPassThruGain");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // The device reports gains in units of 0.01.
            ancSettings.setPassthruGain((double) userGain / 100.0f);

            // Example: a raw id of 10 (PASS_THROUGH2) becomes the PassThrough2 ordinal. queryGain
            // then supplies the gain that goes with that filter, and both are written into the
            // reported settings.
            int filterId = getCurrentAncFilter();
            double gain = ancSettings.queryGain(filterId);

            ancSettings.setFilter(filterId);
            ancSettings.setGain(gain);

            LinkedList<LorvevelAncSettings> settingsList = new LinkedList<>();
            settingsList.add(ancSettings);
            LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settingsList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }

        // Reply to getVaIndex. The agent's index is kept in aiIndex. With a partner present, the
        // flow waits for the partner's index and succeeds only if both match.
        public void notifyGetVaIndex(byte touchID, boolean status, byte aiID) {
            logger.d(logTag, "function = notifyGetVaIndex");

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (touchID == AgentPartnerEnum.AGENT.getId()) {
                // A missing agent setting is only logged, and the flow then waits on the partner
                // reply.
                if (status == false) { // Agent has no AI setting
                    logger.d(logTag, "notifyGetVaIndex: " + "Agent doesn't exist AI setting.");
                } else {
                    if (partnerExisting) {
                        // wait partner side information.
                    } else {
                        LorvevelBaseMsg multiAIMsg = new LorvevelBaseMsg();
                        multiAIMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                        multiAIMsg.setMsgContent((int) aiID);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, multiAIMsg);
                    }
                    // Stored after any result is sent, so a later partner reply in the same flow
                    // compares against this value.
                    aiIndex = aiID;
                }
            } else if (touchID == AgentPartnerEnum.PARTNER.getId()) {
                if (status == false) { // Partner has no AI setting
                    String errorStr = "Partner doesn't exist AI setting.";
                    logger.d(logTag, "notifyGetVaIndex: " + errorStr);
                    failFlow(sdk.runningFlow, errorStr);
                } else {
                    // Both values are bytes widened the same way, so equal raw bytes always
                    // compare equal, including negative ones.
                    if (aiID == aiIndex) {
                        LorvevelBaseMsg multiAIMsg = new LorvevelBaseMsg();
                        multiAIMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                        multiAIMsg.setMsgContent((int) aiID);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, multiAIMsg);
                    } else {
                        String errorStr = "Agent and Partner have the different AI setting.";
                        logger.d(logTag, "notifyGetVaIndex: " + errorStr);
                        failFlow(sdk.runningFlow, errorStr);
                    }
                }
            }
        }

        // 0xFF reports failure with no content. Any other value reports enabled when it is
        // non-zero, so 0 is false and 1 or 2 is true.
        public void notifyIrOnOff(byte onOffState) {
            LorvevelBaseMsg autoPauseMsg = new LorvevelBaseMsg();
            autoPauseMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
            if (onOffState == (byte) 0xFF) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, autoPauseMsg);
            } else {
                autoPauseMsg.setMsgContent(onOffState != 0 ? true : false);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, autoPauseMsg);
            }
        }

        // Reply to doLeakageDetection. A non-zero result code fails the flow, and only operation 0
        // with a three-byte payload whose first byte is 0x01 produces a sealing result.
        public void notifyLeakageDetectionStatus(byte operation, byte resultCode, byte[] payload,
                                                 AgentPartnerEnum touchID) {
            logger.d(logTag, "function = notifyLeakageDetectionStatus");

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (resultCode != 0) {
                String errorStr = "Status is wrong: " + (int) resultCode;
                logger.d(logTag, "notifyLeakageDetectionStatus: " + errorStr);
                failFlow(sdk.runningFlow, errorStr);
                return;
            }

            if (operation == 0x00) {
                if (payload != null) {
                    if (payload[0] == 0x01 && payload.length == 3) {
                        // response data structure: [0] 0x01 [1] Ear1 leakage level [2] Ear2 leakage level
                        LorvevelSealingInfo sealingInfo = new LorvevelSealingInfo();

                        // The first level belongs to the agent and the second to the partner. For
                        // example, with the agent on the right, payload {1, 5, 7} gives right 5
                        // and left 7.
                        if (agentIsRight) {
                            sealingInfo.setRightSealing(payload[1] != 0 ? payload[1] : 0);
                            sealingInfo.setLeftSealing(payload[2] != 0 ? payload[2] : 0);
                        } else {
                            sealingInfo.setLeftSealing(payload[1] != 0 ? payload[1] : 0);
                            sealingInfo.setRightSealing(payload[2] != 0 ? payload[2] : 0);
                        }

                        LorvevelBaseMsg msg = new LorvevelBaseMsg();
                        msg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                        msg.setMsgContent(sealingInfo);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    }
                } else {
                    logger.d(logTag, "notifyLeakageDetectionStatus: " + "Responsed data is invaid.");
                    failFlow(sdk.runningFlow, "Responsed data is invaid.");
                }
            }
        }

        // Reports one linked device's state change. It updates the matching entry of
        // linkDeviceStatuses so later history reads see the new states, and reuses the cached name
        // when the event carries none.
        public void notifyLinkDeviceStatus(byte oldStatus, byte newStatus, byte[] bytes, byte[] bytes2) {
            logger.d(logTag, "function = notifyLinkDeviceStatus: " + "oldStatus: " + ByteUtils.byte2HexStr(oldStatus) +
                    "; newStatus: " + ByteUtils.byte2HexStr(newStatus));

            LorvevelLinkDeviceStatus linkDeviceStatus = null;
            // The cache is null until notifyLinkHistory has filled it. Before that, each event is
            // reported on its own and nothing is cached.
            if (linkDeviceStatuses != null) {
                for (int i = 0; i < linkDeviceStatuses.size(); i++) {
                    LorvevelLinkDeviceStatus item = linkDeviceStatuses.get(i);
                    //compare new coming address with existing address
                    if (Arrays.equals(item.getAddress(), bytes)) {
                        // A null name means the event only carried a status change, so the report
                        // takes the name cached from the history read.
                        if (bytes2 == null) {
                            linkDeviceStatus = new LorvevelLinkDeviceStatus(oldStatus, newStatus, bytes,
                                    linkDeviceStatuses.get(i).getName());
                        }
                        item.setOldStatus(oldStatus);
                        item.setNewStatus(newStatus);
                        break;
                    }
                }
            }

            // Reached when no cached entry supplied the name. The event's own address and name
            // bytes are used, and the entry is appended only if a cache exists.
            if (linkDeviceStatus == null) {
                linkDeviceStatus = new LorvevelLinkDeviceStatus(oldStatus, newStatus, bytes, bytes2);
                if (linkDeviceStatuses != null) {
                    linkDeviceStatuses.add(new LorvevelLinkDeviceStatus(oldStatus, newStatus, bytes, bytes2));
                }
            }
            LorvevelBaseMsg linkStateMsg = new LorvevelBaseMsg();
            linkStateMsg.setMessageId(LorvevelMessageID.LINK_DEVICE_STATUS);
            linkStateMsg.setMsgContent(linkDeviceStatus);
            ControlRequest flowObj = sdk.runningFlow;

            // With no flow running the change is pushed as a global event. Otherwise it completes
            // the running flow, for example SET_DEVICE_LINK.
            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, linkStateMsg);
            } else {
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, linkStateMsg);
            }
        }

        // Reply to getLinkHistory. It rebuilds linkDeviceStatuses from scratch, and
        // notifyLinkDeviceStatus then keeps this list up to date.
        @Override
        public void notifyLinkHistory(int count, List<byte[]> history) {
            logger.d(logTag, "function = notifyLinkHistory: " + "count: " + count);

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // Replaces any earlier cache, so entries appended by previous link-status events are
            // dropped.
            linkDeviceStatuses = new ArrayList<>();

            for (byte[] item : history) {
                // Each entry is laid out as byte 0 status (used for both old and new), bytes 1 to
                // 6 the address and bytes 7 to 36 the name. copyOfRange pads a short entry with
                // zeros but throws if it has fewer than 7 bytes.
                LorvevelLinkDeviceStatus linkDeviceStatus = new LorvevelLinkDeviceStatus(item[0], item[0],
                        Arrays.copyOfRange(item, 1, 7), Arrays.copyOfRange(item, 7, 37));
                linkDeviceStatuses.add(linkDeviceStatus);
            }

            LorvevelLinkHistoryInfo linkHistoryInfo = new LorvevelLinkHistoryInfo(linkDeviceStatuses);

            LorvevelBaseMsg linkHistoryMsg = new LorvevelBaseMsg();
            linkHistoryMsg.setMessageId(LorvevelMessageID.LINK_HISTORY);
            linkHistoryMsg.setMsgContent(linkHistoryInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, linkHistoryMsg);
        }

        // Stores the state for doSetPairingMode to compare against, then either completes the
        // running flow or pushes the change globally when none runs.
        public void notifyPairingModeState(byte stateEnum) {
            logger.d(logTag, "function = notifyPairingModeState: state: " + ByteUtils.byte2HexStr(stateEnum));
            pairingModeState = stateEnum;
            LorvevelBaseMsg pairingModeMsg = new LorvevelBaseMsg();
            pairingModeMsg.setMessageId(LorvevelMessageID.PAIRING_MODE_STATE);
            pairingModeMsg.setMsgContent(pairingModeState);
            if (sdk.runningFlow == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, pairingModeMsg);
            } else {
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, pairingModeMsg);
            }
        }

        // Updates both copies of the partner flag before the running-flow check, so even
        // unsolicited reports change which replies later flows wait for. It completes only
        // GET_TWS_CONNECT_STATUS.
        @Override
        public void notifyPartnerIsExisting(boolean isPartnerExisting) {
            logger.d(logTag, "function = notifyPartnerIsExisting");
            partnerExisting = isPartnerExisting;
            sdk.partnerExisting = partnerExisting;

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (flowObj != null && flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {

                LorvevelBaseMsg twsMsg = new LorvevelBaseMsg();
                twsMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
                twsMsg.setMsgContent(partnerExisting);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, twsMsg);
            }
        }

        // Stores the NV bytes fetched by getAncData, which doSetAncSettings requests first when
        // saving.
        @Override
        public void notifyReadAncNv(final byte[] accessories) {

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            ancSettings.setAncData(accessories);
        }

        // Write confirmation for setKeyMap in gesture set or reset flows. Like the other per-bud
        // replies, only the agent's reply counts without a partner and only the partner's reply
        // counts with one.
        public void notifyReloadNv(byte touchID, boolean status) {
            logger.d(logTag, "function = notifyReloadNv");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (flowObj != null && (
                    sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS ||
                            sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS)) {
                logger.d(logTag, "notifyReloadNv: SetGestureInfo status= " +
                        status + ", role= " + ByteUtils.byte2HexStr(touchID));

                boolean isAgent = touchID == AgentPartnerEnum.AGENT.getId();
                boolean isPartner = touchID == AgentPartnerEnum.PARTNER.getId();

                boolean sendInfoIsOK = false;
                if (isAgent) {
                    sendInfoIsOK = !partnerExisting;
                } else if (isPartner) {
                    sendInfoIsOK = partnerExisting;
                }

                if (sendInfoIsOK) {
                    if (status) {
                        // On success the pending list becomes the known list, so a later
                        // GET_GESTURE_STATUS with no fresh read, or a merge in doSetGestureStatus,
                        // starts from what was just written.
                        GestureStruct.setGotGestureSetting(GestureStruct.getToSetGestureSetting());
                        LorvevelGestureMsg gestureMsg = new LorvevelGestureMsg(
                                toGestureSettings(GestureStruct.getToSetGestureSetting()));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsg);
                    } else {
                        String errorStr = "SetGestureInfo has wrong status =" + status;
                        logger.d(logTag, "notifySetGestureInfo: " + errorStr);
                        failFlow(sdk.runningFlow, errorStr);
                        return;
                    }
                }
            }
        }

        // Completes SET_ANC_SETTINGS only when the settings are not being saved. When saving, the
        // flow stays open until the WriteNvStage success in OnRespSuccess.
        public void notifySetAncPassThruGain(short masterGain) {
            logger.d(logTag, "function = notifySetAncPassThruGain");

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (!ancSettings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> settingsList = new LinkedList<>();
                settingsList.add(ancSettings);

                LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settingsList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
            }
        }

        // Sends no result. The name flow is completed by OnRespSuccess when the name stage
        // succeeds.
        public void notifySetDeviceName(byte touchID, boolean status) {

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }

        public void notifySetKeyMap(byte touchID, boolean status) {
            logger.d(logTag, "function = notifySetKeyMap");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
            }
        }

        // Acknowledgement of setShareMode. Status 0 reports STATE_SET_SUCCESS, and any other value
        // fails the flow with the status in hex.
        @Override
        public void notifySetShareModeStatus(byte status) {
            logger.d(logTag, "function = notifySetShareModeStatus: " + ByteUtils.byte2HexStr(status));

            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (status != 0x0) {
                String errorStr = "Failed to set share mode: status= " + ByteUtils.byte2HexStr(status);
                failFlow(flowObj, errorStr);
            } else {
                LorvevelShareModeInfo shareModeInfo =
                        new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
                LorvevelBaseMsg shareModeMsg = new LorvevelBaseMsg();
                shareModeMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
                shareModeMsg.setMsgContent(shareModeInfo);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, shareModeMsg);
            }
        }

        @Override
        public void notifySetVaIndex(byte touchID, boolean status) {
            logger.d(logTag, "function = notifySetVaIndex");
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }

        // Stores the reported state for doSetShareMode, then completes the running flow (such as
        // the GET_SHARE_MODE_STATE that setShareMode queues first) or pushes it globally when none
        // runs.
        public void notifyShareModeState(byte stateEnum) {
            logger.d(logTag, "function = notifyShareModeState: state: " + ByteUtils.byte2HexStr(stateEnum));
            shareModeState = stateEnum;
            LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(stateEnum);
            LorvevelBaseMsg shareModeMsg = new LorvevelBaseMsg();
            shareModeMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            shareModeMsg.setMsgContent(shareModeInfo);
            if (sdk.runningFlow == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, shareModeMsg);
            } else {
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, shareModeMsg);
            }
        }

        @Override
        public void notifyFieldTrialRelatedNV(byte touchID, BtFeatureInfo btFeatureInfo) {
        }

        @Override
        public void notifyDeviceType(boolean isUSB) {
        }

        @Override
        public void notifyGetAntennaInfo(byte touchID, AntennaInfo antennaInfo) {
        }

        @Override
        public void notifyA2dpInfo(CodecConfig info) {
        }

        // Fails the running flow with STATUS_TIMEOUT. The message carries the flow's own message
        // id, so the listener can tell which request timed out.
        public void onResponseTimeout() {
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg errorMsg = null;
            if (flowObj != null) {
                logger.d(logTag, "onResponseTimeout: " + sdk.runningFlow.getFlowEnum());
                errorMsg = new LorvevelBaseMsg();
                errorMsg.setMessageId(sdk.runningFlow.getMsgID());
                errorMsg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlowEnum());
            }

            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, errorMsg);
        }

        // The manager stopped, which the constructor allows on failure through
        // setMgrStopWhenFail(true). The running flow ends with STATUS_FAIL and the given reason.
        public void onStopped(String reason) {
            logger.d(logTag, "onStopped: " + reason);
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg errorMsg = null;
            if (flowObj != null) {
                logger.d(logTag, "onStopped: " + sdk.runningFlow.getFlowEnum());
                errorMsg = new LorvevelBaseMsg();
                errorMsg.setMessageId(sdk.runningFlow.getMsgID());
                errorMsg.setMsgContent("FAIL: " + reason);
            }

            updateResult(LorvevelStatusCode.STATUS_FAIL, errorMsg);
        }

        // Generic data push. The payload must be a byte array, and any cast or index error is
        // caught and logged, so a malformed event is dropped.
        @Override
        public void notifyUpdateDeviceData(int type, Object obj) {
            logger.d(logTag, "function = notifyUpdateDeviceData");
            try {
                byte[] payload = (byte[]) obj;
                // Only the first byte is used as the new pairing state.
                if (type == LorvevelDeviceOperationNotifyType.NOTIFY_PAIRING_MODE_STATE.getValue()) {
                    notifyPairingModeState(payload[0]);
                } else if (type == LorvevelDeviceOperationNotifyType.NOTIFY_DEVICE_LINK_STATUS.getValue()) {
                    // old status / new status / address / name
                    notifyLinkDeviceStatus(payload[0], payload[1], Arrays.copyOfRange(payload, 2, 8),
                            Arrays.copyOfRange(payload, 8, 38));
                }
            } catch (Exception e) {
                logger.e(e);
            }
        }

        // Unsolicited status events. Each recognized type is pushed with updateGlobalResult rather
        // than completing a flow, and unknown types are ignored.
        @Override
        public void notifyUpdateDeviceStatus(int type, int value) {
            logger.d(logTag, "function = notifyUpdateDeviceStatus");

            if (type == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
                // The raw filter id is stored in the shared settings first, because
                // getCurrentAncFilter reads it from there.
                ancSettings.setAncPassthruFilter(value);

                int filter = getCurrentAncFilter();

                LinkedList<LorvevelAncSettings> settingsList = new LinkedList<LorvevelAncSettings>();
                // This local hides the field of the same name, so the shared settings are reached
                // through DeviceControl1562.this. The pushed message carries only a filter and a
                // gain.
                LorvevelAncSettings ancSettings = new LorvevelAncSettings();
                ancSettings.setFilter(filter);
                // ANC filters take the stored ANC gain, pass-through filters the stored
                // pass-through gain, and OFF or an unmapped id reports 0.0.
                if (filter == UI_ANC_FILTER.ANC1.ordinal() || filter == UI_ANC_FILTER.ANC2.ordinal() ||
                        filter == UI_ANC_FILTER.ANC3.ordinal() || filter == UI_ANC_FILTER.ANC4.ordinal()) {
                    ancSettings.setGain(DeviceControl1562.this.ancSettings.getAncGain());
                } else if (filter == UI_ANC_FILTER.PassThrough1.ordinal() ||
                        filter == UI_ANC_FILTER.PassThrough2.ordinal() ||
                        filter == UI_ANC_FILTER.PassThrough3.ordinal()) {
                    ancSettings.setGain(DeviceControl1562.this.ancSettings.getPassthruGain());
                } else {
                    ancSettings.setGain(0.0);
                }
                settingsList.add(ancSettings);

                LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settingsList);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
            } else if (type == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
                LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
                batteryInfo.setMasterLevel(value);
                batteryInfo.setSlaveLevel(-1);
                batteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg batteryMsg = new LorvevelBaseMsg();
                batteryMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                batteryMsg.setMsgContent(batteryInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, batteryMsg);
            } else if (type == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
                LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
                batteryInfo.setMasterLevel(-1);
                batteryInfo.setSlaveLevel(value);
                batteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg batteryMsg = new LorvevelBaseMsg();
                batteryMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                batteryMsg.setMsgContent(batteryInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, batteryMsg);
            } else if (type == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
                LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
                batteryInfo.setMasterLevel(-1);
                batteryInfo.setSlaveLevel(-1);
                batteryInfo.setBoxLevel(value);

                LorvevelBaseMsg batteryMsg = new LorvevelBaseMsg();
                batteryMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                batteryMsg.setMsgContent(batteryInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, batteryMsg);
            } else if (type == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {

                LorvevelBaseMsg twsMsg = new LorvevelBaseMsg();
                twsMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
                // Zero means no partner and any other value means a partner. updateGlobalResult
                // also copies this boolean into partnerExisting.
                twsMsg.setMsgContent(value == 0 ? false : true);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, twsMsg);

                // Queues a TWS status read with no listener, so the partner flag and agent side
                // are refreshed through the normal flow path.
                getTwsConnectStatus(null);

                if (value == 1) {
                    sdk.getLorvevelDeviceConnector().checkDeviceRole();
                }
            } else if (type == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
                LorvevelBaseMsg touchMsg = new LorvevelBaseMsg();
                touchMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
                touchMsg.setMsgContent(value);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, touchMsg);
            }
        }
    };
    /**
     * Link cache used by notifyLinkDeviceStatus. It stays null until notifyLinkHistory builds it.
     */
    List<LorvevelLinkDeviceStatus> linkDeviceStatuses = null;
    AncManager ancManager;
    String targetAddr;
    /**
     * Receives replies from AncManager. Only the environment detection and failure callbacks act;
     * the other overrides are left empty.
     */
    public AncListener ancListener = new AncListener() {
        @Override
        public void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum touchID, byte numFeedforwardGains, byte[] performanceData) {

        }

        @Override
        public void notifyFullAdaptiveAncStatus(byte retCode, AncModeStatus ancModeStatus) {

        }

        @Override
        public void notifyFullAdaptiveAncReport(byte status, byte[] report) {

        }

        @Override
        public void notifySetAncPassThruGain(short masterGain) {

        }

        @Override
        public void notifyAdaptiveEqDetectionRuntimeStatus(byte status, byte errorCode) {

        }

        @Override
        public void notifyAdaptiveEqDetectionStatus(byte status, byte errorCode) {

        }

        @Override
        public void notifyAdaptiveEqIndex(AgentPartnerEnum role, byte index) {

        }

        @Override
        public void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum role, byte status) {

        }

        @Override
        public void notifyAdaptiveEqStatus(byte status, byte contained) {

        }

        @Override
        public void notifyAdaptiveEqSuspendUpdateStatus(byte status, byte errorCode) {

        }

        @Override
        public void OnAncTurnOn(byte arg) {

        }

        @Override
        public void OnRespSuccess(String stageName) {
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }

        @Override
        public void notifyAncStatus(byte strategyFilterId, short userGain) {
        }

        @Override
        public void notifyAncUserTriggerResult(AncUserTriggerSettings result) {

        }

        @Override
        public void notifyAncUserTriggerState(String message) {

        }

        @Override
        public void notifyEnvironmentDetectionInfo(AncLevelGains ancLevelGains) {
            logger.d(logTag, "function = notifyEnvironmentDetectionInfo");

            ControlRequest flowObj = sdk.runningFlow;
            if (flowObj != null && flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {

                LorvevelBaseMsg environmentDetectionInfoMsg = new LorvevelBaseMsg();
                environmentDetectionInfoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
                // Whichever bud is on the left has its stationary noise passed fourth and the
                // right bud's passed fifth. For example, with the agent on the right, the
                // partner's value goes first.
                environmentDetectionInfoMsg.setMsgContent(agentIsRight ?
                        new LorvevelEnvironmentDetectionInfo(ancLevelGains.getLevel(), ancLevelGains.getFFGain(), ancLevelGains.getFBGain(),
                                ancLevelGains.getPartnerStationaryNoise(), ancLevelGains.getAgentStationaryNoise()) :
                        new LorvevelEnvironmentDetectionInfo(ancLevelGains.getLevel(), ancLevelGains.getFFGain(), ancLevelGains.getFBGain(),
                                ancLevelGains.getAgentStationaryNoise(), ancLevelGains.getPartnerStationaryNoise()));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, environmentDetectionInfoMsg);
            }
        }

        @Override
        public void notifyEarCanalCompensationStatus(byte status, byte compensation, byte errorCode) {

        }

        // Answers both environment detection status flows with the reported index, or with an
        // error text on a non-zero code. For GET_ENVIRONMENT_DETECTION_INFO it only reports
        // failures.
        @Override
        public void notifyEnvironmentDetectionStatus(byte errorCode, byte index) {

            ControlRequest flowObj = sdk.runningFlow;
            if (flowObj != null &&
                    (flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS ||
                            flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS)) {
                LorvevelBaseMsg ENVIRONMENTDetectionStatusMsg = new LorvevelBaseMsg();
                ENVIRONMENTDetectionStatusMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
                if (errorCode == 0) {
                    ENVIRONMENTDetectionStatusMsg.setMsgContent((int) index);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, ENVIRONMENTDetectionStatusMsg);
                } else {
                    String error = environmentDetectionErrorText(errorCode);
                    ENVIRONMENTDetectionStatusMsg.setMsgContent(error);
                    updateResult(LorvevelStatusCode.STATUS_FAIL, ENVIRONMENTDetectionStatusMsg);
                }
            } else if (flowObj != null && flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
                LorvevelBaseMsg environmentDetectionInfoMsg = new LorvevelBaseMsg();
                environmentDetectionInfoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
                // A successful status during an info flow sends nothing, so the flow stays open
                // for notifyEnvironmentDetectionInfo.
                if (errorCode != 0) {
                    String error = environmentDetectionErrorText(errorCode);
                    environmentDetectionInfoMsg.setMsgContent(error);
                    updateResult(LorvevelStatusCode.STATUS_FAIL, environmentDetectionInfoMsg);
                }

            }
        }

        // Pushes environment data that the device sends without a request, using the same
        // side-dependent argument order as notifyEnvironmentDetectionInfo. obj must be an
        // AncLevelGains.
        @Override
        public void notifyUpdateDeviceData(int type, Object obj) {
            if (type == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {

                LorvevelBaseMsg environmentDetectionInfoMsg = new LorvevelBaseMsg();
                environmentDetectionInfoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
                AncLevelGains ancLevelGains = (AncLevelGains) obj;

                environmentDetectionInfoMsg.setMsgContent(agentIsRight ?
                        new LorvevelEnvironmentDetectionInfo(ancLevelGains.getLevel(), ancLevelGains.getFFGain(), ancLevelGains.getFBGain(),
                                ancLevelGains.getPartnerStationaryNoise(), ancLevelGains.getAgentStationaryNoise()) :
                        new LorvevelEnvironmentDetectionInfo(ancLevelGains.getLevel(), ancLevelGains.getFFGain(), ancLevelGains.getFBGain(),
                                ancLevelGains.getAgentStationaryNoise(), ancLevelGains.getPartnerStationaryNoise()));
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, environmentDetectionInfoMsg);
            }
        }

        public void notifyUpdateDeviceStatus(int type, int value) {

        }

        // Same timeout handling as mmiListener, for requests sent through AncManager.
        public void onResponseTimeout() {
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg errorMsg = null;
            if (flowObj != null) {
                logger.d(logTag, "onResponseTimeout: " + sdk.runningFlow.getFlowEnum());
                errorMsg = new LorvevelBaseMsg();
                errorMsg.setMessageId(sdk.runningFlow.getMsgID());
                errorMsg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlowEnum());
            }

            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, errorMsg);
        }

        public void onStopped(String reason) {
            logger.d(logTag, "onStopped: " + reason);
            ControlRequest flowObj = sdk.runningFlow;

            if (flowObj == null) {
                logger.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg errorMsg = null;
            if (flowObj != null) {
                logger.d(logTag, "onStopped: " + sdk.runningFlow.getFlowEnum());
                errorMsg = new LorvevelBaseMsg();
                errorMsg.setMessageId(sdk.runningFlow.getMsgID());
                errorMsg.setMsgContent("FAIL: " + reason);
            }

            updateResult(LorvevelStatusCode.STATUS_FAIL, errorMsg);
        }

        @Override
        public void notifyWindInfo(byte status, byte[] errorCode) {

        }

        @Override
        public void notifyWindDetectionStatus(byte type, byte errorCode) {

        }
    };

    /**
     * Wires the control to one device: it assigns the keys, takes the agent device and link host
     * from the connector, and builds both managers on the same address, host and link parameter.
     */
    public DeviceControl1562(LorvevelSDK sdk, LorvevelConnector sdkConnector) {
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
        autoPauseOnOffKey = "AUTO_PAUSE_ONOFF";
        sendCustomCmdKey = "SEND_CUSTOM_CMD";
        respCustomTypeKey = "RESP_CUSTOM_TYPE";
        smartSwitchStatusKey = "SMART_SWITCH_STATUS";
        shareModeOnOffKey = "SHARE_MODE_ONOFF";
        pairingModeOnOffKey = "PAIRING_MODE_ONOFF";
        deviceOperationAddressKey = "DEVICE_OPERATION_ADDRESS";
        deviceOperationActionKey = "DEVICE_OPERATION_ACTION";
        environmentDetectionStatusKey = "KEY_ENVIRONMENT_DETECTION_STATUS";


        this.sdk = sdk;
        this.session = sdkConnector;
        // The agent is the connector's device. Its target address is used for the link host and
        // for both managers.
        agentDevice = session.getDevice();
        targetAddr = agentDevice.getTargetAddr();

        this.linkHost = this.session.getLorvevelLinker().getHost(targetAddr);

        // The partner inherits the agent's preferred protocol, because both buds are reached over
        // the agent's link.
        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(agentDevice.getPreferredProtocol());

        ancSettings = new LorvevelAncSettings();

            LinkParam param;
            // BLE and LE Audio use a GATT parameter that also carries the related device address.
            // Every other protocol uses an SPP parameter.
            if (agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                param = new GattLinkParam(agentDevice.getTargetAddr());
                ((GattLinkParam) param).setRelatedAddress(agentDevice.getRelatedDeviceMAC());
            } else {
                param = new SppLinkParam(agentDevice.getTargetAddr());
            }


        mmiManager = new LorvevelMmiMgr(targetAddr, linkHost, param);
        mmiManager.addListener(logTag, mmiListener);
        // Both managers stop on failure, which reaches the listeners through onStopped and fails
        // the running flow.
        mmiManager.setMgrStopWhenFail(true);
        ancManager = new AncManager(targetAddr, linkHost, param);
        ancManager.addListener(logTag, ancListener);
        ancManager.setMgrStopWhenFail(true);
    }

    /**
     * Converts API gesture settings into GestureInfo items in the same order. A null list throws.
     */
    private List<GestureInfo> toGestureInfo(List<LorvevelGestureSettings> sdkSettingList) {
        List<GestureInfo> strategyGestureList = new ArrayList<>();
        for (int i = 0; i < sdkSettingList.size(); i++) {
            GestureInfo strategyItem = new GestureInfo(
                    sdkSettingList.get(i).getGestureId(), sdkSettingList.get(i).getActionId());
            strategyGestureList.add(strategyItem);
        }
        return strategyGestureList;
    }

    /**
     * Reverse of toGestureInfo, used to put GestureStruct contents into outgoing gesture messages.
     */
    private List<LorvevelGestureSettings> toGestureSettings(List<GestureInfo> strategyGestureInfo) {
        List<LorvevelGestureSettings> sdkSettings = new ArrayList<>();
        for (int i = 0; i < strategyGestureInfo.size(); i++) {
            LorvevelGestureSettings sdkItem = new LorvevelGestureSettings(
                    strategyGestureInfo.get(i).getGestureId(), strategyGestureInfo.get(i).getActionId());
            sdkSettings.add(sdkItem);
        }
        return sdkSettings;
    }

    // Checks that every gesture id belongs to the agent's side:
    // only even ids when the agent is right, only odd ids otherwise.
    private boolean allGesturesMatchSide(List<GestureInfo> gestureInfo) {
        if (agentIsRight) {
            for (int i = 0; i < gestureInfo.size(); i++) {
                if (gestureInfo.get(i).getGestureId() % 2 == 1) {
                    return false;
                }
            }
            return true;
        } else {
            for (int i = 0; i < gestureInfo.size(); i++) {
                if (gestureInfo.get(i).getGestureId() % 2 == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Delivers a result off the caller's thread. GET flows and SEND_CUSTOM_CMD go to onGlobalRead
     * and the listener's onRead, and SET flows go to onGlobalChanged and onChanged. flowObj is
     * captured, so the right listener gets the result even after the next flow starts.
     */
    private void dispatchResult(final ControlRequest flowObj, final LorvevelStatusCode statusCode,
                                final LorvevelBaseMsg msg) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    switch (flowObj.getFlowEnum()) {
                        case GET_DEVICE_INFO:
                        case GET_ANC_SETTINGS:
                        case GET_AUTO_PLAY_PAUSE_STATUS:
                        case GET_MULTI_AI_STATUS:
                        case GET_FIND_MY_BUDS:
                        case GET_GESTURE_STATUS:
                        case GET_RUNNING_OTA_INFO:
                        case GET_TWS_CONNECT_STATUS:
                        case GET_SEALING_STATUS:
                        case GET_BATTERY_INFO:
                        case GET_SMART_SWITCH_STATUS:
                        case GET_SHARE_MODE_STATE:
                        case GET_PAIRING_MODE_STATE:
                        case GET_LINK_HISTORY:
                        case SEND_CUSTOM_CMD:
                        case GET_ENVIRONMENT_DETECTION_INFO:
                        case GET_ENVIRONMENT_DETECTION_STATUS:
                            onGlobalRead(statusCode, msg);
                            if (flowObj.getListener() != null) {
                                logger.d(logTag, "state = updateOnRead: " + flowObj.getFlowEnum());
                                flowObj.getListener().onRead(statusCode, msg);
                            }
                            break;
                        case SET_DEVICE_NAME:
                        case SET_ANC_SETTINGS:
                        case SET_AUTO_PLAY_PAUSE_STATUS:
                        case SET_MULTI_AI_STATUS:
                        case SET_FIND_MY_BUDS:
                        case SET_GESTURE_STATUS:
                        case SET_SMART_SWITCH_STATUS:
                        case RESET_GESTURE_STATUS:
                        case SYNC_CRC_WITH_DEVICE:
                        case SET_SHARE_MODE:
                        case SET_PAIRING_MODE_STATE:
                        case SET_DEVICE_LINK:
                        case SET_ENVIRONMENT_DETECTION_STATUS:
                            onGlobalChanged(statusCode, msg);
                            if (flowObj.getListener() != null) {
                                logger.d(logTag, "state = updateOnChanged: " + flowObj.getFlowEnum());
                                flowObj.getListener().onChanged(statusCode, msg);
                            }
                            break;
                        // Flows with no case here, such as GET_TOUCH_STATUS and SET_TOUCH_STATUS,
                        // produce no callback at all.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        }).start();
    }

    /**
     * Packs the shared ANC settings into the 12-byte block saved to NV. Byte 0 is the on switch,
     * byte 1 the raw filter id, bytes 2 and 3 stay zero, bytes 4 and 5 hold the ANC gain, bytes 6
     * and 7 the pass-through gain, and bytes 8 to 11 the mode.
     */
    private byte[] buildAncData() {
        final int dataSize = 12;
        byte ancSwitch, filterSelect, gainOffset;
        int filter = ancSettings.getAncPassthruFilter();
        // Gains are sent in units of 0.01.
        double ancGain = ancSettings.getAncGain();
        double passThroughGain = ancSettings.getPassthruGain();
        int advancedPassthroughMode = ancSettings.getAncMode();
        byte[] data = new byte[dataSize];

        int finalPtFilterIdx;

        // Any non-zero raw filter id turns the switch on and is written as the filter index.
        // Example: PASS_THROUGH1 gives switch 1 and filter 9.
        if (filter != 0) {
            ancSwitch = 1;
            finalPtFilterIdx = filter;
        } else {
            ancSwitch = 0;
            finalPtFilterIdx = 0;
        }
        data[0] = ancSwitch;
        filterSelect = (byte) finalPtFilterIdx;
        data[1] = filterSelect;

        short tempUint16;
        byte[] tempUint16Bytes;
        // Gains are scaled by 100 and cast to short, which truncates toward zero. For example,
        // 1.257 becomes 125. Byte order follows ByteUtils.shortToBytes.
        tempUint16 = (short) (ancGain * 100);
        tempUint16Bytes = ByteUtils.shortToBytes(tempUint16);
        gainOffset = 4;
        data[gainOffset] = tempUint16Bytes[0];
        data[gainOffset + 1] = tempUint16Bytes[1];

        tempUint16 = (short) (passThroughGain * 100);
        tempUint16Bytes = ByteUtils.shortToBytes(tempUint16);
        gainOffset = 6;
        data[gainOffset] = tempUint16Bytes[0];
        data[gainOffset + 1] = tempUint16Bytes[1];

        // The mode is written as four bytes in the order ByteUtils.intToByteArray returns.
        byte[] tempU32ChByte = ByteUtils.intToByteArray(advancedPassthroughMode);
        int off = 8;
        data[off] = tempU32ChByte[0];
        data[off + 1] = tempU32ChByte[1];
        data[off + 2] = tempU32ChByte[2];
        data[off + 3] = tempU32ChByte[3];

        return data;
    }

    /**
     * Builds a log string of "<gestureId,actionId>" pairs, or "null" for a null or empty list.
     */
    private String formatGestureList(List<GestureInfo> entryList) {
        String str = "";

        if (entryList == null || entryList.size() == 0) {
            str = "null";
        } else {
            str += "<GestureID,ActionID> ";
            for (GestureInfo item : entryList) {
                str += "<" + item.getGestureId() + "," + item.getActionId() + "> ";
            }
        }

        return str;
    }

    /**
     * Converts a UI filter ordinal and a gain into the raw filter id and updates the shared
     * settings. The gain goes to the ANC or pass-through slot depending on the filter, and the
     * other slot keeps its stored value. Example: PassThrough2 with 0.8 sets the pass-through gain
     * to 0.8 and returns 10.
     */
    private int applyAncFilter(int ancPassthruFilter, double ancPassthruGain) {
        double ancGain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();
        int activeFilterId = 0;
        // The argument must be a valid UI_ANC_FILTER ordinal, or the array lookup throws. A filter
        // without its own case leaves the raw id at 0, which equals OFF.
        UI_ANC_FILTER filter = UI_ANC_FILTER.values()[ancPassthruFilter];
        switch (filter) {
            case ANC1: {
                ancGain = ancPassthruGain;
                activeFilterId = AncFilterId.ANC1;
                break;
            }
            case ANC2: {
                ancGain = ancPassthruGain;
                activeFilterId = AncFilterId.ANC2;
                break;
            }
            case ANC3: {
                ancGain = ancPassthruGain;
                activeFilterId = AncFilterId.ANC3;
                break;
            }
            case ANC4: {
                ancGain = ancPassthruGain;
                activeFilterId = AncFilterId.ANC4;
                break;
            }
            case PassThrough1: {
                passthruGain = ancPassthruGain;
                activeFilterId = AncFilterId.PASS_THROUGH1;
                break;
            }
            case PassThrough2: {
                passthruGain = ancPassthruGain;
                activeFilterId = AncFilterId.PASS_THROUGH2;
                break;
            }
            case PassThrough3: {
                passthruGain = ancPassthruGain;
                activeFilterId = AncFilterId.PASS_THROUGH3;
                break;
            }
            case OFF: {
                activeFilterId = AncFilterId.OFF;
                break;
            }
            default:
                break;
        }

        // Both gains are written back even though only one changed. The UI filter and gain are
        // also stored, so the settings later reported on completion echo the request.
        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(passthruGain);
        ancSettings.setAncPassthruFilter(activeFilterId);
        ancSettings.setGain(ancPassthruGain);
        ancSettings.setFilter(ancPassthruFilter);

        return activeFilterId;
    }

    /**
     * Maps the raw device filter id in the shared settings to its UI_ANC_FILTER ordinal. An id
     * that is not an AncFilterId value returns 0.
     */
    private int getCurrentAncFilter() {
        int ordinal = 0;
        int filterId = ancSettings.getAncPassthruFilter();

        switch (filterId) {
            case AncFilterId.ANC1:
                ordinal = UI_ANC_FILTER.ANC1.ordinal();
                break;
            case AncFilterId.ANC2:
                ordinal = UI_ANC_FILTER.ANC2.ordinal();
                break;
            case AncFilterId.ANC3:
                ordinal = UI_ANC_FILTER.ANC3.ordinal();
                break;
            case AncFilterId.ANC4:
                ordinal = UI_ANC_FILTER.ANC4.ordinal();
                break;
            case AncFilterId.PASS_THROUGH1:
                ordinal = UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            case AncFilterId.PASS_THROUGH2:
                ordinal = UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            case AncFilterId.PASS_THROUGH3:
                ordinal = UI_ANC_FILTER.PassThrough3.ordinal();
                break;
            case AncFilterId.OFF:
                ordinal = UI_ANC_FILTER.OFF.ordinal();
                break;
        }

        return ordinal;
    }

    /**
     * Pushes an unsolicited message through onGlobalChanged with the push flag set. Message ids
     * not listed are dropped.
     */
    private void updateGlobalResult(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
        logger.d(logTag, "function = updateGlobalResult");

        switch (msg.getMsgID()) {
            // A TWS event first refreshes both partner flags from its Boolean content. With no
            // break, it then continues into the shared push branch.
            case TWS_STATUS: {
                partnerExisting = (boolean) msg.getMsgContent();
                sdk.partnerExisting = partnerExisting;
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
            }
            case ANC_STATUS:
            case BATTERY_STATUS:
            case SHARE_MODE_STATE:
            case LINK_DEVICE_STATUS:
            case PAIRING_MODE_STATE:
            case ENVIRONMENT_DETECTION_INFO: {
                logger.d(logTag, "result = " + new Gson().toJson(msg));
                msg.setPush(true);
                onGlobalChanged(statusCode, msg);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Runs the queued flow by calling its do* handler. It returns false only for a flow type with
     * no case here. The handler sends commands, and the matching listener callback completes the
     * flow later.
     */
    @Override
    protected final boolean handleRequest(ControlRequest flowObj) {
        logger.d(logTag, "function = execFlow");
        logger.d(logTag, "variable = " + new Gson().toJson(flowObj));
        switch (flowObj.getFlowEnum()) {
            case GET_DEVICE_INFO:
                doGetDeviceInfo(flowObj);
                break;
            case GET_ANC_SETTINGS:
                doGetAncSettings(flowObj);
                break;
            case GET_AUTO_PLAY_PAUSE_STATUS:
                doGetAutoPlayPauseStatus(flowObj);
                break;
            case GET_MULTI_AI_STATUS:
                doGetMultiAiStatus(flowObj);
                break;
            case GET_FIND_MY_BUDS:
                doGetFindMyBuds(flowObj);
                break;
            case GET_GESTURE_STATUS:
                doGetGestureStatus(flowObj);
                break;
            case GET_RUNNING_OTA_INFO:
                doGetRunningOTAInfo(flowObj);
                break;
            case GET_TWS_CONNECT_STATUS:
                doGetTwsConnectStatus(flowObj);
                break;
            case GET_SEALING_STATUS:
                doGetSealingStatus(flowObj);
                break;
            case GET_BATTERY_INFO:
                doGetBatteryInfo(flowObj);
                break;
            case GET_SMART_SWITCH_STATUS:
                doGetSmartSwitchStatus(flowObj);
                break;
            case GET_SHARE_MODE_STATE:
                doGetShareModeState(flowObj);
                break;
            case GET_PAIRING_MODE_STATE:
                doGetPairingModeState(flowObj);
                break;
            case GET_LINK_HISTORY:
                doGetLinkHistory(flowObj);
                break;
            case SEND_CUSTOM_CMD:
                doSendCustomCommand(flowObj);
                break;
            case GET_ENVIRONMENT_DETECTION_INFO:
                doGetEnvironmentDetectionInfo(flowObj);
                break;
            case GET_ENVIRONMENT_DETECTION_STATUS:
                doGetEnvironmentDetectionStatus(flowObj);
                break;
            case SET_DEVICE_NAME:
                doSetDeviceName(flowObj);
                break;
            case SET_ANC_SETTINGS:
                doSetAncSettings(flowObj);
                break;
            case SET_AUTO_PLAY_PAUSE_STATUS:
                doSetAutoPlayPauseStatus(flowObj);
                break;
            case SET_MULTI_AI_STATUS:
                doSetMultiAiStatus(flowObj);
                break;
            case SET_FIND_MY_BUDS:
                doSetFindMyBuds(flowObj);
                break;
            case SET_GESTURE_STATUS:
                doSetGestureStatus(flowObj);
                break;
            case SET_SMART_SWITCH_STATUS:
                doSetSmartSwitchStatus(flowObj);
                break;
            case RESET_GESTURE_STATUS:
                doResetGestureStatus(flowObj);
                break;
            case SET_SHARE_MODE:
                doSetShareMode(flowObj);
                break;
            case SET_PAIRING_MODE_STATE:
                doSetPairingMode(flowObj);
                break;
            case SET_DEVICE_LINK:
                doSetDeviceLink(flowObj);
                break;
            case SET_ENVIRONMENT_DETECTION_STATUS:
                doSetEnvironmentDetectionStatus(flowObj);
                break;
            case GET_TOUCH_STATUS:
                doGetTouchStatus(flowObj);
                break;
            case SET_TOUCH_STATUS:
                doSetTouchStatus(flowObj);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Sends two requests in order: notifyAncStatus handles the first reply, and
     * notifyGetPassThruGain handles the second and completes the flow.
     */
    public final void doGetAncSettings(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetAncSettings-begin");

        mmiManager.getAncStatus();
        mmiManager.getPassThruGain();

        logger.d(logTag, "function = doGetAncSettings-end");
    }

    public final void doGetAutoPlayPauseStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetAutoPlayPauseStatus-begin");

        mmiManager.getAutoPlayPauseStatus();

        logger.d(logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    /**
     * The partner is asked only when one exists, which matches the readiness rule in OnBattery.
     */
    public final void doGetBatteryInfo(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetBatteryInfo-begin");

        mmiManager.getBattery(AgentPartnerEnum.AGENT.getId());
        if (partnerExisting) {
            mmiManager.getBattery(AgentPartnerEnum.PARTNER.getId());
        }

        logger.d(logTag, "function = doGetBatteryInfo-end");
    }

    /**
     * Requests name, firmware version and firmware info from the agent, and from the partner when
     * present. Roles and connectability are set locally right away, and notifyFwInfo completes the
     * flow.
     */
    public final void doGetDeviceInfo(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetDeviceInfo-begin");
        mmiManager.checkAgentChannel();
        mmiManager.getClassicDeviceName(AgentPartnerEnum.AGENT);
        agentDevice.setDeviceMAC(agentDevice.getTargetAddr());
        mmiManager.getFwVersion(AgentPartnerEnum.AGENT);
        mmiManager.getFwInfo(AgentPartnerEnum.AGENT);

        if (partnerExisting) {
            mmiManager.getClassicDeviceName(AgentPartnerEnum.PARTNER);
            mmiManager.getFwVersion(AgentPartnerEnum.PARTNER);
            mmiManager.getFwInfo(AgentPartnerEnum.PARTNER);

            agentDevice.setRole(DeviceRole.TWS_MASTER);
            agentDevice.setConnectable(true);
            partnerDevice.setDeviceMAC(agentDevice.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);
        } else {
            agentDevice.setRole(DeviceRole.MASTER);
            agentDevice.setConnectable(true);
        }

        logger.d(logTag, "function = doGetDeviceInfo-end");
    }

    /**
     * Requests the detection status first so a disabled or failing detector fails the flow. The
     * info reply in notifyEnvironmentDetectionInfo completes it.
     */
    public final void doGetEnvironmentDetectionInfo(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-begin");

        ancManager.getEnvironmentDetectionStatus();
        ancManager.getEnvironmentDetectionInfo1562();

        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-end");
    }

    public final void doGetEnvironmentDetectionStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-begin");

        ancManager.getEnvironmentDetectionStatus();

        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-end");
    }
    /**
     * Answers from the cached find-me fields without any device request, so before any successful
     * find-me it reports channel 0 and behavior 0.
     */
    public final void doGetFindMyBuds(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetFindMyBuds-begin");

        LorvevelMyBudsInfo findMyBudsInfo = new LorvevelMyBudsInfo();
        findMyBudsInfo.setTargetDeviceChannel(targetDeviceChannel);
        findMyBudsInfo.setBehavior(behavior);

        LorvevelBaseMsg findMeMsg = new LorvevelMyBudsMsg(findMyBudsInfo);
        findMeMsg.setMsgContent(findMyBudsInfo);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, findMeMsg);
        logger.d(logTag, "function = doGetFindMyBuds-end");
    }

    /**
     * Clears the shared static got list before the new read, so notifyGetKeyMap reads only this
     * query's results.
     */
    public final void doGetGestureStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetGestureStatus-begin");

        GestureStruct.clearGotGestureSetting();

        logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

        mmiManager.getKeyMap(true, partnerExisting);

        logger.d(logTag, "function = doGetGestureStatus-end");
    }

    /**
     * Earbuds without a partner are cancelled. Otherwise the SDK's current FOTA status is reported
     * at once, with no device request.
     */
    public final void doGetRunningOTAInfo(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetRunningOTAInfo-begin");
        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
            String errorStr = "Partner is not found.";
            cancelFlow(flowObj, errorStr);
            logger.d(logTag, "error = doGetRunningOTAInfo: " + errorStr);
            logger.d(logTag, "function = doGetRunningOTAInfo-end");
            return;
        }

        LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
        otaInfo.setFotaStatus(sdk.fotaStatus);

        LorvevelBaseMsg otaInfoMsg = new LorvevelOTAInfoMsg(otaInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, otaInfoMsg);
        logger.d(logTag, "function = doGetRunningOTAInfo-end");
    }

    /**
     * Starts leakage detection, and notifyLeakageDetectionStatus reports the sealing levels.
     */
    public final void doGetSealingStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetSealingStatus-begin");

        mmiManager.doLeakageDetection(true);

        logger.d(logTag, "function = doGetSealingStatus-end");
    }

    public final void doGetShareModeState(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetShareModeState-begin");
        mmiManager.getShareModeState();
        logger.d(logTag, "function = doGetShareModeState-end");
    }

    public void doGetTouchStatus(final ControlRequest flowObj) {
    }

    public void doSetTouchStatus(final ControlRequest flowObj) {
    }
    /**
     * checkAgentChannel goes first so notifyAgentIsRight sets the side. The partner-existence
     * reply then completes the flow in notifyPartnerIsExisting.
     */
    public final void doGetTwsConnectStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetTwsConnectStatus-begin");

        mmiManager.checkAgentChannel();
        mmiManager.checkPartnerExistence();

        logger.d(logTag, "function = doGetTwsConnectStatus-end");
    }

    /**
     * Needs a partner, because the result compares the agent's and the partner's VA index.
     */
    public final void doGetMultiAiStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetMultiAiStatus-begin");
        if (!partnerExisting) {
            String errorStr = "Partner is not found.";
            cancelFlow(flowObj, errorStr);
            logger.d(logTag, "error = doGetMultiAiStatus: " + errorStr);
            logger.d(logTag, "function = doGetMultiAiStatus-end");
            return;
        }

        mmiManager.getVaIndex(true, true);

        logger.d(logTag, "function = doGetMultiAiStatus-end");
    }

    public final void doGetPairingModeState(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetPairingModeState-begin");
        mmiManager.getPairingModeState();
        logger.d(logTag, "function = doGetPairingModeState-end");
    }

    /**
     * The reply builds the link cache in notifyLinkHistory.
     */
    public final void doGetLinkHistory(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetLinkHistory-begin");
        mmiManager.getLinkHistory();
        logger.d(logTag, "function = doGetLinkHistory-end");
    }

    public final void doGetSmartSwitchStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doGetSmartSwitchStatus-begin");

        mmiManager.getGameModeState();

        logger.d(logTag, "function = doGetSmartSwitchStatus-end");
    }

    /**
     * Builds the pending gesture list for the reset and writes it with setKeyMap. The result
     * arrives in notifyReloadNv. 0xFF clears the whole pending list, while 0xFE and 0xFD keep only
     * the entries of the other parity.
     */
    public final void doResetGestureStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doResetGestureStatus-begin");
        int gestureID = (int) flowObj.getParameter().get(resetGestureKey);

        if (gestureID == 0xFF) {
            GestureStruct.clearToSetGestureSetting();
        } else {
            logger.d(logTag, "variable = mIsAgentRight: " + agentIsRight);

            // Without a partner, the side not owned by the agent cannot be reset: a right agent
            // owns even ids, so 0xFD (odd) is refused, and a left agent refuses 0xFE.
            if ((!partnerExisting && agentIsRight && gestureID == 0xFD) ||
                    (!partnerExisting && !agentIsRight && gestureID == 0xFE)) {
                String errorStr = "ResetGestureInfo to partner; but partner does not exist.";
                logger.d(logTag, "error = flowObj: " + errorStr);
                cancelFlow(flowObj, errorStr);
                return;
            }

            // TotalODD: 1,3,5,7,9. TotalEven: 2,4,6,8,10
            // gesture ID = 0xFE->0 (totalEven), 0xFD->1 (totalOdd)
            int oddEven = gestureID == 0xFE ? 0 : 1;

            String resetGestureIdStr = Integer.toString(gestureID);
            logger.d(logTag, "variable = Reset gesture ID: " + resetGestureIdStr);
            logger.d(logTag, "variable = Got Before: gesture info: " +
                    formatGestureList(GestureStruct.getGotGestureSetting()));

            List<GestureInfo> toSetGestureSettings = new ArrayList<>();

            for (int i = 0; i < GestureStruct.getGotGestureSetting().size(); i++) {
                int curGestureID = GestureStruct.getGotGestureSetting().get(i).getGestureId();
                // Keeps entries whose parity differs from the one being reset. Any value other
                // than 0xFE behaves like 0xFD here, so for got ids 1, 2, 3 it keeps only 2.
                if ((curGestureID % 2) != oddEven) {
                    toSetGestureSettings.add(GestureStruct.getGotGestureSetting().get(i));
                }
            }

            GestureStruct.setToSetGestureSetting(toSetGestureSettings);
        }

        logger.d(logTag, "variable = To set after Combined: gesture info: " +
                formatGestureList(GestureStruct.getToSetGestureSetting()));

        logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

        mmiManager.setKeyMap(true, partnerExisting);

        logger.d(logTag, "function = doResetGestureStatus-end");
    }

    /**
     * The raw command and response type come from sendCustomCommand. The reply is reported by
     * notifyCustomResp.
     */
    public final void doSendCustomCommand(final ControlRequest flowObj) {
        byte[] command = (byte[]) flowObj.getParameter().get(sendCustomCmdKey);
        byte respType = (byte) flowObj.getParameter().get(respCustomTypeKey);
        mmiManager.sendCustomCommand(command, respType);
    }

    /**
     * Applies the requested filter and gain to the shared settings, then either turns ANC off or
     * turns it on with the gain, saving to NV when requested. Which callback completes the flow
     * depends on saveOrNot.
     */
    public final void doSetAncSettings(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetAncSettings-begin");
        int uiFilter = (int) flowObj.getParameter().get(ancPassthruFilterKey);
        double gain = (double) flowObj.getParameter().get(ancPassthruGainKey);
        boolean saveOrNot = (boolean) flowObj.getParameter().get(ancSaveOrNotKey);
        int ancMode = (int) flowObj.getParameter().get(ancFilterModeKey);
        ancSettings.setSaveOrNot(saveOrNot);
        ancSettings.setAncMode(ancMode);

        int filterId = applyAncFilter(uiFilter, gain);

        // Off sends a zero pass-through gain after turning off and returns before any NV save, so
        // saveOrNot has no effect in this case.
        if (filterId == AncFilterId.OFF) {
            mmiManager.turnAncOff();
            short ptOffGain = (short) 0;
            mmiManager.setAncPassThruGain(ptOffGain);
            return;
        }

        // Reads the current NV block first. notifyReadAncNv stores it before the new settings are
        // written.
        if (saveOrNot) {
            mmiManager.getAncData();
        }

        // Pass-through filters always use mode 4; ANC filters use the requested mode.
        byte filterMode;
        switch (filterId) {
            case AncFilterId.PASS_THROUGH1:
            case AncFilterId.PASS_THROUGH2:
            case AncFilterId.PASS_THROUGH3:
                filterMode = (byte) 4;
                break;
            default:
                filterMode = (byte) ancMode;
                break;
        }
        mmiManager.turnAncOn((byte) filterId, filterMode);

        // Example: a gain of 0.8 is sent as 80. The cast truncates any fraction below 0.01.
        short userGain = (short) (gain * 100.0);
        mmiManager.setAncPassThruGain(userGain);

        // Saving happens last, after the new filter and gain went out, so the NV block built from
        // the shared settings matches them.
        if (saveOrNot) {
            saveAncSettingToNv();
        }

        logger.d(logTag, "function = doSetAncSettings-end");
    }


    public final void doSetAutoPlayPauseStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetAutoPlayPauseStatus-begin");

        boolean enableOrNot = (boolean) flowObj.getParameter().get(autoPauseOnOffKey);

        mmiManager.setAutoPlayPauseStatus(enableOrNot);

        logger.d(logTag, "function = doSetAutoPlayPauseStatus-end");
    }

    /**
     * Earbuds without a partner are cancelled. Otherwise the name goes out with the partner flag,
     * which decides which stage success OnRespSuccess waits for.
     */
    public final void doSetDeviceName(final ControlRequest flowObj) {
        logger.d(logTag, "function = setDeviceName-begin");

        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
            String errorStr = "Partner is not found.";
            cancelFlow(flowObj, errorStr);
            logger.e(logTag, "error = setDeviceName: " + errorStr);
        } else {
            String deviceName = (String) flowObj.getParameter().get(deviceNameKey);
            mmiManager.setClassicDeviceName(deviceName, partnerExisting);
        }

        logger.d(logTag, "function = setDeviceName-end");
    }

    /**
     * 0 disables and 1 enables detection. Any other value sends nothing.
     */
    public final void doSetEnvironmentDetectionStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetEnvironmentDetectionStatus-begin");

        int status = (int) flowObj.getParameter().get(environmentDetectionStatusKey);
        final int ENVIRONMENT_DETECTION_ALGO_DISABLE = 0x00;
        final int ENVIRONMENT_DETECTION_ALGO_ENABLE = 0x01;

        if (status == ENVIRONMENT_DETECTION_ALGO_DISABLE) {
            boolean statusOn = false;
            ancManager.setEnvironmentDetectionStatus(statusOn);
        } else if (status == ENVIRONMENT_DETECTION_ALGO_ENABLE) {
            boolean statusOn = true;
            ancManager.setEnvironmentDetectionStatus(statusOn);
        }

        logger.d(logTag, "function = doSetEnvironmentDetectionStatus-end");
    }

    /**
     * Converts the API channel and behavior into the bytes findMe takes. Channel 0 and 3 give 2, 1
     * gives 1, and 2 or any other value gives 0. Behavior 1 gives mute 0 and flash 1, 2 gives mute
     * 1 and flash 0, 3 gives both 1, and any other value gives both 0.
     */
    public final void doSetFindMyBuds(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetFindMyBuds-begin");
        int channel = (int) flowObj.getParameter().get(deviceChannelKey);
        int behavior = (int) flowObj.getParameter().get(behaviorKey);

        byte channelValue;

        switch (channel) {
            case 0:
                channelValue = 2;
                break;
            case 1:
                channelValue = 1;
                break;
            case 2:
                channelValue = 0;
                break;
            case 3:
                channelValue = 2;
                break;
            default:
                channelValue = 0;
                break;
        }

        byte mute = 0;
        byte flash = 1;

        switch (behavior) {
            case 1:
                mute = 0;
                flash = 1;
                break;
            case 2:
                mute = 1;
                flash = 0;
                break;
            case 3:
                mute = 1;
                flash = 1;
                break;
            default:
                mute = 0;
                flash = 0;
                break;
        }

        mmiManager.findMe(mute, flash, channelValue);

        logger.d(logTag, "function = doSetFindMyBuds-end");
    }

    /**
     * Merges the requested gestures into the known list and writes the result with setKeyMap.
     * notifyReloadNv then confirms it and makes it the new known list.
     */
    public final void doSetGestureStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetGestureStatus-begin");
        List<LorvevelGestureSettings> gestureSettingList =
                (List<LorvevelGestureSettings>) flowObj.getParameter().get(gestureListKey);

        logger.d(logTag, "variable = From API: gesture info: " +
                formatGestureList(toGestureInfo(gestureSettingList)));
        logger.d(logTag, "variable = Got Before: gesture info: " +
                formatGestureList(GestureStruct.getGotGestureSetting()));

        GestureStruct.setToSetGestureSetting(toGestureInfo(gestureSettingList));

        // Without a partner, every requested id must belong to the agent's side as checked by
        // allGesturesMatchSide. A right agent only accepts even ids.
        if (!partnerExisting && !allGesturesMatchSide(GestureStruct.getToSetGestureSetting())) {
            String errorStr = "SetGestureInfo to partner; but partner does not exist.";
            logger.d(logTag, "error = SetGestureStatus: " + errorStr);
            cancelFlow(flowObj, errorStr);
            return;
        } else {
            // If newID conflicts with existing item, then discard existing and use incoming
            // A: ID=1, Act=1
            // B: ID=2, Act=2
            // C: ID=3, Act=3
            //
            // A: ID=1, Act=2
            // B: ID=4, Act=4
            // Combined...
            // A: ID=1, Act=2
            // B: ID=2, Act=2
            // C: ID=3, Act=3
            // D: ID=4, Act=4

            for (int i = 0; i < GestureStruct.getGotGestureSetting().size(); i++) {
                // A known entry is kept only when no requested entry has the same id, so an
                // incoming setting always replaces the stored one for that id.
                boolean isIDnotConflict = true;
                for (int j = 0; j < gestureSettingList.size(); j++) {
                    if (gestureSettingList.get(j).getGestureId() ==
                            GestureStruct.getGotGestureSetting().get(i).getGestureId()) {
                        isIDnotConflict = false;
                        break;
                    }
                }
                if (isIDnotConflict) {
                    GestureStruct.addToSetGestureSetting(GestureStruct.getGotGestureSetting().get(i));
                }
            }

            logger.d(logTag, "state = To set after Combined: gesture info: " +
                    formatGestureList(GestureStruct.getToSetGestureSetting()));
            logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
            mmiManager.setKeyMap(true, partnerExisting);
        }
        logger.d(logTag, "function = doSetGestureStatus-end");
    }

    /**
     * Stores the requested index before the partner check. Only the partner case sends setVaIndex.
     */
    public final void doSetMultiAiStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetMultiAiStatus-begin");

        multiAiIndex = (int) flowObj.getParameter().get(multiAiKey);

        logger.d(logTag, "variable = doSetMultiAiStatus: Ai index: " + multiAiIndex);

        if (!partnerExisting) {
            String errorStr = "Partner is not found.";
            cancelFlow(flowObj, errorStr);
            logger.d(logTag, "error = doSetMultiAiStatus: " + errorStr);
            logger.d(logTag, "function = doSetMultiAiStatus-end");
            return;
        }

        multiAiPending = false;
        mmiManager.setVaIndex((byte) multiAiIndex, true);
        logger.d(logTag, "function = doSetMultiAiStatus-end");
    }

    /**
     * Compares the int request with the last reported byte after widening. An equal value is
     * answered with STATUS_CANCEL and the current state instead of a device command, and any
     * non-zero request counts as on.
     */
    public final void doSetPairingMode(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetPairingMode-begin");
        int status = (int) flowObj.getParameter().get(pairingModeOnOffKey);
        if (status == pairingModeState) {
            LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(pairingModeState);
            LorvevelBaseMsg shareModeMsg = new LorvevelBaseMsg();
            shareModeMsg.setMessageId(LorvevelMessageID.PAIRING_MODE_STATE);
            shareModeMsg.setMsgContent(shareModeInfo);
            updateResult(LorvevelStatusCode.STATUS_CANCEL, shareModeMsg);
        } else {
            boolean onOff = status != 0;
            mmiManager.setPairingModeState(onOff);
            logger.d(logTag, "function = doSetPairingMode-end");
        }

    }

    /**
     * setShareMode always queues a state read before this flow, so shareModeState is current here.
     * A request equal to it is cancelled without a command.
     */
    public final void doSetShareMode(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetShareMode-begin");
        byte onOffStatus = (byte) flowObj.getParameter().get(shareModeOnOffKey);
        if (onOffStatus == shareModeState) {
            // Requested state equals the current one.
            LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(shareModeState);
            LorvevelBaseMsg shareModeMsg = new LorvevelBaseMsg();
            shareModeMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            shareModeMsg.setMsgContent(shareModeInfo);
            updateResult(LorvevelStatusCode.STATUS_CANCEL, shareModeMsg);
        } else {
            // True when 0x02 is requested, or when 0x00 is requested while the current state is
            // 0x02. Example: current 0x01 and request 0x00 gives false.
            boolean onOff = (onOffStatus == 0x02) || (onOffStatus == 0x00 && shareModeState == 0x02);
            mmiManager.setShareMode(onOff);
            logger.d(logTag, "function = doSetShareMode-end");
        }

    }

    /**
     * The int action is narrowed to its low eight bits. For example, 0x1AF is sent as 0xAF.
     */
    public final void doSetDeviceLink(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetDeviceLink-begin");

        byte[] address = (byte[]) flowObj.getParameter().get(deviceOperationAddressKey);
        int action0xAF = (int) flowObj.getParameter().get(deviceOperationActionKey);

        byte action = (byte)action0xAF;
        mmiManager.setDeviceLink(action, address);
        logger.d(logTag, "function = doSetDeviceLink-end");
    }

    /**
     * 1 turns game mode off and 2 turns it on, the same scale the game-mode replies report. Other
     * values send nothing.
     */
    public final void doSetSmartSwitchStatus(final ControlRequest flowObj) {
        logger.d(logTag, "function = doSetSmartSwitchStatus-begin");

        int stateId = (int) flowObj.getParameter().get(smartSwitchStatusKey);

        if (stateId == 1) {
            boolean gameModeOn = false;
            mmiManager.setGameModeState(gameModeOn);
        } else if (stateId == 2) {
            boolean gameModeOn = true;
            mmiManager.setGameModeState(gameModeOn);
        }

        logger.d(logTag, "function = doSetSmartSwitchStatus-end");
    }

    /**
     * Builds the 12-byte block from the shared settings and saves it for both buds when a partner
     * exists.
     */
    final void saveAncSettingToNv() {
        logger.d(logTag, "function = saveAncSettingToNv");
        byte[] data = buildAncData();
        mmiManager.saveAncData(data, partnerExisting);
    }

    /**
     * Ends the running flow with STATUS_CANCEL. Because it goes through updateResult, the queue
     * still moves on.
     */
    final void cancelFlow(ControlRequest flowObj, String reason) {
        LorvevelBaseMsg errorMsg = new LorvevelBaseMsg();
        errorMsg.setMessageId(flowObj.getMsgID());
        errorMsg.setMsgContent("CANCEL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, errorMsg);
    }

    /**
     * Same as cancelFlow, but with STATUS_FAIL and a "FAIL: " prefix.
     */
    final void failFlow(ControlRequest flowObj, String reason) {
        LorvevelBaseMsg errorMsg = new LorvevelBaseMsg();
        errorMsg.setMessageId(flowObj.getMsgID());
        errorMsg.setMsgContent("FAIL: " + reason);
        updateResult(LorvevelStatusCode.STATUS_FAIL, errorMsg);
    }

    /**
     * Single exit for every flow result. It tries the SDK lock at once, then waits up to 3
     * seconds, and dispatches to the running flow while holding it. runNextFlow is called even
     * when the lock was not obtained or no flow was running.
     */
    final void updateResult(LorvevelStatusCode statusCode, LorvevelBaseMsg result) {
        logger.d(logTag, "function = updateResult");
        logger.d(logTag, "result = " + new Gson().toJson(result));

        boolean locked = false;
        try {
            ControlRequest flowObj = null;
            if (this.sdk.lock.tryLock() ||
                    this.sdk.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                locked = true;
                flowObj = this.sdk.runningFlow;
                if (flowObj != null) {
                    dispatchResult(flowObj, statusCode, result);
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (locked) {
                this.sdk.lock.unlock();
            }
        }

        // Called outside the lock and after the result was handed to its dispatch thread, so the
        // next flow can start right away.
        this.sdk.runNextFlow();
    }

    /**
     * Like the other "Not Support" methods, it only logs. No flow is queued and the listener is
     * never called.
     */
    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    // Advanced passthrough
    @Override
    public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * Gives callers the ANC manager built in the constructor.
     */
    public final AncManager getLorvevelAncMgr() {
        return ancManager;
    }

    /**
     * Same pattern as every supported getter: it wraps the flow type, reply message id and
     * listener in a ControlRequest and queues it. The work happens later in handleRequest.
     */
    @Override
    public final void getAncSetting(@Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getAncSetting-begin");

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, listener);

        sdk.addFlow(flowObj);
        logger.d(logTag, "function = getAncSetting-end");
    }

    @Override
    public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getAutoPlayPauseStatus");

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getBatteryInfo(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, listener);

        sdk.addFlow(flowObj);
    }

    public final LorvevelDevice getDevice() {
        return agentDevice;
    }

    @Override
    public final void getDeviceInfo(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getEnvironmentDetectionInfo");

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO,
                LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = getEnvironmentDetectionStatus");

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS,
                LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, listener);

        sdk.addFlow(flowObj);
    }


    @Override
    public void getFindMyBuds(@Nullable LorvevelDeviceListener listener) {
    }

    // Full adaptive ANC
    @Override
    public final void getFullAdaptiveAncPerformance(int type, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void getGameChatMixRatio(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public void getGameMicVolume(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * The id is a single gesture, or 0xFF, 0xFE or 0xFD for all, even or odd ids, as handled in
     * notifyGetKeyMap.
     */
    @Override
    public final void getGestureStatus(int gestureID, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(gestureKey, gestureID);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public void getLeAudioBisState(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getLinkHistory(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_LINK_HISTORY, LorvevelMessageID.LINK_HISTORY, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public void getMultiAIStatus(@Nullable LorvevelDeviceListener listener) {
    }

    @Override
    public void getNvkeyInfo(boolean isWrite, short key, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getPairingModeState(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_PAIRING_MODE_STATE, LorvevelMessageID.PAIRING_MODE_STATE, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getRunningOTAInfo(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getSealingStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getSealingStatusWithMusic(String packageName, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getShareModeState(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getSidetoneState(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public final void getSmartSwitchStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void getTouchStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * Also queued with a null listener from notifyUpdateDeviceStatus on a TWS state change. In
     * that case only the SDK-wide callbacks see the result.
     */
    @Override
    public final void getTwsConnectStatus(@Nullable LorvevelDeviceListener listener) {
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public void getWindDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void getWindInfo(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    // LeAudioBis
    @Override
    public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup subGroup, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * 0xFF resets everything, and 0xFE or 0xFD reset even or odd ids, subject to the partner check
     * in doResetGestureStatus.
     */
    @Override
    public final void resetGestureStatus(int gestureID, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(resetGestureKey, gestureID);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void resetLeAudioBis(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void resumeDsp(boolean isRight, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    // LeAudioBis
    @Override
    public final void scanLeAudioBroadcastSource(int mode, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource broadcastSource, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * The command bytes and the response type are stored separately. doSendCustomCommand reads
     * them back with casts.
     */
    @Override
    public final void sendCustomCommand(LorvevelCmdSettings command, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(sendCustomCmdKey, command.getCommand());
        parameter.put(respCustomTypeKey, command.getRespType());
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    // Advanced passthrough
    @Override
    public final void setAdvancedPassthroughStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * Stores the UI filter ordinal, gain, save flag and mode, which doSetAncSettings reads back
     * with matching casts.
     */
    @Override
    public final void setAncSetting(LorvevelAncSettings settings, boolean saveOrNot, @Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAncSetting-begin");

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(ancPassthruFilterKey, settings.getFilter());
        parameter.put(ancPassthruGainKey, settings.getGain());
        parameter.put(ancSaveOrNotKey, saveOrNot);
        parameter.put(ancFilterModeKey, settings.getAncMode());
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, parameter, listener);
        sdk.addFlow(flowObj);

        logger.d(logTag, "function = setAncSetting-end");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enableOrNot, @Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot:" + enableOrNot);

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(autoPauseOnOffKey, enableOrNot);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void setAutoPowerOffStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * The address array is stored as given and passed to setDeviceLink. The action is narrowed to
     * a byte there.
     */
    @Override
    public final void setDeviceLink(byte[] address, int action, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(deviceOperationAddressKey, address);
        parameter.put(deviceOperationActionKey, action);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_DEVICE_LINK, LorvevelMessageID.LINK_DEVICE_STATUS, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void setDeviceName(String newDeviceName, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(deviceNameKey, newDeviceName);

        ControlRequest flowStepEvent = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, parameter, listener);

        sdk.addFlow(flowStepEvent);
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void setEnvironmentDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.d(logTag, "function = setEnvironmentDetectionStatus");

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(environmentDetectionStatusKey, status);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS,
                LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, parameter, listener);

        sdk.addFlow(flowObj);
    }


    @Override
    public void setFindMyBuds(int channel, int behavior, @Nullable LorvevelDeviceListener listener) {
    }

    // Full adaptive ANC
    @Override
    public final void setFullAdaptiveAncStatus(int onOff, LorvevelFullAdaptiveAncInfo info, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setGameChatMixRatio(int index, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public void setGameMicVolume(int volume, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * The list reference is stored in the flow, and doSetGestureStatus reads it when the flow
     * runs.
     */
    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> gestureSettingList, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(gestureListKey, gestureSettingList);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, parameter, listener);

        sdk.addFlow(flowObj);
    }

    // LeAudioBis
    @Override
    public final void setLeAudioBroadcastCode(byte[] passphrases, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void setNvkeyInfo(LorvevelNvkeyInfo info, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Any non-zero status means on, unless it equals the last reported pairing state, in which
     * case the flow is cancelled.
     */
    @Override
    public final void setPairingModeState(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(pairingModeOnOffKey, status);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_PAIRING_MODE_STATE, LorvevelMessageID.PAIRING_MODE_STATE, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void setPureAncGain(double ancGain, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Two flows are queued in order with one listener, on the second. The first refreshes
     * shareModeState, which doSetShareMode needs to compare against and to pick the on/off flag.
     */
    @Override
    public final void setShareMode(byte share, @Nullable LorvevelDeviceListener listener) {
        // Get share mode state before setting actual share mode state
        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, null);
        sdk.addFlow(flowObj);

        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(shareModeOnOffKey, share);

        ControlRequest flowObj2 = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, parameter, listener);
        sdk.addFlow(flowObj2);
    }

    @Override
    public final void setSidetoneState(@Nullable LorvevelSidetoneInfo info, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    /**
     * Accepts 1 (off) or 2 (on). Other values reach doSetSmartSwitchStatus and send nothing.
     */
    @Override
    public final void setSmartSwitchStatus(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put(smartSwitchStatusKey, status);

        ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, parameter, listener);

        sdk.addFlow(flowObj);
    }

    @Override
    public final void setTouchStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "error = Not support");
    }

    @Override
    public void setMultiAIStatus(int aiID, @Nullable LorvevelDeviceListener listener) {
    }

    @Override
    public void setWindDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void stopLeAudioBis(@Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public void suspendDsp(boolean isRight, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger.e(logTag, "Not Support");
    }

    /**
     * Raw filter ids used in device commands and replies. 0 is off, 1 to 4 are ANC filters and 9
     * to 11 are pass-through filters. applyAncFilter and getCurrentAncFilter translate between
     * these ids and UI ordinals.
     */
    private class AncFilterId {
        public static final int OFF = 0;
        public static final int ANC1 = 1;
        public static final int ANC2 = 2;
        public static final int ANC3 = 3;
        public static final int ANC4 = 4;
        public static final int PASS_THROUGH1 = 9;
        public static final int PASS_THROUGH2 = 10;
        public static final int PASS_THROUGH3 = 11;
    }

    /**
     * Created in the constructor. Every do* handler that talks to the device goes through it,
     * except the environment detection ones.
     */
    LorvevelMmiMgr mmiManager;

    @Override
    public final LorvevelMmiMgr getLorvevelMmiMgr() {
        return mmiManager;
    }

    /**
     * Turns an environment detection error code into a message. Codes 1 to 4 have their own text,
     * and every other value, negative bytes included, gives "unknown error".
     */
    private String environmentDetectionErrorText(byte errorCode) {
        String str = "unknown error";
        switch (errorCode) {
            case 1:
                str = "Please turn on ANC.";
                break;
            case 2:
                str = "Please check partner status.";
                break;
            case 3:
                str = "Please check feature enable status.";
                break;
            case 4:
                str = "Please turn off PassThrough.";
                break;
        }
        return str;
    }
}
