/*
 * Chains two requests. A "200" bound-device list (119) is saved under "bind_heatset_info" and
 * immediately triggers getEarModel on this same handler with an empty parameter map. A "200"
 * ear-model reply (150) is then saved under "getearmodel", sets the app state to LOGIN_NORMAL and
 * calls requestSuccess. A non-"200" code from either step calls requestError instead.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mitenia.application.FiilApplication;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.SpUtils;

import java.util.HashMap;

import http.ApiClient;
import http.HttpResJson;

/**
 * 先获取设备绑定列表, 成功后再发送第二条请求获取耳机型号.
 */
public abstract class EarModelHttpHandler extends Handler {

    private Context context;
    /**
     * Client that issues the follow-up ear-model request once the bound list has been stored.
     */
    private ApiClient httpService;

    public EarModelHttpHandler(Context context, ApiClient clientServer) {
        this.context = context;
        httpService = clientServer;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (context == null) {
            return;//如果context为空,那么不走该方法,否则出现崩溃
        }
        HttpResJson resObj = (HttpResJson) msg.obj;
        if (msg.what == 119) {
            if ("200".equals(resObj.getCode())) {
                //获取设备绑定列表操作请求成功.
                SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                // 接着获取耳机型号
                HashMap<String, String> pams = new HashMap<>();
                // Passing this as the callback routes the 150 reply back into handleMessage, which
                // continues the chain.
                httpService.getEarModel(this, pams);
            } else {
                requestError();
            }
        }
        if (msg.what == 150) {
            if ("200".equals(resObj.getCode())) {
                Object data = resObj.getData();
                SpUtils.setString(context, "getearmodel", data.toString());
                // The context must be a FiilBaseActivity for this cast to succeed before
                // requestSuccess is reached.
                AppStateUtils.getInstance().setFillMode(((FiilBaseActivity) context), FiilApplication.FillMode.LOGIN_NORMAL);
                requestSuccess();
            } else {
                requestError();
            }
        }

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 耳机型号获取成功时调用.
     */
    public abstract void requestSuccess();

    /**
     * 请求返回非200时调用.
     */
    public abstract void requestError();

}
