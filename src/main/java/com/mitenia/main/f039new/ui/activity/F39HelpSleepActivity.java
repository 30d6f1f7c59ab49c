/*
 * Runs the sleep-aid screen for a connected headset. It keeps five setting bytes in sleepSettings:
 * on/off, call-handling flag, music flag, and a two-byte minute timer (high byte first). Each
 * dialog, picker or toggle changes one part and then sends the whole array through
 * F39SharedViewModel. The view model's online-sleep data replaces the array and redraws the
 * screen. One static MediaPlayer plays the chosen looping track in the app, and an incoming-call
 * ring switches it to track 3.
 */
package com.mitenia.main.f039new.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galvozo.devicemanager.f39.request.F39AppSettingRequest;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.f039new.amd.viewmodels.F39SharedViewModel;
import com.mitenia.main.heat_info_fragment.helpSleepActivity.CallStateListener;
import com.mitenia.main.heat_info_fragment.toast.ToastListAdapter;
import com.mitenia.main.heat_info_fragment.toast.ToastListItem;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@AndroidEntryPoint
public class F39HelpSleepActivity extends HelpSleepHiltActivity {
    public static final String TAG = "HelpSleepActivity";

    /**
     * Static, so the player and playingIndex are shared by every instance of the screen;
     * closeMediaPlay can stop it without an instance.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Music flag currently playing; 0 means nothing is playing, and playMusic skips work when
     * asked for the same flag.
     */
    private static int playingIndex = 0;
    private F39SharedViewModel sharedViewModel;

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleTextView;
    @ViewInject(R.id.start_textView)
    private TextView startTextView;
    @ViewInject(R.id.bluetooth_connect_help_sleep_frameLayout)
    private FrameLayout sleepFrameLayout;
    @ViewInject(R.id.bluetooth_connect_help_sleep_imageView)
    private ImageView sleepImageView;
    @ViewInject(R.id.bluetooth_connect_help_sleep_back_frameLayout)
    private LinearLayout sleepBackLayout;
    @ViewInject(R.id.call_handling_select)
    private LinearLayout callHandlingSelect;
    @ViewInject(R.id.call_handling_textView)
    private TextView callHandlingTextView;
    @ViewInject(R.id.help_sleep_music_select)
    private LinearLayout musicSelect;
    @ViewInject(R.id.help_sleep_music_textView)
    private TextView musicTextView;
    @ViewInject(R.id.time_off_select)
    private LinearLayout timeOffSelect;
    @ViewInject(R.id.time_off_textView)
    private TextView timeOffTextView;
    @ViewInject(R.id.time_off_on_linearLayout)
    private LinearLayout timeOffOnLayout;
    @ViewInject(R.id.time_off_on_imageView)
    private ImageView timeOffOnImageView;

    /**
     * Array order is the dialog row order, so a row index maps to its item here; the flag (2, 1,
     * 0) is the value written to sleepSettings[1].
     */
    ToastListItem[] callHandlingOptions = {
        new ToastListItem("全部拒接", "所有手机来电都将被耳机自动拒绝", false, 2),
        new ToastListItem("全部接听", "所有手机来电都将被耳机自动接听", false, 1),
        new ToastListItem("不处理（默认）", "依据手机设置，耳机不做处理。", false, 0),
    };
    /**
     * Flags 1 to 3 pick musicUris entries 0 to 2 in playMusic, and flag 0 means no music.
     */
    ToastListItem[] musicOptions = {
        new ToastListItem("下雨声", "模拟淅淅沥沥下雨的声音", false, 1),
        new ToastListItem("篝火声", "模拟露营篝火的声音", false, 2),
        new ToastListItem("潮汐声", "模拟海水潮汐的声音", false, 3),
        new ToastListItem("无", "关闭助眠音乐功能", false, 0),
    };

    private ArrayList<Uri> musicUris = new ArrayList<>();

    /**
     * Picker columns: hours 0 to 12 and minutes 1 to 59, filled in onCreate; onTimeSelected turns
     * the two indexes into a minute count.
     */
    final List<String> hourLabels = new ArrayList<>();
    final List<String> minuteLabels = new ArrayList<>();

    /**
     * Set only from the view model's connection state; checkConnect reads it.
     */
    private boolean connected = false;
    //单耳电量
    private boolean singleHeader = false;

    /**
     * Byte layout: [0] sleep on (1) or off (0), [1] call-handling flag, [2] music flag, [3] timer
     * minutes high byte, [4] low byte; every request sends all five.
     */
    private byte[] sleepSettings = new byte[5];

    private class HelpSleepClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.bluetooth_connect_help_sleep_frameLayout:
                    // An enabled image means sleep is off, so a tap turns it on. A disabled image
                    // means sleep is on, so the tap turns it off.
                    if (sleepImageView.isEnabled()) {
                        //打开助眠
                        sharedViewModel.setMAF((byte) 1);
                        // Locks the controls and shows the back layout before the request goes
                        // out. Only the turn-on request passes resultCallback, so only it can show
                        // the success toast.
                        setControlsEnabled(false);
                        sleepSettings[0] = 1;
                        playMusic(sleepSettings[2]);
                        sharedViewModel.sendRequest(F39AppSettingRequest.setSleep(sleepSettings), resultCallback);
                        refreshSleepUi();
                    } else {
                        playMusic(0);
                        setControlsEnabled(true);
                        sleepSettings[0] = 0;
                        sharedViewModel.sendRequest(F39AppSettingRequest.setSleep(sleepSettings));
                    }
                    break;
                case R.id.call_handling_select:
                    Log.d(TAG, "onClick: call_handling_select");
                    AlertDialog.Builder dialog = new AlertDialog.Builder(F39HelpSleepActivity.this);
                    ToastListAdapter adapter = new ToastListAdapter(F39HelpSleepActivity.this,
                        Arrays.asList(callHandlingOptions), sleepSettings[1]);

                    // The adapter gets the current flag, but the dialog's checked index is always
                    // 0; the chosen row index is resolved in onCallHandlingSelected.
                    dialog.setSingleChoiceItems(adapter, 0, (dialog1, item) -> onCallHandlingSelected(dialog1, item));
                    dialog.create().show();
                    break;
                case R.id.help_sleep_music_select:
                    AlertDialog.Builder musicDialog = new AlertDialog.Builder(F39HelpSleepActivity.this);
                    ToastListAdapter musicAdapter = new ToastListAdapter(F39HelpSleepActivity.this,
                        Arrays.asList(musicOptions), sleepSettings[2]);
                    musicDialog.setSingleChoiceItems(musicAdapter, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int item) {
                            ToastListItem option = musicOptions[item];
                            Log.d(TAG, "onClick: flag = " + option.getFlag());
                            // Plays the new track at once; playMusic ignores a flag equal to the
                            // one already playing.
                            playMusic(option.getFlag());
                            musicTextView.setText(option.getTitle());
                            sleepSettings[2] = (byte) option.getFlag();
                            sharedViewModel.sendRequest(F39AppSettingRequest.setSleep(sleepSettings));
                            saveLog("38023", option.getTitle());
                            dialog.dismiss();
                        }
                    });
                    musicDialog.create().show();
                    break;
                case R.id.time_off_select:
                    showTimePicker();
                    break;
                case R.id.time_off_on_linearLayout:
                    Log.d(TAG, "onClick: " + timeOffOnImageView.isEnabled());
                    // The tag holds 0 when no timer is set and 1 when one is. With 0 the picker
                    // opens; with 1 both timer bytes are cleared and sent, which switches the
                    // timer off.
                    if ((int) (timeOffOnImageView.getTag()) == 0) {
                        showTimePicker();
                    } else {
                        timeOffOnImageView.setTag(0);
                        timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_unselect);  //定时关闭
                        timeOffTextView.setText("");
                        sleepSettings[3] = 0;
                        sleepSettings[4] = 0;
                        sharedViewModel.sendRequest(F39AppSettingRequest.setSleep(sleepSettings));
                        saveLog("38024", "");
                        //定时关闭命令
                    }
                    break;
                case R.id.start_textView:
                    // Stops the in-app music before sending the offline-sleep request with value
                    // 1.
                    playMusic(0);
                    sharedViewModel.sendRequest(F39AppSettingRequest.setOfflineSleep((byte) 1));
                    saveLog("38021", "");
                    break;
            }
        }

        /**
         * Takes the dialog row index, stores that option's flag in byte 1, sends the full settings
         * and closes the dialog.
         */
        private void onCallHandlingSelected(DialogInterface dialog, int item) {
            Log.d(TAG, "onClick: " + item);
            ToastListItem option = callHandlingOptions[item];
            callHandlingTextView.setText(option.getTitle());
            sleepSettings[1] = (byte) option.getFlag();
            sharedViewModel.sendRequest(F39AppSettingRequest.setSleep(sleepSettings));
            saveLog("38022", option.getTitle());
            dialog.dismiss();
        }
    }

    /**
     * Only the first two picker indexes are used, since the picker has no third column. Minute
     * labels start at 1, so the minute index gets +1. Example: hour index 1 and minute index 29
     * give 1*60+29+1 = 90 minutes, which splits into high 0 and low 90. The largest value, 12 h 59
     * min, is 779, which splits into high 3 and low 11.
     */
    private void onTimeSelected(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String str = hourLabels.get(options1) + minuteLabels.get(options2);
        timeOffTextView.setText(str);
        timeOffOnImageView.setTag(1);
        timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_select);
        Log.d(TAG, "options1: " + options1);
        Log.d(TAG, "options2: " + options2);
        int minute = options1 * 60 + options2 + 1;
        Log.d(TAG, "minute: " + minute);
        int lowByte = minute % 256;
        int highByte = minute / 256;
        sleepSettings[3] = (byte) highByte;
        sleepSettings[4] = (byte) lowByte;
        sharedViewModel.sendRequest(F39AppSettingRequest.setSleep(sleepSettings));
    }

    /**
     * Only ringing has an effect here; off-hook and idle are just logged.
     */
    private void onTelephonyState(int state) {
        Log.d(TAG, "telephony: " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK: /* 摘机状态，有电话呼出或者接听 */
                Log.d(TAG, "正在通话...");
                break;
            case TelephonyManager.CALL_STATE_RINGING: /* 来电振铃状态 */
                Log.d(TAG, "电话响铃");
                // Switches to music flag 3 unless that flag is already playing.
                playMusic(3);
                break;
            case TelephonyManager.CALL_STATE_IDLE: /* 无任何状态，电话挂断状态 */
                Log.d(TAG, "电话挂断...");

                break;
        }
    }

    private void onDeviceConnectionStateChanged(Integer state){
        LogUtils.debug("onDeviceConnectionStateChanged-->state = "+state);
        if(state!=null){
            // Only state value 6 counts as connected; a null state keeps the last value.
            connected = 6 == state;
        }
    };

    private void onReceiveDevicePower(@Nullable DevicePower power) {
        LogUtils.debug("MainFragment---> onReceiveDevicePower: power=" + power);
        if (power != null) {
            DeviceComponentPower leftPower = power.getLeftSidePower();
            DeviceComponentPower rightPower = power.getRightSidePower();
            // Either side at level 0 or below marks a single earbud, which isSingleHeader reports
            // to the user.
            if(leftPower.getPowerLevel()<=0|| rightPower.getPowerLevel()<=0){
                singleHeader = true;
            }else{
                singleHeader = false;
            }
        }
    }

    private void onOnlineSleep(byte[] onlineSleep) {
        Log.e(TAG, "onlineSleep: " + Arrays.toString(onlineSleep));
        LogUtils.debug(Arrays.toString(onlineSleep));
        // Null data unlocks the controls and stops there. Otherwise the controls are locked first,
        // and refreshSleepUi then sets them from byte 0.
        setControlsEnabled(onlineSleep==null);
        if(onlineSleep==null) return;
        // Only a five-byte array replaces sleepSettings, and later edits write straight into that
        // array. Other lengths keep the old settings but still redraw.
        if(onlineSleep.length==5){
            sleepSettings = onlineSleep;
            System.arraycopy(onlineSleep,0,onlineSleep,0,onlineSleep.length);
        }
        refreshSleepUi();
    }

    /**
     * Views are injected before this is called in onCreate, because these observers update
     * injected views.
     */
    private void observeViewModel(){
        sharedViewModel = new ViewModelProvider(this).get(F39SharedViewModel.class);
        sharedViewModel.getDeviceConnectionState().observe(this, this::onDeviceConnectionStateChanged);
        sharedViewModel.getDevicePower().observe(this, this::onReceiveDevicePower);
        sharedViewModel.getOnlineSleep().observe(this,this::onOnlineSleep);
    }

    /**
     * Each check shows its own toast when it fails. Because of the short-circuit, no single-earbud
     * toast appears while disconnected.
     */
    private boolean isOperationBlocked() {
        return !checkConnect() || isSingleHeader();
    }

    private CallStateListener customPhoneListener;

    /**
     * Keeps the listener in a field so onDestroy can unregister it. Exceptions from listen are
     * printed and swallowed, which leaves the screen running without call events.
     */
    private void registerPhoneListener(){
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        customPhoneListener = new CallStateListener();
        if (tm != null) {
            try {
                customPhoneListener.setCallListener(this::onTelephonyState);
                tm.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a toast only on success; a false result or a timeout gives no feedback.
     */
    private final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            LogUtils.debug("result--->"+ result);
            if(result){
                ToastUtils.showToast(F39HelpSleepActivity.this,"设置成功");
            }
        }
        @Override
        public void onTimeout() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_sleep_new);
        x.view().inject(this);
        observeViewModel();
        titleTextView.setText("助眠模式");
        // Resource URIs in the order of music flags 1, 2 and 3, as playMusic reads them with index
        // flag-1.
        musicUris.add(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.dala));//雨声
        musicUris.add(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.hongdong));//篝火
        musicUris.add(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.qinggan));//海浪
        // Values in order: corner radius 50, white text, the same colour for border and fill.
        applyRoundStyle(startTextView,50,"#ffffff","#069ADC","#069ADC");

        // Each view gets its own listener instance; the listener has no state, so they all behave
        // the same.
        backButton.setOnClickListener(new HelpSleepClickListener());
        sleepFrameLayout.setOnClickListener(new HelpSleepClickListener());
        timeOffOnLayout.setOnClickListener(new HelpSleepClickListener());
        callHandlingSelect.setOnClickListener(new HelpSleepClickListener());
        musicSelect.setOnClickListener(new HelpSleepClickListener());
        timeOffSelect.setOnClickListener(new HelpSleepClickListener());
        startTextView.setOnClickListener(new HelpSleepClickListener());

        // Starts as 1 (timer set); refreshSleepUi sets it to match the device once sleep data with
        // status 1 arrives.
        timeOffOnImageView.setTag(1);

        // 13 hour labels, 0 to 12, and 59 minute labels, 1 to 59, so the picker covers 1 to 779
        // minutes and never gives 0.
        for (int i = 0; i < 13; i++) {
            hourLabels.add(i + "小时");
        }
        for (int i = 1; i < 60; i++) {
            minuteLabels.add(i + "分钟");
        }

        registerPhoneListener();
    }

    @Override
    protected void onDestroy() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && customPhoneListener != null) {
            // LISTEN_NONE unregisters the call listener before the activity is destroyed, so
            // ringing no longer reaches this instance.
            tm.listen(customPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //解析请求到的权限
        switch (requestCode) {
            // Only request code 1 is handled: a grant does nothing, and a denial or empty result
            // shows a toast and closes the screen.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "拒绝权限，将无法播放助眠音乐。", Toast.LENGTH_LONG).show();
                    this.finish();
                }
        }
    }

    /**
     * Radius and the 2-pixel stroke are raw pixels; colour strings go through Color.parseColor,
     * which throws on an unparseable string.
     */
    private void applyRoundStyle(TextView textView, int roundness, String textColor, String strokeColor,String solidColor ) {
        // 将十六进制字符串转化为ARGB8888 和 RGB888
        int outLineColor = Color.parseColor(strokeColor);
        int solidColorValue =Color.parseColor( solidColor);
        // 创建圆角边框的 shape
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColorValue);//设置背景色
        shape.setCornerRadius(roundness); // 设置圆角的大小
        shape.setStroke(2, outLineColor); // 设置边框颜色和边框大小
        // 为 TextView 设置 shape
        textView.setBackground(shape);
        textView.setTextColor(Color.parseColor( textColor));
    }

    /**
     * True means sleep is off: music stops, the sleep toggle is enabled and the back layout is
     * hidden. False locks the toggle and shows the back layout.
     */
    private void setControlsEnabled(boolean enabled){
        if(enabled){
            closeMediaPlay();
        }
        sleepImageView.setEnabled(enabled);
        if(enabled){
            sleepBackLayout.setVisibility(View.GONE);
        }else{
            sleepBackLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSleepUi(){
        int status = sleepSettings[0];
        // Status 0 unlocks the controls; any other status locks them, but only 1 redraws the
        // labels.
        setControlsEnabled(status==0);
        if(status==1){
            //打开助眠
            for(ToastListItem o: callHandlingOptions){
                // The byte is compared with the int flag. If no option matches, the label keeps
                // its old text.
                if(o.getFlag()==sleepSettings[1]) {
                    callHandlingTextView.setText(o.getTitle());
                    break;
                }
            }
            for(ToastListItem o: musicOptions){
                // Starts playback of the stored music flag; repeated calls for the same flag
                // return early.
                playMusic(sleepSettings[2]);
                if(o.getFlag()==sleepSettings[2]) {
                    musicTextView.setText(o.getTitle());
                    break;
                }
            }
            if(sleepSettings[3]==0
                    && sleepSettings[4]==0){
                timeOffTextView.setText("");
                timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_unselect);  //定时关闭
                timeOffOnImageView.setTag(0);
            }else{
                //不显示时间/显示时间解析
                timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_select);  //定时关闭
                timeOffOnImageView.setTag(1);
                Log.d("HelpSleepActivity", "onResult: time: "+ (byte) (sleepSettings[3]<<8));
                // 两个字节（高位在前）组成的分钟数
                int timer = (sleepSettings[3] & 0xff) * 256 + (sleepSettings[4] & 0xff);
                int hours = timer / 60;
                int minutes = timer % 60;
                // Under one hour only minutes are shown; otherwise hours and minutes are shown,
                // including "0分钟".
                if (hours == 0) {
                    timeOffTextView.setText(minutes + "分钟");
                } else {
                    String time;
                    time = hours + "小时" + minutes + "分钟";
                    timeOffTextView.setText(time);
                }
            }
        }
    }
    // 播放音乐

    /**
     * 播放音乐
     *
     * @param position 音乐的位置
     */
    void playMusic(int position) {
        Log.e(TAG, "playMusic: " + position);
        // A repeated flag does nothing. Flag 0 while idle does nothing too, because closeMediaPlay
        // leaves playingIndex at 0.
        if (playingIndex == position) return;
        // Releases any current player before making a fresh one, so only one track plays at a
        // time.
        closeMediaPlay();
        mediaPlayer = new MediaPlayer();
        try {
            // Set before the range checks, so a flag of 0, a negative flag or an out-of-range flag
            // is still recorded as the current one even though nothing plays.
            playingIndex = position;
            if (position <= 0) {
                Log.e(TAG, "playMusic: ");
                return;
            }
            // Turns flag 1..3 into list index 0..2; a larger flag is ignored without error.
            position--;
            if (position < musicUris.size()) {
                Uri uri = musicUris.get(position);
                // Uses the application context, so playback does not hold on to this activity.
                // prepare() runs synchronously on the calling thread, and errors are only printed.
                mediaPlayer.setDataSource(FiilApplication.appContext, uri);
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets playingIndex so the next playMusic call with any positive flag starts again. The
     * player is nulled, and playMusic makes a new one.
     */
    public static void closeMediaPlay() {
        playingIndex = 0;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void showTimePicker() {
        // 弹出时间选择器
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(this, this::onTimeSelected)
            .setSubmitColor(R.color.set_text_color)//确定按钮文字颜色
            .setCancelColor(R.color.set_text_color)//取消按钮文字颜色
            .build();
        // Two columns only (no third list); selection calls onTimeSelected with the two indexes.
        pvOptions.setNPicker(hourLabels, minuteLabels, null);
        pvOptions.show();
    }
    /**
     * Shows a "not connected" toast as a side effect each time it returns false.
     */
    public boolean checkConnect(){
        if (!connected) {
            ToastUtils.showToast(this,"未连接耳机");
        }
        return connected;
    }


    /**
     * 是否单耳
     *
     * @return
     */
    public boolean isSingleHeader() {
        LogUtils.debug("isSingleHeader:" + singleHeader);
        if (singleHeader) {
            ToastUtils.showToast(this,"单耳不允许操作");
        }
        return singleHeader;
    }

}
