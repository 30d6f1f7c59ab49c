/*
 * Measures heart rate from a connected device (types 1 to 3: resting rate, maximum rate, fatigue
 * test) or restores pedometer calibration defaults (types 4 and 5), depending on the int extra
 * passed to actionStart. In the measuring modes, a two-page ViewPager shows instructions and a
 * live readout. HeartDataReceiver feeds readings into samples, and a delayed handler message ends
 * the run, derives the result in getUploadData and posts it. measureState (0 idle, 1 measuring, 2
 * done) is shared by the start button, the back key and the data callback. A bottom sheet also
 * lets the user type a value, which showValueDialog checks and which is then stored in SpUtils and
 * uploaded.
 */
package com.mitenia.f002;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.bean.RecordData;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.UserProfile;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.TimeUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.SkinUtils;
import com.mitenia.view.CustomViewPager;
import com.mitenia.view.SweepGradientLineView;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.umeng.analytics.MobclickAgent;
import com.sydalix.XunfeiSpeakHelper;

import app.lorvara.callback.HeartDataListener;
import app.lorvara.callback.RequestCallback;
import app.lorvara.callback.StepCounterListener;
import app.database.MusicDatabase;
import app.device.helper.FatigueUtils;
import app.device.helper.HealthInfoManager;
import com.mitenia.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HeartFragmentActivity extends FiilBaseActivity {


    @ViewInject(R.id.viewpager_heart)
    private CustomViewPager viewPager;

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;

    @ViewInject(R.id.tv_conn_fill)
    private TextView titleText;

    @ViewInject(R.id.btn_conn_next)
    private Button nextButton;

    @ViewInject(R.id.iv_heart_record)
    private ImageView recordImage;

    @ViewInject(R.id.rl_heart_bottom)
    private RelativeLayout bottomLayout;

    @ViewInject(R.id.tv_heart_bottom)
    private TextView bottomText;

    @ViewInject(R.id.heart_mask)
    private View maskView;

    /**
     * Read once in onCreate; it supplies sex and birth for the dialog defaults and the input to
     * FatigueUtils.getFatigue in onResume.
     */
    private UserProfile heartInfo;
    private TextView trialResultText;
    private int screenWidth;
    private TextView introText;
    private List<View> dots;
    private TextView unitText;
    private int measureType;
    private ImageView heartImage;
    @ViewInject(R.id.ll_heart_calibration)
    private LinearLayout calibrationLayout;
    @ViewInject(R.id.iv_heart_recordshow)
    private ImageView recordShowImage;
    @ViewInject(R.id.btn_heart_record)
    private Button recordButton;
    @ViewInject(R.id.tv_heart_record)
    private TextView calibrationText;
    @ViewInject(R.id.tv_record_one)
    private TextView recordOneText;
    @ViewInject(R.id.tv_record_two)
    private TextView recordTwoText;
    private TextView heartText1, heartText2, heartText3, heartText4;
    /**
     * 0 before a run, 1 while measuring (set by the start button), 2 after uploadTrialData. The
     * start button, onKeyUp and HeartDataReceiver all branch on it.
     */
    private int measureState = 0;
    private SweepGradientLineView sweepLine;
    private TextView heartText;
    private TextView attentionText;
    /**
     * Null until the start button is pressed, so readings that arrive earlier are shown but not
     * recorded. Each run gets a fresh list.
     */
    private List<Integer> samples = null;
    private Button startButton;
    private TextView topText;
    /**
     * Intent extra key for measureType. It is static and not final, so every instance shares the
     * one field.
     */
    private static String EXTRA_TYPE = "isAllFra";
    private SparseArray<View> pageViews;
    private ImageView checkRateImage;
    private ImageView trialRateImage;
    private TextView numberText;
    private int skin;
    /**
     * Activity-wide rather than per dialog, so the warning dialog opened by showValueDialog reuses
     * the value and range result of the entry dialog the user typed into.
     */
    private int inputValue;
    private boolean outOfRange;
    private int fatigueValue;//疲劳度
    private HeartDataReceiver heartListener;
    private DeviceModeListener modeListener;
    private int defaultHeartRate;
    @ViewInject(R.id.ll_heart_dots)
    private LinearLayout dotsLayout;
    /**
     * Both animators are created lazily on first use and then reused, each bound to the view it
     * was first created for.
     */
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator rotateAnimator;

    /**
     * @param measureType 1:静息心率 2:最大心率 3:疲劳检测
     */
    public static void actionStart(Context context, int measureType) {
        // onCreate and the click handlers also act on types 4 and 5 (pedometer calibration). A
        // missing extra reads as 0, which matches no case, so the screen keeps its layout
        // defaults.
        Intent intent = new Intent(context, HeartFragmentActivity.class);
        intent.putExtra(EXTRA_TYPE, measureType);
        context.startActivity(intent);
    }

    /**
     * Shows the view and spins it once a second without end, or hides it and ends the spin. The
     * animator is built on the first call with the view given then, and later calls reuse it; only
     * checkRateImage is passed here. The running check stops repeated true calls, one per data
     * packet, from restarting the spin.
     */
    private void setRotating(ImageView view, boolean rotating) {
        if (view == null) {
            return;
        }
        if (rotating) {
            view.setVisibility(View.VISIBLE);
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0F, 360.0F);
            }
            if (rotateAnimator.isRunning() || rotateAnimator.isStarted()) {
                return;
            }
            rotateAnimator.setDuration(1000);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.start();
        } else {
            view.setVisibility(View.GONE);
            if (rotateAnimator == null) {
                return;
            }
            rotateAnimator.end();
        }
    }

    /**
     * Turns a stored date string into a relative label. TimeUtils.compareDate returns a pair:
     * index 0 picks the day, week, month or year string and index 1 is the count formatted into
     * it. A day count of 0 or less picks the today string. An empty or missing date hides the
     * label, and any other index-0 value leaves the label's current text in place.
     */
    private void showCalibrationTime(String calibCallTime) {
        if (TextUtils.isEmpty(calibCallTime)) {
            calibrationText.setVisibility(View.GONE);
        } else {
            int[] ints = TimeUtils.compareDate(calibCallTime);
            String lastTime = null;
            switch (ints[0]) {
                case 0:
                    if (ints[1] <= 0) {
                        lastTime = getString(R.string.calibration_walk_today);
                    } else {
                        lastTime = String.format(getString(R.string.calibration_walk_day), String.valueOf(ints[1]));
                    }
                    break;
                case 1:
                    lastTime = String.format(getString(R.string.calibration_walk_week), String.valueOf(ints[1]));
                    break;
                case 2:
                    lastTime = String.format(getString(R.string.calibration_walk_month), String.valueOf(ints[1]));
                    break;
                case 3:
                    lastTime = String.format(getString(R.string.calibration_walk_year), String.valueOf(ints[1]));
                    break;
            }
            if (!TextUtils.isEmpty(lastTime)) {
                calibrationText.setText(lastTime);
            }
        }
    }


    private int getSkinColor() {
        return SkinUtils.getCurrentColor(this);
    }

    /**
     * Returns the stored max_heart_rate. When none is stored (0), it estimates 192 minus 0.007
     * times age squared: age 30 gives 192 - 6.3 = 185.7, cast down to 185. If parsing the birth
     * date throws, the result stays 0.
     */
    private int getMaxHeartRate() {
        UserProfile hearInfor = HealthInfoManager.getInstance().getHearInfor();
        int maxHeartValue = SpUtils.getInt(this, "max_heart_rate");
        if (maxHeartValue == 0) {
            String birth = hearInfor.getBirth();

            try {
                maxHeartValue = (int) (192 - Math.pow(DateUtils.getAge(DateUtils.parse(birth)), 2) * 0.007f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return maxHeartValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_fragment);
        // Injection runs right after setContentView and before any @ViewInject field is touched
        // below; those fields are null until it does.
        x.view().inject(this);
        measureType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        defaultHeartRate = 75;
        // Pages must exist before the adapter is set at the end of onCreate, because
        // HeartPagerAdapter.getCount reads pageViews.
        initPageViews();
        // The next button shows only an icon below an empty text. Explicit bounds are set because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without them.
        nextButton.setPadding(0, 0, 0, DensityUtil.dip2px(15));
        Drawable drawable = getResources().getDrawable(R.mipmap.heartfra_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nextButton.setCompoundDrawables(null, null, null, drawable);
        nextButton.setText("");
        heartListener = new HeartDataReceiver();
        modeListener = new DeviceModeListener();
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Kept for onResume, which sizes recordShowImage from it.
        screenWidth = dm.widthPixels;
        heartInfo = HealthInfoManager.getInstance().getHearInfor();
        // Types 1 to 3 show the pager and the page dots. Type 3 keeps the next button INVISIBLE,
        // so the bottom sheet cannot be opened. Types 4 and 5 hide the pager, show the calibration
        // block and read the last calibration date from their own SpUtils key, the same key
        // setDefaultCalibration writes.
        switch (measureType) {
            case 1://静息心率
                titleText.setText(getString(R.string.heart_resting_rate));
                viewPager.setVisibility(View.VISIBLE);
                calibrationLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                recordImage.setVisibility(View.VISIBLE);
                bottomText.setText(getString(R.string.dialog_resting_tittle));
                initDots();
                break;
            case 2://最大心率
                titleText.setText(getString(R.string.heart_maximum_rate));
                viewPager.setVisibility(View.VISIBLE);
                calibrationLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                recordImage.setVisibility(View.VISIBLE);
                bottomText.setText(getString(R.string.dialog_maximum_tittle));
                initDots();
                break;
            case 3://疲劳检测
                viewPager.setVisibility(View.VISIBLE);
                calibrationLayout.setVisibility(View.GONE);
                titleText.setText(getString(R.string.heart_fatigue_test));
                nextButton.setVisibility(View.INVISIBLE);
                recordImage.setVisibility(View.VISIBLE);
                initDots();
                break;
            case 4://校准跑步计步器默认数据
                titleText.setText(getString(R.string.heart_walk_tittle));
                viewPager.setVisibility(View.GONE);
                calibrationLayout.setVisibility(View.VISIBLE);
                recordImage.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                recordOneText.setText(getString(R.string.calibration_run_text1));
                recordTwoText.setText(getString(R.string.calibration_run_text2));
                String calibra_time = SpUtils.getString(this, "Calibra_time");
                bottomText.setText(getString(R.string.default_run_jiaozhun));
                showCalibrationTime(calibra_time);
                break;
            case 5://校准走路计步器默认数据
                titleText.setText(getString(R.string.heart_run_tittle));
                viewPager.setVisibility(View.GONE);
                calibrationLayout.setVisibility(View.VISIBLE);
                recordImage.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                recordShowImage.setBackgroundResource(R.mipmap.heartfra_sensor_walk);
                recordOneText.setText(getString(R.string.calibration_walk_text1));
                recordTwoText.setText(getString(R.string.calibration_walk_text2));
                bottomText.setText(getString(R.string.default_walk_jiaozhun));
                String walk_time = SpUtils.getString(this, "Calibration_time");
                showCalibrationTime(walk_time);
                break;
        }

        // One listener serves every button and switches on the view id. The start button inside
        // page 1 gets the same listener later, in bindPageView.
        backButton.setOnClickListener(clickListener);
        recordImage.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        maskView.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);
        viewPager.setAdapter(new HeartPagerAdapter());
        viewPager.addOnPageChangeListener(new PageChangeListener());
        //未登录时隐藏记录按钮
        if (SpUtils.getInt(this, "userIDforEAR") == 0) {
            recordImage.setVisibility(View.GONE);
        }
        // Only the measuring modes register for heart data and one-way-mode callbacks. onPause
        // unregisters them only when the activity is finishing, so they stay active across
        // ordinary pauses.
        if (measureType == 1 || measureType == 2 || measureType == 3) {
            SportDataHelper.getInstance().regeistCaratProHeartListener(heartListener);
            HealthDataManager.getInstance().registOneWayListener(modeListener);
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    // Called after finish() so that the slide pair replaces the default exit
                    // transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.btn_conn_next:
                    // The mask and the bottom sheet are shown together. Tapping the mask hides
                    // both; tapping the sheet hides both and then runs the sheet's action.
                    maskView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_heart_record:
                    HeartRateActivity.actionStart(HeartFragmentActivity.this, measureType);
                    break;
                case R.id.btn_heart_record:
                    // Not logged in (stored id 0): a snackbar offers login. Accepting it opens
                    // LoginActivity and then ActivityCollector.finishAll closes the rest of the
                    // activity stack.
                    if (SpUtils.getInt(HeartFragmentActivity.this, "userIDforEAR") == 0) {
                        ToastUtils.getInstanse(HeartFragmentActivity.this).showSnack(view, getString(R.string.login_login), getString(R.string.com_facebook_loginview_log_in_button), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(HeartFragmentActivity.this, LoginActivity.class);
                                startActivity(intent);
                                ActivityCollector.finishAll();
                            }
                        });
                    } else {
                        Intent intent = new Intent(HeartFragmentActivity.this, HeartHistoryActivity.class);
                        // The history screen gets isTrial plus type 1 for running calibration
                        // (measureType 4) or type 0 for walking (5). The heart modes pass no
                        // extras.
                        switch (measureType) {
                            case 4:
                                intent.putExtra("isTrial", true);
                                intent.putExtra("type", 1);
                                break;
                            case 5:
                                intent.putExtra("isTrial", true);
                                intent.putExtra("type", 0);
                                break;
                        }
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_heart_bottom:
                    bottomLayout.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                    // Types 1 to 3 open the manual entry dialog with an empty field (-1 means no
                    // preset). Types 4 and 5 restore the pedometer defaults.
                    if (measureType == 1 || measureType == 2 || measureType == 3) {
                        showInputDialog(-1);
                    } else {
                        setDefaultCalibration();
                    }
                    break;
                case R.id.heart_mask:
                    maskView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    break;
                case R.id.btn_heart_start:
                    // Checks run in this order: device connection, then sport mode, then
                    // measureState. A second press while measuring is ignored, and a press after
                    // the result is shown closes the screen.
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    if (!deviceInfo.isGaiaConnect()) {
                        ToastUtils.showToast(HeartFragmentActivity.this, getString(R.string.please_conn_heatset));
                        return;
                    }
                    if (deviceInfo.isSport()) {
                        // measuring_fail is a format string filled with the name of the current
                        // test.
                        String content = getString(R.string.measuring_fail);
                        String s = null;
                        switch (measureType) {
                            case 1:
                                s = String.format(content, getString(R.string.heart_resting_rate));
                                break;
                            case 2:
                                s = String.format(content, getString(R.string.heart_maximum_rate));
                                break;
                            case 3:
                                s = String.format(content, getString(R.string.heart_fatigue_test));
                                break;
                        }
                        DeleteDialogManager.getInstance().updateHetSetFail(HeartFragmentActivity.this, "警告",
                                s, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                                    }
                                });
                        return;
                    }
                    if (measureState == 1) {
                        return;//测试中
                    }
                    if (measureState == 2) {
                        finish();
                        return;//完成
                    }
                    // Each test ends through handler message 1, which calls uploadTrialData. For
                    // resting and fatigue that is after 60000 ms. The maximum test also queues
                    // message 2 at 60000 ms to speak continue_keep, and ends at 60000 + 10000 +
                    // 20000 = 90000 ms.
                    switch (measureType) {
                        case 3:
                            saveLog("22432", "");
                            XunfeiSpeakHelper.speekVolude(getString(R.string.record_heart_lei_start));
                            handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                            break;
                        case 2:
                            saveLog("22429", "");
                            XunfeiSpeakHelper.speekVolude(getString(R.string.record_heart_max_start));
                            handler.sendEmptyMessageDelayed(2, 1 * 60 * 1000);
                            handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000 + 10 * 1000 + 20 * 1000);
                            break;
                        case 1:
                            saveLog("22426", "");
                            XunfeiSpeakHelper.speekVolude(getString(R.string.record_heart_static_start));
                            handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
                            break;
                    }

                    // Replacing samples here is what starts recording in HeartDataReceiver.
                    // setControlsEnabled(true) hides navigation and locks paging for the length of
                    // the run.
                    measureState = 1;
                    samples = new ArrayList<>();
                    setControlsEnabled(true);
                    startButton.setText(getString(R.string.record_heart_measuring));
                    startButton.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * what 0 re-posts DeviceOperation(51) when the device is connected and not in sport mode, 1
     * ends the measurement and 2 speaks the continue prompt. onDestroy clears every pending
     * message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    if (!deviceInfo.isSport() && deviceInfo.isGaiaConnect()) {
                        EventBus.getDefault().post(new DeviceOperation(51));
                    }
                    break;
                case 1:
                    uploadTrialData();
                    break;
                case  2:
                   XunfeiSpeakHelper.speekVolude(getString(R.string.continue_keep));//最大心率持续
                    break;
            }
        }
    };

    /**
     * Command 5 schedules handler message 0 one second later. Command 6 resets the readout:
     * navigation comes back, both animations stop, the unit returns to bpm, the number shows ---
     * and start is disabled.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest command) {
        int commandSub = command.getCommand();
        switch (commandSub) {
            case 5:
                handler.sendEmptyMessageDelayed(0, 1 * 1000L);
                break;
            case 6:
                setControlsEnabled(false);
                setScaleAnimation(false);
                setRotating(checkRateImage, false);
                if (unitText != null) {
                    unitText.setText("bpm");
                }
                numberText.setText("---");
                startButton.setEnabled(false);
                break;
        }
        super.onEventMainThread(command);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is swallowed while measuring, so the key cannot abandon a run. The toolbar back
        // button is hidden during that time by setControlsEnabled.
        if (keyCode == KeyEvent.KEYCODE_BACK && measureState == 1) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed end and prompt messages, so uploadTrialData does not run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are removed and DeviceOperation(52) is posted only when the activity is
        // leaving for good. Animations are stopped on every pause.
        if (isFinishing()) {
            if (measureType == 1 || measureType == 2 || measureType == 3) {
                SportDataHelper.getInstance().unRegeistCaratProHeartListener(heartListener);
                HealthDataManager.getInstance().unRegistOnWayListener(modeListener);
                heartListener = null;
                modeListener = null;
            }
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (!deviceInfo.isSport() && deviceInfo.isGaiaConnect()) {
                EventBus.getDefault().post(new DeviceOperation(52));
            }
        }
        setScaleAnimation(false);
        setRotating(checkRateImage, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置图片尺寸
        recordShowImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 7 / 15));
        if (measureType == 1 || measureType == 2 || measureType == 3) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // Outside sport mode, this posts CommandRequest(446), then DeviceOperation(51) if the
            // device is connected and not in trial mode. The history request runs in every
            // measuring mode either way.
            if (!deviceInfo.isSport()) {
                EventBus.getDefault().post(new CommandRequest(446));
                if (deviceInfo.isGaiaConnect() && !deviceInfo.isTrial()) {
                    EventBus.getDefault().post(new DeviceOperation(51));
                }
            }

            loadHistory();
        }
        // Refreshed on every resume. bindPageView reads both when page 1 is built, and a page
        // bound earlier keeps the style it got then.
        skin = SkinUtils.getCurrentSkin(this);
        fatigueValue = FatigueUtils.getFatigue(this, heartInfo);

    }

    /**
     * Only oneWayMode acts; the step callbacks are empty.
     */
    private class DeviceModeListener implements StepCounterListener {

        @Override
        public void totalStep(int totalSteps) {

        }

        @Override
        public void detailStep() {

        }

        @Override
        public void oneWaySecond(long time) {

        }

        /**
         * In sport mode, a warning dialog is shown and its button closes this screen. Otherwise
         * DeviceOperation(51) is posted again when the device is connected.
         */
        @Override
        public void oneWayMode(boolean status) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (deviceInfo.isSport()) {
                DeleteDialogManager.getInstance().updateHetSetFail(HeartFragmentActivity.this,"警告",
                        getString(R.string.measuring_fail), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                                HeartFragmentActivity.this.finish();
                            }
                        });
                return;
            }
            if (deviceInfo.isGaiaConnect()) {
                EventBus.getDefault().post(new DeviceOperation(51));
            }
        }

        @Override
        public void OnwWayStep(int step, int calorie) {

        }

        @Override
        public void countDown() {

        }
    }


    /**
     * Receives parallel key and value lists and looks up the heart-rate and signal-flag columns by
     * name. The values at those indexes are cast to int, so they must be Integer objects.
     */
    private class HeartDataReceiver implements HeartDataListener {

        @Override
        public void setHeartData(final ArrayList<String> keys, final ArrayList values) {
            // Checked before posting, to skip work for a closing screen. measureState 2 is checked
            // inside the runnable, so the result stays on screen after uploadTrialData.
            if (isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (measureState == 2) {
                        return;
                    }
                    int heartIndex = keys.indexOf(MusicDatabase.heartRateColumn);
                    int contactedIndex = keys.indexOf(MusicDatabase.signalFlagColumn);
                    // -1 means the packet carried no signal flag.
                    int contacted = contactedIndex != -1 ? (int) values.get(contactedIndex) : -1;
                    boolean isHeartRateSensorReliable = false;

                    if (contactedIndex != -1) {// 有心率包
                        // Flag 0 means no sensor contact. The readout shows a grey --- with the
                        // spinner. During a run, the test is logged as interrupted, an error
                        // prompt is spoken, a toast is shown and the screen closes. Before a run,
                        // start stays disabled.
                        if (contacted == 0) {//
                            if (unitText != null) {
                                unitText.setText(getString(R.string.checking));
                            }
                            setScaleAnimation(false);
                            setRotating(checkRateImage, true);
                            SpannableString spannableStr = new SpannableString("---");
                            spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#dfdfdf")), 0, "---".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            numberText.setText(spannableStr);
                            isHeartRateSensorReliable = false;
                            if (measureState == 1) {
                                if (measureType == 1) {
                                    saveLog("22428", "中断,0");
                                } else if (measureType == 2) {
                                    saveLog("22431", "中断");
                                } else if (measureType == 3) {
                                    saveLog("22433", "中断");
                                }
                                XunfeiSpeakHelper.speekVolude(getString(R.string.trial_error));
                                ToastUtils.showToast(HeartFragmentActivity.this, getString(R.string.trial_error_because));
                                finish();
                            }
                            if (measureState == 0) {
                                startButton.setEnabled(false);
                            }


                        } else {//接触心率传感器
                            if (unitText != null) {
                                unitText.setText("bpm");
                            }
                            if (measureState == 0) {
                                startButton.setEnabled(true);
                            }
                            isHeartRateSensorReliable = true;
                        }
                    }

                    // Readings are skipped only when the flag is 0. A heart value whose packet has
                    // no flag (contacted -1) is displayed but recorded as 0, because
                    // isHeartRateSensorReliable stays false. For example, a packet with flag 1 and
                    // rate 72, then one without a flag and rate 74, add 72 and 0.
                    if (heartIndex != -1) {
                        if (contacted != 0) {
                            int heartRate = (int) values.get(heartIndex);
                            setScaleAnimation(true);
                            setRotating(checkRateImage, false);
                            setHeartRateText(heartRate);
                            if (isHeartRateSensorReliable) {
                                if (samples != null) {
                                    samples.add(heartRate);
                                }
                            } else {
                                if (samples != null) {
                                    samples.add(0);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Pads values under 100 with one leading zero shown in grey: 72 becomes "072" with the 0 in
     * #dfdfdf, and 7 becomes "07". Values of 100 and above are shown as they are.
     */
    public void setHeartRateText(int heartRate) {
        if (heartRate < 100) {
            if (numberText != null) {
                SpannableString ss = new SpannableString("0" + heartRate);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#dfdfdf")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                numberText.setText(ss);
            }
        } else {
            if (numberText != null) {
                numberText.setText(String.valueOf(heartRate));
            }
        }
    }
    //测量结束
    public void uploadTrialData() {
        measureState = 2;
        setControlsEnabled(false);
        startButton.setEnabled(true);
        setScaleAnimation(false);
        setRotating(checkRateImage, false);
        trialResultText.setVisibility(View.VISIBLE);
        switch (measureType) {
            case 1:
                XunfeiSpeakHelper.speekVolude(getString(R.string.record_heart_static_compare));
                break;
            case 2:
                XunfeiSpeakHelper.speekVolude(getString(R.string.record_heart_max_compare));
                break;
            case 3:
                XunfeiSpeakHelper.speekVolude(getString(R.string.record_heart_lei_compare));
                break;
        }
        startButton.setText(getString(R.string.record_heart_compare));
        // Without a logged-in user (id 0) nothing is uploaded. getUploadData, which also stores
        // and shows the result, is still called.
        int userid = SpUtils.getInt(this, "userIDforEAR");
        Map<String, String> map = getUploadData(userid);
        if (userid == 0) {
            return;
        }
        // Request code 134 is shared with uploadSetValue. Both callbacks are empty, so the
        // response is neither checked nor retried.
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core", map, 134, new RequestCallback() {
            @Override
            public void requestSuccess(String result) {

            }

            @Override
            public void requestError() {
            }
        });

    }

    @NonNull
    public Map<String, String> getUploadData(int userid) {
        Map<String, String> map = new HashMap<>();
        int value = 0;
        switch (measureType) {
            case 1:
                // The resting rate is the lowest sample: [68, 64, 71] gives 64, which is stored as
                // static_heart_rate.
                value = Collections.min(samples);
                SpUtils.setInt(HeartFragmentActivity.this, "static_heart_rate", value);
                setHeartRateText(value);
                saveLog("22428", "成功," + value);
                sweepLine.setMeavalue(value, getString(R.string.calibration_today));
                break;
            case 2:
                // The maximum rate is the highest sample times a coefficient, 1.25 unless
                // heart_rate_params holds another number. A highest sample of 150 gives 187.5,
                // cast down to 187 and stored as max_heart_rate.
                int max = Collections.max(samples);
                String maxStr = SpUtils.getString(this, "heart_rate_params");
                float coefficient = 1.25f;
                if (!TextUtils.isEmpty(maxStr)) {
                    coefficient = Float.valueOf(maxStr);
                }
                value = (int) (max * coefficient);
                SpUtils.setInt(HeartFragmentActivity.this, "max_heart_rate", value);
                setHeartRateText(value);
                saveLog("22431", "成功," + value);
                sweepLine.setMeavalue(value, getString(R.string.calibration_today));
                break;
            case 3:
                // The fatigue result is the integer mean, including any 0 samples: [70, 0, 80]
                // sums to 150, and 150 / 3 = 50. It is shown but not stored in SpUtils.
                int sum = 0;
                for (int i = 0; i < samples.size(); i++) {
                    sum += samples.get(i);
                }
                int v = sum / (samples.size());
                value = v;
                sweepLine.setMeavalue(value, getString(R.string.calibration_today));
                saveLog("22433", "成功");
                numberText.setText(String.valueOf(value));
                break;
        }


        map.put("uid", String.valueOf(userid));
        map.put("type", String.valueOf(measureType));
        map.put("value", String.valueOf(value));
        map.put("time", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    @NonNull
    public Map<String, String> getUploadSetData(int userid, int value) {
        Map<String, String> map = new HashMap<>();
        switch (measureType) {
            case 1:
                sweepLine.setMeavalue(value, getString(R.string.calibration_today));
                break;
            case 2:
                sweepLine.setMeavalue(value, getString(R.string.calibration_today));
                break;
            default:
                value = 0;
                break;
        }


        map.put("uid", String.valueOf(userid));
        map.put("type", String.valueOf(measureType));
        map.put("value", String.valueOf(value));
        map.put("time", String.valueOf(System.currentTimeMillis()));
        return map;
    }


    /**
     * 初始化viewpager的view
     */
    private void initPageViews() {
        // Both pages are inflated once, without a parent. The adapter then adds and removes these
        // same View objects each time a page is instantiated or destroyed.
        pageViews = new SparseArray<>();
        View view1 = mLayoutInflater.inflate(R.layout.heart_fragment_one, null);
        View view2 = mLayoutInflater.inflate(R.layout.heart_fragment_two, null);
        pageViews.put(0, view1);
        pageViews.put(1, view2);

    }

    /**
     * Two dots, matching the two pages, each 35×35 px with 10 dp side margins; the first starts
     * selected. Only types 1 to 3 call this, so dots stays null in the calibration modes, where
     * the pager is hidden.
     */
    private void initDots() {
        dots = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View dotView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(35, 35);
            params.setMargins(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
            dotView.setLayoutParams(params);
            dotView.setPadding(5, 5, 5, 5);
            Drawable drawable = getResources().getDrawable(R.drawable.shape_heart_dots);
            dotView.setBackground(drawable);
            dots.add(dotView);
            dotsLayout.addView(dotView);
        }
        dots.get(0).setSelected(true);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears both dots and then selects the current one. The fixed bound of 2 matches the
            // page count.
            for (int j = 0; j < 2; j++) {
                dots.get(j).setSelected(false);
            }
            dots.get(position).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * viewpager页面适配器
     */
    private class HeartPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, because instantiateItem returns the View itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            bindPageView(view, position);
            return view;
        }

        /**
         * Page 0 holds the illustration and the instruction text for each mode. Page 1 holds the
         * readout, the start button and the result gauge. Most fields the measuring code uses are
         * assigned only here.
         */
        private void bindPageView(View view, int position) {
            switch (position) {
                case 0:
                    heartText1 = (TextView) view.findViewById(R.id.tv_heart1);
                    heartText2 = (TextView) view.findViewById(R.id.tv_heart2);
                    heartText3 = (TextView) view.findViewById(R.id.tv_heart3);
                    attentionText = (TextView) view.findViewById(R.id.tv_heart_attention);
                    heartText4 = (TextView) view.findViewById(R.id.tv_heart4);
                    heartText = (TextView) view.findViewById(R.id.tv_heart_text);
                    heartImage = (ImageView) view.findViewById(R.id.iv_heart_all);
                    switch (measureType) {
                        case 1:
                            heartImage.setBackgroundResource(R.mipmap.heartfra_resting_rate);
                            heartText1.setText(getString(R.string.resting_heart1));
                            heartText2.setText(getString(R.string.resting_heart2));
                            heartText3.setText(getString(R.string.resting_heart3));
                            break;
                        case 2:
                            heartImage.setBackgroundResource(R.mipmap.heartfra_maximum_rate);
                            heartText1.setText(getString(R.string.maximum_heart1));
                            heartText2.setText(getString(R.string.maximum_heart2));
                            heartText3.setText(getString(R.string.maximum_heart3));
                            // Only the maximum-rate mode shows the fourth line and the attention
                            // text.
                            heartText4.setVisibility(View.VISIBLE);
                            attentionText.setVisibility(View.VISIBLE);
                            heartText4.setText(getString(R.string.maximum_heart4));
                            break;
                        case 3:
                            heartImage.setBackgroundResource(R.mipmap.heartfra_fatigue_test);
                            heartText1.setText(getString(R.string.fatigue_heart1));
                            heartText2.setText(getString(R.string.fatigue_heart2));
                            heartText3.setText(getString(R.string.fatigue_heart3));
                            break;
                    }

                    ViewTreeObserver vto = heartImage.getViewTreeObserver();
                    // The first layout pass sets height = width * 23 / 50: 500 px wide gives 230 px high.
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once so the resize runs a single time; applying new
                            // layout params triggers another layout pass that would otherwise call
                            // it again.
                            heartImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int width = heartImage.getWidth();
                            int height = width * 23 / 50;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                            params.topMargin = DensityUtil.dip2px(15);
                            heartImage.setLayoutParams(params);
                        }
                    });
                    break;
                case 1:
                    topText = (TextView) view.findViewById(R.id.tv_heart_top);
                    introText = (TextView) view.findViewById(R.id.tv_heart_intro);
                    sweepLine = (SweepGradientLineView) view.findViewById(R.id.sglv_heart);
                    trialResultText = (TextView) view.findViewById(R.id.tv_trial_result);
                    startButton = (Button) view.findViewById(R.id.btn_heart_start);
                    unitText = (TextView) view.findViewById(R.id.textView3);
                    checkRateImage = (ImageView) view.findViewById(R.id.iv_check_heart_rate);
                    // Skins 0, 1 and 2 pick matching start-button selectors; other values keep the
                    // layout's background.
                    switch (skin) {
                        case 0:
                            startButton.setBackgroundResource(R.drawable.selector_trial_start);
                            break;
                        case 1:
                            startButton.setBackgroundResource(R.drawable.selector_trial_start_red);
                            break;
                        case 2:
                            startButton.setBackgroundResource(R.drawable.selector_trial_start_black);
                            break;
                    }
                    // Start stays disabled until HeartDataReceiver sees a nonzero contact flag.
                    startButton.setEnabled(false);
                    numberText = (TextView) view.findViewById(R.id.tv_heart_number);
                    trialRateImage = (ImageView) view.findViewById(R.id.iv_trial_heart_rate);

                    SpannableString spannableStr = new SpannableString("---");
                    spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#dfdfdf")), 0, "---".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    numberText.setText(spannableStr);
                    // sweepLine style index: 0 for resting, 2 for maximum, 1 for fatigue. Only
                    // fatigue also gets fatigueValue and keeps topText visible.
                    switch (measureType) {
                        case 1:
                            sweepLine.setStyle(0, skin);
                            topText.setVisibility(View.GONE);
                            introText.setText(getString(R.string.record_heart_lie));
                            break;
                        case 2:
                            sweepLine.setStyle(2, skin);
                            topText.setVisibility(View.GONE);
                            introText.setText(getString(R.string.record_heart_lie_max));
                            break;
                        case 3:
                            sweepLine.setStyle(1, skin);
                            sweepLine.setTextValue(fatigueValue);
                            introText.setText(getString(R.string.record_heart_lie_fatigue));
                            break;
                    }
                    // topText shows the stored resting rate, or 60 when none is stored (0). It is
                    // only visible in fatigue mode.
                    int staticHeartRate = SpUtils.getInt(HeartFragmentActivity.this, "static_heart_rate");
                    if (staticHeartRate == 0) {
                        String hintson = String.format(getResources().getString(R.string.record_heart_hint), String.valueOf(60));
                        topText.setText(hintson);
                    } else {
                        String hintson = String.format(getResources().getString(R.string.record_heart_hint), String.valueOf(staticHeartRate));
                        topText.setText(hintson);
                    }

                    startButton.setOnClickListener(clickListener);
                    // -100 is the same value showLastRecord passes when there is no history.
                    // loadHistory's result can replace it later.
                    sweepLine.setMeavalue(-100, getString(R.string.calibration_today));
                    break;
            }
        }
    }

    /**
     * Returns the stored resting rate. When it is 0, the default is 65 for sex 2 and 60 otherwise,
     * the same defaults that showInputDialog puts in its message.
     */
    public int getStaticHeartTate() {
        UserProfile hearInfor = HealthInfoManager.getInstance().getHearInfor();
        int staticHeartRate = SpUtils.getInt(this, "static_heart_rate");
        if (staticHeartRate == 0) {
            if (hearInfor.getSex() == 2) {
                staticHeartRate = 65;
            } else {
                staticHeartRate = 60;
            }
        }
        return staticHeartRate;
    }

    /**
     * Posts uid and type with request code 135. On success, the JSON is parsed off the main thread
     * in an AsyncTask, and onPostExecute calls showLastRecord on the main thread. Request errors
     * are ignored, so the gauge keeps whatever it showed.
     */
    private void loadHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(SpUtils.getInt(this, "userIDforEAR")));
        map.put("type", String.valueOf(measureType));
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core", map, 135, new RequestCallback() {
            @Override
            public void requestSuccess(final String result) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A response whose code is not "200" leaves records empty, so
                            // showLastRecord shows -100. For each item, time is parsed as a long,
                            // and value defaults to 0 when absent.
                            records = new ArrayList<RecordData>();
                            if ("200".equals(object.optString("code"))) {

                                JSONArray data = object.optJSONArray("data");
                                for (int j = 0; j < data.length(); j++) {
                                    RecordData recordMeasureData = new RecordData();
                                    records.add(recordMeasureData);
                                    JSONObject item = data.optJSONObject(j);
                                    recordMeasureData.setTime(Long.parseLong(item.optString("time")));
                                    recordMeasureData.setValue(item.optInt("value"));
                                }
                            }
                            Collections.sort(records);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        showLastRecord();
                    }
                }.execute();

            }

            @Override
            public void requestError() {
            }
        });
    }

    /**
     * Written by loadHistory's background task and read by showLastRecord after that task
     * completes.
     */
    private List<RecordData> records;

    private void showLastRecord() {
        if (records == null || records.size() == 0) {
            sweepLine.setMeavalue(-100, getString(R.string.calibration_today));
        } else {
            // The entry shown is the first one after sorting by RecordData's own ordering.
            RecordData measure = records.get(0);
                long time = measure.getTime();
                Date date = new Date(time);
            // The record's millisecond time is formatted in the default time zone and then
            // bucketed by TimeUtils.compareDate into day, week, month or year, as in
            // showCalibrationTime. An unknown bucket leaves the gauge unchanged.
            String lastTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
            int[] ints = TimeUtils.compareDate(lastTime);
            String lastStr = null;
            switch (ints[0]) {
                case 0:
                    if (ints[1] <= 0) {
                        lastStr = getString(R.string.calibration_today);
                    } else {
                        lastStr = String.format(getString(R.string.calibration_day), String.valueOf(ints[1]));
                    }
                    break;
                case 1:
                    lastStr = String.format(getString(R.string.calibration_week), String.valueOf(ints[1]));
                    break;
                case 2:
                    lastStr = String.format(getString(R.string.calibration_month), String.valueOf(ints[1]));
                    break;
                case 3:
                    lastStr = String.format(getString(R.string.calibration_year), String.valueOf(ints[1]));
                    break;
            }
            if (!TextUtils.isEmpty(lastStr)) {
                sweepLine.setMeavalue(measure.getValue(), lastStr);
            }
        }
    }

    /**
     * Pulses trialRateImage between scale 1.0 and 1.2, 200 ms each way, reversing and repeating
     * without end; the update listener copies the animated value onto scaleX and scaleY. It is
     * restarted only when not already running, and false ends it. It does nothing until page 1 is
     * bound.
     */
    private void setScaleAnimation(boolean isShow) {
        if (trialRateImage == null) {
            return;
        }
        if (isShow) {
            if (scaleAnimator == null) {
                scaleAnimator = ObjectAnimator.ofFloat(trialRateImage, "hyb", 1.0F, 1.2f);
            }
            if (scaleAnimator.isRunning() || scaleAnimator.isStarted()) {
                return;
            }
            scaleAnimator.setDuration(200);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    trialRateImage.setScaleY(value);
                    trialRateImage.setScaleX(value);
                }
            });
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            scaleAnimator.start();
        } else {
            if (scaleAnimator == null) {
                return;
            }
            scaleAnimator.end();
        }
    }

    /**
     * A setRate of -1 opens an empty field; other values prefill it, as when coming back from the
     * warning dialog. Resting mode suggests 65 for sex 2 and 60 otherwise, or 60 with no profile.
     * The other modes suggest 190 with no profile.
     */
    private void showInputDialog(int setRate) {
        String message, tittle;
        if (measureType == 1) {//静息心率
            if (heartInfo == null) {
                message = String.format(getString(R.string.dialog_resting_message), 60);
            } else {

                if (heartInfo.getSex() == 2) {
                    message = String.format(getString(R.string.dialog_resting_message), 65);
                } else {
                    message = String.format(getString(R.string.dialog_resting_message), 60);
                }
            }
            showValueDialog(getString(R.string.dialog_resting_tittle), message, 1, setRate, false);
        } else {
            if (heartInfo == null) {
                message = String.format(getString(R.string.dialog_maximum_message), 190);
            } else {
                // Years are counted from the first '-'-separated field of birth against the
                // current year, not as an exact age. A 40-year gap gives 192 - 11.2 = 180.8, cast
                // to 180. A year that does not parse falls back to 190.
                String[] ss = heartInfo.getBirth().split("-");
                try {
                    int year = Integer.parseInt(ss[0]);
                    int thisYear = Integer.parseInt((new SimpleDateFormat("yyyy")).format(new Date()));
                    int maxRate = (int) (192 - 0.007 * (thisYear - year) * (thisYear - year));
                    message = String.format(getString(R.string.dialog_maximum_message), maxRate);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    message = String.format(getString(R.string.dialog_maximum_message), 190);
                }

            }
            showValueDialog(getString(R.string.dialog_maximum_tittle), message, 2, setRate, false);
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap, in one of two forms. The
     * entry form (showTitle false) has a message and a number field. The warning form (showTitle
     * true) hides both and swaps the title and buttons for warning text. A type of 1 means resting
     * rate; anything else means maximum rate.
     */
    private void showValueDialog(String tittle, String messageStr, final int type, int setNumber, final boolean showTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflateView = getLayoutInflater().inflate(R.layout.dialog_heart_rate, null);
        final TextView tittleText = (TextView) inflateView.findViewById(R.id.tv_dialog_heart_tittle);
        tittleText.setText(tittle);
        final TextView messageText = (TextView) inflateView.findViewById(R.id.tv_dialog_heart_message);
        messageText.setText(messageStr);
        final EditText valueText = (EditText) inflateView.findViewById(R.id.et_dialog_rate);
        // The prefill happens before the TextWatcher is attached, so it does not update inputValue
        // or outOfRange. The warning form relies on those fields still holding the values from the
        // entry dialog.
        if (setNumber != -1) {
            valueText.setText(String.valueOf(setNumber));
            valueText.setSelection(String.valueOf(setNumber).length());
        }
        final Button cancel = (Button) inflateView.findViewById(R.id.burn_dialog_heart_cancel);
        final Button ok = (Button) inflateView.findViewById(R.id.burn_dialog_heart_ok);
        if (showTitle) {
            if (type == 1) {
                tittleText.setText(getResources().getString(R.string.dialog_resting_tittle_warn));
            } else {
                tittleText.setText(getResources().getString(R.string.dialog_maximum_tittle_warn));
            }
            messageText.setVisibility(View.GONE);
            valueText.setVisibility(View.GONE);
            ok.setText(getResources().getString(R.string.dialog_tittle_ok));
            cancel.setText(getResources().getString(R.string.dialog_tittle_cancel));
        }
        builder.setView(inflateView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Every edit re-parses the field. A number enables OK in the skin colour, records
        // inputValue and flags values outside 50 to 90 (resting) or 123 to 192 (maximum). Anything
        // that does not parse, including empty text, disables OK in gray. For example, 45 in
        // resting mode enables OK but sets outOfRange.
        valueText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (type == 1) {
                    try {
                        int value = Integer.parseInt(s);
                        if (value < 50 || value > 90) {
                            outOfRange = true;
                        } else {
                            outOfRange = false;
                        }
                        inputValue = value;
                        ok.setEnabled(true);
                        ok.setTextColor(getSkinColor());
                    } catch (Exception e) {
                        ok.setEnabled(false);
                        ok.setTextColor(getResources().getColor(R.color.gray));
                    }
                } else {
                    try {
                        int value = Integer.parseInt(s);
                        if (value < 123 || value > 192) {
                            outOfRange = true;
                        } else {
                            outOfRange = false;
                        }
                        inputValue = value;
                        ok.setEnabled(true);
                        ok.setTextColor(getSkinColor());
                    } catch (Exception e) {
                        ok.setEnabled(false);
                        ok.setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected. In the warning form, the hidden field still holds the
                // prefilled number, so this check passes.
                if (valueText.getText().toString().length() < 1) {
                    return;
                }
                dialog.dismiss();
                maskView.setVisibility(View.GONE);
                if (!showTitle) {
                    // An out-of-range entry opens the warning dialog with the same value first. OK
                    // there stores and uploads it anyway; cancel reopens the entry dialog
                    // prefilled with it. For example, resting 45 opens the warning, and OK stores
                    // static_heart_rate as 45. An in-range entry is stored, uploaded and logged
                    // directly.
                    if (outOfRange == true) {
                        showValueDialog("警告", "警告", type, inputValue, true);
                    } else {
                        if (type == 1) {
                            SpUtils.setInt(HeartFragmentActivity.this, "static_heart_rate", inputValue);
                        } else {
                            SpUtils.setInt(HeartFragmentActivity.this, "max_heart_rate", inputValue);
                        }
                        uploadSetValue(inputValue);
                        // Logged through saveLog and through MobclickAgent.onEventValue with the
                        // number as the event value. The event id differs by type.
                        if (type == 1) {
                            String string = String.valueOf(inputValue);
                            saveLog("22427", string);
                            try {
                                int setNumber = Integer.parseInt(string);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("isLog", "1");
                                MobclickAgent.onEventValue(HeartFragmentActivity.this, "22427", map, setNumber);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            String string = String.valueOf(inputValue);
                            saveLog("22430", string);
                            try {
                                int setNumber = Integer.parseInt(string);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("isLog", "1");
                                MobclickAgent.onEventValue(HeartFragmentActivity.this, "22430", map, setNumber);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (type == 1) {
                        SpUtils.setInt(HeartFragmentActivity.this, "static_heart_rate", inputValue);
                    } else {
                        SpUtils.setInt(HeartFragmentActivity.this, "max_heart_rate", inputValue);
                    }
                    uploadSetValue(inputValue);
                    if (type == 1) {
                        String string = String.valueOf(inputValue);
                        saveLog("22427", string);
                        try {
                            int setNumber = Integer.parseInt(string);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("isLog", "1");
                            MobclickAgent.onEventValue(HeartFragmentActivity.this, "22427", map, setNumber);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In the warning form this reads the hidden field, whose text is the
                        // prefilled inputValue.
                        String string = valueText.getText().toString();
                        saveLog("22430", string);
                        try {
                            int setNumber = Integer.parseInt(string);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("isLog", "1");
                            MobclickAgent.onEventValue(HeartFragmentActivity.this, "22430", map, setNumber);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                maskView.setVisibility(View.GONE);
                // Cancel in the warning form returns to the entry dialog prefilled with the
                // rejected value; cancel in the entry form just closes.
                if (showTitle) {
                    showInputDialog(inputValue);
                }
            }
        });
    }

    /**
     * Skips logged-out users (id 0). Otherwise it posts the typed value under the same request
     * code, 134, as a measured result and ignores the response. The caller has already written the
     * value to SpUtils.
     */
    private void uploadSetValue(int inputValue) {
        int userid = SpUtils.getInt(this, "userIDforEAR");
        if (userid == 0) {
            return;
        }
        Map<String, String> map = getUploadSetData(userid, inputValue);
        NetworkRequest.getInstance().requestByPost(System.getProperty("app.server.url", "http://api.example") + "/core", map, 134, new RequestCallback() {
            @Override
            public void requestSuccess(String result) {

            }

            @Override
            public void requestError() {
            }
        });
    }


    //恢复计步器默认校准，并记录校准日期
    private void setDefaultCalibration() {
        // Type 4 calls setDefaultRun and type 5 calls setDefaultWalk. Only on success is the date
        // saved, under the key onCreate reads for showCalibrationTime, and a confirmation dialog
        // shown. The date is taken before the call and written without zero padding as
        // year-month-day, with the month made 1-based: Calendar month 2 with day 7 becomes "-3-7",
        // not "-03-07".
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (measureType == 4) {
            FiilManager.getInstance().setDefaultRun(new EmptyCommandListener() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    SpUtils.setString(HeartFragmentActivity.this, "Calibra_time", year + "-" + month + "-" + day);
                    DeleteDialogManager.getInstance().profitAlertDialog(HeartFragmentActivity.this,
                            getString(R.string.webshop_diatittle), getString(R.string.restore_default_success),
                            0);
                }
            });

        } else if (measureType == 5) {
            FiilManager.getInstance().setDefaultWalk(new EmptyCommandListener() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    SpUtils.setString(HeartFragmentActivity.this, "Calibration_time", year + "-" + month + "-" + day);
                    DeleteDialogManager.getInstance().profitAlertDialog(HeartFragmentActivity.this,
                            getString(R.string.webshop_diatittle), getString(R.string.restore_default_success), 0);
                }
            });
        }
    }


    /**
     * true during a run: hides back, next and history, and locks paging. false restores them,
     * keeping next INVISIBLE in fatigue mode and history hidden when logged out, by the same rules
     * onCreate applies.
     */
    private void setControlsEnabled(boolean fregement) {
        if (fregement) {
            backButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            recordImage.setVisibility(View.GONE);
            viewPager.setPagingEnabled(false);
        } else {
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(measureType == 3 ? View.INVISIBLE : View.VISIBLE);
            recordImage.setVisibility(SpUtils.getInt(this, "userIDforEAR") == 0 ? View.GONE : View.VISIBLE);
            viewPager.setPagingEnabled(true);
        }
    }

}
