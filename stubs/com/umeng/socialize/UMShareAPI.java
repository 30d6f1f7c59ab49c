// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (library not served). No
// platform SDK is part of this build: no platform app counts as installed, and sign-in and
// authorization removal report an error, never an account, unless a test signs in as a platform user
// with signInForTest.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final java.util.Map<String, String> profile = testProfiles.get(platform);
        if (profile == null) {
            unavailable(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new java.util.HashMap<>(profile));
            }
        });
    }

    private static final java.util.Map<SHARE_MEDIA, java.util.Map<String, String>> testProfiles = new java.util.HashMap<>();

    /** Only a test's own call: the platform then answers sign-in with this user profile. */
    public static void signInForTest(SHARE_MEDIA platform, java.util.Map<String, String> profile) {
        testProfiles.put(platform, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void unavailable(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, new UnsupportedOperationException(platform + " sign-in not available"));
            }
        });
    }
}
