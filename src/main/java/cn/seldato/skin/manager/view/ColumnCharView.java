package cn.seldato.skin.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 24 小时柱状图: 每小时一根柱子, 宽 everySize, 间隔 everySize; 选中的柱子上方显示数值
 */
public class ColumnCharView extends View {

    private static final int COUNT = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] charts = new int[COUNT];
    private int showTagIndex = -1;
    private int initColor = Color.parseColor("#1E90FF");

    public ColumnCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharts(int[] charts) {
        this.charts = charts;
        invalidate();
    }

    public void setShowTagIndex(int showTagIndex) {
        this.showTagIndex = showTagIndex;
    }

    public void setInitColor(int initColor) {
        this.initColor = initColor;
        invalidate();
    }

    /**
     * 柱子宽度, 等于可用宽度的 1/48
     */
    public float getEverySize() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (COUNT * 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = 1;
        for (int value : charts) {
            max = Math.max(max, value);
        }
        float everySize = getEverySize();
        float bottom = getHeight() - getPaddingBottom();
        float textSize = everySize * 1.5f;
        float maxHeight = bottom - getPaddingTop() - textSize * 2;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < Math.min(COUNT, charts.length); i++) {
            float left = getPaddingLeft() + i * everySize * 2 + everySize / 2;
            float top = bottom - maxHeight * charts[i] / max;
            paint.setColor(i == showTagIndex ? Color.WHITE : initColor);
            canvas.drawRect(left, top, left + everySize, bottom, paint);
            if (i == showTagIndex) {
                canvas.drawText(String.valueOf(charts[i]), left + everySize / 2, top - textSize / 2, paint);
            }
        }
    }
}
