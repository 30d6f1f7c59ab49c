package ble;

/**
 * Listener of one recording session, handed to the recorder when it starts.
 */
public interface RecordCallback {
}
