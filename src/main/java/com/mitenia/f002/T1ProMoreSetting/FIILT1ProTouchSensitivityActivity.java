/*
 * Lets the user read and change the touch sensitivity of each earbud with two sliders; the code
 * maps positions 0, 1 and 2 to low, medium and high. onCreate finds the views, binds the listeners
 * and requests the stored values from the manager singleton. It then enables each side's slider
 * only when that side's battery reading is not -1. The level labels are the shared state: the
 * sliders and the device reply write them, and the confirm handler reads them back to build the
 * commands. Confirming sends one command per side, left as 0-2 and right as 3-5, and an EventBus
 * event for command 45 rechecks both sides and reloads.
 */
package com.mitenia.f002.T1ProMoreSetting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FIILT1ProTouchSensitivityActivity extends FiilBaseActivity {

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleView;
    /**
     * Found with findViewById in onCreate rather than by the injector, so these stay null until
     * onCreate has looked them up.
     */
    private SeekBar leftSeekBar;
    private SeekBar rightSeekBar;
    private TextView determineText;
    private TextView leftLevelText;
    private TextView rightLevelText;
    /**
     * The status texts carry the full sensitivity line or the not-connected text. The level texts
     * hold only the single-character level, which is what the confirm handler compares.
     */
    private TextView leftStatusText;    //left
    private TextView rightStatusText;   //right


    /**
     * Depends on the findViewById lookups in onCreate having run, since determineText and both
     * sliders are dereferenced here.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new TouchClickListener());
        determineText.setOnClickListener(new TouchClickListener());

        /**
         * 左耳机进度条监听
         */
        leftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Labels change only when the finger lifts, because onProgressChanged is empty. For
            // example, releasing at 1 writes 中 and the status line marked as default; a position
            // outside 0-2 leaves both texts as they were.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值" + seekBar.getProgress());
                switch (seekBar.getProgress()) {
                    case 0:
                        leftLevelText.setText("低");
                        leftStatusText.setText("灵敏度:低");
                        break;
                    case 1:
                        leftLevelText.setText("中");
                        leftStatusText.setText("灵敏度:中(默认)");
                        break;
                    case 2:
                        leftLevelText.setText("高");
                        leftStatusText.setText("灵敏度:高");
                        break;
                }
            }
        });

        /**
         * 右耳机进度条监听
         */
        rightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Mirrors the left slider, writing the right level and status texts.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值" + seekBar.getProgress());
                switch (seekBar.getProgress()) {
                    case 0:
                        rightLevelText.setText("低");
                        rightStatusText.setText("灵敏度:低");
                        break;
                    case 1:
                        rightLevelText.setText("中");
                        rightStatusText.setText("灵敏度:中(默认)");
                        break;
                    case 2:
                        rightLevelText.setText("高");
                        rightStatusText.setText("灵敏度:高");
                        break;
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiilt1pro_touch_sensitivity);
        x.view().inject(this);
        //设置标题
        titleView.setText("FIIL T1 Pro");
        // These lookups must precede bindListeners and loadTouchSensitivity, which both use these
        // fields.
        leftSeekBar = findViewById(R.id.left_seekbar);
        rightSeekBar = findViewById(R.id.right_seekbar);
        determineText = findViewById(R.id.determine_textview);
        leftLevelText = findViewById(R.id.left_seekbar_text);
        rightLevelText = findViewById(R.id.right_seekbar_text);
        leftStatusText = findViewById(R.id.temp1);
        rightStatusText = findViewById(R.id.temp2);
        bindListeners();
        // The stored values are written by the listener callback rather than returned here, so
        // labels and slider positions are set whenever that reply is delivered.
        loadTouchSensitivity();
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // A left battery reading of -1 is treated as the left earbud being absent: the slider is
        // disabled and the status shows the not-connected text. Any other reading enables the
        // slider; the right side below follows the same rule.
        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            leftSeekBar.setEnabled(false);
            leftStatusText.setText("未连接");
        } else {
            leftSeekBar.setEnabled(true);
        }
        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            rightSeekBar.setEnabled(false);
            rightStatusText.setText("未连接");
        } else {
            rightSeekBar.setEnabled(true);
        }
    }

    /**
     * 加载触摸传感器存储信息
     */
    void loadTouchSensitivity() {
        // result[0] is the left value and result[1] the right one; the array is indexed without a
        // length check, so the reply must hold at least two entries.
        FiilManager.getInstance().getTouchSensitivity(new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] result) {
                Log.d("", "左返回值" + result[0]);
                Log.d("", "右返回值" + result[1]);
                // Device values run opposite to slider positions: 31 is high (position 2), 37
                // medium (1) and 44 low (0). Any other value leaves the left label, status and
                // slider unchanged.
                switch (result[0]) {
                    case 31:
                        leftLevelText.setText("高");
                        leftStatusText.setText("灵敏度:高");
                        leftSeekBar.setProgress(2);
                        break;
                    case 37:
                        leftLevelText.setText("中");
                        leftStatusText.setText("灵敏度:中(默认)");
                        leftSeekBar.setProgress(1);
                        break;
                    case 44:
                        leftLevelText.setText("低");
                        leftStatusText.setText("灵敏度:低");
                        leftSeekBar.setProgress(0);
                        break;
                }
                // Same mapping for the right earbud, using result[1].
                switch (result[1]) {
                    case 31:
                        rightLevelText.setText("高");
                        rightStatusText.setText("灵敏度:高");
                        rightSeekBar.setProgress(2);
                        break;
                    case 37:
                        rightLevelText.setText("中");
                        rightStatusText.setText("灵敏度:中(默认)");
                        rightSeekBar.setProgress(1);
                        break;
                    case 44:
                        rightLevelText.setText("低");
                        rightStatusText.setText("灵敏度:低");
                        rightSeekBar.setProgress(0);
                        break;
                }
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int error) {

            }
        });
    }


    /**
     * EventBus delivers this on the main thread, so it can touch views directly; only command 45
     * is acted on. Here a side counts as disconnected when its headset status is 0, not when its
     * battery is -1 as in onCreate. When both sides are connected, the stored values are requested
     * twice, once per branch.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        Log.d("T1XSTouchSensitivity", "26耳机连接断开通知");
        if (noticeCommand.getCommand() == 45) { //单耳断开 连接
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                leftSeekBar.setEnabled(false);
                leftStatusText.setText("未连接");
            } else {
                leftSeekBar.setEnabled(true);
                loadTouchSensitivity();
            }
            if (deviceInfo.getRightHeadsetStatus() == 0) {
                rightSeekBar.setEnabled(false);
                rightStatusText.setText("未连接");
            } else {
                rightSeekBar.setEnabled(true);
                loadTouchSensitivity();
            }
        }

    }

    private class TouchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                // The left value comes from the label text, not the slider: 低 gives 0, 中 gives 1
                // and 高 gives 2. Any other text keeps the initial 0, so a left label of 中 sends 1.
                case R.id.determine_textview:
                    int value = 0;
                    //左耳跟右耳灵敏度
                    if (!leftLevelText.getText().equals("低")) {
                        if (leftLevelText.getText().equals("中")) {
                            value = 1;
                        } else if (leftLevelText.getText().equals("高")) {
                            value = 2;
                        }
                    }
                    // Each side goes out as a separate command through the same setter, and each
                    // result shows its own toast, so one confirm can show two toasts.
                    FiilManager.getInstance().setTouchSensitivity(value, new CommandIntegerListener() {
                        @Override
                        public void onResult(int result) {
                            Toast.makeText(FIILT1ProTouchSensitivityActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int error) {

                        }
                    });
                    // Right-side values start at 3, so the setter receives 3, 4 or 5 for the right
                    // side against 0-2 for the left. For example, a right label of 高 sends 5 and
                    // one of 低 sends 3.
                    value = 3;

                    if (!rightLevelText.getText().equals("低")) {
                        if (rightLevelText.getText().equals("中")) {
                            value = 4;
                        } else if (rightLevelText.getText().equals("高")) {
                            value = 5;
                        }
                    }
                    FiilManager.getInstance().setTouchSensitivity(value, new CommandIntegerListener() {
                        @Override
                        public void onResult(int result) {
                            Toast.makeText(FIILT1ProTouchSensitivityActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int error) {

                        }
                    });
                    break;
            }

        }
    }
}
