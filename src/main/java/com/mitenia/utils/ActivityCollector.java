/*
 * Holds one static, shared list of activities that screens add and remove themselves, so finishAll
 * can close every open one at once.
 */
package com.mitenia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity param) {
        activities.add(param);
    }

    public static void finishAll() {
        for (Activity actity : activities) {
            // Null entries and activities already finishing are skipped, and finishAll leaves
            // every entry in the list; entries leave only through removeActivity.
            if (actity != null && !actity.isFinishing()) {
                actity.finish();
            }
        }
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    public static int getActivitySize() {
        return activities.size();
    }

    public static void removeActivity(Activity param) {
        activities.remove(param);
    }
}
