package com.ralrenex.aliagentsdk.domain;

/**
 * A message to or from the H5 page: channel, action and parameters.
 */
public class H5CurrentData {
    private String channel;
    private String action;
    private String params;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
