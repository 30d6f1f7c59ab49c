/*
 * Keeps FotaExListener callbacks in a map keyed by an address string and fans each event out to
 * every registered listener. addListener, removeListener and clearAllListener change the map under
 * a lock on this, while the package-private notify methods iterate it without locking. Enum-typed
 * events are flattened to ordinals before they reach listeners, so receivers get plain ints.
 */
package com.lorvevel.libfota1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorMessages;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class FotaExListenerMgr {

    LorvevelLogger logger;
    private static final String TAG = "LorvevelFotaExListenerMgr";

    /**
     * ConcurrentHashMap lets the unlocked notify loops run while another thread adds or removes
     * listeners without a ConcurrentModificationException. A listener changed mid-loop may or may
     * not receive that event.
     */
    private ConcurrentHashMap<String, FotaExListener> listeners;

    public FotaExListenerMgr(){
        logger = LorvevelLogger.getInstance();
        listeners = new ConcurrentHashMap<>();
    }
    final void notifyAgentChannelReceived(boolean hasChannel){
        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()){
            FotaExListener listener = iter.next();
            if (listener != null){
                listener.onAgentChannelReceived(hasChannel);
            }
        }
    }

    /**
     * A null address or null listener is ignored; otherwise put stores the listener under address.
     */
    public final void addListener(String address, FotaExListener listener) {
        synchronized (this) {
            if (address == null || listener == null) {
                return;
            } else if (this.listeners.contains(address)) {
                return;
            }

            logger.d(TAG, "addListener: tag = " + address);
            this.listeners.put(address, listener);
        }
    }

    final void notifyDeviceRebooted() {

        logger.d(TAG, "notifyAppListenerRebooted");

        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaExListener lis = iter.next();

            if (lis != null) {
                lis.onDeviceRebooted();
            }
        }
    }

    final void notifyFotaCompleted() {
        logger.d(TAG, "notifyCompleted");

        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaExListener lis = iter.next();

            if (lis != null) {
                lis.onCompleted();
            }
        }
    }

    public final void clearAllListener() {
        synchronized (this) {
            this.listeners.clear();
            logger.d(TAG, "clearAllListener");
        }
    }

    /**
     * Unlike notifyError, stage and error arrive as ints already and are forwarded as given.
     */
    final void notifyFailed(int stage, int error){
        logger.d(TAG, "notifyError(), stageEnum= " + stage + ", errorEnum= " + error);

        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaExListener lis = iter.next();
            if (lis != null) {
                lis.onFailed(stage, error);
            }
        }
    }

    /**
     * Reports a failure not tied to a stage. Listeners get the ordinal of FotaStageEnum.Unknown
     * and the ordinal of the error, while the text from FotaErrorMessages goes only to the log.
     */
    final void notifyError(FotaErrorEnum error){
        logger.d(TAG, "notifyError: " + FotaErrorMessages.findErrorMsg(error));

        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaExListener lis = iter.next();
            if (lis != null) {
                lis.onFailed(FotaStageEnum.Unknown.ordinal(), error.ordinal());
            }
        }
    }

    /**
     * The partner enum reaches listeners as its ordinal; progress passes through unchanged.
     */
    final void notifyProgressChanged(AgentPartnerEnum partnerEnum, int progress ){
        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaExListener lis = iter.next();

            if (lis != null) {
                lis.onProgressChanged(partnerEnum.ordinal(), progress);
            }
        }
    }

    final void notifyTransferCompleted(){
        logger.d(TAG, "TransferCompleted");
        Iterator<FotaExListener> iter = listeners.values().iterator();
        while (iter.hasNext()) {
            FotaExListener lis = iter.next();

            if (lis != null) {
                lis.onTransferCompleted();
            }
        }
    }

    /**
     * A null address is ignored. Removing an address that was never added leaves the map
     * unchanged, and the removal is still logged.
     */
    public final void removeListener(String address) {
        synchronized (this) {
            if (address == null) {
                return;
            }

            this.listeners.remove(address);
            logger.d(TAG, "removeListener: tag = " + address);
        }
    }

}
