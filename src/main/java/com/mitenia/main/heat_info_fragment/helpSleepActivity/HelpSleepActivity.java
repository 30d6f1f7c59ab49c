/*
 * Shows and edits the headset's sleep-mode settings, which are kept as one int array that is read
 * from the device in onCreate and then sent back whole on every change. The reply to getSleepMode
 * replaces params and fills the mode, call-handling, music and timer views. Each click handler or
 * dialog changes one slot of params, updates its view and calls setSleepMode with the full array,
 * so the slots it did not touch go out unchanged. Ambient sound plays through the application-wide
 * MediaPlayer in FiilApplication. playMusic starts it; turning the mode off, pressing start,
 * choosing no music or an incoming call stops it. A phone-state listener is registered in onCreate
 * and removed in onDestroy.
 */
package com.mitenia.main.heat_info_fragment.helpSleepActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.toast.ToastListAdapter;
import com.mitenia.main.heat_info_fragment.toast.ToastListItem;
import com.mitenia.utils.NewBlueToothUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HelpSleepActivity extends FiilBaseActivity {

    public static final String LOG_TAG = "HelpSleepActivity";

    @ViewInject(R.id.btn_conn_back)
    private Button backButton;
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleTextView;

    @ViewInject(R.id.start_textView)
    private TextView startTextView;
    @ViewInject(R.id.bluetooth_connect_help_sleep_frameLayout)
    private FrameLayout helpSleepFrameLayout;
    @ViewInject(R.id.bluetooth_connect_help_sleep_imageView)
    private ImageView helpSleepImageView;
    @ViewInject(R.id.bluetooth_connect_help_sleep_back_frameLayout)
    private LinearLayout helpSleepBackFrameLayout;

    @ViewInject(R.id.call_handling_select)
    private LinearLayout callHandlingSelect;
    @ViewInject(R.id.call_handling_textView)
    private TextView callHandlingTextView;

    @ViewInject(R.id.help_sleep_music_select)
    private LinearLayout helpSleepMusicSelect;
    @ViewInject(R.id.help_sleep_music_textView)
    private TextView helpSleepMusicTextView;

    @ViewInject(R.id.time_off_select)
    private LinearLayout timeOffSelect;
    @ViewInject(R.id.time_off_textView)
    private TextView timeOffTextView;

    @ViewInject(R.id.time_off_on_linearLayout)
    private LinearLayout timeOffOnLinearLayout;
    @ViewInject(R.id.time_off_on_imageView)
    private ImageView timeOffOnImageView;



    /**
     * 助眠参数：
     * [0] 助眠模式
     * [1] 来电处理
     * [3] 助眠音乐
     * [4] [5] 定时关闭分钟数（低字节、高字节）
     */
    int[] params = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The last argument of each item is the flag written to params[1]. The list order does not
     * follow the flag values: index 0 sends 1, index 1 sends 2 and index 2 sends 0, so onResult
     * maps device values back to titles by hand.
     */
    ToastListItem[] callHandlingOptions = {
            new ToastListItem("全部拒接", "所有手机来电都将被耳机自动拒绝", false, 1),
            new ToastListItem("全部接听", "所有手机来电都将被耳机自动接听", false, 2),
            new ToastListItem("不处理（默认）", "依据手机设置，耳机不做处理。", false, 0),
    };

    /**
     * Here the flag equals the list index. Flags 0 to 2 also index musicResIds, and flag 3
     * ("none") falls outside that array, which makes playMusic stop playback instead of starting a
     * track.
     */
    ToastListItem[] musicOptions = {
            new ToastListItem("下雨声", "模拟淅淅沥沥下雨的声音", false, 0),
            new ToastListItem("篝火声", "模拟露营篝火的声音", false, 1),
            new ToastListItem("潮汐声", "模拟海水潮汐的声音", false, 2),
            new ToastListItem("无","关闭助眠音乐功能",false,3)
    };

    /**
     * The order must match musicOptions indexes 0 to 2. playMusic treats any index equal to or
     * beyond this array's length as a request to stop.
     */
    int[] musicResIds = {
            R.raw.rain,
            R.raw.camp_fire,
            R.raw.ocean_waves
    };

    /**
     * These lists are filled at the end of onCreate: hours 0 to 12 (13 entries) and minutes 1 to
     * 59 (59 entries). showTimePicker turns picker positions back into a minute count from these
     * same ranges.
     */
    final List<String> hourLabels = new ArrayList<String>();
    final List<String> minuteLabels = new ArrayList<String>();

    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * This is kept so onDestroy can unregister the same listener instance from TelephonyManager.
     */
    private CallStateListener callStateListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_sleep);
        x.view().inject(this);

        titleTextView.setText("助眠模式");


        // Request code 1 must match the check in onRequestPermissionsResult. If the user denies
        // it, that method closes the screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //未授权，则请求授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }

        // The start button gets white text on a filled blue rounded background, with the stroke in
        // the same blue.
        styleTextView(startTextView, 50, "#ffffff", "#069ADC", "#069ADC");
        backButton.setOnClickListener(new ViewClickListener());
        helpSleepFrameLayout.setOnClickListener(new ViewClickListener());
        timeOffOnLinearLayout.setOnClickListener(new ViewClickListener());
        callHandlingSelect.setOnClickListener(new ViewClickListener());
        helpSleepMusicSelect.setOnClickListener(new ViewClickListener());
        timeOffSelect.setOnClickListener(new ViewClickListener());
        startTextView.setOnClickListener(new ViewClickListener());

        // The tag records whether the timer is on (1) or off (0). It starts as 1 until the device
        // reply sets the real state, and the click handler branches on this tag rather than on the
        // image shown.
        timeOffOnImageView.setTag(1);


        // The result arrives in a callback. Until it comes, params still holds zeros, and any
        // setting changed in that window is sent with zeros in the other slots.
        FiilManager.getInstance().getSleepMode(new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int[] ints) {
                Log.d(LOG_TAG, "onResult: " + NewBlueToothUtils.getInstance().newByteToHexStr(ints,ints.length));

                // From here on, params is the device's own array, so every later setSleepMode call
                // echoes back whatever extra slots the device returned. Index 0 is the mode: 0
                // (off) and 1 both show the idle image; 2 disables the image and shows the
                // overlay.
                params = ints;

                //sleepMode
                if(ints[0] == 0){
                    helpSleepImageView.setEnabled(true);
                    helpSleepBackFrameLayout.setVisibility(View.GONE);
                }else if(ints[0] == 1){
                    helpSleepImageView.setEnabled(true);
                    helpSleepBackFrameLayout.setVisibility(View.GONE);
                }else if(ints[0] == 2){
                    // For a mode value other than 0, 1 or 2, the views keep their layout defaults.
                    helpSleepImageView.setEnabled(false);
                    helpSleepBackFrameLayout.setVisibility(View.VISIBLE);
                }

                //isCallHandling
                if(ints[1] == 0){
                    // Device value 0 means "no handling", which is the third option. Value 1 maps
                    // to "reject all", and any other value maps to "answer all".
                    callHandlingTextView.setText(callHandlingOptions[2].getTitle());
                }else if(ints[1] == 1){
                    callHandlingTextView.setText(callHandlingOptions[0].getTitle());
                }else{
                    callHandlingTextView.setText(callHandlingOptions[1].getTitle());
                }



                //isCustomizeMusic
                if(ints[3] == 0){
                    helpSleepMusicTextView.setText(musicOptions[0].getTitle());
                }else if(ints[3] == 1){
                    helpSleepMusicTextView.setText(musicOptions[1].getTitle());
                }else if(ints[3] == 2){
                    helpSleepMusicTextView.setText(musicOptions[2].getTitle());
                }else{
                    // Any music value above 2 shows "none".
                    helpSleepMusicTextView.setText(musicOptions[3].getTitle());
                }

                // 双字节时间文本
                if (ints[4] + ints[5] + ints[6] + ints[7] == 0) {
                    // The timer counts as off only when slots 4 to 7 add up to zero. In that case
                    // the text is cleared and the tag is set to 0, so the next toggle click opens
                    // the picker.
                    timeOffTextView.setText("");
                    timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_unselect);
                    timeOffOnImageView.setTag(0);

                } else {
                    timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_select);
                    timeOffOnImageView.setTag(1);

                    // Slot 5 is the high byte and slot 4 the low byte. For example, ints[5]=1 and
                    // ints[4]=90 give 256+90=346 minutes, which is 5 hours 46 minutes.
                    int time = (ints[5] & 0xFF) * 256 + (ints[4] & 0xFF);
                    int hour = time / 60;
                    int minute = time % 60;
                    Log.d(LOG_TAG, "onResult: time: " + time);
                    if (hour == 0) {
                        // When under an hour, only minutes are shown. Text set by the picker
                        // instead always includes the hour label, such as "0小时5分钟".
                        timeOffTextView.setText(minute + "分钟");
                    } else {
                        timeOffTextView.setText(hour + "小时" + minute + "分钟");
                    }
                }
            }
        });



        for (int i = 0; i < 13; i++) {
            hourLabels.add(i + "小时");
        }
        for (int i = 1; i < 60; i++) {
            minuteLabels.add(i + "分钟");
        }

        // This is registered last, after the views and lists are ready, because ringing calls
        // playMusic straight away.
        listenToPhoneCalls();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy: 页面释放");
        // Unregistering with LISTEN_NONE stops the telephony service from calling back into this
        // finished activity. Clearing the field stops a second call from trying again.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && callStateListener != null) {
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
    }

    /**
     * One shared handler for every clickable view. It switches on the view id, and each branch
     * that changes a setting edits params and then sends the whole array.
     */
    private class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_conn_back:
                    // overridePendingTransition has to follow finish directly to replace the
                    // default exit animation with the slide.
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in,
                            R.anim.fragment_slide_right_out);
                    break;
                case R.id.bluetooth_connect_help_sleep_frameLayout:
                    // An enabled image means sleep mode is not yet active, so this click turns it
                    // on as mode 2. A disabled image means it is active, so this click turns it
                    // off as mode 0.
                    if (helpSleepImageView.isEnabled()) {
                        helpSleepImageView.setEnabled(false);
                        helpSleepBackFrameLayout.setVisibility(View.VISIBLE);

                        params[0] = 2;
                        // This starts the music already chosen in params[3]. If that flag is 3
                        // (none), it only stops the player.
                        playMusic(params[3]);
                        FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int errorCode) {

                            }

                            @Override
                            public void onResult(boolean b) {
                                Log.d(LOG_TAG, "onResult: " + b);
                            }
                        });
                    } else {
                        // Playback is stopped before the mode is cleared, so sound does not
                        // outlive mode 0.
                        FiilApplication.instance.mediaPlayer.stop();

                        helpSleepImageView.setEnabled(true);
                        helpSleepBackFrameLayout.setVisibility(View.GONE);
                        params[0] = 0;
                        FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int errorCode) {

                            }

                            @Override
                            public void onResult(boolean b) {
                                Log.d(LOG_TAG, "onResult: " + b);
                            }
                        });
                    }
                    break;


                case R.id.call_handling_select:
                    Log.d(LOG_TAG, "onClick: call_handling_select");
                    // The adapter receives the current call-handling flag from params[1]. The
                    // dialog itself always marks position 0 as checked.
                    ToastListAdapter callHandlingAdapter = new ToastListAdapter(HelpSleepActivity.this, Arrays.asList(callHandlingOptions), params[1]);
                    new AlertDialog.Builder(HelpSleepActivity.this).setSingleChoiceItems(callHandlingAdapter, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(LOG_TAG, "onClick: " + which);
                            ToastListItem item = callHandlingOptions[which];
                            callHandlingTextView.setText(item.getTitle());


                            // The stored value is the item's flag, not the list position `which`.
                            // For example, picking "answer all" (position 1) stores 2.
                            params[1] = item.getFlag();
                            FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(boolean b) {
                                    Log.d(LOG_TAG, "onResult: " + b);
                                }
                            });
                            // Passes an event code and the chosen title to the base class's
                            // saveLog. Each setting has its own code: 38021 to 38024.
                            saveLog("38022", item.getTitle());
                            dialog.dismiss();
                        }
                    }).create().show();
                    break;


                case R.id.help_sleep_music_select:
                    Log.d(LOG_TAG, "onClick: help_sleep_music_select");
                    Log.d(LOG_TAG, "onClick: " + musicOptions);
                    Log.d(LOG_TAG, "onClick: " + params);
                    ToastListAdapter musicOptionsAdapter = new ToastListAdapter(HelpSleepActivity.this, Arrays.asList(musicOptions), params[3]);
                    new AlertDialog.Builder(HelpSleepActivity.this).setSingleChoiceItems(musicOptionsAdapter, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(LOG_TAG, "onClick: " + which);

                            // A selection is previewed at once, even if sleep mode is not active.
                            // Position 3 ("none") stops the player.
                            playMusic(which);


                            ToastListItem item = musicOptions[which];
                            helpSleepMusicTextView.setText(item.getTitle());
                            // The flag equals `which` for every music option, so params[3] can
                            // later be passed straight to playMusic.
                            params[3] = item.getFlag();
                            FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(boolean b) {
                                    Log.d(LOG_TAG, "onResult: " + b);
                                }
                            });

                            saveLog("38023", item.getTitle());
                            dialog.dismiss();
                        }
                    }).create().show();

                    break;
                case R.id.time_off_select:
                    showTimePicker();
                    break;
                case R.id.time_off_on_linearLayout:
                    Log.d(LOG_TAG, "onClick: " + timeOffOnImageView.isEnabled());
                    // With the timer off (tag 0), this click opens the picker. With it on, the
                    // same click turns it off by clearing the minute bytes.
                    if ((int) timeOffOnImageView.getTag() == 0) {
                        showTimePicker();
                    } else {

                        timeOffOnImageView.setTag(0);
                        timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_unselect);
                        timeOffTextView.setText("");
                        // Only slots 4 and 5 are cleared. These are the two bytes showTimePicker
                        // writes and onResult decodes as minutes.
                        params[4] = 0;
                        params[5] = 0;
                        FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int errorCode) {

                            }

                            @Override
                            public void onResult(boolean b) {
                                Log.d(LOG_TAG, "onResult: " + b);
                            }
                        });
                        saveLog("38024", "");
                    }
                    break;
                case R.id.start_textView:
                    // Start stops any preview that is still playing and sends mode 1, which
                    // onResult shows as the idle image, not the active overlay.
                    FiilApplication.instance.mediaPlayer.stop();

                    params[0] = 1;
                    FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }

                        @Override
                        public void onResult(boolean b) {
                            Log.d(LOG_TAG, "onResult: " + b);
                        }
                    });
                    saveLog("38021", "");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Opens a two-column picker of hours and minutes. On confirm, it stores the total minutes in
     * params[4] and params[5] and turns the timer on.
     */
    void showTimePicker() {
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // The text comes straight from the two labels, so picking hour 0 still shows
                // "0小时".
                timeOffTextView.setText(hourLabels.get(option1) + minuteLabels.get(option2));
                timeOffOnImageView.setTag(1);
                timeOffOnImageView.setImageResource(R.drawable.t1pro_maf_select);

                Log.d(LOG_TAG, "options1: " + option1);
                Log.d(LOG_TAG, "options2: " + option2);

                // Minute labels start at 1, so position option2 means option2+1 minutes. For
                // example, positions 5 and 45 give 5*60+45+1=346. The largest value is
                // 12*60+58+1=779 and the smallest is 1, so zero is never written here.
                int minute = (option1 * 60 + option2) + 1;
                Log.d(LOG_TAG, "minute: " + minute);

                // This is split little-endian to match what onResult decodes. For example, 346
                // gives low 90 and high 1, and 779 gives low 11 and high 3.
                int low = minute % 256;
                int high = minute / 256;
                params[4] = low;
                params[5] = high;

                FiilManager.getInstance().setSleepMode(params, new CommandBooleanListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onResult(boolean b) {
                        Log.d(LOG_TAG, "onResult: " + b);
                    }
                });
            }
        };

        //返回的分别是三个级别的选中位置
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, listener).setSubmitColor(R.color.set_text_color)
                .setCancelColor(R.color.set_text_color).build();

        // The third list is null, so only two columns are shown and option3 is ignored.
        pickerView.setNPicker(hourLabels, minuteLabels, null);
        pickerView.show();
    }


    /**
     * The index must not be negative. Any index at or beyond musicResIds.length (3 for "none" or a
     * ringing call) only stops playback.
     */
    void playMusic(int index) {
        if (index < musicResIds.length) {
            FiilApplication.instance.mediaPlayer.stop();
            // The old shared player is stopped and replaced by a new one for the chosen track, set
            // to loop until another stop call.
            FiilApplication.instance.mediaPlayer = MediaPlayer.create(this, musicResIds[index]);
            FiilApplication.instance.mediaPlayer.setLooping(true);
            FiilApplication.instance.mediaPlayer.start();
        } else {
            FiilApplication.instance.mediaPlayer.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This matches request code 1 from onCreate. An empty result array counts as a denial,
        // which shows a toast and closes the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "拒绝权限，将无法播放助眠音乐。", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Builds a GradientDrawable with the fill colour, the corner radius in pixels and a 2-pixel
     * stroke. It then sets that drawable and the text colour on the view. Color.parseColor throws
     * on a string it cannot parse.
     */
    private void styleTextView(TextView textView, int corner, String textColor, String strokeColor, String bgColor) {
        int strokeInt = Color.parseColor(strokeColor);
        int bgInt = Color.parseColor(bgColor);


        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgInt);
        gd.setCornerRadius(corner);
        gd.setStroke(2, strokeInt);
        textView.setBackground(gd);
        textView.setTextColor(Color.parseColor(textColor));
    }


    private void listenToPhoneCalls() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        CallStateListener listener = new CallStateListener();
        // The field is set before the null check so onDestroy always sees the instance. The
        // instance is only registered when the telephony service exists.
        callStateListener = listener;
        if (tm != null) {
            try {
                // Any exception from wiring the callback or from the listen call is printed, and
                // the screen carries on without call-state handling.
                listener.setCallListener(state -> onTelephonyStateChanged(state));
                tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on each call-state change. Only ringing has an effect: it stops the ambient sound.
     * Off-hook and idle just log, and the music is not restarted when the call ends.
     */
    private void onTelephonyStateChanged(int state) {
        Log.d(LOG_TAG, "telephony: " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(LOG_TAG, "电话响铃");
                // Index 3 is past the end of musicResIds, so this call only stops the shared
                // player.
                playMusic(3);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.d(LOG_TAG, "正在通话...");
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                Log.d(LOG_TAG, "电话挂断...");
                break;
            default:
                break;
        }

    }

}
