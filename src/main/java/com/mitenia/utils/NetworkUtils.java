/*
 * Static helpers that read the active network from ConnectivityManager. They report whether it is
 * connected, mobile or Wi-Fi, check whether a stored flag allows downloads over mobile data, and
 * open the wireless settings screen.
 */
package com.mitenia.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	private NetworkUtils() {
		/** cannot be instantiated **/
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	/**
	 * 检测网络是否连接可用 
	 */
	public static boolean isConnected(Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only if there is an active network, it reports isConnected, and its state
        // is CONNECTED. A missing service or no active network returns false.
        if (null != connectivityManager)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected())
            {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                {
                    return true;
                }
            }
        }
        return false;
	}

	/**
	 * Both this and isNetworkAvailable return exactly what isConnected returns.
	 */
	public static boolean isAvailable(Context context) {
		return isConnected(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}

	/**
	 * 检测网络是否是数据网络 
	 */
	public static boolean isMobile(Context context){
		boolean flag = false;
        ConnectivityManager cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cwjManager != null)
        {
            NetworkInfo info = cwjManager.getActiveNetworkInfo();
            // Checks only the active network's type, not whether it is connected.
            if (null != info && info.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                flag = true;
            }
        }
        return flag;
	}

	public static boolean isMobileNotWifi(Context context) {
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when the active network is mobile, isConnected passes, and the flow_download
		// preference read through SpUtils is true.
		if (cwjManager != null && cwjManager.getActiveNetworkInfo() != null) {
			int netType = cwjManager.getActiveNetworkInfo().getType();
			if (NetworkUtils.isConnected(context) && (netType == ConnectivityManager.TYPE_MOBILE)
					&& SpUtils.getBoolean(context, "flow_download")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isWifi(Context context) {
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cwjManager != null) {
			NetworkInfo info = cwjManager.getActiveNetworkInfo();
			// Like isMobile, this judges by network type alone.
			if (null != info && info
					.getType() == ConnectivityManager.TYPE_WIFI) {
				flag = true;
			}
		}
		return flag;
	}

	public static void openSetting(Activity mActivity) {
		// The action given here is overwritten by setAction below. The explicit component targets
		// the system WirelessSettings activity; startActivityForResult throws
		// ActivityNotFoundException if that activity is absent, and any result comes back with
		// request code 0.
		Intent intent = new Intent("/");
		ComponentName cm = new ComponentName("com.android.settings",
				"com.android.settings.WirelessSettings");
		intent.setComponent(cm);
		intent.setAction("android.intent.action.VIEW");
		mActivity.startActivityForResult(intent, 0);
	}

}
