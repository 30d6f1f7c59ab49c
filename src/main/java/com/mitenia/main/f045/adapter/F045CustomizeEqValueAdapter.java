/*
 * Shows each CustomizeEqBean as a fixed-width column with a name, a numeric value and a
 * VerticalProgressBar. Values are shifted by 10 onto a 0–20 bar, so value 0 sits at progress 10.
 * When a drag stops, the bar's progress is shifted back by 10, shown in the value text and passed
 * with the row's adapter position to the registered OnProgressChangeListener.
 */
package com.mitenia.main.f045.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitenia.f002.R;
import com.mitenia.main.eq.model.CustomizeEqBean;
import com.mitenia.main.f040.ui.view.VerticalProgressBar;
import com.mitenia.utils.LogUtils;

import com.mitenia.utils.DensityUtils;

import java.util.List;

/**
 *
 * 类描述：自定义调音adapter
 */
public class F045CustomizeEqValueAdapter extends BaseQuickAdapter<CustomizeEqBean, BaseViewHolder> {
    public F045CustomizeEqValueAdapter(@Nullable List<CustomizeEqBean> data) {
        super(R.layout.item_f43_customize_eq_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeEqBean item) {
        // Rows are not recycled, so each bound view keeps the listener and captured views created
        // for its own item.
        helper.setIsRecyclable(false);
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        // Five columns share the width left after 150dp, e.g. 1080px screen at density 3: (1080 -
        // 450) / 5 = 126px.
        layoutParams.width = (screenWidth - DensityUtils.dp2px(mContext,150)) / 5;
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        VerticalProgressBar pbValue = helper.getView(R.id.pb_value);
        int progress = toProgress(item.getValue());
        tvValue.setText(String.valueOf(item.getValue()));
        tvName.setText(item.getId());
        // A max of 20 with the +10 offset covers values -10 to 10.
        pbValue.setMax(20);
        pbValue.setProgress(progress);
        LogUtils.debug("CustomizeEqBean--->"+progress+",id="+item.getId());
        pbValue.setStartAndStopListener(new VerticalProgressBar.OnStartAndStopListener() {
            @Override
            public void startChange(VerticalProgressBar seekBar) {

            }

            @Override
            public void stopChange(VerticalProgressBar seekBar, int progress) {
                LogUtils.debug("stopChange-->progress=" +progress);
                pbValue.setProgress(progress);
                // For example, progress 15 shows and reports value 5.
                tvValue.setText(String.valueOf(toValue(progress)));
                // With no listener set, only this row's bar and text change.
                if(progressChangeListener != null){
                    // The position is read when the drag stops, not when the row was bound.
                    progressChangeListener.onProgressChange(toValue(progress),helper.getAbsoluteAdapterPosition());
                }
            }
        });
        helper.itemView.setLayoutParams(layoutParams);
    }


    private OnProgressChangeListener progressChangeListener;
    /**
     * 设置滑动监听
     */
    public void setOnProgressChangeListener(OnProgressChangeListener listener){
        progressChangeListener = listener;
    }

    public interface OnProgressChangeListener{
        void onProgressChange(int value,int position);
    }

    private int toValue(int progress){
        return progress - 10;
    }

    private int toProgress(int value){
        return value + 10;
    }


}
