/*
 * Connects a supported Bluetooth headset as an A2DP audio sink from a started service. The "oper"
 * extra picks the action: 0 connects the bonded device at the "index" extra, or starts discovery
 * when there is none, and 1 unregisters the receiver and stops the service. The receiver passes
 * found devices to onDeviceFound, which cancels the scan and either bonds or connects; a later
 * change to bonded also leads to connectA2dp. connectA2dp marks DeviceState as connecting and
 * requests the proxy, then ProfileListener connects and clears that flag.
 */
package com.mitenia.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;

import com.mitenia.device.DeviceState;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.util.Logger;

import java.lang.reflect.Method;

public class BlueService extends Service {
	/**
	 * Holds the proxy from the latest ProfileListener.onServiceConnected; null before any
	 * connection and after the profile service disconnects.
	 */
	BluetoothA2dp a2dpProfile;
	IntentFilter intentFilter = new IntentFilter();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		// Registered once per service instance here and unregistered only by oper 1 in
		// onStartCommand.
		this.registerReceiver(connectionReceiver, intentFilter);

		// With a headset already connected there is nothing to do, so the service stops itself
		// right after creation.
		if (BluetoothHelper.isHeadsetConnected()) {
			stopSelf();
		}
	}

	/**
	 * A non-null stored address goes straight to connectA2dp; otherwise discovery starts only if
	 * the adapter is on and not already scanning, so repeated calls do not restart a running scan.
	 */
	public void connectSavedDevice() {
		String address = BluetoothHelper.getSavedAddress();
		Logger.debug("BLUE---CONN:BlueService服务中的连接发起连接请求））））");
		if (address != null) {// 已经配对，直接连A2DP
			connectA2dp(address);
		} else if (BluetoothHelper.isEnabled() && !BluetoothHelper.isDiscovering()) {// 未配对，开启扫描
			BluetoothHelper.startDiscovery();
		}
	}

	public void connectByIndex(int index) {
		int numDevice = BluetoothHelper.getBondedCount();
		String address = null;
		// Only the upper bound is checked: with two bonded devices, index 2 leaves address null
		// and falls back to discovery.
		if (index < numDevice) { 
			address = BluetoothHelper.getBondedAddress(index);
		}
		Logger.debug("BLUE---CONN:BlueService服务中的连接发起连接请求））））+intExtra+"+index);
		if (address != null) {
			// 已经配对，直接连A2DP
			connectA2dp(address);
		} else if (BluetoothHelper.isEnabled() && !BluetoothHelper.isDiscovering()) {
			// 未配对，开启扫描
			BluetoothHelper.startDiscovery();
		}
	}

	private int deviceIndex = 0;

	// 向外提供的命令途径
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent arrives when the system restarts the service; then no operation runs.
		if (intent != null) {
			// Values other than 0 and 1, including the default -1, only update deviceIndex.
			int intExtra = intent.getIntExtra("oper", -1);
			deviceIndex = intent.getIntExtra("index", 0);
			// 为0时就是执行连接方法
			if (intExtra == 0) {
				Logger.debug("BLUE---CONN:conect2(intExtra)+intExtra的值+"+deviceIndex);
				connectByIndex(deviceIndex);
				// 为1时就是注销广播、停止service
			} else if (intExtra == 1) {
				Logger.debug("BLUE---CONN:其他页面主动停止服务****************************");
				unregisterReceiver(connectionReceiver);
				this.stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Asynchronous: this only flags the attempt and requests the proxy, and the connect itself
	 * happens in ProfileListener.onServiceConnected. Each call creates a fresh listener bound to
	 * this address.
	 */
	@SuppressLint("NewApi")
	public void connectA2dp(String address) {
		Logger.debug("BLUE---CONN:A2SP音频开始连接..." + address);
		DeviceState.setConnecting(true);
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		ProfileListener proListener = new ProfileListener(this,
				mBluetoothAdapter, address);
		mBluetoothAdapter.getProfileProxy(getApplicationContext(),
				proListener, BluetoothProfile.A2DP);
	}

	protected void onDeviceFound(BluetoothDevice device) {
		Logger.debug("BLUE---CONN:发现新的蓝牙设备:" + device.getName() + "--"
				+ device.getAddress());
		if (BluetoothHelper.isSupportedDevice(device.getName())) {
			Logger.debug("BLUE---CONN:搜索到NOVA耳机...");
			BluetoothHelper.cancelDiscovery();
			switch (device.getBondState()) {
			case BluetoothDevice.BOND_NONE: // 未配对
				try {
					// Bonding goes through reflection; its result comes back as
					// ACTION_BOND_STATE_CHANGED, handled by ConnectionReceiver, and a failure is
					// only printed while the scan stays cancelled.
					Method m = BluetoothDevice.class.getMethod("createBond");
					m.invoke(device);
					Logger.debug("BLUE---CONN:发起配对...");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case BluetoothDevice.BOND_BONDED: // 已配对
				Logger.debug("BLUE---CONN:连接NOVA音频设备...");
				connectA2dp(device.getAddress());
				break;
			// A device still bonding is left alone; the bond-state broadcast triggers the connect
			// once it reaches BOND_BONDED.
			case BluetoothDevice.BOND_BONDING: // 正在配对
			default:
				break;
			}
		}
	}

	protected final BroadcastReceiver connectionReceiver = new ConnectionReceiver(BlueService.this);

	public void shutdown() {
		this.stopSelf();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Found devices go to onDeviceFound; a supported headset that has just been bonded is
	 * connected over A2DP.
	 */
	static class ConnectionReceiver extends BroadcastReceiver {
		private final BlueService service;

		ConnectionReceiver(BlueService service) {
			this.service = service;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				service.onDeviceFound(device);
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
				// Only the final bonded state of a supported device starts a connection; other
				// bond transitions are ignored.
				if (device.getBondState() == BluetoothDevice.BOND_BONDED
						&& BluetoothHelper.isSupportedDevice(device.getName())) {
					Logger.debug("BLUE---CONN:配对成功，连接音频设备...");
					service.connectA2dp(device.getAddress());
				}
			}
		}
	}

	/**
	 * Once the A2DP proxy is there, asks it (by reflection) to connect the address.
	 */
	static class ProfileListener implements BluetoothProfile.ServiceListener {
		private final BlueService service;
		private final BluetoothAdapter adapter;
		private final String address;

		ProfileListener(BlueService service, BluetoothAdapter adapter, String address) {
			this.service = service;
			this.adapter = adapter;
			this.address = address;
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			service.a2dpProfile = (BluetoothA2dp) proxy;
			BluetoothDevice device = adapter.getRemoteDevice(address);
			try {
				Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
				connect.invoke(service.a2dpProfile, device);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared whether or not the reflective call threw, so DeviceState does not stay in
			// connecting; it does not mean the link is up.
			DeviceState.setConnecting(false);
		}

		@Override
		public void onServiceDisconnected(int profile) {
			service.a2dpProfile = null;
		}
	}
}
