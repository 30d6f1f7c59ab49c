/*
 * Shows a dialog-styled screen whose message and two button labels come from the MESSAGE, CANCLE
 * and OK launch extras. The left button only closes it. The right button opens VerifyActivity with
 * flag 1 and passes the launch's "type" extra, default 2, on as "index", then closes.
 */
package com.mitenia.f002;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DialogActivity extends Activity {

	public static final String EXTRA_MESSAGE = "MESSAGE";

	/**
	 * The key string is "CANCLE", so callers must pass this constant for the left label to be
	 * found.
	 */
	public static final String EXTRA_CANCEL = "CANCLE";

	public static final String EXTRA_OK = "OK";

	@ViewInject(R.id.tv_dialog_activity_message)
	private TextView tvMessage;

	@ViewInject(R.id.btn_dialog_activity_left)
	private Button btnLeft;

	@ViewInject(R.id.btn_dialog_activity_right)
	private Button btnRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		x.view().inject(this);
		String message = getIntent().getStringExtra(EXTRA_MESSAGE);
		String left = getIntent().getStringExtra(EXTRA_CANCEL);
		String right = getIntent().getStringExtra(EXTRA_OK);
		// Read once in onCreate and captured by the right-button listener; it is 2 when the extra
		// is absent.
		final int index = getIntent().getIntExtra("type",2);
		tvMessage.setText(message);
		btnLeft.setText(left);
		btnRight.setText(right);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DialogActivity.this, VerifyActivity.class);
				intent.putExtra("flag",1);
				intent.putExtra("index",index);
				startActivity(intent);
				finish();
			}
		});
	}
}
