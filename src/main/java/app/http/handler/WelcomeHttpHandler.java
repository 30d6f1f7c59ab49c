/*
 * Processes welcome-screen responses. The uid (104) is stored under "userIDforEAR". The
 * bound-device list (119) is stored and delivered to WelcomeActivity. Online parameters (127) go
 * to WelcomeHelper, and the ear model (150) is passed to EarModelHelper. Only "200" replies take
 * effect, except that 119 also accepts "901" and reports an empty list. No exceptions are caught,
 * so a mismatched payload type throws out of handleMessage.
 */
package app.http.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.device.helper.EarModelHelper;
import app.device.helper.WelcomeHelper;
import http.HttpResJson;

public class WelcomeHttpHandler extends Handler {

    private Context context;
    private List<BoundSingle> boundList;

    public WelcomeHttpHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HttpResJson resObj = (HttpResJson) msg.obj;
        // Reset for each message, so the "901" path reports this empty list.
        boundList = new ArrayList<>();
        switch (msg.what) {
            case 104:
                if ("200".equals(resObj.getCode())) {
                    Object uidObj = ((HashMap) resObj.getData()).get("uid");
                    // A missing uid ends handling early, and nothing is stored.
                    if(uidObj == null){
                        return;
                    }
                    // Requires an Integer value; another numeric type such as Long fails this
                    // cast.
                    int uid = (Integer) uidObj;
                    //拿到uid，马上存在本地
                    if (context != null) {
                        SpUtils.setInt(context, "userIDforEAR", uid);
                    }
                }
                break;
            case 119:
                //获取设备绑定列表
                if ("200".equals(resObj.getCode())) {
                    if (context != null) {
                        SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                        boundList = BoundDeviceManager.getInstance(context).getBoundList((String) resObj.getData());
                        ((WelcomeActivity) context).gainBoundEarSuccecc(boundList);
                    }
                } else if ("901".equals(resObj.getCode())) {
                    if(context != null){
                        SpUtils.setString(context, "bind_heatset_info", (String) resObj.getData());
                        ((WelcomeActivity)context).gainBoundEarSuccecc(boundList);
                    }
                }
                break;

            case 127:
                //获取在线参数
                if ("200".equals(resObj.getCode())) {
                    HashMap<String, Object> param = (HashMap<String, Object>) resObj.getData();
                    // The instanceof check lets any other context type skip saving the online
                    // parameters instead of throwing.
                    if (context instanceof WelcomeActivity) {
                        WelcomeHelper.getWelcomeHelp().saveOnlineParams(((WelcomeActivity) context), param);
                    }
                }
                break;

            case 150:
                //获取耳机型号
                if ("200".equals(resObj.getCode())) {
                    if (context != null) {
                        Object data = resObj.getData();
                        // Because of toString() the helper always receives text, whatever type the
                        // parsed data has; null data throws here.
                        EarModelHelper.getWelcomeHelp().setEarModel(context,data.toString());
                    }
                }
                break;

        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
