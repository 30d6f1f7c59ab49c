package com.lorvevel.sdk.api.message;

/**
 * ANC / pass-through state: the filter (a UI_ANC_FILTER ordinal), its gain, the device filter id
 * (ancPassthruFilter) and the gains kept for the ANC and the pass-through filters.
 */
public class LorvevelAncSettings {
    private int filter;
    private double gain;
    private int ancPassthruFilter;
    private double ancGain;
    private double passthruGain;
    private int ancMode;
    private boolean saveOrNot;
    private int syncMode;
    private byte[] ancData;

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public int getAncPassthruFilter() {
        return ancPassthruFilter;
    }

    public void setAncPassthruFilter(int ancPassthruFilter) {
        this.ancPassthruFilter = ancPassthruFilter;
    }

    public double getAncGain() {
        return ancGain;
    }

    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
    }

    public double getPassthruGain() {
        return passthruGain;
    }

    public void setPassthruGain(double passthruGain) {
        this.passthruGain = passthruGain;
    }

    public int getAncMode() {
        return ancMode;
    }

    public void setAncMode(int ancMode) {
        this.ancMode = ancMode;
    }

    public boolean getSaveOrNot() {
        return saveOrNot;
    }

    public void setSaveOrNot(boolean saveOrNot) {
        this.saveOrNot = saveOrNot;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(int syncMode) {
        this.syncMode = syncMode;
    }

    public byte[] getAncData() {
        return ancData;
    }

    public void setAncData(byte[] ancData) {
        this.ancData = ancData;
    }

    /**
     * The stored gain of the given UI filter: the ANC gain for ANC1 to ANC4, none for OFF, the
     * pass-through gain for the others.
     */
    public double queryGain(int filter) {
        if (filter == UI_ANC_FILTER.OFF.ordinal()) {
            return 0.0;
        }
        if (filter <= UI_ANC_FILTER.ANC4.ordinal()) {
            return ancGain;
        }
        return passthruGain;
    }

    /**
     * Filters shown to the user; the device filter ids map onto these ordinals.
     */
    public enum UI_ANC_FILTER {
        OFF,
        ANC1,
        ANC2,
        ANC3,
        ANC4,
        PassThrough1,
        PassThrough2,
        PassThrough3,
        HybridPassThrough1,
        HybridPassThrough2,
        HybridPassThrough3,
        VividPassThrough1,
        VividPassThrough2,
        VividPassThrough3
    }
}
