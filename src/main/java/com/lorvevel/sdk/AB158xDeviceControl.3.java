package com.lorvevel.sdk;

import android.media.MediaPlayer;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.core.Linker;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.MmiManager;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi1568.Mmi1568Manager;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.Mmi158xManager;
import com.lorvevel.libmmi158x.settings.GestureSettings;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelLeAudioBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles control requests for this device family. Each do method checks its preconditions and
 * reads typed values from the request's parameter map. It then either cancels the flow with a
 * message or sends commands through the MMI, 1568, 158x or ANC manager. The class also implements
 * those managers' listener interfaces.
 */
public class AB158xDeviceControl extends MusicInfoManager
        implements LorvevelDeviceControl, LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    MediaPlayer mediaPlayer = null;

    LorvevelSDK sdk;
    private final String address;
    private final String agentAddress;
    LorvevelDevice partnerDevice;
    /**
     * Volatile, so a value written on another thread is seen by the next request handler without
     * locking.
     */
    volatile boolean partnerExisting;
    volatile boolean agentIsRight;
    int broadcastScanState;
    Linker linker;
    MmiManager mmiController;
    Mmi1568Manager mmi1568Control;
    Mmi158xManager mmi158xControl;
    AncManager ancMgr;

    public final void doGetRunningOTAInfo(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetRunningOTAInfo-begin");
        // Only earbuds need the partner here. A headset reports without one. The status is the
        // SDK's stored fotaStatus, returned at once without any device command.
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

    public final void doGetSealingStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSealingStatus-begin");
        // Partner is checked before device type, so a headset with no partner gets the partner
        // message, not the headset one.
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
        this.mmiController.doLeakageDetection(true);
        this.logger5.d(this.logTag, "function = doGetSealingStatus-end");
    }

    public final void doGetSealingStatusWithMusic(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSealingStatus-begin");
        // Same order as the plain sealing check: the partner message wins over the headset
        // message.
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
        // The key must hold a non-null path, because new File(null) throws. Only the file's
        // existence is checked.
        if (!new File(musicPath).exists()) {
            String errMsg = "Music file is not found: " + musicPath;
            this.logger5.d(this.logTag, "error = doGetSealingStatusWithMusic: " + errMsg);
            cancelFlow(request, errMsg);
            return;
        }

        // Playback is started before leakage detection is requested.
        playMusic((String) request.getParameter().get("SEALING_MUSIC_PATH"));
        this.logger5.d(this.logTag, "state = start music for sealing status: " + musicPath);
        this.mmiController.doLeakageDetection(true);
        this.logger5.d(this.logTag, "function = doGetSealingStatus-end");
    }

    public final void doGetShareModeState(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetShareModeState-begin");
        this.mmi1568Control.getShareModeState();
        this.logger5.d(this.logTag, "function = doGetShareModeState-end");
    }

    public final void doGetSidetoneStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSidetoneStatus-begin");
        // State and level are requested as two separate commands, state first.
        this.mmi1568Control.getSidetoneState();
        this.mmi1568Control.getSidetoneLevel();
        this.logger5.d(this.logTag, "function = doGetSidetoneStatus-end");
    }

    public final void doGetSmartSwitchStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-begin");
        this.mmiController.getGameModeState();
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-end");
    }

    public final void doGetTouchStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetTouchStatus-begin");
        this.mmi1568Control.getTouchStatus();
        this.logger5.d(this.logTag, "function = doGetTouchStatus-end");
    }

    public final void doGetTwsConnectStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-begin");
        // Agent channel is queried before partner existence, as two separate commands.
        this.mmiController.checkAgentChannel();
        this.mmiController.checkPartnerExistence();
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-end");
    }

    public final void doGetWindDetectionStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-begin");
        this.ancMgr.getWindDetectionStatus();
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-end");
    }

    public final void doGetWindInfo(ControlRequest request) {
        this.logger5.d(this.logTag, "doGetWindInfo-begin");
        this.ancMgr.getWindInfo();
        this.logger5.d(this.logTag, "doGetWindInfo-end");
    }

    public final void doPlayLeAudioBisSubGroup(ControlRequest request) {
        this.logger5.d(this.logTag, "doPlayLeAudioBisSubGroup-begin");

        // Get the variable from the Object
        LorvevelLeAudioSubGroup subGroup = (LorvevelLeAudioSubGroup) request.getParameter().get("KEY_BIS_PLAY_SBUGROUP");
        // Uses the SDK's partner flag, not this class's field. The sub-group index is cut to a
        // byte.
        AgentPartnerEnum agentPartnerEnum = this.sdk.isPartnerExisting() ? AgentPartnerEnum.BOTH : AgentPartnerEnum.AGENT;

        this.mmi158xControl.playLeAudioBisSubGroup(agentPartnerEnum, (byte) subGroup.index);

        this.logger5.d(this.logTag, "doPlayLeAudioBisSubGroup-end");
    }

    public final void doResetGestureStatus(ControlRequest request) {
        int isPartner;

        this.logger5.d(this.logTag, "function = doResetGestureStatus-begin");

        // Get the variable from the Object
        int resetGestureId = ((Integer) request.getParameter().get("RESET_GESTURE")).intValue();
        // ID 255 clears the pending to-set list instead of filtering it, and skips the partner
        // check. The key map is still written below.
        if (resetGestureId == 255) {
            GestureSettings.clearToSetGestureSetting();
        } else {
            this.logger5.d(this.logTag, "variable = mIsAgentRight: " + this.agentIsRight);

            // Refuses two cases whose target side is absent: ID 253 when no partner is connected
            // and the agent is right, and ID 254 when no partner is connected and the agent is not
            // right. Every other ID passes, even without a partner.
            if (!(!this.partnerExisting && this.agentIsRight && resetGestureId == 253) && (this.partnerExisting || this.agentIsRight || resetGestureId != 254)) {
                // For 254 the flag is 0, so even gesture IDs are dropped and odd ones kept. For
                // 253 or any other ID it is 1, so odd IDs are dropped. Example: got IDs 1, 2, 3, 4
                // leave 1, 3 for 254 and 2, 4 for 253.
                if (resetGestureId == 254) {
                    isPartner = 0;
                } else {
                    isPartner = 1;
                }
                this.logger5.d(this.logTag, "variable = Reset gesture ID: " + resetGestureId);
                this.logger5.d(this.logTag, "variable = Got Before: gesture info: " + gestureListToString(GestureSettings.getGotGestureSetting()));

                // Keep only the gestures whose ID parity differs from the side being reset
                List<GestureInfo> toSetList = new ArrayList<>();
                for (int i = 0; i < GestureSettings.getGotGestureSetting().size(); i++) {
                    // In Java a negative odd ID gives a remainder of -1, which matches neither
                    // flag, so such an ID is kept in both cases.
                    if (((GestureInfo) GestureSettings.getGotGestureSetting().get(i)).getGestureId() % 2 != isPartner) {
                        toSetList.add((GestureInfo) GestureSettings.getGotGestureSetting().get(i));
                    }
                }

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

        // Reached for 255 and for every accepted ID. A refused ID returns before this, so no key
        // map is written.
        this.mmi158xControl.setKeyMap(true, this.partnerExisting);
        this.logger5.d(this.logTag, "function = doResetGestureStatus-end");
    }

    public final void doResetLeAudioBis(ControlRequest request) {
        this.logger5.d(this.logTag, "doResetLeAudioBis-begin");

        // Targets both sides when the SDK reports a partner, otherwise the agent alone.
        AgentPartnerEnum agentPartnerEnum = this.sdk.isPartnerExisting() ? AgentPartnerEnum.BOTH : AgentPartnerEnum.AGENT;
        this.mmi158xControl.resetLeAudioBis(agentPartnerEnum);

        this.logger5.d(this.logTag, "doResetLeAudioBis-end");
    }

    public final void doRestoreAncUserTriggerCoef(ControlRequest request) {
        this.logger5.d(this.logTag, "doRestoreAncUserTriggerCoef-begin");

        // The current partner flag decides the scope of the factory restore.
        this.ancMgr.updateAncUserTriggerResultAsFactory(this.partnerExisting);
        this.logger5.d(this.logTag, "doRestoreAncUserTriggerCoef-end");
    }

    public final void doResumeDsp(ControlRequest request) {
        this.logger5.d(this.logTag, "doResumeDsp-begin");

        // Get the variable from the Object
        boolean isLeftDspReleased = ((Boolean) request.getParameter().get("KEY_DSP_RESUME_LEFT_ROLE")).booleanValue();

        // The request names the released side, left or right, while the command addresses a role.
        // Left released with a left agent, or right released with a right agent, goes to AGENT.
        // The other two cases go to PARTNER.
        this.mmi158xControl.resumeDsp(isLeftDspReleased != this.agentIsRight ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER);

        this.logger5.d(this.logTag, "doResumeDsp-end");
    }

    public final void doScanLeAudioBroadcastSource(ControlRequest request) {
        this.logger5.d(this.logTag, "doScanLeAudioBroadcastSource-begin");

        // Get the variable from the Object
        int mode = ((Integer) request.getParameter().get("KEY_BIS_SCAN_MODE")).intValue();
        // The mode is stored before the scan is sent. The scan always goes to the agent only.
        this.broadcastScanState = mode;

        this.mmi158xControl.scanBroadcastSourceBIS(AgentPartnerEnum.AGENT, mode);

        this.logger5.d(this.logTag, "doScanLeAudioBroadcastSource-end");
    }

    public final void doSelectLeAudioBroadcastSource(ControlRequest request) {
        this.logger5.d(this.logTag, "doSelectLeAudioBroadcastSource-begin");

        // Get the variable from the Object
        LorvevelLeAudioBroadcastSource selectedBroadcastSource = (LorvevelLeAudioBroadcastSource) request.getParameter().get("KEY_BIS_BROADCAST_SOURCE");
        AgentPartnerEnum agentPartnerEnum = this.sdk.isPartnerExisting() ? AgentPartnerEnum.BOTH : AgentPartnerEnum.AGENT;

        // Address type and advertising SID are each cut to a byte.
        this.mmi158xControl.selectLeAudioBroadcastSource(
                agentPartnerEnum,
                selectedBroadcastSource.getAddr(),
                (byte) selectedBroadcastSource.getAddrType(),
                (byte) selectedBroadcastSource.getAdvertisingSid());

        this.logger5.d(this.logTag, "doSelectLeAudioBroadcastSource-end");
    }

    public final void doSendCustomCommand(ControlRequest request) {
        // Get the variable from the Object
        byte[] cmd = (byte[]) request.getParameter().get("SEND_CUSTOM_CMD");
        byte responseType = ((Byte) request.getParameter().get("RESP_CUSTOM_TYPE")).byteValue();

        this.mmiController.sendCustomCommand(cmd, responseType);
    }

    public final void doSetAdaptiveEqDetectionStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "doSetAdaptiveEqDetectionStatus-begin");

        // Get the variable from the Object
        int adaptiveEqDetectionStatus = ((Integer) request.getParameter().get("ADAPTIVE_EQ_DETECTION_STATUS")).intValue();

        this.ancMgr.setAdaptiveEqDetectionStatus(adaptiveEqDetectionStatus);

        this.logger5.d(this.logTag, "doSetAdaptiveEqDetectionStatus-end");
    }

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

            // Only 1 turns it on. Every other value, 2 included, turns it off.
            this.ancMgr.setAdaptiveEqOutOfEarDectectionStatus(adaptiveEqOutOfEarDetectionStatus == 1);
            this.logger5.d(this.logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-end");
        }
    }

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

            // Only 1 suspends updates. Every other value sends false.
            this.ancMgr.setAdaptiveEqSuspendUpdateStatus(adaptiveEqSuspendUpdateStatus == 1);
            this.logger5.d(this.logTag, "doSetAdaptiveEqSuspendUpdateStatus-end");
        }
    }

    public final void doSetAdvancedPassthroughStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetAdvancedPassthroughStatus-begin");

        // Get the variable from the Object
        int advancedPassthroughStatus = ((Integer) request.getParameter().get("ADVANCED_PASSTHROUGH_STATUS")).intValue();

        // Only 0 and 1 are acted on. Any other value sends no command.
        if (advancedPassthroughStatus == 0) {
            this.mmi1568Control.setAdvancedPassthroughStatus(false);
        } else if (advancedPassthroughStatus == 1) {
            this.mmi1568Control.setAdvancedPassthroughStatus(true);
        }

        this.logger5.d(this.logTag, "function = doSetAdvancedPassthroughStatus-end");
    }

    LorvevelAncSettings ancSettings;
    public final void doSetAncSettings(ControlRequest request) {
        byte syncNumber;
        this.logger5.d(this.logTag, "function = doSetAncSettings-begin");

        // Get the variable from the Object
        int ancFilter = ((Integer) request.getParameter().get("ANC_PASSTHRU_FILTER")).intValue();
        double gain = ((Double) request.getParameter().get("ANC_PASSTHRU_GAIN")).doubleValue();
        boolean isSaveNv = ((Boolean) request.getParameter().get("ANC_SAVE_OR_NOT")).booleanValue();
        int ancMode = ((Integer) request.getParameter().get("ANC_FILTER_MODE")).intValue();
        int getSyncBounds = ((Integer) request.getParameter().get("ANC_SYNC_MODE")).intValue();

        // ancSettings must already be set; it is written here without a null check.
        this.ancSettings.setSaveOrNot(isSaveNv);
        this.ancSettings.setAncMode(ancMode);

        int mappedFilter = applyAncFilter(ancFilter, gain);
        // -1 is passed through unchanged. Any other value is cut to its low byte, so 256 sends 0.
        if (getSyncBounds == -1) {
            syncNumber = -1;
        } else {
            syncNumber = (byte) getSyncBounds;
        }

        // A mapped filter of 0 turns ANC off and returns at once. There is no NV read or save, no
        // gain write and no end log. The save flag and mode above are still stored in ancSettings.
        if (mappedFilter == 0) {
            this.mmiController.turnAncOff(syncNumber);
            return;
        }

        // With saving on, the NV read comes before the on command and the save comes after the
        // gain write, so the save follows both writes.
        if (isSaveNv) {
            readAncNv();
        }

        this.mmiController.turnAncOn((byte) mappedFilter, (byte) ancMode, syncNumber);
        // Gain is sent in hundredths, truncated toward zero: 0.5 gives 50 and -1.257 gives -125.
        // It must stay within about ±327.67 to fit in a short.
        this.mmiController.setAncPassThruGain((short) (gain * 100.0d), syncNumber, false);

        if (isSaveNv) {
            saveAncSettingToNv();
        }

        this.logger5.d(this.logTag, "function = doSetAncSettings-end");
    }

    public final void doSetAutoPlayPauseStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetAutoPlayPauseStatus-begin");

        // Get the variable from the Object
        boolean isPause = ((Boolean) request.getParameter().get("AUTO_PAUSE_ONOFF")).booleanValue();

        this.mmi1568Control.setAutoPlayPauseStatus(isPause);

        this.logger5.d(this.logTag, "function = doSetAutoPlayPauseStatus-end");
    }

    public final void doSetAutoPowerOffStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetAutoPowerOffStatus-begin");

        // Get the variable from the Object
        int autoPowerOffSeconds = ((Integer) request.getParameter().get("AUTO_POWER_OFF_INTERVAL")).intValue() * 60;
        this.mmi1568Control.setAutoPowerOffStatus(autoPowerOffSeconds > 0, autoPowerOffSeconds);

        this.logger5.d(this.logTag, "function = doSetAutoPowerOffStatus-end");
    }

    public final void doSetDeviceName(ControlRequest request) {
        String errMsg;
        this.logger5.d(this.logTag, "function = setDeviceName-begin");

        // Only earbuds need a partner here; a headset sets the name without one. The current
        // partner flag is passed along with the name.
        if (this.sdk.getDeviceType() == DeviceType.EARBUDS && !this.partnerExisting) {
            errMsg = "Partner is not found.";
            cancelFlow(request, errMsg);
            this.logger5.d(this.logTag, "error = setDeviceName: " + errMsg);
        } else {
            // Get the variable from the Object
            String name = (String) request.getParameter().get("DEVICE_NAME");

            this.mmiController.setClassicDeviceName(name, this.partnerExisting);
        }

        this.logger5.d(this.logTag, "function = setDeviceName-end");
    }

    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;
    public final void doSetEarCanalCompensationStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "doSetEarCanalCompensationStatus-begin");

        // Get the variable from the Object
        this.earCanalCompensationInfo.setEarCanalCompensationOnOff(((LorvevelEarCanalCompensationInfo) request.getParameter().get("EAR_CANAL_COMPENSATION_STATUS")).getEarCanalCompensationOnOff());

        this.ancMgr.getEarCanalCompensationStatus(false);

        this.logger5.d(this.logTag, "doSetEarCanalCompensationStatus-end");
    }

    public final void doSetEnvironmentDetectionStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "function = doSetEnvironmentDetectionStatus-begin");

        // Get the variable from the Object
        int environmentDetectionStatus = ((Integer) request.getParameter().get("KEY_ENVIRONMENT_DETECTION_STATUS")).intValue();

        // Only 0 and 1 are acted on. Any other value sends no command.
        if (environmentDetectionStatus == 0) {
            this.ancMgr.setEnvironmentDetectionStatus(false);
        } else if (environmentDetectionStatus == 1) {
            this.ancMgr.setEnvironmentDetectionStatus(true);
        }

        this.logger5.d(this.logTag, "function = doSetEnvironmentDetectionStatus-end");
    }

    public final void doSetFindMyBuds(ControlRequest request) {
        boolean isLeft;
        boolean isRight;
        this.logger5.d(this.logTag, "function = doSetFindMyBuds-begin");

        // Get the variable from the Object
        int deviceChannel = ((Integer) request.getParameter().get("DEVICE_CHANNEL")).intValue();
        int behavior = ((Integer) request.getParameter().get("BEHAVIOR")).intValue();

        // Channel mapping: 0 and 3 become 2, 1 stays 1, and 2 or any other value becomes 0.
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

        // Behavior works as a two-bit mask, with bit 0 selecting right and bit 1 selecting left. 1
        // selects right only, 2 left only, 3 both, and any other value neither.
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

    public final void doSetFullAdaptiveAncStatus(ControlRequest request) {
        this.logger5.d(this.logTag, "doSetFullAdaptiveAncStatus-begin");

        // Get the variable from the Object
        int adaptiveAncIndex = ((Integer) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_INDEX")).intValue();
        // Maps the UI filter ordinals ANC1 to ANC4 onto 1 to 4. A value that matches none of them
        // is kept as given and passes the check below only if it already lies in 1 to 4.
        if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            adaptiveAncIndex = 1;
        } else if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            adaptiveAncIndex = 2;
        } else if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            adaptiveAncIndex = 3;
        } else if (adaptiveAncIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            adaptiveAncIndex = 4;
        }

        // All six bytes are unboxed before any check, so every key must be present even when the
        // index is rejected. Active rate, passive rate and update time are sent without a range
        // check.
        byte fullAdaptiveAncMode = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_MODE")).byteValue();
        byte fullAdaptiveAncOperationMode = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE")).byteValue();
        byte fullAdaptiveAncActiveRate = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE")).byteValue();
        byte fullAdaptiveAncPassiveRate = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE")).byteValue();
        byte fullAdaptiveAncFreezeEngineeringMode = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE")).byteValue();
        byte fullAdaptiveAncUpdateTime = ((Byte) request.getParameter().get("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME")).byteValue();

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

        byte fullAdaptiveAncMappedIndex = 0;
        // Modes 0, 1 and 2 map to 0x0C, 0x0A and 0x0B. The checks above keep the default branch
        // from being reached, so 0 is never sent.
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

        // Sync mode is 1 unless the device reports ANC sync mode support, in which case it is 2.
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
}
