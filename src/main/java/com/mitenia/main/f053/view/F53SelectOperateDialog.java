/*
 * Shows a single-choice list dialog whose menu rows come from paired resource arrays: type 0 loads
 * the ear-operation set with values 0–9, and any other type loads the volume set with values 0–3.
 * newInstance stores the type and the current value in the arguments. onViewCreated reads them
 * back, sets the title and tip, and builds the list. Tapping a different row moves the selection
 * flag, passes the chosen item to the listener, and closes the dialog.
 */
package com.mitenia.main.f053.view;

import android.content.res.TypedArray;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.DialogF49SelectOperateBinding;
import com.mitenia.main.f043.ui.model.MenuItem;
import com.mitenia.main.f045.adapter.F45SelectOperateAdapter;

import java.util.ArrayList;

public class F53SelectOperateDialog extends DialogFragment {

    private static final String TYPE_KEY = "OPERATE_TYPE";
    private static final String VALUE_KEY = "OPERATE_VALUE";
    private static final String INDEX_KEY = "OPERATE_INDEX";
    private DialogF49SelectOperateBinding binding;
    private final ArrayList<MenuItem> items = new ArrayList<>();
    private final F45SelectOperateAdapter adapter = new F45SelectOperateAdapter(items);
    private SelectModeListener listener;

    /**
     * Starts at -1 so that no row is flagged unless an argument supplies a value, because every
     * row value is 0 or higher.
     */
    private int selectedValue = -1;


    /**
     * The loop length comes from the icon array, and the value of row i is values[i]. A row is
     * pre-selected only when its value equals selectedValue, so that field must already be set
     * from the arguments before this method runs. The TypedArray is recycled only after every
     * resource id has been read from it.
     */
    private void loadItems(int type) {
        String[] texts = getResources().getStringArray(type == 0 ? R.array.f51_select_operate_ear : R.array.f43_select_operate_volume);
        TypedArray images = getResources().obtainTypedArray(type == 0 ? R.array.f51_select_operate_ear_icon : R.array.f43_select_operate_volume_icon);
        int[] values = type == 0 ? new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9} : new int[]{0, 1, 2, 3};
        for (int i = 0; i < images.length(); i++) {
            int value = values[i];
            MenuItem menuItem = new MenuItem(images.getResourceId(i, 0), 0, texts[i], value);
            menuItem.setSelect(selectedValue == value);
            items.add(menuItem);
        }
        adapter.notifyDataSetChanged();
        images.recycle();
    }


    /**
     * Tapping the row that is already selected returns at once, without calling the listener or
     * dismissing. Otherwise the old row is cleared only if its index lies inside the list, so a
     * negative start position is skipped. The new row is then flagged and both rows are redrawn
     * before the callback runs.
     */
    private void onItemSelected(BaseQuickAdapter quickAdapter, View v, int position) {
        int lastIndex = adapter.getSelectPosition();
        if (position == lastIndex) return;
        if (lastIndex >= 0 && lastIndex < items.size()) {
            items.get(lastIndex).setSelect(false);
            adapter.notifyItemChanged(lastIndex);
        }
        MenuItem selectMenuItem = items.get(position);
        selectMenuItem.setSelect(true);
        adapter.notifyItemChanged(position);
        if (listener != null) listener.onSelectMode(selectMenuItem);
        dismiss();
    }

    /**
     * The listener goes into a field, not the Bundle. A fragment that the system recreates from
     * its arguments therefore has a null listener, and onItemSelected checks for null before
     * calling it.
     */
    public static F53SelectOperateDialog newInstance(int type, int value,SelectModeListener listener) {
        F53SelectOperateDialog selectOperateDialog = new F53SelectOperateDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt(VALUE_KEY, value);
        selectOperateDialog.setArguments(bundle);
        selectOperateDialog.listener = listener;
        return selectOperateDialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogF49SelectOperateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        // Window styling is applied before super.onResume. The dim is set to half, the decor view
        // gets a transparent background, and the width is 80% of the screen width. For example, a
        // screen 1080 px wide gives a dialog 864 px wide with wrapped height.
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(R.color.white);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.dimAmount = 0.5f;
                dialogWindow.setAttributes(lp);
                dialogWindow.getDecorView().setBackground(new ColorDrawable(0));
                int width = getResources().getDisplayMetrics().widthPixels;
                dialogWindow.setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If there are no arguments, the type defaults to 0 (ear operations) and selectedValue
        // stays at -1.
        int modeType = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            modeType = arguments.getInt(TYPE_KEY);
            selectedValue = arguments.getInt(VALUE_KEY);
        }
        binding.rvLIst.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLIst.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> F53SelectOperateDialog.this.onItemSelected(adapter, view1, position));
        binding.tvTitle.setText(modeType == 0 ? "选择操作" : "设置音量");
        binding.tvTip.setText(modeType == 0 ? "选择设定动作对应的操作\n仅单选。" : "设置耳机内置语音\n和提示音的音量。");
        // Runs last because it reads selectedValue, which is only assigned a few lines above.
        loadItems(modeType);
    }

    public interface SelectModeListener {
        void onSelectMode(MenuItem selectMenuItem);
    }
}
