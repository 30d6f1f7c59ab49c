/*
 * Defines the callbacks a registered client receives: generic device data and status updates keyed
 * by an int type, response outcome signals tagged with a source string, and one method per
 * hearing-aid setting carrying a sub-command byte plus either a single value byte or a byte array
 * payload.
 */
package com.lorvevel.libha;

/**
 * Implementations must provide every method, because each dispatcher in the listener manager calls
 * its matching method on all registered listeners.
 */
public interface HaListener {
	void notifyUpdateDeviceData(int type, Object values);
	void notifyUpdateDeviceStatus(int type, int status);
	
	/**
	 * The manager reaches this through notifyAppListenersSuccess, not through a method of the same
	 * name.
	 */
	void OnRespSuccess(String source);
	void onResponseTimeout();
	void onStopped(String source);

	/**
	 * The mode byte is passed beside the payload rather than inside it.
	 */
	void notifyHaAudiogram(byte subCmd, byte mode, byte[] data);
	void notifyHaPuretoneGenerator(byte subCmd, byte[] data);
	void notifyHaHearingTestMode(byte subCmd, byte data);
	void notifyHaUserEQGain(byte subCmd, byte[] data);
	void notifyHaUserEQSwitch(byte subCmd, byte data, byte mode);
	void notifyHaTuningModeStatus(byte subCmd, byte mode);
	void notifyHaBeamformingSetting(byte subCmd, byte[] data);
	void notifyHaTestModeSwitch(byte subCmd, byte data);
	void notifyHaHowlingDetectionSetting(byte subCmd, byte[] data);
	void notifyHaMixModeSetting(byte subCmd, byte[] data);
	void notifyHaMicControlChannel(byte subCmd, byte data);
	void notifyHaSpecificModeTable(byte subCmd, byte mode, byte[] data);
	void notifyHaAfcSetting(byte subCmd, byte[] data);
	void notifyVividPtLdnrSetting(byte subCmd, byte data);
	void notifyVividPtAfcSetting(byte subCmd, byte data);
	void notifyHaVolumeIndex(byte subCmd, byte[] data);
	void notifyHaMute(byte subCmd, byte data, byte mode);
	void notifyHaMpoAdjustment(byte subCmd, byte[] data);
	void notifyHaSpeakerRefTable(byte subCmd, byte[] data);
	void notifyHaVolumeSyncSwitch(byte subCmd, byte data);
	void notifyHaLevelSyncSwitch(byte subCmd, byte data);
	void notifyHaLevelModeMaxCount(byte subCmd, byte[] data);
	void notifyHaLevelIndex(byte subCmd, byte[] data);
	void notifyHaRestoreSetting(byte subCmd, byte data);
	void notifyHaModeIndex(byte subCmd, byte data);
	void notifyHaInrSetting(byte subCmd, byte[] data);
	void notifyHaInearDetectionSwitch(byte subCmd, byte data);
	void notifyHaAeaSetting(byte subCmd, byte[] data);
	void notifyHaWnrSwitch(byte subCmd, byte data);
	
	// HearThrough
	void notifyHearThroughSwitch(byte subCmd, byte data);
	void notifyHearThroughMode(byte subCmd, byte data);
}
