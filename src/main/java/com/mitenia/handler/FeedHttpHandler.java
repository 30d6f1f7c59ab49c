/*
 * Routes the result of the FEED_BACK request to a FeedBackActivity. On code "200" the response
 * data, cast to Map, goes to syncUserInfo. On any other code, including null, onSubmitFailure is
 * called with null. Other what values are only logged.
 */
package com.mitenia.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import http.HttpReqHeader;
import http.HttpResJson;
import com.mitenia.util.Logger;
import com.mitenia.f002.FeedBackActivity;

import java.util.Map;

public class FeedHttpHandler extends Handler {

    private Context context;

    /**
     * The context must be a FeedBackActivity, because both outcome branches cast it to one.
     */
    public FeedHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HttpResJson apiResponse = (HttpResJson) msg.obj;
        Logger.log("[" + msg.what + "]" + apiResponse.getCode() + "-" + apiResponse.getMessage());
        if (msg.what == HttpReqHeader.FEED_BACK) {
            if ("200".equals(apiResponse.getCode())) {
                Map data = (Map) apiResponse.getData();
                Logger.log("HTTP---上传反馈成功");
                ((FeedBackActivity) context).syncUserInfo(data);
            } else {
                Logger.log("HTTP---上传反馈失败");
                Logger.log("HTTP---上传反馈失败,失败代码，+" + apiResponse.getCode());
                ((FeedBackActivity) context).onSubmitFailure(null);
            }
        }
    }
}
