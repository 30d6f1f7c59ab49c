// Stand-in for the Spotify player SDK's com.spotify.sdk.android.player.Config (not served).
package com.spotify.sdk.android.player;

import android.content.Context;

public class Config {

    public Config(Context context, String oauthToken, String clientId) {
    }
}
