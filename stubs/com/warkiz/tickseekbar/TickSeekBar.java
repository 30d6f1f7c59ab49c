// Stand-in for TickSeekBar's com.warkiz.tickseekbar.TickSeekBar (library not served): a seek bar view
// over android.widget.SeekBar. Every layout uses it as an EQ band bar, gain in tenths of a dB, so
// its range is -120 to 120.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class TickSeekBar extends FrameLayout {

    private static final int MIN = -120;
    private static final int MAX = 120;

    private final SeekBar seekBar;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX - MIN);
        seekBar.setProgress(-MIN);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) listener.onSeeking(new SeekParams(TickSeekBar.this));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(TickSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return seekBar.getProgress() + MIN;
    }

    public float getProgressFloat() {
        return getProgress();
    }

    /** Values outside -120..120 are clamped. */
    public void setProgress(float progress) {
        seekBar.setProgress(Math.round(Math.max(MIN, Math.min(MAX, progress))) - MIN);
    }

    public void thumbColor(int color) {
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
    }
}
