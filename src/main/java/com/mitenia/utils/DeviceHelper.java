/*
 * Reconciles the user id stored locally under "userIDforEAR" with the id the connected device
 * reports. Depending on the case, it only logs, shows a keep-or-replace dialog, or posts
 * DeviceOperation events on the EventBus. Two variants share that flow: the first also posts a
 * second operation and cleans HealthDataManager on replacement, and the second always ends by
 * requesting heart totals. Two network methods post the same uid/type form and parse the JSON
 * reply on an AsyncTask background thread; one sets a LanguageUtils dialog flag and the other
 * collects RecordData entries. The last two methods route the device's ear type to DeviceState
 * setters and log entries.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.RecordData;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lorvara.callback.RequestCallback;

/**
 * Static helpers only; every method that reads the device dereferences
 * FiilManager.getInstance().getDeviceInfo() without a check, so device info must exist before any
 * of them is called.
 */
public class DeviceHelper implements Contants {
    /**
     * A zero on either side counts as no id. If both ids are non-zero and equal, it only logs; if
     * both are non-zero and differ, it opens the dialog; if the device id is zero, the local id is
     * non-zero and DeviceState.oneWayPending is set, it pushes the local id without asking. A
     * local id of zero does nothing.
     */
    public static void useridAndSports(MainActivity context) {
        int useridLocal = SpUtils.getInt(context,"userIDforEAR");
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int useridEar = deviceInfo.getUserid();
        if (useridLocal != 0 && useridEar != 0) {
            if (useridLocal == useridEar) {
                //相同
                context.saveLog("21055",deviceInfo.getEarType()+"");
            } else {
                context.saveLog("21054",deviceInfo.getEarType()+"");
                // One listener serves both buttons and branches on the clicked view id;
                // useridLocal and deviceInfo are the values captured when the dialog was built,
                // not re-read at click time.
                DeleteDialogManager.getInstance().enjoyKeep(context, context.getString(R.string.uptate_sport_profit), context.getString(R.string.replace_sport), context.getString(R.string.keep), new View.OnClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onClick(View v) {
                        // Clicks from any other view id match no case and leave the dialog open.
                        switch (v.getId()) {
                            case R.id.set_line_net:
                                //更新数据 使用网络上的
                                context.saveLog("21057",deviceInfo.getEarType()+"");
                                // Posted in this order: operation 23 carrying the local id, then
                                // operation 32 without an id, and only then is the cached health
                                // data cleaned.
                                EventBus.getDefault().post(new DeviceOperation(23, useridLocal));
                                EventBus.getDefault().post(new DeviceOperation(32));
                                HealthDataManager.getInstance().clean();
                                // Dismissal goes through the manager's stored dialog, so the
                                // dialog created by enjoyKeep must still be the current one when a
                                // button is clicked.
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                break;
                            case R.id.set_tousor:
                                //不更新数据
                                context.saveLog("21056",deviceInfo.getEarType()+"");
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                break;
                        }
                    }
                });
            }
        }//耳机无数据 本地有id
        else if (useridEar == 0 && useridLocal != 0 && DeviceState.oneWayPending) {
            // Device has no id but a local one exists. It sends the same two events as the replace
            // button, but shows no dialog and does not clean HealthDataManager.
            context.saveLog("21053",deviceInfo.getEarType()+"");
            EventBus.getDefault().post(new DeviceOperation(23, useridLocal));
            EventBus.getDefault().post(new DeviceOperation(32));
        }
    }

    /**
     * Same reconciliation as useridAndSports, except that replacement posts only operation 23 and
     * the dialog texts depend on isConnectFiilDivaPro(). Heart totals are requested at the end
     * whichever branch ran.
     */
    public static void useridAndEnjoy(MainActivity context) {
        int useridLocal = SpUtils.getInt(context,"userIDforEAR");
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int useridEar = deviceInfo.getUserid();
        if (useridLocal != 0 && useridEar != 0) {
            if (useridLocal == useridEar) {
                //相同
                context.saveLog("21054",deviceInfo.getEarType()+"");
            } else {
                context.saveLog("21055",deviceInfo.getEarType()+"");
                // The title and the replace label are each picked by their own
                // isConnectFiilDivaPro() call, so both follow the connection state at the moment
                // the dialog is built.
                String title = FiilManager.getInstance().isConnectFiilDivaPro() ? context.getString(R.string.uptate_enjoy_profit) : context.getString(R.string.uptate_sport_profit);
                DeleteDialogManager.getInstance().enjoyKeep(context, title, context.getString(FiilManager.getInstance().isConnectFiilDivaPro() ? R.string.replace : R.string.replace_sport), context.getString(R.string.keep), new View.OnClickListener() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.set_line_net:
                                //更新数据 使用网络上的
                                context.saveLog("21057",deviceInfo.getEarType()+"");
                                EventBus.getDefault().post(new DeviceOperation(23, useridLocal));
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                break;
                            case R.id.set_tousor:
                                //不更新数据
                                context.saveLog("21056",deviceInfo.getEarType()+"");
                                DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                break;
                        }
                    }
                });
            }
        }//耳机无数据 本地有id
        else if (useridEar == 0 && useridLocal != 0 && DeviceState.oneWayPending) {
            context.saveLog("21053",deviceInfo.getEarType()+"");
            EventBus.getDefault().post(new DeviceOperation(23, useridLocal));
        }
        // Runs on every call, even when useridLocal is zero, and before any dialog button can be
        // pressed, so it never reflects the user's choice.
        HealthDataManager.getInstance().getHeartTotalData(context, "http://sapp.example/core.fill", useridLocal);

    }
    /**
     * 获取心率运动记录
     */
    public static void getRestingHeartRecord(final MainActivity context) {
        // No request is sent when the stored id is zero.
        int userIDforEAR = SpUtils.getInt(context,"userIDforEAR");
        if (userIDforEAR!=0){
            Map<String,String> map = new HashMap<>();
            map.put("uid",String.valueOf(userIDforEAR));
            // The form always carries the stored id as "uid" and the fixed value "1" as "type".
            map.put("type",String.valueOf(1));
            NetworkRequest.getInstance().requestByPost("http://sapp.example/core.fill", map, 135, new RequestCallback() {
                @Override
                public void requestSuccess(final String body) {
                    // The body is parsed off the main thread; onPostExecute adds nothing beyond
                    // the superclass call.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                JSONObject object = new JSONObject(body);
                                String code = object.optString("code");
                                // A "901" code enables dialogs through LanguageUtils; any other
                                // code, including a missing "code" field, disables them.
                                if ("901".equals(code)){
                                    LanguageUtils.setCanShowDialog(true);
                                }else {
                                    LanguageUtils.setCanShowDialog(false);
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON leaves the flag unchanged; the
                                // exception is only printed.
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                        }
                    }.execute();
                }

                // Request failures are ignored, so the dialog flag keeps whatever value it already
                // had.
                @Override
                public void requestError() {

                }
            });
        }
    }
    /**
     * 获取心率运动记录
     */
    public static void requestHeartNetData(final MainActivity context) {
        // Returns early when there is no connectivity or the stored id is not positive, so zero
        // and negative ids never reach the server.
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        if (SpUtils.getInt(context,"userIDforEAR") <= 0) {
            return;
        }
        // Created fresh on each call and filled by the background task, which finishes before
        // onPostExecute runs on the main thread.
        final List<RecordData> dataList = new ArrayList<>();
        int userIdNet = SpUtils.getInt(context,"userIDforEAR");
        Map<String,String> map = new HashMap<>();
        map.put("uid",String.valueOf(userIdNet));
        map.put("type",String.valueOf(1));
        NetworkRequest.getInstance().requestByPost("http://sapp.example/core.fill", map, 135, new RequestCallback() {
            @Override
            public void requestSuccess(final String body) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            JSONObject object = new JSONObject(body);
                            String code = object.optString("code");
                            // Only a "200" reply is parsed. Each element of "data" becomes one
                            // RecordData, in array order.
                            if ("200".equals(code)) {
                                JSONArray array = object.optJSONArray("data");
                                for (int i = 0;i <array.length(); i++) {
                                    RecordData recordData = new RecordData();
                                    dataList.add(recordData);
                                    JSONObject o = array.optJSONObject(i);
                                    // The time arrives as a string and is parsed to a long, while
                                    // the value is read as an int; for example
                                    // {"time":"1000","value":72} gives time 1000 and value 72.
                                    recordData.setTime(Long.parseLong(o.optString("time")));
                                    recordData.setValue(o.optInt("value"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        int size = dataList!= null ?dataList.size() : 0;
                    }
                }.execute();
            }

            @Override
            public void requestError() {

            }
        });
    }
    /**
     * Sets the new-upgrade-file flag for the connected ear type only. Types 8 and 247 share one
     * setter, 250 uses the same setter as 5, and any other type changes nothing.
     */
    public static void SetupNewUpFile(boolean isNewUpFile) {
        int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
        switch (earType) {
            case 20:
                DeviceState.setF020NewUpFile(isNewUpFile);
                break;
            case 2:
                DeviceState.setF002NewUpFile(isNewUpFile);
                break;
            case 8:
            case 247:
                DeviceState.setF008NewUpFile(isNewUpFile);
                break;
            case 7:
                DeviceState.setF007NewUpFile(isNewUpFile);
                break;
            case 5:
                DeviceState.setF005NewUpFile(isNewUpFile);
                break;
            case 6:
                DeviceState.setF006NewUpFile(isNewUpFile);
                break;
            case 9:
                DeviceState.setF009NewUpFile(isNewUpFile);
                break;
            case 250:
                DeviceState.setF005NewUpFile(isNewUpFile);
                break;
        }
    }
    /**
     * Logs the device's getBlueAddress() under a per-type code only when the requested eartype
     * equals the connected ear type. For example, eartype 8 with a connected type 8 logs "20907",
     * while a connected type 7 logs nothing.
     */
    public static void addSaveConned(MainActivity main, int eartype) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int earType = deviceInfo.getEarType();
        // The switch tests the parameter eartype, while each case checks the device's earType;
        // types outside 2, 8, 7, 5, 6 and 9 log nothing.
        switch (eartype) {
            case 2:
                if (earType == 2) {
                    main.saveLog("20305", deviceInfo.getBlueAddress());
                }
                break;
            case 8:
                if (earType == 8) {
                    main.saveLog("20907", deviceInfo.getBlueAddress());
                }
                break;
            case 7:
                if (earType == 7) {
                    main.saveLog("22304", deviceInfo.getBlueAddress());
                }
                break;
            case 5:
                if (earType == 5) {
                    main.saveLog("21007", deviceInfo.getBlueAddress());
                }
                break;
            case 6:
                if (earType == 6) {
                    main.saveLog("22005", deviceInfo.getBlueAddress());
                }
                break;
            case 9:
                if (earType == 9) {
                    main.saveLog("22205", deviceInfo.getBlueAddress());
                }
                break;
        }
    }
}
