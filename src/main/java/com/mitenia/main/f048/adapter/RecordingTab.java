/*
 * Defines recording categories as int type constants and pairs each one with a title. getList
 * builds the tabs in display order, with the ear tab first and the all tab second. getPageTitle
 * maps a type back to its title. TYPE_RECORDING has no tab in getList; the list adapter uses it to
 * style recordings that are still in progress.
 */
package com.mitenia.main.f048.adapter;

import java.util.ArrayList;
import java.util.List;

public class RecordingTab {

    /**
     * -1 marks a recording in progress and is never listed as a tab.
     */
    public static final int TYPE_RECORDING = -1;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_EAR = 1;
    public static final int TYPE_ON_SITE = 2;
    public static final int TYPE_PHONE = 3;
    /**
     * 同声传译
     */
    public static final int TYPE_INTERPRET = 4;

    private String title;
    private int type;

    public RecordingTab(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * Builds a new list on each call, in the order ear, all, on-site, phone, interpret.
     */
    public static List<RecordingTab> getList() {
        List<RecordingTab> list = new ArrayList<>();
        list.add(new RecordingTab("耳机内录", TYPE_EAR));
        list.add(new RecordingTab("全部", TYPE_ALL));
        list.add(new RecordingTab("现场录音", TYPE_ON_SITE));
        list.add(new RecordingTab("通话录音", TYPE_PHONE));
        list.add(new RecordingTab("同声传译", TYPE_INTERPRET));
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static String getPageTitle(int type) {
        if (type == RecordingTab.TYPE_ON_SITE) {
            return "现场录音";
        } else if (type == RecordingTab.TYPE_PHONE) {
            return "通话录音";
        } else if (type == RecordingTab.TYPE_EAR) {
            return "耳机内录";
        } else if (type == RecordingTab.TYPE_INTERPRET) {
            return "同声传译";
        }
        // TYPE_ALL, TYPE_RECORDING and any unknown type all fall through to the empty string.
        return "";
    }
}
