/*
 * Drives one earphone model's sound settings screen: the built-in and extra EQ presets, a
 * custom-EQ entry, a three-state noise mode, a DSP toggle, and call and music volume sliders.
 * getView inflates the layout, injects the annotated views, builds twelve preset tiles into a
 * horizontal strip and binds the listeners, so it must run before any method that touches a view
 * field. Most actions only reach the device when the fragment's earType equals the connected
 * device's ear type, and are refused for headset type 1 (single earbud). Choices are sent through
 * the manager singleton, through MainActivity.setStyle, or as DeviceOperation events on EventBus.
 * The highlight state is repainted locally by updateEqSelection, updateMafView and
 * updateEqItemSelection. setDataUI queries the device and refreshes the screen from its callbacks,
 * while setDspInfo, setMAF, setStyleInfo and setVolume repaint from values already cached in
 * DeviceInfo.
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

public class style_t1pro_fragment extends BaseInfoFragment {
    /**
     * Log tag shared by the seek bar callbacks and the lifecycle logging.
     */
    private static final String TAG = "style_t1pro_fragment";
    @ViewInject(R.id.fl_dsp_mode)
    private FrameLayout dspModeLayout;
    @ViewInject(R.id.iv_dsp_mode)
    private ImageView dspModeImage;
    @ViewInject(R.id.rl_more_eq)
    private RelativeLayout moreEqLayout;
    /**
     * The original, bass and high rows each have an icon, a small label (textV1, drawn with corner
     * radius 20) and a second label (textV2, corner radius 40). updateEqSelection repaints all
     * three rows together, so only one of them is blue at a time.
     */
    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImage;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalTextView1;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalTextView2;
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImage;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassTextView1;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassTextView2;
    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImage;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highTextView1;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highTextView2;
    /**
     * moreImage shows either the default "more EQ" icon or the icon of the strip tile that was
     * last chosen. moreExtraLayout gets a new rounded background from each updateEqSelection call.
     */
    @ViewInject(R.id.t1pro_more_linearl)
    private LinearLayout moreLayout;
    @ViewInject(R.id.t1pro_more_imageV)
    private ImageView moreImage;
    @ViewInject(R.id.t1pro_more_textV1)
    private TextView moreTextView1;
    @ViewInject(R.id.t1pro_more_linearl2)
    private LinearLayout moreExtraLayout;
    @ViewInject(R.id.t1pro_more_textV2)
    private TextView moreTextView2;
    @ViewInject(R.id.t1pro_more_imageV2)
    private ImageView moreImageView2;
    /**
     * The noise, close and listen rows form the three-state noise mode group, which is repainted
     * only through updateMafView.
     */
    @ViewInject(R.id.t1pro_noise_linearlt)
    private LinearLayout noiseLayout;
    @ViewInject(R.id.t1pro_noise_imageV)
    private ImageView noiseImage;
    @ViewInject(R.id.t1pro_noise_textV1)
    private TextView noiseTextView1;
    @ViewInject(R.id.t1pro_noise_textV2)
    private TextView noiseTextView2;
    @ViewInject(R.id.t1pro_colse_linearlt)
    private LinearLayout closeLayout;
    @ViewInject(R.id.t1pro_colse_imageV)
    private ImageView closeImage;
    @ViewInject(R.id.t1pro_colse_textV1)
    private TextView closeTextView1;
    @ViewInject(R.id.t1pro_colse_textV2)
    private TextView closeTextView2;
    @ViewInject(R.id.t1pro_listen_linearlt)
    private LinearLayout listenLayout;
    @ViewInject(R.id.t1pro_listen_imageV)
    private ImageView listenImage;
    @ViewInject(R.id.t1pro_listen_textV1)
    private TextView listenTextView1;
    @ViewInject(R.id.t1pro_listen_textV2)
    private TextView listenTextView2;
    /**
     * voiceSeekBar shows the call volume and posts operation 63 when released. voiceSeekBar2 shows
     * the music volume and posts operation 61. setVolume keeps this pairing.
     */
    @ViewInject(R.id.voice_seekbar)
    private SeekBar voiceSeekBar;
    @ViewInject(R.id.voice_seekbar2)
    private SeekBar voiceSeekBar2;
    /**
     * Ear type this fragment was built for. Nearly every device action compares it with the
     * connected device's ear type. It is set by the int constructor and survives recreation
     * through onSaveInstanceState and onCreate; with the no-arg constructor it stays 0.
     */
    private int earType;
    /**
     * Local DSP flag. Only updateDspState writes it, and it always stores the opposite of the
     * value it is given. The DSP click sends setDSPStatus(!dspEnabled).
     */
    private boolean dspEnabled;
    //style
    @ViewInject(R.id.linear)
    private LinearLayout styleContainer;
    @ViewInject(R.id.scroll_view)
    private HorizontalScrollView scrollView;
    /**
     * styleNames and styleIcons are parallel arrays filled in getView, so index i of both
     * describes tile i. setStyleInfo reads styleIcons at the device EQ index minus 3.
     */
    private String[] styleNames = null;
    private int[] styleIcons = null;
    private SoundEffectAdapter styleController;


    /**
     * Click handler shared by the nine control rows; it holds no state of its own, so each row
     * gets its own equivalent instance. The gates run in a fixed order: the burn check first, then
     * the single-ear check (only when ear types match), and then the per-view action.
     */
    private class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // While a burn is playing over a Gaia connection, every control row shows a snackbar
            // and does nothing else.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            // The single-ear refusal applies only when earType matches the connected device. When
            // they differ, execution falls through to the switch, whose cases do their own
            // ear-type checks.
            if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            switch (v.getId()) {
                // Toggles DSP by sending the inverse of the local flag, with callbacks that ignore
                // the reply, and then flips the flag right away through updateDspState. For
                // example, with dspEnabled false this sends true, and updateDspState(false) then
                // enables dspModeImage and sets dspEnabled to true. The flip at the end of the
                // case runs even when the ear types differ.
                case R.id.fl_dsp_mode:
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!dspEnabled) {
                            FiilManager.getInstance().setDSPStatus(true, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int error) {

                                }

                                @Override
                                public void onResult(int result) {

                                }
                            });
                        } else {
                            FiilManager.getInstance().setDSPStatus(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int error) {

                                }

                                @Override
                                public void onResult(int result) {

                                }
                            });
                        }
                    }
                    updateDspState(dspEnabled);
                    break;
                // Built-in presets 0 to 2 are repainted locally whatever the ear type.
                // setStyleShow forwards the same index to MainActivity only when the ear types
                // match.
                case R.id.t1pro_original_linearlt://原声
                    updateEqSelection(0);
                    setStyleShow(0);
                    break;
                case R.id.t1pro_bass_linearlt://低音
                    updateEqSelection(1);
                    setStyleShow(1);
                    break;
                case R.id.t1pro_high_linearlt://高音
                    updateEqSelection(2);
                    setStyleShow(2);
                    break;
                // When the ear types match, this shows or hides the preset strip. Otherwise it
                // shows a snackbar built from the please_conn_xx_mode string, which asks the user
                // to connect in this model's mode.
                case R.id.t1pro_more_linearl://更多eq切换
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (styleContainer.getVisibility() == View.GONE) {
                            styleContainer.setVisibility(View.VISIBLE);
                        } else {
                            styleContainer.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_pro)));
                    }
                    break;
                case R.id.rl_more_eq:
                    // Without braces this outer if controls only the single-ear check. The ear
                    // type 27 test below runs regardless of earType and decides whether
                    // CustomEQActivity opens.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType)
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == 27) {
                        // Passes the connected device's Bluetooth address to the custom EQ screen
                        // under the "macAddress" extra.
                        Intent intent = new Intent(getActivity(), CustomEQActivity.class);
                        intent.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                        startActivity(intent);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_pro)));
                    }
                    break;
                // The device and view codes differ here: noise sends MAF 1 but paints view mode 0,
                // and close sends MAF 0 but paints view mode 1. setMAF and the getMaf callback use
                // the same mapping in reverse. No listener is passed, so the view is repainted
                // without waiting for the device.
                case R.id.t1pro_noise_linearlt://隔绝噪音
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FiilManager.getInstance().setMaf(1, null);
                        updateMafView(0);
                    }
                    break;
                case R.id.t1pro_colse_linearlt://关闭
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FiilManager.getInstance().setMaf(0, null);
                        updateMafView(1);
                    }
                    break;
                // Listen uses code 2 on both sides, so MAF 2 maps straight to view mode 2.
                case R.id.t1pro_listen_linearlt://聆听环境声
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FiilManager.getInstance().setMaf(2, null);
                        updateMafView(2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores and shows the opposite of its argument: true disables dspModeImage and sets
     * dspEnabled false, and false enables it and sets dspEnabled true. Callers pass the state they
     * are moving away from.
     */
    private void updateDspState(boolean enabled) {
        if (enabled) {
            dspModeImage.setEnabled(false);//关闭
            dspEnabled = false;
        } else {
            dspModeImage.setEnabled(true);//开启
            dspEnabled = true;
        }
    }

    /**
     * Consumes every touch it receives by returning true, so a view it is attached to handles no
     * further touch events.
     */
    private class TouchBlockListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }


    /**
     * Repaints the EQ rows. Positions 0 to 2 highlight original, bass or high. Position 3
     * highlights the "more" row, for a strip tile. Position 4 leaves every row grey, for the
     * custom EQ that setStyleInfo maps from device index 15. Any other value only builds the
     * unused drawable.
     */
    private void updateEqSelection(int position) {
        // Built-in positions hide the strip and clear the tile highlight. -1 matches no tile,
        // because tile tags run from 0 to 11.
        if (position < 3) {
            styleContainer.setVisibility(View.GONE);
            updateEqItemSelection(-1);
        }
        // Each call builds a new background for moreExtraLayout: white fill, radius 40 and a 2px
        // stroke. The stroke is blue only in case 3.
        GradientDrawable gradientDrawable = new GradientDrawable();
        switch (position) {
            // Cases 0 to 2 reset moreImage to the default icon. Cases 3 and 4 leave it alone, so a
            // tile icon set by the caller stays visible.
            case 0:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound_select);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);
                applyTextStyle(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(originalTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                applyTextStyle(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");
                originalTextView2.setTextColor(Color.parseColor("#3E97D7"));
                applyTextStyle(originalTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                highTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(highTextView2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreExtraLayout.setBackground(gradientDrawable);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 1:
                bassImage.setImageResource(R.drawable.t1pro_bass_select);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);
                applyTextStyle(bassTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                applyTextStyle(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassTextView2.setTextColor(Color.parseColor("#3E97D7"));
                applyTextStyle(bassTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                originalTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");
                highTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(highTextView2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreExtraLayout.setBackground(gradientDrawable);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            case 2:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch_select);
                moreImage.setImageResource(R.drawable.t1pro_more_eq);
                applyTextStyle(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(highTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                applyTextStyle(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");
                originalTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");
                highTextView2.setTextColor(Color.parseColor("#3E97D7"));
                applyTextStyle(highTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreExtraLayout.setBackground(gradientDrawable);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            // A strip tile is selected. The more row turns blue with a blue-stroked pill and the
            // selected variant of the small more icon.
            case 3:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                applyTextStyle(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(moreTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                bassTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");
                originalTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");
                highTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(highTextView2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#3E97D7"));
                moreExtraLayout.setBackground(gradientDrawable);
                moreTextView2.setTextColor(Color.parseColor("#3E97D7"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect_select);
                break;
            // Custom EQ: all four rows are painted grey, and moreImage keeps whatever icon it
            // already had.
            case 4:
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);
                applyTextStyle(bassTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(originalTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(highTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(moreTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                bassTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(bassTextView2, 40, "#555555", "#ffffff", "#ffffff");
                originalTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(originalTextView2, 40, "#555555", "#ffffff", "#ffffff");
                highTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(highTextView2, 40, "#555555", "#ffffff", "#ffffff");
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                gradientDrawable.setCornerRadius(40);
                gradientDrawable.setStroke(2, Color.parseColor("#ffffff"));
                moreExtraLayout.setBackground(gradientDrawable);
                moreTextView2.setTextColor(Color.parseColor("#555555"));
                moreImageView2.setImageResource(R.drawable.more_sound_effect);
                break;
            default:
                break;
        }

    }

    /**
     * View modes are 0 for noise, 1 for close and 2 for listen, and the chosen row turns blue with
     * the other two grey. There is no default case, so any other value leaves all three rows
     * unchanged.
     */
    private void updateMafView(int mode) {
        switch (mode) {
            case 0:
                noiseImage.setImageResource(R.drawable.t1pro_noise_select);
                closeImage.setImageResource(R.drawable.t1pro_close);
                listenImage.setImageResource(R.drawable.t1pro_listen);
                applyTextStyle(noiseTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                applyTextStyle(closeTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(listenTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                noiseTextView2.setTextColor(Color.parseColor("#3E97D7"));
                applyTextStyle(noiseTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                closeTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(closeTextView2, 40, "#555555", "#ffffff", "#ffffff");
                listenTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(listenTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 1:
                noiseImage.setImageResource(R.drawable.t1pro_noise);
                closeImage.setImageResource(R.drawable.t1pro_close_select);
                listenImage.setImageResource(R.drawable.t1pro_listen);
                applyTextStyle(noiseTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(closeTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                applyTextStyle(listenTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                noiseTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(noiseTextView2, 40, "#555555", "#ffffff", "#ffffff");
                closeTextView2.setTextColor(Color.parseColor("#3E97D7"));
                applyTextStyle(closeTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                listenTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(listenTextView2, 40, "#555555", "#ffffff", "#ffffff");
                break;
            case 2:
                noiseImage.setImageResource(R.drawable.t1pro_noise);
                closeImage.setImageResource(R.drawable.t1pro_close);
                listenImage.setImageResource(R.drawable.t1pro_listen_select);
                applyTextStyle(noiseTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(closeTextView1, 20, "#333333", "#DDDDDD", "#ffffff");
                applyTextStyle(listenTextView1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                noiseTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(noiseTextView2, 40, "#555555", "#ffffff", "#ffffff");
                closeTextView2.setTextColor(Color.parseColor("#555555"));
                applyTextStyle(closeTextView2, 40, "#555555", "#ffffff", "#ffffff");
                listenTextView2.setTextColor(Color.parseColor("#3E97D7"));
                applyTextStyle(listenTextView2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                break;
        }
    }


    @Override
    public View getView(ViewGroup container) {
        // The view is inflated without attaching it, and injection must come next because
        // addStyleItems and bindListeners read the injected fields.
        View result = inflater.inflate(R.layout.fragment_t1pro_style, container, false);
        x.view().inject(this, result);
        // The names and icons arrays must stay the same length. addStyleItems loops over
        // styleNames.length and indexes styleIcons with the same i, so a shorter icon array would
        // throw ArrayIndexOutOfBoundsException.
        styleNames = new String[]{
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
        styleIcons = new int[]{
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
        // Tiles are built before the listeners are bound, and both need the arrays filled above.
        addStyleItems();
        bindListeners();
        return result;
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
    }

    /**
     * Builds one tile per preset. Each tile is a vertical LinearLayout tagged with its index and
     * holds a 115x115 image (the icon set as background) and a 50px label styled as a grey pill
     * with radius 25. The label must be child 1, because updateEqItemSelection reads
     * getChildAt(1).
     */
    private void addStyleItems() {
        for (int i = 0; i < styleNames.length; i++) {
            LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            pa.setMargins(10, 5, 10, 5);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // setTag(i) autoboxes through Integer.valueOf, and the click handler and
            // updateEqItemSelection rely on that Integer object.
            linearLayout.setTag(i);
            styleContainer.addView(linearLayout, pa);

            LinearLayout.LayoutParams imgPa = new LinearLayout.LayoutParams(115, 115);
            imgPa.setMargins(10, 0, 10, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(styleIcons[i]);
            linearLayout.addView(imageView, imgPa);
            //style item name
            LinearLayout.LayoutParams lpa = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    50);
            // The negative top margin pulls the label 15px up so that it overlaps the bottom of
            // the icon.
            lpa.setMargins(0, -15, 0, 0);

            TextView font = new TextView(getContext());
            font.setText((styleNames[i]));
            font.setGravity(Gravity.CENTER);
            font.setTextSize(12f);
            applyTextStyle(font, 25, "#333333", "#dddddd", "#ffffff");
            linearLayout.addView(font, lpa);

            // A tile click does something only when ear types match and the headset is not
            // single-ear. It sends style tag + 3 to MainActivity, because styles 0 to 2 are the
            // built-in rows. It then marks the more row, shows the tile's icon on moreImage and
            // highlights the tile. For example, tapping tag 4 calls setStyle(7) and shows
            // t1pro_eq5.
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {//单耳
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setStyleShow(((Integer) v.getTag()).intValue() + 3);
                        updateEqSelection(3);
                        moreImage.setImageResource(styleIcons[((Integer) v.getTag()).intValue()]);
                        updateEqItemSelection(v.getTag());
                    }

                }
            });
        }
    }

    /**
     * Highlights the tile whose tag equals position and greys the others. The == compares
     * references, which works because tags and int arguments are autoboxed by Integer.valueOf, and
     * that method returns cached instances for values from -128 to 127. Tags 0 to 11 therefore
     * match, and -1 matches nothing.
     */
    void updateEqItemSelection(Object position) {
        for (int i = 0; i < styleContainer.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) styleContainer.getChildAt(i);
            TextView text = (TextView) linearLayout.getChildAt(1);
            // A tile with no second child stops the loop, so later tiles are not repainted.
            if (text == null) return;
            if (styleContainer.getChildAt(i).getTag() == position) {
                applyTextStyle(text, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {
                applyTextStyle(text, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    /**
     * Replaces the view's background with a rounded rectangle: fill bg, corner radius round in
     * pixels, and a 2px stroke in strokeColor. It also sets the text color. Color.parseColor
     * throws IllegalArgumentException on a malformed color string.
     */
    void applyTextStyle(TextView textView, int round, String textColor, String strokeColor, String bg) {
        int draw = Color.parseColor(strokeColor);
        int bgColor = Color.parseColor(bg);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setCornerRadius(round);
        gradientDrawable.setStroke(2, draw);
        textView.setBackground(gradientDrawable);
        textView.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Forwards to setStyle2 without changing the index.
     */
    private void setStyleShow(int position) {
        setStyle2(position);
    }

    /**
     * Calls MainActivity.setStyle only for a matching ear type. The cast of the fragment's context
     * means the host must be a MainActivity, or a ClassCastException follows.
     */
    private void setStyle2(int styleid) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(styleid);
        }
    }

    /**
     * Gives each control row its own ControlClickListener. Each slider posts a single
     * DeviceOperation when the finger is lifted, not on every progress change, and only when ear
     * types match. The other callbacks only log.
     */
    private void bindListeners() {
        dspModeLayout.setOnClickListener(new ControlClickListener());
        moreEqLayout.setOnClickListener(new ControlClickListener());
        bassLayout.setOnClickListener(new ControlClickListener());
        originalLayout.setOnClickListener(new ControlClickListener());
        highLayout.setOnClickListener(new ControlClickListener());
        moreLayout.setOnClickListener(new ControlClickListener());
        noiseLayout.setOnClickListener(new ControlClickListener());
        closeLayout.setOnClickListener(new ControlClickListener());
        listenLayout.setOnClickListener(new ControlClickListener());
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
                Log.d(TAG, "onStopTrackingTouch" + seekBar.getProgress());
                if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                    // The call-volume slider posts operation 63 carrying its final progress.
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
                    // The music-volume slider posts operation 61 carrying its final progress.
                    EventBus.getDefault().post(new DeviceOperation(61, seekBar.getProgress()));
                }
            }
        });
    }

    public void setStyleInfoDis() {

    }

    /**
     * After the system recreates the fragment with the no-arg constructor, earType is restored
     * here. It keeps its current value if the key is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves earType so onCreate can restore it after recreation.
        outState.putInt("earType", earType);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }



    /**
     * Refreshes the screen from the device, but only for a matching ear type. Both sliders are
     * disabled for single-ear headsets. Five asynchronous queries follow, and most of their
     * onResult callbacks ignore the result argument and repaint from the values cached in
     * DeviceInfo.
     */
    public void setDataUI() {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1)
            {//单耳
                voiceSeekBar.setEnabled(false);
                voiceSeekBar2.setEnabled(false);
            } else {
                voiceSeekBar.setEnabled(true);
                voiceSeekBar2.setEnabled(true);
            }
            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int result) {
                    // Repaints the music slider from the cached music volume.
                    setVolume(true);
                }
            });
            FiilManager.getInstance().getDSPStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int result) {
                    // After the DSP query, a cached DSP value of 1 makes this send
                    // setDSPStatus(true) again with no listener. Nothing is repainted here.
                    if (FiilManager.getInstance().getDeviceInfo().getDsp() == 1)
                        FiilManager.getInstance().setDSPStatus(true, null);
                }
            });
            FiilManager.getInstance().getMaf(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int result) {
                    // Uses the result directly with the same mapping as setMAF: 0 paints close, 1
                    // paints noise, and any other value paints listen.
                    if (result == 0) {
                        updateMafView(1);
                    } else if (result == 1) {
                        updateMafView(0);
                    } else {
                        updateMafView(2);
                    }
                }
            });
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int result) {
                    // Repaints the EQ rows from the cached EQ index.
                    setStyleInfo();
                }
            });
            FiilManager.getInstance().getHeadsetCallVolume(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }

                @Override
                public void onResult(int result) {
                    // Repaints the call slider from the cached call volume.
                    setVolume(false);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * A cached DSP value of 0 becomes updateDspState(false), which enables dspModeImage and sets
     * dspEnabled true. Any other value disables the image and sets the flag false.
     */
    public void setDspInfo() {
        if (FiilManager.getInstance().getDeviceInfo().getDsp() == 0) {
            updateDspState(false);
        } else {
            updateDspState(true);
        }
    }

    public void setMAF() {
        // Maps the cached MAF value onto the view modes: 0 paints close (view 1), 1 paints noise
        // (view 0), and any other value paints listen (view 2).
        int maf = FiilManager.getInstance().getDeviceInfo().getMaf();
        if (maf == 0) {
            //close
            updateMafView(1);
        } else if (maf == 1) {
            //noise
            updateMafView(0);
        } else {
            updateMafView(2);
        }
    }

    /**
     * index stays 0 (original) unless the connected ear type is 27 and equals earType. Indexes 0
     * to 2 pick a built-in row, and 15 picks custom (view mode 4). Any other index selects strip
     * tile index − 3 and shows the strip; for example, 7 highlights tag 4 and shows t1pro_eq5.
     * That last branch relies on index being between 3 and 14, the range that has a tile.
     */
    public void setStyleInfo() {
        int index = 0;
        if(FiilManager.getInstance().getDeviceInfo().getEarType() == 27){
            if(earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                index = FiilManager.getInstance().getDeviceInfo().getNewEQ();
            }
        }
        if (index < 3)//用原生
            updateEqSelection(index);
        else if (index == 15) {//自定义
            updateEqSelection(4);
        } else {
            updateEqSelection(3);
            int tag = index - 3;
            updateEqItemSelection(tag);
            styleContainer.setVisibility(View.VISIBLE);
            moreImage.setImageResource(styleIcons[tag]);
        }
    }

    /**
     * isMusic is a boxed Boolean and is unboxed here, so passing null throws NullPointerException.
     * true loads the cached music volume into voiceSeekBar2, and false loads the cached call
     * volume into voiceSeekBar.
     */
    public void setVolume(Boolean isMusic) {
        if (isMusic) {
            int musicVolume = FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume();
            voiceSeekBar2.setProgress(musicVolume);
        } else {
            int callVolume = FiilManager.getInstance().getDeviceInfo().getCallVolume();
            voiceSeekBar.setProgress(callVolume);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Used by the system when it recreates the fragment. earType stays 0 until onCreate restores
     * it from the saved state.
     */
    public style_t1pro_fragment() {
    }

    /**
     * The system recreates fragments with the no-argument constructor, so an earType passed here
     * is kept through the saved instance state and restored in onCreate.
     */
    @SuppressLint("ValidFragment")
    public style_t1pro_fragment(int earType) {
        this.earType = earType;
    }
}
