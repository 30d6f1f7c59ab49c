/*
 * Lists prompt tone titles and shows a select icon on the row at selectedPosition. A dialogType of
 * 42 swaps in the F042 selected icon, and every other type, including the 0 left by the first
 * constructor, uses the generic one. A row click stores the new position and forwards it to the
 * listener. The adapter does not refresh rows itself, so the icons change only when the caller
 * rebinds them.
 */
package com.mitenia.main.f042.fragment.adapter;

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

public class PromptToneBlackDialogListAdapter extends RecyclerView.Adapter<PromptToneBlackDialogListAdapter.ToneViewHolder> {
    private ArrayList<String> items;
    /**
     * Row shown as selected; a value outside 0 to size minus 1, such as -1, leaves every row
     * unselected.
     */
    private int selectedPosition;
    private int dialogType;

    private Context context;
    private OnItemClickListener2 itemClickListener;

    /**
     * Leaves dialogType at 0, so rows use the generic select icon.
     */
    public PromptToneBlackDialogListAdapter(ArrayList<String> items, int selectedPosition, Context context, OnItemClickListener2 itemClickListener) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public PromptToneBlackDialogListAdapter(ArrayList<String> items, int selectedPosition, int dialogType, Context context, OnItemClickListener2 itemClickListener) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.dialogType = dialogType;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ToneViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
        // F042 使用专用的选中图标
        if(dialogType==42){
            holder.iconView.setImageResource(
                    selectedPosition == position ? R.drawable.f042_tone_select : R.drawable.t1pro_maf_unselect);
        }else{
            holder.iconView.setImageResource(
                    selectedPosition == position ? R.drawable.t1pro_maf_select : R.drawable.t1pro_maf_unselect);
        }

        // Without a listener, rows get no click handler and a tap cannot change the selection.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind call,
                    // because the row may have moved since it was bound; this local shadows the
                    // method parameter.
                    int position = holder.getLayoutPosition();

                    selectedPosition = position;
                    itemClickListener.onItemClick(v, position);
                }
            });
        }

    }

    @NonNull
    @Override
    public ToneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context rather than the parent's, attached to the
        // parent only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.black_prompt_tone_list_dialog_fragment_item, parent, false);
        return new ToneViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ToneViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final ImageView iconView;

        public ToneViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_select);
        }

    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

}
