/*
 * Shows a list of BleDevice2 entries as RecyclerView rows with the device name, its Bluetooth
 * address and a fixed icon, and reports row taps by position to an optional listener. The owning
 * dialog passes the list and the listener at construction, and setList later swaps in a new list
 * and redraws every row. onCreateViewHolder inflates a row and caches its views in ItemViewHolder,
 * and onBindViewHolder fills those cached views each time a row is reused.
 */
package com.mitenia.main.f042.fragment.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.f002.R;
import com.mitenia.main.ble.command.BleDevice2;

import java.util.ArrayList;

public class BleDialogListAdapter extends RecyclerView.Adapter<BleDialogListAdapter.ItemViewHolder> {
    /**
     * Kept by reference, so later changes the caller makes to this list show on the next bind. It
     * must not be null, because getItemCount reads its size.
     */
    private ArrayList<BleDevice2> items;
    private Context context;
    private OnItemClickListener2 listener;

    public BleDialogListAdapter(ArrayList<BleDevice2> items, Context context, OnItemClickListener2 listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setList(ArrayList<BleDevice2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // On Android 12 and later, reading device details can throw SecurityException without the
        // Bluetooth connect permission. The trace is printed, and a recycled row may keep text
        // from its earlier device, while the icon and click handler below are still set.
        try {
            holder.titleView.setText(items.get(position).getName());
            holder.addressView.setText(items.get(position).getBluetoothDevice().getAddress());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        holder.iconView.setImageResource(R.mipmap.desktor_widget_connect);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // after later inserts or moves the index still matches where the row now sits.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.ble_list_dialog_fragment_item,
                        parent,
                        false
                )
        );
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView addressView;
        final ImageView iconView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            addressView = itemView.findViewById(R.id.tv_address);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
