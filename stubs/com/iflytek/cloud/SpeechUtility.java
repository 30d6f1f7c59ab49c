// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechUtility (vendor SDK, not served). The
// speech engine is not part of this build: creating the utility sets nothing up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    /** The SDK's code for a speech component that is not installed. */
    static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
