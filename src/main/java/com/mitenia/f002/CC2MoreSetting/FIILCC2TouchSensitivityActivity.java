/*
 * Shows the touch sensitivity of the left and right earbuds and lets the user change it. On
 * creation it injects views, wires the listeners, asks the SDK manager for the current levels and
 * disables a side's slider when its battery value is -1. Both loaded values and slider releases
 * write a low, medium or high label into leftTextView and rightTextView. The confirm button reads
 * those labels back and sends one set call per side, using 0 to 2 for the left and 3 to 5 for the
 * right. A main-thread event with command 45 re-checks each side's connection and reloads the
 * levels.
 */
package com.mitenia.f002.CC2MoreSetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.seldato.skin.manager.view.BeatnoteView;

import com.mitenia.bean.CommandRequest;
import com.mitenia.duer.DuerConfig;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

/**
 * 触摸灵敏度设置界面
 */
public class FIILCC2TouchSensitivityActivity extends FiilBaseActivity {

    //头部返回按钮
    @ViewInject(R.id.btn_conn_back)
    private Button mBack;
    //标题
    @ViewInject(R.id.tv_conn_fill)
    private TextView mTitle;

    /**
     * Each slider's progress uses 0 for low, 1 for medium and 2 for high, which are the only
     * values this class sets and reads.
     */
    private SeekBar leftSeekBar;
    private SeekBar rightSeekBar;
    private TextView determineTextView;
    /**
     * These labels are the state the confirm button reads. The slider position itself is never
     * sent; only the label text decides the value written to the device.
     */
    private TextView leftTextView;
    private TextView rightTextView;
    /**
     * Status lines show either the full sensitivity text or the not-connected message.
     */
    private TextView leftStatusText;
    private TextView rightStatusText;
    //竞态按钮
    @ViewInject(R.id.iv_heart_setting)
    private ImageView mHeart;
    //EQ
    @ViewInject(R.id.bn_musiclist_enjoy)
    private BeatnoteView mBeatnoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fiilcc2_touch_sensitivity);
        // Injection fills the @ViewInject fields, so it must come before mTitle.setText and
        // setupListeners, which use mTitle, mHeart and mBack.
        x.view().inject(this);
        mTitle.setText("FIIL CC2");
        leftSeekBar = (SeekBar) findViewById(R.id.left_seekbar);
        rightSeekBar = (SeekBar) findViewById(R.id.right_seekbar);
        determineTextView = (TextView) findViewById(R.id.determine_textview);
        leftTextView = (TextView) findViewById(R.id.left_seekbar_text);
        rightTextView = (TextView) findViewById(R.id.right_seekbar_text);
        leftStatusText = (TextView) findViewById(R.id.temp1);
        rightStatusText = (TextView) findViewById(R.id.temp2);
        setupListeners();//设置监听
        // This is called before the connection check below, which does not cancel it. If a result
        // comes back, it updates both sides whether or not their sliders are disabled.
        loadTouchSensitivity();
        //未连接设备滑动条不可用
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        // A battery value of -1 is treated as that earbud not being connected.
        if(deviceInfo.getLeftHeadseteEectricity()==-1) {
          leftSeekBar.setEnabled(false);
          leftStatusText.setText("未连接");
        }
        else{
          leftSeekBar.setEnabled(true);
        }
        if(deviceInfo.getRightHeadseteEectricity()==-1) {
          rightSeekBar.setEnabled(false);
          rightStatusText.setText("未连接");
        }
        else{
          rightSeekBar.setEnabled(true);
        }
    }

    //从fiil sdk获取触摸灵敏度
    void loadTouchSensitivity() {
        FiilManager.getInstance().getTouchSensitivity(new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] result) {
                Log.d("", "左返回值" + result[0]);
                Log.d("", "右返回值" + result[1]);
                switch (result[0]) {
                    case 0x2c:
                        leftTextView.setText("低");
                        leftStatusText.setText("灵敏度:低");
                        leftSeekBar.setProgress(0);
                        break;
                    case 0x25:
                        leftTextView.setText("中");
                        leftStatusText.setText("灵敏度:中(默认)");
                        leftSeekBar.setProgress(1);
                        break;
                    case 0x1f:
                        leftTextView.setText("高");
                        leftStatusText.setText("灵敏度:高");
                        leftSeekBar.setProgress(2);
                        break;
                }
                switch (result[1]) {
                    case 0x2c:
                        rightTextView.setText("低");
                        rightStatusText.setText("灵敏度:低");
                        rightSeekBar.setProgress(0);
                        break;
                    case 0x25:
                        rightTextView.setText("中");
                        rightStatusText.setText("灵敏度:中(默认)");
                        rightSeekBar.setProgress(1);
                        break;
                    case 0x1f:
                        rightTextView.setText("高");
                        rightStatusText.setText("灵敏度:高");
                        rightSeekBar.setProgress(2);
                        break;
                }
            }

            // The success and error callbacks do nothing, so on failure the screen keeps its
            // previous values without any notice.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

  /*
* 接收EventBus传递过来的对象
*
* */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(CommandRequest event) {
    // Only command 45 is handled. A status of 0 disables that side; otherwise the side is enabled
    // and a reload is requested. With both sides connected, the levels are requested twice, and
    // each request refreshes both sides.
    Log.d("T1XSTouchSensitivity","26耳机连接断开通知");
    switch (event.getCommand()){
      case 45:
        DeviceInfo deviceInfo=FiilManager.getInstance().getDeviceInfo();
        if(deviceInfo.getLeftHeadsetStatus()==0) {
          leftSeekBar.setEnabled(false);
          leftStatusText.setText("未连接");
        }
        else{
          leftSeekBar.setEnabled(true);
          loadTouchSensitivity();
        }
        if(deviceInfo.getRightHeadsetStatus()==0) {
          rightSeekBar.setEnabled(false);
          rightStatusText.setText("未连接");
        }
        else{
          rightSeekBar.setEnabled(true);
          loadTouchSensitivity();
        }
        break;
    }
  }
    private void setupListeners() {
        mHeart.setVisibility(View.VISIBLE);
        //防止内存溢出
        Drawable drawable = mHeart.getDrawable();
        // The heart icon's bitmap is recycled before the drawable is cleared, so the view never
        // draws a recycled bitmap.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mHeart.setImageDrawable(null);

        //竞态
        mHeart.setOnClickListener(new View.OnClickListener() {
            // Opens one of two player screens, depending on the global mode flag.
            @Override
            public void onClick(View v) {
                //跳转到竞态音频播放页
                if (DuerConfig.isDuerMode)
                    startActivity(new Intent(FIILCC2TouchSensitivityActivity.this, DuerPlayActivity.class));
                else
                    startActivity(new Intent(FIILCC2TouchSensitivityActivity.this, MusicPlayerActivity.class));
            }
        });

        //返回
        mBack.setOnClickListener(new ButtonClickListener());
        // Back and confirm share one listener class that dispatches on the view id.
        determineTextView.setOnClickListener(new ButtonClickListener());
        leftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Labels update only when the finger lifts, and nothing is sent to the device until
            // confirm is tapped. Because onProgressChanged is empty, setProgress calls from
            // loadTouchSensitivity do not run this switch.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值" + seekBar.getProgress());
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

            // Uses the same label mapping as the left slider, written to the right-side widgets.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("", "返回值" + seekBar.getProgress());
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
                }
            }
        });
    }

    /**
     * 继承点击的接口
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both ids close the screen.
                case R.id.btn_conn_back://返回
                case R.id.back:
                    finish();
                    // Called right after finish so the exit uses the slide animations instead of
                    // the default transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                case R.id.determine_textview:
                    // The left label maps to 0, 1 or 2, and 0 is sent if it matches none. Example:
                    // the medium label gives 1.
                    int index = 0;
                    if (leftTextView.getText().equals("低")) {
                        index = 0;
                    } else if (leftTextView.getText().equals("中")) {
                        index = 1;
                    } else if (leftTextView.getText().equals("高")) {
                        index = 2;
                    }
                    FiilManager.getInstance().setTouchSensitivity(index, new CommandIntegerListener() {
                        @Override
                        public void onResult(int result) {
                            // Each of the two calls can show its own toast, so one confirm may
                            // show the message twice.
                            Toast.makeText(FIILCC2TouchSensitivityActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                    // The right side uses indices 3 to 5, offset by three from the left, and 3 is
                    // sent if no label matches. Example: the high label gives 5.
                    index = 3;
                    if (rightTextView.getText().equals("低")) {
                        index = 3;
                    } else if (rightTextView.getText().equals("中")) {
                        index = 4;
                    } else if (rightTextView.getText().equals("高")) {
                        index = 5;
                    }
                    FiilManager.getInstance().setTouchSensitivity(index, new CommandIntegerListener() {
                        @Override
                        public void onResult(int result) {
                            Toast.makeText(FIILCC2TouchSensitivityActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                    break;
            }
        }
    }
}
