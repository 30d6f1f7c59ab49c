/*
 * Holds the data for one CustomBtnToastAdapter row: two drawable resource ids, a title, a selected
 * flag and an integer flag that the adapter compares with its selectedFlag. An icon2 of 0 hides
 * the second icon.
 */
package com.mitenia.main.heat_info_fragment.toast;

public class CustomBtnToastItem {
    int icon1,icon2,  flag;
    String title;
    boolean selected;
    public CustomBtnToastItem(int icon1,int icon2, String title,  boolean isSelect,  int flag) {
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.title = title;
        this.selected = isSelect;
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
        return selected;
    }
    public void setSelect(boolean isSelect) {
        this.selected = isSelect;
    }
}
