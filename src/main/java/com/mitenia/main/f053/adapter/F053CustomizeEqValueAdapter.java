/*
 * Adapts a list of EQ bands to rows that each show a name, a numeric value and a vertical slider,
 * and reports slider changes to one registered listener. Band values are stored as -6..6 and the
 * slider works on 0..12, so every value is shifted by 6 on the way in and back by 6 on the way
 * out.
 */
package com.mitenia.main.f053.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.utils.LogUtils;

import java.util.List;

/**
 * Only the listener set most recently is kept, and it is called only when a drag stops, not while
 * the slider moves.
 */
public class F053CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {
    private OnProgressChangeListener listener;

    public F053CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f46_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // With recycling off, each row keeps its own views and the slider listener bound to it, so
        // one row's callback is not left on another row's holder.
        helper.setIsRecyclable(false);
        TextView name = helper.getView(R.id.tv_name);
        TextView value = helper.getView(R.id.tv_value);
        VerticalProgressBar pb_value = helper.getView(R.id.pb_value);
        // For example, a stored value of -6 gives progress 0 and a value of 6 gives progress 12,
        // which matches the maximum set below.
        int progress = toSliderProgress(item.getValue());
        value.setText(String.valueOf(item.getValue()));
        name.setText(item.getId());
        pb_value.setMax(12);
        pb_value.setProgress(progress);

        LogUtils.debug("CustomizeEqBean--->"+progress+",id="+item.getId());
        pb_value.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) {

            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress) {
                // The slider is set to the released progress. The label and listener get the band
                // value, so releasing at 9 shows and reports 3.
                LogUtils.debug("stopChange-->progress="+progress);
                pb_value.setProgress(progress);
                value.setText(String.valueOf(toEqValue(progress)));
                if (listener!=null){
                    // The position is read when the drag stops, not when the row was bound, so it
                    // follows the row's current place in the adapter.
                    listener.onProgressChange(toEqValue(progress),helper.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    private int toSliderProgress(int value) {
        return value + 6;
    }

    private int toEqValue(int progress) {
        return progress - 6;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangeListener {
        void onProgressChange(int progress, int position);
    }
}
