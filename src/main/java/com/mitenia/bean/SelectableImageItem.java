/*
 * Describes one selectable entry that may carry a name, a command number, two image ids, an image
 * tag and a select flag. Seven constructors set different subsets; fields they skip keep 0 or
 * null, except select, which starts true unless a constructor given isSelect overrides it.
 * setIsSelect and setSelect both write that same field.
 */
package com.mitenia.bean;

/**
 * 选择布尔值的列表
 */
public class SelectableImageItem {
    /**
     * command, select and name are package-private. Classes in com.mitenia.bean can write them
     * without going through the setters.
     */
    int command;
    private int imageId;
    private int selectImageId;
    private int imageTag;
    /**
     * The true initializer runs before every constructor body, so the four constructors without an
     * isSelect argument produce selected items.
     */
    boolean select = true;
    String name;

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

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getSelectImageId() {
        return selectImageId;
    }

    public void setSelectImageId(int selectImageId) {
        this.selectImageId = selectImageId;
    }

    /**
     * Same effect as setIsSelect; either name may be used.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }


    /**
     * imageId comes first here, while the three-int constructor below starts with command, so
     * their leading ints mean different things.
     */
    public SelectableImageItem(int imageId, int selectIdmageId, int imageTag, int command, boolean isSelect) {
        this.command = command;
        this.imageId = imageId;
        this.selectImageId = selectIdmageId;
        this.select = isSelect;
        this.imageTag = imageTag;
    }

    public SelectableImageItem(String name, boolean isSelect) {
        this.name = name;
        this.select = isSelect;
    }

    public SelectableImageItem(String name, int command, boolean isSelect) {
        this.name = name;
        this.command = command;
        this.select = isSelect;
    }

    public SelectableImageItem(String name, int command) {
        this.name = name;
        this.command = command;
    }

    /**
     * The three ints map to command, imageId and selectImageId in that order; imageTag stays 0 and
     * name null.
     */
    public SelectableImageItem(int command, int imageId, int selectIdmageId) {

        this.command = command;
        this.imageId = imageId;
        this.selectImageId = selectIdmageId;
    }

    public SelectableImageItem(String name, int command, int imageId, int selectIdmageId) {
        this.name=name;
        this.command = command;
        this.imageId = imageId;
        this.selectImageId = selectIdmageId;
    }

    public int getImageTag() {
        return imageTag;
    }

    public void setImageTag(int imageTag) {
        this.imageTag = imageTag;
    }

    /**
     * Here the second argument is command and the third imageId; selectImageId stays 0.
     */
    public SelectableImageItem(String name, int command,int imageId) {
        this.name=name;
        this.command = command;
        this.imageId=imageId;
    }
}
