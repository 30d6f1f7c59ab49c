/*
 * Feedback form. Submit requires both fields to be non-blank, sends them as "content" and
 * "contacts" through ApiClient.feedBack with FeedHttpHandler as the callback, and logs event
 * "10405". syncUserInfo shows thanks and clears both fields, and onSubmitFailure asks the user to
 * check the network. On Done or Next, the content box's editor listener moves focus to the contact
 * box.
 */
package com.mitenia.f002;

import android.os.Bundle;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitenia.utils.ToastUtils;
import com.mitenia.handler.FeedHttpHandler;

import http.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends CoreActivity implements View.OnClickListener {
	private FeedHttpHandler feedHandler;
	private ApiClient feedService;
	private Button backButton;
	private Button submitButton;
	private EditText contentInput;
	private EditText contactInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		this.flushEvents();
		this.feedHandler = new FeedHttpHandler(this);
		this.feedService = ApiClient.getInstance();
		
		contentInput.setOnEditorActionListener(new FeedEditorActionListener(this));
	}

	private void flushEvents() {
		this.backButton = (Button) this.findViewById(R.id.btn_feed_back);
		this.contentInput = (EditText) this.findViewById(R.id.et_feed_frame);
		this.contactInput = (EditText) this.findViewById(R.id.et_feed_pframe);
		this.submitButton = (Button) this.findViewById(R.id.btn_feed_submit);

		this.backButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.feed_back, menu);
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_feed_back:
			this.finish();
			break;
		case R.id.btn_feed_submit:
			String content = this.contentInput.getText().toString();
			// Whitespace-only text counts as empty and break stops before sending; non-empty text
			// is sent untrimmed.
			if (content == null || "".equals(content.trim())) {
				ToastUtils.show(this, "反馈内容不能为空!");
				break;
			}
			String contacts = this.contactInput.getText().toString();
			if (contacts == null || "".equals(contacts.trim())) {
				ToastUtils.show(this, "联系方式不能为空！");
				break;
			}
			Map<String, String> entity = new HashMap<String, String>();
			entity.put("content", content);
			entity.put("contacts", contacts);
			this.feedService.feedBack(this.feedHandler, entity);
			// The event is logged when the request is dispatched, before its result is known.
			this.logEvent("10405", null);	
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing both fields here keeps the same text from being sent again by accident.
	 */
	public void syncUserInfo(Map<String, String> userMap) {
		ToastUtils.show(this, "谢谢合作");
		this.contentInput.setText("");
		this.contactInput.setText("");
	}

	public void onSubmitFailure(Map<String, String> map) {
		ToastUtils.show(this, "请检查网络");
	}

	/**
	 * 反馈内容输入框按完成键时跳到联系方式输入框
	 */
	class FeedEditorActionListener implements TextView.OnEditorActionListener {
		private final FeedBackActivity activity;

		FeedEditorActionListener(FeedBackActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning true consumes Done or Next so the keyboard does not also run its default
			// action; other actions return false and keep the default.
			if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
				activity.contactInput.requestFocus();
				return true;
			}
			return false;
		}
	}
}
