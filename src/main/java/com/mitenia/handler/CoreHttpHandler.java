/*
 * Dispatches HTTP result messages for a CoreActivity: msg.what selects the request type and
 * msg.obj carries the parsed HttpResJson, whose code string chooses the success or failure
 * callback on the activity. Messages are handled on the Looper of the thread that built the
 * handler. Any what value other than the three shown is only logged.
 */
package com.mitenia.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import http.HttpReqHeader;
import http.HttpResJson;
import com.mitenia.util.Logger;
import com.mitenia.f002.CoreActivity;

import java.util.Map;

public class CoreHttpHandler extends Handler {

    /**
     * The context must be a CoreActivity, since every branch that calls back casts it to one.
     */
    private Context context;

    public CoreHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message must carry a non-null HttpResJson in obj. It is cast and logged before
        // msg.what is checked.
        HttpResJson apiResponse = (HttpResJson) msg.obj;
        Logger.log("[" + msg.what + "]" + apiResponse.getCode() + "-" + apiResponse.getMessage());
        // Only the exact string "200" counts as success. A null code or "500" takes the failure
        // path, and that path reports a logout to the activity.
        if (msg.what == HttpReqHeader.LOGIN) {
            if ("200".equals(apiResponse.getCode())) {
                ((CoreActivity) context).onLoginFinished();
                Logger.log("HTTP---第三方账号注册成功CoreHttpHandler");
            } else {
                Logger.log("HTTP---第三方账号注册失败");
                ((CoreActivity) context).onLogoutFinished();
            }
        } else if (msg.what == 113) {
            if ("200".equals(apiResponse.getCode())) {
                // The payload is cast to a raw Map, so a data field of any other type throws
                // ClassCastException before saveUserInfo runs.
                Map data = (Map) apiResponse.getData();
                Logger.log("HTTP---用户登陆获取用户信息成功");
                ((CoreActivity) context).saveUserInfo(data);
            } else {
                Logger.log("HTTP---用户登陆获取用户信息失败");
                ((CoreActivity) context).onUserInfoLoaded();
            }
        } else if (msg.what == 111) {
            if ("200".equals(apiResponse.getCode())) {
                Logger.log("HTTP---上传用户行为成功");
            } else {
                Logger.log("HTTP---上传用户行为失败");
                ((CoreActivity) context).onUserInfoLoaded();
            }
        }
    }
}
