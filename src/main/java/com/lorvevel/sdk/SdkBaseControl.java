package com.lorvevel.sdk;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.LinkedList;

/**
 * Abstract Base Class of DeviceControl implementations.
 */
public abstract class SdkBaseControl implements LorvevelBaseControl {

    /** TAG */
    String TAG = "SDKBaseControl";
    /** LorvevelLogger instance */
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /** LinkedList of LorvevelDeviceListener */
    protected LinkedList<LorvevelDeviceListener> listeners = new LinkedList<>();

    /**
     * Handle the request
     * @param request the request
     * @return the handling result
     */
    abstract boolean handleRequest(ControlRequest request);

    /**
     * Notify the registered listeners of a changed message
     * @param statusCode the message status code
     * @param msg the message
     */
    public final void onGlobalChanged(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
        this.logger.d(TAG, "function = onGlobalChanged");

        // Listeners run while the list lock is held. Another thread that registers or unregisters
        // waits until dispatch ends. The same thread doing so from inside a callback changes the
        // list mid-iteration, which can throw ConcurrentModificationException.
        synchronized (this.listeners) {
            this.logger.d(TAG, "variable = code: " + statusCode.getDescription());
            // A null msg is allowed; only the logging is skipped, and listeners receive the null
            // as is.
            if (msg != null) {
                this.logger.d(TAG, "variable = msg: " + msg.getMsgID().getCmdName());
                this.logger.d(TAG, "variable = isPush: " + msg.isPush());
            }

            for(LorvevelDeviceListener listener : listeners)
                listener.onChanged(statusCode, msg);
        }
    }

    /**
     * Deliver a read message to the registered listeners
     * @param statusCode the message status code
     * @param msg the message
     */
    public final void onGlobalRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {
        this.logger.d(TAG, "function = onGlobalRead");

        synchronized (this.listeners) {
            this.logger.d(TAG, "variable = code: " + statusCode.getDescription());
            if (msg != null) {
                this.logger.d(TAG, "variable = msg: " + msg.getMsgID().getCmdName());
            }

            // Same locking rule as onGlobalChanged: listeners must not register or unregister from
            // inside onRead.
            for(LorvevelDeviceListener listener : listeners)
                listener.onRead(statusCode, msg);
        }
    }

    /**
     * Add a listener to the List
     * @param listener the listener to add
     */
    @Override
    public final void registerGlobalListener(LorvevelDeviceListener listener) {
        this.logger.d(TAG, "function = registerGlobalListener");

        synchronized (this.listeners) {
            // Duplicates are ignored, so each listener is called once per event.
            if(!this.listeners.contains(listener)){
                this.logger.d(TAG, "state = gDeviceListenerList.add()");
                this.listeners.add(listener);
                this.logger.d(TAG, "variable = gDeviceListenerList size: " + this.listeners.size());
            }
        }
    }

    /**
     * Remove a listener from the List.
     * @param listener the listener to remove
     */
    @Override
    public final void unregisterGlobalListener(LorvevelDeviceListener listener) {
        this.logger.d(TAG, "function = unregisterGlobalListener");

        synchronized (this.listeners) {
            // Removing an unknown listener does nothing.
            if(this.listeners.contains(listener)) {
                this.logger.d(TAG, "state = gDeviceListenerList.remove()");
                this.listeners.remove(listener);
                this.logger.d(TAG, "variable = gDeviceListenerList size: " + this.listeners.size());
            }
        }
    }
}
