/*
 * Holds a tag-keyed registry of FotaListener callbacks and relays status, error, progress,
 * battery, version and action events to each of them. addListener and removeListener lock this
 * object, so the duplicate-tag check and the insert are atomic. The notify methods skip the lock
 * and walk the concurrent map, running each callback on the caller's thread. Enum stages and
 * errors are turned into ordinals, and an error sent without a message gets one from
 * FotaErrorMessages before it is logged and sent. The notify methods with no access modifier can
 * be called only from this package.
 */
package com.lorvevel.libfota155x;

import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaErrorMessages;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

public class FotaListenerMgr {
    private static final String logTag = "LorvevelFotaListenerMgr";

    LorvevelLogger logger = LorvevelLogger.getInstance();



    /**
     * Listeners to notify, keyed by tag.
     */
    private ConcurrentHashMap<String, FotaListener> listeners = new ConcurrentHashMap<>();



    final void notifyAgentChannelReceived(boolean isAgent) {
        // The map's iterator is weakly consistent: listeners added or removed mid-loop may or may
        // not be reached, and no ConcurrentModificationException is thrown. A throwing callback
        // ends the loop for the remaining listeners.
        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onAgentChannelReceived(isAgent);
            }
        }
    }


    final void notifyInterrupted(String tag) {
        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyInterrupted(tag);
            }
        }
    }


    /**
     * Goes through the two-argument error overload with stage None, so listeners get
     * FotaStageEnum.None.ordinal(), the ordinal of ABNORMALLY_DISCONNECTED, and its looked-up
     * message.
     */
    final void notifyAbnormallyDisconnected() {
        notifyAppListenerError(FotaStageEnum.None, FotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }


    /**
     * The byte widens to int with its sign kept, so (byte) 0xFF reaches onRhoNotification as -1,
     * not 255.
     */
    final void notifyRhoNotification(byte partner) {
        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onRhoNotification(partner);
            }
        }
    }




    public final void notifyAppListenerCompleted(String tag) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyCompleted(tag);
            }
        }
    }

    /**
     * The message is logged once, then handed unchanged to every listener along with the two
     * ordinals.
     */
    public final void notifyAppListenerError(FotaStageEnum stageEnum, FotaErrorEnum errorEnum, String message) {

        logger.d(logTag, "notifyAppListenerError: " + message);

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyError(stageEnum.ordinal(), errorEnum.ordinal(), message);
            }
        }
    }




    /**
     * The message comes from FotaErrorMessages.findErrorMsg(errorEnum), so every caller reporting
     * the same error code sends the same text.
     */
    public final void notifyAppListenerError(FotaStageEnum stageEnum, FotaErrorEnum errorEnum) {
        notifyAppListenerError(stageEnum, errorEnum, FotaErrorMessages.findErrorMsg(errorEnum));
    }



    /**
     * The status string is also the debug log line, so it is logged as given before it goes to
     * listeners.
     */
    public final void notifyAppListenerStatus(String status) {

        logger.d(logTag, status);

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyStatus(status);
            }
        }
    }









    public final void notifyBatteryLevelLow() {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyBatterLevelLow();
            }
        }
    }


    /**
     * level and state are forwarded raw, with no range check here.
     */
    public final void notifyBatteryStatus(byte level, int state) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onBatteryStatusReceived(level, state);
            }
        }
    }


    public final void notifyDualAction(FotaDualActionEnum dualActionEnum) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onAvailableDualActionUpdated(dualActionEnum);
            }
        }
    }


    public final void notifyModelName(String modelName) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onModelNameReceived(modelName);
            }
        }
    }


    public final void notifyPartnerTransferComplete() {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyPartnerTransferComplete();
            }
        }
    }




    public final void notifySingleAction(FotaSingleActionEnum singleActionEnum) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onAvailableSingleActionUpdated(singleActionEnum);
            }
        }
    }


    public final void notifyStageEnum(byte partner, String tag, int errorEnum) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.notifyStateEnum(partner, tag, errorEnum);
            }
        }
    }


    public final void notifyVersion(byte partner, String versionFull) {
        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onVersionReceived(partner, versionFull);
            }
        }
    }




    /**
     * Despite its callback-style name this method sends events out: all six values are relayed as
     * given, with no clamping of currentStep against totalStep.
     */
    public final void onProgressUpdated(String partnerTag, int stageEnum, int subTaskEnum, int length, int totalStep, int currentStep) {

        for (FotaListener l : listeners.values()) {
            if (l != null) {
                l.onProgressUpdated(partnerTag, stageEnum, subTaskEnum, length, totalStep, currentStep);
            }
        }
    }





    /**
     * Null tags or listeners are ignored. A tag already present keeps its first listener, and
     * unlike FotaExListenerMgr nothing is logged.
     */
    public final void addListener(String tag, FotaListener fotaListener) {
        synchronized (this) {
            if (tag == null || fotaListener == null) {
                return;
            }

            if (listeners.containsKey(tag)) {
                return;
            }

            listeners.put(tag, fotaListener);
        }
    }




    /**
     * A null or unknown tag leaves the registry unchanged.
     */
    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag == null) {
                return;
            }

            listeners.remove(tag);
        }
    }



}
