/*
 * Lets the user read and set touch sensitivity for the left and right earbuds of a T1 XS, using
 * two seek bars and a confirm button. onCreate finds the views, binds listeners, queries the
 * current levels through loadTouchSensitivity and disables a side whose battery reading is -1. Raw
 * device values 31, 37 and 44 are shown as high, medium and low. Moving a seek bar only rewrites
 * that side's label and status text, and the confirm button reads those label texts back to choose
 * the levels it sends. Command 45 events re-enable or disable each side and query the levels
 * again.
 */
package com.mitenia.f002.MoreSetting;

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

public class FIILT1XSTouchSensitivityActivity extends FiilBaseActivity {


    /**
     * Set by x.view().inject in onCreate; null until then.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button btn_conn_back;

    @ViewInject(R.id.tv_conn_fill)
    private TextView tv_conn_fill;


    /**
     * Unlike the injected fields, these are set by findViewById in onCreate, so they are null
     * until those lookups and bindListeners must run after them.
     */
    private SeekBar leftSeekBar;
    private SeekBar rightSeekBar;
    private TextView confirmTextView;
    /**
     * A label's text is the state that carries a side's chosen level to the confirm button: it
     * must hold exactly 低, 中 or 高 for the send to pick that level.
     */
    private TextView leftTextView;
    private TextView rightTextView;
    /**
     * Status lines for the left and right earbuds: they show the current level or 未连接.
     */
    private TextView leftStatusText;
    private TextView rightStatusText;

    private void bindListeners() {
        btn_conn_back.setOnClickListener(new ButtonClickListener());
        confirmTextView.setOnClickListener(new ButtonClickListener());
        // Only onStopTrackingTouch acts, so the texts change once the finger is lifted, not while
        // dragging.
        leftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值"+seekBar.getProgress());
                // Progress 0, 1 and 2 map to 低, 中 and 高; any other progress leaves both texts
                // unchanged. Example: releasing at 1 sets the label to 中 and the status to the
                // medium text marked as default.
                switch (seekBar.getProgress()) {
                    case 0:
                        leftTextView.setText("低");
                        leftStatusText.setText("灵敏度:低");
                        break;
                    case 1:
                        leftTextView.setText("中");
                        leftStatusText.setText("灵敏度:中(默认)");
                        break;
                    case 2:
                        leftTextView.setText("高");
                        leftStatusText.setText("灵敏度:高");
                        break;
                    default:
                        break;
                }
            }
        });
        rightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值"+seekBar.getProgress());
                // Same mapping as the left bar, writing only to the right-side texts.
                switch (seekBar.getProgress()) {
                    case 0:
                        rightTextView.setText("低");
                        rightStatusText.setText("灵敏度:低");
                        break;
                    case 1:
                        rightTextView.setText("中");
                        rightStatusText.setText("灵敏度:中(默认)");
                        break;
                    case 2:
                        rightTextView.setText("高");
                        rightStatusText.setText("灵敏度:高");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Queries both sides in one call; the result array holds the left value at index 0 and the
     * right value at index 1.
     */
    void loadTouchSensitivity() {
        FiilManager.getInstance().getTouchSensitivity(new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] value) {
                Log.d("", "左返回值"+value[0]);
                Log.d("", "右返回值"+value[1]);

                // 左
                switch (value[0]) {
                    // Raw 31 becomes high with progress 2, 37 becomes medium with progress 1, and
                    // 44 becomes low with progress 0, so a smaller raw value means a higher level.
                    // Any other value leaves the left controls as they are.
                    case 31:
                        leftTextView.setText("高");
                        leftStatusText.setText("灵敏度:高");
                        leftSeekBar.setProgress(2);
                        break;
                    case 37:
                        leftTextView.setText("中");
                        leftStatusText.setText("灵敏度:中(默认)");
                        leftSeekBar.setProgress(1);
                        break;
                    case 44:
                        leftTextView.setText("低");
                        leftStatusText.setText("灵敏度:低");
                        leftSeekBar.setProgress(0);
                        break;
                    default:
                        break;
                }
                // 右
                switch (value[1]) {
                    // Same decoding for the right side, applied on its own, so one side can update
                    // while the other keeps its previous texts.
                    case 31:
                        rightTextView.setText("高");
                        rightStatusText.setText("灵敏度:高");
                        rightSeekBar.setProgress(2);
                        break;
                    case 37:
                        rightTextView.setText("中");
                        rightStatusText.setText("灵敏度:中(默认)");
                        rightSeekBar.setProgress(1);
                        break;
                    case 44:
                        rightTextView.setText("低");
                        rightStatusText.setText("灵敏度:低");
                        rightSeekBar.setProgress(0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * ButtonClicklistener事件监听
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Dispatches by view id; unmatched ids reach default and do nothing.
            switch (view.getId()) {
                case R.id.btn_conn_back:                    //返回键
                    FIILT1XSTouchSensitivityActivity.this.finish();
                    FIILT1XSTouchSensitivityActivity.this.overridePendingTransition(
                            R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.back:                             //返回键
                    FIILT1XSTouchSensitivityActivity.this.finish();
                    FIILT1XSTouchSensitivityActivity.this.overridePendingTransition(
                            R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.determine_textview:
                    // 0:低级 1：中级  2：高级     左
                    int leftLevel = 0;
                    // Reads the label back as the chosen level; if it holds none of the three
                    // texts, leftLevel keeps its initial 0 and low is sent.
                    if (leftTextView.getText().equals("低")) {
                        leftLevel = 0;
                    } else if (leftTextView.getText().equals("中")) {
                        leftLevel = 1;
                    } else if (leftTextView.getText().equals("高")) {
                        leftLevel = 2;
                    }
                    // Left and right are sent as two separate commands with separate listeners, so
                    // a confirm where both succeed can show the success toast twice. The right
                    // command is issued once this call returns, not from its callback.
                    FiilManager.getInstance().setTouchSensitivity(leftLevel, new CommandIntegerListener() {
                        @Override
                        public void onResult(int value) {
                            // Feedback comes only from onResult; onSuccess and onError show
                            // nothing.
                            Toast.makeText(FIILT1XSTouchSensitivityActivity.this, "设置成功", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });


                    // 3:低级 4：中级  5：高级     右
                    int rightLevel = 3;
                    // Right-side levels are 3 above the left ones because both sides go through
                    // the same setTouchSensitivity call. Example: 中 on the right sends 4;
                    // unmatched text falls back to 3.
                    if (rightTextView.getText().equals("低")) {
                        rightLevel = 3;
                    } else if (rightTextView.getText().equals("中")) {
                        rightLevel = 4;
                    } else if (rightTextView.getText().equals("高")) {
                        rightLevel = 5;
                    }
                    FiilManager.getInstance().setTouchSensitivity(rightLevel, new CommandIntegerListener() {
                        @Override
                        public void onResult(int value) {
                            Toast.makeText(FIILT1XSTouchSensitivityActivity.this, "设置成功", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });

                    break;
                default:
                    break;

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject and before the findViewById calls below, since they
        // all look up ids in it.
        setContentView(R.layout.activity_fiilt1_xstouch_sensitivity);
        x.view().inject(this);
        tv_conn_fill.setText("FIIL T1 XS");
        leftSeekBar = (SeekBar) findViewById(R.id.left_seekbar);
        rightSeekBar = (SeekBar) findViewById(R.id.right_seekbar);
        confirmTextView = (TextView) findViewById(R.id.determine_textview);
        leftTextView = (TextView) findViewById(R.id.left_seekbar_text);
        rightTextView = (TextView) findViewById(R.id.right_seekbar_text);
        // The status texts come from ids temp1 and temp2, left then right.
        leftStatusText = (TextView) findViewById(R.id.temp1);
        rightStatusText = (TextView) findViewById(R.id.temp2);
        bindListeners();
        // The query starts before the battery checks below; those checks disable any side whose
        // reading is -1 and show 未连接 there.
        loadTouchSensitivity();

        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // A left battery reading of -1 is treated as that side being disconnected; any other value
        // enables the bar.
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest command) {
        // Logs for every event, before the command is filtered.
        Log.d("T1XSTouchSensitivity", "26耳机连接断开通知");
        // Only command 45 is handled; every other command reaches default and changes nothing.
        switch (command.getCommand()) {
            case 45: // 耳机连接状态通知
                DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                // Here a side counts as disconnected when getLeftHeadsetStatus() returns 0, not by
                // the battery value used in onCreate.
                if (deviceInfo.getLeftHeadsetStatus() == 0) {
                    leftSeekBar.setEnabled(false);
                    leftStatusText.setText("未连接");
                } else {
                    leftSeekBar.setEnabled(true);
                    // Each connected side starts its own loadTouchSensitivity, so with both sides
                    // connected the levels are queried twice, and each query refreshes both sides.
                    loadTouchSensitivity();
                }
                if (deviceInfo.getRightHeadsetStatus() == 0) {
                    rightSeekBar.setEnabled(false);
                    rightStatusText.setText("未连接");
                } else {
                    rightSeekBar.setEnabled(true);
                    loadTouchSensitivity();
                }
                break;
            default:
                break;
        }
    }

}
