/*
 * Adapter for a list with two kinds of rows, read from a SparseArray of HeatPagerRightBean keyed
 * by position. Type 1 rows show elc and mode text; type 2 rows show a single text. Both kinds
 * report taps on their background to one ItemClickListener, passing the position the row was bound
 * at. Three string arrays are read from resources once, in the constructor.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.bean.HeatPagerRightBean;
import com.mitenia.f002.R;

public class HeatPagerRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Looked up with get(position), so keys must run from 0 to size()-1 for every counted row to
     * find a bean.
     */
    private SparseArray<HeatPagerRightBean> rightBeans;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private int mode;
    private String[] jiangzaoArray;
    private String[] styleArray;
    private String[] voideArray;

    public HeatPagerRightAdapter(SparseArray<HeatPagerRightBean> rightBeans, Context mContext, LayoutInflater mLayoutInflater) {
        this.rightBeans = rightBeans;
        this.context = mContext;
        this.inflater = mLayoutInflater;
        jiangzaoArray = mContext.getResources().getStringArray(R.array.jiangzao_array);
        styleArray = mContext.getResources().getStringArray(R.array.style_array);
        voideArray = mContext.getResources().getStringArray(R.array.voide_array);
    }


    @Override
    public int getItemCount() {
        return rightBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type picks the layout in onCreateViewHolder; e.g. type 2 inflates
        // heat_pager_right_adapter2.
        return rightBeans.get(position).getType();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeatPagerRightBean rightBean = rightBeans.get(position);
        if (holder instanceof RightTextViewHolder) {
            RightTextViewHolder textViewHolder = (RightTextViewHolder) holder;
            textViewHolder.elcText.setText(rightBean.getElc());
            textViewHolder.modeText.setText(rightBean.getMode());
            // Captures the bind-time position, so a row moved without rebinding still reports its
            // old index.
            textViewHolder.textBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setOnItemClickListner is called are ignored.
                    if (listener != null) {
                        listener.onItemClickListner(v, position);
                    }
                }
            });
        } else if (holder instanceof RightShowViewHolder) {
            final RightShowViewHolder showViewHolder = (RightShowViewHolder) holder;
            showViewHolder.showText.setText(rightBean.getShow());
            showViewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListner(v, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1 and 2 have layouts; any other type returns null.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.heat_pager_right_adapter1, parent, false);
            return new RightTextViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.heat_pager_right_adapter2, parent, false);
            return new RightShowViewHolder(view);
        }
        return null;
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to its adapter.
     */
    class RightTextViewHolder extends RecyclerView.ViewHolder {
        public TextView elcText;
        public TextView modeText;
        public RelativeLayout textBg;
        //        view  的引用
        public View itemView;

        public RightTextViewHolder(View itemView) {
            super(itemView);
            // Stores the same view the superclass keeps in its own itemView.
            this.itemView = itemView;
            textBg = (RelativeLayout) itemView.findViewById(R.id.rl_right_text_bg);
            elcText = (TextView) itemView.findViewById(R.id.tv_right_elc);
            modeText = (TextView) itemView.findViewById(R.id.tv_right_mode);
        }
    }

    static class RightShowViewHolder extends RecyclerView.ViewHolder {
        public TextView showText;
        public RelativeLayout bg;
        public View itemView;

        public RightShowViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            showText = (TextView) itemView.findViewById(R.id.tv_right_show);
            bg = (RelativeLayout) itemView.findViewById(R.id.rl_right_bg);
        }
    }

//    点击事件
    public interface ItemClickListener {
        public void onItemClickListner(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListner(ItemClickListener listener) {
        this.listener = listener;
    }
}
