package cn.seldato.skin.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 煲机方案进度圆环: 圆环按百分比绘制, 中间显示已煲时长, 下方显示总时长说明
 */
public class BurnHeatSetCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String finishText = "";
    private String totalTime = "";
    private int progressColor = Color.parseColor("#1E90FF");

    public BurnHeatSetCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /**
     * @param percent    完成百分比 0~100
     * @param finishText 已完成时长
     */
    public void setProgress(int percent, String finishText) {
        this.progress = Math.max(0, Math.min(100, percent));
        this.finishText = finishText;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 20f;
        float radius = size / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6f);
        canvas.drawText(finishText == null ? "" : finishText, cx, cy, paint);
        paint.setTextSize(size / 12f);
        paint.setColor(Color.GRAY);
        canvas.drawText(totalTime == null ? "" : totalTime, cx, cy + size / 6f, paint);
    }
}
