/*
 * Sends PEQ events to listeners registered under string tags, which are kept in a concurrent map.
 * Every dispatch, add, remove and clear runs inside synchronized(this). So each callback runs
 * while the lock is held, and registration changes wait until a dispatch loop finishes. Listeners
 * are called in the map's iteration order, which ConcurrentHashMap does not tie to registration
 * order.
 */
package com.lorvevel.libpeq;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.libpeq.model.PeqUiExtData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LorvevelPeqListenerMgr {
    LorvevelLogger logger = LorvevelLogger.getInstance();
	private static final String	TAG	= "LorvevelPeqListenerMgr";
	private ConcurrentHashMap<String, PeqActionListener> listeners = new ConcurrentHashMap<String, PeqActionListener>();
	
	public final void OnActionCompleted(LorvevelPeqMgr.Action action) {
		synchronized (this) {
			for(Map.Entry<String, PeqActionListener> listener: this.listeners.entrySet())
				listener.getValue().OnActionCompleted(action);
		}
	}

	public final void OnResponseTimeout(String type) {
		synchronized (this) {
			for(Map.Entry<String, PeqActionListener> listener: this.listeners.entrySet())
			{
				if(listener != null)
					listener.getValue().OnResponseTimeout(type);
			}
		}
	}

	public final void OnActionError(LorvevelPeqMgr.Action action) {
		synchronized (this) {
			for(Map.Entry<String, PeqActionListener> listener: this.listeners.entrySet())
				listener.getValue().OnActionError(action);
		}
	}
	
	public final void OnLoadPeqUiData(PeqBandConfig bandConfig) {
		synchronized (this) {
			for(Map.Entry<String, PeqActionListener> listener: this.listeners.entrySet())
				listener.getValue().OnLoadPeqUiData(bandConfig);
		}
	}
	
	public final void OnLoadPeqUiExtData(PeqUiExtData peqUiExtData) {
		synchronized (this) {
			for(Map.Entry<String, PeqActionListener> listener: this.listeners.entrySet())
				listener.getValue().OnLoadPeqUiExtData(peqUiExtData);
		}
	}
	
	public final void OnLoadBackupPeqSubContent() {
		synchronized (this) {
			for(Map.Entry<String, PeqActionListener> listener: this.listeners.entrySet())
				listener.getValue().OnLoadBackupPeqSubContent();
		}
	}
	
	/**
	 * A null tag or null listener is ignored without notice. If the tag is already present, its
	 * first listener is kept, so registering again under the same tag does not replace it; remove
	 * the tag first.
	 */
	public final void addListener(String tag, PeqActionListener listener) {
		synchronized (this) {
			if(tag != null && listener != null){
				if(this.listeners.containsKey(tag))
					return;
				this.logger.d(TAG, "addListener: tag = " + tag);
				this.listeners.put(tag, listener);
			}
		}
	}
	
	public final void removeListener(String tag) {
		// Logs before taking the lock. A null tag returns with no change, and removing a tag that
		// is not present still logs "removed".
		this.logger.d(TAG, "removeListener: tag = " + tag);
		synchronized (this) {
			if(tag == null) 
				return;
			this.listeners.remove(tag);
			this.logger.d(TAG, "removed");
		}
	}
	
	/**
	 * Drops every listener at once. If a dispatch loop is running, it holds the lock, so the clear
	 * waits for it to finish.
	 */
	public final void clearListener() {
		this.logger.d(TAG, "clearListener");
		synchronized (this) {
			this.listeners.clear();
			this.logger.d(TAG, "cleared");
		}
	}
}
