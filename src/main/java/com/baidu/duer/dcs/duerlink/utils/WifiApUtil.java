package com.baidu.duer.dcs.duerlink.utils;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 热点的开关：WifiManager 的隐藏接口，不可用时热点视为未开启
 */
public class WifiApUtil {
    private final WifiManager wifiManager;

    public WifiApUtil(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @SuppressWarnings("deprecation")
    public boolean startWifiAp(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        config.preSharedKey = password;
        // 密码为空时热点保持开放(配网热点即为开放热点)
        if (!TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return setWifiApEnabled(config, true);
    }

    public void closeWifiAp() {
        setWifiApEnabled(null, false);
    }

    public boolean isWifiApEnabled() {
        try {
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        try {
            return (Boolean) WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
                    .invoke(wifiManager, config, enabled);
        } catch (Exception e) {
            return false;
        }
    }
}
