/*
 * Stores a file's name, size and extension as plain fields set through setters; size is a long
 * that defaults to 0, and the two strings default to null.
 */
package com.mitenia.bean;

/**
 * 存储在本地的文件目录文件类
 */
public class FileInfo {
    private String name;
    private long size;
    private String extension;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
