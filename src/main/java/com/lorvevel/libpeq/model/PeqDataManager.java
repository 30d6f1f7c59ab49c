package com.lorvevel.libpeq.model;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libbase.model.AwsPeerNode;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.stage.PeqStep;
import com.lorvevel.libutils.ByteUtils;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Manager of PEQ module data. 
 */
public class PeqDataManager {
	private LorvevelLogger logger = LorvevelLogger.getInstance();

	/**
	 * Process-wide instance. reCreateInstance replaces it, and anyone still holding the old one
	 * keeps its queue and keys.
	 */
	private static PeqDataManager instance;
	private static final String TAG = "MgrPeqData";
	private byte[] backupPeqSubsetContent;
	private byte[] writeBackPeqSubsetContent;
	private byte[] audioPathWriteBackContent;
	private AwsPeerNode awsPeerDst;
	public byte[] saveCoefPayload;
	private byte[] audioPathTargetNvKey;

	private byte[] savePeqUiDataPayload;
	private byte[] savePeqUiExtDataPayload;

	private PeqUiExtData backupPeqUiExtStru;

	private boolean supportLdac;

	private static Object LOCK = new Object();
	/**
	 * Pending steps. Both clearStageQueue and setAwsPeerDst(null) drop them.
	 */
	public ConcurrentLinkedQueue<PeqStep> stageQueue = new ConcurrentLinkedQueue<PeqStep>();
	public PeqStep currentStage;

	/**
	 * The NV keys are two bytes with the low byte first. Their getters return these arrays
	 * themselves, and the setters overwrite them in place.
	 */
	private byte[] peqCoefTargetNvKey = new byte[2];
	private byte[] peqUiDataNvKey = new byte[2];
	private byte[] peqUiExtDataNvKey = new byte[2];
	public byte dataIndex = (byte) 0x00;
	private LinkedList<EqRecord> eqRecordList = new LinkedList<EqRecord>();
	
	private PeqDataManager() {

	}

	/**
	 * Get singleton instance of PeqDataManager.
	 * @return
	 */
	public static PeqDataManager getInstance() {
		synchronized (LOCK) {
			if (instance == null)
				instance = new PeqDataManager();
		}
		return instance;
	}
	
	public static void reCreateInstance() {
		synchronized (LOCK) {
				instance = new PeqDataManager();
		}
	}

	/**
	 * Clear all peq stage in queue. 
	 */
	public final void clearStageQueue() {
		this.stageQueue.clear();
	}

	/**
	 * Get audio path NV key.
	 */
	public final byte[] getAudioPathTargetNvKey() {
		return this.audioPathTargetNvKey;
	}

	/**
	 * Get audio path write back content.
	 */
	public final byte[] getAudioPathWriteBackContent() {
		return this.audioPathWriteBackContent;
	}

	/**
	 * Get destination of AWS peer address.
	 * @return
	 */
	public final AwsPeerNode getAwsPeerDst() {
		return this.awsPeerDst;
	}

	/**
	 * Get backup PEQ subset content.
	 * @return
	 */
	public final byte[] getBackupPeqSubsetContent() {
		this.logger.d("getBackup: ", ByteUtils.byte2HexStr(this.backupPeqSubsetContent));
		return this.backupPeqSubsetContent;
	}

	/**
	 * Get PEQ UiExt backup data.
	 * @return
	 */
	public final PeqUiExtData getBackupPeqUiExtStru() {
		return this.backupPeqUiExtStru;
	}

	/**
	 * Returns the one-based position of the first enabled record whose customIndex equals the
	 * argument, or -1 if none matches.
	 */
	public final int getCustomIndex(int EqIndex) {
		for (int i = 0; i < this.eqRecordList.size(); i++) {
			if(this.eqRecordList.get(i).enabled && this.eqRecordList.get(i).customIndex == EqIndex)
				return i+1;
		}
		return -1;
	}

	/**
	 * Returns the one-based position of the first record with this eqIndex, enabled or not, or -1.
	 * Subtract 1 before passing it to getEqRecord.
	 */
	public final int getEqIndex(int EqIndex) {
		for (int i = 0; i < this.eqRecordList.size(); i++) {
			if(this.eqRecordList.get(i).eqIndex == EqIndex)
				return i+1;
		}
		return -1;
	}

	/**
	 * Takes a zero-based index and returns null when it is out of range.
	 */
	public final EqRecord getEqRecord(int index) {
		if(index >= 0 && index < this.eqRecordList.size())
			return this.eqRecordList.get(index);
		else
			return null;
	}

	public final int getEqRecordSize() {
		return this.eqRecordList.size();
	}

	/**
	 * Returns the live list, so changes made by the caller affect later lookups.
	 */
	public final LinkedList<EqRecord> getEqRecordtList() {
		return this.eqRecordList;
	}

	/**
	 * Get the NV key of Peq Coefficient file.
	 * @return
	 */
	public final byte[] getPeqCoefTargetNvKey() {
		return this.peqCoefTargetNvKey;
	}

	/**
	 * Get the NV key of Peq UI file.
	 * @return
	 */
	public final byte[] getPeqUiDataNvKey() {
		return this.peqUiDataNvKey;
	}

	/**
	 * Get the NV key of Peq UiExt file.
	 * @return
	 */
	public final byte[] getPeqUiExtDataNvKey() {
		return this.peqUiExtDataNvKey;
	}

	public final byte[] getSaveCoefPaload() {
		return this.saveCoefPayload;
	}

	/**
	 * Get temporary data of Peq UI, which is to be saved.
	 * @return
	 */
	public final byte[] getSavePeqUiDataPayload() {
		return this.savePeqUiDataPayload;
	}

	/**
	 * Get temporary data of Peq UiExt, which is to be saved.
	 * @return
	 */
	public final byte[] getSavePeqUiExtDataPayload() {
		return this.savePeqUiExtDataPayload;
	}

	/**
	 * Get PEQ subset content to write back.
	 * @return
	 */
	public final byte[] getWriteBackPeqSubsetContent() {
		this.logger.d("getWriteBack: ", ByteUtils.byte2HexStr(this.writeBackPeqSubsetContent));
		return this.writeBackPeqSubsetContent;
	}

	/**
	 * Check chip model which is supported LDAC or not.
	 * @return
	 */
	public final boolean isSupportLDAC() {
		return this.supportLdac;
	}

	/**
	 * Reset Peq coefficient NV key.
	 */
	public final void resetPeqCoefTargetNvKey() {
		this.peqCoefTargetNvKey[0] = 0;
		this.peqCoefTargetNvKey[1] = 0;
	}

	/**
	 * Set audio path NV key.
	 * @param targetNvKey
	 */
	public final void setAudioPathTargetNvKey(byte[] targetNvKey) {
		this.audioPathTargetNvKey = targetNvKey;
	}

	/**
	 * Set audio path write back content.
	 * @param audioPathWriteBackContent
	 */
	public final void setAudioPathWriteBackContent(byte[] audioPathWriteBackContent) {
		this.audioPathWriteBackContent = audioPathWriteBackContent;
	}

	/**
	 * Set destination of AWS peer address.
	 * @param awsPeerOut
	 */
	public final void setAwsPeerDst(AwsPeerNode awsPeerOut) {
		// A null peer means there is no peer, so queued steps are dropped before the field is
		// cleared.
		if(awsPeerOut == null){
			this.stageQueue.clear();
			this.logger.d(TAG, "peer not existing, following task removed");
			this.logger.d(TAG, "stage queue size: " + this.stageQueue.size());
		}
		this.awsPeerDst = awsPeerOut;
	}

	/**
	 * Set backup PEQ subset content.
	 * @param backupPeqSubsetContent
	 */
	public final void setBackupPeqSubsetContent(byte[] backupPeqSubsetContent) {
		this.logger.d("setBackup: ", ByteUtils.byte2HexStr(backupPeqSubsetContent));
		this.backupPeqSubsetContent = backupPeqSubsetContent;
	}

	/**
	 * Set PeqUiExt backup data.
	 * @param peqUiExtStru
	 */
	public final void setBackupPeqUiExtData(PeqUiExtData peqUiExtStru) {
		this.backupPeqUiExtStru = peqUiExtStru;
	}

	public final void setEqRecordList(LinkedList<EqRecord> eqRecordList) {
		this.eqRecordList = eqRecordList;
	}

	public final void setIsSupportLDAC(boolean ldacReserved) {
		this.supportLdac = ldacReserved;
	}

	/**
	 * Set Peq coefficient NV key.
	 * @param eqIndex
	 */
	public final void setPeqCoefTargetNvKey(int eqIndex) {
		// The sum is stored low byte first, and bits above 16 are lost. For example, a sum of
		// 0x1234 gives {0x34, 0x12}.
		int targetNvKey = LorvevelPeqMgr.peqNvBase + LorvevelPeqMgr.peqNvOffset + eqIndex;
		this.peqCoefTargetNvKey[0] = (byte) (targetNvKey & 255);
		this.peqCoefTargetNvKey[1] = (byte) (targetNvKey >> 8 & 255);
	}

	/**
	 * Set Peq UI data NV key.
	 * @param index
	 */
	public final void setPeqUiDataNvKey(int index) {
		// For example, index 3 gives 0xEF03, stored as {0x03, 0xEF}. Indices 0 to 15 stay below
		// 0xEF10, where the UiExt keys begin.
		int targetNvKey = 0xEF00 + index;
		this.peqUiDataNvKey[0] = (byte) (targetNvKey & 255);
		this.peqUiDataNvKey[1] = (byte) (targetNvKey >> 8 & 255);
	}

	/**
	 * Set Peq UiExt data NV key.
	 * @param index
	 */
	public final void setPeqUiExtDataNvKey(int index) {
		// For example, index 2 gives 0xEF12, stored as {0x12, 0xEF}.
		int targetNvKey = 0xEF10 + index;
		this.peqUiExtDataNvKey[0] = (byte) (targetNvKey & 255);
		this.peqUiExtDataNvKey[1] = (byte) (targetNvKey >> 8 & 255);
	}

	/**
	 * Set PeqUi data temporary store for saving
	 * @param payload
	 */
	public final void setSavePeqUiDataPayload(byte[] payload) {
		this.savePeqUiDataPayload = payload;
	}

	/**
	 * Set PeqUiExt data temporary store for saving
	 * @param payload
	 */
	public final void setSavePeqUiExtDataPayload(byte[] payload) {
		this.savePeqUiExtDataPayload = payload;
	}

	/**
	 * Set write back content.
	 * @param writeBackPeqSubsetContent
	 */
	public final void setWriteBackPeqSubsetContent(byte[] writeBackPeqSubsetContent) {
		this.logger.d("setWriteBack: ", ByteUtils.byte2HexStr(writeBackPeqSubsetContent));
		this.writeBackPeqSubsetContent = writeBackPeqSubsetContent;
	}

}
