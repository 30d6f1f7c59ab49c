// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.statistics.DCSStatistics (outside SDK, not
// served): usage statistics of the vendor, not collected in this build.
package com.baidu.duer.dcs.statistics;

import com.baidu.duer.dcs.framework.message.DcsRequestBody;

public class DCSStatistics {
    private static final DCSStatistics INSTANCE = new DCSStatistics();

    public static DCSStatistics getInstance() {
        return INSTANCE;
    }

    public void init(String from, String clientId) {
    }

    public void initLocation(String coordinateSystem, double longitude, double latitude, String city) {
    }

    public void initAsrType(int type) {
    }

    public void reportInstall() {
    }

    public void addNewStatisticsForAudio(DcsRequestBody requestBody, int type) {
    }

    public void addNewStatisticsForView(DcsRequestBody requestBody) {
    }

    public void release() {
    }
}
