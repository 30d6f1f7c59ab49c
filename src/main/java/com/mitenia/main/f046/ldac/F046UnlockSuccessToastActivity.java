/*
 * Confirms a successful LDAC activation. Back closes the screen with a slide animation. The
 * acknowledge button asks the fragment returned by F046MainFragment.instance.getEleFragment() to
 * run getBluetoothData, then returns to MainActivity.
 */
package com.mitenia.main.f046.ldac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.f046.fragment.F046MainFragment;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class F046UnlockSuccessToastActivity extends FiilBaseActivity {
    public static final String TAG = "F046UnlockSuccessToastActivity";

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;              //返回按钮

    @ViewInject(R.id.tv_conn_fill)
    private TextView titleText;          //标题

    @ViewInject(R.id.know_textView)
    private TextView knowButton;          //按钮

    @ViewInject(R.id.full_operation_detailText1)
    private TextView detailText;          //内容描述

    int[] pendingCodes;
    int[] pendingValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_success_toast);
        x.view().inject(this);

        titleText.setText("LDAC激活成功");          //标题

        backButton.setOnClickListener( new ButtonClickListener());
        knowButton.setOnClickListener( new ButtonClickListener());
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:             //点击返回
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.know_textView:
                    // This depends on the static F046MainFragment.instance already being set when
                    // the button is tapped.
                    F046MainFragment.instance.getEleFragment().getBluetoothData();
                    Intent intent = new Intent(F046UnlockSuccessToastActivity.this, MainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the
                    // activities above it, including this one, are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
            }
        }
    }
}
