/*
 * Shows a centered dialog with an editable name prefilled from the caller, and reports the edited
 * name through RenameCallback. Confirm trims the input and, if nothing remains, shows a toast and
 * keeps the dialog open; otherwise it passes the trimmed name to the callback and dismisses.
 * Cancel and the close icon both dismiss without calling back.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.utils.ToastUtils;

public class RenameDialog {

    public Dialog dialog;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private final EditText nameEdit;
    private final ImageView closeButton;
    private final RenameCallback callback;

    public RenameDialog(Context context, String name, RenameCallback callback) {
        // 获取主view
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_f48_rename, null, false);
        this.dialog = new Dialog(context, R.style.CenterDialog);
        this.dialog.setContentView(mainView);
        Window win = this.dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        confirmButton = mainView.findViewById(R.id.tvConfirm);
        cancelButton = mainView.findViewById(R.id.tvCancel);
        nameEdit = mainView.findViewById(R.id.etName);
        closeButton = mainView.findViewById(R.id.ivClose);

        // The initial text is shown untrimmed; trimming happens only on confirm.
        nameEdit.setText(name);

        this.callback = callback;
        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    private void onConfirmClick(View view) {
        // Because of the trim, input made only of spaces counts as empty: "  " triggers the toast,
        // and " a " is reported as "a".
        String name = nameEdit.getText().toString().trim();
        if(name.isEmpty()){
            ToastUtils.showToast(dialog.getContext(), "请输入标题名称");
            return;
        }
        // The callback is optional; without it, a valid confirm simply closes the dialog.
        if (this.callback != null) {
            this.callback.rename(name);
        }

        dismissDialog();
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Calling this while the dialog is already visible has no effect.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Receives the trimmed, non-empty name.
     */
    public interface RenameCallback {
        void rename(String title);
    }
}
