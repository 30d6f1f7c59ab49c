/*
 * Holds the data for one toast-list row: two icon ids, a title, a selection flag and a
 * caller-defined flag value. After construction, only the selection can change; all other fields
 * are fixed.
 */
package com.mitenia.main.f041.adapter;

public class ToastItem {
    int icon1 = 0;
    int icon2 = 0;
    String title;
    boolean select = false;
    int flag;

    public ToastItem(int icon1, int icon2, String title, boolean select, int flag) {
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.title = title;
        this.select = select;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public int getIcon1() {
        return icon1;
    }

    public int getIcon2() {
        return icon2;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
