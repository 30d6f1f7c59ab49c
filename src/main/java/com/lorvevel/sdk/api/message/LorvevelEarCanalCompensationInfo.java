package com.lorvevel.sdk.api.message;

/**
 * Ear canal compensation: on or off, the filter in use and the default filter.
 */
public class LorvevelEarCanalCompensationInfo {
    private int earCanalCompensationOnOff;
    private int earCanalCompensationFilter;
    private int defaultFilter;
    private int filter;
    private int earCanalCompensationStatus;

    public int getEarCanalCompensationOnOff() {
        return earCanalCompensationOnOff;
    }

    public void setEarCanalCompensationOnOff(int earCanalCompensationOnOff) {
        this.earCanalCompensationOnOff = earCanalCompensationOnOff;
    }

    public int getEarCanalCompensationFilter() {
        return earCanalCompensationFilter;
    }

    public void setEarCanalCompensationFilter(int earCanalCompensationFilter) {
        this.earCanalCompensationFilter = earCanalCompensationFilter;
    }

    public int getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(int defaultFilter) {
        this.defaultFilter = defaultFilter;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setEarCanalCompensationStatus(int earCanalCompensationStatus) {
        this.earCanalCompensationStatus = earCanalCompensationStatus;
    }
}
