package com.zaldevio.sdk.gaia.father;

/**
 * GAIA constants of the headset SDK. The SDK reads them by name through ReflectUtils, so every
 * name used there (FFCOMMAND_*, COMMAND_*, VENDOR_FF, OFFS_*, SOF, *_PROTOCOL_VERSION) is declared
 * here as a static int.
 * <p>
 * Frame: SOF, version, flags, payload length, vendor id (2 bytes), command id (2 bytes), payload.
 * A reply carries the command id with ACK_MASK set and a status byte as first payload byte.
 */
public class Gaia {

    public static final int SOF = 0xFF;
    public static final int PROTOCOL_VERSION = 0x01;
    public static final int NEW_PROTOCOL_VERSION = 0x02;

    public static final int OFFS_SOF = 0;
    public static final int OFFS_VERSION = 1;
    public static final int OFFS_FLAGS = 2;
    public static final int OFFS_PAYLOAD_LENGTH = 3;
    public static final int OFFS_VENDOR_ID_H = 4;
    public static final int OFFS_VENDOR_ID_L = 5;
    public static final int OFFS_COMMAND_ID_H = 6;
    public static final int OFFS_COMMAND_ID_L = 7;
    public static final int OFFS_PAYLOAD = 8;

    public static final int ACK_MASK = 0x8000;
    public static final int COMMAND_MASK = 0x7FFF;

    public static final int VENDOR_FF = 0x00FF;

    // GAIA feature, data transfer and notification commands
    public static final int COMMAND_AUTHENTICATE_REQUEST = 0x0501;
    public static final int COMMAND_DFU_REQUEST = 0x0630;
    public static final int COMMAND_DFU_BEGIN = 0x0631;
    public static final int COMMAND_EVENT_NOTIFICATION = 0x4003;

    // headset commands
    public static final int FFCOMMAND_GET_WBS = 0x0101;
    public static final int FFCOMMAND_SET_WBS = 0x0102;
    public static final int FFCOMMAND_GET_MULTIPOINT = 0x0103;
    public static final int FFCOMMAND_SET_MULTIPOINT = 0x0104;
    public static final int FFCOMMAND_GET_SHUTDOWNTIME = 0x0105;
    public static final int FFCOMMAND_SET_SHUTDOWNTIME = 0x0106;
    public static final int FFCOMMAND_GET_LANGUAGE = 0x0107;
    public static final int FFCOMMAND_SET_LANGUAGE = 0x0108;
    public static final int FFCOMMAND_GET_BRIGHT = 0x0109;
    public static final int FFCOMMAND_SET_BRIGHT = 0x010A;
    public static final int FFCOMMAND_GET_VOLUME = 0x010B;
    public static final int FFCOMMAND_SET_VOLUME = 0x010C;
    public static final int FFCOMMAND_GET_WEAR = 0x010D;
    public static final int FFCOMMAND_SET_WEAR = 0x010E;
    public static final int FFCOMMAND_CONFIG_GET_FIIL_LED_MODE = 0x010F;
    public static final int FFCOMMAND_CONFIG_SWITCH_FIIL_LED_MODE = 0x0110;
    public static final int FFCOMMAND_GET_LED_COLOR = 0x0111;
    public static final int FFCOMMAND_SET_LED_COLOR = 0x0112;
    public static final int FFCOMMAND_GET_CONFIG_SDS = 0x0113;
    public static final int FFCOMMAND_SET_CONFIG_SDS = 0x0114;
    public static final int FFCOMMAND_GET_APTX = 0x0115;
    public static final int FFCOMMAND_SET_APTX = 0x0116;
    public static final int FFCOMMAND_GET_SEARCH = 0x0117;
    public static final int FFCOMMAND_SET_SEARCH = 0x0118;
    public static final int FFCOMMAND_GET_EQ = 0x0119;
    public static final int FFCOMMAND_SET_EQ = 0x011A;
    public static final int FFCOMMAND_GET_ANC = 0x011B;
    public static final int FFCOMMAND_SET_ANC = 0x011C;
    public static final int FFCOMMAND_GET_MAF = 0x011D;
    public static final int FFCOMMAND_SET_MAF = 0x011E;
    public static final int FFCOMMAND_GET_3D = 0x011F;
    public static final int FFCOMMAND_SET_3D = 0x0120;
    public static final int FFCOMMAND_SET_RESET = 0x0121;
    public static final int FFCOMMAND_GET_ADDRESS = 0x0122;
    public static final int FFCOMMAND_GET_SEQCODE = 0x0123;
    public static final int FFCOMMAND_GET_BATTERY_LEVEL = 0x0124;
    public static final int FFCOMMAND_GET_BATTERY_CHARGE = 0x0125;
    public static final int FFCOMMAND_GET_CHARGE_CONNECT = 0x0126;
    public static final int FFCOMMAND_LANGUAGE_HINT = 0x0127;
    public static final int FFCOMMAND_SET_USERINFO = 0x0128;
    public static final int FFCOMMAND_SET_VOICE_DIAL_MODE = 0x0129;
    public static final int FFCOMMAND_GET_VOICE_DIAL_MODE_STATE = 0x012A;
    public static final int FFCOMMAND_GET_OFFLINE_MEDIA_DATA = 0x012B;
    public static final int FFCOMMAND_GET_EARTYPE = 0x012C;
    public static final int FFCOMMAND_GET_VERSION = 0x012D;
    public static final int FFCOMMAND_FIRMWARE_VERSION = 0x012E;
    public static final int FFCOMMAND_GET_USER_ID = 0x012F;
    public static final int FFCOMMAND_SET_USER_ID = 0x0130;
    public static final int FFCOMMAND_GET_NECKLACE_MODE = 0x0131;
    public static final int FFCOMMAND_SET_NECKLACE_MODE = 0x0132;
    public static final int FFCOMMAND_GET_STATUS = 0x0133;
    public static final int FFCOMMAND_PALY = 0x0134;
    public static final int FFCOMMAND_PAUSE = 0x0135;
    public static final int FFCOMMAND_NEXT = 0x0136;
    public static final int FFCOMMAND_PREVIOUSE = 0x0137;
    public static final int FFCOMMAND_SET_PLAY_MODE = 0x0138;
    public static final int FFCOMMAND_GET_PLAY_MODE = 0x0139;
    public static final int FFCOMMAND_SWITCH_PLAYLIST = 0x013A;
    public static final int FFCOMMAND_SWITCH_EARMODE = 0x013B;
    public static final int FFCOMMAND_GET_EARMODE = 0x013C;
    public static final int FFCOMMAND_EVENT_NOTIFICATION = 0x013D;
    public static final int FFCOMMAND_SET_SPORT_START = 0x013E;
    public static final int FFCOMMAND_SET_SPORT_STOP = 0x013F;
    public static final int FFCOMMAND_SET_ACTIVITY_MODE = 0x0140;
    public static final int FFCOMMAND_GET_ACTIVITY_MODE = 0x0141;
    public static final int FFCOMMAND_ACTIVITY_DATA = 0x0142;
    public static final int FFCOMMAND_SET_TOTAL_ACTIVITY_GOAL = 0x0143;
    public static final int FFCOMMAND_GET_TOTAL_ACTIVITY_GOAL = 0x0144;
    public static final int FFCOMMAND_GET_HISTORICAL_DATA = 0x0145;
    public static final int FFCOMMAND_GET_ONE_WAY_STEP = 0x0146;
    public static final int FFCOMMAND_SET_PACE_LENGTH_ACTIVITY = 0x0147;
    public static final int FFCOMMAND_GET_TOTAL_DETAIL_STEP = 0x0148;
    public static final int FFCOMMAND_START_TRIAL_MODE = 0x0149;
    public static final int FFCOMMAND_END_TRIAL_MODE = 0x014A;
    public static final int FFCOMMAND_GET_DISK_SPACE = 0x014B;
    public static final int FFCOMMAND_DELETE_FILE = 0x014C;
    public static final int FFCOMMAND_GET_TOTAL_STEP = 0x014D;
    public static final int FFCOMMAND_BURN_IN_STATUS = 0x014E;
    public static final int FFCOMMAND_GetBatteryLevel = 0x014F;
    public static final int FFCOMMAND_GetBoxBatter = 0x0150;
    public static final int FFCOMMAND_SetDSP = 0x0151;
    public static final int FFCOMMAND_GetDSP = 0x0152;
    public static final int FFCOMMAND_SetEQ = 0x0153;
    public static final int FFCOMMAND_GetEQ = 0x0154;
    public static final int FFCOMMAND_SetHeadsetMusicVolume = 0x0155;
    public static final int FFCOMMAND_GetHeadsetMusicVolume = 0x0156;
    public static final int FFCOMMAND_SetHeadsetCallVolume = 0x0157;
    public static final int FFCOMMAND_GetHeadsetCallVolume = 0x0158;
    public static final int FFCOMMAND_SetSimpleMode = 0x0159;
    public static final int FFCOMMAND_GetSimpleMode = 0x015A;
    public static final int FFCOMMAND_SetLowLatency = 0x015B;
    public static final int FFCOMMAND_GetLowLatency = 0x015C;
    public static final int FFCOMMAND_SetPowerSavingStatus = 0x015D;
    public static final int FFCOMMAND_GetPowerSavingStatus = 0x015E;
    public static final int FFCOMMAND_SetWearingSwitch = 0x015F;
    public static final int FFCOMMAND_GetWearingSwitch = 0x0160;
    public static final int FFCOMMAND_SetWearingSensitivity = 0x0161;
    public static final int FFCOMMAND_GetWearingSensitivity = 0x0162;
    public static final int FFCOMMAND_SetTouchSensitivity = 0x0163;
    public static final int FFCOMMAND_GetTouchSensitivity = 0x0164;
    public static final int FFCOMMAND_GetWearingState = 0x0165;
    public static final int FFCOMMAND_Notic = 0x0166;
    public static final int FFCOMMAND_SetSynchronization = 0x0167;
    public static final int FFCOMMAND_SetReset = 0x0168;
    public static final int FFCOMMAND_SetNewLanguage = 0x0169;
    public static final int FFCOMMAND_GetNewLanguage = 0x016A;
    public static final int FFCOMMAND_SetMAF = 0x016B;
    public static final int FFCOMMAND_GetMAF = 0x016C;
    public static final int FFCOMMAND_SetCustomButtonFunction = 0x016D;
    public static final int FFCOMMAND_GetCustomButtonFunction = 0x016E;
    public static final int FFCOMMAND_SetCustomButtonFourHitFunction = 0x016F;
    public static final int FFCOMMAND_GetCustomButtonFourHitFunction = 0x0170;
    public static final int FFCOMMAND_SetDeviceSwitch = 0x0171;
    public static final int FFCOMMAND_GetDeviceSwitch = 0x0172;
    public static final int FFCOMMAND_GetPlayStatus = 0x0173;
    public static final int FFCOMMAND_SetPlayStatus = 0x0174;
    public static final int FFCOMMAND_SetPreviousSong = 0x0175;
    public static final int FFCOMMAND_SetNextSong = 0x0176;
    public static final int FFCOMMAND_GetTWSVersion = 0x0177;
    public static final int FFCOMMAND_SetMultipointConnection = 0x0178;
    public static final int FFCOMMAND_GetMultipointConnection = 0x0179;
    public static final int FFCOMMAND_GetCodingAndDecodingType = 0x017A;
    public static final int FFCOMMAND_GetConnectionType = 0x017B;
    public static final int FFCOMMAND_GetPairCount = 0x017C;
    public static final int FFCOMMAND_SetTwoExchange = 0x017D;
    public static final int FFCOMMAND_SetPair = 0x017E;
    public static final int FFCOMMAND_SetLDACSwitchType = 0x017F;
    public static final int FFCOMMAND_GetLDACSwitchType = 0x0180;
    public static final int FFCOMMAND_GetLDACBuyType = 0x0181;
    public static final int FFCOMMAND_SetUnlockLADC = 0x0182;
    public static final int FFCOMMAND_GetHeadsetUUID = 0x0183;
    public static final int FFCOMMAND_GetCustomBtn = 0x0184;
    public static final int FFCOMMAND_SetCustomBtn = 0x0185;
    public static final int FFCOMMAND_GetPressCustom = 0x0186;
    public static final int FFCOMMAND_SetPressCustom = 0x0187;
    public static final int FFCOMMAND_GetBeep = 0x0188;
    public static final int FFCOMMAND_SetBeep = 0x0189;
    public static final int FFCOMMAND_GetSleepMode = 0x018A;
    public static final int FFCOMMAND_SetSleepMode = 0x018B;
    public static final int FFCOMMAND_SetExchangeA2DP = 0x018C;
    public static final int FFCOMMAND_SetDisconnectDevice = 0x018D;
    public static final int FFCOMMAND_SetMutultipointPair = 0x018E;
    public static final int FFCOMMAND_SetNewReset = 0x018F;
    public static final int FFCOMMAND_OPEN_FILE = 0x0190;
    public static final int FFCOMMAND_WRITE_FILE = 0x0191;
    public static final int FFCOMMAND_READ_FILE = 0x0192;
    public static final int FFCOMMAND_CLOSE_FILE = 0x0193;
    public static final int FFCOMMAND_ENTER_SYNC_MODE = 0x0194;
    public static final int FFCOMMAND_EXIT_SYNC_MODE = 0x0195;
    public static final int FFCOMMAND_SET_TIME = 0x0196;
    public static final int FFCOMMAND_PLAY_VOIDE_HINT = 0x0197;
    public static final int FFCOMMAND_VOICE_RECOGNITI = 0x0198;
    public static final int FFCOMMAND_DOWN_VOLUME = 0x0199;
    public static final int FFCOMMAND_UP_VOLUME = 0x019A;
    public static final int FFCOMMAND_VOIDE_PROMOTE = 0x019B;
    public static final int FFCOMMAND_START_OTA_UPDATE = 0x019C;
    public static final int FFCOMMAND_SET_TIME2 = 0x019D;

    /**
     * Status of an acknowledgement (its first payload byte), also sent back to a device request.
     */
    public enum DfuListener {
        SUCCESS(0x00),
        NOT_SUPPORTED(0x01),
        INSUFFICIENT_RESOURCES(0x03),
        INVALID_PARAMETER(0x05),
        INCORRECT_STATE(0x06);

        private final int code;

        DfuListener(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static DfuListener valueOf(int code) {
            for (DfuListener status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * Event ids of COMMAND_EVENT_NOTIFICATION (first payload byte).
     */
    public enum EventId {
        CHARGER_CONNECTION(0x09),
        USER_ACTION(0x0B),
        DFU_STATE(0x10);

        private final int id;

        EventId(int id) {
            this.id = id;
        }

        public static EventId valueOf(int id) {
            for (EventId eventId : values()) {
                if (eventId.id == id) {
                    return eventId;
                }
            }
            return null;
        }
    }
}
