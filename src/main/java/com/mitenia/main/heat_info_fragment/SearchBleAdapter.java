/*
 * Feeds a list view from a list of found BLE devices, one row per device, reusing row views
 * through a holder stored in each view's tag. Every row shows a fixed name chosen by the headset
 * type given to the constructor, not the device's own name, and a blank distance.
 */
package com.mitenia.main.heat_info_fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.mitenia.f002.R;

import java.util.List;

public class SearchBleAdapter extends BaseAdapter {
    /*
     * listview当前的context
     */
    Context context;
    /*
     * 存放取搜索到的设备信息集合
     */
    List<BleDevice> devices;
    /*
     * 耳机型号
     */
    int headsetType;

    /**
     * 构造函数
     * @param context:listview当前的context
     * @param devices:存放搜索到的设备信息集合
     */
    SearchBleAdapter(Context context, List<BleDevice> devices, int pageHeadsetType) {
        this.context = context;
        this.devices = devices;
        this.headsetType = pageHeadsetType;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed to the constructor. Changes to that list appear
        // once the adapter is asked to redraw.
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when no recycled view is offered. Otherwise the holder saved
        // in the tag gives the text views without another findViewById.
        if (convertView == null) {
            holder = new SearchViewHolder();
            convertView = inflater.inflate(R.layout.layout_search_ble_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview1);
            holder.distanceView = (TextView) convertView.findViewById(R.id.textView2);
            convertView.setTag(holder);

        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        // For a type other than 21 or 22, the name is left as it was, so a recycled row keeps its
        // previous text.
        if(headsetType == 22){
            holder.nameView.setText("FIIL T1 X");
        } else if(headsetType == 21) {
            holder.nameView.setText("FIIL CC");
        }
        Log.d("SearchBleAdapter", context.getString(R.string.T1X_Home_Distance));
        // The distance field is always cleared. The resource string above is only written to the
        // log.
        holder.distanceView.setText("");
        return convertView;
    }

    protected class SearchViewHolder {
        TextView nameView;
        TextView distanceView;
    }
}
