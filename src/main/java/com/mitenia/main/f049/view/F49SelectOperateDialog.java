/*
 * Shows a dialog list of either operation choices (type 0) or volume levels (any other type),
 * built from paired string and icon resource arrays, and marks as selected the entry whose value
 * equals the value passed in. newInstance stores the type and current value in the argument bundle
 * and keeps the listener in a field. onViewCreated reads the arguments, attaches the adapter and
 * click handler, then fills the list the adapter was built on. A click on a different row moves
 * the selection, reports that MenuItem to the listener and closes the dialog.
 */
package com.mitenia.main.f049.view;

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

public class F49SelectOperateDialog extends DialogFragment {
    private static final String KEY_OPERATE_TYPE = "OPERATE_TYPE";
    private static final String KEY_OPERATE_VALUE = "OPERATE_VALUE";
    private static final String KEY_OPERATE_INDEX = "OPERATE_INDEX";
    private DialogF49SelectOperateBinding binding;
    private final ArrayList<MenuItem> list = new ArrayList<>();
    /**
     * The adapter is built on this same list instance, so initList only appends to the list and
     * then notifies the adapter.
     */
    private final F45SelectOperateAdapter adapter = new F45SelectOperateAdapter(list);
    private OnSelectModeListener selectListener;
    /**
     * Stays -1 until onViewCreated reads the arguments; no built item has value -1, so nothing is
     * preselected without arguments.
     */
    private int mSelectOperateValue = -1;

    private void initList(int operateType) {
        String[] temp = getResources().getStringArray(
                operateType == 0 ? R.array.f49_select_operate_ear : R.array.f43_select_operate_volume);
        TypedArray Array = getResources().obtainTypedArray(
                operateType == 0 ? R.array.f49_select_operate_ear_icon : R.array.f43_select_operate_volume_icon);
        // Row index maps to a stored value, not the index itself: for type 0, row 1 gets value 2
        // because 1 is absent from operates, and volume rows map one to one.
        int[] operates = {0, 2, 3, 4, 5, 6, 7, 8, 9};
        int[] Volumes = {0, 1, 2, 3};
        for (int j = 0; j < Array.length(); j++) {
            int value = operateType == 0 ? operates[j] : Volumes[j];
            MenuItem item = new MenuItem(Array.getResourceId(j, 0), 0, temp[j], value);
            // Selection is matched by value, so a passed value of 2 selects the second operation
            // row.
            item.setSelect(mSelectOperateValue == value);
            list.add(item);
        }
        adapter.notifyDataSetChanged();
        // The TypedArray is recycled only after every resource id has been read into the items.
        Array.recycle();
    }

    /**
     * Runs for each row click and compares against the adapter's selected position; a click on
     * that same position returns early, so nothing is reported and the dialog stays open.
     */
    private void initListener(BaseQuickAdapter<?, ?> adapter, View View, int Position) {
        final int old = this.adapter.getSelectPosition();
        if (Position == old) return;
        // The range check skips clearing when there is no prior selection, for example a negative
        // position.
        if (old >= 0 && old < list.size()) {
            (list.get(old)).setSelect(false);
            this.adapter.notifyItemChanged(old);
        }
        final MenuItem item = list.get(Position);
        item.setSelect(true);
        this.adapter.notifyItemChanged(Position);
        // The listener lives only in a field and is not in the bundle, so a dialog the system
        // recreates with the no-argument constructor has none; the null check covers that.
        if (selectListener != null) selectListener.onSelectMode(item);
        dismiss();
    }

    public static F49SelectOperateDialog newInstance(int operateType, int OperateValue,
                                                     OnSelectModeListener selectOperateListener) {
        F49SelectOperateDialog dialog = new F49SelectOperateDialog();
        Bundle Bundle = new Bundle();
        Bundle.putInt(KEY_OPERATE_TYPE, operateType);
        Bundle.putInt(KEY_OPERATE_VALUE, OperateValue);
        dialog.setArguments(Bundle);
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

    @Override
    public void onResume() {
        // Window styling is applied before super.onResume and only when the dialog and its window
        // exist.
        if (getDialog() != null) {
            final Window Window = getDialog().getWindow();
            if (Window != null) {
                Window.setBackgroundDrawableResource(R.color.white);
                final WindowManager.LayoutParams Params = Window.getAttributes();
                Params.dimAmount = 0.5f;
                Window.setAttributes(Params);
                // The decor view gets a fully transparent ColorDrawable, so only the window
                // background resource shows.
                Window.getDecorView().setBackground(new ColorDrawable(0));
                int width = getResources().getDisplayMetrics().widthPixels ;
                // The dialog takes 80% of the screen width: 1080 px wide gives 864 px, with height
                // wrapping the content.
                Window.setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View View, @Nullable Bundle saved) {
        super.onViewCreated(View, saved);
        final Bundle arg = getArguments();
        // Defaults to type 0, the operation list, when no arguments were set.
        int operateType = 0;
        if (arg != null) {
            operateType = arg.getInt(KEY_OPERATE_TYPE);
            mSelectOperateValue = arg.getInt(KEY_OPERATE_VALUE);
        }
        binding.rvLIst.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLIst.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, itemView, Position) -> {
            initListener(adapter , itemView , Position);
        });
        binding.tvTitle.setText(operateType == 0 ? "选择操作" : "设置音量");
        binding.tvTip.setText(operateType == 0 ? "选择设定动作对应的操作\n仅单选。" : "设置耳机内置语音\n和提示音的音量。");
        // The list is filled last, after the adapter and click handler are attached.
        initList(operateType);
    }

    public interface OnSelectModeListener {
        void onSelectMode(MenuItem item);
    }
}
