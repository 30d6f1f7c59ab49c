/*
 * Binds each CustomizeEqBean to a row with a name, a numeric value and a vertical progress bar
 * running from 0 to 20. Stored values are offset by 10, so values from -10 to 10 map to progress 0
 * to 20. For example, a value of -3 is drawn at progress 7. When the user releases the bar, the
 * row's text is updated and the registered ProgressChangeListener gets the converted value and the
 * row's adapter position. The adapter does not write the new value back into the bean.
 */
package com.mitenia.main.f041.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.utils.LogUtils;

import java.util.List;

public class F041CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {

    private ProgressChangeListener progressListener;

    public F041CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f041_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // Holders are not recycled, so the listener set below stays tied to this row's views.
        helper.setIsRecyclable(false);
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView valueTv = helper.getView(R.id.tv_value);
        VerticalProgressBar valuePb = helper.getView(R.id.pb_value);

        int value = valueToProgress(item.getValue());
        valueTv.setText(String.valueOf(item.getValue()));
        nameTv.setText(item.getId());

        // A maximum of 20 combined with the offset of 10 gives a symmetric range around 0.
        valuePb.setMax(20);
        valuePb.setProgress(value);
        LogUtils.d("CustomizeEqBean--->" + value + ",id=" + item.getId());
        valuePb.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) {
            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress) {
                LogUtils.d("stopChange-->progress=" + progress);
                valuePb.setProgress(progress);
                valueTv.setText(String.valueOf(progressToValue(progress)));
                if (progressListener != null) {
                    // The position is read when the bar is released rather than captured at bind
                    // time, so it matches the row's current place in the adapter.
                    progressListener.onProgressChange(progressToValue(progress), helper.getAbsoluteAdapterPosition());
                }
            }
        });

    }

    public void setOnProgressChangeListener(ProgressChangeListener onProgressChangeListener) {
        this.progressListener = onProgressChangeListener;
    }


    /**
     * The inverse of valueToProgress. For example, progress 15 gives a value of 5.
     */
    private int progressToValue(int progress) {
        return progress - 10;
    }

    private int valueToProgress(int value) {
        return value + 10;
    }

    public interface ProgressChangeListener {
        void onProgressChange(int value, int position);
    }
}
