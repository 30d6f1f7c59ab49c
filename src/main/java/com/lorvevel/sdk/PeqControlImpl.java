/*
 * Runs parametric EQ (PEQ) requests for one connected device through the SDK's request queue. The
 * public methods wrap their arguments in a ControlRequest and queue it with sdk.addFlow. When the
 * SDK later calls handleRequest, a do* method starts an asynchronous action on LorvevelPeqMgr.
 * Progress comes back through peqListener, which reads sdk.runningFlow to choose the next step and
 * builds results in settingsList and currentSettings. Every path ends in updateResult, which hands
 * the outcome to the request's listener on a new thread and then asks the SDK to run the next
 * queued flow.
 */
package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.PeqActionListener;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.EqRecord;
import com.lorvevel.libpeq.model.PeqBand;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PeqControlImpl extends SdkBaseControl implements PEQControl {

    /**
     * Keys for the ControlRequest parameter map. The public request methods write the arguments
     * under these keys, and the matching do* methods read them back, so both sides must use the
     * same constant.
     */
    final private String categoryIdKey = "CategoryId";
    final private String payloadKey = "Payload";
    final private String saveOrNotKey = "SaveOrNot";
    final private String categoryIdToKey = "CategoryIdTo";

    /**
     * Device address captured at construction. It is used both to look up the link host and as the
     * target given to the PEQ manager.
     */
    String targetAddress;
    /**
     * Category ids of the replace request that is running. They are kept so that the
     * UpdateUiExtData completion can find and move the matching entries in settingsList.
     */
    private int sourceCategoryId, targetCategoryId;
    /**
     * customIndex of the source record in a replace, stored by doReplaceEqSettings. The
     * ReplacePEQSetting and ReadUiExtData steps use it as the id whose UI ext data is read and
     * rewritten. It stays -1 until the first replace.
     */
    private int previousCategoryId = -1;
    /**
     * Record index of the replace target. It is written as the payload id into the backed-up UI
     * ext data before that data goes back to the device.
     */
    private int targetEqIndex = -1;
    /**
     * Category id of the reset request that is running. It is consumed in
     * OnLoadBackupPeqSubContent once the backup subset content has loaded.
     */
    private int resetCategoryId;

    LorvevelDevice device;
    LorvevelSDK sdk;
    LorvevelConnector session;

    /**
     * Link host that the connector's linker returns for targetAddress. It is passed unchanged to
     * the PEQ manager.
     */
    LinkerHost linkHost;

    String tag = "LorvevelPEQControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * 1-based index of the active EQ group, refreshed from the manager after GetEqSetting,
     * UpdateAndSave and SetPEQGroupIdx. It is volatile so writes made in listener callbacks are
     * visible to other threads.
     */
    volatile int currentPeqIdx = -1;

    /**
     * Save flag of the set request that is running. When it is false, a custom category not
     * already in settingsList is applied without being added to the cache.
     */
    private boolean saveOrNot = false;

    /**
     * Settings object the running flow reports. For reads it is filled by OnLoadPeqUiData and
     * OnLoadPeqUiExtData. For sets it is chosen or built in doSetEqSettings. It is then sent in
     * the success message.
     */
    private com.lorvevel.sdk.api.message.LorvevelEQSettings currentSettings;

    /**
     * Cache of EQ settings in device record order, rebuilt from scratch by GET_ALL_EQ_SETTINGS.
     * Position i corresponds to 1-based record i + 1, which is why set and replace index into it
     * with a record index minus one.
     */
    private LinkedList<LorvevelEQSettings> settingsList = new LinkedList<>();

    /**
     * Number of EQ records the device reported. It stays -1 until a GetEqSetting, UpdateAndSave or
     * SetPEQGroupIdx completion. loadAllEqPayload compares settingsList.size() against it to
     * decide whether any records remain.
     */
    volatile int eqRecordCount = -1;

    private boolean pendingFlag = false;


    /**
     * Manager that performs the device-level PEQ actions. It reports their outcome through
     * peqListener and holds the record table in peqData.
     */
    LorvevelPeqMgr peqMgr;


    /**
     * Builds the PEQ manager for the session's device, using a link type that matches its
     * preferred protocol.
     */
    public PeqControlImpl(LorvevelSDK sdk, LorvevelConnector session) {
        this.sdk = sdk;
        this.session = session;
        device = session.getDevice();
        targetAddress = device.getTargetAddr();
        linkHost = this.session.getLorvevelLinker().getHost(targetAddress);

        com.lorvevel.liblinker.model.LinkParam linkParam;

        // BLE and LEA devices are reached over GATT, with the related device MAC attached. Any
        // other protocol falls back to an SPP link on the same address.
        if (device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE || device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(device.getTargetAddr());
            linkParam.setRelatedAddress(device.getRelatedDeviceMAC());
        } else {
            linkParam = new SppLinkParam(device.getTargetAddr());
        }

        peqMgr = new LorvevelPeqMgr(targetAddress, linkHost, linkParam);

        // Registers peqListener under tag so that the outcomes of this manager's actions reach the
        // callbacks below.
        peqMgr.addListener(tag, peqListener);
        peqMgr.setMgrStopWhenFail(true);
    }

    /**
     * Linear search of settingsList by category id. It returns the position of the first match, or
     * -1 when none matches. If ids were duplicated, later entries would never be found.
     */
    private int findIndexByCategoryId(int categoryId) {
        for (int i = 0; i < settingsList.size(); i++) {
            if (settingsList.get(i).getCategoryId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives the outcome of every manager action. Most callbacks do nothing when sdk.runningFlow
     * is null. OnActionError is the exception: it still reports failure so the queue moves on.
     */
    private PeqActionListener peqListener = new PeqActionListener() {


        @Override
        public void OnActionCompleted(LorvevelPeqMgr.Action action) {
            logger.d(tag, "function = OnActionCompleted");
            if (action == null) {
                logger.d(tag, "state = action is null");
                return;
            }

            logger.d(tag, "state = OnActionCompleted: " + action);

            if (sdk.runningFlow == null) {
                logger.d(tag, "state = mLorvevelSDK.mRunningFlow is null");
                return;
            }

            // The next step depends on which manager action finished and on which flow is running.
            // The same action can mean different things in different flows.
            switch (action) {
                // UI data for one custom record has finished loading. A GET_ALL read continues its
                // record walk. A running-setting read reports currentSettings, which
                // OnLoadPeqUiData marked active.
                case LoadUiData:
                    switch (sdk.runningFlow.getFlowEnum()) {
                        case GET_ALL_EQ_SETTINGS:
                            // get target device uidata done -> get next uidata
                            loadAllEqPayload();
                            break;
                        case GET_RUNNING_EQ_SETTINGS:
                            LinkedList<com.lorvevel.sdk.api.message.LorvevelEQSettings> list = new LinkedList<>();
                            list.add(currentSettings);
                            LorvevelBaseMsg lorvevelMessage = new LorvevelEQStatusMsg(list);
                            if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS) {
                                lorvevelMessage.setMessageId(LorvevelMessageID.PEQ_INFO);
                            } else {
                                lorvevelMessage.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                            }
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMessage);
                            break;
                        default:
                            break;
                    }
                    break;
                // The group read has finished, so the record count and active index are refreshed
                // from the manager before either flow uses them.
                case GetEqSetting:
                    peqMgr.getPeqDefaultGroupNum();
                    eqRecordCount = peqMgr.peqData.getEqRecordSize();
                    currentPeqIdx = peqMgr.getPEQIdx();
                    switch (sdk.runningFlow.getFlowEnum()) {
                        case GET_RUNNING_EQ_SETTINGS:
                            // currentPeqIdx is 1-based while getEqRecord takes a 0-based position.
                            // For example, active group 3 reads record 2.
                            EqRecord e = peqMgr.peqData.getEqRecord(currentPeqIdx - 1);
                            // When there is no record for the active index, the reply holds status
                            // only, with currentPeqIdx itself as the category id (see
                            // createSettings).
                            if (e == null) {
                                com.lorvevel.sdk.api.message.LorvevelEQSettings eqConfig = createSettings(currentPeqIdx);
                                LinkedList<com.lorvevel.sdk.api.message.LorvevelEQSettings> list2 = new LinkedList<>();
                                list2.add(eqConfig);
                                LorvevelBaseMsg lorvevelMessage2 = new LorvevelEQStatusMsg(list2);
                                lorvevelMessage2.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMessage2);
                            } else {
                                int pIdx = e.eqIndex;
                                // A record whose eqIndex is at most 100 is reported by category id
                                // and status alone. For a larger eqIndex, the band data is loaded
                                // on a worker thread, and the reply is sent later from the
                                // LoadUiData branch.
                                if (pIdx <= 100) {
                                    com.lorvevel.sdk.api.message.LorvevelEQSettings eqConfig = createSettings(pIdx);
                                    LinkedList<com.lorvevel.sdk.api.message.LorvevelEQSettings> list2 = new LinkedList<>();
                                    list2.add(eqConfig);
                                    LorvevelBaseMsg lorvevelMessage2 = new LorvevelEQStatusMsg(list2);
                                    lorvevelMessage2.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMessage2);
                                } else {
                                    startLoadPeqUiData(e.customIndex);
                                }
                            }
                            break;

                        // GET_ALL starts walking the device records at settingsList.size(), which
                        // is 0 because doGetEqSettings cleared the cache.
                        case GET_ALL_EQ_SETTINGS:
                            loadAllEqPayload();
                            break;
                        default:
                            break;
                    }
                    break;

                // Both set paths finish here. Count and active index are refreshed, then
                // currentSettings, as chosen by doSetEqSettings, is reported as PEQ_INFO.
                case UpdateAndSave:
                case SetPEQGroupIdx:
                    peqMgr.getPeqDefaultGroupNum();
                    eqRecordCount = peqMgr.peqData.getEqRecordSize();
                    currentPeqIdx = peqMgr.getPEQIdx();
                    LinkedList<com.lorvevel.sdk.api.message.LorvevelEQSettings> list3 = new LinkedList<>();
                    list3.add(currentSettings);
                    LorvevelBaseMsg lorvevelMessage3 = new LorvevelEQStatusMsg(list3);
                    lorvevelMessage3.setMessageId(LorvevelMessageID.PEQ_INFO);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMessage3);
                    break;
                // Last step of a reset. Success is reported without a message body.
                case ResetPEQSetting:
                    LorvevelBaseMsg lorvevelMessageResetPEQSetting = new LorvevelBaseMsg();
                    lorvevelMessageResetPEQSetting.setMessageId(LorvevelMessageID.REPLACE_EQ_STATUS);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, null);
                    break;
                // Second step of a replace. The device has swapped the records, so the UI ext data
                // stored under previousCategoryId is read next. Its completion arrives as
                // ReadUiExtData.
                case ReplacePEQSetting:
                    peqMgr.readUiExtData(previousCategoryId, getTargetDeviceEnum());
                    break;
                // Third step of a replace. The backed-up ext data is rewritten with targetEqIndex
                // as its payload id and sent back. Its completion arrives as UpdateUiExtData.
                case ReadUiExtData:
                    PeqUiExtData peqUiExtData = peqMgr.peqData.getBackupPeqUiExtStru();
                    peqUiExtData.setPayloadID((targetEqIndex));
                    peqMgr.updateUiExtData(previousCategoryId, peqUiExtData, getTargetDeviceEnum());
                    break;
                // Mirrors the replace in the cache. The source entry takes the target's slot with
                // index newPosition + 1 and keeps the target's active status, then its old slot is
                // removed. Example: ids [10, 20, 30] with source 10 and target 30 give positions 0
                // and 2. Slot 2 becomes the moved entry with index 3, and removing slot 0 leaves
                // [20-entry, moved entry]. Both ids must be in settingsList, or get(-1) throws.
                case UpdateUiExtData:
                    int oldPosition = findIndexByCategoryId(sourceCategoryId);
                    int newPosition = findIndexByCategoryId(targetCategoryId);
                    LorvevelEQSettings movedItem = settingsList.get(oldPosition);
                    //  保留新位置的狀態值
                    if (settingsList.get(newPosition).getStatus() == 1) {
                        movedItem.setStatus(1);
                    }
                    movedItem.getEqPayload().setIndex(newPosition + 1);
                    settingsList.set(newPosition, movedItem);
                    settingsList.remove(oldPosition);

                    // The listener gets a separate copy, so its list does not change when later
                    // flows edit settingsList.
                    LinkedList<com.lorvevel.sdk.api.message.LorvevelEQSettings> lorvevelEQSettingsList = new LinkedList<>();
                    lorvevelEQSettingsList.addAll(settingsList);

                    LorvevelBaseMsg lorvevelMessageUpdateUiExtData = new LorvevelEQStatusMsg(lorvevelEQSettingsList);
                    lorvevelMessageUpdateUiExtData.setMessageId(LorvevelMessageID.REPLACE_EQ_STATUS);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMessageUpdateUiExtData);
                    break;
                default:
                    break;

            }
        }

        // Any failed action is reported as STATUS_FAIL, tagged with the running flow's message id.
        // With no running flow the message is null. updateResult still calls runNextFlow either
        // way.
        @Override
        public void OnActionError(LorvevelPeqMgr.Action action) {
            logger.d(tag, "function = OnActionError: " + action);
            LorvevelBaseMsg errorMessage = null;
            if (sdk.runningFlow == null) {
                logger.d(tag, "state = mRunningFlow is null");
            } else {
                logger.d(tag, "state = RunningFlow: " + sdk.runningFlow.getFlowEnum());
                errorMessage = new LorvevelBaseMsg();
                errorMessage.setMessageId(sdk.runningFlow.getMsgID());
            }

            updateResult(LorvevelStatusCode.STATUS_FAIL, errorMessage);
        }

        @Override
        public void OnLoadBackupPeqSubContent() {
            logger.d(tag, "function = OnLoadBackupPeqSubContent");
            if (sdk.runningFlow == null) {
                logger.d(tag, "state = mRunningFlow is null");
                return;
            }
            peqMgr.resetPeqSubsetContent(resetCategoryId, getTargetDeviceEnum());
        }

        @Override
        public void OnLoadPeqUiData(PeqBandConfig peqBandConfig) {
            logger.d(tag, "function = OnLoadPeqUiData");
            if (sdk.runningFlow == null) {
                logger.d(tag, "state = mRunningFlow is null");
                return;
            }
            if (peqBandConfig == null) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, null);
            } else {
                if (sdk.runningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
                    int currentId = settingsList.size() + 1;
                    currentSettings = toEqSettings(currentId, peqBandConfig);
                    settingsList.add(currentSettings);
                } else {
                    currentSettings = toEqSettings(currentPeqIdx, peqBandConfig);
                    currentSettings.setStatus(1);
                }
            }
        }

        @Override
        public void OnLoadPeqUiExtData(PeqUiExtData peqUiExtData) {
            logger.d(tag, "function = OnLoadPeqUiExtData");
            if (sdk.runningFlow == null) {
                logger.d(tag, "state = mRunningFlow is null");
                return;
            }
            if (peqUiExtData == null) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, null);
            } else {
                // Set the basic parameter on currentSettings
                currentSettings.setCategoryId(peqUiExtData.getCategoryID());
                currentSettings.getEqPayload().setIndex(peqUiExtData.getPayloadID());
                currentSettings.getEqPayload().setSampleRate(peqUiExtData.getSampleRate());
                int[] sampleRates = getSampleRates(currentSettings.getEqPayload().getSampleRate());
                currentSettings.getEqPayload().setAllSampleRates(sampleRates);


                // A bitmask sample rate is replaced by the rate besides 44.1k/48k, or 44.1k by default.
                if (peqUiExtData.getSampleRate() < Rate.R8.getSampleRateValue()) {
                    int sampleRate = Rate.R441.getSampleRateValue();
                    // Only a decoded list of exactly three rates can replace the default. For
                    // example, [44100, 48000, 96000] yields 96000, while a one- or two-rate list
                    // keeps 44100.
                    if (sampleRates.length == 3) {
                        for (int r : sampleRates) {
                            if (r != Rate.R441.getSampleRateValue() && r != Rate.R48.getSampleRateValue()) {
                                sampleRate = r;
                                break;
                            }
                        }
                    }

                    currentSettings.getEqPayload().setSampleRate(sampleRate);
                }

                currentSettings.getEqPayload().setBandCount(peqUiExtData.getBandCount());
                // The device keeps a single master gain, so it is copied to both channel gains,
                // and calibration is reset to 0.
                currentSettings.getEqPayload().setLeftGain((float) peqUiExtData.getMasterGain());
                currentSettings.getEqPayload().setRightGain((float) peqUiExtData.getMasterGain());
                currentSettings.getEqPayload().setCalibration((float) 0);
                logger.d(tag, "state = CategoryId: " + currentSettings.getCategoryId());
                logger.d(tag, "state = BandCount: " + currentSettings.getEqPayload().getBandCount());
                logger.d(tag, "state = LeftGain: " + currentSettings.getEqPayload().getLeftGain());
            }
        }

        @Override
        public void OnResponseTimeout(String reason) {
            LorvevelBaseMsg lorvevelMessage;
            logger.d(tag, "function = onResponseTimeout: " + reason);
            if (sdk.runningFlow == null) {
                logger.d(tag, "state = mRunningFlow is null");
                return;
            }
            lorvevelMessage = new LorvevelBaseMsg();
            lorvevelMessage.setMessageId(sdk.runningFlow.getMsgID());
            logger.d(tag, "state = RunningFlow: " + sdk.runningFlow.getFlowEnum());
            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, lorvevelMessage);
        }
    };

    /**
     * Walks the device records, starting at the first one not yet in settingsList. Records with
     * eqIndex up to 100 become status-only settings right away. The first record above 100 starts
     * an async load and returns. The later LoadUiData completion calls back in here, so custom
     * records load one at a time. Example: records [1, 101, 2] add 1, load 101 and return. After
     * 101 is added, the walk resumes at record 2, which is the last one, so it notifies. If the
     * last record is custom, the re-entry hits the else branch instead.
     */
    private void loadAllEqPayload() {
        logger.d(tag, "function = getAllEqPayload()");
        int record = settingsList.size();
        if (record < eqRecordCount) {
            for (; record < peqMgr.peqData.getEqRecordSize(); record++) {
                EqRecord e = peqMgr.peqData.getEqRecord(record);
                int pIdx = e.eqIndex;
                if (pIdx > 100) {
                    startLoadPeqUiData(e.customIndex);
                    return;
                } else {
                    com.lorvevel.sdk.api.message.LorvevelEQSettings eqSettings = createSettings(pIdx);
                    settingsList.add(eqSettings);
                    if (record == peqMgr.peqData.getEqRecordSize() - 1) {
                        notifyAllEqPayload();
                    }
                }
            }
        } else {
            // Every record is already cached, which includes a device with zero records where
            // eqRecordCount is 0. An empty list is reported in that case.
            notifyAllEqPayload();
        }
    }

    /**
     * The load runs on a fresh thread, so the listener callback that triggered it returns before
     * the manager starts the next device exchange.
     */
    private void startLoadPeqUiData(int index) {
        new LoadPeqUiDataThread(index).start();
    }

    /**
     * Earbuds address both buds (DUAL). Every other device type addresses only the AGENT.
     */
    private LorvevelPeqMgr.TargetDeviceEnum getTargetDeviceEnum() {
        return sdk.getDeviceType() == DeviceType.EARBUDS ? LorvevelPeqMgr.TargetDeviceEnum.DUAL : LorvevelPeqMgr.TargetDeviceEnum.AGENT;
    }

    /**
     * Reports a copy of the whole cache as PEQ_INFO. This ends a GET_ALL flow.
     */
    private void notifyAllEqPayload() {
        logger.d(tag, "function = notifyGetAllEqPayload()");
        LinkedList<com.lorvevel.sdk.api.message.LorvevelEQSettings> list = new LinkedList<>();
        list.addAll(settingsList);
        LorvevelBaseMsg lorvevelMessage = new LorvevelEQStatusMsg(list);
        lorvevelMessage.setMessageId(LorvevelMessageID.PEQ_INFO);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelMessage);
    }


    /**
     * Takes sdk.lock at once if free, otherwise waits up to 3 seconds. The result goes out only
     * when the lock is held and a flow is running. An interrupt or other exception is logged.
     * runNextFlow runs outside the try, so the queue advances even when nothing was dispatched.
     */
    private void updateResult(LorvevelStatusCode statusCode, LorvevelBaseMsg lorvevelMessage) {
        logger.d(tag, "function = updateResult");
        logger.d(tag, "result = " + new Gson().toJson(lorvevelMessage));
        boolean locked = false;
        try {
            locked = sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS);
            if (locked) {
                ControlRequest request = sdk.runningFlow;
                if (request != null) {
                    dispatchResult(request, statusCode, lorvevelMessage);
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }

        // run next request
        sdk.runNextFlow();
    }

    /**
     * The request is captured while the lock is held, so a later change of runningFlow cannot
     * redirect the result. Read flows go to onGlobalRead and onRead; set, replace and reset go to
     * onGlobalChanged and onChanged. Any exception from these calls, including a null listener, is
     * caught and logged on this worker thread.
     */
    private void dispatchResult(ControlRequest request, LorvevelStatusCode statusCode, LorvevelBaseMsg lorvevelMessage) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (request.getFlowEnum()) {
                        case GET_ALL_EQ_SETTINGS:
                        case GET_RUNNING_EQ_SETTINGS:
                            onGlobalRead(statusCode, lorvevelMessage);
                            logger.d(tag, "state = updateOnRead: " + request.getFlowEnum());
                            request.getListener().onRead(statusCode, lorvevelMessage);
                            break;

                        case SET_EQ_SETTINGS:
                        case REPLACE_EQ_SETTINGS:
                        case RESET_EQ_SETTINGS:
                            onGlobalChanged(statusCode, lorvevelMessage);
                            logger.d(tag, "state = updateOnChanged: " + request.getFlowEnum());
                            request.getListener().onChanged(statusCode, lorvevelMessage);
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    logger.e(e);
                }
            }
        }).start();

    }

    private PeqBandConfig toPeqUiData(LorvevelEQPayload eqPayload) {
        // The device form always has exactly 10 bands, so only the first 10 IIR params of
        // eqPayload are used. Params past bandCount, and any unused slots, become disabled type-2
        // bands with zero values.
        PeqBand[] peqInfoArray = new PeqBand[10];
        List<LorvevelEQPayload.EQIDParam> eqiDParams = eqPayload.getIirParams();
        for (int i = 0; i < eqiDParams.size() && i < 10; i++) {
            float freq = eqiDParams.get(i).getFrequency();
            // Bandwidth is derived from centre frequency divided by Q. For example, 1000 Hz at Q 2
            // gives 500. A Q of 0 would give an infinite value, which is why doSetEqSettings
            // rejects it.
            float bandwidth = freq / eqiDParams.get(i).getQValue();
            float gain = eqiDParams.get(i).getGainValue();
            byte bandType = (byte) eqiDParams.get(i).getBandType();
            if (i < eqPayload.getBandCount()) {
                peqInfoArray[i] = new PeqBand(bandType, freq, bandwidth, gain, (byte) 1);
            } else {
                peqInfoArray[i] = new PeqBand((byte) 2, 0, 0, 0, (byte) 0);
            }
        }
        // Fill the remaining slots with disabled bands
        for (int i = eqiDParams.size(); i < 10; i++) {
            peqInfoArray[i] = new PeqBand((byte) 2, 0, 0, 0, (byte) 0);
        }
        PeqBandConfig bandConfig = new PeqBandConfig(peqInfoArray);
        bandConfig.setMasterGain(eqPayload.getLeftGain());
        return bandConfig;
    }

    /**
     * Builds the UI ext data sent with a custom EQ write. Category id and payload index come from
     * the caller and payload, and master gain comes from the left gain only.
     */
    private PeqUiExtData toUiExtData(int categoryId, LorvevelEQPayload eqPayload) {
        PeqUiExtData uiExtData = new PeqUiExtData();
        uiExtData.setCategoryID(categoryId);
        uiExtData.setPayloadID(eqPayload.getIndex());

        if (eqPayload.getAllSampleRates() != null) {
            int[] sampleRates = eqPayload.getAllSampleRates();
            // Encode the sample rates as a bitmask of Rate ordinals
            int vSampleRate = 0;
            for (int value : sampleRates) {
                Rate r = rateFromValue(value);
                vSampleRate |= (1 << r.ordinal());
            }
            uiExtData.setSampleRate(vSampleRate);
        } else {
            uiExtData.setSampleRate(eqPayload.getSampleRate());
        }

        uiExtData.setBandCount((short) eqPayload.getBandCount());
        uiExtData.setMasterGain(eqPayload.getLeftGain());
        return uiExtData;
    }

    /**
     * Builds settings from one record's band config. The category id is the eqIndex of 1-based
     * record peqIdx, and status is 1 only for the active record. The sample rate is normalised
     * exactly as in OnLoadPeqUiExtData.
     */
    private com.lorvevel.sdk.api.message.LorvevelEQSettings toEqSettings(int peqIdx, PeqBandConfig peqUiData) {
        com.lorvevel.sdk.api.message.LorvevelEQSettings eqSettings = new LorvevelEQSettings();

        int categoryId = peqMgr.peqData.getEqRecord(peqIdx - 1).eqIndex;
        eqSettings.setCategoryId(categoryId);
        if (peqIdx == currentPeqIdx) {
            eqSettings.setStatus(1);
        } else {
            eqSettings.setStatus(0);
        }
        LorvevelEQPayload eqPayload = convertToEqPayload(peqUiData);

        int[] sampleRates = getSampleRates(eqPayload.getSampleRate());
        eqPayload.setAllSampleRates(sampleRates);

        // A bitmask sample rate is replaced by the rate besides 44.1k/48k, or 44.1k by default.
        if (eqPayload.getSampleRate() < Rate.R8.getSampleRateValue()) {
            int sampleRate = Rate.R441.getSampleRateValue();
            if (sampleRates.length == 3) {
                for (int r : sampleRates) {
                    if (r != Rate.R441.getSampleRateValue() && r != Rate.R48.getSampleRateValue()) {
                        sampleRate = r;
                        break;
                    }
                }
            }
            eqPayload.setSampleRate(sampleRate);
        }
        eqSettings.setEqPayload(eqPayload);
        return eqSettings;
    }

    /**
     * Builds status-only settings, with peqIdx used directly as the category id. It is active when
     * the id maps to the active record, or when the id has no record and equals the active index
     * itself.
     */
    private com.lorvevel.sdk.api.message.LorvevelEQSettings createSettings(int peqIdx) {
        com.lorvevel.sdk.api.message.LorvevelEQSettings eqSettings = new LorvevelEQSettings();
        eqSettings.setCategoryId(peqIdx);
        int recordIdx = peqMgr.peqData.getEqIndex(peqIdx);
        if (recordIdx == currentPeqIdx || (recordIdx == -1 && peqIdx == currentPeqIdx)) {
            eqSettings.setStatus(1);
        } else {
            eqSettings.setStatus(0);
        }
        return eqSettings;
    }

    /**
     * Expands a stored sample rate into a list. A value below Rate.R8's rate is read as a bitmask:
     * each set bit from 0 through Rate.R96's ordinal adds that Rate's value, and higher bits are
     * ignored. Any other value is a single rate, listed after Rate.R441 and Rate.R48 unless it
     * equals one of them. Example: 96000 gives [44100, 48000, 96000], and 48000 gives [44100,
     * 48000].
     */
    final int[] getSampleRates(int sampleRate) {
        LinkedList<Integer> rates = new LinkedList<>();
        if (sampleRate < Rate.R8.getSampleRateValue()) {
            for (short i = 0; i <= Rate.R96.ordinal(); ++i) {
                if ((sampleRate & (1 << i)) != 0) {
                    Rate r = Rate.valueOf(i);
                    rates.add(r.getSampleRateValue());
                }
            }
        } else {
            rates.add(Rate.R441.getSampleRateValue());
            rates.add(Rate.R48.getSampleRateValue());
            if (sampleRate != Rate.R441.getSampleRateValue() && sampleRate != Rate.R48.getSampleRateValue()) {
                rates.add(sampleRate);
            }
        }

        int[] temp = new int[rates.size()];
        for (int i = 0; i < rates.size(); ++i) {
            temp[i] = rates.get(i);
        }
        return temp;
    }

    /**
     * Maps a rate in Hz to its Rate constant. Any other value returns null, which doSetEqSettings
     * treats as an unsupported rate.
     */
    final Rate rateFromValue(int value) {
        switch (value) {
            case 8000:
                return Rate.R8;
            case 16000:
                return Rate.R16;
            case 24000:
                return Rate.R24;
            case 32000:
                return Rate.R32;
            case 44100:
                return Rate.R441;
            case 48000:
                return Rate.R48;
            case 50000:
                return Rate.R50;
            case 88200:
                return Rate.R882;
            case 96000:
                return Rate.R96;
            case 192000:
                return Rate.R192;
        }
        return null;
    }

    @Override
    final boolean handleRequest(ControlRequest controlRequest) {
        logger.d(tag, "function = execFlow");
        logger.d(tag, "variable = " + new Gson().toJson(controlRequest));
        switch (controlRequest.getFlowEnum()) {
            case GET_ALL_EQ_SETTINGS:
            case GET_RUNNING_EQ_SETTINGS:
                doGetEqSettings(controlRequest);
                break;
            case SET_EQ_SETTINGS:
                doSetEqSettings(controlRequest);
                break;
            case REPLACE_EQ_SETTINGS:
                doReplaceEqSettings(controlRequest);
                break;
            case RESET_EQ_SETTINGS:
                doResetEqSettings(controlRequest);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final LorvevelPeqMgr getLorvevelPeqMgr() {
        return peqMgr;
    }

    /**
     * The public request methods only queue a ControlRequest. No device traffic happens until
     * handleRequest runs it.
     */
    @Override
    public final void getAllEQSettings(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS, LorvevelMessageID.PEQ_INFO, lorvevelDeviceListener);
        sdk.addFlow(controlRequest);
    }

    public final LorvevelDevice getDevice() {
        return device;
    }

    @Override
    public final void getRunningEQSetting(@Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.GET_RUNNING_EQ_SETTINGS, LorvevelMessageID.RUNNING_PEQ_STATUS, lorvevelDeviceListener);
        sdk.addFlow(controlRequest);
    }

    /**
     * Keeps only the enabled bands, in their original order, and sets bandCount to how many were
     * kept. A null config yields a null payload. Gains and sample rate are left for the callers to
     * fill.
     */
    final LorvevelEQPayload convertToEqPayload(PeqBandConfig peqBandConfig) {
        logger.d(tag, "function = convertToEqPayload");
        LorvevelEQPayload eqPayload = null;
        if (peqBandConfig != null) {
            eqPayload = new LorvevelEQPayload();
            List<PeqBand> peqBandInfoList = (peqBandConfig).getPeqBandInfoList();
            logger.d(tag, "state = peqBandInfoList size: " + peqBandInfoList.size());
            LinkedList<LorvevelEQPayload.EQIDParam> iirParams = new LinkedList<LorvevelEQPayload.EQIDParam>();
            int totalNum = 0;
            for (int i = 0; i < peqBandInfoList.size(); i++) {
                PeqBand peqBandInfo = peqBandInfoList.get(i);
                if (peqBandInfo.isEnable()) {
                    LorvevelEQPayload.EQIDParam eqidParam = new LorvevelEQPayload.EQIDParam();
                    eqidParam.setFrequency(peqBandInfo.getFreq());
                    eqidParam.setGainValue(peqBandInfo.getGain());
                    eqidParam.setBandType(peqBandInfo.getBandType());
                    eqidParam.setQValue(peqBandInfo.getQ());
                    iirParams.add(eqidParam);
                    if (peqBandInfo.isEnable()) {
                        totalNum++;
                    }
                }
            }
            eqPayload.setBandCount(totalNum);
            eqPayload.setIirParams(iirParams);
        }
        return eqPayload;
    }

    @Override
    public final void replaceEQSetting(int sourceCategoryId, int targetCategoryId, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(categoryIdKey, sourceCategoryId);
        hashMap.put(categoryIdToKey, targetCategoryId);
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.REPLACE_EQ_SETTINGS, LorvevelMessageID.REPLACE_EQ_STATUS, hashMap, lorvevelDeviceListener);
        sdk.addFlow(controlRequest);
    }

    @Override
    public final void resetEQSetting(int eqIndex, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(categoryIdKey, eqIndex);
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.RESET_EQ_SETTINGS, LorvevelMessageID.RESET_EQ_STATUS, hashMap, lorvevelDeviceListener);
        sdk.addFlow(controlRequest);
    }

    /**
     * GET_ALL clears both the cache and the manager's record list, so the walk rebuilds them from
     * the device. Both read flows then start updateGroupFlow with a 2-second response timeout. Its
     * completion arrives as GetEqSetting.
     */
    final void doGetEqSettings(ControlRequest controlRequest) {
        logger.d(tag, "function = doGetEQSettings-begin");
        peqMgr.setRespTimeout(2000);
        logger.d(tag, "state = setRespTimeout:2000");
        if (controlRequest.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
            settingsList.clear();
            peqMgr.peqData.getEqRecordtList().clear();
        }
        peqMgr.updateGroupFlow();
        logger.d(tag, "function = doGetEQSettings-end");
    }

    @Override
    public final void setEQSetting(int eqIndex, LorvevelEQPayload eqPayload, boolean saveOrNot,
                                   @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(categoryIdKey, eqIndex);
        hashMap.put(payloadKey, eqPayload);
        hashMap.put(saveOrNotKey, saveOrNot);
        ControlRequest controlRequest = new ControlRequest(LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS, LorvevelMessageID.PEQ_INFO, hashMap, lorvevelDeviceListener);
        sdk.addFlow(controlRequest);
    }

    /**
     * A replace is cancelled on earbuds whose partner is absent, or when either category has no
     * record. Otherwise the ids and the source record's customIndex are stored for the callbacks,
     * and the chain ReplacePEQSetting, ReadUiExtData, UpdateUiExtData begins.
     */
    final void doReplaceEqSettings(ControlRequest controlRequest) {
        logger.d(tag, "function = doReplaceEQSettings-begin");
        peqMgr.setRespTimeout(2000);
        logger.d(tag, "state = setRespTimeout:2000");
        if (sdk.getDeviceType() == DeviceType.EARBUDS && !sdk.partnerExisting) {
            logger.d(tag, "error = doReplaceEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }

        sourceCategoryId = (int) controlRequest.getParameter().get(categoryIdKey);
        targetCategoryId = (int) controlRequest.getParameter().get(categoryIdToKey);

        int eqIndex = peqMgr.peqData.getEqIndex(sourceCategoryId);
        targetEqIndex = peqMgr.peqData.getEqIndex(targetCategoryId);

        if (eqIndex < 0 || targetEqIndex < 0) {
            logger.d(tag, "error = EQ index is invalid");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        } else {
            // getEqIndex returns a 1-based record index, so one is subtracted to get the record's
            // position.
            EqRecord record = peqMgr.peqData.getEqRecord(eqIndex - 1);
            previousCategoryId = record.customIndex;
            peqMgr.replaceEqSetting(sourceCategoryId, targetEqIndex);
            if (eqIndex > 100) {
                logger.d(tag, "error = EQ index range is 0~104; and the eqPayload should not be null if index is 101~104");
                updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            }
            logger.d(tag, "function = doReplaceEQSettings-end");
        }
    }

    /**
     * A reset is cancelled on earbuds whose partner is absent. Otherwise the category id is
     * stored, and reading the backup content leads to OnLoadBackupPeqSubContent, which performs
     * the actual reset.
     */
    final void doResetEqSettings(ControlRequest controlRequest) {
        if (sdk.getDeviceType() == DeviceType.EARBUDS && !sdk.partnerExisting) {
            logger.d(tag, "error = doResetEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }
        peqMgr.setRespTimeout(2000);
        logger.d(tag, "state = setRespTimeout:2000");

        resetCategoryId = (int) controlRequest.getParameter().get(categoryIdKey);
        peqMgr.readBackupSubsetContent();
    }

    /**
     * Handles a set request with a 10-second timeout. A category up to 100 selects an existing
     * group, and 0 selects group 0 with fresh settings. 101 to 104 with a payload validates it and
     * writes the bands. 101 to 104 without a payload only switches to a saved custom group. Any
     * other case is cancelled.
     */
    final void doSetEqSettings(ControlRequest controlRequest) {
        logger.d(tag, "function = setAndEnable-begin");
        peqMgr.setRespTimeout(10000);
        logger.d(tag, "state = setRespTimeout:10000");

        saveOrNot = (boolean) controlRequest.getParameter().get(saveOrNotKey);

        // The earbuds partner check applies only when saving. An unsaved change can still go to a
        // single bud.
        if (sdk.getDeviceType() == DeviceType.EARBUDS && saveOrNot && !sdk.partnerExisting) {
            logger.d(tag, "error = doSetEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }

        int categoryId = (int) controlRequest.getParameter().get(categoryIdKey);

        LorvevelEQPayload eqPayload = (LorvevelEQPayload) controlRequest.getParameter().get(payloadKey);

        // Cleared so that the search of settingsList below starts fresh and a stale result from an
        // earlier flow is never reported.
        currentSettings = null;

        if (categoryId <= 100) {
            if (categoryId == 0) {
                currentSettings = new LorvevelEQSettings();
                currentSettings.setCategoryId(0);
                currentSettings.setStatus(1);
                peqMgr.setPeqGroupIdx((byte) 0);
            } else {
                // The category's 1-based record index serves both as the cache position plus one
                // and as the group index sent to the device.
                int peqIdx = peqMgr.peqData.getEqIndex(categoryId);
                if (peqIdx >= 0 && peqIdx <= settingsList.size()) {
                    logger.d(tag, "state = peqIndex is " + peqIdx);
                    logger.d(tag, "state = mEqSettingList size is " + settingsList.size());
                    currentSettings = settingsList.get(peqIdx - 1);
                    peqMgr.setPeqGroupIdx((byte) peqIdx);
                } else {
                    logger.d(tag, "error = EQ index is invalid");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                }
            }
        } else if (categoryId > 100 && categoryId < 105 && eqPayload != null) {
            List<LorvevelEQPayload.EQIDParam> list = eqPayload.getIirParams();
            for (LorvevelEQPayload.EQIDParam p : list) {
                // Every IIR param needs a positive frequency and Q. toPeqUiData divides frequency
                // by Q, and one bad param cancels the whole request.
                if (p.getFrequency() <= 0 || p.getQValue() <= 0) {
                    logger.d(tag, "error = the value of Freq and Q should be larger than 0.");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                }
            }

            // Register every given sample rate, or the single sample rate when no list is given.
            if (eqPayload.getAllSampleRates() != null) {
                Map<Rate, Double> update = new HashMap<>();
                // An unsupported rate cancels the request before anything reaches the device, even
                // if earlier rates in the list were valid.
                for (int r : eqPayload.getAllSampleRates()) {
                    Rate key = rateFromValue(r);
                    if (key == null) {
                        logger.d(tag, "error = SampleRate not support: " + r);
                        updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                        return;
                    } else {
                        update.put(key, (double) r);
                    }
                }
                peqMgr.setSampleRates(update);
            } else {
                Rate newSampleRate = rateFromValue(eqPayload.getSampleRate());
                if (newSampleRate == null) {
                    logger.d(tag, "error = SampleRate not support: " + eqPayload.getSampleRate());
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                } else {
                    peqMgr.addSampleRate(newSampleRate, (double) eqPayload.getSampleRate());
                }
            }
            // An existing cache entry is reused so the set updates it in place. A new entry enters
            // the cache only when saving.
            for (com.lorvevel.sdk.api.message.LorvevelEQSettings s : settingsList) {
                if (s.getCategoryId() == categoryId) {
                    currentSettings = s;
                    break;
                }
            }
            if (currentSettings == null) {
                currentSettings = new LorvevelEQSettings();
                currentSettings.setCategoryId(categoryId);
                currentSettings.setStatus(0);
                if (saveOrNot) {
                    settingsList.add(currentSettings);
                }
            }
            currentSettings.setEqPayload(eqPayload);

            // Custom categories map to 0-based groups: 101 gives 0 and 104 gives 3.
            int eqGroupIndex = categoryId - 100;
            eqGroupIndex = eqGroupIndex - 1;
            // Uses the category's existing record index, or one past the last record when the
            // category has not been saved yet.
            int peqIdx = peqMgr.peqData.getEqIndex(categoryId);
            if (peqIdx == -1) {
                peqIdx = peqMgr.peqData.getEqRecordSize();
                peqIdx = peqIdx + 1;
            }
            logger.d(tag, "state = doSetEQSettings: categoryId: " + categoryId);

            // Writes the band config and ext data in one action. Its outcome comes back through
            // peqListener, which reports currentSettings.
            peqMgr.UpdateAndSavePeqData(eqGroupIndex, toPeqUiData(eqPayload),
                    toUiExtData(categoryId, eqPayload), getTargetDeviceEnum(), saveOrNot, (byte) peqIdx);
        } else if (categoryId > 100 && categoryId < 105 && eqPayload == null) {
            // Without a payload, only switching to an already saved custom group is possible.
            // Saving with no payload is cancelled.
            if (!saveOrNot) {
                if (peqMgr.peqData.getEqIndex(categoryId) != -1 && peqMgr.peqData.getEqIndex(categoryId) <= settingsList.size()) {
                    int peqIdx = peqMgr.peqData.getEqIndex(categoryId);
                    logger.d(tag, "state = peqIndex is " + peqIdx);
                    logger.d(tag, "state = mEqSettingList size is " + settingsList.size());
                    currentSettings = settingsList.get(peqIdx - 1);
                    peqMgr.setPeqGroupIdx((byte) peqIdx);
                } else {
                    logger.d(tag, "error = EQ index is not exist; please save EQ data first.");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                }
            } else {
                logger.d(tag, "error = the eqPayload should not be null when saving EQ index 101~104");
                updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            }
        } else {
            logger.d(tag, "error = EQ index range is 0~104; and the eqPayload should not be null if index is 101~104");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
        }
        logger.d(tag, "function = setAndEnable-end");
    }

    /**
     * Runs the UI data load, together with its ext data, off the thread that started it.
     * Exceptions are only logged here, so no result is sent from this thread.
     */
    class LoadPeqUiDataThread extends Thread {
        private int categoryIndex;

        private LoadPeqUiDataThread(int index) {
            categoryIndex = index;
        }

        @Override
        public final void run() {
            try {
                peqMgr.loadPeqUiDataWithExtData(categoryIndex, getTargetDeviceEnum());
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    /**
     * Selects the device group for currentSettings. A category up to 100 is used directly. For 101
     * to 104, its record index is used, or one past the last record. Anything from 105 up keeps
     * group 0. Exceptions, including a null currentSettings, are logged.
     */
    class PeqGroupIndexThread extends Thread {

        @Override
        public final void run() {
            int eqGroupIndex = 0;
            try {
                int categoryId = currentSettings.getCategoryId();
                if (categoryId <= 100) {
                    eqGroupIndex = categoryId;
                } else if (categoryId > 100 && categoryId < 105) {
                    eqGroupIndex = peqMgr.peqData.getEqIndex(categoryId);
                    if (eqGroupIndex == -1) {
                        eqGroupIndex = peqMgr.peqData.getEqRecordSize() + 1;
                    }
                }
                peqMgr.setPeqGroupIdx((byte) eqGroupIndex);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }
}
