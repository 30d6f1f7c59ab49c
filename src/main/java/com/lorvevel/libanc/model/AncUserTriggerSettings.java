package com.lorvevel.libanc.model;

/**
 * Result of an ANC user trigger run, and the coefficients an update writes: per side the
 * user-unaware threshold (offset) and the FF coefficients, plus the statuses of each step.
 */
public class AncUserTriggerSettings {
    private int status;
    private int filter;
    private String inputPath;
    private String outputPath;
    private int leftAncOffset;
    private byte[] leftAncData;
    private int rightAncOffset;
    private byte[] rightAncData;
    private int leftWearingStatus;
    private int rightWearingStatus;
    private int leftPzFirStatus;
    private int rightPzFirStatus;
    private int leftPzStatus;
    private int rightPzStatus;
    private int leftSzStatus;
    private int rightSzStatus;
    private int leftMobileStatus;
    private int rightMobileStatus;
    private int leftFFGainStatus;
    private int rightFFGainStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public int getLeftAncOffset() {
        return leftAncOffset;
    }

    public void setLeftAncOffset(int leftAncOffset) {
        this.leftAncOffset = leftAncOffset;
    }

    public byte[] getLeftAncData() {
        return leftAncData;
    }

    public void setLeftAncData(byte[] leftAncData) {
        this.leftAncData = leftAncData;
    }

    public int getRightAncOffset() {
        return rightAncOffset;
    }

    public void setRightAncOffset(int rightAncOffset) {
        this.rightAncOffset = rightAncOffset;
    }

    public byte[] getRightAncData() {
        return rightAncData;
    }

    public void setRightAncData(byte[] rightAncData) {
        this.rightAncData = rightAncData;
    }

    public void setLeftWearingStatus(int leftWearingStatus) {
        this.leftWearingStatus = leftWearingStatus;
    }

    public void setRightWearingStatus(int rightWearingStatus) {
        this.rightWearingStatus = rightWearingStatus;
    }

    public void setLeftPzFirStatus(int leftPzFirStatus) {
        this.leftPzFirStatus = leftPzFirStatus;
    }

    public void setRightPzFirStatus(int rightPzFirStatus) {
        this.rightPzFirStatus = rightPzFirStatus;
    }

    public void setLeftPzStatus(int leftPzStatus) {
        this.leftPzStatus = leftPzStatus;
    }

    public void setRightPzStatus(int rightPzStatus) {
        this.rightPzStatus = rightPzStatus;
    }

    public void setLeftSzStatus(int leftSzStatus) {
        this.leftSzStatus = leftSzStatus;
    }

    public void setRightSzStatus(int rightSzStatus) {
        this.rightSzStatus = rightSzStatus;
    }

    public void setLeftMobileStatus(int leftMobileStatus) {
        this.leftMobileStatus = leftMobileStatus;
    }

    public void setRightMobileStatus(int rightMobileStatus) {
        this.rightMobileStatus = rightMobileStatus;
    }

    public void setLeftFFGainStatus(int leftFFGainStatus) {
        this.leftFFGainStatus = leftFFGainStatus;
    }

    public void setRightFFGainStatus(int rightFFGainStatus) {
        this.rightFFGainStatus = rightFFGainStatus;
    }
}
