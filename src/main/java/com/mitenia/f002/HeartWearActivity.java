/*
 * Guides the user through wearing pages in a ViewFlipper and shows a live heart-rate reading from
 * the connected headset. onResume sizes the three guide images after layout, registers the heart
 * and step listeners, and posts command events when the device is GAIA-connected and not a sport
 * model; onPause unregisters the same listener instances, posts the matching stop event and resets
 * the UI. WearHeartListener reads each sample's heart-rate and signal-flag columns and switches
 * between a checking state (spinner, pulsing heart, next button disabled) and a reading state (bpm
 * shown, next button enabled). step tracks the current flipper page: back goes to the previous
 * page when step is 1, and otherwise finishes and sets the F007_HEART_WEAR preference.
 */
package com.mitenia.f002;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;

import app.database.MusicDatabase;

import app.lorvara.callback.HeartDataListener;
import app.lorvara.callback.StepCounterListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 心跳佩戴说明界面
 */
public class HeartWearActivity extends FiilBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.btn_head_back)
    private Button mBtnHeadBack;

    @ViewInject(R.id.tv_head_title)
    private TextView mTvHeadTitle;

    @ViewInject(R.id.btn_head_next)
    private Button mBtnHeadNext;

    @ViewInject(R.id.viewFlipper_heart_wear)
    private ViewFlipper mViewFlipperHeart;

    @ViewInject(R.id.heart_wear_one)
    private ImageView mHeartWearOne;

    @ViewInject(R.id.heart_wear_two)
    private ImageView mHeartWearTwo;

    @ViewInject(R.id.heart_wear_three)
    private ImageView mHeartWearThree;

    @ViewInject(R.id.tv_wear_btn1)
    private TextView mTvWearBtn;

    @ViewInject(R.id.btn_wear_next1)
    private Button mBtnNext1;

    @ViewInject(R.id.tv_wear_adjustment)
    private TextView mTvWearAdjustment;

    @ViewInject(R.id.ll_wear_adjustment)
    private LinearLayout mLlWearAdjustment;

    @ViewInject(R.id.tv_heart_number)
    private TextView mTvHrNumber;

    @ViewInject(R.id.iv_trial_heart_rate)
    private ImageView mImgtTrialHReart;

    @ViewInject(R.id.btn_wear_next2)
    private Button mBtnNext2;

    @ViewInject(R.id.iv_check_heart_rate)
    private ImageView mImgCheckHeart;

    @ViewInject(R.id.tv_wear_heart_rate)
    private TextView tvHeartRate;

    /**
     * Created once in onCreate so that onPause can unregister exactly the instance onResume
     * registered.
     */
    private OneWayListener oneWayListener;

    /**
     * Created lazily by setPulsing on the first request and reused afterwards.
     */
    private ObjectAnimator scaleAnimator;

    /**
     * Created lazily by setRotating and bound to the first view passed in; later calls reuse it
     * for that view.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Starts at 0 on the first page; the first next button raises it and back lowers it, which
     * decides whether back pages or finishes.
     */
    private int step;//记录步骤

    /**
     * Read from the isSkip extra; when true the header next button is shown so the guide can be
     * left at once.
     */
    private boolean isSkip;//是否可以跳过

    private WearHeartListener heartDataListener;


    /**
     * Always sets isSkip to true; launches that omit the extra get false in onCreate.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HeartWearActivity.class);
        intent.putExtra("isSkip", true);
        context.startActivity(intent);
    }


    /**
     * On start it shows the view and spins it one full turn per second, linearly and forever, then
     * sets the checking text. The running check stops repeated samples from restarting the spin or
     * resetting the text. On stop it hides the view and sets the "bpm" text, unless the animator
     * was never created, in which case the text is left as is.
     */
    private void setRotating(ImageView view, boolean isRotate) {
        if (view == null) {
            return;
        }
        if (isRotate) {
            view.setVisibility(View.VISIBLE);
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
            }
            if (!rotateAnimator.isRunning() && !rotateAnimator.isStarted()) {
                rotateAnimator.setDuration(1000);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.start();
                tvHeartRate.setText(getString(R.string.checking_rhythm));
            }
        } else {
            view.setVisibility(View.GONE);
            if (rotateAnimator == null) {
                return;
            }
            rotateAnimator.end();
            tvHeartRate.setText("bpm");
        }

    }


    /**
     * Text color, background and enabled flag change together, so the button's look always matches
     * whether it can be pressed.
     */
    private void setNextEnabled(boolean isEnabled) {
        if (isEnabled) {
            mBtnNext2.setTextColor(getResources().getColor(R.color.colorPrimary));
            mBtnNext2.setBackground(getResources().getDrawable(R.mipmap.button3_line_blue));
            mBtnNext2.setEnabled(true);
        } else {
            mBtnNext2.setTextColor(getResources().getColor(R.color.colorPrimaryGray));
            mBtnNext2.setBackground(getResources().getDrawable(R.mipmap.btn_verify_scan2_gray));
            mBtnNext2.setEnabled(false);
        }
    }


    /**
     * The animated values 1 to 1.2 are applied to scaleX and scaleY by the update listener. With a
     * 200 ms duration and reverse repeat, the heart grows to 1.2 and shrinks back once every 400
     * ms until it is stopped.
     */
    private void setPulsing(boolean pulsing) {
        if (mImgtTrialHReart == null) {
            return;
        }
        if (pulsing) {
            if (scaleAnimator == null) {
                scaleAnimator = ObjectAnimator.ofFloat(mImgtTrialHReart, "hyb", 1f, 1.2f);
            }
            if (!scaleAnimator.isRunning() && !scaleAnimator.isStarted()) {
                scaleAnimator.setDuration(200);
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (float) animation.getAnimatedValue();
                        mImgtTrialHReart.setScaleY(cVal);
                        mImgtTrialHReart.setScaleX(cVal);
                    }
                });
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
                scaleAnimator.start();
            }
        } else {
            if (scaleAnimator == null) {
                return;
            }
            // Stopping is a no-op when no pulse was ever started.
            scaleAnimator.end();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_head_back:
                // Each path that finishes the page also stores true under F007_HEART_WEAR and
                // plays the slide-out transition.
                if (step != 1) {
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    SpUtils.setBoolean(HeartWearActivity.this, "F007_HEART_WEAR", true);
                } else {
                    // The animations are set before showPrevious so the page slides in the
                    // backward direction; step goes down to match.
                    mViewFlipperHeart.setInAnimation(this, R.anim.in_leftright);
                    mViewFlipperHeart.setOutAnimation(this, R.anim.out_leftright);
                    mViewFlipperHeart.showPrevious();
                    step--;
                }
                break;
            case R.id.btn_head_next:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                SpUtils.setBoolean(HeartWearActivity.this, "F007_HEART_WEAR", true);
                break;
            case R.id.btn_wear_next1:
                // Forward animations are set before showNext, and step is raised so that back
                // returns to this page.
                mViewFlipperHeart.setInAnimation(this, R.anim.in_rightleft);
                mViewFlipperHeart.setOutAnimation(this, R.anim.out_rightleft);
                mViewFlipperHeart.showNext();
                step++;
                break;
            case R.id.btn_wear_next2:
                finish();
                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                SpUtils.setBoolean(HeartWearActivity.this, "F007_HEART_WEAR", true);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_wear);
        x.view().inject(this);
        // Defaults to false when the extra is absent, which keeps the header next button hidden.
        isSkip = getIntent().getBooleanExtra("isSkip", false);
        mTvHeadTitle.setText(getString(R.string.heart_wear_tittle));
        mBtnHeadNext.setText(getString(R.string.blueNext));
        if (isSkip) {
            mBtnHeadNext.setVisibility(View.VISIBLE);
            mBtnHeadNext.setOnClickListener(this);
        }
        mBtnHeadBack.setOnClickListener(this);
        mBtnNext1.setOnClickListener(this);
        mBtnNext2.setOnClickListener(this);
        mBtnNext2.setEnabled(false);
        heartDataListener = new WearHeartListener();
        oneWayListener = new OneWayListener();
        // Calling true then false leaves the second next button in its disabled gray look until a
        // valid reading arrives.
        setNextEnabled(true);
        setNextEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These view references are dropped once the page is destroyed.
        mHeartWearOne = null;
        mHeartWearTwo = null;
        mHeartWearThree = null;
        mBtnHeadBack = null;
        mBtnHeadNext = null;
        mTvWearAdjustment = null;
        mLlWearAdjustment = null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest command) {

        // Command 6 closes the page and clears the heart-wear flag without setting the preference.
        if (command.getCommand() == 6) {
            finish();
            SportDataHelper.getInstance().setIsHeartWear(false);
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the header back button; returning true
        // stops the default back handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (step != 1) {
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    SpUtils.setBoolean(HeartWearActivity.this, "F007_HEART_WEAR", true);
                } else {
                    mViewFlipperHeart.setInAnimation(this, R.anim.in_leftright);
                    mViewFlipperHeart.setOutAnimation(this, R.anim.out_leftright);
                    mViewFlipperHeart.showPrevious();
                    step--;
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registrations in onResume, so samples stop reaching this page while it is
        // paused.
        SportDataHelper.getInstance().unRegeistCaratProHeartListener(heartDataListener);
        HealthDataManager.getInstance().unRegistOnWayListener(oneWayListener);
        // This runs only for a GAIA-connected, non-sport device, the same test onResume uses
        // before it posts its start commands.
        if (!FiilManager.getInstance().getDeviceInfo().isSport() &&
                FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            EventBus.getDefault().post(new DeviceOperation(52));
        }
        // 保证页面离开的时候把动画关掉
        setPulsing(false);
        setRotating(mImgCheckHeart, false);
        // The UI is put back in its checking state so that a resume starts from the adjustment
        // hint with the next button disabled.
        mTvWearAdjustment.setVisibility(View.VISIBLE);
        mLlWearAdjustment.setVisibility(View.GONE);
        setNextEnabled(false);
        // Cleared on every pause, whatever the device state.
        SportDataHelper.getInstance().setIsHeartWear(false);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The width is known only after layout, so each listener removes itself and runs once per
        // resume. The height keeps a 228:480 ratio, multiplied before dividing so integer math
        // keeps precision: a width of 1080 px gives 228*1080/480 = 513 px.
        mHeartWearOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeartWearOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int iconWidth = mHeartWearOne.getWidth();
                int iconHeight = 228 * iconWidth / 480;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                layoutParams.topMargin = DensityUtil.dip2px(5);
                mHeartWearOne.setLayoutParams(layoutParams);
            }
        });


        mHeartWearTwo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeartWearTwo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int iconWidth = mHeartWearTwo.getWidth();
                // Same approach with a 229:480 ratio; a width of 480 gives 229, plus top and
                // bottom margins.
                int iconHeight = 229 * iconWidth / 480;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                layoutParams.topMargin = DensityUtil.dip2px(5);
                layoutParams.bottomMargin = DensityUtil.dip2px(5);
                mHeartWearTwo.setLayoutParams(layoutParams);
            }
        });

        mHeartWearThree.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeartWearThree.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The third image takes its size from the second image's width, at a 317:480
                // ratio; a width of 720 gives 475.
                int iconWidth = mHeartWearTwo.getWidth();
                int iconHeight = 317 * iconWidth / 480;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                layoutParams.topMargin = DensityUtil.dip2px(5);
                layoutParams.bottomMargin = DensityUtil.dip2px(5);
                mHeartWearThree.setLayoutParams(layoutParams);
            }
        });
        // The three dashes are all shown in light gray as a placeholder until a reading arrives.
        SpannableString sp = new SpannableString("---");
        //设置文本颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#dfdfdf")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvHrNumber.setText(sp);
        // Registered on every resume and removed again in onPause.
        SportDataHelper.getInstance().regeistCaratProHeartListener(heartDataListener);
        HealthDataManager.getInstance().registOneWayListener(oneWayListener);
        if (!FiilManager.getInstance().getDeviceInfo().isSport() &&
                FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
            // Command 446 is posted and the heart-wear flag is set; DeviceOperation 51 is added
            // only for a non-trial device.
            EventBus.getDefault().post(new CommandRequest(446));
            if (!FiilManager.getInstance().getDeviceInfo().isTrial()) {
                EventBus.getDefault().post(new DeviceOperation(51));
            }
            SportDataHelper.getInstance().setIsHeartWear(true);
        }
    }


    private class WearHeartListener implements HeartDataListener {

        @Override
        public void setHeartData(final ArrayList<String> heartTitle, final ArrayList data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int hrIndex = heartTitle.indexOf(MusicDatabase.heartRateColumn);
                    int signalIndex = heartTitle.indexOf(MusicDatabase.signalFlagColumn);
                    // When there is no signal column, flagValue is 0, so neither branch below runs
                    // and that sample changes nothing.
                    int flagValue = signalIndex != -1 ? (int) data.get(signalIndex) : 0;
                    // A zero signal flag means no usable reading, so the page goes to the checking
                    // state.
                    if (signalIndex != -1 && flagValue == 0) {
                        setPulsing(true);
                        setRotating(mImgCheckHeart, true);
                        mTvWearAdjustment.setVisibility(View.VISIBLE);
                        setNextEnabled(false);
                        mLlWearAdjustment.setVisibility(View.GONE);
                        SpannableString sp = new SpannableString("---");
                        //设置文本颜色
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#dfdfdf")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvHrNumber.setText(sp);
                    }
                    // A nonzero flag together with a heart-rate column shows the reading and
                    // enables the next button.
                    if (hrIndex != -1 && flagValue != 0) {
                        int bpm = (int) data.get(hrIndex);
                        setRotating(mImgCheckHeart, false);
                        setPulsing(false);
                        mTvWearAdjustment.setVisibility(View.GONE);
                        setNextEnabled(true);
                        mLlWearAdjustment.setVisibility(View.VISIBLE);
                        // Values under 100 get a leading zero drawn in gray so the text keeps
                        // three digits: 72 becomes "072" with only the "0" grayed.
                        if (bpm < 100) {
                            if (mTvHrNumber != null) {
                                int colorPos = 1;
                                SpannableString sp = new SpannableString("0" + bpm);
                                //设置文本颜色
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#dfdfdf")), 0, colorPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvHrNumber.setText(sp);
                            }
                        } else {
                            if (mTvHrNumber != null) {
                                mTvHrNumber.setText(String.valueOf(bpm));
                            }
                        }
                    }
                }
            });
        }
    }

    private class OneWayListener implements StepCounterListener {

        @Override
        public void totalStep(int totalStep) {

        }

        @Override
        public void detailStep() {

        }

        /**
         * Whatever the mode value, this re-posts DeviceOperation 51 and sets the heart-wear flag
         * when the device is GAIA-connected and not a sport model; the other step callbacks do
         * nothing here.
         */
        @Override
        public void oneWayMode(boolean oneWay) {
            if (!FiilManager.getInstance().getDeviceInfo().isSport() &&
                    FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                EventBus.getDefault().post(new DeviceOperation(51));
                SportDataHelper.getInstance().setIsHeartWear(true);
            }

        }

        @Override
        public void OnwWayStep(int min, int step) {

        }

        @Override
        public void countDown() {

        }

        @Override
        public void oneWaySecond(long second) {

        }
    }
}
