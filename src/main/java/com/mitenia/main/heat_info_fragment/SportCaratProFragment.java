/*
 * Shows a live heart-rate card plus sport start, history and detection shortcuts, and drives a
 * delayed start/stop cycle for heart-rate checking on a connected device. Lifecycle callbacks and
 * the public blueConnect/blueDis hooks schedule or cancel messages on a main-looper
 * HeartRateHandler. When that handler fires, it posts EventBus messages and switches the spinner
 * and status text. Heart readings and one-way mode changes come in through two listeners. These
 * are registered in onResume and removed in onPause, and each hands its work to a Runnable on
 * MainActivity's UI thread. View fields stay null until getView injects them, so helpers that
 * touch views check for null first.
 */
package com.mitenia.main.heat_info_fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitenia.bean.EventMessage;
import com.mitenia.f002.AllFragmentActivity;
import com.mitenia.f002.HeartHistoryActivity;
import com.mitenia.f002.HeatRateSportActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.SignManager;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.database.MusicDatabase;
import app.lorvara.callback.StepCounterListener;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SportCaratProFragment extends BaseInfoFragment implements View.OnClickListener {
    @ViewInject(R.id.ll_gps_sign)
    LinearLayout gpsSignLayout;

    @ViewInject(R.id.iv_heart_rate)
    ImageView heartRateImage;

    @ViewInject(R.id.iv_check_heart_rate)
    ImageView checkHeartRateImage;

    @ViewInject(R.id.tv_show_number)
    TextView numberText;

    @ViewInject(R.id.tv_heart_state)
    TextView heartStateText;

    @ViewInject(R.id.tv_sport_start)
    private TextView sportStartText;//标记开始运动/运动中的字样

    @ViewInject(R.id.iv_sign)
    ImageView signImage;

    @ViewInject(R.id.tv_sign)
    TextView signText;

    @ViewInject(R.id.rl_sport_start)
    private RelativeLayout startLayout;

    @ViewInject(R.id.rl_sport_record)
    private RelativeLayout recordLayout;

    @ViewInject(R.id.rl_sport_detection)
    private RelativeLayout detectionLayout;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it at 0.
     */
    private int sportType;//运动类型
    /**
     * Delay before handler message 1 fires after a hide or pause; returning within this window
     * lets onResume or onHiddenChanged cancel it.
     */
    private int delayMillis = 30000;


    /**
     * Created lazily on the first setHeartPulse(true) and reused afterwards, so only one pulse
     * animation exists per fragment.
     */
    private ObjectAnimator pulseAnimator;

    /**
     * Bound to the view from the first setViewRotating(…, true) call; every caller here passes
     * checkHeartRateImage.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Both listeners are created in initData, registered in onResume and unregistered in onPause,
     * so each registration is paired with its removal.
     */
    private OneWayStepListener oneWayListener;//单路监听
    private HeartDataListener heartDataListener;//心率监听

    //GPS信号强度
    int[] gpsSignFrames = new int[]{
            R.mipmap.gps_sign0, R.mipmap.gps_sign1, R.mipmap.gps_sign2, R.mipmap.gps_sign3, R.mipmap.gps_sign4
    };
    //单路背景
    private int[] oneWayFrames = new int[]{
            R.mipmap.sport_walk_oneway, R.mipmap.sport_run_oneway,
            R.mipmap.sport_bicycle_oneway, R.mipmap.sport_jixie_oneway,
            R.mipmap.sport_yujia_oneway
    };
    //开始背景
    private int[] startFrames = new int[]{
            R.mipmap.sport_walk_start, R.mipmap.sport_run_start,
            R.mipmap.sport_bicycle_start, R.mipmap.sport_jixie_start,
            R.mipmap.sport_yujia_start
    };

    boolean checkingFlag = false;
    /**
     * Holds the fragment only weakly, so a delayed message still queued does not keep a destroyed
     * fragment alive.
     */
    private Handler handler = new HeartRateHandler(this);

    @SuppressLint("ValidFragment")
    public SportCaratProFragment(int sportType) {
        this.sportType = sportType;
    }

    public SportCaratProFragment() {
    }

    @Override
    public View getView(ViewGroup parentView) {

        // Inflated without attaching; the parent is passed only for layout params.
        View view = inflater.inflate(R.layout.fragment_sport_pro, parentView, false);
        // Fills every @ViewInject field from this view; before this call they are null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Starts the number display at the grey "---" placeholder until a reading arrives.
        setThreeLine();
        recordLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        detectionLayout.setOnClickListener(this);

        oneWayListener = new OneWayStepListener();
        heartDataListener = new HeartDataListener();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on every resume, because the device may have entered or left sport mode while
        // the fragment was away.
        setMode();

        if (FiilManager.getInstance().getDeviceInfo().isSport()) {
            // In sport mode the GPS strip stays hidden when the stored "sportheartdoor" flag is
            // true.
            if (SpUtils.getBoolean(getContext(), "sportheartdoor")) {
                gpsSignLayout.setVisibility(View.INVISIBLE);
            } else {
                gpsSignLayout.setVisibility(View.VISIBLE);
            }
        } else {
            gpsSignLayout.setVisibility(View.INVISIBLE);
            // Cancels the end-of-check message queued by onPause, so coming back within 30 seconds
            // keeps the check going without a stop.
            if (!isHidden()) {
                handler.removeMessages(1);
            }
            // Posts event 51, the same event handler message 0 posts when checking starts, but
            // only for a non-trial Gaia connection.
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !FiilManager.getInstance().getDeviceInfo().isTrial()) {
                EventBus.getDefault().post(new EventMessage(51));
            }
        }


        // Replaced on each resume and cleared in onPause, so only a visible fragment receives
        // signal changes.
        SignManager.getInstance().setOnSignChange(new SignManager.SignChangeListener() {
            @Override
            public void onSignChange(boolean isSign) {
                if (isSign) {
                    setThreeLine();

                    signText.setText(getString(R.string.sign_from_gps));
                    signImage.setBackgroundResource(R.mipmap.sign_ble);
                } else {
                    signText.setText(getString(R.string.sign_from_gps));
                    signImage.setBackgroundResource(R.mipmap.sign_none);
                }
            }
        });


        HealthDataManager.getInstance().registOneWayListener(oneWayListener);

        SportDataHelper.getInstance().regeistCaratProHeartListener(heartDataListener);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Drops any pending start (message 0 from blueConnect) so a hide or show never races a
        // delayed start.
        handler.removeMessages(0);
        if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
            if (hidden) {
                // The stop is only scheduled for a trial device, which matches HeartRateHandler,
                // where message 1 acts only when isTrial() is true.
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().getDeviceInfo().isTrial()) {

                    AppLogger.e("隐藏发送结束测试");

                    setHeartPulse(false);
                    setViewRotating(checkHeartRateImage, false);
                    // Example: hidden now, shown 10 s later, so the show branch removes message 1
                    // before its 30 000 ms delay and event 52 is never posted.
                    handler.sendEmptyMessageDelayed(1, delayMillis);
                }

            } else {
                if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && !FiilManager.getInstance().getDeviceInfo().isSport()) {
                    // Showing again cancels a queued stop before restarting the checking spinner.
                    handler.removeMessages(1);
                    if (!FiilManager.getInstance().getDeviceInfo().isTrial()) {
                        EventBus.getDefault().post(new EventMessage(51));
                    }
                    setViewRotating(checkHeartRateImage, true);
                    heartStateText.setText(getString(R.string.checking));
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sport_start:
                Intent intent = new Intent(context, HeatRateSportActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_sport_record:
                // A stored user id of 0 counts as logged out; history then opens only through the
                // snackbar's login action.
                if (SpUtils.getInt(context, "userIDforEAR") != 0) {
                    Intent intentHistory = new Intent(context, HeartHistoryActivity.class);
                    startActivity(intentHistory);
                } else {
                    ToastUtils.getInstanse(context.getApplicationContext()).showSnack(v, getString(R.string.login_login), getString(R.string.com_facebook_loginview_log_in_button), new ToastUtils.SnackListener() {
                        @Override
                        public void onClickSnack(View v) {
                            Intent intentLogin = new Intent(context, LoginActivity.class);
                            startActivity(intentLogin);
                        }
                    });
                }
                break;

            case R.id.rl_sport_detection:
                // Passes 2 and 0 to AllFragmentActivity.actionStart.
                AllFragmentActivity.actionStart(context, 2, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops a start that has not fired yet, so a paused fragment does not begin checking.
        handler.removeMessages(0);
        SignManager.getInstance().setOnSignChange(null);
        HealthDataManager.getInstance().unRegistOnWayListener(oneWayListener);
        SportDataHelper.getInstance().unRegeistCaratProHeartListener(heartDataListener);

        if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
            if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                AppLogger.e("暂停发送结束测试");

                // Queues the delayed stop; the handler drops it if the device has disconnected by
                // then or is not a trial device.
                handler.sendEmptyMessageDelayed(1, delayMillis);

                // Resets the display straight away so the last reading is not shown while paused.
                setThreeLine();
                setHeartPulse(false);
                setViewRotating(checkHeartRateImage, false);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        oneWayListener = null;
        // Discards both pending message types, including a queued stop, so event 52 is posted
        // directly below instead for a trial connection.
        handler.removeCallbacksAndMessages(null);
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().getDeviceInfo().isTrial()) {
            EventBus.getDefault().post(new EventMessage(52));
        }

    }

    /**
     * Called when the device disconnects: stops both animations, clears the number and shows the
     * bare unit text.
     */
    public void blueDis() {

        setHeartPulse(false);
        setViewRotating(checkHeartRateImage, false);

        setThreeLine();

        if (heartStateText != null)
            heartStateText.setText("bpm");

    }

    public void blueConnect() {

        // Checking starts one second after connection through message 0; onPause or
        // onHiddenChanged can still cancel it before then.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    //设置运动模式的图片标志
    public void setMode() {
        if (startLayout != null) {
            // Also indexes oneWayFrames and startFrames, so an out-of-range stored mode would
            // throw.
            int mode = SpUtils.getInt(context, "SPORT_MODEL_MENU");
            // Sport mode shows the one-way background with white "in motion" text; otherwise it
            // shows the start background and start colour.
            if (FiilManager.getInstance().getDeviceInfo().isSport()) {
                startLayout.setBackgroundResource(oneWayFrames[mode]);
                sportStartText.setTextColor(getResources().getColor(R.color.white));
                sportStartText.setText(getResources().getString(R.string.sport_move));
            } else {
                startLayout.setBackgroundResource(startFrames[mode]);
                sportStartText.setTextColor(getResources().getColor(R.color.sport_start));
                sportStartText.setText(getResources().getString(R.string.sport_start));
            }
        }
    }

    public void removeMessage() {
        // Lets outside code cancel a queued end-of-check stop.
        handler.removeMessages(1);
    }

    public void setThreeLine() {

        if (numberText != null) {
            SpannableString spanString = new SpannableString("---");
            // The span covers all three characters (0 to 3), so the whole placeholder is drawn in
            // light grey.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#dfdfdf"));
            spanString.setSpan(span, 0, "---".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            numberText.setText(spanString);
        }

    }


    //心跳的动画
    final void setHeartPulse(boolean isCheck) {
        if (isCheck) {

            if (pulseAnimator == null) {
                pulseAnimator = ObjectAnimator.ofFloat(heartRateImage, "hyb", 1, 1.2f);
            }

            // The guard leaves a pulse that is already running alone, so repeated readings do not
            // restart it.
            if (!pulseAnimator.isRunning() && !pulseAnimator.isStarted()) {
                pulseAnimator.setDuration(200);
                pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (heartRateImage != null) {
                            heartRateImage.invalidate();
                        }
                    }
                });
                pulseAnimator.setInterpolator(new LinearInterpolator());
                // Repeats forever with REVERSE, growing for 200 ms and shrinking for 200 ms, until
                // end() is called in the false branch.
                pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
                pulseAnimator.start();
            }

        } else {
            if (pulseAnimator != null) {
                // end() jumps the animation to its end state and stops its repeats; when no pulse
                // was ever created there is nothing to stop.
                pulseAnimator.end();
            }
        }
    }

    //检测时的旋转动画
    final void setViewRotating(ImageView view, boolean isCheck) {

        if (view != null) {
            if (isCheck) {
                // The spinner is visible only while checking; the false branch hides it with GONE.
                view.setVisibility(View.VISIBLE);

                if (rotateAnimator == null) {
                    rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
                }
                // The same guard as the pulse, so repeated true calls keep one running rotation.
                if (!rotateAnimator.isRunning() && !rotateAnimator.isStarted()) {
                    rotateAnimator.setDuration(1000);
                    rotateAnimator.setInterpolator(new LinearInterpolator());
                    // One full 0–360° turn per second at constant speed, repeating until end().
                    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    rotateAnimator.start();
                }
            } else {
                view.setVisibility(View.GONE);

                if (rotateAnimator != null) {
                    rotateAnimator.end();
                }
            }

        }
    }


    class HeartDataListener implements app.lorvara.callback.HeartDataListener {
        private HeartDataListener() {
        }

        @Override
        public void setHeartData(ArrayList<String> stringArrayList, ArrayList heatRateRecords) {
            ((MainActivity) SportCaratProFragment.this.context).runOnUiThread(new HeartDataUiRunnable(this, stringArrayList, heatRateRecords));
        }
    }

    class OneWayStepListener implements StepCounterListener {
        private OneWayStepListener() {
        }

        @Override
        public void OnwWayStep(int i, int i1) {

        }

        @Override
        public void totalStep(int i) {

        }

        @Override
        public void detailStep() {

        }

        @Override
        public void oneWayMode(boolean b) {//开启或者结束单路

            ((MainActivity) SportCaratProFragment.this.context).runOnUiThread(new OneWayUiRunnable(this));
        }

        @Override
        public void oneWaySecond(long l) {

        }

        @Override
        public void countDown() {

        }
    }

    /**
     * 0: 连接一秒后开始检测心率; 1: 隐藏或暂停 30 秒后结束检测
     */
    static class HeartRateHandler extends Handler {
        private final WeakReference<SportCaratProFragment> fragmentRef;

        HeartRateHandler(SportCaratProFragment fragment) {
            // Bound to the main looper, so handleMessage may touch views whatever thread posted
            // the message.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SportCaratProFragment fragment = fragmentRef.get();
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // A message that fires after the fragment is collected, or after the Gaia link is
            // lost, does nothing.
            if (fragment == null || !deviceInfo.isGaiaConnect()) {
                return;
            }
            // Message 0 is ignored in sport mode, matching the sport-mode checks in
            // onHiddenChanged and onPause.
            if (msg.what == 0 && !deviceInfo.isSport()) {
                if (!deviceInfo.isTrial()) {
                    EventBus.getDefault().post(new EventMessage(51));
                }
                fragment.setViewRotating(fragment.checkHeartRateImage, true);
                if (fragment.heartStateText != null) {
                    fragment.heartStateText.setText(fragment.getString(R.string.checking));
                }
            } else if (msg.what == 1 && deviceInfo.isTrial()) {
                EventBus.getDefault().post(new EventMessage(52));
            }
        }
    }

    /**
     * 信号标志为 0 时继续检测, 否则显示心率
     */
    class HeartDataUiRunnable implements Runnable {
        private final ArrayList<String> tags;
        private final ArrayList values;

        HeartDataUiRunnable(HeartDataListener listener, ArrayList<String> tags, ArrayList values) {
            this.tags = tags;
            this.values = values;
        }

        @Override
        public void run() {
            // tags and values are parallel lists: a column name's index in tags picks its value in
            // values.
            int hrIndex = tags.indexOf(MusicDatabase.heartRateColumn);
            int signalIndex = tags.indexOf(MusicDatabase.signalFlagColumn);
            // Without a heart-rate column, or before the views are injected, the update is
            // skipped.
            if (hrIndex == -1 || numberText == null) {
                return;
            }
            // Example: tags [heartRate, signalFlag] with values [72, 0] shows "---" and the
            // spinner; with values [72, 1] it shows "72 bpm" and starts the pulse. The flag value
            // must be an Integer for the cast.
            if (signalIndex != -1 && (int) values.get(signalIndex) == 0) {
                setThreeLine();
                setHeartPulse(false);
                setViewRotating(checkHeartRateImage, true);
                heartStateText.setText(getString(R.string.checking));
            } else {
                // The signal is good, or no flag was sent, so the spinner stops before the reading
                // is shown.
                setViewRotating(checkHeartRateImage, false);
                setHeartPulse(true);
                numberText.setText(String.valueOf(values.get(hrIndex)));
                heartStateText.setText("bpm");
            }
        }
    }

    /**
     * 开启或者结束单路后刷新运动模式的图片
     */
    class OneWayUiRunnable implements Runnable {
        OneWayUiRunnable(OneWayStepListener listener) {
        }

        @Override
        public void run() {
            setMode();
        }
    }
}
