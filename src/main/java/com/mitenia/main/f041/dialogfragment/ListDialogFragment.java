/*
 * A multi-select dialog of MafModel modes, where each tap flips a mode's selection directly inside
 * the model objects. At least one mode is always kept selected. The models come from the
 * constructor, or, when none were given, from the "arrayList" argument. Confirm hands
 * ConfirmListener the same items list with its flags as the user left them, and cancel passes
 * nothing back. The dialog cannot be cancelled with back or an outside touch, and closing it is
 * left to the listener.
 */
package com.mitenia.main.f041.dialogfragment;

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

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ListDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.adapter.DialogListAdapter;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment {
    private static final String TAG = "ListDialogFragment";
    private ListDialogFragmentBinding binding;
    private ArrayList<MafModel> items;
    private DialogListAdapter adapter;

    public ListDialogFragment() {
    }

    public ListDialogFragment(ArrayList<MafModel> items) {

        // The list is held by reference, so the toggles below change these same MafModel objects.
        this.items = items;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView: ");

        binding = ListDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * There is no restore check here, so a recreated instance shows again, with no listener until
     * setOnClickListener is called.
     */
    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume: ");
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.2f;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackground(new ColorDrawable(0));

        // Back presses and outside touches are ignored; only the buttons act.
        setCancelable(false);
        setCancelable(false);
        int windowWidth = (int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if (items == null && getArguments() != null) {
            // The argument path is used only when the constructor gave no list.
            items = getArguments().getParcelableArrayList("arrayList");
        }
        LogUtils.d(TAG, "onViewCreated: " + items);
        adapter = new DialogListAdapter(items, getContext(), new DialogListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Selected modes are counted again on every tap. For example, with modes A, B and
                // C where only B is selected, the count is 1: tapping B shows the toast, while
                // tapping A selects it and brings the count to 2.
                int count = 0;
                for (MafModel item : items) {
                    if (item.getIsSelect()) {
                        count++;
                    }
                }

                MafModel item = items.get(position);

                // At least one mode must stay selected
                if (count == 1 && item.getIsSelect()) {
                    ToastUtils.showToast(getContext(), "最少选择一种模式");
                } else {
                    // The model is changed in place, so the list later passed to quedingClick
                    // already carries the new flag.
                    item.setIsSelect(!item.getIsSelect());
                    // Redraws every row from the models' current flags.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.tvQueding.setOnClickListener(v -> {
            if (ListDialogFragment.this.clickListener != null) {
                // Passes the list that the taps have changed, not a copy.
                ListDialogFragment.this.clickListener.quedingClick(items);
            }
        });

        binding.tvCancel.setOnClickListener(v -> {
            if (ListDialogFragment.this.clickListener != null) {
                ListDialogFragment.this.clickListener.cancelClick();
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Held only in memory and not saved with the fragment.
     */
    private ConfirmListener clickListener;

    public ConfirmListener getOnClickListener() {
        return clickListener;
    }

    public void setOnClickListener(ConfirmListener clickListener) {
        this.clickListener = clickListener;
    }


    public static ListDialogFragment newInstance(String jsonArray) {
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Storing the models in arguments lets onViewCreated find them when no list came through the
     * constructor.
     */
    public static ListDialogFragment newInstance(ArrayList<MafModel> items) {
        LogUtils.d(TAG, "newInstance: ");
        ListDialogFragment fragment = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arrayList", items);
        fragment.setArguments(args);
        return fragment;
    }

    public interface ConfirmListener {
        /**
         * 确定按钮点击事件
         */
        void quedingClick(ArrayList<MafModel> items);

        /**
         * 取消按钮点击事件
         */
        void cancelClick();
    }


}
