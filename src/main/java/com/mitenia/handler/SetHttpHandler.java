/*
 * Handles the reply to the firmware-update query and passes it to SetBlueActivity. handleMessage
 * turns msg.obj into an HttpResJson, parsing it first when it arrives as a String, and acts only
 * on HTTP_DEVICE_VERSION. Code "200" hands the data map to onFirmwareInfo; any other code stores
 * false under "isReged".
 */
package com.mitenia.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import http.HttpReqHeader;
import http.HttpResJson;
import com.mitenia.util.Logger;
import com.mitenia.utils.NetworkRequest;
import com.mitenia.utils.SpUtils;
import com.mitenia.f002.SetBlueActivity;

import java.util.Map;

public class SetHttpHandler extends Handler{
	
	private Context context;
	public SetHttpHandler(Context context){
		this.context = context;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The firmware reply (103) arrives as the reply text, a failed request as an HttpResJson.
		HttpResJson apires = msg.obj instanceof String
				? NetworkRequest.getInstance().getHttpResSimpleJson((String) msg.obj) : (HttpResJson) msg.obj;
		// Parsing happens before this check, so every message must carry a String or an
		// HttpResJson, even one whose what is ignored.
		if (msg.what == HttpReqHeader.HTTP_DEVICE_VERSION) {
			
			// 判断是否请求成功
			if ("200".equals(apires.getCode())) {
				Map<String, Object> list = (Map<String, Object>) apires.getData();
				((SetBlueActivity)context).onFirmwareInfo(list);
				Logger.info("获取耳机是否有更新包成功");
			} else {
				Logger.info("获取耳机是否有更新包失败");
				SpUtils.putBoolean(context, "isReged", false);
			}

		}
	}
	
}
