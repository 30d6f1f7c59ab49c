package com.mitenia.f002;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.mitenia.bean.ActivityCollector;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.DialogHelper;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.MyLinearLayout;
import com.mitenia.view.SlidingMenu;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.SoundService;
import com.lorvinor.burn.BurnState;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

@AndroidEntryPoint
public class MainActivity extends ContextAwareActivity {



	private boolean activityReady;

	private boolean backPressedOnce;

	private static String cgProFragmentTag = "fiil_cg_pro";
	private static String fiilT2ProName = "fiil_t2_pro";
	private static String ccNanoFragmentTag = "fiil_cc_nano";

	public static boolean statusFlag;

	public static int statusValue;

	public static int REQUEST_BLUE_CONNECT = 0x001;

	private HeatSetMode heatSetMode = HeatSetMode.FIIL_WIRELESS;

	private MyReceiver receiver;




	@ViewInject(R.id.slideMenu)
	private SlidingMenu slidingMenu;
	@ViewInject(R.id.content)
	private MyLinearLayout contentLayout;
	@ViewInject(R.id.iv_main_menu)
	private ImageView mainMenuIcon;
	@ViewInject(R.id.iv_setting)
	private ImageView settingIcon;

	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.tv_ear_type)
	private TextView earTypeText;


	@ViewInject(R.id.pb_update_progress)
	private ProgressBar updateProgressBar;

	@ViewInject(R.id.fl_update_bg)
	private FrameLayout updateBgLayout;

	/**
	 * Static, so all instances share this list and it outlives a single activity.
	 */
	public static ArrayList<BoundSingle> boundDevices;



	private static String logTag = "MainActivity";


	private static String F047_DEVICE = "fiil_f047";
	private static String F049_DEVICE = "fiil_f049";
	private static String F051_DEVICE = "fiil_f051";
	private static String F053_DEVICE = "fiil_f053";


	private static String fiilT1XsKey ="fiil_t1_xs";



	@Override
	protected void onPause() {
		super.onPause();
		Log.d(logTag, "onPause: " + isFinishing());
		activityReady = false;

		// Resources are released only when the activity is really finishing, not on an ordinary
		// pause such as opening another screen.
		if (isFinishing()) {
			releaseResources2();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressedOnce) {
				// 双击退出
				saveLog("20003", "");
				File upFile = new File(DeviceState.getUpFilePath());
				if (upFile.exists()) {
					upFile.delete();
				}
				Intent intent = new Intent(this, SoundService.class);
				intent.setAction("com.mitenia.service.SoundService");

				stopService(intent);

				// The playing state is read before the burn counters and id are reset below. After
				// the reset it would no longer reflect the session being closed.
				if (BurnState.isPlaying())
					saveLog("20516",  null);
				BurnState.setBurnNumber(1);
				BurnState.setBurnNowNumber(1);
				BurnState.setId("");
				// All tracked activities are finished before setIsQuit and exitApp run.
				ActivityCollector.finishAll();
				setIsQuit(true);
				exitApp(true);
				return true;
			}else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.double_exit),
						Toast.LENGTH_SHORT).show();
				backPressedOnce = true;
				// Message 1 reaches uiHandler after 3000 ms. A second back press before
				// backPressedOnce is cleared exits the app.
				uiHandler.sendEmptyMessageDelayed(1, 3000);
				return true;
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// This replaces the shared static list, and it becomes null if the bundle has no
			// "boundEar" entry.
			boundDevices = savedInstanceState.getParcelableArrayList("boundEar");
		}
	}

	@Override
	protected void onResume() {
		// Returning to this screen cancels a pending first back press, so the exit always needs
		// two fresh presses.
		backPressedOnce = false;
		activityReady = true;
		super.onResume();
		if(contentLayout.getCurrState() == MyLinearLayout.SlidingMenuState.OPEN) {
			contentLayout.closeMenuOnTime();
		}
		String softVersion = FiilManager.getInstance().getDeviceInfo().getSoftVersion();
		// An empty or missing version becomes "0.00" so Float.valueOf below does not throw. A
		// non-numeric string would still throw.
		if(softVersion == null || "".equals(softVersion)) {
			softVersion="0.00";
		}

		// Command 10 is posted only for a GAIA connection that reports a nonzero version, so the
		// "0.00" default never sends it.
		if(FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && Float.valueOf(softVersion)!=0)
			EventBus.getDefault().post(new CommandRequest(10));

		if(BluetoothDataManager.getInstance().isReadError()) {
			// The flag is cleared before the dialog is shown, so each read error produces one
			// dialog even if onResume runs again.
			BluetoothDataManager.getInstance().setReadError(false);
			updateBgLayout.setVisibility(View.GONE);
			updateProgressBar.setVisibility(View.GONE);
			DialogHelper.getInstance().updateHetSetFail(MainActivity.this,"" , getString(R.string.update_fail), new View.OnClickListener() {

				@Override
				public void onClick(View v){
					DialogHelper.getInstance().getUpdateDialog().dismiss();
					updateBgLayout.setVisibility(View.GONE);
					updateProgressBar.setVisibility(View.GONE);
				}
			});
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The key must match the one read in onRestoreInstanceState.
		outState.putParcelableArrayList("boundEar", boundDevices);
	}

	@Override
	public void registBroadCaseReceiverOrBindServer() {
		super.registBroadCaseReceiverOrBindServer();
		// Each call creates a new receiver and overwrites the field.
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ljq.activity.CountService");
		// BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery intent
		// as soon as it is registered.
		filter.addAction("android.intent.action.BATTERY_CHANGED");
		registerReceiver(receiver, filter);
	}

	public void setJiangzao(int jiangzao){
		// The first DeviceOperation argument selects the operation: 0 for style, 1 for voide, 2
		// for jiangzao. Subscribers on EventBus act on it.
		DeviceOperation operation = new DeviceOperation(2,jiangzao);
		EventBus.getDefault().post(operation);
	}

	//设置按钮是否隐藏
	public void setShowSetting(boolean show, final SettingBtnClickListener listener){
		if (show){
			settingIcon.setVisibility(View.VISIBLE);
		}else {
			settingIcon.setVisibility(View.GONE);
		}
		// The listener is replaced on every call, even when the button is hidden. A null listener
		// makes clicks do nothing.
		settingIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.settingBtnOnClick();
				}
			}
		});
	}
	public void setStyle(int styl){
		DeviceOperation operation = new DeviceOperation(0,styl);
		EventBus.getDefault().post(operation);
	}

	public void setVoide(int voide){
		DeviceOperation operation = new DeviceOperation(1,voide);
		EventBus.getDefault().post(operation);
	}

	//根据耳机类型设置标题并切换界面
	public void showDifferetHeatSet(int deviceType){
		earTypeText.setVisibility(View.VISIBLE);
		// Device type codes do not always equal fragment indices. For example 2 maps to 1, 8 maps
		// to 5, 247 maps to 13 and 250 maps to 12.
		switch (deviceType){
		case 1:
			heatSetMode = HeatSetMode.FIIL;
			handleEarType(1);
			break;
		case 2:
			heatSetMode = HeatSetMode.FIIL_WIRELESS;
			titleText.setText(contentLayout.getResources().getString(R.string.fill_wireless));
			switchFragment(1);
			break;
		case 3:
			heatSetMode = HeatSetMode.FIIL_BESTIE;
			handleEarType(3);
			break;
		case 4:
			heatSetMode = HeatSetMode.DIVA_WIRED;
			titleText.setText(contentLayout.getResources().getString(R.string.diva_wired));
			switchFragment(6);
			break;
		case 5:
			heatSetMode = HeatSetMode.DIVA_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.diva_pro));
			switchFragment(7);
			break;
		case 6:
			heatSetMode = HeatSetMode.FIIL_CARAT;
			titleText.setText(getString(R.string.fiil_carat));
			switchFragment(8);
			break;
		case 7:
			heatSetMode = HeatSetMode.FIIL_CARAT_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_carat_m));
			switchFragment(10);
			break;
		case 8:
			heatSetMode = HeatSetMode.FIIL_DIVA;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_diva));
			switchFragment(5);
			break;
		case 9:
			heatSetMode = HeatSetMode.FIIL_VOX;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_vox));
			switchFragment(9);
			break;
		case 10:
			heatSetMode = HeatSetMode.FIIL_DIFFERT_NC;
			handleEarType(10);
			break;
		case 11:
			heatSetMode = HeatSetMode.FIIL_DIFFERT_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_driifter_pro));
			switchFragment(11);
			break;
		// Types 15, 18 and 19 leave heatSetMode as it was before.
		case 15:
			handleEarType(15);
			break;
		case 16:
			heatSetMode = HeatSetMode.FIIL_DIFFERT;
			handleEarType(16);
			break;
		case 17:
			heatSetMode = HeatSetMode.FIIL_T1;
			handleEarType(17);
			break;
		case 18:
			handleEarType(18);
			break;
		case 19:
			handleEarType(19);
			break;
		case 20:
			heatSetMode = HeatSetMode.FIIL_RUNNER;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_runner));
			switchFragment(20);
			break;
		case 21:
			heatSetMode = HeatSetMode.FIIL_CC;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc));
			switchFragment(21);
			break;
		case 22:
			heatSetMode = HeatSetMode.FIIL_T1_X;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_x));
			switchFragment(22);
			break;
		case 26:
			heatSetMode = HeatSetMode.FIIL_T1_XS;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_xs));
			switchFragment(26);
			break;
		case 27:
			heatSetMode = HeatSetMode.FIIL_T1_Pro;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_pro));
			switchFragment(27);
			break;
		case 28:
			heatSetMode = HeatSetMode.FIIL_CC_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_pro));
			switchFragment(28);
			break;
		case 29:
			heatSetMode = HeatSetMode.FIIL_T1_Lite;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t1_lite));
			switchFragment(29);
			break;
		case 30:
			heatSetMode = HeatSetMode.FIIL_CC2;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc2));
			switchFragment(30);
			break;
		case 31:
			heatSetMode = HeatSetMode.FIIL_CG;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cg));
			switchFragment(31);
			break;
		case 33:
			heatSetMode = HeatSetMode.FIIL_CG_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cg_pro));
			switchFragment(33);
			break;
		case 35:
			heatSetMode = HeatSetMode.FIIL_T2_PRO;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_t2_pro));
			switchFragment(35);
			break;
		case 37:
			heatSetMode = HeatSetMode.FIIL_CC_nano;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_nano));
			switchFragment(37);
			break;
		case 38:
			heatSetMode = HeatSetMode.FIIL_Key;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_key));
			switchFragment(38);
			break;
		case 39:
			heatSetMode = HeatSetMode.FIIL_CC_Pro2;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_cc_pro2));
			switchFragment(39);
			break;
		case 40:
			heatSetMode = HeatSetMode.FIIL_Belt;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_belt));
			switchFragment(40);
			break;
		case 41:
			heatSetMode = HeatSetMode.FIIL_Key_Pro;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_key_pro));
			switchFragment(41);
			break;
		case 42:
			heatSetMode = HeatSetMode.FIIL_BOX;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_box));
			switchFragment(42);
			break;
		case 43:
			heatSetMode = HeatSetMode.FIIL_GS;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_gs));
			switchFragment(43);
			break;
		case 45:
			heatSetMode = HeatSetMode.FIIL_F045;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f045));
			switchFragment(45);
			break;
		case 46:
			heatSetMode = HeatSetMode.FIIL_F046;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f046));
			switchFragment(46);
			break;
		case 47:
			heatSetMode = HeatSetMode.FIIL_F047;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f047));
			switchFragment(47);
			break;
		case 48:
			heatSetMode = HeatSetMode.FIIL_F048;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f048));
			switchFragment(48);
			break;
		case 49:
			heatSetMode = HeatSetMode.FIIL_F049;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f049));
			switchFragment(49);
			break;
		case 51:
			heatSetMode = HeatSetMode.FIIL_F051;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f051));
			switchFragment(51);
			break;
		case 53:
			heatSetMode = HeatSetMode.FIIL_F053;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_f053));
			switchFragment(53);
			break;
		case 247:
			heatSetMode = HeatSetMode.FIIL_DIVA2;
			titleText.setText(contentLayout.getResources().getString(R.string.fiil_diva2));
			switchFragment(13);
			break;
		case 250:
			heatSetMode = HeatSetMode.DIVA_PRO2;
			titleText.setText(contentLayout.getResources().getString(R.string.diva_pro2));
			switchFragment(12);
			break;
		// An unknown type changes neither mode nor fragment. The ear type label is still shown and
		// copies the current title.
		default:
			break;
		}
		// This runs after the switch, so the label copies whichever title was set last, including
		// by handleEarType.
		earTypeText.setText(titleText.getText());

	}

	public void startBlueConnect(boolean indexadress, int blueFalg){

		Intent intent = new Intent(MainActivity.this, BlueConnectActivity.class);
		intent.putExtra("enterMain", true);
		intent.putExtra("indexadress", indexadress);
		intent.putExtra("blue_flag", blueFalg);
		// The result comes back to onActivityResult under REQUEST_BLUE_CONNECT.
		startActivityForResult(intent, REQUEST_BLUE_CONNECT);

	}

	public void switchFragment(int indexFragment) {
		// Switching fragments also cancels a pending first back press.
		backPressedOnce = false;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The tag from getFragmentTag must match the index used to build the fragment, so the
		// fragment can be looked up later.
		transaction.replace(R.id.contain_fragment, createFragmentForFlag(indexFragment), getFragmentTag(indexFragment));
		// Allowing state loss lets the switch run after the state has been saved. A replace made
		// then may not survive a restore.
		transaction.commitAllowingStateLoss();
		// Only the first matching branch runs, so order matters. A wireless connection wins over
		// everything, including index 40. Indices 22 and 21 are matched by fragment index rather
		// than by connection, and only after every connection check has failed.
		if(FiilManager.getInstance().isConnectFiilWireless()) {
			refreshHeatSetEle();
		}else if (indexFragment == 40){
			releaseResources();//资源释放
		}else if(FiilManager.getInstance().isConnectFiilCGPro()){
			refreshCGProEle();
		}else if(FiilManager.getInstance().isConnectFiilCCnano()){
			refreshCCnanoEle();
		}else if (FiilManager.getInstance().isConnectFiilCCPro2()) {
			refreshCCPro2Ele();
		}else if(FiilManager.getInstance().isConnectFiilKey()){
			refreshKeyEle();
		}else if(FiilManager.getInstance().isConnectFiilT2Pro()){
			refreshT2ProEle();
		}else if (FiilManager.getInstance().isConnectFiilCCPro()) {
			refreshCCProEle();
		}else if (FiilManager.getInstance().isConnectFiilDiva()){
			refreshDivaEle();
		}else if (FiilManager.getInstance().isConnectFiilDivaPro()){
			refreshDivaProEle();
		}else if (FiilManager.getInstance().isConnectFiilCarat()){
			refreshFiilCaratEle();
		}else if (FiilManager.getInstance().isConnectFiilCaratPro()){
			refreshCaratProEle();
		}else if (FiilManager.getInstance().isConnectFiilDriifterPro()){
			refreshDiffertProEle();
		}else if (FiilManager.getInstance().isConnectFiilRunner()){
			refreshRunnerEle();
		}else if (FiilManager.getInstance().isConnectFiilT1XS()) {
			refreshT1XSEle();
		}else if (FiilManager.getInstance().isConnectFiilT1Pro()) {
			refreshT1ProEle();
		}else if (FiilManager.getInstance().isConnectFiilCC2()){
			refreshCC2Ele();
		}else if (FiilManager.getInstance().isConnectFiilCG()){
			refreshCGEle();
		}else if (indexFragment == 22) {
			refreshT1XEle();
		}else if (indexFragment == 21) {
			refreshCCEle();
		}else if (FiilManager.getInstance().isConnectFiilT1Lite()){
			refreshT1LiteEle();
		}
	}




	public void uploadBurnProcess(){

		String accs = SpUtils.getString(getBaseContext(), "third_acc");
		String burnPro = SpUtils.getString(getApplicationContext(), "burn");
		// Nothing is uploaded when the stored burn progress is missing or only whitespace.
		if (burnPro == null || "".equals(burnPro.trim())){
			return;
		}
		// Without a stored third-party account nothing is uploaded. The account is not trimmed, so
		// a whitespace value still uploads.
		if (accs == null || "".equals(accs)){

		}else{
			Map<String ,String> pams = new HashMap<>();
			pams.put("acc", accs);
			// The account type and token are sent as stored, even if they are missing.
			pams.put("acctype", SpUtils.getString(getApplicationContext(), "third_acctype"));
			pams.put("token", SpUtils.getString(getApplicationContext(), "third_token"));
			pams.put("pro", burnPro);
			httpService.uploadBurnProcess(httpHandler, pams);
		}
	}

	public interface SettingBtnClickListener{
		void settingBtnOnClick();
	}

}
