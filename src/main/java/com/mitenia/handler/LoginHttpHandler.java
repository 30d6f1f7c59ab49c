/*
 * Handles HTTP results posted for LoginActivity, branching on msg.what and treating only the code
 * string "200" as success. Device registration results are persisted as the "isReged" flag through
 * SpUtils. A successful 112 response clears the Logger's stored log. Burn-in progress data goes to
 * LoginActivity.onBurnInProgressLoaded. Every other branch only logs its outcome.
 */
package com.mitenia.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import http.HttpReqHeader;

import com.mitenia.http.ApiResponse;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.f002.LoginActivity;

import java.util.Map;

public class LoginHttpHandler extends Handler {

    private Context context;

    /**
     * The context serves as the SpUtils storage context. It is cast to LoginActivity only in the
     * BURN_PRO_PROCESS success branch, so the other branches work with any context.
     */
    public LoginHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null obj, or one that is not an ApiResponse, throws here before any branch is chosen.
        ApiResponse apiResponse = (ApiResponse) msg.obj;
        Logger.log("[" + msg.what + "]" + apiResponse.getCode() + "-" + apiResponse.getMessage());
        if (msg.what == HttpReqHeader.REG) {
            if ("200".equals(apiResponse.getCode())) {
                Logger.log("HTTP---注册设备成功");
                // Both outcomes write the flag, so a failed registration replaces an earlier true
                // with false.
                SpUtils.putBoolean(context, "isReged", true);
            } else {
                Logger.log("HTTP---注册设备失败");
                SpUtils.putBoolean(context, "isReged", false);
            }
        } else if (msg.what == 102) {
            if ("200".equals(apiResponse.getCode())) {
                Map data = (Map) apiResponse.getData();
                Logger.log("HTTP---获取初始化参数成功");
            } else {
                Logger.log("HTTP---获取初始化参数失败");
            }
        } else if (msg.what == 112) {
            if ("200".equals(apiResponse.getCode())) {
                // The clear runs only on success, so a failed upload leaves the stored log in
                // place.
                Logger.clear();
                Logger.log("HTTP---离线日志上传成功");
            } else {
                Logger.log("HTTP---离线日志上传失败");
            }
        } else if (msg.what == HttpReqHeader.BURN_PRO_PROCESS) {
            if ("200".equals(apiResponse.getCode())) {
                Map data = (Map) apiResponse.getData();
                Logger.log("HTTP---获取煲机进度成功LoginActivity中的数据");
                ((LoginActivity) context).onBurnInProgressLoaded(data);
            } else {
                Logger.log("HTTP---获取煲机进度失败");
            }
        } else if (msg.what == HttpReqHeader.UPLOAD_BURN_PROCESS) {
            if ("200".equals(apiResponse.getCode())) {
                Logger.log("HTTP---上传煲机进度成功");
            } else {
                Logger.log("HTTP---上传煲机进度失败");
            }
        }
    }
}
