/*
 * Runs a stand-alone ear-fit check. Tapping the start text clears the old result, shows the
 * frequency drawable through Glide and asks the device for its sealing status via the Lorvevel
 * SDK. The answer comes back in SealingStatusListener.onRead, which moves to the UI thread,
 * colours the status text and sets a pass or fail image for each ear. It repeats the sealing
 * branch of NoiseOptimizationActivity but offers no follow-up dialog or noise polling.
 */
package com.mitenia.main.heat_info_fragment.noiseOptimization;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.bumptech.glide.Glide;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SealingStatusActivity extends FiilBaseActivity {

    public static final String TAG = "SealingStatusActivity";

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sealing_status);
        // Binds the @ViewInject fields. It must run after setContentView and before the listeners
        // below are attached.
        x.view().inject(this);
        titleView.setText("佩戴符合性检测");

        // One listener handles both the back button and the start text.
        ButtonClickListener listener = new ButtonClickListener();
        backButton.setOnClickListener(listener);
        startTextView.setOnClickListener(listener);

    }

    /**
     * Dispatches clicks by view id; any other id falls through the switch with no effect.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    // Finishes with a slide transition applied right after finish.
                    SealingStatusActivity.this.finish();
                    SealingStatusActivity.this.overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                case R.id.start_textView:
                    // Clears the previous verdict and ear images before a new request.
                    sealingStatusView.setText("");
                    leftHeadsetImage.setImageDrawable(null);
                    rightHeadsetImage.setImageDrawable(null);
                    // Here the drawable is loaded before the request is sent.
                    Glide.with(SealingStatusActivity.this).load(R.drawable.frequency).into(frequencyGif);
                    try {
                        // The response arrives in SealingStatusListener.onRead.
                        LorvevelSDK.getInst().getLorvevelDeviceControl().getSealingStatus(new SealingStatusListener());

                    } catch (Exception e) {
                        Log.d(TAG, "onClick: " + e.getMessage());
                    }
                    break;

            }

        }
    }

    class SealingStatusListener implements LorvevelDeviceListener {
        /**
         * Unused, because the sealing result is only handled in onRead.
         */
        @Override
        public void onChanged(final LorvevelStatusCode statusCode, final LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onRead(final LorvevelStatusCode statusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
            // View updates are posted to the main thread with runOnUiThread.
            SealingStatusActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Replaces the Glide-loaded drawable with the resource set directly, for
                        // any status.
                        frequencyGif.setImageResource(R.drawable.frequency);
                        // A non-success status leaves the cleared text and images unchanged.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            LorvevelSealingInfo info = (LorvevelSealingInfo) lorvevelBaseMsg.getMsgContent();
                            // A sealing value of 0 means that ear passed, and any other value
                            // means it failed.
                            if ((info.getLeftSealing() == 0) && (info.getRightSealing() == 0)) {
                                sealingStatusView.setText("左右耳佩戴符合性检测通过。");
                                sealingStatusView.setTextColor(Color.parseColor("#069adc"));
                                leftHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                rightHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                // Event id 38006 records the fit-check outcome.
                                saveLog("38006", "成功");
                            } else if (info.getLeftSealing() == 0) {
                                // Only the left value was 0, so the right ear failed.
                                sealingStatusView.setText("右耳佩戴符合性检测未通过");
                                sealingStatusView.setTextColor(Color.parseColor("#ff0000"));
                                leftHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_success1);
                                rightHeadsetImage.setImageResource(R.mipmap.t1_xs_wear_error1);
                                saveLog("38006", "失败");
                            } else if (info.getRightSealing() == 0) {
                                // Only the right value was 0, so the left ear failed.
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
                        // Any exception, such as null content, is logged and recorded as a
                        // failure.
                        Log.d(TAG, "run: " + e.getMessage());
                        saveLog("38006", "失败");
                    }
                }
            });
        }
    }
}
