// Stand-in for the old Umeng social SDK's com.umeng.socialize.weixin.controller.UMWXHandler (library
// not served): registers WeChat with the social SDK, which does not run here.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }
}
