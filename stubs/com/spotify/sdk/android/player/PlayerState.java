// Stand-in for the Spotify player SDK's com.spotify.sdk.android.player.PlayerState (not served).
package com.spotify.sdk.android.player;

public class PlayerState {
    public boolean playing;
}
