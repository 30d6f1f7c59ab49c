/*
 * Handles pairing and user verification. "PassportPair" caches the received BDUSS and checks it by
 * fetching the user id over HTTP; only if that succeeds does it request a token refresh, and each
 * network failure is reported as "PassportPairReturn" with code -1. "VerifyUser" compares the
 * client's user_id with the locally cached "dueros_uid" and answers with code 0, 1 or 2.
 * "ThirdPartyPair" forwards the token to the dispatcher and acknowledges at once. The HTTP replies
 * arrive through callbacks that hold on to the session and answer on it.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.DlpAppMessageDispatcher;
import com.baidu.duer.dcs.duerlink.DlpSdk;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.HttpManager;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 配对，VerifyUser,ThirdPartyPair
 **/

public class AuthenticationHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {

        //配对，传递bduss
        if (TextUtils.equals(dlpAppMessage.getName(), "PassportPair")) {
            // optString gives an empty string when "BDUSS" is absent, and that empty value is
            // still cached and sent for checking.
            String bduss = dlpAppMessage.getPayload().optString("BDUSS");
            Log.i("dlp-chen", " BDUSS received");
            // The value is stored before validation, so it stays cached even when the check below
            // fails.
            PreferenceUtil.put(getContext(), "dueros_bduss", bduss);//缓存到本地
            //校验bduss是否合法，如果合法再刷新token
            HttpManager.getInstance().getUserIdByBduss(getContext(), bduss, new HttpManager.ICallback() {
                @Override
                public void success(String message) {
                    // The token refresh starts only after the user id lookup succeeds; the
                    // lookup's response message itself is not used.
                    refreshToken(bduss, session);
                }

                @Override
                public void error(int errorCode) {
                    session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("PassportPairReturn", -1, "失败 code " + errorCode)));
                }
            });
        }

        //校验用户
        if (TextUtils.equals(dlpAppMessage.getName(), "VerifyUser")) {

            String userId = dlpAppMessage.getPayload().optString("user_id");
            // "-1" is the default when no uid is cached, and the numeric branch below treats it as
            // not positive.
            String duerOsUid = (String) PreferenceUtil.get(getContext(), "dueros_uid", "-1");//获取本地的duerosuid
            Log.e("dlp-chen", "userId " + userId + " duerOsUid " + duerOsUid);
            //1.userid和本地缓存吗相等 校验通过，成功
            //2.userid和本地缓存不相等，如果本地缓存是-1，如果缓存不为-1 ，弹另一用户已配对
            if (TextUtils.equals(userId, duerOsUid)) {
                session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("VerifyUserReturn", 0, "VerifyUser成功")));
                session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("Status", 0, "已配对")));
            } else {
                try {
                    int userId_int = Integer.parseInt(userId);
                    int duerosuid_int = Integer.parseInt(duerOsUid);
                    // Code 1 ("another user already paired") needs both ids to parse as positive
                    // ints that differ. For example, user_id "5" with cached "7" gives 1, but
                    // user_id "5" with the default "-1" falls through to code 2.
                    if (userId_int > 0 && duerosuid_int > 0 && userId_int != duerosuid_int) {
                        session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("VerifyUserReturn", 1, "其他用户已经配对")));
                        session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("Status", 1, "其他用户已经配对")));
                    } else {
                        session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("VerifyUserReturn", 2, "失败")));
                    }
                } catch (NumberFormatException e) {
                    Log.i("dlp-chen", "parse uid error.");
                    session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("VerifyUserReturn", 2, "失败")));
                }
            }
        }

        //三方配对，传递token
        if (TextUtils.equals(dlpAppMessage.getName(), "ThirdPartyPair")) {
            Log.i("dlp-chen", "ThirdPartyPair");
            String token = dlpAppMessage.getPayload().optString("token");
            // The dispatcher is notified before the acknowledgement. The acknowledgement is always
            // code 0, whatever the token contains.
            DlpAppMessageDispatcher.getInstance().notifyThirdPair(token, session);
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("ThirdPartyPairReturn", 0, "成功")));
        }
    }


    //刷新token
    private void refreshToken(String bduss, DlpServerSession dlpServerSession) {
        // Exchanges the BDUSS for an access token. The client gets "PassportPairReturn" with code
        // 0 as soon as the request succeeds, before the response body is parsed.
        HttpManager.getInstance().refreshToken(bduss, new HttpManager.ICallback() {
            @Override
            public void success(String message) {
                dlpServerSession.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("PassportPairReturn", 0, "成功")));
                Log.i("dlp-chen", "refreshToken success");
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    JSONObject data = jsonObject.optJSONObject("data");
                    String accessToken = data.optString("access_token");
                    // passportPairSuccess is called only when the new token differs from the one
                    // in HttpConfig, so pairing again with an unchanged token does not call it a
                    // second time.
                    if (!TextUtils.equals(accessToken, HttpConfig.getAccessToken())) {
                        DlpSdk.getInstance().passportPairSuccess(accessToken);//配对成功
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only printed; the client has already been told
                    // that pairing succeeded.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode) {
                dlpServerSession.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.authentication("PassportPairReturn", -1, "失败 code " + errorCode)));
            }
        });
    }
}
