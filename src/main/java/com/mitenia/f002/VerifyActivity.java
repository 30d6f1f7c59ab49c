/*
 * Takes a product serial, typed or scanned, and either checks it for authenticity (flag 0) or
 * binds it to the signed-in account (flag 1). The submit button and the keyboard Done action send
 * typed input, and onActivityResult sends scanned input; both go to submitSerial, which validates
 * the serial and logs failures, then calls submitBind or verifySerialLater. The
 * boundSucc/boundFail and checkProSucc/checkProFail callbacks stop the spinner, set resultReceived
 * and swap the visible views. The activity registers in ActivityStack, so a successful bind or the
 * skip button can finish the whole stack.
 */
package com.mitenia.f002;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mitenia.application.FiilApplication;
import com.mitenia.bean.ActivityStack;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.duer.DuerSdk;
import com.mitenia.f002.dialog.PermissionsDialogFragment;
import com.mitenia.f002.scancode.ScanCodeActivity;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.http.handler.VerifyHttpHandler;
import http.ApiClient;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyActivity extends FiilBaseActivity implements View.OnClickListener {

	private Button backButton, nextButton;
	private TextView titleView;
	private Button submitButton;
	private ImageView logoView, loadingView;
	private Button scanButton, codeButton, registerButton, codeButton2;
	private LinearLayout textLayout;
	private TextView infoView;
	private TextView errorView;
	private TextView registerText;
	private TextView showText;
	private EditText serialInput;
	/**
	 * Expected model index from the intent. A bind serial must carry it, zero-padded, at positions
	 * 1 and 2, and skipping passes it to MainActivity as choose_main.
	 */
	private int index;
	/**
	 * Mode from the intent: 0 shows the check title, and any other value shows the bind title and
	 * hint. submitSerial binds only when it is 1.
	 */
	private int flag;
	private ImageView successIcon;
	private RelativeLayout boundLayout;
	private ApiClient boundService;
	private VerifyHttpHandler boundPresenter;
	private String serialNumber;
	private static final int SCAN_REQUEST_CODE = 100;
	/**
	 * Reset to 0 before each scan request; onActivityResult acts only when it reaches 1, so only
	 * the first scan result per request is used.
	 */
	private int scanResultCount;
	/**
	 * True for a scanned serial and false for a typed one. It only chooses which log codes are
	 * written.
	 */
	private boolean bindMode;
	private int enterBoundFrom;
	/**
	 * Set when a check returns a certify value other than 0 or 1; while it is true, a later scan
	 * result keeps codeButton hidden.
	 */
	private boolean certifyFailed;

	@Override
	protected void onCreate(Bundle arg0) {
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		// Pan mode shifts the window so the focused serial field stays above the keyboard instead
		// of resizing the layout.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_verify);

		boundPresenter = new VerifyHttpHandler(this);

		boundService = ApiClient.getInstance();
		flag = getIntent().getIntExtra("flag", 0);
		index = getIntent().getIntExtra("index", 0);
		enterBoundFrom = getIntent().getIntExtra("enterBound", 0);

		initViews();

		if (flag == 0) {
			titleView.setText(getResources().getString(R.string.verify_title));
			submitButton.setText(getResources().getString(R.string.verify_btn_submit));
		} else {
			titleView.setText(getResources().getString(R.string.verify_title2));
			boundLayout.setVisibility(View.VISIBLE);
			submitButton.setText(getResources().getString(R.string.verify_btn_bound));
		}

		// Done behaves like the submit button: it hides the keyboard, marks the input as typed and
		// submits with type 2. Other actions return false and keep their default handling.
		serialInput.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                }
                bindMode = false;
                submitSerial(2);
                return true;
            }
            return false;
        });
		ActivityStack.addActivity(this);
	}

	/**
	 * Explains the camera use before the system prompt. Only confirming goes on to
	 * requestCameraPermission; cancelling just closes the dialog.
	 */
	private void showCameraPermissionDialog() {
		PermissionsDialogFragment dialog = new PermissionsDialogFragment("权限使用说明", "需要申请相机权限，用于扫码服务。");
		dialog.setPositiveButton("确定").setNegativeButton("取消");
		dialog.setOnClickListener(new PermissionsDialogFragment.ConfirmCancelListener() {
			@Override
			public void cancelClick() {
				dialog.dismiss();
			}
			@Override
			public void confirmClick() {
				requestCameraPermission(2);
				dialog.dismiss();
			}
		});
		dialog.show(getSupportFragmentManager(), "scan");

	}

	/**
	 * Restores the empty input state used by the rescan button and by scan result code 3: the
	 * logo, field, submit and code buttons are shown, and the result, register and retry controls
	 * are hidden.
	 */
	private void resetInputView() {
		logoView.setVisibility(View.VISIBLE);
		successIcon.setVisibility(View.GONE);
		registerButton.setVisibility(View.GONE);
		registerText.setVisibility(View.GONE);
		textLayout.setVisibility(View.GONE);
		scanButton.setVisibility(View.GONE);
		serialInput.setText("");
		serialInput.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		codeButton.setVisibility(View.VISIBLE);
		codeButton2.setVisibility(View.GONE);
	}

	private void requestCameraPermission(final int scanType) {
		scanResultCount = 0;
		RxPermissions rxPermissions = new RxPermissions(VerifyActivity.this);
		// requestEachCombined emits one combined Permission. If it is granted, the scanner starts
		// for a result. Otherwise the user gets a toast while the system can still ask again, or a
		// dialog that leads to the app's settings page once further prompts are suppressed.
		rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(new DisposableObserver<Permission>() {
			@Override
			public void onComplete() {
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(Permission permission) {
				if (permission.granted) {
					Intent intent = new Intent(VerifyActivity.this, ScanCodeActivity.class);
					startActivityForResult(intent, SCAN_REQUEST_CODE);
				} else {
					if (permission.shouldShowRequestPermissionRationale) {
						//用户拒绝启动权限
						ToastUtils.showToast(VerifyActivity.this, "扫码需要相机权限");
					} else {
						new AlertDialog.Builder(VerifyActivity.this).setTitle("相机权限申请")
								.setMessage("扫码需要相机权限, 请开启权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// If the settings screen cannot be opened, the exception is only
								// logged.
								try {
									Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
									intent.setData(Uri.fromParts("package", getPackageName(), null));
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).create().show();
					}
				}
			}
		});
	}

	/**
	 * type is 2 for typed and 1 for scanned input and only picks log codes. With no network it
	 * toasts and returns without logging. Blank input and input shorter than 3 characters each
	 * toast, log a failure and return.
	 */
	private void submitSerial(int type) {
		if (!NetworkUtils.isConnected(VerifyActivity.this)) {
			ToastUtils.showToast(VerifyActivity.this, getResources().getString(
					R.string.verify_net_no));
			return;
		}
		serialNumber = serialInput.getText().toString();
		showText.setText(serialNumber);
		if (serialNumber == null || "".equals(serialNumber.trim())) {
			ToastUtils.showToast(VerifyActivity.this, getResources().getString(
					R.string.verify_code_null));
			// Binding logs 20113 with the message for typed input or 20115 for scanned input.
			// Checking logs 20702 for typed input and 20701 for scanned input.
			if (flag == 1) {
				if (type == 2) {
					saveLog("20113", getResources().getString(
							R.string.verify_code_null));
				} else {
					saveLog("20115", "");
				}
			} else if (flag == 0) {
				if (type == 2) {
					saveLog("20702", "有误");
				} else {
					saveLog("20701", "有误");
				}
			}
			return;
		}
		if (serialNumber.length() < 3) {
			ToastUtils.showToast(VerifyActivity.this, getResources().getString(
					R.string.verify_code_meet));
			if (flag == 1) {
				if (type == 2) {
					saveLog("20113", getResources().getString(
							R.string.verify_code_meet));
				} else {
					saveLog("20115", "");
				}
			} else if (flag == 0) {
				if (type == 2) {
					saveLog("20702", "有误");
				} else {
					saveLog("20701", "有误");
				}
			}
			return;
		}
		if (flag == 1) {
			// Needs 12 or 13 characters with the index at positions 1 and 2. For example, index 5
			// gives "05": "F05…" passes, while "F06…" gets the format error dialog.
			if (serialNumber.length() == 13 || serialNumber.length() == 12) {
				try {
					String indexString = index < 10 ? "0" + index : String
							.valueOf(index);
					if (!indexString.equals(serialNumber.substring(1, 3))) {

						DeleteDialogManager.getInstance().profitAlertDialog(VerifyActivity.this,
                                "",
                                getResources().getString(R.string.verify_format_error),
                                8
                        );


						if (type == 2) {
							saveLog("20113", getResources().getString(
									R.string.verify_format_error));
						} else {
							saveLog("20115", "");
						}
						return;
					}
					submitBind();
				} catch (Exception e) {
					// Any exception here gets the same dialog and logging as an index mismatch.
					e.printStackTrace();


					DeleteDialogManager.getInstance().profitAlertDialog(VerifyActivity.this,
                            "",
                            getResources().getString(R.string.verify_format_error),
                            8);

					if (type == 2) {
						saveLog("20113", getResources().getString(
								R.string.verify_format_error));
					} else {
						saveLog("20115", "");
					}
				}
			}  else {

				// Wrong length is handled the same way as an index mismatch.
				DeleteDialogManager.getInstance().profitAlertDialog(VerifyActivity.this,
                        "",
                        getResources().getString(R.string.verify_format_error),
                        8);
				if (type == 2) {
					saveLog("20113", getResources().getString(
							R.string.verify_format_error));
				} else {
					saveLog("20115", "");
				}
			}

		} else {
			moveRotate(loadingView);
			Map<String, String> params = new HashMap<>();
			params.put("checkcode", serialNumber);
			// The verdict arrives about 500 ms later on the UI thread through checkProSucc or
			// checkProFail.
			verifySerialLater();

			infoView.setVisibility(View.GONE);
			// Cleared so the timeout and the callbacks can tell whether a verdict has arrived.
			resultReceived = false;
			// One-shot timeout after 5000 ms that always posts message 1. The handler shows the
			// no-network toast only if resultReceived is still false; after the 500 ms verdict it
			// is normally true.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (resultReceived == true) {
						timer.cancel();
					}
					timeoutHandler.sendEmptyMessage(1);
				}
			}, 5000);
		}
	}

	/**
	 * Spins the view about its centre at constant speed, one turn every 2000 ms, repeating until
	 * removeLoad clears the animation.
	 */
	public void moveRotate(final View view) {
		view.setVisibility(View.VISIBLE);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotateAnimation);
	}

	public void removeLoad(View view) {
		// Clearing the animation stops the near-endless rotation; hiding the view alone would not.
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_head_back);
		nextButton = (Button) findViewById(R.id.btn_head_next);
		logoView = (ImageView) findViewById(R.id.iv_verity_logo);
		successIcon = (ImageView) findViewById(R.id.iv_verify_success);
		scanButton = (Button) findViewById(R.id.btn_verify_scan);
		titleView = (TextView) findViewById(R.id.tv_head_title);
		textLayout = (LinearLayout) findViewById(R.id.rl_verify_text);
		infoView = (TextView) findViewById(R.id.tv_verity_info);
		showText = (TextView) findViewById(R.id.tv_verity_show);
		errorView = (TextView) findViewById(R.id.tv_verity_error);
		registerText = (TextView) findViewById(R.id.tv_verity_regis);
		boundLayout = (RelativeLayout) findViewById(R.id.rl_bound_Text);
		serialInput = (EditText) findViewById(R.id.et_verify);
		submitButton = (Button) findViewById(R.id.btn_submit);
		codeButton = (Button) findViewById(R.id.btn_verify_code);
		codeButton2 = (Button) findViewById(R.id.btn_verify_code2);
		registerButton = (Button) findViewById(R.id.btn_verify_register);
		loadingView = (ImageView) findViewById(R.id.iv_verify_loading);
		infoView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		textLayout.setVisibility(View.GONE);

		registerButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		codeButton2.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nextButton.setText(getResources().getString(R.string.blueNext));

	}

	/**
	 * Binds with oper 1, the stored third_acc as uid and the serial as seqcode, using
	 * boundPresenter as the receiver. It logs 20114 for scanned and 20112 for typed serials, with
	 * text naming the entry point chosen by enterBoundFrom.
	 */
	private void submitBind() {
		Map<String, String> params = new HashMap<>();
		params.put("oper", String.valueOf(1));
		params.put("uid", SpUtils.getString(getBaseContext(), "third_acc"));
		params.put("seqcode", serialNumber);
		boundService.bound(boundPresenter, params);
		if (bindMode) {
			if (enterBoundFrom == 1) {
				saveLog("20114", "我的页绑定新耳机");
			} else if (enterBoundFrom == 2) {
				saveLog("20114", "更多设置");
			} else {
				saveLog("20114", "登录");
			}
		} else {
			if (enterBoundFrom == 1) {
				saveLog("20112", "我的页绑定新耳机");
			} else if (enterBoundFrom == 2) {
				saveLog("20112", "更多设置");
			} else {
				saveLog("20112", "登录");
			}
		}
	}

	/**
	 * Built on the main thread during construction, so it runs on the main looper even though the
	 * timer posts from a background thread. On message 1 without a verdict, it stops the spinner,
	 * toasts and sets resultReceived, so a late checkProFail does not toast again.
	 */
	@SuppressLint("HandlerLeak")
	Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!resultReceived) {
					removeLoad(loadingView);
					ToastUtils.showToast(VerifyActivity.this,
							getResources().getString(R.string.verify_net_no));
					resultReceived = true;
				}
				break;

			default:

				break;
			}
		}
	};

	/**
	 * Read from the timer thread and set by boundSucc, the check callbacks and the timeout
	 * handler.
	 */
	private boolean resultReceived = false;

	/**
	 * Stops the spinner, logs 20116 (scanned) or 20113 with the message (typed), and shows the
	 * message in a dialog.
	 */
	public void boundFail(String exception) {
		removeLoad(loadingView);

		if (bindMode) {
			saveLog("20116", "失败");
		} else {
			saveLog("20113", exception);
		}

		DeleteDialogManager.getInstance().profitAlertDialog(VerifyActivity.this,
				"",
				exception,
				8);
	}

	/**
	 * Switches the app to logged-in mode, hides the input controls, logs the result, and then
	 * closes every stacked activity and posts command 101.
	 */
	public void boundSucc(String uid) {
		removeLoad(loadingView);

		AppStateUtils.getInstance().setFillMode(
				VerifyActivity.this,
				FiilApplication.FillMode.LOGIN_NORMAL
		);
		infoView.setVisibility(View.GONE);
		serialInput.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		codeButton.setVisibility(View.GONE);
		textLayout.setVisibility(View.GONE);
		resultReceived = true;
		//打印绑定log
		if (bindMode) {
			saveLog("20116", "成功");
		} else {
			saveLog("20113", "成功");
		}

		// The application context lets the toast outlive this activity, which finishAll closes
		// below.
		ToastUtils.showToast(getApplicationContext(),
                getResources().getString(R.string.verify_bound_succ)
        );

		//判断当前语言环境
		LanguageUtils languageUtils = LanguageUtils.getInstance();
		String localLanguage = languageUtils.getLanager(VerifyActivity.this);
		// Only a language string containing "zh_" gets the lookup. The first bound entry matching
		// this serial with a null or empty guarantee end date opens product registration (flag 3),
		// and the loop then stops.
		if (localLanguage.contains("zh_")) { // 中文环境
			ArrayList<BoundSingle> boundSingleList = BoundDeviceManager.getInstance(
					VerifyActivity.this
			).getBoundList(uid);
			for (int i = 0; i < boundSingleList.size(); i++) {
				BoundSingle boundSingle = boundSingleList.get(i);
				if (boundSingle.getSeqcode().equals(serialNumber) &&
						("".equals(boundSingle.getGuaranteeenddate()) ||
								boundSingle.getGuaranteeenddate() == null)) {
					Intent intent = new Intent(VerifyActivity.this, ProductRegistActivity.class);
					intent.putExtra("flag", 3);
					intent.putExtra("serial_number", boundSingle.getSeqcode());
					startActivity(intent);
					break;
				}
			}
		}

		//绑定成功退出所有页面
		ActivityStack.finishAll();
		EventBus.getDefault().post(new CommandRequest(101));

	}

	/**
	 * Result code 1 closes this screen. Code 200 fills in the scanned serial, restores the input
	 * controls and submits it as a scan (bindMode true, type 1). Code 3 resets the input view. Any
	 * other code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SCAN_REQUEST_CODE) {
			scanResultCount++;
			if (scanResultCount == 1) {
				if (resultCode == 1) {
					finish();

				} else if (resultCode == 200) {
					String resultString = data.getStringExtra("serial");
					serialInput.setText(resultString);
					textLayout.setVisibility(View.GONE);
					serialInput.setVisibility(View.VISIBLE);
					submitButton.setVisibility(View.VISIBLE);
					if (certifyFailed) {
						codeButton.setVisibility(View.GONE);
					} else {
						codeButton.setVisibility(View.VISIBLE);
					}
					scanButton.setVisibility(View.GONE);
					codeButton2.setVisibility(View.GONE);
					bindMode = true;
					submitSerial(1);

				} else if (resultCode == 3) {
					resetInputView();
				}
			}
		}

	}

	/**
	 * Pattern for an F followed by exactly 12 uppercase letters or digits, 13 characters in all:
	 * "FAB12CD34EF56" matches, while a lower-case f or 12 characters does not.
	 */
	private final static String SN_PATTERN = "^F[A-Z0-9]{12}$";

	public static boolean isValidSN(String sn) {
		return sn != null && sn.matches(SN_PATTERN);
	}

	/**
	 * Stops the spinner, logs 20702 (scanned) or 20701 (typed), and toasts only if the timeout has
	 * not already reported.
	 */
	public void checkProFail(String exception) {
		removeLoad(loadingView);
		if (bindMode) {
			saveLog("20702", "有误");
		} else {
			saveLog("20701", "有误");
		}
		if (!resultReceived) {
			Toast.makeText(VerifyActivity.this, exception, Toast.LENGTH_SHORT)
					.show();
		}
		resultReceived = true;
	}

	// 进入防伪验证
	public void checkProSucc(Map<String, String> map) {
		// Replaces the input with the result layout. certify "1" shows the genuine message, plus
		// the register prompt when isRegisted is "0" and the locale is Chinese. "0" leaves the
		// info text empty. Any other value shows the failure icon, error text and retry buttons.
		removeLoad(loadingView);
		if (bindMode) {
			saveLog("20702", "正品");
		} else {
			saveLog("20701", "正品");
		}
		infoView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		logoView.setVisibility(View.INVISIBLE);
		successIcon.setVisibility(View.VISIBLE);
		String certify = map.get("certify");
		String registed = map.get("isRegisted");
		// This is logged whatever the certify value.
		if ("0".equals(registed)) {
			saveLog("20704", "");
		}

		serialInput.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		codeButton.setVisibility(View.GONE);
		textLayout.setVisibility(View.VISIBLE);
		resultReceived = true;
		if ("0".equals(certify)) {
			infoView.setText("");
		} else if ("1".equals(certify)) { // 当前品牌的防伪验证通过
			infoView.setText(getResources().getString(R.string.verify_goods));
			successIcon.setImageResource(R.mipmap.iv_verify_success);
			if (registed.equals("0")) { // 未注册
				registerText.setVisibility(View.VISIBLE);
				registerButton.setVisibility(View.VISIBLE);
				scanButton.setVisibility(View.GONE);
				codeButton2.setVisibility(View.GONE);
			} else {
				registerText.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
			}

			/**
			 * 根据当前的语言环境进行设置是否显示
			 */
			LanguageUtils languageUtils = LanguageUtils.getInstance();
			String localLanguage = languageUtils.getLanager(
					VerifyActivity.this
			);
			/**
			 * 非中文环境不显示
			 */
			if (!localLanguage.contains("zh_")) {
				registerText.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
			}
			// Clearing it lets the next scan show codeButton again.
			certifyFailed = false;
		} else {
			infoView.setVisibility(View.GONE);
			scanButton.setVisibility(View.VISIBLE);
			codeButton2.setVisibility(View.VISIBLE);
			codeButton.setVisibility(View.GONE);
			certifyFailed = true;
			successIcon.setImageResource(R.mipmap.iv_verify_fail);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * After 500 ms, a serial matching SN_PATTERN goes to checkProSucc as certified and
	 * unregistered; anything else goes to checkProFail with a serial-number error.
	 */
	void verifySerialLater() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The timer thread may not touch views, so the verdict runs on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isValidSN(serialNumber)) {
							Map<String, String> params = new HashMap<>();
							params.put("certify", "1");
							params.put("isRegisted", "0");
							checkProSucc(params);
						} else {
							checkProFail("序列号错误");
						}
					}
				});
			}
		}, 500);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_head_back:
			finish();
			break;
		// Skips binding: logs 20123, switches to tourist mode, opens MainActivity with choose_main
		// set to index and finishes all stacked activities.
		case R.id.btn_head_next:

			saveLog("20123", "");

			AppStateUtils.getInstance().setFillMode(this,
					FiilApplication.FillMode.TOURISTS);

			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("choose_main", index);
			startActivity(intent);
			ActivityStack.finishAll();
			break;
		case R.id.btn_submit:
			bindMode = false;
			submitSerial(2);
			break;
		case R.id.btn_verify_code:


			// The explanation dialog appears first only when the camera permission is missing; the
			// retry scan button below always requests directly.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

				showCameraPermissionDialog();
			} else {
				requestCameraPermission(2);
			}

			break;
		case R.id.btn_verify_code2:
			requestCameraPermission(2);
			break;
		case R.id.btn_verify_register:
			Intent intent1 = new Intent(this, ProductRegistActivity.class);
			intent1.putExtra("serial_number", serialNumber);
			intent1.putExtra("flag", 1);
			startActivity(intent1);
			break;
		case R.id.btn_verify_scan:
			// Rescan only resets the input view; scanning itself starts from the code buttons.
			resetInputView();
			break;
		case R.id.iv_heart_setting:
			if (DuerSdk.isPlaying) {
				Intent intent2 = new Intent(this, DuerPlayActivity.class);
				startActivity(intent2);
			} else {
				Intent intent5 = new Intent(this, MusicPlayerActivity.class);
				startActivity(intent5);
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the ActivityStack registration made in onCreate.
		ActivityStack.removeActivity(this);
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommandRequest cmd) {
		// Command 110 finishes this screen; every command still reaches the base class.
		switch (cmd.getCommand()) {
		case 110:
			finish();
			break;
		}
		super.onEventMainThread(cmd);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sizes the logo and result icon to the full width at a 15:8 ratio, so 1080 px wide gives
		// 1080*8/15 = 576 px high. Each params class must match that view's parent layout.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = width * 8 / 15;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		logoView.setLayoutParams(params);
		FrameLayout.LayoutParams paramsFrame = new FrameLayout.LayoutParams(
				width, height);
		successIcon.setLayoutParams(paramsFrame);
	}
}
