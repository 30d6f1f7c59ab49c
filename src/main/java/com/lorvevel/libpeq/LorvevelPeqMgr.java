/*
 * Turns per-band equalizer settings into filter coefficients through the native library, one
 * subset per configured sample rate, and serializes them and the UI data into payloads held in the
 * shared PeqDataManager. Each public action clears the shared stage queue, enqueues the stages it
 * needs, and calls startPollStagetQueue, which sends the first stage's command. hostDataListener
 * hands each incoming packet to the current stage and sends the next stage once that one
 * completes, reporting completion when the queue is empty. RspTimeoutTask abandons the action when
 * a response does not arrive in time. mainLock serializes caller, host and timer threads around
 * the queue and current stage, and timerLock guards the timer fields.
 */
package com.lorvevel.libpeq;

import com.lorvevel.libNativePeq.NativePeq;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.EqRecord;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.libpeq.model.PeqDataManager;
import com.lorvevel.libpeq.model.PeqSubsetPacket;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.libpeq.stage.AwsPeerDstStage;
import com.lorvevel.libpeq.stage.HostAudioSaveStatusRelayStage;
import com.lorvevel.libpeq.stage.HostAudioSaveStatusStage;
import com.lorvevel.libpeq.stage.LoadUiDataStage;
import com.lorvevel.libpeq.stage.LoadUiExtDataRelayStage;
import com.lorvevel.libpeq.stage.LoadUiExtDataStage;
import com.lorvevel.libpeq.stage.ModuleIdStage;
import com.lorvevel.libpeq.stage.PeqRelayStage;
import com.lorvevel.libpeq.stage.PeqStageLoadUiDataClient;
import com.lorvevel.libpeq.stage.PeqStageReadNvInfo;
import com.lorvevel.libpeq.stage.PeqStageReadNvInfoAck;
import com.lorvevel.libpeq.stage.PeqStageReclaimNvkey;
import com.lorvevel.libpeq.stage.PeqStageReclaimNvkey.Option;
import com.lorvevel.libpeq.stage.PeqStageSaveCoefDone;
import com.lorvevel.libpeq.stage.PeqStageSaveNvKey;
import com.lorvevel.libpeq.stage.PeqStageSavePeqPathAck;
import com.lorvevel.libpeq.stage.PeqStep;
import com.lorvevel.libpeq.stage.ReadBackupSubsetContentStage;
import com.lorvevel.libpeq.stage.RealTimeUpdateStage;
import com.lorvevel.libpeq.stage.SaveCoefStage;
import com.lorvevel.libpeq.stage.SaveUiDataRelayStage;
import com.lorvevel.libpeq.stage.SaveUiDataStage;
import com.lorvevel.libpeq.stage.SaveUiExtDataRelayStage;
import com.lorvevel.libpeq.stage.SaveUiExtDataStage;
import com.lorvevel.libpeq.stage.SendCommandStage;
import com.lorvevel.libutils.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * PEQ manager: generates coefficients and runs the stage queue that reads and writes PEQ data on the device.
 */

public class LorvevelPeqMgr {

	private static final String LOG_TAG = "LorvevelPeqMgr";
	LorvevelLogger logger = LorvevelLogger.getInstance();

	/**
	 * PEQ Target device: Agent/ Client/ Dual
	 */
	public enum TargetDeviceEnum {
		AGENT,
		CLIENT,
		DUAL
	}

	/**
	 * PEQ Action
	 */
	public enum Action {
		RealTimeUpdate,
		SaveCoef,
		SaveUiData,
		LoadUiData,
		GetPEQGroupNum,
		GetPEQGroupIdx,
		SetPEQGroupIdx,
		UpdateAndSave,
		ResetPEQSetting,
		ReplacePEQSetting,
		ReadUiExtData,
		UpdateUiExtData,
		GetEqSetting,
		CheckLDAC
	}

	/**
	 * Set by each public action and passed to the listener's completion and error callbacks;
	 * readBackupSubsetContent sets it to null and a response timeout clears it.
	 */
	public Action currentAction;

	/**
	 * These bases are static, so setChipType changes them for every manager in the process,
	 * including the record ids that the subset parsers recognise as custom slots.
	 */
	public static int peqCmdBase = 62003;
	public static int peqRspBase = 62004;
	public static int peqNvBase = 62048;
	/**
	 * Added to peqNvBase to form the four custom-slot record ids: by default 62048 + 28 = 62076,
	 * through 62079.
	 */
	public static int peqNvOffset = 28;

	/**
	 * The constructors recreate the PeqDataManager singleton, so building a new manager discards
	 * the queue, current stage and payloads of any earlier one.
	 */
	public PeqDataManager peqData;

	/**
	 * RSP Timer
	 */
	class RspTimeoutTask extends TimerTask {

		/**
		 * Runs on the Timer thread when no response arrived within respTimeout milliseconds of
		 * startRspTimer. If mainLock cannot be taken within 5 seconds, the timeout is dropped
		 * without any effect.
		 */
		@Override
		public final void run() {
			logger.d(LOG_TAG, "RspTimeoutTask()");
			try {
				if (mainLock.tryLock() || mainLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
					// The timer has already fired, so its reference is dropped and a later
					// stopRspTimer has only the task left to cancel.
					rspTimer = null;
					// With no current stage nothing is waiting, so only the host scheduler is
					// released.
					if (peqData.currentStage == null) {
						host.unlockScheduler("LorvevelPEQ");
						return;
					}
					// A stage that accepts a retry stays current and the action goes on. Otherwise
					// the action is abandoned: state is cleared and the queue emptied before the
					// listener hears of it, so an action started from the callback begins from a
					// clean queue.
					if (!peqData.currentStage.doRetry()) {
						String cs = peqData.currentStage.getSimpleName();
						logger.d(LOG_TAG, cs + ": RspTimeoutTask");
						currentAction = null;
						peqData.currentStage = null;
						peqData.clearStageQueue();
						host.unlockScheduler("LorvevelPEQ");
						actionNotifier.OnResponseTimeout(cs);
					}
				}
			} catch (Exception ex) {
				logger.e(ex);
			} finally {
				if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
			}
		}
	}


	/**
	 * Setting
	 */
	private String chipType;
	/**
	 * Only changed through setPEQGrpNum; getPEQGrpNum returns it unchanged.
	 */
	private int peqGrpNum = 0;
	/**
	 * Delay in milliseconds for each response timer; a new value takes effect on the next
	 * startRspTimer.
	 */
	private int respTimeout = 2000;
	/**
	 * One coefficient subset is generated per entry; addSampleRate keeps it at four entries or
	 * fewer.
	 */
	private Map<Rate, Double> sampleRates;


	/**
	 * Coefs
	 */
	private Map<Rate, PeqSubsetPacket> coefMap;
	
	/**
	 * RSP Timer
	 */
	private Timer rspTimer;
	/**
	 * Kept separately from rspTimer because RspTimeoutTask clears rspTimer when it fires, and
	 * stopRspTimer must still be able to cancel the task.
	 */
	private TimerTask rspTimerTask;

	/**
	 * Listener
	 */
	public LorvevelPeqListenerMgr actionNotifier;
	
	private String peqDevice;
	LinkerHost host;
	private LinkParam linkParam;
	
	/**
	 * Read only in hostDataListener, when a stage reports an error and declines a retry.
	 */
	private boolean stopWhenFail = false;

	/**
	 * Lock
	 */
	private final int mainLockTimeout = 5000;
	/**
	 * Both lock waits are tried only after an immediate tryLock fails; a caller that still cannot
	 * get the lock silently skips its work.
	 */
	private final int timerLockTimeout = 3000;
	ReentrantLock mainLock = new ReentrantLock();
	ReentrantLock timerLock = new ReentrantLock();
	/**
	 * Constructor
	 * @param peqDevice
	 * @param host
	 * @param listener
	 * @param linkParam
	 */
	public LorvevelPeqMgr(String peqDevice, LinkerHost host, PeqActionListener listener, LinkParam linkParam) {
		// initRateValueMap must run before any coefficient generation, because generateCoefs
		// iterates sampleRates.
		this.peqDevice = peqDevice;
		initRateValueMap();
		PeqDataManager.reCreateInstance();
		peqData = PeqDataManager.getInstance();

		actionNotifier = new LorvevelPeqListenerMgr();
		actionNotifier.addListener(LOG_TAG, listener);

		this.host = host;
		// Once these are registered, incoming packets reach hostDataListener, which acts on
		// peqData.currentStage.
		host.addHostStateListener(LOG_TAG, hostStateListener);
		this.host.addHostDataListener(LOG_TAG, hostDataListener);

		this.linkParam = linkParam;
	}

	/**
	 * Constructor without an action listener
	 * @param peqDevice
	 * @param host
	 * @param linkParam
	 */
	public LorvevelPeqMgr(String peqDevice, LinkerHost host, LinkParam linkParam) {
		// No listener is registered here, so callbacks reach only listeners added later through
		// addListener.
		actionNotifier = new LorvevelPeqListenerMgr();
		this.peqDevice = peqDevice;
		initRateValueMap();
		PeqDataManager.reCreateInstance();
		peqData = PeqDataManager.getInstance();

		this.host = host;
		host.addHostStateListener(LOG_TAG, hostStateListener);
		this.host.addHostDataListener(LOG_TAG, hostDataListener);

		this.linkParam = linkParam;
	}

	/**
	 * Generate Coefs
	 * @param uiData
	 * @return {Boolean}
	 */
	private boolean generateCoefs(PeqBandConfig uiData) {
		// A fresh map on every call means subsets for rates removed since the last call do not
		// remain in coefMap.
		coefMap = new HashMap<Rate, PeqSubsetPacket>();
		for (Rate rate : sampleRates.keySet()) {
			// Only enabled bands are handed to the native library, and their count is passed to
			// setParam as the band count.
			List<PeqBand> list = uiData.getPeqBandInfoList();
			List<PeqBand> peqBandInfoList = new ArrayList<PeqBand>();
			for (PeqBand peqBand : list) {
				if (peqBand.isEnable()) {
					peqBandInfoList.add(peqBand);
				}
			}
			int currentIndex = 0;
			// Native slot 0 is reused for every rate, so each rate's coefficients must be read out
			// before the loop moves on to the next rate.
			NativePeq.setParam(currentIndex, sampleRates.get(rate), peqBandInfoList.size(), 1, 0, 0);
			int bandIndex = 0;
			for (PeqBand peqBand : peqBandInfoList) {
				if (peqBand.isEnable()) {
					byte type = peqBand.getBandType();
					double freq = peqBand.getFreq();
					double gain = peqBand.getGain();
					float bw = peqBand.getBw();
					double q = peqBand.getQ();
					logger.d(LOG_TAG, "setPeqPoint type: " + type);
					logger.d(LOG_TAG, "setPeqPoint freq: " + freq);
					logger.d(LOG_TAG, "setPeqPoint gain: " + gain);
					logger.d(LOG_TAG, "setPeqPoint bw: " + (double) bw);
					logger.d(LOG_TAG, "setPeqPoint q: " + q);
					// Band types 0 and 1 both use setXpfPoint and differ only in its last
					// argument. A type outside 0 to 4 sets no point but still advances bandIndex.
					if (type == 0x0) {
						NativePeq.setXpfPoint(currentIndex, bandIndex, freq, gain, 2);
					} else if (type == 0x1) {
						NativePeq.setXpfPoint(currentIndex, bandIndex, freq, gain, 1);
					} else if (type == 0x2) { // peaking filter
						NativePeq.setPeqPoint(currentIndex, bandIndex, freq, gain, q);
					} else if (type == 0x3) { // low shelf filter
						NativePeq.setLsfPoint(currentIndex, bandIndex, freq, gain, q);
					} else if (type == 0x4) { // high shelf filter
						NativePeq.setHsfPoint(currentIndex, bandIndex, freq, gain, q);
					}
					bandIndex++;
				}
			}
			// With no enabled bands, no subset is stored for that rate. For example, two rates and
			// every band disabled give an empty coefMap, generateCoefs still returns true, and the
			// coefficient payload's count is 0.
			int bandCount = bandIndex;
			if (bandCount > 0) {
				logger.d(LOG_TAG, "sampling rate: " + rate.toString());
				int generateCofe = NativePeq.generateCofe(currentIndex);
				logger.d(LOG_TAG, "generateCofe returnCode: " + generateCofe);
				// A nonzero native result ends generation at once; subsets already stored for
				// earlier rates remain in coefMap.
				if (generateCofe != 0) {
					return false;
				}
				// The rescale result is only logged; a nonzero value does not stop the subset from
				// being stored.
				int changeRescaleCofe = NativePeq.changeRescaleCofe(currentIndex, uiData.getMasterGain());
				logger.d(LOG_TAG, "changeRescaleCofe returnCode: " + changeRescaleCofe);

				// The native count is narrowed to short for the subset header.
				short cofeCount = (short) NativePeq.getCofeCount(currentIndex);
				logger.d(LOG_TAG, "getCofeCount: " + cofeCount);
				short[] cofeParam = NativePeq.getCofeParam(currentIndex);
				logger.d(LOG_TAG, "getCofeParam(shorts): " + ByteUtils.shortArrToString(cofeParam));
				byte[] bcoefs = ByteUtils.shortArrToBytes(cofeParam);
				logger.d(LOG_TAG, "getCofeParam(bytes): " + ByteUtils.byte2HexStr(bcoefs));

				// The subset is built from rate.getValue(), not from the Hz value that sampleRates
				// maps this rate to.
				PeqSubsetPacket peqSubsetPacket = new PeqSubsetPacket(rate.getValue(), cofeCount, bcoefs);
				coefMap.put(rate, peqSubsetPacket);
			}
		}
		return true;
	}


	/**
	 * Build Save Coef Payload
	 * @return {byte[]}
	 */
	private byte[] buildCoefPayload() {
		// Layout: a 2-byte subset count, 2 reserved zero bytes, then each subset's raw bytes in
		// HashMap iteration order, which need not follow the order the rates were added. coefMap
		// is null until generateCoefs has run once, so calling this earlier throws.
		List<Byte> list = new ArrayList<Byte>();
		short coefSubsetCount = (short) coefMap.size(); // one subset per sample rate
		byte[] subsetCountBytes = ByteUtils.shortToBytes(coefSubsetCount);
		for (byte b : subsetCountBytes) {
			list.add(b);
		}
		byte[] reserved = new byte[] { 0x00, 0x00 };
		for (int i = 0; i < reserved.length; i++) {
			list.add(reserved[i]);
		}
		for (PeqSubsetPacket pkt : coefMap.values()) {
			byte[] packetBytes = pkt.getRaw();
			for (byte b : packetBytes) {
				list.add(b);
			}
		}
		byte[] payload = new byte[list.size()];
		for (int i = 0; i < list.size(); i++) {
			payload[i] = list.get(i);
		}
		logger.d(LOG_TAG, "genSaveCoefPayload payload: " + ByteUtils.byte2HexStr(payload));
		return payload;
	}

	/**
	 * Build Save UiData Payload
	 * @param uiData
	 * @return {byte[]}
	 */
	private byte[] buildUiDataPayload(PeqBandConfig uiData) {
		// The result has the same bytes as uiData.getRaw(), copied into a new array.
		List<Byte> list = new ArrayList<Byte>();
		byte[] uiRaw = uiData.getRaw();
		for (byte b : uiRaw) {
			list.add(b);
		}
		byte[] payload = new byte[list.size()];
		for (int i = 0; i < list.size(); i++) {
			payload[i] = list.get(i);
		}
		logger.d(LOG_TAG, "genSaveUiDataPayload payload: " + ByteUtils.byte2HexStr(payload));
		return payload;
	}

	/**
	 * Save UI Data Extension
	 * @param uiExtData
	 * @return {byte[]}
	 */
	private byte[] buildUiExtDataPayload(PeqUiExtData uiExtData) {
		// The result has the same bytes as uiExtData.getRaw(), copied into a new array.
		List<Byte> list = new ArrayList<Byte>();
		byte[] uiRaw = uiExtData.getRaw();
		for (byte b : uiRaw) {
			list.add(b);
		}
		byte[] payload = new byte[list.size()];
		for (int i = 0; i < list.size(); i++) {
			payload[i] = list.get(i);
		}
		logger.d(LOG_TAG, "genSaveUiExtDataPayload payload: " + ByteUtils.byte2HexStr(payload));
		return payload;
	}


	/**
	 * Cancels both the Timer, which ends its background thread, and the task. startRspTimer calls
	 * this while already holding timerLock, which works because the lock is reentrant.
	 */
	private void stopRspTimer() {
		logger.d(LOG_TAG, "stopRspTimer()");
		try {
			if (timerLock.tryLock() || timerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
				if (rspTimer != null) {
					rspTimer.cancel();
					rspTimer = null;
				}
				if (rspTimerTask != null) {
					rspTimerTask.cancel();
					rspTimerTask = null;
				}
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			timerLock.unlock();
		}
	}

	/* Public functions */

	/**
	 * Update and Save Peq Data
	 * @param peqIndex
	 * @param uiData
	 * @param ext
	 * @param targetDevice
	 * @param forWakeUp
	 * @param this_fLinkMode
	 * @return {Boolean}
	 */
	public final boolean UpdateAndSavePeqData(int peqIndex, PeqBandConfig uiData, PeqUiExtData ext, TargetDeviceEnum targetDevice, boolean forWakeUp, byte this_fLinkMode) {
		// Valid slots are 0 to 3; anything else fails before any lock or device traffic.
		if (peqIndex < 0 || peqIndex > 3) {
			logger.d(LOG_TAG, "peqIndex should be 0~3");
			return false;
		}
		boolean status = false;
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {

				currentAction = Action.UpdateAndSave;
				// Coefficients are generated before the queue is cleared, so a failure leaves any
				// earlier queue as it was.
				status = generateCoefs(uiData);
				if (status == false) {
					logger.d(LOG_TAG, "failed to generate PEQ coef");
					actionNotifier.OnActionError(currentAction);
					status = false;
				} else {
					peqData.clearStageQueue();
					// The real-time update goes first, so the device takes the new curve before
					// anything is persisted.
					stageQueue().offer(new RealTimeUpdateStage(this, coefMap));
					// For a wake-up save the order is UI data, then optional extension data, then
					// coefficients. After that the NV info is read again, the link-mode command is
					// sent, and the module id is read.
					if (forWakeUp) {
						enqueueSaveUiStages(peqIndex, uiData, targetDevice);
						if (ext != null) {
							enqueueSaveUiExtStages(peqIndex, ext, targetDevice);
						}
						enqueueSaveCoefStages(peqIndex, targetDevice);
						stageQueue().offer(new PeqStageReadNvInfo(this));
						stageQueue().offer(new PeqStageReadNvInfoAck(this));
						stageQueue().offer(new SendCommandStage(this, this_fLinkMode));
						stageQueue().offer(new ModuleIdStage(this));
					}

					// Re-enters mainLock, which the reentrant lock allows. If a stage is already
					// current, the new queue is picked up by hostDataListener when that stage
					// finishes.
					startPollStagetQueue();
					status = true;
				}
			}
		} catch (Exception ex) {
			logger.e(ex);
			actionNotifier.OnActionError(currentAction);
			status = false;
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
		return status;
	}

	/**
	 * Add Listener
	 * @param loggerTag
	 * @param peqActionListener
	 */
	public final void addListener(String loggerTag, PeqActionListener peqActionListener) {
		actionNotifier.addListener(loggerTag, peqActionListener);
	}

	/**
	 * Merge Rate array
	 * @param rate
	 * @param value
	 * @return
	 */
	public final boolean addSampleRate(Rate rate, Double value) {
		// A rate already present returns true without replacing its stored value.
		for (Rate r : sampleRates.keySet()) {
			if (r == rate) {
				return true;
			}
		}
		// Allows at most four rates; with the two defaults, two more can be added before this
		// returns false.
		if (sampleRates.size() < 4) {
			sampleRates.put(rate, value);
			return true;
		}
		return false;
	}

	/**
	 * Enqueue Save Coef Stages
	 * @param peqIndex
	 * @param targetDevice
	 */
	final void enqueueSaveCoefStages(int peqIndex, TargetDeviceEnum targetDevice) {
		// The slot's key and payload are stored in peqData before the stages are queued. AGENT
		// queues read NV info, ack, reclaim and save coefficients, reclaim and ack the PEQ path,
		// reclaim the audio path, and agent save status. CLIENT queues read NV info, ack, then
		// peer destination, the coefficient, PEQ path and audio path key saves with a relay, and
		// the relayed save status. DUAL gets both, with the client steps ahead of the agent steps
		// in each group.
		peqData.setPeqCoefTargetNvKey(peqIndex);

		// build save coef payload
		peqData.saveCoefPayload = buildCoefPayload();

		// enqueue stages according to currentNvKey and target device
		stageQueue().offer(new PeqStageReadNvInfo(this));
		stageQueue().offer(new PeqStageReadNvInfoAck(this));
		if (targetDevice != TargetDeviceEnum.AGENT) {
			stageQueue().offer(new AwsPeerDstStage(this));
			stageQueue().offer(new PeqStageSaveNvKey(this, Option.SaveCoef));
			stageQueue().offer(new PeqStageSaveCoefDone(this));
		}
		if (targetDevice != TargetDeviceEnum.CLIENT) {
			stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SaveCoef));
			stageQueue().offer(new SaveCoefStage(this));
		}
		if (targetDevice != TargetDeviceEnum.AGENT) {
			stageQueue().offer(new PeqStageSaveNvKey(this, Option.SavePeqPath));
			stageQueue().offer(new PeqRelayStage(this));
			stageQueue().offer(new PeqStageSaveNvKey(this, Option.SaveAudioPath));
		}
		if (targetDevice != TargetDeviceEnum.CLIENT) {
			stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SavePeqPath));
			stageQueue().offer(new PeqStageSavePeqPathAck(this));
			stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SaveAudioPath));
		}
		if (targetDevice != TargetDeviceEnum.AGENT) {
			stageQueue().offer(new HostAudioSaveStatusRelayStage(this));
		}
		if (targetDevice != TargetDeviceEnum.CLIENT) {
			stageQueue().offer(new HostAudioSaveStatusStage(this));
		}
	}


	/**
	 * Stops the timer, releases the scheduler, unregisters both host listeners, and clears the
	 * action listeners. The queue and current stage are left in place, but later packets no longer
	 * reach them.
	 */
	public final void destroy() {
		logger.d(LOG_TAG, "destroy()");
		try {
			stopRspTimer();
			if (this.host != null) {
				this.host.unlockScheduler("LorvevelPEQ");
				this.host.removeHostStateListener(LOG_TAG);
				this.host.removeHostDataListener(LOG_TAG);
			}
			actionNotifier.clearListener();
		} catch (Exception ex) {
			logger.e(ex);
		}
	}

	/**
	 * Enqueue Save UI Ext Stages
	 * @param peqIndex
	 * @param uiExtData
	 * @param targetDevice
	 */
	final void enqueueSaveUiExtStages(int peqIndex, PeqUiExtData uiExtData, TargetDeviceEnum targetDevice) {
		// Client steps (peer destination, key save, relay) are queued before agent steps (reclaim,
		// save) when the target is DUAL; AGENT skips the client steps and CLIENT skips the agent
		// steps.
		peqData.setPeqUiExtDataNvKey(peqIndex);
		peqData.setSavePeqUiExtDataPayload(buildUiExtDataPayload(uiExtData));
		if (targetDevice != TargetDeviceEnum.AGENT) {
			stageQueue().offer(new AwsPeerDstStage(this));
			stageQueue().offer(new PeqStageSaveNvKey(this, Option.SaveUiExtData));
			stageQueue().offer(new SaveUiExtDataRelayStage(this));
		}
		if (targetDevice != TargetDeviceEnum.CLIENT) {
			stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SaveUiExtData));
			stageQueue().offer(new SaveUiExtDataStage(this));
		}
	}

	/**
	 * Enqueue Save UI Stages
	 * @param peqIndex
	 * @param uiData
	 * @param targetDevice
	 */
	final void enqueueSaveUiStages(int peqIndex, PeqBandConfig uiData, TargetDeviceEnum targetDevice) {
		// Same target split as enqueueSaveUiExtStages: client steps first for DUAL, then agent
		// steps.
		peqData.setPeqUiDataNvKey(peqIndex);
		// build save UI payload
		peqData.setSavePeqUiDataPayload(buildUiDataPayload(uiData));
		// enqueue stages according to currentNvKey and target device
		if (targetDevice != TargetDeviceEnum.AGENT) {
			stageQueue().offer(new AwsPeerDstStage(this));
			stageQueue().offer(new PeqStageSaveNvKey(this, Option.SaveUiData));
			stageQueue().offer(new SaveUiDataRelayStage(this));
		}
		if (targetDevice != TargetDeviceEnum.CLIENT) {
			stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SaveUiData));
			stageQueue().offer(new SaveUiDataStage(this));
		}
	}

	/**
	 * Get Host
	 * @return
	 */
	public final LinkerHost getHost() {
		return host;
	}

	/**
	 * Get Link Param
	 * @return
	 */
	public final LinkParam getLinkParam() {
		return linkParam;
	}

	/**
	 * Get Peq Grp Number
	 * @return
	 */
	public final int getPEQGrpNum() {
		return peqGrpNum;
	}

	/**
	 * Get PEQ Index
	 * @return
	 */
	public final byte getPEQIdx() {
		// Returns whatever dataIndex peqData currently holds; this class never writes it.
		return peqData.dataIndex;
	}


	/**
	 * Get Base PEQ Group Num (Default)
	 * @return
	 */
	public final int getPeqDefaultGroupNum() {
		// Parses the write-back subset content: a 2-byte count, then packets whose first 2 bytes
		// give a length in 4-byte units that excludes the length field. The next packet therefore
		// starts at pointer + len * 4 + 2: with the first packet at 2 and a length of 3, the next
		// starts at 16. It replaces peqData's record list and returns how many records are not
		// custom slots. It is not guarded by mainLock.
		int ret = 0;

		byte[] peqSubsetContent = peqData.getWriteBackPeqSubsetContent();
		if (peqSubsetContent == null || peqSubsetContent.length == 0) {
			return ret;
		}
		LinkedList<EqRecord> eqRecordtList = new LinkedList<EqRecord>();

		int pointer = 0;
		// Each 16-bit field here is read with the byte at the higher offset passed first.
		int count = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1], peqSubsetContent[pointer + 0]);
		pointer += 2;
		for (int i = 0; i < count; i++) {
			EqRecord eqRecord = new EqRecord();
			int packetLen = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1], peqSubsetContent[pointer + 0]);

			// record id is read 4 bytes after the packet length
			byte[] temp = { peqSubsetContent[pointer + 5], peqSubsetContent[pointer + 4] };
			// Default ids 62076 to 62079 mark custom slots; any other id is counted as a default
			// setting.
			if (ByteUtils.bytesToU16(temp[0], temp[1]) == (peqNvBase + peqNvOffset) || ByteUtils.bytesToU16(temp[0], temp[1]) == (peqNvBase + peqNvOffset + 1)
					|| ByteUtils.bytesToU16(temp[0], temp[1]) == (peqNvBase + peqNvOffset + 2) || ByteUtils.bytesToU16(temp[0], temp[1]) == (peqNvBase + peqNvOffset + 3)) {

				eqRecord.enabled = true;
				eqRecord.customIndex = ByteUtils.bytesToU16(temp[0], temp[1]) - peqNvBase - peqNvOffset;
				eqRecord.recordId = ByteUtils.bytesToU16(temp[0], temp[1]);
				// Custom slots are numbered from 101: id 62078 gives customIndex 2 and eqIndex
				// 103.
				eqRecord.eqIndex = eqRecord.customIndex + 101;

			} else {
				ret++;
				eqRecord.enabled = false;
				eqRecord.customIndex = 0;
				eqRecord.recordId = ByteUtils.bytesToU16(temp[0], temp[1]);
				// A default record's number is its 1-based position in the list so far, which
				// includes any custom records before it.
				eqRecord.eqIndex = eqRecordtList.size() + 1;
			}

			// The packet length comes from offset 0 of the packet, while the record id came from
			// offsets 4 and 5.
			pointer += (packetLen * 4 + 2);
			eqRecordtList.add(eqRecord);
			logger.d(LOG_TAG, "eqRecordList add record.catID=" + eqRecord.eqIndex);
		}

		peqData.setEqRecordList(eqRecordtList);
		return ret;
	}


	/**
	 * Get Peq GroupIdx
	 */
	public final void getPeqGroupIdx() {
		logger.d(LOG_TAG, "getPeqGroupIdx");
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.GetPEQGroupIdx;
				peqData.clearStageQueue();
				// Only the module id is read; no NV info is fetched first.
				stageQueue().offer(new ModuleIdStage(this));
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Get Peq Group Number
	 */
	public final void getPeqGroupNum() {
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.GetPEQGroupNum;
				if (stageQueue() != null)
					peqData.clearStageQueue();
				// Enqueue
				stageQueue().offer(new PeqStageReadNvInfo(this));
				stageQueue().offer(new PeqStageReadNvInfoAck(this));
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Initial Rate Value map
	 */
	public final void initRateValueMap() {
		// Replaces any map given through setSampleRates with the two default rates.
		sampleRates = new Hashtable<Rate, Double>();
		sampleRates.put(Rate.R441, 44100.0);
		sampleRates.put(Rate.R48, 48000.0);
	}

	/**
	 * stageQueue
	 * @return
	 */
	final Queue<PeqStep> stageQueue() {
		// The queue lives in the PeqDataManager singleton, so the manager and the host listener
		// work on the same instance.
		return peqData.stageQueue;
	}

	/**
	 * load  Peq UI Data
	 * @param peqIndex
	 * @param targetDevice
	 * @return
	 */
	public final boolean loadPeqUiData(int peqIndex, TargetDeviceEnum targetDevice) {
		// Accepts 0 to 4 inclusive. It returns true whenever the index passes this check, whether
		// or not the stage was queued.
		if (peqIndex < 0 || peqIndex > 4) {
			logger.e(LOG_TAG, "input 1~4");
			return false;
		}
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.LoadUiData;
				peqData.setPeqUiDataNvKey(peqIndex);
				peqData.clearStageQueue();
				// AGENT and DUAL load from the local device; only CLIENT uses the client-side
				// stage.
				if (targetDevice != TargetDeviceEnum.CLIENT) {
					stageQueue().offer(new LoadUiDataStage(this, peqData.getPeqUiDataNvKey()));
				} else {
					stageQueue().offer(new PeqStageLoadUiDataClient(this, peqData.getPeqUiDataNvKey()));
				}
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
		return true;
	}

	/**
	 * Load Peq UI Data With extension
	 * @param peqIndex
	 * @param targetDevice
	 * @return
	 */
	public final boolean loadPeqUiDataWithExtData(int peqIndex, TargetDeviceEnum targetDevice) {
		// Same range and return rule as loadPeqUiData; both the UI and the extension keys are
		// derived from the same peqIndex.
		if (peqIndex < 0 || peqIndex > 4) {
			logger.e(LOG_TAG, "input 1~4");
			return false;
		}
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.LoadUiData;
				peqData.setPeqUiDataNvKey(peqIndex);
				peqData.setPeqUiExtDataNvKey(peqIndex);
				peqData.clearStageQueue();
				if (targetDevice != TargetDeviceEnum.CLIENT) {
					stageQueue().offer(new LoadUiDataStage(this, peqData.getPeqUiDataNvKey()));
					stageQueue().offer(new LoadUiExtDataStage(this, peqData.getPeqUiExtDataNvKey()));
				} else {
					stageQueue().offer(new PeqStageLoadUiDataClient(this, peqData.getPeqUiDataNvKey()));
					stageQueue().offer(new LoadUiExtDataRelayStage(this, peqData.getPeqUiExtDataNvKey()));
				}
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
		return true;
	}

	/**
	 * PreInit To speed up
	 */
	public final void preInitToSpeedUp() {
		// Calls calcZ for each rate configured now; rates added afterwards are not covered unless
		// this runs again.
		for (Double r : sampleRates.values()) {
			NativePeq.calcZ(r);
		}
	}

	/**
	 * read Backup SubsetContent
	 */
	public final void readBackupSubsetContent() {
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				if (stageQueue() != null)
					peqData.clearStageQueue();

				// With no action set, completion and error callbacks for this read receive null.
				currentAction = null;
				stageQueue().offer(new ReadBackupSubsetContentStage(this));

				// start queue
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Read UI Extension Data
	 * @param peqIndex
	 * @param targetDevice
	 */
	public final void readUiExtData(int peqIndex, TargetDeviceEnum targetDevice) {
		// Only slots 0 to 3 are accepted, and an out-of-range value just returns with a log line.
		if (peqIndex < 0 || peqIndex > 3) {
			logger.d(LOG_TAG, "peqNvOffset should be 0~3");
			return;
		}
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.ReadUiExtData;
				peqData.clearStageQueue();
				peqData.setPeqUiExtDataNvKey(peqIndex);
				if (targetDevice != TargetDeviceEnum.CLIENT) {
					// The extra false argument is passed through to the stage unchanged.
					stageQueue().offer(new LoadUiExtDataStage(this, peqData.getPeqUiExtDataNvKey(), false));
				} else {
					stageQueue().offer(new LoadUiExtDataRelayStage(this, peqData.getPeqUiExtDataNvKey(), false));
				}
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Remove Listener
	 * @param loggerTag
	 */
	public final void removeListener(String loggerTag) {
		actionNotifier.removeListener(loggerTag);
	}

	/**
	 * removeSampleRate
	 * @param rate
	 */
	public final void removeSampleRate(Rate rate) {
		// Once a rate is removed, the next generateCoefs produces no subset for it.
		if (sampleRates.containsKey(rate))
			sampleRates.remove(rate);
	}

	/**
	 * Replace EQ Setting
	 * @param srcEq
	 * @param dstEq
	 * @return
	 */
	public final boolean replaceEqSetting(int srcEq, int dstEq) {
		// Splits the write-back content into raw packets, using the same length rule as
		// getPeqDefaultGroupNum. It copies the source slot over the destination slot in both the
		// packet and the record lists, then removes the source entry, so the lists shrink by one.
		// Finally it queues the write through updatePeqSubsetContent for both devices. It takes no
		// lock itself; updatePeqSubsetContent does.
		boolean status = false;

		try {
			// Get eq subset status
			byte[] peqSubsetContent = peqData.getWriteBackPeqSubsetContent();
			if (peqSubsetContent == null || peqSubsetContent.length == 0) {
				return status;
			}

			/* RAW DATA ONLY */
			LinkedList<byte[]> rawPacketList = new LinkedList<byte[]>();
			int pointer = 0;
			int count = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1], peqSubsetContent[pointer + 0]);
			pointer += 2;
			for (int i = 0; i < count; i++) {
				int temp = pointer;
				int packetLen = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1], peqSubsetContent[pointer + 0]);
				pointer += (packetLen * 4 + 2);

				byte[] rawPacket = new byte[pointer - temp];
				System.arraycopy(peqSubsetContent, temp, rawPacket, 0, rawPacket.length);
				rawPacketList.add(rawPacket);
			}

			// getEqIndex returns a 1-based position, so subtracting 1 gives the list index used
			// below.
			int dstIndex = peqData.getEqIndex(dstEq) - 1;
			int srcIndex = peqData.getEqIndex(srcEq) - 1;
			/* Re-order the EQS  */
			LinkedList<EqRecord> eqRecordtList = peqData.getEqRecordtList();
			// Example: packets [p0, p1, p2] with src 2 and dst 0 become [p2, p1, p2] after these
			// sets and [p2, p1] after the removes.
			eqRecordtList.set(dstIndex, eqRecordtList.get(srcIndex));
			rawPacketList.set(dstIndex, rawPacketList.get(srcIndex));

			eqRecordtList.remove(srcIndex);
			rawPacketList.remove(srcIndex);

			// Write back the new eq subset content
			int packetCount = rawPacketList.size();
			int totalLen = 2; // 2 Count
			for (byte[] packet : rawPacketList) {
				totalLen += packet.length;
			}
			int idx = 0;
			byte[] newPeqSubsetContent = new byte[totalLen];
			// The count goes into the first byte only; the second count byte stays 0 from array
			// creation, so 5 packets start with bytes 05 00.
			newPeqSubsetContent[idx] = (byte) packetCount; // num of subsets
			idx += 2;

			for (byte[] packet : rawPacketList) {
				System.arraycopy(packet, 0, newPeqSubsetContent, idx, packet.length);
				idx += packet.length;
			}

			// remove the record
			peqData.setEqRecordList(eqRecordtList);
			peqData.setWriteBackPeqSubsetContent(newPeqSubsetContent);
			// updateEqSubsetContent
			updatePeqSubsetContent(TargetDeviceEnum.DUAL, (byte) dstEq);
			status = true;

		} catch (Exception ex) {
			logger.e(ex);
			actionNotifier.OnActionError(currentAction);
			status = false;
		}
		return status;
	}

	/**
	 * Reset EQ Subset Content
	 * @param dataIndex
	 * @param targetDevice
	 * @return
	 */
	public final boolean resetPeqSubsetContent(int dataIndex, TargetDeviceEnum targetDevice) {
		// Parses the backup content into records and raw packets, and the write-back content into
		// raw packets. It then restores slot dataIndex - 1 in both the current record list and the
		// write-back content from the backup before queuing the writes. Returns false when no
		// backup content is held.
		boolean bRet = false;
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.ResetPEQSetting;
				if (stageQueue() != null) {
					peqData.clearStageQueue();
				}
				byte[] peqSubsetContent = peqData.getBackupPeqSubsetContent();
				if (peqSubsetContent == null || peqSubsetContent.length == 0) {
					bRet = false;
				} else {
					/* Parse the backup EQ setting */
					LinkedList<EqRecord> eqRecordtList = new LinkedList<EqRecord>();
					LinkedList<byte[]> rawPacketList = new LinkedList<byte[]>();
					LinkedList<byte[]> writebackList = new LinkedList<byte[]>();

					int pointer = 0;
					int count = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1],
							peqSubsetContent[pointer + 0]);
					pointer += 2;

					for (int i = 0; i < count; i++) {
						int temp = pointer;
						EqRecord eqRecord = new EqRecord();
						int packetLen = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1],
								peqSubsetContent[pointer + 0]);
						// record id is read 4 bytes after the packet length
						byte[] temp1 = { peqSubsetContent[pointer + 5], peqSubsetContent[pointer + 4] };
						if (ByteUtils.bytesToU16(temp1[0], temp1[1]) == (peqNvBase + peqNvOffset)
								|| ByteUtils.bytesToU16(temp1[0], temp1[1]) == (peqNvBase + peqNvOffset + 1)
								|| ByteUtils.bytesToU16(temp1[0], temp1[1]) == (peqNvBase + peqNvOffset + 2)
								|| ByteUtils.bytesToU16(temp1[0], temp1[1]) == (peqNvBase + peqNvOffset + 3)) {
							eqRecord.enabled = true;
							eqRecord.customIndex = ByteUtils.bytesToU16(temp1[0],
									temp1[1]) - peqNvBase - peqNvOffset;
							eqRecord.recordId = ByteUtils.bytesToU16(temp1[0], temp1[1]);
							eqRecord.eqIndex = eqRecord.customIndex + 101;

						} else {
							eqRecord.enabled = false;
							eqRecord.customIndex = 0;
							eqRecord.recordId = ByteUtils.bytesToU16(temp1[0], temp1[1]);
							// A default record is numbered by its 1-based position, as in
							// getPeqDefaultGroupNum.
							eqRecord.eqIndex = eqRecordtList.size() + 1;

						}
						pointer += (packetLen * 4 + 2);
						int packetSize = pointer - temp;
						byte[] rawPacket = new byte[packetSize];
						System.arraycopy(peqSubsetContent, temp, rawPacket, 0, rawPacket.length);
						rawPacketList.add(rawPacket);
						eqRecordtList.add(eqRecord);
					}

					// The write-back content is used without an empty check; only the backup
					// content was checked above.
					peqSubsetContent = peqData.getWriteBackPeqSubsetContent();
					count = ByteUtils.bytesToU16(peqSubsetContent[1], peqSubsetContent[0]);
					pointer = 2;
					for (int i = 0; i < count; i++) {
						int temp = pointer;
						int packetLen = ByteUtils.bytesToU16(peqSubsetContent[pointer + 1],
								peqSubsetContent[pointer + 0]);
						pointer += (packetLen * 4 + 2);
						byte[] rawPacket = new byte[pointer - temp];
						System.arraycopy(peqSubsetContent, temp, rawPacket, 0, rawPacket.length);
						writebackList.add(rawPacket);
					}

					/* Re-order list */
					int listIndex = dataIndex - 1;
					LinkedList<EqRecord> currentRecordList = peqData.getEqRecordtList();
					currentRecordList.set(listIndex, eqRecordtList.get(listIndex));
					peqData.setEqRecordList(currentRecordList);
					writebackList.set(listIndex, rawPacketList.get(listIndex));

					int packetCount = writebackList.size();
					int totalLen = 2; // Coef Subset Count
					for (byte[] packet : writebackList) {
						totalLen += packet.length;
					}
					int idx = 0;
					byte[] newPeqSubsetContent = new byte[totalLen];
					// As in replaceEqSetting, only the low count byte is written and the second
					// stays 0.
					newPeqSubsetContent[idx] = (byte) packetCount; // num of subsets
					idx += 2;

					for (byte[] packet : writebackList) {
						System.arraycopy(packet, 0, newPeqSubsetContent, idx, packet.length);
						idx += packet.length;
					}

					peqData.setWriteBackPeqSubsetContent(newPeqSubsetContent);
					// The coefficient target key is reset before the path stages are queued.
					peqData.resetPeqCoefTargetNvKey();
					// Unlike the enqueueSave methods, the agent path stages come first here, then
					// the client relay, then the NV info read and the command carrying dataIndex.
					if (targetDevice != TargetDeviceEnum.CLIENT) {
						stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SavePeqPath));
						stageQueue().offer(new PeqStageSavePeqPathAck(this));
					}
					if (targetDevice != TargetDeviceEnum.AGENT) {
						stageQueue().offer(new AwsPeerDstStage(this));
						stageQueue().offer(new PeqStageSaveNvKey(this, Option.SavePeqPath));// Save NV KEY for Save eq table
						stageQueue().offer(new PeqRelayStage(this));
					}
					stageQueue().offer(new PeqStageReadNvInfo(this));
					stageQueue().offer(new PeqStageReadNvInfoAck(this));
					stageQueue().offer(new SendCommandStage(this, (byte) dataIndex));

					// start queue
					startPollStagetQueue();
					bRet = true;
				}
			}
		} catch (Exception ex) {
			logger.e(ex);
			bRet = false;
			actionNotifier.OnActionError(currentAction);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
		return bRet;
	}

	/**
	 * Save PEQ Coefficient
	 * @param dataIndex
	 * @param targetDevice
	 */
	public final void savePeqCoef(int dataIndex, TargetDeviceEnum targetDevice) {
		// Needs coefMap from an earlier startRealtimeUpdate or UpdateAndSavePeqData. Without one,
		// building the payload throws, and the inner catch reports OnActionError for SaveCoef.
		if (dataIndex < 0 || dataIndex > 4) {
			logger.e(LOG_TAG, "input 1~4");
			return;
		}
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.SaveCoef;
				peqData.setPeqCoefTargetNvKey(dataIndex);
				try {
					peqData.saveCoefPayload = buildCoefPayload();
					peqData.clearStageQueue();

					// Enqueue stages
					enqueueSaveCoefStages(dataIndex, targetDevice);

					// start queue
					startPollStagetQueue();
				} catch (Exception ex) {
					logger.e(ex);
					actionNotifier.OnActionError(currentAction);
				}
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Save Peq UI Data
	 * @param dataIndex
	 * @param uiData
	 * @param targetDevice
	 * @return
	 */
	public final boolean savePeqUiData(int dataIndex, PeqBandConfig uiData, TargetDeviceEnum targetDevice) {
		// Accepts 0 to 4 and returns true once the index passes, whether or not the stages were
		// queued.
		if (dataIndex < 0 || dataIndex > 4) {
			logger.e(LOG_TAG, "input 1~4");
			return false;
		}
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.SaveUiData;
				peqData.clearStageQueue();

				// Enqueue stages
				enqueueSaveUiStages(dataIndex, uiData, targetDevice);

				// start queue
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
		return true;
	}

	/**
	 * Sets the chip type and picks the command, response and NV key bases that fit it.
	 * @param chiptype
	 */
	public final void setChipType(String chiptype) {
		// A listed chip type switches all three static bases. For example, custom record ids
		// become 58384 + 28 = 58412 through 58415, because peqNvOffset is left unchanged. Any
		// other value restores the defaults.
		this.chipType = chiptype;
		if (chiptype.equalsIgnoreCase("AB158x") || chipType.equalsIgnoreCase("AB157x")
				|| chipType.equalsIgnoreCase("AB1568_V3") || chipType.equalsIgnoreCase("AB1565_DUAL_V3")
				|| chipType.equalsIgnoreCase("AB1568_DUAL_V3")
				|| chipType.equalsIgnoreCase("AB158x_DUAL")
				|| chipType.equalsIgnoreCase("AB157x_DUAL")) {
			peqCmdBase = 58369;
			peqRspBase = 58370;
			peqNvBase = 58384;
		} else {
			peqCmdBase = 62003;
			peqRspBase = 62004;
			peqNvBase = 62048;
		}
	}

	/**
	 * If set to true, a stage that fails without a retry ends the action and the error callback is called;
	 * when false, the failure is ignored and the queue goes on with the next stage
	 * @param stop
	 */
	public final void setMgrStopWhenFail(boolean stop) {
		// Takes effect for the next error a stage reports; the current queue is not touched.
		stopWhenFail = stop;
	}

	/**
	 * set Peq GroupNum
	 * @param grpnum
	 */
	public final void setPEQGrpNum(int grpnum) {
		logger.d(LOG_TAG, "setPEQGrpNum: " + grpnum);
		peqGrpNum = grpnum;
	}

	/**
	 * Set Peq Group Idx
	 * @param this_fLinkMode
	 */
	public final void setPeqGroupIdx(byte this_fLinkMode) {
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.SetPEQGroupIdx;
				peqData.clearStageQueue();
				// The link-mode command is sent before the module id is read back.
				stageQueue().offer(new SendCommandStage(this, this_fLinkMode));
				stageQueue().offer(new ModuleIdStage(this));
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Set Response Timeout
	 * @param timeout
	 */
	public final void setRespTimeout(int timeout) {
		respTimeout = timeout;
	}

	/**
	 * set Sample rate
	 * @param sampleRates
	 */
	public final void setSampleRates(Map<Rate, Double> sampleRates) {
		// Stores the caller's map itself, so later addSampleRate and removeSampleRate calls change
		// that map.
		this.sampleRates = sampleRates;
	}

	/**
	 * Single Stage Queue
	 */
	public synchronized final void startPollStagetQueue() {
		// Starts work only when no stage is current. The caller must have queued at least one
		// stage; later stages are sent by hostDataListener as each one completes.
		logger.d(LOG_TAG, "startPollStagetQueue");
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				if (peqData.currentStage == null) {
					peqData.currentStage = stageQueue().poll();
					peqData.currentStage.sendCmd();
				} else {
					logger.d(LOG_TAG, "gMgrPeqData.mCurrentStage = " + peqData.currentStage.getSimpleName());
				}
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Start Realtime Update
	 * @param uiData
	 */
	public final void startRealtimeUpdate(PeqBandConfig uiData) {
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				currentAction = Action.RealTimeUpdate;
				try {
					boolean bRet = generateCoefs(uiData);
					if (bRet == false) {
						actionNotifier.OnActionError(currentAction);
						// This early return still runs the outer finally, so mainLock is released.
						return;
					}
				} catch (Exception ex) {
					logger.e(ex);
					actionNotifier.OnActionError(currentAction);
					return;
				}
				peqData.clearStageQueue();
				stageQueue().offer(new RealTimeUpdateStage(this, coefMap));
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * Start RSP Timer
	 */
	public final void startRspTimer() {
		// Each start replaces any running timer with a new Timer and task, so only the latest
		// request can time out.
		logger.d(LOG_TAG, "startRspTimer()");
		try {
			// Only one timer runs at a time. stopRspTimer re-enters timerLock, which is allowed
			// because the lock is reentrant.
			if (timerLock.tryLock() || timerLock.tryLock(timerLockTimeout, TimeUnit.MILLISECONDS)) {
				stopRspTimer();
				rspTimer = new Timer();
				rspTimerTask = new RspTimeoutTask();
				rspTimer.schedule(rspTimerTask, respTimeout);
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			timerLock.unlock();
		}
	}

	/**
	 * Update Group Flow
	 * @throws IllegalArgumentException
	 */
	public final void updateGroupFlow() throws IllegalArgumentException{
		logger.d(LOG_TAG, "updateGroupFlow");
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				// Reads NV info, its ack and the module id, and reports GetEqSetting when done.
				currentAction = Action.GetEqSetting;
				peqData.clearStageQueue();
				// Get NV INFO
				stageQueue().offer(new PeqStageReadNvInfo(this));
				stageQueue().offer(new PeqStageReadNvInfoAck(this));
				stageQueue().offer(new ModuleIdStage(this));
				startPollStagetQueue();
			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * update Peq Subset Content
	 * @param targetDevice
	 * @param this_fLinkMode
	 * @return
	 */
	public final boolean updatePeqSubsetContent(TargetDeviceEnum targetDevice, byte this_fLinkMode) {
		// Queues the agent path write before the client relay, then the link-mode command, and
		// returns true once the stages are queued. A failed lock leaves it false.
		boolean result = false;
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				// clear stage queue
				peqData.clearStageQueue();
				currentAction = Action.ReplacePEQSetting;

				// enqueue write back nvkey stage first
				if (targetDevice != TargetDeviceEnum.CLIENT) {
					stageQueue().offer(new PeqStageReclaimNvkey(this, Option.SavePeqPath));
					stageQueue().offer(new PeqStageSavePeqPathAck(this));
				}
				if (targetDevice != TargetDeviceEnum.AGENT) {
					stageQueue().offer(new AwsPeerDstStage(this));
					stageQueue().offer(new PeqStageSaveNvKey(this, Option.SavePeqPath));
					stageQueue().offer(new PeqRelayStage(this));
				}
				stageQueue().offer(new SendCommandStage(this, this_fLinkMode));

				startPollStagetQueue();
				result = true;
			}
		} catch (Exception ex) {
			logger.e(ex);
			actionNotifier.OnActionError(currentAction);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
		return result;
	}

	/**
	 * Update UI Extension Data
	 * @param dataIndex
	 * @param uiExtData
	 * @param targetDevice
	 */
	public final void updateUiExtData(int dataIndex, PeqUiExtData uiExtData, TargetDeviceEnum targetDevice) {
		if (dataIndex < 0 || dataIndex > 3) {
			logger.d(LOG_TAG, "peqNvOffset should be 0~3");
			return;
		}
		try {
			if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
				// The extension key is set here, and enqueueSaveUiExtStages sets it again from the
				// same dataIndex.
				currentAction = Action.UpdateUiExtData;
				peqData.clearStageQueue();
				peqData.setPeqUiExtDataNvKey(dataIndex);
				// Enqueue stages
				enqueueSaveUiExtStages(dataIndex, uiExtData, targetDevice);
				// start queue
				startPollStagetQueue();

			}
		} catch (Exception ex) {
			logger.e(ex);
		} finally {
			if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
		}
	}

	/**
	 * host State Listener
	 */
	private HostStateListener hostStateListener = new HostStateListener () {

		@Override
		public void onHostWaitingConnectable() {
		}

		@Override
		public void onHostInitialized() {
			// Each time the host finishes initializing, the transport is switched to H4.
			host.changeTransport(AbstractTransport.Type.H4);
		}

		@Override
		public void onHostDisconnected() {
			logger.d(LOG_TAG,
					"onHostDisconnected reopen flag: " + host.getReopenFlag());
			// Reopens only when the host's reopen flag is set; otherwise the disconnect just ends
			// here.
			if (host.getReopenFlag()) {
				host.reopen();
			}
		}

		@Override
		public void onHostConnected() {
		}

		@Override
		public void onHostError(int errorCode) {
		}

	};

	/**
	 * host Data Listener
	 */
	private HostDataListener hostDataListener = new HostDataListener() {
		@Override
		public boolean onHostPacketReceived(byte[] packet) {
			try {
				if (mainLock.tryLock() || mainLock.tryLock(mainLockTimeout, TimeUnit.MILLISECONDS)) {
					// The event id is taken from packet bytes 4 and 5, high offset first, and the
					// status from byte 1.
					int eventId = ByteUtils.bytesToU16(packet[5], packet[4]);
					byte status = packet[1];
					PeqStep current_stage = peqData.currentStage;
					if (current_stage == null) {
						return false;
					}

					if (!peqData.currentStage.isWaitingResp()) {
						logger.d(LOG_TAG, "mIsWaitingResp == false");
						return false;
					}


					// The stage decides from the event id and status whether it has completed or
					// failed.
					peqData.currentStage.handleRespOrInd(eventId, packet, status);

					// On error, a stage that retries stays current and the packet is consumed.
					// Without a retry, stopWhenFail ends the action here; otherwise the failure is
					// ignored and the stage is passed on below as if it had completed.
					if (peqData.currentStage.isError()) {
						stopRspTimer();
						if (peqData.currentStage.doRetry()) {
							return true;
						} else {
							if (stopWhenFail == true) {
								logger.e(LOG_TAG, "gMgrPeqData.mCurrentStage(" + peqData.currentStage.getClass().getSimpleName() + ") isError!");
								peqData.currentStage = null;
								logger.d(LOG_TAG, "unlockScheduler()");
								host.unlockScheduler("LorvevelPEQ");
								actionNotifier.OnActionError(currentAction);
								return true;
							}
						}
					}
					// A completed (or ignored failed) stage hands over to the next queued stage.
					// When the queue is empty, the scheduler is released and completion is
					// reported for currentAction.
					if (peqData.currentStage.isCompleted() || peqData.currentStage.isError()) {
						stopRspTimer();
						// Example: with queue [A, B], A completing sends B; B completing leaves
						// the queue empty, releases the scheduler and reports completion.
						peqData.currentStage = stageQueue().poll();
						if (peqData.currentStage != null) {
							peqData.currentStage.sendCmd();
						} else {
							logger.d(LOG_TAG, "unlockScheduler()");
							host.unlockScheduler("LorvevelPEQ");
							actionNotifier.OnActionCompleted(currentAction);
						}

					}
				}
			} catch (Exception ex) {
				logger.e(ex);
				// An exception reports an error but leaves the current stage and queue in place.
				actionNotifier.OnActionError(currentAction);
			} finally {
				if (mainLock.isHeldByCurrentThread()) mainLock.unlock();
			}
			return true;
		}

		// Scheduler timeouts are ignored here; response timeouts are handled only by
		// RspTimeoutTask.
		@Override
		public void onHostScheduleTimeout(TxScheduler.TxData txData) {
		}
	};
}
