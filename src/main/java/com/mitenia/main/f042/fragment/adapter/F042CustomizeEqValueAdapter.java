/*
 * Binds one row per EQ band: a vertical bar, its numeric value and a Q label. Band values from -10
 * to 10 are shown as bar progress 0 to 20 through the two conversion helpers, and only the end of
 * a drag is reported, through OnProgressChangeListener, with the converted value and the row
 * position. Tapping the Q label reports its parsed value through OnQClickListener. Both listeners
 * are optional and are set after construction.
 */
package com.mitenia.main.f042.fragment.adapter;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.utils.LogUtils;

import java.util.List;

public class F042CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {
    private OnProgressChangeListener progressChangeListener;
    private OnQClickListener qClickListener;

    public F042CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f042_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // Rows are not recycled, so each holder keeps the listeners bound for its own band instead
        // of being rebound to another one.
        helper.setIsRecyclable(false);
        final TextView nameTv = helper.getView(R.id.tv_name);
        final TextView tvValue = helper.getView(R.id.tv_value);
        final TextView tvQ = helper.getView(R.id.tv_q);
        final VerticalProgressBar pbValue = helper.getView(R.id.pb_value);
        // 数值 -10..10 映射到进度 0..20
        int progress = toProgressValue(item.getValue());
        tvValue.setText(String.valueOf(item.getValue()));
        tvQ.setText(String.valueOf(item.getQ()));
        tvQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "onClick: ");
                // The Q is read back from the label text, so a label that Float.parseFloat cannot
                // parse throws NumberFormatException; the position is taken from the holder at
                // click time.
                if (qClickListener != null)
                    qClickListener.onClick(Float.parseFloat(tvQ.getText().toString()), helper.getAbsoluteAdapterPosition());
            }
        });
        nameTv.setText(item.getId());
        // A maximum of 20 covers the 21 steps from -10 to 10.
        pbValue.setMax(20);
        pbValue.setProgress(progress);
        LogUtils.d("CustomizeEqBean--->" + progress + ",id=" + item.getId());
        pbValue.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) {

            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress) {
                LogUtils.d("stopChange-->progress=" + progress);
                // Example: a drag that stops at progress 13 shows 3 and reports 3. The bar is
                // passed where a SeekBar is expected, so VerticalProgressBar must be a SeekBar
                // subtype for this to compile.
                pbValue.setProgress(progress);
                tvValue.setText(String.valueOf(toDisplayValue(progress)));
                if (null != progressChangeListener) {
                    progressChangeListener.onProgressChange(seekBar, tvValue,
                            toDisplayValue(progress), helper.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.progressChangeListener = onProgressChangeListener;
    }

    public void setOnQ(OnQClickListener onQListener) {
        this.qClickListener = onQListener;
    }


    public interface OnProgressChangeListener {
        void onProgressChange(SeekBar seekBar, TextView textView, int progress, int adapterPosition);
    }

    public interface OnQClickListener {
        void onClick(float q, int adapterPosition);
    }

    /**
     * Inverse of toProgressValue: toDisplayValue(toProgressValue(v)) returns v for any int.
     */
    private int toDisplayValue(int value) {
        return value - 10;
    }

    private int toProgressValue(int value) {
        return value + 10;
    }
}
