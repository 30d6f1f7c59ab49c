/*
 * Shows agreement text from a string resource in a TextView and takes the title from the "flag"
 * intent extra. The header back icon and the hardware back key both finish with a slide-out
 * animation, and onDestroy drops the injected view references.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 协议页面
 */
public class XieyiActivity extends FiilBaseActivity {
	
	@ViewInject(R.id.tv_title)
	TextView titleText;
	@ViewInject(R.id.tv_xieyi)
	TextView contentText;
	@ViewInject(R.id.iv_main_menu)
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xieyi);
		x.view().inject(this);
		setTransNavigation();
		setSystem7Gray();

		contentText.setText(getResources().getString(R.string.xieyi_content));
		// Flag 0 gives the user agreement title and 1 gives the about-page agreement title; other
		// values keep the title from the layout.
		int flag = getIntent().getIntExtra("flag", 0);
		if (flag == 0) {
			titleText.setText(getResources().getString(R.string.user_xieyi));
		} else if (flag == 1) {
			titleText.setText(getResources().getString(R.string.about_agreement_title));
		}

		backButton.setImageResource(R.drawable.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.fragment_slide_left_in,
						R.anim.fragment_slide_right_out);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		titleText = null;
		contentText = null;
		backButton = null;
		System.gc();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consuming back on key up keeps the default handling from closing the screen without the
		// slide animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
