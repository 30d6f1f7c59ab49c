/*
 * Base service for the desktop widget that supplies duration label tables and turns a chosen
 * WidgetBean into a delayed analytics report. sendWidgetMessage matches the bean's name against
 * string resources. It puts an event id in arg1 and the label in obj, then posts the message to
 * ServiceHandler 15 seconds later. The handler passes arg1 and obj to logEvent, which records an
 * Umeng event and sends the same parameters as a GET request. onCreate must run first: it fills
 * resources, which sendWidgetMessage reads, and resumes the analytics session that onDestroy
 * pauses.
 */
package com.mitenia.widget;

import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import http.HttpReqHeader;
import com.mitenia.f002.R;
import com.mitenia.utils.FillCallback;
import com.mitenia.utils.NetworkRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseWidgetService extends Service implements FillCallback {

	/**
	 * Each table holds ten labels rising in equal steps, so entry i is the first value times i+1;
	 * socDurations runs 2.8h, 5.6h and so on up to 28h.
	 */
	protected String[] socDurations = { "2.8h", "5.6h", "8.4h", "11.2h",
			"14h", "16.8h", "19.6h", "22.4h", "25.2h", "28h" };
	protected String[] musicDurations = { "7.2h", "14.4h", "21.6h", "28.8h", "36h",
			"43.2h", "50.4h", "57.6h", "64.8h", "72h" };
	protected String[] standbyDurations = { "3.2h", "6.4h", "9.6h", "12.8h",
			"16h", "19.2h", "22.4h", "25.6h", "28.8h", "32h" };
	
	protected String[] lowDurations = { "2.3h", "4.6h", "6.9h", "9.2h",
		"11.5h", "13.8h", "16.1h", "18.4h", "20.7h", "23h" };
	
	protected static final int STATE_11 = 11;
	protected static final int STATE_12 = 12;
	protected static final int STATE_13 = 13;
	@SuppressWarnings("unused")
	protected static final int STATE_14 = 14;
	protected int noiseCycleIndex;
	protected Resources resources;
	private BluetoothA2dp a2dpProfile;
	/**
	 * Created during field initialisation, so it exists before onCreate; every message it handles
	 * ends in a logEvent call.
	 */
	protected Handler messageHandler = new ServiceHandler(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	protected int styleCycleIndex;
	protected int batteryCycleIndex;
	protected int videoCycleIndex;

	protected void initStyle() {
	}

	private static Map<String, String> eventParams = new HashMap<String, String>();

	/**
	 * The bean's name is compared for exact equality with each resource string in turn, and the
	 * first match wins. arg1 groups the setting (11210 to 11213) and arg2 picks the option within
	 * that group. If no name matches, arg1 stays 0 and obj stays null, so the handler logs under
	 * id "0". defaultImage goes into what, which handleMessage does not read.
	 */
	protected void sendWidgetMessage(Handler handler, WidgetBean bean,
			int defaultImage) {
		Message message = handler.obtainMessage();
		message.what = defaultImage;
		if (this.resources.getString(R.string.soc).equals(bean.getName())) {
			message.arg1 = 11210;
			message.arg2 = 1;
			message.obj = this.resources.getString(R.string.soc);
		} else if (this.resources.getString(R.string.music_time).equals(
				bean.getName())) {
			message.arg1 = 11210;
			message.arg2 = 2;
			message.obj = this.resources.getString(R.string.music_time);
		} else if (this.resources.getString(R.string.standby_time).equals(
				bean.getName())) {
			message.arg1 = 11210;
			message.arg2 = 3;
			message.obj = this.resources.getString(R.string.standby_time);
		} else if (this.resources.getString(R.string.low).equals(
				bean.getName())) {
			message.arg1 = 11211;
			message.arg2 = 1;
			message.obj = this.resources.getString(R.string.low);
		} else if (this.resources.getString(R.string.ziran).equals(
				bean.getName())) {
			message.arg1 = 11211;
			message.arg2 = 0;
			message.obj = this.resources.getString(R.string.ziran);
		} else if (this.resources.getString(R.string.high).equals(
				bean.getName())) {
			message.arg1 = 11211;
			message.arg2 = 2;
			message.obj = this.resources.getString(R.string.high);
		} else if (this.resources.getString(R.string.close).equals(
				bean.getName())) {
			message.arg1 = 11212;
			message.arg2 = 0;
			message.obj = this.resources.getString(R.string.close);
		} else if (this.resources.getString(R.string.keting).equals(
				bean.getName())) {
			message.arg1 = 11212;
			message.arg2 = 1;
			message.obj = this.resources.getString(R.string.keting);
		} else if (this.resources.getString(R.string.small).equals(
				bean.getName())) {
			message.arg1 = 11212;
			message.arg2 = 1;
			message.obj = this.resources.getString(R.string.small);
		} else if (this.resources.getString(R.string.big).equals(
				bean.getName())) {
			message.arg1 = 11212;
			message.arg2 = 3;
			message.obj = this.resources.getString(R.string.big);
		} else if (this.resources.getString(R.string.jiangzao).equals(
				bean.getName())) {
			message.arg1 = 11213;
			message.arg2 = 1;
			message.obj = this.resources.getString(R.string.jiangzao);
		} else if (this.resources.getString(R.string.putong).equals(
				bean.getName())) {
			message.arg1 = 11213;
			message.arg2 = 0;
			message.obj = this.resources.getString(R.string.putong);
		} else if (this.resources.getString(R.string.jianting).equals(
				bean.getName())) {
			message.arg1 = 11213;
			message.arg2 = 2;
			message.obj = this.resources.getString(R.string.jianting);
		}
		// The 15000 ms delay means the report goes out 15 seconds after the call, through the
		// main-looper handler.
		handler.sendMessageDelayed(message, 15000);
	}

	public void onCreate() {
		super.onCreate();
		resources = this.getResources();
		HttpReqHeader.getInstance().init(this);
		MobclickAgent.onResume(BaseWidgetService.this);
	}

	/**
	 * A null or empty id sends nothing. Otherwise the map holds id mapped to labels plus
	 * isLog=succeed. It is passed to Umeng as an event with value 0 and sent by GET with 111 as
	 * the last argument.
	 */
	protected void logEvent(String id, String labels) {
		Map<String, String> params = null;
		if (!TextUtils.isEmpty(id)) {
			params = new HashMap<String, String>();
			params.put(id, labels);
		}
		if (params != null) {
			params.put("isLog", "succeed");
			MobclickAgent.onEventValue(this, id, params, 0);
			NetworkRequest.getInstance().requestByGet("http://api.example/actionLog.fill", params,
					111);
		}
	}

	public void onDestroy() {
		super.onDestroy();
		MobclickAgent.onPause(BaseWidgetService.this);
	}

	/** True when the group holds an entry that is ticked (isCheck 1). */
	protected static boolean hasCheckedEntry(List<WidgetBean> group) {
		// An empty group yields false.
		for (WidgetBean entry : group) {
			if (entry.getIsCheck() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports the widget setting carried by a sendWidgetMessage message: arg1 is the event id and
	 * obj the label.
	 */
	private static class ServiceHandler extends Handler {
		private final BaseWidgetService service;

		ServiceHandler(BaseWidgetService service) {
			// Bound to the main looper, so handleMessage, and with it logEvent, runs on the UI
			// thread whichever thread posted the message.
			super(Looper.getMainLooper());
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			service.logEvent(String.valueOf(msg.arg1), (String) msg.obj);
		}
	}
}
