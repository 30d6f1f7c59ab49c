/*
 * Bottom-anchored dialog for choosing left and right earbud wear sensitivity in three steps: low,
 * medium and high. setData loads wear state and the current sensitivity from FiilManager's
 * DeviceInfo into two labels and two sliders. Moving a slider only rewrites its label; the apply
 * control reads the labels back, turns them into level codes and sends one setWearSensitivity
 * request per ear. The label text is therefore the state shared by sliders and apply, so the
 * strings in the slider listeners, updateSensitivityLevels and applySensitivity must stay
 * identical. Callers construct the dialog, call setData, then call showDialog.
 */
package com.mitenia.f002.MoreSetting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.f002.R;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

public class WearSensitivityDialog
        extends Dialog
        implements View.OnClickListener {
    /**
     * This is used only for toasts from the apply step and its device callbacks.
     */
    private final Context  context;
    private       TextView leftWearText, rightWearText;
    private       ImageView leftWearImage, rightWearImage;
    private SeekBar leftSeekBar, rightSeekBar;
    private TextView leftDetailText, rightDetailText;

    /**
     * These hold the label texts last loaded from the device or last applied;
     * updateSensitivityLevels and applySensitivity both write them.
     */
    private String lastLeftLevel  = "";
    private String lastRightLevel = "";

    /**
     * Views are looked up right after setContentView and listeners are bound here, so the sliders
     * and apply control respond even before setData has filled them.
     */
    public WearSensitivityDialog(Context context) {
        super(context);
        setContentView(R.layout.adjust_wear_sensitivity_view);
        setCanceledOnTouchOutside(true);
        this.context = context;
        leftWearImage = (ImageView) findViewById(R.id.left_wear_imageV_xs);
        leftWearText = (TextView) findViewById(R.id.left_wear_textView_xs);
        leftSeekBar = (SeekBar) findViewById(R.id.left_seekbar);
        leftDetailText = (TextView) findViewById(R.id.left_detail);
        rightWearImage = (ImageView) findViewById(R.id.right_wear_imageV_xs);
        rightWearText = (TextView) findViewById(R.id.right_wear_textView_xs);
        rightSeekBar = (SeekBar) findViewById(R.id.right_seekbar);
        rightDetailText = (TextView) findViewById(R.id.right_detail);
        bindListeners();
    }

    /**
     * Unless DeviceInfo reports ear type 26, this sends nothing and shows a toast instead.
     */
    private void applySensitivity() {
        // 判断是否为T1 XS
        int sensorType = FiilManager.getInstance().getDeviceInfo().getEarType();
        if (sensorType != 26) {
            Toast.makeText(context, "请连接FIIL T1 XS", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否有改变
        if (lastLeftLevel == leftDetailText.getText() && lastRightLevel == rightDetailText.getText()) {
            Toast.makeText(context, "请调节灵敏度", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stores the labels about to be sent before the requests go out.
        lastLeftLevel = String.valueOf(leftDetailText.getText());
        lastRightLevel = String.valueOf(rightDetailText.getText());
        //左耳
        int leftLevel = 0;
        if (!leftDetailText.getText().equals("低(默认)")) {
            if (leftDetailText.getText().equals("中")) {
                leftLevel = 1;
            } else if (leftDetailText.getText().equals("高")) {
                leftLevel = 2;
            }
        }
        // The two requests are sent one after the other without waiting. Each success result shows
        // its own toast, so one apply can show two, and errors show nothing.
        FiilManager.getInstance().setWearSensitivity(leftLevel, new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onResult(int result) {
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
            }
        });
        //右耳
        int rightLevel = 3;
        if (!rightDetailText.getText().equals("低(默认)")) {
            if (rightDetailText.getText().equals("中")) {
                rightLevel = 4;
            } else if (rightDetailText.getText().equals("高")) {
                rightLevel = 5;
            }
        }
        FiilManager.getInstance().setWearSensitivity(rightLevel, new CommandIntegerListener() {
            @Override
            public void onError(int error) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onResult(int result) {

                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wear codes 0 and 1 show the not-worn or worn icon and enable the slider. 255 and any
     * unlisted code show not connected and disable it. Code 2 hides the icon and clears the label
     * but leaves the slider's enabled state unchanged.
     */
    private void updateWearStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        switch (deviceInfo.getLeftHeadsetWearStatus()) {
            case 0:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearText.setText("未佩戴");
                leftWearImage.setImageResource(R.mipmap.unwear);
                leftSeekBar.setEnabled(true);
                break;
            case 1:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearText.setText("已佩戴");
                leftWearImage.setImageResource(R.mipmap.wear);
                leftSeekBar.setEnabled(true);
                break;
            case 2:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
                break;
            case 255:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("未连接");
                leftSeekBar.setEnabled(false);
                break;
            default:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("未连接");
                leftSeekBar.setEnabled(false);
                break;
        }

        switch (deviceInfo.getRightHeadsetWearStatus()) {
            case 0:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearText.setText("未佩戴");
                rightWearImage.setImageResource(R.mipmap.unwear);
                rightSeekBar.setEnabled(true);
                break;
            case 1:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearText.setText("已佩戴");
                rightWearImage.setImageResource(R.mipmap.wear);
                rightSeekBar.setEnabled(true);
                break;
            case 2:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
                break;
            case 255:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("未连接");
                rightSeekBar.setEnabled(false);
                break;
            default:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("未连接");
                rightSeekBar.setEnabled(false);
                break;
        }
    }

    /**
     * Turns the stored device sensitivity into a slider position and label: 20 gives high at
     * position 2, 23 gives medium at 1, and 26 or any other value gives low at 0. The chosen label
     * is also stored as the last level.
     */
    private void updateSensitivityLevels() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int leftSensitiveLevel = deviceInfo.getLeftHeadsetWearingSensitivity();
        switch (leftSensitiveLevel) {
            case 20:
                leftSeekBar.setProgress(2);
                leftDetailText.setText("高");
                lastLeftLevel = "高";
                break;
            case 23:
                leftSeekBar.setProgress(1);
                leftDetailText.setText("中");
                lastLeftLevel = "中";
                break;
            case 26:
                leftSeekBar.setProgress(0);
                leftDetailText.setText("低(默认)");
                lastLeftLevel = "低(默认)";
                break;
            default:
                leftSeekBar.setProgress(0);
                leftDetailText.setText("低(默认)");
                lastLeftLevel = "低(默认)";
                break;
        }

        int rightSensitiveLevel = deviceInfo.getRightHeadsetWearingSensitivity();
        switch (rightSensitiveLevel) {
            case 20:
                rightSeekBar.setProgress(2);
                rightDetailText.setText("高");
                lastRightLevel = "高";
                break;
            case 23:
                rightSeekBar.setProgress(1);
                rightDetailText.setText("中");
                lastRightLevel = "中";
                break;
            case 26:
                rightSeekBar.setProgress(0);
                rightDetailText.setText("低(默认)");
                lastRightLevel = "低(默认)";
                break;
            default:
                rightSeekBar.setProgress(0);
                rightDetailText.setText("低(默认)");
                lastRightLevel = "低(默认)";
                break;
        }
    }

    /**
     * 为对应view绑定点击事件
     */
    void bindListeners() {
        findViewById(R.id.yingyong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySensitivity();
            }
        });

        leftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值" + seekBar.getProgress());
                switch (seekBar.getProgress()) {
                    case 0:
                        leftDetailText.setText("低(默认)");
                        break;
                    case 1:
                        leftDetailText.setText("中");
                        break;
                    case 2:
                        leftDetailText.setText("高");
                        break;
                }
            }
        });

        rightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值" + seekBar.getProgress());
                switch (seekBar.getProgress()) {
                    case 0:
                        rightDetailText.setText("低(默认)");
                        break;
                    case 1:
                        rightDetailText.setText("中");
                        break;
                    case 2:
                        rightDetailText.setText("高");
                        break;
                }
            }
        });
    }

    /**
     * This is bound to the back control in showDialog, so a click on it closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Wear state is loaded before levels, each rereading DeviceInfo, and calling this on a dialog
     * that is already shown repaints it in place.
     */
    public void setData() {
        updateWearStatus();
        updateSensitivityLevels();
    }

    /**
     * Makes the window background transparent and pins the dialog to the bottom before showing it;
     * the back control's handler is attached here rather than in the constructor.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        show();
        findViewById(R.id.back).setOnClickListener(this);
    }
}
