package com.mitenia.main.f040.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.models.ABDevice;
import com.mitenia.f002.databinding.ItemBluetoothDeviceBinding;
import com.mitenia.f002.databinding.LayoutScannerBottomSheetBinding;
import com.mitenia.main.scanner.viewmodels.ScannerLiveData;
import com.mitenia.main.scanner.viewmodels.ScannerRepository;
import com.mitenia.main.scanner.viewmodels.ScannerStateLiveData;
import com.mitenia.main.scanner.viewmodels.ScannerViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 底部弹出的耳机搜索列表: 显示期间搜索品牌为 headsetId 的耳机, 点击 (或出现地址为 macAddress 的耳机) 时交给监听者连接
 */
@AndroidEntryPoint
public class BottomSheetScannerDialogFragment extends BottomSheetScannerDialogFragmentBase {

    public interface OnDeviceSelectedListener {
        void selectedDevice(ABDevice device);
    }

    private LayoutScannerBottomSheetBinding binding;
    private ScannerRepository scannerRepository;
    private DevicesAdapter adapter;
    private OnDeviceSelectedListener listener;
    private int headsetId;
    private String macAddress;

    public static BottomSheetScannerDialogFragment getInstance() {
        return new BottomSheetScannerDialogFragment();
    }

    public void setOnBluetoothItemClickCallback(OnDeviceSelectedListener listener) {
        this.listener = listener;
    }

    public void setHeadsetId(int headsetId) {
        this.headsetId = headsetId;
    }

    /**
     * 搜索到这个地址的耳机时直接连接
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutScannerBottomSheetBinding.inflate(inflater, container, false);
        scannerRepository = new ViewModelProvider(this).get(ScannerViewModel.class).getScannerRepository();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new DevicesAdapter(scannerRepository.getScannerResults());
        binding.recyclerView.setAdapter(adapter);
        scannerRepository.getScannerResults().observe(getViewLifecycleOwner(), this::onDevicesChanged);
        scannerRepository.getScannerState().observe(getViewLifecycleOwner(), this::onScannerStateChanged);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        scannerRepository.startScan(headsetId);
    }

    @Override
    public void onStop() {
        super.onStop();
        scannerRepository.stopScan();
    }

    private void onScannerStateChanged(ScannerStateLiveData state) {
        boolean enabled = state.isBluetoothEnabled();
        binding.bluetoothOff.getRoot().setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.layoutScanStatus.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.noDevices.getRoot().setVisibility(enabled && state.isEmpty() ? View.VISIBLE : View.GONE);
        binding.noDevices.noLocation.setVisibility(state.isLocationEnabled() ? View.GONE : View.VISIBLE);
    }

    private void onDevicesChanged(ScannerLiveData data) {
        Integer i = data.getUpdatedDeviceIndex();
        if (i != null) {
            adapter.notifyItemChanged(i);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(macAddress)) return;
        for (ABDevice device : data.getDevices()) {
            if (macAddress.equalsIgnoreCase(device.getAddress())) {
                macAddress = null;
                onDeviceClicked(device);
                return;
            }
        }
    }

    private void onDeviceClicked(ABDevice device) {
        if (listener != null) {
            listener.selectedDevice(device);
        }
    }

    private final class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder> {
        private final ScannerLiveData data;

        DevicesAdapter(ScannerLiveData data) {
            this.data = data;
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceViewHolder(ItemBluetoothDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            ABDevice device = data.getDevices().get(position);
            String name = device.getBleName();
            holder.binding.deviceName.setText(TextUtils.isEmpty(name) ? "未知名称" : name);
            holder.binding.deviceAddress.setText(device.getAddress());
            // RSSI (about -127..20 dBm) 映射到 0..100 的图片等级
            holder.binding.deviceRssi.setImageLevel((int) ((device.getRssi() + 127.0F) * 100.0F / 147.0F));
            holder.binding.deviceContainer.setOnClickListener(view -> onDeviceClicked(device));
        }

        @Override
        public int getItemCount() {
            return data.getDevices().size();
        }

        final class DeviceViewHolder extends RecyclerView.ViewHolder {
            private final ItemBluetoothDeviceBinding binding;

            DeviceViewHolder(ItemBluetoothDeviceBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
