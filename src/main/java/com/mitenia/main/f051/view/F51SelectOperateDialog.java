/*
 * Shows a single-choice list in a dialog, either of actions (operate type 0) or of volume levels
 * (any other type), and reports the chosen item to a listener before closing. newInstance puts the
 * type and the currently chosen value into the arguments. onViewCreated reads them back, attaches
 * the shared adapter to the RecyclerView, sets the title and tip text, and then calls loadItems.
 * loadItems builds one MenuItem per icon entry and marks the one whose value equals the chosen
 * value. A click moves the selection mark, calls the listener and dismisses, while onResume sizes
 * and dims the window every time the dialog resumes.
 */
package com.mitenia.main.f051.view;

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
import com.mitenia.f002.databinding.DialogF49SelectOperateBinding;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.adapter.F45SelectOperateAdapter;

import java.util.ArrayList;

/**
 * 选择操作或设置音量的对话框
 */
public class F51SelectOperateDialog extends DialogFragment {
    private DialogF49SelectOperateBinding binding;

    /**
     * The adapter is built over this very list, so loadItems and onItemSelected change it in place
     * and then notify the adapter instead of handing it a new list.
     */
    private final ArrayList<MenuItem> items = new ArrayList<>();
    private final F45SelectOperateAdapter adapter = new F45SelectOperateAdapter(items);
    private SelectModeListener selectListener;

    private static final String KEY_OPERATE_TYPE = "OPERATE_TYPE";
    private static final String KEY_OPERATE_VALUE = "OPERATE_VALUE";
    private static final String KEY_OPERATE_INDEX = "OPERATE_INDEX";
    /**
     * -1 matches none of the item values (0 to 9 or 0 to 3), so no item starts selected until the
     * arguments supply a value.
     */
    private int selectedValue = -1;

    /**
     * Entry i takes its label from the string array, its icon id from the typed array and its
     * value from values or volumes at the same index; for type 0 with selectedValue 2, only the
     * third item is marked selected.
     */
    private void loadItems(int operateType) {
        String[] items;
        if (operateType == 0) {
            items = getResources().getStringArray(R.array.f51_select_operate_ear);
        } else {
            items = getResources().getStringArray(R.array.f43_select_operate_volume);
        }

        TypedArray icons;
        if (operateType == 0) {
            icons = getResources().obtainTypedArray(R.array.f51_select_operate_ear_icon);
        } else {
            icons = getResources().obtainTypedArray(R.array.f43_select_operate_volume_icon);
        }

        // Each value is simply its position: type 0 maps positions 0..9 to 0..9, and the other
        // type maps 0..3 to 0..3.
        int[] values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        int[] volumes = {0, 1, 2, 3};


        for (int i = 0; i < icons.length(); i++) {
            int value;
            if (operateType == 0) {
                value = values[i];
            } else {
                value = volumes[i];
            }
            MenuItem item = new MenuItem(icons.getResourceId(i, 0), 0, items[i], value);

            item.setSelect(selectedValue == value);
            this.items.add(item);
        }

        // 刷新列表
        adapter.notifyDataSetChanged();
        // Recycling comes only after every resource id has been read, because a TypedArray must
        // not be read once recycled.
        icons.recycle();
    }

    /**
     * Tapping the row that is already selected returns early, which also leaves the dialog open.
     * The range check skips clearing an old position that is negative or beyond the list.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        int oldPosition = this.adapter.getSelectPosition();
        if (position == oldPosition) {
            return;
        }

        if (oldPosition >= 0 && oldPosition < items.size()) {
            items.get(oldPosition).setSelect(false);
            this.adapter.notifyItemChanged(oldPosition);
        }

        MenuItem item = items.get(position);
        item.setSelect(true);
        this.adapter.notifyItemChanged(position);
        if (selectListener != null) {
            selectListener.onSelectMode(item);
        }
        dismiss();
    }

    /**
     * The listener goes into an instance field, not into the argument bundle, so only the instance
     * built here carries it.
     */
    public static F51SelectOperateDialog newInstance(int operateType, int selectValue, SelectModeListener selectOperateListener) {
        F51SelectOperateDialog dialog = new F51SelectOperateDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_OPERATE_TYPE, operateType);
        args.putInt(KEY_OPERATE_VALUE, selectValue);
        dialog.setArguments(args);
        dialog.selectListener = selectOperateListener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogF49SelectOperateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The window is styled before super.onResume. Its background resource is white but the decor
     * view is made transparent, and the backdrop is dimmed to half. The width is 80% of the screen
     * width, so a 1080 px wide screen gives 864 px, and the height wraps the content.
     */
    @Override
    public void onResume() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.white);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5f; // 设置背景透明度为 0.5
                window.setAttributes(params);
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = getResources().getDisplayMetrics();
                window.setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments operateType stays 0 and selectedValue stays -1, which gives the action
        // list with nothing selected.
        int operateType = 0;
        Bundle arguments = getArguments();
        if (null != arguments) {
            operateType = arguments.getInt(KEY_OPERATE_TYPE);
            selectedValue = arguments.getInt(KEY_OPERATE_VALUE);
        }

        binding.rvLIst.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLIst.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemSelected);

        binding.tvTitle.setText(operateType == 0 ? "选择操作" : "设置音量");
        binding.tvTip.setText(operateType == 0 ? "选择设定动作对应的操作\n仅单选。" : "设置耳机内置语音\n和提示音的音量。");

        // Items are loaded last, once the type and chosen value are known and the adapter is
        // attached, so the notify refreshes the visible list.
        loadItems(operateType);
    }

    public interface SelectModeListener {
        void onSelectMode(MenuItem item);
    }
}
