/*
 * Handles HTTP results posted for MainActivity, dispatching on msg.what and treating only the code
 * string "200" as success. Registration results set the "isReged" flag through SpUtils. Init
 * parameters, burn-in progress and device update data are cast to Map and passed to the matching
 * MainActivity callbacks. A successful 112 response clears the Logger. Burn-in upload results are
 * only logged, and a failure also logs the returned code.
 */
package com.mitenia.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import http.HttpReqHeader;

import com.mitenia.http.ApiResponse;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.f002.MainActivity;

import java.util.Map;

public class MainHttpHandler extends Handler {

    private Context context;

    /**
     * The context must be a MainActivity, since three success branches cast it to one. It is also
     * the context SpUtils writes through.
     */
    public MainHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null obj, or one that is not an ApiResponse, throws before msg.what is examined.
        ApiResponse apiResponse = (ApiResponse) msg.obj;
        Logger.log("[" + msg.what + "]" + apiResponse.getCode() + "-" + apiResponse.getMessage());
        if (msg.what == HttpReqHeader.REG) {
            if ("200".equals(apiResponse.getCode())) {
                Logger.log("HTTP---注册设备成功");
                SpUtils.putBoolean(context, "isReged", true);
            } else {
                Logger.log("HTTP---注册设备失败");
                SpUtils.putBoolean(context, "isReged", false);
            }
        } else if (msg.what == 102) {
            if ("200".equals(apiResponse.getCode())) {
                // The activity callback runs before the success line is logged, so an exception in
                // onInitParamsLoaded skips that log entry.
                Map data = (Map) apiResponse.getData();
                ((MainActivity) context).onInitParamsLoaded(data);
                Logger.log("HTTP---获取初始化参数成功");
            } else {
                Logger.log("HTTP---获取初始化参数失败");
            }
        } else if (msg.what == 112) {
            if ("200".equals(apiResponse.getCode())) {
                Logger.clear();
                Logger.log("HTTP---离线日志上传成功");
            } else {
                Logger.log("HTTP---离线日志上传失败");
            }
        } else if (msg.what == HttpReqHeader.BURN_PRO_PROCESS) {
            if ("200".equals(apiResponse.getCode())) {
                Map data = (Map) apiResponse.getData();
                Logger.log("HTTP---获取煲机进度成功");
                ((MainActivity) context).onBurnInProgressLoaded(data);
            } else {
                Logger.log("HTTP---获取煲机进度失败");
            }
        } else if (msg.what == HttpReqHeader.UPLOAD_BURN_PROCESS) {
            if ("200".equals(apiResponse.getCode())) {
                Logger.log("HTTP---上传煲机进度成功");
            } else {
                Logger.log("HTTP---上传煲机进度失败+" + apiResponse.getCode());
            }
        } else if (msg.what == HttpReqHeader.HTTP_DEVICE_VERSION) {
            if ("200".equals(apiResponse.getCode())) {
                Map data = (Map) apiResponse.getData();
                ((MainActivity) context).onUpdateInfoLoaded(data);
                Logger.log("获取耳机是否有更新包成功");
            } else {
                Logger.log("获取耳机是否有更新包失败");
                // A failed update check also sets "isReged" to false, the same key the REG branch
                // writes with its own results.
                SpUtils.putBoolean(context, "isReged", false);
            }
        }
    }
}
