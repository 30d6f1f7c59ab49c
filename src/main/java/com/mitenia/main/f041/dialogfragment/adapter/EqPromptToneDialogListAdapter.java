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

import java.util.ArrayList;

/**
 * 内置提示音列表 (单选): 点击一行即选中该行
 */
public class EqPromptToneDialogListAdapter extends RecyclerView.Adapter<EqPromptToneDialogListAdapter.ToneViewHolder> {
    private final ArrayList<String> items;
    private int selectedPosition;
    private final Context context;
    private final OnRadioButtonClickListener clickListener;

    public EqPromptToneDialogListAdapter(ArrayList<String> items, int selectedPosition, Context context, OnRadioButtonClickListener clickListener) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ToneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.eq_prompt_tone_list_dialog_fragment_item, parent, false);
        return new ToneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ToneViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
        holder.selectView.setImageResource(selectedPosition == position ? R.drawable.t1pro_maf_select : R.drawable.t1pro_maf_unselect);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                selectedPosition = holder.getLayoutPosition();
                clickListener.onItemClick(v, selectedPosition);
            });
        }
    }

    static class ToneViewHolder extends RecyclerView.ViewHolder {
        final ImageView selectView;
        final TextView titleView;

        ToneViewHolder(@NonNull View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.iv_select);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnRadioButtonClickListener {
        void onItemClick(View view, int position);
    }
}
