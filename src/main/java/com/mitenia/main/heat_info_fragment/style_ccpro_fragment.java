/*
 * Builds an Android fragment for one earphone model's sound settings: three preset sound styles,
 * an expandable list of twelve extra effects, ambient-sound mode buttons, a DSP toggle, a
 * custom-EQ entry and two volume seek bars. getView inflates the layout, injects the annotated
 * views, builds the effect list and attaches listeners. Each user tap then passes
 * OptionClickListener's guards before it sends a command through the FiilManager singleton and
 * repaints the selection with showStyleSelection or showMafState. Readings flow the other way:
 * setDataUI queries the headset, and its callbacks call setVolume, setStyleInfo and showMafState,
 * which read the cached DeviceInfo and redraw. Commands are sent only when earType, the value the
 * fragment was built with, equals the connected device's ear type, and earType survives fragment
 * recreation through the saved-instance Bundle.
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

/**
 * Holds its own copy of the selection state only in the widgets and in the dspEnabled flag; the
 * device state itself is always read back from FiilManager's DeviceInfo.
 */
public class style_ccpro_fragment extends BaseInfoFragment {

    /**
     * Container for the twelve generated effect entries. It is hidden whenever a preset style
     * (index 0 to 2) is chosen and toggled by the "more" button. Its children are built at runtime
     * rather than in the layout.
     */
    @ViewInject(R.id.linear)
    private LinearLayout effectListLayout;
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassTextView1;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalTextView1;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassTextView2;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalTextView2;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImageView;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImageView;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImageView;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highTextView1;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highTextView2;
    @ViewInject(R.id.t1pro_more_linearl)
    private LinearLayout moreLayout;
    @ViewInject(R.id.t1pro_more_imageV)
    private ImageView moreImageView;
    @ViewInject(R.id.t1pro_more_textV1)
    private TextView moreTextView1;
    @ViewInject(R.id.t1pro_more_linearl2)
    private LinearLayout moreLayout2;
    @ViewInject(R.id.t1pro_more_imageV2)
    private ImageView moreImageView2;
    @ViewInject(R.id.t1pro_more_textV2)
    private TextView moreTextView2;
    @ViewInject(R.id.t1pro_noise_linearlt)
    private LinearLayout noiseLayout;
    @ViewInject(R.id.t1pro_noise_imageV)
    private ImageView noiseImageView;
    @ViewInject(R.id.t1pro_noise_textV1)
    private TextView noiseTextView1;
    @ViewInject(R.id.t1pro_noise_textV2)
    private TextView noiseTextView2;
    @ViewInject(R.id.t1pro_colse_linearlt)
    private LinearLayout closeLayout;
    @ViewInject(R.id.t1pro_colse_imageV)
    private ImageView closeImageView;
    @ViewInject(R.id.fl_dsp_mode)
    private FrameLayout dspModeLayout;
    @ViewInject(R.id.t1pro_colse_textV1)
    private TextView closeTextView1;
    @ViewInject(R.id.iv_dsp_mode)
    private ImageView dspModeImage;
    @ViewInject(R.id.t1pro_colse_textV2)
    private TextView closeTextView2;
    @ViewInject(R.id.rl_more_eq)
    private RelativeLayout moreEqLayout;
    @ViewInject(R.id.t1pro_wind_linearlt)
    private LinearLayout windLayout;
    /**
     * Sends operation code 63 when the user releases it, and is filled from the call volume by
     * setVolume(false).
     */
    @ViewInject(R.id.voice_seekbar)
    private SeekBar voiceSeekBar;
    @ViewInject(R.id.t1pro_wind_imageV)
    private ImageView windImageView;
    /**
     * Sends operation code 61 when the user releases it, and is filled from the headset music
     * volume by setVolume(true).
     */
    @ViewInject(R.id.voice_seekbar2)
    private SeekBar voiceSeekBar2;
    @ViewInject(R.id.t1pro_wind_textV1)
    private TextView windTextView1;
    @ViewInject(R.id.t1pro_listen_linearlt)
    private LinearLayout listenLayout;
    @ViewInject(R.id.t1pro_wind_textV2)
    private TextView windTextView2;
    @ViewInject(R.id.t1pro_listen_imageV)
    private ImageView listenImageView;
    @ViewInject(R.id.t1pro_listen_textV1)
    private TextView listenTextView1;
    @ViewInject(R.id.t1pro_listen_textV2)
    private TextView listenTextView2;
    @ViewInject(R.id.fl_maf_operation)
    private FrameLayout mafOperationFrame;
    /**
     * Its enabled state doubles as the on/off flag for the ambient-sound toggle. showMafState
     * enables it only in mode 0, and the click handler reads isEnabled() to decide which way to
     * switch.
     */
    @ViewInject(R.id.iv_maf_operation)
    private ImageView mafOperationImage;
    @ViewInject(R.id.scroll_view)
    private HorizontalScrollView scrollView;

    private final static String TAG = "style_ccpro_fragment";

    /**
     * Parallel to effectIcons: entry i of both arrays describes the same effect, and both must
     * keep the same length, or populateEffectList and setStyleInfo will index past the end of one
     * of them.
     */
    private String[] effectNames = null;
    private int[] effectIcons = null;

    /**
     * Local flag changed by updateDspView, which stores the negation of its argument. It is not
     * updated from the result of the DSP command.
     */
    private boolean dspEnabled;
    /**
     * Ear type this fragment controls. It is compared with the connected device's ear type before
     * commands are sent, so a fragment built for another model ignores taps.
     */
    private int earType;

    private SoundEffectAdapter presetSettings;


    /**
     * Used by the framework when it recreates the fragment; earType then starts at 0 until
     * onCreate restores it from the saved Bundle.
     */
    public style_ccpro_fragment(){

    }

    /**
     * The lint suppression is needed because fragments normally get only a no-argument
     * constructor. The value passed here is lost on recreation unless onSaveInstanceState has
     * stored it.
     */
    @SuppressLint("ValidFragment")
    public style_ccpro_fragment(int earType) {
        this.earType = earType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ear type that onSaveInstanceState wrote, falling back to the current field
        // value when the key is absent.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate so that a fragment rebuilt through the no-argument constructor still
        // knows its ear type.
        outState.putInt("earType", earType);
    }

    @Override
    public View getView(ViewGroup viewGroup) {
        // Inflated with attachToRoot false, because the caller is expected to add the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_ccpro_style, viewGroup, false);
        // Injection must run before anything below touches the annotated fields, since they stay
        // null until xUtils binds them to views in this layout.
        x.view().inject(this, view);

        // The strings are looked up here, not at field initialisation, because getString needs the
        // fragment to be attached to a context.
        effectNames = new String[]{
                getString(R.string.T1X_Style_SoundEffect1), getString(R.string.T1X_Style_SoundEffect2),
                getString(R.string.T1X_Style_SoundEffect3), getString(R.string.T1X_Style_SoundEffect4),
                getString(R.string.T1X_Style_SoundEffect5), getString(R.string.T1X_Style_SoundEffect6),
                getString(R.string.T1X_Style_SoundEffect7), getString(R.string.T1X_Style_SoundEffect8),
                getString(R.string.T1X_Style_SoundEffect9), getString(R.string.T1X_Style_SoundEffect10),
                getString(R.string.T1X_Style_SoundEffect11), getString(R.string.T1X_Style_SoundEffect12)};

        // Order matches effectNames, so effect i shows icon i and is sent to the device as style i
        // + 3.
        effectIcons = new int[]{R.drawable.t1pro_eq1, R.drawable.t1pro_eq2, R.drawable.t1pro_eq3,
                R.drawable.t1pro_eq4, R.drawable.t1pro_eq5, R.drawable.t1pro_eq6, R.drawable.t1pro_eq7,
                R.drawable.t1pro_eq8, R.drawable.t1pro_eq9, R.drawable.t1pro_eq10, R.drawable.t1pro_eq11,
                R.drawable.t1pro_eq12};

        // Must run after both arrays are filled, because the loop length and every label and icon
        // come from them.
        populateEffectList();
        bindListeners();

        return view;
    }

    /**
     * For each of the twelve effects, builds a vertical entry holding an icon and a rounded label
     * and appends it to effectListLayout. Each call adds entries without clearing old ones, so
     * calling it twice would duplicate the list.
     */
    private void populateEffectList() {
        for (int i = 0; i < effectNames.length; i++) {

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins and sizes below are in raw pixels, since LayoutParams takes pixel values.
            params1.setMargins(10, 5, 10, 5);

            LinearLayout childLayout = new LinearLayout(getContext());
            childLayout.setOrientation(LinearLayout.VERTICAL);
            // The boxed index tag is the effect's identity: the click handler turns it into a
            // style number and an icon, and highlightEffect finds the selected entry by comparing
            // tags.
            childLayout.setTag(i);
            effectListLayout.addView(childLayout, params1);

            // Fixed 115 by 115 pixel icon.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(115, 115);
            params2.setMargins(10, 0, 10, 0);
            ImageView icon = new ImageView(getContext());
            icon.setBackgroundResource(effectIcons[i]);
            childLayout.addView(icon, params2);

            // The negative top margin pulls the 50-pixel label up by 15 pixels so that it overlaps
            // the bottom of the icon.
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    50);
            params3.setMargins(0, -15, 0, 0);

            TextView effectName = new TextView(getContext());
            effectName.setText(effectNames[i]);
            effectName.setGravity(Gravity.CENTER);
            effectName.setTextSize(12);
            // Unselected look: dark text, light grey border, white fill, corner radius 25.
            // highlightEffect switches between this and the blue selected look.
            styleTextView(effectName, 25, "#333333", "#dddddd", "#ffffff");

            childLayout.addView(effectName, params3);

            // Effect taps go through a separate handler, not OptionClickListener, so they skip the
            // burn-state check and show no snackbar when the ear type does not match.
            childLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a fragment built for another ear type does nothing at all.
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        // A headset type of 1 blocks effect changes with a toast.
                        if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Effect styles start at 3 because 0 to 2 are the preset buttons; for
                        // example, the entry tagged 4 sends style 7.
                        setStyleShow((int) view.getTag() + 3);
                        // Group 3 is not below 3, so the list stays open and the earlier highlight
                        // is kept until the next line replaces it.
                        showStyleSelection(3);
                        // The "more" button shows the icon of the chosen effect, which
                        // showStyleSelection(3) leaves unchanged.
                        moreImageView.setImageResource(effectIcons[(int) view.getTag()]);
                        // Passes the tag object itself, so the reference comparison in
                        // highlightEffect matches this entry.
                        highlightEffect(view.getTag());
                    }
                }
            });
        }
    }

    /**
     * 检测耳机是否可以操作--处理单双耳的操作
     */
    private Boolean checkHeadsetWorn(){
        // Reads the wear state of each earbud, where 0 means not worn. Operation is allowed only
        // when both are nonzero.
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // True when exactly one bud reports nonzero: left 1 and right 0 gives true XOR false,
        // which is true, and the single-ear toast is shown.
        boolean isFailDouble = !(deviceInfo.getLeftHeadsetWearStatus() == 0) ^ !(deviceInfo.getRightHeadsetWearStatus() == 0);

        if(isFailDouble){
            Toast.makeText(getContext(), "单耳佩戴不允许操作", Toast.LENGTH_SHORT).show();
            return false;
        }else if(deviceInfo.getLeftHeadsetWearStatus()==0  && deviceInfo.getRightHeadsetWearStatus()== 0){
            Toast.makeText(getContext(), "未佩戴不允许操作", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reached only when both wear states are nonzero.
        return true;
    }

    /**
     * Every option view gets its own OptionClickListener instance; the listener has no state, so
     * the instances behave identically and switch on the view id.
     */
    private void bindListeners() {
        // Each id registered here needs a matching case in OptionClickListener.onClick, or the tap
        // passes the guards and then does nothing.
        dspModeLayout.setOnClickListener(new OptionClickListener());
        moreEqLayout.setOnClickListener(new OptionClickListener());
        bassLayout.setOnClickListener(new OptionClickListener());
        originalLayout.setOnClickListener(new OptionClickListener());
        highLayout.setOnClickListener(new OptionClickListener());
        moreLayout.setOnClickListener(new OptionClickListener());
        noiseLayout.setOnClickListener(new OptionClickListener());
        closeLayout.setOnClickListener(new OptionClickListener());
        windLayout.setOnClickListener(new OptionClickListener());
        listenLayout.setOnClickListener(new OptionClickListener());
        mafOperationFrame.setOnClickListener(new OptionClickListener());

        // Only the release of the thumb sends a value, so dragging does not flood the device with
        // commands.
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "onProgressChanged");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // getProgress at release is the final value the user chose.
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                // The bar can still move when the ear type does not match; the change is then
                // simply not posted.
                if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    // The value is posted on the default EventBus rather than sent directly, so
                    // whatever subscriber handles DeviceOperation does the transmission.
                    EventBus.getDefault().post(new DeviceOperation(63, seekBar.getProgress()));
                }
            }
        });

        voiceSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "onProgressChanged");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    // Same flow as the other bar but with operation code 61.
                    EventBus.getDefault().post(new DeviceOperation(61, seekBar.getProgress()));
                }
            }
        });
    }

    /**
     * Inverts its argument: true disables the DSP image and clears dspEnabled, while false enables
     * the image and sets dspEnabled. For example, setDspInfo passes true when the device reports a
     * nonzero DSP value, leaving dspEnabled false.
     */
    private void updateDspView(boolean isEnabled) {
        if (isEnabled) {
            dspModeImage.setEnabled(false);
            dspEnabled = false;
        } else {
            dspModeImage.setEnabled(true);
            dspEnabled = true;
        }
    }

    /**
     * Shared handler for the option buttons. Three guards run in order (burn in progress, wrong
     * ear type, single-ear headset), and any of them stops the tap with a message before the
     * switch.
     */
    private class OptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // While burn playback runs on a GAIA connection every option is locked, and a snackbar
            // explains why.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            // Shows a snackbar asking the user to connect the model this fragment is for.
            if (earType != FiilManager.getInstance().getDeviceInfo().getEarType()) {
                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc_pro)));
                return;
            }
            // A headset type of 1 blocks all options below, including opening the custom EQ
            // screen.
            if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {
                case R.id.fl_dsp_mode:
                    // Sends the opposite of the local flag; the listeners ignore the reply, so the
                    // UI does not wait for or check the device's answer.
                    if (!dspEnabled) {
                        FiilManager.getInstance().setDSPStatus(true, new CommandIntegerListener() {
                            @Override
                            public void onResult(int i) {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i) {

                            }
                        });
                    } else {
                        FiilManager.getInstance().setDSPStatus(false, new CommandIntegerListener() {
                            @Override
                            public void onResult(int i) {

                            }

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i) {

                            }
                        });
                    }
                    // Flips the flag right after sending: false goes in and true comes out, and
                    // the reverse, so the next tap sends the opposite command.
                    updateDspView(dspEnabled);
                    break;
                case R.id.fl_maf_operation:
                    // An enabled image means the ambient mode is currently off (see showMafState),
                    // so this branch turns it on as mode 1.
                    if (mafOperationImage.isEnabled()) {
                        //单双耳 状态判断
                        if(!checkHeadsetWorn())return;

                        // The screen is updated before the command goes out and is not reverted if
                        // the command fails.
                        showMafState(1);
                        FiilManager.getInstance().setMaf(1, null);
                    } else {
                        // Turning the mode off skips the wear check, so it works even when the
                        // buds are not both worn.
                        showMafState(0);
                        FiilManager.getInstance().setMaf(0, null);
                    }
                    break;
                case R.id.rl_more_eq:
                    Intent intentToCustomEQ = new Intent(getActivity(), CustomEQActivity.class);
                    // Passes the device's Bluetooth address under the key macAddress for the
                    // custom EQ screen.
                    intentToCustomEQ.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                    startActivity(intentToCustomEQ);
                    break;
                // The four mode buttons below each send a device value and show a screen mode; the
                // pairs match the translation in setDataUI's getMaf callback: 2 to 4, 1 to 1, 4 to
                // 2 and 3 to 3.
                case R.id.t1pro_listen_linearlt:
                    //单双耳 状态判断
                    if(!checkHeadsetWorn())return;

                    // Device value 2 is shown as screen mode 4.
                    FiilManager.getInstance().setMaf(2, null);
                    showMafState(4);
                    break;
                case R.id.t1pro_noise_linearlt:
                    //单双耳 状态判断
                    if(!checkHeadsetWorn())return;

                    FiilManager.getInstance().setMaf(1, null);
                    showMafState(1);
                    break;
                case R.id.t1pro_colse_linearlt:
                    //单双耳 状态判断
                    if(!checkHeadsetWorn())return;

                    // Device value 4 is shown as screen mode 2.
                    FiilManager.getInstance().setMaf(4, null);
                    showMafState(2);
                    break;
                case R.id.t1pro_wind_linearlt:
                    //单双耳 状态判断
                    if(!checkHeadsetWorn())return;

                    FiilManager.getInstance().setMaf(3, null);
                    showMafState(3);
                    break;
                // Preset styles send the same number they highlight, 0 to 2, through applyStyle.
                case R.id.t1pro_original_linearlt:
                    showStyleSelection(0);
                    setStyleShow(0);
                    break;
                case R.id.t1pro_bass_linearlt:
                    showStyleSelection(1);
                    setStyleShow(1);
                    break;
                case R.id.t1pro_high_linearlt:
                    showStyleSelection(2);
                    setStyleShow(2);
                    break;
                // Only toggles the effect list; no command is sent until an effect inside it is
                // tapped.
                case R.id.t1pro_more_linearl:
                    if (effectListLayout.getVisibility() == View.GONE) {
                        effectListLayout.setVisibility(View.VISIBLE);
                    } else {
                        effectListLayout.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    /**
     * Repaints the four ambient-mode buttons for a screen mode: 0 off, 1 noise, 2 close, 3 wind, 4
     * listen. The selected button gets blue text and border, the others the grey look. A mode
     * outside 0 to 4 only disables the toggle image.
     */
    private void showMafState(int mode) {
        // Only mode 0 enables the toggle image, which is how the toggle click later knows the mode
        // is off.
        setMafEnabled(mode == 0);
        switch (mode) {
            case 0: //off
                noiseImageView.setImageResource(R.drawable.t1pro_noise);
                closeImageView.setImageResource(R.drawable.ccpro_open);
                windImageView.setImageResource(R.drawable.ccpro_wind);
                listenImageView.setImageResource(R.drawable.t1pro_listen);

                styleTextView(noiseTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                // styleTextView sets the text colour again on the next line, so the result comes
                // from its textColor argument.
                noiseTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseTextView2, 40, "#555555", "#ffffff", "#ffffff");

                closeTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeTextView2, 40, "#555555", "#ffffff", "#ffffff");

                windTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(windTextView2, 40, "#555555", "#ffffff", "#ffffff");

                listenTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 1: //noise
                noiseImageView.setImageResource(R.drawable.t1pro_noise_select);
                closeImageView.setImageResource(R.drawable.ccpro_open);
                windImageView.setImageResource(R.drawable.ccpro_wind);
                listenImageView.setImageResource(R.drawable.t1pro_listen);

                styleTextView(noiseTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(closeTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                noiseTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(noiseTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                closeTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeTextView2, 40, "#555555", "#ffffff", "#ffffff");

                windTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(windTextView2, 40, "#555555", "#ffffff", "#ffffff");

                listenTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 3: //wind
                noiseImageView.setImageResource(R.drawable.t1pro_noise);
                closeImageView.setImageResource(R.drawable.ccpro_open);
                windImageView.setImageResource(R.drawable.ccpro_wind_select);
                listenImageView.setImageResource(R.drawable.t1pro_listen);

                styleTextView(noiseTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(listenTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                noiseTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseTextView2, 40, "#555555", "#ffffff", "#ffffff");

                closeTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeTextView2, 40, "#555555", "#ffffff", "#ffffff");

                windTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(windTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                listenTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 2: // close
                noiseImageView.setImageResource(R.drawable.t1pro_noise);
                closeImageView.setImageResource(R.drawable.ccpro_open_select);
                windImageView.setImageResource(R.drawable.ccpro_wind);
                listenImageView.setImageResource(R.drawable.t1pro_listen);

                styleTextView(noiseTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(listenTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                noiseTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseTextView2, 40, "#555555", "#ffffff", "#ffffff");

                closeTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(closeTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                listenTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(listenTextView2, 40, "#555555", "#ffffff", "#ffffff");

                windTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(windTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 4: // listen
                noiseImageView.setImageResource(R.drawable.t1pro_noise);
                closeImageView.setImageResource(R.drawable.ccpro_open);
                windImageView.setImageResource(R.drawable.ccpro_wind);
                listenImageView.setImageResource(R.drawable.t1pro_listen_select);

                styleTextView(noiseTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(closeTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(windTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(listenTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");

                noiseTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(noiseTextView2, 40, "#555555", "#ffffff", "#ffffff");

                closeTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(closeTextView2, 40, "#555555", "#ffffff", "#ffffff");

                listenTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(listenTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                windTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(windTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
        }

    }

    /**
     * Sets the toggle image's enabled state to the argument.
     */
    private void setMafEnabled(boolean on) {
        if (on) {
            mafOperationImage.setEnabled(true);
        } else {
            mafOperationImage.setEnabled(false);
        }
    }

    /**
     * Delegates to applyStyle; showStyleSelection is the part that changes the screen.
     */
    private void setStyleShow (int style) {
        applyStyle(style);
    }

    /**
     * Hands the style number to the host activity only when this fragment's ear type is connected.
     * The cast requires the context to be a MainActivity, or it throws ClassCastException.
     */
    private void applyStyle(int style) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {

            ((MainActivity) context).setStyle(style);
        }
    }


    /**
     * Repaints the style buttons for a group: 0 original, 1 bass, 2 high pitch, 3 an effect from
     * the list, 4 nothing selected. Groups 3 and 4 do not touch moreImageView, so the caller must
     * set the effect icon after this call.
     */
    private void showStyleSelection(int styleGroup) {
        // Choosing a preset closes the effect list and clears its highlight; groups 3 and 4 leave
        // both as they were.
        if (styleGroup < 3) {
            effectListLayout.setVisibility(View.GONE);
            // -1 matches no entry tag, so every entry is redrawn unselected.
            highlightEffect(-1);
        }
        // A fresh drawable is built per call for the second "more" view; only its stroke colour
        // changes between cases.
        GradientDrawable background = new GradientDrawable();

        switch (styleGroup) {
            case 0:
                bassImageView.setImageResource(R.drawable.t1pro_bass);
                originalImageView.setImageResource(R.drawable.t1pro_original_sound_select);
                highImageView.setImageResource(R.drawable.t1pro_high_pitch);
                moreImageView.setImageResource(R.drawable.t1pro_more_eq);

                styleTextView(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");

                originalTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(originalTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                highTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highTextView2, 40, "#555555", "#ffffff", "#ffffff");

                // White fill and a white stroke make the second "more" view's border invisible
                // while a preset is chosen.
                background.setColor(Color.parseColor("#ffffff"));
                background.setCornerRadius(40);
                background.setStroke(2, Color.parseColor("#ffffff"));
                moreLayout2.setBackground(background);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 1:
                bassImageView.setImageResource(R.drawable.t1pro_bass_select);
                originalImageView.setImageResource(R.drawable.t1pro_original_sound);
                highImageView.setImageResource(R.drawable.t1pro_high_pitch);
                moreImageView.setImageResource(R.drawable.t1pro_more_eq);

                styleTextView(bassTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(bassTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                originalTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");

                highTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highTextView2, 40, "#555555", "#ffffff", "#ffffff");

                background.setColor(Color.parseColor("#ffffff"));
                background.setCornerRadius(40);
                background.setStroke(2, Color.parseColor("#ffffff"));
                moreLayout2.setBackground(background);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 2:
                bassImageView.setImageResource(R.drawable.t1pro_bass);
                originalImageView.setImageResource(R.drawable.t1pro_original_sound);
                highImageView.setImageResource(R.drawable.t1pro_high_pitch_select);
                moreImageView.setImageResource(R.drawable.t1pro_more_eq);

                styleTextView(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");

                originalTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");

                highTextView2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(highTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                background.setColor(Color.parseColor("#ffffff"));
                background.setCornerRadius(40);
                background.setStroke(2, Color.parseColor("#ffffff"));
                moreLayout2.setBackground(background);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 3:
                bassImageView.setImageResource(R.drawable.t1pro_bass);
                originalImageView.setImageResource(R.drawable.t1pro_original_sound);
                highImageView.setImageResource(R.drawable.t1pro_high_pitch);

                styleTextView(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");

                bassTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");

                originalTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");

                highTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highTextView2, 40, "#555555", "#ffffff", "#ffffff");

                background.setColor(Color.parseColor("#ffffff"));
                background.setCornerRadius(40);
                // A blue stroke marks the second "more" view as selected when an effect is active.
                background.setStroke(2, Color.parseColor("#3E97D7"));
                moreLayout2.setBackground(background);
                moreTextView2.setTextColor(Color.parseColor("#3E97D7"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect_select);
                break;
            // Used for style 15 from the device: every button is drawn unselected.
            case 4:
                bassImageView.setImageResource(R.drawable.t1pro_bass);
                originalImageView.setImageResource(R.drawable.t1pro_original_sound);
                highImageView.setImageResource(R.drawable.t1pro_high_pitch);

                styleTextView(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");

                originalTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");

                highTextView2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highTextView2, 40, "#555555", "#ffffff", "#ffffff");

                background.setColor(Color.parseColor("#ffffff"));
                background.setCornerRadius(40);
                background.setStroke(2, Color.parseColor("#ffffff"));
                moreLayout2.setBackground(background);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Returning true consumes every touch event, so a view carrying this listener never runs its
     * own touch or click handling.
     */
    private class TouchBlocker implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    }

    /**
     * Draws the entry whose tag equals index in the blue selected look and all others in the grey
     * look. The == test compares Integer references, which works because boxed values between -128
     * and 127 are cached, so the tags 0 to 11 and the indexes passed in are the same objects.
     */
    void highlightEffect(Object index) {

        for (int i = 0; i < effectListLayout.getChildCount(); i++) {
            // Label is child 1 of each entry, after the icon at child 0.
            TextView textView = (TextView) ((LinearLayout) effectListLayout.getChildAt(i)).getChildAt(1);
            // Stops at the first entry lacking a second child; entries after it are not restyled.
            if (textView == null) {
                break;
            } else if (effectListLayout.getChildAt(i).getTag() == index) {
                styleTextView(textView, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                styleTextView(textView, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Gives a TextView a rounded background: fill bgColor, a 2-pixel stroke in boardColor and
     * corner radius textRadius, then sets the text colour. Each colour string must parse with
     * Color.parseColor, for example #3E97D7, or it throws IllegalArgumentException.
     */
    void styleTextView(TextView textView, int textRadius, String textColor, String boardColor, String bgColor) {
        int colorRound = Color.parseColor(boardColor);
        int bgColor1 = Color.parseColor(bgColor);
        GradientDrawable background2 = new GradientDrawable();
        background2.setColor(bgColor1);
        background2.setCornerRadius(textRadius);
        background2.setStroke(2, colorRound);
        textView.setBackground(background2);
        textView.setTextColor(Color.parseColor(textColor));
    }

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

    /**
     * Refreshes the screen from the headset when this fragment's ear type is connected. It queries
     * music volume, DSP, ambient mode, EQ and call volume in turn; each reply is handled
     * asynchronously by its listener, and most handlers read the cached DeviceInfo rather than the
     * reply value.
     */
    public void setDataUI(){
            if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                // With headset type 1 both volume bars are locked; otherwise they are unlocked
                // again.
                if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    voiceSeekBar.setEnabled(false);
                    voiceSeekBar2.setEnabled(false);
                }else{
                    voiceSeekBar.setEnabled(true);
                    voiceSeekBar2.setEnabled(true);
                }
                FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                    @Override
                    public void onResult(int i) {
                        // true selects the music volume and voiceSeekBar2.
                        setVolume(true);
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i) {

                    }
                });

                FiilManager.getInstance().getDSPStatus(new CommandIntegerListener() {
                    @Override
                    public void onResult(int i) {
                        // A reported DSP value of 1 causes enable to be sent again; the local flag
                        // and image are not changed here.
                        if (FiilManager.getInstance().getDeviceInfo().getDsp() == 1) {
                            FiilManager.getInstance().setDSPStatus(true, null);
                        }
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i) {

                    }
                });

                FiilManager.getInstance().getMaf(new CommandIntegerListener() {
                    @Override
                    public void onResult(int i) {
                        // Translates the device value into the screen mode, the same mapping the
                        // mode buttons use. A value outside 0 to 4 leaves the buttons as they
                        // were.
                        switch (i) {
                            case 0:
                                showMafState(0);
                                break;
                            case 1:
                                showMafState(1);
                                break;
                            case 2:
                                showMafState(4);
                                break;
                            case 3:
                                showMafState(3);
                                break;
                            case 4:
                                showMafState(2);
                                break;
                        }
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i) {

                    }
                });

                FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                    @Override
                    public void onResult(int i) {
                        // The EQ reply is ignored; setStyleInfo reads the stored EQ value itself.
                        setStyleInfo();
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i) {

                    }
                });

                FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                    @Override
                    public void onResult(int i) {
                        // false selects the call volume and voiceSeekBar.
                        setVolume(false);
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i) {

                    }
                });

            }

    }

    /**
     * DSP value 0 calls updateDspView(false), leaving dspEnabled true and the image enabled; any
     * other value calls updateDspView(true), with the opposite result.
     */
    public void setDspInfo(){
        if(FiilManager.getInstance().getDeviceInfo().getDsp()==0){
            updateDspView(false);
        } else{
            updateDspView(true);
        }
    }

    /**
     * Shows the cached ambient mode with the same translation as the getMaf callback, except that
     * any value above 3, not just 4, is drawn as screen mode 2.
     */
    public void setMAF(){
         int mafMode = FiilManager.getInstance().getDeviceInfo().getMaf();
            if (mafMode==0) {
                showMafState(0);
            } else if(mafMode==1){
                showMafState(1);
            } else if(mafMode==2){
                showMafState(4);
            } else if(mafMode==3){
                showMafState(3);
            }else {
                showMafState(2);
            }
        }


    /**
     * Draws the style that DeviceInfo reports. The value is read only when this fragment's ear
     * type is connected and that ear type is 28; otherwise it stays 0 and Original is shown.
     */
    public void setStyleInfo(){
        int style = 0;
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType() ){
                if(FiilManager.getInstance().getDeviceInfo().getEarType() == 28){
                    style = FiilManager.getInstance().getDeviceInfo().getNewEQ();
                }
            }
            // Values 0 to 2 select a preset; negative values hide the list and match no case in
            // showStyleSelection.
            if (style<3) {
                showStyleSelection(style);
            } else if(style==15){
                showStyleSelection(4);
            } else {
                // The remaining values 3 to 14 are list effects: for example style 5 highlights
                // entry 2, opens the list and shows icon t1pro_eq3.
                showStyleSelection(3);
                // Boxed from an int in the cached range, so it compares equal by reference to the
                // entry tag.
                highlightEffect(style-3);
                effectListLayout.setVisibility(View.VISIBLE);
                // Set after showStyleSelection(3), which does not reset this image.
                moreImageView.setImageResource(effectIcons[style - 3]);
            }

        }

    /**
     * true copies the cached music volume into voiceSeekBar2; false copies the cached call volume
     * into voiceSeekBar. setProgress clamps to the bar's range and calls onProgressChanged, which
     * only logs, so nothing is sent back to the device.
     */
    public void setVolume(Boolean is2){
        if(is2){
            int progress2 = FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume();
            voiceSeekBar2.setProgress(progress2);
        }else{
            int progress = FiilManager.getInstance().getDeviceInfo().getCallVolume();
            voiceSeekBar.setProgress(progress);
        }
    }
}
