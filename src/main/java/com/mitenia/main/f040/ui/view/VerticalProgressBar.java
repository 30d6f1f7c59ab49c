package com.mitenia.main.f040.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖直的拖动条: 底部为 0, 顶部为 max. 按下时回调 startChange, 抬起时回调 stopChange 并带上最终进度
 */
public class VerticalProgressBar extends AppCompatSeekBar {
    private OnStartAndStopListener startAndStopListener;

    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartAndStopListener(OnStartAndStopListener listener) {
        this.startAndStopListener = listener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (startAndStopListener != null) {
                    startAndStopListener.startChange(this);
                }
                setProgressAt(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressAt(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                setProgressAt(event.getY());
                if (startAndStopListener != null) {
                    startAndStopListener.stopChange(this, getProgress());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void setProgressAt(float y) {
        int height = getHeight();
        if (height <= 0) {
            return;
        }
        setProgress(getMax() - (int) (getMax() * y / height));
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    public interface OnStartAndStopListener {
        void startChange(VerticalProgressBar seekBar);

        void stopChange(VerticalProgressBar seekBar, int progress);
    }
}
