/*
 * Runs a three-stage flow against the connected device through the Lorvevel SDK: an ear-fit check,
 * then ambient-noise polling, then ANC optimization. Tapping the start text requests the sealing
 * status. When both ears pass, a dialog lets the user start a one-second Timer that asks for
 * environment noise on the UI thread. Each noise reading becomes a score of 99 minus the reading
 * divided by 256 and is drawn on two bars. Once both ears reach 45, the timer is stopped and a
 * dialog offers startAncUserTrigger, whose result arrives in AncTriggerListener.onChanged. The
 * timer field is shared by startNoisePolling, the noise callback and onDestroy, each of which may
 * cancel it.
 */
package com.mitenia.main.heat_info_fragment.noiseOptimization;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.utils.LorvevelAncUserTriggerStatusCode;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.bumptech.glide.Glide;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.noiseOptimization.view.FIILNoiseBarView;
import com.mitenia.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.mitenia.utils.DebugLog;

public class NoiseOptimizationActivity extends FiilBaseActivity {

    static final String TAG = "NoiseOptimizationActivity";
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;
    @ViewInject(R.id.pb_wait_regist)
    private ProgressBar progressBar;
    @ViewInject(R.id.frequency_gif)
    private ImageView frequencyGif;
    @ViewInject(R.id.start_textView)
    private TextView startTextView;
    @ViewInject(R.id.sealing_status_textView)
    private TextView sealingStatusView;
    @ViewInject(R.id.left_headset_imageView)
    private ImageView leftHeadsetImage;
    @ViewInject(R.id.right_headset_imageView)
    private ImageView rightHeadsetImage;
    @ViewInject(R.id.left_noise_bar)
    private FIILNoiseBarView leftNoiseBar;
    @ViewInject(R.id.right_noise_bar)
    private FIILNoiseBarView rightNoiseBar;
    /**
     * Polling timer. It is null until the first startNoisePolling call, and on each later call the
     * old timer is cancelled and replaced.
     */
    private Timer timer;

    /**
     * Root folder for ANC data under the app files dir, set in onCreate. startNoiseOptimization
     * passes it as the first settings argument.
     */
    private String baseDir = "";
    /**
     * Per-run output folder made of baseDir plus a timestamped subfolder. Each
     * startNoiseOptimization call overwrites it.
     */
    private String currentDir = "";


    /**
     * Maps a raw status int from the trigger result to an enum constant by comparing it with each
     * constant's getValue() in turn; the first match wins and a value matching none yields
     * UNKNOWN. The result is only used to log its description.
     */
    private LorvevelAncUserTriggerStatusCode resolveTriggerStatus(int status) {

        if (status == LorvevelAncUserTriggerStatusCode.UPDATE_NEW_COEFFICIENT.getValue()) {

            return LorvevelAncUserTriggerStatusCode.UPDATE_NEW_COEFFICIENT;

        } else if (status == LorvevelAncUserTriggerStatusCode.RESTORE_FACTORY_COEFFICIENT.getValue()) {

            return LorvevelAncUserTriggerStatusCode.RESTORE_FACTORY_COEFFICIENT;

        } else if (status == LorvevelAncUserTriggerStatusCode.CHOOSE_TO_DEFAULT_FILTER.getValue()) {

            return LorvevelAncUserTriggerStatusCode.CHOOSE_TO_DEFAULT_FILTER;

        } else if (status == LorvevelAncUserTriggerStatusCode.MISMATCHED_EAR_TIPS.getValue()) {

            return LorvevelAncUserTriggerStatusCode.MISMATCHED_EAR_TIPS;
        } else if (status == LorvevelAncUserTriggerStatusCode.LOOSE_WEARING.getValue()) {

            return LorvevelAncUserTriggerStatusCode.LOOSE_WEARING;

        } else if (status == LorvevelAncUserTriggerStatusCode.TERMINATE_BY_USER.getValue()) {

            return LorvevelAncUserTriggerStatusCode.TERMINATE_BY_USER;
        } else if (status == LorvevelAncUserTriggerStatusCode.TERMINATE_BY_DEVICE.getValue()) {

            return LorvevelAncUserTriggerStatusCode.TERMINATE_BY_DEVICE;

        } else if (status == LorvevelAncUserTriggerStatusCode.CHECK_SCENARIO_ERROR.getValue()) {

            return LorvevelAncUserTriggerStatusCode.CHECK_SCENARIO_ERROR;

        } else if (status == LorvevelAncUserTriggerStatusCode.SILENCE_ENVIRONMENT.getValue()) {

            return LorvevelAncUserTriggerStatusCode.SILENCE_ENVIRONMENT;
        } else if (status == LorvevelAncUserTriggerStatusCode.COMMAND_RESPONSE_ERROR.getValue()) {

            return LorvevelAncUserTriggerStatusCode.COMMAND_RESPONSE_ERROR;

        } else if (status == LorvevelAncUserTriggerStatusCode.DATA_ERROR.getValue()) {

            return LorvevelAncUserTriggerStatusCode.DATA_ERROR;

        } else if (status == LorvevelAncUserTriggerStatusCode.TIMEOUT.getValue()) {

            return LorvevelAncUserTriggerStatusCode.TIMEOUT;
        } else if (status == LorvevelAncUserTriggerStatusCode.CALCULATE_FAIL.getValue()) {

            return LorvevelAncUserTriggerStatusCode.CALCULATE_FAIL;

        } else {

            return LorvevelAncUserTriggerStatusCode.UNKNOWN;
        }


    }


    /**
     * Sends one environment detection request, and the reading comes back later in
     * EnvironmentDetectionListener.onRead. Any exception thrown while issuing the request is
     * printed and swallowed, so a polling tick does not propagate it.
     */
    void fetchEnvironmentInfo() {
        LogUtils.debugTag(TAG, "getEnvironmentDetectionInfo: " + "开始获取噪音");
        try {
            LorvevelSDK.getInst().getLorvevelDeviceControl().getEnvironmentDetectionInfo(new EnvironmentDetectionListener());

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Starts the device-side ANC optimization, writing into a fresh timestamped folder under
     * baseDir, and the outcome is reported to AncTriggerListener.onChanged. It is only reached
     * from the noise-passed dialog.
     */
    void startNoiseOptimization() {

        // The timestamp goes down to milliseconds (pattern yyyyMMdd_HHmmss_SSS), so runs started
        // within the same second still get different folder names.
        final String mHHmmss_sss = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS")
                .format(Calendar.getInstance().getTime());
        // baseDir already ends with '/', and appending '/' here keeps currentDir in the same form:
        // baseDir/<timestamp>/.
        this.currentDir = this.baseDir + mHHmmss_sss + "/";

        final LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings(
                this.baseDir,
                this.currentDir);

        LorvevelSDK.getInst().getLorvevelDeviceControl().startAncUserTrigger(settings,
                new NoiseOptimizationActivity.AncTriggerListener());

    }

    /**
     * Polls noise once per second, starting immediately (delay 0, period 1000 ms). Any earlier
     * timer is cancelled first, so repeated taps on the dialog button do not stack several
     * pollers.
     */
    void startNoisePolling() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            // This runs on the Timer's own thread, so the SDK request is posted to the main thread
            // via runOnUiThread; the thread-name log below prints which thread actually ran it.
            public void run() {
                // 获取噪音，更新界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        LogUtils.debugTag(TAG, "run: " + Thread.currentThread().getName());
                        try {
                            fetchEnvironmentInfo();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        }, 0, 1000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noise_optimization);
        // Binds the @ViewInject fields. It must follow setContentView, and every view used below
        // depends on it.
        x.view().inject(this);
        titleView.setText("降噪场景优化");
        final String filesDir = this.getFilesDir().getAbsolutePath();

        // baseDir and currentDir start equal, and currentDir only diverges when
        // startNoiseOptimization adds a timestamp subfolder.
        this.baseDir = filesDir + "/airUT/";
        this.currentDir = filesDir + "/airUT/";

        //复制配置数据到本地
        LogUtils.debugTag(TAG, "降噪场景优化");
        DebugLog.d(filesDir);
        DebugLog.d(this.baseDir);
        DebugLog.d(this.currentDir);

        // Called with the same folder name "airUT" and the same filesDir that baseDir is built
        // from.
        WelcomeHelpProvider.putAssetsToSDCard(this,
                "airUT", filesDir);

        // One listener serves both clickable views and dispatches on view id.
        NoiseOptimizationActivity.ActivityClickListener listener = new NoiseOptimizationActivity.ActivityClickListener();
        backButton.setOnClickListener(listener);
        startTextView.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps it from posting further SDK requests for a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 开启环境降噪的回调
     */
    class AncTriggerListener implements LorvevelDeviceListener {

        /**
         * The optimization result is delivered through onChanged, and onRead below is left empty.
         */
        @Override
        public void onChanged(final LorvevelStatusCode statusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
            NoiseOptimizationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On success the content is the settings object carrying a status code,
                        // which is only logged. The success dialog is shown whatever that status
                        // is.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            final LorvevelAncUserTriggerSettings result = (LorvevelAncUserTriggerSettings) lorvevelBaseMsg.getMsgContent();

                            Log.d(TAG, "run: " + resolveTriggerStatus(result.getStatus()).getDescription());
                            // 弹窗看出表结果
                            AlertDialog.Builder dialog = new AlertDialog.Builder(NoiseOptimizationActivity.this, R.style.MyDialogStyle);
                            // Both buttons only dismiss the dialog.
                            dialog.setTitle("").setMessage("恭喜您, 环境噪音优化成功")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                            // Event id 38005 records the optimization outcome, while 38006 is used
                            // for the fit check.
                            saveLog("38005", "成功");
                        } else {
                            Toast.makeText(NoiseOptimizationActivity.this, "环境噪音优化失败", Toast.LENGTH_LONG).show();
                            saveLog("38005", "失败");
                            // On a non-success status the message content is read as a String
                            // error text.
                            final String errorMsg = (String) lorvevelBaseMsg.getMsgContent();
                            Log.d(TAG, "run: " + String.format("startAncUserTrigger: %s, %s",
                                    statusCode.getDescription(),
                                    errorMsg));
                        }
                    } catch (Exception E) {
                        // Any exception in this handler, such as an unexpected content type, is
                        // also recorded as a failure.
                        saveLog("38005", "失败");
                        Log.d(TAG, "run: " + E);
                    }

                }
            });
        }

        @Override
        public void onRead(final LorvevelStatusCode code, LorvevelBaseMsg msg) {

        }
    }

    /**
     * 获取环境噪音的回调
     */
    class EnvironmentDetectionListener implements LorvevelDeviceListener {

        /**
         * Noise readings arrive through onRead, and onChanged is unused.
         */
        @Override
        public void onChanged(final LorvevelStatusCode code, LorvevelBaseMsg msg) {

        }

        @Override
        public void onRead(final LorvevelStatusCode statusCode, final LorvevelBaseMsg msg) {
            NoiseOptimizationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Log.d(TAG, "run: " + String.valueOf(statusCode));
                        // A non-success status or a null message is ignored, so the timer keeps
                        // polling and the next tick tries again.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            if (msg != null) {
                                //            获取噪音
                                final LorvevelEnvironmentDetectionInfo info = (LorvevelEnvironmentDetectionInfo) msg.getMsgContent();
                                Log.d(TAG, "run: " + Math.abs(info.getLeftStationaryNoise()));
                                Log.d(TAG, "run: " + Math.abs(info.getRightStationaryNoise()));

                                // 换算噪音值
                                int currentLeftNoise = 99 - Math.abs(info.getLeftStationaryNoise()) / (256 * 1);

                                // Each score is 99 minus the absolute reading divided by 256 using
                                // integer division. For example, a reading of -5120 gives 99 - 20
                                // = 79, and 13824 gives 99 - 54 = 45, exactly the threshold.
                                // Readings with a magnitude above 25599 give a negative score.
                                int currentRightNoise = 99 - Math.abs(info.getRightStationaryNoise()) / (256 * 1);

                                Log.d(TAG, "run: " + currentLeftNoise);
                                Log.d(TAG, "run: " + (currentRightNoise));

                                // The bar level is (score - 25) / 5 + 1, with integer division
                                // truncating toward zero. A score of 79 gives 54/5 + 1 = 11, 45
                                // gives 5, and 20 gives -5/5 + 1 = 0.
                                leftNoiseBar.setValue((currentLeftNoise - 25) / 5 + 1);
                                rightNoiseBar.setValue((currentRightNoise - 25) / 5 + 1);

                                //           噪音判断阈值 45
                                if (currentLeftNoise >= 45 && currentRightNoise >= 45) {
                                    // Both ears must reach 45; if only one passes, polling
                                    // continues. Cancelling before the dialog stops later ticks
                                    // from opening more dialogs.
                                    timer.cancel();
//                    开启降噪
                                    new AlertDialog.Builder(NoiseOptimizationActivity.this, R.style.MyDialogStyle)
                                            .setTitle("").setMessage("环境噪音大小通过").setPositiveButton("开始环境噪音优化", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // This button is the only path to the optimization
                                            // step.
                                            startNoiseOptimization();
                                        }
                                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                                }
                                Log.d(TAG, "run: " + currentRightNoise);

                            }
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 佩戴符合性的回调
     */
    class NoiseSealingStatusListener implements LorvevelDeviceListener {

        /**
         * Fit results arrive through onRead, and onChanged is unused.
         */
        @Override
        public void onChanged(final LorvevelStatusCode code, LorvevelBaseMsg msg) {

        }

        @Override
        public void onRead(final LorvevelStatusCode statusCode, final LorvevelBaseMsg msg) {
            NoiseOptimizationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Replaces whatever Glide loaded into the view on tap with the resource
                        // set directly, whatever the status.
                        frequencyGif.setImageResource(R.drawable.frequency);
                        // A non-success status leaves the text and ear images as the click handler
                        // cleared them.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            LorvevelSealingInfo info = (LorvevelSealingInfo) msg.getMsgContent();
                            // A sealing value of 0 counts as a pass for that ear and any other
                            // value fails it, which gives the four outcomes below.
                            if ((info.getLeftSealing() == 0) && (info.getRightSealing() == 0)) {
                                //                佩戴良好，开启环境噪音检测, 每秒一次
                                sealingStatusView.setText("左右耳佩戴符合性检测通过。");
                                sealingStatusView.setTextColor(Color.parseColor("#069adc"));
                                leftHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                rightHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                new AlertDialog.Builder(NoiseOptimizationActivity.this, R.style.MyDialogStyle)
                                        .setTitle("").setMessage("戴符合性检测通过")
                                        .setPositiveButton("开始噪音检测", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                                // Polling only starts from this button, so noise
                                                // checks require both ears to have passed.
                                                startNoisePolling();

                                            }
                                        }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                                saveLog("38006", "成功");
                            } else if (info.getLeftSealing() == 0) {
                                // The left value was 0 but the two were not both 0, so only the
                                // right ear failed.
                                sealingStatusView.setText("右耳佩戴符合性检测未通过");
                                sealingStatusView.setTextColor(Color.parseColor("#ff0000"));
                                leftHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                rightHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_error1);
                                saveLog("38006", "失败");
                            } else if (info.getRightSealing() == 0) {
                                // The right value was 0 and the left was not, so only the left ear
                                // failed.
                                sealingStatusView.setText("左耳佩戴符合性检测未通过");
                                sealingStatusView.setTextColor(Color.parseColor("#ff0000"));
                                rightHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                leftHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_error1);
                                saveLog("38006", "失败");
                            } else {
                                // Neither value was 0, so both ears failed.
                                sealingStatusView.setText("左耳和右耳佩戴符合性检测未通过");
                                sealingStatusView.setTextColor(Color.parseColor("#ff0000"));
                                rightHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_error1);
                                leftHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_error1);
                                saveLog("38006", "失败");
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions, for example from a null message or unexpected content, are
                        // logged and recorded as fit-check failures.
                        LogUtils.debugTag(TAG, "run: " + e.getMessage());
                        saveLog("38006", "失败");
                    }
                }
            });

        }
    }

    /**
     * 主线程点击监听
     */
    private class ActivityClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_conn_back:
                    // Closes the screen with a slide transition; overridePendingTransition is
                    // called right after finish so it applies to this exit.
                    NoiseOptimizationActivity.this.finish();
                    NoiseOptimizationActivity.this.overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;

//                获取佩戴符合性数据
                case R.id.start_textView:
                    // Clears the previous verdict before asking again, so a stale result is not
                    // shown while waiting.
                    sealingStatusView.setText("");
                    leftHeadsetImage.setImageDrawable(null);
                    rightHeadsetImage.setImageDrawable(null);
                    try {
                        // The response comes back in NoiseSealingStatusListener.onRead.
                        LorvevelSDK.getInst().getLorvevelDeviceControl().getSealingStatus(new NoiseSealingStatusListener());

                    } catch (Exception e) {
                        Log.d(TAG, "onClick: " + e.getMessage());
                    }
                    // Shows the frequency drawable through Glide while waiting, and the callback
                    // later replaces it with setImageResource.
                    Glide.with(NoiseOptimizationActivity.this).load(R.drawable.frequency).into(frequencyGif);
                    break;

            }
        }
    }


}
