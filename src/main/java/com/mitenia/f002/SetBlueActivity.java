/*
 * Runs the main headset control screen: a bottom bar of six tabs swaps one fragment at a time into
 * a single container, and public callbacks such as onReadFinished refresh whichever fragments are
 * added. When an A2DP headset is connected but DeviceState has no control link, detectHeadset asks
 * for the A2DP proxy, and HeadsetDetectListener stores the first accepted device's address and
 * calls authorizeSina to connect. Once connected, loadDeviceInfo shows a progress dialog and sends
 * a batch of queries, and the completion callbacks call refreshFragments with a state index and
 * close the dialog with flushEvents. Cloud firmware information decides whether the update icon is
 * shown, and a quick double tap on the title shows the hardware version.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.mitenia.fragment.AutoFragment;
import com.mitenia.fragment.FristPageFragment;
import com.mitenia.fragment.MoreFragment;
import com.mitenia.fragment.NoiseFragment;
import com.mitenia.fragment.SoundFieldFragment;
import com.mitenia.fragment.SoundFragment;
import com.mitenia.handler.SetBlueHandler;
import com.mitenia.handler.SetHttpHandler;
import http.ApiClient;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.util.Logger;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.CustomProgress;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 主功能Activity--控制界面
 * 
 */
public class SetBlueActivity extends CoreActivity implements View.OnClickListener {
	// 定义View
	private Button btn_menu;

	private TextView tv_tittle;

	private Button btn_help;

	private Button btn_firstpage;

	private Button btn_sound;

	private Button btn_soundfield;

	private Button btn_noise;

	private Button btn_auto;

	private Button btn_more;

	private TextView tv_firstpage;

	private TextView tv_sound;

	private TextView tv_soundfield;

	private TextView tv_noise;

	private TextView tv_auto;

	private TextView tv_more;

	// 声明fragment管理器
	private FragmentManager manager;

	// 加载Fragment
	private FristPageFragment frist_page_fg = new FristPageFragment();

	/**
	 * Each tab fragment is created once with the activity and reused. The flag each one carries
	 * (expanded, active, restarting or locked) marks the tab now on screen; onClick reads these
	 * flags and hideAll clears them.
	 */
	private SoundFragment sound_fg = new SoundFragment();

	private SoundFieldFragment sound_field_fg = new SoundFieldFragment();

	private NoiseFragment noise_fg = new NoiseFragment();

	private AutoFragment auto_fg = new AutoFragment();

	private MoreFragment more_fg = new MoreFragment();

	// 定义蓝牙处理类
	private SetBlueHandler bluetoothHandler;

	// 定义和蓝牙交互类
	private DeviceManager deviceManager;

	// HTTP处理类和请求类
	private SetHttpHandler httpHandler;

	private ApiClient apiClient;

	// 固件更新进度
	private CustomProgress serviceProgress;

	private ProgressDialog progressDialog;

	// 固件更新小图标
	private ImageView iv_update;

	// 暂停时是否处于已连接状态
	private boolean isDisconnect = false;

	// 进度对话框及自定义样式
	private Dialog dialog;

	private TextView tv_dialog;

	private View view_dialog;

	/**
	 * Holds the A2DP proxy from whichever listener received it most recently, and is set back to
	 * null when that proxy's service disconnects.
	 */
	BluetoothA2dp a2dp;

	int pendingNoiseState = 0;

	// 蓝牙连接状态广播接收器
	private HeadsetPlugReceiver myHeadsetPlugReceiver;

	/**
	 * Registered in onCreate for the adapter connection-state broadcast and unregistered in
	 * onDestroy; it does no Bluetooth work on the receiving thread itself.
	 */
	public class HeadsetPlugReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// 监听蓝牙适配器连接状态的变化
			if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {

				Logger.log("BLUE---CONN:蓝牙适配器连接发生变化:头戴耳机？" + BluetoothHelper.isHeadsetConnected());

				// Each matching broadcast starts a new thread, so rapid state changes can run
				// several HeadsetConnectTask checks at once, and each check that passes calls
				// detectHeadset.
				Thread thread = new Thread(new HeadsetConnectTask(this));
				thread.start();
			}
		}
	}

	@SuppressLint("NewApi")
	public void detectHeadset() {
		Logger.log("BLUE---CONN:蓝牙适配器连接发生变化:判断是否为fiil耳机");

		// 判断远程设备
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// getProfileProxy returns at once; the proxy arrives later in
		// HeadsetDetectListener.onServiceConnected, which does the device matching.
		bluetoothAdapter.getProfileProxy(getApplicationContext(), new HeadsetDetectListener(this),
				BluetoothProfile.A2DP);
	}

	/**
	 * 连接状态变化后: 有耳机连接而GAIA未连接时判断是否fiil耳机
	 */
	class HeadsetConnectTask implements Runnable {
		private final HeadsetPlugReceiver receiver;

		HeadsetConnectTask(HeadsetPlugReceiver receiver) {
			this.receiver = receiver;
		}

		@Override
		public void run() {
			// Detection starts only when BluetoothHelper reports a connected headset and
			// DeviceState has no control connection yet, so a broadcast after the link is up does
			// nothing.
			if (BluetoothHelper.isHeadsetConnected() && !DeviceState.isConnected()) {
				detectHeadset();
			}
		}
	}

	/**
	 * A2DP代理到达后取已连接的fiil耳机, 记录地址并连接GAIA
	 */
	static class HeadsetDetectListener implements BluetoothProfile.ServiceListener {
		private final SetBlueActivity activity;

		HeadsetDetectListener(SetBlueActivity activity) {
			this.activity = activity;
		}

		@SuppressLint("MissingPermission")
		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			// Stores the proxy on the activity, then scans the currently connected A2DP devices.
			// The first one whose address or name BluetoothHelper accepts becomes DeviceState's
			// address and is passed on through authorizeSina. The break means any further matches
			// are ignored, and with no match nothing happens.
			activity.a2dp = (BluetoothA2dp) proxy;
			for (BluetoothDevice device : proxy.getConnectedDevices()) {
				if (BluetoothHelper.isFiilAdressName(device.getAddress())
						|| BluetoothHelper.isSupportedDevice(device.getName())) {
					Logger.log("BLUE---CONN:已连接fiil耳机" + device.getAddress());
					DeviceState.setDeviceAddress(device.getAddress());
					activity.authorizeSina();
					break;
				}
			}
		}

		@Override
		public void onServiceDisconnected(int profile) {
			activity.a2dp = null;
		}
	}

	/**
	 * A2DP代理到达后连接该地址的耳机
	 */
	static class A2dpConnectListener implements BluetoothProfile.ServiceListener {
		private final SetBlueActivity activity;
		private final BluetoothAdapter adapter;
		private final String address;

		A2dpConnectListener(SetBlueActivity activity, BluetoothAdapter adapter, String address) {
			this.activity = activity;
			this.adapter = adapter;
			this.address = address;
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			activity.a2dp = (BluetoothA2dp) proxy;
			try {
				// BluetoothA2dp.connect is looked up by reflection; if the lookup or the call
				// throws, the stack trace is printed and the method carries on.
				Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
				connect.invoke(activity.a2dp, adapter.getRemoteDevice(address));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clears the flag that connectA2dp set, whether or not the reflective call succeeded,
			// so DeviceState does not stay in the connecting state after a failure.
			DeviceState.setA2dpConnecting(false);
		}

		@Override
		public void onServiceDisconnected(int profile) {
			activity.a2dp = null;
		}
	}

	/**
	 * Order matters here. The handler goes onto the shared DeviceManager before detectHeadset can
	 * start a connection. initViews must run before serviceProgress, tv_firstpage or showFragment
	 * are used, because it assigns those views and the FragmentManager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bluetooth);

		// 创建蓝牙处理实例
		bluetoothHandler = new SetBlueHandler(this);

		// 连接BLUETOOTH
		deviceManager = DeviceManager.getInstance();
		deviceManager.setHandler(bluetoothHandler);

		Logger.log("GAIA----切换处理类:SetBlueHandler");

		// A headset that is already connected when the screen opens is checked at once, since the
		// receiver registered below only reacts to later state-change broadcasts.
		if (BluetoothHelper.isHeadsetConnected()) {

			Logger.log("DEV---此时连接着蓝牙耳机");
			// 判断是否fiil耳机
			detectHeadset();
		}

		// 动态注册蓝牙连接状态广播
		IntentFilter ifilter = null;
		myHeadsetPlugReceiver = new HeadsetPlugReceiver();
		ifilter = new IntentFilter();
		ifilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
		registerReceiver(myHeadsetPlugReceiver, ifilter);

		// 创建HTTP处理实例
		httpHandler = new SetHttpHandler(this);

		// HTTTP连接
		apiClient = ApiClient.getInstance();

		initViews();
		// 设置资源更新
		serviceProgress.setProgressDrawables(R.drawable.iv_update_progress, R.drawable.iv_update_slide);
		// 通知busy状态
		more_fg.setBusy(false);

		// 切换第一只界面
		frist_page_fg.setExpanded(true);
		// The first-page tab starts out selected, and its expanded flag is set so that a tap on
		// that button does not replace the fragment again.
		showFragment(frist_page_fg);
		tv_firstpage.setTextColor(getResources().getColor(R.color.colorfirstpage));

		// 初始化对话框显示
		dialog = new Dialog(this, R.style.TRANSDIALOG);
		// One dialog and one inflated view are built here and reused by every showProgressText
		// call.
		view_dialog = getLayoutInflater().inflate(R.layout.trans_dialog, null);
		tv_dialog = (TextView) view_dialog.findViewById(R.id.tv_dialog);

		// 已连接和未连接的统计
		if (DeviceState.isConnected()) {
			// Event 10201 is recorded twice, through logEvent and through MobclickAgent with the
			// same label under the isLog key; only the label differs between the two branches.
			this.logEvent("10201", "已连接");
			Map<String, String> map = new HashMap<String, String>();
			map.put("isLog", "已连接");
			MobclickAgent.onEventValue(this, "10201", map, 0);
		} else {

			this.logEvent("10201", "未连接");
			Map<String, String> map = new HashMap<String, String>();
			map.put("isLog", "未连接");
			MobclickAgent.onEventValue(this, "10201", map, 0);

		}
		// Event 10202 is recorded only when connected and DeviceState.isOnOffMode also holds.
		if (DeviceState.isConnected() && DeviceState.isOnOffMode()) {
			this.logEvent("10202", null);
		}

		// 通过获取SP中的变量来确定更新icon的显示
		if (SpUtils.getBoolean(getApplicationContext(), "set_ivUpdate")
				&& DeviceState.isConnected() == true && NetworkUtils.isNetworkAvailable(getApplicationContext()))
			iv_update.setVisibility(View.VISIBLE);

	}

	// 显示进度对话框
	public void showProgressText(String text) {

		// Replaces the text and resets the content view on every call, then shows the dialog only
		// if it is not already up, so a second call while it is showing just updates the text.
		tv_dialog.setText(text);
		dialog.setContentView(view_dialog);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		if (dialog.isShowing() == false && dialog != null) {
			dialog.show();
		}
	}

	/**
	 * 关闭进度对话框
	 */
	public void flushEvents() {
		// Closes the shared progress dialog. The completion callbacks below call this, and it does
		// nothing when no dialog is showing.
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	/**
	 * 已连接时获取蓝牙耳机的各项信息
	 */
	private void loadDeviceInfo() {

		// Every query is sent only while DeviceState reports a connection; otherwise nothing is
		// sent and no dialog appears.
		if (DeviceState.isConnected()) {

			// The dialog is closed by flushEvents, which the completion callbacks such as
			// onReadFinished call.
			showProgressText("获取蓝牙耳机信息...");

			// 获取固件
			deviceManager.queryFirmwareVersion();

			// 获取电池容量
			deviceManager.queryBattery();

			// 获取模式
			deviceManager.queryMode();

			// 获取均衡
			deviceManager.queryEqualizer();

			// 接听状态
			deviceManager.queryCallState();

			// 多点连接
			deviceManager.queryMultipoint();

			// 获取自动待机项
			deviceManager.queryAutoStandby();

			// 获取降噪信号
			deviceManager.queryNoise();

			// 获取声场虚似项
			deviceManager.querySoundFieldVirtual();

			// 获取声场虚实项
			deviceManager.querySoundFieldReal();

			// 获取声场景深
			deviceManager.querySoundFieldDepth();

			deviceManager.queryExtendedInfo();

			deviceManager.syncDeviceAddress();

		}

	}

	/**
	 * Has two paths. With a control connection it re-installs bluetoothHandler, refreshes state,
	 * may query new features, shows the one-time guide and may reload device info. Without one,
	 * but with an A2DP headset present, it starts detection again.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// 当用户进入并拥有蓝牙信息之后
		if (DeviceState.isConnected()) {

			// The DeviceManager is a shared singleton, so its handler is set again on every resume
			// rather than relying on the one set in onCreate.
			deviceManager.setHandler(bluetoothHandler);

			deviceManager.refreshState();

			deviceManager.refreshHeadsetState();

			enableNewFeatures();

			// 判断是否是第一次启动
			if (!SpUtils.getBoolean(this, "issetshow")) {

				// The guide screen opens only once: the issetshow flag is written right after
				// starting it, so later resumes skip this block.
				Intent inet = new Intent(this, SetBurnShowActivity.class);
				startActivity(inet);
				SpUtils.putBoolean(this, "issetshow", true);
				this.logEvent("10231", null);
			}

			// 暂停前未连接时刷新蓝牙耳机信息
			if (!isDisconnect) {
				// isDisconnect holds the connection state saved in onPause. Info is reloaded when
				// the device was not connected at that pause, for example on the first resume
				// after onCreate, where the field is still false. It is not reloaded when
				// returning to a link that was already up.
				loadDeviceInfo();
			}

		} else if (BluetoothHelper.isHeadsetConnected()) {
			// 当前状态未连接蓝牙信息
			detectHeadset();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves whether the device was connected when leaving, which onResume uses to decide
		// whether to skip the reload.
		isDisconnect = DeviceState.isConnected();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without this call the receiver would stay
		// registered after the activity is destroyed.
		unregisterReceiver(myHeadsetPlugReceiver);
	}

	// 显示选择fragment方法
	private void showFragment(Fragment fragment)// 只显示
	{

		// 获得事务实例
		FragmentTransaction ft = manager.beginTransaction();
		// 采用取代方式加载fragment
		ft.replace(R.id.ll_main, fragment);
		// 提交
		ft.commit();
	}

	// 声明空间
	private void initViews() {

		// 初始化manager
		manager = getFragmentManager();

		btn_menu = (Button) findViewById(R.id.btn_blue_menu);
		tv_tittle = (TextView) findViewById(R.id.tv_title);
		btn_help = (Button) findViewById(R.id.btn_blue_help);

		btn_firstpage = (Button) findViewById(R.id.btn_frist_page);
		btn_sound = (Button) findViewById(R.id.btn_sound);
		btn_soundfield = (Button) findViewById(R.id.btn_sound_field);
		btn_noise = (Button) findViewById(R.id.btn_denoise);
		btn_auto = (Button) findViewById(R.id.btn_auto);
		btn_more = (Button) findViewById(R.id.btn_more);

		tv_firstpage = (TextView) findViewById(R.id.tv_frist_page);
		tv_sound = (TextView) findViewById(R.id.tv_sound);
		tv_soundfield = (TextView) findViewById(R.id.tv_sound_field);
		tv_noise = (TextView) findViewById(R.id.tv_denoise);
		tv_auto = (TextView) findViewById(R.id.tv_auto);
		tv_more = (TextView) findViewById(R.id.tv_more);

		serviceProgress = (CustomProgress) findViewById(R.id.cp_update);
		// 小图标
		iv_update = (ImageView) findViewById(R.id.iv_set_up);

		// All six tab buttons and the menu button go to onClick; the help button and the title get
		// their own listeners below.
		btn_menu.setOnClickListener(this);
		btn_firstpage.setOnClickListener(this);
		btn_sound.setOnClickListener(this);
		btn_soundfield.setOnClickListener(this);
		btn_noise.setOnClickListener(this);
		btn_auto.setOnClickListener(this);
		btn_more.setOnClickListener(this);

		btn_help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens StoreActivity with the value 8 stored under the key read from the string
				// resource choose_store.
				Intent helpIntent = new Intent(SetBlueActivity.this, StoreActivity.class);
				int helpNumber = 8;
				helpIntent.putExtra(getResources().getString(R.string.choose_store), helpNumber);

				startActivity(helpIntent);

			}
		});

		// 标题栏文字快速点击两次显示硬件版本
		tv_tittle.setOnTouchListener(new VersionTapListener());

		// 实现初始效果
		btn_firstpage.setSelected(true);

	}

	// 创建menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning false means the inflated menu is not shown.
		return false;
	}

	/**
	 * Each tab case follows the same steps. It does nothing if that fragment's flag says it is
	 * already shown. Otherwise it sets the title, clears all tabs through resetUIState, highlights
	 * the chosen button and label, sets the fragment's flag and replaces the container with it.
	 */
	@Override
	public void onClick(View v) {

		// 获得点击ID
		int id = v.getId();

		switch (id) {
		case R.id.btn_blue_menu:
			// The menu button closes this screen instead of opening a menu.
			this.finish();
			break;
		case R.id.btn_frist_page:

			// 切换首页
			if (frist_page_fg.getExpanded() == false) {
				tv_tittle.setText("首页");
				// resetUIState clears every fragment flag, so it must run before the chosen
				// fragment's flag is set again a few lines below.
				resetUIState();
				btn_firstpage.setSelected(true);
				tv_firstpage.setTextColor(getResources().getColor(R.color.colorfirstpage));
				frist_page_fg.setExpanded(true);
				showFragment(frist_page_fg);
			}

			break;
		case R.id.btn_sound:

			// 切换风格
			if (sound_fg.isActive() == false) {
				tv_tittle.setText("风格");
				resetUIState();
				btn_sound.setSelected(true);
				tv_sound.setTextColor(getResources().getColor(R.color.colorfirstpage));
				sound_fg.setActive(true);
				showFragment(sound_fg);
			}
			break;
		case R.id.btn_sound_field:

			// 切换声场
			if (sound_field_fg.isActive() == false) {
				tv_tittle.setText("声场");
				resetUIState();
				btn_soundfield.setSelected(true);
				tv_soundfield.setTextColor(getResources().getColor(R.color.colorfirstpage));
				showFragment(sound_field_fg);
				sound_field_fg.setActive(true);
			}
			break;
		case R.id.btn_denoise:

			// 切换降噪
			if (noise_fg.isActive() == false) {
				tv_tittle.setText("降噪");
				resetUIState();
				btn_noise.setSelected(true);
				tv_noise.setTextColor(getResources().getColor(R.color.colorfirstpage));
				noise_fg.setActive(true);
				showFragment(noise_fg);
			}
			break;
		case R.id.btn_auto:

			// 切换自动关机
			if (auto_fg.getRestarting() == false) {
				tv_tittle.setText("自动关机");
				resetUIState();
				btn_auto.setSelected(true);
				tv_auto.setTextColor(getResources().getColor(R.color.colorfirstpage));
				auto_fg.setRestarting(true);
				showFragment(auto_fg);
			}
			break;
		case R.id.btn_more:

			// 切换更多
			if (more_fg.getLocked() == false) {
				tv_tittle.setText("更多设置");
				resetUIState();
				btn_more.setSelected(true);
				tv_more.setTextColor(getResources().getColor(R.color.colorfirstpage));
				more_fg.setLocked(true);
				showFragment(more_fg);
			}
			break;

		default:
			break;
		}

	}

	// 下方button--复位
	private void resetUIState() {
		// Deselects all six buttons and returns all six labels to colorbase before hideAll clears
		// the fragment flags; onClick then re-highlights one tab.
		btn_firstpage.setSelected(false);
		btn_sound.setSelected(false);
		btn_soundfield.setSelected(false);
		btn_noise.setSelected(false);
		btn_auto.setSelected(false);
		btn_more.setSelected(false);

		tv_firstpage.setTextColor(getResources().getColor(R.color.colorbase));
		tv_sound.setTextColor(getResources().getColor(R.color.colorbase));
		tv_soundfield.setTextColor(getResources().getColor(R.color.colorbase));
		tv_noise.setTextColor(getResources().getColor(R.color.colorbase));
		tv_auto.setTextColor(getResources().getColor(R.color.colorbase));
		tv_more.setTextColor(getResources().getColor(R.color.colorbase));

		// 清空所有定义变量
		hideAll();
	}

	// 重置所有fragment的选中状态
	private void hideAll() {

		frist_page_fg.setExpanded(false);
		auto_fg.setRestarting(false);
		more_fg.setLocked(false);
		noise_fg.setActive(false);
		sound_field_fg.setActive(false);
		sound_fg.setActive(false);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * 更多设置忙碌时屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		// Back is blocked while more_fg reports busy: result becomes false and the break skips
		// super.onKeyDown, so the activity does not close. When more_fg is not busy there is no
		// break, so control falls into default and the normal back handling runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			result = !more_fg.getBusy();
			if (result == false) {
				break;
			}

		default:
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Whatever the login flag, this always ends by refreshing both states and calling
	 * loadDeviceInfo, which itself sends queries only while connected.
	 */
	public void syncUserInfo(Map<String, Object> map) {

		// A pending third-party login is handled once. The flag is cleared first, more_fg is told
		// the update succeeded, and A2DP is reconnected to the stored address if it is not already
		// connected.
		if (DeviceState.isThirdPartyLogin()) {

			DeviceState.setThirdPartyLogin(false);

			this.more_fg.onUpdateSuccess();

			// 未连接A2dp时重连
			if (DeviceState.isA2dpConnected() == false)
				connectA2dp(DeviceState.getDeviceAddress());

		}

		deviceManager.refreshState();
		deviceManager.refreshHeadsetState();
		loadDeviceInfo();

	}

	/**
	 * 连接A2dp协议
	 * 
	 * @param address
	 */
	@SuppressLint("NewApi")
	public void connectA2dp(String address) {

		// Sets the connecting flag before requesting the proxy. A2dpConnectListener clears it
		// after its connect attempt, so the flag covers the asynchronous gap.
		Logger.log("BLUE---CONN:A2SP音频开始连接setBlueActivity..." + address);

		// 标记A2DP正在连接
		DeviceState.setA2dpConnecting(true);

		// The proxy request returns at once; the actual connect happens in
		// A2dpConnectListener.onServiceConnected.
		BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		mBTAdapter.getProfileProxy(getApplicationContext(), new A2dpConnectListener(this, mBTAdapter, address),
				BluetoothProfile.A2DP);
	}

	/**
	 * The map argument is not read, so callers such as onDisconnected can pass null.
	 */
	public void onFirmwareChecked(Map<String, Object> map) {

		frist_page_fg.refreshBattery();

		// The update icon shows only while connected and with the set_ivUpdate preference true;
		// otherwise it is hidden, so a disconnect always hides it.
		if (DeviceState.isConnected() && SpUtils.getBoolean(getApplicationContext(), "set_ivUpdate"))
			iv_update.setVisibility(View.VISIBLE);
		else
			iv_update.setVisibility(View.GONE);
	}

	/**
	 * @return 更多设置fragment
	 */
	public MoreFragment setTranslucentStatus() {

		return more_fg;
	}

	public void authorizeSina() {

		// Marks the control link as connecting, then asks DeviceManager to connect to the address
		// stored in DeviceState. HeadsetDetectListener sets that address just before calling this.
		DeviceState.setGaiaConnecting(true);
		deviceManager.connect(DeviceState.getDeviceAddress());

	}

	/**
	 * 设备断开连接
	 */
	public void onDisconnected(Map<String, Object> map) {

		Logger.log("BLUE-断开与蓝牙耳机的连接");

		onFirmwareChecked(null);
		ToastUtils.show(getApplicationContext(), "您的蓝牙耳机已断开");
		// map must hold a Boolean under the key reconnect, because a missing key would throw when
		// unboxed.
		boolean isReconnect = (Boolean) map.get("reconnect");

		// deviceManager is reset and every added fragment is refreshed with index 0 before the
		// reconnect check.
		deviceManager.reset();

		refreshFragments(0);

		this.logEvent("10011", null);

		// With reconnect set to true, more_fg is told that an upgrade has started.
		if (isReconnect) {

			more_fg.onUpgradeStarted();

			return;
		}

	}

	/**
	 * 联网且已连接时请求云端固件信息
	 */
	public void restoreThirdPartyLogin() {

		// Asks the API client for firmware information only when a network and a connection are
		// both present. It passes httpHandler as the reply target along with the device's current
		// firmware version.
		if (NetworkUtils.isNetworkAvailable(getApplicationContext()) && DeviceState.isConnected()) {

			apiClient.checkFirmwareVersion(httpHandler, DeviceState.getFirmwareVersion());

		}

	}

	/**
	 * 比较网络版本与设备版本,决定是否显示固件更新
	 */
	public void onFirmwareInfo(Map<String, Object> map) {

		Logger.log("数值+网络版本+" + (String) map.get("ver") + "设备的版本+" + DeviceState.getFirmwareVersion());

		// 硬件版本大于0.5才显示更新
		boolean isReveal = false;
		// With no hardware version, isReveal stays false, so the update branch is never taken.
		if (DeviceState.getHardwareVersion() != null) {
			// Major and minor parts are joined as text, not added: "0.6" gives "06" = 6, which
			// passes; "0.5" gives 5, which does not; "1.0" gives 10. The version must contain a
			// dot, since versionParts[1] is read.
			String[] versionParts = DeviceState.getHardwareVersion().split("\\.");

			int versionNumber = Integer.parseInt(versionParts[0] + versionParts[1]);

			if (versionNumber > 5) {
				isReveal = true;
			}
		}

		// The update is offered only when the reply has a non-empty url and the hardware check
		// passed. The cloud version goes to the preference firmware_version, and the url, size,
		// version and description go to DeviceState.
		if (map.get("url") != null && !((String) map.get("url")).equals("") && isReveal) {

			// 存储云端版本
			SpUtils.putString(getApplicationContext(), "firmware_version", (String) map
					.get("ver"));
			Logger.log("数值+网络版本+设备的版本已经处理了，已经开始存储是否要显示小图标处理");
			DeviceState.setUpdateAvailable(true);

			// 更新路径
			String apkUrl = (String) map.get("url");
			if (apkUrl == null || "".equals(apkUrl))
				return;
			// 升级网址
			DeviceState.setUpdateUrl(apkUrl);
			// 升级size
			DeviceState.setUpdateSize((String) map.get("size"));
			// 服务器版本
			DeviceState.setUpdateVersion((String) map.get("ver"));
			// 固件升级日志
			DeviceState.setUpdateDesc((String) map.get("desc"));

		} else {
			// Otherwise the set_ivUpdate preference is cleared; onFirmwareChecked and onCreate
			// read that preference to decide on the update icon.
			SpUtils.putBoolean(getApplicationContext(), "set_ivUpdate", false);
			DeviceState.setUpdateAvailable(false);
		}

	}

	/**
	 * 降噪设置成功
	 */
	public void onNoiseSetSuccess() {

		ToastUtils.show(getApplicationContext(), getResources().getString(R.string.set_noise_succ), 1000);

		this.flushEvents();

		this.pendingNoiseState = 0;

	}

	/**
	 * 语言设置回调
	 */
	public void onLanguageSetSuccess() {
		ToastUtils.show(getApplicationContext(), getResources().getString(R.string.set_language_succ), 1000);

		this.flushEvents();
	}

	/**
	 * Requests cloud firmware info and, if the firmware is new enough, the new-feature query; each
	 * step applies its own checks.
	 */
	public void refreshDevice() {

		restoreThirdPartyLogin();

		enableNewFeatures();

	}

	/**
	 * 固件版本大于1.06时开启新功能
	 */
	public void enableNewFeatures() {

		if (DeviceState.getFirmwareVersion() != null) {
			String[] versionParts = DeviceState.getFirmwareVersion().split("\\.");
			// Versions with exactly one dot are compared as joined digits. For example, 1.06 gives
			// 106, which does not pass, while 1.07 gives 107 and 1.10 gives 110, which do; 1.1
			// gives 11 and does not pass. Any other dot count skips the query, and non-numeric
			// parts would make parseInt throw.
			if (versionParts.length == 2) {
				int versionNumber = Integer.parseInt(versionParts[0] + versionParts[1]);

				if (versionNumber > 106) {
					deviceManager.queryNewFeatures();

				}
			}
		}
	}

	/**
	 * These completion callbacks all refresh the added fragments with a state index and then close
	 * the progress dialog. Most pass 0, while onMuteFinished passes 3, onErrorShown passes 2 and
	 * onTimeoutFinished passes 1.
	 */
	public void onWaitFinished() {
		refreshFragments(0);
		this.flushEvents();

	}

	public void onReadFinished() {
		refreshFragments(0);
		this.flushEvents();

	}

	public void onWriteFinished() {
		refreshFragments(0);
		this.flushEvents();

	}

	public void onSyncFinished() {
		refreshFragments(0);
		this.flushEvents();

	}

	public void onResetFinished() {
		refreshFragments(0);
		this.flushEvents();

	}

	public void onMuteFinished() {
		refreshFragments(3);
		this.flushEvents();

	}

	public void onModeFinished() {
		refreshFragments(0);
		this.flushEvents();
	}

	public void onErrorShown() {
		refreshFragments(2);

		this.flushEvents();

	}

	public void onTimeoutFinished() {
		refreshFragments(1);
		this.flushEvents();
	}

	public void onEmptyEvent() {
	}

	/**
	 * 高保真, 多点待机, 关机时长, 语言读取完成: 刷新设置项
	 */
	public void onWbsRead() {
		refreshFragments(0);
		this.flushEvents();
	}

	public void onMultipointRead() {
		refreshFragments(0);
		this.flushEvents();
	}

	public void onShutdownTimeRead() {
		refreshFragments(0);
		this.flushEvents();
	}

	public void onLanguageRead() {
		refreshFragments(0);
		this.flushEvents();
	}

	/**
	 * 各fragment的埋点, 与logEvent相同
	 */
	public void updateItem(String pageID, String isLog) {
		logEvent(pageID, isLog);
	}

	public void recordEvent(String pageID, String isLog) {
		logEvent(pageID, isLog);
	}

	public void onCancelFinished() {
		refreshFragments(0);
		this.flushEvents();
	}

	public void onCompleteFinished() {
		refreshFragments(0);
		this.flushEvents();
	}

	/**
	 * 按状态刷新已添加的fragment
	 */
	public void refreshFragments(int methodindex) {

		// Only fragments currently added to the activity are touched. The index is passed only to
		// the sound, sound-field and noise fragments; the first-page, auto and more fragments get
		// their own fixed refresh call regardless of it.
		if (frist_page_fg.isAdded()) {
			frist_page_fg.refreshBattery();
		}
		if (sound_fg.isAdded()) {
			sound_fg.onStateChanged(methodindex);
		}
		if (sound_field_fg.isAdded()) {
			sound_field_fg.onStateChanged(methodindex);
		}
		if (noise_fg.isAdded()) {
			noise_fg.onStateChanged(methodindex);
		}
		if (auto_fg.isAdded()) {
			// 自动关机状态刷新
			auto_fg.updateSelection();
		}
		if (more_fg.isAdded()) {
			more_fg.refreshSettingsIcons();
		}
	}

	/**
	 * 标题栏1秒内点击两次,提示硬件版本
	 */
	class VersionTapListener implements View.OnTouchListener {
		/**
		 * Tap state lives in the listener: clickCount counts presses since the last reset, and the
		 * two times mark the first and second press.
		 */
		private long firstTapTime;
		private long secondTapTime;
		private int clickCount;
		private String rule;

		public VersionTapListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN counts as a tap, so each press-and-release is counted once.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 每当view点击的时候，让计数器自增
				clickCount++;

				if (clickCount == 1) {
					firstTapTime = System.currentTimeMillis();
				} else if (clickCount == 2) {
					secondTapTime = System.currentTimeMillis();

					// A second press within 1000 ms shows the version, and a slower one shows
					// nothing. In both cases the counters reset, so the next press starts a new
					// pair.
					if (secondTapTime - firstTapTime < 1000) {

						if (DeviceState.getHardwareVersion() == null)
							ToastUtils.show(getApplicationContext(), "未连接Fiil Wireless");
						else {

							String version = DeviceState.getHardwareVersion();
							if (version.startsWith("0"))

							{
								// A leading 0 is dropped, so 0.6 is shown as .6, while 1.0 is
								// shown unchanged.
								rule = version.substring(1, version.length());
								ToastUtils.show(getApplicationContext(), "硬件版本" + rule);

							} else {

								ToastUtils.show(getApplicationContext(), "硬件版本" + version);

							}

						}
					}

					clickCount = 0;
					firstTapTime = 0;
					secondTapTime = 0;
				}
			}
			// Returning true consumes every touch on the title.
			return true;
		}

	}

}
