/*
 * Connects the SDK's device-control API to an MMI manager for one device address, which may be a
 * single device or an agent with a partner earbud. Each public request method only packs its
 * arguments into a ControlRequest parameter map and queues it with sdk.addFlow. handleRequest then
 * maps the request's flow enum to a doXxx method, which sends MMI commands. The device's replies
 * come back through the LorvevelMmiListener callbacks, which read sdk.runningFlow, build a result
 * message and pass it to updateResult; that dispatches to listeners and starts the next queued
 * flow. Unsolicited device pushes go through updateGlobalResult instead and leave the queue alone.
 * Callbacks share state through partnerExisting, agentIsRight, ancSettings and the static
 * GestureSetting lists.
 */
package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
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
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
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

public class LorvevelDeviceControlImpl extends SdkBaseControl implements LorvevelDeviceControl, LorvevelMmiListener {

	/**
	 * Used as the log tag and also as the key under which this object registers itself as a
	 * listener on mmiManager in the constructor.
	 */
	protected String tag = "AB155xDeviceControl";

	LorvevelLogger logger = LorvevelLogger.getInstance();

	/**
	 * Channel and behavior of the last find-me that succeeded, saved by OnRespSuccess.
	 * doGetFindMyBuds returns them without asking the device, so both stay 0 until a find-me
	 * succeeds.
	 */
	volatile int targetDeviceChannel;
	volatile int targetBehavior;

	/**
	 * Set by notifyAgentIsRight. It decides which side each sealing value is reported as, and
	 * which gesture-ID parity the agent can handle without a partner.
	 */
	volatile boolean agentIsRight;

	/**
	 * Whether a partner earbud is linked. It is written by notifyPartnerIsExisting and by a
	 * TWS_STATUS push in updateGlobalResult, and each write is mirrored into sdk.partnerExisting.
	 * handleRequest copies it into every request as that request starts.
	 */
	volatile boolean partnerExisting;

	/**
	 * Set to true when the partner confirms the NV reload for SET_MULTI_AI_STATUS.
	 * doSetMultiAiStatus clears it before each request, so a confirmation left over from an
	 * earlier request cannot complete a new one.
	 */
	volatile boolean partnerAiPending;

	/**
	 * The index requested by the current SET_MULTI_AI_STATUS. notifyReloadNv reports it back on
	 * success.
	 */
	volatile int multiAiIndex;

	/**
	 * The agent's VA index from its notifyGetVaIndex reply. The partner's reply is compared
	 * against it.
	 */
	volatile int agentVaIndex;

	/**
	 * Keys of the ControlRequest parameter map. Each public request method stores its arguments
	 * under these keys, and the matching doXxx method or callback reads them back with casts, so
	 * the stored boxed type must match the cast.
	 */
	private final String deviceNameKey = "DEVICE_NAME";

	private final String deviceChannelKey = "DEVICE_CHANNEL";
	private final String behaviorKey = "BEHAVIOR";

	private final String multiAiKey = "MULTIAI";

	private final String gestureKey = "GESTURE";
	private final String gestureListKey = "GESTURELIST";

	private final String resetGestureKey = "RESET_GESTURE";

	/**
	 * The last type byte reported by OnAncTurnOn or OnPassThrough.
	 */
	volatile byte ancStatusByte;
	volatile short ancGainShort;

	/**
	 * Keys for SET_ANC_SETTINGS. The filter is a UI_ANC_FILTER ordinal, not the raw device filter
	 * number, and the gain is a double that is later scaled by 100 for the device.
	 */
	private final String ancPassthruFilterKey = "ANC_PASSTHRU_FILTER";
	private final String ancPassthruGainKey = "ANC_PASSTHRU_GAIN";
	private final String ancSaveOrNotKey = "ANC_SAVE_OR_NOT";
	private final String ancFilterModeKey = "ANC_FILTER_MODE";
	private final String ancSyncModeKey = "ANC_SYNC_MODE";

	volatile byte passthruStatusByte;

	private final String autoPauseOnOffKey = "AUTO_PAUSE_ONOFF";

	private final String autoPowerOffIntervalKey = "AUTO_POWER_OFF_INTERVAL";

	private final String smartSwitchStatusKey = "SMART_SWITCH_STATUS";

	private final String sendCustomCmdKey = "SEND_CUSTOM_CMD";

	private final String respCustomTypeKey = "RESP_CUSTOM_TYPE";

	private final String shareModeOnOffKey = "SHARE_MODE_ONOFF";

	private class SlotIndex {
		public static final int SLOT_0 = 0;
		public static final int SLOT_1 = 1;
		public static final int SLOT_2 = 2;
		public static final int SLOT_3 = 3;
		public static final int SLOT_4 = 4;
		public static final int SLOT_5 = 5;
		public static final int SLOT_6 = 6;
		public static final int SLOT_7 = 7;
	}

	/**
	 * The connector's own device object, which the reply callbacks update in place. The partner
	 * object below is created here and filled only from partner-role replies.
	 */
	LorvevelDevice agentDevice;

	LorvevelDevice partnerDevice;

	/**
	 * One mutable settings object shared by the ANC set flow, the ANC read callbacks and the
	 * results. Several callbacks put this same instance into result lists instead of a new one.
	 */
	LorvevelAncSettings ancSettings = new LorvevelAncSettings();

	LorvevelMmiManager mmiManager;

	LinkParam linkParam;

	LinkerHost linkHost;

	LorvevelSDK sdk;

	LorvevelConnector context;
	String targetAddr;

	/**
	 * Builds the link and manager for the connector's device. An SPP link parameter is used unless
	 * the preferred protocol is BLE or LEA; those get a GATT parameter that also carries the
	 * related device's MAC.
	 */
	public LorvevelDeviceControlImpl(LorvevelSDK sdk, LorvevelConnector context) {
		this.sdk = sdk;
		this.context = context;
		this.agentDevice = context.getDevice();
		this.targetAddr = this.agentDevice.getTargetAddr();
		this.linkHost = this.context.getLorvevelLinker().getHost(targetAddr);
		// The partner object has no connection of its own here; it only takes the agent's
		// preferred protocol so the device info reports a consistent value.
		this.partnerDevice = new LorvevelDevice();
		this.partnerDevice.setPreferredProtocol(agentDevice.getPreferredProtocol());
		if (agentDevice.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_BLE
				&& agentDevice.getPreferredProtocol() != ConnectionProtocol.PROTOCOL_LEA) {
			this.linkParam = new SppLinkParam(agentDevice.getTargetAddr());
		} else {
			GattLinkParam gattLinkParam = new GattLinkParam(agentDevice.getTargetAddr());
			this.linkParam = gattLinkParam;
			gattLinkParam.setRelatedAddress(agentDevice.getRelatedDeviceMAC());
		}
		this.mmiManager = new LorvevelMmiManager(targetAddr, linkHost, linkParam);
		// Registration must happen before any request runs, because every result of this class
		// reaches it through these listener callbacks.
		this.mmiManager.addListener(tag, this);
		// Asks the manager to stop when a stage fails. The stop is then reported to this class
		// through onStopped, which fails the running flow.
		this.mmiManager.setMgrStopWhenFail(true);
	}

	@Override
	protected final boolean handleRequest(ControlRequest flowObj) {
		boolean result = true;
		this.logger.d(tag, "function = execFlow");
		this.logger.d(tag, "execFlow: " + flowObj.getFlowEnum());
		// Takes a snapshot of the partner state into the request. OnBattery reads this snapshot
		// rather than the live field, so battery completion matches the set of battery queries
		// that doGetBatteryInfo sent.
		flowObj.setPartnerExisting(partnerExisting);
		this.logger.d(tag, "variable = " + new Gson().toJson(flowObj));
		switch (flowObj.getFlowEnum()) {
			case GET_DEVICE_INFO:
				doGetDeviceInfo(flowObj);
				break;
			case SET_DEVICE_NAME:
				doSetDeviceName(flowObj);
				break;
			case GET_ANC_SETTINGS:
				doGetAncSettings(flowObj);
				break;
			case SET_ANC_SETTINGS:
				doSetAncSettings(flowObj);
				break;
			case GET_BATTERY_INFO:
				doGetBatteryInfo(flowObj);
				break;
			case GET_FIND_MY_BUDS:
				doGetFindMyBuds(flowObj);
				break;
			case SET_FIND_MY_BUDS:
				doSetFindMyBuds(flowObj);
				break;
			case GET_MULTI_AI_STATUS:
				doGetMultiAiStatus(flowObj);
				break;
			case SET_MULTI_AI_STATUS:
				doSetMultiAiStatus(flowObj);
				break;

			case GET_GESTURE_STATUS:
				doGetGestureStatus(flowObj);
				break;
			case SET_GESTURE_STATUS:
				doSetGestureStatus(flowObj);
				break;
			case RESET_GESTURE_STATUS:
				doResetGestureStatus(flowObj);
				break;

			case GET_AUTO_PLAY_PAUSE_STATUS:
				doGetAutoPlayPauseStatus(flowObj);
				break;
			case SET_AUTO_PLAY_PAUSE_STATUS:
				doSetAutoPlayPauseStatus(flowObj);
				break;
				
			case GET_SMART_SWITCH_STATUS:
				doGetSmartSwitchStatus(flowObj);
				break;
			case SET_SMART_SWITCH_STATUS:
				doSetSmartSwitchStatus(flowObj);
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
			case SEND_CUSTOM_CMD:
				doSendCustomCommand(flowObj);
				break;
			default:
				result = false;
		}
		return result;
	}

	/**
	 * Ends the request with STATUS_CANCEL, keeping its message ID. Because updateResult also
	 * starts the next flow, callers return right after calling this.
	 */
	final void cancelFlow(ControlRequest flowObj, String reason) {
		LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
		flowMsg.setMessageId(flowObj.getMsgID());
		flowMsg.setMsgContent("CANCEL: " + reason);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_CANCEL;
		updateResult(statusCode, flowMsg);
	}

    /**
     * Ends the request with STATUS_FAIL and a "FAIL: " reason. Callbacks use this once the
     * expected reply shows an error.
     */
    final void failFlow(ControlRequest flowObj, String reason) {
		LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
		flowMsg.setMessageId(flowObj.getMsgID());
		flowMsg.setMsgContent("FAIL: " + reason);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_FAIL;
		updateResult(statusCode, flowMsg);
	}

    /**
     * Copies each API gesture into a GestureInfo with the same gesture and action IDs, keeping the
     * order. A null list throws NullPointerException on size().
     */
    final List<GestureInfo> toInternalGestures(List<LorvevelGestureSettings> apiGesture) {
		List<GestureInfo> internalGesture = new ArrayList<>();
		for (int i = 0; i < apiGesture.size(); i++) {
			internalGesture.add(new GestureInfo(apiGesture.get(i).getGestureId(), apiGesture.get(i).getActionId()));
		}
		return internalGesture;
	}

    /**
     * Converts back the other way, element by element, so results reach callers as API gesture
     * objects.
     */
    final List<LorvevelGestureSettings> toLorvevelGestures(List<GestureInfo> internalGesture) {
		List<LorvevelGestureSettings> apiGesture = new ArrayList<>();
		for (int i = 0; i < internalGesture.size(); i++) {
			apiGesture.add(new LorvevelGestureSettings(internalGesture.get(i).getGestureId(), internalGesture.get(i).getActionId()));
		}
		return apiGesture;
	}

    /**
     * Checks that the agent alone can apply the list when no partner is linked. With agentIsRight,
     * any odd ID fails; otherwise any even ID fails. For example, with agentIsRight, IDs [2, 4]
     * pass and [2, 3] fail. An empty list passes.
     */
    final boolean gesturesMatchPartner(List<GestureInfo> gestureInfoList) {
		if (agentIsRight) {
			for (int i = 0; i < gestureInfoList.size(); i++) {
				if (gestureInfoList.get(i).getGestureId() % 2 == 1) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < gestureInfoList.size(); i++) {
				if (gestureInfoList.get(i).getGestureId() % 2 == 0) {
					return false;
				}
			}
		}
		return true;
	}

    /**
     * Builds log text only. A null or empty list gives "null"; otherwise it gives pairs such as
     * "<GestureID,ActionID> <2,17> ".
     */
    final String gestureListToString(List<GestureInfo> gestureInfoList) {
		String gestureInfoLog = "";
		if (gestureInfoList == null || gestureInfoList.size() == 0) {
			gestureInfoLog = "null";
		} else {
			gestureInfoLog += "<GestureID,ActionID> ";
			for (GestureInfo gestureInfo : gestureInfoList) {
				gestureInfoLog += "<" + gestureInfo.getGestureId() + "," + gestureInfo.getActionId() + "> ";
			}
		}
		return gestureInfoLog;
	}

	public final LorvevelDevice getDevice() {
		return agentDevice;
	}

	@Override
	public final void notifyAncStatus(byte filter, short gain) {
		this.logger.d(tag, "function = notifyAncStatus");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		this.ancSettings.setAncGain(gain / 100.0);
		this.ancSettings.setAncPassthruFilter(filter);
	}

	@Override
	public void notifyAncStatus(byte filter, short gain, byte mode) {
		this.logger.d(tag, "function = notifyAncStatus(byte status, short gain, byte mode)");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		this.ancSettings.setAncGain(gain / 100.0);
		this.ancSettings.setAncPassthruFilter(filter);
	}

    @Override
    public void notifyA2dpInfo(CodecInfoPacket codecInfo){
    }


	@Override
	public void notifyGetAntennaInfo(byte role, AntennaInfoResponse antennaInfoResponse) {

	}

	@Override
	public void onAudioPathChanged(byte path) {

	}

	@Override
	public void notifySetAudioPath(byte path) {

	}

	@Override
	public void notifyRhoDone(boolean onOff, int value) {

	}

	@Override
	public void notifyTouchOnOff(byte onOff) {

	}

	/**
	 * Ends the auto play/pause request; 0xFF means the device could not read the setting.
	 */
	@Override
	public final void notifyIrOnOff(byte irOnOff) {
		LorvevelBaseMsg msg = new LorvevelBaseMsg();
		msg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
		if (irOnOff == (byte) 0xFF) {
			updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
		} else {
			// Any byte other than 0 and 0xFF counts as enabled.
			msg.setMsgContent(irOnOff != 0);
			updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
		}
	}

	@Override
	public void notifyFieldTrialRelatedNV(byte role, A2dpSettings settings) {

	}

	@Override
	public final void notifyCustomResp(byte[] data) {
		LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
		flowMsg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
		flowMsg.setMsgContent(data);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void notifyAgentIsRight(boolean isRight) {
		this.logger.d(tag, "function = notifyAgentIsRight: " + isRight);
		agentIsRight = isRight;
		sdk.agentRightSide = isRight;
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (isRight) {
			// The partner always gets the opposite stereo channel of the agent.
			agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
			partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
		} else {
			agentDevice.setChannel(AudioChannel.STEREO_LEFT);
			partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
		}
	}

	@Override
	public final void notifyDeviceAddr(byte role, boolean status, String deviceAddr) {
		this.logger.d(tag, "function = notifyDeviceAddr: " + "role: " + role + "; deviceAddr:" + deviceAddr);
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifyDeviceName(byte role, boolean status, boolean canBeOverWrite, String deviceName) {
		this.logger.d(tag, "function = notifyDeviceName: " + "role: " + role + "; deviceName: " + deviceName + "; isDefault: " + canBeOverWrite);
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (deviceName.length() == 0 && canBeOverWrite == false) {
			return;
		}
		if (role == AgentPartnerEnum.AGENT.getId()) {
			agentDevice.setDeviceName(deviceName);
		} else {
			partnerDevice.setDeviceName(deviceName);
		}
	}

	@Override
	public final void notifyFwVersion(byte role, String fwVersion) {
		this.logger.d(tag, "function = notifyFwVersion: " + "role: " + role + "; version: " + fwVersion);
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (role == AgentPartnerEnum.AGENT.getId()) {
			agentDevice.setFirmwareVer(fwVersion);
		} else {
			partnerDevice.setFirmwareVer(fwVersion);
		}
	}

	@Override
	public final void notifyFwInfo(byte role, String fwVid, String fwPid) {
		this.logger.d(tag, "function = notifyFwInfo: " + "role: " + role);
		if (role == AgentPartnerEnum.AGENT.getId()) {
			agentDevice.setDeviceVid(fwVid);
			agentDevice.setDevicePid(fwPid);
			agentDevice.setDeviceMid(fwPid);
			if (!partnerExisting) {
				LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
				deviceList.add(agentDevice);
				LorvevelDeviceInfoMsg flowMsg = new LorvevelDeviceInfoMsg(deviceList);
				LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
				updateResult(statusCode, flowMsg);
			}
		} else {
			partnerDevice.setDeviceVid(fwVid);
			partnerDevice.setDevicePid(fwPid);
			partnerDevice.setDeviceMid(fwPid);
			LinkedList<LorvevelDevice> deviceList = new LinkedList<>();
			deviceList.add(agentDevice);
			deviceList.add(partnerDevice);
			LorvevelDeviceInfoMsg flowMsg = new LorvevelDeviceInfoMsg(deviceList);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		}
	}

	@Override
	public final void notifyGameModeState(byte gameMode) {
		this.logger.d(tag, "function = notifyGameModeState");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
		flowMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
		flowMsg.setMsgContent(gameMode + 1);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void notifyGetKeyMap(byte role, boolean status, List<GestureInfo> gestureInfoList) {
		this.logger.d(tag, "function = notifyGetKeyMap");
		ControlRequest flowObj = sdk.runningFlow;
		if (flowObj == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (flowObj != null) {
			if (flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
				boolean expectedRole = false;
				if (role == AgentPartnerEnum.AGENT.getId()) {
					expectedRole = !partnerExisting;
				} else if (role == AgentPartnerEnum.PARTNER.getId()) {
					expectedRole = true;
				}
				// A failed status counts only on the reply that would have answered. An earlier
				// failed agent reply while a partner is linked is ignored.
				if (expectedRole && status == false) {
					String reason = "GetGestureInfo has wrong status = " + status;
					this.logger.d(tag, "error = notifyGetGestureInfo: " + reason);
					failFlow(sdk.runningFlow, reason);
					return;
				}
				// The requested ID selects what is returned. 0xFF returns every gesture, 0xFE the
				// even IDs, 0xFD the odd IDs, and any other value that exact ID. The group cases
				// leave out IDs 9 and 10. For example, with read IDs [1, 2, 3, 9], 0xFF gives [1,
				// 2, 3], 0xFE gives [2] and 0xFD gives [1, 3].
				int gestureID = (int) sdk.runningFlow.getParameter().get(gestureKey);
				List<GestureInfo> targetGestureInfo = new ArrayList<>();
				if (gestureID == 0xFF) {
					if (expectedRole) {
						for (int i = 0; i < GestureSetting.getGotGestureSetting().size(); i++) {
							if ((GestureSetting.getGotGestureSetting().get(i).getGestureId() != 9) && (GestureSetting.getGotGestureSetting().get(i).getGestureId() != 10)){
								targetGestureInfo.add(GestureSetting.getGotGestureSetting().get(i));
							}
						}
						this.logger.d(tag, "state = GetGestureInfo: return all gesture info: " + gestureListToString(targetGestureInfo));
						LorvevelGestureMsg flowMsg = new LorvevelGestureMsg(toLorvevelGestures(targetGestureInfo));
						LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
						updateResult(statusCode, flowMsg);
					}
					return;
				} else if ((gestureID == 0xFE) || (gestureID == 0xFD)) {
					if (expectedRole) {
						// 0xFE keeps IDs whose remainder mod 2 is 0, and 0xFD keeps those with
						// remainder 1.
						int mod = (gestureID == 0xFE) ? 0 : 1;
						for (GestureInfo g : GestureSetting.getGotGestureSetting()) {
							if ((g.getGestureId() != 9) && (g.getGestureId() != 10) && (g.getGestureId() % 2 == mod)) {
								// Copies each matching entry into a new GestureInfo, so the result
								// list does not share entries with the stored list.
								GestureInfo tmp = new GestureInfo();
								tmp.setGestureId(g.getGestureId());
								tmp.setActionId(g.getActionId());
								targetGestureInfo.add(tmp);
							}
						}
						// An empty selection fails the flow instead of returning an empty list.
						if (targetGestureInfo.size() > 0) {
							this.logger.d(tag, "variable = GetGestureInfo: total gesture info: " + gestureListToString(GestureSetting.getGotGestureSetting()));
							this.logger.d(tag, "variable = GetGestureInfo: returned gesture info: " + gestureListToString(targetGestureInfo));
							LorvevelGestureMsg flowMsg = new LorvevelGestureMsg(toLorvevelGestures(targetGestureInfo));
							LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
							updateResult(statusCode, flowMsg);
						} else {
							String reason = "It can't get corresponding gesture action id.";
							this.logger.d(tag, "error = notifyGetGestureInfo: " + reason);
							failFlow(sdk.runningFlow, reason);
						}
					}
					return;
				} else {
					// Returns the first stored entry with the exact ID. If none matches, the flow
					// fails with the same reason used for an empty group selection.
					if (expectedRole) {
						for (GestureInfo g : GestureSetting.getGotGestureSetting()) {
							if (g.getGestureId() == gestureID) {
								GestureInfo tmp = new GestureInfo();
								tmp.setGestureId(g.getGestureId());
								tmp.setActionId(g.getActionId());
								targetGestureInfo.add(tmp);
								this.logger.d(tag, "variable = GetGestureInfo: total gesture info: " + gestureListToString(GestureSetting.getGotGestureSetting()));
								this.logger.d(tag, "variable = GetGestureInfo: returned gesture info: " + gestureListToString(targetGestureInfo));
								LorvevelGestureMsg flowMsg = new LorvevelGestureMsg(toLorvevelGestures(targetGestureInfo));
								LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
								updateResult(statusCode, flowMsg);
								return;
							}
						}
						String reason = "It can't get corresponding gesture action id.";
						this.logger.d(tag, "error = notifyGetGestureInfo: " + reason);
						failFlow(sdk.runningFlow, reason);
					}
					return;
				}
			}
		}
	}

	@Override
	public final void notifyUpdateDeviceStatus(int deviceStatus, int value) {
		this.logger.d(tag, "function = notifyUpdateDeviceStatus");
		if (deviceStatus == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
			this.ancSettings.setAncPassthruFilter(value);
			// Turns the raw filter into a UI index, then reports the cached ANC gain for ANC1 to
			// ANC4, the passthrough gain for PassThrough1 to PassThrough3, and 0.0 for anything
			// else. For example, raw filter 6 reports the cached passthrough gain.
			int filterId = currentAncFilterIndex();
			LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
			LorvevelAncSettings ancSetting = new LorvevelAncSettings();
			ancSetting.setFilter(filterId);
			if ((filterId == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) || (filterId == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) || (filterId == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) || (filterId == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal())) {
				ancSetting.setGain(this.ancSettings.getAncGain());
			} else if ((filterId == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()) || (filterId == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()) || (filterId == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal())) {
				ancSetting.setGain(this.ancSettings.getPassthruGain());
			} else {
				ancSetting.setGain(0.0);
			}
			ancSettingList.add(ancSetting);
			LorvevelAncStatusMsg flowMsg = new LorvevelAncStatusMsg(ancSettingList);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateGlobalResult(statusCode, flowMsg);
		} else if (deviceStatus == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
			LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
			batteryInfo.setMasterLevel(value);
			// -1 marks the levels this push does not carry; a push reports only one battery at a
			// time.
			batteryInfo.setSlaveLevel(-1);
			batteryInfo.setBoxLevel(-1);
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
			flowMsg.setMsgContent(batteryInfo);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateGlobalResult(statusCode, flowMsg);
		} else if (deviceStatus == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
			LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
			batteryInfo.setMasterLevel(-1);
			batteryInfo.setSlaveLevel(value);
			batteryInfo.setBoxLevel(-1);
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
			flowMsg.setMsgContent(batteryInfo);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateGlobalResult(statusCode, flowMsg);
		} else if (deviceStatus == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
			LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
			batteryInfo.setMasterLevel(-1);
			batteryInfo.setSlaveLevel(-1);
			batteryInfo.setBoxLevel(value);
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
			flowMsg.setMsgContent(batteryInfo);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateGlobalResult(statusCode, flowMsg);
		} else if (deviceStatus == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
			flowMsg.setMsgContent(value != 0);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateGlobalResult(statusCode, flowMsg);
			// updateGlobalResult has already set partnerExisting from this value. A
			// GET_TWS_CONNECT_STATUS request with no listener is then queued, so the agent channel
			// and partner presence are read again.
			getTwsConnectStatus(null);
			// The role check runs only for the value 1, not for other non-zero values.
			if (value == 1) {
				sdk.getLorvevelDeviceConnector().checkDeviceRole();
			}
		} else if (deviceStatus == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
			flowMsg.setMsgContent(value);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateGlobalResult(statusCode, flowMsg);
		}
	}

	@Override
	public final void notifySetDeviceName(byte role, boolean status) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifyQueryVpLanguage(List<String> supportLanguages) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifySetVpIndex(boolean status) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifyGetVpIndex(byte languageIndex) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifySetKeyMap(byte role, boolean status) {
		this.logger.d(tag, "function = notifySetKeyMap");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifyGetVaIndex(byte role, boolean status, byte vaIndex) {
		this.logger.d(tag, "function = notifyGetVaIndex");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		String reason;
		if (role == AgentPartnerEnum.AGENT.getId()) {
			if (status == false) {
				reason = "Agent doesn't exist AI setting.";
				this.logger.d(tag, "error = notifyGetVaIndex: " + reason);
				if (!partnerExisting) {
					failFlow(sdk.runningFlow, reason);
					return;
				}
			}
			if (!partnerExisting) {
				LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
				flowMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
				// Casting the byte to int sign-extends it, so 0x80 would be reported as -128.
				flowMsg.setMsgContent((int) vaIndex);
				LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
				updateResult(statusCode, flowMsg);
			}
			agentVaIndex = vaIndex;
		} else if (role == AgentPartnerEnum.PARTNER.getId()) {
			if (status) {
				if (vaIndex == agentVaIndex) {
					LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
					flowMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
					flowMsg.setMsgContent((int) vaIndex);
					LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
					updateResult(statusCode, flowMsg);
				} else {
					reason = "Agent and Partner have the different AI setting.";
					this.logger.d(tag, "error = notifyGetVaIndex: " + reason);
					failFlow(sdk.runningFlow, reason);
				}
			} else {
				reason = "Partner doesn't exist AI setting.";
				this.logger.d(tag, "error = notifyGetVaIndex: " + reason);
				failFlow(sdk.runningFlow, reason);
			}
		}
	}

	@Override
	public final void notifySetVaIndex(byte role, boolean status) {
		this.logger.d(tag, "function = notifySetVaIndex");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void notifyReadAncNv(byte[] ancNvData) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		// Keeps the raw NV bytes. buildAncBytes copies all of byte 0 into the saved record except
		// its lowest bit, so this read must finish before the write.
		this.ancSettings.setAncData(ancNvData);
		// Only a saving SET_ANC_SETTINGS reads the ANC NV, and its write waits for this data.
		if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
			saveAncToNv();
		}
	}

	@Override
	public final void notifyPartnerIsExisting(boolean value) {
		this.logger.d(tag, "function = notifyPartnerIsExisting");
		partnerExisting = value;
		sdk.partnerExisting = partnerExisting;
		ControlRequest flowObj = sdk.runningFlow;
		if (flowObj == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (flowObj != null && flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
			flowMsg.setMsgContent(partnerExisting);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		}
	}

	@Override
	public final void notifyLeakageDetectionStatus(byte valCodecMode, byte status, byte[] result, AgentPartnerEnum valRole) {
		this.logger.d(tag, "function = notifyLeakageDetectionStatus");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		String reason;
		if (status != 0) {
			reason = "Status is wrong: " + status;
			this.logger.d(tag, "error = notifyLeakageDetectionStatus: " + reason);
			failFlow(sdk.runningFlow, reason);
			return;
		}
		if (valCodecMode == 0) {
			if (result != null) {
				if ((result[0] == 0x1) && (result.length == 3)) {
					LorvevelSealingInfo lorvevelSealingInfo = new LorvevelSealingInfo();
					if (agentIsRight) {
						lorvevelSealingInfo.setRightSealing(result[1] == 0 ? 0 : result[1]);
						lorvevelSealingInfo.setLeftSealing(result[2] == 0 ? 0 : result[2]);
					} else {
						lorvevelSealingInfo.setLeftSealing(result[1] == 0 ? 0 : result[1]);
						lorvevelSealingInfo.setRightSealing(result[2] == 0 ? 0 : result[2]);
					}
					LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
					flowMsg.setMessageId(LorvevelMessageID.SEALING_STATUS);
					flowMsg.setMsgContent(lorvevelSealingInfo);
					LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
					updateResult(statusCode, flowMsg);
					return;
				}
			} else {
				reason = "Response data is invalid.";
				this.logger.d(tag, "error = notifyLeakageDetectionStatus: " + reason);
				failFlow(sdk.runningFlow, reason);
			}
		}
	}

	@Override
	public final void notifySdkVersion(String sdkInfo) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
		flowMsg.setMessageId(LorvevelMessageID.SDK_INFO);
		flowMsg.setMsgContent(sdkInfo);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void notifySetAncPassThruGain(short valGain) {
		this.logger.d(tag, "function = notifySetAncPassThruGain");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (!this.ancSettings.getSaveOrNot()) {
			LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
			ancSettingList.add(this.ancSettings);
			LorvevelAncStatusMsg flowMsg = new LorvevelAncStatusMsg(ancSettingList);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		}
	}

    @Override
    public void notifySetAncPassThruPureGainOnly(short valGain) {
		this.logger.d(tag, "function = notifySetAncPassThruPureGainOnly");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
		lorvevelBaseMsg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
		lorvevelBaseMsg.setMsgContent(valGain);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, lorvevelBaseMsg);
	}

	@Override
	public final void notifyGetPassThruGain(short valGain) {
		this.logger.d(tag, "function = notifyGetPassThruGain");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		this.ancSettings.setPassthruGain(valGain / 100.0);
		int filterIndex = currentAncFilterIndex();
		double vg = this.ancSettings.queryGain(filterIndex);
		this.ancSettings.setFilter(filterIndex);
		this.ancSettings.setGain(vg);
		LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
		ancSettingList.add(this.ancSettings);
		LorvevelAncStatusMsg flowMsg = new LorvevelAncStatusMsg(ancSettingList);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void notifyReloadNv(byte role, boolean status) {
		this.logger.d(tag, "function = notifyReloadNv");
		ControlRequest flowObj = sdk.runningFlow;
		if (flowObj == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		boolean expectedRole = false;
		if (flowObj != null) {
			if ((flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS) || (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS)) {
				this.logger.d(tag, "function = notifyReloadNv: SetGestureInfo status: " + status + "; role: " + ByteUtils.byte2HexStr(role));
				if (role == AgentPartnerEnum.AGENT.getId()) {
					expectedRole = !partnerExisting;
				} else if (role == AgentPartnerEnum.PARTNER.getId()) {
					expectedRole = true;
				}
				if (expectedRole) {
					if (status == false) {
						String reason = "SetGestureInfo has wrong status =" + status;
						this.logger.d(tag, "error = notifySetGestureInfo: " + reason);
						failFlow(sdk.runningFlow, reason);
					} else {
						// Only now does the pending list become the stored state, so a failed set
						// leaves the stored gestures as they were.
						GestureSetting.setGotGestureSetting(GestureSetting.getToSetGestureSetting());
						LorvevelGestureMsg flowMsg = new LorvevelGestureMsg(toLorvevelGestures(GestureSetting.getToSetGestureSetting()));
						LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
						updateResult(statusCode, flowMsg);
					}
				}
				return;
			}
			if ((sdk.runningFlow != null) && (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS)) {
				if ((role == AgentPartnerEnum.PARTNER.getId()) && status) {
					partnerAiPending = true;
				} else if ((role == AgentPartnerEnum.AGENT.getId()) && (status) && ((!partnerExisting) || (partnerAiPending))) {
					LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
					flowMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
					flowMsg.setMsgContent(multiAiIndex);
					LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
					updateResult(statusCode, flowMsg);
				} else {
					String reason = "Set AI setting then reload Nv failed.";
					this.logger.d(tag, "error = notifyReloadNv: " + reason);
					failFlow(sdk.runningFlow, reason);
				}
			}
		}
	}

	@Override
	public final void OnBattery(byte role, byte batteryLevel) {
		this.logger.d(tag, "function = OnBattery: " + "role: " + role + "; level: " + batteryLevel);
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		boolean retrieveOtherRoles = false;
		if (role == AgentPartnerEnum.AGENT.getId()) {
			retrieveOtherRoles = !sdk.runningFlow.isPartnerExisting();
		} else if (role == AgentPartnerEnum.PARTNER.getId()) {
			retrieveOtherRoles = true;
		}
		if (role == AgentPartnerEnum.AGENT.getId()) {
			agentDevice.setBatteryInfo(batteryLevel);
			if (retrieveOtherRoles) {
				partnerDevice.setBatteryInfo(-1);
			}
		} else {
			partnerDevice.setBatteryInfo(batteryLevel);
		}
		if (retrieveOtherRoles && sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {
			LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
			batteryInfo.setMasterLevel(agentDevice.getBatteryInfo());
			batteryInfo.setSlaveLevel(partnerDevice.getBatteryInfo());
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
			flowMsg.setMsgContent(batteryInfo);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		}
	}

	@Override
	public final void onGameModeStateChanged(boolean enable) {
		this.logger.d(tag, "function = onGameModeStateChanged");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
		flowMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
		flowMsg.setMsgContent(enable ? 2 : 1);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void onResponseTimeout() {
		ControlRequest flowObj = sdk.runningFlow;
		if (flowObj == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg flowMsg = null;
		if (flowObj != null) {
			this.logger.d(tag, "error = onResponseTimeout: " + sdk.runningFlow.getFlowEnum());
			flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(sdk.runningFlow.getMsgID());
			flowMsg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlowEnum());
		}
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_TIMEOUT;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void onStopped(String reason) {
		this.logger.d(tag, "function = onStopped: " + reason);
		ControlRequest flowObj = sdk.runningFlow;
		if (flowObj == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		LorvevelBaseMsg flowMsg = null;
		if (flowObj != null) {
			this.logger.d(tag, "onStopped: " + sdk.runningFlow.getFlowEnum());
			flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(sdk.runningFlow.getMsgID());
			flowMsg.setMsgContent("FAIL: " + reason);
		}
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_FAIL;
		updateResult(statusCode, flowMsg);
	}

	@Override
	public final void OnFindMeState(byte status) {
		this.logger.d(tag, "function = OnFindMeState");
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

    @Override
    public void notifyUpdateDeviceData(int type, Object obj) {

    }

	@Override
    public final void OnAncTurnOn(byte AncType) {
		this.ancStatusByte = AncType;
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void OnAncTurnOff(byte AnUsingcType) {
		ControlRequest flowObj = sdk.runningFlow;
		if (flowObj == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS && ((int) flowObj.getParameter().get(ancPassthruFilterKey) == 0)) {
			LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
			ancSettingList.add(ancSettings);
			LorvevelAncStatusMsg flowMsg = new LorvevelAncStatusMsg(ancSettingList);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		}
	}

	@Override
	public final void OnPassThrough(byte passthruStatusByte) {
		this.ancStatusByte = passthruStatusByte;
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
	}

	@Override
	public final void OnRespSuccess(String classname) {
		if (sdk.runningFlow == null) {
			this.logger.d(tag, "state = mRunningFlow is null");
			return;
		}
		if (classname.equals(MmiStageFindMe.class.getSimpleName())) {
			this.logger.d(tag, "state = OnRespSuccess - MmiStageFindMe");
			LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
			if (sdk.runningFlow != null) {
				targetDeviceChannel = (int) sdk.runningFlow.getParameter().get(deviceChannelKey);
				targetBehavior = (int) sdk.runningFlow.getParameter().get(behaviorKey);
				myBudsInfo.setTargetDeviceChannel(targetDeviceChannel);
				myBudsInfo.setBehavior(targetBehavior);
			}
			LorvevelMyBudsMsg flowMsg = new LorvevelMyBudsMsg(myBudsInfo);
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		} else if (!this.partnerExisting && (classname.equals(SetDeviceName.class.getSimpleName()))) {
			this.logger.d(tag, "state = OnRespSuccess - SetClassicDeviceName");
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
			if (sdk.runningFlow != null) {
				flowMsg.setMsgContent((String) sdk.runningFlow.getParameter().get(deviceNameKey));
			}
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		} else if (this.partnerExisting && (classname.equals(SetDeviceNameRelay.class.getSimpleName()))) {
			this.logger.d(tag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
			LorvevelBaseMsg flowMsg = new LorvevelBaseMsg();
			flowMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
			if (sdk.runningFlow != null) {
				flowMsg.setMsgContent((String) sdk.runningFlow.getParameter().get(deviceNameKey));
			}
			LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
			updateResult(statusCode, flowMsg);
		} else if ((classname.equals(MmiStageWriteNv.class.getSimpleName()))) {
			this.logger.d(tag, "state = OnRespSuccess - MmiStage_WriteNV");
			if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
				LinkedList<LorvevelAncSettings> ancSettingList = new LinkedList<>();
				ancSettingList.add(ancSettings);
				LorvevelAncStatusMsg flowMsg = new LorvevelAncStatusMsg(ancSettingList);
				LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
				updateResult(statusCode, flowMsg);
			}
		}
	}

	/**
	 * Two reads are queued, and the result is sent when the second one is answered through
	 * notifyGetPassThruGain.
	 */
	public final void doGetAncSettings(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetAncSettings-begin");
		this.mmiManager.getAncStatus();
		this.mmiManager.getPassThruGain();
		this.logger.d(tag, "function = doGetAncSettings-end");
	}

	/**
	 * Parameters are unboxed with casts, so the boxed types setAncSetting stored must match. A
	 * sync mode of -1 keeps channel byte 0xFF; any other value is cast to a byte and passed as the
	 * channel. A raw filter of 0 turns ANC off, and OnAncTurnOff finishes the flow.
	 */
	public final void doSetAncSettings(ControlRequest flowObj) {
		this.logger.d(tag, "function = doSetAncSettings-begin");
		int ancFilterId = (int) flowObj.getParameter().get(ancPassthruFilterKey);
		double ancGain = (double) flowObj.getParameter().get(ancPassthruGainKey);
		boolean ancSaveOrNot = (boolean) flowObj.getParameter().get(ancSaveOrNotKey);
		int ancFilterMode = (int) flowObj.getParameter().get(ancFilterModeKey);
		int deviceChannel = (int) flowObj.getParameter().get(ancSyncModeKey);

		this.ancSettings.setSaveOrNot(ancSaveOrNot);
		this.ancSettings.setAncMode(ancFilterMode);
		int filterStatus = applyAncFilter(ancFilterId, ancGain);
		byte ch = (byte) 0xFF;
		if (deviceChannel != -1) {
			ch = (byte) deviceChannel;
		}
		if (filterStatus == 0) {
			this.mmiManager.turnAncOff(ch);
		} else {
			// When saving, the NV read is queued before the ANC change, and its reply queues the NV
			// write (notifyReadAncNv), after the gain. Completion then comes from the
			// MmiStageWriteNv success rather than from the gain reply.
			if (ancSaveOrNot) {
				readAncNv();
			}
			this.mmiManager.turnAncOn((byte) filterStatus, (byte) ancFilterMode, ch);
			// The gain is sent in hundredths and truncated by the short cast: 1.5 becomes 150 and
			// 1.234 becomes 123. The last argument is false on every call from this class.
			this.mmiManager.setAncPassThruGain((short) (ancGain * 100), ch, false);
			this.logger.d(tag, "function = doSetAncSettings-end");
		}
	}

	public final void doGetBatteryInfo(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetBatteryInfo-begin");
		this.mmiManager.getBattery(AgentPartnerEnum.AGENT.getId());
		if (flowObj.isPartnerExisting()) {
			this.mmiManager.getBattery(AgentPartnerEnum.PARTNER.getId());
		}
		this.logger.d(tag, "function = doGetBatteryInfo-end");
	}

	/**
	 * Turns API codes into the bytes the device expects. Channel 0 and 3 become 2, 1 stays 1, 2
	 * becomes 0, and any other value stays 0. Behavior 1 gives status 0 and second 1, 2 gives 1
	 * and 0, 3 gives 1 and 1, and any other value gives 0 and 0. Completion comes through
	 * OnRespSuccess.
	 */
	public final void doSetFindMyBuds(ControlRequest flowObj) {
		this.logger.d(tag, "function = doSetFindMyBuds-begin");
		int deviceChannel = (int) flowObj.getParameter().get(deviceChannelKey);
		int behavior = (int) flowObj.getParameter().get(behaviorKey);
		byte ch = 0x00;
		if (deviceChannel == 0) {
			ch = 0x02;
		} else if (deviceChannel == 1) {
			ch = 0x01;
		} else if (deviceChannel == 2) {
			ch = 0x00;
		} else if (deviceChannel == 3) {
			ch = 0x02;
		}
		byte status = 0x00;
		byte second = 0x00;
		if (behavior == 1) {
			status = 0x00;
			second = 0x01;
		} else if (behavior == 2) {
			status = 0x01;
			second = 0x00;
		} else if (behavior == 3) {
			status = 0x01;
			second = 0x01;
		}
		this.mmiManager.findMe(status, second, ch);
		this.logger.d(tag, "function = doSetFindMyBuds-end");
	}

	/**
	 * Does not query the device. It returns at once the channel and behavior of the last
	 * successful find-me, or zeros before any.
	 */
	public final void doGetFindMyBuds(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetFindMyBuds-begin");
		LorvevelMyBudsInfo myBudsInfo = new LorvevelMyBudsInfo();
		myBudsInfo.setTargetDeviceChannel(targetDeviceChannel);
		myBudsInfo.setBehavior(targetBehavior);
		LorvevelBaseMsg flowMsg = new LorvevelMyBudsMsg(myBudsInfo);
		flowMsg.setMsgContent(myBudsInfo);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
		this.logger.d(tag, "function = doGetFindMyBuds-end");
	}

	/**
	 * For earbuds, the request is cancelled when no partner is linked. Otherwise the index is sent
	 * to the agent, and to the partner when one is linked. The reply arrives through
	 * notifyReloadNv.
	 */
	public final void doSetMultiAiStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doSetMultiAiStatus-begin");
		multiAiIndex = (int) flowObj.getParameter().get(multiAiKey);
		this.logger.d(tag, "variable = Ai index: " + multiAiIndex);
		String reason;
		if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
			reason = "Partner is not found.";
			cancelFlow(flowObj, reason);
			this.logger.d(tag, "error = doSetMultiAiStatus: " + reason);
			this.logger.d(tag, "function = doSetMultiAiStatus-end");
			return;
		}
		this.partnerAiPending = false;
		this.mmiManager.setVaIndex((byte) multiAiIndex, partnerExisting);
		this.logger.d(tag, "function = doSetMultiAiStatus-end");
	}

	/**
	 * Uses the same partner requirement as the set request. Replies arrive per role through
	 * notifyGetVaIndex.
	 */
	public final void doGetMultiAiStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetMultiAiStatus-begin");
		if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
			String reason = "Partner is not found.";
			cancelFlow(flowObj, reason);
			this.logger.d(tag, "error = doGetMultiAiStatus: " + reason);
			this.logger.d(tag, "function = doGetMultiAiStatus-end");
			return;
		}
		this.mmiManager.getVaIndex(true, partnerExisting);
		this.logger.d(tag, "function = doGetMultiAiStatus-end");
	}

	/**
	 * Query order matters: notifyFwInfo ends the flow, so firmware info comes last for each role,
	 * and the partner's queries follow the agent's. Roles and connectability are set right away,
	 * before any reply. The partner is given the agent's address as its MAC.
	 */
	public final void doGetDeviceInfo(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetDeviceInfo-begin");
		this.mmiManager.checkAgentChannel();
		this.mmiManager.getClassicDeviceName(AgentPartnerEnum.AGENT);
		this.agentDevice.setDeviceMAC(this.agentDevice.getTargetAddr());
		this.mmiManager.getFwVersion(AgentPartnerEnum.AGENT);
		this.mmiManager.getFwInfo(AgentPartnerEnum.AGENT);
		if (partnerExisting) {
			this.mmiManager.getClassicDeviceName(AgentPartnerEnum.PARTNER);
			this.mmiManager.getFwVersion(AgentPartnerEnum.PARTNER);
			this.mmiManager.getFwInfo(AgentPartnerEnum.PARTNER);
			this.agentDevice.setRole(DeviceRole.TWS_MASTER);
			this.agentDevice.setConnectable(true);
			this.partnerDevice.setDeviceMAC(this.agentDevice.getTargetAddr());
			this.partnerDevice.setRole(DeviceRole.TWS_SLAVE);
			this.partnerDevice.setConnectable(false);
		} else {
			this.agentDevice.setRole(DeviceRole.MASTER);
			this.agentDevice.setConnectable(true);
		}
		this.logger.d(tag, "function = doGetDeviceInfo-end");
	}

	/**
	 * For earbuds, the request is cancelled when no partner is linked. Otherwise the name is sent,
	 * relayed to the partner when one is linked. Completion comes from OnRespSuccess for the
	 * matching stage.
	 */
	public final void doSetDeviceName(ControlRequest flowObj) {
		this.logger.d(tag, "function = setDeviceName-begin");
		if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
			String reason = "Partner is not found.";
			cancelFlow(flowObj, reason);
			this.logger.d(tag, "error = setDeviceName: " + reason);
		} else {
			String deviceName = (String) flowObj.getParameter().get(deviceNameKey);
			this.mmiManager.setClassicDeviceName(deviceName, partnerExisting);
		}
		this.logger.d(tag, "function = setDeviceName-end");
	}

	/**
	 * Builds the pending list from the requested gestures plus every stored gesture whose ID was
	 * not requested. For example, stored [(1,a),(2,b)] and requested [(2,c)] give [(2,c),(1,a)].
	 * Gesture IDs 9 and 10 and action IDs 210 and 211 cancel the request. With no partner, the
	 * list must pass gesturesMatchPartner. Success is committed in notifyReloadNv.
	 */
	protected final void doSetGestureStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doSetGestureStatus-begin");
		List<LorvevelGestureSettings> gestures = (List<LorvevelGestureSettings>) flowObj.getParameter().get(gestureListKey);
		this.logger.d(tag, "variable = From API: gesture info: " + gestureListToString(toInternalGestures(gestures)));
		this.logger.d(tag, "variable = Got Before: gesture info: " + gestureListToString(GestureSetting.getGotGestureSetting()));
		GestureSetting.setToSetGestureSetting(toInternalGestures(gestures));
		// Checks the requested gestures before stored ones are merged in, so stored gestures of
		// the partner's parity do not cancel the request.
		if (!partnerExisting) {
			if (!gesturesMatchPartner(GestureSetting.getToSetGestureSetting())) {
				String reason = "SetGestureInfo to partner; but partner does not exist.";
				this.logger.d(tag, "error = SetGestureStatus: " + reason);
				cancelFlow(flowObj, reason);
				return;
			}
		}
		String reason = "";
		for (int i = 0; i < GestureSetting.getToSetGestureSetting().size(); i++) {
			if ((GestureSetting.getToSetGestureSetting().get(i).getGestureId() == 9) || (GestureSetting.getToSetGestureSetting().get(i).getGestureId() == 10)){
				reason = "AB155x doesn't support gesture (DLONG)";
			} else if ((GestureSetting.getToSetGestureSetting().get(i).getActionId() == 210) || (GestureSetting.getToSetGestureSetting().get(i).getActionId() == 211)) {
				reason = "AB155x doesn't support gesture action (SHARE_MODE_SWITCH/SHARE_MODE_FOLLOWER_SWITCH)";
			}
			if (reason != "") {
				this.logger.d(tag, "error = SetGestureStatus: " + reason);
				cancelFlow(flowObj, reason);
				return;
			}
		}
		// keep previously read gestures that the request does not override
		for (int i = 0; i < GestureSetting.getGotGestureSetting().size(); i++) {
			boolean needCombine = true;
			for (int j = 0; j < gestures.size(); j++) {
				if (gestures.get(j).getGestureId() == GestureSetting.getGotGestureSetting().get(i).getGestureId()) {
					needCombine = false;
					break;
				}
			}
			if (needCombine) {
				GestureSetting.addToSetGestureSetting(GestureSetting.getGotGestureSetting().get(i));
			}
		}
		this.logger.d(tag, "state = To set after Combined: gesture info: " + gestureListToString(GestureSetting.getToSetGestureSetting()));
		this.logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
		this.mmiManager.setKeyMap(true, partnerExisting);
		this.logger.d(tag, "function = doSetGestureStatus-end");
	}

	/**
	 * The stored list is cleared first so the replies to this query fill it again from scratch.
	 * notifyGetKeyMap reads that list once the last expected role answers.
	 */
	public final void doGetGestureStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetGestureStatus-begin");
		GestureSetting.clearGotGestureSetting();
		this.logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
		this.mmiManager.getKeyMap(true, partnerExisting);
		this.logger.d(tag, "function = doGetGestureStatus-end");
	}

	/**
	 * 0xFF clears the pending list before it is written. Any other ID keeps the stored gestures
	 * whose ID parity differs from the reset target: 0xFE (mod 0) keeps odd IDs, 0xFD and every
	 * other value (mod 1) keep even IDs. For example, stored [1, 2, 3, 4] with 0xFE leaves [1, 3].
	 * With no partner, resetting the partner's parity is cancelled.
	 */
	public final void doResetGestureStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doResetGestureStatus-begin");
		int resetGestureId = (int) flowObj.getParameter().get(resetGestureKey);
		if (resetGestureId == 0xFF) {
			GestureSetting.clearToSetGestureSetting();
		} else {
			this.logger.d(tag, "variable = mIsAgentRight: " + agentIsRight);
			if ((!partnerExisting && agentIsRight && resetGestureId == 0xFD) || (!partnerExisting && !agentIsRight && resetGestureId == 0xFE)) {
				String reason = "ResetGestureInfo to partner; but partner does not exist.";
				this.logger.d(tag, "error = flowObj: " + reason);
				cancelFlow(flowObj, reason);
				return;
			}
			int mod = (resetGestureId == 0xFE) ? 0 : 1;
			this.logger.d(tag, "variable = Reset gesture ID: " + resetGestureId);
			this.logger.d(tag, "variable = Got Before: gesture info: " + gestureListToString(GestureSetting.getGotGestureSetting()));
			List<GestureInfo> combineGestureInfo = new ArrayList<>();
			for (int i = 0; i < GestureSetting.getGotGestureSetting().size(); i++) {
				if (GestureSetting.getGotGestureSetting().get(i).getGestureId() % 2 != mod) {
					combineGestureInfo.add(GestureSetting.getGotGestureSetting().get(i));
				}
			}
			GestureSetting.setToSetGestureSetting(combineGestureInfo);
		}
		this.logger.d(tag, "variable = To set after Combined: gesture info: " + gestureListToString(GestureSetting.getToSetGestureSetting()));
		this.logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
		this.mmiManager.setKeyMap(true, partnerExisting);
		this.logger.d(tag, "function = doResetGestureStatus-end");
	}

	public final void doGetAutoPlayPauseStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetAutoPlayPauseStatus-begin");
		this.mmiManager.getAutoPlayPauseStatus();
		this.logger.d(tag, "function = doGetAutoPlayPauseStatus-end");
	}

	public final void doSetAutoPlayPauseStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doSetAutoPlayPauseStatus-begin");
		boolean enableOrNot = (boolean) flowObj.getParameter().get(autoPauseOnOffKey);
		this.mmiManager.setAutoPlayPauseStatus(enableOrNot);
		this.logger.d(tag, "function = doSetAutoPlayPauseStatus-end");
	}

	public final void doGetSmartSwitchStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetSmartSwitchStatus-begin");
		this.mmiManager.getGameModeState();
		this.logger.d(tag, "function = doGetSmartSwitchStatus-end");
	}

	/**
	 * Status 1 turns game mode off and 2 turns it on. Any other value sends nothing, so no reply
	 * comes back to finish the flow.
	 */
	public final void doSetSmartSwitchStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doSetSmartSwitchStatus-begin");
		int status = (int) flowObj.getParameter().get(smartSwitchStatusKey);
		if (status == 1) {
			this.mmiManager.setGameModeState(false);
		} else if (status == 2) {
			this.mmiManager.setGameModeState(true);
		}
		this.logger.d(tag, "function = doSetSmartSwitchStatus-end");
	}

	/**
	 * Answers at once from the SDK's cached firmware-update status, without querying the device.
	 * For earbuds, the request is cancelled when no partner is linked.
	 */
	public final void doGetRunningOTAInfo(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetRunningOTAInfo-begin");
		String reason;
		if ((sdk.getDeviceType() == DeviceType.EARBUDS) && (partnerExisting == false)) {
			reason = "Partner is not found.";
			cancelFlow(flowObj, reason);
			this.logger.d(tag, "error = doGetRunningOTAInfo: " + reason);
			this.logger.d(tag, "function = doGetRunningOTAInfo-end");
			return;
		}
		LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
		otaInfo.setFotaStatus(sdk.fotaStatus);
		LorvevelOTAInfoMsg flowMsg = new LorvevelOTAInfoMsg(otaInfo);
		LorvevelStatusCode statusCode = LorvevelStatusCode.STATUS_SUCCESS;
		updateResult(statusCode, flowMsg);
		this.logger.d(tag, "function = doGetRunningOTAInfo-end");
	}

	/**
	 * The agent-channel check goes first so that agentIsRight is updated before
	 * notifyPartnerIsExisting completes the flow.
	 */
	public final void doGetTwsConnectStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetTwsConnectStatus-begin");
		this.mmiManager.checkAgentChannel();
		this.mmiManager.checkPartnerExistence();
		this.logger.d(tag, "function = doGetTwsConnectStatus-end");
	}

	/**
	 * Needs a linked partner and a device type other than headset. The result comes from
	 * notifyLeakageDetectionStatus.
	 */
	public final void doGetSealingStatus(ControlRequest flowObj) {
		this.logger.d(tag, "function = doGetSealingStatus-begin");
		String reason;
		if (partnerExisting == false) {
			this.logger.d(tag, "error = doGetSealingStatus: " + "Please check both of earbuds exist.");
			reason = "Please check both of earbuds exist.";
			cancelFlow(flowObj, reason);
			return;
		} else if (sdk.getDeviceType() == DeviceType.HEADSET) {
			reason = "Headset doesn't support getSealingStatus. Please use Earbuds instead.";
			this.logger.d(tag, "error = doGetSealingStatus: " + reason);
			cancelFlow(flowObj, reason);
			return;
		}
		this.mmiManager.doLeakageDetection(true);
		this.logger.d(tag, "function = doGetSealingStatus-end");
	}

	/**
	 * The response type is cast to byte, so sendCustomCommand must store a boxed Byte. The reply
	 * comes back through notifyCustomResp.
	 */
	public final void doSendCustomCommand(ControlRequest flowObj) {
		byte[] data = (byte[]) flowObj.getParameter().get(sendCustomCmdKey);
		byte respType = (byte) flowObj.getParameter().get(respCustomTypeKey);
		this.mmiManager.sendCustomCommand(data, respType);
	}

	/**
	 * Delivers each result on its own new thread, so listeners never run on the thread that
	 * handled the reply. Read-type flows go to onGlobalRead and the listener's onRead; change-type
	 * flows go to onGlobalChanged and onChanged. Enums in neither list are dropped, and exceptions
	 * are only logged.
	 */
	protected final void dispatchFlowResult(final ControlRequest flowObj, final LorvevelStatusCode statusCode, final LorvevelBaseMsg flowMsg) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					switch (flowObj.getFlowEnum()) {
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
							LorvevelDeviceControlImpl.this.onGlobalRead(statusCode, flowMsg);
							logger.d(tag, "state = updateOnRead: " + flowObj.getFlowEnum());
							if (flowObj.getListener() != null) {
								flowObj.getListener().onRead(statusCode, flowMsg);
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
							LorvevelDeviceControlImpl.this.onGlobalChanged(statusCode, flowMsg);
							logger.d(tag, "state = updateOnChanged: " + flowObj.getFlowEnum());
							if (flowObj.getListener() != null) {
								flowObj.getListener().onChanged(statusCode, flowMsg);
							}
							break;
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
	 * Maps a UI filter ordinal to the raw device filter: ANC1 to ANC4 give 1 to 4, and
	 * PassThrough1 to PassThrough3 give 5 to 7. The gain goes only into the matching cached slot.
	 * Other enum values return 0, and an ordinal out of range throws. For example, PassThrough2
	 * with gain 0.8 gives 6 and sets the passthrough gain to 0.8, leaving the ANC gain unchanged.
	 */
	protected final int applyAncFilter(int filterId, double gain) {
		double ancGain = this.ancSettings.getAncGain();
		double passthruGain = this.ancSettings.getPassthruGain();
		int ancPassthruFilter = 0;
		switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filterId]) {
			case ANC1:
				ancPassthruFilter = 1;
				ancGain = gain;
				break;
			case ANC2:
				ancPassthruFilter = 2;
				ancGain = gain;
				break;
			case ANC3:
				ancPassthruFilter = 3;
				ancGain = gain;
				break;
			case ANC4:
				ancPassthruFilter = 4;
				ancGain = gain;
				break;
			case PassThrough1:
				ancPassthruFilter = 5;
				passthruGain = gain;
				break;
			case PassThrough2:
				ancPassthruFilter = 6;
				passthruGain = gain;
				break;
			case PassThrough3:
				ancPassthruFilter = 7;
				passthruGain = gain;
				break;
			default:
				break;
		}
		this.ancSettings.setAncGain(ancGain);
		this.ancSettings.setPassthruGain(passthruGain);
		this.ancSettings.setAncPassthruFilter(ancPassthruFilter);
		this.ancSettings.setGain(gain);
		this.ancSettings.setFilter(filterId);
		return ancPassthruFilter;
	}

	/**
	 * The inverse of applyAncFilter, applied to the cached raw filter. Raw 0 to 7 map to OFF, ANC1
	 * to ANC4 and PassThrough1 to PassThrough3; any other raw value returns 0.
	 */
	protected final int currentAncFilterIndex() {
		int currFilterIndex = 0;
		switch (this.ancSettings.getAncPassthruFilter()) {
			case 0:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
				break;
			case 1:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
				break;
			case 2:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
				break;
			case 3:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
				break;
			case 4:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
				break;
			case 5:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
				break;
			case 6:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
				break;
			case 7:
				currFilterIndex = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
				break;
			default:
				break;
		}
		return currFilterIndex;
	}

	protected final void readAncNv() {
		this.logger.d(tag, "function = readAncNV");
		this.mmiManager.getAncData();
	}

	protected final void saveAncToNv() {
		this.logger.d(tag, "function = saveAncSettingToNv");
		byte[] data = buildAncBytes();
		// The record is written to the agent, and also to the partner when one is linked, under
		// the fixed NV ID shown.
		this.mmiManager.saveAncData(data, partnerExisting, 0xE18C);
	}

	/**
	 * Builds the 6-byte NV record. Byte 0 is the stored NV byte 0 with bit 0 set when the filter
	 * is non-zero and cleared otherwise. Byte 1 is the raw filter. Bytes 2-3 and 4-5 hold the ANC
	 * and passthrough gains ×100, in ByteUtils.shortToBytes order. For example, NV byte 0x10,
	 * filter 3 and ANC gain 1.5 give 0x11, 3, then the bytes of 150. It needs notifyReadAncNv to
	 * have stored at least one byte.
	 */
	protected final byte[] buildAncBytes() {
		int ancPassthruFilter = this.ancSettings.getAncPassthruFilter();
		double ancGain = this.ancSettings.getAncGain();
		double passthruGain = this.ancSettings.getPassthruGain();
		byte[] ancData = this.ancSettings.getAncData();
		byte[] anc = new byte[6];
		if (ancPassthruFilter != 0) {
			anc[0] = (byte) (ancData[0] | 1);
		} else {
			anc[0] = (byte) (ancData[0] & 0xFE);
		}
		anc[1] = (byte) ancPassthruFilter;
		byte[] ancGainByteArray = ByteUtils.shortToBytes((short) (ancGain * 100));
		anc[2] = ancGainByteArray[0];
		anc[3] = ancGainByteArray[1];
		byte[] passthruGainByteArray = ByteUtils.shortToBytes((short) (passthruGain * 100));
		anc[4] = passthruGainByteArray[0];
		anc[5] = passthruGainByteArray[1];
		return anc;
	}

	/**
	 * Sends unsolicited device changes to onGlobalChanged, marked as a push, without touching the
	 * request queue or any request listener. Message IDs not listed are dropped.
	 */
	protected final void updateGlobalResult(LorvevelStatusCode statusCode, LorvevelBaseMsg flowMsg) {
		this.logger.d(tag, "function = updateGlobalResult");
		switch (flowMsg.getMsgID()) {
			case TWS_STATUS:
				partnerExisting = (boolean) flowMsg.getMsgContent();
				sdk.partnerExisting = partnerExisting;
				this.logger.d(tag, "variable = mIsPartnerExisting: " + partnerExisting);
				// falls through: TWS status is pushed like the other notifications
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
				this.logger.d(tag, "result = " + new Gson().toJson(flowMsg));
				flowMsg.setPush(true);
				onGlobalChanged(statusCode, flowMsg);
				break;
			default:
				break;
		}
	}

	/**
	 * Waits up to 3000 ms for the SDK lock. Holding it, the method reads the running flow and
	 * starts the dispatch thread. A missing flow, or a lock not acquired in time, drops the
	 * result. runNextFlow is called in every case, so every callback that completes a flow also
	 * moves the queue on.
	 */
	protected final void updateResult(LorvevelStatusCode statusCode, LorvevelBaseMsg flowMsg) {
		this.logger.d(tag, "function = updateResult");
		this.logger.d(tag, "result = " + new Gson().toJson(flowMsg));
		boolean locked = false;
		try {
			if (sdk.lock.tryLock() || sdk.lock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
				locked = true;
				ControlRequest flowObj = sdk.runningFlow;
				if (flowObj != null) {
					dispatchFlowResult(flowObj, statusCode, flowMsg);
				}
			}
		} catch (Exception e) {
			this.logger.e(e);
		} finally {
			if (locked) {
				sdk.lock.unlock();
			}
		}
		sdk.runNextFlow();
	}

	@Override
	public final LorvevelMmiManager getLorvevelMmiMgr() {
		return mmiManager;
	}

	@Override
	public final void getAncSetting(@Nullable LorvevelDeviceListener listener) {
		this.logger.d(tag, "function = getAncSetting-begin");
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, listener);
		this.sdk.addFlow(flowObj);
		this.logger.d(tag, "function = getAncSetting-end");
	}

	@Override
	public final void setAncSetting(LorvevelAncSettings setting, boolean saveOrNot, @Nullable LorvevelDeviceListener listener) {
		this.logger.d(tag, "function = setAncSetting-begin");
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(ancPassthruFilterKey, setting.getFilter());
		dataMap.put(ancPassthruGainKey, setting.getGain());
		dataMap.put(ancSaveOrNotKey, saveOrNot);
		dataMap.put(ancFilterModeKey, setting.getAncMode());
		dataMap.put(ancSyncModeKey, setting.getSyncMode());
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
		this.logger.d(tag, "function = setAncSetting-end");
	}

	@Override
	public final void getDeviceInfo(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void setDeviceName(String deviceName, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(deviceNameKey, deviceName);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getTwsConnectStatus(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getBatteryInfo(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getFindMyBuds(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void setFindMyBuds(int channel, int behavior, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(deviceChannelKey, channel);
		dataMap.put(behaviorKey, behavior);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getMultiAIStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.d(tag, "function = getMultiAIStatus-begin");
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, listener);
		this.sdk.addFlow(flowObj);
		this.logger.d(tag, "function = getMultiAIStatus-end");
	}

	@Override
	public final void setMultiAIStatus(int index, @Nullable LorvevelDeviceListener listener) {
		this.logger.d(tag, "function = setMultiAIStatus-begin");
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(multiAiKey, index);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
		this.logger.d(tag, "function = setMultiAIStatus-end");
	}

	@Override
	public final void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.d(tag, "function = getAutoPlayPauseStatus");
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void setAutoPlayPauseStatus(boolean enableOrNot, @Nullable LorvevelDeviceListener listener) {
		this.logger.d(tag, "function = setAutoPlayPauseStatus: " + "enableOrNot:" + enableOrNot);
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(autoPauseOnOffKey, enableOrNot);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getGestureStatus(int gestureID, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(gestureKey, gestureID);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void setGestureStatus(List<LorvevelGestureSettings> gestureList, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(gestureListKey, gestureList);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void resetGestureStatus(int gestureID, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(resetGestureKey, gestureID);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void setSmartSwitchStatus(int status, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(smartSwitchStatusKey, status);
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getSmartSwitchStatus(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getRunningOTAInfo(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void setAutoPowerOffStatus(int autoPowerOffStatus, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setDeviceLink(byte[] deviceLink, int deviceType, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getShareModeState(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setShareMode(byte shareMode, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getSealingStatus(@Nullable LorvevelDeviceListener listener) {
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getSealingStatusWithMusic(String deviceMAC, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public void getWindDetectionStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public void setWindDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getWindInfo(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setEnvironmentDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo compensationInfo, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setAdaptiveEqDetectionStatus(int value, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setAdaptiveEqOutOfEarDetectionStatus(int value, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setAdaptiveEqSuspendedUpdateStatus(int value, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void startAncUserTrigger(LorvevelAncUserTriggerSettings ancUserTriggerSettings, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings ancUserTriggerSettings, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setFullAdaptiveAncStatus(int onOffStatus, LorvevelFullAdaptiveAncInfo fullAdaptiveAncInfo, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getFullAdaptiveAncPerformance(int agentOrPartner, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setPureAncGain(double purAncGain, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setAdvancedPassthroughStatus(int status, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getSidetoneState(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setSidetoneState(@Nullable LorvevelSidetoneInfo sidetoneInfo, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getLinkHistory(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getTouchStatus(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setTouchStatus(int touchStatus, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void getPairingModeState(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void setPairingModeState(int pairingMode, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public final void sendCustomCommand(LorvevelCmdSettings data, @Nullable LorvevelDeviceListener listener) {
		HashMap<String, Object> dataMap = new HashMap<>();
		dataMap.put(sendCustomCmdKey, data.getCommand());
		dataMap.put(respCustomTypeKey, data.getRespType());
		ControlRequest flowObj = new ControlRequest(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, dataMap, listener);
		this.sdk.addFlow(flowObj);
	}

	@Override
	public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void setLeAudioBroadcastCode(byte[] broadcastCode, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public void getLeAudioBisState(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void scanLeAudioBroadcastSource(int scanTime, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void selectLeAudioBroadcastSource(LorvevelLeAudioBroadcastSource broadcastSource, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void playLeAudioBisSubGroup(LorvevelLeAudioSubGroup lorvevelLeAudioSubGroup, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void stopLeAudioBis(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public final void resetLeAudioBis(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public void suspendDsp(boolean isOn, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public void resumeDsp(boolean isOn, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public void getNvkeyInfo(boolean isSingleKey, short nvkeyId, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "Not Support");
	}

	@Override
	public void setGameChatMixRatio(int gameChatMixRatio, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public void getGameChatMixRatio(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public void setGameMicVolume(int gameMicVolume, @Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}

	@Override
	public void getGameMicVolume(@Nullable LorvevelDeviceListener listener) {
		this.logger.e(tag, "error = Not Support");
	}
}
