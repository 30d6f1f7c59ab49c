/*
 * Logs each HTTP response message under the tag "http" and shows it as a toast in the form
 * "[what]code-message". what 102 also toasts the "desc" entry of the response data map, and 112
 * toasts an upload notice; other codes, including 101, get only the generic toast.
 */
package com.mitenia.f002;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import http.HttpResJson;

import java.util.Map;

/**
 * 核心处理器
 */
final class CoreHandler extends Handler {
	
	private Context context=null;
	
	public CoreHandler(Context context){
		this.context=context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);			
		// msg.obj must be an HttpResJson, or the cast throws ClassCastException.
		HttpResJson response = (HttpResJson) msg.obj;
		Log.i("http",response.getMessage());
		Toast.makeText(context.getApplicationContext(), "[" +msg.what+"]"+ response.getCode()+"-"+response.getMessage(), Toast.LENGTH_SHORT).show();
		if (msg.what != 101) {
			if (msg.what == 102) {
				// Assumes the data for code 102 is a Map whose "desc" entry is a CharSequence.
				Map info = (Map) response.getData();
				Toast.makeText(context.getApplicationContext(), (CharSequence) info.get("desc"), Toast.LENGTH_SHORT).show();
			} else if (msg.what == 112) {
				Toast.makeText(context.getApplicationContext(), "文件上传", Toast.LENGTH_SHORT).show();
			}
		
	}
	}
}
