/*
 * Keeps one static, process-wide list of activities. finishAll calls finish on each listed
 * activity that is not null and not already finishing, and it leaves every entry in the list.
 */
package com.mitenia.bean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
	public static List<Activity>	activities	= new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAll() {
		for (Activity activity : activities) {
			if (activity != null && !activity.isFinishing())
				activity.finish();
		}
	}

	public static int getActivitySize() {
		return activities.size();
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
