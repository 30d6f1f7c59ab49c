package com.baidu.duer.dcs.duerlink.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机在 Wi-Fi 上的地址与网络接口
 */
public class IPUtils {
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return DuerlinkCommonUtils.intToIpString(wifiManager.getConnectionInfo().getIpAddress());
    }

    /** The first interface that is up and not the loopback, or null. */
    public static NetworkInterface getLocalNetworkInterface() throws SocketException {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                return networkInterface;
            }
        }
        return null;
    }
}
