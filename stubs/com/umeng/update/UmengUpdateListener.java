// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateListener (library not served).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, Object updateInfo);
}
