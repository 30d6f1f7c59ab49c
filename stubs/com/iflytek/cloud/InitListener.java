// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.InitListener (vendor SDK, not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
