/*
 * Bridges the auth SDK's device-registration result to the agent's IRegisterCallback, carrying the
 * timestamp, nonce and product key given at construction. On success it copies the issued device
 * name, secret and product key, plus the timestamp and nonce, into FGSInfoConfig static fields,
 * and it sets WelcomeHelpProvider.authTimestamp, which GarnevoLp.doConnect later parses. On
 * failure it reports a fixed code. A null callback is tolerated in both paths.
 */
package j;

import com.ralrenex.aliagentsdk.callback.IRegisterCallback;
import com.ralrenex.aliagentsdk.domain.FGSInfoConfig;
import com.garnevo.sdk.core.auth.callback.IDeviceRegisterCallback;
import com.garnevo.sdk.core.auth.model.DeviceRegisterRespBean;

import com.mitenia.utils.AppLog;

public final class DeviceRegisterHandler implements IDeviceRegisterCallback {

    public final String timeStamp;
    public final String nonce;
    public final IRegisterCallback callback;
    public final String productKey;

    public DeviceRegisterHandler(String timeStamp, String nonce, IRegisterCallback callback, String productKey) {
        this.timeStamp = timeStamp;
        this.nonce = nonce;
        this.callback = callback;
        this.productKey = productKey;
    }

    @Override
    public final void onDeviceRegisterFailed(String errorMessage) {
        AppLog.log("StbLpImpl", "register error ==> " + errorMessage);
        // Every failure carries code -100, and the message text is passed through unchanged.
        if (callback != null)
            callback.onRegisterFailed(errorMessage, -100);
    }

    @Override
    public final void onDeviceRegisterSuccess(DeviceRegisterRespBean bean) {
        AppLog.log("StbLpImpl", "register success ==> " + bean.toString());
        FGSInfoConfig.sDeviceName = bean.getDeviceName();
        FGSInfoConfig.sDeviceSecret = bean.getDeviceSecret();
        // FGSInfoConfig takes the product key from the response, while the callback below receives
        // the one passed to the constructor.
        FGSInfoConfig.sProductKey = bean.getProductKey();
        FGSInfoConfig.sTimeStamp = timeStamp;
        FGSInfoConfig.sonce = nonce;
        WelcomeHelpProvider.authTimestamp = timeStamp;
        if (callback != null)
            callback.onRegisterSuccess(productKey, bean.getDeviceName(), bean.getDeviceSecret(), timeStamp, nonce);
    }
}
