/*
 * A confirm-or-cancel message dialog with a title, a message and button texts set before it is
 * shown. Confirm hands ActionListener the MafModel list given through the constructor or the
 * "arrayList" argument, and the dialog does not change that list. The dialog cannot be cancelled
 * with back or an outside touch, and neither button dismisses it, so the listener must close it.
 * Title, message and button texts are held only in fields and never put into arguments. Like the
 * list dialogs, a restored instance with no listener set dismisses itself in onResume.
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

import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FiilDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;

public class FIILDialogFragment extends DialogFragment {
    private static final String TAG = FIILDialogFragment.class.getSimpleName();
    private FiilDialogFragmentBinding binding;
    private ArrayList<MafModel> items;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private boolean restored;

    public FIILDialogFragment() {
    }

    /**
     * Sets the title and message; the button texts come from setPositiveButton and
     * setNegativeButton.
     */
    public FIILDialogFragment(String title, String message) {

        this.title = title;
        this.message = message;
    }

    public FIILDialogFragment(ArrayList<MafModel> items) {

        this.items = items;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records whether the fragment was recreated, for the check in onResume.
        restored = savedInstanceState != null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView: ");

        binding = FiilDialogFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // super.onResume is called before dismiss, because the lifecycle requires the super call.
        if (restored && clickListener == null) {
            super.onResume();
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.2f;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackground(new ColorDrawable(0));

        // Blocks the back button and outside touches, so the dialog closes only through the
        // listener.
        setCancelable(false);
        setCancelable(false);
        // The width is 80% of the screen, for example 720 px on a 900 px wide screen.
        int windowWidth = (int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.8);
        window.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // A list passed to the constructor takes priority over the arguments.
        if (items == null && getArguments() != null) {
            items = getArguments().getParcelableArrayList("arrayList");
        }
        LogUtils.d(TAG, "onViewCreated: " + items);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        // A text that was never set is null, and TextView shows null as empty text, so a button
        // without a set text appears blank.
        binding.tvQueding.setText(positiveText);
        binding.tvCancel.setText(negativeText);

        binding.tvQueding.setOnClickListener(v -> {
            if (FIILDialogFragment.this.clickListener != null) {
                // The same list the dialog received is passed back to the listener unchanged.
                FIILDialogFragment.this.clickListener.quedingClick(items);
            }
        });

        binding.tvCancel.setOnClickListener(v -> {
            if (FIILDialogFragment.this.clickListener != null) {
                FIILDialogFragment.this.clickListener.cancelClick();
            }

        });


        super.onViewCreated(view, savedInstanceState);
    }

    private ActionListener clickListener;

    public ActionListener getOnClickListener() {
        return clickListener;
    }

    public void setOnClickListener(ActionListener clickListener) {
        this.clickListener = clickListener;
    }


    public static FIILDialogFragment newInstance(String jsonArray) {
        FIILDialogFragment fragment = new FIILDialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        fragment.setArguments(args);
        return fragment;
    }

    public static FIILDialogFragment newInstance(ArrayList<MafModel> items) {
        LogUtils.d(TAG, "newInstance: ");
        FIILDialogFragment fragment = new FIILDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arrayList", items);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so calls can be chained. It must be called before the view is created, because
     * onViewCreated reads the text only once.
     */
    public FIILDialogFragment setPositiveButton(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public FIILDialogFragment setNegativeButton(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public interface ActionListener {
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
