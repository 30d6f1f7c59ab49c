package com.mitenia.f002;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.SportDataBean;
import com.mitenia.main.heat_info_fragment.BaseInfoFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.zaldevio.sdk.manager.FiilManager;

import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {
    @ViewInject(R.id.content)
    private MyLinearLayout contentLayout;
    /**
     * This is a static field with no assigned value, so it is 0 unless set elsewhere. The
     * chooser's result comes back under this code.
     */
    public static int chooseEarRequestCode;
    int currentPosition;
    private static String fiilT1XsKey = "fiil_t1_xs";
    private static String keyProFragmentTag = "fiil_key_pro";
    private static String AVIATOR_DEVICE = "fiil_aviator";

    public String downloadPath = null;
    public int batteryLevel;//电量的等级
    public boolean isCharging;//是否正在充电

    public static boolean globalFlag = false;


    /**
     * 上传用户计步数据
     * @param sportDataBeens
     */
    public void uploadStep(ArrayList<SportDataBean> sportDataBeens) {
        // A stored id of 0 means no user id was saved under this key.
        int userId = SpUtils.getInt(getApplicationContext(), "userIDforEAR");
        // With no user id and a connected Gaia link, nothing is uploaded. Without the link, the
        // upload still goes ahead with uid "0".
        if(userId == 0 && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) return;
        // A null or empty list sends no request.
        if(sportDataBeens == null || sportDataBeens.size() == 0)return;
        Map<String, String> map0 = new HashMap<>();
        map0.put("oper", "1");
        map0.put("uid", String.valueOf(userId));
        // The whole list is sent as one JSON array string in a single form field.
        map0.put("steplist",JSON.toJSONString(sportDataBeens));
        httpService.userSteps(httpHandler,map0);
    }



    private void releaseResources(){

    }

    public enum HeatSetMode {
        FIIL, FIIL_WIRELESS, FIIL_BESTIE, LOOK_ALL_HEAT, BURN_HEAT, ME, FIIL_DIVA, DIVA_WIRED, DIVA_PRO, FIIL_CARAT, FIIL_VOX, FIIL_CARAT_PRO, FIIL_CARAT_LITE, FIIL_DIFFERT_PRO, FIIL_RUNNER, FIIL_DIVA2, DIVA_PRO2,
        FIIL_DIFFERT_NC, FIIL_DIFFERT, FIIL_T1, FIIL_T1_X, FIIL_CC, FIIL_DIFFERT_DNC,FIIL_DIFFERT_DNC_PLUS,FIIL_T1_XS, FIIL_T1_Pro, FIIL_CC2, FIIL_CG,FIIL_T1_Lite,
        FIIL_CC_PRO, FIIL_CG_PRO,FIIL_T2_PRO,FIIL_CC_nano, FIIL_Key, FIIL_CC_Pro2,FIIL_Belt,FIIL_Key_Pro,FIIL_BOX,FIIL_GS,FIIL_F045,FIIL_F046,FIIL_F048,FIIL_F047,FIIL_F049,FIIL_F051,FIIL_F053
    }


    private class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_ear_type:
                    // While the sliding menu is closed, this item ignores clicks. The same guard
                    // applies to the burn-heat and me items, but not to tv_heat or the menu
                    // button.
                    if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) return;
                    saveLog("20206", currentPosition+"");
                    // The log and the switch happen first. Toggling afterwards closes the menu
                    // that was open.
                    selectHeatSetPosition(currentPosition);
                    toggleSlidingMenu();
                    break;
                case R.id.tv_heat:
                    saveLog("20205","浏览其它耳机");
                    // This opens the earphone chooser whether or not the menu is open, and leaves
                    // the menu state unchanged.
                    Intent intent = new Intent(MainActivity.this, ChooseEarphoneActivity.class);
                    // The value 2 passed as "enterChoose" tells the chooser how it was entered.
                    intent.putExtra("enterChoose", 2);
                    startActivityForResult(intent, chooseEarRequestCode);
                    break;
                case R.id.tv_burn_heat:
                    if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) return;
                    saveLog("20207","");
                    switchToBurnHeat();
                    toggleSlidingMenu();
                    break;
                case R.id.tv_me:
                    if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.CLOSED) return;
                    saveLog("20208","");
                    switchToMe();
                    toggleSlidingMenu();
                    break;
                case R.id.iv_main_menu:
                    toggleSlidingMenu();
                    break;
            }
        }
    }
    public interface SettingBtnClickListener {
        void settingBtnOnClick();
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Count encodes the download state: 100 means finished, -1 means failed, and any other
            // value is shown as a percentage.
            if ("com.ljq.activity.CountService".equals(intent.getAction())) {
                // 在接收返回的bundle数据中根据键值对应的取出数据
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt("count");
                // The path is overwritten by every broadcast of this action, including failure and
                // progress ones.
                downloadPath = bundle.getString("path");
                if (count == 100) {
                    SpUtils.setBoolean(context, "download", true);
                    try {
                        BaseInfoFragment infoFragment = null;
                        // Only the ear types listed below have a settings fragment. Any other type
                        // leaves infoFragment null, and the NullPointerException on the next use
                        // is caught and printed.
                        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                            case 2:
                                infoFragment = getHeatSetPagerFragment().getMoreset();
                                break;
                            case 5:
                                infoFragment = getDivaProPagerFragment().getMoreSet();
                                break;
                            case 6:
                                infoFragment = getFiilCaratFragment().getMoreSet();
                                break;
                            case 7:
                                infoFragment = getCaratProFragment().getMoreSet();
                                break;
                            case 8:
                                infoFragment = getHeatSetDivaFragment().getMoreSet();
                                break;
                            case 9:
                                infoFragment = getHeatSetVoxFragment().getMoreSet();
                                break;
                            case 11:
                                infoFragment = getDiffertProFragment().getMoreSet();
                                break;
                            case 247:
                                infoFragment = getDiva2Fragment().getMoreSet();
                                break;
                            case 250:
                                infoFragment = getDivaPro2Fragment().getMoreSet();
                                break;
                        }
                        // The ready state is set before downSuccess() runs.
                        infoFragment.updateState = BaseInfoFragment.STATE_READY;
                        infoFragment.downSuccess();
                        TextView textView = infoFragment.getUpdataText();
                        if (textView != null) {
                            infoFragment.getUpdataText().setText(context.getString(R.string.updata_download_success));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // This return sits after the catch, so a finished download never reaches the
                    // progress update below, even if the fragment lookup throws.
                    return;
                } else if (count == -1) {
                    Toast.makeText(context, context.getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                    try {
                        BaseInfoFragment infoFragment = null;
                        switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                            case 2:
                                infoFragment = getHeatSetPagerFragment().getMoreset();
                                break;
                            case 5:
                                infoFragment = getDivaProPagerFragment().getMoreSet();
                                break;
                            case 6:
                                infoFragment = getFiilCaratFragment().getMoreSet();
                                break;
                            case 7:
                                infoFragment = getCaratProFragment().getMoreSet();
                                break;
                            case 8:
                                infoFragment = getHeatSetDivaFragment().getMoreSet();
                                break;
                            case 9:
                                infoFragment = getHeatSetVoxFragment().getMoreSet();
                                break;
                            case 11:
                                infoFragment = getDiffertProFragment().getMoreSet();
                                break;
                            case 247:
                                infoFragment = getDiva2Fragment().getMoreSet();
                                break;
                            case 250:
                                infoFragment = getDivaPro2Fragment().getMoreSet();
                                break;
                        }
                        // A failure resets the state to unchecked.
                        infoFragment.updateState = BaseInfoFragment.STATE_UNCHECKED;
                        TextView textView = infoFragment.getUpdataText();
                        if (textView != null) {
                            textView.setText(context.getString(R.string.download_fail));
                        }
                        // This return is inside the try. If the lookup throws, control falls
                        // through to the progress block below, which repeats the same lookup.
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    BaseInfoFragment infoFragment = null;
                    switch (FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        case 2:
                            infoFragment = getHeatSetPagerFragment().getMoreset();
                            break;
                        case 5:
                            infoFragment = getDivaProPagerFragment().getMoreSet();
                            break;
                        case 6:
                            infoFragment = getFiilCaratFragment().getMoreSet();
                            break;
                        case 7:
                            infoFragment = getCaratProFragment().getMoreSet();
                            break;
                        case 8:
                            infoFragment = getHeatSetDivaFragment().getMoreSet();
                            break;
                        case 9:
                            infoFragment = getHeatSetVoxFragment().getMoreSet();
                            break;
                        case 11:
                            infoFragment = getDiffertProFragment().getMoreSet();
                            break;
                        case 247:
                            infoFragment = getDiva2Fragment().getMoreSet();
                            break;
                        case 250:
                            infoFragment = getDivaPro2Fragment().getMoreSet();
                            break;
                    }
                    TextView textView = infoFragment.getUpdataText();
                    if (textView != null) {
                        // For example, count 45 shows the downloading text followed by "45%".
                        infoFragment.getUpdataText().setText(context.getString(R.string.downloading) + count + "%");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // This check is separate from the download check, so one receiver can be registered
            // for both actions.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
                // Level is the raw "level" extra, not divided by "scale". It is 0 when the extra
                // is absent.
                batteryLevel = intent.getIntExtra("level", 0);//获取电量
                // Any status other than BATTERY_STATUS_CHARGING counts as not charging, including
                // a missing extra that takes the default.
                int status = intent.getIntExtra("status", 7);//是否正在充电
                if(status == BatteryManager.BATTERY_STATUS_CHARGING){
                    isCharging = true;
                }else{
                    isCharging = false;
                }
            }

        }
    }
}
