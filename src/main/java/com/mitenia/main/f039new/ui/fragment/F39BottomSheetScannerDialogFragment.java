package com.mitenia.main.f039new.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvozo.devicemanager.models.ABDevice;
import com.mitenia.f002.databinding.LayoutScannerBottomSheetBinding;
import com.mitenia.main.f039new.amd.viewmodels.F39ScannerStateLiveData;
import com.mitenia.main.f039new.amd.viewmodels.F39ScannerViewModel;
import com.mitenia.main.f039new.amd.viewmodels.ScannerRepository;
import com.mitenia.main.f039new.ui.adapter.F39DevicesAdapter;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 新 F39 的底部耳机搜索列表: 显示期间搜索 headsetId 的耳机. 点击一行时交给回调连接; 列出的每个耳机也交给 autoConnect, 由回调比对地址
 */
@AndroidEntryPoint
public class F39BottomSheetScannerDialogFragment extends Hilt_F39BottomSheetScannerDialogFragment {

    public interface BluetoothItemClickCallback {
        void autoConnect(String address, int type);

        void selectedDevice(ABDevice device, int type);
    }

    private LayoutScannerBottomSheetBinding binding;
    private ScannerRepository scannerRepository;
    private BluetoothItemClickCallback callback;
    private int headsetId;
    private String macAddress = "";

    public static F39BottomSheetScannerDialogFragment getInstance() {
        return new F39BottomSheetScannerDialogFragment();
    }

    public void setOnBluetoothItemClickCallback(BluetoothItemClickCallback callback) {
        this.callback = callback;
    }

    public void setHeadsetId(int headsetId) {
        this.headsetId = headsetId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutScannerBottomSheetBinding.inflate(inflater, container, false);
        scannerRepository = new ViewModelProvider(this).get(F39ScannerViewModel.class).getScannerRepository();
        F39DevicesAdapter adapter = new F39DevicesAdapter(getViewLifecycleOwner(), scannerRepository.getScannerResults(), macAddress);
        adapter.setOnItemClickListener(new F39DevicesAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(ABDevice device, int deviceType) {
                if (callback != null) {
                    callback.selectedDevice(device, deviceType);
                }
            }

            @Override
            public void autoConnect(String deviceAddress, int deviceType) {
                if (callback != null) {
                    callback.autoConnect(deviceAddress, deviceType);
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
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

    private void onScannerStateChanged(F39ScannerStateLiveData state) {
        boolean enabled = state.isBluetoothEnabled();
        binding.bluetoothOff.getRoot().setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.layoutScanStatus.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.noDevices.getRoot().setVisibility(enabled && state.isEmpty() ? View.VISIBLE : View.GONE);
        binding.noDevices.noLocation.setVisibility(state.isLocationEnabled() ? View.GONE : View.VISIBLE);
    }
}
