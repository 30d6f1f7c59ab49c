/*
 * Declares the commands a client uses to query and change headset settings, as the existing
 * Javadoc describes them. Every method returns void, so a reply comes only through the listener
 * argument. The listener's type sets the shape of the reply, such as an integer, boolean, string,
 * map, sport data or a file list. Many settings come as get/set pairs, but a setter and its getter
 * do not always share a listener type. A few methods take no listener at all, so callers learn
 * nothing of their outcome from the signature.
 */
package com.zaldevio.sdk.commandinterface;

import androidx.annotation.IntRange;

import java.util.Map;

public interface FiilCommandListener {

    /**
     * 获取连接模式
     * 0：普通連接（單耳備份）
     * 1：普通連接（雙耳備份）
     * 2：普通連接（無備份）
     * 16：配對模式（單耳備份）
     * 17：配對模式（雙耳備份）
     * 18：配對模式（無備份）
     *
     * @param listener 返回值
     */
    void getConnectionType(CommandIntegerListener listener);

    /**
     * 获取设备信息
     *
     * @param listener 返回值
     */
    void getStatus(CommandStatusListener listener);

    /**
     * 获取left和right的电池电量，软件返回值已处理
     *
     * @param listener 返回值
     */
    void getElectricity(CommandIntegerListener listener);

    /**
     * Replies through CommandIntegerRentListener, not the CommandIntegerListener used by
     * getElectricity above, so the two battery queries need different callback types.
     */
    void getBatteryLevel(CommandIntegerRentListener listener);

    /**
     * 设置设备配对
     *
     * @param listener 返回accept的值
     */
    void setPair(CommandBooleanListener listener);

    /**
     * 52继电器开关
     *
     * @param status   传true or false
     * @param listener 返回值如果为true设置成功
     */
    void setSDS(boolean status, CommandBooleanListener listener);

    /**
     * 获取耳机版本信息
     *
     * @param listener 返回值：0：04、1：MCU、2：BT、3：BIN、4：ST
     */
    void getVersion(CommandVersionListener listener);

    /**
     * 设置道升级配置文件地址
     *
     * @param params   文件地址路径
     * @param listener
     */
    void update(Map<String, String> params, final CommandUpdateListener listener);

    /**
     * 获取耳机是否开启声音，和耳机显示是否一样
     *
     * @param listener 返回值
     */
    void getVolume(CommandBooleanListener listener);

    /**
     * 改变耳机的音量
     *
     * @param upOrDwon true表示加，false表示减
     * @param listener 返回值
     */
    void setVolume(boolean upOrDwon, CommandBooleanListener listener);

    /**
     * 开启降噪模式
     *
     * @param mode     0:开启， 1：adaptive, 2：关闭
     * @param listener 返回值
     */
    void setAnc(int mode, CommandIntegerListener listener);

    /**
     * 开启风噪模式
     *
     * @param mode     0:关闭， 1：低，2：中，3：高
     * @param listener 返回值
     */
    void setMaf(int mode, CommandIntegerListener listener);

    /**
     * 获取ANC降噪
     *
     * @param listener 返回值
     */
    void getAnc(CommandIntegerListener listener);

    /**
     * 获取风噪模式
     *
     * @param listener 返回值
     */
    void getMaf(CommandIntegerListener listener);

    /**
     * 获取耳机连接
     *
     * @param listener 返回值
     */
    void getBatteryConnection(CommandBooleanListener listener);

    /**
     * 获取入盒状态
     *
     * @param listener 返回值
     */
    void getBatteryChange(CommandBooleanListener listener);

    /**
     * 播放
     *
     * @param listener 返回值
     */
    void play(CommandIntegerListener listener);

    /**
     * Overload of play that adds a position; the signature puts no bound on it, negatives
     * included.
     */
    void play(int position, CommandIntegerListener listener);

    /**
     * 暂停音乐
     *
     * @param listener 返回值
     */
    void pause(BaseCommandListener listener);

    /**
     * 下一首
     *
     * @param listener 返回值
     */
    void next(CommandIntegerListener listener);

    /**
     * 上一首
     *
     * @param listener 返回值
     */
    void previouse(CommandIntegerListener listener);

    /**
     * 获取播放状态
     *
     * @param listener 返回值
     */
    void getPlayStatus(CommandBooleanListener listener);

    /**
     * 获取左右耳以及充电盒是否在开盖关盖的情况下过位置检测
     *
     * @param listener 返回值
     */
    void getWearSensor(CommandIntegerListener listener);

    /**
     * 按键操作， 例如 播放 暂停音乐
     *
     * @param control  true 为启用按键  false 为不启用按键
     * @param listener 返回值
     */
    void setControl(boolean control, CommandIntegerListener listener);

    /**
     * 耳机点击操作状态
     *
     * @param listener 返回值 true 为启用按键  false 为不启用按键
     */
    void getControl(CommandIntegerListener listener);

    /**
     * LED灯开关，入耳会出现三秒声音 然后灯会闪几下
     *
     * @param mode     开关状态
     * @param listener
     */
    void setLedMode(int mode, CommandIntegerListener listener);

    /**
     * setLedColor and getLedColor both take CommandIntegerListener, so one listener implementation
     * can serve both calls.
     */
    void setLedColor(int color, CommandIntegerListener listener);

    void getLedColor(CommandIntegerListener listener);

    /**
     * Reads through CommandBooleanListener, the same shape as the boolean open flag of setLedTemp
     * further down and the ledTemp(boolean) callback in CommandEventListener.
     */
    void getLedTemp(CommandBooleanListener listener);

    /**
     * 获取led灯状态
     *
     * @param listener
     */
    void getLedMode(CommandIntegerListener listener);

    /**
     * 获取耳机序列号
     */
    void getSeQcode(CommandStringListener stringListener);

    /**
     * 耳机手动关机
     *
     * @param time     传值：0为关机,1为不关机
     * @param listener 返回值
     */
    void setSleepMode(int[] time, CommandBooleanListener listener);

    /**
     * 获取耳机手动关机状态
     *
     * @param listener 返回值
     */
    void getSleepMode(CommandIntegerRentListener listener);

    /**
     * 开启左右耳取点击音
     * type：1表示左耳，2表示右耳，3表示双耳
     * value：true表示开启，false表示关闭
     *
     * @param type     单耳类型
     * @param value    开关
     * @param listener 返回值
     */
    void setBeep(int type, int value, CommandBooleanListener listener);

    /**
     * 当前音量（根据音量体态，用来控制音量）
     * 返回值：从0开始，数据有
     * 1：null
     * 2：left
     * 4：right
     * 8：ActivityVolume
     */
    void getHeadsetMusicVolume(CommandIntegerListener listener);

    /**
     * Call volume has its own getter and setter apart from the music volume pair; neither setter
     * declares a range for value.
     */
    void getHeadsetCallVolume(CommandIntegerListener listener);

    void setHeadsetMusicVolume(int value, CommandIntegerListener listener);

    void setHeadsetCallVolume(int value, CommandIntegerListener listener);

    /**
     * 获取耳机主dsp的版本号
     *
     * @param stringListener 返回值
     */
    void getTWSVersion(CommandStringListener stringListener);

    /**
     * setAge, setWeight, setSex and setHeight take no listener, so nothing in their signatures
     * reports success or failure.
     */
    void setAge(int age);

    void setWeight(int waeight);

    void setSex(int sex);

    void setHeight(int height);

    /**
     * The activity mode pair replies through CommandIntegerListener, while setActivityGoal below
     * reports only through BaseCommandListener even though its getter yields an integer.
     */
    void setActivityMode(int sportMode, CommandIntegerListener listener);

    void getActivityMode(CommandIntegerListener listener);

    void setActivityGoal(int goal, BaseCommandListener listener);

    void getActivityGoal(CommandIntegerListener listener);

    /**
     * getTotalStep, getSportStep, getTotalHourStep and getHistoryData all deliver through
     * CommandSportDataListener.
     */
    void getTotalStep(CommandSportDataListener listener);

    /**
     * startSport and endSport reply only through BaseCommandListener; CommandEventListener
     * separately declares sportStart and sportEnd callbacks.
     */
    void startSport(BaseCommandListener listener);

    void endSport(BaseCommandListener listener);

    void getSportStep(CommandSportDataListener listener);

    void getBoxBatteryLevel(CommandIntegerListener listener);

    void getEarType(CommandIntegerListener listener);

    void getWearStatus(CommandIntegerRentListener listener);

    void setTime(BaseCommandListener listener);

    void getTotalHourStep(CommandSportDataListener stringListener);

    void setStepLength(int len,BaseCommandListener listener);

    void switchPlayList(@IntRange(from = 1,to=2) int playList,CommandIntegerListener listener);

    /**
     * Carries the same lint-only 1 to 2 bound as switchPlayList; getEarMode further down uses the
     * same CommandIntegerListener type.
     */
    void switchEarMode(@IntRange(from = 1, to = 2) int earMode, CommandIntegerListener listener);

    /**
     * switchVoidePromot and voideBroadCast take no listener, so their outcome is not reported
     * through this interface.
     */
    void switchVoidePromot(boolean isLanguage);

    void voideBroadCast(int type);

    /**
     * 获取设置低延迟模式
     *
     * @param model    0：关闭， 1：开启，2：none
     * @param listener 返回值
     */
    void setLowLatency(int model, CommandIntegerListener listener);

    void getLowLatency(CommandIntegerListener listener);

    void set3D(int value, CommandIntegerListener listener);

    void get3D(CommandIntegerListener listener);

    void setEq(int position, CommandIntegerListener listener);

    void getEq(CommandIntegerListener listener);

    void getEarMode(CommandIntegerListener listener);

    void getLanguage(CommandIntegerListener listener);

    void setLanguage(int value, CommandIntegerListener listener);

    /**
     * These switches take a primitive isOn and reply through CommandBooleanListener. The exception
     * is setWearSensor, which replies through CommandIntegerListener.
     */
    void setDeviceSwitch(boolean isOn, CommandBooleanListener listener);

    void getDeviceSwitch(CommandBooleanListener listener);

    void setWear(boolean isOn, CommandBooleanListener listener);

    void getWear(CommandBooleanListener listener);

    void setWearSensor(boolean isOn, CommandIntegerListener listener);

    void getPairCount(CommandIntegerListener listener);

    void getSDS(CommandBooleanListener listener);

    void setSearch(boolean isOn, CommandBooleanListener listener);

    void getSearch(CommandBooleanListener listener);

    void setMultipoint(boolean isOn, CommandBooleanListener listener);

    void getMultipoint(CommandBooleanListener listener);

    /**
     * setMutultipointPair and setDisconnectDevice take only a listener, so no parameter names a
     * device.
     */
    void setMutultipointPair(CommandBooleanListener listener);

    void setDisconnectDevice(CommandBooleanListener listener);

    void getCodingAndDecodingType(CommandIntegerListener listener);

    void getWBS(CommandBooleanListener listener);

    void setWBS(boolean isOn, CommandBooleanListener listener);

    void getAPTX(CommandBooleanListener listener);

    void setAPTX(boolean isOn, CommandBooleanListener listener);

    void setReset(CommandBooleanListener listener);

    /**
     * The same isOne flag is passed to getEnjoyList, setEnjoyList and getAllList; the readers use
     * MusicFileListener and the writer uses CommandWriteListener.
     */
    void getEnjoyList(boolean isOne, MusicFileListener fileListener);

    void setEnjoyList(boolean isOne, CommandWriteListener listener);

    void getAllList(boolean isOne, MusicFileListener fileListener);

    void getNecklace(CommandBooleanListener listener);

    void setNecklace(boolean isOn, BaseCommandListener listener);

    /**
     * isTwo is a boxed Boolean here, as in getPressCustomButton and getHeadsetUUID, so null can be
     * passed and the interface sets no rule for it.
     */
    void getCustomBtn(Boolean isTwo, CommandIntegerRentListener listener);

    /**
     * The signature does not fix the length of the keys array. The reply is a boolean, while
     * getCustomBtn reports through CommandIntegerRentListener.
     */
    void setCustomBtn(int[] keys, CommandBooleanListener listener);

    /**
     * The getter replies through CommandIntegerRentListener, but setWearSensitivity replies
     * through CommandIntegerListener; the touch sensitivity pair below follows the same split.
     */
    void getWearSensitivity(CommandIntegerRentListener listener);

    void setWearSensitivity(int position, CommandIntegerListener listener);

    void getAddress(CommandStringListener stringListener);

    void setEQStatus(int eq, CommandIntegerListener listener);

    void getEQStatus(CommandIntegerListener listener);

    void setDSPStatus(boolean dsp, CommandIntegerListener listener);

    void getDSPStatus(CommandIntegerListener listener);

    /**
     * The only method here whose name starts with a capital letter; it takes no listener, and its
     * 0 to 3 bound is checked by lint only.
     */
    void VoiceRecognition(@IntRange(from = 0, to = 3) int position);

    /**
     * getDiskPace, getOffLineSportData and getActivityData all reply through CommandMapListener.
     */
    void getDiskPace(CommandMapListener mapListener);

    void getHistoryData(CommandSportDataListener sportDataListener);

    void setCalibrationRun(int flag, BaseCommandListener listener);

    void setDefaultRun(BaseCommandListener listener);

    void setCalibrationWalk(int flag, BaseCommandListener listener);

    void setDefaultWalk(BaseCommandListener listener);

    void getOffLineSportData(CommandMapListener mapListener);

    /**
     * lastTime is varargs, so callers may pass no bytes, several bytes or a whole byte array. No
     * bytes arrive as a zero-length array, and an explicit null array arrives as null.
     */
    void getActivityData(CommandMapListener mapListener, byte... lastTime);

    void getPlayMode(CommandIntegerListener listener);

    /**
     * final on an interface parameter does not bind implementing methods, which may drop it; the
     * same holds for setNewLanguage.
     */
    void setPlayMode(final int modeTpye, BaseCommandListener listener);

    /**
     * Takes no argument and returns void, so anything it obtains is not handed back through this
     * signature.
     */
    void getOfflineMediaData();

    /**
     * newSetReset has the same signature as setReset, so callers choose between them by name
     * alone.
     */
    void newSetReset(CommandBooleanListener listener);

    void setRestoreDefaultSettings(CommandIntegerListener listener);

    void setPlayStatus(CommandBooleanListener listener);

    void setNextSong(CommandBooleanListener listener);

    void setPreviousSong(CommandBooleanListener listener);

    /**
     * A second integer-valued language pair, separate from setLanguage and getLanguage.
     */
    void setNewLanguage(final int language, CommandIntegerListener listener);

    void getNewLanguage(CommandIntegerListener listener);

    void getFiilSearch(CommandBooleanListener listener);

    void useFiilSearch(boolean isOpen, CommandBooleanListener listener);

    /**
     * isOn is a boxed Boolean, unlike the primitive flags of the other switches, and
     * getLDACSwitchType replies with an integer rather than a boolean.
     */
    void setLDACSwitchType(Boolean isOn, CommandBooleanListener listener);

    void getLDACSwitchType(CommandIntegerListener listener);

    void setUnlockLDAC(byte[] bytes, CommandBooleanListener commonResponseCallback);

    void getUserId(CommandIntegerListener listener);

    void setUserId(int len, BaseCommandListener listener);

    void setSppUUID(String uuid, CommandBooleanListener listener);

    void getSupportVoicePrompts(CommandIntegerRentListener responseListener);

    void getLDACBuyType(boolean oldOrNew, CommandIntegerRentListener responseListener);

    void getPowerSavingMode(CommandIntegerListener listener);

    void setPowerSavingMode(boolean isOn, CommandIntegerListener listener);

    void getShutDownTime(CommandIntegerListener listener);

    void setShutDownTime(int time, CommandIntegerListener listener);

    /**
     * setVolumeUp and setVolumeDown take no listener, unlike setVolume(boolean, listener), which
     * gets a reply.
     */
    void setVolumeUp();

    void setVolumeDown();

    /**
     * Replies through CommandIntegerRentListener, while setBeep takes two ints and replies through
     * CommandBooleanListener.
     */
    void getBeep(CommandIntegerRentListener responseListener);

    void setPressCustomButton(int key, CommandBooleanListener listener);

    void getPressCustomButton(Boolean isTwo, CommandIntegerRentListener listener);

    void getTouchSensitivity(CommandIntegerRentListener listener);

    void setTouchSensitivity(int level, CommandIntegerListener listener);

    void setSynchronize(CommandIntegerListener listener);

    void setLedTemp(boolean open, CommandBooleanListener listener);

    void setExchangeA2DP(CommandBooleanListener listener);

    void setTwoExchange(CommandBooleanListener listener);

    void deleteFile(int position, BaseCommandListener listener);

    void getHeadsetUUID(Boolean isTwo, CommandIntegerRentListener listener);

    /**
     * setF028CustomButton, setCustomButton and setCustomButtonFourHit each take one int key and
     * reply with an integer. getCustomButton and getCustomButtonFourHit use
     * CommandIntegerRentListener, and setPressCustomButton above replies with a boolean.
     */
    void setF028CustomButton(int key, CommandIntegerListener listener);

    void setCustomButton(int key, CommandIntegerListener listener);

    void getCustomButton(CommandIntegerRentListener listener);

    void setCustomButtonFourHit(int key, CommandIntegerListener listener);

    void getCustomButtonFourHit(CommandIntegerRentListener listener);

    void setBurnInStatus(int position, CommandIntegerListener responseListener);

    /**
     * Starting and ending trial mode reply only through BaseCommandListener.
     */
    void startTrialMode(BaseCommandListener listener);

    void endTrialMode(BaseCommandListener listener);

    /**
     * 获取多点开关
     *
     * @param listener 返回值
     */
    void getMultipointConnectionState(CommandIntegerListener listener);

    /**
     * 设置多点开关
     * 0：开启（关闭），MultipointConnectionDevice除外
     * 1：开启（打开），MultipointConnectionDevice除外
     * 2：开启（打开），MultipointConnectionDevice打开
     *
     * @param state 开关设置值
     */
    void setMultipointConnectionSwitch(int state, CommandBooleanListener listener);

}
