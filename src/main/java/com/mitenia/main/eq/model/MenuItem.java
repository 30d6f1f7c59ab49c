/*
 * Menu entry model that holds a display name, an int type, two icon ints and a selection flag,
 * with plain getters and setters for each.
 */
package com.mitenia.main.eq.model;

public class MenuItem {
    /**
     * Starts unselected; the constructor never sets it, so only setSelect changes it.
     */
    private boolean select = false;
    /**
     * icon and iconSelect are stored side by side; nothing in this class picks between them based
     * on select.
     */
    private int icon;
    private int iconSelect;
    private String name;
    private int type;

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
