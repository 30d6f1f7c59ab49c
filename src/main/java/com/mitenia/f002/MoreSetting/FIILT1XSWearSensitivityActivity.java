/*
 * Shows battery level and wear state for the left and right earbuds and links to a
 * wear-sensitivity adjustment screen. onCreate injects the views and paints them once from the
 * DeviceInfo held by FiilManager. After that, device notifications delivered on the main thread
 * refresh the display. Command 46 redraws only the wear labels, while command 45 rechecks which
 * earbuds are online and, for each online one, requests battery and wear data and repaints when
 * the wear result arrives. The screen keeps no device state of its own, so every redraw rereads
 * DeviceInfo.
 */
package com.mitenia.f002.MoreSetting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.view.FIILElectricityView;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FIILT1XSWearSensitivityActivity
        extends FiilBaseActivity {
    /**
     * The annotated views stay null until x.view().inject(this) has run in onCreate, so no method
     * that touches them may be called before that.
     */
    @ViewInject(R.id.btn_conn_back)
    private Button   backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView connTitleText;
    @ViewInject(R.id.back_linearLayout_xs)
    private LinearLayout backLayout;
    @ViewInject(R.id.left_electricity_view_xs)
    private FIILElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView            leftElectricityText;
    @ViewInject(R.id.left_wear_imageV_xs)
    private ImageView           leftWearImage;
    @ViewInject(R.id.left_wear_textView_xs)
    private TextView            leftWearText;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILElectricityView rightElectricityView;
    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView            rightElectricityText;
    @ViewInject(R.id.right_wear_imageV_xs)
    private ImageView           rightWearImage;
    @ViewInject(R.id.right_wear_textView_xs)
    private TextView            rightWearText;
    @ViewInject(R.id.go_adjust)
    private TextView            adjustButton;
    @ViewInject(R.id.back)
    private TextView            backText;

    /**
     * Repaints both earbuds from DeviceInfo, deciding each side on its own. An offline side,
     * reported as battery -1, shows zero charge and a not-connected label and hides its wear icon.
     * An online side shows its percentage and then calls setWearData, which redraws the wear state
     * of both sides, so it runs twice when both are online.
     */
    private void updateElectricity() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        LogUtil.d("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.d("右耳电量:" + deviceInfo.getRightHeadseteEectricity());
        // 当左耳耳机不在线时，耳机电量会为-1
        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            leftElectricityView.setValue(0);
            leftElectricityText.setText("未连接");
            leftWearImage.setVisibility(View.GONE);
            leftWearText.setText("");
        } else {
            // The gauge receives the percentage divided by 100, so 85 becomes 0.85 while the text
            // beside it reads 85%.
            leftElectricityView.setValue((double) (deviceInfo.getLeftHeadseteEectricity()) / 100f);
            leftElectricityText.setText(String.valueOf(deviceInfo.getLeftHeadseteEectricity()) + "%");
            setWearData();
        }

        // The right side is checked independently, so one ear can show not connected while the
        // other shows its charge.
        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            rightElectricityView.setValue(0);
            rightElectricityText.setText("未连接");
            rightWearImage.setVisibility(View.GONE);
            rightWearText.setText("");
        } else {
            rightElectricityView.setValue((double) (deviceInfo.getRightHeadseteEectricity()) / 100f);
            rightElectricityText.setText(String.valueOf(deviceInfo.getRightHeadseteEectricity()) + "%");
            setWearData();
        }
    }

    void refresh() {
        updateElectricity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection so the annotated ids resolve to views in this
        // layout.
        setContentView(R.layout.activity_fiilt1_xswear_sensitivity);
        x.view().inject(this);
        connTitleText.setText("FIIL T1 XS");
        // The first paint uses whatever DeviceInfo already holds; no device request is made here.
        refresh();
        backButton.setOnClickListener(new ButtonClickListener());
        adjustButton.setOnClickListener(new ButtonClickListener());
        backText.setOnClickListener(new ButtonClickListener());
    }

    /**
     * Both back controls close the screen with the same slide animation; the adjust control opens
     * FIILT1XSWearSensitivityErrorActivity on top of this screen.
     */
    private class ButtonClickListener
            implements View.OnClickListener {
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
                case R.id.go_adjust:
                    Intent intent = new Intent(FIILT1XSWearSensitivityActivity.this, FIILT1XSWearSensitivityErrorActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly. Command 46 refreshes wear labels
     * from cached DeviceInfo, command 45 runs setHeadSetStatus, and any other command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(CommandRequest noticeCommand) {
        Log.d("FIILT1XSWearSensi", "除非佩戴通知");
        if (noticeCommand.getCommand() == 46) {
            setWearData();
        }
        if (noticeCommand.getCommand() == 45) {
            setHeadSetStatus();
        }
    }

    /**
     * 设置左右耳机在线属性
     */
    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // A status of 0 marks the side as not connected; any other value counts as online.
        if (deviceInfo.getLeftHeadsetStatus() == 0) {
            leftElectricityView.setValue(0);
            leftElectricityText.setText("未连接");
            leftWearImage.setVisibility(View.GONE);
            leftWearText.setText("");
        } else {
            // For an online side, battery and wear status are requested again, and only the wear
            // callback redraws, through updateElectricity, which repaints both sides. The error
            // callbacks are empty, so a failed request leaves the screen as it was.
            FiilManager.getInstance().getBatteryLevel(null);
            FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int[] result) {
                    updateElectricity();
                }
            });
        }
        // With both sides online, two wear requests go out and each result triggers a full
        // repaint.
        if (deviceInfo.getRightHeadsetStatus() == 0) {
            rightElectricityView.setValue(0);
            rightElectricityText.setText("未连接");
            rightWearImage.setVisibility(View.GONE);
            rightWearText.setText("");
        } else {
            FiilManager.getInstance().getBatteryLevel(null);
            FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int[] result) {
                    updateElectricity();
                }
            });
        }
    }

    /**
     * 设置左右耳机佩戴状态
     */
    public void setWearData() {
        // Wear code 0 shows the not-worn icon, 1 shows the worn icon, and 2 and 255 hide the icon
        // and clear the label. Any other code matches no case and leaves that side's views as they
        // were.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        switch (deviceInfo.getLeftHeadsetWearStatus()) {
            case 0:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearText.setText("未佩戴");
                leftWearImage.setImageResource(R.mipmap.unwear);
                break;
            case 1:
                leftWearImage.setVisibility(View.VISIBLE);
                leftWearText.setText("已佩戴");
                leftWearImage.setImageResource(R.mipmap.wear);
                break;
            case 2:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
                break;
            case 255:
                leftWearImage.setVisibility(View.GONE);
                leftWearText.setText("");
                break;
        }
        switch (deviceInfo.getRightHeadsetWearStatus()) {
            case 0:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearText.setText("未佩戴");
                rightWearImage.setImageResource(R.mipmap.unwear);
                break;
            case 1:
                rightWearImage.setVisibility(View.VISIBLE);
                rightWearText.setText("已佩戴");
                rightWearImage.setImageResource(R.mipmap.wear);
                break;
            case 2:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
                break;
            case 255:
                rightWearImage.setVisibility(View.GONE);
                rightWearText.setText("");
                break;
        }
    }
}
