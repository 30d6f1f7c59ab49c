/*
 * Builds three hellocharts line views, each with one smooth line of points lying flat at y=0
 * inside a fixed viewport, then animates those points toward one of three preset shapes picked by
 * type. The views, the chart data objects and the preset arrays are all static state shared by the
 * methods. initLineChart calls setCharParams to fill the presets and stores the chart data.
 * generateLineData reads that data and moves the existing points, so initLineChart has to run
 * first.
 */
package com.mitenia.main.eq.chart;

import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.mitenia.application.FiilApplication;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 图表帮助类
 */
public class LineChartHelper {

    /**
     * Set by initLineChart and read by generateLineData; each holds a single Line whose point
     * objects are reused and animated in place.
     */
    private static LineChartData chart1Data; // 折线图第一段数据
    private static LineChartData chart2Data; // 折线图第二段数据
    private static LineChartData chart3Data; // 折线图第三段数据


    // 普通预设
    private static int[] zeroValues = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Preset y targets, one array per chart and type (0 to 2); null until setCharParams fills each
     * one with 10 scaled values.
     */
    public static int[] type0Chart1Values = null;
    public static int[] type1Chart1Values = null;
    public static int[] type2Chart1Values = null;
    public static int[] type0Chart2Values = null;
    public static int[] type1Chart2Values = null;
    public static int[] type2Chart2Values = null;
    public static int[] type0Chart3Values = null;
    public static int[] type1Chart3Values = null;
    public static int[] type2Chart3Values = null;

    // 线条颜色
    private static int lineColor1 = Color.parseColor("#daee7b");
    /**
     * Colors 1 to 3 go to charts 1 to 3 in generateLineData, replacing the default color that
     * initLineChart gives each line.
     */
    private static int lineColor2 = Color.parseColor("#d38ef0");
    private static int lineColor3 = Color.parseColor("#56bfee");

    /**
     * 生成折线图数据
     *
     * @param lineChart1 折线图1
     * @param lineChart2 折线图2
     * @param lineChart3 折线图3
     */
    public static void generateLineData(LineChartView lineChart1, LineChartView lineChart2, LineChartView lineChart3, int type) {
        // Picks the preset triple for type; any other type sends all three charts to zeroValues,
        // flattening them to the baseline.
        int[] v1s = null, v2s = null, v3s = null;
        switch (type) {
            case 0:
                v1s = type0Chart1Values;
                v2s = type0Chart2Values;
                v3s = type0Chart3Values;
                break;
            case 1:
                v1s = type1Chart1Values;
                v2s = type1Chart2Values;
                v3s = type1Chart3Values;
                break;
            case 2:
                v1s = type2Chart1Values;
                v2s = type2Chart2Values;
                v3s = type2Chart3Values;
                break;
            default:
                v1s = zeroValues;
                v2s = zeroValues;
                v3s = zeroValues;
                break;
        }
        // The presets are chosen before this check, but nothing changes on screen if any view is
        // null.
        if (lineChart1 == null || lineChart2 == null || lineChart3 == null) {
            return;
        }
        // Stops an animation still running from an earlier call before new targets are set.
        lineChart1.cancelDataAnimation();
        lineChart2.cancelDataAnimation();
        lineChart3.cancelDataAnimation();

        // Only the first line of each chart is updated, and these static fields must already exist
        // from initLineChart.
        Line line1 = chart1Data.getLines().get(0);
        Line line2 = chart2Data.getLines().get(0);
        Line line3 = chart3Data.getLines().get(0);
        line1.setColor(lineColor1);
        line2.setColor(lineColor2);
        line3.setColor(lineColor3);
        List<PointValue> values1 = line1.getValues();
        // The loop length comes from the chart's point count, so each preset array needs at least
        // that many entries (10 after setCharParams).
        for (int i = 0; i < values1.size(); i++) {
            PointValue value = values1.get(i);
            // Keeps x and records the preset as the end y; startDataAnimation then moves each
            // point there over 300 ms.
            value.setTarget(value.getX(), v1s[i]);
        }
        lineChart1.startDataAnimation(300);

        List<PointValue> values2 = line2.getValues();
        for (int i = 0; i < values2.size(); i++) {
            PointValue value = values2.get(i);
            value.setTarget(value.getX(), v2s[i]);
        }
        lineChart2.startDataAnimation(300);
        List<PointValue> values3 = line3.getValues();
        for (int i = 0; i < values3.size(); i++) {
            PointValue value = values3.get(i);
            value.setTarget(value.getX(), v3s[i]);
        }

        lineChart3.startDataAnimation(300);
    }

    /**
     * Resolves a color resource against the application context held by FiilApplication.
     */
    public static int getColor(@ColorRes int res){
        return ContextCompat.getColor(FiilApplication.appContext,res);
    }

    /**
     * Default variant: draws outlined lines rather than filled areas.
     */
    public static void initLineChart(LineChartView lineChart1, LineChartView lineChart2, LineChartView lineChart3) {
        initLineChart(lineChart1, lineChart2, lineChart3, false);
    }

    /**
     * Rebuilds every preset on each call. zeroValues grows to 10 entries and each preset has 10
     * points, with the first and last at 0 so every curve starts and ends on the baseline.
     */
    public static void setCharParams(){
        zeroValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Each 0 to 1 factor becomes a y value through scaleValue: 0.78 gives 31.2, truncated to
        // 31, and 0.25 gives 10.
        type0Chart1Values = new int[]{scaleValue(0.0f), scaleValue(0.4f), scaleValue(0.4f), scaleValue(0.2f), scaleValue(0.25f),scaleValue(0.3f), scaleValue(0.35f), scaleValue(0.3f), scaleValue(0.4f), scaleValue(0.0f) };
        type1Chart1Values = new int[]{scaleValue(0.0f), scaleValue(0.78f), scaleValue(0.78f), scaleValue(0.3f), scaleValue(0.28f),scaleValue(0.25f), scaleValue(0.2f), scaleValue(0.3f), scaleValue(0.2f), scaleValue(0.0f) };
        type2Chart1Values = new int[]{scaleValue(0.0f), scaleValue(0.42f), scaleValue(0.23f), scaleValue(0.22f), scaleValue(0.22f),scaleValue(0.21f), scaleValue(0.2f), scaleValue(0.65f), scaleValue(0.65f), scaleValue(0.0f) };

        type0Chart2Values = new int[]{scaleValue(0.0f), scaleValue(0.25f), scaleValue(0.4f), scaleValue(0.28f), scaleValue(0.35f),scaleValue(0.2f), scaleValue(0.3f), scaleValue(0.3f), scaleValue(0.18f), scaleValue(0.0f) };
        type1Chart2Values = new int[]{scaleValue(0.0f), scaleValue(0.6f), scaleValue(0.6f), scaleValue(0.21f), scaleValue(0.23f),scaleValue(0.25f), scaleValue(0.36f), scaleValue(0.22f), scaleValue(0.25f), scaleValue(0.0f) };
        type2Chart2Values = new int[]{scaleValue(0.0f), scaleValue(0.21f), scaleValue(0.33f), scaleValue(0.21f), scaleValue(0.25f),scaleValue(0.3f), scaleValue(0.25f), scaleValue(0.95f), scaleValue(0.9f), scaleValue(0.0f) };

        type0Chart3Values = new int[]{scaleValue(0.0f), scaleValue(0.4f), scaleValue(0.4f), scaleValue(0.17f), scaleValue(0.5f),scaleValue(0.5f), scaleValue(0.17f), scaleValue(0.38f), scaleValue(0.42f), scaleValue(0.0f) };
        type1Chart3Values = new int[]{scaleValue(0.0f), scaleValue(0.95f), scaleValue(0.95f), scaleValue(0.19f), scaleValue(0.28f),scaleValue(0.15f), scaleValue(0.34f), scaleValue(0.23f), scaleValue(0.19f), scaleValue(0.0f) };
        type2Chart3Values = new int[]{scaleValue(0.0f), scaleValue(0.25f), scaleValue(0.24f), scaleValue(0.33f), scaleValue(0.23f),scaleValue(0.25f), scaleValue(0.22f), scaleValue(0.8f), scaleValue(0.75f), scaleValue(0.0f) };

    }

    public static void initLineChart(LineChartView lineChart1, LineChartView lineChart2, LineChartView lineChart3,
                                     boolean isCustomize) {
        // Runs first so that zeroValues already has 10 entries when the point lists are sized
        // below.
        setCharParams();
        List<PointValue> points1 = new ArrayList<>();
        List<PointValue> points2 = new ArrayList<>();
        List<PointValue> points3 = new ArrayList<>();
        // Each chart starts flat at y=0 with x from 0 to 9; generateLineData later moves these
        // same objects.
        for (int i = 0; i < zeroValues.length; i++) {
            PointValue point1 = new PointValue(i, 0);
            points1.add(point1);
        }
        for (int i = 0; i < zeroValues.length; i++) {
            PointValue point2 = new PointValue(i, 0);
            points2.add(point2);
        }
        for (int i = 0; i < zeroValues.length; i++) {
            PointValue point3 = new PointValue(i, 0);
            points3.add(point3);
        }

        // Cubic smoothing with no point markers. With isCustomize the line is drawn as a filled
        // area with zero stroke; otherwise it is an outline of width 2.
        Line line1 = new Line(points1).setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line1.setHasPoints(false);
        line1.setFilled(isCustomize);
        line1.setStrokeWidth(isCustomize ? 0 : 2);
        line1.setAreaTransparency(70);
        List<Line> linesList1 = new ArrayList<>();
        linesList1.add(line1);

        Line line2 = new Line(points2).setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line2.setHasPoints(false);
        line2.setFilled(isCustomize);
        line2.setStrokeWidth(isCustomize ? 0 : 2);
        line2.setAreaTransparency(70);
        List<Line> linesList2 = new ArrayList<>();
        linesList2.add(line2);

        Line line3 = new Line(points3).setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line3.setHasPoints(false);
        line3.setFilled(isCustomize);
        line3.setStrokeWidth(isCustomize ? 0 : 2);
        line3.setAreaTransparency(70);
        List<Line> linesList3 = new ArrayList<>();
        linesList3.add(line3);

        // Stored statically so that generateLineData can reach the lines later.
        chart1Data = new LineChartData(linesList1);
        chart2Data = new LineChartData(linesList2);
        chart3Data = new LineChartData(linesList3);
        lineChart1.setLineChartData(chart1Data);
        lineChart2.setLineChartData(chart2Data);
        lineChart3.setLineChartData(chart3Data);
        // Automatic viewport fitting is off, so the axis ranges stay fixed while the points
        // animate.
        lineChart1.setViewportCalculationEnabled(false);
        lineChart2.setViewportCalculationEnabled(false);
        lineChart3.setViewportCalculationEnabled(false);
        // Viewport(left, top, right, bottom) spans x from 0 to 9 and y from 0 up to 80. The
        // highest preset, 0.95 × 40 = 38, uses about half the height.
        Viewport v1 = new Viewport(0, 80, zeroValues.length - 1, 0);
        Viewport v2 = new Viewport(0, 80, zeroValues.length - 1, 0);
        Viewport v3 = new Viewport(0, 80, zeroValues.length - 1, 0);
        lineChart1.setMaximumViewport(v1);
        lineChart1.setCurrentViewport(v1);
        lineChart2.setMaximumViewport(v2);
        lineChart2.setCurrentViewport(v2);
        lineChart3.setMaximumViewport(v3);
        lineChart3.setCurrentViewport(v3);
        // Allows zoom on both axes; the maximum viewport set above is the outer limit.
        lineChart1.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChart2.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChart3.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    // 将 0~1 的比例换算为图表纵坐标
    private static int scaleValue(float progress) {
        // Multiplies by 40 and truncates toward zero, so 1.0 maps to 40 and 0.33 (13.2) maps to
        // 13.
        return (int) (progress * 40.0f);
    }
}
