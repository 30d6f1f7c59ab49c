/*
 * Keeps the timer state for one session in static fields shared by the whole process, so every
 * caller reads and writes the same values. The elapsed onTime counts a 15-second ready phase
 * first; the getters subtract it, cap the burn at 150 minutes and turn the result into
 * minute:second text, an arc angle or a percentage. Pause time is measured against a 5-minute
 * limit, and raw onTime against a 75-minute rest limit. Several setters are second names for the
 * same fields, and setPlaying also posts an event on the default EventBus.
 */
package com.lorvinor.burn;

import java.util.Date;

import com.mitenia.bean.CommandRequest;
import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 计时器状态
 * 
 */
public class BurnState {

	private static boolean playing = false; // 正在播放音乐
	private static boolean burning = false; // 是否已经进入点燃状态
	private static boolean interrupted = false; // 打断标志

	private static Date makeDate = null; // 开机时间
	private static Date startDate = null; // 刷新播放时间
	private static Date pauseDate = null; // 刷新暂停时间

	private static String id = ""; // 当前调播放的id

	/**
	 * Milliseconds elapsed, with the ready phase included; the burn getters derive their results
	 * from it.
	 */
	private static long onTime = 0; // 开机后的运行时间
	private static long waitTime = 0; // 暂停后的等待时间
	private static long presTime = 0;
	/**
	 * Set at class load and reset by init.
	 */
	private static long lastPersistenceTime = System.currentTimeMillis(); // 上一次时间持久化的时间

	public static int burnNowNumber=1;
	public static int burnNumber=1;
	
	public static final long PAUSE_LIMIT_MS = 300000; // 暂停时长限定时长
	public static final long BURN_DURATION_MS = 9000000; // 点燃时长--限制
														// 150分钟=9000000毫秒
	public static final long REST_LIMIT_MS = 4500000; // 休整限定时长

	public static boolean middlePauseOper = false;
	public static boolean middleStartOper = false;
	/**
	 * 15 seconds; onTime below this counts as preparation.
	 */
	public static final long READY_DURATION_MS = 15000; // 准备时长--限制 15秒

	private static int volume; //声音大小

	public BurnState() {
		super();
	}

	/**
	 * 初始化
	 */
	public static void init() {
		// Resets the session flags, dates and counters. pauseDate, burnNowNumber, burnNumber and
		// volume keep their values.
		id = "";
		middlePauseOper = false;
		middleStartOper = false;
		playing = false; // 正在播放音乐
		burning = false; // 是否已经进入点燃状态

		makeDate = null; // 进入播放画面时间
		startDate = null; // 刷新播放时间
		onTime = 0; // 开机后的运行时间
		waitTime = 0; // 暂停后的等待时间
		presTime = 0;
		lastPersistenceTime = System.currentTimeMillis();
		interrupted = false;
	}

	public static String getId() {
		return id;
	}

	public static void setId(String id) {
		BurnState.id = id;
	}

	public static boolean isInterrupted() {
		return interrupted;
	}

	public static void setInterrupted(boolean interrupted) {
		BurnState.interrupted = interrupted;
	}

	public static long getPresTime() {
		return presTime;
	}

	public static void setPresTime(long presTime) {
		BurnState.presTime = presTime;
	}

	public static boolean isPlaying() {
		return playing;
	}

	public static void setPlaying(boolean playing) {
		BurnState.playing = playing;
		// Every call posts the same CommandRequest, whether playing turns on or off.
		EventBus.getDefault().post(new CommandRequest(26, 1));
	}

	public static Date getMakeDate() {
		return makeDate;
	}

	public static void setMakeDate(Date makeDate) {
		BurnState.makeDate = makeDate;
	}

	public static boolean isBurning() {
		return burning;
	}

	public static void setBurning(boolean burning) {
		BurnState.burning = burning;
	}

	public static Date getStartDate() {
		return startDate;
	}

	public static void setStartDate(Date startDate) {
		BurnState.startDate = startDate;
	}

	public static long getOnTime() {
		return onTime;
	}

	public static void setOnTime(long onTime) {
		BurnState.onTime = onTime;
	}

	public static long getWaitTime() {
		return waitTime;
	}

	public static void setWaitTime(long waitTime) {
		BurnState.waitTime = waitTime;
	}

	public static long getLastPersistenceTime() {
		return lastPersistenceTime;
	}

	public static void setLastPersistenceTime(long lastPersistenceTime) {
		BurnState.lastPersistenceTime = lastPersistenceTime;
	}

	public static boolean isMiddlePauseOper() {
		return middlePauseOper;
	}

	public static void setMiddlePauseOper(boolean oper) {
		BurnState.middlePauseOper = oper;
	}

	public static boolean isMiddleStartOper() {
		return middleStartOper;
	}

	public static void setMiddleStartOper(boolean oper) {
		BurnState.middleStartOper = oper;
	}

	public static Date getPauseDate() {
		return pauseDate;
	}

	public static void setPauseDate(Date pauseDate) {
		BurnState.pauseDate = pauseDate;
	}

	/**
	 * 
	 * 根据开机毫秒时间数转换成 分:秒
	 */
	private static String formatDuration(long onTime) {
		// Minutes are not capped at 59: 125,000 ms gives "02:05" and 9,000,000 ms gives "150:00".
		// Zero or negative input gives "00:00".
		if (onTime <= 0) {
			return "00:00";
		}
		long l = onTime / 1000;
		int minute = (int) (l / 60);
		int second = (int) (l % 60);
		return (minute < 10 ? "0" + minute : minute) + ":"
				+ (second < 10 ? "0" + second : second);
	}

	/***
	 * 准备剩余时长
	 */
	public static long getReadySurplus() {
		// For example, onTime 5,000 leaves 10,000 ms of preparation.
		if (onTime < READY_DURATION_MS) {
			return READY_DURATION_MS - onTime;
		} else {
			return 0;
		}
	}

	/***
	 * onTime(毫秒) 转成 手机页面显示时间 分钟:秒
	 */
	public static String getBurnTime() {	//准备时间除外的实际已烧灼时间
		// Unlike getRealOnTime, this is not capped: onTime 75,000 shows "01:00".
		if (onTime < READY_DURATION_MS) {
			return formatDuration(0);
		} else {
			return formatDuration(onTime - READY_DURATION_MS);
		}
	}

	/**
	 * Stays within 0 to BURN_DURATION_MS, so the end-time, percent and progress getters never go
	 * past their limits.
	 */
	public static long getRealOnTime() {
		if (onTime < READY_DURATION_MS) {
			return 0;
		} else {
			if (onTime - READY_DURATION_MS < BURN_DURATION_MS) {
				return onTime - READY_DURATION_MS;
			} else {
				return BURN_DURATION_MS;
			}
		}
	}

	public static String getPauseSurplus() {
		// When waitTime passes the limit, the negative difference displays as "00:00".
		if (waitTime != 0) {
			return formatDuration(PAUSE_LIMIT_MS - waitTime);
		}
		return formatDuration(0);
	}

	public static long getPauseSurLong() {
		// Returns 0 when no wait has been counted, and a negative value once waitTime passes
		// PAUSE_LIMIT_MS.
		if (waitTime != 0) {
			return PAUSE_LIMIT_MS - waitTime;
		}
		return 0L;
	}

	public static String getEndTime() {
		// Counts down from "150:00" to "00:00".
		return formatDuration(BURN_DURATION_MS - getRealOnTime());
	}

	public static int getPercent() {
		// Gives degrees of a full circle, for example 4,500,000 ms burned gives 180.
		return (int) (getRealOnTime() * 360 / BURN_DURATION_MS);
	}

	public static String getRestTime() {
		// Uses raw onTime, ready phase included, and shows "00:00" after 75 minutes.
		return formatDuration(REST_LIMIT_MS - onTime);
	}

	/**
	 * 0..100 of one burn, for the progress ring that takes a percentage.
	 */
	public static int getProgressPercent() {
		// For example, 2,250,000 ms burned gives 25.
		return (int) (getRealOnTime() * 100 / BURN_DURATION_MS);
	}

	/*
	 * The same state under the names the countdown service and the noise page use.
	 */
	public static void setCountdownTime(long time) {
		onTime = time;
	}

	public static void setRemainingTime(long time) {
		onTime = time;
	}

	public static void setCountingDown(boolean countingDown) {
		burning = countingDown;
	}

	public static boolean isBurningAlt() {
		return burning;
	}

	public static void setPausedByHeadset(boolean paused) {
		interrupted = paused;
	}

	public static void setStopped(boolean stopped) {
		interrupted = stopped;
	}

	public static void setActive(boolean active) {
		middlePauseOper = active;
	}

	public static void setEnabled(boolean enabled) {
		middleStartOper = enabled;
	}

	public static int getBurnNowNumber() {
		return burnNowNumber;
	}

	public static void setBurnNowNumber(int burnNowNumber) {
		BurnState.burnNowNumber = burnNowNumber;
	}

	public static int getBurnNumber() {
		return burnNumber;
	}

	public static void setBurnNumber(int burnNumber) {
		BurnState.burnNumber = burnNumber;
	}

	public static int getVolume() {
		return volume;
	}

	public static void setVolume(int volume) {
		BurnState.volume = volume;
	}
}
