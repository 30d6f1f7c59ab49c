/*
 * Shows a centered dialog with three mutually exclusive file-type rows, an export button and a
 * close icon. Row clicks only move the selection through selectFileType, which redraws each row's
 * left drawable. Export hands the current type index to ExportTypeListener and then dismisses,
 * while close dismisses without any callback. The dialog is built in the constructor, and callers
 * open and close it through showDialog and dismissDialog.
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
import com.mitenia.utils.ViewUtils;

public class ExportTypeDialog {
    public Dialog dialog;  // Dialog实例，负责管理显示和隐藏操作

    private final TextView audioDocumentText;  // 音频文档文件类型
    private final TextView audioText;  // 音频文件类型
    private final TextView documentText;  // 文档文件类型
    private final TextView exportText;  // 导出按钮
    private final ImageView closeIcon;  // 关闭按钮

    private final ExportTypeListener listener;  // 导出类型变化监听器
    /**
     * Starts at -1, not 0, so the constructor's selectFileType(0) is not cut short by the equality
     * guard and the initial icons get drawn.
     */
    private int selectedType = -1;  // 当前选择的类型

    /**
     * 构造方法，初始化 ExportTypeDialog 对象
     *
     * @param context  上下文环境
     * @param listener 导出类型变化回调
     */
    public ExportTypeDialog(Context context, ExportTypeListener listener) {
        // 创建视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_f48_export_file, null, false);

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
        audioDocumentText = view.findViewById(R.id.tvAudioDocument);
        audioText = view.findViewById(R.id.tvAudio);
        documentText = view.findViewById(R.id.tvDocument);
        exportText = view.findViewById(R.id.tvExport);
        closeIcon = view.findViewById(R.id.ivClose);
        this.listener = listener;

        // Selects row 0 (tvAudioDocument) as the default, so pressing export without touching a
        // row reports type 0.
        selectFileType(0);

        // 初始化监听器并绑定到控件
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        audioDocumentText.setOnClickListener(this::onAudioDocumentClick);
        audioText.setOnClickListener(this::onAudioClick);
        documentText.setOnClickListener(this::onDocumentClick);
        exportText.setOnClickListener(this::onExportClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onAudioDocumentClick(View view) {
        selectFileType(0);
    }

    private void onAudioClick(View view) {
        selectFileType(1);
    }

    private void onDocumentClick(View view) {
        selectFileType(2);
    }

    private void onExportClick(View view) {
        if (listener != null) {
            // Reports 0, 1 or 2, matching the row order in selectFileType; the listener is called
            // before dismissDialog.
            listener.exportFileType(selectedType);
        }
        dismissDialog();
    }

    private void selectFileType(int type) {
        // Clicking the row that is already selected returns here and leaves the icons untouched.
        if (selectedType == type) {
            return;
        }
        selectedType = type;
        // Each row's flag is true only when its index matches type, so exactly one row is flagged;
        // e.g. type 1 flags tvAudio and clears the other two.
        ViewUtils.setTextDrawableLeft(audioDocumentText, 15, type == 0, R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
        ViewUtils.setTextDrawableLeft(audioText, 15, type == 1, R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
        ViewUtils.setTextDrawableLeft(documentText, 15, type == 2, R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
    }

    /**
     * 隐藏 Dialog
     */
    public void dismissDialog() {
        // The isShowing check makes a second dismiss call do nothing.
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

    public interface ExportTypeListener {
        void exportFileType(int type);
    }
}
