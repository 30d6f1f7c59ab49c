/*
 * Shows one burn-in plan chosen by the "id" intent extra, and lets the user rename it, switch its
 * scheduled timer on or off, set the timer's time and weekdays, open or start playback, and stop a
 * running burn. onCreate loads the plan from the BurnRepository singleton, reads the plan's timer
 * flag from SpUtils, binds views in flushEvents and registers a receiver for headset and Bluetooth
 * connection changes. onResume refreshes the plan text and the running-burn bar from BurnState.
 * One onClick handles both the page and the weekday dialog, which share the Boolean day fields.
 * Edits go back through the repository, then commitLocal and notifyBurnsChanged; playback commands
 * go to SoundService as an "oper" int extra.
 */
package com.mitenia.f002;

import android.app.AlertDialog.Builder;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorvinor.burn.BurnRepository;
import com.lorvinor.burn.BurnSingle;
import com.lorvinor.burn.BurnState;
import com.mitenia.device.DeviceManager;
import com.mitenia.device.DeviceState;
import com.mitenia.service.SoundService;
import com.mitenia.utils.AudioUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.util.Logger;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.SectorView;

public class BurnDetailActivity extends CoreActivity implements View.OnClickListener {

	private Button deleteButton;
	private Button clearButton;
	TextView timeText;
	TextView periodText;
	EditText nameEdit;
	private TextView progressText;
	private TextView totalText;
	private TextView nameText;
	private RelativeLayout timeLayout;
	private RelativeLayout periodLayout;
	private RelativeLayout remindLayout;

	private RelativeLayout editLayout;

	private RelativeLayout leftLayout;


	private Button backButton;
	private Button startButton;

	private ImageButton workdayButton;
	private ImageButton weekendButton;
	private ImageButton mondayButton;
	private ImageButton tuesdayButton;
	private ImageButton wednesdayButton;
	private ImageButton thursdayButton;
	private ImageButton fridayButton;
	private ImageButton saturdayButton;
	private ImageButton sundayButton;
	SectorView sectorView;
	ImageView littleIcon;
	TextView titleText;
	private TextView stateText;
	   
	private LinearLayout verticalContent;
	private RelativeLayout verticalPlaceholder;
	private ImageView timerIcon;
	private LinearLayout timeWarnLayout;
	
	TimePicker timePicker;
	
	private HeadsetPlugReceiver headsetReceiver;
	
	private String weekdayNames = "一、二、三、四、五、六、日";
	/**
	 * Group flags mirror the workday and weekend buttons of the period dialog; the dialog's
	 * confirm handler recomputes both from the day fields, so they only matter while the dialog is
	 * open.
	 */
	private Boolean workdayChecked = false;
	private Boolean weekendChecked = false;
	/**
	 * Day fields start null and are filled by flushEvents before any dialog can open; the dialog
	 * buttons toggle them and the confirm handler turns them into the period label.
	 */
	Boolean mondayChecked;
	Boolean tuesdayChecked;
	Boolean wednesdayChecked;
	Boolean thursdayChecked;
	Boolean fridayChecked;
	Boolean saturdayChecked;
	Boolean sundayChecked;
	
	/**
	 * Id of the plan that is currently burning, read from SpUtils in onResume; it can differ from
	 * burnId and drives the bottom bar, the left layout and the start button.
	 */
	String projectId;
	
	/**
	 * Plan shown on this page; setTranslucentStatus reloads it from the repository on every
	 * resume, and the timing and rename handlers mutate it before saving.
	 */
	BurnSingle burnSigle;
	BurnRepository burnManager = BurnRepository.getInstance();
	String burnId;
	/**
	 * Ring geometry passed to SectorView; both stay 0 until the first non-zero layout pass sets
	 * them.
	 */
	int sectorStart;
	int sectorEnd;
	DeviceManager soundConfig = DeviceManager.getInstance();
	/**
	 * Per-plan timer switch, kept in shared preferences under burnKey (the plan's id) rather than
	 * inside the plan.
	 */
	private Boolean timerEnabled;
	private String burnKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView adds content, so this
		// call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_burn_detail);
		// 传入的方案id

		Intent intent = getIntent();
		burnId = intent.getStringExtra("id");
		burnSigle = burnManager.getBurnSigle(burnId);
		burnSigle.getTiming();
		this.burnKey = burnSigle.getId();
		this.timerEnabled = SpUtils.getBoolean(this.getApplicationContext(), this.burnKey);
		// flushEvents reads burnSigle and timerEnabled to fill the time, period and timer views,
		// so both must be set before this call.
		flushEvents();
	
		headsetReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
	
		// Registered for the activity's whole life and unregistered in onDestroy, so it also fires
		// while the page is paused.
		registerReceiver(headsetReceiver, filter);
	}

	/**
	 * Binds the views, fills the time and period from the plan, derives the seven day flags from
	 * the stored period text, shows the timer section to match timerEnabled, attaches this as
	 * click listener and waits for layout to size the ring.
	 */
	private void flushEvents() {
		backButton = (Button) findViewById(R.id.btn_detail_back);
		progressText = (TextView) findViewById(R.id.tv_detail_progress);
		sectorView = (SectorView) findViewById(R.id.sv_detail_background);
		littleIcon = (ImageView) findViewById(R.id.iv_detail_little);
		totalText = (TextView) findViewById(R.id.tv_detail_total);
		nameText = (TextView) findViewById(R.id.tv_detail_name);
		titleText = (TextView) findViewById(R.id.tv_detail_title);
		editLayout = (RelativeLayout) findViewById(R.id.rl_textview_edit);
		deleteButton = (Button) findViewById(R.id.btn_detail_delete);
		clearButton = (Button) findViewById(R.id.btn_detail_delete1);
		timerIcon = (ImageView) findViewById(R.id.iv_timer);
		timeWarnLayout = (LinearLayout) findViewById(R.id.ll_warn_time);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_warn_time);
		timeText = (TextView) findViewById(R.id.tv_warn_tvtime);
		periodLayout = (RelativeLayout) findViewById(R.id.rl_warn_period);
		periodText = (TextView) findViewById(R.id.tv_warn_tvperiod);
		remindLayout = (RelativeLayout) findViewById(R.id.rl_warn_remind);
		
		verticalPlaceholder = (RelativeLayout) findViewById(R.id.rl_detail_vertical);
		verticalContent = (LinearLayout) findViewById(R.id.ll_detail_vertical);
		stateText = (TextView) findViewById(R.id.tv_detail_state);
		
		leftLayout = (RelativeLayout) findViewById(R.id.rl_detail_left);
		startButton = (Button) findViewById(R.id.btn_detail_start);
		
		// The time dialog later splits this text on ":" and parses both parts as integers, so the
		// stored time must keep that digits:digits shape.
		timeText.setText(burnSigle.gTime());
		String tempDate = burnSigle.gDate();
		// Splitting gives seven names in Monday..Sunday order, and index i feeds the day field
		// assigned below. Matching is by substring once the workday and weekend labels are taken
		// out; those labels and the every-day label set their own days.
		String[] weekArray = weekdayNames.split("、");
		Boolean[] checkedArray = new Boolean[7];
		String dayText = tempDate.replace("工作日", "").replace("周末", "");
		// Example: a stored period made of the workday label plus Saturday's label sets Monday to
		// Friday through the workday test and Saturday through the substring test, leaving Sunday
		// false.
		for (int i= 0; i< weekArray.length; i++) {
			checkedArray[i] = tempDate.contains("每天") || dayText.contains(weekArray[i])
					|| (i < 5 ? tempDate.contains("工作日") : tempDate.contains("周末"));
		}
		
		mondayChecked = checkedArray[0];
		tuesdayChecked = checkedArray[1];
		wednesdayChecked = checkedArray[2];
		thursdayChecked = checkedArray[3];
		fridayChecked = checkedArray[4];
		saturdayChecked = checkedArray[5];
		sundayChecked = checkedArray[6];
		
		// The raw stored period string is shown as is; saveTiming reads it back from this view
		// when it writes the timing.
		periodText.setText(tempDate);
		
		if (timerEnabled) {
			this.timerIcon.setImageResource(R.drawable.on_icon);
			this.timeWarnLayout.setVisibility(View.VISIBLE);
		} else {
			this.timerIcon.setImageResource(R.drawable.off_icon);
			this.timeWarnLayout.setVisibility(View.GONE);
		}
		
		backButton.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		timerIcon.setOnClickListener(this);
		timeWarnLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		periodLayout.setOnClickListener(this);
		remindLayout.setOnClickListener(this);
		
		verticalPlaceholder.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		startButton.setOnClickListener(this);
		
		sectorView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// 获取控件的高度
				int height = sectorView.getHeight();
				int width = sectorView.getWidth();
				// Zero height means no layout yet, so the listener stays until a real size
				// arrives, then removes itself; the start offset is (width - height) >> 1 because
				// minus binds tighter than the shift, e.g. 1080 by 600 gives start 240 and end
				// 600.
				if (height == 0)
					return;
				// 移除改观察者
				sectorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// 计算
				sectorStart = width - height >> 1;
				sectorEnd = height;
			}
		});
		
		littleIcon.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// 获取控件的高度
				int height = littleIcon.getHeight();
				if (height == 0)
					return;
				// 移除改观察者
				littleIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	/** 刷新方案详情显示 */
	private void setTranslucentStatus() {
		// Reloading the plan here picks up changes made on other pages, such as progress recorded
		// while burning.
		burnSigle = burnManager.getBurnSigle(burnId);
		String finishTime = String.valueOf(burnSigle.gFinishMin());
		titleText.setText(burnSigle.getSname());
		progressText.setText(burnSigle.gFinishPercent());
		totalText.setText(finishTime+"分钟");
		Logger.debug("数值++getSoundLevel+"+burnSigle.getSoundLevel());
		
		String nameTmp;
		// The note below the ring reads "not started" when total time is 0; otherwise sound level
		// 2 picks the first headset note, and if it is not 2 the plan type (0 or other) picks one
		// of the other two.
		if (burnSigle.getSoundLevel()==2)
		{
			nameTmp = "当前进度适用于FIIL Bestie耳机";
		}else
		{
			  if (burnSigle.getType()==0)
			  {
			     nameTmp = "当前进度适用于FIIL耳机";
			  }else
			  {
				  nameTmp = "当前进度适用于FIIL Wireless";
			  }
			  
		}
		
		nameText.setText(burnSigle.getTotalTime()==0?"当前进度未开始":nameTmp);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.burn_detail, menu);
		// The menu is inflated, but returning false tells Android not to show it.
		return false;
	}

	@Override
	public void onResume() {
		BluetoothHelper.refreshConnection(getApplication());
		setTranslucentStatus();
		projectId = SpUtils.getString(getApplication(), "projectId");
		// The bar names the running plan by projectId, not this page's plan, and shows pause while
		// playing and start otherwise; with a null projectId the bar is shown but its label and
		// button are not updated.
		if (BurnState.isBurning()) {
			verticalContent.setVisibility(View.VISIBLE);
			verticalPlaceholder.setVisibility(View.GONE);
			if (projectId != null) {
				stateText.setText(burnManager.getBurnSigle(projectId).getSname()+"   正在煲机");
				if (BurnState.isPlaying()) {
					startButton.setBackgroundResource(R.drawable.btn_burn_pause);
				} else {
					startButton.setBackgroundResource(R.drawable.btn_burn_start);
				}
			}
		} else {
			verticalContent.setVisibility(View.GONE);
			verticalPlaceholder.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销耳机连接广播
		unregisterReceiver(headsetReceiver);
	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The percent string is parsed as an int on each focus change; updateProgressRing caps it,
		// and the ring uses whatever geometry the layout listener has stored so far.
		updateProgressRing(Integer.parseInt(burnSigle.gFinishPercent()));
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onClick(View v) {
		// Handles the page's own views and also the day buttons of the period dialog, which
		// register this activity as their listener each time the dialog is built.
		switch (v.getId()) {
		case R.id.btn_detail_back: {
			finish();
		}
			break;
		case R.id.btn_detail_delete: {
			// No running burn, or a running burn of another plan, leads to the confirm dialog that
			// stops the burn; a running burn of this very plan leads to the dialog that jumps to
			// that plan's start page.
			String tmpBurnId = BurnState.getId();
			if (tmpBurnId == null) {
				authorizeSina();
				return;
			}
			if (tmpBurnId.equals(burnId)) {
				restoreThirdPartyLogin();
				return;
			}
			authorizeSina();
		}
			break;
		case R.id.rl_textview_edit: {
			this.logEvent("10314",null);
			showNameDialog();
		}
			break;
		case R.id.iv_timer: {
			// Flips the flag, icon and section visibility together, stores the new flag under the
			// plan id and writes the timing with the new state; event 10315 is logged after the
			// flip, so it records the new state.
			if (timerEnabled) {
				this.timerIcon.setImageResource(R.drawable.off_icon);
				this.timerEnabled = !timerEnabled;
				this.timeWarnLayout.setVisibility(View.GONE);
				SpUtils.putBoolean(this.getApplicationContext(), this.burnKey, false);
				saveTimingWithState(false);
			} else {
				this.timerIcon.setImageResource(R.drawable.on_icon);
				this.timerEnabled = !timerEnabled;
				this.timeWarnLayout.setVisibility(View.VISIBLE);
				SpUtils.putBoolean(this.getApplicationContext(), this.burnKey, true);
				saveTimingWithState(true);
			}
			logEvent("10315",timerEnabled?"打开":"关闭");
		}
			break;
		case R.id.rl_warn_time: {
			// Time, period and remind rows only react while the timer is on.
			if (!timerEnabled) return;
			Builder builder = new Builder(this);
			View dialogView = getLayoutInflater().inflate(R.layout.custom_time_dialog,null);
			timePicker = (TimePicker) dialogView.findViewById(R.id.timepicker);
			
			// The picker is filled from the stored time in 24-hour mode; the timePicker field is
			// reassigned on each open, so the confirm handler reads the current dialog's picker.
			String time = burnSigle.gTime();
			String[] timeArray = time.split(":");
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(Integer.parseInt(timeArray[0]));
			timePicker.setCurrentMinute(Integer.parseInt(timeArray[1]));
			
			builder.setView(dialogView);
			builder.setCancelable(false);
			builder.setPositiveButton("设定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					Integer hour = timePicker.getCurrentHour();
					Integer minute = timePicker.getCurrentMinute();
					String hourValue;
					String minuteValue;
					// Each part is zero-padded to two digits, e.g. hour 7 and minute 5 become
					// "07:05", keeping the digits:digits form the parser above expects.
					if (hour < 10) {
						hourValue = "0"+hour;
					}else {
						hourValue = ""+hour;
					}
					if (minute <10 ) {
						minuteValue = "0"+minute;
					}else {
						minuteValue = ""+minute;
					}
					String time = hourValue+":"+minuteValue;
					timeText.setText(time);
					saveTiming();
				}
			});
			
			builder.setNegativeButton("取消", null);
			builder.show();
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides any soft keyboard that may be left open on this window after the dialog
			// appears.
			imm.hideSoftInputFromWindow(timerIcon.getWindowToken(), 0); //强制隐藏键盘
		}
			break;
		case R.id.rl_warn_period : {
			if (!timerEnabled) return;
			Builder builder = new Builder(this);
			View dialogView = getLayoutInflater().inflate(R.layout.custom_period_dialog,null);
			workdayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_workday);
			weekendButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_workend);
			mondayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_monday);
			tuesdayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_tuesday);
			wednesdayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_wednesday);
			thursdayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_thursday);
			fridayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_friday);
			saturdayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_saturday);
			sundayButton = (ImageButton) dialogView.findViewById(R.id.btn_dialog_sunday);
			//设置初始值
			mondayButton.setImageResource(mondayChecked ? R.drawable.dialog_monday2 : R.drawable.dialog_monday1);
			tuesdayButton.setImageResource(tuesdayChecked ? R.drawable.dialog_tuesday2 : R.drawable.dialog_tuesday1);
			wednesdayButton.setImageResource(wednesdayChecked ? R.drawable.dialog_wednesday2 : R.drawable.dialog_wednesday1);
			thursdayButton.setImageResource(thursdayChecked ? R.drawable.dialog_thursday2 : R.drawable.dialog_thursday1);
			fridayButton.setImageResource(fridayChecked ? R.drawable.dialog_friday2 : R.drawable.dialog_friday1);
			saturdayButton.setImageResource(saturdayChecked ? R.drawable.dialog_saturday2 : R.drawable.dialog_saturday1);
			sundayButton.setImageResource(sundayChecked ? R.drawable.dialog_sunday2 : R.drawable.dialog_sunday1);
			
			workdayButton.setOnClickListener(this);
			weekendButton.setOnClickListener(this);
			mondayButton.setOnClickListener(this);
			tuesdayButton.setOnClickListener(this);
			wednesdayButton.setOnClickListener(this);
			thursdayButton.setOnClickListener(this);
			fridayButton.setOnClickListener(this);
			saturdayButton.setOnClickListener(this);
			sundayButton.setOnClickListener(this);
			
			builder.setView(dialogView);
			builder.setCancelable(false);
			builder.setPositiveButton("设定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Each part is added with a leading space that substring(1) strips at the end;
					// a full group replaces its single days with the group label, and all seven
					// days give just the every-day label. Example: Monday to Friday plus Saturday
					// yields the workday label, a space, then Saturday's label.
					String period="";
					String week="";
					workdayChecked = mondayChecked && tuesdayChecked && wednesdayChecked && thursdayChecked && fridayChecked;
					weekendChecked = saturdayChecked && sundayChecked;
					if (workdayChecked) period = period + " 工作日";
					if (weekendChecked) period = period + " 周末";
					if (mondayChecked && !workdayChecked) week = week + " 周一";
					if (tuesdayChecked && !workdayChecked) week = week +" 周二";
					if (wednesdayChecked && !workdayChecked) week = week + " 周三";
					if (thursdayChecked && !workdayChecked) week = week + " 周四";
					if (fridayChecked && !workdayChecked) week = week + " 周五";
					if (saturdayChecked && !weekendChecked) week = week + " 周六";
					if (sundayChecked && !weekendChecked) week = week + " 周日";
					
					// When both groups are full the week string is empty anyway, and the next
					// check overwrites the period with the every-day label.
					if (!workdayChecked || !weekendChecked)
					{
						period = period + week;
					}
					
					if (workdayChecked && weekendChecked) {
						period = " 每天";
					}
					
					// With no day checked the period stays empty and substring is skipped, so an
					// empty label is saved.
					periodText.setText(period.length() > 0 ? period.substring(1, period.length()) : period);
					saveTiming();
				}
			});
			
			builder.setNegativeButton("取消", null);
			builder.show();
		}
			break;
		case R.id.rl_warn_remind: {
			if (!timerEnabled) return;
			Builder builder = new Builder(this);
			View view = getLayoutInflater().inflate(R.layout.warn_remind_dialog,null);
			builder.setView(view);
			builder.setPositiveButton("我知道了", null);
			builder.show();
		}
			break;
		case R.id.rl_detail_vertical: {
			this.logEvent("10317",null);
			//当前燃烧进度
			int currentProgress = Integer.parseInt(burnManager.getBurnSigle(burnId).gFinishPercent());
			String stageString;
			if (currentProgress < 25){
				stageString = "一阶段";
			}else if (currentProgress <50){
				stageString = "二阶段";
			}else if (currentProgress <75){
				stageString = "三阶段";
			}else if (currentProgress <100){
				stageString = "四阶段";
			}else{
				stageString = "完成后";
			}
			this.logEvent("10319","详情,"+stageString);
			// The connection check comes after logging, so the event is logged even when the start
			// page does not open; request code 100 lets onActivityResult close this page when the
			// start page returns RESULT_OK.
			if (!checkConnectionForBurn()) return;
			Intent intent = new Intent(BurnDetailActivity.this, BurnStartActivity.class);
			intent.putExtra("id", burnId);
			intent.putExtra("flag", 1);
			intent.putExtra("entry", 2);
			startActivityForResult(intent, 100);
		}
			break;
		case R.id.rl_detail_left: {
			
			this.logEvent("10325",null);
			// The connection check runs only when no burn is running; with one running, the
			// running plan's page opens directly.
			if (!BurnState.isBurning()) {
				if (!checkConnectionForCreate()) return;
			}
			Intent intent = new Intent(BurnDetailActivity.this, BurnStartActivity.class);
			intent.putExtra("id", projectId);
			intent.putExtra("entry", 2);
			startActivityForResult(intent, 100);
		}
		break;
		case R.id.btn_detail_start: {     
			// checkConnectionForCreate checks the plan in projectId, the one shown in the bottom
			// bar.
			if (!checkConnectionForCreate()) return; 
			// While playing, this pauses with oper 2 and shows the start image; otherwise it shows
			// pause and sends oper 1 when a burn is already in progress or 0 when none is.
			if (BurnState.isPlaying()) {
				this.logEvent("10320","详情");			
				startButton.setBackgroundResource(R.drawable.btn_burn_start);
				Intent intent = new Intent(BurnDetailActivity.this,SoundService.class);
				intent.setAction("com.mitenia.service.SoundService");
				intent.putExtra("oper", 2);
				startService(intent);
			} else {		
				this.logEvent("10323","详情");
				startButton.setBackgroundResource(R.drawable.btn_burn_pause);
		       // Over Bluetooth the device manager is set to EQ mode 0, effect mode 0 and sound
		       // mode 2 before playback is requested.
		       if (DeviceState.isBluetoothConnected()==true)
				{   
					Logger.debug("数值+设置谁去的");
					soundConfig.setEqMode(0);
					soundConfig.setEffectMode(0);
					soundConfig.setSoundMode(2);
				}
				Intent intent = new Intent(BurnDetailActivity.this,SoundService.class);
				intent.setAction("com.mitenia.service.SoundService");
				if (BurnState.isBurning()) {
					intent.putExtra("oper", 1);
				} else {
					intent.putExtra("oper", 0);
				}
				startService(intent);
			}
		}
			break;
		case R.id.btn_dialog_workday:  {
			// Turning the workday group on checks Monday to Friday and clears the weekend group
			// and its days, so the two groups never end up checked together through these buttons;
			// turning it off clears only Monday to Friday.
			if (!this.workdayChecked) {
				this.workdayButton.setImageResource(R.drawable.dialog_workday2);
				this.mondayButton.setImageResource(R.drawable.dialog_monday2);
				this.tuesdayButton.setImageResource(R.drawable.dialog_tuesday2);
				this.wednesdayButton.setImageResource(R.drawable.dialog_wednesday2);
				this.thursdayButton.setImageResource(R.drawable.dialog_thursday2);
				this.fridayButton.setImageResource(R.drawable.dialog_friday2);
				this.fridayChecked = true;
				this.thursdayChecked = true;
				this.wednesdayChecked = true;
				this.tuesdayChecked = true;
				this.mondayChecked = true;
				this.workdayChecked = true;
				
				
				this.weekendButton.setImageResource(R.drawable.dialog_weekend1);
				this.saturdayButton.setImageResource(R.drawable.dialog_saturday1);
				this.sundayButton.setImageResource(R.drawable.dialog_sunday1);
				this.sundayChecked = false;
				this.saturdayChecked = false;
				this.weekendChecked = false;
			}else {
				this.workdayButton.setImageResource(R.drawable.dialog_workday1);
				this.mondayButton.setImageResource(R.drawable.dialog_monday1);
				this.tuesdayButton.setImageResource(R.drawable.dialog_tuesday1);
				this.wednesdayButton.setImageResource(R.drawable.dialog_wednesday1);
				this.thursdayButton.setImageResource(R.drawable.dialog_thursday1);
				this.fridayButton.setImageResource(R.drawable.dialog_friday1);
				this.fridayChecked = false;
				this.thursdayChecked = false;
				this.wednesdayChecked = false;
				this.tuesdayChecked = false;
				this.mondayChecked = false;
				this.workdayChecked = false;
			}
		}	
			break;
		case R.id.btn_dialog_workend: {
			// Mirror of the workday button: turning the weekend group on checks Saturday and
			// Sunday and clears the workday group and its days.
			if (!this.weekendChecked) {
				this.weekendButton.setImageResource(R.drawable.dialog_weekend2);
				this.saturdayButton.setImageResource(R.drawable.dialog_saturday2);
				this.sundayButton.setImageResource(R.drawable.dialog_sunday2);
				this.sundayChecked = true;
				this.saturdayChecked = true;
				this.weekendChecked = true;
				
				this.workdayButton.setImageResource(R.drawable.dialog_workday1);
				this.mondayButton.setImageResource(R.drawable.dialog_monday1);
				this.tuesdayButton.setImageResource(R.drawable.dialog_tuesday1);
				this.wednesdayButton.setImageResource(R.drawable.dialog_wednesday1);
				this.thursdayButton.setImageResource(R.drawable.dialog_thursday1);
				this.fridayButton.setImageResource(R.drawable.dialog_friday1);
				this.fridayChecked = false;
				this.thursdayChecked = false;
				this.wednesdayChecked = false;
				this.tuesdayChecked = false;
				this.mondayChecked = false;
				this.workdayChecked = false;
			}else {
				this.weekendButton.setImageResource(R.drawable.dialog_weekend1);
				this.saturdayButton.setImageResource(R.drawable.dialog_saturday1);
				this.sundayButton.setImageResource(R.drawable.dialog_sunday1);
				this.sundayChecked = false;
				this.saturdayChecked = false;
				this.weekendChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_monday: {
			// Single-day toggles leave the group flags and images as they are; the confirm handler
			// recomputes the groups from the days.
			if(!mondayChecked) {
				this.mondayButton.setImageResource(R.drawable.dialog_monday2);
				this.mondayChecked = true;
			}else {
				this.mondayButton.setImageResource(R.drawable.dialog_monday1);
				this.mondayChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_tuesday: {
			if(!tuesdayChecked) {
				this.tuesdayButton.setImageResource(R.drawable.dialog_tuesday2);
				this.tuesdayChecked = true;
			}else {
				this.tuesdayButton.setImageResource(R.drawable.dialog_tuesday1);
				this.tuesdayChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_wednesday: {
			if(!wednesdayChecked) {
				this.wednesdayButton.setImageResource(R.drawable.dialog_wednesday2);
				this.wednesdayChecked = true;
			}else {
				this.wednesdayButton.setImageResource(R.drawable.dialog_wednesday1);
				this.wednesdayChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_thursday: {
			if(!thursdayChecked) {
				this.thursdayButton.setImageResource(R.drawable.dialog_thursday2);
				this.thursdayChecked = true;
			}else {
				this.thursdayButton.setImageResource(R.drawable.dialog_thursday1);
				this.thursdayChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_friday: {
			if(!fridayChecked) {
				this.fridayButton.setImageResource(R.drawable.dialog_friday2);
				this.fridayChecked = true;
			}else {
				this.fridayButton.setImageResource(R.drawable.dialog_friday1);
				this.fridayChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_saturday: {
			if(!saturdayChecked) {
				this.saturdayButton.setImageResource(R.drawable.dialog_saturday2);
				this.saturdayChecked = true;
			}else {
				this.saturdayButton.setImageResource(R.drawable.dialog_saturday1);
				this.saturdayChecked = false;
			}
		}
			break;
		case R.id.btn_dialog_sunday: {
			if(!sundayChecked) {
				this.sundayButton.setImageResource(R.drawable.dialog_sunday2);
				this.sundayChecked = true;
			}else {
				this.sundayButton.setImageResource(R.drawable.dialog_sunday1);
				this.sundayChecked = false;
			}
		}
			break;
		default:
			break;
		}
	}

	/**退出方案确认弹窗*/
	private void authorizeSina() {
		// Not cancelable, so only its buttons close it; confirming stops whatever burn is running
		// through stopBurn.
		Builder builder = new Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.exit_burndetail_dialog,null);
		builder.setView(dialogView);
		// 弹窗提示
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 终止燃烧
				stopBurn();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	/**退出当前正在煲机的方案确认弹窗*/
	private void restoreThirdPartyLogin() {
		// Confirming re-reads the running plan's id, opens its start page and finishes this page;
		// with no running id it does nothing.
		Builder builder = new Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.exit_burndetail_dialog,null);
		builder.setView(dialogView);
		// 弹窗提示
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				projectId = BurnState.getId();
				if (projectId != null) {
					Intent intent = new Intent(BurnDetailActivity.this, BurnStartActivity.class);
					intent.putExtra("id", projectId);
					startActivity(intent);
					finish();
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	//保存燃烧时钟
	final void saveTiming() {
		// The repository call gets the updated plan plus the timing and timing ids read from this
		// repository lookup, then the plan list is committed locally and listeners are notified.
		BurnSingle oldBurnSigle = burnManager.getBurnSigle(burnId);
		
		if (this.timerEnabled) {
			// Timing is stored as "time|period", e.g. "07:05|" followed by the period label.
			String time = (String) timeText.getText();
			String day = (String) periodText.getText();
			burnSigle.setTiming(time+"|"+day);
		}else {
			String time = (String) timeText.getText();
			String day = (String) periodText.getText();
			burnSigle.setTiming(time+"|"+day);
		}
		
		burnManager.updateBurnSigleForTiming(burnSigle, oldBurnSigle.getTiming(), oldBurnSigle.getTimingids());
		burnManager.commitLocal();
		burnManager.notifyBurnsChanged();
	}
	
	private void saveTimingWithState(Boolean state)
	{
		// Same "time|period" string as saveTiming, but passed to the repository together with the
		// new on or off state of the timer.
		BurnSingle oldBurnSigle = burnManager.getBurnSigle(burnId);
		
		if (this.timerEnabled) {
			String time = (String) timeText.getText();
			String day = (String) periodText.getText();
			burnSigle.setTiming(time+"|"+day);
		}else {
			String time = (String) timeText.getText();
			String day = (String) periodText.getText();
			burnSigle.setTiming(time+"|"+day);
		}
		
		burnManager.updateBurnSigleOpen(burnSigle, oldBurnSigle, state);
		burnManager.commitLocal();
		burnManager.notifyBurnsChanged();
	}
	
	/**方案重命名*/
	private void showNameDialog() {
		// The field is pre-filled with the current name and the cursor is placed at its end;
		// confirming stores the name, commits locally and updates the title.
		Builder builder = new Builder(this);
		View view = getLayoutInflater().inflate(R.layout.fix_burn_dialog, null);
        nameEdit = (EditText) view.findViewById(R.id.et_fix);
        nameEdit.setText(burnSigle.getSname());
        nameEdit.setSelection(burnSigle.getSname().length());
        builder.setView(view);
        // 弹窗提示
        builder.setCancelable(false);
        builder.setPositiveButton("设定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				burnSigle.setSname(nameEdit.getText().toString());
				burnManager.updateBurnSigle(burnSigle);
				burnManager.commitLocal();
				titleText.setText(burnSigle.getSname());
			}
		});
        builder.setNegativeButton("取消", null);
        builder.show();
	}
	  
	/**按照燃烧百分比更新背景*/
	private void updateProgressRing(int currentBurnPercent) {
		// Percent is capped so the ring never draws past full, e.g. 130 is drawn as 100.
		if (currentBurnPercent > 100) {
			currentBurnPercent = 100;
		}
		sectorView.setProgress(currentBurnPercent, sectorStart, sectorEnd);
		
		
	}
	
	/**
	 * 开始煲机前的判断
	 */
	private boolean checkConnectionForBurn() {
		// Gate before opening this plan's start page. Either a Bluetooth or a wired headset must
		// be connected. A plan with total time 0 that meets a connected wireless Bluetooth headset
		// is rejected at sound level 2, or when some plan in the list is bound to that address and
		// this plan is not; otherwise it is bound to the device and saved. A plan that has run
		// needs, if it is type 1, Bluetooth, a wireless headset and a matching address, and any
		// other type is rejected while a wireless Bluetooth headset is connected.
		Logger.debug("数值+burnSigle.getSoundLevel()"+burnSigle.getSoundLevel());
		if (!BluetoothHelper.isConnected() && !AudioUtils.isWiredHeadsetOn(this.getApplicationContext())) {
			ToastUtils.show(getApplicationContext(), "请连接您的耳机!", 1000);
			return false;
		}
		//判断当前燃烧进度的时间是否为空
		if (burnSigle.getTotalTime() == 0) {
			Logger.debug("数值+burnSigle.getSoundLevel()"+burnSigle.getSoundLevel());
			//进度为0 且当前连接了蓝牙
			if ((BluetoothHelper.getConnectedDevice() != null) && BluetoothHelper.isConnected() ) {
					if (DeviceState.wirelessHeadset) {
						if (burnSigle.getSoundLevel()==2) {
							ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
							return false;
						}
						
						boolean isEnable = false;
						for (BurnSingle burn : burnManager.getBurnList()) {
							// Once any plan in the list is found bound to the connected address,
							// every later step in the loop rejects unless this plan's own bid
							// equals that address.
							if (burn.getBid().equals(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress())))
							{
								isEnable = true;
							}
							if (isEnable && !burnSigle.getBid().equals(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()))) {
								Logger.debug("数值+开始煲机的问题");
								ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
								return false;
							}
						}
						// Binding marks the plan as type 1 with the device's formatted address,
						// and total time 1 makes later checks take the already-run branch.
						burnSigle.setType(1);
						burnSigle.setBid(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()));	
						burnSigle.setFirstRun(0);
						burnSigle.setTotalTime(1);
						burnManager.updateBurnSigle(burnSigle);
						burnManager.commitLocal();
						burnManager.notifyBurnsChanged();
						
						logEvent("10318","蓝牙耳机");
					}
					if (burnSigle.getSoundLevel() != 2) {
						logEvent("10318","大耳机");
					} else {
						logEvent("10318","小耳机");
					}
			} else {
				//未连接蓝牙  且之前的方案，是蓝牙方案
				if (burnSigle.getType() == 1) {
					logEvent("10318","蓝牙耳机");
					//未连接蓝牙
					if (!BluetoothHelper.isConnected()) {
						ToastUtils.show(getApplicationContext(), "请连接您的Fiil Wireless!", 1000);
						return false;
					}
					//已连接蓝牙
					if (DeviceState.wirelessHeadset) {
						//判断地址是否匹配
						if (!burnSigle.getBid().equals(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()))) {
							Logger.debug("数值+列表的地址+"+burnSigle.getBid() +"蓝牙的地址"+ BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()));
							ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
							return false;
						}
					} else {	
						ToastUtils.show(getApplicationContext(), "请连接您的Fiil Wireless!", 1000);
					}
				}
			}
		}else {
			if (burnSigle.getType() == 1) {
				//未连接耳机
				if (!BluetoothHelper.isConnected()) {
					ToastUtils.show(getApplicationContext(), "请连接您的Fiil Wireless!", 1000);
					return false;
				}
				if (!DeviceState.wirelessHeadset) {
					ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
					return false;
				}
				//判断地址是否匹配
				if (!burnSigle.getBid().equals(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()))) {
					ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
					return false;
				}
			} else {
				if ((BluetoothHelper.getConnectedDevice() != null) && BluetoothHelper.isConnected() ) {
					if (DeviceState.wirelessHeadset) {
						ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
						return false;
						
					}
				}
			}
		}
		return true;
	}
	//蓝牙耳机的判断
	private boolean checkConnectionForCreate() {
		// Local plan shadows the field: this check and its binding apply to the running plan in
		// projectId, not to the plan shown on the page.
		BurnSingle burnSigle = burnManager.getBurnSigle(projectId);
		if (!BluetoothHelper.isConnected() && !AudioUtils.isWiredHeadsetOn(getApplicationContext())) {
			ToastUtils.show(getApplicationContext(), "请连接您的耳机!", 1000);
			return false;
		}
		//判断当前燃烧进度的时间是否为空
		if (burnSigle.getTotalTime() == 0) {
			//进度为0 且当前连接了蓝牙
			if ((BluetoothHelper.getConnectedDevice() != null) && BluetoothHelper.isConnected() && DeviceState.wirelessHeadset) {						
					Logger.debug("数值+创建蓝牙方案+"+BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()));
						if (burnSigle.getSoundLevel()==2) {
							ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
							return false;
						}
						burnSigle.setType(1);
						this.burnSigle.setFirstRun(0);
						burnSigle.setBid(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()));
						Logger.debug("数值+创建蓝牙方案+"+BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()));
					burnManager.updateBurnSigle(burnSigle);
					burnManager.commitLocal();
					burnManager.notifyBurnsChanged();
			}	
		} else {
			// An already-run type-1 plan needs Bluetooth and a matching address; other types are
			// rejected while a wireless Bluetooth headset is connected.
			if (burnSigle.getType() == 1) {
				//未连接耳机
				if (!BluetoothHelper.isConnected()) {
					ToastUtils.show(getApplicationContext(), "请连接您的Fiil Wireless!", 1000);
					return false;
				}
				//判断地址是否匹配
				if (!burnSigle.getBid().equals(BluetoothHelper.formatAddress(DeviceState.getDeviceAddress()))) {
					ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
					return false;
				}
			} else {
				if ((BluetoothHelper.getConnectedDevice() != null) && BluetoothHelper.isConnected() && DeviceState.isWirelessHeadset()) {
					ToastUtils.show(getApplicationContext(), "您连接的耳机与煲机方案中的耳机不匹配!", 1000);
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 100 comes from the start page opened in onClick; RESULT_OK closes this page too,
		// so the user returns past it.
		case 100: {
			if (resultCode == RESULT_OK) {
				// 关闭当前界面 回到前一个界面
				finish();
			}
		}
			break;

		default:
			break;
		}
		
	}

	/** 终止燃烧 */ 
	final void stopBurn() {
		// Burn state is reset before oper 3 is sent, so a resume right after stopping shows no
		// running burn.
		BurnState.setId("");
		BurnState.init();
	
		
		Intent intent = new Intent(BurnDetailActivity.this,SoundService.class);
		intent.setAction("com.mitenia.service.SoundService");
		intent.putExtra("oper", 3);
		startService(intent);
	}
	
	 
	
	/**
	 * Inner class so it can reach startButton. On a Bluetooth connection change with no headset
	 * left it resets the button and clears the stored device state; with one connected it clears
	 * the interrupted flag and refreshes the connection. Unplugging a wired headset while
	 * Bluetooth is off resets the button, and plugging one in clears the interrupted flag.
	 */
	public class HeadsetPlugReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				Logger.debug("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...BurnDetail");
				//当断开连接时，判断此时没有蓝牙耳机连接时暂停煲机
				if(!BluetoothHelper.isConnected()){
					Logger.debug("BURN--蓝牙耳机失去连接，此时暂停煲机...");
					//将详情的开始按钮置为'未开始'状态
					startButton.setBackgroundResource(R.drawable.btn_burn_start);
					
					DeviceState.setBluetoothConnected(false);
					DeviceState.setDeviceAddress("");
				}
				
	            
	            if (BluetoothHelper.isConnected())
	            {
	            	BurnState.setInterrupted(false);
	            	// 蓝牙重新连接后在后台刷新连接状态
	            	new Thread() {
	            		@Override
	            		public void run() {
	            			BluetoothHelper.refreshConnection(getApplication());
	            		}
	            	}.start();
	            }
			}else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
				if (intent.hasExtra("state")) {
					// The "state" extra is only read when present; 0 means unplugged and 1 means
					// plugged, and other values are ignored.
					if (intent.getIntExtra("state", 0)==0) {
						if (!DeviceState.isBluetoothConnected())
						{
							Logger.debug("BURN--有线耳机断开连接,此时暂停煲机...BurnDetail");
							
							//将详情的开始按钮置为'未开始'状态
							startButton.setBackgroundResource(R.drawable.btn_burn_start);
						}	
					}else if(intent.getIntExtra("state", 0)==1){
						Logger.debug("BURN--有线耳机已连接...");
						BurnState.setInterrupted(false);
			
					}
				}
			}
		}

	}

}
