/*
 * Shows the product registration result: the serial number passed in the launching intent, a title
 * bar stretched under the status bar, and buttons that close the screen or open a player. onCreate
 * sets up the views and creates the HTTP handler, and only then sends the binding request that
 * uses it.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.duer.DuerSdk;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.SpUtils;

import app.http.handler.BaseHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describe: 产品注册成功界面
 */

public class SuccessRegistActivity extends FiilBaseActivity {

    //注解区
    @ViewInject(R.id.iv_main_menu) private ImageView backButton;   //返回按钮
    @ViewInject(R.id.tv_title) private TextView titleText;        //标题文本
    @ViewInject(R.id.iv_more_setting) private ImageView settingButton;  //设置按钮
    @ViewInject(R.id.tv_regist_success_number) private TextView serialNumberText; //产品序列号
    @ViewInject(R.id.iv_regist_info) private ImageView registInfoImage; //注册成功
    @ViewInject(R.id.btn_result_back) private Button resultBackButton; //返回按钮

    //服务器 应答句柄
    private BaseHttpHandler registClient;

    /**
     * Binding request with oper 2 and the stored third_acc value as uid; the reply goes to
     * registClient, so it must exist before this runs.
     */
    private void requestBinding() {
        Map<String, String> map = new HashMap<>();
        map.put("oper", String.valueOf(2));
        map.put("uid", SpUtils.getString(getApplicationContext(), "third_acc"));
        httpService.bound(registClient, map);
    }

    /**
     * Each button gets a listener of the same type, which branches on the view id.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new ButtonClickListener());
        resultBackButton.setOnClickListener(new ButtonClickListener());
        settingButton.setOnClickListener(new ButtonClickListener());
    }

    /**
     * 功能： 显示从注册成功界面传递过来的产品序列号
     */
    private void showSerialNumber() {
        // The text is set only when the intent marks success; a missing serial_number extra is
        // concatenated as "null".
        if(getIntent().getBooleanExtra("isRegist_success",false)) {
            String number = getIntent().getStringExtra("serial_number");
            String string = getResources().getString(R.string.serial_number) + number + getResources().getString(R.string.regist_success);
            serialNumberText.setText(string);
        }
    }

    //调整标题栏，使其符合沉浸式模式
    protected void adjustTitleBarHeight() {
        // Posted so the bar's height is read after layout, then the status bar height is added to
        // it. The cast requires the bar's layout params to be LinearLayout.LayoutParams, or it
        // throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final ViewGroup titleBar = (ViewGroup) findViewById(R.id.rl_title);
            final int statusHeight = getStatusBarHeight();
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    int titleHeight = titleBar.getHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
                    params.height = titleHeight + statusHeight;
                    titleBar.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_regist);
        x.view().inject(this);

        adjustTitleBarHeight();
        backButton.setImageResource(R.drawable.btn_back);
        titleText.setText(getResources().getString(R.string.product_regist));
        // INVISIBLE keeps the button's space in the title bar.
        settingButton.setVisibility(View.INVISIBLE);
        showSerialNumber();
        setClickListeners();
        // Created before requestBinding, which hands it to the request.
        registClient = new BaseHttpHandler(this);
        requestBinding();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key on release and closes with the same slide animation as the back
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View viewId) {
            switch (viewId.getId()) {
                case R.id.iv_main_menu:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
                    break;
                case R.id.btn_result_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,R.anim.fragment_slide_right_out);
                    break;
                case R.id.iv_more_setting:
                    // Opens whichever player screen matches DuerSdk's playing state.
                    if(DuerSdk.isPlaying) {
                        startActivity(new Intent(SuccessRegistActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(SuccessRegistActivity.this, MusicPlayerActivity.class));
                    }
                    break;
            }
        }
    }
}
