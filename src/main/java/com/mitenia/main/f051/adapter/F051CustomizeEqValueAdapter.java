/*
 * Binds each CustomizeEqBean to a row showing its id, its value as text and a vertical bar whose
 * 0..12 range stands for values -6..+6. When the user lets go of the bar, the row's text is
 * updated and the registered listener gets the converted value and the row's adapter position.
 */
package com.mitenia.main.f051.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.utils.LogUtils;

import java.util.List;

public class F051CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {
    private OnProgressChangeListener progressListener;

    public F051CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f46_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // Holders are kept out of recycling, so the views captured by the listener below stay tied
        // to this row; the bean is not written back here, so a rebind shows item.getValue() again.
        helper.setIsRecyclable(false);
        TextView nameView = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        VerticalProgressBar pbValue = helper.getView(R.id.pb_value);
        int sliderProgress = toSliderProgress(item.getValue());
        tvValue.setText(String.valueOf(item.getValue()));

        nameView.setText(item.getId());

        // A max of 12 gives 13 steps, one for each value from -6 to +6 after the +6 shift.
        pbValue.setMax(12);
        pbValue.setProgress(sliderProgress);

        LogUtils.debug("CustomizeEqBean--->" + sliderProgress + ",id=" + item.getId());

        pbValue.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) {

            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress) {
                LogUtils.debug("stopChange-->progress=" + progress);
                pbValue.setProgress(progress);
                tvValue.setText(String.valueOf(toEqValue(progress)));
                if (progressListener != null) {
                    // The position is read when the bar is released rather than at bind time; the
                    // receiver must store the value, since nothing here updates the bean.
                    progressListener.onProgressChange(toEqValue(progress), helper.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.progressListener = onProgressChangeListener;
    }


    /**
     * Inverse of toSliderProgress: progress 9 gives 3 and progress 0 gives -6.
     */
    private int toEqValue(int progress) {
        return progress - 6;
    }

    /**
     * Shifts a value into the bar's range, e.g. -2 becomes 4; a value outside -6..6 lands outside
     * 0..12.
     */
    private int toSliderProgress(int progress) {
        return progress + 6;
    }


    public interface OnProgressChangeListener {
        void onProgressChange(int progress, int position);
    }

}
