/*
 * Holds one image or video item as plain fields: description, id, start and end dates as text,
 * image and video address strings, name, jump type and target, and several int flags. Nothing is
 * parsed or validated: dates remain strings, the image addresses stay one String, and each int
 * setter accepts any value, so interpretation is left to callers. toString prints every field in
 * declaration order for logging.
 */
package com.mitenia.bean;

public class UrlImageVideoBean {
    private String desc;
    private int did;
    /**
     * Dates are kept as the given text; no format is enforced and startDate is never compared with
     * endDate here.
     */
    private String startDate;
    private String endDate;
    /**
     * One String holds all image addresses, so any splitting into separate addresses falls to the
     * reader.
     */
    private String imageURLs;
    private String name;
    private int jumpType;
    private String jumpURL;
    private int type;
    private String vedioURL;
    /**
     * onlyWifiDownload, status and voiceCanClosed are plain ints that default to 0 and are never
     * range-checked.
     */
    private int onlyWifiDownload;
    private int status;
    private int voiceCanClosed;

    public String getDesc() {
        return desc;
    }

    public int getDid() {
        return did;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageURLs() {
        return imageURLs;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpURL() {
        return jumpURL;
    }

    public String getName() {
        return name;
    }

    public int getOnlyWifiDownload() {
        return onlyWifiDownload;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getVedioURL() {
        return vedioURL;
    }

    public int getVoiceCanClosed() {
        return voiceCanClosed;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageURLs(String imageURLs) {
        this.imageURLs = imageURLs;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyWifiDownload(int onlyWifiDownload) {
        this.onlyWifiDownload = onlyWifiDownload;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVedioURL(String vedioURL) {
        this.vedioURL = vedioURL;
    }

    public void setVoiceCanClosed(int voiceCanClosed) {
        this.voiceCanClosed = voiceCanClosed;
    }

    /**
     * Leaves every String null and every int 0 until setters run.
     */
    public UrlImageVideoBean() {
        super();
    }

    @Override
    public String toString() {
        return "UrlImageVideo [desc=" + desc + ", did=" + did + ", startDate="
                + startDate + ", endDate=" + endDate + ", imageURLs="
                + imageURLs + ", name=" + name + ", jumpType=" + jumpType
                + ", jumpURL=" + jumpURL + ", type=" + type + ", vedioURL="
                + vedioURL + ", onlyWifiDownload=" + onlyWifiDownload
                + ", status=" + status + ", voiceCanClosed=" + voiceCanClosed
                + "]";
    }

    /**
     * Parameters follow field declaration order, so adjacent arguments of the same type, such as
     * the leading Strings or the trailing three ints, can be swapped without a compile error;
     * check positions at each call.
     */
    public UrlImageVideoBean(String desc, int did, String startDate,
                             String endDate, String imageURLs, String name, int jumpType,
                             String jumpURL, int type, String vedioURL, int onlyWifiDownload,
                             int status, int voiceCanClosed) {
        super();
        this.desc = desc;
        this.did = did;
        this.startDate = startDate;
        this.endDate = endDate;
        this.imageURLs = imageURLs;
        this.name = name;
        this.jumpType = jumpType;
        this.jumpURL = jumpURL;
        this.type = type;
        this.vedioURL = vedioURL;
        this.onlyWifiDownload = onlyWifiDownload;
        this.status = status;
        this.voiceCanClosed = voiceCanClosed;
    }
}
