/*
 * Holds the app's shared constants plus some process-wide mutable state, all static, so no
 * instance is ever needed. The int fields from ZERO to NINE_HUNDRED_NINETY_NINE name plain
 * numbers, and most String fields are name strings where only the text matters to code that
 * compares them, so two fields with equal text are interchangeable. Every static final primitive
 * or String here is a compile-time constant that javac copies into each class using it, so editing
 * one means recompiling its users. Fields without final, such as CURRENT_MODE, logNumber and the
 * flags further down, can be overwritten by any caller, and the getter and setter pairs at the end
 * only read and write those fields.
 */
package com.mitenia.bean;

/**
 * 存放所有的常量类
 */
public class AppConstants {
    /**
     * ZERO through TWENTY each hold exactly the number in their name, and because they are
     * compile-time constants they are accepted as case labels in a switch.
     */
    public static final int ZERO = 0; // 0
    public static final int ONE = 1; // 1
    public static final int TWO = 2; // 2
    public static final int THREE = 3; // 3
    public static final int FOUR = 4; // 4
    public static final int FIVE = 5; // 5
    public static final int SIX = 6; // 6
    public static final int SEVEN = 7; // 7
    public static final int EIGHT = 8; // 8
    public static final int NINE = 9; // 9
    public static final int TEN = 10; // 10
    public static final int ELEVEN = 11; // 11
    public static final int TWELVE = 12; // 12
    public static final int THIRTEEN = 13; // 13
    public static final int FOURTEEN = 14; // 14
    public static final int FIFTEEN = 15; // 15
    public static final int SIXTEEN = 16; // 16
    public static final int SEVENTEEN = 17; // 17
    public static final int EIGHTEEN = 18; // 18
    public static final int NINETEEN= 19; // 19
    public static final int TWENTY= 20; // 20
    /**
     * Nothing names the values from 21 to 998, so 999 stands alone after TWENTY.
     */
    public static final int NINE_HUNDRED_NINETY_NINE= 999; // 999
    /**
     * The only negative value in the numeric set.
     */
    public static final int MINUS_ONE = -1;

    /**
     * ZERO_B and ONE_B hold the same values as ZERO and ONE, so ZERO_B == ZERO is true; these are
     * extra names, not distinct values.
     */
    public static final int ZERO_B = 0; // 0
    public static final int ONE_B = 1; // 1

    /**
     * Holds 180,000,000 as a long, so arithmetic that uses it is done in long; the name gives no
     * unit, so read the callers before changing it.
     */
    public static final long TIMEOUT_180M = 180000000;

    public static final String EMPTY_STRING = "";
    /**
     * This field holds only text; the splash object kept at run time lives in splashDataValue
     * below, which this string does not change.
     */
    public static final String SPLASH_DATA = "splashData"; // splash的数据
    public static final String INFO_VERSION_NAME = "infoversionName";
    public static final String INFO_VERSION_PATH = "info_version_path";
    /**
     * The INFO_FRAMWORK_PATH_ names skip many numbers and add _2 variants for 05 and 08; each
     * string repeats the number suffix of its field name, and a new entry can follow the same
     * pattern.
     */
    public static final String INFO_FRAMWORK_PATH_02 = "info_framwork_path02";
    public static final String INFO_FRAMWORK_PATH_05 = "info_framwork_path05";
    public static final String INFO_FRAMWORK_PATH_05_2 = "info_framwork_path05_2";
    public static final String INFO_FRAMWORK_PATH_06 = "info_framwork_path06";
    public static final String INFO_FRAMWORK_PATH_07 = "info_framwork_path07";
    public static final String INFO_FRAMWORK_PATH_08 = "info_framwork_path08";
    public static final String INFO_FRAMWORK_PATH_08_2 = "info_framwork_path08_2";
    public static final String INFO_FRAMWORK_PATH_09 = "info_framwork_path09";
    public static final String INFO_FRAMWORK_PATH_11 = "info_framwork_path11";
    public static final String INFO_FRAMWORK_PATH_20 = "info_framwork_path20";
    public static final String INFO_FRAMWORK_PATH_21 = "info_framwork_path21";
    public static final String INFO_FRAMWORK_PATH_22 = "info_framwork_path22";
    public static final String INFO_FRAMWORK_PATH_26 = "info_framwork_path26";
    /**
     * RECENTLY_EAR and RECENTLY_EAR_FLAG have different text, so code keyed by one never sees a
     * value stored under the other.
     */
    public static final String RECENTLY_EAR = "RECENTLY_EAR";
    public static final String BIND_BAIDU_ACCOUNT_KEY = "bind_baidu_account";
    public static final String BAIDU_TOKEN_KEY = "baidu_token";
    public static final String MUSIC_PLAY_MODE_KEY = "music_play_mode";
    /**
     * 语音服务使用微软语音, 否则使用谷歌语音
     */
    public static final boolean USE_MICROSOFT_VOICE = true;
    public static final String RECENTLY_EAR_FLAG = "RECENTLY_EAR_FLAG";
    public static final String RECENTLY_F006 = "RECENTLY_F006";
    public static final String CALIBRATION_TIME = "Calibration_time";
    public static final String CALIBRA_TIME = "Calibra_time";
    public static final String HEART_WEAR_F007 = "F007_HEART_WEAR";
    /**
     * Callers compare the text, not the field name, so renaming a field here is harmless but
     * editing its string changes which entry it addresses.
     */
    public static final String VOICE_SWITCH = "voide_switch";
    public static final String VOICE_PLAY = "voide_play";
    public static final String VIDEO_VOICE = "videovoice";
    public static final String GET_EAR_MODEL = "getearmodel";
    public static final String CURRENT_COME = "CURRENT_COME";
    public static final String SPORT_MODE = "sportmode";
    public static final String SPORT_HEART_RUN = "sportheartrun"; // 运动心率
    public static final String SPORT_HEART_RUN_INDOOR = "sportheartrunindoor"; // 室内运动心率
    public static final String SPORT_HEART_BICYCLE = "sportheartbicycle"; // 骑行运动模式心率
    public static final String SPORT_HEART_HICKEY = "sporthearthickey"; // 登山运动模式心率
    public static final String SPORT_HEART_WALK = "sportheartwalk"; // 走动运动模式心率
    /**
     * This is the only SPORT_HEART_ string with mixed case, and String comparison is
     * case-sensitive, so its exact casing must be kept.
     */
    public static final String SPORT_HEART_WOJA = "SPORTheartwoja";
    public static final String SPORT_HEART_DOOR = "sportheartdoor"; // 户外运动模式心率

    public static final String SPORT_VOICE = "sport_voice";
    public static final String SPORT_VOICE_ME = "sport-voice_me";

    public static final String SPOTIFY_PREMIUM = "spodifypreium";
    public static final String SPOTIFY_FRIDT = "spodifyfridt";
    public static final String SPOTIFY_SHOW = "spodifyshow";
    public static final String XUNFEI_OR_WEIRUAN = "xunfeiorweiruan";
    public static final String XUNFEI_OR_WEIRUAN_EN = "xunfeiorweiruanen";

    public static final String SPORT_MODEL_MENU = "SPORT_MODEL_MENU";
    public static final String FIIL_SHOP = "fiilshop";
    public static final String OFFLINE_STORE = "offlinestore";
    /**
     * Not final, so both the array reference and its entries can be changed at run time by any
     * caller. The values are 2^29, 2^30 and 2^31, each double the one before; the last is
     * 2147483648, one more than Integer.MAX_VALUE, which is why the array must be long[].
     */
    public static long[] MEMORY_LIMITS = {536870912L, 1073741824L, 2147483648L};
    public static final String MULTIMEDIA_VOLUME = "multimediavolume";
    /**
     * A zero-length array, so it has no contents to change, but the field is not final and the
     * reference itself can be replaced by any caller.
     */
    public static int[] EMPTY_INT_ARRAY = {};
    public static final String IS_OPEN_PREISS = "IS_OPEN_PREISS";
    public static final String IS_CONTENT = "Is_Content";
    public static final String CONTENT_ID = "Content_ID"; // content id
    public static final String MUSIC_ID = "Music_ID"; // music id
    public static final String AUTHOR_ID = "authorid";
    public static final String DOWNLOAD_QUALITY = "download_quality"; // the
    // quality of
    // download
    public static final String AUDITION_QUALITY = "audition_quality"; // the
    // quality of
    // audition
    public static final String DOWNLOAD_ROUTE = "download_route";
    public static final String VERSION_NUMBER_KEY = "CURRENT_VERSION_NUMBER"; // 版本号

    public static final String COM_FIIL_MUSIC_NOTIFICATION = "comFiilmusicnotificion";
    public static final String IS_SHOW = "isShow"; // 是否弹出
    public static final String DIALOG_FIRST_HEART = "DIALOG_FIRST_HEART";

    public static final String HOT_SEARCH = "Hot_Search"; // 搜索热点
    public static final String BTN_HOT_SEARCH = "Btn_hotsearch";

    public static final String CHOOSE_MAIN = "choose_main";
    public static final String VERSION_AND_LANAGER = "version_and_lanager"; // 版本信息 + language

    public static final String BLUE_ADDRESS = "blueaddress"; // 蓝牙MAC地址

    /**
     * A public, non-final array of six entries; changing an entry changes it for every reader in
     * the process, and the field itself can be reassigned.
     */
    public static int[] SPORT_CODES = {11, 247, 250, 8, 7, 20};

    /**
     * CURRENT_MODE starts at 1 and PENDING_COUNT at 0; neither has an accessor, so each read and
     * write goes straight to the shared field.
     */
    public static int CURRENT_MODE = 1;
    public static int PENDING_COUNT = 0;
    /**
     * logNumber is also reached through getLogNumber and setLogNumber, and both paths touch this
     * same field.
     */
    public static int logNumber = 0;// log个数
    /**
     * Starts false; isCapActivity and setCapActivity read and write it.
     */
    public static boolean capActivity = false; // label whether in
    // CaptureActivity
    public static boolean buttonContend = false;

    /**
     * An int rather than a boolean, so callers may store values other than 0 and 1; it starts at
     * 0.
     */
    public static int haveAddress = 0;
    public static boolean newEdition = false;
    /**
     * Starts null, so getSplashData returns null until setSplashData runs; the type is Object, so
     * readers must cast, and a cast to the wrong type throws ClassCastException.
     */
    public static Object splashDataValue = null;
    public static final String IS_READY = "isRemember";
    public static final String ACC_KEY = "acc";// account
    public static final String UID_KEY = "uid";
    public static final String NAME_KEY = "name";
    public static final String SEX_KEY = "sex";
    public static final String ACC_TYPE_KEY = "acctype";// account type
    public static final String PHOTO_KEY = "photo";
    public static final String INFO_KEY = "info";
    public static final String TOKEN_KEY = "token";
    public static final String INDEX_KEY = "index";
    public static final String TIME_KEY = "time";
    public static final String FLAG_KEY = "flag";
    public static final String OPER_KEY = "oper";// operator
    public static final String MODE_KEY = "mode";
    public static final String WEEK_KEY = "week";
    public static final String ENTER_BOUND = "enterBound";
    public static final String ENTER_CHOOSE = "enterChoose";
    public static final String ENTER_MAIN = "enterMain";
    public static final String USER_ID_FOR_EAR = "userIDforEAR";
    /**
     * isSet has no accessor and starts false.
     */
    public static boolean isSet = false;
    public static final String ID_KEY = "id";
    public static final String WHERE_TO_ABOUT = "wheretoAbout";
    public static final String ENTRY_KEY = "entry";
    public static final String CONTENT_LIST = "contentlist";
    public static final String MUSIC_INFORMATION = "musicInformation";

    /**
     * IS_LOADED, ANC_TAG and SLEEP_MODE_STATE are mutable despite their upper-case names; each
     * starts false.
     */
    public static boolean IS_LOADED = false;

    public static final String HEALTHY_INFORMATION = "hearlthyinformation";
    public static final String CONNECT = "connent";
    public static boolean ANC_TAG = false;

    public static final String BIND_HEARTSET_INFO = "bind_heatset_info";
    public static final String HEARTSET_TIME = "heatset_time";
    public static final String MUSIC_MODEL_SUPPORT = "musci_model_support";
    public static final String SEARCH_LANGUAGE = "searchlanguage";
    public static final String SEARCH_QUALITY = "searchquality";
    public static final String SEARCH_STOP = "searchstop";
    public static final String SEARCH_ONLINE = "searchonline";
    public static final String SEARCH_ASSISTANT = "search_assistant";

    // 播放的条目 + 位置
    public static final String PLAY_SOURCE = "play_source";
    public static final String PLAY_POSITION = "play_position";
    public static final String ENABLE_CACHE = "enableCache";
    public static final String FLOW_DOWN_LRC_MAP = "flow_down_lrc_map"; // 联网下载后的歌词
    public static final String AUTO_MATCH_LRC_MAP = "auto_match_lrc_map"; // 本地歌词

    public static final String CHECK_NETWORK = "checkNetwork";
    public static final String THIS_VERSION_FIRST = "this_version_fist";
    public static final String THIRD_NAME = "third_name";
    public static final String THIRD_PHOTO = "third_photo";
    public static final String THIRD_SEX = "third_sex";
    public static final String THIRD_TOKEN = "third_token";
    public static final String THIRD_INFO = "third_info";
    public static final String THIRD_ACC = "third_acc"; // account
    public static final String THIRD_ACC_TYPE = "third_acctype"; // account type

    public static final String USER_LOGIN_PLAT = "uer_login_plat";
    public static final String SHOU_HOU_POLICY_URL = "shou_hou_plicy_url";
    public static final String SHOU_HOU_OPERATING_CN = "shou_hou_Operating_cn";
    public static final String SHOU_HOU_OPERATING_EN = "shou_hou_Operating_en";

    public static final String FLOW_LISTEN = "flow_linsten";
    public static final String FLOW_DOWNLOAD = "flow_download"; // 流下载

    public static final String CONSTANT_TAG = "Constan ___ :"; // log 全局的TAG

    public static final String CACHE_LIMIT = "cache_limit"; // 缓存的限制

    public static final String FATIGUE_STRENGTH = "fatigue_strength"; // 疲劳指数强度

    /**
     * These three are not final, so they are not compile-time constants and readers see whatever
     * value was last assigned. MUSIC_PLAY_MODE_KEY_VALUE and BAIDU_TOKEN_KEY_VALUE start with the
     * same text as MUSIC_PLAY_MODE_KEY and BAIDU_TOKEN_KEY.
     */
    public static String MUSIC_PLAY_MODE_KEY_VALUE = "music_play_mode";
    /**
     * Its text is not equal to that of BIND_BAIDU_ACCOUNT_KEY, so the two do not address the same
     * entry.
     */
    public static String BIND_BAIDU_ACCOUNT_KEY_VALUE = "bind_baidu_accout";
    public static String BAIDU_TOKEN_KEY_VALUE = "baidu_token";

    public static final String TIMING_KEY = "timing";

    public static final String HEART_RATE_PARAMS = "heart_rate_params";
    public static final String STATIC_HEART_RATE = "static_heart_rate";
    public static final String MAX_HEART_RATE = "max_heart_rate";
    public static final String BURN_KEY = "burn";
    public static final String BURN_LIST = "burnlist";
    /**
     * BURN_ID_KEY has the same text as ID_KEY, and BURN_FLAG_KEY the same as FLAG_KEY, so wherever
     * that text is used as a key each pair addresses one shared entry.
     */
    public static final String BURN_ID_KEY = "id";
    public static final String BURN_FLAG_KEY = "flag";
    public static final String SUPPORT_HEAR = "Support_hear";

    public static final String BURN_TYPE = "BurnType";

    public static final String RECORD_AUDIO_ACTION = "RECORD_AUDIO_ACTION";

    public static final String TOTAL_CALR_AND_DISTANCE = "total_calr_and_distance";

    public static boolean SLEEP_MODE_STATE = false;

    /**
     * Returns 0 until setHaveAddress is called.
     */
    public static int getHaveAddress() {
        return haveAddress;
    }

    public static int getLogNumber() {
        return logNumber;
    }

    /**
     * Returns null until setSplashData has stored something.
     */
    public static Object getSplashData() {
        return splashDataValue;
    }

    public static boolean isButtonContend() {
        return buttonContend;
    }

    public static boolean isCapActivity() {
        return capActivity;
    }

    public static boolean isNewEdition() {
        return newEdition;
    }

    /**
     * The parameter name differs from the field, so no qualifier is needed here.
     */
    public static void setButtonContend(boolean isButtonContend) {
        buttonContend = isButtonContend;
    }

    public static void setCapActivity(boolean isCapActivity) {
        capActivity = isCapActivity;
    }

    /**
     * The parameter shadows the static field, so the class name is needed to reach the field;
     * without the AppConstants. prefix the line would assign the parameter to itself.
     */
    public static void setHaveAddress(int haveAddress) {
        AppConstants.haveAddress = haveAddress;
    }

    /**
     * Same shadowing as setHaveAddress, so the AppConstants. prefix is required.
     */
    public static void setLogNumber(int logNumber) {
        AppConstants.logNumber = logNumber;
    }

    public static void setNewEdition(boolean isNewEdition) {
        newEdition = isNewEdition;
    }

    public static void setSplashData(Object splashData) {
        splashDataValue = splashData;
    }
}
