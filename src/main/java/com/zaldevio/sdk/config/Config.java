/*
 * Holds the shared constants: numeric codes for sport LED and activity modes, gender, result and
 * error codes, sound and language settings, playback modes and lists, sport data field types,
 * headset types and their sub-modes, EQ levels and LED colors, plus string keys for disk space,
 * update and offline sport records. Its only state is the static sMap, which init fills with
 * command integers mapped to handler name strings. Each key comes from lookupGaiaIntValue, which
 * reflectively calls getGaiaIntValue on ReflectUtils with a command constant's name and returns 0
 * when the reflective call fails. sMap stays null until init runs, and after that init returns at
 * once.
 */
package com.zaldevio.sdk.config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * config调用各种信息
 */
public class Config {
    /**
     * Plain string constant; nothing in this class reads it.
     */
    public static final String versionName = "1.0.0";
    /**
     * Sport LED modes run 0 to 4 without gaps, so a valid mode value lies in the range 0x00 to
     * 0x04.
     */
    public final static int SPORT_LED_CLOSE = 0x00;         //关闭
    public final static int SPORT_LED_UNIFORM = 0x01;       //均匀闪
    public final static int SPORT_LED_WITH_STEP = 0x02;       //根据步频闪
    public final static int SPORT_LED_WITH_MUSIC = 0x03;     //根据音乐闪
    public final static int SPORT_LED_WITH_HEATRATE = 0x04;   //跟随心率闪
    /**
     * Sport activity modes also run 0 to 4, the same numbers as the LED modes, so a bare int only
     * means something once you know which setting it belongs to.
     */
    public final static int SPORT_MODE_WALK = 0x00;         //走步模式
    public final static int SPORT_MODE_RUN = 0x01;          //跑步模式
    public final static int SPORT_MODE_BICYCLE = 0x02;      //骑行模式
    public final static int SPORT_MODE_AerobicsYoga = 0x03;   //有氧瑜伽模式
    public final static int SPORT_MODE_Gym = 0x04;            //Gym运动模式
    /**
     * Gender codes start at 1, so 0 is not a valid gender value here.
     */
    public final static int MAN = 0X01;                     //男
    public final static int WONMEN = 0X02;                  //女
    /**
     * Key strings for the total and free disk space values.
     */
    public final static String TotalDiskSpace = "totaldiskspace";//大小
    public final static String FreeDiskSpace = "freediskspace";//剩余
    /**
     * Each UPDATA_ key string has a value equal to its own constant name.
     */
    public static final String UPDATA_csrAdd = "UPDATA_csrAdd";
    public static final String UPDATA_csrCheck = "UPDATA_csrCheck";
    public static final String UPDATA_stAdd = "UPDATA_stAdd";
    public static final String UPDATA_stVersion = "UPDATA_stVersion";
    public static final String UPDATA_vmAdd = "UPDATA_vmAdd";
    /**
     * Three stage codes, 0 to 2, for the A2DP-to-GAIA switch: start, poll and change.
     */
    public static final int A2DPTOGAIASTART = 0;
    public static final int A2DPTOGAIAPOLL = 1;
    public static final int A2DPTOGAIACHANGE = 2;
    /**
     * Recognition result codes: 0 means success and 1 to 3 are the other outcomes, in the order of
     * the names.
     */
    public static final int RecognitionSuccess = 0;
    public static final int RecognitionAgain = 1;
    public static final int RecognitionNoContant = 2;
    public static final int RecognitionNoNet = 3;
    /**
     * Two-state switch for burning: 0 stops it and 1 starts it.
     */
    public static final int STOP_BURN = 0;
    public static final int START_BURN = 1;

    //错误码
    public static final int Success = 0;
    /**
     * Result codes fall into two groups: small values 0 to 11 plus 16, and high values counting
     * down from 0xff to 0xf7; 0 is the only success value.
     */
    public static final int ErrorCode = 1;
    /**
     * NoHasCode (2) and NoDataCode (16) are separate values, so a check for "no data" has to test
     * the exact code expected.
     */
    public static final int NoHasCode = 2;//无数据
    public static final int ParamteErrorCode = 3;
    public static final int NotSuppStateCode = 4;
    public static final int IndexErrorCode = 5;
    public static final int LowMemoryCode = 6;
    public static final int InvalidDataCode = 7;
    public static final int FileNotExistCode = 8;
    public static final int FileExistCode = 9;
    public static final int NoMusicDataCode = 10;
    public static final int VolumeOverCode = 11;
    public static final int NoDataCode = 16;
    /**
     * From here the codes take single-byte values near the top of the range: 0xfe is 254 and 0xfd
     * is 253.
     */
    public static final int DataLenErrorCode = 0xfe;
    public static final int No_SupportCode = 0xfd;
    public static final int NoConnectCode = 0xfc;            //未连接
    public static final int NoAllMusicInfoCode = 0xfb;       //未获取本地音乐id信息
    //升级
    public static final int UpdateFileNoExistCode = 0xf9;    //升级文件不存在
    public static final int UpdateFailCode = 0xf8;           //升级失败
    public static final int OpenFailCode = 0xf7;
    /**
     * CsrCheckFailCode (0xfa) sits between UpdateFileNoExistCode (0xf9) and NoAllMusicInfoCode
     * (0xfb), even though it is declared after them.
     */
    public static final int CsrCheckFailCode = 0xfa;
    /**
     * 0xff, 255, is the highest result code.
     */
    public static final int TimeOutCode = 0xff;
    /**
     * Sound-field settings: 0 turns the effect off and 1 to 3 pick one of the three named rooms.
     */
    public final static int VOIDE_CLOSE = 0;
    public final static int VOIDE_LIVING_ROOM = 1;
    public final static int VOIDE_STUDIO_THEATRE = 2;
    public final static int VOIDE_GRAND_THEATRE = 3;
    //语言类型
    public final static int LANAGE_CHINESE = 1;
    /**
     * Language codes run 1 to 4, and the off setting, LANANGE_CLOSE, takes 3, between Cantonese
     * and English.
     */
    public final static int LANAGE_YUEYU = 2;//粤语
    public final static int LANANGE_CLOSE = 3;//关闭
    public final static int LANAGE_ENGLISH = 4;
    //播放模式
    public final static int SEQUENTIAL_PLAY = 0X00;  //顺序播放
    public final static int RANDOM_PLAY = 0X01;  //随机播放
    /**
     * Music source codes 1 and 2 use the same numbers as ALL_LIST and ENJOY_LIST below, so the
     * context decides which meaning applies.
     */
    public final static int BLUE_MUSIC = 1; //播放蓝牙音乐
    public final static int LOCAL_MUSIC = 2; //播放本地音乐
    /**
     * List type codes are 1, 2, 3, 5 and 6, and UPDATE_FILE carries on the same numbering at 7.
     */
    public final static int ALL_LIST = 1;     //全部歌曲
    public final static int ENJOY_LIST = 2;  //喜欢的歌曲
    public final static int MUSIC_LIST = 3;   //音乐列表
    public final static int USER_PLAN = 5;    //用户播放列表
    public final static int TABLE_LIST = 6;
    public final static int UPDATE_FILE = 7; //升级文件
    //Step Rate
    public static final int StepRate = 0x30;
    /**
     * 0x31 is the distance field, and its name is spelled Distace.
     */
    public static final int Distace = 0x31;
    public static final int Step = 0x33;
    public static final int Speed = 0x34;
    //Sign
    public static final int Sign = 0x11;
    //Max VO2
    public static final int VO2 = 0x40;
    /**
     * Calr and Cals are the two calorie fields, 0x41 and 0x42, placed between VO2 (0x40) and
     * MaxVo2 (0x43).
     */
    public static final int Calr = 0X41;
    public static final int Cals = 0X42;
    public static final int MaxVo2 = 0x43;
    //Avg HR
    public static final int AvgHr = 0x21;
    /**
     * HR (0x20) comes before AvgHr (0x21) in value, although it is declared after it.
     */
    public static final int HR = 0x20;
    /**
     * Sport duration field type, the only code in the 0x5x group.
     */
    public static final int SportTime = 0x50;
    //耳机类型
    public static final int FIIL = 1;
    public static final int FIIL_WIRELESS = 2;
    /**
     * Noise modes for the FIIL_WIRELESS type, numbered 1 to 3.
     */
    public final static int FIIL_WIRELESS_JIANGZAO = 1;  //降噪
    public final static int FIIL_WIRELESS_PUTONG = 2;    //普通
    public final static int FIIL_WIRELESS_JIANTING = 3;  //剪听
    public static final int FIIL_BESTIC = 3;
    public static final int FIIL_DIVA = 8;
    /**
     * Modes for the FIIL_DIVA type run 0 to 4. The numbering differs from FIIL_WIRELESS: here
     * noise reduction is 1 and 剪听 is 2, while FIIL_WIRELESS gives 剪听 3.
     */
    public final static int FIIL_DIVA_CLOSE = 0;  //关闭
    public final static int FIIL_DIVA_JIANGZAO = 1;  //降噪
    public final static int FIIL_DIVA_JIANTING = 2;    //剪听
    public final static int FIIL_DIVA_OPEN = 3;
    public final static int FIIL_DIVA_WIND = 4;    //跟风模式
    public final static int FIIL_DRIIFTER_NC = 10;
    public final static int FIIL_DRIIFTER_PRO = 11;
    public final static int FIIL_DRIIFTER = 16;
    public final static int FIIL_Driifter_DNC = 18;
    public final static int FIIL_Driifter_DNC_Plus = 19;
    public static final int FIIL_CARAT = 6;
    public static final int FIIL_CARAT_PRO = 7;
    public static final int FIIL_VOX = 9;
    /**
     * FIIL_DIVA_PRO is 5, which is also the value of FIIL_DIVA_WIND among the DIVA modes.
     */
    public final static int FIIL_DIVA_PRO=5;
    /**
     * FIIL_DIVA_PRO2 (0xfa) equals CsrCheckFailCode, and FIIL_DIVA2 (0xf7) equals OpenFailCode, so
     * these type codes can only be told apart from error codes by the field they were read from.
     */
    public final static int FIIL_DIVA_PRO2=0xfa;
    public static final int FIIL_DIVA2 = 0xf7;
    /**
     * Later type codes are not in declaration order: T1 is 17, LITE is 15, CC is 21 and RUNNER is
     * 20.
     */
    public final static int FIIL_T1 = 17;
    public final static int FIIL_LITE = 15;
    public final static int FIIL_T1_XS = 26;
    public final static int FIIL_T1_Pro = 27;
    public final static int FIIL_CC_PRO = 28;
    public final static int FIIL_T1_Lite = 29;
    public final static int FIIL_CC2 = 30;
    public final static int FIIL_CC = 21;
    public final static int FIIL_CG = 31;
    public final static int FIIL_CG_PRO = 33;
    public final static int FIIL_T2_PRO = 35;
    public final static int FIIL_CC_nano = 37;
    public final static int FIIL_Key = 38;
    public final static int FIIL_CC_Pro2 = 39;
    public final static int FIIL_RUNNER = 20;

    //EQ
    public final static int STYLE_MEDIUM = 0;//中
    public final static int STYLE_LOW = 1;//低
    public final static int STYLE_HIGH = 2; //高
    //LED的颜色
    public final static int COLOR_BLUE = 1;//蓝
    public final static int COLOR_GREEN = 2;//绿
    public final static int COLOR_CYAN = 3;  //青(蓝+绿)
    public final static int COLOR_RED = 4;  //红
    public final static int COLOR_PURPLE = 5;//紫(蓝+红)
    public final static int COLOR_YELLOW = 6;//黄(绿+红)
    public final static int COLOR_WHILE = 7;//白(蓝+绿+红)
    //记录的类型
    public static final int OFFLINE_SPORT_FILE = 4;
    /**
     * The OFF_LINE_ key strings name the fields of an offline sport record; the start time key is
     * "startdata" and the duration key is "totalSecond".
     */
    public static final String OFF_LINE_Start_Time = "startdata";
    public static final String OFF_LINE_Duration = "totalSecond";
    public static final String OFF_LINE_TOTAL_STEP = "totalsteps";
    public static final String OFF_LINE_TOTAL_DISTANCE = "totaldistance";
    public static final String OFF_LINE_HEART_RATE = "heartrate";
    public static final String OFF_LINE_AVG_HEART_RATE = "heartrateavg";
    public static final String OFF_LINE_SPEED = "speed";
    public static final String OFF_LINE_STEP_RATE = "steprate";
    /**
     * The sign field's key string is spelled "singnalflagandquality", and anything matching on it
     * has to use that exact spelling.
     */
    public static final String OFF_LINE_SIGN = "singnalflagandquality";
    public static final String OFF_LINE_STEP = "step";
    public static final String OFF_LINE_DISTANCE = "distance";
    public static final String OFF_LINE_TYPE = "type";
    public static final String OFF_LINE_VO2 = "vo2";
    public static final String OFF_LINE_CALR = "calr";
    public static final String OFF_LINE_CALS = "cals";
    public static final String OFF_LINE_MAX_VO2 = "maxvo2";
    /**
     * Maps each command integer to a handler name string. It is null until init runs, and no
     * method here clears it or rebuilds it.
     */
    static Map<Integer, String> sMap;
    /**
     * Fills sMap once with about 145 entries, each keyed by the int that lookupGaiaIntValue
     * returns for a command constant name. If two names resolve to the same int, HashMap.put keeps
     * the later value. For example, if FFCOMMAND_SET_RESET and FFCOMMAND_SetReset gave the same
     * number, analysisSetResetFIILT1XS would replace analysisSetReset.
     */
    public static void init() {
        // The null check is what makes repeat calls cheap: once the map exists, none of the
        // reflective lookups run again.
        if (sMap != null) {
            return;
        }
        // The map is assigned before it is filled. If a put throws partway through, sMap stays
        // non-null with only some entries, and later init calls return without finishing it.
        sMap=new HashMap<Integer, String>();
        // Every entry makes its own reflective call, so this block resolves ReflectUtils and its
        // method once per line. A failed lookup yields key 0, and all failed lookups share that
        // key, so the last one wins.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_WBS"), "analysisWBS");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_WBS"), "analysisSetWBS");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_MULTIPOINT"), "analysisMultipoint");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_MULTIPOINT"), "analysisSetMultipoint");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_SHUTDOWNTIME"), "analysisShutDownTime");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_SHUTDOWNTIME"), "analysisSetShutDownTime");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_LANGUAGE"), "analysisLanguage");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_LANGUAGE"), "analysisSetLanguage");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_BRIGHT"), "analysisBright");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_BRIGHT"), "analysisSetBright");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_VOLUME"), "analysisVolume");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_VOLUME"), "analysisSetVolume");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_WEAR"), "analysisWear");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_WEAR"), "analysisSetWear");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_CONFIG_GET_FIIL_LED_MODE"), "analysisLedMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_CONFIG_SWITCH_FIIL_LED_MODE"), "analysisSetLedMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_LED_COLOR"), "analysisLedColor");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_LED_COLOR"), "analysisSetLedColor");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_CONFIG_SDS"), "analysisSDS");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_CONFIG_SDS"), "analysisSetSDS");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_APTX"), "analysisAPTX");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_APTX"), "analysisSetAPTX");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_SEARCH"), "analysisSearch");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_SEARCH"), "analysisSetSearch");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_EQ"), "analysisEQ");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_EQ"), "analysisSetEQ");
        // The older ANC, MAF and 3D getters and setters use snake-case names. The names from
        // FFCOMMAND_SetDSP onward use camel case with their own handlers, for example
        // FFCOMMAND_GET_MAF goes to analysisGetMaf while FFCOMMAND_GetMAF goes to analysisGetMAF.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_ANC"), "analysisGetAnc");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_ANC"), "analysisSetAnc");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_MAF"), "analysisGetMaf");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_MAF"), "analysisSetMaf");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_3D"), "analysisGet3D");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_3D"), "analysisSet3D");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_RESET"), "analysisSetReset");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_ADDRESS"), "analysisGetAddress");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_SEQCODE"), "analysisGetSeqcode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_BATTERY_LEVEL"), "analysisGetBatteryLevel");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_BATTERY_CHARGE"), "analysisGetBatteryCharge");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_CHARGE_CONNECT"), "analysisGetBatteryConnect");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_LANGUAGE_HINT"), "analysisLanguagehint");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_USERINFO"), "analysisUserInfo");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_VOICE_DIAL_MODE"), "analysisSetVoideDialMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_VOICE_DIAL_MODE_STATE"), "analysisVoideDialMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_OFFLINE_MEDIA_DATA"), "analysisOfflineMediaData");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_EARTYPE"), "analysisEarType");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_VERSION"), "analysisVersion");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_FIRMWARE_VERSION"), "analysisFirmwareVersion");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_USER_ID"), "analysisUserId");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_USER_ID"), "analysisSetUserId");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_NECKLACE_MODE"), "analysisNecklace");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_NECKLACE_MODE"), "analysisSetNecklace");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_STATUS"), "analysisStatus");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_PALY"), "analysisPlay");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_PAUSE"), "analysisPause");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_NEXT"), "analysisNext");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_PREVIOUSE"), "analysisPreviouse");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_PLAY_MODE"), "analysisSetPlayMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_PLAY_MODE"), "analysisPlayMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SWITCH_PLAYLIST"), "analysisPlaylist");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SWITCH_EARMODE"), "analysisSetEarmode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_EARMODE"), "analysisEarmode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_EVENT_NOTIFICATION"), "analysisEventId");
        // These two command names use the COMMAND_ prefix instead of FFCOMMAND_, and still resolve
        // through the same lookup.
        sMap.put(lookupGaiaIntValue("COMMAND_DFU_REQUEST"), "analysisAppAlready");
        // Here a notification command maps to setDfuState, not to a name starting with analysis,
        // so handler names do not all share one prefix.
        sMap.put(lookupGaiaIntValue("COMMAND_EVENT_NOTIFICATION"), "setDfuState");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_SPORT_START"), "analysisStartSport");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_SPORT_STOP"), "analysisEndSport");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_ACTIVITY_MODE"), "analysisSetActivityMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_ACTIVITY_MODE"), "analysisActivityMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_ACTIVITY_DATA"), "analysisActivityData");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_TOTAL_ACTIVITY_GOAL"), "analysisSetActivityGoal");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_TOTAL_ACTIVITY_GOAL"), "analysisActivityGoal");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_HISTORICAL_DATA"), "analysisHistoryData");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_ONE_WAY_STEP"), "analysisSportStep");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SET_PACE_LENGTH_ACTIVITY"), "analysisPaceLength");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_TOTAL_DETAIL_STEP"), "analysisTotalHourStep");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_START_TRIAL_MODE"), "analysisStartTrialMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_END_TRIAL_MODE"), "analysisEndTrialMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_DISK_SPACE"), "analysisDiskSpace");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_DELETE_FILE"), "analysisDeleteFile");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GET_TOTAL_STEP"), "analysisTotalStep");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_BURN_IN_STATUS"), "analysisBurnIn");
        // The camel-case battery command maps to analysisNewGetBatteryLevel, so that it does not
        // clash in name with analysisGetBatteryLevel for FFCOMMAND_GET_BATTERY_LEVEL.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetBatteryLevel"), "analysisNewGetBatteryLevel");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetBoxBatter"), "analysisGetBoxBatteryLevel");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetBoxBatter"), "analysisGetBoxBatteryLevel");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetDSP"), "analysisSetDSP");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetDSP"), "analysisGetDSP");
        // The camel-case EQ commands use the "New" handler names, which keeps them apart from
        // analysisEQ and analysisSetEQ above.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetEQ"), "analysisNewSetEQ");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetEQ"), "analysisNewGetEQ");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetHeadsetMusicVolume"), "analysisSetHeadsetMusicVolume");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetHeadsetMusicVolume"), "analysisGetHeadsetMusicVolume");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetHeadsetCallVolume"), "analysisSetHeadsetCallVolume");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetHeadsetCallVolume"), "analysisGetHeadsetCallVolume");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetSimpleMode"), "analysisSetSimpleMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetSimpleMode"), "analysisGetSimpleMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetLowLatency"), "analysisSetLowLatency");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetLowLatency"), "analysisGetLowLatency");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetPowerSavingStatus"), "analysisSetPowerSavingStatus");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetPowerSavingStatus"), "analysisGetPowerSavingStatus");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetWearingSwitch"), "analysisSetWearingSwitch");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetWearingSwitch"), "analysisGetWearingSwitch");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetWearingSensitivity"), "analysisSetWearingSensitivity");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetWearingSensitivity"), "analysisGetWearingSensitivity");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetTouchSensitivity"), "analysisSetTouchSensitivity");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetTouchSensitivity"), "analysisGetTouchSensitivity");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetWearingState"), "analysisGetWearStatus");
        // The command name and handler name differ here: FFCOMMAND_Notic maps to
        // analysisDisconnectConnectNotify.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_Notic"), "analysisDisconnectConnectNotify");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetSynchronization"), "analysisSetSynchronization");
        // This is the second reset command, next to FFCOMMAND_SET_RESET and FFCOMMAND_SetNewReset.
        // Each of the three has its own handler name.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetReset"), "analysisSetResetFIILT1XS");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetNewLanguage"), "analysisSetNewLanguage");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetNewLanguage"), "analysisGetNewLanguage");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetMAF"), "analysisSetMAF");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetMAF"), "analysisGetMAF");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetCustomButtonFunction"), "analysisSetCustomButtonFunction");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetCustomButtonFunction"), "analysisGetCustomButtonFunction");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetCustomButtonFourHitFunction"), "analysisSetCustomButtonFourHitFunction");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetCustomButtonFourHitFunction"), "analysisGetCustomButtonFourHitFunction");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetDeviceSwitch"), "analysisSetDeviceSwitch");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetDeviceSwitch"), "analysisGetDeviceSwitch");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetPlayStatus"), "analysisGetPlayStatus");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetPlayStatus"), "analysisSetPlayStatus");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetPreviousSong"), "analysisSetPreviousSong");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetNextSong"), "analysisSetNextSong");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetTWSVersion"), "analysisGetTWSVersion");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetMultipointConnection"), "analysisSetMultipointConnection");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetMultipointConnection"), "analysisGetMultipointConnection");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetCodingAndDecodingType"), "analysisGetCodingAndDecodingType");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetConnectionType"), "analysisGetConnectionType");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetPairCount"), "analysisGetPairCount");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetTwoExchange"), "analysisSetTwoExchange");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetPair"), "analysisSetPair");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetLDACSwitchType"), "analysisSetLDACSwitchType");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetLDACSwitchType"), "analysisGetLDACSwitchType");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetLDACBuyType"), "analysisGetLDACBuyType");
        // The command and handler both spell it LADC, while the neighbouring LDAC commands use
        // LDAC. The lookup needs the exact spelling of the field name.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetUnlockLADC"), "analysisSetUnlockLADC");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetHeadsetUUID"), "analysisGetHeadsetUUID");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetCustomBtn"), "analysisGetCustomBtn");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetCustomBtn"), "analysisSetCustomBtn");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetPressCustom"), "analysisGetPressCustom");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetPressCustom"), "analysisSetPressCustom");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetBeep"), "analysisGetBeep");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetBeep"), "analysisSetBeep");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_GetSleepMode"), "analysisGetSleepMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetSleepMode"), "analysisSetSleepMode");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetExchangeA2DP"), "analysisSetExchangeA2DP");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetDisconnectDevice"), "analysisDisconnectDevice");
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetMutultipointPair"), "analysisMutultipointPair");
        // Last entry. If its name fails to resolve it also lands on key 0 and replaces any earlier
        // failed entry.
        sMap.put(lookupGaiaIntValue("FFCOMMAND_SetNewReset"), "analysisSetNewReset");
    }
    /**
     * Turns a command constant's name into its int value by calling
     * ReflectUtils.getGaiaIntValue(String) through reflection. It catches only the four checked
     * reflection exceptions; in each of those cases it prints the stack trace and returns 0.
     */
    private static int lookupGaiaIntValue(String value) {
        // Declared before the try so the variable exists, although only the try block uses it.
        Method method = null;
        try {
            // getDeclaredMethod finds only a method declared on ReflectUtils itself, with exactly
            // one String parameter. An inherited method or a different signature ends in
            // NoSuchMethodException and a result of 0.
            method = Class.forName("com.zaldevio.sdk.utils.ReflectUtils").getDeclaredMethod("getGaiaIntValue",String.class);
            // setAccessible(true) lets the call go through even if getGaiaIntValue is private.
            method.setAccessible(true);
            // A null receiver works only for a static method. The result is cast to Integer and
            // unboxed, so a null result throws NullPointerException and a non-Integer result
            // throws ClassCastException. Neither is caught, and both propagate out of init.
            return (Integer) method.invoke(null, value);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps an exception thrown inside getGaiaIntValue itself,
            // such as an unknown command name.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception. A caller cannot tell this 0 apart from a command
        // whose real value is 0.
        return 0;
    }
}
