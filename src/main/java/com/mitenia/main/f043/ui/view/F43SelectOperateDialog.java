/*
 * Lets the user pick a key action (type 0) or a prompt-tone volume (any other type) from a
 * single-choice list. newInstance puts the type and the current value into the arguments and keeps
 * the listener in a field. onViewCreated reads them, attaches the adapter and builds the items
 * from resource arrays, marking the one whose code matches the current value. A tap on a different
 * row moves the selection, reports that row's item and dismisses the dialog.
 */
package com.mitenia.main.f043.ui.view;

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
import com.mitenia.f002.databinding.DialogF43SelectOperateBinding;
import com.mitenia.main.f043.ui.adapter.SelectOperateAdapter;
import com.mitenia.main.f043.ui.model.MenuItem;

import java.util.ArrayList;

public class F43SelectOperateDialog extends DialogFragment {

    private static final String TYPE_KEY = "OPERATE_TYPE";
    private static final String VALUE_KEY = "OPERATE_VALUE";
    private static final String INDEX_KEY = "OPERATE_INDEX";
    private DialogF43SelectOperateBinding binding;
    private OperateSelectListener operateListener;
    /**
     * The adapter is built on this same list, so adding to it and then notifying is enough to
     * refresh the rows.
     */
    private final ArrayList<MenuItem> items=new ArrayList();
    private final SelectOperateAdapter adapter = new SelectOperateAdapter(
            items
    );
    /**
     * Code of the entry to preselect, read from the arguments; Bundle.getInt yields 0 when the key
     * is absent.
     */
    private int selectedValue = -1;

    /**
     * Row i gets its label from the string array, its icon from the typed array and its code from
     * the matching table, so both resource arrays must keep the table's order and length.
     */
    private void loadItems(int type) {
        String[] stringArray = getResources().getStringArray(type==0?
                R.array.f43_select_operate_ear:
                R.array.f43_select_operate_volume
        );
        TypedArray ta = getResources().obtainTypedArray(type==0?
            R.array.f43_select_operate_ear_icon:
            R.array.f43_select_operate_volume_icon
        );
        //无操作=0x00,音量加=0x01,音量减=0x02,下一首=0x03,上一首=0x04,播放/暂停=0x05,语音助手=0x06,低延时=0x07
        int[] animType = {5, 7, 4, 3, 1, 2, 6, 0};
        //音量高=3,音量中=2,音量低=1,静音=0
        int[] vType = {3, 2, 1, 0};
        // The icon array sets the row count, so it must not exceed 8 for actions or 4 for volume,
        // or the code tables overflow.
        for(int i = 0; i < ta.length(); i++) {
            // For example, with type 0 row 0 gets code 5 and row 7 gets code 0; with a volume list
            // row 0 gets code 3.
            int type0 = type == 0 ? animType[i] : vType[i];
            MenuItem deviceMuMenuItem = new MenuItem(
                    ta.getResourceId(i, 0),
                    0,
                    stringArray[i],
                    type0

            );
            deviceMuMenuItem.setSelect(selectedValue== type0);
            items.add(deviceMuMenuItem);
        }
        adapter.notifyDataSetChanged();
        // TypedArray must be recycled after use; every read is done before this point.
        ta.recycle();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int selectPosition = this.adapter.getSelectPosition();
        // Tapping the selected row does nothing, and the dialog stays open.
        if (position==selectPosition)return;
        if (selectPosition>=0&&selectPosition<items.size()){
            items.get(selectPosition).setSelect(false);
            this.adapter.notifyItemChanged(selectPosition);
        }
        MenuItem menuItem = items.get(position);
        menuItem.setSelect(true);
        this.adapter.notifyItemChanged(position);
        if (operateListener != null) {
            // The listener gets the MenuItem itself, whose type is the device code and not the row
            // position.
            operateListener.onSelectMode(menuItem);
        }
        dismiss();
    }

    public static F43SelectOperateDialog newInstance(int type, int selectValue, OperateSelectListener listener) {
        F43SelectOperateDialog dialog = new F43SelectOperateDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putInt(VALUE_KEY, selectValue);
        dialog.setArguments(args);
        // The listener is kept only in the field, so after recreation it is null and a selection
        // is not reported.
        dialog.operateListener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogF43SelectOperateBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Unlike F43DialogFragment, this dialog stays cancelable, so it can be closed without a
        // selection.
        if (getDialog()!=null) {
            Window window = getDialog().getWindow();
            if (window!=null) {
                window.setBackgroundDrawableResource(R.color.white);//去除dialogfragment默认背景色
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.5f;//设置透明度
                window.setAttributes(windowParams);
                window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
                //设置宽度
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                final int width = (int) (metrics.widthPixels * 0.8);
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        int type = 0;
        if (bundle!=null) {
            type = bundle.getInt(TYPE_KEY);
            selectedValue = bundle.getInt(VALUE_KEY);
        }
        binding.rvLIst.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvLIst.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter,
                                        view1, position)->{
            onItemClick(adapter, view1, position);
        });
        binding.tvTitle.setText(type==0?"选择操作":"设置音量");
        binding.tvTip.setText(type==0?"选择设定动作对应的操作\n仅单选。":"设置耳机内置语音\n和提示音的音量。");
        // Runs last, after the adapter is attached and selectedValue is read, so the preselection
        // uses the passed value.
        loadItems(type);
    }



    public interface OperateSelectListener {
        void onSelectMode(MenuItem item);
    }
}
