/*
 * Instance-based provisioning helper. It keeps the last AP and BLE managers it started so that
 * stopConfigWifi can stop them, and destroy shuts down the default thread pool and the session
 * manager.
 */
package com.baidu.duer.dcs.duerlink;

import android.content.Context;

import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSessionManager;
import com.baidu.duer.dcs.duerlink.threadpool.CommonThreadPoolFactory;
import com.baidu.duer.dcs.duerlink.transport.DuerlinkApManager;
import com.baidu.duer.dcs.duerlink.transport.DuerlinkBleManager;

/**
 * duerlink manager
 *
 */
public class DuerlinkManager {

    private Context mContext;
    private DuerlinkApManager apManager;
    private DuerlinkBleManager bleManager;

    public DuerlinkManager(Context context) {
        this.mContext = context;
    }

    public DuerlinkBleManager getBleManager() {
        return bleManager;
    }

    public void startConfigWifiWithAp(DuerlinkApManager.IConfigListener listener){
        apManager = new DuerlinkApManager(mContext, listener);
        apManager.startConfigWithAp();
    }

    public void startConfigWifiWithBle(DuerlinkApManager.IConfigListener listener){
        // Starts BLE without the SDK-level check done in DlpSdk.startConfigWifiWithBle.
        bleManager = new DuerlinkBleManager(mContext, listener);
        bleManager.startBluetoothConfigNet();
    }

    public void stopConfigWifi(){
        if(bleManager != null){
            bleManager.releaseRes();
        }

        if(apManager != null){
            apManager.stopConfigWithAP();
        }
    }


    /**
     * Only the default executor and the session manager are shut down; the provisioning managers
     * are stopped only through stopConfigWifi.
     */
    public void destroy(){
        CommonThreadPoolFactory.getDefaultExecutor().shutdown();
        DlpServerSessionManager.getInstance().destory();
    }
}
