/*
 * Lists the user's burn projects, shows the state of the last used one and lets the user start,
 * pause or open a project. onCreate binds the views and registers a receiver for wired and
 * Bluetooth headset changes. onResume rebuilds the list from the shared BurnRepository and reloads
 * projectId and burn from preferences. The start and add buttons go through
 * restoreThirdPartyLogin, the headset check, before sending an oper code to SoundService or
 * opening BurnStartActivity. Receiver events and background threads reach the UI through the two
 * Handlers; the receiver also updates the DeviceState and BurnState flags.
 */
package com.mitenia.f002;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.adapter.ProjectAdapter;
import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;
import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.mitenia.utils.AudioUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.ImageLoader;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.service.SoundService;
import com.mitenia.view.RoundImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class BurnEarphoneActivity extends CoreActivity implements View.OnClickListener,ProjectAdapter.ItemChildClickListener{
	private Button backButton;//返回按钮
	private Button helpButton;//帮助按钮

	private RoundImageView logoImage;//登录图像
	private EditText inputBox;//昵称输入框
	private TextView stateText;//连接使用状态
	private TextView hintText;//提示文字

	private Button startButton;//控制按钮
	private String accType;//记录账号类型
	private LinearLayout verticalLayout;//列表布局布局
	private RelativeLayout leftLayout;//左上方图标布局
	private RelativeLayout rightLayout;//右上方控制按钮布局

	ProjectAdapter adapter;
	ListView projectList;
	/**
	 * One repository instance is shared by every instance of this screen; onResume fetches it
	 * again before each use.
	 */
	static BurnRepository burnManager = BurnRepository.getInstance();
	/**
	 * The avatar is cached at this fixed path, so a downloaded image is reused on later visits
	 * instead of being fetched again.
	 */
	final String headImagePath = StorageUtils.getRootPath()+"image"+File.separator+"headImg.png";
	DeviceManager preferences = DeviceManager.getInstance();
	/**
	 * Set in onResume only when projectId resolves to a stored project; restoreThirdPartyLogin
	 * reads and updates this object.
	 */
	private BurnSingle burn;
	/**
	 * Read from preferences in onResume and reset to null when the repository no longer holds that
	 * id.
	 */
	private String projectId;
	private HeadsetPlugReceiver headsetReceiver;
	/**
	 * Both handlers are created while the activity is being built on the main thread, so they bind
	 * to the main looper and their messages run on the UI thread.
	 */
	private Handler imageHandler = new ImageHandler(this);
	Handler uiHandler = new UiHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts requestWindowFeature before content is added, so it must stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_burn_earphone);
		//初始化控件
		authorizeSina();
		// The login screen opens by itself only while neither a third-party account nor the
		// islogin flag is stored. Setting islogin right away means it opens once, even if the user
		// backs out without logging in.
		if(!TextUtils.isEmpty(SpUtils.getString(getBaseContext(), "third_acc")) || SpUtils.getBoolean(this, "islogin")){
		}else{
			//直接进行调起登录页面的目的
			Intent intent = new Intent(BurnEarphoneActivity.this, LoginActivity.class);
			startActivity(intent);
			SpUtils.putBoolean(this, "islogin", true);
		}

		// The isBurnShow flag makes the intro screen appear only on the first visit.
		if(!SpUtils.getBoolean(this, "isBurnShow")) {
			logEvent("10332", null);
			Intent intent3 = new Intent(BurnEarphoneActivity.this, BurnEarShowActivity.class);
			startActivity(intent3);
			SpUtils.putBoolean(this, "isBurnShow", true);
		}
		accType =SpUtils.getString(getBaseContext(), "acctype");
		if(!TextUtils.isEmpty(accType)){
			int type = 0;
			// The stored account type is shifted down by one, so acctype "2" gives type 1 and logs
			// the first label, and any other number logs the second. A value that is not a number
			// makes parseInt throw NumberFormatException.
			type=Integer.parseInt(accType)-1;
			//日志记录
			if(type==1){
				logEvent("10301", "微信");
			}else {
				logEvent("10301", "微博");
			}
		}else{
			logEvent("10301", "未登录");
		}
		//注册广播
		headsetReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		//监听出当前的耳机的状态
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		//监听出当前模式的变化
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		// This registration is undone in onDestroy; the pair must stay matched or the receiver
		// leaks.
		registerReceiver(headsetReceiver, filter);
	}
	@Override
	public void onResume() {
		super.onResume();
		//点击在进行判断
		BluetoothHelper.checkConnection(getApplicationContext());
		//初始化项目列表
		Logger.debug("HTTP*+BurnEarghoneActivity页面进入的问题++"+burnManager.getBurnList().size());
		// The list adapter is rebuilt on every resume, so changes made in other screens show up
		// when the user returns.
		burnManager = BurnRepository.getInstance();
		adapter = new ProjectAdapter(BurnEarphoneActivity.this,burnManager.getBurnList(),this);
		projectList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		//加载头像
		setTranslucentStatus();
		//判断当前是否有正在进行的项目
		projectId = SpUtils.getString(getApplication(), "projectId");
		// Two steps resolve the project: an id with no matching project is dropped to null, and
		// the visibility check below then hides the status row for both cases.
		if(projectId!=null) {
			if(burnManager.getBurnSigle(projectId) != null) {
				burn = burnManager.getBurnSigle(projectId);
			} else {
				projectId=null;
			}
		}
		if(projectId == null){
			verticalLayout.setVisibility(View.GONE);
		} else {
			if(burnManager.getBurnSigle(projectId) != null) {
				verticalLayout.setVisibility(View.VISIBLE);
			} else {
				verticalLayout.setVisibility(View.GONE);
			}
		}
		//如果当前的有项目在进行的时候
		if(BurnState.isBurning()){
			stateText.setText(burnManager.getBurnSigle(projectId).getSname()+"   "+"正在煲机");
			hintText.setText("点击查看");
			//暂停图标
			if(BurnState.isPlaying()){
				startButton.setBackgroundResource(R.drawable.btn_burn_pause);
			}
			//开始图标
			else{
				startButton.setBackgroundResource(R.drawable.btn_burn_start);
			}
		}else{
			//判断当前的是否有项目已经进行过了，没有的话会走立即开始
			if(projectId != null){
				if(burnManager.getBurnSigle(projectId) != null) {
					stateText.setText(burnManager.getBurnSigle(projectId).getSname()+"   "+"上次煲机");
				} else {
					projectId=null;
				}
			}
			hintText.setText("立即开始");
			startButton.setBackgroundResource(R.drawable.btn_burn_start);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//解绑定当前的广播
		unregisterReceiver(headsetReceiver);
	}
	/**
	 * Runs only when a third-party account is stored. If the cached avatar file exists, it is
	 * decoded and shown. If not, it is downloaded from the stored photo URL into headImagePath,
	 * and ImageHandler calls this method again on success, which then finds the file.
	 */
	private void setTranslucentStatus(){
		String request = SpUtils.getString(getBaseContext(), "third_acc");
		if(request !=null && !"".equals(request)){
			File file = new File(headImagePath);
			Bitmap icon;
			if(file.exists()){
				try {
					FileInputStream fis = new FileInputStream(new File(headImagePath));
					BitmapDrawable bitmapDrawable = new BitmapDrawable(fis);
					icon = bitmapDrawable.getBitmap();
					if(icon != null){
						logoImage.setImageBitmap(icon);
						// A disabled view gets no click events, so once an avatar is shown,
						// tapping it no longer opens the login screen.
						logoImage.setEnabled(false);
					}
				} catch (Exception e) {
					Logger.error("HEADIMG---", e);
				}
			}else{
				String request2 = SpUtils.getString(this, "third_photo");
				if(request2!=null && !"".equals(request2))
					ImageLoader.getInstance().download(request2,headImagePath,imageHandler);
			}
		}

	}

	/**
	 * Finds every view used by this activity and wires its clicks; it must run before onResume
	 * touches projectList and the text views.
	 */
	private void authorizeSina(){
		backButton = (Button)findViewById(R.id.btn_burn_back);
		helpButton = (Button)findViewById(R.id.btn_burn_help);
		logoImage = (RoundImageView)findViewById(R.id.iv_burn_logo);

		projectList = (ListView)findViewById(R.id.lv_burn_project);
		verticalLayout = (LinearLayout)findViewById(R.id.ll_burn_vertical);
		leftLayout = (RelativeLayout)findViewById(R.id.rl_burn_left);
		stateText = (TextView)findViewById(R.id.tv_burn_state);
		hintText = (TextView)findViewById(R.id.tv_burn_hint);
		rightLayout = (RelativeLayout)findViewById(R.id.rl_burn_right);
		startButton = (Button)findViewById(R.id.btn_burn_start);



		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		startButton.setOnClickListener(this);
		projectList.setOnItemClickListener(new ProjectItemClickListener(this));
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.burn_earphone, menu);
		// Returning false tells Android not to display the menu, even though it was inflated.
		return false;
	}


	@Override
	public void onItemChildClick(View v, View itemView, int groupPosition, int childRadioButtonId) {
		// groupPosition indexes straight into the repository list, so the adapter must be built on
		// that same list for the id to match the tapped row.
		String id = burnManager.getBurnList().get(groupPosition).getId();
		switch(childRadioButtonId) {
		case R.id.rl_burn_start:
			logEvent("10313", null);
			Intent intent = new Intent(BurnEarphoneActivity.this, BurnDetailActivity.class);
			intent.putExtra("id",id);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_burn_back://返回
			finish();
			break;
		case R.id.btn_burn_help://帮助
			logEvent("10331", null);
			Intent intent2 = new Intent(BurnEarphoneActivity.this,AgreementActivity.class);
			intent2.putExtra("id", 1);
			startActivity(intent2);
			break;
		case R.id.iv_burn_logo:
			//点击登录跳转界面
			logEvent("10302", null);
			Intent intent = new Intent(BurnEarphoneActivity.this, LoginActivity.class);
			startActivityForResult(intent, 100);
			Logger.debug("HTTP+点击图片++");
			break;
		//打开新表单的点击按钮
		case R.id.rl_burn_left:
			//添加项目的时候都会带着当前信息的点击事件的相应
			logEvent("10324", null);
			// While a burn is already running, the headset check is skipped and the start screen
			// opens at once. Otherwise the check must pass first, and it shows its own toast when
			// it fails.
			if(!BurnState.isBurning()) {
				if(!restoreThirdPartyLogin())
					break;
			}
			// intent is the variable declared in the iv_burn_logo case; switch cases share one
			// scope in Java, so it is only reassigned here.
			intent = new Intent(BurnEarphoneActivity.this, BurnStartActivity.class);
			intent.putExtra("id", projectId);
			startActivity(intent);
			break;

		case R.id.btn_burn_start:
			// Three cases: a running and playing burn gets oper 2, a running but not playing burn
			// gets oper 1, and with no running burn the start screen opens for the current
			// project.
			if(BurnState.isBurning()) {
				if(projectId==null) {
					break;
				}
				if(!restoreThirdPartyLogin()) {
					break;
				}
				if(BurnState.isPlaying()) {
					logEvent("10320", "列表");
					//原本的暂停图标1
					startButton.setBackgroundResource(R.drawable.btn_burn_start);
					//重新封装调用，把暂停的控制与开始的控制结合在一起
					Intent intent3 = new Intent(BurnEarphoneActivity.this,SoundService.class);
					intent3.setAction("com.mitenia.service.SoundService");
					intent3.putExtra("oper", 2);
					startService(intent3);

					break;
				}
				logEvent("10323", "列表");
				//原本的开始的控制图标2
				startButton.setBackgroundResource(R.drawable.btn_burn_pause);
				//如果当前的是靓音模式的话，那么就把按钮展示调试的图标
				if(DeviceState.isSoundEffectMode()) {
					Logger.debug("数值+设置谁去的");
					preferences.setEffect(0);
					preferences.setEffectLevel(0);
					preferences.setMode(2);
				}
				//点击开始煲机的点击事件
				Intent intent3 = new Intent(BurnEarphoneActivity.this,SoundService.class);
				intent3.setAction("com.mitenia.service.SoundService");
				if(BurnState.isBurning()){
					intent3.putExtra("oper", 1);
				}else{
					intent3.putExtra("oper", 0);
				}
				startService(intent3);
			}else {
				if(!restoreThirdPartyLogin()) {
					break;
				}
				//点击的时候都会带着当前的信息
				BurnSingle  pro = burnManager.getBurnSigle(projectId);
				// The finish percentage is bucketed in steps of 25 for the log label. For example,
				// "60" is not below 50 but is below 75, so it logs the third stage; 100 or more
				// logs the finished label.
				int rate = Integer.parseInt(pro.gFinishPercent());
				String state;
				if (rate < 25) {
					state = "一阶段";
				} else if (rate < 50) {
					state = "二阶段";
				} else if (rate < 75) {
					state = "三阶段";
				} else if (rate < 100) {
					state = "四阶段";
				} else {
					state = "完成后";
				}
				logEvent("10319", "列表," + state);
				//点击煲机表单的信息传递，
				intent = new Intent(BurnEarphoneActivity.this, BurnStartActivity.class);
				intent.putExtra("id", projectId);
				intent.putExtra("flag", 1);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Returns true only when a headset is available that suits the current project. A false return
	 * has already shown a toast, so callers just stop. Uses burn as set in onResume; with no
	 * current project it returns false without a toast, as there is nothing to start.
	 */
	private boolean restoreThirdPartyLogin(){
		// A wired or a Bluetooth headset is required before any project rule is checked, so with
		// neither connected the headset toast appears whatever the project.
		if(!BluetoothHelper.isConnected() && !AudioUtils.isWiredHeadsetOn(getApplicationContext())) {
			//如果都不是就提示请连接您的耳机 吐司提示
			ToastUtils.show(getApplicationContext(), "请连接您的耳机!", 1000);
			return false;
		}
		if(burn == null) {
			return false;
		}
		// A total time of 0 means the project has never run. If no Bluetooth device is fully
		// connected (device, helper and DeviceState must all agree), the project starts unbound on
		// the wired headset. If one is connected, a project with sound level 2 is refused. Any
		// other project is bound to that headset as type 1, storing the encrypted device address
		// as bid.
		if(burn.getTotalTime()==0) {
			Logger.debug("数值+burnSigle.getSoundLevel()"+burn.getSoundLevel());
			if(BluetoothHelper.getConnectedDevice()==null || !BluetoothHelper.isConnected() || !DeviceState.connected) {
				return true;
			}
			if(burn.getSoundLevel()==2) {
				ToastUtils.show(getApplicationContext(), "请连接您的Fill Wireless!", 1000);
				return false;
			}
			burn.setType(1);
			burn.setFirstRun(0);
			burn.setBid(BluetoothHelper.encryptAddress(DeviceState.getDeviceAddress()));
			// The order matters here: the project is updated in the repository, committed to local
			// storage, then reloaded, so the list and later checks see the new binding.
			burnManager.updateBurnSigle(burn);
			burnManager.commitLocal();
			burnManager.reload();
		}else if(burn.getType() == 1) {
			if(!BluetoothHelper.isConnected()) {
				ToastUtils.show(getApplicationContext(), "请连接您的Fill Wireless!", 1000);
				return false;
			}
			if(!burn.getBid().equals(BluetoothHelper.encryptAddress(DeviceState.getDeviceAddress()))) {
				Logger.debug("数值+存入的地址"+burn.getBid()+"地址的加密+"+BluetoothHelper.encryptAddress(DeviceState.getRawAddress())+"原来的地址+"+DeviceState.getRawAddress()+"从其他的地方获取的值+"+BluetoothHelper.getConnectedDevice());
				ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
				return false;
			}
		}else{
			// Any other type is refused while a Bluetooth headset is fully connected, so it can
			// only run on a wired headset.
			if(BluetoothHelper.getConnectedDevice()!=null && BluetoothHelper.isConnected() && DeviceState.connected) {
				ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
				return false;
			}
		}

		return true;
	}
	//登录页面返回后的处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
		case 100:
			// Code 100 is the request sent when the avatar is tapped; after a successful login the
			// avatar is redrawn through ResultStartThread and imageHandler.
			if(resultCode== RESULT_OK){
				ResultStartThread resultStartThread = new ResultStartThread(this);
				resultStartThread.start();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Picks the first connected profile in the order A2DP, HEADSET, HEALTH; -1 means none is
	 * connected, and no proxy is then requested. The proxy arrives later through
	 * ProfileServiceListener.
	 */
	public void connectBluetoothProfile(Context context) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
		int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
		int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
		int currentProfile = -1;
		if (a2dp == BluetoothProfile.STATE_CONNECTED) {
			currentProfile = BluetoothProfile.A2DP;
		} else if (headset == BluetoothProfile.STATE_CONNECTED) {
			currentProfile = BluetoothProfile.HEADSET;
		} else if (health == BluetoothProfile.STATE_CONNECTED) {
			currentProfile = BluetoothProfile.HEALTH;
		}
		if (currentProfile != -1) {
			adapter.getProfileProxy(context, new ProfileServiceListener(this), currentProfile);
		}
	}

	/**
	 * <p>耳机连接状态广播</p>
	 */
	public class HeadsetPlugReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent it) {
			String action = it.getAction();
			// On a Bluetooth change, a lost headset resets the button, clears the playing flag and
			// bid, and asks UiHandler to redraw the list. A restored connection clears the
			// interrupted flag and has the connection checked again after a delay.
			if(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				Logger.debug("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...BurnEarn");
				if(!BluetoothHelper.isConnected()) {
					Logger.debug("BURN--蓝牙耳机失去连接，此时暂停煲机...");
					startButton.setBackgroundResource(R.drawable.btn_burn_start);
					DeviceState.setPlaying(false);
					DeviceState.setBid("");
					uiHandler.sendEmptyMessage(3);
				}
				if(BluetoothHelper.isConnected()) {
					BurnState.setInterrupted(false);
					ReceiverStartThread receiverStartThread = new ReceiverStartThread(this);
					receiverStartThread.start();
				}

			}else if(Intent.ACTION_HEADSET_PLUG.equals(action)){
				// Only intents that carry state are handled, because getIntExtra falls back to 0,
				// which would read as unplugged. State 0 outside sound-effect mode resets the
				// button to start, and state 1 clears the interrupted flag.
				if(it.hasExtra("state")){
					if(it.getIntExtra("state", 0)==0 && !DeviceState.isSoundEffectMode()){
						Logger.debug("BURN--有线耳机断开连接,此时暂停煲机...BurnEarn");
						startButton.setBackgroundResource(R.drawable.btn_burn_start);
					}else if(it.getIntExtra("state", 0)==1){
						Logger.debug("BURN--有线耳机已连接...");
						BurnState.setInterrupted(false);
					}
				}

				
			}
			
		}
		
	}


	/**
	 * 头像下载完成后重新显示
	 */
	static class ImageHandler extends Handler {
		private final BurnEarphoneActivity activity;

		ImageHandler(BurnEarphoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ImageLoader.DOWNLOAD_SUCCESS) {
				activity.setTranslucentStatus();
			}
		}
	}

	/**
	 * 3: the headset was lost and its bid cleared, so the project list is redrawn.
	 */
	static class UiHandler extends Handler {
		private final BurnEarphoneActivity activity;

		UiHandler(BurnEarphoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// The adapter is null until the first onResume, so a message that arrives earlier is
			// ignored.
			if (msg.what == 3 && activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 点击项目进入详情
	 */
	static class ProjectItemClickListener implements AdapterView.OnItemClickListener {
		private final BurnEarphoneActivity activity;

		ProjectItemClickListener(BurnEarphoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A tap on a whole row is passed on with the rl_burn_start id, so it takes the same
			// path to the detail screen as the start area inside the row.
			activity.onItemChildClick(view, view, position, R.id.rl_burn_start);
		}
	}

	/**
	 * Checks the headset again once the new Bluetooth connection has settled.
	 */
	class ReceiverStartThread extends Thread {
		ReceiverStartThread(HeadsetPlugReceiver receiver) {
		}

		@Override
		public void run() {
			try {
				Thread.sleep(3000);
				BluetoothHelper.checkConnection(getApplicationContext());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 登录成功后刷新头像
	 */
	static class ResultStartThread extends Thread {
		private final BurnEarphoneActivity activity;

		ResultStartThread(BurnEarphoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Sending DOWNLOAD_SUCCESS reuses the avatar redraw path, so setTranslucentStatus runs
			// on the main thread, not on this thread.
			activity.imageHandler.sendEmptyMessage(ImageLoader.DOWNLOAD_SUCCESS);
		}
	}

	/**
	 * Takes the address of the headset connected on the profile, then closes the proxy.
	 */
	static class ProfileServiceListener implements BluetoothProfile.ServiceListener {
		private final BurnEarphoneActivity activity;

		ProfileServiceListener(BurnEarphoneActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			List<BluetoothDevice> devices = proxy.getConnectedDevices();
			// Only the first connected device is used; an empty list leaves the stored address
			// unchanged. The proxy is closed in both cases.
			if (!devices.isEmpty()) {
				DeviceState.setDeviceAddress(devices.get(0).getAddress());
			}
			BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
		}

		@Override
		public void onServiceDisconnected(int profile) {
		}
	}
}
