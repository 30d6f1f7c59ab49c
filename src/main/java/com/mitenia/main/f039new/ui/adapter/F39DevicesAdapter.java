/*
 * Shows scanned Bluetooth devices in a RecyclerView, one row per ABDevice with a name, an address
 * and a signal-strength icon. The constructor takes the device list from F39ScannerLiveData and
 * observes that live data, turning each update into either a single-row refresh or a full refresh.
 * Binding a row picks which name and address to show and reports them to the listener's
 * autoConnect. It also wires taps on the row to onItemClick with the same device type.
 */
package com.mitenia.main.f039new.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeacon;
import com.mitenia.f002.databinding.ItemBluetoothDeviceBinding;
import com.mitenia.main.f039new.amd.viewmodels.F39ScannerLiveData;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;

import java.util.List;

public class F39DevicesAdapter extends RecyclerView.Adapter<F39DevicesAdapter.DeviceViewHolder> {
   /**
    * Read from the live data once; rows reflect later changes only when an observed update
    * triggers a notify call.
    */
   private final List<ABDevice> devices;
   private OnItemClickListener2 itemClickListener;
   private String macAddress = "";

   public F39DevicesAdapter(final LifecycleOwner lifecycleOwner, final F39ScannerLiveData data, String macAddress) {
      this.devices = data.getDevices();
      this.macAddress = macAddress;
      final F39DevicesAdapter adapter = this;
      data.observe(lifecycleOwner, (scannerData) -> adapter.onDevicesUpdated(scannerData));
   }

   /**
    * A non-null index rebinds just that row; null is treated as an unknown change and redraws
    * every row.
    */
   private void onDevicesUpdated(F39ScannerLiveData data) {
      Integer i = data.getUpdatedDeviceIndex();
      if (i != null) {
         this.notifyItemChanged(i);
      } else {
         this.notifyDataSetChanged();
      }
   }

   private void onDeviceClicked(ABDevice device, int deviceType, View view) {
      if (this.itemClickListener != null) {
         this.itemClickListener.onItemClick(device, deviceType);
      }

   }

   public int getItemCount() {
      return this.devices.size();
   }

   public boolean isEmpty() {
      return this.getItemCount() == 0;
   }

   public void setOnItemClickListener(@NonNull final OnItemClickListener2 listener) {
      this.itemClickListener = listener;
   }

   public void onBindViewHolder(@NonNull final DeviceViewHolder holder, final int position) {
      final ABDevice device = this.devices.get(position);
      String deviceName = device.getBleName();
      String deviceAddress = device.getBleAddress();
      // Stays -1 for anything that is not an EarBudsDevice; otherwise it takes the beacon's type.
      int deviceType = -1;
      if (device instanceof EarBudsDevice) {
         DeviceBeacon deviceBeacon = ((EarBudsDevice)device).getDeviceBeacon();
         deviceType = deviceBeacon.getType();
         // For beacon type 0 the row shows the beacon's other name and address in place of the
         // device's own BLE values.
         if (deviceType == 0) {
            deviceName = deviceBeacon.getOtherName();
            deviceAddress = deviceBeacon.getOtherAddress();
         }
      }

      if (!TextUtils.isEmpty(deviceName)) {
         holder.nameText.setText(deviceName);
      } else {
         holder.nameText.setText("未知名称");
      }

      holder.addressText.setText(deviceAddress);
      // Runs on every bind, so autoConnect fires each time a row is shown or rebound, not once per
      // device.
      if (this.itemClickListener != null) {
         this.itemClickListener.autoConnect(deviceAddress, deviceType);
      }

      // Copied into a final local because the click lambda can only capture effectively final
      // variables.
      final int clickType = deviceType;
      holder.rootLayout.setOnClickListener((view) -> this.onDeviceClicked(device, clickType, view));
      // Map RSSI (about -127..20 dBm) onto a 0..100 image level
      int level = (int)((device.getRssi() + 127.0F) * 100.0F / 147.0F);
      holder.signalIcon.setImageLevel(level);
   }

   @NonNull
   public DeviceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
      ItemBluetoothDeviceBinding binding = ItemBluetoothDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new DeviceViewHolder(binding);
   }

   /**
    * Ids are just positions, so an id tracks a slot in the list rather than a particular device.
    */
   public long getItemId(final int position) {
      return (long)position;
   }

   final class DeviceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      private final TextView addressText;
      private final TextView nameText;
      private final ImageView signalIcon;
      private final RelativeLayout rootLayout;

      private DeviceViewHolder(final ItemBluetoothDeviceBinding binding) {
         super(binding.getRoot());
         this.addressText = binding.deviceAddress;
         this.nameText = binding.deviceName;
         this.signalIcon = binding.deviceRssi;
         this.rootLayout = binding.deviceContainer;
      }

   }

   public interface OnItemClickListener2 {
      void onItemClick(final ABDevice device, int deviceType);

      void autoConnect(String deviceAddress, int deviceType);
   }
}
