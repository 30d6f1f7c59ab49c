/*
 * Screen where the user picks which earphone to set up a burn-in plan for and then names it in a
 * dialog. The launching intent's "flag" extra (1 or 2) marks the big option as already connected
 * and disables the small option. A receiver registered in onCreate and unregistered in onDestroy
 * listens for wired-headset plugs and Bluetooth connection changes. It pauses or resumes burn-in
 * through BurnController, and when the Bluetooth headset drops it resets the buttons and sets
 * earphoneState to 1. Big-button clicks branch on earphoneState and flag: they either warn that a
 * plan already exists or open the naming dialog, whose default text depends on the button and on
 * flag.
 */
package com.mitenia.f002;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitenia.device.DeviceState;
import com.mitenia.burn.BurnController;
import com.mitenia.burn.BurnManager;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.util.Logger;

public class CreateEarphoneActivity extends CoreActivity implements View.OnClickListener {
	Button bigButton;
	Button smallButton;
	TextView bigStatusText;
	TextView smallStatusText;
	EditText nameInput;
	/**
	 * Read from the "flag" extra, defaulting to 0. Values 1 and 2 lock the small button at
	 * startup. While earphoneState is 0, flag 2 makes the big button show the existing-plan dialog
	 * and flag 1 changes the dialog's default name. A big-button click with earphoneState 1 sets
	 * it back to 0.
	 */
	int flag;
	/**
	 * Starts at 0 and is set to 1 only by the receiver's resetButtons after a Bluetooth headset
	 * drop; it picks which branch the big button takes.
	 */
	int earphoneState;
	
	private Button noChooseButton;
	
	private Button backButton;
	private Button helpButton;
	
	private int selection;

	private HeadsetPlugReceiver plugReceiver;
	
	BurnManager burnManager = BurnManager.getInstance();
	
	private String fiilAddress;

	Handler handler = new CreateEarphoneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_create_earphone);
		
		Intent intent = this.getIntent();
		this.flag = intent.getIntExtra("flag", 0);
		this.fiilAddress = intent.getStringExtra("fiiladdress");
		// This binds the buttons and status texts, so it has to run before the flag check below
		// dereferences them.
		this.flushEvents();	
		// With flag 1 or 2 the big option starts as connected and selected, and the small option
		// is disabled with a greyed background.
		if(flag==1||flag==2){
			smallButton.setEnabled(false);
			smallButton.setBackgroundResource(R.drawable.btn_create_nosmll);
			bigStatusText.setText("FIIL Wireless"+"已连接");
			bigButton.setSelected(true);
			bigStatusText.setTextColor(getResources().getColor(R.color.colorcreateyes));
		}
		// This registration is matched by unregisterReceiver in onDestroy; skipping either side
		// would leak the receiver or throw on unregister.
		plugReceiver = new HeadsetPlugReceiver();
		IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
    	intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
    	this.registerReceiver(plugReceiver, intentFilter);
	}
	
	private void flushEvents() {
		this.backButton = (Button)this.findViewById(R.id.btn_createear_back);
		this.helpButton = (Button)this.findViewById(R.id.btn_createear_help);
		this.bigButton = (Button)this.findViewById(R.id.btn_create_big);
		this.bigStatusText = (TextView)this.findViewById(R.id.tv_create_big);
		this.smallButton = (Button)this.findViewById(R.id.btn_create_small);
		this.smallStatusText = (TextView)this.findViewById(R.id.tv_create_small);
		this.noChooseButton = (Button)this.findViewById(R.id.btn_createear_nochoose);
		
		this.backButton.setOnClickListener(this);
		this.helpButton.setOnClickListener(this);
		this.bigButton.setOnClickListener(this);
		this.smallButton.setOnClickListener(this);
		this.noChooseButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_earphone, menu);
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_createear_back:
			this.finish();
			break;
		case R.id.btn_createear_help:
			Intent intent = new Intent(this, AgreementActivity.class);
			intent.putExtra("id", 1);
			this.startActivity(intent);
			break;
		case R.id.btn_create_big:
			
			// In state 0 the outcome depends on flag. Flag 2 shows the existing-plan dialog. Flag
			// 1 opens the Wireless-named dialog but leaves the button unselected. Any other value
			// opens the dialog and selects the button.
			if(earphoneState == 0){
				if(flag == 2){
					setTranslucentStatus();
					bigButton.setSelected(false);
					bigStatusText.setTextColor(getResources().getColor(R.color.colorcreateno));
					// Returning here skips the break; leaving the switch would have the same
					// effect.
					return;
				}else{
					this.showNameDialog(1);
					if(flag == 1){
						bigButton.setSelected(false);
						bigStatusText.setTextColor(getResources().getColor(R.color.colorcreateno));
					}else{
						bigButton.setSelected(true);
						bigStatusText.setTextColor(getResources().getColor(R.color.colorcreateyes));
					}
				}
				
			}else if(earphoneState == 1){
				// Clearing flag means showNameDialog no longer substitutes the Wireless default
				// name. For example, the launch flag was 1, the headset then dropped, and
				// earphoneState became 1, so the dialog now shows the generic name.
				flag = 0;
				this.showNameDialog(1);
				bigButton.setSelected(true);
				bigStatusText.setTextColor(getResources().getColor(R.color.colorcreateyes));
			}
			break;
		case R.id.btn_create_small:
			this.showNameDialog(2);
			smallButton.setSelected(true);
			smallStatusText.setTextColor(getResources().getColor(R.color.colorcreateyes));
			break;
		case R.id.btn_createear_nochoose:
			this.finish();
			break;
		default:
			break;
		}
	}
	
    
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        /**
         * This belongs to the receiver instance, so the isAlive check only covers threads that
         * this receiver started.
         */
        private BurnStartThread burnthread;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                Logger.info("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...BurnEarn");
                // The disconnect case clears the shared DeviceState address and connection flag
                // and resets the buttons. The reconnect check below queries the helper again on
                // its own.
                if (!BluetoothHelper.isHeadsetConnected()) {
                	Logger.info("BURN--蓝牙耳机失去连接，此时暂停煲机...");
                    DeviceState.setBluetoothConnected(false);
                    DeviceState.setDeviceAddress("");
                    this.resetButtons();
                } 
                // Clearing the stop flag and starting a BurnStartThread resumes burn-in. A new
                // thread is started only when no earlier one is still running.
                if(BluetoothHelper.isHeadsetConnected()){
                	BurnController.setStopped(false);
                	if (burnthread == null || !burnthread.isAlive()) {
        				burnthread=new BurnStartThread(this);
        				burnthread.start();
                	}
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // An intent without a "state" extra is ignored. For this action, state 0 means
                // unplugged and 1 means plugged.
                if (intent.hasExtra("state")) {
                    // Unplugging a wired jack pauses burn-in only when the current device is not
                    // Bluetooth, so a Bluetooth session keeps running.
                    if ((intent.getIntExtra("state", 0) == 0)&&!DeviceState.isBluetoothDevice()) {
                    	Logger.info("BURN--有线耳机断开连接,此时暂停煲机...BurnEarn");
                    	BurnController.setStopped(true);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                    	Logger.info("BURN--有线耳机已连接...");
                    	BurnController.setStopped(false);
                    }
                }
            }
        }
        
        /**
         * Re-enables the small option and restores the generic big label. Setting earphoneState to
         * 1 makes the next big-button click clear flag and open the naming dialog.
         */
        private void resetButtons() {
			CreateEarphoneActivity.this.earphoneState = 1;
			CreateEarphoneActivity.this.smallButton.setEnabled(true);
			CreateEarphoneActivity.this.smallButton.setBackgroundResource(R.drawable.btn_create_small);
			CreateEarphoneActivity.this.bigStatusText.setText("FIIL/FIIL Wireless");
			bigButton.setSelected(false);
			bigStatusText.setTextColor(getResources().getColor(R.color.colorcreateno));
		}
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(plugReceiver);
	}

	/**
	 * Builds a non-cancelable dialog, so the user must press set or cancel. Both listeners receive
	 * which. The default name is the Bestie one for which 2 and the generic one otherwise, and
	 * flag 1 overrides both. setSelection(length) puts the cursor after the default text.
	 */
	private void showNameDialog(int which) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater flater = this.getLayoutInflater();
		View view = flater.inflate(R.layout.creat_burn_dialog, null);
		this.nameInput = (EditText) view.findViewById(R.id.et_create);
		if(which == 2){
			this.nameInput.setText("我的FIIL Bestie耳机");
			this.nameInput.setSelection("我的FIIL Bestie耳机".length());
		}else{
			this.nameInput.setText("我的FIIL耳机");
			this.nameInput.setSelection("我的FIIL耳机".length());
		}
		
		if (flag == 1) {
			this.nameInput.setText("我的FIIL Wireless");
			this.nameInput.setSelection("我的FIIL Wireless".length());
		}
		builder.setView(view);
		builder.setCancelable(false);
		builder.setPositiveButton("设定", new SetNameClickListener(this,which));
		builder.setNegativeButton("取消", new CancelNameClickListener(this,which));
		builder.show();
	}
	
	/**
	 * Despite its name, this shows a non-cancelable message that a plan already exists; its only
	 * button goes to OverwriteDialogListener.
	 */
	private void setTranslucentStatus(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您的FIIL Wireless已经存在煲机方案了，如果您想新建请删除原来方案！");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new OverwriteDialogListener(this));
		builder.show();
	}

}
