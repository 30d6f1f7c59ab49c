package com.mitenia.main.f041.dialogfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;
import com.mitenia.main.f041.dialogfragment.model.MafModel;

import java.util.ArrayList;

/**
 * 多选模式列表: 每行显示模式图标, 名称和选中标记
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemViewHolder> {
    private final ArrayList<MafModel> items;
    private final Context context;
    private final OnItemClickListener2 itemClickListener;

    public DialogListAdapter(ArrayList<MafModel> items, Context context, OnItemClickListener2 itemClickListener) {
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_dialog_fragment_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MafModel item = items.get(position);
        holder.iconView.setImageResource(item.getImageId());
        holder.titleView.setText(item.getName());
        holder.selectView.setImageResource(item.getIsSelect() ? R.drawable.t1pro_maf_select : R.drawable.t1pro_maf_unselect);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getLayoutPosition()));
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final ImageView selectView;
        final TextView titleView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            selectView = itemView.findViewById(R.id.iv_select);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
