// Stand-in for the Spotify player SDK's com.spotify.sdk.android.player.Player (not served). The
// streaming service is not part of this build: the player never logs in and plays nothing.
package com.spotify.sdk.android.player;

public class Player {

    public interface InitializationObserver {
        void onInitialized(Player player);

        void onError(Throwable error);
    }

    private final ConnectionStateCallback connectionCallback;

    Player(ConnectionStateCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void login(String oauthToken) {
        if (connectionCallback != null) {
            connectionCallback.onLoginFailed(new UnsupportedOperationException("Spotify not available"));
        }
    }

    public void play(String uri) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekToPosition(int positionMs) {
    }
}
