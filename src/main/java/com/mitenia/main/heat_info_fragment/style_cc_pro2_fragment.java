/*
 * Drives a headset sound-settings screen. The screen has three official presets shown as animated
 * curve charts, twelve advanced preset tiles, a ten-band custom equalizer, noise-control modes
 * with two extra switches, media keys, and touch and voice beep settings. Clicks go through
 * ControlClickListener or the preset-tile listeners. Each case checks what it needs (burn state,
 * the earType match, single-earbud use, wear or play state) before it calls FiilManager or sends
 * Lorvevel SDK commands. Device replies come back through callbacks that write the shared fields
 * mafMode, mediaVolume and the beep modes and then restyle views; several first hop to the UI
 * thread. getView builds the resource arrays and binds listeners, initData creates sliders,
 * presets and charts, and setDataUI queries the device to refresh all of it.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.baidu.turbonet.base.ThreadUtils;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.noiseOptimization.NoiseOptimizationActivity;
import com.mitenia.main.heat_info_fragment.toast.ToastListAdapter;
import com.mitenia.main.heat_info_fragment.toast.ToastListItem;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The class holds view references injected from the layout, plus plain fields that link click
 * handlers with later device replies. Most handlers first compare earType with the connected
 * device's ear type and do nothing useful when they differ. The reset and save buttons skip that
 * comparison and check only single-earbud use and playback.
 */
public class style_cc_pro2_fragment extends BaseInfoFragment {

    private static final String TAG = "style_cc_pro2_fragment";
    private int earType;
    /**
     * Each label shows its slider's progress divided by ten, written by seekListener, by the reset
     * button and by updateAllEq. The same index in sliderValues pairs each label with its slider.
     */
    private TextView sliderValue1, sliderValue2, sliderValue3, sliderValue4, sliderValue5, sliderValue6, sliderValue7, sliderValue8, sliderValue9, sliderValue10;
    /**
     * Both are found at the end of initViews. setSlidersEnabled restyles them, so it must not run
     * before initViews has completed.
     */
    private TextView saveButton, resetButton;
    /**
     * The image and two text views for the original, bass and high presets below are restyled only
     * by selectSoundEffect. At most one of the three sets shows the blue selected look at a time.
     */
    @ViewInject(R.id.t1pro_original_imageV)
    private ImageView originalImage;
    @ViewInject(R.id.t1pro_original_textV1)
    private TextView originalText1;
    @ViewInject(R.id.t1pro_original_textV2)
    private TextView originalText2;

    @ViewInject(R.id.t1pro_high_linearlt)
    private LinearLayout highLayout;
    @ViewInject(R.id.t1pro_high_imageV)
    private ImageView highImage;
    @ViewInject(R.id.t1pro_high_textV1)
    private TextView highText1;
    @ViewInject(R.id.t1pro_high_textV2)
    private TextView highText2;

    /**
     * The noise, open, wind and listen layouts are the four MAF mode buttons. showMafState
     * highlights the one matching mode 1, 2, 3 or 4 and greys all four for mode 0.
     */
    @ViewInject(R.id.t1pro_noise_linearlt)
    private LinearLayout noiseLayout;
    @ViewInject(R.id.t1pro_noise_imageV)
    private ImageView noiseImage;
    @ViewInject(R.id.t1pro_noise_textV2)
    private TextView noiseText;

    @ViewInject(R.id.t1pro_colse_linearlt)
    private LinearLayout closeLayout;
    @ViewInject(R.id.t1pro_colse_imageV)
    private ImageView closeImage;
    @ViewInject(R.id.t1pro_colse_textV2)
    private TextView closeText;

    /**
     * This is one of three charts that draw the preset curves. onDestroy sets all three to null,
     * and animateCharts checks for exactly that before touching them.
     */
    @ViewInject(R.id.chart_01)
    private LineChartView chartPrimary;
    private StyleChartHelper styleChartHelper;
    @ViewInject(R.id.t1pro_wind_linearlt)
    private LinearLayout windLayout;
    @ViewInject(R.id.chart_02)
    private LineChartView chartSecondary;
    /**
     * This holds the single Line of the primary chart. animateCharts fetches that line by index 0
     * and retargets its points, so initCharts must have built it first.
     */
    private LineChartData primaryChartData;
    @ViewInject(R.id.t1pro_wind_imageV)
    private ImageView windImage;
    @ViewInject(R.id.chart_03)
    private LineChartView chartTertiary;
    private LineChartData secondaryChartData;
    @ViewInject(R.id.t1pro_wind_textV2)
    private TextView windText;

    /**
     * The enabled flag and alpha of the two volume buttons mirror where mediaVolume sits against
     * its bounds. A disabled button is drawn at alpha 0.5.
     */
    @ViewInject(R.id.volume_dowm)
    private ImageButton volumeDownButton;
    private LineChartData tertiaryChartData;
    @ViewInject(R.id.t1pro_listen_linearlt)
    private LinearLayout listenLayout;
    @ViewInject(R.id.increase_volume)
    private ImageButton volumeUpButton;
    @ViewInject(R.id.t1pro_listen_imageV)
    private ImageView listenImage;
    @ViewInject(R.id.pervious_piece)
    private ImageButton previousButton;
    @ViewInject(R.id.t1pro_listen_textV2)
    private TextView listenText;
    @ViewInject(R.id.next_track)
    private ImageButton nextButton;

    /**
     * The MAF switch area; its image's enabled state doubles as the switch state read by the click
     * handler.
     */
    @ViewInject(R.id.fl_maf_operation)
    private FrameLayout mafLayout;
    @ViewInject(R.id.play_pasue)
    private ImageView playPauseButton;

    /**
     * showMafState enables this image only for mode 0. Enabled therefore means MAF is off, and a
     * click turns MAF on; disabled means a mode is active, and a click turns it off.
     */
    @ViewInject(R.id.iv_maf_operation)
    private ImageView mafImage;
    @ViewInject(R.id.eq_left_textView)
    private TextView eqLeftText;

    @ViewInject(R.id.t1pro_bass_imageV)
    private ImageView bassImage;
    /**
     * The image's enabled state is the on-screen state of this switch. A click flips it, and
     * getLuoDa sets it from the device's reply byte: zero gives enabled.
     */
    @ViewInject(R.id.fl_ear_operation)
    private FrameLayout earLayout;
    @ViewInject(R.id.iv_ear_operation)
    private ImageView earImage;
    /**
     * This works the same way as the ear switch and is read back by the second query in getLuoDa.
     * The noise-optimization entry refuses to open while both this image and earImage are enabled.
     */
    @ViewInject(R.id.fl_wind_operation)
    private FrameLayout windOperationLayout;
    @ViewInject(R.id.iv_wind_operation)
    private ImageView windOperationImage;
    /**
     * A click only flips this image's enabled state locally. No device command is tied to it in
     * this class.
     */
    @ViewInject(R.id.fl_environment_noise_optimization_operation)
    private FrameLayout noiseOperationLayout;
    @ViewInject(R.id.iv_environment_noise_optimization_operation)
    private ImageView noiseOperationImage;
    /**
     * This entry opens NoiseOptimizationActivity, but only after the MAF, playback and switch
     * checks in ControlClickListener pass.
     */
    @ViewInject(R.id.noise_optimization_relativeLayout)
    private RelativeLayout noiseOptimizationLayout;
    /**
     * The text shows the title of the touch-beep option picked in the dialog, or the label
     * setDataUI derives from getBeep.
     */
    @ViewInject(R.id.touch_beep_select)
    private LinearLayout touchBeepLayout;
    @ViewInject(R.id.touch_beep_textView)
    private TextView touchBeepText;
    @ViewInject(R.id.size_beep_select)
    private LinearLayout sizeBeepLayout;
    /**
     * The official, advanced and custom panes are the three EQ panes. selectEqTab keeps exactly
     * one of them visible and the other two GONE.
     */
    @ViewInject(R.id.official_eq)
    private LinearLayout officialEqLayout;
    @ViewInject(R.id.eq_middle_textView)
    private TextView eqMiddleText;
    @ViewInject(R.id.custom_eq)
    private LinearLayout customEqLayout;
    @ViewInject(R.id.size_beep_textView)
    private TextView sizeBeepText;
    private TickSeekBar slider1,
            slider2,
            slider3,
            slider4,
            slider5,
            slider6,
            slider7,
            slider8,
            slider9,
            slider10;
    /**
     * sliders and sliderValues are parallel arrays indexed by band 0..9, built at the end of
     * initViews. buildEqPayloads, updateAllEq and the reset button all walk them by the same
     * index.
     */
    private TickSeekBar[] sliders;
    private TextView[] sliderValues;
    private Integer[] bandFrequencyArray;
    private Integer[] bandFrequencyHz;
    @ViewInject(R.id.advanced_eq)
    private LinearLayout advancedEqLayout;
    @ViewInject(R.id.eq_right_textView)
    private TextView eqRightText;
    @ViewInject(R.id.t1pro_bass_textV1)
    private TextView bassText1;

    @ViewInject(R.id.t1pro_original_linearlt)
    private LinearLayout originalLayout;

    /**
     * These four parallel twelve-entry arrays are filled in getView. Position i gives a tile's id,
     * label, normal icon and selected icon, and i also becomes that tile's tag.
     */
    private int[] eqItemIds = null;
    private String[] eqNames = null;
    private int[] eqIcons = null;
    private int[] eqSelectedIcons = null;
    private Integer[] bandFrequencyList;
    public static final UUID SERVICE_UUID =
            UUID.fromString("3E48516C-47C0-4FE5-AA96-E039B51039D9");
    @ViewInject(R.id.t1pro_bass_linearlt)
    private LinearLayout bassLayout;
    @ViewInject(R.id.t1pro_bass_textV2)
    private TextView bassText2;
    private int colorGreen = Color.parseColor("#daee7b");
    private int colorPurple = Color.parseColor("#d38ef0");
    private int colorBlue = Color.parseColor("#56bfee");
    /**
     * The length of this array sets how many points each chart line has. initPresets replaces the
     * eight zeros with ten before initCharts runs, so each line gets ten points at x = 0..9, which
     * matches the ten values in every preset.
     */
    private int[] zeroValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * There are nine preset curves, three per official preset mode. applyEqMode draws presets 1, 4
     * and 7 for mode 0, presets 2, 5 and 8 for mode 1, and presets 3, 6 and 9 for mode 2, one per
     * chart. onDestroy clears them to null.
     */
    public int[] preset1 = null;
    public int[] preset2 = null;
    public int[] preset3 = null;
    public int[] preset4 = null;
    public int[] preset5 = null;
    public int[] preset6 = null;
    public int[] preset7 = null;
    public int[] preset8 = null;
    public int[] preset9 = null;
    /**
     * This is the last mode given to applyEqMode. -1 means none, which lets the next call with 0,
     * 1 or 2 animate instead of being skipped.
     */
    private int currentMode = -1;
    /**
     * This is a local volume counter starting at 7. Button clicks keep it in 0..15, setMediaVolume
     * in 0..16, and setDataUI overwrites it with the device's reported volume.
     */
    int mediaVolume = 7;
    /**
     * The touch and voice beep modes are always sent together through setBeep. Changing one
     * therefore resends the last known value of the other. getBeep fills both in setDataUI.
     */
    private int touchBeepMode = 0;
    private int sizeBeepMode = 0;
    /**
     * The last int of each option is the flag sent to the device, and it does not follow the row
     * order. Row 0 "follow" sends 1, row 1 "sync" sends 2, and row 2 "off" sends 0.
     */
    ToastListItem[] touchBeepOptions = {
            new ToastListItem("跟随", "嘟声将出现在操作的那一侧耳机", false, 1),
            new ToastListItem("同步", "嘟声将始终在左右耳同步出现", false, 2),
            new ToastListItem("关闭", "所有触控操作都没有嘟声提示音, 关闭后你可能无法了解操作状态", false, 0)
    };

    /**
     * The rows are high, medium, low and off voice-prompt volume, sending flags 3, 2, 1 and 0, so
     * row index plus flag always equals 3.
     */
    ToastListItem[] sizeBeepOptions = {
            new ToastListItem("音量高", "默认语音提示音量", false, 3),
            new ToastListItem("音量中", "", false, 2),
            new ToastListItem("音量低", "", false, 1),
            new ToastListItem("关闭", "除开关机音乐外，关闭所有语音提示，关闭后你可能无法了解操作状态", false, 0)
    };
    private final boolean enabled = true;
    final int sampleRate = 44100;
    /**
     * This is the last MAF mode chosen or reported, with 0 meaning off. The ear and wind switches
     * and the noise-optimization entry refuse while it is 0, and the noise-optimization entry also
     * refuses mode 2.
     */
    int mafMode = 0;

    /**
     * This is the raw wear value handed in through setWearState. It starts at 0, which
     * checkWearBeforeOperate treats as not worn, so wear-gated modes stay blocked until a value
     * arrives.
     */
    private int wearState = 0;
    /**
     * While this is false, the ear and wind switch handlers still flip their image state on screen
     * but return before sending any command.
     */
    public boolean deviceConnected = false;
    /**
     * saveEq writes this index into every EQ payload it sends.
     */
    private int eqIndex = 0;

    public style_cc_pro2_fragment() {
    }

    /**
     * earType is kept in the saved instance state and restored in onCreate when the system
     * recreates the fragment through the no-argument constructor. Every device gate compares it
     * with DeviceInfo.getEarType().
     */
    @SuppressLint("ValidFragment")
    public style_cc_pro2_fragment(int earType) {
        this.earType = earType;
    }

    /**
     * Builds three filled cubic lines, one per chart, all flat at y = 0, and pins each chart's
     * viewport. animateCharts later moves the points of these lines to preset values. The point
     * count comes from zeroValues, so initPresets must run first.
     */
    private void initCharts() {
        List<PointValue> originalValues = new ArrayList<>();
        List<PointValue> variant1Values = new ArrayList<>();
        List<PointValue> variant2Values = new ArrayList<>();

        // Each line gets its own PointValue objects. animateCharts sets targets on every point, so
        // lines sharing point objects would be retargeted by each other's animation.
        for (int i = 0; i < zeroValues.length; i++) {
            originalValues.add(new PointValue(i, 0));
        }
        for (int i = 0; i < zeroValues.length; i++) {
            variant1Values.add(new PointValue(i, 0));
        }
        for (int i = 0; i < zeroValues.length; i++) {
            variant2Values.add(new PointValue(i, 0));
        }

        // 构建Line对象时设置填充
        Line chartLine1 = new Line(originalValues);
        // DEFAULT_COLOR is only a starting color; animateCharts recolors the three lines green,
        // purple and blue on every call.
        chartLine1.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        chartLine1.setHasPoints(false);
        chartLine1.setFilled(true); // 启用填充
        chartLine1.setStrokeWidth(0); // 设置线条宽度为0，只显示填充区域
        chartLine1.setAreaTransparency(70); // 设置填充透明度
        List<Line> chartLines1 = new ArrayList<>();
        chartLines1.add(chartLine1);

        Line chartLine2 = new Line(variant1Values);
        chartLine2.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        chartLine2.setHasPoints(false);
        chartLine2.setFilled(true);
        chartLine2.setStrokeWidth(0);
        chartLine2.setAreaTransparency(70);
        List<Line> chartLines2 = new ArrayList<>();
        chartLines2.add(chartLine2);

        Line chartLine3 = new Line(variant2Values);
        chartLine3.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        chartLine3.setHasPoints(false);
        chartLine3.setFilled(true);
        chartLine3.setStrokeWidth(0);
        chartLine3.setAreaTransparency(70);
        List<Line> chartLines3 = new ArrayList<>();
        chartLines3.add(chartLine3);

        primaryChartData = new LineChartData(chartLines1);
        secondaryChartData = new LineChartData(chartLines2);
        tertiaryChartData = new LineChartData(chartLines3);

        chartPrimary.setLineChartData(primaryChartData);
        chartSecondary.setLineChartData(secondaryChartData);
        chartTertiary.setLineChartData(tertiaryChartData);
        // 禁用视图计算
        chartPrimary.setViewportCalculationEnabled(false);
        // Turning off automatic viewport calculation keeps the axes fixed while the points
        // animate. Otherwise each animation step could rescale the chart to the current data.
        chartSecondary.setViewportCalculationEnabled(false);
        chartTertiary.setViewportCalculationEnabled(false);

        // 手動設定視圖範圍
        Viewport initialViewport = new Viewport(0, 80, zeroValues.length - 1, 0);
        Viewport variantViewport1 = new Viewport(0, 80, zeroValues.length - 1, 0);
        Viewport variantViewport2 = new Viewport(0, 80, zeroValues.length - 1, 0);

        // Each Viewport takes left, top, right, bottom: with ten points that is 0, 80, 9, 0. The
        // largest preset value, 57, stays inside. Using the same rectangle as both maximum and
        // current viewport leaves no room to zoom out.
        chartPrimary.setMaximumViewport(initialViewport);
        chartPrimary.setCurrentViewport(initialViewport);

        chartSecondary.setMaximumViewport(variantViewport1);
        chartSecondary.setCurrentViewport(variantViewport1);

        chartTertiary.setMaximumViewport(variantViewport2);
        chartTertiary.setCurrentViewport(variantViewport2);

        // The zoom type is set, but bindListeners installs TouchBlocker on all three charts, so
        // user gestures never reach their zoom handling.
        chartPrimary.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chartSecondary.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chartTertiary.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    /**
     * The order of these calls matters. initViews creates the sliders and buttons. initPresets
     * widens zeroValues from eight to ten entries and creates the presets. Only then can
     * initCharts size the lines to match the ten-value presets that animateCharts indexes.
     */
    @Override
    public void initData() {
        initViews();
        initPresets();
        initCharts();
    }

    /**
     * Inflates the screen and injects the annotated fields. It then fills the four tile arrays
     * before bindEqButtons, which reads all of them, and finally wires ControlClickListener to the
     * fixed controls.
     */
    @Override
    public View getView(ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cc_pro2_style, container, false);
        x.view().inject(this, view); // 将注解的View控件注入到对象中
        // Twelve tile ids; the position of each id becomes that tile's tag and the index into
        // eqNames, eqIcons and eqSelectedIcons.
        eqItemIds = new int[]{
                R.id.eq1, R.id.eq2, R.id.eq3,
                R.id.eq4, R.id.eq5, R.id.eq6,
                R.id.eq7, R.id.eq8, R.id.eq9,
                R.id.eq10, R.id.eq11, R.id.eq12
        };

        eqNames = new String[]{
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
        eqIcons = new int[]{
                R.drawable.ccpro2_eq1, R.drawable.ccpro2_eq2, R.drawable.ccpro2_eq3,
                R.drawable.ccpro2_eq4, R.drawable.ccpro2_eq5, R.drawable.ccpro2_eq6,
                R.drawable.ccpro2_eq7, R.drawable.ccpro2_eq8, R.drawable.ccpro2_eq9,
                R.drawable.ccpro2_eq10, R.drawable.ccpro2_eq11, R.drawable.ccpro2_eq12
        };
        eqSelectedIcons = new int[]{
                R.drawable.ccpro2_select_eq1, R.drawable.ccpro2_select_eq2, R.drawable.ccpro2_select_eq3,
                R.drawable.ccpro2_select_eq4, R.drawable.ccpro2_select_eq5, R.drawable.ccpro2_select_eq6,
                R.drawable.ccpro2_select_eq7, R.drawable.ccpro2_select_eq8, R.drawable.ccpro2_select_eq9,
                R.drawable.ccpro2_select_eq10, R.drawable.ccpro2_select_eq11, R.drawable.ccpro2_select_eq12
        };

        bindEqButtons(view);
        bindListeners();
        return view;
    }

    /**
     * Each tile layout must hold an ImageView as child 0 and a TextView as child 1, or the casts
     * here and in updateEffectHighlight fail. The tag set here is the tile's index, used for both
     * style selection and highlighting.
     */
    private void bindEqButtons(View rootView) {
        for (int i = 0; i < eqItemIds.length; i++) {
            LinearLayout linearLayout = rootView.findViewById(eqItemIds[i]);
            linearLayout.setTag(i);
            ((ImageView) linearLayout.getChildAt(0)).setImageResource(eqIcons[i]);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            textView.setText(eqNames[i]);
            styleTextView(textView, 25, "#333333", "#dddddd", "#ffffff");

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike ControlClickListener, a tile click with a mismatched earType is
                    // dropped silently with no message. Single-earbud use (heatset type 1) is
                    // refused with a toast.
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The tag plus 3 goes through setStyleShow and applyStyle, which adds one
                        // more. Tile 0 therefore requests style 4 and tile 11 requests style 15,
                        // the same range that setStyleInfo maps back to tile index newEQ - 4.
                        int index = (int) v.getTag() + 3;
                        setStyleShow(index);
                        updateEffectHighlight(v.getTag());
                        // An advanced preset replaces the official ones. selectSoundEffect(0)
                        // clears the three official highlights, and the sliders take the grey
                        // look.
                        selectSoundEffect(0);
                        setSlidersEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * Every control gets its own ControlClickListener instance. They share all state through the
     * enclosing fragment and choose their action by view id.
     */
    private void bindListeners() {
        // TouchBlocker consumes every touch, which freezes the charts against user interaction.
        chartPrimary.setOnTouchListener(new TouchBlocker());
        chartSecondary.setOnTouchListener(new TouchBlocker());
        chartTertiary.setOnTouchListener(new TouchBlocker());
        eqLeftText.setOnClickListener(new ControlClickListener());
        eqMiddleText.setOnClickListener(new ControlClickListener());
        eqRightText.setOnClickListener(new ControlClickListener());
        bassLayout.setOnClickListener(new ControlClickListener());
        originalLayout.setOnClickListener(new ControlClickListener());
        highLayout.setOnClickListener(new ControlClickListener());
        volumeDownButton.setOnClickListener(new ControlClickListener());
        volumeUpButton.setOnClickListener(new ControlClickListener());
        previousButton.setOnClickListener(new ControlClickListener());
        nextButton.setOnClickListener(new ControlClickListener());
        playPauseButton.setOnClickListener(new ControlClickListener());
        noiseLayout.setOnClickListener(new ControlClickListener());
        closeLayout.setOnClickListener(new ControlClickListener());
        windLayout.setOnClickListener(new ControlClickListener());
        listenLayout.setOnClickListener(new ControlClickListener());
        mafLayout.setOnClickListener(new ControlClickListener());
        earLayout.setOnClickListener(new ControlClickListener());
        windOperationLayout.setOnClickListener(new ControlClickListener());
        noiseOperationLayout.setOnClickListener(new ControlClickListener());
        noiseOptimizationLayout.setOnClickListener(new ControlClickListener());
        touchBeepLayout.setOnClickListener(new ControlClickListener());
        sizeBeepLayout.setOnClickListener(new ControlClickListener());
    }

    /**
     * Returns TRUE only for wear values other than 0, 1 and 16. For those three it shows a "please
     * wear the earphones first" toast and returns FALSE. Callers negate the Boolean, which unboxes
     * it. Example: wearState 16 blocks the action, and 2 lets it through.
     */
    private Boolean checkWearBeforeOperate() {
        LogUtils.debugTag(TAG, "limitationFactor: ");
        int wearState = this.wearState;
        // 0、1、16 视为未佩戴
        if (wearState != 0 && wearState != 1 && wearState != 16) {
            return Boolean.TRUE;
        }
        Toast.makeText(getContext(), "请先佩戴耳机", Toast.LENGTH_SHORT).show();
        return Boolean.FALSE;
    }

    /**
     * Handles every fixed control on the screen. Two gates apply before the switch on view id: a
     * burn in progress over a Gaia connection blocks everything with a snack, and an earType
     * mismatch shows a snack asking to connect the matching device. Each case then adds its own
     * single-earbud, wear, MAF or playback checks.
     */
    private class ControlClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The device info is fetched once here for the burn check, but the cases below fetch
            // it again from FiilManager, so they see whatever the manager holds at that moment.
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // Both conditions must hold to block: a running burn without a Gaia connection lets
            // clicks through.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            // 先检查耳机类型是否匹配
            if (earType != FiilManager.getInstance().getDeviceInfo().getEarType()) {
                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc_pro2)));
            } else {
                switch (v.getId()) {
                    // The three tab labels only switch pane visibility and tab colors; no device
                    // command is sent.
                    case R.id.eq_left_textView:
                        // 官方EQ选项
                        selectEqTab(0);
                        break;
                    case R.id.eq_middle_textView:
                        // 高级EQ选项
                        selectEqTab(1);
                        break;
                    case R.id.eq_right_textView:
                        // 自定义EQ选项
                        selectEqTab(2);
                        break;
                    // Bass: setStyleShow(1) requests style 2, and selectSoundEffect(2) highlights
                    // bass and animates chart mode 1, the presets 2, 5 and 8.
                    case R.id.t1pro_bass_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setStyleShow(1);
                        selectSoundEffect(2);
                        break;
                    // Original: setStyleShow(0) requests style 1, and selectSoundEffect(1)
                    // highlights original and animates chart mode 0.
                    case R.id.t1pro_original_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setStyleShow(0);
                        selectSoundEffect(1);
                        break;
                    // High: setStyleShow(2) requests style 3, and selectSoundEffect(3) highlights
                    // high and animates chart mode 2.
                    case R.id.t1pro_high_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setStyleShow(2);
                        selectSoundEffect(3);
                        break;
                    // Volume down lowers the local counter and clamps it at 0. Reaching 0 disables
                    // this button; any other result re-enables the up button. Example: 1 becomes 0
                    // and the down button goes to alpha 0.5.
                    case R.id.volume_dowm:
                        LogUtils.debugTag(TAG, "onClick: volume_dowm");
                        ((MainActivity) context).saveLog("32022", null);
                        if (--mediaVolume <= 0) {
                            mediaVolume = 0;
                            volumeDownButton.setEnabled(false);
                            volumeDownButton.setAlpha(0.5f);
                        } else {
                            volumeUpButton.setEnabled(true);
                            volumeUpButton.setAlpha(1.0f);
                        }
                        // 判断是否在播放, 播放中才能操作
                        if (!FiilManager.getInstance().getDeviceInfo().getPlayStatus()) {
                            // The "please play music first" toast ends the click here, so no
                            // volume command is sent while the device reports it is not playing.
                            Toast.makeText(getContext(), "请先播放音乐", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The fixed argument is passed unchanged; the counter itself is not sent.
                        // The up button passes a different fixed value.
                        FiilManager.getInstance().setHeadsetMusicVolume(238, null);
                        break;
                    // Volume up clamps the counter at 15 and disables itself there; otherwise it
                    // re-enables the down button. Example: 14 becomes 15 and the up button goes to
                    // alpha 0.5.
                    case R.id.increase_volume:
                        LogUtils.debugTag(TAG, "onClick: increase_volume");
                        ((MainActivity) context).saveLog("32021", null);
                        if (++mediaVolume >= 15) {
                            mediaVolume = 15;
                            volumeUpButton.setEnabled(false);
                            volumeUpButton.setAlpha(0.5f);
                        } else {
                            volumeDownButton.setEnabled(true);
                            volumeDownButton.setAlpha(1.0f);
                        }
                        // 判断是否在播放, 播放中才能操作
                        if (!FiilManager.getInstance().getDeviceInfo().getPlayStatus()) {
                            Toast.makeText(getContext(), "请先播放音乐", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FiilManager.getInstance().setHeadsetMusicVolume(255, null);
                        break;
                    // The track and play keys pass only the burn and earType gates. They skip the
                    // single-earbud, wear and playback checks, and their callbacks are null, so
                    // results are ignored.
                    case R.id.pervious_piece:
                        LogUtils.debugTag(TAG, "onClick: pervious_piece");
                        FiilManager.getInstance().setPreviousSong(null);
                        break;
                    case R.id.next_track:
                        LogUtils.debugTag(TAG, "onClick: next_track");
                        FiilManager.getInstance().setNextSong(null);
                        break;
                    // The play and pause icon is not changed here; only setPlayStatus(boolean)
                    // swaps it.
                    case R.id.play_pasue:
                        LogUtils.debugTag(TAG, "onClick: paly_pasue");
                        FiilManager.getInstance().setPlayStatus(null);
                        break;
                    // This MAF toggle needs both earbuds in use and the headset worn. Which way it
                    // switches depends on mafImage, as described at its field.
                    case R.id.fl_maf_operation:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!checkWearBeforeOperate()) {
                            return;
                        }
                        // Enabled image means showMafState last showed mode 0, so this branch
                        // turns MAF on as mode 1. The else branch turns it off. showMafState then
                        // flips the image, ready for the next click.
                        if (mafImage.isEnabled()) {
                            if (!checkWearBeforeOperate()) {
                                return;
                            }
                            mafMode = 1;
                            showMafState(1);
                            FiilManager.getInstance().setMaf(1, null);
                        } else {
                            mafMode = 0;
                            showMafState(0);
                            FiilManager.getInstance().setMaf(0, null);
                        }
                        break;
                    // Listen, noise, open and wind set modes 4, 1, 2 and 3 in that order. Each
                    // first checks single-earbud use and wear, then records mafMode, sends setMaf
                    // and redraws, without waiting for a device reply.
                    case R.id.t1pro_listen_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!checkWearBeforeOperate()) {
                            return;
                        }
                        mafMode = 4;
                        FiilManager.getInstance().setMaf(4, null);
                        showMafState(4);
                        break;
                    case R.id.t1pro_noise_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!checkWearBeforeOperate()) {
                            return;
                        }
                        mafMode = 1;
                        FiilManager.getInstance().setMaf(1, null);
                        showMafState(1);
                        break;
                    case R.id.t1pro_colse_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!checkWearBeforeOperate()) {
                            return;
                        }
                        mafMode = 2;
                        FiilManager.getInstance().setMaf(2, null);
                        showMafState(2);
                        break;
                    case R.id.t1pro_wind_linearlt:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!checkWearBeforeOperate()) {
                            return;
                        }
                        mafMode = 3;
                        FiilManager.getInstance().setMaf(3, null);
                        showMafState(3);
                        break;

                    // The ear switch needs both earbuds and an active MAF mode. It flips
                    // earImage's enabled state and, if deviceConnected, sends one of two fixed
                    // custom commands depending on the state before the click.
                    case R.id.fl_ear_operation:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // mafMode 0 shows a "please turn on MAF" toast and leaves the switch
                        // unchanged.
                        if (mafMode == 0) {
                            Toast.makeText(getContext(), "请开启MAF", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The image flips before the connection check and before sending. A failed
                        // or skipped send therefore still leaves the new state on screen until
                        // getLuoDa reads the device again.
                        if (earImage.isEnabled()) {

                            earImage.setEnabled(false);
                            if (deviceConnected == false) {
                                return;
                            }
                            // Any exception while building or sending is caught and printed, so
                            // the click never crashes the screen.
                            try {
                                // The hex string is turned into raw command bytes, and 0x5b is set
                                // as the response type on the settings object.
                                byte[] bytes = ByteUtils.hexStringToByteArray("055A0400170E0301");
                                LorvevelCmdSettings settings = new LorvevelCmdSettings();
                                settings.setRespType((byte) 0x5b);
                                settings.setCommand(bytes);
                                // The send is asynchronous. The reply arrives in onRead, and
                                // onChanged is left empty.
                                LorvevelSDK.getInst().getLorvevelDeviceControl().sendCustomCommand(settings, new LorvevelDeviceListener() {
                                    @Override
                                    public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {
                                        // The reply content is cast to a byte array and logged as
                                        // hex. The UI-thread hop below only logs whether the
                                        // status was STATUS_SUCCESS and changes no view.
                                        byte[] origin = (byte[]) baseMsg.getMsgContent();
                                        LogUtils.debugTag(TAG, "run: " + NewBlueToothUtils.getInstance().byteToHexStr(origin));
                                        ThreadUtils.runOnUiThread(() -> {
                                            try {
                                                LogUtils.debugTag(TAG, "onRead: " + (status == LorvevelStatusCode.STATUS_SUCCESS));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                                    }
                                });
                                ((MainActivity) context).saveLog("38003", "");


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The opposite branch re-enables the image and sends the second fixed
                            // command. Unlike the branch above, it records no log event.
                            earImage.setEnabled(true);
                            if (deviceConnected == false) {
                                return;
                            }
                            try {
                                byte[] bytes = ByteUtils.hexStringToByteArray("055A0400170E0300");
                                LorvevelCmdSettings settings = new LorvevelCmdSettings();
                                settings.setRespType((byte) 0x5b);
                                settings.setCommand(bytes);
                                LorvevelSDK.getInst().getLorvevelDeviceControl().sendCustomCommand(settings, new LorvevelDeviceListener() {
                                    @Override
                                    public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {
                                        byte[] origin = (byte[]) baseMsg.getMsgContent();
                                        LogUtils.debugTag(TAG, "run: " + NewBlueToothUtils.getInstance().byteToHexStr(origin));
                                        ThreadUtils.runOnUiThread(() -> {
                                            try {
                                                LogUtils.debugTag(TAG, "onRead: " + (status == LorvevelStatusCode.STATUS_SUCCESS));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // The wind switch follows the ear switch's pattern: both earbuds, MAF on, flip
                    // windOperationImage, and send one of two fixed commands only when
                    // deviceConnected.
                    case R.id.fl_wind_operation:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mafMode == 0) {
                            Toast.makeText(getContext(), "请开启MAF", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Event 38004 is recorded only when this branch sends successfully.
                        // Exceptions here are logged through LogUtils, while the else branch
                        // prints the stack trace.
                        if (windOperationImage.isEnabled()) {
                            windOperationImage.setEnabled(false);
                            if (deviceConnected == false) {
                                return;
                            }
                            try {
                                byte[] bytes = ByteUtils.hexStringToByteArray("055A0400170E0001");
                                LorvevelCmdSettings settings = new LorvevelCmdSettings();
                                settings.setRespType((byte) 0x5b);
                                settings.setCommand(bytes);
                                LorvevelSDK.getInst().getLorvevelDeviceControl().sendCustomCommand(settings, new LorvevelDeviceListener() {
                                    @Override
                                    public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {
                                        byte[] origin = (byte[]) baseMsg.getMsgContent();
                                        LogUtils.debugTag(TAG, "run: " + NewBlueToothUtils.getInstance().byteToHexStr(origin));
                                        ThreadUtils.runOnUiThread(() -> {
                                            try {
                                                LogUtils.debugTag(TAG, "onRead: " + (status == LorvevelStatusCode.STATUS_SUCCESS));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                                    }
                                });
                                ((MainActivity) context).saveLog("38004", "");
                            } catch (Exception e) {
                                LogUtils.debugTag(TAG, "onClick: " + e.getMessage());
                            }
                        } else {
                            windOperationImage.setEnabled(true);
                            if (deviceConnected == false) {
                                return;
                            }
                            try {
                                byte[] bytes = ByteUtils.hexStringToByteArray("055A0400170E0000");
                                LorvevelCmdSettings settings = new LorvevelCmdSettings();
                                settings.setRespType((byte) 0x5b);
                                settings.setCommand(bytes);
                                LorvevelSDK.getInst().getLorvevelDeviceControl().sendCustomCommand(settings, new LorvevelDeviceListener() {
                                    @Override
                                    public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {
                                        byte[] origin = (byte[]) baseMsg.getMsgContent();
                                        LogUtils.debugTag(TAG, "run: " + NewBlueToothUtils.getInstance().byteToHexStr(origin));
                                        ThreadUtils.runOnUiThread(() -> {
                                            try {
                                                Log.d(TAG, "onRead: " + (status == LorvevelStatusCode.STATUS_SUCCESS));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Only the local enabled state of noiseOperationImage flips; nothing is sent
                    // and mafMode is not consulted.
                    case R.id.fl_environment_noise_optimization_operation:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (noiseOperationImage.isEnabled()) {
                            noiseOperationImage.setEnabled(false);
                        } else {
                            noiseOperationImage.setEnabled(true);
                        }
                        break;
                    // Before launching the noise-optimization screen, the handler runs
                    // single-earbud, MAF-mode, playback and switch checks in that order. The first
                    // failing check shows its toast and ends the click.
                    case R.id.noise_optimization_relativeLayout:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Mode 2 is refused with an "open mode not allowed" toast before the
                        // generic mode 0 "please turn on MAF" check.
                        if (mafMode == 2) {
                            Toast.makeText(getContext(), "开放模式不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mafMode == 0) {
                            Toast.makeText(getContext(), "请开启MAF", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 播放状态检测
                        if (FiilManager.getInstance().getDeviceInfo().getPlayStatus()) {
                            Toast.makeText(getContext(), "请暂停播放音乐", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LogUtils.debugWithType(TAG, "onClick: " + earImage.isEnabled(), 2);
                        LogUtils.debugWithType(TAG, "onClick: " + windOperationImage.isEnabled(), 2);
                        // If both ear and wind images are enabled, a toast asks the user to turn
                        // on the ear-pressure adjustment, so at least one of the two switches must
                        // be in its disabled image state.
                        if (earImage.isEnabled() && windOperationImage.isEnabled()) {
                            Toast.makeText(getContext(), "请开启动态降噪耳压调节", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The activity is started with startActivity, so this launch itself
                        // delivers no result to onActivityResult.
                        Intent intent = new Intent(getContext(), NoiseOptimizationActivity.class);
                        startActivity(intent);
                        break;
                    // Touch-beep selection opens a single-choice dialog. Picking a row stores that
                    // row's flag, updates the label, sends both beep modes, records the title, and
                    // closes the dialog.
                    case R.id.touch_beep_select:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LogUtils.debugTag(TAG, "onClick: touch_beep_select");
                        // The adapter receives the current touchBeepMode, while the dialog's own
                        // checked position is passed as 0.
                        ToastListAdapter toastListAdapter = new ToastListAdapter(getContext(), Arrays.asList(touchBeepOptions), touchBeepMode);
                        new AlertDialog.Builder(getContext()).setSingleChoiceItems(toastListAdapter, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtils.debugTag(TAG, "onClick: " + which);
                                // which is the row index, not the flag. Example: tapping the third
                                // row ("off") stores flag 0, not 2.
                                ToastListItem item = touchBeepOptions[which];
                                touchBeepText.setText(item.getTitle());
                                touchBeepMode = item.getFlag();
                                // The current sizeBeepMode is sent alongside so the device keeps
                                // its voice-prompt setting. The boolean result is only logged.
                                FiilManager.getInstance().setBeep(touchBeepMode, sizeBeepMode, new CommandBooleanListener() {
                                    @Override
                                    public void onResult(boolean b) {
                                        LogUtils.debugTag(TAG, "onResult: " + b);
                                    }

                                    @Override
                                    public void onError(int i) {

                                    }

                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                                ((MainActivity) context).saveLog("38001", item.getTitle());
                                dialog.dismiss();
                            }
                        }).create().show();
                        break;
                    // This works like the touch-beep dialog with the four voice-prompt rows.
                    // Example: row 0 sends flag 3 and row 3 sends flag 0, each together with the
                    // stored touchBeepMode.
                    case R.id.size_beep_select:
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LogUtils.debugTag(TAG, "onClick: size_beep_select");
                        ToastListAdapter sizeBeepListAdapter = new ToastListAdapter(getContext(), Arrays.asList(sizeBeepOptions), sizeBeepMode);
                        new AlertDialog.Builder(getContext()).setSingleChoiceItems(sizeBeepListAdapter, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtils.debugTag(TAG, "onClick: " + which);
                                ToastListItem item = sizeBeepOptions[which];
                                sizeBeepText.setText(item.getTitle());
                                sizeBeepMode = item.getFlag();
                                FiilManager.getInstance().setBeep(touchBeepMode, sizeBeepMode, new CommandBooleanListener() {
                                    @Override
                                    public void onResult(boolean b) {
                                        LogUtils.debugTag(TAG, "onResult: " + b);
                                    }

                                    @Override
                                    public void onError(int i) {

                                    }

                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                                ((MainActivity) context).saveLog("38002", item.getTitle());
                                dialog.dismiss();
                            }
                        }).create().show();
                        break;
                }
            }
        }
    }

    /**
     * Shows one pane and styles its tab as selected. 0 chooses official and 1 advanced; any other
     * value, not just 2, chooses custom.
     */
    private void selectEqTab(int activeIndex) {
        if (activeIndex == 0) {
            // 官方EQ选项
            officialEqLayout.setVisibility(View.VISIBLE);
            advancedEqLayout.setVisibility(View.GONE);
            customEqLayout.setVisibility(View.GONE);

            eqLeftText.setTextColor(Color.parseColor("#ffffff"));
            eqMiddleText.setTextColor(Color.parseColor("#888888"));
            eqRightText.setTextColor(Color.parseColor("#888888"));

            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        } else if (activeIndex == 1) {
            // 高级EQ选项
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.VISIBLE);
            customEqLayout.setVisibility(View.GONE);
            eqLeftText.setTextColor(Color.parseColor("#888888"));
            eqMiddleText.setTextColor(Color.parseColor("#ffffff"));
            eqRightText.setTextColor(Color.parseColor("#888888"));

            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        } else {
            // 自定义EQ选项
            officialEqLayout.setVisibility(View.GONE);
            advancedEqLayout.setVisibility(View.GONE);
            customEqLayout.setVisibility(View.VISIBLE);

            eqLeftText.setTextColor(Color.parseColor("#888888"));
            eqMiddleText.setTextColor(Color.parseColor("#888888"));
            eqRightText.setTextColor(Color.parseColor("#ffffff"));

            eqLeftText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqMiddleText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            eqRightText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }
    }

    /**
     * Wires the reset and save buttons, finds the ten sliders and their labels, and builds the
     * parallel arrays. Everything is looked up through getView(), so the fragment's root view must
     * already exist.
     */
    void initViews() {
        // 配置重置按钮
        getView().findViewById(R.id.reset_textView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset refuses single-earbud use. It also refuses when the device reports no
                // playback, with a long toast saying custom EQ needs music playing to take effect.
                LogUtils.debugTag(TAG, "重置");
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 未播放时提示
                if (!FiilManager.getInstance().getDeviceInfo().getPlayStatus()) {
                    Toast.makeText(getContext(), "请播放音乐,自定义EQ需要播放音乐才能设置成功", Toast.LENGTH_LONG).show();
                    return;
                }
                // Zeroing the sliders and labels before starting the thread means buildEqPayloads
                // reads progress 0 on every slider and sends gain 0.0 for all ten bands.
                for (int i = 0; i < sliders.length; i++) {
                    sliders[i].setProgress(0);
                    sliderValues[i].setText("0");
                }

                // The progress dialog stays up until SaveEqListener.onChanged dismisses it.
                ProgressDialogFragment.showProgress(getActivity());
                ((MainActivity) context).saveLog("32020", null);
                // 重置耳机EQ
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveEq();
                        } catch (Exception exception) {
                            Log.d(TAG, "run: " + exception.getMessage());
                        }
                    }
                });
                // saveEq runs on a new thread, and its exceptions are only logged. The restyling
                // that follows runs at once, without waiting for the device's answer.
                thread.start();
                // The sliders take the active colors and the official and advanced highlights are
                // cleared, marking custom EQ as current.
                setSlidersEnabled(true);
                selectSoundEffect(0);
                updateEffectHighlight(-1);
            }
        });

        // 配置保存按钮
        getView().findViewById(R.id.save_textView).setOnClickListener(new View.OnClickListener() {

            // Save uses the same single-earbud and playback checks as reset but sends the sliders'
            // current values unchanged.
            @Override
            public void onClick(View v) {
                Log.d(TAG, "保存");
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 未播放时提示
                if (!FiilManager.getInstance().getDeviceInfo().getPlayStatus()) {
                    Toast.makeText(getContext(), "请播放音乐,自定义EQ需要播放音乐才能设置成功", Toast.LENGTH_LONG).show();
                    return;
                }
                ((MainActivity) context).saveLog("32020", null);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveEq();
                        } catch (Exception exception) {
                            Log.d(TAG, "run: " + exception.getMessage());
                        }
                    }
                });
                // Here the thread starts before the progress dialog is shown, the reverse of
                // reset. The dialog is still dismissed only from SaveEqListener.onChanged.
                thread.start();
                ProgressDialogFragment.showProgress(getActivity());
                setSlidersEnabled(true);
                selectSoundEffect(0);
                updateEffectHighlight(-1);
            }
        });

        // 初始化滑块（seekbar）以及其对应的显示文本
        slider1 = (TickSeekBar) getView().findViewById(R.id.listener1);
        slider2 = (TickSeekBar) getView().findViewById(R.id.listener2);
        slider3 = (TickSeekBar) getView().findViewById(R.id.listener3);
        slider4 = (TickSeekBar) getView().findViewById(R.id.listener4);
        slider5 = (TickSeekBar) getView().findViewById(R.id.listener5);
        slider6 = (TickSeekBar) getView().findViewById(R.id.listener6);
        slider7 = (TickSeekBar) getView().findViewById(R.id.listener7);
        slider8 = (TickSeekBar) getView().findViewById(R.id.listener8);
        slider9 = (TickSeekBar) getView().findViewById(R.id.listener9);
        slider10 = (TickSeekBar) getView().findViewById(R.id.listener10);

        sliderValue1 = (TextView) getView().findViewById(R.id.listener1_text);
        sliderValue2 = (TextView) getView().findViewById(R.id.listener2_text);
        sliderValue3 = (TextView) getView().findViewById(R.id.listener3_text);
        sliderValue4 = (TextView) getView().findViewById(R.id.listener4_text);
        sliderValue5 = (TextView) getView().findViewById(R.id.listener5_text);
        sliderValue6 = (TextView) getView().findViewById(R.id.listener6_text);
        sliderValue7 = (TextView) getView().findViewById(R.id.listener7_text);
        sliderValue8 = (TextView) getView().findViewById(R.id.listener8_text);
        sliderValue9 = (TextView) getView().findViewById(R.id.listener9_text);
        sliderValue10 = (TextView) getView().findViewById(R.id.listener10_text);

        // All ten sliders share one seekListener, which tells them apart by view id to pick the
        // label to update.
        slider1.setOnSeekChangeListener(seekListener);
        slider2.setOnSeekChangeListener(seekListener);
        slider3.setOnSeekChangeListener(seekListener);
        slider4.setOnSeekChangeListener(seekListener);
        slider5.setOnSeekChangeListener(seekListener);
        slider6.setOnSeekChangeListener(seekListener);
        slider7.setOnSeekChangeListener(seekListener);
        slider8.setOnSeekChangeListener(seekListener);
        slider9.setOnSeekChangeListener(seekListener);
        slider10.setOnSeekChangeListener(seekListener);
        // The order here fixes band indexes. Slider i, label i and frequency i in buildEqPayloads
        // describe the same band, and updateAllEq writes the device's parameter j into slider j.
        sliders = new TickSeekBar[]{slider1, slider2, slider3, slider4, slider5, slider6, slider7, slider8, slider9, slider10};
        sliderValues = new TextView[]{sliderValue1, sliderValue2, sliderValue3, sliderValue4, sliderValue5, sliderValue6, sliderValue7, sliderValue8, sliderValue9, sliderValue10};

        // bandFrequencyHz and bandFrequencyList hold the same ten frequencies. buildEqPayloads
        // uses its own local copy of the same values.
        bandFrequencyHz = new Integer[]{
                31,
                63,
                125,
                250,
                500,
                1000,
                2000,
                4000,
                8000,
                16000
        };
        bandFrequencyList = new Integer[]{31, 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

        // The two buttons are looked up again here as TextViews so setSlidersEnabled can restyle
        // them.
        saveButton = (TextView) getView().findViewById(R.id.save_textView);
        resetButton = (TextView) getView().findViewById(R.id.reset_textView);
    }

    /**
     * Highlights the tile whose tag equals activeIndex and resets all the others; -1 matches no
     * tag and so clears every tile. Example: setStyleInfo with newEQ 7 passes 3, so the fourth
     * tile gets its selected icon and blue text.
     */
    void updateEffectHighlight(Object activeIndex) {
        // 遍历所有音效选项，更新高亮
        for (int i = 0; i < eqItemIds.length; i++) {
            // Each tile is looked up again through getView() on every call, so this needs the root
            // view to be present.
            LinearLayout linearLayout = (LinearLayout) getView().findViewById(eqItemIds[i]);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            // A missing child view ends the whole loop, leaving later tiles unstyled.
            if (textView == null) return;
            if (imageView == null) return;

            // The tag and activeIndex are compared with ==, by reference. Integers from -128 to
            // 127 boxed by the platform come from one shared cache, so tag i matches an autoboxed
            // index i.
            if (linearLayout.getTag() == activeIndex) {
                // 高亮当前选择的音效
                imageView.setImageResource(eqSelectedIcons[i]);
                styleTextView(textView, 25, "#3E97D7", "#3E97D7", "#ffffff");
            } else {

                imageView.setImageResource(eqIcons[i]);
                // 非高亮：恢复为默认颜色
                styleTextView(textView, 25, "#333333", "#dddddd", "#ffffff");
            }
        }
    }

    /**
     * Gives the view a new rounded background and a text color. Each call creates its own
     * GradientDrawable, so restyling one view never changes another. Malformed color strings make
     * Color.parseColor throw IllegalArgumentException.
     */
    void styleTextView(TextView textView, int radius, String textColor, String strokeColor, String fillColor) {
        int strokeColorInt = Color.parseColor(strokeColor);
        int fillColorInt = Color.parseColor(fillColor);

        // 替换原有的背景drawable，直接创建新的
        GradientDrawable newWaterDrop = new GradientDrawable();
        // Corner radius and the 2-pixel stroke width are in pixels, not density-independent units.
        newWaterDrop.setColor(fillColorInt);
        newWaterDrop.setCornerRadius(radius);
        newWaterDrop.setStroke(2, strokeColorInt); // 添加边框

        textView.setBackground(newWaterDrop);
        // 设置文字颜色
        textView.setTextColor(Color.parseColor(textColor));

    }

    /**
     * Widens zeroValues to ten entries and builds the nine curves. Each value is a fraction turned
     * into chart height by toProgress. In every preset the first and tenth bands are 0.
     */
    private void initPresets() {
        // The new ten-entry length must be in place before initCharts runs, because that length
        // sets the point count of each line.
        zeroValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // preset1 is drawn together with preset4 and preset7 for mode 0, the original preset.
        preset1 = new int[]{
                toProgress(0.0f),   // 1 → 0
                toProgress(0.40f),  // 2 → 24
                toProgress(0.40f),  // 3 → 24
                toProgress(0.20f),  // 4 → 12
                toProgress(0.25f),  // 5 → 15
                toProgress(0.30f),  // 6 → 18
                toProgress(0.35f),  // 7 → 21
                toProgress(0.30f),  // 8 → 18
                toProgress(0.40f),  // 9 → 24
                toProgress(0.00f)   // 10 → 0
        };

        // preset2 is drawn together with preset5 and preset8 for mode 1, the bass preset.
        preset2 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.78f),  // 2 → 46
                toProgress(0.78f),  // 3 → 46
                toProgress(0.30f),  // 4 → 18
                toProgress(0.28f),  // 5 → 16
                toProgress(0.25f),  // 6 → 15
                toProgress(0.20f),  // 7 → 12
                toProgress(0.30f),  // 8 → 18
                toProgress(0.20f),  // 9 → 12
                toProgress(0.00f)   // 10 → 0
        };

        // preset3 is drawn together with preset6 and preset9 for mode 2, the high preset.
        preset3 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.42f),  // 2 → 25
                toProgress(0.23f),  // 3 → 13
                toProgress(0.22f),  // 4 → 13
                toProgress(0.22f),  // 5 → 13
                toProgress(0.21f),  // 6 → 12
                toProgress(0.20f),  // 7 → 12
                toProgress(0.65f),  // 8 → 39
                toProgress(0.65f),  // 9 → 39
                toProgress(0.00f)   // 10 → 0
        };


        preset4 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.25f),  // 2 → 15
                toProgress(0.40f),  // 3 → 24
                toProgress(0.28f),  // 4 → 16
                toProgress(0.35f),  // 5 → 21
                toProgress(0.20f),  // 6 → 12
                toProgress(0.30f),  // 7 → 18
                toProgress(0.30f),  // 8 → 18
                toProgress(0.18f),  // 9 → 10
                toProgress(0.00f)   // 10 → 0
        };

        preset5 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.60f),  // 2 → 36
                toProgress(0.60f),  // 3 → 36
                toProgress(0.21f),  // 4 → 12
                toProgress(0.23f),  // 5 → 13
                toProgress(0.25f),  // 6 → 15
                toProgress(0.36f),  // 7 → 21
                toProgress(0.22f),  // 8 → 13
                toProgress(0.25f),  // 9 → 15
                toProgress(0.00f)   // 10 → 0
        };

        preset6 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.21f),  // 2 → 12
                toProgress(0.33f),  // 3 → 19
                toProgress(0.21f),  // 4 → 12
                toProgress(0.25f),  // 5 → 15
                toProgress(0.30f),  // 6 → 18
                toProgress(0.25f),  // 7 → 15
                toProgress(0.95f),  // 8 → 57
                toProgress(0.90f),  // 9 → 54
                toProgress(0.00f)   // 10 → 0
        };

        preset7 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.40f),  // 2 → 24
                toProgress(0.40f),  // 3 → 24
                toProgress(0.17f),  // 4 → 10
                toProgress(0.50f),  // 5 → 30
                toProgress(0.50f),  // 6 → 30
                toProgress(0.17f),  // 7 → 10
                toProgress(0.38f),  // 8 → 22
                toProgress(0.42f),  // 9 → 25
                toProgress(0.00f)   // 10 → 0
        };

        preset8 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.95f),  // 2 → 57
                toProgress(0.95f),  // 3 → 57
                toProgress(0.19f),  // 4 → 11
                toProgress(0.28f),  // 5 → 16
                toProgress(0.15f),  // 6 → 9
                toProgress(0.34f),  // 7 → 20
                toProgress(0.23f),  // 8 → 13
                toProgress(0.19f),  // 9 → 11
                toProgress(0.00f)   // 10 → 0
        };

        preset9 = new int[]{
                toProgress(0.00f),  // 1 → 0
                toProgress(0.25f),  // 2 → 15
                toProgress(0.24f),  // 3 → 14
                toProgress(0.33f),  // 4 → 19
                toProgress(0.23f),  // 5 → 13
                toProgress(0.25f),  // 6 → 15
                toProgress(0.22f),  // 7 → 13
                toProgress(0.80f),  // 8 → 48
                toProgress(0.75f),  // 9 → 45
                toProgress(0.00f)   // 10 → 0
        };

    }

    /**
     * Returning true claims every touch event on the chart, so neither the chart nor its parents
     * react to taps or zoom gestures.
     */
    private class TouchBlocker implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 完全消费所有触摸事件，阻止传递到下层View
            return true;
        }
    }

    /**
     * Sends the ten slider bands to the device as one EQ payload and reports the outcome through
     * SaveEqListener. It is called from a background thread by both the reset and save buttons.
     */
    public void saveEq() {
        LorvevelEQPayload lorvevelEQPayload = new LorvevelEQPayload();
        // The payload lists these four sample rates; the sampleRate field is not used here.
        lorvevelEQPayload.setAllSampleRates(new int[]{44100, 48000, 88200, 96000});
        LinkedList<LorvevelEQPayload.EQIDParam> iirParams = buildEqPayloads();
        // The band count comes from the built list, ten entries with the ten sliders.
        lorvevelEQPayload.setBandCount(iirParams.size());
        lorvevelEQPayload.setIirParams(iirParams);
        lorvevelEQPayload.setIndex(eqIndex);
        lorvevelEQPayload.setLeftGain(-4f);
        LorvevelDeviceListener listener = new SaveEqListener();
        // Category 101 is the same category that updateAllEq accepts when reading EQ settings
        // back, so a saved curve can be reloaded into the sliders.
        int categoryId = 101;
        LorvevelSDK.getInst().getLorvevelEQControl().setEQSetting(categoryId, lorvevelEQPayload, true, listener);
    }

    /**
     * Builds one band parameter per slider: band type 2, Q 1.0, the table frequency for that
     * index, and the slider's progress divided by ten as gain. Example: slider index 6 at progress
     * 24 gives 2000 Hz with gain 2.4.
     */
    private LinkedList<LorvevelEQPayload.EQIDParam> buildEqPayloads() {
        Integer[] bandFrequencies = new Integer[]{31, 63, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
        LinkedList<LorvevelEQPayload.EQIDParam> eqIDParams = new LinkedList<LorvevelEQPayload.EQIDParam>();

        for (int i = 0; i < sliders.length; i++) {
            LorvevelEQPayload.EQIDParam eqidParam = new LorvevelEQPayload.EQIDParam();
            float frequency = Float.parseFloat(sliderValues[i].getText() + "");
            // The frequency sent is always the table entry for this band index. Example: index 5
            // gives 1000 Hz.
            frequency = bandFrequencies[i];
            // The divide-by-ten matches the label text in onSeeking, so the gain sent equals the
            // number the user sees.
            float gain = sliders[i].getProgressFloat() / 10.0f;
            int bandType = 2;
            float q = 1.0f;
            eqidParam.setBandType(bandType);
            eqidParam.setFrequency(frequency);
            eqidParam.setGainValue(gain);
            eqidParam.setQValue(q);
            eqIDParams.add(eqidParam);


        }
        return eqIDParams;
    }

    /**
     * Only recolors: blue or grey thumbs and blue or grey outlines on the reset and save buttons.
     * No setEnabled call is made, so the sliders stay draggable either way.
     */
    void setSlidersEnabled(boolean enabled) {

        // Every slider is recolored, so sliders must already hold the ten views from initViews.
        for (int i = 0; i < sliders.length; i++) {
            TickSeekBar slider = sliders[i];
            if (enabled) {
                slider.thumbColor(Color.parseColor("#069ADC"));
            } else {
                slider.thumbColor(Color.parseColor("#cfcfcf"));
            }
        }

        if (enabled) {
            styleTextView(resetButton, 35, "#3E97D7", "#3E97D7", "#ffffff");
            styleTextView(saveButton, 35, "#3E97D7", "#3E97D7", "#ffffff");
        } else {
            styleTextView(resetButton, 35, "#aaaaaa", "#aaaaaa", "#ffffff");
            styleTextView(saveButton, 35, "#aaaaaa", "#aaaaaa", "#ffffff");
        }
    }

    /**
     * Sends two fixed query commands and sets earImage and windOperationImage from the replies.
     * The byte at index 8 being 0 gives the enabled state, and any other value gives disabled.
     */
    public void getLuoDa() {
        try {
            // Both sends sit in one try block, so an exception while building or sending the first
            // command also skips the second.
            byte[] earBytes = ByteUtils.hexStringToByteArray("055A0400170E0302");
            LorvevelCmdSettings earSettings = new LorvevelCmdSettings();
            earSettings.setRespType((byte) 0x5b);
            earSettings.setCommand(earBytes);
            LorvevelSDK.getInst().getLorvevelDeviceControl().sendCustomCommand(earSettings, new LorvevelDeviceListener() {
                // Views change only on STATUS_SUCCESS. A reply shorter than nine bytes throws
                // ArrayIndexOutOfBoundsException, which is printed and leaves the image unchanged.
                private void handleRead(LorvevelStatusCode status, byte[] content) {
                    try {
                        LogUtils.debugTag(TAG, "onRead: " + (status == LorvevelStatusCode.STATUS_SUCCESS));
                        if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                            if (content[8] == 0) {
                                earImage.setEnabled(true);
                            } else {
                                earImage.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {
                    // The reply arrives off the UI thread here, so the view update is posted with
                    // runOnUiThread.
                    byte[] origin = (byte[]) baseMsg.getMsgContent();
                    LogUtils.debugTag(TAG, "run: " + NewBlueToothUtils.getInstance().byteToHexStr(origin));
                    ThreadUtils.runOnUiThread(() -> {
                        handleRead(status, origin);
                    });
                }

                @Override
                public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                }
            });
            // The second query updates the wind switch in the same way, using its own reply.
            byte[] windBytes = ByteUtils.hexStringToByteArray("055A0400170E0002");
            LorvevelCmdSettings windSettings = new LorvevelCmdSettings();
            windSettings.setRespType((byte) 0x5b);
            windSettings.setCommand(windBytes);
            LorvevelSDK.getInst().getLorvevelDeviceControl().sendCustomCommand(windSettings, new LorvevelDeviceListener() {
                private void handleRead(LorvevelStatusCode status, byte[] content) {
                    try {
                        LogUtils.debugTag(TAG, "onRead: " + (status == LorvevelStatusCode.STATUS_SUCCESS));
                        if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                            if (content[8] == 0) {
                                windOperationImage.setEnabled(true);
                            } else {
                                windOperationImage.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {
                    byte[] origin = (byte[]) baseMsg.getMsgContent();
                    LogUtils.debugTag(TAG, "run: " + NewBlueToothUtils.getInstance().byteToHexStr(origin));
                    ThreadUtils.runOnUiThread(() -> {
                        handleRead(status, origin);
                    });
                }

                @Override
                public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps each band label in step with its slider while dragging. Once the drag ends it switches
     * the custom EQ to the active look.
     */
    protected OnSeekChangeListener seekListener = new OnSeekChangeListener() {

        @Override
        public void onSeeking(SeekParams seekParams) {

            Log.d(TAG, "onSeeking: " + (seekParams.seekBar.getProgress() / 10.0));
            // The progress divided by 10.0 is shown with one decimal. Example: progress 37 shows
            // "3.7", and progress 0 shows "0.0", unlike the "0" that reset writes.
            String text = String.valueOf(seekParams.seekBar.getProgress() / 10.0);
            switch (seekParams.seekBar.getId()) {
                case R.id.listener1:
                    sliderValue1.setText(text);
                    break;
                case R.id.listener2:
                    sliderValue2.setText(text);
                    break;
                case R.id.listener3:
                    sliderValue3.setText(text);
                    break;
                case R.id.listener4:
                    sliderValue4.setText(text);
                    break;
                case R.id.listener5:
                    sliderValue5.setText(text);
                    break;
                case R.id.listener6:
                    sliderValue6.setText(text);
                    break;
                case R.id.listener7:
                    sliderValue7.setText(text);
                    break;
                case R.id.listener8:
                    sliderValue8.setText(text);
                    break;
                case R.id.listener9:
                    sliderValue9.setText(text);
                    break;
                case R.id.listener10:
                    sliderValue10.setText(text);
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(TickSeekBar seekBar) {
        }

        // Finishing a drag on any slider turns the active blue colors on, even if an official or
        // advanced preset had greyed them.
        @Override
        public void onStopTrackingTouch(TickSeekBar seekBar) {
            setSlidersEnabled(true);
        }
    };

    /**
     * Multiplies the fraction by 60 and truncates toward zero. Example: 0.78 gives 46.8, stored as
     * 46, and 0.95 gives 57, which stays below the viewport's top of 80.
     */
    private static int toProgress(float p) {
        return (int) (p * 60.0f);
    }

    /**
     * Animates each chart's line from its current shape to new heights over duration milliseconds
     * and recolors the three lines. Each value array must have at least as many entries as the
     * line has points, ten here.
     */
    private void animateCharts(int[] line1Values, int[] line2Values, int[] line3Values, int line1Color, int line2Color, int line3Color, int duration) {
        // After onDestroy the charts are null, so a late call returns here instead of throwing.
        if (chartPrimary == null || chartSecondary == null || chartTertiary == null) {
            return;
        }

        // 取消之前的动画
        chartPrimary.cancelDataAnimation();
        // Running animations are cancelled first so the new targets take over cleanly instead of
        // competing with the previous ones.
        chartSecondary.cancelDataAnimation();
        chartTertiary.cancelDataAnimation();

        // Each chart holds exactly one line, built by initCharts, so index 0 is that line.
        Line primaryLine = primaryChartData.getLines().get(0);
        Line secondaryLine = secondaryChartData.getLines().get(0);
        Line tertiaryLine = tertiaryChartData.getLines().get(0);


        primaryLine.setColor(line1Color);
        secondaryLine.setColor(line2Color);
        tertiaryLine.setColor(line3Color);


        List<PointValue> primaryValues = primaryLine.getValues();
        for (int i = 0; i < primaryValues.size(); i++) {
            PointValue point = primaryValues.get(i);
            // Only y changes: each point keeps its x and gets the preset value at its index as its
            // target.
            point.setTarget(point.getX(), line1Values[i]);
        }
        // The animation moves every point from its current value to the target just set.
        chartPrimary.startDataAnimation(duration);

        List<PointValue> secondaryValues = secondaryLine.getValues();
        for (int i = 0; i < secondaryValues.size(); i++) {
            PointValue point = secondaryValues.get(i);
            point.setTarget(point.getX(), line2Values[i]);
        }
        chartSecondary.startDataAnimation(duration);


        List<PointValue> tertiaryValues = tertiaryLine.getValues();
        for (int i = 0; i < tertiaryValues.size(); i++) {
            PointValue point = tertiaryValues.get(i);
            point.setTarget(point.getX(), line3Values[i]);
        }
        chartTertiary.startDataAnimation(duration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugTag(TAG, "onActivityResult: requestCode:" + requestCode + "resultCode:" + resultCode + data);
        // Only a result where both the request and result codes are 100 triggers a full refresh
        // from the device.
        if (resultCode == 100 && requestCode == 100) {
            setDataUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("earType")) {
            earType = savedInstanceState.getInt("earType");
        }
        Log.d(TAG, "onCreate: ----------------------");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("earType", earType);
    }

    /**
     * Tears down the SDK connection and drops references to the charts and presets. Any callback
     * arriving later finds null charts and returns early in animateCharts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The reopen flag is cleared before disconnecting. Any exception is printed and logged
            // so the rest of the cleanup still runs.
            LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(false);
            LorvevelSDK.getInst().getLorvevelDeviceConnector().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "onDestroy: " + e.getMessage());
        }
        chartPrimary = null;
        chartSecondary = null;
        chartTertiary = null;
        primaryChartData = null;
        secondaryChartData = null;
        tertiaryChartData = null;
        preset1 = null;
        preset4 = null;
        preset7 = null;

        preset2 = null;
        preset5 = null;
        preset8 = null;

        preset3 = null;
        preset6 = null;
        preset9 = null;

        // Resetting to -1 ensures the next applyEqMode with a real mode animates instead of being
        // skipped as unchanged.
        currentMode = -1;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Each resume requests mode 0, the original preset curves. applyEqMode skips this when mode 0
     * is already current, so the charts do not restart needlessly.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.applyEqMode(0, 200);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Refreshes the whole screen from the device, but only when earType matches the connected
     * device. It fires independent queries for EQ, MAF, volume, playback, wear and beep modes;
     * each callback updates its own part when the reply arrives.
     */
    public void setDataUI() {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    Log.d(TAG, "eq----onResult: " + i);
                    // The returned value is only logged. setStyleInfo reads the EQ index from
                    // DeviceInfo.getNewEQ instead.
                    setStyleInfo();
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });

            // MAF is queried only when both earbud statuses are nonzero. Otherwise the buttons
            // show mode 0 while mafMode keeps its previous value.
            if (deviceInfo.getRightHeadsetStatus() != 0 && deviceInfo.getLeftHeadsetStatus() != 0) {
                FiilManager.getInstance().getMaf(new CommandIntegerListener() {
                    @Override
                    public void onResult(int i) {
                        // Any reported value is stored in mafMode, but only 0 through 4 redraw the
                        // mode buttons.
                        mafMode = i;
                        switch (i) {
                            case 0x0:
                                showMafState(0);
                                break;
                            case 0x1:
                                showMafState(1);
                                break;
                            case 0x2:
                                showMafState(2);
                                break;
                            case 0x3:
                                showMafState(3);
                                break;
                            case 0x4:
                                showMafState(4);
                                break;
                        }
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            } else {
                showMafState(0);
            }

            // 查询声音
            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    Log.d(TAG, "onResult: " + i);
                    mediaVolume = i;
                    // setVolume only disables a button at a bound and never re-enables one, so a
                    // button disabled earlier stays disabled after a mid-range reply.
                    setVolume(true);
                }

                @Override
                public void onError(int i) {
                }

                @Override
                public void onSuccess() {
                }
            });
            // 查询是否播放
            FiilManager.getInstance().getPlayStatus(new CommandBooleanListener() {
                @Override
                public void onResult(boolean isPlayStatus) {
                    Log.d(TAG, "onResult 播放状态: " + isPlayStatus);
                    // The boolean picks the play or pause icon; it is not stored anywhere.
                    setPlayStatus(isPlayStatus);
                }

                @Override
                public void onError(int i) {
                }

                @Override
                public void onSuccess() {
                }
            });

            FiilManager.getInstance().getWearStatus(new CommandIntegerRentListener() {
                @Override
                public void onResult(int[] values) {
                    // The wear reply is only logged; wearState is set solely through setWearState.
                    Log.d(TAG, "佩戴状态, onResult: " + NewBlueToothUtils.getInstance().newByteToHexStr(values, values.length));
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
            FiilManager.getInstance().getBeep(new CommandIntegerRentListener() {
                @Override
                public void onResult(int[] values) {
                    Log.d(TAG, "onResult: 结果" + NewBlueToothUtils.getInstance().newByteToHexStr(values, values.length));
                    // values[0] is the touch mode and values[1] the voice mode, as used by
                    // setBeep.
                    touchBeepMode = values[0];
                    sizeBeepMode = values[1];

                    // 设置触控提示模式显示
                    if (values[0] == 0) {
                        // Touch values outside 0 to 2 leave the label text unchanged.
                        touchBeepText.setText("关闭");
                    } else if (values[0] == 1) {
                        touchBeepText.setText("跟随");
                    } else if (values[0] == 2) {
                        touchBeepText.setText("同步");
                    }

                    // 设置音量提示模式显示
                    if (values[1] == 0) {
                        sizeBeepText.setText("关闭");
                    } else if (values[1] == 1) {
                        sizeBeepText.setText("音量低");
                    } else if (values[1] == 2) {
                        sizeBeepText.setText("音量中");
                    } else {
                        // Any voice value other than 0, 1 or 2 shows "high volume". Example: 3
                        // shows it, and so would 7.
                        sizeBeepText.setText("音量高");
                    }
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
     * Forwards the style number plus one to the host activity, only when earType matches. The host
     * must be a MainActivity or the cast throws ClassCastException.
     */
    private void applyStyle(int zStylez) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(zStylez + 1);
        }
    }

    /**
     * Picks which preset trio the charts animate to. A repeated mode is skipped.
     */
    private void applyEqMode(int mode, int duration) {
        if (currentMode == mode) return;
        // currentMode is stored before the switch, so -1 and other unknown modes are recorded even
        // though they animate nothing. A later call with a real mode is therefore not skipped.
        currentMode = mode;

        switch (mode) {
            case 0:

                animateCharts(preset1, preset4, preset7, colorGreen, colorPurple, colorBlue, duration);
                break;
            case 1:
                animateCharts(preset2, preset5, preset8, colorGreen, colorPurple, colorBlue, duration);
                break;
            case 2:
                animateCharts(preset3, preset6, preset9, colorGreen, colorPurple, colorBlue, duration);
                break;
            // For mode -1, which selectSoundEffect(0) uses, the charts stay frozen in their last
            // shape.
            default:
                return;
        }

    }

    /**
     * Sets the MAF switch image's enabled state, which the MAF click handler reads back as the on
     * or off state.
     */
    private void setMafButtonEnabled(boolean enabled) {
        if (enabled) {
            mafImage.setEnabled(true);
        } else {
            mafImage.setEnabled(false);
        }
    }

    /**
     * Restyles the three official preset tiles. 0 clears all highlights and marks no chart mode.
     * 1, 2 and 3 highlight original, bass and high, record a log event, and animate chart mode 0,
     * 1 and 2. Other values change nothing.
     */
    private void selectSoundEffect(int activeIndex) {
        GradientDrawable newWaterDrop = new GradientDrawable();
        switch (activeIndex) {
            case 0:
                // Setting mode -1 makes currentMode forget the last preset, so choosing the same
                // official preset again later animates anew.
                applyEqMode(-1, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);

                styleTextView(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highText1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassText2, 40, "#555555", "#ffffff", "#ffffff");

                originalText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalText2, 40, "#555555", "#ffffff", "#ffffff");
                highText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highText2, 40, "#555555", "#ffffff", "#ffffff");

                newWaterDrop.setColor(Color.parseColor("#ffffff"));
                newWaterDrop.setCornerRadius(40);
                newWaterDrop.setStroke(2, Color.parseColor("#3E97D7"));
                break;
            // Original preset: mode 0 curves, with the original tile in the blue selected style.
            case 1:
                ((MainActivity) context).saveLog("32006", null);
                applyEqMode(0, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound_select);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);

                styleTextView(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(highText1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassText2, 40, "#555555", "#ffffff", "#ffffff");

                originalText2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(originalText2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                highText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highText2, 40, "#555555", "#ffffff", "#ffffff");
                newWaterDrop.setColor(Color.parseColor("#ffffff"));
                newWaterDrop.setCornerRadius(40);
                newWaterDrop.setStroke(2, Color.parseColor("#ffffff"));
                break;
            // Bass preset: mode 1 curves, with the bass tile selected.
            case 2:
                ((MainActivity) context).saveLog("32005", null);
                applyEqMode(1, 200);
                bassImage.setImageResource(R.drawable.t1pro_bass_select);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch);

                styleTextView(bassText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");
                styleTextView(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highText1, 20, "#333333", "#DDDDDD", "#ffffff");

                bassText2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(bassText2, 40, "#3E97D7", "#3E97D7", "#ffffff");

                originalText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalText2, 40, "#555555", "#ffffff", "#ffffff");
                highText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(highText2, 40, "#555555", "#ffffff", "#ffffff");
                newWaterDrop.setColor(Color.parseColor("#ffffff"));
                newWaterDrop.setCornerRadius(40);
                newWaterDrop.setStroke(2, Color.parseColor("#ffffff"));
                break;
            // High preset: mode 2 curves, with the high tile selected.
            case 3:
                ((MainActivity) context).saveLog("32007", null);
                applyEqMode(2, 200);

                bassImage.setImageResource(R.drawable.t1pro_bass);
                originalImage.setImageResource(R.drawable.t1pro_original_sound);
                highImage.setImageResource(R.drawable.t1pro_high_pitch_select);

                styleTextView(bassText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(originalText1, 20, "#333333", "#DDDDDD", "#ffffff");
                styleTextView(highText1, 20, "#3E97D7", "#3E97D7", "#3E97D7");

                bassText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(bassText2, 40, "#555555", "#ffffff", "#ffffff");

                originalText2.setTextColor(Color.parseColor("#555555"));
                styleTextView(originalText2, 40, "#555555", "#ffffff", "#ffffff");
                highText2.setTextColor(Color.parseColor("#3E97D7"));
                styleTextView(highText2, 40, "#3E97D7", "#3E97D7", "#ffffff");
                newWaterDrop.setColor(Color.parseColor("#ffffff"));
                newWaterDrop.setCornerRadius(40);
                newWaterDrop.setStroke(2, Color.parseColor("#ffffff"));
                break;
        }
    }

    /**
     * This is only a pass-through to applyStyle, so callers give the zero-based position and the
     * activity receives position plus one.
     */
    private void setStyleShow(int position) {
        applyStyle(position);


    }

    /**
     * Stores a volume clamped to 0 to 16 and updates the buttons. At 0 only the down button is
     * disabled, at 16 or above only the up button, and between them both are enabled. Example: 20
     * is stored as 16 and disables up.
     */
    public void setMediaVolume(int volume) {
        mediaVolume = volume;
        if (volume <= 0) {
            mediaVolume = 0;
            volumeDownButton.setEnabled(false);
            volumeDownButton.setAlpha(0.5f);
        } else if (volume >= 16) {
            mediaVolume = 16;

            volumeUpButton.setEnabled(false);
            volumeUpButton.setAlpha(0.5f);
        } else {
            volumeUpButton.setEnabled(true);
            volumeUpButton.setAlpha(1f);
            volumeDownButton.setEnabled(true);
            volumeDownButton.setAlpha(1f);
        }
    }

    public void setPlayStatus(boolean isPlayStatus) {
        // The null check lets callers use this before the view is injected or after it is gone
        // without crashing.
        if (playPauseButton == null) return;
        if (isPlayStatus) { // 如果正在播放
            playPauseButton.setImageResource(R.mipmap.btn_music_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.btn_music_play);
        }

    }

    /**
     * Maps the device's EQ index to the screen: 0 to 3 select an official preset (0 none, 1
     * original, 2 bass, 3 high), 16 selects custom, and anything else selects an advanced tile.
     * With a mismatched earType the index is taken as 0.
     */
    public void setStyleInfo() {
        int currentNewEQ = 0;
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            currentNewEQ = FiilManager.getInstance().getDeviceInfo().getNewEQ();
        }
        // Official: tiles cleared, sliders greyed, official tab shown, and the matching preset
        // highlighted.
        if (currentNewEQ < 4) {
            updateEffectHighlight(-1);
            setSlidersEnabled(false);
            selectEqTab(0);
            selectSoundEffect(currentNewEQ);
        } else if (currentNewEQ == 16) {
            // Custom (16): official and advanced highlights cleared, custom tab shown, sliders in
            // active colors.
            selectSoundEffect(0);
            updateEffectHighlight(-1);
            selectEqTab(2);
            setSlidersEnabled(true);
        } else {
            // Advanced: the tile index is newEQ minus 4. Example: 7 highlights tile 3. Values
            // above 16 give indexes with no matching tile, so nothing is highlighted.
            selectSoundEffect(0);
            setSlidersEnabled(false);
            selectEqTab(1);
            updateEffectHighlight(currentNewEQ - 4);
        }

    }

    /**
     * Disables the up button at 16 or above and the down button at 0 or below. Mid-range values
     * change nothing, and the parameter is not read.
     */
    public void setVolume(Boolean fromQuery) {
        if (mediaVolume >= 16) {
            volumeUpButton.setEnabled(false);
            volumeUpButton.setAlpha(0.5f);
        }
        if (mediaVolume <= 0) {
            volumeDownButton.setEnabled(false);
            volumeDownButton.setAlpha(0.5f);
        }
    }

    /**
     * Redraws the mode buttons from the MAF value cached in DeviceInfo without querying the
     * device. Any value outside 0 to 3 is drawn as mode 4. mafMode is not updated here.
     */
    public void setMAF() {
        int nowMode = FiilManager.getInstance().getDeviceInfo().getMaf();
        if (nowMode == 0x0) {
            showMafState(0);
        } else if (nowMode == 0x1) {
            showMafState(1);
        } else if (nowMode == 0x2) {
            showMafState(2);
        } else if (nowMode == 0x3) {
            showMafState(3);
        } else {
            showMafState(4);
        }
    }

    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // If either earbud status is 0 the buttons show mode 0 without a query; otherwise the live
        // MAF value is fetched.
        if (deviceInfo.getLeftHeadsetStatus() == 0 || deviceInfo.getRightHeadsetStatus() == 0) {
            showMafState(0);// 未佩戴
        } else {
            FiilManager.getInstance().getMaf(new CommandIntegerListener() {
                @Override
                public void onResult(int i) {
                    // mafMode takes the reported value even when it falls outside 0 to 4 and so
                    // redraws nothing.
                    mafMode = i;
                    switch (i) {
                        case 0x0:
                            showMafState(0);
                            break;
                        case 0x1:
                            showMafState(1);
                            break;
                        case 0x2:
                            showMafState(2);
                            break;
                        case 0x3:
                            showMafState(3);
                            break;
                        case 0x4:
                            showMafState(4);
                            break;
                    }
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
     * The pause icon is shown while the CC Pro2 connection check reports true, and the play icon
     * otherwise.
     */
    public void setDisconnectedInfo() {
        if (FiilManager.getInstance().isConnectFiilCCPro2()) {
            setPlayStatus(true);
        } else {
            setPlayStatus(false);
        }
    }

    /**
     * Stores the raw wear value that checkWearBeforeOperate reads before the MAF mode actions.
     */
    public void setWearState(int wearState) {
        LogUtils.debugTag(TAG, "setWearState: " + wearState);
        this.wearState = wearState;
    }

    private void showMafState(int mafState) {
        // The MAF switch image is enabled only for mode 0. Any value outside 0 to 4 just disables
        // it and leaves the four mode buttons unchanged.
        setMafButtonEnabled(mafState == 0);
        // Each of the modes 1 to 4 selects exactly one button image and blue text; the other three
        // stay grey.
        switch (mafState) {
            case 0:

                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText.setTextColor(Color.parseColor("#555555"));
                closeText.setTextColor(Color.parseColor("#555555"));
                windText.setTextColor(Color.parseColor("#555555"));
                listenText.setTextColor(Color.parseColor("#555555"));
                break;
            case 1:

                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise_select);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText.setTextColor(Color.parseColor("#3E97D7"));
                closeText.setTextColor(Color.parseColor("#555555"));
                windText.setTextColor(Color.parseColor("#555555"));


                listenText.setTextColor(Color.parseColor("#555555"));
                break;
            case 2:
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open_select);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText.setTextColor(Color.parseColor("#555555"));
                closeText.setTextColor(Color.parseColor("#3E97D7"));
                windText.setTextColor(Color.parseColor("#555555"));


                listenText.setTextColor(Color.parseColor("#555555"));
                break;
            case 3:
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind_select);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen);
                noiseText.setTextColor(Color.parseColor("#555555"));
                closeText.setTextColor(Color.parseColor("#555555"));
                windText.setTextColor(Color.parseColor("#3E97D7"));
                listenText.setTextColor(Color.parseColor("#555555"));
                break;
            case 4:
                noiseImage.setImageResource(R.drawable.fiil_cc_pro2_noise);
                closeImage.setImageResource(R.drawable.fiil_cc_pro2_open);
                windImage.setImageResource(R.drawable.fiil_cc_pro2_wind);
                listenImage.setImageResource(R.drawable.fiil_cc_pro2_listen_select);
                noiseText.setTextColor(Color.parseColor("#555555"));
                closeText.setTextColor(Color.parseColor("#555555"));
                windText.setTextColor(Color.parseColor("#555555"));
                listenText.setTextColor(Color.parseColor("#3E97D7"));
                break;
        }
    }

    /**
     * Loads EQ values read from the device into the custom sliders. The work is posted to the UI
     * thread because it changes views.
     */
    public void updateAllEq(final LorvevelEQStatusMsg statusMsg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message content must be a LinkedList of LorvevelEQSettings; any other type
                // makes this cast throw when the Runnable runs.
                LinkedList<LorvevelEQSettings> body = (LinkedList<LorvevelEQSettings>) statusMsg.getMsgContent();
                LogUtils.debugTag(TAG, "run updateAllEq-1: " + body);
                for (int i = 0; i < body.size(); i++) {
                    LorvevelEQSettings lorvevelEQSettings = body.get(i);
                    // Only entries with status 0x01 in category 101, the category saveEq writes,
                    // are applied. Others are ignored.
                    if (lorvevelEQSettings.getStatus() == 0x01 && lorvevelEQSettings.getCategoryId() == 101) {
                        LogUtils.debugTag(TAG, "run: " + lorvevelEQSettings.getEqPayload().getIirParams().size());
                        for (int j = 0; j < lorvevelEQSettings.getEqPayload().getIirParams().size(); j++) {
                            Log.d(TAG, "run: j" + j);
                            LorvevelEQPayload.EQIDParam param = lorvevelEQSettings.getEqPayload().getIirParams().get(j);
                            Float gain = param.getGainValue();
                            Log.d(TAG, "run: " + gain);
                            // Parameter j goes to slider j, so a payload with more than ten bands
                            // would overrun the arrays. Example: gain 1.5 sets progress 15 and the
                            // label "1.5".
                            sliders[j].setProgress((int) (gain * 10));
                            sliderValues[j].setText(gain + "");
                        }
                        LogUtils.debugTag(TAG, "run: xx");
                    }
                }
            }
        });

    }

    /**
     * Receives the outcome of saveEq. onRead is ignored, and onChanged closes the progress dialog
     * and shows the result.
     */
    class SaveEqListener implements LorvevelDeviceListener {

        @Override
        public void onRead(LorvevelStatusCode statusCode, LorvevelBaseMsg msg) {

        }

        /**
         * The result is posted to the UI thread, since it dismisses a dialog and shows toasts.
         */
        @Override
        public void onChanged(final LorvevelStatusCode statusCode, final LorvevelBaseMsg msg) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is dismissed before anything that could throw, so it closes even
                    // when showing the toast fails.
                    ProgressDialogFragment.myDismiss();
                    try {
                        String info = statusCode.getDescription();
                        // Success shows "saved successfully", STATUS_CANCEL shows "Partner is not
                        // found", and any other status shows its own description.
                        if (statusCode == LorvevelStatusCode.STATUS_SUCCESS) {
                            Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        } else if (statusCode == LorvevelStatusCode.STATUS_CANCEL) {
                            info += ". Partner is not found";
                            Toast.makeText(getContext(), ". Partner is not found", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                        }
                        Log.d(TAG, "------------------------run: " + statusCode.getDescription());
                    } catch (Exception e) {
                        Log.d(TAG, "------------------------run: " + e.getMessage());
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
