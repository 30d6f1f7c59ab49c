/*
 * Shows a grouped list of Bluetooth devices in a RecyclerView, built from one flat list that holds
 * DeviceGroupModel headers and BluetoothPairModel rows in display order. getItemViewType tells the
 * two kinds apart. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * entry to fill its holder. Row taps and long presses go to an ItemClickListener as the adapter
 * position, and setItems swaps the whole list and redraws it.
 */
package com.mitenia.main.f047.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;
import com.mitenia.main.f047.activity.model.BluetoothPairModel;
import com.mitenia.main.f047.activity.model.DeviceGroupModel;
import com.mitenia.utils.LogUtils;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final String TAG = "GroupAdapter";
    /**
     * Holds headers and rows together. Any entry that is not a BluetoothPairModel is treated as a
     * header and cast to DeviceGroupModel, so no other type may appear in the list.
     */
    private List<Object> items;
    /**
     * May be null, and both row handlers check for that before calling it.
     */
    private final ItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof BluetoothPairModel ? TYPE_ITEM : TYPE_HEADER;
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /**
     * This class is inner rather than static so that its click handlers can reach the adapter's
     * listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView statusView;
        ImageView statusIcon;

        ItemViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.statusView = (TextView) view.findViewById(R.id.tv_status);
            this.statusIcon = (ImageView) view.findViewById(R.id.iv_status);
        }

        /**
         * Both handlers capture pos, the position at bind time. Each bind replaces any handlers
         * left on a recycled view.
         */
        void bind(BluetoothPairModel item, int pos) {
            this.nameView.setText(item.getName());
            this.statusView.setText(item.isConnect() ? "已连接" : "未连接");

            // GONE rather than INVISIBLE, so the icon takes no space on rows that are not
            // connected.
            if (item.isConnect()) {
                this.statusIcon.setVisibility(View.VISIBLE);
            } else {
                this.statusIcon.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(pos);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.d(TAG, "onLongClick: ", 3);
                    if (listener != null) listener.onItemLongClick(pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerView;

        HeaderViewHolder(View view) {
            super(view);
            this.headerView = (TextView) view.findViewById(R.id.headerText);
        }

        void bind(DeviceGroupModel header) {
            this.headerView.setText(header.getHeader());
        }
    }

    public GroupAdapter(List<Object> list, ItemClickListener itemClickListener) {
        this.items = list;
        this.listener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder class, which onCreateViewHolder chose from the same entry's type,
        // so the cast matches the entry.
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).bind((DeviceGroupModel) this.items.get(position));
        } else {
            ((ItemViewHolder) viewHolder).bind((BluetoothPairModel) this.items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f047_bluetooth_manage_header_item, viewGroup, false));
        }
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.f047_bluetooth_manage_list_item, viewGroup, false));
    }

    /**
     * Keeps the caller's list as it is and rebinds every row, with no per-item change events.
     */
    public void setItems(List<Object> items) {
        this.items = items;

        notifyDataSetChanged();
    }
}
