package com.mitenia.main.heat_info_fragment.helpSleepActivity;

import android.telephony.PhoneStateListener;

/**
 * 来电状态监听, 把通话状态转给助眠页面
 */
public class CallStateListener extends PhoneStateListener {

    public interface CallListener {
        void onCallState(int state);
    }

    private CallListener callListener;

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (callListener != null) {
            callListener.onCallState(state);
        }
    }
}
