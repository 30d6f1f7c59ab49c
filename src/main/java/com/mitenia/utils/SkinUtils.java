/*
 * Reads the saved "skin" preference, turns it into an index (blue 0, red 1, black 2), and maps
 * that index to a primary color resource. The class only has static methods, and the constructor
 * throws to block instances.
 */
package com.mitenia.utils;

import android.content.Context;

import com.mitenia.f002.R;

public class SkinUtils {

    private SkinUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int getCurrentColor(Context context) {
        int curColor;
        switch (getCurrentSkin(context)) {
            // default shares the case 0 branch, so any index other than 1 or 2 falls back to
            // colorPrimary.
            default:
            case 0:
                curColor = context.getResources().getColor(R.color.colorPrimary);
                break;
            case 1:
                curColor = context.getResources().getColor(R.color.colorPrimaryRed);
                break;
            case 2:
                curColor = context.getResources().getColor(R.color.colorPrimaryBlack);
                break;
        }
        return curColor;
    }

    public static int getCurrentSkin(Context context) {
        String skin = SpUtils.getString(context, "skin");
        // A missing preference is treated as "blue".
        if (skin == null) skin = "blue";
        // Starting at 0 means any name other than "red" or "black", for example "green", also
        // gives index 0.
        int curSkin = 0;
        switch (skin) {
            case "blue":
                curSkin = 0;
                break;
            case "red":
                curSkin = 1;
                break;
            case "black":
                curSkin = 2;
                break;
        }
        return curSkin;
    }
}
