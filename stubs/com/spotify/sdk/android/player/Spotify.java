// Stand-in for the Spotify player SDK's com.spotify.sdk.android.player.Spotify (not served): makes a
// player that cannot reach the streaming service, so its initialisation reports an error.
package com.spotify.sdk.android.player;

public class Spotify {

    public static Player getPlayer(Config config, Object owner, Player.InitializationObserver observer) {
        Player player = new Player(owner instanceof ConnectionStateCallback ? (ConnectionStateCallback) owner : null);
        if (observer != null) observer.onError(new UnsupportedOperationException("Spotify not available"));
        return player;
    }
}
