/*
 * A confirm/cancel dialog with a title, a message and two button labels, all set on the instance
 * before it is shown. Taps on either button go to a DialogClickListener held in a plain field.
 * Because that field does not survive recreation, a restored instance with no listener closes
 * itself in onResume. When shown, it takes 80% of the screen width, dims what is behind it and
 * cannot be cancelled from outside.
 */
package com.mitenia.main.f043.ui.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.mitenia.utils.LogUtils;

public class F43DialogFragment extends DialogFragment {

    private static final String TAG = F43DialogFragment.class.getSimpleName();

    private FiilDialogFragmentBinding binding;
    private DialogClickListener clickListener;
    private String title, message;
    private String positiveButtonText, negativeButtonText;
    /**
     * True when the fragment was recreated from saved state; onResume uses it to tell a fresh show
     * apart from a restore.
     */
    private boolean restored;

    public F43DialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public F43DialogFragment() {
    }

    /**
     * Stores the string under the "jsonArray" argument; title and message stay null with this
     * factory unless set later by the caller.
     */
    public static F43DialogFragment newInstance(String jsonArray) {
        F43DialogFragment deviceConnectOutDialogFragment = new F43DialogFragment();
        Bundle args = new Bundle();
        args.putString("jsonArray", jsonArray);
        deviceConnectOutDialogFragment.setArguments(args);
        return deviceConnectOutDialogFragment;
    }

    public DialogClickListener getOnClickListener() {
        return clickListener;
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
        binding = FiilDialogFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        // After recreation the listener is null, so the buttons would do nothing; the dialog is
        // dismissed instead. super.onResume still runs first, as the lifecycle requires.
        if (restored && clickListener == null) {
            super.onResume();
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.white);//去除dialogfragment默认背景色
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.5f;//设置透明度
        window.setAttributes(windowParams);
        window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        //设置宽度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog; the height wraps the
        // content.
        final int width = (int) (metrics.widthPixels * 0.8);

        setCancelable(false);
        //去掉后可点击dialog外区域消失
        setCancelable(false);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The texts are read once here, so the setters must be called before the view is created.
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.tvQueding.setText(positiveButtonText);
        binding.tvCancel.setText(negativeButtonText);
        binding.tvQueding.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buttons do not dismiss the dialog themselves, so the listener has to
                        // close it.
                        if (clickListener!=null){
                            clickListener.quedingClick();
                        }
                    }
                }
        );
        binding.tvCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener!=null){
                            clickListener.cancelClick();
                        }
                    }
                }
        );
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Returns this so that the button setters can be chained.
     */
    public F43DialogFragment setNegativeButton(String str) {
        this.negativeButtonText = str;
        return this;
    }
    public void setOnClickListener(F43DialogFragment.DialogClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
    public F43DialogFragment setPositiveButton(String str) {
        this.positiveButtonText = str;
        return this;
    }


    public interface DialogClickListener {
        void quedingClick();
        void cancelClick();
    }
}
