/*
 * Runs the on-screen view of a running session. A start press or a device mode change triggers a
 * 3-2-1 countdown through timeHandler. A step and second listener registered with
 * HealthDataManager then feeds totals in from another thread. Each step update recomputes distance
 * from body height, then pace and accumulated calories in updateStats, which relies on
 * elapsedSeconds already set by the second callback. Session changes go to the device as numbered
 * DeviceOperation posts on EventBus. onDestroy unregisters the listener and nulls the views, so UI
 * callbacks check for null views before touching them.
 */
package com.mitenia.f002;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.UserProfile;
import com.mitenia.duer.DuerSdk;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.view.RunningCircleRing;
import com.zaldevio.sdk.manager.FiilManager;

import app.device.helper.HealthInfoManager;

import com.mitenia.utils.DateUtils;

import app.lorvara.callback.StepCounterListener;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RunningActivity extends FiilBaseActivity {

    @ViewInject(R.id.circle_running)
    private RunningCircleRing circleRing;
    /**
     * Distance in km at the last per-kilometre alert; a new alert fires only once distance exceeds
     * it by more than 1.
     */
    private float lastAlertDistance;
    @ViewInject(R.id.iv_running_voice)
    private ImageView voiceImage;
    @ViewInject(R.id.tv_running_km)
    private TextView kmText;
    @ViewInject(R.id.tv_running_time)
    private TextView timeText;
    @ViewInject(R.id.tv_running_step)
    private TextView stepText;
    @ViewInject(R.id.tv_running_pace)
    private TextView paceText;
    @ViewInject(R.id.tv_running_calories)
    private TextView caloriesText;
    @ViewInject(R.id.tv_running_start)
    private TextView startText;
    @ViewInject(R.id.ll_running_stop)
    private LinearLayout stopLayout;
    @ViewInject(R.id.tv_run_tips)
    private TextView tipsText;
    @ViewInject(R.id.ll_show_one_way_detail)
    private LinearLayout oneWayDetailLayout;

    @ViewInject(R.id.fl_time_hint)
    private FrameLayout timeHintLayout;

    @ViewInject(R.id.tv_time_hint)
    private TextView timeHintText;

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;

    /**
     * Inverted as the code uses it: true shows the closed icon and suppresses the per-kilometre
     * DeviceOperation(38) post; persisted under "voide_play".
     */
    private boolean voiceEnabled;

    private long elapsedSeconds;
    private float distance;
    private float previousDistance;
    /**
     * Static, so it is shared by every instance; onDestroy zeroes it so a new screen does not
     * inherit the previous session's second. In updateStats it briefly holds the interval, then
     * the last elapsed second.
     */
    private static long lastSecond = 0;
    private UserProfile profile;
    private int sex;
    private int height;
    private int weight;
    private int age;
    private int lastStepCount = 0;
    private int stepCount;
    private int comMode;
    private boolean eventMode;
    /**
     * Running sum of per-update calorie increments; only ever added to, never reset by
     * resetDisplay.
     */
    private double totalCalories = 0;


    /**
     * Countdown chain with each step one second apart: startCountdown shows "3" and queues 3,
     * message 3 shows "2" and queues 4, 4 shows "1" and queues 5, and 5 hides the overlay and
     * resets the labels. Each case removes the message it is about to queue, so restarting the
     * countdown does not run two chains.
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    this.removeMessages(4);
                    timeHintText.setText("2");
                    sendEmptyMessageDelayed(4, 1000);
                    break;
                case 4:
                    timeHintText.setText("1");
                    this.removeMessages(5);
                    sendEmptyMessageDelayed(5, 1000);
                    break;
                case 5:
                    timeHintLayout.setVisibility(View.GONE);
                    resetDisplay();
                    break;
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_running_voice:
                    // Tapping while voiceEnabled is true turns alerts back on, which is why the
                    // "open" icon and toast go with setting it false.
                    if (voiceEnabled) {
                        voiceImage.setBackgroundResource(R.mipmap.iv_hearth_open);
                        showToast(getString(R.string.voide_open));
                        voiceEnabled = false;
                    } else {
                        voiceImage.setBackgroundResource(R.mipmap.iv_hearth_close);
                        showToast(getString(R.string.voide_close));
                        voiceEnabled = true;
                    }
                    SpUtils.setBoolean(RunningActivity.this, "voide_play", voiceEnabled);
                    break;
                case R.id.iv_heart_setting:
                    // Chooses which player screen to open from DuerSdk's static playing flag.
                    if (DuerSdk.isPlaying) {
                        startActivity(new Intent(RunningActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(RunningActivity.this, MusicPlayerActivity.class));
                    }
                    break;
                case R.id.btn_conn_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Swaps the start button for the stop area and shows "3"; the remaining steps come from
     * timeHandler.
     */
    private void startCountdown() {
        startText.setVisibility(View.GONE);
        stopLayout.setVisibility(View.VISIBLE);
        timeHintLayout.setVisibility(View.VISIBLE);
        timeHintText.setText("3");
        timeHandler.removeMessages(3);
        timeHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * Inflates a custom layout so the message appears centred in that view rather than as a
     * standard toast.
     */
    private void showToast(String text) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.book_reading_seekbar_toast, null);
        TextView textView = inflate.findViewById(R.id.chapterName);
        textView.setText(text);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();

    }

    /**
     * Only resets the labels; distance, step, second and calorie fields keep their values.
     */
    private void resetDisplay() {
        startText.setVisibility(View.GONE);
        stopLayout.setVisibility(View.VISIBLE);
        timeText.setText("0:00:00");
        kmText.setText("0.00");
        stepText.setText("0");
        paceText.setText("-'--''");
        caloriesText.setText("0.00");
        tipsText.setVisibility(View.VISIBLE);
    }

    /**
     * isCom 2 selects event mode, and event then chooses between starting the countdown and only
     * resetting the display (see onCreate).
     */
    public static void actionStart(Context context, int isCom,boolean event) {
        Intent intent = new Intent(context, RunningActivity.class);
        intent.putExtra("isCom", isCom);
        intent.putExtra("event",event);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running);
        x.view().inject(this);
        // A missing extra defaults to 1, the non-event path.
        comMode = getIntent().getIntExtra("isCom", 1);
        boolean event = getIntent().getBooleanExtra("event",false);

        profile = HealthInfoManager.getInstance().getHearInfor();
        String birth = profile.getBirth();
        try {
            // An unparsable or absent birth date falls back to age 20 instead of aborting the
            // screen.
            age = DateUtils.getAge(DateUtils.parse(birth));
        } catch (Exception e) {
            e.printStackTrace();
            age = 20;
        }

        sex = profile.getSex();
        // Sex 2 uses defaults of 160 cm and 50 kg and other values use 170 and 70, applied only
        // when the stored string is null; a non-null value must be integer text for
        // Integer.valueOf.
        if (sex == 2) {
            height = Integer.valueOf(profile.getHeight() == null ? "160" : profile.getHeight());
            weight = Integer.valueOf(profile.getWeight() == null ? "50" : profile.getWeight());
        } else {
            height = Integer.valueOf(profile.getHeight() == null ? "170" : profile.getHeight());
            weight = Integer.valueOf(profile.getWeight() == null ? "70" : profile.getWeight());
        }

        // Assigns the stored flag to voiceEnabled and branches on it in one step.
        if (voiceEnabled = SpUtils.getBoolean(this, "voide_play")) {
            voiceImage.setBackgroundResource(R.mipmap.iv_hearth_close);
        } else {
            voiceImage.setBackgroundResource(R.mipmap.iv_hearth_open);
        }
        voiceImage.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        circleRing.setTargetPercent(100);
        // isFinish(false) logs event 22053; onFinish tells the device (37), restores the start
        // state and logs 22054.
        circleRing.setFinishListener(new RunningCircleRing.FinishListener() {
            @Override
            public void isFinish(boolean isCou) {
                if (!isCou) {
                    saveLog("22053", null);
                }
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new DeviceOperation(37));
                oneWayFinish();
                saveLog("22054", null);
            }
        });
        // The stop area stays hidden until a session starts.
        stopLayout.setVisibility(View.GONE);
        startText.setOnTouchListener((view, motionEvent) -> onTouchStart(view, motionEvent));

        HealthDataManager.getInstance().registOneWayListener(oneWayListener);

        // In event mode the countdown runs only when the event extra is true. Otherwise the labels
        // are reset only if the connected device already reports sport mode.
        if (comMode == 2) {
            eventMode = true;
            if (event){
                startCountdown();
            }else {
                resetDisplay();
            }

        } else {
            if (FiilManager.getInstance().getDeviceInfo().isSport()) {
                resetDisplay();
            }
        }
    }

    /**
     * Acts on ACTION_DOWN only, and only for ear types 6 or 11: it starts the countdown, posts 36
     * and logs 22050. Other devices get a connect-headset snackbar. Returning true consumes every
     * touch event.
     */
    private boolean onTouchStart(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (FiilManager.getInstance().getDeviceInfo().getEarType() == 6
                        || FiilManager.getInstance().getDeviceInfo().getEarType() == 11) {
                    startCountdown();
                    EventBus.getDefault().post(new DeviceOperation(36));
                    saveLog("22050", null);
                } else {
                    ToastUtils.getInstanse(this).showSnack(view, getString(R.string.please_conn_heatset));
                }
                break;
        }
        return true;
    }

    protected StepCounterListener oneWayListener = new StepCounterListener() {

        @Override
        public void totalStep(int totalStep) {

        }

        @Override
        public void detailStep() {
        }

        // Called off the UI thread, so all view work is posted to runOnUiThread.
        @Override
        public void OnwWayStep(int speed, final int totalStep) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Views are nulled in onDestroy, and a late callback must not touch them.
                    if (kmText == null) {
                        return;
                    }
                    stepCount = totalStep;
                    // Stride is height times 0.415 (sex 2) or 0.413 in cm, so cm to km divides by
                    // 100 and 1000. Height 160 and 1000 steps gives 160*0.415*1000/100/1000 =
                    // 0.664 km; height 170 gives 0.7021 km.
                    if (sex == 2) {
                        distance = (float) height * 0.415f * (float) totalStep / 100 / 1000;
                    } else {
                        distance = (float) height * 0.413f * (float) totalStep / 100 / 1000;
                    }
                    if ((distance - lastAlertDistance) > 1) {
                        lastAlertDistance = distance;
                        if (!voiceEnabled) {
                            EventBus.getDefault().post(new DeviceOperation(38));
                        }
                    }

                    // At most three decimals with no trailing zeros: 0.7021 shows as "0.702" and
                    // 1.5 as "1.5".
                    DecimalFormat df = new DecimalFormat("#.###");
                    kmText.setText(df.format(distance));
                    // Runs before the step label but after stepCount and distance are set, because
                    // updateStats reads both.
                    updateStats();
                    stepText.setText(String.valueOf(totalStep));
                }
            });
        }

        @Override
        public void oneWaySecond(long second) {
            // Stored before the UI post so updateStats sees the latest second even if the label
            // update is still queued.
            elapsedSeconds = second;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (timeText != null) {
                        String temp = formatElapsed();
                        timeText.setText(temp);
                    }
                }
            });

        }

        @Override
        public void countDown() {
        }

        @Override
        public void oneWayMode(final boolean open) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Device-driven start and stop are honoured only for ear types 6 and 11, the
                    // same check as the touch start.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == 6
                            || FiilManager.getInstance().getDeviceInfo().getEarType() == 11) {
                        if (open) {
                            startCountdown();
                        } else {
                            oneWayFinish();
                        }
                    }
                }
            });

        }
    };

    /**
     * Hours are not padded, but minutes and seconds are, to two digits: 3725 s gives sec 5, min 2,
     * hour 1, so "1:02:05".
     */
    private String formatElapsed() {
        String text = "";
        long sec = elapsedSeconds % 60;
        long min = elapsedSeconds / 60 % 60;
        long hour = elapsedSeconds / 3600;
        text = hour + ":" + min + ":" + sec;
        if (sec < 10 && min < 10) {
            text = hour + ":0" + min + ":0" + sec;
        } else if (min < 10) {
            text = hour + ":0" + min + ":" + sec;
        } else if (sec < 10) {
            text = hour + ":" + min + ":0" + sec;
        }
        return text;

    }

    /**
     * Skipped until the first second callback has set elapsedSeconds, so pace never divides by an
     * unset clock.
     */
    private void updateStats() {
        if (elapsedSeconds == 0) {
            return;
        }
        // Pace uses only the change since the previous update, not the session average.
        float changeDistance = distance - previousDistance;
        long time = this.elapsedSeconds - lastSecond;
        // lastSecond holds the interval since the previous update until it is reset below
        lastSecond = time;
        if (changeDistance != 0 && time != 0) {
            // Seconds per km is time divided by distance change. For example, 0.01 km in 5 s gives
            // 500, shown as 8'20''. Seconds are not padded, so 485 shows as 8'5''.
            int temp = (int) (1 / (changeDistance / time));
            int min = temp / 60;
            int sec = temp % 60;
            // Over 60 minutes per km, for example after a long pause with few steps, shows the
            // placeholder.
            if (min > 60) {
                paceText.setText("-'--''");
            } else {
                paceText.setText(min + "'" + sec + "''");
            }
        } else {
            paceText.setText("-'--''");
        }
        previousDistance = distance;
        double caloVal = 0;
        // Both branches compute the calorie increment from the step delta and the interval held in
        // lastSecond. Sex 2 also forces zero while no steps have been counted at all.
        if (sex == 2) {
            if (lastSecond != 0) {
                caloVal = HealthDataManager.getInstance().getCalorie(sex, weight, height, age, stepCount - lastStepCount, lastSecond);
            }
            if (stepCount == 0 && lastStepCount == 0) {
                caloVal = 0;
            }
        } else {
            if (lastSecond != 0) {
                caloVal = HealthDataManager.getInstance().getCalorie(sex, weight, height, age, stepCount - lastStepCount, lastSecond);
            }
        }

        // Negative increments are clamped so the total never drops.
        if (caloVal < 0) {
            caloVal = 0;
        }
        totalCalories += caloVal;
        String savePrec = String.format("%.2f", totalCalories);

        caloriesText.setText(savePrec);
        lastStepCount = stepCount;
        // Restores lastSecond from interval to absolute second, ready for the next delta.
        lastSecond = this.elapsedSeconds;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages would otherwise run after the views are nulled.
        timeHandler.removeCallbacksAndMessages(null);
        HealthDataManager.getInstance().unRegistOnWayListener(oneWayListener);
        timeHandler = null;
        circleRing = null;
        voiceImage = null;
        kmText = null;
        timeText = null;
        stepText = null;
        paceText = null;
        caloriesText = null;
        startText = null;
        stopLayout = null;
        tipsText = null;
        // Resets the shared static so the next instance's first interval is measured from zero.
        lastSecond = 0;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest commandRequest) {
        // Command 6 ends the session, closes the screen with the slide animation and still passes
        // the event to the base handler.
        if (commandRequest.getCommand() == 6) {
            oneWayFinish();
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
        super.onEventMainThread(commandRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not just back, closes the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // Detaching the ring listener when leaving stops a late onFinish from posting 37 or
            // logging after the user has gone.
            circleRing.setFinishListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-announces the screen (34) to a device that is already in sport mode each time it
        // becomes visible.
        if (FiilManager.getInstance().getDeviceInfo().isSport()) {
            EventBus.getDefault().post(new DeviceOperation(34));
        }
    }

    /**
     * Returns the controls to the pre-start state and empties the ring, but leaves the counters
     * and labels as they are.
     */
    public void oneWayFinish() {
        startText.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.GONE);
        circleRing.setCurrentPercent(0);
        tipsText.setVisibility(View.GONE);
    }
}
