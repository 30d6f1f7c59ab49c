// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.systeminterface.IOauth (outside SDK, not
// served): the account authorization that gives the access token.
package com.baidu.duer.dcs.systeminterface;

import com.baidu.duer.dcs.oauth.api.grant.BaiduDialogError;
import com.baidu.duer.dcs.oauth.api.grant.BaiduException;

import java.util.HashMap;

public interface IOauth {
    void getToken(boolean isCreQr, boolean createSilent, BaiduOauthListener listener);

    default boolean isTokenExpired() {
        return true;
    }

    interface BaiduOauthListener {
        void onSucceed(HashMap<String, String> token);

        void onError(BaiduDialogError error);

        void onException(BaiduException exception);

        void onCancel();
    }
}
