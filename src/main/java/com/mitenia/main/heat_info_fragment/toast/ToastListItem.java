/*
 * Holds the data for one ToastListAdapter row: a title, a detail, a selected flag and an integer
 * flag matched against the adapter's selectedFlag. Detail should be non-null, and an empty detail
 * hides its line.
 */
package com.mitenia.main.heat_info_fragment.toast;

public class ToastListItem {
    int  flag;
    String title,detail;
    boolean selected;
    public ToastListItem(String title, String detail,  boolean isSelect,  int flag) {
        this.title = title;
        this.detail = detail;
        this.selected = isSelect;
        this.flag = flag;
    }

    public String getDetail() {
        return detail;
    }

    public int getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return selected;
    }
}
