/*
 * Receives HTTP results as Android Messages, where msg.what identifies the request and msg.obj
 * holds an HttpResJson. For a "200" bound-device list reply (119), it saves the data string to
 * shared preferences under "bind_heatset_info". Exceptions raised while casting or reading the
 * response are caught and printed.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;

import http.HttpResJson;

public class BaseHttpHandler extends Handler {
    private static final String TAG = "BaseHttpHandler";

    /**
     * Can be replaced through setContext; while it is null the preference write is skipped, but
     * the message is still consumed.
     */
    private Context context;

    public BaseHttpHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            HttpResJson resObj = (HttpResJson) msg.obj;
            LogUtils.debugWithType(TAG, "handleMessage: " + resObj, 2);
            switch (msg.what) {
                case 119:
                    //获取设备绑定列表, 成功时保存到本地
                    if ("200".equals(resObj.getCode())) {
                        if (context != null) {
                            SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                        }
                    }
                    break;
                case 112:
                    if ("200".equals(resObj.getCode())) {

                    } else {

                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
