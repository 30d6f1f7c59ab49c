/*
 * Collects product registration details, checks the serial number and phone number on the device,
 * and hands a passing serial to registProduct. registProduct posts a CommandRequest 110 over
 * EventBus and opens SuccessRegistActivity. The serial can be typed, passed in through the
 * serial_number extra, or filled in from ScanCodeActivity after the camera permission flow in
 * requestCameraPermissionAndScan. The position extra read in onCreate is stored and echoed in each
 * CommandRequest posted, both from checkProSucc and from messageHandler when a message with what
 * 120 carries an HttpResJson. onCreate must inject the views before anything touches the fields,
 * and the language receiver it registers is removed in onDestroy.
 */
package com.mitenia.f002;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.NameSelectItem;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.dialog.PermissionsDialogFragment;
import com.mitenia.f002.scancode.ScanCodeActivity;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.receiver.SwitchLanagerReceiver;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.PhoneUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import http.HttpResJson;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 产品注册
 */

public class ProductRegistActivity extends FiilBaseActivity {

	private static final String TAG = "ProductRegistActivity";
	/**
	 * Request code passed to startActivityForResult for ScanCodeActivity; onActivityResult acts
	 * only on results tagged with it.
	 */
	private static final int REQUEST_SCAN_CODE = 100;
	/**
	 * A capital F followed by exactly twelve capital letters or digits, thirteen characters in
	 * total; for example F0123ABCDE456 passes, while a lowercase f or a twelve-character string
	 * fails.
	 */
	private static final String SN_PATTERN = "^F[A-Z0-9]{12}$";
	/**
	 * Returns false for null instead of throwing; matches() tests the whole string, so any extra
	 * leading or trailing character, including a space, makes it fail.
	 */
	public static boolean isValidSN(String sn) {
		if (sn == null) {
			return false;
		}
		return sn.matches(SN_PATTERN);
	}

	//定义控件
	@ViewInject(R.id.iv_main_menu)
	private ImageView mainMenuIcon;

	@ViewInject(R.id.tv_title)
	private TextView titleText;

	@ViewInject(R.id.iv_more_setting)
	private ImageView moreSettingIcon;

	@ViewInject(R.id.tv_product_serial)
	private TextView productSerialLabel;

	@ViewInject(R.id.et_serial_number)
	private  EditText serialNumberInput;

	@ViewInject(R.id.iv_serial_number_help)
	private ImageView serialHelpIcon;

	@ViewInject(R.id.tv_product_name)
	private TextView productNameLabel;

	@ViewInject(R.id.et_name)
	private EditText nameInput;

	@ViewInject(R.id.tv_product_number)
	private TextView productNumberLabel;

	@ViewInject(R.id.et_number)
	private EditText numberInput;

	@ViewInject(R.id.tv_product_id_card)
	private TextView idCardLabel;

	@ViewInject(R.id.et_id_card)
	private EditText idCardInput;

	@ViewInject(R.id.et_age)
	private EditText ageInput;

	@ViewInject(R.id.tv_select_professional)
	private TextView professionalText;

	@ViewInject(R.id.iv_professional_select)
	private ImageView professionalIcon;

	@ViewInject(R.id.btn_heat_regist)
	private Button registButton;

	@ViewInject(R.id.tv_after_sale_details)
	private TextView afterSaleDetailsText;

	@ViewInject(R.id.tv_product_regist_phone)
	private TextView registPhoneText;

	@ViewInject(R.id.pb_wait_regist)
	private ProgressBar waitProgressBar;

	@ViewInject(R.id.tv_server_phone)
	private TextView serverPhoneText;

	private String pendingSerial;

	/**
	 * Index taken from the position extra (default -1) and sent back unchanged as the second
	 * argument of every CommandRequest 110 this screen posts.
	 */
	private int position;
	private SwitchLanagerReceiver languageReceiver;



	/**
	 * Built in onCreate from the select_professional_option array and handed to the profession
	 * dialog; it stays null until onCreate has run.
	 */
	private ArrayList<NameSelectItem> professionalOptions = null;

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Other message codes are ignored; for 120 the spinner shown by submitRegist is hidden
			// first, whatever the outcome.
			if (msg.what == 120) {

				waitProgressBar.setVisibility(View.GONE);

				// A message with what 120 must carry an HttpResJson in obj, or this cast throws.
				HttpResJson resJSon = (HttpResJson) msg.obj;

				// The code is compared as a string from the constant side, so a null code falls
				// into the failure branch instead of throwing.
				if ("200".equals(resJSon.getCode())) {
					// Success follows the same steps as checkProSucc: guarantee end date under
					// "data" and the serial under "serialnumber", then SuccessRegistActivity opens
					// and this screen finishes so back does not return to the form.
					Map<String, String> map = new HashMap<>();
					map.put("data", resJSon.getGuaranteeEndDate());
					map.put("serialnumber", resJSon.getSeqcode());
					saveLog("20802", "成功");
					EventBus.getDefault().post(new CommandRequest(110, position, map));

					Intent intent = new Intent(ProductRegistActivity.this, SuccessRegistActivity.class);
					intent.putExtra("serial_number", resJSon.getSeqcode());
					intent.putExtra("isRegist_success", true);
					startActivity(intent);
					ProductRegistActivity.this.finish();


				} else {
					// On failure the server's description is shown in a dialog and the form stays
					// open for another try.
					saveLog("20802", "失败");
					DeleteDialogManager.getInstance().profitAlertDialog(ProductRegistActivity.this, "", resJSon.getDesc(),
							8);
				}
			}
		}
	};

	/**
	 * Builds the after-sales policy URL from the stored shou_hou_plicy_url, or the built-in
	 * default when that is empty or missing, then appends lan (whatever getLanager returns) and
	 * plat=android, and opens it in WebActivity through the html extra.
	 */
	private void openAfterSaleWeb() {
			String url = SpUtils.getString(this, "shou_hou_plicy_url");
			if (TextUtils.isEmpty(url)) {
				url = "http://aftersale.example/cn/m/afterSale/afterSale.php";
			}
			url = url + "?lan=" + LanguageUtils.getInstance().getLanager(this) + "&plat=android";
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("html", url);
			startActivity(intent);
	}

	/**
	 * Explains the camera use before any system prompt appears; only confirm goes on to
	 * requestCameraPermissionAndScan, while cancel just closes the dialog.
	 */
	private void showCameraPermissionDialog() {
		final PermissionsDialogFragment dialog = new PermissionsDialogFragment("权限使用说明","需要申请相机权限，用于扫码服务。");
		dialog.setPositiveButton("确定").setNegativeButton("取消");
		dialog.setOnClickListener(new PermissionsDialogFragment.ConfirmCancelListener() {
			@Override
			public void cancelClick() {
				dialog.dismiss();
			}
			@Override
			public void confirmClick() {
				requestCameraPermissionAndScan();
				dialog.dismiss();
			}
		});
		dialog.show(getSupportFragmentManager(), "scan");
	}

	//设置控件点击监听
	private void bindClickListeners() {
		// Each view gets its own ButtonClickListener, which dispatches on the view id, so adding a
		// clickable view needs both a line here and a case in ButtonClickListener.onClick.
		mainMenuIcon.setOnClickListener(new ButtonClickListener());
		registButton.setOnClickListener(new ButtonClickListener());
		professionalText.setOnClickListener(new ButtonClickListener());
		serialHelpIcon.setOnClickListener(new ButtonClickListener());
		serverPhoneText.setOnClickListener(new ButtonClickListener());
	}

	/**
	 * The v parameter is not read; the dialog writes the chosen item into professionalText, where
	 * submitRegist later reads it.
	 */
	private void showProfessionalDialog(final View v) {
		DeleteDialogManager.getInstance().showProductRegistProfessialDialog(ProductRegistActivity.this, professionalOptions,
				professionalText);
	}

	private void requestCameraPermissionAndScan() {
		RxPermissions rxPermissions = new RxPermissions(this);
		// requestEachCombined emits one Permission for the camera; if it is already granted, the
		// scanner opens at once.
		rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
				.subscribe(new DisposableObserver<Permission>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(Permission value) {
						// Granted: ScanCodeActivity is started for a result, which
						// onActivityResult handles.
						if (value.granted) {
							Intent intent = new Intent(ProductRegistActivity.this, ScanCodeActivity.class);
							startActivityForResult(intent, REQUEST_SCAN_CODE);
						} else {
							// 权限被拒绝
							if (value.shouldShowRequestPermissionRationale) {
								// A rationale flag still set means the user denied without
								// choosing never ask again, so a toast is enough and the next tap
								// can prompt again.
								ToastUtils.showToast(ProductRegistActivity.this, "扫码需要相机权限");
							} else {
								// 已永久拒绝，引导用户去设置中开启权限
								new AlertDialog.Builder(ProductRegistActivity.this)
										.setTitle("相机权限申请")
										.setMessage("扫码需要相机权限, 请开启权限")
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {

											}
										}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										try{
											// Opens this app's system settings page, where a
											// permanently denied permission can be switched back
											// on; a failure to start it is only logged.
											Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											Uri uri = Uri.fromParts("package", getPackageName(), null);
											intent.setData(uri);
											startActivity(intent);
										}catch(Exception e){
											e.printStackTrace();
										}
									}
								}).create().show();
							}
						}
					}
				});
	}

	//按钮点击事件
	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The same listener class serves the back icon, music icon, scan help icon, profession
			// picker, service phone and register button.
			switch (v.getId()) {
				case R.id.iv_main_menu:
					finish();
					break;
				case R.id.iv_more_setting:
					// DuerSdk.isPlaying picks which player screen opens.
					if (DuerSdk.isPlaying){
						startActivity(new Intent(ProductRegistActivity.this, DuerPlayActivity.class));
					}else{
						startActivity(new Intent(ProductRegistActivity.this, MusicPlayerActivity.class));
					}
					break;
				case R.id.iv_serial_number_help:
					// Without camera permission the explanation dialog comes first; with it, the
					// Rx request reports granted at once and the scanner starts.
					int cameraPermission = ContextCompat.checkSelfPermission(ProductRegistActivity.this, Manifest.permission.CAMERA);
					if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
						showCameraPermissionDialog();
					} else {
						requestCameraPermissionAndScan();
					}
					break;
				case R.id.tv_select_professional:
					showProfessionalDialog(v);
					break;
				case R.id.tv_server_phone:
                    // ACTION_CALL dials the number shown in serverPhoneText at once and requires
                    // CALL_PHONE, so the intent is started only when that permission is already
                    // held; no request is made here.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+serverPhoneText.getText().toString()));
                    //检查权限
                    int permissionCheck = ContextCompat.checkSelfPermission(ProductRegistActivity.this, Manifest.permission.CALL_PHONE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
						// 没有拨打电话的权限时不处理
                    } else {
                        //说明已经获取到拨打电话的权限了
                        //获取到拨打电话的权限了  去打电话吧
						saveLog("20803", "");
                        startActivity(intent);
                    }
					break;
				case R.id.btn_heat_regist:
					submitRegist(v);
					break;
			}
		}
	}

	/**
	 * Reads every field but checks only serial, name and phone, in that order, stopping at the
	 * first failure with a snackbar; id card, age and profession are read without checks, and only
	 * the serial goes on to registProduct.
	 */
	private void submitRegist(View v) {
		String serialNumber;
		if (serialNumberInput.getText().toString().equals("")){
			serialNumber = "";
		}else {
			serialNumber = serialNumberInput.getText().toString();
		}

		String name;
		if (nameInput.getText().toString().equals("")){
			name = "";
		}else {
			name = nameInput.getText().toString();
		}
		String number;
		if (numberInput.getText().toString().equals("")){
			number= "";
		}else {
			number= numberInput.getText().toString();
		}
		String idNumber;
		if (idCardInput.getText().toString().equals("")){
			idNumber= "";
		}else {
			idNumber= idCardInput.getText().toString();
		}

		String stringAge;
		if (ageInput.getText().toString().equals("")){
			stringAge= "";
		}else {
			stringAge= ageInput.getText().toString();
		}

		String professional;
		if (professionalText.getText().toString().equals("")){
			professional= "";
		}else {
			professional= professionalText.getText().toString();
		}

		if (serialNumber.equals("")){
			ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.no_null)+getResources().getString(R.string.serial_number));
			return;
		}
		// A non-empty serial must also match SN_PATTERN, for example F0123ABCDE456; anything else
		// shows "序列号有误".
		if (!isValidSN(serialNumber)) {
			ToastUtils.getInstanse(this).showSnack(v, "序列号有误");
			return;
		}
		if (name.equals("")){
			ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.no_null)+getResources().getString(R.string.name));
			return;
		}
		if (number.equals("")){
			ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.no_null)+getResources().getString(R.string.number));
			return;
		}
		// PhoneUtils.isMobile decides the phone format; a failing number shows phone_corrly.
		if (!PhoneUtils.isMobile(number)){
			ToastUtils.getInstanse(this).showSnack(v, getResources().getString(R.string.phone_corrly));
			return;
		}
		// The spinner becomes visible before registering; messageHandler is where it is hidden
		// again.
		waitProgressBar.setVisibility(View.VISIBLE);
		registProduct(serialNumber);
	}

	/**
	 * Success path: takes guaranteeEndDate and seqcode from map, posts CommandRequest 110 with
	 * position, opens SuccessRegistActivity with serial_number and isRegist_success true, then
	 * finishes.
	 */
	void checkProSucc(Map<String,String> map){
		Map<String, String> map2 = new HashMap<>();
		map2.put("data", map.get("guaranteeEndDate"));
		map2.put("serialnumber", map.get("seqcode"));
		EventBus.getDefault().post(new CommandRequest(110, position, map2));

		Intent intent = new Intent(ProductRegistActivity.this, SuccessRegistActivity.class);
		intent.putExtra("serial_number", map.get("seqcode"));
		intent.putExtra("isRegist_success", true);
		startActivity(intent);
		ProductRegistActivity.this.finish();
	}

	/**
	 * Puts only seqcode into the map and goes straight to checkProSucc, so the posted "data" entry
	 * is null from map.get("guaranteeEndDate").
	 */
	void registProduct(String serial_number){
		Map<String,String> map = new HashMap<>();
		map.put("seqcode", serial_number);
		checkProSucc(map);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the scanner closes this screen too; 200 means a code was read, and
		// its serial extra fills the serial field, where submitRegist validates it.
		if (requestCode == REQUEST_SCAN_CODE) {
			if (resultCode == 1) {
				finish();
			} else if (resultCode == 200) {
				// Relies on the scanner returning a data intent with result 200.
				String serial = data.getStringExtra("serial");
				serialNumberInput.setText(serial);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_regist);
		// Must run right after setContentView; every @ViewInject field is null until then.
		x.view().inject(this);//使用注解

		setSystem7Gray();
		setTransNavigation();

		mainMenuIcon.setImageResource(R.drawable.btn_back);
		titleText.setText(getResources().getString(R.string.product_regist));
		moreSettingIcon.setVisibility(View.INVISIBLE);
		moreSettingIcon.setOnClickListener(new ButtonClickListener());

		// 带进来耳机的 serial
		String serial = getIntent().getStringExtra("serial_number");
		// A serial passed in by the caller fills the field in advance.
		if(serial != null){
			serialNumberInput.setText(serial);
		}
		// 判断注册来源
		int flag = getIntent().getIntExtra("flag",-1);
		// flag selects the log source label, which is joined with characters 1 and 2 of the serial
		// field; for example FAB0123456789 logs "AB".
		if(flag == 0){
			saveLog("20801","首页菜单" + ","
					+ serialNumberInput.getText().toString().substring(1,3));
		}else if(flag == 1){
			saveLog("20801","正品验证" + ","
					+ serialNumberInput.getText().toString().substring(1,3));
		}else if(flag == 2){
			saveLog("20801","耳机详情" + ","
					+ serialNumberInput.getText().toString().substring(1,3));
		}else if(flag == 3){
			saveLog("20801","绑定成功" + ","
					+ serialNumberInput.getText().toString().substring(1,3));
		}else{
			saveLog("20801","其他+");
		}

		// -1 when the caller gave no position.
		this.position = getIntent().getIntExtra("position", -1);

		final Resources resources = getResources();

		String[] professionalOptionArray = resources.getStringArray(R.array.select_professional_option);
		professionalOptions = new ArrayList<>();
		// Item 0 gets false and every later item gets true.
		for (int i = 0; i < professionalOptionArray.length; i++) {
			if (i == 0) {
				professionalOptions.add(new NameSelectItem(professionalOptionArray[i], false));
			} else {
				professionalOptions.add(new NameSelectItem(professionalOptionArray[i], true));
			}
		}

		// Registered for configuration changes and paired with unregisterReceiver in onDestroy.
		languageReceiver = new SwitchLanagerReceiver();
		IntentFilter filter = new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
		registerReceiver(languageReceiver, filter);

		String idCardContent = resources.getString(R.string.id_card);
		String fuhao = resources.getString(R.string.fuhao_star);
		// Appends the fuhao_star marker to each required field label and colours only that marker
		// red; for example a 3-character label with a 1-character marker gets a span over [3, 4).
		SpannableString serialNumberContentNew = new SpannableString(getString(R.string.serial_number) + fuhao);
		serialNumberContentNew.setSpan(new ForegroundColorSpan(resources.getColor(R.color.red)),
				getString(R.string.serial_number).length(), getString(R.string.serial_number).length()+fuhao.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		productSerialLabel.setText(serialNumberContentNew);

		SpannableString nameContentNew = new SpannableString(getString(R.string.name) + fuhao);
		nameContentNew.setSpan(new ForegroundColorSpan(resources.getColor(R.color.red)),
				getString(R.string.name).length(), getString(R.string.name).length() + fuhao.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		productNameLabel.setText(nameContentNew);

		SpannableString telContentNew = new SpannableString(getString(R.string.number) + fuhao);
		telContentNew.setSpan(new ForegroundColorSpan(resources.getColor(R.color.red)),
				getString(R.string.number).length(), getString(R.string.number).length() + fuhao.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		productNumberLabel.setText(telContentNew);

		String login_agree2 = getString(R.string.after_sales_service_details);
		String login_agree3 = getString(R.string.after_sales_service_policy);
		// Only the policy text after the details text is clickable and opens openAfterSaleWeb; it
		// is drawn in colorPrimary without an underline.
		SpannableString msp = new SpannableString(login_agree2 + login_agree3);
		msp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				openAfterSaleWeb();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(resources.getColor(R.color.colorPrimary));
				ds.setUnderlineText(false);
			}
		}, login_agree2.length(), login_agree2.length() + login_agree3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		afterSaleDetailsText.setText(msp);

		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		afterSaleDetailsText.setMovementMethod(LinkMovementMethod.getInstance());

		bindClickListeners();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Nulling after unregistering stops a second unregister of the same receiver.
		if (languageReceiver != null) {
			unregisterReceiver(languageReceiver);
			languageReceiver = null;
		}
	}


}
