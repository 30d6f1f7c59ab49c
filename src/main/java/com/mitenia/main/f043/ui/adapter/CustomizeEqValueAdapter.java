/*
 * RecyclerView adapter that shows one vertical slider per custom EQ band and maps band values from
 * -10..10 onto a 0..20 progress range. convert fills each CustomizeEqBean's name, numeric value
 * and bar. It then installs a stop listener that updates the label and reports the new band value
 * and row position through OnProgressChangeListener.
 */
package com.mitenia.main.f043.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.utils.LogUtils;

import java.util.List;

public class CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {

    private OnProgressChangeListener progressListener;
    public CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f43_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // Holders are never recycled, so each row's bar and its listener closure stay bound to one
        // item.
        helper.setIsRecyclable(false);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        VerticalProgressBar progressBar = helper.getView(R.id.pb_value);
        // The band value is shifted by +10; for example, -3 becomes progress 7 on the 20-step bar.
        int progress = toSliderValue(item.getValue());
        tvValue.setText(String.valueOf(item.getValue()));
        tvName.setText(item.getId());
        // A maximum of 20 matches the +10 offset and covers band values -10 to 10.
        progressBar.setMax(20);
        progressBar.setProgress(progress);
        LogUtils.d("CustomizeEqBean--->" + progress + ",id" + "=" + item.getId());
        progressBar.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) {
            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress1) {
                LogUtils.d("stopChange-->progress=" + progress1);
                progressBar.setProgress(progress1);
                // Only the label and the listener receive the new value. The bean keeps its old
                // value, so a rebind restores it unless the listener updates the data.
                tvValue.setText(String.valueOf(fromSliderValue(progress1)));
                if (progressListener != null) {
                    // The position is read when the drag stops rather than captured at bind time.
                    progressListener.onProgressChange(fromSliderValue(progress1), helper.getAbsoluteAdapterPosition());
                }
            }
        });

    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public interface OnProgressChangeListener {
        void onProgressChange(int progress, int pos);
    }

    /**
     * Inverse of toSliderValue: progress 15 gives band value 5, and progress 0 gives -10.
     */
    private int fromSliderValue(int value) {
        return value - 10;
    }

    private int toSliderValue(int value) {
        return value + 10;
    }

}
