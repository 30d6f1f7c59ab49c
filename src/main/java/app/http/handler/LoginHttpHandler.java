/*
 * Processes login-screen responses for the bound-device list (119), the user uid (104) and health
 * information (129). For 119, a "200" reply is stored, parsed via BoundDeviceManager and reported
 * to LoginActivity.gainBoundEarSuccecc. A "901" reply is stored and reported with an empty list.
 * Any other code is parsed as an integer and reported through gainBoundEarFail. Each 119 branch
 * posts CommandRequest(100) on the default EventBus before calling the activity. Exceptions inside
 * the try are caught and not rethrown.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.LoginActivity;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.device.helper.HealthInfoManager;
import http.HttpResJson;

public class LoginHttpHandler extends Handler {
    private static final String TAG = "LoginHttpHandler";

    private Context context;
    private List<BoundSingle> boundList;

    public LoginHttpHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(context==null){
            return;//如果context为空,那么不走该方法,否则出现崩溃
        }
        try {
            HttpResJson resObj = (HttpResJson) msg.obj;
            switch (msg.what) {
                case 119:
                    //获取设备绑定列表
                    boundList = new ArrayList<>();
                    if ("200".equals(resObj.getCode())) {
                        SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                        // The same data is used twice: it is stored first as the raw string, then
                        // parsed into BoundSingle entries.
                        String data = resObj.getData().toString();
                        boundList = BoundDeviceManager.getInstance(context).getBoundList(data);
                        EventBus.getDefault().post(new CommandRequest(100));
                        ((LoginActivity) context).gainBoundEarSuccecc(boundList);
                        
                    } else if ("901".equals(resObj.getCode())) {
                        SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                        EventBus.getDefault().post(new CommandRequest(100));
                        ((LoginActivity) context).gainBoundEarSuccecc(boundList);
                    } else {
                        // 其他返回码作为失败类型回调
                        int failType = Integer.parseInt(resObj.getCode());

                        EventBus.getDefault().post(new CommandRequest(100));
                        ((LoginActivity) context).gainBoundEarFail(failType);
                    }
                    break;
                case 104:
                    //返回用户uid, 保存到本地
                    LogUtils.debugWithType(TAG,"handleMessage: "+resObj,3);
                    if ("200".equals(resObj.getCode())) {
                        // The data must be a map whose "uid" entry is an Integer. A missing entry
                        // throws when unboxed and is swallowed by the catch, which leaves the
                        // stored uid unchanged.
                        int uid = (int) ((HashMap)resObj.getData()).get("uid");
                        SpUtils.setInt(context, "userIDforEAR", uid);
                        ((LoginActivity) context).saveThirdParty(uid);
                    }
                    break;
                case 129:
                    if("200".equals(resObj.getCode())){
                        Map param = (Map) resObj.getData();
                        HealthInfoManager.getInstance().compareInformation(param);
                    }
                    break;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
