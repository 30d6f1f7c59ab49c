/*
 * Implements the SDK's IAliLp link layer as a process-wide singleton whose auth state (token,
 * appId, expiry, device name, product key, business sign) lives in static fields. doRegister hands
 * registration to GarneVoAuthImpl through DeviceRegisterHandler. doConnect then requests a token,
 * and a non-empty token flows into onSignUpdated, which packages the cached values into an
 * AuthInfoRes for a pending updateToken caller and notifies registered connect callbacks once.
 * updateToken reuses the cache until expireTime passes and otherwise asks the agent to reconnect.
 * disconnect resets the notification flag so the next onSignUpdated fires the connect callbacks
 * again.
 */
package j;

import android.text.TextUtils;

import com.ralrenex.aliagentsdk.AliAgentSdk;
import com.ralrenex.aliagentsdk.api.IAliLp;
import com.ralrenex.aliagentsdk.callback.IAuthInfoUpdateCallback;
import com.ralrenex.aliagentsdk.callback.IConnectCallback;
import com.ralrenex.aliagentsdk.callback.IID2DispatchCallback;
import com.ralrenex.aliagentsdk.callback.IRegisterCallback;
import com.ralrenex.aliagentsdk.callback.ITransCodeDispatchCallback;
import com.fd.aliiot.core.entity.ExtraParams;
import com.fd.aliiot.core.entity.FileUploadInfo;
import com.garnevo.sdk.core.auth.GarneVoAuthImpl;
import com.garnevo.sdk.core.auth.callback.TokenReceivedCallback;
import com.garnevo.sdk.core.auth.model.GetTokenResponseBean;
import com.garnevo.sdk.resp.AuthInfoRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import n.LpStatusHolder;
import com.mitenia.utils.AppLog;

public final class GarnevoLp implements IAliLp {

    /**
     * Created lazily by getInstance; the auth fields below are static, so they are shared no
     * matter which instance writes them.
     */
    public static GarnevoLp instance;

    public static String appId;
    public static String token;
    /**
     * Compared against System.currentTimeMillis, so it is treated as epoch milliseconds; 0, the
     * default and the value set on a device change, sends updateToken down the expired branch.
     */
    public static long expireTime;
    public static String businessSign;
    public static String deviceName;
    public static String productKey;
    /**
     * True once onSignUpdated has notified the connect callbacks, which keeps later sign updates
     * from notifying them again.
     */
    public static boolean callbacksNotified;

    /**
     * The add methods skip a listener already present by equals, so each listener appears at most
     * once per list.
     */
    public final ArrayList connectCallbacks = new ArrayList<IConnectCallback>();
    public final ArrayList id2DispatchCallbacks = new ArrayList<IID2DispatchCallback>();
    public final ArrayList transDispatchCallbacks = new ArrayList<ITransCodeDispatchCallback>();

    /**
     * Single pending listener from updateToken. onSignUpdated delivers to it once and then clears
     * it, and a newer updateToken call replaces one not yet delivered.
     */
    public IAuthInfoUpdateCallback authUpdateCallback;

    @Override
    public final boolean isIotConnected() {
        return false;
    }

    @Override
    public final void updateToken(IAuthInfoUpdateCallback callback) {
        authUpdateCallback = callback;
        // Example: with expireTime 1000 and now 999, the cache is kept and nothing is sent, so the
        // stored callback waits for a later onSignUpdated; at now 1000 the token counts as
        // expired.
        if (expireTime > System.currentTimeMillis()) {
            AppLog.log("StbLpImpl", "updateToken ==> token is not expired");
        } else {
            AppLog.log("StbLpImpl", "updateToken ==> token is expired");
            AliAgentSdk.getInstance().getAgent().connectLp();
        }
    }

    @Override
    public final void disconnect() {
        // Notifies and clears callbacksNotified. The cached token is kept, and reconnecting the same
        // device notifies connect callbacks again.
        callbacksNotified = false;
        // Each connect callback receives onIotDisconnected in registration order.
        for (Iterator it = connectCallbacks.iterator(); it.hasNext(); ) {
            IConnectCallback cb = (IConnectCallback) it.next();
            cb.onIotDisconnected();
        }
    }

    @Override
    public final void doConnect(String productKey, String deviceName, String deviceSecret) {
        // a different device invalidates the cached token
        if (!TextUtils.equals(deviceName, GarnevoLp.deviceName)) {
            callbacksNotified = false;
            token = appId = null;
            expireTime = 0L;
        }
        // The instance-qualified write still sets the static field, the same one onSignUpdated
        // reports.
        this.deviceName = deviceName;
        GarnevoLp.productKey = productKey;
        AppLog.log("StbLpImpl", "doConnect ==> productKey " + productKey + " deviceName ==> " + deviceName + " AliAgentImpl.sAuthTimestamp ==> " + WelcomeHelpProvider.authTimestamp + " deviceSecret == > " + "***");
        // Long.parseLong throws NumberFormatException if WelcomeHelpProvider.authTimestamp is null
        // or not a decimal number, so it must be set before this call; DeviceRegisterHandler sets
        // it on a successful registration.
        GarneVoAuthImpl.getInstance().getTokenInfo(productKey, deviceName, deviceSecret, "hmacsha1", Long.parseLong(WelcomeHelpProvider.authTimestamp), new TokenReceivedCallback() {

            @Override
            public final void onTokenReceivedFailed(String errorMessage) {
                // Failures go to every connect callback with code -1, and the cached token and
                // callbacksNotified stay unchanged.
                for (Iterator it = connectCallbacks.iterator(); it.hasNext(); ) {
                    IConnectCallback connectCallback = (IConnectCallback) it.next();
                    connectCallback.onIotConnectFailure(errorMessage, -1);
                }

            }

            @Override
            public final void onTokenReceived(GetTokenResponseBean bean) {
                AppLog.log("StbLpImpl", "getTokenInfo = " + bean.toString());
                // A response with an empty token is only logged: the cache is not updated and no
                // callback of either kind fires.
                if (!TextUtils.isEmpty(bean.getToken())) {
                    GarnevoLp.appId = bean.getAppId();
                    GarnevoLp.token = bean.getToken();
                    GarnevoLp.expireTime = bean.getExpireTime();
                    WelcomeHelpProvider.tokenTimestamp = String.valueOf(System.currentTimeMillis());
                    // Passing "wait" as the sign makes onSignUpdated publish the new token to the
                    // pending updateToken listener and the connect callbacks.
                    onSignUpdated("wait");
                }
            }
        });
    }

    @Override
    public final void doRegister(String productKey, String deviceName, String productSecret, String timeStamp, String nonce, IRegisterCallback callback) {
        // Results arrive at DeviceRegisterHandler, which stores the issued credentials and
        // forwards them to callback.
        GarneVoAuthImpl.getInstance().registDevice(productKey, deviceName, timeStamp, productSecret, new DeviceRegisterHandler(timeStamp, nonce, callback, productKey));
    }

    public static GarnevoLp getInstance() {
        if (instance == null) {
            synchronized (GarnevoLp.class) {
                // The second null check inside the class lock stops a thread that waited on the
                // lock from replacing an instance that another thread has just created.
                if (instance == null) {
                    instance = new GarnevoLp();
                }
            }
        }
        return instance;
    }

    @Override
    public final void addId2DispatchCallback(IID2DispatchCallback callback) {
        if (!id2DispatchCallbacks.contains(callback)) {
            id2DispatchCallbacks.add(callback);
        }
    }

    @Override
    public final void addLpConnectStateCallback(IConnectCallback callback) {
        AppLog.log("StbLpImpl", "addLpConnectStateCallback");
        if (!connectCallbacks.contains(callback)) {
            connectCallbacks.add(callback);
        }
    }

    @Override
    public final void addTransDispatchCallback(ITransCodeDispatchCallback callback) {
        if (!transDispatchCallbacks.contains(callback)) {
            transDispatchCallbacks.add(callback);
        }
    }

    @Override
    public final String getBusinessSign() {
        return businessSign;
    }

    @Override
    public final void removeLpConnectStateCallback(IConnectCallback callback) {
        // A null argument removes every connect callback rather than none.
        if (callback == null) {
            connectCallbacks.clear();
        } else {
            connectCallbacks.remove(callback);
        }
    }

    @Override
    public final void onSignUpdated(String s) {

        AppLog.log("StbLpImpl", "(onSignUpdated) sign ==> " + s);
        // Cached for getBusinessSign and included in the AuthInfoRes below.
        businessSign = s;
        AppLog.log("StbLpImpl", "expireTime = " + expireTime + ", token = " + "***" + ", appId = " + appId + ", productKey = " + productKey + ", deviceName = " + deviceName + ", businessSign = " + businessSign);

        // Built entirely from the static cache, so it reflects the last successful token and the
        // last doConnect, whoever calls this method.
        AuthInfoRes authinforesponse = new AuthInfoRes();
        authinforesponse.setExpireTime(expireTime);
        authinforesponse.setToken(token);
        authinforesponse.setAppId(appId);
        authinforesponse.setProductKey(productKey);
        authinforesponse.setDeviceName(deviceName);
        authinforesponse.setBusinessSign(businessSign);

        // The updateToken listener is one-shot and is cleared after delivery, so a later sign
        // update does not reach it again.
        if (authUpdateCallback != null) {
            authUpdateCallback.onUpdateSuccess(authinforesponse);
            authUpdateCallback = null;
        }
        // Connect callbacks fire once per device, until disconnect or a doConnect with a different
        // deviceName.
        if (!callbacksNotified) {
            // AliAgentImpl callbacks are notified before all others
            for (Iterator it = connectCallbacks.iterator(); it.hasNext(); ) {
                IConnectCallback connectCallback = (IConnectCallback) it.next();
                // Matching is by simple class name, so a callback whose class has any other name,
                // including a subclass, is handled in the second pass. Example: the list [A,
                // AliAgentImpl, B] is notified in the order AliAgentImpl, A, B, each getting
                // onIotConnected then onAuthentication.
                if (connectCallback.getClass().getSimpleName().equals("AliAgentImpl")) {
                    AppLog.log("StbLpImpl", "IConnectCallback ==> AgentImpl--");
                    connectCallback.onIotConnected();
                    connectCallback.onAuthentication();
                }
            }

            for (Iterator it = connectCallbacks.iterator(); it.hasNext(); ) {
                IConnectCallback connectCallback = (IConnectCallback) it.next();
                AppLog.log("StbLpImpl", "IConnectCallback ==> " + connectCallback.getClass().getSimpleName());
                if (!connectCallback.getClass().getSimpleName().equals("AliAgentImpl")) {
                    connectCallback.onIotConnected();
                    connectCallback.onAuthentication();
                }
            }

            // Set only after both passes finish. An exception from a callback leaves it false, so
            // the next onSignUpdated notifies all of them again.
            callbacksNotified = true;
        }

    }

    @Override
    public final void uploadFile(File file) {
        // file.length() is narrowed to int and used both as the reported size and as the buffer
        // size.
        int length = (int) file.length();
        String name = file.getName();
        byte[] abyte0 = new byte[length];
        FileUploadInfo fileUploadInfo = new FileUploadInfo();
        fileUploadInfo.setFileSize(length);
        AppLog.log("StbLpImpl", "fileName--" + name);
        String newFileName = "file_" + System.currentTimeMillis() + "_" + name;
        // Examples: "clip.mp4" becomes "file_<ms>.mp4"; "clip", with no dot, becomes
        // "file_<ms>_clip"; "a.b.c" uses only the segment after the first dot, giving
        // "file_<ms>.b".
        String[] as = name.split("\\.");
        if (as.length > 1)
            newFileName = "file_" + System.currentTimeMillis() + "." + as[1];
        AppLog.log("StbLpImpl", "newFileName--" + newFileName);
        fileUploadInfo.setFileName(newFileName);
        fileUploadInfo.setConflictStrategy("overwrite");
        fileUploadInfo.setInitUid("abc" + System.currentTimeMillis());
        ExtraParams extraParams = new ExtraParams();
        extraParams.setOssOwnerType("device-user");
        extraParams.setServiceId("starburst");
        fileUploadInfo.setExtraParams(extraParams);
        // Open and read errors are logged and swallowed, so execution always goes on to the status
        // holder below.
        try {
            FileInputStream fileinputstream = new FileInputStream(file);
            fileinputstream.read(abyte0);
            fileinputstream.close();
        } catch (FileNotFoundException exception) {
            AppLog.log("StbLpImpl", "FileNotFoundException---" + exception.getMessage());
            exception.printStackTrace();
        } catch (IOException ioexception) {
            AppLog.log("StbLpImpl", "IOException---" + ioexception.getMessage());
            ioexception.printStackTrace();
        }
        // Creates the shared LpStatusHolder on first use.
        if (LpStatusHolder.instance == null)
            LpStatusHolder.instance = new LpStatusHolder();
        LpStatusHolder.instance.getClass();
        AppLog.log("FileUploadService", "---\u672a\u8FDE\u63A5LP---");
    }
}
