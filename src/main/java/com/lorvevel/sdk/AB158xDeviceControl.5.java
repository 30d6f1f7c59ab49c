package com.lorvevel.sdk;

import androidx.annotation.Nullable;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.AncManager;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelLeAudioGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroup;
import com.lorvevel.sdk.api.message.LorvevelLeAudioSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// Device control for AB158x devices: queues status requests as SDK flows and parses LE Audio / PBP payloads.
public class AB158xDeviceControl extends SdkBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, com.lorvevel.libmmi1568.LorvevelMmiListener2, MmiListener, AncListener {
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    LorvevelDevice device;
    LorvevelAncSettings ancSettings;
    LorvevelDevice partnerDevice;
    LinkParam linkParam;
    /**
     * Volatile because it is read here on the caller's thread and may be written from another.
     */
    volatile boolean partnerExisting;
    com.lorvevel.libmmi1568.MmiManager mmi1568Control;
    com.lorvevel.libmmi158x.MmiManager mmi158xControl;
    AncManager ancMgr;
    LorvevelSDK sdk;

    // Parses the codec-specific configuration as length-type-value entries.
    public final LorvevelCodecConfig genBisCodecConfig(byte[] message) {
        LorvevelCodecConfig configInfo = new LorvevelCodecConfig();
        // Fewer than two bytes cannot hold a length and a type, so all fields stay at their
        // defaults.
        if (message.length < 2) {
            return configInfo;
        }

        byte totalLength = message[0];
        byte nextType = message[1];

        // realIndex always points at the first value byte of the entry whose type is in nextType.
        int realIndex = 2;
        byte[] curContent;
        while (realIndex < message.length) {
            curContent = null;
            switch (nextType) {
                case 0x01:
                    // copyOfRange pads with zeros past the end, so a value cut off at the end of
                    // the buffer is read as 0 rather than throwing.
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
                    curContent = Arrays.copyOfRange(message, realIndex, realIndex + 2);
                    realIndex += 2;
                    // The two bytes are passed to bytesToU16 in swapped order.
                    configInfo.frameSize = ByteUtils.bytesToU16(curContent[1], curContent[0]);
                    break;
                default:
                    // An unknown type stops the loop and leaves curContent null. Fields parsed
                    // before it are kept.
                    realIndex += message.length;
                    break;
            }

            if (curContent != null) {
                // The next entry needs both its length and type bytes. With only one byte left,
                // parsing ends.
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

    public final LorvevelLeAudioGroup genBisGroup(byte[] message) {
        LorvevelLeAudioGroup group = new LorvevelLeAudioGroup();
        try {
            // Bytes 0 to 5 are skipped. Byte 6 is the sync status and byte 7 is the subgroup
            // count.
            int realIndex = 6;
            group.syncStatus = message[realIndex];
            ++realIndex;
            byte groupCount = message[realIndex++];
            // A count byte of 0x80 or higher is negative here, so the array allocation throws and
            // subGroups is never assigned.
            group.subGroups = new LorvevelLeAudioSubGroup[groupCount];
            for (int i = 0; i < groupCount; i++) {
                LorvevelLeAudioSubGroup subGroup = new LorvevelLeAudioSubGroup();

                subGroup.index = message[realIndex];
                ++realIndex;
                // Subgroup layout: index (1), codec id (5), codec info length (1), codec info, BIS
                // flag (1), then the BIS count and the BIS entries if the flag is set.
                byte[] codecId = Arrays.copyOfRange(message, realIndex, realIndex + 5);
                realIndex += 5;
                subGroup.codecId = codecId;
                byte codecInfoLength = message[realIndex];
                ++realIndex;
                // A length of zero, or a negative one from a byte of 0x80 or higher, skips the
                // codec info. subGroup.codecConfig is then left unset.
                if (codecInfoLength > 0) {
                    byte[] codecInfo = Arrays.copyOfRange(message, realIndex, realIndex + codecInfoLength);
                    realIndex += codecInfoLength;
                    subGroup.codecConfig = genBisCodecConfig(codecInfo);
                }

                byte bisCount = message[realIndex];
                ++realIndex;
                // This byte only decides whether BIS entries follow. The array size comes from the
                // next byte.
                if (bisCount > 0) {
                    byte BIS_num = message[realIndex];
                    ++realIndex;
                    subGroup.bisInfos = new LorvevelLeAudioSubGroupBisInfo[BIS_num];
                    for (int j = 0; j < BIS_num; j++) {

                        LorvevelLeAudioSubGroupBisInfo bisInfo = new LorvevelLeAudioSubGroupBisInfo();

                        bisInfo.index = message[realIndex];
                        ++realIndex;
                        byte dataLength = message[realIndex];
                        ++realIndex;
                        // Each BIS entry is an index byte, a length byte and that many data bytes.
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

    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        // Like the other getters, this returns right after queueing. The listener is handed to the
        // request and never called here.
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        // The partner flag is captured when the request is queued. Later changes to
        // partnerExisting do not reach this request.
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

    public final AncManager getLorvevelAncMgr() {
        return this.ancMgr;
    }

    public final com.lorvevel.libmmi1568.MmiManager getLorvevelMmiMgr1568() {
        return this.mmi1568Control;
    }

    public final com.lorvevel.libmmi158x.MmiManager getLorvevelMmiMgr158x() {
        return this.mmi158xControl;
    }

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

    @Override
    public final void getDeviceInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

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

    @Override
    public final void getFullAdaptiveAncPerformance(int index, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        // The index is boxed as an Integer under this key.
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

    @Override
    public final void getGestureStatus(int gestureId, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        // gestureId is boxed as an Integer under the key "GESTURE".
        param.put("GESTURE", gestureId);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public void getLeAudioBisState(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_BIS_STATE, LorvevelMessageID.LEAUDIO_GET_BIS_STATE, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    @Override
    public final void getLinkHistory(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        // Not supported on this device family. Nothing is queued and the listener is never called.
        logger5.e(logTag, "error = Not Support");
    }

    @Override
    public final void getMultiAIStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        logger5.d(logTag, "function = getMultiAIStatus-begin");
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, lorvevelDeviceListener);
        sdk.addFlow(request);
        logger5.d(logTag, "function = getMultiAIStatus-end");
    }

    @Override
    public final void getNvkeyInfo(boolean isLeftRole, short nvkeyId, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("KEY_NVKEY_RESP_NVID_LEFT_ROLE", isLeftRole);
        // nvkeyId is boxed as a Short, not an Integer, so whatever reads this key gets a Short.
        param.put("KEY_NVKEY_RESP_NVID_ID", nvkeyId);
        ControlRequest request = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, param, lorvevelDeviceListener);
        sdk.addFlow(request);
    }

    // Parses length-type-value entries; the length byte counts the type byte and the value.
    public final LorvevelPBPInfo getPBPInfo(byte[] message) {
        LorvevelPBPInfo pbpInfo = new LorvevelPBPInfo();
        if (message.length < 2) {
            return pbpInfo;
        }
        byte nextLength = message[0];
        byte nextType = message[1];

        byte[] curValue;
        // Here the length byte counts the type byte plus the value, and realIndex points at the
        // type byte. For example, {06,16,52,18,0A,0B,0C, 03,30,41,42} gives id {0C,0B,0A} and name
        // "AB".
        int realIndex = 1;
        while (realIndex < message.length) {
            byte curLength = nextLength;
            byte curType = nextType;

            // A zero or negative length, or an entry that runs past the buffer, ends parsing. The
            // fields set so far are kept.
            if (curLength < 1 || realIndex + curLength > message.length) {
                break;
            }
            // The value is the length-1 bytes after the type byte.
            curValue = Arrays.copyOfRange(message, realIndex + 1, realIndex + nextLength);
            // This leaves realIndex on the next entry's length byte.
            realIndex += nextLength;
            logger5.d(logTag, "L= " + curLength);
            logger5.d(logTag, "T= " + ByteUtils.byte2HexStr(curType));
            logger5.d(logTag, "V= " + ByteUtils.byte2HexStr(curValue));

            switch (curType) {
                case 0x16:
                    // The id is value bytes 2 to 4 in reverse order, and is taken only when the
                    // entry length is exactly 6.
                    if (curValue.length >= 2 && curValue[0] == 0x52 && curValue[1] == 0x18 && curLength == 6) {
                        pbpInfo.id = new byte[]{
                                curValue[4], curValue[3], curValue[2]
                        };
                        logger5.d(logTag, "pbpInfo.id= " + ByteUtils.byte2HexStr(pbpInfo.id));
                    } else if (curValue.length >= 3 && curValue[0] == 0x56 && curValue[1] == 0x18) {
                        // Only bit 0 of the third value byte is used.
                        pbpInfo.encrypted = (curValue[2] & 0x01) != 0;
                        logger5.d(logTag, "pbpInfo.encrypted= " + pbpInfo.encrypted);
                    }
                    break;
                case 0x30:
                    // If the same type appears more than once, the last entry wins.
                    pbpInfo.name = new String(curValue, StandardCharsets.UTF_8);
                    break;
                default:
                    break;
            }

            if (curValue != null) {
                // Two more bytes are needed for the next length and type. The type is read without
                // advancing, so realIndex again points at the type byte.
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

    @Override
    public final void getPairingModeState(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        // Not supported on this device family. Nothing is queued and the listener is never called.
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

    @Override
    public final void getSealingStatusWithMusic(String musicPath, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("SEALING_MUSIC_PATH", musicPath);
        // Uses the same message id as getSealingStatus. Only the flow and the music path differ.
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

    final String gestureListToString(List<GestureInfo> list) {
        // A null or empty list gives the text "null". Otherwise the result is a header followed by
        // "<gesture,action> " pairs, each with a trailing space.
        String str = "null";
        if (list != null && list.size() != 0) {
            String str2 = "";
            str = str2 + "<GestureID,ActionID> ";
            for (GestureInfo gesture : list) {
                str = str + "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
            }
        }
        return str;
    }

    protected final int applyAncFilter(int filterId, double gain) {
        // Only the gain that matches the chosen filter family is replaced. The other one is
        // written back with its stored value.
        double ancGain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();

        int ancFilter = 0;
        // A filterId outside the enum range throws ArrayIndexOutOfBoundsException before any
        // setting is changed.
        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filterId]) {
            case ANC1:
                // ANC filters map to 1 to 4, hybrid passthrough to 5 to 7, passthrough to 9 to 11
                // and vivid passthrough to 12 to 14. 8 is never produced.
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
            // An unlisted filter returns 0 and leaves both gains unchanged, but the raw gain and
            // filterId below are still stored.
            default:
                break;
        }

        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(passthruGain);
        ancSettings.setAncPassthruFilter(ancFilter);
        // The raw gain and the UI filter index are stored whatever the mapping gave.
        ancSettings.setGain(gain);
        ancSettings.setFilter(filterId);

        return ancFilter;
    }
}
