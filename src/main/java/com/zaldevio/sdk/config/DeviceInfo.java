/*
 * Keeps the last known state of one headset as plain fields: identity and connection flags,
 * overall and per-earbud battery, link and wear readings, audio and button settings, firmware
 * versions and two music lists. Every accessor only reads or writes its field, with no checks,
 * conversion or events. The two music lists sit in one map under two fixed keys, and the map is
 * created by whichever list setter runs first. A private reset routine puts most fields back to
 * their starting values, but not all of them, and some get values that differ from those a new
 * object starts with.
 */
package com.zaldevio.sdk.config;

import com.mitenia.bean.MusicFileInformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the state of one connected headset. Setters without an access modifier can only be called
 * from classes in com.zaldevio.sdk.config, while the public setters can be called from anywhere.
 */
public class DeviceInfo {
    /**
     * 耳机连接状态
     */
    private boolean isGaiaConnect = false;
    /**
     * Starts at 0, is written only through the package-private setEarType, and goes back to 0 in
     * disConn.
     */
    private int earType = 0;
    private boolean isWBS = false;
    private boolean isMultipoint = false;
    private int shutDownTime = 0;
    /**
     * Null until setBlueAddress runs, and disConn sets it to null again, so callers of
     * getBlueAddress must handle null.
     */
    private String BlueAddress;
    /**
     * Null until one of the two music-list setters runs; only the ALL_LIST and ENJOY_LIST keys are
     * ever put. Each list getter returns null both when the map is absent and when its own key has
     * not been put yet.
     */
    private Map<String, List<MusicFileInformation>> musicInfos;
    /**
     * Both a new object and disConn give 3, so code reading getLanguage sees 3 until a package
     * class calls setLanguage.
     */
    private int language = 3;
    private boolean isBright = false;
    private boolean isVolume = false;
    private boolean isSDS = false;
    private boolean isAPTX = false;
    private boolean isWear = false;
    private boolean isSearch = false;
    /**
     * The field is public, so any class can assign it directly even though setSeqCode is
     * package-private. It starts as the empty string, and disConn restores that.
     */
    public String seqCode = "";

    /*********** 动态变量************/
    private int heatsetType = 0;
    /**
     * Left and right earbud battery both start at -1. After disConn they read 0 instead, while
     * boxEectricity goes back to -1.
     */
    private int leftHeadseteEectricity = -1;//左耳机电量
    private int rightHeadseteEectricity = -1;//右耳机电量
    /**
     * Link status starts at 1 and wear status at 255 on each side; disConn restores these same
     * four values.
     */
    private int leftHeadsetStatus = 1;//左耳机连接状态
    private int rightHeadsetStatus = 1;//右耳机连接状态
    private int leftHeadsetWearStatus = 255;//左耳机戴上情况
    private int rightHeadsetWearStatus = 255;//右耳机戴上情况
    private int headsetMusicVolume = 0;//耳机音量值
    private int boxEectricity = -1;//耳机充电盒的电量值
    private String twsLeftEarSoftVersion = "0.0.0.0";
    private String twsRightEarSoftVersion = "0.0.0.0";

    /**
     * These nine settings have public getters and setters. Of them, disConn resets only lowLatency
     * and powerSavingModel, so maf, both touch and wearing sensitivities and both custom buttons
     * keep their last values across a reset.
     */
    private int maf;//MAF状态
    private int lowLatency;//低延迟开关
    private int rightHeadsetTouchSensitivity;//右耳机敲击灵敏度
    private int leftHeadsetTouchSensitivity;//左耳机敲击灵敏度
    private int powerSavingModel;//耳机省电模式（睡眠模式）
    private int rightHeadsetWearingSensitivity;//右耳机佩戴检测延时配置
    private int leftHeadsetWearingSensitivity;//左耳机佩戴检测延时配置
    private int rightHeadsetCustomButton;//右耳机自定义按键
    private int leftHeadsetCustomButton;//左耳机自定义按键


    /*********** 静态变量************/
    private int[] headsetSupportLanguages = new int[0];
    /**
     * All three versions start as "0.00", and disConn sets each to null, so their getters can
     * return null after a reset.
     */
    private String softVersion = "0.00";
    private String hardVersion = "0.00";
    private String STVersion = "0.00";
    /**
     * Written and read only through its public accessors, and disConn leaves it unchanged.
     */
    private int pairCount;

    private int userid;//蓝牙btid
    private boolean isNecklaceMode;//是否自适应耳机的项链模式
    private int earMode;//是否自适应耳机的佩戴模式
    private boolean isPlaying;
    private int playMode;//播放模式
    private int playlist;
    private int playIndex;
    private int updateTime;
    private boolean isSport;
    private int activityMode;
    private boolean isTrial;//是否进入试用服务
    private int simpleMode;//ui显示模式(1:简洁，0：正常)
    private int newLanguage;
    private int dsp;
    private boolean deviceSwitch;
    private boolean playStatus;
    private int codingAndDecodingType;//无线音频编解码器(0:基于SBC实现,1:基于AAC实现,2:基于APTX实现）

    /**
     * Returns the list stored under ALL_LIST, which is the same reference given to
     * setAllMusicFileInformations, so changes made through either side are shared. Returns null
     * when no map exists or that key has not been put.
     */
    public List<MusicFileInformation> getAllMusicFileInformations() {
        if (musicInfos == null) return null;
        return musicInfos.get(ALL_LIST);
    }

    /**
     * Works like getAllMusicFileInformations but reads the ENJOY_LIST key of the same map.
     */
    public List<MusicFileInformation> getEnjoyMusicFileInformations() {
        if (musicInfos == null) return null;
        return musicInfos.get(ENJOY_LIST);
    }

    public int getLanguage() {
        return language;
    }

    public boolean isWBS() {
        return isWBS;
    }

    public boolean isMultipoint() {
        return isMultipoint;
    }

    public String getBlueAddress() {
        return BlueAddress;
    }

    public int getMultipointConnectionStatus() {
        return multipointConnectionStatus;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * multipointConnectionStatus, connectionStatus and callVolume are set only through public
     * setters and are not touched by disConn. The other six fields here have package-private
     * setters and are reset to false or 0 there.
     */
    private int multipointConnectionStatus;
    private int connectionStatus;
    private boolean batteryCharge;
    private boolean chargerConnect;
    private int eq;
    private int anc;
    private int val3D;
    private int electricity;
    private int callVolume;

    public boolean getBatteryCharge() {
        return batteryCharge;
    }

    public boolean getChargerConnect() {
        return chargerConnect;
    }

    public int getAnc() {
        return anc;
    }

    public int getVal3D() {
        return val3D;
    }

    public int getElectricity() {
        return electricity;
    }

    /**
     * Package-private, so only classes in com.zaldevio.sdk.config set this overall value. It is
     * stored apart from the per-earbud and charging-box battery fields.
     */
    void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getCallVolume() {
        return callVolume;
    }

    public void setCallVolume(int callVolume) {
        this.callVolume = callVolume;
    }

    public int getMaf() {
        return maf;
    }

    public void setMaf(int maf) {
        this.maf = maf;
    }

    /**
     * newEQ is a separate field from eq, with a public setter, and disConn does not reset it.
     */
    public int getNewEQ() {
        return newEQ;
    }

    public int getEarType() {
        return earType;
    }

    public int getEq() {
        return eq;
    }

    /**
     * Returns the int stored by setPowerSavingModel despite the is- prefix; it is 0 on a new
     * object and after disConn.
     */
    public int isPowerSavingModel() {
        return powerSavingModel;
    }

    /**
     * ledMode and ledColor are written only through package-private setters and go back to 0 in
     * disConn.
     */
    public int getLedMode() {
        return ledMode;
    }

    public int getLedColor() {
        return ledColor;
    }

    public int getShutDownTime() {
        return shutDownTime;
    }

    public int getHeatsetType() {
        return heatsetType;
    }

    public int getLeftHeadseteEectricity() {
        return leftHeadseteEectricity;
    }

    public int getRightHeadseteEectricity() {
        return rightHeadseteEectricity;
    }

    public int getLeftHeadsetStatus() {
        return leftHeadsetStatus;
    }

    public int getRightHeadsetStatus() {
        return rightHeadsetStatus;
    }

    public int getLeftHeadsetWearStatus() {
        return leftHeadsetWearStatus;
    }

    public int getRightHeadsetWearStatus() {
        return rightHeadsetWearStatus;
    }

    public int getRightHeadsetTouchSensitivity() {
        return rightHeadsetTouchSensitivity;
    }

    public void setRightHeadsetTouchSensitivity(int rightHeadsetTouchSensitivity) {
        this.rightHeadsetTouchSensitivity = rightHeadsetTouchSensitivity;
    }

    public int getRightHeadsetWearingSensitivity() {
        return rightHeadsetWearingSensitivity;
    }

    public void setRightHeadsetWearingSensitivity(int rightHeadsetWearingSensitivity) {
        this.rightHeadsetWearingSensitivity = rightHeadsetWearingSensitivity;
    }

    public int getRightHeadsetCustomButton() {
        return rightHeadsetCustomButton;
    }

    public void setRightHeadsetCustomButton(int rightHeadsetCustomButton) {
        this.rightHeadsetCustomButton = rightHeadsetCustomButton;
    }

    public int getLeftHeadsetTouchSensitivity() {
        return leftHeadsetTouchSensitivity;
    }

    public void setLeftHeadsetTouchSensitivity(int leftHeadsetTouchSensitivity) {
        this.leftHeadsetTouchSensitivity = leftHeadsetTouchSensitivity;
    }

    public int getLeftHeadsetWearingSensitivity() {
        return leftHeadsetWearingSensitivity;
    }

    public void setLeftHeadsetWearingSensitivity(int leftHeadsetWearingSensitivity) {
        this.leftHeadsetWearingSensitivity = leftHeadsetWearingSensitivity;
    }

    public int getLeftHeadsetCustomButton() {
        return leftHeadsetCustomButton;
    }

    public void setLeftHeadsetCustomButton(int leftHeadsetCustomButton) {
        this.leftHeadsetCustomButton = leftHeadsetCustomButton;
    }

    /***********静态变量************/
    public int[] getHeadsetSupportLanguages() {
        return headsetSupportLanguages;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public String getSTVersion() {
        return STVersion;
    }

    public int getHeadsetMusicVolume() {
        return headsetMusicVolume;
    }

    /**
     * The only two keys put into musicInfos; the list getters and setters pair up on them.
     */
    private static final String ALL_LIST = "all_list";
    private static final String ENJOY_LIST = "enjoy_list";
    private boolean isUpdate;
    private int newEQ;
    private int ledMode;//灯光模式
    private int ledColor;//灯光颜色
    /**
     * Has public accessors and is reset to 0 in disConn.
     */
    private int wearSensor;//是否开启入耳检测
    private int headsetCustomButtonFourHit;//耳机四击触发功能


    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean isSDS() {
        return isSDS;
    }

    void setSDS(boolean SDS) {
        isSDS = SDS;
    }

    void setAPTX(boolean APTX) {
        isAPTX = APTX;
    }

    public void setWearSensor(int wearSensor) {
        this.wearSensor = wearSensor;
    }

    public int getWearSensor() {
        return wearSensor;
    }

    public int getNewLanguage() {
        return newLanguage;
    }

    public void setNewLanguage(int newLanguage) {
        this.newLanguage = newLanguage;
    }

    /**
     * As a varargs method it stores the array it receives without copying. If a caller passes its
     * own int[], later changes to that array show through getHeadsetSupportLanguages. A call with
     * no arguments stores an empty array.
     */
    void setHeadsetSupportLanguages(int... headsetSupportLanguages) {
        this.headsetSupportLanguages = headsetSupportLanguages;
    }

    void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }

    void setSTVersion(String STVersion) {
        this.STVersion = STVersion;
    }

    void setEarType(int earType) {
        this.earType = earType;
    }

    /**
     * Creates the shared map on first use, then replaces any list already under ALL_LIST. A null
     * argument is stored as a null value, which the getter then returns just as it does when the
     * key was never put.
     */
    void setAllMusicFileInformations(List<MusicFileInformation> allMusicFileInformations) {
        if (musicInfos == null) musicInfos = new HashMap<>();
        this.musicInfos.put(ALL_LIST, allMusicFileInformations);
    }

    /**
     * Shares the map with setAllMusicFileInformations, so whichever of the two runs first creates
     * it and the other reuses it.
     */
    void setEnjoyMusicFileInformations(List<MusicFileInformation> enjoyMusicFileInformations) {
        if (musicInfos == null) musicInfos = new HashMap<>();
        this.musicInfos.put(ENJOY_LIST, enjoyMusicFileInformations);
    }

    void setEq(int eq) {
        this.eq = eq;
    }

    void setAnc(int anc) {
        this.anc = anc;
    }

    void setVal3D(int val3D) {
        this.val3D = val3D;
    }

    void setGaiaConnect(boolean gaiaConnect) {
        isGaiaConnect = gaiaConnect;
    }

    public boolean isGaiaConnect() {
        return isGaiaConnect;
    }


    void setLanguage(int language) {
        this.language = language;
    }

    void setWBS(boolean WBS) {
        isWBS = WBS;
    }

    void setSearch(boolean search) {
        isSearch = search;
    }

    public boolean isSearch() {
        return isSearch;
    }

    void setMultipoint(boolean multipoint) {
        isMultipoint = multipoint;
    }

    public void setHeadsetMusicVolume(int headsetMusicVolume) {
        this.headsetMusicVolume = headsetMusicVolume;
    }

    /**
     * Public, unlike most setters for values read from the device, so code outside the package can
     * change it.
     */
    public void setPowerSavingModel(int powerSavingModel) {
        this.powerSavingModel = powerSavingModel;
    }

    public void setMultipointConnectionStatus(int multipointConnectionStatus) {
        this.multipointConnectionStatus = multipointConnectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public void setLeftHeadsetWearStatus(int leftHeadsetWearStatus) {
        this.leftHeadsetWearStatus = leftHeadsetWearStatus;
    }

    public void setRightHeadsetWearStatus(int rightHeadsetWearStatus) {
        this.rightHeadsetWearStatus = rightHeadsetWearStatus;
    }

    public void setHeatsetType(int heatsetType) {
        this.heatsetType = heatsetType;
    }

    public void setLeftHeadseteEectricity(int leftHeadseteEectricity) {
        this.leftHeadseteEectricity = leftHeadseteEectricity;
    }

    public void setRightHeadseteEectricity(int rightHeadseteEectricity) {
        this.rightHeadseteEectricity = rightHeadseteEectricity;
    }

    public void setLeftHeadsetStatus(int leftHeadsetStatus) {
        this.leftHeadsetStatus = leftHeadsetStatus;
    }

    public void setRightHeadsetStatus(int rightHeadsetStatus) {
        this.rightHeadsetStatus = rightHeadsetStatus;
    }


    void setShutDownTime(int shutDownTime) {
        this.shutDownTime = shutDownTime;
    }

    void setBatteryCharge(boolean batteryCharge) {
        this.batteryCharge = batteryCharge;
    }

    void setChargerConnect(boolean chargerConnect) {
        this.chargerConnect = chargerConnect;
    }

    void setLedMode(int ledMode) {
        this.ledMode = ledMode;
    }

    void setLedColor(int ledColor) {
        this.ledColor = ledColor;
    }

    public void setDsp(int dsp) {
        this.dsp = dsp;
    }

    /**
     * Puts most of the state back to start-like values. Fields not listed here keep their current
     * values, among them maf, the sensitivities, the custom buttons, newEQ, callVolume, pairCount,
     * codingAndDecodingType and both connection-status fields.
     */
    private void disConn() {
        earType = 0;
        isWBS = false;
        isMultipoint = false;
        shutDownTime = 0;
        BlueAddress = null;
        // Dropping the map makes both list getters return null until a list setter creates a new
        // one.
        musicInfos = null;
        language = 3;
        isBright = false;
        isVolume = false;
        ledMode = 0;
        ledColor = 0;
        isSDS = false;
        isAPTX = false;
        isWear = false;
        isSearch = false;
        isUpdate = false;
        eq = 0;
        anc = 0;
        val3D = 0;
        seqCode = "";
        electricity = 0;
        batteryCharge = false;
        chargerConnect = false;

        // Unlike the constructor defaults, the language array and all three version strings become
        // null here, not an empty array and "0.00".
        headsetSupportLanguages = null;
        softVersion = null;
        hardVersion = null;
        STVersion = null;
        userid = 0;
        isNecklaceMode = false;
        earMode = 0;
        isPlaying = false;
        playMode = 0;
        playlist = 0;
        playIndex = 0;
        updateTime = 0;
        isSport = false;
        activityMode = 0;
        isTrial = false;
        heatsetType = 0;
        // Per-earbud battery becomes 0 here, not the -1 a new object starts with, while the box
        // value two lines below does go back to -1.
        leftHeadseteEectricity = 0;
        rightHeadseteEectricity = 0;
        leftHeadsetStatus = 1;
        rightHeadsetStatus = 1;
        leftHeadsetWearStatus = 255;
        rightHeadsetWearStatus = 255;
        boxEectricity = -1;
        headsetMusicVolume = 0;
        newLanguage = 0;
        // Sets dsp to 1, whereas a new object leaves it at the int default 0, so getDsp returns
        // different values before any set and after a reset.
        dsp = 1;
        simpleMode = 0;
        lowLatency = 0;
        powerSavingModel = 0;
        wearSensor = 0;
        headsetCustomButtonFourHit = 0;
        deviceSwitch = false;
        playStatus = false;
        twsLeftEarSoftVersion = "0.0.0.0";
        twsRightEarSoftVersion = "0.0.0.0";
    }

    /**
     * Charging-box battery starts at -1, which disConn restores.
     */
    public void setBoxEectricity(int boxEectricity) {
        this.boxEectricity = boxEectricity;
    }

    public int getBoxEectricity() {
        return boxEectricity;
    }

    public int getEarMode() {
        return earMode;
    }

    /**
     * pairCount is written only here, and disConn leaves it as it is.
     */
    public void setPairCount(int pairCount) {
        this.pairCount = pairCount;
    }

    public int getPairCount() {
        return pairCount;
    }

    void setEarMode(int earMode) {
        this.earMode = earMode;
    }

    public boolean isAPTX() {
        return isAPTX;
    }

    public int getHeadsetCustomButtonFourHit() {
        return headsetCustomButtonFourHit;
    }

    public int getDsp() {
        return dsp;
    }

    /**
     * Set only through the public setCodingAndDecodingType, and disConn does not reset it, so the
     * last codec value stays after a reset.
     */
    public int getCodingAndDecodingType() {
        return codingAndDecodingType;
    }

    /**
     * deviceSwitch and playStatus are written through public setters and go back to false in
     * disConn.
     */
    public boolean getDeviceSwitch() {
        return deviceSwitch;
    }

    public boolean getPlayStatus() {
        return playStatus;
    }

    public void setSimpleMode(int simpleMode) {
        this.simpleMode = simpleMode;
    }

    public int getSimpleMode() {
        return simpleMode;
    }

    public int getLowLatency() {
        return lowLatency;
    }

    public void setLowLatency(int lowLatency) {
        this.lowLatency = lowLatency;
    }

    void setActivityMode(int activityMode) {
        this.activityMode = activityMode;
    }

    public int getActivityMode() {
        return activityMode;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getPlaylist() {
        return playlist;
    }

    void setPlaylist(int playlist) {
        this.playlist = playlist;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    void setBlueAddress(String blueAddress) {
        this.BlueAddress = blueAddress;
    }

    void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    void setNecklaceMode(boolean necklaceMode) {
        isNecklaceMode = necklaceMode;
    }

    public boolean isNecklaceMode() {
        return isNecklaceMode;
    }

    void setBright(boolean bright) {
        isBright = bright;
    }

    public boolean isBright() {
        return isBright;
    }

    void setVolume(boolean volume) {
        isVolume = volume;
    }

    public boolean isVolume() {
        return isVolume;
    }

    void setWear(boolean wear) {
        isWear = wear;
    }

    public boolean isWear() {
        return isWear;
    }


    void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public void setCodingAndDecodingType(int codingAndDecodingType) {
        this.codingAndDecodingType = codingAndDecodingType;
    }

    void setSport(boolean sport) {
        isSport = sport;
    }

    public boolean isSport() {
        return isSport;
    }

    void setTrial(boolean trial) {
        isTrial = trial;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public void setHeadsetCustomButtonFourHit(int headsetCustomButtonFourHit) {
        this.headsetCustomButtonFourHit = headsetCustomButtonFourHit;
    }

    public void setDeviceSwitch(boolean deviceSwitch) {
        this.deviceSwitch = deviceSwitch;
    }

    public String getTwsLeftEarSoftVersion() {
        return twsLeftEarSoftVersion;
    }

    public String getTwsRightEarSoftVersion() {
        return twsRightEarSoftVersion;
    }

    public void setTwsLeftEarSoftVersion(String twsLeftEarSoftVersion) {
        this.twsLeftEarSoftVersion = twsLeftEarSoftVersion;
    }

    public void setTwsRightEarSoftVersion(String twsRightEarSoftVersion) {
        this.twsRightEarSoftVersion = twsRightEarSoftVersion;
    }

    /**
     * Package-private, though the public seqCode field can also be assigned directly from outside
     * the package.
     */
    void setSeqCode(String seqCode) {
        this.seqCode = seqCode;
    }

    public String getSeqCode() {
        return seqCode;
    }

    /**
     * Public, and the only writer of newEQ, which getNewEQ returns as the last value set or 0.
     */
    public void setNewEQ(int newEQ) {
        this.newEQ = newEQ;
    }

}
