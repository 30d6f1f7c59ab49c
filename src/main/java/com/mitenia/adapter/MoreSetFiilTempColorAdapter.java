/*
 * Abstract adapter for a list of selectable color images. Each row shows the item's image plus a
 * marker image that is visible only for selected items, and taps go to the subclass's
 * onColorClick.
 */
package com.mitenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.bean.SelectableImageItem;
import com.mitenia.f002.R;

import java.util.ArrayList;

public abstract class MoreSetFiilTempColorAdapter extends RecyclerView.Adapter<MoreSetFiilTempColorAdapter.FiilTempColorViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<SelectableImageItem> beans;

    public MoreSetFiilTempColorAdapter(Context context, ArrayList<SelectableImageItem> moreSetBeens) {
        this.beans = moreSetBeens;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(final FiilTempColorViewHolder holder, int position) {
        final SelectableImageItem bean = beans.get(position);
        holder.colorImage.setImageResource(bean.getImageId());
        holder.tagImage.setImageResource(bean.getSelectImageId());
        // Visibility is set in both branches because a recycled holder may carry the previous
        // item's state.
        if (bean.isSelect()) {
            holder.tagImage.setVisibility(View.VISIBLE);

        } else {
            holder.tagImage.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index reflects moves since
                // binding and may be NO_POSITION during a pending layout.
                onColorClick(v, holder.getAdapterPosition());
            }
        });
    }

    public abstract void onColorClick(View v, int position);

    @Override
    public FiilTempColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout's own layout_ attributes are dropped, leaving the
        // LayoutManager's default layout params.
        return new FiilTempColorViewHolder(inflater.inflate(R.layout.layout_fiil_temp_color, null));

    }

    public class FiilTempColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorImage;
        public ImageView tagImage;
        public View itemView;

        public FiilTempColorViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            colorImage = (ImageView) itemView.findViewById(R.id.fiil_temp_color);
            tagImage = (ImageView) itemView.findViewById(R.id.fiil_temp_color_tag);
        }
    }
}
