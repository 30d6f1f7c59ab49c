/*
 * Keeps the connected headset's status and settings in static fields that act as one global store
 * shared by the whole app. Each setter writes its field, and most then notify the single
 * registered GaiaObserver. Many of those notifications fire only while gaiaConnected is true, but
 * earType, eq, val3D, valANC, musicMode and enjoyList notify whenever an observer is set, and maf
 * also depends on a caller flag. Setting gaiaConnected to false runs disConn, which resets the
 * per-connection values. setIsOneWay also clears sport data, posts a CommandRequest on the
 * EventBus and informs each step counter listener.
 */
package com.mitenia.bluetoothserver;

import com.mitenia.bean.CommandRequest;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.StorageUtils;

import app.lorvara.callback.StepCounterListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HeadsetState {
/**
 * Gate for most observer callbacks: setters that check it store values silently while it is false.
 * Clearing it through setGaiaConnected also wipes the per-connection state.
 */
private static boolean gaiaConnected;
private static boolean gaiaConnecting;
private static boolean a2dpConnected;
private static boolean a2dpConnecting;
private static boolean dfuPermit;
private static boolean dfuReconnect;
private static boolean mic;//MIC开关
private static boolean moreStandby;//是否长待机
private static boolean hdVoice;//高清音质
private static boolean voiceHint;//语音提示
private static boolean wear;//佩戴检测
private static boolean search;//查找耳机
private static boolean ledsBright;//LEDS是否可开启
private static boolean ledsTwinkle;//LEDS是否处于灭灯模式
private static boolean necklaceMode;//项链模式
private static String retAddr = "";//(左耳/右耳)地址
/**
 * Only one observer is held at a time. While it is null, every setter just stores its value.
 */
private static GaiaObserver observer;
private static String deviceAddr = "";
private static String firmwareVersion;
private static String hardVersion;
/**
 * Built once at class load from the storage root, the package directory and a fixed file name.
 * setUpFilePath can replace it, but upFileDirPath keeps the original directory.
 */
private static String upFilePath = StorageUtils.getFileRoot() + "package"
        + File.separator + "f002.dfu";
private static String upFileDirPath = StorageUtils.getFileRoot() + "package";
/**
 * Public, so it can be written directly without the setter. disConn resets it to null.
 */
public static String upFileURL = null;
private static int electricity;//电池电量
private static int batteryCharge;//充电状态
private static int chargerConnect;
private static int signal;//无线信号
private static int earType;
private static int eq = 0;
private static int val3D = 0;
private static int shutdownTime = 0;
private static int valLanguage = 0;
private static int valANC = 0;
private static int musicMode = 0;
private static int earMode = 0;
/**
 * Starts at -1, but disConn sets it to 0, so -1 is seen only before the first disconnect.
 */
private static int heatsetPlaying = -1;
private static int ledColor = 0;
private static int sds = 0;
private static boolean aptx; //aptx是否开启
private static boolean allList = false;
private static boolean enjoyList = false;
private static int sportLed;
private static int userId;
private static int maf;
/**
 * These three public fields can be assigned directly. A direct write to oneWay skips the EventBus
 * post, the listener callbacks and the observer that setIsOneWay performs.
 */
public static   String seqCode = "";
public static boolean oneWay=false;
public static boolean trial=false;
/**
 * Resets per-connection values to defaults. It leaves deviceAddr, dfuPermit, dfuReconnect, search,
 * earType, aptx, sportLed, userId, maf, seqCode, trial, the supported-language array and
 * upFilePath untouched, so those survive a disconnect.
 */
public static void disConn(){
    electricity = 0;
    batteryCharge = 0;
    chargerConnect = 0;
    // The setter also notifies the observer, but only if gaiaConnected is still true at this
    // point. That is the case when disConn is called directly, not when it runs from
    // setGaiaConnected(false).
    setChargerConnect(0);
    signal = 0;
    hardVersion = null;
    firmwareVersion = null;
    ledsTwinkle = false;
    ledsBright = false;
    hdVoice = false;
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
    // Resets to 2, unlike its initial value of 0, so the value after a disconnect differs from the
    // value before the first connection.
    valANC = 2;
    mic = false;
    shutdownTime = 0;
    val3D = 0;
    eq = 0;
    retAddr = "";
    earMode = 0;
    // Guarded so that command 41 and the listener callbacks go out only when one-way mode was
    // actually on. An unconditional call would post them on every disconnect.
    if (oneWay){
        setIsOneWay(false);
    }
    heatsetPlaying = 0;
    allList = false;
    // Goes through the setter, which notifies without checking gaiaConnected, so the observer
    // hears enjoyList=false even during a disconnect.
    setEnjoyList(false);
    musicMode = 0;
    heatsetPlaying = 0;
    necklaceMode = false;
}

/**
 * Starts as an empty array rather than null, so the getter returns a usable array until a caller
 * sets another. The setter stores the reference it is given.
 */
private static int[] headsetSupportedLanguages = new int[]{};

public static int[] getHeadsetSupportedLlanguages() {
    return headsetSupportedLanguages;
}

public static void setHeadsetSupportedLlanguages(int[] headsetSupportedLlanguages) {
    HeadsetState.headsetSupportedLanguages = headsetSupportedLlanguages;
}

public static String getFirmwareVersion() {
    return firmwareVersion;
}

/**
 * While disconnected, the version is stored without a callback, and the observer is not told about
 * it later when the connection comes up.
 */
public static void setFirmwareVersion(String firmware) {
    firmwareVersion = firmware;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeFirmwareVersion(firmware);
        }
    }
}

public static boolean isA2dpConnected() {
    return a2dpConnected;
}

public static void setA2dpConnected(boolean a2dpConnected) {
    HeadsetState.a2dpConnected = a2dpConnected;
}

public static boolean isA2dpConnecting() {
    return a2dpConnecting;
}

public static void setA2dpConnecting(boolean a2dpConnecting) {
    HeadsetState.a2dpConnecting = a2dpConnecting;
}

public static String getDeviceAddr() {
    return deviceAddr;
}

public static void setDeviceAddr(String deviceAddr) {
    HeadsetState.deviceAddr = deviceAddr;
}

public static boolean isDfuPermit() {
    return dfuPermit;
}

public static void setDfuPermit(boolean dfuPermit) {
    HeadsetState.dfuPermit = dfuPermit;
}

public static boolean isDfuReconnect() {
    return dfuReconnect;
}

public static void setDfuReconnect(boolean dfuReconnect) {
    HeadsetState.dfuReconnect = dfuReconnect;
}

public static boolean isLedsTwinkle() {
    return ledsTwinkle;
}

public static void setLedsTwinkle(boolean ledsTwinkle) {
    HeadsetState.ledsTwinkle = ledsTwinkle;
}

public static int getElectricity() {
    return electricity;
}

/**
 * The callback carries no value, so the observer must read the new level back through
 * getElectricity.
 */
public static void setElectricity(int electricity) {
    HeadsetState.electricity = electricity;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeElectricity();
        }
    }
}

public static int getBatteryCharge() {
    return batteryCharge;
}

public static void setBatteryCharge(int batteryCharging) {
    HeadsetState.batteryCharge = batteryCharging;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeBatteryCharge();
        }
    }
}

public static int getChargerConnect() {
    return chargerConnect;
}

public static void setChargerConnect(int chargerConnect) {
    HeadsetState.chargerConnect = chargerConnect;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeChargerConnect();
        }
    }
}

public static boolean isGaiaConnected() {
    return gaiaConnected;
}

/**
 * The observer is told first, with the new value. On false, disConn then runs with gaiaConnected
 * already cleared, so its gated notifications (charger, one-way observer) are skipped. The ungated
 * enjoyList callback and the one-way EventBus post still happen.
 */
public static void setGaiaConnected(boolean isGaiaConnected) {
    HeadsetState.gaiaConnected = isGaiaConnected;
    if (null != observer)
        observer.observeGaiaConnected(isGaiaConnected);
    if (!gaiaConnected)
        disConn();
}

public static boolean isGaiaConnecting() {
    return gaiaConnecting;
}

/**
 * Only stores the flag; no observer is notified.
 */
public static void setGaiaConnecting(boolean isGaiaConnecting) {
    HeadsetState.gaiaConnecting = isGaiaConnecting;
}

public static int getSignal() {
    return signal;
}

public static void setSignal(int signal) {
    HeadsetState.signal = signal;
}

public static String getHardVersion() {
    return hardVersion;
}

public static void setHardVersion(String hardVersion) {
    HeadsetState.hardVersion = hardVersion;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeHardVersion(hardVersion);
        }
    }
}

public static String getUpFilePath() {
    return upFilePath;
}

public static void setUpFilePath(String upFilePath) {
    HeadsetState.upFilePath = upFilePath;
}

public static String getUpFileDirPath() {
    return upFileDirPath;
}

public static String getUpFileURL() {
    return upFileURL;
}

public static void setUpFileURL(String upFileURL) {
    HeadsetState.upFileURL = upFileURL;
}

public static boolean isMoreStandby() {
    return moreStandby;
}

public static void setMoreStandby(boolean moreStandby) {
    HeadsetState.moreStandby = moreStandby;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeMoreStandby();
        }
    }
}

public static boolean isLedsBright() {
    return ledsBright;
}

public static void setLedsBright(boolean ledsBright) {
    HeadsetState.ledsBright = ledsBright;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeLedsBright();
        }
    }
}

public static boolean isHDVoice() {
    return hdVoice;
}

public static void setHDVoice(boolean hdVoice) {
    HeadsetState.hdVoice = hdVoice;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeHDVoice();
        }
    }
}

public static boolean isVoiceHint() {
    return voiceHint;
}

public static void setVoiceHint(boolean voiceHint) {
    HeadsetState.voiceHint = voiceHint;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeVoiceHint();
        }
    }
}

public static boolean isWear() {
    return wear;
}

public static void setWear(boolean wear) {
    HeadsetState.wear = wear;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeWear();
        }
    }
}

public static boolean isSearch() {
    return search;
}

/**
 * 查找耳机
 *
 * @param search
 */
public static void setSearch(boolean search) {
    HeadsetState.search = search;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeSearch();
        }
    }
}

public static int getEarType() {
    return earType;
}

/**
 * Notifies even when GAIA is not connected, passing the new value directly instead of requiring a
 * read-back.
 */
public static void setEarType(int earType) {
    HeadsetState.earType = earType;
    if (null != observer) {
        observer.observeEarType(earType);
    }
}

public static boolean isMIC() {
    return mic;
}

/**
 * Stores only; there is no callback for the microphone switch.
 */
public static void setMIC(boolean mic) {
    HeadsetState.mic = mic;
}

public static int getEq() {
    return eq;
}

/**
 * Ungated like earType, so an equaliser value set before connecting still reaches the observer.
 */
public static void setEq(int eq) {
    HeadsetState.eq = eq;
    if (null != observer) {
        observer.observeEq(eq);
    }
}

public static int getVal3D() {
    return val3D;
}

public static void setVal3D(int val3D) {
    HeadsetState.val3D = val3D;
    if (null != observer) {
        observer.observeVal3D(val3D);
    }
}

public static int getShutdownTime() {
    return shutdownTime;
}

public static void setShutdownTime(int shutdownTime) {
    HeadsetState.shutdownTime = shutdownTime;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeShutdownTime();
        }
    }
}

public static int getValLanguage() {
    return valLanguage;
}

public static void setValLanguage(int valLanguage) {
    HeadsetState.valLanguage = valLanguage;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeValLanguage();
        }
    }
}

public static int getValANC() {
    return valANC;
}

/**
 * Ungated, so the reset to 2 inside disConn is not reported, because disConn writes the field
 * directly.
 */
public static void setValANC(int valANC) {
    HeadsetState.valANC = valANC;
    if (null != observer) {
        observer.observeValANC(valANC);
    }
}

/**
 * Replaces any earlier observer. Passing null turns off all callbacks, including the ungated ones.
 */
public static void setObserveGaiaConnected(GaiaObserver ob) {
    observer = ob;
}

public static int getMusicMode() {
    return musicMode;
}

public static void setMusicMode(int musicMode) {
    HeadsetState.musicMode = musicMode;
    if (null != observer) {
        observer.observiceMusicMode(musicMode);
    }
}

public static String getRetAddr() {
    return retAddr;
}

public static void setRetAddr(String retAddr) {
    HeadsetState.retAddr = retAddr;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeRetAddr();
        }
    }
}

public static int getEarMode() {
    return earMode;
}

public static boolean isOneWay() {
    return oneWay;
}

/**
 * The field is written before the side effects, so listeners and subscribers that read isOneWay
 * see the new value. Enabling clears sport data before posting command 40, and disabling posts
 * command 41. Nothing checks for an unchanged value, so repeating a call repeats every effect.
 */
public static void setIsOneWay(boolean oneWay) {
    HeadsetState.oneWay = oneWay;
    if (oneWay) {
        SportDataHelper.getInstance().cleanData();
        EventBus.getDefault().post(new CommandRequest(40));
    }else {
        EventBus.getDefault().post(new CommandRequest(41));
    }
    // The list may be null, in which case listener callbacks are skipped but the observer step
    // below still runs.
    ArrayList<StepCounterListener> sportListener = HealthDataManager.getInstance().getSportListener();
    if (sportListener!=null){
        for (StepCounterListener stepCounterListener : sportListener) {
            stepCounterListener.oneWayMode(oneWay);
        }
    }
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeOneWay(oneWay);
        }
    }
}

public static boolean isTrial() {
    return trial;
}

/**
 * Stores only, with no callback or event.
 */
public static void setIsTrial(boolean trial) {
    HeadsetState.trial = trial;
}

public static int getHeatsetPlaying() {
    return heatsetPlaying;
}

/**
 * Stores only. disConn puts it back to 0.
 */
public static void setHeatsetPlaying(int heatsetPlaying) {
    HeadsetState.heatsetPlaying = heatsetPlaying;
}

public static int getLedColor() {
    return ledColor;
}

public static void setLedColor(int ledColor) {
    HeadsetState.ledColor = ledColor;
}

public static int getSds() {
    return sds;
}

public static void setSds(int sds) {
    HeadsetState.sds = sds;
}

public static boolean isAptx() {
    return aptx;
}

/**
 * The observer reads the codec flag back through isAptx, since the callback passes no value.
 */
public static void setAptx(boolean aptx) {
    HeadsetState.aptx = aptx;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeAptx();
        }
    }
}

public static boolean isAllList() {
    return allList;
}

public static void setAllList(boolean allList) {
    HeadsetState.allList = allList;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observerAllList(allList);
        }
    }
}

public static boolean isEnjoyList() {
    return enjoyList;
}

/**
 * Not gated on gaiaConnected, unlike most boolean settings here.
 */
public static void setEnjoyList(boolean enjoyList) {
    HeadsetState.enjoyList = enjoyList;
    if (null != observer) {
        observer.observerEnjoyList(enjoyList);
    }
}

public static int getSportLed() {
    return sportLed;
}

public static void setSportLed(int sportLed) {
    HeadsetState.sportLed = sportLed;
}

public static boolean getNecklaceMode() {
    return HeadsetState.necklaceMode;
}

/**
 * Notifies only while connected. disConn clears the field directly without a callback.
 */
public static void setNecklaceMode(boolean necklaceMode) {
    HeadsetState.necklaceMode = necklaceMode;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observerNecklaceMode(necklaceMode);
        }
    }
}

public static String getSeqCode() {
    return seqCode;
}

/**
 * Only calls through this setter notify the observer; assigning the public field directly does
 * not.
 */
public static void setSeqCode(String seqCode) {
    HeadsetState.seqCode = seqCode;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observeSeqCode();
        }
    }
}

/**
 * Holds no state; it only forwards a voice-assistant trigger to the observer, whether or not GAIA
 * is connected.
 */
public static void voideAssistant() {
    if (null != observer) {
        observer.observerVoideAssistant();
    }
}

public static int getUserId() {
    return userId;
}

/**
 * Not reset by disConn, so the last user id stays after a disconnect.
 */
public static void setUserId(int userId) {
    HeadsetState.userId = userId;
    if (gaiaConnected) {
        if (null != observer) {
            observer.observerUserId(userId);
        }
    }
}

public static int getMaf() {
    return maf;
}

/**
 * The value is always stored. isFlag decides whether the observer is told, independent of
 * gaiaConnected: setMaf(3, false) sets maf to 3 silently, while setMaf(3, true) also calls
 * observeMaf(3) whenever an observer is registered.
 */
public static void setMaf(int maf,boolean isFlag) {
    HeadsetState.maf = maf;
    if (null != observer && isFlag) {
        observer.observeMaf(maf);
    }
}
}
