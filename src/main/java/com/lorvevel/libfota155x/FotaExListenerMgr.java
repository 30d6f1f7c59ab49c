/*
 * Keeps a tag-keyed set of FotaExListener callbacks and passes each update event to every
 * registered one. addListener, removeListener and clearListener hold this object's monitor, so the
 * duplicate-tag check and the insert happen as one step. The package-private notify methods take
 * no lock and walk the concurrent map directly, so they can run while the set changes. Each notify
 * call runs the callbacks on the caller's thread, turning enum arguments into their ordinal ints
 * first.
 */
package com.lorvevel.libfota155x;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

public class FotaExListenerMgr {
    private static final String logTag = "LorvevelFotaExListenerMgr";

    LorvevelLogger logger = LorvevelLogger.getInstance();


    /**
     * Listeners to notify, keyed by tag.
     */
    private ConcurrentHashMap<String, FotaExListener> listeners = new ConcurrentHashMap<>();



    final void notifyAgentChannelReceived(boolean isAgent) {
        // The map's iterator is weakly consistent: a listener added or removed during this loop
        // may or may not be called, and no ConcurrentModificationException is thrown. If a
        // callback throws, the exception leaves the loop and later listeners miss this event.
        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onAgentChannelReceived(isAgent);
            }
        }
    }


    final void notifyCompleted() {
        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onCompleted();
            }
        }
    }


    final void notifyDeviceRebooted() {
        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onDeviceRebooted();
            }
        }
    }



    final void notifyFailed(int stageEnum, int errorEnum) {

        logger.d(logTag, "notifyError(), stageEnum= " + stageEnum + ", errorEnum= " + errorEnum);

        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onFailed(stageEnum, errorEnum);
            }
        }
    }


    /**
     * Errors with no known stage reach listeners through onFailed with the Unknown stage's
     * ordinal. The text from FotaErrorMessages is only logged and is not passed on.
     */
    final void notifyError(FotaErrorEnum errorEnum) {

        logger.d(logTag, "notifyError: " + FotaErrorMessages.findErrorMsg(errorEnum));

        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onFailed(FotaStageEnum.Unknown.ordinal(), errorEnum.ordinal());
            }
        }
    }


    /**
     * Listeners receive partnerEnum.ordinal(), so the int's meaning depends on the declaration
     * order of AgentPartnerEnum. A null partnerEnum throws before any listener is called.
     */
    final void notifyProgressChanged(AgentPartnerEnum partnerEnum, int percentage) {
        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onProgressChanged(partnerEnum.ordinal(), percentage);
            }
        }
    }



    final void notifyRhoNotification(int rhoInit) {
        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onRhoNotification(rhoInit);
            }
        }
    }


    final void notifyTransferCompleted() {

        logger.d(logTag, "TransferCompleted");

        for (FotaExListener l : listeners.values()) {
            if (l != null) {
                l.onTransferCompleted();
            }
        }
    }




    public final void addListener(String tag, FotaExListener fotaListener) {
        synchronized (this) {
            if (tag == null || fotaListener == null) {
                return;
            }

            // A second registration under an existing tag is ignored and the first listener keeps
            // the slot, so replacing one needs removeListener first.
            if (listeners.containsKey(tag)) {
                return;
            }

            logger.d(logTag, "addListener: tag = " + tag);
            listeners.put(tag, fotaListener);
        }
    }



    public final void clearListener() {
        synchronized (this) {
            listeners.clear();
            logger.d(logTag, "ListenerMap: cleared");
        }
    }



    /**
     * Removing a tag that is not registered changes nothing but is still logged.
     */
    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag == null) {
                return;
            }

            listeners.remove(tag);
            logger.d(logTag, "removeListener: tag = " + tag);
        }
    }



}
