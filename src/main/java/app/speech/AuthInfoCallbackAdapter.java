/*
 * Passes a completed token refresh on to an auth-info load. A successful update is logged and
 * handed to the wrapped IAuthInfoGetCallback when one is set. The request-success and
 * update-failed events are ignored, so a failed refresh never reaches the wrapped callback.
 */
package app.speech;

import com.ralrenex.aliagentsdk.callback.IAuthInfoGetCallback;
import com.ralrenex.aliagentsdk.callback.IAuthInfoUpdateCallback;
import com.garnevo.sdk.resp.AuthInfoRes;

import com.mitenia.utils.AppLog;

public final class AuthInfoCallbackAdapter implements IAuthInfoUpdateCallback {
    public final IAuthInfoGetCallback callback;

    public AuthInfoCallbackAdapter(IAuthInfoGetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestSuccess() {
    }

    @Override
    public void onUpdateSuccess(AuthInfoRes authInfoRes) {
        AppLog.log("AuthInfoManager", "authInfoRes ==> " + authInfoRes);
        if (callback != null) {
            callback.onAuthInfoLoad(authInfoRes);
        }
    }

    @Override
    public void onUpdateFailed() {
    }
}
