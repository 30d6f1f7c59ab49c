/*
 * Instruction screen whose buttons depend on the "operation" extra. Value 100 shows the back2 and
 * no-show buttons and logs "10246"; any other value, including the missing-extra default 0, shows
 * back1. Every button finishes the screen. Back2 and no-show also log "10247" with a label, and
 * no-show stores "no_show" as true through SpUtils.
 */
package com.mitenia.f002;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.mitenia.utils.SpUtils;

public class OperationActivity extends CoreActivity implements View.OnClickListener {
	private int operationType;
	private Button backButton;
	private Button back1Button;
	private Button back2Button;
	private Button noShowButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation);
		Intent intent = this.getIntent();
		// The value has to be read before flushEvents, which chooses the visible buttons from it.
		this.operationType = intent.getIntExtra("operation", 0);
		this.flushEvents();
	}

	private void flushEvents() {
		this.backButton = (Button) this.findViewById(R.id.btn_operation_back);
		this.back1Button = (Button) this.findViewById(R.id.btn_operation_back1);
		this.back2Button = (Button) this.findViewById(R.id.btn_operation_back2);
		this.noShowButton = (Button) this.findViewById(R.id.btn_operation_noshow);

		this.backButton.setOnClickListener(this);
		this.back1Button.setOnClickListener(this);
		this.back2Button.setOnClickListener(this);
		this.noShowButton.setOnClickListener(this);

		if (operationType == 100) {
			this.back2Button.setVisibility(View.VISIBLE);
			this.noShowButton.setVisibility(View.VISIBLE);
			this.logEvent("10246", null);	
		} 
		else {
			this.back1Button.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.operation, menu);
		// Returning false keeps the inflated menu from showing.
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_operation_back:
			this.finish();
			break;
		case R.id.btn_operation_back1:
			this.finish();
			break;
		case R.id.btn_operation_back2:
			this.finish();
			// finish() does not end this method, so the event is still logged after it.
			this.logEvent("10247", "返回");	
			break;
		case R.id.btn_operation_noshow:
			// The application context is passed, and the flag is stored before the screen closes.
			SpUtils.putBoolean(this.getApplication(), "no_show", true);
			this.finish();
			this.logEvent("10247", "不在显示");	
			break;
		default:
			break;
		}
	}
}
