package com.lorvevel.sdk.api.message;

/**
 * Input and result of the ANC fit optimisation (user trigger): status, filter and gain, and the
 * coefficient offset and data computed for each earbud.
 */
public class LorvevelAncUserTriggerSettings {
    private int status;
    private int filter;
    private double gain;
    private int ancMode;
    private int syncMode;
    private String inputPath;
    private String outputPath;
    private int leftAncOffset;
    private byte[] leftAncData;
    private int rightAncOffset;
    private byte[] rightAncData;

    public LorvevelAncUserTriggerSettings() {
    }

    /**
     * inputPath: folder of the trigger's input files; outputPath: folder for this run's results.
     */
    public LorvevelAncUserTriggerSettings(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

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

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public int getAncMode() {
        return ancMode;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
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
}
