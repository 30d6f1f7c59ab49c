/*
 * Builds and runs a control screen for one ear of a headset: sound style presets, the four modes
 * behind the noise, close, wind and listen tiles, media and call volume, and playback buttons.
 * getView inflates the layout, injects the views, creates twelve preset tiles and attaches
 * ClickHandler to the fixed controls. Every user action first checks that the fragment's earType
 * equals DeviceInfo.getEarType(). Commands then go to FiilManager, are posted on EventBus as
 * DeviceOperation, or reach MainActivity.setStyle. setDataUI queries the device asynchronously,
 * and each callback repaints its own group through updateEffectState, updateMafState, setVolume or
 * setPlayStatus, which share the volume field and the injected views.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.customEQ.CustomEQActivity;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The inflater and context fields used below are inherited from BaseInfoFragment and are not
 * declared in this class.
 */
public class style_t2_pro_fragment extends BaseInfoFragment
{
    private static final String TAG = "style_t2_pro_fragment";

    public style_t2_pro_fragment()
    {
    }

    /**
     * Only this constructor sets earType. When the system recreates the fragment it uses the
     * no-argument constructor, and onCreate restores earType from the saved state.
     */
    @SuppressLint("ValidFragment")
    public style_t2_pro_fragment(int earType)
    {
        this.earType = earType;
    }

    // 根据Frament所在左右耳的类型来分配使用
    private int earType;

    private boolean pendingFlag;

    /**
     * Filled by xUtils injection in getView and null before that, which is why setPlayStatus
     * checks it before use.
     */
    @ViewInject(R.id.play_pasue)
    private ImageView playPauseButton;

    @ViewInject(R.id.fl_maf_operation)
    private FrameLayout mafLayout;
    @ViewInject(R.id.iv_maf_operation)
    private ImageView mafIcon;
    @ViewInject(R.id.t1pro_more_linearl)
    private LinearLayout moreLayout;
    @ViewInject(R.id.scroll_view)
    private HorizontalScrollView scrollView;
    /**
     * Holds the twelve preset tiles that buildStyleItems creates. A tile's child index, its tag
     * and its index into soundEffectNames and soundEffectIcons are all the same number.
     */
    @ViewInject(R.id.linear)
    private LinearLayout effectContainer;
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;
    /**
     * Frame of the "more" tile. updateEffectState gives it a blue border only in state 3, when a
     * preset from effectContainer is active.
     */
    @ViewInject(R.id.t1pro_more_linearl2)
    private LinearLayout soundEffectLayout;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalIcon;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalTitle;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalSubtitle;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassIcon;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassTitle;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassSubtitle;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highIcon;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highSubtitle;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highTitle;
    @ViewInject(R.id.t1pro_more_imageV)
    private ImageView moreIcon;
    @ViewInject(R.id.t1pro_more_textV1)
    private TextView moreTitle;
    @ViewInject(R.id.t1pro_more_imageV2)
    private ImageView soundEffectIcon;
    @ViewInject(R.id.t1pro_more_textV2)
    private TextView soundEffectSubtitle;
    @ViewInject(R.id.t1pro_listen_linearlt)
    private LinearLayout listenLayout;
    @ViewInject(R.id.t1pro_wind_linearlt)
    private LinearLayout windLayout;
    @ViewInject(R.id.t1pro_colse_linearlt)
    private LinearLayout closeLayout;
    @ViewInject(R.id.t1pro_noise_linearlt)
    private LinearLayout noiseLayout;
    @ViewInject(R.id.t1pro_noise_imageV)
    private ImageView noiseIcon;
    @ViewInject(R.id.t1pro_noise_textV1)
    private TextView noiseTitle;
    @ViewInject(R.id.t1pro_noise_textV2)
    private TextView noiseSubtitle;
    @ViewInject(R.id.t1pro_colse_imageV)
    private ImageView closeIcon;
    @ViewInject(R.id.t1pro_colse_textV1)
    private TextView closeTitle;
    @ViewInject(R.id.t1pro_colse_textV2)
    private TextView closeSubtitle;
    @ViewInject(R.id.t1pro_wind_imageV)
    private ImageView windIcon;
    @ViewInject(R.id.t1pro_wind_textV1)
    private TextView windTitle;
    @ViewInject(R.id.t1pro_wind_textV2)
    private TextView windSubtitle;
    @ViewInject(R.id.t1pro_listen_imageV)
    private ImageView listenIcon;
    @ViewInject(R.id.t1pro_listen_textV1)
    private TextView listenTitle;
    @ViewInject(R.id.t1pro_listen_textV2)
    private TextView listenSubtitle;
    /**
     * Tapping it opens CustomEQActivity. The result comes back through onActivityResult with
     * request code 100.
     */
    @ViewInject(R.id.rl_more_eq)
    private RelativeLayout moreEqLayout;
    /**
     * Controls call volume. setVolume(false) fills it from DeviceInfo, its value is posted with
     * operation code 63 only when the user lifts the finger, and setDataUI disables it for headset
     * type 1.
     */
    @ViewInject(R.id.voice_seekbar)
    private SeekBar volumeSeekBar;
    @ViewInject(R.id.next_track)
    private ImageButton nextButton;
    @ViewInject(R.id.increase_volume)
    private ImageButton volumeUpButton;
    @ViewInject(R.id.volume_dowm)
    private ImageButton volumeDownButton;
    @ViewInject(R.id.pervious_piece)
    private ImageButton previousButton;

    /**
     * These two arrays are parallel and get the same length in getView. Entry i is the preset that
     * the device knows as style i + 3.
     */
    private String[] soundEffectNames = null;
    private int[] soundEffectIcons = null;


    private SoundEffectAdapter helper;
    /**
     * Local copy of the media volume, kept in the range 0 to 16. It starts at 7 until
     * getHeadsetMusicVolume or setMediaVolume replaces it, and each volume button tap moves it by
     * one before it is posted.
     */
    int volume = 7;

    @Override
    public View getView(ViewGroup container) {
        // attachToRoot is false, so the caller that receives the returned view attaches it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_t2_pro_style, container, false);
        // Injection has to come before buildStyleItems and bindClickListeners, because both read
        // injected fields that are null until this call.
        x.view().inject(this, view);
        // The order of names must match the order of icons below, since both arrays are read with
        // the same index.
        soundEffectNames = new String[]{
                getString(R.string.T1X_Style_SoundEffect1),
                getString(R.string.T1X_Style_SoundEffect2),
                getString(R.string.T1X_Style_SoundEffect3),
                getString(R.string.T1X_Style_SoundEffect4),
                getString(R.string.T1X_Style_SoundEffect5),
                getString(R.string.T1X_Style_SoundEffect6),
                getString(R.string.T1X_Style_SoundEffect7),
                getString(R.string.T1X_Style_SoundEffect8),
                getString(R.string.T1X_Style_SoundEffect9),
                getString(R.string.T1X_Style_SoundEffect10),
                getString(R.string.T1X_Style_SoundEffect11),
                getString(R.string.T1X_Style_SoundEffect12)
        };
        soundEffectIcons = new int[]{
                R.drawable.t1pro_eq1,
                R.drawable.t1pro_eq2,
                R.drawable.t1pro_eq3,
                R.drawable.t1pro_eq4,
                R.drawable.t1pro_eq5,
                R.drawable.t1pro_eq6,
                R.drawable.t1pro_eq7,
                R.drawable.t1pro_eq8,
                R.drawable.t1pro_eq9,
                R.drawable.t1pro_eq10,
                R.drawable.t1pro_eq11,
                R.drawable.t1pro_eq12
        };
        // The arrays must be filled before this call, because the loop length and the tile
        // contents come from them.
        buildStyleItems();
        bindClickListeners();
        return view;
    }

    /**
     * Adds one tile per preset to effectContainer: a vertical LinearLayout holding an ImageView at
     * child 0 and a TextView at child 1. highlightItem relies on that child order. Each tile is
     * tagged with its index, and its click listener turns the index into a device style.
     */
    private void buildStyleItems() {
        int i;
        int length = soundEffectNames.length;
        for (i = 0; i < length; i++) {
            // -2 is LayoutParams.WRAP_CONTENT, so the tile sizes itself to its icon and label.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams1.setMargins(10, 5, 10, 5);
            final LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // setTag(i) autoboxes i to an Integer. highlightItem later compares that object with
            // ==.
            linearLayout.setTag(i);
            effectContainer.addView(linearLayout, layoutParams1);
            // The icon is a fixed 115 by 115 pixel square with 10 pixels of side margin.
            layoutParams1 = new LinearLayout.LayoutParams(115, 115);
            layoutParams1.setMargins(10, 0, 10, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(soundEffectIcons[i]);
            linearLayout.addView(imageView, layoutParams1);
            // -1 is MATCH_PARENT. The label is 50 pixels tall, and its -15 top margin pulls it up
            // into the icon's area.
            layoutParams1 = new LinearLayout.LayoutParams(-1, 50);
            layoutParams1.setMargins(0, -15, 0, 0);
            TextView textView = new TextView(getContext());
            textView.setText(soundEffectNames[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // Gives the label the same grey, unselected look that highlightItem applies to tiles
            // that do not match.
            styleTextView(textView, 25, "#333333", "#dddddd", "#ffffff");
            linearLayout.addView(textView, layoutParams1);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // When the ears do not match, the tap is ignored without any message, unlike
                    // ClickHandler, which shows a snackbar.
                    if (style_t2_pro_fragment.this.earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        // Headset type 1 blocks preset changes with a short toast; a duration of 0
                        // equals Toast.LENGTH_SHORT.
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(style_t2_pro_fragment.this.getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // The device style is the tile index plus 3, so tile 0 sends style 3 and
                        // tile 11 sends style 14. setStyleInfo reverses this with newEQ - 3.
                        setStyleShow((int) view.getTag() + 3);
                        // State 3 leaves moreIcon alone, unlike the other states, so the preset
                        // icon set on the next line stays on the more tile.
                        updateEffectState(3);
                        moreIcon.setImageResource(soundEffectIcons[(Integer) view.getTag()]);
                        highlightItem(view.getTag());
                    }
                }
            });
        }
    }

    /**
     * Walks every tile in effectContainer and draws the label of the tile whose tag is obj in
     * blue, and every other label in grey. Passing -1 matches no tag, so all labels turn grey.
     */
    void highlightItem(Object obj) {
        TextView textView;
        int childCount = effectContainer.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            // Child 1 of each tile is the label added by buildStyleItems. Child 0 is the icon.
            textView = (TextView) ((LinearLayout) effectContainer.getChildAt(i2)).getChildAt(1);
            // A tile without a label stops the whole loop, so tiles after it keep their previous
            // style.
            if (textView == null) {
                return;
            }
            // Tags and obj are boxed Integers compared by reference. Java's Integer cache hands
            // out one shared object for each small value, so equal indexes from 0 to 11 are the
            // same object.
            if (effectContainer.getChildAt(i2).getTag() == obj) {
                styleTextView(textView, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                styleTextView(textView, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    /**
     * Draws a rounded, 2 pixel outlined background behind textView and sets its text colour. A new
     * GradientDrawable is built on each call, so no two views share one background.
     * Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    void styleTextView(TextView textView, int roundRadius, String textColor, String strokeColor, String fillColor) {
        int parseColor = Color.parseColor(strokeColor);
        int parseColor2 = Color.parseColor(fillColor);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(parseColor2);
        gradientDrawable.setCornerRadius((float) roundRadius);
        gradientDrawable.setStroke(2, parseColor);
        textView.setBackground(gradientDrawable);
        textView.setTextColor(Color.parseColor(textColor));
    }

    @Override
    public void initData()
    {
    }

    /**
     * With true, greys out and disables the volume-up button when volume is 16 or more, and the
     * volume-down button when it is 0 or less. With false, it copies the call volume into the seek
     * bar.
     */
    public void setVolume(Boolean mediaVolume) {
        if (mediaVolume) {
            if (this.volume >= 16) {
                this.volumeUpButton.setEnabled(false);
                this.volumeUpButton.setAlpha(0.5f);
            }
            if (this.volume <= 0) {
                this.volumeDownButton.setEnabled(false);
                this.volumeDownButton.setAlpha(0.5f);
            }
        } else {
            // The call volume is read from the shared DeviceInfo, not passed in by the caller.
            int callVolume = FiilManager.getInstance().getDeviceInfo().getCallVolume() ;
            volumeSeekBar.setProgress(callVolume);
        }
    }

    /**
     * Stores the media volume clamped to 0 to 16 and updates the buttons to match. For example, 20
     * becomes 16 and disables volume-up, -3 becomes 0 and disables volume-down, and 8 enables
     * both.
     */
    public void setMediaVolume(int volume) {
        this.volume = volume;
        if (volume <= 0) {
            this.volume = 0;
            this.volumeDownButton.setEnabled(false);
            this.volumeDownButton.setAlpha(0.5f);
        } else if (volume >= 16) {
            this.volume = 16;
            this.volumeUpButton.setEnabled(false);
            this.volumeUpButton.setAlpha(0.5f);
        }else {
            this.volumeUpButton.setEnabled(true);
            this.volumeUpButton.setAlpha(1f);
            this.volumeDownButton.setEnabled(true);
            this.volumeDownButton.setAlpha(1f);
        }
    }

    /**
     * Turns the device EQ value into the style row's look. If this fragment's ear is not the
     * connected one, the value is taken as 0. Values 0 to 2 map straight to states 0 to 2, 15 maps
     * to state 4 with no preset highlighted, and anything else is read as a preset. For example,
     * newEQ 5 highlights tile 2 and puts its icon on the more tile.
     */
    public void setStyleInfo() {
        int newEQ = earType == FiilManager.getInstance().getDeviceInfo().getEarType() ? FiilManager.getInstance().getDeviceInfo().getNewEQ() : 0;
        if (newEQ < 3) {
            updateEffectState(newEQ);
        } else if ( newEQ == 15) {
            updateEffectState(4);
        } else {
            updateEffectState(3);
            highlightItem(newEQ - 3);
            // The preset list is shown here because updateEffectState(3) does not change its
            // visibility, while every other state hides it.
            effectContainer.setVisibility(View.VISIBLE);
            moreIcon.setImageResource(soundEffectIcons[newEQ - 3]);
        }
    }

    /**
     * Shows the pause icon when FiilManager reports isConnectFiilT2Pro, and the play icon
     * otherwise.
     */
    public void setDisconnectedInfo() {
        boolean connectFiilApp = FiilManager.getInstance().isConnectFiilT2Pro();
        if (connectFiilApp) {
            setPlayStatus(true);
        } else {
            setPlayStatus(false);
        }

    }

    /**
     * true shows the pause icon and false shows the play icon. The early return covers calls made
     * before getView has injected the button.
     */
    public void setPlayStatus(boolean playing) {
        if (this.playPauseButton == null) {
            return;
        }
        if (playing) {
            this.playPauseButton.setImageResource(R.mipmap.btn_music_pause);
        } else {
            this.playPauseButton.setImageResource(R.mipmap.btn_music_play);
        }
    }

    /**
     * Every fixed control gets its own ClickHandler. The handler holds no state of its own and
     * picks its action from the clicked view's id, so sharing one instance would behave the same.
     */
    private void bindClickListeners() {
        moreEqLayout.setOnClickListener(new ClickHandler());
        bassLayout.setOnClickListener(new ClickHandler());
        originalLayout.setOnClickListener(new ClickHandler());
        highLayout.setOnClickListener(new ClickHandler());
        moreLayout.setOnClickListener(new ClickHandler());
        noiseLayout.setOnClickListener(new ClickHandler());
        closeLayout.setOnClickListener(new ClickHandler());
        windLayout.setOnClickListener(new ClickHandler());
        listenLayout.setOnClickListener(new ClickHandler());
        mafLayout.setOnClickListener(new ClickHandler());
        volumeDownButton.setOnClickListener(new ClickHandler());
        volumeUpButton.setOnClickListener(new ClickHandler());
        previousButton.setOnClickListener(new ClickHandler());
        nextButton.setOnClickListener(new ClickHandler());
        playPauseButton.setOnClickListener(new ClickHandler());
        // Only the release of the thumb sends anything. Progress changes while dragging are just
        // logged, so the device receives one value per gesture.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                // The call volume is posted as DeviceOperation with code 63 and only when this
                // fragment's ear is the connected one.
                if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    EventBus.getDefault().post(
                            new DeviceOperation(63, seekBar.getProgress())
                    );
                }
            }
        });
    }
    /**
     * Handles every fixed control. Two gates run first: a running burn with a GAIA connection
     * blocks all controls, and a fragment whose ear is not the connected one shows a snackbar
     * asking to connect in that mode. After both pass, the view id selects the action. Most sound
     * actions also refuse headset type 1 with a toast.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // The burn check runs before the ear check, so during a burn the burn message wins
            // even on the wrong ear.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(view, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            if (earType != FiilManager.getInstance().getDeviceInfo().getEarType()) {
                ToastUtils.getInstanse(getContext()).showSnack(view, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t2_pro)));
            } else {
                switch (view.getId()) {
                    case R.id.pervious_piece:
                        Log.d(TAG, "onClick: pervious_piece");
                        // A null listener means no result is reported back, so nothing on screen
                        // changes here.
                        FiilManager.getInstance().setPreviousSong(null);
                        break;

                    case R.id.next_track:
                        Log.d(TAG, "onClick: next_track");
                        FiilManager.getInstance().setNextSong(null);
                        break;

                    case R.id.rl_more_eq:
                        // Same headset type 1 refusal as the preset tiles.
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        Log.d(TAG, "onClick: rl_more_eq");
                        Intent intent = new Intent(getActivity(), CustomEQActivity.class);
                        intent.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                        // Request code 100 must match the check in onActivityResult, or the screen
                        // will not refresh after editing.
                        startActivityForResult(intent, 100);
                        break;

                    case R.id.increase_volume:
                        Log.d(TAG, "onClick: increase_volume");
                        //音量增加
                        ++volume;
                        // Example: volume 15 becomes 16, gets clamped and disables this button;
                        // volume 9 becomes 10 and re-enables volume-down in case it was disabled
                        // at 0.
                        if (volume >= 16) {
                            volume = 16;
                            volumeUpButton.setEnabled(false);
                            volumeUpButton.setAlpha(0.5f);
                        } else {
                            volumeDownButton.setEnabled(true);
                            volumeDownButton.setAlpha(1f);
                        }
                        // Posted as operation code 61 with the clamped value, so the device never
                        // gets a volume above 16.
                        EventBus.getDefault().post(
                                new DeviceOperation(61, volume)
                        );
                        break;

                    case R.id.volume_dowm:
                        Log.d(TAG, "onClick: volume_dowm");
                        //音量减少
                        --volume;
                        // Example: volume 1 becomes 0 and disables this button; volume 16 becomes
                        // 15 and re-enables volume-up.
                        if (volume <= 0) {
                            volume = 0;
                            volumeDownButton.setEnabled(false);
                            volumeDownButton.setAlpha(0.5f);
                        } else {
                            volumeUpButton.setEnabled(true);
                            volumeUpButton.setAlpha(1f);
                        }
                        EventBus.getDefault().post(
                                new DeviceOperation(61, volume)
                        );
                        break;

                    case R.id.play_pasue:
                        Log.d(TAG, "onClick: paly_pasue");
                        // Sends the play command with no listener. The icon is updated elsewhere
                        // through setPlayStatus.
                        FiilManager.getInstance().setPlayStatus(null);
                        break;

                    case R.id.t1pro_more_linearl:
                        // Only GONE counts as hidden here, so a container left INVISIBLE would be
                        // set to GONE on the next tap.
                        if (effectContainer.getVisibility() == View.GONE) {
                            effectContainer.setVisibility(View.VISIBLE);
                        } else {
                            effectContainer.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.t1pro_bass_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // The tile is redrawn before the style is sent and without waiting for any
                        // reply; the same goes for high pitch and original below.
                        updateEffectState(1);
                        setStyleShow(1);
                        break;
                    case R.id.t1pro_high_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        updateEffectState(2);
                        setStyleShow(2);
                        break;
                    case R.id.t1pro_original_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        updateEffectState(0);
                        setStyleShow(0);
                        break;
                    case R.id.t1pro_listen_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // The listen tile sends device code 2 but redraws as local state 4, and
                        // only after onSuccess. On error a toast appears and the tiles stay as
                        // they were.
                        FiilManager.getInstance().setMaf(2, new CommandIntegerListener() {

                            @Override
                            public void onSuccess() {
                                updateMafState(4);
                            }

                            @Override
                            public void onError(int errorCode) {
                                Toast.makeText(getContext(), "失败：重复设置或者耳机在充电盒中", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult(int result) {
                            }
                        });
                        break;
                    case R.id.t1pro_noise_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // Noise uses code 1 for both the device and the local state, again redrawn
                        // only on success.
                        FiilManager.getInstance().setMaf(1, new CommandIntegerListener() {
                            @Override
                            public void onSuccess() {
                                updateMafState(1);
                            }

                            @Override
                            public void onError(int errorCode) {
                                Toast.makeText(getContext(), "失败：重复设置或者耳机在充电盒中", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult(int result) {

                            }
                        });

                        break;
                    case R.id.t1pro_colse_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // Close sends device code 4 and shows local state 2. setMAF and setDataUI
                        // map device 4 back to state 2 the same way.
                        FiilManager.getInstance().setMaf(4, new CommandIntegerListener() {
                            @Override
                            public void onSuccess() {
                                updateMafState(2);
                            }

                            @Override
                            public void onError(int errorCode) {
                                Toast.makeText(getContext(), "失败：重复设置或者耳机在充电盒中", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult(int result) {

                            }
                        });
                        break;
                    case R.id.t1pro_wind_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // Wind uses code 3 for both the device and the local state.
                        FiilManager.getInstance().setMaf(3, new CommandIntegerListener() {

                            @Override
                            public void onSuccess() {
                                updateMafState(3);
                            }

                            @Override
                            public void onError(int errorCode) {
                                Toast.makeText(getContext(), "失败：重复设置或者耳机在充电盒中", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult(int result) {
                            }
                        });

                        break;
                    case R.id.fl_maf_operation:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", 0).show();
                            return;
                        }
                        // mafIcon is enabled only while updateMafState is in state 0, so a
                        // disabled icon means a mode is active. In that case the button turns
                        // everything off: state 0 is drawn first and setMaf(0) is sent with no
                        // listener.
                        if (!mafIcon.isEnabled()) {
                            updateMafState(0);
                            FiilManager.getInstance().setMaf(0, null);
                        } else {
                            // The icon was enabled, so no mode is active. Noise (state 1) is drawn
                            // at once and drawn again when the device confirms.
                            updateMafState(1);
                            FiilManager.getInstance().setMaf(1, new CommandIntegerListener() {

                                @Override
                                public void onSuccess() {
                                    updateMafState(1);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    Toast.makeText(getContext(), "失败：重复设置或者耳机在充电盒中", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResult(int result) {
                                }
                            });
                        }
                        break;

                }
            }
        }
    }

    /**
     * Returns true for every touch event, which consumes it so the view's own touch handling does
     * not run.
     */
    private class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    }

    /**
     * The enabled flag of mafIcon serves as the "no mode active" marker that the fl_maf_operation
     * click reads.
     */
    private void setMafEnabled(boolean isEnbled) {
        if (isEnbled) {
            this.mafIcon.setEnabled(true);
        } else {
            this.mafIcon.setEnabled(false);
        }
    }


    /**
     * Forwards to dispatchStyle, which applies the ear check.
     */
    private void setStyleShow(int style) {
        dispatchStyle(style);
    }

    /**
     * Sends the style to the host activity only for the connected ear. The cast throws
     * ClassCastException if the fragment is hosted by anything other than MainActivity.
     */
    private void dispatchStyle(int style) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(style);
        }

    }

    /**
     * Redraws the style row for one state: 0 original, 1 bass, 2 high pitch, 3 a preset from the
     * list, 4 nothing selected. The selected tile gets blue icon, title and subtitle, and the rest
     * turn grey. The more tile's border and sub-label turn blue only in state 3.
     */
    private void updateEffectState(int rating) {
        // Every state except 3 hides the preset list and clears its highlight. State 3 leaves both
        // as they are, so the caller can highlight the chosen preset.
        if (rating < 3 || rating == 4) {
            effectContainer.setVisibility(View.GONE);
            highlightItem(-1);
        }
        // One new drawable per call for soundEffectLayout, so its border colour can differ per
        // state without touching other views.
        final GradientDrawable gradientDrawable = new GradientDrawable();
        switch (rating) {
            case 0:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound_select);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);
                moreIcon.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTitle, 20, "#333333", "#DDDDDD", "#ffffff");

                bassSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                originalSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(originalSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");
                highSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(highSubtitle, 40, "#555555", "#ffffff", "#ffffff");

                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                soundEffectLayout.setBackground(gradientDrawable);
                soundEffectSubtitle.setTextColor(Color.parseColor("#555555"));
                soundEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
            case 1:
                bassIcon.setImageResource(R.drawable.t1pro_bass_select);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);
                moreIcon.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bassTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                bassSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(bassSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");
                originalSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                highSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(highSubtitle, 40, "#555555", "#ffffff", "#ffffff");

                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                soundEffectLayout.setBackground(gradientDrawable);
                soundEffectSubtitle.setTextColor(Color.parseColor("#555555"));
                soundEffectIcon.setImageResource(R.drawable.more_sound_effect);

                break;

            case 2:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch_select);
                moreIcon.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(moreTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                bassSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                originalSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                highSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(highSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");

                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                soundEffectLayout.setBackground(gradientDrawable);
                soundEffectSubtitle.setTextColor(Color.parseColor("#555555"));
                soundEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
            // Unlike the other states, moreIcon is not reset here, so a preset icon that a caller
            // sets survives.
            case 3:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                bassSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                originalSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                highSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(highSubtitle, 40, "#555555", "#ffffff", "#ffffff");

                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                // The blue stroke on the more tile's frame is what marks a preset as active.
                gradientDrawable.setStroke(2, Color.parseColor("#3E97D7"));
                soundEffectLayout.setBackground(gradientDrawable);
                soundEffectSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                soundEffectIcon.setImageResource(R.drawable.more_sound_effect_select);
                break;
            case 4:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);
                moreIcon.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bassTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                bassSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                originalSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                highSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(highSubtitle, 40, "#555555", "#ffffff", "#ffffff");

                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                soundEffectLayout.setBackground(gradientDrawable);
                soundEffectSubtitle.setTextColor(Color.parseColor("#555555"));
                soundEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
            // Values outside 0 to 4 below 3, such as 5, leave the whole row untouched, including
            // the list visibility.
            default:
                return;
        }
    }

    /**
     * Turns the stored device value into a local state: 1 gives noise (1), 2 gives listen (4), 3
     * gives wind (3), 0 gives off (0), and every other value, 4 included, gives close (2).
     */
    public void setMAF() {
        int mafValue = FiilManager.getInstance().getDeviceInfo().getMaf();
        if (mafValue == 1) {
            updateMafState(1);
        } else if (mafValue == 2) {
            updateMafState(4);
        } else if (mafValue == 3) {
            updateMafState(3);
        } else if (mafValue == 0) {
            updateMafState(0);
        } else {
            updateMafState(2);
        }
    }

    /**
     * Redraws the mode row for one local state: 0 none, 1 noise, 2 close, 3 wind, 4 listen. The
     * enabled flag is set before the switch, so even an unknown value such as 5 disables mafIcon
     * while leaving the tiles unchanged.
     */
    private void updateMafState(int maf) {
        setMafEnabled(0 == maf);
        switch (maf) {
            case 0:
                noiseIcon.setImageResource(R.drawable.t1pro_noise);
                closeIcon.setImageResource(R.drawable.ccpro_open);
                windIcon.setImageResource(R.drawable.ccpro_wind);
                listenIcon.setImageResource(R.drawable.t1pro_listen);
                styleTextView(noiseTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                noiseSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                closeSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                windSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(windSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                listenSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 1:
                noiseIcon.setImageResource(R.drawable.t1pro_noise_select);
                closeIcon.setImageResource(R.drawable.ccpro_open);
                windIcon.setImageResource(R.drawable.ccpro_wind);
                listenIcon.setImageResource(R.drawable.t1pro_listen);
                styleTextView(noiseTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(closeTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                noiseSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(noiseSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");
                closeSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                windSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(windSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                listenSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 2:
                noiseIcon.setImageResource(R.drawable.t1pro_noise);
                closeIcon.setImageResource(R.drawable.ccpro_open_select);
                windIcon.setImageResource(R.drawable.ccpro_wind);
                listenIcon.setImageResource(R.drawable.t1pro_listen);
                styleTextView(noiseTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(windTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                noiseSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                closeSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(closeSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");
                listenSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                windSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(windSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 3:
                noiseIcon.setImageResource(R.drawable.t1pro_noise);
                closeIcon.setImageResource(R.drawable.ccpro_open);
                windIcon.setImageResource(R.drawable.ccpro_wind_select);
                listenIcon.setImageResource(R.drawable.t1pro_listen);
                styleTextView(noiseTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(listenTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                noiseSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                closeSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                windSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(windSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");
                listenSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 4:
                noiseIcon.setImageResource(R.drawable.t1pro_noise);
                closeIcon.setImageResource(R.drawable.ccpro_open);
                windIcon.setImageResource(R.drawable.ccpro_wind);
                listenIcon.setImageResource(R.drawable.t1pro_listen_select);
                styleTextView(noiseTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTitle, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTitle, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                noiseSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                closeSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                windSubtitle.setTextColor(Color.parseColor("#555555"));
                styleTextView(windSubtitle, 40, "#555555", "#ffffff", "#ffffff");
                listenSubtitle.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(listenSubtitle, 40, "#3E97D7", "#3E97D7", "#ffffff");
                break;
            default:
                break;
        }
    }

    /**
     * Runs after CustomEQActivity returns and refreshes the whole screen from the device.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode:" + requestCode + "resultCode:" + resultCode + data);

        // Both the request code and the result code must be 100. Any other result, including a
        // plain back press, skips the refresh.
        if (resultCode == 100 && requestCode == 100) {
            setDataUI();
        }
    }

    /**
     * Refreshes everything from the device, and only for the connected ear. It sends five
     * independent queries; this code does not order their callbacks, and each repaints only its
     * own group. Errors are ignored, so a failed query leaves that group as it was.
     */
    public void setDataUI() {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {

            // Headset type 1 locks the call volume bar, matching the toasts that block sound
            // changes for that type.
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                volumeSeekBar.setEnabled(false);
            } else {
                volumeSeekBar.setEnabled(true);
            }
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int i) {
                    Log.d(TAG, "eq----onResult: " + i);
                    // i is only logged. setStyleInfo reads the EQ value from DeviceInfo instead.
                    setStyleInfo();
                }
            });

            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int result) {
                    // The reported value is stored without clamping. setVolume(true) then greys
                    // out whichever button sits at a limit.
                    volume = result;
                    setVolume(true);
                }
            });


            FiilManager.getInstance().getPlayStatus(new CommandBooleanListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(boolean result) {
                    Log.d(TAG, "onResult: " + result);
                    setPlayStatus(result);
                }
            });

            FiilManager.getInstance().getMaf(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int result) {
                    // Same mapping as setMAF, except that values outside 0 to 4 are ignored here
                    // instead of showing close.
                    switch (result) {
                        case 0:
                            updateMafState(0);
                            break;
                        case 1:
                            updateMafState(1);
                            break;
                        case 2:
                            updateMafState(4);
                            break;
                        case 3:
                            updateMafState(3);
                            break;
                        case 4:
                            updateMafState(2);
                            break;
                    }
                }
            });

            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onResult(int result) {
                    // result is not read. setVolume(false) takes the call volume from DeviceInfo.
                    setVolume(false);
                }

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt falls back to the current earType when the key is missing, so a bundle
            // without it keeps the value set at construction.
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "earType" must match the one read in onCreate.
        outState.putInt("earType", earType);
    }

    /**
     * Only forwards to the base class. Showing the fragment again does not refresh data here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Only logs. Device data is loaded through setDataUI, not in this lifecycle step.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }
}
