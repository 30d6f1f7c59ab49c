/*
 * Central entry point of the SDK. It keeps one process-wide instance plus one instance per device.
 * After init it builds a connector and lazily creates the chip-specific device, EQ, hearing-aid,
 * FOTA and log-dump controls, rebuilding any of them when the connector now points at a different
 * target address. Queued ControlRequests go from addFlow to runNextFlow, which runs one at a time
 * as runningFlow and hands it to executeFlow, where the flow enum picks the control that handles
 * it. A fair ReentrantLock, taken with a 3-second fallback wait, guards queue start, teardown and
 * init, and its reentrancy lets these methods call each other. resetManagers, clearFlowQueue and
 * destroy each tear down a different scope of state.
 */
package com.lorvevel.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.HAControl;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Both constructors are private, so instances come only from the two getInst methods. Each
 * instance owns its own queue, lock, connector and controls, so a per-device instance needs its
 * own init call before its getters return anything.
 */
public class LorvevelSDK {

    /**
     * The eager singleton keeps a Context in a static reference. init stores only the application
     * context taken from the Context it is given.
     */
    @SuppressLint("StaticFieldLeak")
    private static LorvevelSDK instance = new LorvevelSDK();

    /**
     * Per-device instances are cached for the life of the process. Nothing shown here removes an
     * entry, and lookups rely on LorvevelDevice equality.
     */
    static HashMap<LorvevelDevice, LorvevelSDK> sdkByDevice = new HashMap<>();

    String logTag = "LorvevelSDK";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Fair lock shared by addFlow, runNextFlow, destroyManagers, resetManagers, clearFlowQueue,
     * destroy and init. Because it is reentrant, runNextFlow can take it again while addFlow or
     * executeFlow already hold it, and each method unlocks once for its own acquisition.
     */
    ReentrantLock lock = new ReentrantLock(true);

    /**
     * Set only by the per-device constructor; the process-wide instance keeps null.
     */
    private LorvevelDevice device = null;

    /**
     * chipType selects which device and FOTA control class the getters build. It starts as
     * UNKNOWN, is set by init and goes back to UNKNOWN in resetManagers.
     */
    public ChipType chipType = ChipType.UNKNOWN;
    public DeviceType deviceType = DeviceType.UNKNOWN;
    String address = "";
    FotaStatus fotaStatus = FotaStatus.STATUS_UNKNOWN;
    /**
     * These package-private flags are only read in this class, through the public is... getters;
     * nothing here assigns them after construction.
     */
    boolean fotaRunning = false;
    boolean roleSwitching = false;
    boolean partnerExisting = false;
    /**
     * Gate for the device, EQ, FOTA and HA getters, which return null while it is false.
     * resetManagers clears it, and no code in this class sets it to true.
     */
    boolean chipInitialized = false;
    boolean agentRightSide = false;
    /**
     * Starts as capabilities built from an empty byte array; getAudioFeatureCapabilities returns
     * whatever this field currently holds.
     */
    LorvevelFeatureCapabilities audioCapabilities = new LorvevelFeatureCapabilities(new byte[]{});

    private Context context;

    /**
     * Replaced by every init(Context, ChipType) call. The getters and isOtherDevice read the
     * current device's target address from it.
     */
    private LorvevelConnector deviceConnector;

    private LorvevelCommonControl commonControl;

    private PeqControlImpl peqControl;

    /**
     * One cached device control per chip family. getLorvevelDeviceControl fills the one that
     * matches chipType, and destroyManagers and resetManagers release their managers.
     */
    private LorvevelDeviceControlImpl ab155xDeviceControl;
    private DeviceControl1562 ab1562DeviceControl;
    private Ab1568DeviceControl ab1568DeviceControl;
    private AB158xDeviceControl ab158xDeviceControl;
    /**
     * FOTA controls are cached like the device controls, but only destroy releases them;
     * resetManagers keeps them, and init drops them without calling destroy.
     */
    private Ab155xFotaControl ab155xFotaControl;
    private Ab1562FotaControl ab1562FotaControl;
    /**
     * Shared by two cases. The AB1568/AB1568_V3 case builds it without the extra 2, and the
     * AB158x/AB157x case builds it with the extra 2. Whichever instance was created first is
     * reused by the other case for the same target address, until destroy or init clears the
     * field.
     */
    private FotaControlImpl ab1568FotaControl;
    /**
     * Used for the dual chip types. Like the field above, it is shared by the variants built with
     * and without the extra 2.
     */
    private AB1568RelayFotaControl relayFotaControl;

    private LorvevelHaControl haControl;

    /**
     * Built on the first getLorvevelLogDumpMgr call. destroyManagers destroys it but keeps the
     * reference, while resetManagers, destroy and init set the field to null.
     */
    private DumpManager logDumpManager;

    /**
     * The request currently handed to a control. While it is non-null, addFlow only queues new
     * requests. It is cleared when a handler returns false, when running a request throws, by
     * clearFlowQueue, or when runNextFlow finds the queue empty.
     */
    ControlRequest runningFlow;
    /**
     * A lock-free queue, so addFlow can enqueue even when it fails to get the lock; requests are
     * polled in insertion order.
     */
    ConcurrentLinkedQueue<ControlRequest> flowQueue = new ConcurrentLinkedQueue<>();

    /**
     * Request kinds. executeFlow sends the EQ values to peqControl and four query values to
     * commonControl. The hearing-aid, hear-through, vivid passthrough and hearing-test values go
     * to haControl, and every other value goes to the chip's device control.
     */
    enum FLOW_ENUM {
        GET_ALL_EQ_SETTINGS,
        GET_RUNNING_EQ_SETTINGS,
        SET_EQ_SETTINGS,
        RESET_EQ_SETTINGS,
        REPLACE_EQ_SETTINGS,
        GET_DEVICE_INFO,
        SET_DEVICE_NAME,
        GET_ANC_SETTINGS,
        SET_ANC_SETTINGS,
        SET_PURE_ANC_GAIN,
        GET_AUTO_PLAY_PAUSE_STATUS,
        SET_AUTO_PLAY_PAUSE_STATUS,
        GET_AUTO_POWER_OFF_STATUS,
        SET_AUTO_POWER_OFF_STATUS,
        GET_MULTI_AI_STATUS,
        SET_MULTI_AI_STATUS,
        GET_FIND_MY_BUDS,
        SET_FIND_MY_BUDS,
        GET_GESTURE_STATUS,
        SET_GESTURE_STATUS,
        RESET_GESTURE_STATUS,
        GET_RUNNING_OTA_INFO,
        GET_TWS_CONNECT_STATUS,
        SYNC_CRC_WITH_DEVICE,
        GET_SEALING_STATUS,
        GET_SEALING_STATUS_WITH_MUSIC,
        GET_BATTERY_INFO,
        GET_CHIP_NAME,
        GET_NVDM_VERSION,
        GET_DEVICE_ROLE,
        GET_SMART_SWITCH_STATUS,
        SET_SMART_SWITCH_STATUS,
        GET_TOUCH_STATUS,
        SET_TOUCH_STATUS,
        SEND_CUSTOM_CMD,
        GET_SDK_VERSION,
        GET_SHARE_MODE_STATE,
        SET_SHARE_MODE,

        GET_DEVICE_TYPE,
        GET_SIDETONE_STATUS,
        SET_SIDETONE_STATUS,
        GET_GAME_CHAT_MIX_RATIO,
        SET_GAME_CHAT_MIX_RATIO,
        GET_GAME_MIC_VOLUME,
        SET_GAME_MIC_VOLUME,
        GET_PAIRING_MODE_STATE,
        SET_PAIRING_MODE_STATE,
        GET_LINK_HISTORY,
        SET_DEVICE_LINK,

        GET_ADVANCED_PASSTHROUGH_STATUS,
        SET_ADVANCED_PASSTHROUGH_STATUS,

        START_ANC_USER_TRIGGER,
        STOP_ANC_USER_TRIGGER,
        RESTORE_ANC_USER_TRIGGER_COEF,
        UPDATE_ANC_USER_TRIGGER_COEF,

        GET_EAR_CANAL_COMPENSATION_STATUS,
        SET_EAR_CANAL_COMPENSATION_STATUS,

        GET_ENVIRONMENT_DETECTION_INFO,
        GET_ENVIRONMENT_DETECTION_STATUS,
        SET_ENVIRONMENT_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS,
        SET_ADAPTIVE_EQ_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_INDEX,
        GET_FULL_ADAPTIVE_ANC_STATUS,
        SET_FULL_ADAPTIVE_ANC_STATUS,
        GET_FULL_ADAPTIVE_ANC_PERFORMANCE,
        GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS,
        SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS,
        GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS,
        SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS,

        GET_WIND_INFO,
        GET_WIND_DETECTION_STATUS,
        SET_WIND_DETECTION_STATUS,

        GET_HEAR_THROUGH_SWITCH_ONOFF,
        SET_HEAR_THROUGH_SWITCH_ONOFF,
        GET_HA_VOLUME_LEVEL_SETTING,
        SET_HA_VOLUME_LEVEL_SETTING,
        GET_HA_RUNNING_SPECIFIC_MODE_SETTING,
        GET_HA_SPECIFIC_MODE_SETTING,
        SET_HA_SPECIFIC_MODE_SETTING,
        GET_HA_AEA_SETTING,
        SET_HA_AEA_SETTING,
        GET_HA_WNR_ONOFF,
        SET_HA_WNR_ONOFF,
        GET_HA_BEAMFORMING_SETTING,
        SET_HA_BEAMFORMING_SETTING,
        GET_HA_AFC_SETTING,
        SET_HA_AFC_SETTING,
        GET_HA_INR_SETTING,
        SET_HA_INR_SETTING,
        GET_HA_USER_EQ_SETTING,
        SET_HA_USER_EQ_SETTING,
        GET_HA_COARSE_USER_EQ_SETTING,
        SET_HA_COARSE_USER_EQ_SETTING,
        GET_HA_SPEAKER_REF_TABLE,
        GET_PURETONE_GENERATOR,
        SET_PURETONE_GENERATOR,
        GET_HA_MIX_MODE_SETTING,
        SET_HA_MIX_MODE_SETTING,
        GET_HA_TUNING_MODE_STATUS,
        SET_HA_TUNING_MODE_STATUS,
        GET_HA_TEST_MODE_STATUS,
        SET_HA_TEST_MODE_STATUS,
        RESTORE_HA_SETTING,
        SET_HA_MUTE_STATUS,
        GET_HOWLING_DETECTION_SETTING,
        SET_HOWLING_DETECTION_SETTING,
        GET_MPO_ADJUSTMENT,
        SET_MPO_ADJUSTMENT,
        GET_HA_INEAR_DETECTION_ONOFF,
        SET_HA_INEAR_DETECTION_ONOFF,
        GET_HA_MIC_CONTROL_CHANNEL,
        SET_HA_MIC_CONTROL_CHANNEL,
        CAL_HA_COMPENSATION,
        SAVE_HA_COMPENSATION,
        GET_AUDIOGRAM_INFO,
        SCAN_BROADCAST_SOURCE_BIS,
        SELECT_BROADCAST_SOURCE_BIS,
        PLAY_SUBGROUP_BIS,
        STOP_BIS,
        RESET_BIS,
        GET_BIS_STATE,
        SET_BROADCAST_CODE,
        GET_AUDIO_FEATURE_CAPABILITY,

        GET_HEAR_THROUGH_MODE,
        SET_HEAR_THROUGH_MODE,
        GET_VIVID_PT_AFC_SETTING,
        SET_VIVID_PT_AFC_SETTING,
        GET_VIVID_PT_LDNR_SETTING,
        SET_VIVID_PT_LDNR_SETTING,
        SET_NVKEY_RESP_NVID,
        GET_NVKEY_RESP_NVID,

        SUSPEND_DSP,
        RESUME_DSP,
        GET_HEARING_TEST_MODE,
        SET_HEARING_TEST_MODE
    }

    /**
     * Used only for the eager process-wide instance, whose device stays null.
     */
    private LorvevelSDK() {

    }

    /**
     * Get Lorvevel SDK instance.
     *
     * @return LorvevelSDK instance
     */
    public static LorvevelSDK getInst() {
        // Always returns the same eagerly created instance, independent of any per-device
        // instance.
        return instance;
    }

    /**
     * Get the Lorvevel SDK instance bound to the given device, creating it on first use.
     *
     * @param device The device
     * @return LorvevelSDK instance for the device
     */
    public static LorvevelSDK getInst(LorvevelDevice device) {
        // The lookup uses the device's equals and hashCode. The first call for a device creates a
        // bare instance that still needs init before its getters return controls.
        if (!sdkByDevice.containsKey(device)) {
            LorvevelSDK sdk = new LorvevelSDK(device);
            sdkByDevice.put(device, sdk);
        }
        return sdkByDevice.get(device);
    }

    private LorvevelSDK(LorvevelDevice device) {
        this.device = device;
    }

    /**
     * A null request is ignored. Otherwise the request is queued and started at once only when
     * nothing is running.
     */
    final void addFlow(ControlRequest flowObj) {
        logger.d(logTag, "function = addFlow-begin");
        if (flowObj == null) {
            logger.d(logTag, "state = flowObj is null");
            return;
        }

        logger.d(logTag, "state = addFlow: " + flowObj.getFlowEnum());
        flowQueue.add(flowObj);
        try {
            // tryLock() takes the lock at once if it is free, even on this fair lock; otherwise
            // the code waits up to 3000 ms. If both attempts fail, the request stays queued
            // without being started here, and it runs only when a later runNextFlow reaches it.
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                // When a request is already running, the new one just waits. Example: with A
                // running, adding B queues B and leaves runningFlow as A.
                if (runningFlow == null) {
                    runNextFlow();
                } else {
                    logger.d(logTag, "state = mRunningFlow: " + runningFlow.getFlowEnum());
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            // Unlocks only when this thread holds the lock, because the body is skipped if both
            // tryLock attempts failed. Calling unlock without holding the lock would throw
            // IllegalMonitorStateException.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = addFlow-end");
    }

    /**
     * Releases the managers inside each existing control but leaves every field set. Callers that
     * need fresh controls must clear the fields afterwards, as resetManagers does.
     */
    final void destroyManagers() {
        logger.d(logTag, "function = destroyMgr-begin");
        try {
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                if (ab155xDeviceControl != null) {
                    ab155xDeviceControl.getLorvevelMmiMgr().destroy();
                }

                if (ab1562DeviceControl != null) {
                    ab1562DeviceControl.getLorvevelMmiMgr().destroy();
                    ab1562DeviceControl.getLorvevelAncMgr().destroy();
                }

                // The AB1568 and AB158x controls hold a chip-specific MMI manager besides the
                // general MMI and ANC managers, and all three are destroyed.
                if (ab1568DeviceControl != null) {
                    ab1568DeviceControl.getLorvevelMmiMgr1568().destroy();
                    ab1568DeviceControl.getLorvevelMmiMgr().destroy();
                    ab1568DeviceControl.getLorvevelAncMgr().destroy();
                }

                if (ab158xDeviceControl != null) {
                    ab158xDeviceControl.getLorvevelMmiMgr158x().destroy();
                    ab158xDeviceControl.getLorvevelMmiMgr().destroy();
                    ab158xDeviceControl.getLorvevelAncMgr().destroy();
                }

                if (peqControl != null) {
                    peqControl.getLorvevelPeqMgr().destroy();
                }

                if (commonControl != null) {
                    commonControl.getLorvevelCommonMgr().destroy();
                }

                if(haControl != null) {
                    haControl.getLorvevelHaMgr().destroy();
                }

                if(logDumpManager != null) {
                    logDumpManager.destroy();
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        logger.d(logTag, "function = destroyMgr-end");
    }

    /**
     * Runs with the lock held by runNextFlow. A handler that returns true leaves runningFlow set;
     * false means the queue moves on at once. Any exception here, including one from a control
     * field that was never created, propagates to runNextFlow, which drops the request and
     * continues with the next.
     */
    final void executeFlow(ControlRequest flowObj) {
        logger.d(logTag, "function = execFlow-begin");
        boolean ret;

        switch (flowObj.getFlowEnum()) {
            case GET_ALL_EQ_SETTINGS:
            case GET_RUNNING_EQ_SETTINGS:
            case SET_EQ_SETTINGS:
            case RESET_EQ_SETTINGS:
            case REPLACE_EQ_SETTINGS:
                // Reads the peqControl field directly, so getLorvevelEQControl must already have
                // created it; executeFlow never creates it.
                ret = peqControl.handleRequest(flowObj);
                break;

            case GET_CHIP_NAME:
            case GET_DEVICE_TYPE:
            case GET_NVDM_VERSION:
            case GET_DEVICE_ROLE:
                // commonControl is created only by getCommonControl.
                ret = commonControl.handleRequest(flowObj);
                break;

            case GET_HEAR_THROUGH_SWITCH_ONOFF:
            case SET_HEAR_THROUGH_SWITCH_ONOFF:
            case GET_HA_VOLUME_LEVEL_SETTING:
            case SET_HA_VOLUME_LEVEL_SETTING:
            case GET_HA_RUNNING_SPECIFIC_MODE_SETTING:
            case GET_HA_SPECIFIC_MODE_SETTING:
            case SET_HA_SPECIFIC_MODE_SETTING:
            case GET_HA_AEA_SETTING:
            case SET_HA_AEA_SETTING:
            case GET_HA_WNR_ONOFF:
            case SET_HA_WNR_ONOFF:
            case GET_HA_BEAMFORMING_SETTING:
            case SET_HA_BEAMFORMING_SETTING:
            case GET_HA_AFC_SETTING:
            case SET_HA_AFC_SETTING:
            case GET_HA_INR_SETTING:
            case SET_HA_INR_SETTING:
            case GET_HA_USER_EQ_SETTING:
            case SET_HA_USER_EQ_SETTING:
            case GET_HA_COARSE_USER_EQ_SETTING:
            case SET_HA_COARSE_USER_EQ_SETTING:
            case GET_HA_SPEAKER_REF_TABLE:
            case GET_PURETONE_GENERATOR:
            case SET_PURETONE_GENERATOR:
            case GET_HA_MIX_MODE_SETTING:
            case SET_HA_MIX_MODE_SETTING:
            case GET_HA_TUNING_MODE_STATUS:
            case SET_HA_TUNING_MODE_STATUS:
            case GET_HA_TEST_MODE_STATUS:
            case SET_HA_TEST_MODE_STATUS:
            case RESTORE_HA_SETTING:
            case SET_HA_MUTE_STATUS:
            case GET_HOWLING_DETECTION_SETTING:
            case SET_HOWLING_DETECTION_SETTING:
            case GET_MPO_ADJUSTMENT:
            case SET_MPO_ADJUSTMENT:
            case GET_HA_INEAR_DETECTION_ONOFF:
            case SET_HA_INEAR_DETECTION_ONOFF:
            case GET_HA_MIC_CONTROL_CHANNEL:
            case SET_HA_MIC_CONTROL_CHANNEL:
            case CAL_HA_COMPENSATION:
            case SAVE_HA_COMPENSATION:
            case GET_AUDIOGRAM_INFO:
            case GET_HEAR_THROUGH_MODE:
            case SET_HEAR_THROUGH_MODE:
            case GET_VIVID_PT_AFC_SETTING:
            case SET_VIVID_PT_AFC_SETTING:
            case GET_VIVID_PT_LDNR_SETTING:
            case SET_VIVID_PT_LDNR_SETTING:
            case GET_HEARING_TEST_MODE:
            case SET_HEARING_TEST_MODE:
                // haControl is created only by getLorvevelHaControl.
                ret = haControl.handleRequest(flowObj);
                break;

            // Every request not listed above goes to the chip-specific device control picked by
            // getLorvevelDeviceControl, so that method's preconditions apply here too.
            default:
                ret = getBaseDeviceControl().handleRequest(flowObj);
                break;
        }
        // Example: the queue holds A then B. If A's handler returns false, runningFlow is cleared
        // and runNextFlow polls B. If it returns true, B stays queued until runningFlow is cleared
        // and runNextFlow is called again.
        if (!ret) {
            logger.d(logTag, "state = ret is false");
            runningFlow = null;
            runNextFlow();
        }
        logger.d(logTag, "function = execFlow-end");
    }

    /**
     * Unlike the public getters, this one does not require chipInitialized. It returns null when
     * there is no connector, creates the control once, and replaces it when the control's device
     * address differs from the connector's.
     */
    final LorvevelDeviceQueryControl getCommonControl() {
        if (deviceConnector == null) {
            logger.d(logTag, "error = mLorvevelConnector is null");
            return null;
        } else if (commonControl == null) {
            logger.d(logTag, "state = create LorvevelCommonControl");
            commonControl = new LorvevelCommonControl(this, getLorvevelDeviceConnector());
        } else if (isOtherDevice(commonControl.getDevice())) {
            commonControl.getLorvevelCommonMgr().destroy();
            logger.d(logTag, "state = create another LorvevelCommonControl");
            commonControl = new LorvevelCommonControl(this, getLorvevelDeviceConnector());
        }

        // Runs on every call, so the manager picks up the current chipType name even if it changed
        // after the control was created.
        commonControl.getLorvevelCommonMgr().setChipType(chipType.getName());
        return commonControl;
    }

    /**
     * Release the controls, managers and the connector held by LorvevelSDK.
     */
    public final void destroy() {
        // Full teardown: the managers of all controls, then the FOTA controls and the log dump
        // manager, then the connector. The device, EQ, common and HA control fields keep their
        // references, and chipType and chipInitialized are left unchanged.
        logger.d(logTag, "function = destroy()");
        try {
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                // Called while this method holds the lock; reentrancy lets destroyManagers' own
                // tryLock succeed at once.
                destroyManagers();
                if(ab155xFotaControl != null) {
                    ab155xFotaControl.destroy();
                    ab155xFotaControl = null;
                }
                if(ab1562FotaControl != null) {
                    ab1562FotaControl.destroy();
                    ab1562FotaControl = null;
                }
                if(ab1568FotaControl != null) {
                    ab1568FotaControl.destroy();
                    ab1568FotaControl = null;
                }
                if(relayFotaControl != null) {
                    relayFotaControl.destroy();
                    relayFotaControl = null;
                }
                if(logDumpManager != null) {
                    logDumpManager.destroy();
                    logDumpManager = null;
                }
                // deviceConnector is set only by init. Before any init call this throws a
                // NullPointerException, which the catch below logs.
                deviceConnector.destroy();
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    /**
     * Resets chip-dependent state. Managers are destroyed; the device, EQ, common and HA controls
     * and the log dump manager are dropped; and the chip returns to UNKNOWN and uninitialized. The
     * connector, the request queue and the FOTA controls are kept.
     */
    final void resetManagers() {
        logger.d(logTag, "function = initMgr-begin");
        try {
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                destroyManagers();
                commonControl = null;
                peqControl = null;
                ab155xDeviceControl = null;
                ab1562DeviceControl = null;
                ab1568DeviceControl = null;
                ab158xDeviceControl = null;
                haControl = null;
                logDumpManager = null;
                // After this, the device, EQ, FOTA and HA getters return null until
                // chipInitialized becomes true again.
                chipType = ChipType.UNKNOWN;
                chipInitialized = false;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = initMgr-end");
    }

    /**
     * Drops every waiting request and forgets the running one, so the next addFlow starts at once.
     * Nothing here notifies the handler of the running request.
     */
    final void clearFlowQueue() {
        logger.d(logTag, "function = initFlowQueue-begin");
        try {
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                flowQueue.clear();
                runningFlow = null;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
        logger.d(logTag, "function = initFlowQueue-end");
    }

    /**
     * Compares only target addresses, returning true when the given device's address differs from
     * the connector's device. The given device and the connector must be non-null; the getters
     * check the connector before calling this.
     */
    final boolean isOtherDevice(LorvevelDevice device) {
        LorvevelDevice mainDevice = deviceConnector.getDevice();
        return !device.getTargetAddr().equals(mainDevice.getTargetAddr());
    }

    public final LorvevelConnector getLorvevelDeviceConnector() {
        return deviceConnector;
    }

    /**
     * Get LorvevelDeviceControl instance to control device(like get/set interface)
     *
     * @return LorvevelDeviceControl instance
     */
    public final LorvevelDeviceControl getLorvevelDeviceControl() {
        // Returns null when there is no connector, when the chip is not initialized, or when
        // chipType matches none of the cases below, such as UNKNOWN.
        if (deviceConnector == null) {
            logger.d(logTag, "error = mLorvevelConnector is null");
            return null;
        } else if (!chipInitialized) {
            logger.d(logTag, "error = chip not initialized");
            return null;
        } else {
            // Several chip types share one control class. AB1565_DUAL, AB1568_DUAL and AB1568 use
            // Ab1568DeviceControl, while their V3 variants and the AB157x/AB158x types use
            // AB158xDeviceControl.
            switch (chipType) {
                case AB155x:
                    if (ab155xDeviceControl == null) {
                        logger.d(logTag, "state = create AB155xDeviceControl");
                        ab155xDeviceControl = new LorvevelDeviceControlImpl(this,
                                getLorvevelDeviceConnector());
                    } else if (isOtherDevice(ab155xDeviceControl.getDevice())) {
                        // Only the old control's general MMI manager is destroyed before the
                        // control is replaced; the same holds in the cases below.
                        ab155xDeviceControl.getLorvevelMmiMgr().destroy();
                        logger.d(logTag, "state = create another AB155xDeviceControl");
                        ab155xDeviceControl = new LorvevelDeviceControlImpl(this,
                                getLorvevelDeviceConnector());
                    }
                    return ab155xDeviceControl;

                case AB1565_DUAL:
                case AB1568_DUAL:
                case AB1568:
                    if (ab1568DeviceControl == null) {
                        logger.d(logTag, "state = create AB1568DeviceControl");
                        ab1568DeviceControl = new Ab1568DeviceControl(this,
                                getLorvevelDeviceConnector());
                    } else if (isOtherDevice(ab1568DeviceControl.getDevice())) {
                        ab1568DeviceControl.getLorvevelMmiMgr().destroy();
                        logger.d(logTag, "state = create another AB1568DeviceControl");
                        ab1568DeviceControl = new Ab1568DeviceControl(this,
                                getLorvevelDeviceConnector());
                    }
                    return ab1568DeviceControl;

                case AB157x_DUAL:
                case AB158x_DUAL:
                case AB157x:
                case AB158x:
                case AB1568_V3:
                case AB1565_DUAL_V3:
                case AB1568_DUAL_V3:
                    if (ab158xDeviceControl == null) {
                        logger.d(logTag, "state = create AB158xDeviceControl");
                        ab158xDeviceControl = new AB158xDeviceControl(this,
                                getLorvevelDeviceConnector());
                    } else if (isOtherDevice(ab158xDeviceControl.getDevice())) {
                        ab158xDeviceControl.getLorvevelMmiMgr().destroy();
                        logger.d(logTag, "state = create another AB158xDeviceControl");
                        ab158xDeviceControl = new AB158xDeviceControl(this,
                                getLorvevelDeviceConnector());
                    }
                    return ab158xDeviceControl;

                case AB1562:
                case AB1562E:
                    if (ab1562DeviceControl == null) {
                        logger.d(logTag, "state = create AB1562DeviceControl");
                        ab1562DeviceControl = new DeviceControl1562(this,
                                getLorvevelDeviceConnector());
                    } else if (isOtherDevice(ab1562DeviceControl.getDevice())) {
                        ab1562DeviceControl.getLorvevelMmiMgr().destroy();
                        logger.d(logTag, "state = create another AB1562DeviceControl");
                        ab1562DeviceControl = new DeviceControl1562(this,
                                getLorvevelDeviceConnector());
                    }
                    return ab1562DeviceControl;
            }
        }
        // Reached for chip types without a case, such as UNKNOWN.
        return null;
    }

    /**
     * Get PEQControl instance to control device(like get/set interface)
     *
     * @return PEQControl instance
     */
    public final PEQControl getLorvevelEQControl() {
        // Uses the same guards as getLorvevelDeviceControl, but one PEQ control class serves every
        // chip type.
        if (deviceConnector == null) {
            logger.d(logTag, "error = mLorvevelConnector is null");
            return null;
        } else if (!chipInitialized) {
            logger.d(logTag, "error = chip not initialized");
            return null;
        } else if (peqControl == null) {
            logger.d(logTag, "state = create LorvevelPEQControl");
            peqControl = new PeqControlImpl(this, getLorvevelDeviceConnector());
        } else if (isOtherDevice(peqControl.getDevice())) {
            peqControl.getLorvevelPeqMgr().destroy();
            logger.d(logTag, "state = create another LorvevelPEQControl");
            peqControl = new PeqControlImpl(this, getLorvevelDeviceConnector());
        }

        // Runs on every call, so the manager tracks the current chipType even if it changed after
        // the control was built.
        peqControl.getLorvevelPeqMgr().setChipType(chipType.getName());
        return peqControl;
    }

    /**
     * Get LorvevelFOTAControl instance to control device(like get/set interface)
     *
     * @return LorvevelFOTAControl instance
     */
    public final LorvevelFOTAControl getLorvevelFotaControl() {
        // Picks the FOTA control class by chipType. Single-chip types get Ab155xFotaControl,
        // Ab1562FotaControl or FotaControlImpl, and dual types get AB1568RelayFotaControl. The
        // AB157x/AB158x families pass an extra 2 to the constructor, which the relay log messages
        // label as 2 pages.
        if (deviceConnector == null) {
            logger.d(logTag, "error = mLorvevelConnector is null");
            return null;
        } else if (!chipInitialized) {
            logger.d(logTag, "error = chip not initialized");
            return null;
        } else {
            switch (chipType) {
                case AB155x:
                    if (ab155xFotaControl == null) {
                        logger.d(logTag, "state = create AB155xFotaControl");
                        ab155xFotaControl = new Ab155xFotaControl(this, deviceConnector);
                    } else if (isOtherDevice(ab155xFotaControl.getDevice())) {
                        ab155xFotaControl.destroy();
                        logger.d(logTag, "state = create another AB155xFotaControl");
                        ab155xFotaControl = new Ab155xFotaControl(this, deviceConnector);
                    }
                    return ab155xFotaControl;
                case AB1562:
                case AB1562E:
                    if (ab1562FotaControl == null) {
                        logger.d(logTag, "state = create AB1562FotaControl");
                        ab1562FotaControl = new Ab1562FotaControl(this, deviceConnector);
                    } else if (isOtherDevice(ab1562FotaControl.getDevice())) {
                        ab1562FotaControl.destroy();
                        logger.d(logTag, "state = create another AB1562FotaControl");
                        ab1562FotaControl = new Ab1562FotaControl(this, deviceConnector);
                    }
                    return ab1562FotaControl;
                // Unlike getLorvevelDeviceControl, this groups AB1568_V3 with AB1568, and it gets
                // the constructor without the extra 2.
                case AB1568:
                case AB1568_V3:
                    if (ab1568FotaControl == null) {
                        logger.d(logTag, "state = create AB1568FotaControl");
                        ab1568FotaControl = new FotaControlImpl(this,
                                deviceConnector);
                    } else if (isOtherDevice(ab1568FotaControl.getDevice())) {
                        ab1568FotaControl.destroy();
                        logger.d(logTag, "state = create another AB1568FotaControl");
                        ab1568FotaControl = new FotaControlImpl(this,
                                deviceConnector);
                    }
                    return ab1568FotaControl;
                // The V3 dual types join the non-V3 dual types on the relay control built without
                // the extra 2.
                case AB1565_DUAL:
                case AB1568_DUAL:
                case AB1565_DUAL_V3:
                case AB1568_DUAL_V3:
                    if (relayFotaControl == null) {
                        logger.d(logTag, "state = create AB1568RelayFotaControl");
                        relayFotaControl = new AB1568RelayFotaControl(this, deviceConnector);
                    } else if (isOtherDevice(relayFotaControl.getDevice())) {
                        relayFotaControl.destroy();
                        logger.d(logTag, "state = create another AB1568RelayFotaControl");
                        relayFotaControl = new AB1568RelayFotaControl(this, deviceConnector);
                    }
                    return relayFotaControl;
                case AB158x:
                case AB157x:
                    if (ab1568FotaControl == null) {
                        logger.d(logTag, "state = create AB1568FotaControl");
                        ab1568FotaControl = new FotaControlImpl(this,
                                deviceConnector, 2);
                    } else if (isOtherDevice(ab1568FotaControl.getDevice())) {
                        ab1568FotaControl.destroy();
                        logger.d(logTag, "state = create another AB1568FotaControl");
                        ab1568FotaControl = new FotaControlImpl(this,
                                deviceConnector, 2);
                    }
                    return ab1568FotaControl;
                case AB158x_DUAL:
                case AB157x_DUAL:
                    if (relayFotaControl == null) {
                        logger.d(logTag, "state = create AB1568RelayFotaControl:2 pages");
                        relayFotaControl = new AB1568RelayFotaControl(this, deviceConnector, 2);
                    } else if (isOtherDevice(relayFotaControl.getDevice())) {
                        relayFotaControl.destroy();
                        logger.d(logTag, "state = create another AB1568RelayFotaControl:2 pages");
                        relayFotaControl = new AB1568RelayFotaControl(this, deviceConnector, 2);
                    }
                    return relayFotaControl;
            }
        }
        // Reached for chip types without a case, such as UNKNOWN.
        return null;
    }

    /**
     * Get HAControl instance to control device(like get/set interface)
     *
     * @return HAControl instance
     */
    public final HAControl getLorvevelHaControl() {
        // Same guards and replacement rule as getLorvevelEQControl. executeFlow reads the
        // haControl field that this method fills.
        if (deviceConnector == null) {
            logger.d(logTag, "error = mLorvevelConnector is null");
            return null;
        } else if (!chipInitialized) {
            logger.d(logTag, "error = chip not initialized");
            return null;
        } else if (haControl == null) {
            logger.d(logTag, "state = create LorvevelHaControl");
            haControl = new LorvevelHaControl(this, getLorvevelDeviceConnector());
        } else if (isOtherDevice(haControl.getDevice())) {
            haControl.getLorvevelHaMgr().destroy();
            logger.d(logTag, "state = create another LorvevelHaControl");
            haControl = new LorvevelHaControl(this, getLorvevelDeviceConnector());
        }
        return haControl;
    }

    /**
     * Get LorvevelLogDumpMgr instance to dump log
     *
     * @return LorvevelLogDumpMgr instance
     */
    public final DumpManager getLorvevelLogDumpMgr() {
        // Created once and never rebuilt for another target address, unlike the other controls.
        // There is no connector check, so before init this throws a NullPointerException; context
        // is the one stored by init.
        if(logDumpManager == null) {
            logger.d(logTag, "state = create LorvevelLogDumpMgr");
            String targetAddr = getLorvevelDeviceConnector().getDevice().getTargetAddr();
            SppLinkParam sppLinkParam = new SppLinkParam(targetAddr);
            // The dump manager receives the target address, the linker's host for that address, an
            // SPP link parameter built from the same address, and the application context.
            logDumpManager = new DumpManager(targetAddr, getLorvevelDeviceConnector()
                    .getLorvevelLinker().getHost(targetAddr), sppLinkParam, context);
        }

        return logDumpManager;
    }

    /**
     * Get the audio feature capabilities of the device
     *
     * @return Audio feature capabilities
     */
    public final LorvevelFeatureCapabilities getAudioFeatureCapabilities() {
        return audioCapabilities;
    }

    /**
     * Get the device control as the SDK's base control, which handles the queued requests.
     *
     * @return SdkBaseControl
     */
    public final SdkBaseControl getBaseDeviceControl() {
        // Every control returned by getLorvevelDeviceControl extends SdkBaseControl.
        LorvevelDeviceControl lorvevelDeviceControl = getLorvevelDeviceControl();
        // A null from getLorvevelDeviceControl (no connector, chip not initialized, or an
        // unsupported chip) is passed on unchanged. executeFlow calls handleRequest on the result
        // without checking for null.
        if (lorvevelDeviceControl == null) {
            return null;
        } else {
            return (SdkBaseControl) lorvevelDeviceControl;
        }
    }

    /**
     * Get current working ChipType.
     *
     * @return Current working ChipType.
     * @see ChipType
     */
    public final ChipType getChipType() {
        return this.chipType;
    }

    /**
     * Get connecting device protocol.
     *
     * @return Connecting device protocol.
     * @see ConnectionProtocol
     */
    public final ConnectionProtocol getConnectionProtocol() {
        // Requires that init has run, since it reads the connector's device directly.
        return deviceConnector.getDevice().getPreferredProtocol();
    }

    /**
     * Get the device type.
     *
     * @return The device type
     * @see DeviceType
     */
    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    public final FotaStatus getFotaStatus() {
        return this.fotaStatus;
    }

    /**
     * Starts the next queued request: it polls the queue under the lock, records the request as
     * runningFlow and runs it through executeFlow. If executeFlow throws, the request is dropped
     * and the next one is tried by a recursive call made while the lock is still held.
     */
    final void runNextFlow() {
        logger.d(logTag, "function = runNextFlow-begin");
        try {
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                // An empty queue clears runningFlow, so the next addFlow starts at once. The
                // return still passes through finally, which releases the lock.
                if (flowQueue.isEmpty()) {
                    runningFlow = null;
                    logger.d(logTag, "state = mFlowQueue-isEmpty");
                    return;
                } else {
                    runningFlow = flowQueue.poll();

                    if (runningFlow != null) {
                        executeFlow(runningFlow);
                    } else {
                        logger.d(logTag, "state = mRunningFlow is null");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from executeFlow or from the timed tryLock land here; the request is
            // dropped and the next one started. Example: if peqControl was never created, a queued
            // SET_EQ_SETTINGS throws and the request after it runs.
            logger.e(e);
            runningFlow = null;
            runNextFlow();
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }

        logger.d(logTag, "function = runNextFlow-end");
    }

    /**
     * Initialize LorvevelSDK.
     *
     * @param context The context of Application
     */
    public final void init(Context context) {
        logger.d(logTag, "function = init()");

        // The one-argument form leaves chipType UNKNOWN, so the chip-dependent getters return null
        // until chipType and chipInitialized change.
        init(context, ChipType.UNKNOWN);
    }

    public final boolean isAgentRightSideDevice() {
        return this.agentRightSide;
    }

    public final boolean isFotaRunning() {
        return fotaRunning;
    }

    public final boolean isPartnerExisting() {
        return partnerExisting;
    }

    public final boolean isRoleSwitching() {
        return roleSwitching;
    }

    /**
     * Rebinds this instance: it stores the application context, sets chipType, builds a new
     * connector and drops every cached control without destroying it. chipInitialized and the
     * request queue are left unchanged, and this method does not call destroy on the previous
     * connector.
     */
    public final void init(Context context, ChipType type) {
        logger.d(logTag, "function = init(): " + type);
        try {
            if (lock.tryLock() || lock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                // context must be non-null; only its application context is kept, not the caller's
                // Context itself.
                this.context = context.getApplicationContext();
                chipType = type;
                deviceConnector = new LorvevelConnector(this, this.context);

                commonControl = null;
                peqControl = null;
                ab155xFotaControl = null;
                ab1562FotaControl = null;
                ab1568FotaControl = null;
                relayFotaControl = null;
                ab155xDeviceControl = null;
                ab1562DeviceControl = null;
                ab1568DeviceControl = null;
                ab158xDeviceControl = null;
                haControl = null;
                logDumpManager = null;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }
}
