/*
 * Routes MainActivity's HTTP replies by msg.what. Registration status (101) sets the "isReged"
 * flag. Version and language data (103) arrives as a raw JSON string. A splash payload (116) is
 * stored and SplashInfoService is started. Health, burn-progress and hourly sport results (129,
 * 106, 130) are forwarded to HealthInfoManager or MainActivity. Preference writes, the service
 * start and activity calls are skipped while the context is null. Only the 103 branch catches
 * exceptions.
 */
package app.http.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mitenia.bean.AppConstants;
import com.mitenia.bean.SportDataBean;
import com.mitenia.bean.VersionResponse;
import com.mitenia.f002.MainActivity;
import com.mitenia.service.SplashInfoService;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.device.helper.HealthInfoManager;
import http.HttpResJson;

public class MainHttpHandler extends Handler {
    private static final String TAG = "MainHttpHandler";

    private Context context;

    public MainHttpHandler(Context context) {
        this.context = context;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 103 返回的是原始json字符串, 其他请求返回 HttpResJson
        HttpResJson resObj = null;
        // resObj stays null for 103, so only the other branches may read it; for any other code,
        // an obj that is not an HttpResJson throws ClassCastException here.
        if (msg.what != 103) {
            resObj = (HttpResJson) msg.obj;
        }
        switch (msg.what) {
            case 101:
                if ("200".equals(resObj.getCode())) {
                    if (context != null) {
                        // Any non-"200" code, not only an explicit failure, records the user as
                        // not registered.
                        SpUtils.setBoolean(context, "isReged", true);
                    }
                } else {
                    if (context != null) {
                        SpUtils.setBoolean(context, "isReged", false);
                    }
                }
                break;
            case 103:
                //后台返回了设备版本与语言信息
                try {
                    Object rawData = msg.obj;
                    // A payload that is not a String is ignored, which leaves the stored version
                    // data untouched.
                    if (rawData instanceof String) {
                        String concreteData = (String) rawData;
                        VersionResponse bean = DataParser.getInstance().parserVersionAndLanagerBeanJson(concreteData);
                        if ("200".equals(bean.getCode())) {
                            if (context != null) {
                                SpUtils.setString(context, "version_and_lanager", concreteData);
                                ((MainActivity) context).getHttpDeviceVersionSucc(bean);
                            }
                        } else if ("400".equals(bean.getCode())) {
                            if (context != null) {
                                SpUtils.setString(context, "version_and_lanager", concreteData);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 116:
                //获取启动页
                if ("200".equals(resObj.getCode())) {
                    // The splash data is stored even when the context is null; only the service
                    // start depends on the context.
                    AppConstants.setSplashData(resObj.getData());

                    if (context != null) {
                        Intent intent = new Intent(context, SplashInfoService.class);
                        context.startService(intent);
                    }
                }
                break;
            case 112:
                if ("200".equals(resObj.getCode())) {

                } else {

                }
                break;
            case 129:
                if ("200".equals(resObj.getCode())) {
                    Map param = (Map) resObj.getData();
                    HealthInfoManager.getInstance().compareInformation(param);

                }
                break;
            case 105:
                if ("200".equals(resObj.getCode())) {

                }
                break;
            case 106:
                LogUtils.debugWithType(TAG, "handleMessage: " + resObj, 2);
                if ("200".equals(resObj.getCode())) {
                    Map param = (Map) resObj.getData();
                    if (context != null) {
                        ((MainActivity) context).getBurnProcessSucc(param);
                    }
                }
                break;
            case 130:
                if ("200".equals(resObj.getCode())) {
                    List<SportDataBean> mHourDate = new ArrayList<>();
                    mHourDate = DataParser.getInstance().getSportUpdateBeen(resObj);
                    // A null parse result returns from handleMessage without comparing or
                    // uploading anything.
                    if (mHourDate == null) {
                        return;
                    }
                    //这里开始进行比对服务器的数据和本地数据
                    if (context != null) {
                        int mUserId = SpUtils.getInt(context, "userIDforEAR");
                        // Only the first entry supplies the MAC, which is set as the server device
                        // address and used for the comparison; an empty list makes get(0) throw.
                        SportDataBean mBean = mHourDate.get(0);
                        //根据服务器数据中的mac进行赋值给HealthDataManager
                        HealthDataManager.setDeviceAddrServer(mBean.getMac());
                        // The uid that the 104 handlers save under "userIDforEAR" scopes the
                        // comparison, and the list returned is handed to MainActivity.uploadStep.
                        ArrayList<SportDataBean> list = HealthDataManager.getInstance().CompareServiceData(context, null, mUserId, mBean.getMac(), mHourDate);
                        ((MainActivity) context).uploadStep(list);
                    }
                }
                break;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
