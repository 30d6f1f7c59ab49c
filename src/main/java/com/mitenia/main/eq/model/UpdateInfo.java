/*
 * Plain holder for update details: the latest version, an update flag, a file size, a download URL
 * and a description, each with a getter and setter, plus a toString that prints all five.
 */
package com.mitenia.main.eq.model;

public class UpdateInfo {

    /**
     * The three String fields start as empty text instead of null, so their getters can be read
     * before any setter runs. updateFlag and fileSize start at 0.
     */
    private String lastVersion = "";
    private int updateFlag;
    private int fileSize;
    private String downloadUrl = "";
    private String description = "";

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    /**
     * Prints under the label Model, not the class name, with the strings quoted and the ints bare.
     */
    @Override
    public String toString() {
        return "Model{" +
                "lastVersion='" + lastVersion + '\'' +
                ", updateFlag=" + updateFlag +
                ", fileSize=" + fileSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
