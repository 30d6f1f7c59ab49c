/*
 * Holds one list item's bg and click ints, a name and a check flag, filled through constructors
 * that set different subsets of them or through the setters.
 */
package com.mitenia.bean;

/**
 * 每个Item中有图片，又有文字的
 * 实体类
 */
public class ClickableItem {
    private int click;
    private int bg;
    private String name;
    private boolean check;


    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves bg and click at 0, name null and check false until setters run.
     */
    public ClickableItem() {
    }

    /**
     * click stays 0 and check stays false here; other constructors set those fields when they are
     * given.
     */
    public ClickableItem(int bg, String name) {
        this.bg = bg;
        this.name = name;
    }

    public ClickableItem(int bg, int click, String name) {
        this.bg = bg;
        this.click = click;
        this.name = name;
    }

    public ClickableItem(int bg, int click, String name, boolean check) {
        this.bg = bg;
        this.click = click;
        this.name = name;
        this.check = check;
    }

    public ClickableItem(int bg, String name, boolean check) {
        this.bg = bg;
        this.name = name;
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
