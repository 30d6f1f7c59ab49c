// Stand-in for the old Umeng social SDK's com.umeng.socialize.controller.UMSocialService (library
// not served). No platform SDK is part of this build: authorization and its removal report an
// error, never an account.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        unavailable(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    private static void unavailable(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, new UnsupportedOperationException(platform + " sign-in not available"));
            }
        });
    }
}
