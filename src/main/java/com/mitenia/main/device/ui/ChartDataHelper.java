/*
 * Drives three hellocharts line charts, each showing one curve, and animates them between fixed
 * shapes chosen by a type number. initLineChart must run first: it calls setCharParams to fill the
 * nine preset arrays and a ten-zero array, builds one line of flat zero points per chart from that
 * array's length, and stores the chart data in static fields. generateLineData later reads those
 * same fields, picks the preset set for the type and animates each line's points toward it. All
 * state is static and shared by every caller.
 */
package com.mitenia.main.device.ui;

import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.mitenia.application.FiilApplication;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartDataHelper {

    /**
     * Set only by initLineChart; generateLineData reads the first line of each, so it needs
     * initialization to have happened.
     */
    private static LineChartData chartData1;
    private static LineChartData chartData2;
    private static LineChartData chartData3;

    /**
     * Its length sets the number of points per line and the viewport width; it starts with eight
     * zeros, but setCharParams replaces it with ten before any points are built.
     */
    private static int[] emptyValues = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Preset y values per chart and type, filled by setCharParams; each array must hold at least
     * as many entries as its line has points.
     */
    public static int[] chart1ValuesType0 = null;
    public static int[] chart1ValuesType1 = null;
    public static int[] chart1ValuesType2 = null;
    public static int[] chart2ValuesType0 = null;
    public static int[] chart2ValuesType1 = null;
    public static int[] chart2ValuesType2 = null;
    public static int[] chart3ValuesType0 = null;
    public static int[] chart3ValuesType1 = null;
    public static int[] chart3ValuesType2 = null;

    /**
     * Applied in generateLineData, replacing the default color given at initialization.
     */
    private static int line1Color = Color.parseColor("#daee7b");
    private static int line2Color = Color.parseColor("#d38ef0");
    private static int line3Color = Color.parseColor("#56bfee");

    /**
     * Resolves a color resource through the application context, so no activity context is needed.
     */
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(FiilApplication.appContext, id);
    }

    public static void generateLineData(LineChartView chartView1, LineChartView chartView2, LineChartView chartView3,
                                        int type) {
        int[] chart1Values = null;
        int[] chart2Values = null;
        int[] chart3Values = null;
        // Type 0, 1 or 2 picks one preset per chart; any other value falls back to all zeros,
        // which flattens the curves.
        switch (type) {
            case 0:
                chart1Values = chart1ValuesType0;
                chart2Values = chart2ValuesType0;
                chart3Values = chart3ValuesType0;
                break;
            case 1:
                chart1Values = chart1ValuesType1;
                chart2Values = chart2ValuesType1;
                chart3Values = chart3ValuesType1;
                break;
            case 2:
                chart1Values = chart1ValuesType2;
                chart2Values = chart2ValuesType2;
                chart3Values = chart3ValuesType2;
                break;
            default:
                chart1Values = emptyValues;
                chart2Values = emptyValues;
                chart3Values = emptyValues;
        }

        // The views are checked only after the arrays are picked; if any is null, nothing is
        // animated.
        if (chartView1 == null || chartView2 == null || chartView3 == null) {
            return;
        }

        // Stops any animation still running from an earlier call before new targets are set.
        chartView1.cancelDataAnimation();
        chartView2.cancelDataAnimation();
        chartView3.cancelDataAnimation();

        Line line1 = chartData1.getLines().get(0);
        Line line2 = chartData2.getLines().get(0);
        Line line3 = chartData3.getLines().get(0);

        line1.setColor(line1Color);
        line2.setColor(line2Color);
        line3.setColor(line3Color);

        // Each point keeps its x and gets a new target y, so the chosen array is read from index 0
        // up to the point count minus one.
        List<PointValue> values = line1.getValues();
        for (int i = 0; i < values.size(); ++i) {
            PointValue chartPoint = values.get(i);
            chartPoint.setTarget(chartPoint.getX(), (float) chart1Values[i]);
        }
        // Moves the points from their current y to the targets over 300 ms.
        chartView1.startDataAnimation(300);

        values = line2.getValues();
        for (int i = 0; i < values.size(); ++i) {
            PointValue chartPoint = values.get(i);
            chartPoint.setTarget(chartPoint.getX(), (float) chart2Values[i]);
        }
        chartView2.startDataAnimation(300);

        values = line3.getValues();
        for (int i = 0; i < values.size(); ++i) {
            PointValue chartPoint = values.get(i);
            chartPoint.setTarget(chartPoint.getX(), (float) chart3Values[i]);
        }
        chartView3.startDataAnimation(300);

    }

    public static void initLineChart(LineChartView chartView1, LineChartView chartView2, LineChartView chartView3) {
        // Runs first so that emptyValues already holds ten entries, giving each line ten points at
        // x 0 to 9, which matches the ten-entry presets.
        setCharParams();

        List<PointValue> values1 = new ArrayList<>();
        List<PointValue> values2 = new ArrayList<>();
        List<PointValue> values3 = new ArrayList<>();

        for (int i = 0; i < emptyValues.length; ++i) {
            values1.add(new PointValue(i, 0));
        }

        for (int i = 0; i < emptyValues.length; ++i) {
            values2.add(new PointValue(i, 0));
        }

        for (int i = 0; i < emptyValues.length; ++i) {
            values3.add(new PointValue(i, 0));
        }


        //chartView1
        Line line1 = new Line(values1);
        // Drawn as a smooth curve of width 2 with no point markers and no fill.
        line1.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line1.setHasPoints(false);
        line1.setFilled(false);
        line1.setStrokeWidth(2);
        //这个参数控制透明度
        line1.setAreaTransparency(70);
        List<Line> lines1 = new ArrayList<>();
        lines1.add(line1);

        //chartView2
        Line line2 = new Line(values2);
        line2.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line2.setHasPoints(false);
        line2.setFilled(false);
        line2.setStrokeWidth(2);
        //这个参数控制透明度
        line2.setAreaTransparency(70);
        List<Line> lines2 = new ArrayList<>();
        lines2.add(line2);

        //chartView3
        Line line3 = new Line(values3);
        line3.setColor(ChartUtils.DEFAULT_COLOR).setCubic(true);
        line3.setHasPoints(false);
        line3.setFilled(false);
        line3.setStrokeWidth(2);
        //这个参数控制透明度
        line3.setAreaTransparency(70);
        List<Line> lines3 = new ArrayList<>();
        lines3.add(line3);

        // Kept in static fields so generateLineData can reach the same line objects and retarget
        // their points.
        chartData1 = new LineChartData(lines1);
        chartData2 = new LineChartData(lines2);
        chartData3 = new LineChartData(lines3);

        chartView1.setLineChartData(chartData1);
        chartView2.setLineChartData(chartData2);
        chartView3.setLineChartData(chartData3);

        // Automatic viewport calculation is off so the fixed range below is kept instead of being
        // fitted to the data.
        chartView1.setViewportCalculationEnabled(false);
        chartView2.setViewportCalculationEnabled(false);
        chartView3.setViewportCalculationEnabled(false);

        // Arguments are left, top, right, bottom: x runs from 0 to 9 for ten points and y from 0
        // up to 80, above the largest preset of about 38 (0.95 times 40).
        Viewport v1 = new Viewport(0, 80, emptyValues.length - 1, 0);
        Viewport v2 = new Viewport(0, 80, emptyValues.length - 1, 0);
        Viewport v3 = new Viewport(0, 80, emptyValues.length - 1, 0);
        chartView1.setMaximumViewport(v1);
        chartView1.setCurrentViewport(v1);
        chartView2.setMaximumViewport(v2);
        chartView2.setCurrentViewport(v2);
        chartView3.setMaximumViewport(v3);
        chartView3.setCurrentViewport(v3);

        // Zoom is allowed on both axes, bounded by the maximum viewport set above.
        chartView1.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chartView2.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        chartView3.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    /**
     * Rebuilds every array on each call, so changes other code made to the public presets are
     * overwritten whenever initLineChart runs again.
     */
    public static void setCharParams() {
        emptyValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        // Each preset has ten entries that start and end at 0, so every curve rises from and
        // returns to the baseline.
        chart1ValuesType0 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.4f),
                toChartValue(0.4f),
                toChartValue(0.2f),
                toChartValue(0.25f),
                toChartValue(0.3f),

                toChartValue(0.35f),
                toChartValue(0.3f),
                toChartValue(0.4f),
                toChartValue(0.0f)};

        chart1ValuesType1 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.78f),
                toChartValue(0.78f),
                toChartValue(0.3f),
                toChartValue(0.28f),
                toChartValue(0.25f),

                toChartValue(0.2f),
                toChartValue(0.3f),
                toChartValue(0.2f),
                toChartValue(0.0f)};

        chart1ValuesType2 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.42f),
                toChartValue(0.23f),
                toChartValue(0.22f),
                toChartValue(0.22f),
                toChartValue(0.21f),

                toChartValue(0.2f),
                toChartValue(0.65f),
                toChartValue(0.65f),
                toChartValue(0.0f)};

        chart2ValuesType0 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.25f),
                toChartValue(0.4f),
                toChartValue(0.28f),
                toChartValue(0.35f),
                toChartValue(0.2f),

                toChartValue(0.3f),
                toChartValue(0.3f),
                toChartValue(0.18f),
                toChartValue(0.0f)};

        chart2ValuesType1 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.6f),
                toChartValue(0.6f),
                toChartValue(0.21f),
                toChartValue(0.23f),
                toChartValue(0.25f),

                toChartValue(0.36f),
                toChartValue(0.22f),
                toChartValue(0.25f),
                toChartValue(0.0f)};

        chart2ValuesType2 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.21f),
                toChartValue(0.33f),
                toChartValue(0.21f),
                toChartValue(0.25f),
                toChartValue(0.3f),

                toChartValue(0.25f),
                toChartValue(0.95f),
                toChartValue(0.9f),
                toChartValue(0.0f)};

        chart3ValuesType0 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.4f),
                toChartValue(0.4f),
                toChartValue(0.17f),
                toChartValue(0.5f),
                toChartValue(0.5f),

                toChartValue(0.17f),
                toChartValue(0.38f),
                toChartValue(0.42f),
                toChartValue(0.0f)};

        chart3ValuesType1 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.95f),
                toChartValue(0.95f),
                toChartValue(0.19f),
                toChartValue(0.28f),
                toChartValue(0.15f),

                toChartValue(0.34f),
                toChartValue(0.23f),
                toChartValue(0.19f),
                toChartValue(0.0f)};

        chart3ValuesType2 = new int[]{
                toChartValue(0.0f),
                toChartValue(0.25f),
                toChartValue(0.24f),
                toChartValue(0.33f),
                toChartValue(0.23f),
                toChartValue(0.25f),

                toChartValue(0.22f),
                toChartValue(0.8f),
                toChartValue(0.75f),
                toChartValue(0.0f)};

    }

    /**
     * Scales a fraction by 40 and truncates toward zero; for example, 0.25 gives 10, and 0.78
     * gives 31 rather than 31.2.
     */
    private static int toChartValue(float dbValue) {
        return (int) (dbValue * 40);
    }
}
