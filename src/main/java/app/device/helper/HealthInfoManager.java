/*
 * Keeps the user's health profile in memory and in shared preferences under "hearlthyinformation",
 * and reconciles it with profiles from the server. setContext must run first: it supplies the
 * Context used for storage and loads any saved JSON. compareInformation keeps whichever side has
 * the later modification string, either saving the server copy or uploading the local one.
 * modifyInformation replaces the profile outright, notifies listeners and posts an event before
 * saving.
 */
package app.device.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.UserProfile;
import com.mitenia.f002.HealthyActivity;
import com.mitenia.f002.HeartWearActivity;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import http.ApiClient;
import app.lorvara.callback.HealthChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HealthInfoManager {
    private static HealthInfoManager instance;

    private Context context;
    private String healthyStr;
    /**
     * Static, so one profile is shared across the process; it starts empty and is never null.
     */
    private static UserProfile hearInfo = new UserProfile();


    /**
     * Saved JSON that fails to parse is ignored, and the previous profile stays in place.
     */
    private void loadInformation(){
        healthyStr=SpUtils.getString(context,"hearlthyinformation");
        if (healthyStr != null && !"".equals(healthyStr.trim())) {
            try {
                hearInfo = JSON.parseObject(healthyStr,UserProfile.class);
            }catch (Exception e) {
            }
        }
    }

    public static HealthInfoManager getInstance(){
        if(instance == null){
            synchronized (HealthInfoManager.class){
                if(instance == null){
                    instance = new HealthInfoManager();
                }
            }
        }
        return instance;
    }

    // Newer server data replaces the local profile; older server data gets the local profile sent back
    public void compareInformation(Map<String, String> map){
        // Server fields are round-tripped through JSON to build a UserProfile; if the conversion
        // fails, infor stays null and the method returns with nothing changed.
        String healthy = null;
        UserProfile infor = null;
        try{
            healthy = JSON.toJSONString(map);
            infor = JSON.parseObject(healthy, UserProfile.class);
        }catch (Exception e){
        }
        if(infor == null){
            return;
        }else{
            String netData = infor.getModifydate();
            String localData = hearInfo.getModifydate();
            if(netData == null){
                return;
            }else{
                if(localData==null){
                    hearInfo = infor;
                    if(healthy != null && context!=null){
                        SpUtils.setString(context,"hearlthyinformation",healthy);
                    }
                }else{
                    // Modification strings are compared lexicographically, which matches time
                    // order only when both sides use the same fixed-width format; equal strings
                    // lead to no action.
                    if(netData.compareTo(localData) > 0){
                        // Without a Context, the newer server profile is not adopted at all.
                        if(context!=null){
                            hearInfo = infor;
                            SpUtils.setString(context,"hearlthyinformation",healthy);
                        }
                    }
                    if(netData.compareTo(localData) < 0){
                        // The upload needs a stored user id; when that id is 0, the local profile
                        // is not sent.
                        int uid = SpUtils.getInt(context,"userIDforEAR");
                        if(uid == 0){
                            return;
                        }else{
                            Map<String, String> cacheMap = new HashMap<String, String>();
                            cacheMap.put("oper", "1");
                            cacheMap.put("uid",String.valueOf(uid));
                            cacheMap.put("sex", String.valueOf(hearInfo.getSex()));
                            cacheMap.put("birth",hearInfo.getBirth());
                            cacheMap.put("height",String.valueOf(hearInfo.getHeight()));
                            cacheMap.put("weight",String.valueOf(hearInfo.getWeight()));
                            cacheMap.put("stepgoal",String.valueOf(hearInfo.getStepgoal()));
                            ApiClient.getInstance().healthyFormation(null, cacheMap);
                        }
                    }
                }
            }
        }
    }

    public UserProfile getHearInfor(){
        return hearInfo;
    }

    public String getHearlthyStr(){
        return healthyStr;
    }

    /**
     * Opens a setup screen only when a third-party account id is stored and the connected device's
     * ear type equals the requested type, 6 or 7.
     */
    public void goToHealthyActivity(Context context, int type, boolean isMainAc){
        String accId= SpUtils.getString(context,"third_acc");
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (!TextUtils.isEmpty(accId)){
            if(deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == 6
                    && type == 6){
                // A uid of 0 means no profile has been loaded; type 6 starts mode 1, and type 7
                // starts mode 3.
                if(hearInfo.getUid() == 0){
                    HealthyActivity.actionStart(context,1);
                }
            }else if(deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == 7
                    && type == 7){
                if(hearInfo.getUid() == 0){
                    HealthyActivity.actionStart(context,3);
                } else if (!SpUtils.getBoolean(context, "F007_HEART_WEAR")){
                    HeartWearActivity.actionStart(context);
                }
            }
        }
    }

    public void modifyInformation(Map<String, String> map){
        try{
            // If anything below throws, the exception is swallowed, so the in-memory profile may
            // be updated while nothing has been saved.
            healthyStr = JSON.toJSONString(map);
            hearInfo = JSON.parseObject(healthyStr, UserProfile.class);
            ArrayList<HealthChangeListener> listener = HealthDataManager.getInstance().getmHealthListers();
            if(listener != null){
                for(HealthChangeListener lis : listener){
                    lis.changeHealth(hearInfo);
                }
            }
            EventBus.getDefault().post(new DeviceOperation(44));
            SpUtils.setString(context,"hearlthyinformation",healthyStr);
        }catch (Exception e1){

        }
    }

    /**
     * Each call reloads from storage, replacing the in-memory profile whenever the saved JSON
     * parses.
     */
    public void setContext(Context mContext){
        this.context = mContext;
        loadInformation();
    }

    public void setEmptyData(){
        if(context == null){
            return;
        }
        // healthyStr is not cleared, so getHearlthyStr keeps returning the previous string.
        hearInfo = new UserProfile();
        SpUtils.setString(context,"hearlthyinformation",null);
    }
}
