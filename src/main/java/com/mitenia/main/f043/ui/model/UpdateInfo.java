/*
 * Carries the result of an update check: latest version, an int update flag, an int file size, a
 * download URL and a description. It offers plain getters, setters and a toString, with no
 * validation.
 */
package com.mitenia.main.f043.ui.model;

public class UpdateInfo {
    /**
     * The String fields start as empty strings, so a getter called before its setter returns an
     * empty value, not null; the setters still accept null.
     */
    private String lastVersion = "";
    /**
     * updateFlag and fileSize fall back to 0 when never set.
     */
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

    @Override
    public String toString() {
        // Quotes only the String fields; a freshly built instance prints updateFlag=0 and
        // fileSize=0 without quotes.
        return "Model{" +
                "lastVersion='" + lastVersion + '\'' +
                ", updateFlag=" + updateFlag +
                ", fileSize=" + fileSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
