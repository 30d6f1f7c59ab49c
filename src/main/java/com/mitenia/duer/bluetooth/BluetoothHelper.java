/*
 * Routes audio to a Bluetooth headset and relays media button presses through a lazily created
 * process-wide instance. initBluetooth starts BluetoothService, which calls
 * registerBluetoothReceiver. That registers BluetoothConnReceiver for headset connection and
 * adapter state broadcasts, and MediaBntReceiver for media buttons. Connection events either
 * switch the shared AudioManager to SCO in communication mode or call reset to undo it. Media key
 * events reach whatever single listener was set with setMediaButtonListener.
 */
package com.mitenia.duer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mitenia.f002.R;

public class BluetoothHelper {
    public static final String TAG = "TelephoneHelper";
    public static final boolean DEBUG = true;
    /**
     * Lock object for getInstance; because the instance field is volatile, a thread that skips the
     * lock still sees a fully built helper.
     */
    public static final Object object = new Object();
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private AudioManager mAudioManager;
    private BluetoothConnReceiver mBluetoothConnReceiver;
    private static volatile BluetoothHelper mBluetoothHelper;

    private BluetoothHelper(Context context) {
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * Double-checked locking: the context is used only by the call that builds the instance, and
     * later calls ignore their argument.
     */
    public static BluetoothHelper getInstance(Context context) {
        if (mBluetoothHelper == null) {
            synchronized (object) {
                if (mBluetoothHelper == null) {
                    mBluetoothHelper = new BluetoothHelper(context);
                }
            }
        }
        return mBluetoothHelper;
    }

    /**
     * 蓝牙是否支持
     *
     * @return true 支持
     */
    private boolean isBluetoothSupported() {
        // The default adapter is looked up once and cached. On a device without one, the lookup
        // repeats and each call logs and shows a toast, so isEnabled, changeAudioToBluetooth and
        // reset all do so there.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (mBluetoothAdapter == null) {
            Log.e("bluetooth", mContext.getString(R.string.bluetooth_not_supported));
            Toast.makeText(mContext, R.string.bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 切音频到蓝牙设备上...handsFree:蓝牙模式
     */
    public void changeAudioToBluetooth() {
        if (!isEnabled()) {
            return;
        }
        // Communication mode plus a started SCO link sends call-style audio over the headset
        // instead of the speaker. Nothing changes when the adapter is missing or off.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * 蓝牙开启状态
     *
     * @return true
     */
    public boolean isEnabled() {
        if (!isBluetoothSupported()) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }


    public void registerBluetoothReceiver() {
        if (!isBluetoothSupported()) {
            return;
        }
        // Each call builds a new connection receiver and keeps it in the field that
        // unregisterBluetoothReceiver uses.
        mBluetoothConnReceiver = new BluetoothConnReceiver(mContext);
        mBluetoothConnReceiver.registerBluetooth();
        // 注册Receive
        mAudioManager.registerMediaButtonEventReceiver(new ComponentName(mContext, MediaBntReceiver.class.getName()));
    }

    public void unregisterBluetoothReceiver() {
        if (mBluetoothConnReceiver != null) {
            mBluetoothConnReceiver.unregisterBluetooth();
        }
    }

    /**
     * 重置回复原样
     */
    public void reset() {
        // Undoes changeAudioToBluetooth: normal mode, SCO stopped, speaker and wired routing off.
        // It is skipped where there is no Bluetooth adapter.
        if (!isBluetoothSupported()) {
            return;
        }
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setWiredHeadsetOn(false);
        }
    }

    /**
     * Registration happens inside BluetoothService.onStartCommand, so it runs once the service
     * starts rather than within this call.
     */
    public void initBluetooth() {
        if (mContext != null) {
            Intent bluetooth = new Intent(mContext, BluetoothService.class);
            mContext.startService(bluetooth);
        }
    }

    /**
     * 处理多媒体键
     *
     * @param event
     */
    public void handlerMediaBntKeyEvent(KeyEvent event) {
        // Key events are dropped when no listener is set, and setting a listener replaces any
        // earlier one.
        if (mMediaButtonListener != null) {
            mMediaButtonListener.handlerKeyEvent(event);
        }
    }


    public interface MediaButtonListener {
        void handlerKeyEvent(KeyEvent event);
    }

    private MediaButtonListener mMediaButtonListener;

    public void setMediaButtonListener(MediaButtonListener mediaButtonListener) {
        this.mMediaButtonListener = mediaButtonListener;
    }

    public void removeMediaButtonListener() {
        if (mMediaButtonListener != null) {
            mMediaButtonListener = null;
        }
    }
    /**
     * Routes audio to the headset while one is connected and back when it goes or Bluetooth is
     * turned off.
     */
    public class BluetoothConnReceiver extends BroadcastReceiver {
        private final Context context;

        public BluetoothConnReceiver(Context context) {
            this.context = context;
        }

        public void registerBluetooth() {
            IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(this, filter);
        }

        public void unregisterBluetooth() {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing state extra counts as disconnected and triggers reset. The connecting
                // and disconnecting states match neither branch and change nothing.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    changeAudioToBluetooth();
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    reset();
                }
            } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON) == BluetoothAdapter.STATE_OFF) {
                // Only the adapter state broadcast reaches here. A missing extra defaults to
                // STATE_ON, so only STATE_OFF resets the audio, while turning on or turning off
                // does not.
                reset();
            }
        }
    }
}
