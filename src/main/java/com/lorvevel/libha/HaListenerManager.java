/*
 * Keeps a tag-keyed registry of HaListener callbacks and fans each incoming event out to all of
 * them. Registration, removal and clearing synchronize on the manager so that the duplicate check
 * and the map update happen together. The notify methods iterate the concurrent map without
 * locking, so they can run while listeners are being added or removed. Each one calls the
 * same-named callback, or OnRespSuccess for notifyAppListenersSuccess, on every registered
 * listener on the caller's thread, passing its arguments unchanged.
 */
package com.lorvevel.libha;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

public class HaListenerManager {
	private static final String TAG = "LorvevelHaListenerMgr";
	
	/**
	 * Fetched once in the constructor; every dispatcher except notifyUpdateDeviceData,
	 * notifyUpdateDeviceStatus, onResponseTimeout and notifyAppListenersSuccess logs its event
	 * name before dispatching.
	 */
	LorvevelLogger logger;
	/**
	 * Holds at most one listener per caller-chosen tag. A concurrent map lets dispatch loops walk
	 * its values without the manager's lock and without failing if the map changes mid-walk,
	 * though a listener added or removed during a dispatch may or may not get that event.
	 */
	private ConcurrentHashMap<String, HaListener> listeners;
	
	public HaListenerManager() {
		logger = LorvevelLogger.getInstance();
		listeners = new ConcurrentHashMap<String, HaListener>();
	}
	
	/**
	 * A null tag or listener is ignored without logging, and a tag already present keeps its first
	 * listener, so replacing a listener needs removeListener first. Example: addListener("ui", a)
	 * then addListener("ui", b) leaves a registered, and b is never called.
	 */
	public final void addListener(String tag, HaListener listener) {
        // Holding the lock makes the containsKey check and the put one step, so two threads adding
        // the same tag cannot both register.
        synchronized(this) {
        	if(tag == null || listener == null)
        		return;
        
        	if(listeners.containsKey(tag)) {
        		return;
        	}
        	
        	logger.d(TAG, "addListener: tag = "+tag);
        	
        	listeners.put(tag, listener);
        }
    }
    
	/**
	 * Removing an unregistered tag changes nothing but still logs both messages; a null tag logs
	 * only the first message and then returns.
	 */
	public final void removeListener(String tag) {
    	logger.d(TAG, "removeListener: tag = "+tag);
    	
    	synchronized(this) {
    		if(tag == null)
    			return;
    		
    		listeners.remove(tag);
    		
    		logger.d(TAG, "removed");
    	}
    }
    
	/**
	 * Runs under the same lock as add and remove; a dispatch already iterating may still reach
	 * listeners cleared during it.
	 */
	public final void clearListener() {
    	logger.d(TAG, "clearListener");
    	
    	synchronized(this) {
    		listeners.clear();
    		
    		logger.d(TAG, "cleared");
    	}
    }
	
	/**
	 * Forwards aid and values untouched; values is passed by reference, so a listener that mutates
	 * it changes what later listeners see.
	 */
	public final void notifyUpdateDeviceData(int aid, Object values) {
    	// Calls go out in the map's unspecified iteration order, not registration order, and no
    	// call is wrapped in a try block, so an exception from one listener stops delivery to the
    	// rest and reaches the caller.
    	for(HaListener l : listeners.values()) {
            if(l != null) {
    			l.notifyUpdateDeviceData(aid, values);
    		} 
        }
    }
    
    public final void notifyUpdateDeviceStatus(int aid, int newValue) {
    	for(HaListener l : listeners.values()) {
            if(l != null) {
        		l.notifyUpdateDeviceStatus(aid, newValue);                              
            } 
        }
    }
    
    /**
     * Carries no arguments, so listeners cannot tell from this call which request timed out.
     */
    public final void onResponseTimeout() {
    	for(HaListener l : listeners.values()) {
            if(l != null) {
        		l.onResponseTimeout();			
            } 
        }
    }
    
    /**
     * The tag here is the stop source handed to every listener, not a registry key.
     */
    public final void onStopped(String tag) {
    	logger.d(TAG, "onStopped: "+tag);
    	
    	for(HaListener l : listeners.values()) {
            if(l != null) {
        		l.onStopped(tag);			
            } 
        }
    }

	public final void notifyAppListenersSuccess(String tag) {
		for(HaListener l : listeners.values()) {
            if(l != null) {
        		l.OnRespSuccess(tag);
            } 
        }
	}

	/**
	 * Each notifyHa dispatcher below follows this shape: log the event name, then pass the
	 * sub-command and payload in the same order to the matching callback on every listener.
	 */
	public final void notifyHaAudiogram(byte subCmd, byte mode, byte[] data) {
		logger.d(TAG, "notifyHaAudiogram");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaAudiogram(subCmd, mode, data);
			}
		}
	}

	/**
	 * Every listener receives the same array reference, so a listener must copy it before changing
	 * it if the others should see the original bytes.
	 */
	public final void notifyHaPuretoneGenerator(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaPuretoneGenerator");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaPuretoneGenerator(subCmd, data);
			}
		}
	}

	public final void notifyHaHearingTestMode(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaHearingTestMode");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaHearingTestMode(subCmd, data);
			}
		}
	}

	public final void notifyHaUserEQGain(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaUserEQGain");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaUserEQGain(subCmd, data);
			}
		}
	}

	/**
	 * Argument order is subCmd, data, mode, matching the listener method; because data and mode
	 * are both bytes, swapping them would compile and mislabel both.
	 */
	public final void notifyHaUserEQSwitch(byte subCmd, byte data, byte mode) {
		logger.d(TAG, "notifyHaUserEQSwitch");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaUserEQSwitch(subCmd, data, mode);
			} 
		}
	}

	public final void notifyHaTuningModeStatus(byte subCmd, byte mode) {
		logger.d(TAG, "notifyHaTuningModeStatus");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaTuningModeStatus(subCmd, mode);
			}
		}
	}

	public final void notifyHaBeamformingSetting(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaBeamformingSetting");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaBeamformingSetting(subCmd, data);
			}
		}
	}
	
	public final void notifyHaTestModeSwitch(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaTestModeSwitch");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaTestModeSwitch(subCmd, data);
			}
		}
	}
	
	public final void notifyHaHowlingDetectionSetting(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaHowlingDetectionSetting");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaHowlingDetectionSetting(subCmd, data);
			}
		}
	}
	public final void notifyHaMixModeSetting(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaMixModeSetting");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaMixModeSetting(subCmd, data);
			}
		}
	}
	
	public final void notifyHaMicControlChannel(byte subCmd, byte data) {
        logger.d(TAG, "notifyHaMicControlChannel");

        for(HaListener l : listeners.values()) {
            if(l != null) {
                l.notifyHaMicControlChannel(subCmd, data);
            }
        }
    }
	
    /**
     * Here the mode byte travels before the data array, matching the listener signature.
     */
    public final void notifyHaSpecificModeTable(byte subCmd, byte mode, byte[] data) {
        logger.d(TAG, "notifyHaSpecificModeTable");

        for(HaListener l : listeners.values()) {
            if(l != null) {
                l.notifyHaSpecificModeTable(subCmd, mode, data);
            }
        }
    }
    
    public final void notifyHaAfcSetting(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaAfcSetting");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaAfcSetting(subCmd, data);
			}
		}
	}
    
    public final void notifyVividPtLdnrSetting(byte subCmd, byte data) {
		logger.d(TAG, "notifyVividPtLdnrSetting");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyVividPtLdnrSetting(subCmd, data);
			}
		}
	}        
    
    public final void notifyVividPtAfcSetting(byte subCmd, byte data) {
		logger.d(TAG, "notifyVividPtAfcSetting");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyVividPtAfcSetting(subCmd, data);
			}
		}
	} 

	public final void notifyHaLevelModeMaxCount(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaLevelModeMaxCount");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaLevelModeMaxCount(subCmd, data);
			}
		}
	}

	public final void notifyHaVolumeIndex(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaVolumeIndex");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaVolumeIndex(subCmd, data);
			}
		}
	}
	
	public final void notifyHaLevelIndex(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaLevelIndex");

		for(HaListener l : listeners.values()) {
			if(l != null) {
				l.notifyHaLevelIndex(subCmd, data);
			}
		}
	}

	public final void notifyHaRestoreSetting(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaRestoreSetting");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaRestoreSetting(subCmd, data);
			}
		}
	}

	public final void notifyHaModeIndex(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaModeIndex");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaModeIndex(subCmd, data);
			}
		}
	}

	public final void notifyHaMpoAdjustment(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaMpoAdjustment");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaMpoAdjustment(subCmd, data);
			}
		}
	}

	public final void notifyHaSpeakerRefTable(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaSpeakerRefTable");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaSpeakerRefTable(subCmd, data);
			}
		}
	}

	public final void notifyHaInrSetting(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaInrSetting");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaInrSetting(subCmd, data);
			}
		}
	}

	public final void notifyHaInearDetectionSwitch(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaInearDetectionSwitch");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaInearDetectionSwitch(subCmd, data);
			}
		}
	}

	public final void notifyHaAeaSetting(byte subCmd, byte[] data) {
		logger.d(TAG, "notifyHaAeaSetting");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaAeaSetting(subCmd, data);
			}
		}
	}

	public final void notifyHaWnrSwitch(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaWnrSwitch");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaWnrSwitch(subCmd, data);
			}
		}
	}

	public final void notifyHaVolumeSyncSwitch(byte subCmd, byte data) {
		logger.d(TAG, "notifyHaVolumeSyncSwitch");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaVolumeSyncSwitch(subCmd, data);
			}
		}
	}
	
	public final void notifyHaLevelSyncSwitch(byte subCmd, byte data) {
        logger.d(TAG, "notifyHaLevelSyncSwitch");

        for (HaListener l : listeners.values()) {
            if (l != null) {
                l.notifyHaLevelSyncSwitch(subCmd, data);
            }
        }
    }

	/**
	 * Like notifyHaUserEQSwitch, this carries data before mode, and the compiler cannot catch the
	 * two bytes passed in the wrong order.
	 */
	public final void notifyHaMute(byte subCmd, byte data, byte mode) {
		logger.d(TAG, "notifyHaMute");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHaMute(subCmd, data, mode);
			}
		}
	}

	/**
	 * With no listeners registered, this only logs, so events sent before addListener are lost
	 * rather than queued.
	 */
	public final void notifyHearThroughSwitch(byte subCmd, byte data) {
		logger.d(TAG, "notifyHearThroughSwitch");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHearThroughSwitch(subCmd, data);
			}
		}
	}

	/**
	 * Adding an event means declaring it in HaListener, which forces every implementer to handle
	 * it, and then adding a dispatcher here with the same parameter order.
	 */
	public final void notifyHearThroughMode(byte subCmd, byte data) {
		logger.d(TAG, "notifyHearThroughMode");

		for (HaListener l : listeners.values()) {
			if (l != null) {
				l.notifyHearThroughMode(subCmd, data);
			}
		}
		
	}
	

}
