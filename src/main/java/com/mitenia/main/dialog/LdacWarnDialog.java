/*
 * Shows a centered warning dialog with a remind-again check toggle and confirm and cancel buttons.
 * Tapping the toggle text flips checked and redraws checkIcon. Confirm first stores true under
 * ldacAgainWarnKey when checked, then calls LdacWarnListener.confirm and dismisses. Cancel
 * dismisses without storing anything or calling back.
 */
package com.mitenia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ViewUtils;

public class LdacWarnDialog {
    public Dialog dialog;  // Dialog实例，负责管理显示和隐藏操作
    private final TextView againWarnText;  // 再次提醒文本
    private final TextView confirmText;  // 确认文本
    private final TextView cancelText;  // 取消文本
    private final ImageView checkIcon;  // 选框图标
    /**
     * Starts false on each new dialog; only this in-memory flag changes until confirm persists it.
     */
    private boolean checked;  // 再次提醒是否已勾选
    /**
     * Public and static so code outside the class can use the same preference key.
     */
    public static final String ldacAgainWarnKey = "DIALOG_LDAC_AGAIN_WAIN";  // 再次提醒的 Key

    /**
     * 构造方法，初始化 LdacWarnDialog 对象
     *
     * @param context  上下文环境
     * @param listener LDAC警告对话框确认点击监听器
     */
    public LdacWarnDialog(Context context, LdacWarnListener listener) {
        // 创建视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_f48_ldac_open_warn, null, false);

        // 创建 Dialog 并设置属性
        dialog = new Dialog(context, R.style.AlertDialogTranslucent_Width90);
        dialog.setContentView(view);

        // 获取 Dialog 的窗口对象
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 初始化控件
        againWarnText = view.findViewById(R.id.tvAgainWarn);
        checkIcon = view.findViewById(R.id.ivSelect);
        confirmText = view.findViewById(R.id.tvConfirm);
        cancelText = view.findViewById(R.id.tvCancel);

        // 初始化监听器并绑定到控件
        bindClickListeners(listener);
    }

    /**
     * listener is not kept in a field; the confirm lambda captures it.
     */
    private void bindClickListeners(LdacWarnListener listener) {
        // The tap target is the text row, not the icon; the icon only reflects the state.
        againWarnText.setOnClickListener(this::onCheckClick);
        confirmText.setOnClickListener(view -> onConfirmClick(listener, view));
        cancelText.setOnClickListener(this::onCancelClick);
    }

    private void onCheckClick(View view) {
        // Each tap flips the flag, e.g. false to true on the first tap and back to false on the
        // second, with the icon swapped to match.
        checked = !checked;
        ViewUtils.setImage(checkIcon, checked, R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
    }

    private void onConfirmClick(LdacWarnListener listener, View view) {
        if (checked) {
            // 如果已勾选，保存标记
            SpUtils.setBoolean(dialog.getContext(), ldacAgainWarnKey, true);
        }
        if (listener != null) {
            listener.confirm();
        }
        dismissDialog();
    }

    private void onCancelClick(View view) {
        // Even with the box checked, cancel stores nothing.
        dismissDialog();
    }

    /**
     * 隐藏 Dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示 Dialog
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface LdacWarnListener {
        void confirm();
    }
}
