package ble;

/**
 * Listener of the earphone's recording state.
 */
public interface DeviceRecordStateListener {
}
