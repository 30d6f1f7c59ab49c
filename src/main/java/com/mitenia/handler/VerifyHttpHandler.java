/*
 * Passes genuine-product check replies, delivered as an ApiResponse in msg.obj, to VerifyActivity;
 * the context must be that activity, since it is cast on both outcomes.
 */
package com.mitenia.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import http.HttpReqHeader;

import com.mitenia.net.ApiResponse;
import com.mitenia.util.Logger;
import com.mitenia.f002.VerifyActivity;

import java.util.Map;

/**
 * 正品校验控制器 
 */
public class VerifyHttpHandler extends Handler{
	private Context context;
	public VerifyHttpHandler(Context context) {
		this.context = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each message is cast and logged with its what, code and message before the CHECK_PRO
		// test, so msg.obj must always be an ApiResponse.
		ApiResponse apires = (ApiResponse) msg.obj;
		Logger.info("[" + msg.what + "]" + apires.getCode() + "-" + apires.getMessage());
		if (msg.what == HttpReqHeader.CHECK_PRO) {
			// 判断是否请求成功
			if ("200".equals(apires.getCode())) {
				// Code "200" passes the data to onVerifyInfo as a string map; any other code calls
				// onVerifyFailed with null.
				Map<String, String> list = (Map<String, String>) apires.getData();
				
				Logger.info("HTTP---获取正品校验信息成功");
				((VerifyActivity) context).onVerifyInfo(list);
			} else {
				Logger.info("HTTP---获取正品校验信息失败");
				Logger.info("HTTP---获取正品校验信息失败,失败代码，+" + apires.getCode());
				((VerifyActivity) context).onVerifyFailed(null);
			}

		}
	}
}
