/*
 * Shows playback, volume and sound-effect controls for one headset ear mode and forwards the
 * user's choices to the device. getView inflates the layout, injects the annotated views, builds a
 * strip of twelve effect tiles and attaches the click and seekbar listeners. setDataUI later
 * queries media volume, play state, EQ and call volume through FiilManager and redraws the
 * matching widgets from each callback. The earType given to the constructor is compared with the
 * device's current ear type before most actions, so a fragment built for another mode shows a
 * snackbar or does nothing. Style numbers 0 to 2 select the three fixed buttons and 3 to 14 select
 * strip tiles 0 to 11; the tile click handler and setStyleInfo share this mapping, and styles
 * reach MainActivity.setStyle while volume changes are posted on the EventBus as DeviceOperation
 * objects.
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

public class style_cg_fragment extends BaseInfoFragment {

    private static final String TAG = "style_cg_fragment";
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView high_textV1;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView high_textV2;
    @ViewInject(R.id.t1pro_more_linearl)
    private LinearLayout more_linearl1;
    @ViewInject(R.id.t1pro_more_imageV)
    private ImageView more_imageV1;
    @ViewInject(R.id.t1pro_more_textV1)
    private TextView more_textV1;
    @ViewInject(R.id.t1pro_more_linearl2)
    private LinearLayout more_linearl2;
    @ViewInject(R.id.t1pro_more_textV2)
    private TextView more_textV2;
    @ViewInject(R.id.t1pro_more_imageV2)
    private ImageView more_imageV2;
    @ViewInject(R.id.scroll_view)
    private HorizontalScrollView scrollView;
    /**
     * Container of the effect tiles built in buildEffectItems; each child is a vertical
     * LinearLayout tagged with its index, and its second child is the label, which
     * highlightSelected relies on.
     */
    @ViewInject(R.id.linear)
    private LinearLayout linear;
    //改变切换音效dsp模式
    @ViewInject(R.id.fl_dsp_mode)
    private FrameLayout dsp_mode;
    @ViewInject(R.id.iv_dsp_mode)
    private ImageView iv_dsp_mode;
    @ViewInject(R.id.rl_more_eq)
    private RelativeLayout rl_more_eq;
    @ViewInject(R.id.voice_seekbar)
    private SeekBar voice_seekbar;
    private SoundEffectAdapter adapter;
    @ViewInject(R.id.volume_dowm)
    private ImageButton volume_dowm;
    @ViewInject(R.id.increase_volume)
    private ImageButton increase_volume;
    @ViewInject(R.id.pervious_piece)
    private ImageButton pervious_piece;
    @ViewInject(R.id.next_track)
    private ImageButton next_track;
    @ViewInject(R.id.play_pasue)
    private ImageView play_pasue;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bass_textV1;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView original_textV1;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bass_linearlt;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bass_textV2;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bass_imageV;
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout original_linearlt;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView original_textV2;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView high_imageV;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView original_imageV;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout high_linearlt;

    /**
     * Local copy of the media volume, kept within 0..16 by setMediaVolume and the volume buttons;
     * it starts at 7 until getHeadsetMusicVolume answers, and each button press moves it by one
     * before posting it.
     */
    int mediaVolume = 7;
    /**
     * Filled in getView before buildEffectItems reads them; index i of the names and the icons
     * describes tile i, so both arrays need the same length.
     */
    private String[] effectNames = null;
    private int[] effectIcons = null;
    /**
     * Ear type this fragment was created for; it stays 0 after the no-argument constructor unless
     * onCreate restores a saved value. Device commands run only while it equals
     * DeviceInfo.getEarType().
     */
    private int earType;

    public style_cg_fragment() {
    }

    /**
     * Every control gets a ButtonClickListener, which dispatches on view id, so any view bound
     * here needs a matching case in its switch; otherwise the click reaches the default branch and
     * only the two guards run.
     */
    private void bindClickListeners() {
        dsp_mode.setOnClickListener(new ButtonClickListener());
        rl_more_eq.setOnClickListener(new ButtonClickListener());
        bass_linearlt.setOnClickListener(new ButtonClickListener());
        original_linearlt.setOnClickListener(new ButtonClickListener());
        high_linearlt.setOnClickListener(new ButtonClickListener());
        more_linearl1.setOnClickListener(new ButtonClickListener());
        volume_dowm.setOnClickListener(new ButtonClickListener());
        increase_volume.setOnClickListener(new ButtonClickListener());
        pervious_piece.setOnClickListener(new ButtonClickListener());
        next_track.setOnClickListener(new ButtonClickListener());
        play_pasue.setOnClickListener(new ButtonClickListener());


        // The seekbar reports to the device only when a drag ends, so dragging from 3 to 9 posts a
        // single DeviceOperation(63, 9) rather than one per step.
        voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                Log.d(TAG, "onStopTrackingTouch" + (seekBar.getProgress()));
                // Skips sending when the headset is now in a different ear mode, so the new
                // position stays on screen only.
                if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
                    EventBus.getDefault().post(new DeviceOperation(63, seekBar.getProgress()));
                }

            }
        });

    }

    /**
     * Forwards the style number to the hosting MainActivity; the cast requires the fragment's
     * context to be a MainActivity, and nothing is sent when earType no longer matches the device.
     */
    private void sendStyle(int type) {
        if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(type);
        }
    }

    /**
     * Redraws the three fixed buttons and the More entry for one style: 0 marks the original
     * button, 1 bass, 2 high, 3 the More entry, and 4 none of them. Selected items get #3E97D7
     * text and border; the rest are grey on white.
     */
    private void updateEqView(int type) {

        // Every state except 3 hides the tile strip and clears its highlight, since -1 matches no
        // tile tag; for 3 the caller chooses which tile to highlight.
        if (type < 3 || type == 4) {
            linear.setVisibility(View.GONE);
            highlightSelected(-1);
        }
        // A new drawable is made on each call to back more_linearl2; only case 3 gives its 2-pixel
        // stroke the accent colour, while the other cases use a white stroke on the white fill.
        GradientDrawable gradientDrawable = new GradientDrawable();
        switch (type) {
            case 0:
                bass_imageV.setImageResource(R.drawable.t1pro_bass);
                original_imageV.setImageResource(R.drawable.t1pro_original_sound_select);
                high_imageV.setImageResource(R.drawable.t1pro_high_pitch);
                more_imageV1.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bass_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(original_textV1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(high_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(more_textV1, 20, "#333333", "#DDDDDD", "#ffffff");

                bass_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bass_textV2, 40, "#555555", "#ffffff", "#ffffff");
                original_textV2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(original_textV2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                high_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(high_textV2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                more_linearl2.setBackground(gradientDrawable);
                more_textV2.setTextColor(Color.parseColor("#555555"));
                more_imageV2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 1://Bass
                bass_imageV.setImageResource(R.drawable.t1pro_bass_select);
                original_imageV.setImageResource(R.drawable.t1pro_original_sound);
                high_imageV.setImageResource(R.drawable.t1pro_high_pitch);
                more_imageV1.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bass_textV1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(original_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(high_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(more_textV1, 20, "#333333", "#DDDDDD", "#ffffff");

                bass_textV2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(bass_textV2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                original_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(original_textV2, 40, "#555555", "#ffffff", "#ffffff");
                high_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(high_textV2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                more_linearl2.setBackground(gradientDrawable);
                more_textV2.setTextColor(Color.parseColor("#555555"));
                more_imageV2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 2://High
                bass_imageV.setImageResource(R.drawable.t1pro_bass);
                original_imageV.setImageResource(R.drawable.t1pro_original_sound);
                high_imageV.setImageResource(R.drawable.t1pro_high_pitch_select);
                more_imageV1.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bass_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(original_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(high_textV1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(more_textV1, 20, "#333333", "#DDDDDD", "#ffffff");

                bass_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bass_textV2, 40, "#555555", "#ffffff", "#ffffff");
                original_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(original_textV2, 40, "#555555", "#ffffff", "#ffffff");
                high_textV2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(high_textV2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                more_linearl2.setBackground(gradientDrawable);
                more_textV2.setTextColor(Color.parseColor("#555555"));
                more_imageV2.setImageResource(R.drawable.more_sound_effect);
                break;
            // Unlike the other cases this one leaves more_imageV1 unchanged, because both callers
            // set it to the chosen tile's icon right after this returns.
            case 3://MORE选中
                bass_imageV.setImageResource(R.drawable.t1pro_bass);
                original_imageV.setImageResource(R.drawable.t1pro_original_sound);
                high_imageV.setImageResource(R.drawable.t1pro_high_pitch);
                styleTextView(bass_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(original_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(high_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(more_textV1, 20, "#3E97D7", "#3E97D7", "#3E97D7");

                bass_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bass_textV2, 40, "#555555", "#ffffff", "#ffffff");
                original_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(original_textV2, 40, "#555555", "#ffffff", "#ffffff");
                high_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(high_textV2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#3E97D7"));
                more_linearl2.setBackground(gradientDrawable);
                more_textV2.setTextColor(Color.parseColor("#3E97D7"));
                more_imageV2.setImageResource(R.drawable.more_sound_effect_select);
                break;
            // Reached when setStyleInfo sees EQ value 15; it shows every fixed button and the More
            // entry unselected.
            case 4:

                bass_imageV.setImageResource(R.drawable.t1pro_bass);
                original_imageV.setImageResource(R.drawable.t1pro_original_sound);
                high_imageV.setImageResource(R.drawable.t1pro_high_pitch);
                more_imageV1.setImageResource(R.drawable.t1pro_more_eq);
                styleTextView(bass_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(original_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(high_textV1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(more_textV1, 20, "#333333", "#DDDDDD", "#ffffff");

                bass_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bass_textV2, 40, "#555555", "#ffffff", "#ffffff");
                original_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(original_textV2, 40, "#555555", "#ffffff", "#ffffff");
                high_textV2.setTextColor(Color.parseColor("#555555"));
                styleTextView(high_textV2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                more_linearl2.setBackground(gradientDrawable);
                more_textV2.setTextColor(Color.parseColor("#555555"));
                more_imageV2.setImageResource(R.drawable.more_sound_effect);
                break;

        }
    }

    /**
     * 设置风格
     */
    private void setStyleShow(int type) {
        // Only passes through to sendStyle, so the earType check there also applies to style
        // changes from the fixed buttons and the tiles.
        sendStyle(type);

    }

    /**
     * Creates one tile per effect name inside linear: a vertical layout tagged with its index,
     * holding a 115-pixel icon followed by a centred label. Must run after both arrays are filled
     * and the views are injected, which getView arranges.
     */
    private void buildEffectItems() {

        for (int i = 0; i < effectNames.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 5, 10, 5);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // This Integer tag is what the click handler adds to 3 to get the style number, and
            // what highlightSelected compares against.
            layout.setTag(i);
            linear.addView(layout, params);

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(115, 115);
            iconParams.setMargins(10, 0, 10, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(effectIcons[i]);
            layout.addView(imageView, iconParams);
            LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50);
            // The negative top margin pulls the label 15 pixels up so it overlaps the bottom of
            // the icon.
            desParams.setMargins(0, -15, 0, 0);
            TextView effectDesTextView = new TextView(getContext());
            effectDesTextView.setText(effectNames[i]);
            effectDesTextView.setGravity(Gravity.CENTER);
            effectDesTextView.setTextSize(12);
            // Every tile starts unselected; setStyleInfo or a tile click highlights one later.
            styleTextView( effectDesTextView,25, "#333333", "#dddddd", "#ffffff");
            layout.addView(effectDesTextView, desParams);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置音效
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                            // Single-ear mode (heatset type 1) refuses the change with a toast
                            // before anything is sent or redrawn.
                            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        // Tile index maps to style 3 + index, so tag 0 sends style 3 and tag 11
                        // sends style 14; setStyleInfo reverses this by subtracting 3.
                        setStyleShow(3 + (int) v.getTag());
                        // Marks More as selected; updateEqView(3) keeps the strip visible and
                        // leaves the More icon, which the next line replaces with the tile's own
                        // icon.
                        updateEqView(3);
                        more_imageV1.setImageResource(effectIcons[(int) v.getTag()]);
                        highlightSelected(v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Draws the tile whose tag equals target in the accent colour and the rest in grey. The ==
     * compares references, which matches here because tags and arguments are autoboxed Integers
     * between -128 and 127, a range Integer.valueOf must cache; -1 therefore matches no tile and
     * clears them all.
     */
    void highlightSelected(Object target) {
        for (int i = 0; i < linear.getChildCount(); i++) {
            LinearLayout childLayout = (LinearLayout) linear.getChildAt(i);
            // Child 1 is the label added second in buildEffectItems; a tile without one ends the
            // loop early, leaving later tiles unstyled.
            TextView textView = (TextView) childLayout.getChildAt(1);
            if (textView == null) return;
            if (linear.getChildAt(i).getTag() == target) {
                styleTextView( textView,25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                styleTextView( textView,25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    /**
     * Gives a TextView a rounded background: bgColor fill, a 2-pixel stroke in strokeColor,
     * corners of redius pixels, and text in textColor. All colours must be strings
     * Color.parseColor accepts, such as #RRGGBB.
     */
    void styleTextView(TextView textView,int redius, String textColor, String strokeColor, String bgColor) {
        int mStroke = Color.parseColor(strokeColor);
        int mBgColor = Color.parseColor(bgColor);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(mBgColor);
        gradientDrawable.setCornerRadius(redius);
        gradientDrawable.setStroke(2, mStroke);
        textView.setBackground(gradientDrawable);
        textView.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Order matters: the views must be injected before buildEffectItems adds tiles to linear, and
     * both arrays must exist before it reads them; listeners are bound after injection so the
     * fields they use are set.
     */
    @Override
    public View getView(ViewGroup container) {
        View mView = inflater.inflate(R.layout.fragment_cg_style, container, false);
        x.view().inject(this, mView);
        // Twelve labels, matched by position with the twelve icons below.
        effectNames = new String[]{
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
        effectIcons = new int[]{
                R.drawable.t1pro_eq1, R.drawable.t1pro_eq2,
                R.drawable.t1pro_eq3, R.drawable.t1pro_eq4,
                R.drawable.t1pro_eq5, R.drawable.t1pro_eq6,
                R.drawable.t1pro_eq7, R.drawable.t1pro_eq8,
                R.drawable.t1pro_eq9, R.drawable.t1pro_eq10,
                R.drawable.t1pro_eq11, R.drawable.t1pro_eq12
        };

        buildEffectItems();
        bindClickListeners();
        return mView;
    }

    @Override
    public void initData() {
        initEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode:" + requestCode + "resultCode:" + resultCode + data);
        // Both codes must be 100: the request code used when CustomEQActivity is started, and a
        // result code of 100 sent back by it. The whole panel is then re-read from the device.
        if (resultCode == 100 && requestCode == 100) {
            setDataUI();
        }
    }

    private void initEmpty() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a re-created fragment receives a bundle; the current earType is the fallback when
        // the key is absent.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the no-argument constructor path can get it back in onCreate.
        outState.putInt("earType", earType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * 数据UI
     */

    public void setDataUI() {
        // Queries run only for the matching ear type. Each answer arrives in its own listener and
        // updates just its widgets, so the four may finish in any order; the error and success
        // callbacks do nothing, leaving those widgets as they were.
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            // The call-volume seekbar is disabled in single-ear mode and enabled otherwise.
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                voice_seekbar.setEnabled(false);
            } else {
                voice_seekbar.setEnabled(true);
            }
            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    // Stores the reported level and lets setMediaVolume clamp it to 0..16 and set
                    // the enabled state of the volume buttons.
                    mediaVolume = i;
                    setMediaVolume(i);
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
            FiilManager.getInstance().getPlayStatus(new CommandBooleanListener() {
                @Override
                public void onResult(boolean b) {
                    setPlayStatus(b);
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    // The reported value i is not passed on; setStyleInfo reads getNewEQ() from
                    // DeviceInfo.
                    setStyleInfo();
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    // As with the EQ query, the value shown comes from DeviceInfo: setVolume reads
                    // getCallVolume() rather than i.
                    setVolume();
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });


        }
    }

    /**
     * Passes the isConnectFiilCG() result straight to setPlayStatus, so the pause image shows
     * while it is true and the play image shows otherwise.
     */
    public void setDisconnectedInfo() {
        if (FiilManager.getInstance().isConnectFiilCG()) {
            setPlayStatus(true);
        } else {
            setPlayStatus(false);
        }

    }

    /**
     * Clamps to 0..16 and dims the button that can go no further to 50% alpha; only the middle
     * range re-enables both buttons. For example, 20 becomes 16 and disables increase_volume,
     * while -2 becomes 0 and disables volume_dowm.
     */
    public void setMediaVolume(int mediaVolume) {
        this.mediaVolume = mediaVolume;
        if (mediaVolume <= 0) {    // 已经设置到最小了
            this.mediaVolume = 0;
            volume_dowm.setEnabled(false);
            volume_dowm.setAlpha(0.5f);
        } else if (mediaVolume >= 16) {
            this.mediaVolume = 16;
            increase_volume.setEnabled(false);
            increase_volume.setAlpha(0.5f);
        } else {
            increase_volume.setEnabled(true);
            increase_volume.setAlpha(1.0f);
            volume_dowm.setEnabled(true);
            volume_dowm.setAlpha(1.0f);
        }
    }

    public void setPlayStatus(boolean flag) {
        // Returns early while play_pasue is still null, as it is before the views are injected.
        if(play_pasue==null){

            return;
        }
        if (flag) {
            play_pasue.setImageResource(R.mipmap.btn_music_pause);
        } else {
            play_pasue.setImageResource(R.mipmap.btn_music_play);
        }
    }

    /**
     * Maps the device EQ value onto the panel: 0..2 go straight to updateEqView and 15 shows
     * nothing selected. Any other value opens the strip with tile eqs - 3 selected, so 5 selects
     * tile 2 and shows icon t1pro_eq3.
     */
    public void setStyleInfo() {
        // A fragment built for another ear type ignores the device value and shows style 0.
        int eqs = earType == FiilManager.getInstance().getDeviceInfo().getEarType() ? FiilManager.getInstance().getDeviceInfo().getNewEQ() : 0;

        if (eqs < 3) {
            updateEqView(eqs);
        } else if (eqs == 15) {
            updateEqView(4);
        } else {
            updateEqView(3);//MORE
            highlightSelected(eqs - 3);
            linear.setVisibility(View.VISIBLE);
            more_imageV1.setImageResource(effectIcons[eqs - 3]);
        }

    }

    /**
     * Moves the seekbar to the device's call volume; setProgress does not trigger
     * onStopTrackingTouch, so the value is not posted back to the device.
     */
    public void setVolume() {
        int volume = FiilManager.getInstance().getDeviceInfo().getCallVolume();
        voice_seekbar.setProgress(volume);
    }

    /**
     * Handles every control bound in bindClickListeners. Two guards run first: a snackbar and no
     * action while BurnState reports playing over a Gaia connection, and another snackbar when the
     * device is not in this fragment's ear mode.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DeviceInfo mDeviceInfo = FiilManager.getInstance().getDeviceInfo();
            // 煲机播放中不允许操作设备
            if (BurnState.isPlaying() && mDeviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                return;
            }

            if(earType!=FiilManager.getInstance().getDeviceInfo().getEarType()){
                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode,getString(R.string.fiil_cg)));
                return;
            }
            switch (v.getId()) {
                case R.id.volume_dowm:
                    Log.d(TAG, "onClick: volume_dowm");
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        // Decrement first, then clamp: 1 becomes 0 and disables the down button,
                        // while 5 becomes 4 and re-enables the up button in case it was dimmed at
                        // 16. The new level is posted as DeviceOperation(61, level) in both cases.
                        if (--mediaVolume <= 0) {
                            mediaVolume = 0;
                            volume_dowm.setEnabled(false);
                            volume_dowm.setAlpha(0.5f);
                        } else {
                            increase_volume.setEnabled(true);
                            increase_volume.setAlpha(1.0f);
                        }
                        EventBus.getDefault().post(new DeviceOperation(61, mediaVolume));
                    }
                    break;
                case R.id.increase_volume:
                    Log.d(TAG, "onClick: increase_volume");
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        // Mirrors the down case: 15 becomes 16 and disables the up button, and any
                        // lower result re-enables the down button.
                        if (++mediaVolume >= 16) {
                            mediaVolume = 16;
                            increase_volume.setEnabled(false);
                            increase_volume.setAlpha(0.5f);
                        } else {
                            volume_dowm.setEnabled(true);
                            volume_dowm.setAlpha(1.0f);
                        }
                        EventBus.getDefault().post(new DeviceOperation(61, mediaVolume));
                    }
                    break;
                case R.id.pervious_piece:
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        Log.d(TAG, "onClick: pervious_piece");
                        // No listener is passed to these playback calls, so this code gets no
                        // reply, and the play icon changes only when setPlayStatus is called
                        // again.
                        FiilManager.getInstance().setPreviousSong(null);
                    }
                    break;
                case R.id.next_track:
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        Log.d(TAG, "onClick: next_track");
                        FiilManager.getInstance().setNextSong(null);
                    }
                    break;
                case R.id.play_pasue:
                    Log.d(TAG, "onClick: paly_pasue");
                    if(earType==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        FiilManager.getInstance().setPlayStatus(null);
                    }
                    break;
                case R.id.t1pro_bass_linearlt:
                    // Like the tiles, the fixed style buttons refuse single-ear mode. Otherwise
                    // they redraw first and then send, and sendStyle checks earType once more
                    // before reaching MainActivity.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateEqView(1);
                    setStyleShow(1);
                    break;
                case R.id.t1pro_original_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateEqView(0);
                    setStyleShow(0);
                    break;
                case R.id.t1pro_high_linearlt:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateEqView(2);
                    setStyleShow(2);
                    break;
                case R.id.t1pro_more_linearl:
                    // Only toggles the strip's visibility; nothing is sent until a tile is chosen.
                    if (linear.getVisibility() == View.GONE) {
                        linear.setVisibility(View.VISIBLE);
                    } else {
                        linear.setVisibility(View.GONE);
                    }

                    break;
                case R.id.rl_more_eq:
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Opens the custom EQ screen with the connected device's Bluetooth
                        // address; request code 100 is what onActivityResult checks before it
                        // refreshes the panel.
                        Intent custom_int = new Intent(getActivity(), CustomEQActivity.class);
                        custom_int.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                        startActivityForResult(custom_int, 100);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode,getString(R.string.fiil_cg)));
                    }

                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Returning true marks every touch as consumed, so the view's own touch handling, including
     * its clicks, never runs for a view using this listener.
     */
    private class TouchConsumer implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Android re-creates fragments through the no-argument constructor, so a fragment restored
     * that way gets earType back from its saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public style_cg_fragment(int earType) {
        this.earType = earType;
    }
}
