/*
 * Shows a non-cancelable dialog listing Bluetooth devices. Tapping a row passes that device to the
 * BleDeviceListener and closes the dialog, and the cancel text calls cancelClick and closes it.
 * Devices come from the constructor or from setData: before onViewCreated, setData only stores the
 * list, and after it the list also goes to the adapter. onResume sizes the window from the screen
 * size, and showAllowingStateLoss adds the fragment with a commit that tolerates saved state.
 */
package com.mitenia.main.f042.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.BleListDialogFragmentBinding;
import com.mitenia.main.ble.command.BleDevice2;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BleListDialogFragment extends DialogFragment {
    private static final String TAG = "BleListDialogFragment";
    private BleListDialogFragmentBinding binding;
    private BleDialogListAdapter adapter;
    /**
     * Starts as an empty list, so the adapter never gets null when the no-argument constructor is
     * used.
     */
    private ArrayList<BleDevice2> devices = new ArrayList<>();
    private BleDeviceListener listener;

    public BleDeviceListener getOnClickListener() {
        return listener;
    }

    /**
     * Any exception from dismiss is printed instead of propagating, so a failed dismiss does not
     * crash the caller.
     */
    public void myDismiss() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BleListDialogFragment() {
    }

    /**
     * The framework rebuilds fragments through the no-argument constructor, so after recreation
     * this list is lost and the dialog shows the empty default.
     */
    public BleListDialogFragment(ArrayList<BleDevice2> devices) {
        this.devices = devices;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BleListDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // getDialog is non-null here because DialogFragment builds its dialog before resume, and
        // the window is set up before super.onResume runs.
        Window window = getDialog().getWindow();
        // 背景色
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //调节灰色背景透明度[0-1]，默认0.5f
        windowParams.dimAmount = 0.2f;
        //设置背景色灰度
        window.setAttributes(windowParams);
        // This transparent drawable goes on the decor view after the window background call, so it
        // is the background the decor view ends up drawing.
        ColorDrawable d = new ColorDrawable(0x00000000);
        window.getDecorView().setBackground(d);
        setCancelable(false);
        setCancelable(false);
        //按屏幕宽高的比例设置dialog 的宽高
        int width = DialogScreenUtils.getScreenWidth(getContext());
        int height = DialogScreenUtils.getScreenHeight(getContext());
        // Worked example: on a 1080 by 2400 screen the dialog is 864 wide and 960 tall, and the
        // casts truncate any fraction.
        window.setLayout((int) (width * 0.8), (int) (height * 0.4));
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The callback reads the devices field at click time, so after setData it indexes the same
        // new list that the adapter shows.
        adapter = new BleDialogListAdapter(devices, getContext(), new BleDialogListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    // A position past the end of the list skips the callback, but the dialog still
                    // dismisses below.
                    if (devices.size() > position) {
                        listener.quedingClick(devices.get(position));
                    }
                }
                dismiss();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelClick();
                }
                dismiss();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    public void setData(ArrayList<BleDevice2> devices) {
        this.devices = devices;
        if (adapter != null) {
            adapter.setList(devices);
        }
    }

    public void setOnClickListener(BleDeviceListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Shows the dialog even after the host activity has saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private flags the same way show() does, so that a later
            // dismiss treats the fragment as shown. If a field is missing, the trace is printed
            // and the transaction is still committed.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss does not throw after state has been saved, but the add can then
        // be lost if the host is restored.
        ft.commitAllowingStateLoss();

    }

    //回调
    public interface BleDeviceListener {
        void quedingClick(BleDevice2 bleDevice2);

        void cancelClick();
    }
}
