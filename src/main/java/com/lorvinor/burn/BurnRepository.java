package com.lorvinor.burn;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mitenia.bean.AppConstants;
import com.mitenia.f002.MainActivity;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.Md5Utils;
import com.mitenia.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 煲机方案仓库
 *
 * The plans are kept in memory and stored as one JSON array under AppConstants.BURN_KEY; the same
 * text is what MainActivity.uploadBurnProcess sends to the server (opcode 105) and what the server
 * returns for opcode 106 (mergeBurn). The context is set by MainActivity.
 */
public class BurnRepository {
	private static BurnRepository instance;

	private Context context;
	private List<BurnSingle> burnList = new ArrayList<BurnSingle>();

	public static BurnRepository getInstance() {
		if (instance == null) {
			synchronized (BurnRepository.class) {
				if (instance == null) {
					instance = new BurnRepository();
				}
			}
		}
		return instance;
	}

	public static void clean() {
		instance = null;
	}

	/**
	 * The stored plans are loaded as soon as a context is set.
	 */
	public void setContext(Context context) {
		this.context = context;
		if (context != null) {
			reload();
		}
	}

	/**
	 * 从本地重新读取方案
	 */
	public void reload() {
		if (context == null) {
			return;
		}
		burnList = parseBurns(SpUtils.getString(context, AppConstants.BURN_KEY));
	}

	private static List<BurnSingle> parseBurns(String json) {
		List<BurnSingle> list = new ArrayList<BurnSingle>();
		if (json == null || "".equals(json.trim())) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(DataParser.getInstance().getBurnSigle(array.getJSONObject(i).toString()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<BurnSingle> getBurnList() {
		return burnList;
	}

	public BurnSingle getBurnSigle(String id) {
		for (BurnSingle bs : burnList) {
			if (bs.getId().equals(id)) {
				return bs;
			}
		}
		return null;
	}

	public void addBurnSigle(BurnSingle bs) {
		burnList.add(bs);
	}

	/**
	 * Replaces the plan with the same id.
	 */
	public void updateBurnSigle(BurnSingle bs) {
		for (int i = 0; i < burnList.size(); i++) {
			if (burnList.get(i).getId().equals(bs.getId())) {
				burnList.set(i, bs);
				return;
			}
		}
	}

	public void delBurnSigle(String id) {
		BurnSingle bs = getBurnSigle(id);
		if (bs != null) {
			cancelRemind(bs.getTimingids());
			burnList.remove(bs);
		}
	}

	public void delAllBurnSigle() {
		for (BurnSingle bs : burnList) {
			cancelRemind(bs.getTimingids());
		}
		burnList.clear();
	}

	/**
	 * 提醒开关: the old plan's reminders are cancelled, and the new plan's are set when switched on.
	 */
	public void updateBurnSigleOpen(BurnSingle bs, BurnSingle old, boolean open) {
		cancelRemind(old.getTimingids());
		bs.setTimingids(open ? setRemind(bs) : "");
		updateBurnSigle(bs);
	}

	/**
	 * 提醒时间修改: reminders that were set (oldTimingids) are replaced by the new timing's.
	 */
	public void updateBurnSigleForTiming(BurnSingle bs, String oldTime, String oldTimingids) {
		if (oldTimingids != null && !"".equals(oldTimingids)) {
			cancelRemind(oldTimingids);
			bs.setTimingids(setRemind(bs));
		}
		updateBurnSigle(bs);
	}

	/**
	 * 判断该耳机是否已绑定了方案
	 */
	public boolean dealBurnSing(String address) {
		String bid = Md5Utils.getMD5Str(address);
		for (BurnSingle bs : burnList) {
			if (bid.equals(bs.getBid())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 服务器的方案合并到本地: unknown plans are added, known ones take the larger total time.
	 */
	public void mergeBurn(String pro) {
		for (BurnSingle net : parseBurns(pro)) {
			BurnSingle local = getBurnSigle(net.getId());
			if (local == null) {
				burnList.add(net);
			} else if (net.getTotalTime() > local.getTotalTime()) {
				updateBurnSigle(net);
			}
		}
		commitLocal();
		notifyBurnsChanged();
	}

	/**
	 * 保存到本地
	 */
	public void commitLocal() {
		if (context != null) {
			SpUtils.setString(context, AppConstants.BURN_KEY, JSON.toJSONString(burnList));
		}
	}

	/**
	 * 上传到服务器备份
	 */
	public void commitHttp() {
		if (context instanceof MainActivity) {
			((MainActivity) context).uploadBurnProcess();
		}
	}

	/**
	 * The burn list pages refresh on BurnType 4.
	 */
	public void notifyBurnsChanged() {
		if (context != null) {
			Intent intent = new Intent("com.burnSigle.TotalTime");
			intent.putExtra("BurnType", 4);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * One weekly alarm per reminder day; the request codes are kept in timingids ("a,b,...").
	 */
	private String setRemind(BurnSingle bs) {
		List<Calendar> calendars = bs.getFirstRemind();
		if (context == null || calendars == null) {
			return "";
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < calendars.size(); i++) {
			int code = (bs.getId() + i).hashCode();
			Intent intent = new Intent(context, AlarmReceiver.class);
			intent.putExtra("id", bs.getId());
			intent.putExtra("sname", bs.getSname());
			intent.putExtra("percent", bs.gFinishPercent());
			PendingIntent pi = PendingIntent.getBroadcast(context, code, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendars.get(i).getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pi);
			ids.append(i == 0 ? "" : ",").append(code);
		}
		return ids.toString();
	}

	private void cancelRemind(String timingids) {
		if (context == null || timingids == null || "".equals(timingids)) {
			return;
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (String id : timingids.split(",")) {
			am.cancel(PendingIntent.getBroadcast(context, Integer.parseInt(id), new Intent(context, AlarmReceiver.class),
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
	}
}
