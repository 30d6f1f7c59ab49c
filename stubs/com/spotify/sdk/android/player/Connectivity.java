// Stand-in for the Spotify player SDK's com.spotify.sdk.android.player.Connectivity (not served): the
// kind of network the player would stream over.
package com.spotify.sdk.android.player;

import android.net.ConnectivityManager;

public enum Connectivity {
    OFFLINE, MOBILE, WIRELESS, WIRED;

    public static Connectivity fromNetworkType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return WIRELESS;
            case ConnectivityManager.TYPE_ETHERNET:
                return WIRED;
            default:
                return OFFLINE;
        }
    }
}
