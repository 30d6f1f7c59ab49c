/*
 * Handles the verification activity's responses. A product check (114) reports either the data map
 * or the server's description to VerifyActivity. A "200" bound-device list (119) is stored,
 * switches the app state to LOGIN_NORMAL, posts CommandRequest(100) and reports the raw data
 * string through boundSucc.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mitenia.application.FiilApplication;
import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.VerifyActivity;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.SpUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import http.HttpResJson;

public class VerifyHttpHandler extends Handler {

    /**
     * Must be a VerifyActivity whenever 114 or 119 arrives; a null or different context makes the
     * activity call throw.
     */
    private Context context;

    public VerifyHttpHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HttpResJson resObj = (HttpResJson) msg.obj;
        if (msg.what == 114) {
            if ("200".equals(resObj.getCode())) {
                Map param = (Map) resObj.getData();
                ((VerifyActivity) context).checkProSucc(param);
            } else {
                // Failures of either request pass only getDesc() to the activity, not the response
                // code.
                String des = resObj.getDesc();
                ((VerifyActivity) context).checkProFail(des);
            }
        }
        if (msg.what == 119) {
            if ("200".equals(resObj.getCode())) {
                SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                AppStateUtils.getInstance().setFillMode(((VerifyActivity) context), FiilApplication.FillMode.LOGIN_NORMAL);
                EventBus.getDefault().post(new CommandRequest(100));
                ((VerifyActivity) context).boundSucc((String) resObj.getData());
            } else {
                String des = resObj.getDesc();
                ((VerifyActivity) context).boundFail(des);
            }
        }
    }

}
