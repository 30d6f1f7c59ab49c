/*
 * Shows a centered menu with rename, export, delete and multi-select rows plus a close icon. Each
 * action row calls its ListOperateListener method and then dismisses, so one tap both reports the
 * choice and closes the menu. Close dismisses without a callback. The dialog holds no selection
 * state, so the same instance can be shown again.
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

public class ListOperateDialog {
    public Dialog dialog;  // Dialog实例，负责管理显示和隐藏操作

    private final TextView renameText;  // 重命名文本
    private final TextView exportFileText;  // 导出文件文本
    private final TextView deleteText;  // 删除文本
    private final TextView multipleChoiceText;  // 多选文本
    private final ImageView closeIcon;  // 关闭按钮

    /**
     * May be null; then the action rows just close the dialog.
     */
    private final ListOperateListener listener;  // 列表操作监听器

    /**
     * 构造方法，初始化 ListOperateDialog 对象
     *
     * @param context  上下文环境
     * @param listener 列表操作回调
     */
    public ListOperateDialog(Context context, ListOperateListener listener) {
        // 创建视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_f48_list_operate, null, false);

        // 创建 Dialog 并设置属性
        dialog = new Dialog(context, R.style.CenterDialog);
        dialog.setContentView(view);

        // 获取 Dialog 的窗口对象
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Clears the window background so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 初始化控件
        renameText = view.findViewById(R.id.tvRename);
        exportFileText = view.findViewById(R.id.tvExportFile);
        deleteText = view.findViewById(R.id.tvDelete);
        multipleChoiceText = view.findViewById(R.id.tvMultipleChoice);
        closeIcon = view.findViewById(R.id.ivClose);
        this.listener = listener;

        // 初始化监听器并绑定到控件
        bindClickListeners();
    }

    /**
     * All five click handlers are wired once here, after every view field has been looked up.
     */
    private void bindClickListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        renameText.setOnClickListener(this::onRenameClick);
        exportFileText.setOnClickListener(this::onExportFileClick);
        deleteText.setOnClickListener(this::onDeleteClick);
        multipleChoiceText.setOnClickListener(this::onMultipleChoiceClick);
    }

    private void onCloseClick(View view) {
        // Close only hides the dialog; the listener hears nothing.
        dismissDialog();
    }

    private void onRenameClick(View view) {
        if (listener != null) {
            // The callback fires before dismissal, so a listener that opens another dialog does so
            // while this one is still visible.
            listener.rename();
        }
        dismissDialog();
    }

    private void onExportFileClick(View view) {
        if (listener != null) {
            listener.exportFile();
        }
        dismissDialog();
    }

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.delete();
        }
        dismissDialog();
    }

    private void onMultipleChoiceClick(View view) {
        if (listener != null) {
            listener.multipleChoice();
        }
        dismissDialog();
    }

    /**
     * 隐藏 Dialog
     */
    public void dismissDialog() {
        // The isShowing check keeps repeated dismiss calls from acting twice.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示 Dialog
     */
    public void showDialog() {
        // A show while already visible is skipped.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Four actions, one per menu row; none carries arguments, so the caller must know which item
     * the menu was opened for.
     */
    public interface ListOperateListener {
        void rename();

        void exportFile();

        void delete();

        void multipleChoice();
    }
}
