/*
 * App widget provider that pauses the Umeng analytics session when widget instances are deleted,
 * and stores the Context passed to onEnabled in a field.
 */
package com.mitenia.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.mitenia.utils.WidgetReceiverCallback;
import com.umeng.analytics.MobclickAgent;

public class BaseWidgetReceiver extends AppWidgetProvider implements
		WidgetReceiverCallback {

	private Context context;

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		MobclickAgent.onPause(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		this.context = context;
	}
}
