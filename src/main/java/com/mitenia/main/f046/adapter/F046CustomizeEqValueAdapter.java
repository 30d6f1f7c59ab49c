/*
 * Binds each CustomizeEqBean to a row showing its id, its EQ value and a vertical bar running from
 * 0 to 20. The stored EQ value is shifted by 10 to position the bar. When a drag on the bar ends,
 * the row updates its own bar and text and passes the shifted-back EQ value and row position to
 * the registered listener. For example, a stored value of -3 draws the bar at 7, and releasing the
 * bar at 15 shows and reports 5.
 */
package com.mitenia.main.f046.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.utils.LogUtils;

import java.util.List;

public class F046CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {

    /**
     * Optional receiver of finished drags; while it is null, drags only update the row's bar and
     * text.
     */
    private OnProgressChangeListener listener;

    public F046CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f46_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // The drag callback below holds this holder's views, so keeping the holder out of reuse
        // keeps those views tied to this one item.
        helper.setIsRecyclable(false);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        VerticalProgressBar progressBar = helper.getView(R.id.pb_value);
        final int progressValue = toProgressValue(item.getValue());
        tvValue.setText(String.valueOf(item.getValue()));
        tvName.setText(item.getId());
        // With the +10 shift, a bar range of 0 to 20 covers EQ values from -10 to 10.
        progressBar.setMax(20);//设置的最大值
        progressBar.setProgress(progressValue);//设置当前进度值
        LogUtils.debug("CustomizeEqBean--->" + progressValue + ",id=" + item.getId());
        progressBar.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) { //开始拖动进度条时触发

             }

             @Override
             public void stopChange(VerticalProgressBar seekBar, int progress) { //停止拖动进度条时触发
                 LogUtils.debug("stopChange-->progress=" + progress);
                 progressBar.setProgress(progress);
                 // The text shows the EQ value, not the raw bar progress, so 10 on the bar reads
                 // as 0.
                 tvValue.setText(String.valueOf(toEqValue(progress)));
                 // The position is read when the drag ends, not when the row is bound, so it
                 // reflects the row's current adapter position.
                 if (listener != null)
                     listener.onProgressChange(toEqValue(progress), helper.getAbsoluteAdapterPosition());
             }
         });

     }

    public void setOnProgressChangeListener(final OnProgressChangeListener onProgressChangeListener) {
        this.listener = onProgressChangeListener;
    }

    /**
     * 进度条的10为eq值的0
     */
    private int toEqValue(int progress) {
        return progress - 10;
    }

    /**
     * 进度条的10为eq值的0
     */
    private int toProgressValue(int progress) {
        return progress + 10;
    }

    /**
     * The first argument receives the EQ value already shifted back by 10, not the raw bar
     * progress.
     */
    public interface OnProgressChangeListener {
        void onProgressChange(int progress, int position);
    }
}
