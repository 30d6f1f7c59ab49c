/*
 * Bottom-anchored dialog with two ways to send feedback: an email chooser, or the feedback screen
 * of the Alibaba feedback SDK. The feedback path first checks camera and storage-read permissions.
 * If either is missing, an explanation dialog appears, and its confirm button starts an
 * RxPermissions request. onPermissionResult then opens feedback, shows a rationale toast, or
 * offers the app settings page when the request may not be shown again. Both buttons log the click
 * through MainActivity when that is the host. onActivityResult starts a service in this package
 * with one of two actions for request codes 0 and 1.
 */
package com.mitenia.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.dialog.PermissionsDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackFragment extends DialogFragment {

    private static final String TAG = "FeedBackFragment";
    /**
     * Stored in onAttach; openFeedback and onActivityResult use it for resources and for starting
     * the service.
     */
    private Activity activity;
    private TextView startButton;
    private TextView settingButton;
    /**
     * Read from the arguments in both onCreateView and onStart.
     */
    private int showType;
    private final int showTypeStart = 0;
    private final int showTypeSet = 1;

    /**
     * startFrom is stored under the showType key.
     */
    public static FeedBackFragment newInstance(int startFrom) {
        FeedBackFragment fragment = new FeedBackFragment();
        Bundle args = new Bundle();
        args.putInt("showType", startFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives one combined result for both permissions. granted is true only if both were
     * granted. The rationale flag means a denied permission may still be asked for again.
     * Otherwise, the user has to enable the permissions in system settings.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        Log.i(TAG, "申请结果:" + permission);
        if (permission.granted) {
            openFeedback();
        } else if (permission.shouldShowRequestPermissionRationale) {
            ToastUtils.showToast(getContext(), "需要申请相机权限，用于拍照上传图片, 需要访问相册权限，用于图片上传服务");
        } else {
            // The positive button opens this app's details page in Settings; a failure to launch
            // it is only printed.
            new AlertDialog.Builder(getContext())
                    .setTitle("权限申请")
                    .setMessage("需要申请相机权限，用于拍照上传图片, 需要访问相册权限，用于图片上传服务")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })

                    .create()
                    .show();
        }
    }

    /**
     * Explains why the permissions are needed before asking; only the confirm button triggers the
     * system request.
     */
    private void showPermissionDialog() {
        PermissionsDialogFragment dialog = new PermissionsDialogFragment("权限使用说明", "需要申请相机权限，用于拍照上传图片, 需要申请访问相册权限，用于读取图片上传");
        dialog.setPositiveButton("确定").setNegativeButton("取消");
        dialog.setOnClickListener(new PermissionsDialogFragment.ConfirmCancelListener() {
            @Override
            public void cancelClick() {
                dialog.dismiss();
            }

            @Override
            public void confirmClick() {
                requestPermissions();
                dialog.dismiss();
            }
        });
        // Uses the host activity's fragment manager, so getActivity must return non-null at this
        // point.
        dialog.show(getActivity().getSupportFragmentManager(), "scan");
    }

    /**
     * Launches the feedback screen, builds a map of localized texts from the activity's resources
     * and then closes this dialog.
     */
    private void openFeedback() {
        FeedbackAPI.openFeedbackActivity();
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("themeColor", "#ffffff");
        // 反馈页面顶部标题
        extInfo.put("pageTitle", activity.getResources().getString(R.string.pagerme_feedback));
        // 反馈页面联系方式提示文字
        extInfo.put("profilePlaceholder", activity.getResources().getString(R.string.feedback_contact_title));
        // 反馈页面输入框提示文字
        extInfo.put("chatInputPlaceholder", activity.getResources().getString(R.string.pagerme_feedback));
        // 联系方式更新弹框标题
        extInfo.put("profileUpdateTitle", activity.getResources().getString(R.string.feedback_contact_info));
        //联系方式更新弹框描述
        extInfo.put("profileUpdateDesc", activity.getResources().getString(R.string.feedback_contact_info));
        // 联系方式更新弹框输入提示文字
        extInfo.put("profileUpdatePlaceholder", activity.getResources().getString(R.string.feedback_contact_info));
        // 联系方式更新取消按钮文字
        extInfo.put("profileUpdateCancelBtnText", activity.getResources().getString(R.string.cancel));
        // 联系方式更新确认按钮文字
        extInfo.put("profileUpdateConfirmBtnText", activity.getResources().getString(R.string.ok));
        // 发送按钮文字
        extInfo.put("sendBtnText", activity.getResources().getString(R.string.feedback_send));
        // 拍照描述文字
        extInfo.put("photoFromCamera", activity.getResources().getString(R.string.feedback_please_photo));
        // 是否隐藏登录成功提示
        extInfo.put("hideLoginSuccess", "true");
        // 相册描述文字
        extInfo.put("photoFromAlbum", activity.getResources().getString(R.string.feedback_please_select_picture));
        // 录音描述文字
        extInfo.put("voiceContent", activity.getResources().getString(R.string.feedback_press_speech));
        // 录音取消描述文字
        extInfo.put("voiceCancelContent", activity.getResources().getString(R.string.feedback_slide_up_cancel));
        //录音释放描述文字
        extInfo.put("voiceReleaseContent", activity.getResources().getString(R.string.feedback_release_cancel));
        // Closes this chooser once the feedback screen has been launched.
        dismiss();
    }

    /**
     * Opens a chooser of apps that handle the mailto URI, with the address also set as CC and an
     * empty subject and body.
     */
    private void sendEmail(String uriString, String email) {
        Uri uri = Uri.parse(uriString);
        String[] emailArray = new String[1];
        emailArray[0] = email;
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, emailArray);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    private void requestPermissions() {
        // RxPermissions is bound to the host activity; the combined request emits a single
        // Permission for both, which goes to onPermissionResult.
        RxPermissions rxPermissions = new RxPermissions(this.getActivity());
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    onPermissionResult(permission);
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 0 and 1 differ only in the service action they send. Both need resultCode
        // 1 and an isSuccess extra of true, and both then close this dialog.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                    if (isSuccess) {
                        Intent intent = new Intent("com.belrimex.down.startalltask");
                        // setPackage makes the service intent explicit, which startService
                        // requires on newer Android versions.
                        intent.setPackage("com.mitenia.f002");
                        activity.startService(intent);
                        dismiss();
                    }
                }
                break;
            case 1:
                if (resultCode == 1) {
                    boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                    if (isSuccess) {
                        Intent intent = new Intent("com.belrimex.down.pausealltask");
                        intent.setPackage("com.mitenia.f002");
                        activity.startService(intent);
                        dismiss();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Caches the host activity for the handlers that run later.
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless with a custom style, so the window settings in onCreateView and onStart
        // control placement.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title is removed and bottom-centre gravity applied to the dialog window before the
        // content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams window = getDialog().getWindow().getAttributes();
        window.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(window);
        if (getArguments() != null) {
            showType = getArguments().getInt("showType");
        }
        View view = inflater.inflate(R.layout.feed_back_show, container);
        startButton = view.findViewById(R.id.tv_music_show_start);
        settingButton = view.findViewById(R.id.tv_music_show_set);
        // Each button gets its own listener instance; onClick switches on the view id.
        startButton.setOnClickListener(new ButtonClickListener());
        settingButton.setOnClickListener(new ButtonClickListener());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            showType = getArguments().getInt("showType");
        }
        // Converts 130dp to px with rounding: at density 3.0, 130 * 3 + 0.5 = 390.5, which casts
        // to 390 px, so the dialog is full width and 390 px tall.
        float scale = getContext().getResources().getDisplayMetrics().density;//获得屏幕密度
        int height = (int) (130 * scale + 0.5f);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Tapping outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The set button runs the feedback path and the start button runs the email path.
            switch (v.getId()) {
                case R.id.tv_music_show_set:
                    // The choice is logged only when the host is MainActivity.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).saveLog("30084", "反馈");
                    }
                    // Both permissions must already be granted to skip the explanation dialog.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 相机、读写权限
                        openFeedback();
                    } else {
                        showPermissionDialog();
                    }


                    break;
                case R.id.tv_music_show_start:
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).saveLog("30084", "邮件");
                    }
                    //发送邮件
                    String mailtoUri = "mailto:support@vendor.example";
                    String email = "support@vendor.example";
                    sendEmail(mailtoUri, email);
                    // The dialog closes right after the mail chooser is launched.
                    dismiss();
                    break;
            }
        }
    }
}
