/*
 * Shows a single-choice list of menu items in a dialog that is 80% of the screen width, for either
 * an operation choice (type 0) or a volume level (any other type). newInstance stores the type and
 * the current value in the arguments and keeps the listener on the instance. onViewCreated reads
 * them back and builds the items, marking the one whose value equals the current value. A click on
 * a different row moves the selection, passes the chosen item to the listener and closes the
 * dialog.
 */
package com.mitenia.main.f046.view;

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
import com.mitenia.f002.databinding.DialogF46SelectOperateBinding;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f046.adapter.F46SelectOperateAdapter;

import java.util.ArrayList;

public class F46SelectOperateDialog extends DialogFragment {

    private static final String KEY_TYPE = "OPERATE_TYPE";
    private static final String KEY_INDEX = "OPERATE_INDEX";
    /**
     * Carries an item value, not a list position: it is matched against the values assigned in
     * populateOperateItems.
     */
    private static final String KEY_VALUE = "OPERATE_VALUE";
    private DialogF46SelectOperateBinding binding;
    private final ArrayList<MenuItem> items;
    private final F46SelectOperateAdapter adapter;
    private OnSelectModeListener listener;
    /**
     * Starts at -1, which matches no item value, so without arguments no row is preselected.
     */
    private int mSelectPosition = -1;

    /**
     * The adapter wraps this same list, so populateOperateItems only has to add items and notify
     * it.
     */
    public F46SelectOperateDialog() {
        items = new ArrayList<>();
        adapter = new F46SelectOperateAdapter(items);
    }

    /**
     * The listener is kept only on this instance and is not put in the bundle, so it exists only
     * on a dialog built by this method.
     */
    public static F46SelectOperateDialog newInstance(int type, int value, OnSelectModeListener listener) {
        F46SelectOperateDialog dialog = new F46SelectOperateDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_VALUE, value);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogF46SelectOperateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // 对话框宽度为屏幕的80%
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.white);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5F;
                window.setAttributes(params);
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels;
                // On a 1080-pixel-wide screen the dialog is (int)(1080 * 0.8) = 864 pixels wide,
                // and its height follows the content.
                window.setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int type = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt(KEY_TYPE);
            mSelectPosition = arguments.getInt(KEY_VALUE);
        }
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> onOperateItemSelected(adapter, view1, position));
        // Type 0 gets the operation title and tip; every other type value gets the volume texts.
        binding.tvTitle.setText(type == 0 ? "选择操作" : "设置音量");
        binding.tvTip.setText(type == 0 ? "选择设定动作对应的操作\n仅单选。" : "设置耳机内置语音\n和提示音的音量。");
        populateOperateItems(type);
    }

    private void populateOperateItems(int type) {
        String[] titles = getResources().getStringArray(type == 0 ? R.array.f45_select_operate_ear :
                R.array.f43_select_operate_volume);
        TypedArray icons = getResources().obtainTypedArray(type == 0 ? R.array.f45_select_operate_ear_icon :
                R.array.f46_select_operate_volume_icon);
        // Item values for each row: operation rows skip 1, so the second operation row gets value
        // 2, while volume rows get 0 to 3 in order.
        int[] operateValue = {0, 2, 3, 4, 5, 6, 7, 8};
        int[] voiceValue = {0, 1, 2, 3};
        // The icon array sets the row count, so the title array and the matching value table must
        // hold at least as many entries, or the indexing throws.
        for (int i = 0; i < icons.length(); i++) {
            // For example, with type 0 and a current value of 2, row 1 gets value 2 and is the one
            // marked selected.
            int value = type == 0 ? operateValue[i] : voiceValue[i];
            MenuItem item = new MenuItem(icons.getResourceId(i, 0), 0, titles[i], value);
            item.setSelect(mSelectPosition == value);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
        // The TypedArray is recycled only after every resource ID has been read from it.
        icons.recycle();
    }

    private void onOperateItemSelected(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        //刷新新旧item
        int currentPosition = adapter.getSelectPosition();
        // Clicking the row that is already selected does nothing, and the dialog stays open.
        if (position == currentPosition) {
            return;
        }
        if (currentPosition >= 0 && currentPosition < items.size()) {
            items.get(currentPosition).setSelect(false);
            adapter.notifyItemChanged(currentPosition);
        }
        MenuItem item = items.get(position);
        item.setSelect(true);
        adapter.notifyItemChanged(position);
        if (listener != null) {
            listener.onSelectMode(item);
        }
        // Any other choice closes the dialog right after the listener has run.
        dismiss();
    }

    public interface OnSelectModeListener {
        void onSelectMode(MenuItem dataBean);
    }
}
