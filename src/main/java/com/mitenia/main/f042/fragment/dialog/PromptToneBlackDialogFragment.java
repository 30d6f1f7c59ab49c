/*
 * Shows a dialog listing option names in a vertical list, lets the user mark one row, and reports
 * the marked row's index to a listener when confirm is tapped. The names and the initially marked
 * index come either from a constructor or from a parcelable MafModel list in the arguments, which
 * is read in onViewCreated. Row taps only update promptToneState and redraw the adapter. The
 * listener is held only in a field, so after recreation the dialog closes itself in onResume
 * unless setOnClickListener was called again first.
 */
package com.mitenia.main.f042.fragment.dialog;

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
import com.mitenia.f002.databinding.BlackListDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.main.f042.fragment.adapter.PromptToneBlackDialogListAdapter;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;

public class PromptToneBlackDialogFragment extends DialogFragment {
    private static final String TAG = "ListDialogFragment";
    private BlackListDialogFragmentBinding binding;
    private PromptToneBlackDialogListAdapter adapter;
    private ArrayList<String> items;
    private int promptToneState;
    private int headerPid;
    private PromptToneDialogListener listener;
    /**
     * True when onCreate received saved state, meaning the fragment was recreated rather than
     * newly shown.
     */
    private boolean restored;

    public PromptToneDialogListener getOnClickListener() {
        return listener;
    }

    public PromptToneBlackDialogFragment() {
    }

    /**
     * state is the index into items that starts out marked.
     */
    public PromptToneBlackDialogFragment(ArrayList<String> items, int state) {
        this.items = items;
        this.promptToneState = state;
    }

    /**
     * headerPid is not used here; it is only passed through to the adapter.
     */
    public PromptToneBlackDialogFragment(ArrayList<String> items, int state, int headerPid) {
        this.items = items;
        this.promptToneState = state;
        this.headerPid = headerPid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debugTag(TAG, "onCreateView: ");
        binding = BlackListDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public static PromptToneBlackDialogFragment newInstance(String jsonArray) {
        PromptToneBlackDialogFragment fragment = new PromptToneBlackDialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is stored in the arguments Bundle, so it is still available after recreation,
     * unlike lists given to the constructors.
     */
    public static PromptToneBlackDialogFragment newInstance(ArrayList<MafModel> arrayList) {
        LogUtils.debugTag(TAG, "newInstance: ");
        PromptToneBlackDialogFragment fragment = new PromptToneBlackDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arrayList", arrayList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // A recreated dialog with no listener would have confirm and cancel buttons that do
        // nothing, so it is dismissed instead; super.onResume still runs before returning.
        if (restored && listener == null) {
            super.onResume();
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        // 背景色
        window.setBackgroundDrawableResource(R.color.black);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //调节灰色背景透明度[0-1]，默认0.5f
        windowParams.dimAmount = 0.7f;
        //设置背景色灰度
        window.setAttributes(windowParams);
        // The window background set above is replaced on the decor view by a fully transparent
        // drawable.
        ColorDrawable d = new ColorDrawable(0x00000000);
        window.getDecorView().setBackground(d);
        //按屏幕宽度的比例设置dialog 的宽, 高自适应
        int width = DialogScreenUtils.getScreenWidth(getContext());
        // Width is 75% of the screen width, e.g. a 1080 px screen gives an 810 px dialog, and the
        // height wraps the content.
        window.setLayout((int) (width * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.titleText.setText(getString(R.string.f042_set9));
        // Arguments are only read when no constructor list was given. For models [A, B(selected),
        // C], items becomes [A, B, C] and promptToneState becomes 1. If several models are
        // selected, the last one wins, and if none is selected the index keeps its default of 0.
        if (items == null && getArguments() != null && getArguments().containsKey("arrayList")) {
            items = new ArrayList<>();
            for (MafModel model : getArguments().<MafModel>getParcelableArrayList("arrayList")) {
                if (model.getIsSelect()) {
                    promptToneState = items.size();
                }
                items.add(model.getName());
            }
        }

        LogUtils.debugTag(TAG, "onViewCreated: " + items);

        // The click callback reads the adapter field, which is already assigned by the time any
        // row can be tapped.
        adapter = new PromptToneBlackDialogListAdapter(items, promptToneState, headerPid, getContext(), new PromptToneBlackDialogListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.debugTag(TAG, "onItemClick: " + position);
                promptToneState = position;
                // The whole list is redrawn so the old mark clears and the new one shows.
                adapter.notifyDataSetChanged();
            }
        });

        // 创建LinearLayoutManager对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog itself; closing it is left to the listener.
                if(listener!=null) {
                   listener.quedingClick(promptToneState);
                }
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnClickListener(PromptToneDialogListener onClickListener) {
        this.listener = onClickListener;
    }

    //回调
    public interface PromptToneDialogListener{
        /**
         * state is the index of the marked row in items.
         */
        void quedingClick(int state);
        void cancelClick();
    }

}
