package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import java.util.LinkedList;
import java.util.List;

/**
 * Bridges callbacks from the MMI and ANC libraries into SDK messages. Replies to a request go
 * through updateResult for sdk.runningFlow; unrequested device notifications go through
 * updateGlobalResult.
 */
public class AB158xDeviceControl extends SdkBaseControl
    implements LorvevelDeviceControl, LorvevelMmiListener, com.lorvevel.libmmi1568.LorvevelMmiListener2, com.lorvevel.libmmi158x.MmiListener, com.lorvevel.libanc.AncListener {

  protected String logTag = "AB158xDeviceControl";

  LorvevelLogger logger5 = LorvevelLogger.getInstance();

  private final String deviceNameKey;
  private final String agentAddress;
  private final String address;
  volatile boolean agentIsRight;
  volatile boolean partnerExisting;
  volatile boolean multiAiEnabled;
  volatile int aiStatus;
  boolean sidetoneEnabled;
  int broadcastScanState;

  LorvevelAncSettings ancSettings;
  LorvevelSDK sdk;
  String deviceAddress;

  @Override
  public final void notifyPlayLeAudioBisSubGroup(
      AgentPartnerEnum device, byte status) {

    // Read the running flow once, so the null check and the parameter lookup below use the same
    // request.
    ControlRequest rn = sdk.runningFlow;

    if (rn == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    // Report failures from either side, success only from the agent
    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      LorvevelLeAudioSubGroup object = (LorvevelLeAudioSubGroup) rn.getParameter().get("KEY_BIS_PLAY_SBUGROUP");
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_PLAY_BIS);
      msg.setMsgContent(object);
      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }
  }

  @Override
  public final void notifyQueryVpLanguage(List<String> vpLang) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }
  }

  @Override
  public final void notifyReadAncNv(byte[] nvAddress) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }
    // Data arriving without a running flow is not stored.
    ancSettings.setAncData(nvAddress);
  }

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

      boolean isSameSide = false;
      // Only the last device to reload may close the flow. The partner always closes it; the agent
      // closes it only when no partner exists. A success from the agent with a partner present is
      // ignored.
      if (deviceRight == AgentPartnerEnum.AGENT.getId()) {
        if (partnerExisting == false) {
          isSameSide = true;
        }
      } else if (deviceRight == AgentPartnerEnum.PARTNER.getId()) {
        isSameSide = true;
      }

      if (isSameSide) {
        if (isSuccess) {

          // The pending gestures become the stored ones only after the device confirms the reload,
          // so a failure keeps the previous values.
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

      // A partner success only records multiAiEnabled. The agent's success completes the flow when
      // there is no partner or the partner already succeeded. Any other report, including an agent
      // success before the partner's, fails the flow.
      if (deviceRight == AgentPartnerEnum.PARTNER.getId() && isSuccess) {
        multiAiEnabled = true;
      } else if (deviceRight == AgentPartnerEnum.AGENT.getId() && isSuccess && (!partnerExisting || multiAiEnabled)) {
        LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
        lorvevelMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
        lorvevelMsg.setMsgContent(aiStatus);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
      } else {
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

    // A partner success is ignored so the flow is answered once. A failure from either side ends
    // it at once.
    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_RESET);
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
    // True exactly when the side that answered is not the right one: the agent while agentIsRight
    // is false, or the partner while it is true.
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
    msg.setMsgContent(broadcastScanState);
    updateResult(
        status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
  }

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

    // Same rule as the other broadcast replies: only agent success or any failure is reported. The
    // source sent with the request is echoed back.
    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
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

    // When getSaveOrNot is true no result is reported here, and the flow is left running.
    if (ancSettings.getSaveOrNot() == false) {
      LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<LorvevelAncSettings>();
      ancSettingsList.add(ancSettings);
      LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(ancSettingsList);
      updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }
  }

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
    // The request must carry an Integer under this key. A missing value fails unboxing and another
    // type fails the cast.
    msg.setMsgContent(
        ((Integer) sdk.runningFlow.getParameter().get("AUTO_POWER_OFF_INTERVAL")).intValue());

    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
  }

  @Override
  public final void notifySetDeviceName(byte status, boolean isLeft) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
    }
  }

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

    // Echoes the broadcast code stored with the request, on agent success or on any failure from
    // either side.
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

    // Only state 0 counts as success. Any other state fails the running flow and includes the hex
    // value.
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

  @Override
  public final void notifyShareModeState(byte state) {

    logger5.d(logTag, "function = notifyShareModeState: " + ByteUtils.byte2HexStr(state));

    LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(state);
    LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
    lorvevelMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
    lorvevelMsg.setMsgContent(shareModeInfo);

    // Without a running flow the state came unasked from the device, so it is broadcast globally
    // instead of answering a request.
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
    // Uses the enable flag last stored by notifySidetoneState, so the state must arrive before the
    // level for the pair to match. No running-flow check is made here.
    LorvevelSidetoneInfo msg = new LorvevelSidetoneInfo(this.sidetoneEnabled, level);
    LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
    lorvevelMsg.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
    lorvevelMsg.setMsgContent(msg);
    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
  }

  @Override
  public final void notifySidetoneState(byte enable) {

    logger5.d(logTag, "function = notifySidetoneState");

    // Any nonzero byte counts as enabled.
    this.sidetoneEnabled = enable != 0x00;
  }

  @Override
  public final void notifyStopLeAudioBis(
      AgentPartnerEnum device, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    // Content is true only on success. Partner successes are dropped so only one result reaches
    // the flow.
    if (status != 0X00 || device == AgentPartnerEnum.AGENT) {
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.LEAUDIO_STOP_BIS);
      msg.setMsgContent(status == 0X00);

      updateResult(
          status == 0X00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }
  }

  @Override
  public void notifySuspendDsp(byte deviceSide, byte status) {

    if (sdk.runningFlow == null) {
      logger5.d(logTag, "state = mRunningFlow is null");
      return;
    }

    LorvevelBaseMsg msg = new LorvevelBaseMsg();
    msg.setMessageId(LorvevelMessageID.DSP_SUSPEND);
    // Same side rule as DSP resume: true when the answering side is not the right one according to
    // agentIsRight.
    msg.setMsgContent((deviceSide == AgentPartnerEnum.AGENT.getId()) != agentIsRight);
    updateResult(status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
  }

  @Override
  public final void notifyTouchOnOff(byte status) {

    LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
    lorvevelMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
    lorvevelMsg.setMsgContent((int) status);

    // Only 0 and 1 are valid touch states. Any other byte is reported as a failure, still carrying
    // the raw value.
    if (status == 0x00 || status == 0x01) {
      updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
    } else {
      updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelMsg);
    }
  }

  @Override
  public final void notifyUpdateDeviceData(int moduleId, Object data) {

    if (moduleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {

      // Byte 0 is the filter and byte 3 the ANC mode, so at least four bytes are required. The
      // filter is written into the shared settings before the ordinal is read.
      byte[] ancData = (byte[]) data;
      ancSettings.setAncPassthruFilter((byte) ancData[0]);
      int currentFilter = getAncFilterOrdinal();

      LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<LorvevelAncSettings>();
      LorvevelAncSettings anc = new LorvevelAncSettings();
      anc.setFilter(currentFilter);
      anc.setAncMode(ancData[3]);

      // ANC filters report the ANC gain, every pass-through variant reports the pass-through gain,
      // and any other filter reports 0.0.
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
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {

      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
      AncLevelGains ancLevelGains = (AncLevelGains) data;
      // The two stationary-noise values are swapped by agentIsRight. The fourth argument gets the
      // agent's value when the agent is not right, and the partner's when it is.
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
      byte[] results = (byte[]) data;
      // Shorter payloads are dropped with no message.
      if (results.length < 2) {
        return;
      }
      // Byte 0 fills the first argument when the agent is not right and the second when it is.
      // Bytes are widened with sign, so 0xFF becomes -1.
      LorvevelAdaptiveEqInfo adaptiveEqInfo =
          new LorvevelAdaptiveEqInfo(
              !agentIsRight ? (int)results[0] : (int)results[1],
              agentIsRight ? (int)results[0] : (int)results[1]);
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
      msg.setMsgContent(adaptiveEqInfo);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

    } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_WIND_INFO.getValue()) {
      byte[] results = (byte[]) data;
      // Two bytes of speed and one of noise level are needed. Shorter payloads are dropped.
      if (results.length < 3) {
        return;
      }
      // The two bytes form a short in hundredths. A combined value of 250 gives 2.5, and negative
      // shorts give negative speeds.
      double windSpeed = ByteUtils.bytesToShort(results[1], results[0]) / 100.0;
      // Passed on as a raw signed byte.
      byte noiseLevel = results[2];
      LorvevelWindInfo windInfo = new LorvevelWindInfo(windSpeed, noiseLevel);
      LorvevelBaseMsg msg = new LorvevelBaseMsg();
      msg.setMessageId(LorvevelMessageID.WIND_INFO);
      msg.setMsgContent(windInfo);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    } else if (moduleId == 8704) {
      // LE Audio BIS broadcast source info
      byte[] bisBroadcastSourceBytes = (byte[]) data;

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
      // The payload must hold at least 8 bytes; index 7 is read without a length check.
      byte[] bigSynBytes = (byte[]) data;
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_SYNC);
      lorvevelMsg.setMsgContent((int)bigSynBytes[7]);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == 8707) {
      // The payload must hold at least 7 bytes; index 6 is read without a length check.
      byte[] bigTerminatedBytes = (byte[]) data;
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BIS_TERMINATED);
      lorvevelMsg.setMsgContent((int)bigTerminatedBytes[6]);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);

    } else if (moduleId == 8713) {
      // The payload must hold at least 7 bytes. Any nonzero value at index 6 is reported as true.
      byte[] bigInfoBytes = (byte[]) data;
      LorvevelBaseMsg lorvevelMsg = new LorvevelBaseMsg();
      lorvevelMsg.setMessageId(LorvevelMessageID.LEAUDIO_BIG_INFO);
      lorvevelMsg.setMsgContent(bigInfoBytes[6] != 0x00);
      updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMsg);
    }
  }
}
