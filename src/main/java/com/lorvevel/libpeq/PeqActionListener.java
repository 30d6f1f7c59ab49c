package com.lorvevel.libpeq;

import com.lorvevel.libpeq.model.PeqBandConfig;
import com.lorvevel.libpeq.model.PeqUiExtData;

/**
 * Callbacks that LorvevelPeqListenerMgr delivers to every registered listener while holding its own
 * lock, so a slow callback holds up the other listeners and any add or remove.
 */
public interface PeqActionListener {
	/**
	 * The event triggered when a action is completed successfully.
	 * @param action
	 */
	public void OnActionCompleted(LorvevelPeqMgr.Action action);
	
	/**
	 * The event triggered when a action is failed.
	 * @param action
	 */
	public void OnActionError(LorvevelPeqMgr.Action action);

	/**
	 * The event triggered when any response to a command not received in specified timeout.
	 * @param type
	 */
	public void OnResponseTimeout(String type);

	/**
	 * The event triggered when load PEQ Ui data
	 * @param bandConfig
	 */
	public void OnLoadPeqUiData(PeqBandConfig bandConfig);

	/**
	 * The event triggered when load PEQ Ui extension data
	 * @param peqUiExtData
	 */
	public void OnLoadPeqUiExtData(PeqUiExtData peqUiExtData);

	/**
	 * The event triggered when load PEQ backup subset content
	 */
	public void OnLoadBackupPeqSubContent();

}
