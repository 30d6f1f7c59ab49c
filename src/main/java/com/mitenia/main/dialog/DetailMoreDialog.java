/*
 * Shows a centered dialog with four action entries and a close icon, forwarding each tap to a
 * DetailMoreCallback. Every action handler invokes its matching callback method first and then
 * dismisses, so the callback runs while the dialog is still showing; the close icon only
 * dismisses. The dialog performs none of the actions itself, and a null callback turns the four
 * actions into plain dismiss buttons.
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

public class DetailMoreDialog {

    public Dialog dialog;
    private final TextView textSizeView;
    private final TextView exportFileView;
    private final TextView deleteView;
    private final TextView copyView;
    private final ImageView closeIcon;
    /**
     * May be null; each action handler checks it before calling.
     */
    private final DetailMoreCallback callback;

    public DetailMoreDialog(Context context, DetailMoreCallback callback) {
        // 获取主view
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_f48_detail_more_fun, null, false);
        this.dialog = new Dialog(context, R.style.CenterDialog);
        this.dialog.setContentView(mainView);
        Window win = this.dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        textSizeView = mainView.findViewById(R.id.tvTextSize);
        exportFileView = mainView.findViewById(R.id.tvExportFile);
        deleteView = mainView.findViewById(R.id.tvDelete);
        copyView = mainView.findViewById(R.id.tvCopy);
        closeIcon = mainView.findViewById(R.id.ivClose);

        this.callback = callback;
        // The views are looked up before this call because the listener bindings dereference them.
        bindListeners();
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        textSizeView.setOnClickListener(this::onTextSizeClick);
        exportFileView.setOnClickListener(this::onExportFileClick);
        deleteView.setOnClickListener(this::onDeleteClick);
        copyView.setOnClickListener(this::onCopyClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onTextSizeClick(View view) {
        if(this.callback != null){
            this.callback.textSize();
        }
        dismissDialog();
    }

    private void onExportFileClick(View view) {
        if(this.callback != null){
            this.callback.exportFile();
        }
        dismissDialog();
    }

    private void onDeleteClick(View view) {
        if(this.callback != null){
            this.callback.delete();
        }
        dismissDialog();
    }

    private void onCopyClick(View view) {
        if(this.callback != null){
            this.callback.copy();
        }
        dismissDialog();
    }

    /**
     * The isShowing guard lets repeated calls pass through without effect, for example a tap
     * arriving after the dialog has already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing if the dialog is already visible, so calling it twice does not show it again.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Each method corresponds to one entry: textSize, exportFile, delete and copy are each called
     * from the matching tap handler.
     */
    public interface DetailMoreCallback {
        void textSize();
        void exportFile();
        void delete();
        void copy();
    }
}
