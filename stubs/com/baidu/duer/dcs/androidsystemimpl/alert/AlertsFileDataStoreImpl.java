// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.androidsystemimpl.alert.AlertsFileDataStoreImpl
// (outside SDK, not served): where the alerts are stored; no alert is ever set in this build.
package com.baidu.duer.dcs.androidsystemimpl.alert;

public class AlertsFileDataStoreImpl {
}
