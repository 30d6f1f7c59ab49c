/*
 * Shows a help text chosen by the type extra under a title bar with a back arrow, and closes with
 * the same slide animation whether the back icon or the back key is used.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.duer.DuerSdk;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QAActivity extends FiilBaseActivity {

	@ViewInject(R.id.iv_main_menu)
	private ImageView mainMenuIcon;

	@ViewInject(R.id.tv_title)
	private TextView titleText;

	@ViewInject(R.id.iv_more_setting)
	private ImageView moreSettingIcon;

	@ViewInject(R.id.tv_fqa_content)
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa);
		x.view().inject(this);// 使用注解
		setTransNavigation();
		setSystem7Gray();
		initView();
		bindBackListener();
	}

	private void bindBackListener() {
		mainMenuIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Back slides in from the left and out to the right; onKeyUp repeats the same pair
				// so both ways look alike.
				overridePendingTransition(R.anim.fragment_slide_left_in,
						R.anim.fragment_slide_right_out);
			}
		});
	}

	private void initView() {
		mainMenuIcon.setImageResource(R.drawable.btn_back);
		titleText.setText(getResources().getString(R.string.moreset_guide));
		// The music shortcut is hidden here, though it keeps its click listener.
		moreSettingIcon.setVisibility(View.INVISIBLE);
		moreSettingIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DuerSdk.isPlaying){
					startActivity(new Intent(QAActivity.this, DuerPlayActivity.class));
				}else{
					startActivity(new Intent(QAActivity.this, MusicPlayerActivity.class));
				}
			}
		});

		String qaContent = "";
		Intent intent = getIntent();
		// type 1, 2, 5, 6, 8 or 9 selects the matching QA string; the default 0 and any other
		// value leave contentText as the layout sets it.
		int projectId = intent.getIntExtra("type", 0);
		switch (projectId) {
		case 1:
			qaContent = getResources().getString(R.string.f001_QA);
			contentText.setText(qaContent);
			break;
		case 2:
			qaContent = getResources().getString(R.string.f002_QA);
			contentText.setText(qaContent);
			break;
		case 5:
			qaContent = getResources().getString(R.string.f005_QA);
			contentText.setText(qaContent);
			break;
		case 6:
			qaContent = getResources().getString(R.string.f006_QA);
			contentText.setText(qaContent);
			break;
		case 8:
			qaContent = getResources().getString(R.string.f008_QA);
			contentText.setText(qaContent);
			break;
		case 9:
			qaContent = getResources().getString(R.string.f009_QA);
			contentText.setText(qaContent);
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view fields are cleared after super.onDestroy, so nothing may touch them once the
		// screen is destroyed.
		mainMenuIcon = null;
		titleText = null;
		moreSettingIcon = null;
		contentText = null;
		System.gc();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key release: finishing with the slide animation and returning true
		// consumes the event, so super.onKeyUp never handles back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fragment_slide_left_in,
					R.anim.fragment_slide_right_out);

			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
