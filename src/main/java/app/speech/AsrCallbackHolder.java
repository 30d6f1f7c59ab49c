package app.speech;

import com.garnevo.sdk.api.IAsrCallback;

import ble.RecordCallback;

/**
 * The recording session's callback, with the api whose confirmed texts the session clears when it
 * ends.
 */
public final class AsrCallbackHolder implements RecordCallback {
    public final IAsrCallback callback;
    public final GarneVoApiImpl api;

    public AsrCallbackHolder(IAsrCallback callback, GarneVoApiImpl api) {
        this.callback = callback;
        this.api = api;
    }
}
