/*
 * Sends the device's signed fields to two HTTP endpoints, one returning a token and one
 * registering the device, and reports the outcome through the caller's callback. Each request
 * posts a JSON body through OkHttpUtils, and all result handling happens in parseNetworkResponse;
 * onResponse is empty because parsing returns null. One instance is shared through a holder class.
 * getTokenInfo reads SdkConfig.appId, which GarneVoSdk.init sets, so init should run first.
 */
package com.garnevo.sdk.core.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garnevo.sdk.common.okhttp.OkHttpUtils;
import com.garnevo.sdk.common.okhttp.callback.Callback;
import com.garnevo.sdk.core.auth.callback.IDeviceRegisterCallback;
import com.garnevo.sdk.core.auth.callback.TokenReceivedCallback;
import com.garnevo.sdk.core.auth.model.DeviceRegisterRespBean;
import com.garnevo.sdk.core.auth.model.GetTokenResponseBean;
import com.garnevo.sdk.core.network.NetworkConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

import com.garnevo.sdk.SdkConfig;
import com.mitenia.utils.AppLog;

public class GarneVoAuthImpl {

    public Map<String, GetTokenResponseBean> tokenResponseBeanMap = new HashMap<>();
    private static final String TAG = "GarneVoAuthImpl";

    private GarneVoAuthImpl() {

    }

    /**
     * The nested holder class is initialized on the first call, so the JVM creates the instance
     * lazily and once, without explicit locking.
     */
    public static GarneVoAuthImpl getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public static class SingletonHelper {
        private static final GarneVoAuthImpl INSTANCE = new GarneVoAuthImpl();

        private SingletonHelper() {
        }
    }

    /**
     * tokenReceivedCallback must be non-null: the error and empty-token paths call it without a
     * check. A failure while building the JSON body is only printed, and no callback fires.
     */
    public void getTokenInfo(String productKey, String deviceName, String sign,
                             String signMethod, long timestamp,TokenReceivedCallback tokenReceivedCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", SdkConfig.appId);
            jsonObject.put("productKey",productKey);
            jsonObject.put("deviceName",deviceName);
            jsonObject.put("timestamp",timestamp);
            jsonObject.put("signMethod",signMethod);
            jsonObject.put("sign",sign);

            // The JSON text is sent as the raw request body with a UTF-8 JSON media type.
            OkHttpUtils
                    .postString()
                    .url(NetworkConstants.TIS_GET_TOKEN_URL)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonObject.toString())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            tokenReceivedCallback.onTokenReceivedFailed(e.getMessage());
                            AppLog.log(TAG,"error  "+call.toString()+e.getMessage());
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                        }

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws IOException {
                            // A non-success status fires no callback, so the caller hears nothing
                            // for that request.
                            if (response.isSuccessful()) {
                                // string() reads and consumes the whole body, so it can be read
                                // only this once.
                                String successResp = response.body().string();
                                AppLog.log(TAG, "Response: " + response.code());

                                GetTokenResponseBean responseBean = new Gson().fromJson(successResp,GetTokenResponseBean.class);
                                // A null or empty token counts as failure and is reported as "get
                                // token fail".
                                if (!TextUtils.isEmpty(responseBean.getToken())){
                                    if (tokenReceivedCallback != null){
                                        tokenReceivedCallback.onTokenReceived(responseBean);
                                    }
                                }else {
                                    tokenReceivedCallback.onTokenReceivedFailed("get token fail");
                                }

                            }
                            // Every outcome was reported above; the null result leaves nothing for
                            // onResponse to do.
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getTokenInfo, the body has no appid and signMethod is fixed to hmacsha1, so sign must
     * be computed with that method. JSON errors are rethrown as RuntimeException instead of
     * printed.
     */
    public void registDevice(String productKey, String deviceName, String random,String sign,IDeviceRegisterCallback deviceRegisterCallback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productKey",productKey);
            jsonObject.put("deviceName",deviceName);
            jsonObject.put("random",random);
            jsonObject.put("signMethod","hmacsha1");
            jsonObject.put("sign",sign);
            OkHttpUtils.postString()
                    .url(NetworkConstants.TIS_DEVICE_REGISTER_URL)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonObject.toString())
                    .build()
                    .execute(new Callback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Every branch checks deviceRegisterCallback for null, so a null
                            // callback is allowed and just receives nothing.
                            if (deviceRegisterCallback != null){
                                deviceRegisterCallback.onDeviceRegisterFailed(e.getMessage());
                            }
                            AppLog.log(TAG,"error  "+call.toString()+e.getMessage());
                        }

                        @Override
                        public void onResponse(Object response, int id) {

                        }

                        @Override
                        public Object parseNetworkResponse(Response response, int id) {
                            if (response.isSuccessful()) {
                                // Errors while reading or parsing the body, including a null bean,
                                // are reported as registration failures with the exception's
                                // message.
                                try {
                                    String successResp = response.body().string();
                                    AppLog.log(TAG, "Response: " + response.code());
                                    DeviceRegisterRespBean deviceRegisterRespBean = new Gson().fromJson(successResp,DeviceRegisterRespBean.class);
                                    if (deviceRegisterCallback != null){
                                        // Registration counts as successful only when the response
                                        // carries a non-empty deviceSecret.
                                        if (!TextUtils.isEmpty(deviceRegisterRespBean.getDeviceSecret())){
                                            deviceRegisterCallback.onDeviceRegisterSuccess(deviceRegisterRespBean);
                                        }else {
                                            deviceRegisterCallback.onDeviceRegisterFailed("deviceSecret is null");
                                        }
                                    }
                                }catch (Exception e){
                                    if (deviceRegisterCallback != null){
                                        deviceRegisterCallback.onDeviceRegisterFailed(e.getMessage());
                                    }
                                }
                            } else {
                                // A non-success status is only logged; the callback is not called.
                                AppLog.log(TAG, "Request failed with status code: " + response.code());
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
