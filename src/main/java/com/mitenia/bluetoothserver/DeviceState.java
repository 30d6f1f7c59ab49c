/*
 * Holds the connected headset's state in static fields shared by the whole process, with a getter
 * and setter for each. Many setters also push the change to the single GaiaObserver registered
 * through setObserveGaiaConnected. Some of them do so only while gaiaConnected is true, others
 * whenever an observer is set, and some never notify. setGaiaConnected(false) runs disConn, which
 * puts most connection-bound fields back to defaults. setIsOneWay reaches beyond this class: it
 * clears SportDataHelper data, posts a CommandRequest on the default EventBus and calls every
 * step-counter listener held by HealthDataManager.
 */
package com.mitenia.bluetoothserver;

import com.mitenia.bean.CommandRequest;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.StorageUtils;

import app.lorvara.callback.StepCounterListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and the class keeps a single set of values, so any code that writes a
 * field changes what all other readers see.
 */
public class DeviceState {
    private static boolean mic;

    private static boolean search;

    private static boolean wear;

    private static boolean voiceHint;

    private static boolean moreStandby;

    private static boolean hdVoice;

    private static boolean ledsBright;

    private static boolean ledsTwinkle;

    /**
     * Public flag written by setF002NewUpFile and read by isNewUpFile; disConn clears it.
     */
    public static boolean newUpFile = false;

    private static int batteryCharge;

    private static int chargerConnect;

    private static int electricity = 0;

    private static int signal;

    private static String firmwareVersion;

    public static String heatVersion;

    private static String hardVersion;

    /**
     * Starts as an empty string rather than null, and disConn leaves it unchanged.
     */
    private static String deviceAddr = "";

    public static String upFileURL = null;

    private static int valLanguage;

    private static int ledColor;

    private static int sds;

    private static int shutdownTime;

    private static int valANC;

    private static int val3D;

    private static int sportLed;

    /**
     * Built once, when the class loads, from StorageUtils.getFileRoot(), so it reflects the root
     * at that moment. setUpFilePath can replace it later, but upFileDirPath below has no setter.
     */
    private static String upFilePath = StorageUtils.getFileRoot() + "package" + File.separator + "f002.dfu";

    private static String upFileDirPath = StorageUtils.getFileRoot() + "package";

    private static boolean gaiaConnected;

    private static boolean gaiaConnecting;

    private static boolean a2dpConnected;

    private static boolean a2dpConnecting;

    private static boolean aptx;
    private static boolean allList = false;
    private static boolean enjoyList = false;
    private static int earType;

    private static int eq;

    /**
     * Null until setAddressList is called, so getAddressList can return null.
     */
    private static List<String> addressList;

    private static String retAddr = "";

    private static boolean necklaceMode;
    public static boolean fiil = false;
    public static String isFiilAddress = "";

    private static int earMode = 0;

    private static long totalDiskSpace = 0L;

    private static long freeDiskSpace = 0L;

    /**
     * Starts at -1, but disConn resets both this and currentPlayIndex to 0, so -1 is only seen
     * before the first disconnect.
     */
    private static int heatsetPlaying = -1;

    private static int currentPlayIndex = -1;

    /**
     * Writes the field newUpFile, whose getter is isNewUpFile; the method name differs from the
     * field.
     */
    public static void setF002NewUpFile(boolean newUpFile) {
        DeviceState.newUpFile = newUpFile;
    }

    public static boolean isF008NewUpFile() {
        return f008NewUpFile;
    }

    public static void setF008NewUpFile(boolean f008NewUpFile) {
        DeviceState.f008NewUpFile = f008NewUpFile;
    }

    public static boolean f008NewUpFile = false;

    public static boolean isIsF005NewUpFile() {
        return f005NewUpFile;
    }

    public static void setF005NewUpFile(boolean f005NewUpFile) {
        DeviceState.f005NewUpFile = f005NewUpFile;
    }

    public static boolean f005NewUpFile = false;

    public static boolean isF006NewUpFile() {
        return f006NewUpFile;
    }

    public static void setF006NewUpFile(boolean f006NewUpFile) {
        DeviceState.f006NewUpFile = f006NewUpFile;
    }

    public static boolean f006NewUpFile = false;

    public static boolean isF007NewUpFile() {
        return f007NewUpFile;
    }

    public static void setF007NewUpFile(boolean f007NewUpFile) {
        DeviceState.f007NewUpFile = f007NewUpFile;
    }

    public static boolean f007NewUpFile = false;

    public static boolean isF009NewUpFile() {
        return f009NewUpFile;
    }

    public static void setF009NewUpFile(boolean f009NewUpFile) {
        DeviceState.f009NewUpFile = f009NewUpFile;
    }

    public static boolean f009NewUpFile = false;

    public static void setF020NewUpFile(boolean f020NewUpFile) {
        DeviceState.f020NewUpFile = f020NewUpFile;
    }

    public static boolean f020NewUpFile = false;

    public static String upFileVersion;
    public static String upFileSize = "";
    public static String upFileMessage = "";
    //升级包最低支持版本
    public static String upFilestVersion = "";
    public static String upFilecsrcheck = "";

    /**
     * The only observer. Every notifying method checks it for null first, so until one is
     * registered all changes are stored silently.
     */
    private static GaiaObserver observer;

    public static boolean oneWayPending = false;

    public static boolean oneWay = false;

    public static boolean isOneWay() {
        return oneWay;
    }

    private static int maf;

    private static int musicMode;

    public static String seqCode = "";

    private static boolean isSport;

    /**
     * -1 is both the starting value and the value disConn restores.
     */
    private static int tableTime = -1;

    private static int userId;

    public static boolean trial = false;

    /**
     * Resets connection-bound state. valANC goes back to 2 rather than 0 and tableTime to -1.
     * Fields such as search, aptx, earType, maf, userId, seqCode, deviceAddr and the f007, f009
     * and f020 flags keep their values.
     */
    public static void disConn() {

        electricity = 0;
        batteryCharge = 0;
        chargerConnect = 0;
        // Repeats the assignment above through the setter, which notifies the observer only if
        // gaiaConnected is still true at this point. When disConn runs from
        // setGaiaConnected(false), the flag is already false and no notification is sent.
        setChargerConnect(0);
        signal = 0;
        hardVersion = null;
        firmwareVersion = null;
        ledsTwinkle = false;
        ledsBright = false;
        hdVoice = false;
        oneWayPending = false;
        moreStandby = false;
        voiceHint = false;
        wear = false;
        upFileURL = null;
        gaiaConnected = false;
        gaiaConnecting = false;
        a2dpConnected = false;
        a2dpConnecting = false;
        ledColor = 0;
        sds = 0;
        valLanguage = 0;
        valANC = 2;
        mic = false;
        shutdownTime = 0;
        val3D = 0;
        eq = 0;
        retAddr = "";
        earMode = 0;
        // Guarded because setIsOneWay(false) posts CommandRequest(41) and calls every step
        // listener each time it runs. Without the check, that event would be posted on every
        // disconnect.
        if (oneWay) {
            setIsOneWay(false);
        }

        newUpFile = false;
        f008NewUpFile = false;
        f005NewUpFile = false;
        f006NewUpFile = false;
        heatsetPlaying = 0;
        currentPlayIndex = 0;
        allList = false;
        // Unlike the plain assignments around it, this goes through the setter, which notifies the
        // observer whenever one is set, even though the connection is gone.
        setEnjoyList(false);
        musicMode = 0;
        totalDiskSpace = 0L;
        freeDiskSpace = 0L;
        heatsetPlaying = 0;
        currentPlayIndex = 0;
        tableTime = -1;

        necklaceMode = false;
    }

    public static int getMusicMode() {
        return musicMode;
    }

    /**
     * Notifies whenever an observer is set, with no connection check.
     */
    public static void setMusicMode(int musicMode) {
        DeviceState.musicMode = musicMode;
        if (observer != null) {
            observer.observiceMusicMode(musicMode);
        }
    }

    public static int getMaf() {
        return maf;
    }

    private static boolean dfuPermit;

    public static int getBatteryCharge() {
        return batteryCharge;
    }

    /**
     * Stores first, then notifies only while connected. The callback carries no value, so the new
     * charge is reachable only through getBatteryCharge.
     */
    public static void setBatteryCharge(int batteryCharge) {
        DeviceState.batteryCharge = batteryCharge;

        if (gaiaConnected && observer != null) {
            observer.observeBatteryCharge();
        }
    }

    public static int getShutdownTime() {
        return shutdownTime;
    }

    /**
     * isGaiaConnected() reads the same field that the other setters test directly, so the rule
     * matches theirs.
     */
    public static void setAllList(boolean allList) {
        DeviceState.allList = allList;
        if (isGaiaConnected() && observer != null) {
            observer.observerAllList(allList);
        }
    }

    public static boolean isEnjoyList() {
        return enjoyList;
    }

    /**
     * No connection check, which is why disConn's call still reaches the observer.
     */
    public static void setEnjoyList(boolean enjoyList) {
        DeviceState.enjoyList = enjoyList;
        if (observer != null) {
            observer.observerEnjoyList(enjoyList);
        }
    }

    public static boolean isAllList() {
        return allList;
    }

    public static int getSportLed() {
        return sportLed;
    }

    public static boolean isTrial() {
        return trial;
    }

    public static void setIsTrial(boolean isTrial) {
        trial = isTrial;
    }

    public static int getHeatsetPlaying() {
        return heatsetPlaying;
    }

    public static int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    public static void setCurrentPlayIndex(int currentPlayIndex) {
        DeviceState.currentPlayIndex = currentPlayIndex;
    }

    public static void setHeatsetPlaying(int heatsetPlaying) {
        DeviceState.heatsetPlaying = heatsetPlaying;
    }

    public static long getFreeDiskSpace() {
        return freeDiskSpace;
    }

    public static void setFreeDiskSpace(long freeDiskSpace) {
        DeviceState.freeDiskSpace = freeDiskSpace;
    }

    public static long getTotalDiskSpace() {
        return totalDiskSpace;
    }

    public static void setTotalDiskSpace(long totalDiskSpace) {
        DeviceState.totalDiskSpace = totalDiskSpace;
    }

    public static int getEarMode() {
        return earMode;
    }

    private static boolean dfuReconnect;


    public static String getIsFiilAddress() {
        return isFiilAddress;
    }

    public static void setIsFiilAddress(String isFiilAddress) {
        DeviceState.isFiilAddress = isFiilAddress;
    }

    public static boolean isFiil() {
        return fiil;
    }

    public static void setFiil(boolean fiill) {
        DeviceState.fiil = fiill;
    }

    public static boolean getNecklaceMode() {
        return necklaceMode;
    }

    public static void setNecklaceMode(boolean mode) {
        necklaceMode = mode;

        if (gaiaConnected && observer != null ) {
            observer.observerNecklaceMode(mode);
        }
    }

    public static String getRetAddr() {
        return retAddr;
    }

    public static void setRetAddr(String retAddr) {
        DeviceState.retAddr = retAddr;

        if (gaiaConnected && observer != null) {
            observer.observeRetAddr();
        }
    }

    public static int getEq() {
        return eq;
    }

    /**
     * Notifies on every call while an observer is set, connected or not.
     */
    public static void setEq(int eq) {
        DeviceState.eq = eq;

        if (observer != null) {
            observer.observeEq(eq);
        }
    }

    public static int getEarType() {
        return earType;
    }

    public static void setEarType(int earType) {
        DeviceState.earType = earType;
        //对外耳机类型的监听
        if(observer != null){
            observer.observeEarType(earType);
        }
    }

    public static List<String> getAddressList() {
        return addressList;
    }

    /**
     * Keeps the given list reference itself, so later changes the caller makes to that list show
     * up through getAddressList.
     */
    public static void setAddressList(List<String> addressList) {
        DeviceState.addressList = addressList;
    }

    public static boolean isAptx() {
        return aptx;
    }

    public static void setAptx(boolean aptx) {
        DeviceState.aptx = aptx;
        if (gaiaConnected && observer != null) {
            observer.observeAptx();
        }

    }

    public static boolean isA2dpConnected() {
        return a2dpConnected;
    }

    public static void setA2dpConnected(boolean a2dpConnected) {
        DeviceState.a2dpConnected = a2dpConnected;
    }

    public static boolean isGaiaConnecting() {
        return gaiaConnecting;
    }

    public static void setGaiaConnecting(boolean gaiaConnecting) {
        DeviceState.gaiaConnecting = gaiaConnecting;
    }

    public static boolean isA2dpConnecting() {
        return a2dpConnecting;
    }

    public static void setA2dpConnecting(boolean a2dpConnecting) {
        DeviceState.a2dpConnecting = a2dpConnecting;
    }

    public static boolean isGaiaConnected() {
        return gaiaConnected;
    }

    /**
     * The observer hears the new value before disConn runs, so on disconnect it is called while
     * the other fields still hold their old values. Passing true changes nothing else. Passing
     * false resets state again even if it was already disconnected.
     */
    public static void setGaiaConnected(boolean gaiaConnect) {
        DeviceState.gaiaConnected = gaiaConnect;
        if (observer != null) {
            observer.observeGaiaConnected(gaiaConnect);
        }
        if (!gaiaConnected) {
            disConn();
        }
    }

    public static boolean isMoreStandby() {

        return moreStandby;
    }

    public static void setMoreStandby(boolean moreStandby) {
        DeviceState.moreStandby = moreStandby;

        if (gaiaConnected && observer != null) {
            observer.observeMoreStandby();
        }
    }

    public static int getSignal() {
        return signal;
    }

    public static void setSignal(int signal) {
        DeviceState.signal = signal;
    }

    public static int getChargerConnect() {
        return chargerConnect;
    }

    /**
     * disConn calls this with 0. While gaiaConnected is still true, that reset also reaches
     * observeChargerConnect.
     */
    public static void setChargerConnect(int chargeCharging) {
        DeviceState.chargerConnect = chargeCharging;

        if (gaiaConnected && observer != null) {
            observer.observeChargerConnect();
        }
    }

    public static String getUpFileVersion() {
        return upFileVersion;
    }

    public static void setUpFileVersion(String upFileVersion) {
        DeviceState.upFileVersion = upFileVersion;
    }

    public static String getUpFileSize() {
        return upFileSize;
    }

    public static void setUpFileSize(String upFileSize) {
        DeviceState.upFileSize = upFileSize;
    }

    public static String getUpFileMessage() {
        return upFileMessage;
    }

    public static String getUpFilestVersion() {
        return upFilestVersion;
    }

    public static void setUpFilestVersion(String upFilestVersion) {
        DeviceState.upFilestVersion = upFilestVersion;
    }

    public static String getUpFilecsrcheck() {
        return upFilecsrcheck;
    }

    public static void setUpFilecsrcheck(String upFilecsrcheck) {
        DeviceState.upFilecsrcheck = upFilecsrcheck;
    }

    public static void setUpFileMessage(String upFileMessage) {
        DeviceState.upFileMessage = upFileMessage;
    }

    public static boolean isNewUpFile() {
        return newUpFile;
    }

    public static String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Passes the new string to the observer, but only while connected; disConn nulls the field
     * directly, so no callback fires then.
     */
    public static void setFirmwareVersion(String firmwareVersion) {
        DeviceState.firmwareVersion = firmwareVersion;

        if (gaiaConnected && observer != null) {
            observer.observeFirmwareVersion(firmwareVersion);
        }
    }

    public static String getHardVersion() {
        return hardVersion;
    }

    public static void setHardVersion(String hardVersion) {
        DeviceState.hardVersion = hardVersion;

        if (gaiaConnected && observer != null) {
            observer.observeHardVersion(hardVersion);
        }
    }

    public static String getHeatVersion() {
        return heatVersion;
    }

    public static void setHeatVersion(String heatVersion) {
        DeviceState.heatVersion = heatVersion;
    }

    public static boolean isLedsTwinkle() {
        return ledsTwinkle;
    }

    public static void setLedsTwinkle(boolean ledsTwinkle) {
        DeviceState.ledsTwinkle = ledsTwinkle;
    }

    public static boolean isLedsBright() {
        return ledsBright;
    }

    public static void setLedsBright(boolean ledsBright) {
        DeviceState.ledsBright = ledsBright;

        if (gaiaConnected && observer != null) {
            observer.observeLedsBright();
        }
    }

    public static boolean isHDVoice() {
        return hdVoice;
    }

    public static void setHDVoice(boolean hdVoice) {
        DeviceState.hdVoice = hdVoice;

        if (gaiaConnected && observer != null) {
            observer.observeHDVoice();
        }
    }

    public static int getElectricity() {
        return electricity;
    }

    public static void setElectricity(int electricity) {
        DeviceState.electricity = electricity;

        if (gaiaConnected && observer != null) {
            observer.observeElectricity();
        }
    }

    public static int getValLanguage() {
        return valLanguage;
    }

    public static void setValLanguage(int valLanguage) {
        DeviceState.valLanguage = valLanguage;

        if (gaiaConnected && observer != null) {
            observer.observeValLanguage();
        }
    }

    public static boolean isVoiceHint() {
        return voiceHint;
    }

    public static void setVoiceHint(boolean voiceHint) {
        DeviceState.voiceHint = voiceHint;

        if (gaiaConnected && observer != null) {
            observer.observeVoiceHint();
        }
    }

    public static boolean isWear() {
        return wear;
    }

    public static void setWear(boolean wear) {
        DeviceState.wear = wear;

        if (gaiaConnected && observer != null) {
            observer.observeWear();
        }
    }

    public static boolean isSearch() {
        return search;
    }

    public static void setSearch(boolean search) {
        DeviceState.search = search;

        if (gaiaConnected && observer != null) {
            observer.observeSearch();
        }
    }

    public static String getDeviceAddr() {
        return deviceAddr;
    }

    public static void setDeviceAddr(String deviceAddr) {
        DeviceState.deviceAddr = deviceAddr;
    }

    public static String getUpFileURL() {
        return upFileURL;
    }

    public static void setUpFileURL(String upFileURL) {
        DeviceState.upFileURL = upFileURL;
    }

    public static String getUpFilePath() {
        return upFilePath;
    }

    public static void setUpFilePath(String upFilePath) {
        DeviceState.upFilePath = upFilePath;
    }

    public static String getUpFileDirPath() {
        return upFileDirPath;
    }

    public static int getLedColor() {
        return ledColor;
    }

    public static void setLedColor(int ledColor) {
        DeviceState.ledColor = ledColor;
    }

    public static int getSds() {
        return sds;
    }

    public static void setSds(int sds) {
        DeviceState.sds = sds;
    }

    public static void setShutdownTime(int shutdownTime) {
        DeviceState.shutdownTime = shutdownTime;

        if (gaiaConnected && observer != null) {
            observer.observeShutdownTime();
        }
    }

    public static int getValANC() {
        return valANC;
    }

    /**
     * Notifies regardless of connection, while disConn writes 2 straight into the field without
     * any callback.
     */
    public static void setValANC(int valANC) {
        DeviceState.valANC = valANC;
        if(observer != null){
            observer.observeValANC(valANC);
        }
    }

    public static boolean isMIC() {
        return mic;
    }

    public static void setMIC(boolean mic) {
        DeviceState.mic = mic;
    }

    public static int getVal3D() {
        return val3D;
    }

    /**
     * Notifies on every call while an observer is set, whatever the connection state.
     */
    public static void setVal3D(int val3D) {
        DeviceState.val3D = val3D;

        if (observer != null) {
            observer.observeVal3D(val3D);
        }
    }

    public static void setSportLed(int sportLed) {
        DeviceState.sportLed = sportLed;
    }

    public static boolean isDfuPermit() {
        return dfuPermit;
    }

    public static void setDfuPermit(boolean dfuPermit) {
        DeviceState.dfuPermit = dfuPermit;
    }

    /**
     * Registers the observer for every callback in this class, not only connection changes. A
     * later call replaces the previous observer, and null turns all notifications off.
     */
    public static void setObserveGaiaConnected(GaiaObserver ob) {
        observer = ob;
    }

    /**
     * Runs even when the value has not changed, so each call repeats the side effects. Turning
     * one-way on first clears sport data and posts CommandRequest(40); turning it off posts
     * CommandRequest(41).
     */
    public static void setIsOneWay(boolean oneWay) {
        DeviceState.oneWay = oneWay;
        if (oneWay) {
            SportDataHelper.getInstance().cleanData();
            EventBus.getDefault().post(new CommandRequest(40));
        } else {
            EventBus.getDefault().post(new CommandRequest(41));
        }
        // A null list from HealthDataManager is skipped. Otherwise each listener receives the new
        // mode, whatever the connection state.
        ArrayList<StepCounterListener> sportListener = HealthDataManager.getInstance().getSportListener();
        if (sportListener != null) {
            for (StepCounterListener listener : sportListener) {
                listener.oneWayMode(oneWay);
            }
        }
        // Only this last step depends on the connection flag; the event post and listener calls
        // above always run.
        if (gaiaConnected && observer != null) {
            observer.observeOneWay(oneWay);
        }
    }

    public static String getSeqCode() {
        return seqCode;
    }

    public static void setSeqCode(String seqCode) {
        DeviceState.seqCode = seqCode;

        if (gaiaConnected && observer != null) {
            observer.observeSeqCode();
        }
    }

    public static boolean isDfuReconnect() {
        return dfuReconnect;
    }

    public static void setDfuReconnect(boolean dfuReconnect) {
        DeviceState.dfuReconnect = dfuReconnect;
    }

    public static int getTableTime() {
        return tableTime;
    }

    public static void setTableTime(int tableTime) {
        DeviceState.tableTime = tableTime;
    }

    private static boolean canShowDialog=false;

    public static boolean isCanShowDialog() {
        return canShowDialog;
    }

    public static void setIsCanShowDialog(boolean isCanShowDialog) {
        DeviceState.canShowDialog = isCanShowDialog;
    }

    public static int getUserId() {
        return userId;
    }

    /**
     * Stores the id and notifies only while connected, so an id set before the connection is kept
     * but not announced.
     */
    public static void setUserId(int userId) {
        DeviceState.userId = userId;
        if(gaiaConnected && observer != null){
            observer.observerUserId(userId);
        }
    }

    public static boolean isSport() {
        return isSport;
    }

    public static void setIsSport(boolean sport) {
        isSport = sport;
    }


    /**
     * Starts as an empty array rather than null, so callers can loop over it before any value
     * arrives. The setter stores the given array reference.
     */
    private static int[] headsetSupportedLlanguages = new int[]{};

    public static int[] getHeadsetSupportedLlanguages() {
        return headsetSupportedLlanguages;
    }

    public static void setHeadsetSupportedLlanguages(int[] headsetSupportedLlanguages) {
        DeviceState.headsetSupportedLlanguages = headsetSupportedLlanguages;
    }

    /**
     * The second argument decides whether the observer is told. With false, the value is stored
     * silently.
     */
    public static void setMaf(int maf, boolean defualt) {
        DeviceState.maf = maf;
        if (observer != null && defualt) {
            observer.observeMaf(maf);
        }

    }

    /**
     * 设备语音助手
     */
    public static void voideAssistant() {
        // Keeps no state; it only forwards the callback and does nothing when no observer is set.
        if(observer != null){
            observer.observerVoideAssistant();
        }
    }

}
