/*
 * Pairs a name with a selected flag, both required by the only constructor.
 */
package com.mitenia.bean;

/**
 * 只有名字和 选择的样子
 */
public class NameSelectItem {
    /**
     * Package-private, so other classes in com.mitenia.bean can change these without the setters.
     */
    String name;
    boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    public NameSelectItem(String name, boolean select) {
        this.name = name;
        this.select = select;
    }
}
