/*
 * A single-choice dialog that lists prompt tone names with confirm and cancel buttons. The names
 * and the starting selection come from the constructor, or, when no list was given, from a
 * MafModel list stored in the arguments under "arrayList". Each tap stores the tapped position and
 * refreshes the list, and confirm passes that position to ConfirmListener. The listener is not
 * saved, so a fragment restored from saved state with no listener set dismisses itself in
 * onResume. The window is sized to 80% of the screen width, with a light dim behind it.
 */
package com.mitenia.main.f041.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.mitenia.main.f041.dialogfragment.adapter.EqPromptToneDialogListAdapter;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;

public class EqPromptToneListDialogFragment extends DialogFragment {
    private static final String TAG = "ListDialogFragment";
    private ListDialogFragmentBinding binding;
    private ArrayList<String> promptToneList;
    private EqPromptToneDialogListAdapter adapter;
    private int selectedPosition;
    /**
     * True when onCreate received a saved-state bundle, meaning the fragment was recreated rather
     * than newly built.
     */
    private boolean restored;


    /**
     * The framework uses the no-argument constructor when it recreates the fragment. In that case
     * promptToneList is null, selectedPosition is 0 and no listener is set, so the dialog closes
     * itself on resume.
     */
    public EqPromptToneListDialogFragment() {
    }

    /**
     * Sets fields only and writes no arguments, so onViewCreated uses this list and skips the
     * argument path.
     */
    public EqPromptToneListDialogFragment(ArrayList<String> promptToneList, int selectedPosition) {

        this.promptToneList = promptToneList;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView: ");

        binding = ListDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // super.onResume must still run before dismiss, because the fragment lifecycle requires
        // the super call.
        if (restored && clickListener == null) {
            super.onResume();
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        // The window background is set to white and the decor view is then set to a fully
        // transparent colour, so only the layout's own background shows.
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.2f;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackground(new ColorDrawable(0));

        // For example, a 1080 px wide screen gives an 864 px dialog; the height follows the
        // content.
        int windowWidth = (int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        binding.tvTitle.setText("内置提示音");
        // The argument path is used only when the constructor gave no list.
        if (promptToneList == null && getArguments() != null && getArguments().containsKey("arrayList")) {
            promptToneList = new ArrayList<>();
            for (MafModel model : getArguments().<MafModel>getParcelableArrayList("arrayList")) {
                if (model.getIsSelect()) {
                    // The list size before the add is this model's index. If several models are
                    // selected, the last one wins; if none is, selectedPosition keeps its earlier
                    // value, which defaults to 0.
                    selectedPosition = promptToneList.size();
                }
                promptToneList.add(model.getName());
            }
        }

        LogUtils.d(TAG, "onViewCreated: " + promptToneList);
        // The adapter receives the starting selection. Taps update this fragment's
        // selectedPosition, which is the value confirm reports.
        adapter = new EqPromptToneDialogListAdapter(promptToneList, selectedPosition, getContext(), new EqPromptToneDialogListAdapter.OnRadioButtonClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.d(TAG, "onItemClick: " + position);
                selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Neither button dismisses the dialog here, so closing it is left to the listener.
        binding.tvQueding.setOnClickListener(v -> {
            if (clickListener != null) {
                // Reports the position last tapped, or the position given at creation if nothing
                // was tapped.
                clickListener.quedingClick(selectedPosition);
            }
        });

        binding.tvCancel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.cancelClick();
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Held only in memory and not saved with the fragment, which is why onResume checks for it
     * after a restore.
     */
    private ConfirmListener clickListener;

    public ConfirmListener getOnClickListener() {
        return clickListener;
    }

    public void setOnClickListener(ConfirmListener clickListener) {
        this.clickListener = clickListener;
    }


    public static EqPromptToneListDialogFragment newInstance(String jsonArray) {
        EqPromptToneListDialogFragment fragment = new EqPromptToneListDialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments persist across recreation, so onViewCreated can rebuild the names and the selected
     * index from these models.
     */
    public static EqPromptToneListDialogFragment newInstance(ArrayList<MafModel> items) {
        LogUtils.d(TAG, "newInstance: ");
        EqPromptToneListDialogFragment fragment = new EqPromptToneListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arrayList", items);
        fragment.setArguments(args);
        return fragment;
    }

    public interface ConfirmListener {
        /**
         * 确定按钮点击事件
         */
        void quedingClick(int position);

        /**
         * 取消按钮点击事件
         */
        void cancelClick();
    }


}
