// Stand-in for the Spotify player SDK's com.spotify.sdk.android.player.ConnectionStateCallback (not
// served).
package com.spotify.sdk.android.player;

public interface ConnectionStateCallback {
    void onLoggedIn();

    void onLoggedOut();

    void onLoginFailed(Throwable error);

    void onTemporaryError();

    void onConnectionMessage(String message);
}
