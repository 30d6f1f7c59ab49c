/*
 * Registers app-side FotaListener callbacks in a map keyed by an address string and forwards each
 * FOTA event to every registered listener. Adding, removing and clearing listeners take a lock on
 * this, while the notify methods iterate the ConcurrentHashMap's weakly consistent view without
 * locking. The two action notifiers also reset the static FotaStage.actionPending flag, which ties
 * listener callbacks to the stage logic. Error reports are flattened to enum ordinals before
 * delivery.
 */
package com.lorvevel.libfota1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.DualFotaInfo;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorMessages;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleInfo;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class FotaListenerMgr {

    LorvevelLogger logger;
    private static final String TAG = "Airoha1562FotaListenerMgr";

    /**
     * Keyed by address; ConcurrentHashMap rejects null keys and values, and addListener returns
     * early before either could be passed.
     */
    private ConcurrentHashMap<String, FotaListener> listeners;

    public FotaListenerMgr(){
        logger = LorvevelLogger.getInstance();
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Reports an abnormal disconnect with stage None through the two-argument overload, which adds
     * the error-message lookup.
     */
    final void notifyAppListenerAbnormallyDisconnected() {
        notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    /**
     * Null arguments are ignored; otherwise put stores the listener under address.
     */
    public final void addListener(String address, FotaListener listener) {
        synchronized (this) {
            if (address == null || listener == null) {
                return;
            } else if (this.listeners.contains(address)) {
                return;
            }

            this.listeners.put(address, listener);
        }
    }

    /**
     * actionPending is cleared before any listener runs, so a listener reading it inside
     * onAvailableDualActionUpdated sees false; notifySingleAction clears it only after its loop.
     */
    protected final void notifyAppListenerDualAction(FotaDualActionEnum action){

        if (FotaStage.actionPending){
            FotaStage.actionPending = false;
        }

        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onAvailableDualActionUpdated(action);
            }
        }
    }

    /**
     * Empties the map under the same lock as add and remove, so events sent afterwards reach no
     * one until addListener is called again.
     */
    public final void clear() {
        synchronized (this) {
            this.listeners.clear();
        }
    }

    /**
     * The address argument is passed to every listener; it is not used to pick one from the map.
     */
    public final void notifyAppListenerCompleted(String address) {
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.notifyCompleted(address);
            }
        }
    }

    public final void notifyAppListenerError(FotaStageEnum stage, FotaErrorEnum error){
        // The message found by FotaErrorMessages.findErrorMsg fills the string slot of the
        // three-argument overload, so listeners receive that text as their address argument.
        notifyAppListenerError(stage, error, FotaErrorMessages.findErrorMsg(error));
    }

    public final void notifyAppListenerInterrupted(String address) {
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.notifyInterrupted(address);
            }
        }
    }

    public final void notifyAppListnerStatus(String status) {
        logger.d(TAG, status);

        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.notifyStatus(status);
            }
        }
    }

    /**
     * levelPercent and isCharging are forwarded exactly as received.
     */
    public final void notifyBatteryStatusReceived(byte levelPercent, int isCharging) {
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onBatteryStatusReceived(levelPercent, isCharging);
            }
        }
    }
    /**
     * Here actionPending is reset after all listeners have run, so during
     * onAvailableSingleActionUpdated it still holds its earlier value.
     */
    public final void notifySingleAction(FotaSingleActionEnum action){

        logger.d(TAG, "notifySingleAction: " + action);
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onAvailableSingleActionUpdated(action);
            }
        }

        if (FotaStage.actionPending){
            FotaStage.actionPending = false;
        }
    }
    public final void onDualFotaInfoUpdated(DualFotaInfo dualInfo){
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onDualFotaInfoUpdated(dualInfo);
            }
        }
    }

    public final void onFileSystemTypeReceived(boolean isDualFileSystem){
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onFileSystemTypeReceived(isDualFileSystem);
            }
        }
    }

    public final void onFileSystemVersionReceived(AgentPartnerEnum agent, String version){
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onFileSystemVersionReceived(agent, version);
            }
        }
    }

    /**
     * stageIndex reaches listeners in the parameter that FotaListener names stageEnum. All four
     * numbers pass through unchanged, and no percentage is computed here.
     */
    public final void onProgressUpdated(String address, int stageIndex, int current, int total, int percentage){
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onProgressUpdated(address, stageIndex, current, total, percentage);
            }
        }
    }
    public final void onSingleFotaInfoUpdated(FotaSingleInfo singleInfo){
        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.onSingleFotaInfoUpdated(singleInfo);
            }
        }
    }

    /**
     * A null address is ignored, and an address with no entry leaves the map as it was.
     */
    public final void removeListener(String address) {
        synchronized (this) {
            if (address == null) {
                return;
            }

            this.listeners.remove(address);
        }
    }
    /**
     * Stage and error are sent as ordinals, so reordering either enum changes the ints listeners
     * receive. The address string is logged and then forwarded.
     */
    public final void notifyAppListenerError(FotaStageEnum stage, FotaErrorEnum error, String address) {
        logger.d(TAG, "notifyAppListenerError: " + address);

        Iterator<FotaListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaListener lis = iter.next();

            if (lis != null) {
                lis.notifyError(stage.ordinal(), error.ordinal(), address);
            }
        }
    }

}
