/*
 * Reports to a TelephoneStateListener whether the phone is in an active call. The constructor
 * registers a call-state listener only when READ_PHONE_STATE is granted and the SIM is ready,
 * using TelephonyCallback on API 31 and later and PhoneStateListener below that. If either check
 * fails, it reports false once and registers nothing. Both inner listeners map each state change
 * to true for off-hook and false otherwise. destroy unregisters whichever listener was installed.
 */
package com.mitenia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

public class PhoneCallMonitor {

    /**
     * These fields stay null when the permission check fails, and the listener fields stay null
     * when the SIM check fails; destroy checks for null before unregistering.
     */
    private TelephonyManager telephonyManager;
    private LegacyCallStateListener phoneStateListener;
    private ApiCallStateListener callbackListener;

    public PhoneCallMonitor(@NotNull Context context, TelephoneStateListener telephoneStateListener) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                // registerTelephonyCallback exists only from API 31 (S). The main executor
                // delivers the callbacks on the main thread.
                if (Build.VERSION.SDK_INT >= 31) {
                    callbackListener = new ApiCallStateListener(telephoneStateListener);
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callbackListener);
                } else {
                    phoneStateListener = new LegacyCallStateListener(telephoneStateListener);
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } else {
                // With no ready SIM nothing is registered, so the caller gets a single false and
                // no later updates.
                if (telephoneStateListener != null) telephoneStateListener.telephoneState(false);
            }
        } else {
            if (telephoneStateListener != null) telephoneStateListener.telephoneState(false);
        }
    }

    public void destroy() {
        // Uses the same version test as the constructor, so it removes the kind of listener that
        // was registered. After a failed check, the null fields skip the call.
        if (Build.VERSION.SDK_INT >= 31) {
            if (telephonyManager != null && callbackListener != null) {
                telephonyManager.unregisterTelephonyCallback(callbackListener);
            }
        } else {
            if (telephonyManager != null && phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    public interface TelephoneStateListener {

        /**
         * Receives true while the state is CALL_STATE_OFFHOOK and false for idle or ringing.
         */
        void telephoneState(boolean inTelephone);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private class ApiCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {

        private final TelephoneStateListener listener;

        public ApiCallStateListener(TelephoneStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallStateChanged(int state) {
            Log.e("TAG", "onCallStateChanged:----> MyCallStateListener");
            // Ringing reports false, because only off-hook counts as being in a call.
            if (listener != null) listener.telephoneState(state == TelephonyManager.CALL_STATE_OFFHOOK);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i("TAG", "手机状态：空闲状态");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i("TAG", "手机状态：接电话状态");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i("TAG", "手机状态：来电话状态");
                    break;
            }

        }
    }

    private class LegacyCallStateListener extends PhoneStateListener {

        private final TelephoneStateListener listener;

        public LegacyCallStateListener(TelephoneStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            Log.e("TAG", "onCallStateChanged:----> MyPhoneStateListener");
            // Same mapping as the API 31 listener: only off-hook reports true.
            if (listener != null) listener.telephoneState(state == TelephonyManager.CALL_STATE_OFFHOOK);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i("TAG", "手机状态：空闲状态");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i("TAG", "手机状态：接电话状态");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i("TAG", "手机状态：来电话状态");
                    break;
            }
            // Hands the state to the base PhoneStateListener after the caller has been notified.
            super.onCallStateChanged(state, phoneNumber);
        }

    }
}
