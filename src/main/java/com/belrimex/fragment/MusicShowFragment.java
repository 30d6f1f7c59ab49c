/*
 * A dialog anchored to the bottom of the screen offers three actions: pause all downloads, start
 * all downloads, or open the music settings screen. Pause and start first check that the stored
 * "third_acc" value is non-empty. If it is empty, the dialog opens LoginActivity for a result, and
 * onActivityResult repeats the same action once the login reports success. Each action logs an
 * event through the host when it is a MusicDownActivity, sends an explicit intent to a service,
 * then dismisses. The activity field captured in onAttach serves both the click path and the
 * result path.
 */
package com.belrimex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belrimex.MusicDownActivity;
import com.mitenia.f002.LoginActivity;
import com.mitenia.f002.R;
import com.mitenia.musicset.view.MusicSetActivity;
import com.mitenia.utils.SpUtils;

/**
 * 展示音乐下载控制弹窗
 */

public class MusicShowFragment extends DialogFragment {

    private TextView pauseButton;
    private TextView startButton;
    private TextView setButton;
    private int showType;
    /**
     * Host activity, set in onAttach and used to log events and start the download services, so
     * the actions assume the fragment is attached.
     */
    private Activity activity;
    /*登陆的请求码*/
    private final int startRequestCode = 0;
    private final int pauseRequestCode = 1;

    /**
     * Stores the type in the arguments bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static MusicShowFragment newInstance(int type) {
        MusicShowFragment fragment = new MusicShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("showType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case startRequestCode:
                // Success needs both resultCode 1 and an "isSuccess" extra of true; the extra's
                // default of false means a missing flag counts as failure.
                if (resultCode == 1 && data.getBooleanExtra("isSuccess", false)) {
                    if (activity instanceof MusicDownActivity) {
                        ((MusicDownActivity) activity).saveLog("30076", null);
                    }
                    Intent intentStart = new Intent("com.belrimex.down.startalltask");
                    // Setting the package makes the service intent explicit, which Android
                    // requires for startService on newer API levels.
                    intentStart.setPackage("com.mitenia.f002");
                    activity.startService(intentStart);
                    dismiss();
                }
                break;
            case pauseRequestCode:
                if (resultCode == 1 && data.getBooleanExtra("isSuccess", false)) {
                    if (activity instanceof MusicDownActivity) {
                        ((MusicDownActivity) activity).saveLog("30074", null);
                    }
                    Intent intentPause = new Intent("com.belrimex.down.pausealltask");
                    intentPause.setPackage("com.mitenia.f002");
                    activity.startService(intentPause);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Anchors the dialog to the bottom edge, horizontally centered; the height is fixed later
        // in onStart.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 设置无标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(lp);
        if (getArguments() != null) {
            showType = getArguments().getInt("showType");
        }
        View view = inflater.inflate(R.layout.music_show, container);
        pauseButton = view.findViewById(R.id.tv_music_show_pause);
        startButton = view.findViewById(R.id.tv_music_show_start);
        setButton = view.findViewById(R.id.tv_music_show_set);
        // Each button gets its own listener instance, and onClick dispatches on the clicked view's
        // id.
        pauseButton.setOnClickListener(new ClickListener());
        startButton.setOnClickListener(new ClickListener());
        setButton.setOnClickListener(new ClickListener());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            showType = getArguments().getInt("showType");
        }
        int pixelHeight = 0;
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // Converts 185 dp to pixels, rounded to nearest: at density 2.0, 370 + 0.5 truncates to
        // 370; at 1.5, 277.5 + 0.5 gives 278.
        pixelHeight = (int) (displayMetrics.density * 185 + 0.5f);
        // Full screen width at the fixed height; done in onStart because the dialog window is
        // available and sized by then.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, pixelHeight);
        // Tapping outside the dialog dismisses it without taking any action.
        getDialog().setCanceledOnTouchOutside(true);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_music_show_pause:
                    //点击暂停
                    if (TextUtils.isEmpty(SpUtils.getString(getContext(), "third_acc"))) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // Pause and start pass different "whereLogin" values to LoginActivity.
                        intent.putExtra("whereLogin", 9);
                        // Returning here keeps the dialog open so its onActivityResult receives
                        // the login result.
                        startActivityForResult(intent, pauseRequestCode);
                        return;
                    }
                    //暂停全部下载
                    if (activity instanceof MusicDownActivity) {
                        ((MusicDownActivity) activity).saveLog("30074", null);
                    }
                    Intent intentPause = new Intent("com.belrimex.down.pausealltask");
                    intentPause.setPackage("com.mitenia.f002");
                    activity.startService(intentPause);
                    dismiss();
                    break;
                case R.id.tv_music_show_start:
                    //点击开始
                    if (TextUtils.isEmpty(SpUtils.getString(getContext(), "third_acc"))) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("whereLogin", 10);
                        startActivityForResult(intent, startRequestCode);
                        return;
                    }
                    //开始全部下载
                    if (activity instanceof MusicDownActivity) {
                        ((MusicDownActivity) activity).saveLog("30076", null);
                    }
                    Intent intentStart = new Intent("com.belrimex.down.startalltask");
                    intentStart.setPackage("com.mitenia.f002");
                    activity.startService(intentStart);
                    dismiss();
                    break;
                case R.id.tv_music_show_set:
                    //点击设置
                    Intent intent = new Intent(getContext(), MusicSetActivity.class);
                    startActivity(intent);
                    dismiss();
                    break;
            }
        }
    }
}
