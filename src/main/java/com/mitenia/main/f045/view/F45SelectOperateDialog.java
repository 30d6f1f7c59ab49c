/*
 * Shows a selection list in a dialog, either eight operation entries (type 0) or four volume
 * entries (any other type). Each row is a MenuItem built from string and icon arrays, and a
 * preselected value passed in is shown as checked. onViewCreated reads the arguments, wires the
 * adapter and then fills the list. A tap on a different row moves the check mark, reports the item
 * to the listener and closes the dialog.
 */
package com.mitenia.main.f045.view;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.DialogF45SelectOperateBinding;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.adapter.F45SelectOperateAdapter;

import java.util.ArrayList;

public class F45SelectOperateDialog extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_OPERATE_TYPE = "OPERATE_TYPE";
    private static final String KEY_OPERATE_VALUE = "OPERATE_VALUE";
    private static final String KEY_OPERATE_INDEX = "OPERATE_INDEX";

    private DialogF45SelectOperateBinding binding;

    /**
     * The adapter is built over this same list, so rows added or changed here appear only after
     * the notify calls below.
     */
    private final ArrayList<MenuItem> menuItems = new ArrayList<>();
    private final F45SelectOperateAdapter adapter = new F45SelectOperateAdapter(menuItems);
    private SelectModeListener listener;

    /**
     * Stays -1 until onViewCreated copies the passed value; each row's value is compared with it
     * to pre-check one row.
     */
    private int selectedModeValue =-1;

    public interface SelectModeListener {
        void onSelectMode(MenuItem item);
    }

    /**
     * Fills menuItems from parallel resources: row i takes its label from the string array, its
     * icon from the typed array and its value from the index table of the same type.
     */
    private void setOperates(int operateType) {
        String[] operateArr = getResources().getStringArray(
                operateType == 0 ? R.array.f45_select_operate_ear : R.array.f43_select_operate_volume);

        TypedArray typedArray = getResources().obtainTypedArray(
                operateType == 0 ? R.array.f45_select_operate_ear_icon : R.array.f43_select_operate_volume_icon);

        // 硬码值
        int[] earIndices = new int[]{0, 2, 3, 4, 5, 6, 7, 8};
        int[] volumeIndices = new int[]{0, 1, 2, 3};

        // The loop runs over the typed array's length, and row i takes the value at position i in
        // the table; for type 0, row 1 gets value 2 and row 7 gets value 8.
        for (int i = 0; i < typedArray.length(); i++) {
            // 根据类型选择正确的值
            int value = operateType == 0 ? earIndices[i] : volumeIndices[i];
            MenuItem item = new MenuItem(
                    typedArray.getResourceId(i, 0),
                    0,
                    operateArr[i],
                    value
            );
            // 回显
            item.setSelect(selectedModeValue ==value );
            menuItems.add(item);
        }

        adapter.notifyDataSetChanged();
        // The TypedArray is released only after every resource id has been read from it.
        typedArray.recycle();
    }

    /**
     * If the tapped row is the adapter's reported selection, nothing happens: no callback and no
     * dismiss. Otherwise the old row is unchecked (when its index is in range), the new row is
     * checked, the listener gets the new item and the dialog closes.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // 使用adapter的当前选择状态确定是否需要更新
        int selectedPosition = this.adapter.getSelectPosition();
        if (position == selectedPosition) {
            return;
        }

        // 取消之前的选择
        if (selectedPosition >= 0 && selectedPosition < menuItems.size()) {
            menuItems.get(selectedPosition).setSelect(false);
            this.adapter.notifyItemChanged(selectedPosition);
        }

        // 设置新选择
        MenuItem item = menuItems.get(position);
        item.setSelect(true);
        this.adapter.notifyItemChanged(position);

        if (listener != null) {
            listener.onSelectMode(item);
        }
        // Closing happens after the listener call, so the caller sees the choice before the dialog
        // goes away.
        dismiss();
    }

    /**
     * Type and preselected value go into the arguments bundle, but the listener is kept only in a
     * field, which is why onItemSelected checks it for null.
     */
    public static F45SelectOperateDialog newInstance(
            int operateType,
            int selectedValue,
            SelectModeListener listener
    ) {
        F45SelectOperateDialog dialog = new F45SelectOperateDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_OPERATE_TYPE, operateType);
        args.putInt(KEY_OPERATE_VALUE, selectedValue);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogF45SelectOperateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Window styling runs before super.onResume: half-strength dim behind, a transparent decor
        // view over the white window background, and a fixed width.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.white);

                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5f;
                window.setAttributes(params);

                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                // Width is 80% of the screen and height follows content; on a 1080-pixel-wide
                // screen the dialog is 864 pixels wide.
                window.setLayout(
                        (int) (screenWidth * 0.8),
                        WindowManager.LayoutParams.WRAP_CONTENT
                );
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the dialog shows the operation list and keeps -1, so no row is
        // pre-checked.
        int operateType = 0;
        Bundle args = getArguments();
        if (args != null) {
            operateType = args.getInt(KEY_OPERATE_TYPE);
            selectedModeValue = args.getInt(KEY_OPERATE_VALUE);
        }

        // 初始化UI组件
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        // Click events go through onItemSelected, which uses the dialog's own adapter field rather
        // than the lambda's parameter.
        adapter.setOnItemClickListener((adapter, view1, position) ->
                onItemSelected(adapter, view1, position)
        );

        // 设置标题和提示文本
        binding.tvTitle.setText(operateType == 0 ? "选择操作" : "设置音量");
        binding.tvTip.setText(operateType == 0 ? "选择设定动作对应的操作\n仅单选。" : "设置耳机内置语音\n和提示音的音量。");

        // Runs last because it needs selectedModeValue, set just above, to mark the preselected
        // row.
        setOperates(operateType);
    }
}
