/*
 * Drives a headset sound-style page in which three stacked line charts animate to one of three
 * preset curve sets (levels 0, 1 and 2). Buttons and a list of twelve extra effects pick a level,
 * and further controls cover volume, SDS and DSP. Almost every action first compares the
 * fragment's earType with the connected device's ear type from FiilManager. On a match, the level
 * goes to MainActivity.setStyle; otherwise only the local charts change. For EAR_TYPE_T1_X the
 * page sends hex strings through BleConnector and reads replies in onCharacteristicChanged.
 * initCharts uses the injected chart views and the ten-entry arrays built by initPresets, so
 * getView and then initPresets must run before it.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.seldato.skin.manager.view.TranslationBallView;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.customEQ.CustomEQActivity;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.lorvinor.burn.BurnState;

import app.lorvara.callback.BleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements BleCallback so BleConnector can hand notification bytes to onCharacteristicChanged.
 * The connect, scan and notify callbacks in this class have empty bodies.
 */
public class style_fragment extends BaseInfoFragment implements BleCallback {
    private static final String TAG = "style_fragment";

    /**
     * Headset family this page was built for. It is set by the one-argument constructor or
     * restored in onCreate. It is compared with FiilManager's connected ear type to decide whether
     * an action reaches the device or only the local view.
     */
    private int earType;

    //三条曲线的颜色
    private int colorSeries1 = Color.parseColor("#daee7b");
    /**
     * Fill colors for chart2 and chart3. Every call to animateAllCharts here passes colorSeries1,
     * 2 and 3 in chart order.
     */
    private int colorSeries2 = Color.parseColor("#d38ef0");
    private int colorSeries3 = Color.parseColor("#56bfee");
    /**
     * Zero baseline used to flatten the charts. It starts with eight entries, but initPresets
     * replaces it with ten, and initCharts sizes every chart from its length.
     */
    private int defaultValues[] = {0, 0, 0, 0, 0, 0, 0, 0};

    //三种曲线数据
    public int[] mediumCurve1 = null;
    /**
     * The suffix 1, 2 or 3 picks chart1, chart2 or chart3, and medium, low and high are levels 0,
     * 1 and 2 in selectStyle. These arrays are filled by initPresets and nulled in onDestroy.
     */
    public int[] lowCurve1 = null;
    public int[] highCurve1 = null;
    public int[] mediumCurve2 = null;
    public int[] lowCurve2 = null;
    public int[] highCurve2 = null;
    public int[] mediumCurve3 = null;
    public int[] lowCurve3 = null;
    public int[] highCurve3 = null;

    /**
     * Level currently drawn on the charts, or -1 when none. selectStyle ignores a request equal to
     * it, so onResume and setDefaultStyle(true) reset it to -1 to force the next draw.
     */
    private int currentLevel = -1;
    //曲线组
    private LineChartData chartData1;
    /**
     * Each holds a single Line whose PointValue list animateAllCharts edits in place. They are
     * created in initCharts and dropped in onDestroy.
     */
    private LineChartData chartData2;
    private LineChartData chartData3;

    //图表
    @ViewInject(R.id.chart_01)
    private LineChartView chart1;
    @ViewInject(R.id.chart_02)
    private LineChartView chart2;
    @ViewInject(R.id.chart_03)
    private LineChartView chart3;

    //可移动的球View
    @ViewInject(R.id.fragment_style_tbv)
    private TranslationBallView translationBall;

    //中低高EQ按钮
    @ViewInject(R.id.btn_medium)
    private Button mediumButton;

    @ViewInject(R.id.btn_low)
    private Button lowButton;

    @ViewInject(R.id.btn_high)
    private Button highButton;
    @ViewInject(R.id.style_back_linearLayout)
    private LinearLayout styleBackLayout;

    //风格状态
    @ViewInject(R.id.style_textView)
    private TextView styleText;
    @ViewInject(R.id.iv_sds)
    private ImageView sdsImage;
    @ViewInject(R.id.detailText1)
    private TextView detailText;

    /**
     * Last level recorded by selectStyle while the buttons exist. setStyleInfo, setDefaultStyle
     * and onResume use it as the level to show when the connected device is of another type.
     */
    private int currentEq;        //风格状态
    /**
     * Created in getView only for T1_X, CC and T1_XS. The paths that select list entries rely on
     * one of those types.
     */
    private SoundEffectAdapter styleAdapter;
    @ViewInject(R.id.style_listView)
    private ListView styleListView;

    @ViewInject(R.id.tv_sds)
    private TextView sdsText;

    @ViewInject(R.id.fl_sds)
    private FrameLayout sdsLayout;

    //sds描述
    @ViewInject(R.id.tv_sds_mean)
    private TextView sdsMeanText;
    //dsp模式
    @ViewInject(R.id.fl_dsp_mode)
    private FrameLayout dspModeLayout;
    /**
     * Shown in getView only for CC and T1_XS, as are the DSP row and the volume layout.
     */
    @ViewInject(R.id.rl_more_eq)
    private RelativeLayout moreEqLayout;
    @ViewInject(R.id.rl_dsp_mode)
    private RelativeLayout dspModeRow;        //包含dsp模式的布局
    @ViewInject(R.id.iv_dsp_mode)
    private ImageView dspModeImage;
    /**
     * Twelve labels for the extra effects, filled in getView for T1_X, CC and T1_XS. The index is
     * the device level minus 3, so level 3 is entry 0 and level 14 is entry 11.
     */
    private String effectNames[] = null;        //名称集合

    /**
     * Changed only by setDspState: false after setDspState(true), true after setDspState(false).
     * The DSP click handler reads it to choose the value passed to setDSPStatus.
     */
    private boolean dspOn;

    /**
     * setDataUI disables this bar when a matching device reports heatset type 1.
     */
    @ViewInject(R.id.voice_seekbar)
    private SeekBar volumeSeekBar;        //音量seekbar
    @ViewInject(R.id.voice_textView1)
    private TextView volumeText;
    @ViewInject(R.id.voice_linearLayout)
    private LinearLayout voiceLayout;        //音量布局

    /**
     * When the system recreates the fragment it uses the no-argument constructor, and onCreate
     * restores earType from the saved state.
     */
    @SuppressLint("ValidFragment")
    public style_fragment(int earType) {
        // The argument is kept across recreation by onSaveInstanceState under the key "earType".
        this.earType = earType;
    }

    /**
     * earType keeps its default of 0 here until onCreate finds a saved value.
     */
    public style_fragment() {
        super();
    }

    //动画动态显示一条曲线
    private void animateSingleChart(int[] array, int color, int millis) {
        // Stops any running animation on chart1 before new targets are set; only the first line of
        // chart1 is touched.
        chart1.cancelDataAnimation();
        Line line1 = chartData1.getLines().get(0);//获取曲线本身数据
        line1.setColor(color);
        List<PointValue> values1 = line1.getValues();//获取每个点的坐标

        // Reads array by point index, so array needs at least as many entries as chart1 has points
        // (ten after initCharts). Each target keeps the point's x and moves only its y.
        for (int i = 0; i < values1.size(); i++) {
            PointValue value = values1.get(i);
            value.setTarget(value.getX(), array[i]);

        }
        chart1.startDataAnimation(millis);//设置动画时间
    }

    //动画显示三条曲线
    private void animateAllCharts(int[] array1, int[] array2, int[] array3, int color1, int color2, int color3, int millis) {
        // Returns without drawing once onDestroy has nulled the charts, or before getView has
        // injected them.
        if (chart1 == null || chart2 == null || chart3 == null) {
            return;
        }
        // Each chart's running animation is stopped before its point targets change, so a new
        // level can interrupt an earlier one.
        chart1.cancelDataAnimation();

        chart2.cancelDataAnimation();
        chart3.cancelDataAnimation();
        Line line1 = chartData1.getLines().get(0);
        Line line2 = chartData2.getLines().get(0);
        Line line3 = chartData3.getLines().get(0);
        line1.setColor(color1);
        line2.setColor(color2);
        line3.setColor(color3);

        List<PointValue> values1 = line1.getValues();
        // Example: with array1 = mediumCurve1 and millis 750, point 1 moves to y 16 (0.4 × 40)
        // over 750 ms while x stays 1. All three arrays must have at least ten entries.
        for (int i = 0; i < values1.size(); i++) {
            PointValue value = values1.get(i);
            value.setTarget(value.getX(), array1[i]);

        }
        chart1.startDataAnimation(millis);

        List<PointValue> values2 = line2.getValues();
        for (int i = 0; i < values2.size(); i++) {
            PointValue value = values2.get(i);
            value.setTarget(value.getX(), array2[i]);
        }
        chart2.startDataAnimation(millis);

        List<PointValue> values3 = line3.getValues();
        for (int i = 0; i < values3.size(); i++) {
            PointValue value = values3.get(i);
            value.setTarget(value.getX(), array3[i]);

        }
        chart3.startDataAnimation(millis);
    }


    //初始化曲线图表
    private void initCharts() {
        // Each chart gets one point per defaultValues entry at x = 0, 1, 2 and so on, all starting
        // at y 0. With ten entries that is x 0 to 9.
        List<PointValue> points1 = new ArrayList<PointValue>();
        List<PointValue> points2 = new ArrayList<PointValue>();
        List<PointValue> points3 = new ArrayList<PointValue>();
        //曲线1
        for (int i = 0; i < defaultValues.length; i++) {
            PointValue point = new PointValue(i, 0);
            points1.add(point);
        }
        //曲线2
        for (int i = 0; i < defaultValues.length; i++) {
            PointValue point = new PointValue(i, 0);
            points2.add(point);
        }
        //曲线3
        for (int i = 0; i < defaultValues.length; i++) {
            PointValue point = new PointValue(i, 0);
            points3.add(point);
        }

        // A filled, cubic line with no point markers and zero stroke width, so only the shaded
        // area under the curve shows. All three lines use the same settings.
        Line line1 = new Line(points1);
        line1.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line1.setHasPoints(false);
        line1.setFilled(true);
        line1.setStrokeWidth(0);
        line1.setAreaTransparency(70);
        List<Line> lines1 = new ArrayList<Line>();
        lines1.add(line1);

        Line line2 = new Line(points2);
        line2.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line2.setHasPoints(false);
        line2.setFilled(true);

        line2.setStrokeWidth(0);
        line2.setAreaTransparency(70);

        List<Line> lines2 = new ArrayList<Line>();
        lines2.add(line2);

        Line line3 = new Line(points3);
        line3.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line3.setHasPoints(false);
        line3.setFilled(true);

        line3.setStrokeWidth(0);
        line3.setAreaTransparency(70);

        List<Line> lines3 = new ArrayList<Line>();
        lines3.add(line3);

        // Each chart owns its own LineChartData, and animateAllCharts later changes these objects'
        // point values directly.
        chartData1 = new LineChartData(lines1);
        chartData2 = new LineChartData(lines2);
        chartData3 = new LineChartData(lines3);
        chart1.setLineChartData(chartData1);
        chart2.setLineChartData(chartData2);
        chart3.setLineChartData(chartData3);

        // Automatic viewport calculation is off, so the fixed viewport below stays in place while
        // the values animate.
        chart1.setViewportCalculationEnabled(false);
        chart2.setViewportCalculationEnabled(false);
        chart3.setViewportCalculationEnabled(false);

        // Viewport(left 0, top 80, right length − 1, bottom 0) spans x 0 to 9 and y 0 to 80. The
        // presets stay under 40 because toLevel40 scales fractions below 1 by 40.
        Viewport v1 = new Viewport(0, 80, defaultValues.length - 1, 0);
        Viewport v2 = new Viewport(0, 80, defaultValues.length - 1, 0);
        Viewport v3 = new Viewport(0, 80, defaultValues.length - 1, 0);
        chart1.setMaximumViewport(v1);
        chart1.setCurrentViewport(v1);

        chart2.setMaximumViewport(v2);
        chart2.setCurrentViewport(v2);

        chart3.setMaximumViewport(v3);
        chart3.setCurrentViewport(v3);

        // A zoom type is set, but the ConsumeTouchListener added in bindListeners takes every
        // touch on the charts.
        chart1.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chart2.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chart3.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);


    }

    private void bindListeners() {

        highButton.setOnClickListener(new ButtonClickListener());   //高音
        lowButton.setOnClickListener(new ButtonClickListener());    //低音
        mediumButton.setOnClickListener(new ButtonClickListener()); //原声

        // The charts consume their touches, so they cannot be zoomed or panned.
        chart1.setOnTouchListener(new ConsumeTouchListener());
        chart2.setOnTouchListener(new ConsumeTouchListener());
        chart3.setOnTouchListener(new ConsumeTouchListener());
        sdsLayout.setOnClickListener(new ButtonClickListener());
        dspModeLayout.setOnClickListener(new ButtonClickListener());

        styleBackLayout.setOnClickListener(new ButtonClickListener());
        moreEqLayout.setOnClickListener(new ButtonClickListener());

        //音量SeekBar监听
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
                                                         // Progress is taken as a share of 16. Progress 8
                                                         // gives 50 and shows "50%". Progress 1 gives 6.25,
                                                         // truncated to 6. Progress 16 gives 100 and shows
                                                         // the maximum-volume text, and progress 0 shows the
                                                         // minimum-volume text.
                                                         int percent = (int) ((double) seekBar.getProgress() / 16 * 100);
                                                         String text = "" + percent;
                                                         if(100==percent){
                                                             text="最大音量";
                                                         }else if(0 == percent){
                                                             text="最小音量";
                                                         }else {
                                                             text=text+"%";
                                                         }
                                                         volumeText.setText(text);
                                                         // The volume event is posted only when this page's
                                                         // type matches the connected device; otherwise only
                                                         // the label changes. EventBus subscribers receive
                                                         // operation code 61 with the raw progress.
                                                         if (earType == FiilManager.getInstance().getDeviceInfo().getEarType())
                                                             EventBus.getDefault().post(new DeviceOperation(61, seekBar.getProgress()));
                                                     }

                                                 }

        );
    }

    /**
     * Scales a fraction by 70 and truncates toward zero, so 0.5 gives 35.
     */
    private static int toLevel70(float value) {
        return (int) (value * 70);
    }

    /**
     * Scales a fraction by 40 with truncation, so 0.25 gives 10 and 0.4 gives 16.
     */
    private static int toLevel40(float value) {
        return (int) (value * 40);
    }

    private void initPresets() {
        // Ten zeros. initCharts takes the chart width from this length, and each curve below also
        // has ten values.
        defaultValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Each curve starts and ends at 0, so the filled area meets the baseline at both edges of
        // the chart.
        mediumCurve1 = new int[]{toLevel40(0.0f), toLevel40(0.4f), toLevel40(0.4f), toLevel40(0.2f), toLevel40(0.25f), toLevel40(0.30f), toLevel40(0.35f), toLevel40(0.3f), toLevel40(0.4f), toLevel40(0.0f)};
        lowCurve1 = new int[]{toLevel40(0.0f), toLevel40(0.78f), toLevel40(0.78f), toLevel40(0.3f), toLevel40(0.28f), toLevel40(0.25f), toLevel40(0.2f), toLevel40(0.3f), toLevel40(0.2f), toLevel40(0.0f)};
        highCurve1 = new int[]{toLevel40(0.0f), toLevel40(0.42f), toLevel40(0.23f), toLevel40(0.22f), toLevel40(0.22f), toLevel40(0.21f), toLevel40(0.2f), toLevel40(0.65f), toLevel40(0.65f), toLevel40(0.0f)};
        mediumCurve2 = new int[]{toLevel40(0.0f), toLevel40(0.25f), toLevel40(0.4f), toLevel40(0.28f), toLevel40(0.35f), toLevel40(0.2f), toLevel40(0.30f), toLevel40(0.3f), toLevel40(0.18f), toLevel40(0.0f)};
        lowCurve2 = new int[]{toLevel40(0.0f), toLevel40(0.6f), toLevel40(0.6f), toLevel40(0.21f), toLevel40(0.23f), toLevel40(0.25f), toLevel40(0.36f), toLevel40(0.22f), toLevel40(0.25f), toLevel40(0.0f)};
        highCurve2 = new int[]{toLevel40(0.0f), toLevel40(0.21f), toLevel40(0.33f), toLevel40(0.21f), toLevel40(0.25f), toLevel40(0.30f), toLevel40(0.25f), toLevel40(0.95f), toLevel40(0.9f), toLevel40(0.0f)};
        mediumCurve3 = new int[]{toLevel40(0.0f), toLevel40(0.4f), toLevel40(0.4f), toLevel40(0.17f), toLevel40(0.5f), toLevel40(0.50f), toLevel40(0.17f), toLevel40(0.38f), toLevel40(0.42f), toLevel40(0.0f)};
        lowCurve3 = new int[]{toLevel40(0.0f), toLevel40(0.95f), toLevel40(0.95f), toLevel40(0.19f), toLevel40(0.28f), toLevel40(0.15f), toLevel40(0.34f), toLevel40(0.23f), toLevel40(0.19f), toLevel40(0.0f)};
        highCurve3 = new int[]{toLevel40(0.0f), toLevel40(0.25f), toLevel40(0.24f), toLevel40(0.33f), toLevel40(0.23f), toLevel40(0.25f), toLevel40(0.22f), toLevel40(0.8f), toLevel40(0.75f), toLevel40(0.0f)};
    }

    /**
     * On a matching device the level goes to MainActivity.setStyle and the charts are not touched
     * here. Otherwise they animate locally over 200 ms. A level of 3 or more reaches selectStyle
     * unchanged, where it only re-enables the buttons and records currentEq.
     */
    private void applyStyle(final int level) {
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            ((MainActivity) context).setStyle(level);
        } else {
            selectStyle(level, 200);
        }
    }

    //点击事件
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            // While BurnState reports playing and a Gaia connection is up, every click is refused
            // with a snackbar before the id is examined.
            if (BurnState.isPlaying() && deviceInfo.isGaiaConnect()) {
                ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                return;
            }
            switch (v.getId()) {
                case R.id.btn_medium:
                    //t1兼容
                    if (earType == EAR_TYPE_T1_X) {
                        if (BurnState.isPlaying() && BleConnector.getInstance().connectState == 22) {
                            //正在燃录不可点击
                            ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                            return;
                        }
                        clearSelection();
                        BleConnector.getInstance().sendData("ff0100010234070c00");
                    }
                    //T1s,CC兼容
                    if (earType == EAR_TYPE_T1_XS || earType == EAR_TYPE_CC) {
                        // For T1_XS and CC, a matching device with heatset type 1 blocks the
                        // change with a toast.
                        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType() && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            //UI作判断
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        clearSelection();
                    }
                    // Runs for every ear type, so T1_X also passes through applyStyle after
                    // sending its hex string.
                    applyStyle(0);
                    // The log code depends on the connected device's ear type, and types not
                    // listed log nothing.
                    if (deviceInfo.isGaiaConnect()) {
                        switch (deviceInfo.getEarType()) {
                            case 2:
                                ((MainActivity) context).saveLog("20313", "原声");
                                break;
                            case 8:
                                ((MainActivity) context).saveLog("20916", "原声");
                                break;
                            case 5:
                                ((MainActivity) context).saveLog("21016", "原声");
                                break;
                            case 6:
                                ((MainActivity) context).saveLog("22012", "原音");
                                break;
                            case 9:
                                ((MainActivity) context).saveLog("22212", "原音");
                                break;
                            case 7:
                                ((MainActivity) context).saveLog("22311", "原声");
                                break;
                        }
                    }
                    break;
                case R.id.btn_low:
                    //T1兼容
                    if (earType == EAR_TYPE_T1_X) {
                        if (BurnState.isPlaying() && BleConnector.getInstance().connectState == 22) {
                            //正在燃录不可点击
                            ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                            return;
                        }
                        clearSelection();
                        BleConnector.getInstance().sendData("ff0100010234070c01");
                    }
                    //T1s兼容
                    if (earType == EAR_TYPE_T1_XS || earType == EAR_TYPE_CC) {
                        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType() && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            //UI作判断
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        clearSelection();
                    }
                    applyStyle(1);

                    if (deviceInfo.isGaiaConnect()) {
                        switch (deviceInfo.getEarType()) {
                            case 2:
                                ((MainActivity) context).saveLog("20313", "低音");
                                break;
                            // The low case also logs for ear types 247 and 250, which the medium
                            // and high cases do not list.
                            case 8:
                            case 247:
                                ((MainActivity) context).saveLog("20916", "低音");
                                break;
                            case 5:
                            case 250:
                                ((MainActivity) context).saveLog("21016", "低音");
                                break;
                            case 6:
                                ((MainActivity) context).saveLog("22012", "低音");
                                break;
                            case 9:
                                ((MainActivity) context).saveLog("22212", "低音");
                                break;
                            case 7:
                                ((MainActivity) context).saveLog("22311", "低音");
                                break;
                        }
                    }
                    break;
                case R.id.btn_high:
                    //T1兼容
                    if (earType == EAR_TYPE_T1_X) {
                        if (BurnState.isPlaying() && BleConnector.getInstance().connectState == 22) {
                            //正在燃录不可点击
                            ToastUtils.getInstanse(context).showSnack(v, (String) getResources().getText(R.string.burning_unclick));
                            return;
                        }
                        clearSelection();
                        BleConnector.getInstance().sendData("ff0100010234070c02");
                    }
                    //兼容T1S,CC
                    if (earType == EAR_TYPE_T1_XS || earType == EAR_TYPE_CC) {
                        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType() && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            //UI作判断
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        clearSelection();
                    }
                    applyStyle(2);

                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                        switch (deviceInfo.getEarType()) {
                            case 2:
                                ((MainActivity) context).saveLog("20313", "高音");
                                break;
                            case 8:
                                ((MainActivity) context).saveLog("20916", "高音");
                                break;
                            case 5:
                                ((MainActivity) context).saveLog("21016", "高音");
                                break;
                            case 6:
                                ((MainActivity) context).saveLog("22012", "高音");
                                break;
                            case 9:
                                ((MainActivity) context).saveLog("22212", "高音");
                                break;
                            case 7:
                                ((MainActivity) context).saveLog("22311", "高音");
                                break;
                        }
                    }
                    break;
                case R.id.fl_sds:
                    setSds();
                    break;
                case R.id.fl_dsp_mode:
                    // Only a matching device with a heatset type other than 1 receives
                    // setDSPStatus. The value sent is true when dspOn is true and false when it is
                    // false, and the listener ignores the result.
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        //UI作判断
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!dspOn) {

                            FiilManager.getInstance().setDSPStatus(false, new CommandIntegerListener() {
                                @Override
                                public void onResult(int result) {
                                }

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int error) {

                                }
                            });
                        } else {
                            FiilManager.getInstance().setDSPStatus(true, new CommandIntegerListener() {
                                @Override
                                public void onResult(int result) {
                                }

                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int error) {

                                }
                            });
                        }
                    }
                    // Runs whether or not the type matched, flipping dspOn and the image. If dspOn
                    // is true, the image is disabled and dspOn becomes false; if false, the image
                    // is enabled and dspOn becomes true.
                    setDspState(dspOn);
                    break;
                case R.id.style_back_linearLayout:
                    // On a matching device with a heatset type other than 1, the effect list
                    // toggles between GONE and VISIBLE.
                    if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (styleListView.getVisibility() == View.GONE) {
                            styleListView.setVisibility(View.VISIBLE);
                        } else {
                            styleListView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-matching T1_X page still toggles the list when connectState is 22.
                        // Otherwise a snackbar names the headset that must be connected; types
                        // other than these three get no message.
                        if (earType == EAR_TYPE_T1_X && BleConnector.getInstance().connectState == 22) {
                            if (styleListView.getVisibility() == View.GONE) {
                                styleListView.setVisibility(View.VISIBLE);
                            } else {
                                styleListView.setVisibility(View.GONE);
                            }
                        } else {
                            if (earType == EAR_TYPE_T1_X) {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_x)));
                            } else if (earType == EAR_TYPE_CC) {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc)));
                            } else if (earType == EAR_TYPE_T1_XS) {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_xs)));
                            }
                        }
                    }
                    break;
                case R.id.rl_more_eq:
                    // Opens CustomEQActivity with the connected device's Bluetooth address as the
                    // "macAddress" extra. This happens only for T1_XS or CC pages whose type
                    // equals the connected device's; other page types do nothing.
                    if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (earType == EAR_TYPE_T1_XS) {
                        //兼容T1S
                        if (FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_T1_XS) {
                            Intent intent = new Intent(getActivity(), CustomEQActivity.class);
                            intent.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                            startActivity(intent);
                        } else {
                            ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_xs)));
                        }
                    } else  if (earType == EAR_TYPE_CC) {
                        //兼容CC
                        if (FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_CC) {
                            Intent intent = new Intent(getActivity(), CustomEQActivity.class);
                            intent.putExtra("macAddress", FiilManager.getInstance().getDeviceInfo().getBlueAddress());
                            startActivity(intent);
                        } else {
                            ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc)));
                        }
                    }
                    break;
                default:
            }
        }
    }

    //消费触摸事件
    private class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }


    //监听BLE返回的数据
    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {

    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

    }

    //获取的指令结果
    @Override
    public void onCharacteristicChanged(byte[] data) {
        // More than nine bytes are needed so that index 9 exists. Byte 6 keeps only its low seven
        // bits, and bytes 7 and 8 are read unsigned.
        if (data.length > 9) {
            int commandcode = data[6] & 0x7f;
            int commandname = data[7] & 0xff;
            int commandsign = data[8] & 0xff;

            Log.d(TAG, "返回指令---style---指令:"+commandcode+commandname+"是否成功:"+commandsign);
            // Only a reply with code 7, name 11 and sign 0 updates the page; other replies are
            // only logged. The log joins code and name with no separator, so 7 and 11 print as
            // 711.
            if (commandcode == 7 && commandname == 11 && commandsign == 0) {
                clearSelection();

                // data[9] is read as a signed byte. Levels 0 to 2 go straight to setStyleShow.
                // Levels 3 to 14 draw level 0 and select list entry current − 3, so 5 selects
                // entry 2. Levels 15 and above fall back to level 0.
                int current = data[9];
                if (current == 0) {
                    setStyleShow(0);
                } else if (current == 1) {
                    setStyleShow(1);
                } else if (current == 2) {
                    setStyleShow(2);
                } else if (current < 15) {
                    setStyleShow(0);
                    styleAdapter.setSelected(current - 3);
                    styleAdapter.notifyDataSetInvalidated();
                    styleText.setText(effectNames[current - 3]);
                } else {
                    setStyleShow(0);
                }
            }
        }
    }

    //开关sds
    public void setSds() {
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            boolean isSDS = FiilManager.getInstance().getDeviceInfo().isSDS();
            if (isSDS) {
                setSds(false);

                EventBus.getDefault().post(new DeviceOperation(40, false));

            } else if (!isSDS) {
                setSds(true);
                EventBus.getDefault().post(new DeviceOperation(40, true));

            }
            // This local earType hides the field and holds the connected device's type. The log
            // text uses the old flag, so a device that had SDS on logs the "off" text.
            int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
            if (earType == EAR_TYPE_CARAT) {
                ((MainActivity) context).saveLog("22060", isSDS ? "关" : "开");
            } else if (FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_CARAT_M) {
                ((MainActivity) context).saveLog("22335", isSDS ? "关" : "开");
            }
        } else {
            // sdsImage is enabled while SDS shows as off, so passing isEnabled flips the state: an
            // enabled image leads to setSds(true), which disables it.
            setSds(sdsImage.isEnabled());
        }

    }

    //耳机类型匹配时刷新音量、DSP和风格；单耳时音量不可调
    public void setDataUI() {
        // The three requests are asynchronous. Each onResult ignores its value and rereads
        // DeviceInfo through setVolume, setDspInfo or setStyleInfo, so the page shows whatever
        // DeviceInfo holds when each reply arrives.
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            //单耳设置
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                volumeSeekBar.setEnabled(false);

            } else {
                volumeSeekBar.setEnabled(true);

            }
            FiilManager.getInstance().getHeadsetMusicVolume(new CommandIntegerListener() {
                @Override
                public void onResult(int result) {
                    setVolume();
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int error) {
                }
            });
            //DSP设置

            FiilManager.getInstance().getDSPStatus(new CommandIntegerListener() {
                @Override
                public void onResult(int result) {
                    setDspInfo();
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int error) {

                }
            });
            FiilManager.getInstance().getEQStatus(new CommandIntegerListener() {
                @Override
                public void onResult(int result) {
                    setStyleInfo();
                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int error) {

                }
            });
        } else {
            // A page for another headset shows the minimum-volume text with progress 0.
            volumeText.setText("最小音量");
            volumeSeekBar.setProgress(0);
        }

    }

    //设置系统默认模式
    public void setDefaultStyle(boolean isClear) {
        // true resets currentLevel and flattens all three charts at once (0 ms). false animates
        // over 750 ms to the device's eq when the type matches, or to currentEq otherwise.
        if (isClear) {
            currentLevel = -1;
            animateAllCharts(defaultValues, defaultValues, defaultValues, colorSeries1, colorSeries2, colorSeries3, 0);
        } else {
            if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                selectStyle(FiilManager.getInstance().getDeviceInfo().getEq(), 750);
            } else {
                selectStyle(currentEq, 750);
            }
        }

    }

    //设置DSP状态
    public void setDspInfo() {
        // A DSP value of 0 disables the image and clears dspOn; any other value enables the image
        // and sets dspOn.
        if (FiilManager.getInstance().getDeviceInfo().getDsp() == 0) {
            setDspState(true);
        } else {
            setDspState(false);
        }
    }

    /**
     * Passes the level to applyStyle unchanged.
     */
    private void setStyleShow(int level) {
        applyStyle(level);
    }

    private void selectStyle(final int level, final int millis) {
        // currentLevel is updated before the button check. After onDestroy nulls the buttons, a
        // call still records the level but draws nothing.
        if (currentLevel == level) {
            return;
        }
        currentLevel = level;
        if (lowButton != null && highButton != null && mediumButton != null) {
            highButton.setEnabled(true);
            lowButton.setEnabled(true);
            mediumButton.setEnabled(true);
            // The chosen level's button is disabled to mark it, the ball moves to the matching
            // mode and the charts animate. Levels outside 0 to 2 leave all three buttons enabled
            // and the charts as they were.
            switch (level) {
                case 0:
                    animateAllCharts(mediumCurve1, mediumCurve2, mediumCurve3, colorSeries1, colorSeries2, colorSeries3, millis);
                    mediumButton.setEnabled(false);
                    translationBall.setMode(TranslationBallView.TranslationMode.MEDIUM);
                    break;
                case 1:
                    animateAllCharts(lowCurve1, lowCurve2, lowCurve3, colorSeries1, colorSeries2, colorSeries3, millis);
                    lowButton.setEnabled(false);
                    translationBall.setMode(TranslationBallView.TranslationMode.LOW);
                    break;
                case 2:
                    animateAllCharts(highCurve1, highCurve2, highCurve3, colorSeries1, colorSeries2, colorSeries3, millis);
                    highButton.setEnabled(false);
                    translationBall.setMode(TranslationBallView.TranslationMode.HIGH);
                    break;
            }
            // Recorded only inside the button check, so it keeps its old value while the buttons
            // are null.
            currentEq = level;
        }
    }

    public void setStyleInfo() {
        // This local variable hides the currentLevel field. T1_XS and CC read getNewEQ, other
        // matching types read getEq, and non-matching pages reuse currentEq.
        int currentLevel;
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            //兼容T1S，CC
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_T1_XS || FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_CC) {
                currentLevel = FiilManager.getInstance().getDeviceInfo().getNewEQ();
            } else {
                currentLevel = FiilManager.getInstance().getDeviceInfo().getEq();
            }

        } else {
            currentLevel = currentEq;
        }
        if (this.chart1 == null) {
            return;
        } else if (currentLevel < 3) {
            clearSelection();
            selectStyle(currentLevel, 200);
        } else {
            selectStyle(0, 200);

            styleAdapter.setSelected(currentLevel - 3);
            styleAdapter.notifyDataSetInvalidated();
            styleText.setText(effectNames[currentLevel - 3]);
        }
    }

    public void setStyleInfoDis() {
        if (this.chart1 == null) {
            return;
        }
    }

    /**
     * Uses the same percentage rule as the seek bar listener, so volume 4 gives 25 and shows
     * "25%". Pages for other types are left unchanged.
     */
    public void setVolume() {
        if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType) {
            int volume = FiilManager.getInstance().getDeviceInfo().getHeadsetMusicVolume();
            volumeSeekBar.setProgress(volume);
            int percent = (int) ((float) volume / 16.0 * 100);
            String text = "" + percent;
            if(100==percent){
                text="最大音量";
            }else if(0 == percent){
                text="最小音量";
            }else {
                text=text+"%";
            }
            volumeText.setText(text);
        }
    }

    public void setSds(boolean enable) {
        // Null views mean getView has not injected them yet. The isAdded check matters because
        // Fragment.getString needs an attached context.
        if (sdsImage == null || sdsText == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // true disables the image and text and shows the sds_open string; false enables both and
        // shows sds_close.
        if (enable) {
            sdsImage.setEnabled(false);
            sdsText.setEnabled(false);
            sdsText.setText(getString(R.string.sds_open));
        } else {
            sdsImage.setEnabled(true);
            sdsText.setEnabled(true);
            sdsText.setText(getString(R.string.sds_close));
        }
    }

    private void setDspState(boolean enable) {
        // The image's enabled state and dspOn both move opposite to the argument: true gives a
        // disabled image and dspOn false.
        if (enable) {
            dspModeImage.setEnabled(false);
            dspOn = false;
        } else {
            dspModeImage.setEnabled(true);
            dspOn = true;
        }
    }

    /**
     * Sets the list selection to -1 so no entry is marked, and restores the default "more sound
     * effects" label. Both steps are null-checked, so this can run before getView.
     */
    void clearSelection() {
        if (styleAdapter != null) {
            styleAdapter.setSelected(-1);
            styleAdapter.notifyDataSetInvalidated();
        }
        if (styleText != null) {
            styleText.setText(R.string.T1X_Style_MoreSoundEffects);
        }
    }

    @Override
    public View getView(ViewGroup containerView) {
        // Inflates without attaching to the container, then xUtils fills every @ViewInject field
        // from this view. All later view access in the class depends on this step.
        View view = inflater.inflate(R.layout.fragment_style, containerView, false);
        x.view().inject(this, view);
        //根据耳机类型使SDS显示或者隐藏
        if (earType == EAR_TYPE_CARAT) {
            sdsLayout.setVisibility(View.VISIBLE);
            sdsMeanText.setVisibility(View.VISIBLE);
        } else {
            sdsLayout.setVisibility(View.GONE);
            sdsMeanText.setVisibility(View.GONE);
        }
        //风格列表
        styleListView.setVisibility(View.GONE);
        // T1_X, CC and T1_XS each build the same twelve labels and their own list click handler.
        // The list starts hidden, and the row that opens it is shown only for these types.
        if (earType == EAR_TYPE_T1_X) {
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
                    getString(R.string.T1X_Style_SoundEffect12),
            };
            styleBackLayout.setVisibility(View.VISIBLE);
            styleAdapter = new SoundEffectAdapter(getContext(), effectNames);

            styleListView.setAdapter(styleAdapter);
            styleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The T1_X list uses the BleConnector burning check (connectState 22), while
                    // CC and T1_XS check the Gaia connection instead.
                    if (BurnState.isPlaying() && BleConnector.getInstance().connectState == 22) {
                        //正在燃录不可点击
                        ToastUtils.getInstanse(context).showSnack(view, (String) getResources().getText(R.string.burning_unclick));
                        return;
                    }
                    styleAdapter.setSelected(position);
                    styleAdapter.notifyDataSetInvalidated();
                    // position + 3 becomes a single hex digit from 3 to e, appended after a fixed
                    // 0 so the last byte stays two characters. Position 7, for example, ends the
                    // string with 0a. The page then draws level 0.
                    String info = Integer.toHexString(position + 3);
                    String data = "ff0100010234070c0" + info;
                    BleConnector.getInstance().sendData(data);
                    styleText.setText(effectNames[position]);
                    styleListView.setVisibility(View.GONE);
                    setStyleShow(0);
                }
            });
        } else {
            styleBackLayout.setVisibility(View.GONE);
        }
        //CC
        Log.d("earType", "earType------" + earType);
        if (earType == EAR_TYPE_CC) {
            dspModeRow.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            moreEqLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);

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
                    getString(R.string.T1X_Style_SoundEffect12),
            };
            styleBackLayout.setVisibility(View.VISIBLE);
            styleAdapter = new SoundEffectAdapter(getContext(), effectNames);

            styleListView.setAdapter(styleAdapter);
            styleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (BurnState.isPlaying() && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                        //正在燃录不可点击
                        ToastUtils.getInstanse(context).showSnack(view, (String) getResources().getText(R.string.burning_unclick));
                        return;
                    }

                    styleAdapter.setSelected(position);
                    styleAdapter.notifyDataSetInvalidated();
                    // setStyleShow(position + 3) goes to MainActivity on a matching device. On a
                    // non-matching page it records level position + 3 in selectStyle, so the
                    // following selectStyle(0, 300) is not skipped. On a matching page where level
                    // 0 is already drawn, that second call returns early.
                    setStyleShow(position + 3);
                    styleText.setText(effectNames[position]);
                    styleListView.setVisibility(View.GONE);
                    selectStyle(0, 300);
                }
            });
        }
        //T1S
        if (earType == EAR_TYPE_T1_XS) {
            dspModeRow.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            moreEqLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);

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
                    getString(R.string.T1X_Style_SoundEffect12),
            };
            styleBackLayout.setVisibility(View.VISIBLE);
            styleAdapter = new SoundEffectAdapter(getContext(), effectNames);

            styleListView.setAdapter(styleAdapter);
            styleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (BurnState.isPlaying() && FiilManager.getInstance().getDeviceInfo().isGaiaConnect()) {
                        //正在燃录不可点击
                        ToastUtils.getInstanse(context).showSnack(view, (String) getResources().getText(R.string.burning_unclick));
                        return;
                    }
                    styleAdapter.setSelected(position);
                    styleAdapter.notifyDataSetInvalidated();
                    setStyleShow(position + 3);
                    styleText.setText(effectNames[position]);
                    styleListView.setVisibility(View.GONE);
                    selectStyle(0, 300);
                }
            });
        }

        // Listeners are bound last, after injection and after the list handlers are set.
        bindListeners();
        return view;
    }

    @Override
    public void initData() {
        // Presets come first because initCharts takes the chart width from defaultValues, which
        // initPresets grows from eight to ten entries.
        initPresets();
        initCharts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time a T1_X page becomes visible, it registers itself with BleConnector. When
        // connectState is 22 it sends the fixed query string; otherwise it clears the list
        // selection. Other types do nothing here.
        if (getUserVisibleHint()) {
            //T1获取风格，显示
            if (earType == EAR_TYPE_T1_X) {
                BleConnector.getInstance().setListener(this);
                if (BleConnector.getInstance().connectState == 22) {
                    BleConnector.getInstance().sendData("ff0100000234070b");
                } else {
                    clearSelection();
                }
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved value replaces the one from the constructor; if the key is missing, the current
        // earType is kept.
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("earType", earType);
    }

    @Override
    public void onResume() {
        super.onResume();
        int style;
        // T1_XS and CC read getNewEQ, other matching types read getEq, and pages for another type
        // fall back to currentEq.
        if (earType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_T1_XS) {
                style = FiilManager.getInstance().getDeviceInfo().getNewEQ();
            } else if (FiilManager.getInstance().getDeviceInfo().getEarType() == EAR_TYPE_CC) {
                style = FiilManager.getInstance().getDeviceInfo().getNewEQ();
            } else {
                style = FiilManager.getInstance().getDeviceInfo().getEq();
            }
        } else {
            style = currentEq;
        }
        //设置ui
        setSds(FiilManager.getInstance().getDeviceInfo().isSDS());
        if (FiilManager.getInstance().getDeviceInfo().getDsp() == 0) {
            setDspState(true);
        } else {
            setDspState(false);
        }
        // Reset so that selectStyle cannot skip; every resume redraws the style over 750 ms.
        currentLevel = -1;
        selectStyle(style, 750);
        // Logs levels 0 to 2 only with a Gaia connection and ear mode 7; other levels log nothing.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect() && FiilManager.getInstance().getDeviceInfo().getEarMode() == 7) {
            switch (style) {
                case 0:
                    ((MainActivity) context).saveLog("22306", "原声");
                    break;
                case 1:
                    ((MainActivity) context).saveLog("22306", "低音");
                    break;
                case 2:
                    ((MainActivity) context).saveLog("22306", "高音");
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Logs the device eq each time the page is shown while a Gaia connection to
        // EAR_TYPE_CARAT_M is up.
        if (!hidden && deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == EAR_TYPE_CARAT_M) {
            switch (deviceInfo.getEq()) {
                case 0:
                    ((MainActivity) context).saveLog("22306", "原声");
                    break;
                case 1:
                    ((MainActivity) context).saveLog("22306", "低音");
                    break;
                case 2:
                    ((MainActivity) context).saveLog("22306", "高音");
                    break;
            }
        }
    }

    @Override
    public void onScanStarted(boolean success) {

    }

    @Override
    public void onScanning(BleDevice bleDevice) {

    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {

    }

    @Override
    public void onNotifySuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After these references are dropped, animateAllCharts returns early and selectStyle skips
        // its drawing block, because the charts and buttons are null.
        translationBall.cleanData();
        translationBall = null;
        chart1 = null;
        chart2 = null;
        chart3 = null;
        mediumButton = null;
        lowButton = null;
        highButton = null;
        chartData1 = null;
        chartData2 = null;
        chartData3 = null;
        mediumCurve1 = null;
        mediumCurve2 = null;
        mediumCurve3 = null;
        lowCurve1 = null;
        lowCurve2 = null;
        lowCurve3 = null;
        highCurve1 = null;
        highCurve2 = null;
        highCurve3 = null;
    }

}
