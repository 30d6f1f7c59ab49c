/*
 * Shows and controls a headset's sound style: three fixed presets (bass, original, high), a
 * horizontal strip of twelve extra effects, a custom-EQ entry, a DSP toggle, and call and music
 * volume sliders. getView inflates the layout, injects the annotated views, builds the effect
 * strip and attaches listeners. Later, setDataUI and setStyleInfo read the device's current EQ and
 * volumes through FiilManager and redraw to match. User choices go out through
 * MainActivity.setStyle, or for volumes as DeviceOperation events on the default EventBus. Style,
 * volume and DSP commands are sent only when this fragment's earType equals the connected device's
 * earType. Style codes are 0–2 for presets, 3–14 for strip items, and 15 shows nothing selected.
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
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class style_cc2_fragment extends BaseInfoFragment {
    private static final String TAG = "style_fragment";

    @ViewInject(R.id.t1pro_more_textV1) private TextView moreTitle;
    @ViewInject(R.id.t1pro_more_linearl2) private LinearLayout moreEffectLayout;
    @ViewInject(R.id.t1pro_more_textV2) private TextView moreEffectText;
    @ViewInject(R.id.t1pro_more_imageV2) private ImageView moreEffectIcon;

    // 第三级滑动空间
    @ViewInject(R.id.scroll_view) private HorizontalScrollView styleScrollView;
    @ViewInject(R.id.linear) private LinearLayout styleContainer;

    /**
     * Records which DSP request the next tap on the DSP tile sends: false sends "on", true sends
     * "off". setDspEnabled flips it after each tap.
     */
    private boolean dspEnabled;
    private SoundEffectAdapter styleSettings;
    /**
     * Headset model this fragment was built for. It is compared against FiilManager's current
     * device before any command is sent, and kept across recreation through onSaveInstanceState.
     */
    private int earType;
    /**
     * effectNames and effectIcons are parallel arrays indexed by strip position. buildStyleList
     * reads effectIcons[i] for every i in effectNames, so both need the same length (twelve here).
     */
    private String effectNames[] = null;
    private int effectIcons[] = null;
    @ViewInject(R.id.fl_dsp_mode) private FrameLayout dspModeLayout;
    @ViewInject(R.id.iv_dsp_mode) private ImageView dspModeIcon;
    @ViewInject(R.id.rl_more_eq) private RelativeLayout moreEqLayout;

    @ViewInject(R.id.voice_seekbar) private SeekBar callVolumeSeekBar;
    @ViewInject(R.id.voice_seekbar2) private SeekBar musicVolumeSeekBar;

    @ViewInject(R.id.t1pro_bass_linearlt) private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_bass_imageV) private ImageView bassIcon;
    @ViewInject(R.id.t1pro_bass_textV1) private TextView bassTitle;
    @ViewInject(R.id.t1pro_bass_textV2) private TextView bassSubtitle;
    @ViewInject(R.id.t1pro_original_textV1) private TextView originalTitle;
    @ViewInject(R.id.t1pro_high_textV1) private TextView highTitle;

    @ViewInject(R.id.t1pro_original_linearlt) private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_original_textV2) private TextView originalSubtitle;
    @ViewInject(R.id.t1pro_original_imageV) private ImageView originalIcon;

    @ViewInject(R.id.t1pro_high_linearlt) private LinearLayout highLayout;
    @ViewInject(R.id.t1pro_high_textV2) private TextView highSubtitle;
    @ViewInject(R.id.t1pro_more_imageV) private ImageView moreEqIcon;
    @ViewInject(R.id.t1pro_high_imageV) private ImageView highIcon;
    @ViewInject(R.id.t1pro_more_linearl) private LinearLayout moreLayout;


    public style_cc2_fragment() {}

    /**
     * Android recreates fragments through the no-argument constructor; earType is then restored
     * from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public style_cc2_fragment(int earType){
        this.earType = earType;
    }

    @Override public View getView(ViewGroup containerViewGroup) {
        View rootView = inflater.inflate(R.layout.fragment_cc2_style, containerViewGroup, false);

        // Injection must come first: buildStyleList and bindListeners dereference the @ViewInject
        // fields, and they would be null before this call.
        x.view().inject(this, rootView);

        // These arrays must be filled before buildStyleList runs, because it sizes the strip from
        // effectNames.length.
        effectNames = new String[] { getString(R.string.T1X_Style_SoundEffect1),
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
                getString(R.string.T1X_Style_SoundEffect12), };
        effectIcons = new int[] { R.drawable.t1pro_eq1, R.drawable.t1pro_eq2,
                R.drawable.t1pro_eq3,
                R.drawable.t1pro_eq4,
                R.drawable.t1pro_eq5,
                R.drawable.t1pro_eq6,
                R.drawable.t1pro_eq7,
                R.drawable.t1pro_eq8,
                R.drawable.t1pro_eq9,
                R.drawable.t1pro_eq10,
                R.drawable.t1pro_eq11, R.drawable.t1pro_eq12,};
        buildStyleList();
        bindListeners();


        return rootView;
    }

    /**
     * Appends one vertical item per effect to styleContainer, with an icon above a rounded label.
     * Each item's tag is its index, and the click handler and highlightSelected both rely on it.
     * Sizes are in raw pixels.
     */
    private void buildStyleList() {
        for (int i = 0; i < effectNames.length; i++) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.setMargins(10, 5, 10, 5);
            LinearLayout mLinearLayout = new LinearLayout(getContext());
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // The Integer tag i is the link between an item, its effect (code i + 3) and its icon
            // effectIcons[i].
            mLinearLayout.setTag(i);
            styleContainer.addView(mLinearLayout, params1);

            LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(115, 115);
            image_params.setMargins(10, 0, 10, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(effectIcons[i]);
            mLinearLayout.addView(imageView, image_params);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    50);
            // The negative top margin pulls the label 15 pixels up so it overlaps the bottom of
            // the 115-pixel icon.
            linearParams.setMargins(0, -15, 0, 0);
            TextView textView = new TextView(getContext());
            textView.setText(effectNames[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            styleTextView(textView, 25, "#333333", "#dddddd", "#ffffff");
            mLinearLayout.addView(textView, linearParams);

            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Taps do nothing unless the fragment's model matches the connected device.
                    // heatsetType 1 gets a short toast instead of a change.
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        }else {
                            // Sends code tag + 3 to the device, so item 0 becomes style 3 and item
                            // 11 becomes style 14. The UI then marks "more" as active, copies the
                            // item's icon onto the more-EQ tile and highlights the item's label.
                            setStyleShow((Integer) v.getTag() + 3);
                            updateStyleUi(3);
                            moreEqIcon.setImageResource(effectIcons[(Integer) v.getTag()]);
                            highlightSelected(v.getTag());
                        }
                    }
                 }
            });
        }
    }

    /**
     * Walks every strip item and outlines its label in blue if the item's tag matches mTag,
     * otherwise in grey. It assumes each child is a LinearLayout whose second child is the label,
     * and it stops at the first item without one.
     */
    void highlightSelected(Object mTag) {
        for (int i = 0; i < styleContainer.getChildCount(); i++) {
            TextView successTextView = (TextView) (
                    (LinearLayout) styleContainer.getChildAt(i)).getChildAt(1);
            if (successTextView == null) return;

            Object itemTag = styleContainer.getChildAt(i).getTag();
            // Tags are compared by identity. The boxed values 0 to 11 come from Integer's
            // small-value cache, so equal indices match. Passing -1, as updateStyleUi does,
            // matches no item and resets all of them to grey.
            if (itemTag == mTag) {
                styleTextView(successTextView, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                styleTextView(successTextView, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the no-argument constructor leaves earType at 0, so the saved value is
        // restored here. The current field value is the default if the key is absent.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("earType", earType);
    }

    private void initFields() {
    }

    /**
     * Gives the six tappable tiles their own ViewClickListener instances, which dispatch on view
     * id. The seek bars report only when a drag ends.
     */
    private void bindListeners() {
        dspModeLayout.setOnClickListener(new ViewClickListener());
        moreEqLayout.setOnClickListener(new ViewClickListener());
        bassLayout.setOnClickListener(new ViewClickListener());
        originalLayout.setOnClickListener(new ViewClickListener());
        highLayout.setOnClickListener(new ViewClickListener());
        moreLayout.setOnClickListener(new ViewClickListener());
        callVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged");
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");
            }

            // Only the final position is sent: operation code 63 with the call-volume progress,
            // posted on the default EventBus, and only when the fragment's model matches the
            // device.
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                if (earType ==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    EventBus.getDefault().post(new DeviceOperation(63,seekBar.getProgress()));
                }
            }
        });

        musicVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged");
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");
            }

            // Same pattern as the call slider, but with operation code 61 for the music volume.
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                if (earType ==FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    EventBus.getDefault().post(new DeviceOperation(61,seekBar.getProgress()));
                }
            }
        });
    }

    @Override
    public void initData() {
        initFields();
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

    public void setStyleInfoDis() {

    }

    /**
     * Forwards the style code to the hosting activity. This relies on the inherited context being
     * a MainActivity, and a different host would throw ClassCastException. Nothing is sent when
     * the fragment's model differs from the device.
     */
    private void sendStyle(int style) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(style);
        }
    }

    /**
     * Maps the device's reported EQ code onto the tiles. Example: a reported value of 5 marks
     * "more" as active, opens the strip, highlights item 5 − 3 = 2 and shows effectIcons[2] on the
     * more-EQ tile.
     */
    public void setStyleInfo() {
        // The EQ code is read only if the fragment matches the device and the device's earType is
        // 30; otherwise 0 is used, which shows the original-sound preset.
        int tmpInt = earType == FiilManager.getInstance().getDeviceInfo().getEarType()
                && FiilManager.getInstance().getDeviceInfo().getEarType()==30?FiilManager.getInstance().getDeviceInfo().getNewEQ():0;
        if (tmpInt < 3) {
            updateStyleUi(tmpInt);
        } else {
            // Code 15 selects none of the tiles (updateStyleUi case 4) and leaves the strip's
            // visibility as it was.
            if (tmpInt == 15) {
                updateStyleUi(4);
            } else {
                updateStyleUi(3);
                int mInt = tmpInt - 3;
                highlightSelected(mInt);
                styleContainer.setVisibility(View.VISIBLE);
                moreEqIcon.setImageResource(effectIcons[mInt]);
            }
        }
    }


    /**
     * Each call stores the inverse of its argument in dspEnabled and sets the icon's enabled state
     * to match. Called with the current flag, it toggles both, so successive DSP taps alternate
     * between sending on and off.
     */
    private void setDspEnabled(boolean enabled) {
        if(enabled){
            dspModeIcon.setEnabled(false);
            dspEnabled = false;
        }else {
            dspModeIcon.setEnabled(true);
            dspEnabled = true;
        }
    }

    /**
     * Gives the view a new rounded GradientDrawable with a 2-pixel border, plus a text colour.
     * Each call builds its own drawable, so restyling one label never changes another. The colour
     * strings go through Color.parseColor, which throws IllegalArgumentException if it cannot
     * parse them.
     */
    void styleTextView(TextView textView, int cornerRadius, String textColor,
            String boarderColor, String backgroundColor) {
        int successBoarderColor = Color.parseColor(boarderColor);
        int successBackgroundColor = Color.parseColor(backgroundColor);
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setColor(successBackgroundColor);
        gDrawable.setCornerRadius(cornerRadius);
        gDrawable.setStroke(2, successBoarderColor);
        textView.setBackground(gDrawable);
        int successTextColor = Color.parseColor(textColor);
        textView.setTextColor(successTextColor);
    }

    private void setStyleShow(int style) {
        sendStyle(style);
    }

    /**
     * Redraws the fixed tiles for a style code: 0 original, 1 bass, 2 high, 3 "more" active, 4
     * nothing selected. The selected tile gets the "_select" icon and blue styling, and the others
     * get grey. Codes below 3 also hide the strip and clear its highlight.
     */
    private void updateStyleUi(int style) {

        if (style < 3) { styleContainer.setVisibility(View.GONE);highlightSelected(-1);}
        GradientDrawable gDrawable = new GradientDrawable();
        switch (style) {
            case 0:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound_select);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);
                moreEqIcon.setImageResource(R.drawable.t1pro_more_eq);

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

                gDrawable.setColor(Color.parseColor("#ffffff"));
                gDrawable.setCornerRadius(40f);
                gDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreEffectLayout.setBackground(gDrawable);
                moreEffectText.setTextColor(Color.parseColor("#555555"));
                moreEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
            case 1:
                bassIcon.setImageResource(R.drawable.t1pro_bass_select);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);
                moreEqIcon.setImageResource(R.drawable.t1pro_more_eq);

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

                gDrawable.setColor(Color.parseColor("#ffffff"));
                gDrawable.setCornerRadius(40f);
                gDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreEffectLayout.setBackground(gDrawable);
                moreEffectText.setTextColor(Color.parseColor("#555555"));
                moreEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
            case 2:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch_select);
                moreEqIcon.setImageResource(R.drawable.t1pro_more_eq);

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

                gDrawable.setColor(Color.parseColor("#ffffff"));
                gDrawable.setCornerRadius(40f);
                gDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreEffectLayout.setBackground(gDrawable);
                moreEffectText.setTextColor(Color.parseColor("#555555"));
                moreEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
            // Case 3 leaves moreEqIcon untouched, so the strip icon that callers set around this
            // call stays visible. Cases 0–2 reset it to the default more-EQ image.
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

                gDrawable.setColor(Color.parseColor("#ffffff"));
                gDrawable.setCornerRadius(40f);
                gDrawable.setStroke(2, Color.parseColor("#3E97D7"));
                moreEffectLayout.setBackground(gDrawable);
                moreEffectText.setTextColor(Color.parseColor("#3E97D7"));
                moreEffectIcon.setImageResource(R.drawable.more_sound_effect_select);
                break;
            case 4:
                bassIcon.setImageResource(R.drawable.t1pro_bass);
                originalIcon.setImageResource(R.drawable.t1pro_original_sound);
                highIcon.setImageResource(R.drawable.t1pro_high_pitch);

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

                gDrawable.setColor(Color.parseColor("#ffffff"));
                gDrawable.setCornerRadius(40f);
                gDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreEffectLayout.setBackground(gDrawable);
                moreEffectText.setTextColor(Color.parseColor("#555555"));
                moreEffectIcon.setImageResource(R.drawable.more_sound_effect);
                break;
        }
    }

    /**
     * Returning true consumes every touch event, so a view given this listener would neither react
     * to touches nor pass them on.
     */
    private class TouchConsumer implements View.OnTouchListener {
        @Override public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Refreshes the sliders and the style tiles from the device, and does nothing if the
     * fragment's model differs from the connected one. Sliders are disabled while heatsetType is
     * 1. The three requests are asynchronous and update the UI only in onResult.
     */
    public void setDataUI() {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                callVolumeSeekBar.setEnabled(false);
                musicVolumeSeekBar.setEnabled(false);
            }else {
                callVolumeSeekBar.setEnabled(true);
                musicVolumeSeekBar.setEnabled(true);
            }

            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int i) {
                    // The callback's argument is ignored. setVolume reads the value back from
                    // FiilManager's DeviceInfo instead, so it relies on that object already
                    // holding the new volume when onResult fires.
                    setVolume(true);
                }

                @Override
                public void onError(int i) {

                }
            });

            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int i) {
                    // The EQ code is read by setStyleInfo from DeviceInfo.getNewEQ, not from the
                    // callback argument.
                    setStyleInfo();
                }

                @Override
                public void onError(int i) {

                }
            });




            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int i) {
                    setVolume(false);
                }

                @Override
                public void onError(int i) {

                }
            });
        }

    }

    /**
     * Copies a stored volume into one slider: true means music, false means call. The Boolean is
     * unboxed, so a null argument throws NullPointerException.
     */
    public void setVolume(Boolean isMusic){
        if (isMusic){
            int progress = FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume();
            musicVolumeSeekBar.setProgress(progress);
        }else {
            int progress = FiilManager.getInstance().getDeviceInfo().getCallVolume();
            callVolumeSeekBar.setProgress(progress);
        }
    }

    /**
     * Handles taps on the fixed tiles. It first refuses while BurnState reports playing on a Gaia
     * connection, showing a snackbar. It then refuses when the matching device has heatsetType 1,
     * and only after both checks does it switch on the tapped view's id.
     */
    private class ViewClickListener implements View.OnClickListener {
        public void onClick(View v) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(v,
                        (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()){
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            switch (v.getId()) {
                case R.id.rl_more_eq:
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType){
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // The custom EQ screen opens only for a device whose earType is 30, with its
                    // Bluetooth address passed as the "macAddress" extra. Any other device gets a
                    // snackbar built from please_conn_xx_mode with the fiil_cc2 name filled in.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == 30) {
                        Intent intent = new Intent(getActivity(), CustomEQActivity.class);
                        intent.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                        startActivity(intent);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v,
                                getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc2)));
                    }
                    break;
                case R.id.fl_dsp_mode:
                    if (earType ==FiilManager.getInstance().getDeviceInfo().getEarType()){
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Requests the opposite of the state recorded in dspEnabled. Both request
                        // callbacks are empty, so the device's answer never changes the flag.
                        if (!dspEnabled){
                            FiilManager.getInstance().setDSPStatus(true, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onResult(int i) {

                                }

                                @Override
                                public void onError(int i) {

                                }
                            });
                        }else {
                            FiilManager.getInstance().setDSPStatus(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onResult(int i) {

                                }

                                @Override
                                public void onError(int i) {

                                }
                            });
                        }
                    }
                        // This runs for every tap that reaches this case and flips dspEnabled and
                        // the icon. Example: with dspEnabled false, "on" is sent, then
                        // setDspEnabled(false) sets the flag to true, so the next tap sends "off".
                        setDspEnabled(dspEnabled);

                    break;
                case R.id.t1pro_more_linearl:
                    // The "more" tile only shows or hides the effect strip. Nothing is sent until
                    // a strip item is tapped.
                    if (styleContainer.getVisibility() == View.GONE) {
                        styleContainer.setVisibility(View.VISIBLE);
                    } else {
                        styleContainer.setVisibility(View.GONE);
                    }
                    break;
                case R.id.t1pro_high_linearlt:
                    // For the three presets the tiles are redrawn first and the code is sent
                    // second. sendStyle still skips the device when the fragment's model doesn't
                    // match, so the UI changes locally either way.
                    updateStyleUi(2);
                    setStyleShow(2);
                    break;
                case R.id.t1pro_bass_linearlt:
                    updateStyleUi(1);
                    setStyleShow(1);
                    break;
                case R.id.t1pro_original_linearlt:
                    updateStyleUi(0);
                    setStyleShow(0);
                    break;
            }
        }
    }


    }
