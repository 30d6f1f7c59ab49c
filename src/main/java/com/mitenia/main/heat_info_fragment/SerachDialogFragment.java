/*
 * Lists Bluetooth LE devices and lets the user connect to one. Each resume clears the list and
 * starts a new BleConnector request. Found devices arrive through addDevice, and a tapped row is
 * connected by its MAC address with retry. The views are looked up in onActivityCreated, which
 * runs before onResume, so startScan has its views when it is first called.
 */
package com.mitenia.main.heat_info_fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.clj.fastble.data.BleDevice;
import com.mitenia.f002.R;

import java.util.ArrayList;
import java.util.List;

public class SerachDialogFragment extends DialogFragment {
    static String TAG = "SerachDialogFragment";
    ImageButton scanButton;
    TextView titleView;
    ListView listView;
    SearchBleAdapter adapter;
    List<BleDevice> devices = new ArrayList<>();
    int mode = 0;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // titleView is found by an id from the SDK's R class, not from the app's R.
        listView = (ListView) getView().findViewById(R.id.searchListView);
        titleView = (TextView) getView().findViewById(com.zaldevio.sdk.R.id.title);
        scanButton = (ImageButton) getView().findViewById(R.id.scandImageButton);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"开始扫描");
               startScan();
            }
        });
        super.onActivityCreated(savedInstanceState);
    }

     /**
      * Does nothing until onActivityCreated has bound the views, so it is safe to call early.
      */
     void showScanButton() {
        if (scanButton != null) {
            scanButton.setVisibility(View.VISIBLE);
            titleView.setText(R.string.T1X_Home_SelectHeadset);

        }
    }

    /**
     * Clears the device list and swaps in a fresh adapter so the old results disappear. It also
     * hides the scan button until showScanButton makes it visible again.
     */
    void startScan() {
        devices.clear();

        adapter = new SearchBleAdapter(getContext(), devices, mode);
        listView.setAdapter(adapter);
        titleView.setText(R.string.T1X_Home_SelectHeadset);
        scanButton.setVisibility(View.GONE);
        BleConnector.getInstance().connect2(null);

    }

     /**
      * Each added device rebuilds the adapter over the shared list and re-attaches the click
      * handler. That handler reads devices at the tapped position, so row positions match list
      * order.
      */
     void addDevice(BleDevice device) {
        devices.add(device);
        adapter = new SearchBleAdapter(getContext(), devices, mode);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BleDevice bleDevice = devices.get(position);
                BleConnector.getInstance().connectByMacWithRetry(bleDevice.getMac());
            }
        });
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View  layout = inflater.inflate(R.layout.layout_serach_ble, container);

        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new scan starts on every resume, not only the first one.
        startScan();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
