/*
 * Shows a non-cancelable confirmation dialog with a title, a message and two button texts. The
 * positive button hands the MafModel list to the listener, and the negative button calls
 * cancelClick; neither button closes the dialog, so the listener must do that. Data comes either
 * from the constructors or from newInstance, which puts the list into the arguments that
 * onViewCreated reads back. Button texts and the listener must be set before onViewCreated. After
 * recreation with no listener set, the dialog closes itself in onResume.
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

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FiilDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;

public class F042DialogFragment extends DialogFragment {
    private static final String TAG = F042DialogFragment.class.getSimpleName();
    private FiilDialogFragmentBinding binding;
    private ArrayList<MafModel> mafList;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private F042DialogListener listener;
    /**
     * True when onCreate received saved state, meaning the framework rebuilt this fragment.
     */
    private boolean restored;

    public F042DialogListener getOnClickListener() {
        return listener;
    }

    public F042DialogFragment() {
    }

    public static F042DialogFragment newInstance(String jsonArray) {
        F042DialogFragment fragment = new F042DialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list travels in the arguments Bundle, so it survives recreation. This requires MafModel
     * to be Parcelable.
     */
    public static F042DialogFragment newInstance(ArrayList<MafModel> arrayList) {
        LogUtils.debugTag(TAG, "newInstance: ");
        F042DialogFragment fragment = new F042DialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arrayList", arrayList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These fields are not saved, so after recreation title and message are null and the TextViews
     * show empty text.
     */
    public F042DialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public F042DialogFragment(ArrayList<MafModel> arrayList) {
        this.mafList = arrayList;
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
        binding = FiilDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // A rebuilt fragment has lost the listener set through setOnClickListener, so its buttons
        // would do nothing; it closes instead. super.onResume still runs first, because a fragment
        // must call through to it before returning.
        if (restored && listener == null) {
            super.onResume();
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        // 背景色
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //调节灰色背景透明度[0-1]，默认0.5f
        windowParams.dimAmount = 0.2f;
        //设置背景色灰度
        window.setAttributes(windowParams);
        ColorDrawable d = new ColorDrawable(0x00000000);
        window.getDecorView().setBackground(d);
        setCancelable(false);
        setCancelable(false);
        //按屏幕宽度的比例设置dialog 的宽, 高自适应
        int width = DialogScreenUtils.getScreenWidth(getContext());
        // Worked example: a 1080 wide screen gives a dialog 972 wide, with the height following
        // its content.
        window.setLayout((int) (width * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A list in the arguments takes precedence over one given to the constructor.
        if (args != null && args.containsKey("arrayList")) {
            mafList = args.getParcelableArrayList("arrayList");
        }
        LogUtils.debugTag(TAG, "onViewCreated: " + mafList);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvQueding.setText(positiveText);
        binding.tvCancel.setText(negativeText);

        binding.tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes whatever mafList holds at click time, which is null if neither a
                    // constructor nor the arguments supplied a list.
                    listener.quedingClick(mafList);

                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns this so calls can be chained. The text is applied only in onViewCreated, so a call
     * after that has no visible effect.
     */
    public F042DialogFragment setPositiveButton(String positive) {
        positiveText = positive;
        return this;
    }

    public F042DialogFragment setNegativeButton(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public void setOnClickListener(F042DialogListener onClickListener) {
        this.listener = onClickListener;
    }


    //回调
    public interface F042DialogListener {
        void quedingClick(ArrayList<MafModel> list);

        void cancelClick();
    }
}
