/*
 * Shows a permissions prompt as a dialog with a title, a message and two buttons, laid out at 85%
 * of the screen width in onResume. The texts come from the two-argument constructor and the
 * chainable setters. A list of MafModel items comes from the list constructor or the "arrayList"
 * argument. All of these are written out in onSaveInstanceState and read back in onCreate, so they
 * survive recreation. Button taps go to a ConfirmCancelListener set by the caller, or simply
 * dismiss the dialog when none is set.
 */
package com.mitenia.f002.dialog;

import android.graphics.Color;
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
import com.mitenia.f002.databinding.PermissionsDialogFragmentBinding;
import com.mitenia.main.f041.dialogfragment.DialogScreenUtils;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.LogUtils;

import java.util.ArrayList;

public class PermissionsDialogFragment extends DialogFragment {

    private static final String LOG_TAG = PermissionsDialogFragment.class.getSimpleName();


    /**
     * Created in onCreateView and read in onViewCreated, so it is null until onCreateView has run.
     */
    private PermissionsDialogFragmentBinding binding;


    /**
     * Filled by the list constructor, by the "arrayList" fragment argument, or by the saved state,
     * in rising order of priority (see onCreate).
     */
    private ArrayList<MafModel> models;
    /**
     * Bound to the views in onViewCreated; any value left null shows as empty text in its
     * TextView.
     */
    private String title,message,positiveButtonText,negativeButtonText;
    /**
     * Held only in memory and never saved, so it is gone after the system recreates the fragment.
     */
    private ConfirmCancelListener listener;

    /**
     * Neither method is followed by a dismiss in the click handlers, so an implementer must close
     * the dialog itself if it should close.
     */
    public interface ConfirmCancelListener {
        /**
         * 确定事件
         */
        void confirmClick();

        /**
         * 取消事件
         */
        void cancelClick();
    }
    public ConfirmCancelListener getOnClickListener() {
        return listener;
    }
    /**
     * These values live only in fields; after the system recreates the fragment through the
     * no-argument constructor, they come back only from the saved state.
     */
    public PermissionsDialogFragment(String title, String msg){
        this.title = title;
        this.message = msg;
    }

    public PermissionsDialogFragment(ArrayList<MafModel> models){
        this.models = models;
    }

    /**
     * Passes the list through fragment arguments, which the framework keeps across recreation;
     * onCreate reads them only when no constructor set a list.
     */
    public static PermissionsDialogFragment newInstance(ArrayList<MafModel> arrayList) {
        LogUtils.debugTag(LOG_TAG, "newInstance: ");
        PermissionsDialogFragment frag = new PermissionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arrayList", arrayList);
        frag.setArguments(args);
        return frag;
    }
    /**
     * Needed by the fragment framework, which calls it when it restores the fragment.
     */
    public PermissionsDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A list set by a constructor takes priority over the argument list.
        if (models == null && getArguments() != null) {
            models = getArguments().getParcelableArrayList("arrayList");
        }
        // On recreation every field, models included, is overwritten by its saved copy, even where
        // that copy is null.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            positiveButtonText = savedInstanceState.getString("positiveButtonText");
            negativeButtonText = savedInstanceState.getString("negativeButtonText");
            models = savedInstanceState.getParcelableArrayList("models");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putString("positiveButtonText", positiveButtonText);
        outState.putString("negativeButtonText", negativeButtonText);
        outState.putParcelableArrayList("models", models);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debugTag(LOG_TAG, "onCreateView: ");

        binding = PermissionsDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onResume() {
        Log.d(LOG_TAG, "onResume: ");
        // Runs on every resume, so the window settings below are applied again each time the
        // dialog returns to the foreground.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawableResource(R.color.white);
        WindowManager.LayoutParams lp = win.getAttributes();
        // At 0.2 the content behind the dialog is dimmed lightly; 0 would leave it undimmed and 1
        // would turn it fully black.
        lp.dimAmount = 0.2f;
        win.setAttributes(lp);
        // Set after the window background, so the decor view ends up drawing a transparent
        // background.
        win.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // The width is 85% of the screen, truncated to an int: a screen 1080 px wide gives 918 px.
        // The height follows the content.
        win.setLayout((int) (DialogScreenUtils.getScreenWidth(getContext()) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtils.debugTag(LOG_TAG, "onViewCreated: "+models);
        binding.titleTv.setText(title);
        binding.messageTv.setText(message);
        binding.quedingTv.setText(positiveButtonText);
        binding.cancelTv.setText(negativeButtonText);
        // Both buttons hand control to the listener when one is set and leave closing to it.
        binding.quedingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.confirmClick();
                } else {
                    // Recreated by the system: the listener is not restored, so the dialog closes.
                    dismiss();
                }
            }
        });
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancelClick();
                } else {
                    dismiss();
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Returns this so calls can be chained, e.g. new PermissionsDialogFragment(t,
     * m).setPositiveButton(a).setNegativeButton(b).
     */
    public PermissionsDialogFragment setNegativeButton(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return this;
    }
    /**
     * Returns void, unlike the text setters, so it cannot sit inside a chain; call it before the
     * dialog is shown so that taps reach the listener.
     */
    public void setOnClickListener(ConfirmCancelListener onClickListener) {
        this.listener = onClickListener;
    }
    public PermissionsDialogFragment setPositiveButton(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }
    /**
     * The dialog this builds has no title, message, button texts or models set.
     */
    public static PermissionsDialogFragment newInstance(String jsonArray) {
        PermissionsDialogFragment frag = new PermissionsDialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        frag.setArguments(args);
        return frag;
    }
}
