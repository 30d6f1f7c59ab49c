// Stand-in for the BeiZi ads SDK's com.beizi.fusion.BeiZiCustomController (vendor SDK, not served):
// what device data the ads SDK may use.
package com.beizi.fusion;

public abstract class BeiZiCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseGaid() {
        return true;
    }
}
