/*
 * Holds one menu tab's data: two int icon values, a name, an int type and a selection flag, with
 * plain getters and setters and no checks on any value.
 */
package com.mitenia.main.f043.ui.model;

public class MenuItem {

    /**
     * 标签图标
     */
    private int icon;

    /**
     * 选中后的标签图标
     */
    private int iconSelect;

    /**
     * 标签名
     */
    private String name;

    /**
     * 标签类型
     */
    private int type;

    /**
     * 标签是否被选中
     */
    private boolean select = false;

    /**
     * Sets every field except select, which keeps its false default, so each new item starts
     * unselected until setSelect(true) is called.
     */
    public MenuItem(int icon, int iconSelect, String name, int type) {
        this.icon = icon;
        this.iconSelect = iconSelect;
        this.name = name;
        this.type = type;
    }


    public int getIcon() {
        return icon;
    }

    public int getIconSelect() {
        return iconSelect;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * The class never chooses between icon and iconSelect itself; a caller can read this flag to
     * pick which of the two to show.
     */
    public boolean isSelect() {
        return select;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconSelect(int iconSelect) {
        this.iconSelect = iconSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
