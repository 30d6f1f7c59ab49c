/*
 * Shows a centered dialog with two tappable groups and marks the one matching the current storage
 * mode; the ear group stands for mode 1 and the phone group for mode 0. Tapping the group that is
 * already selected only dismisses. Tapping the other one stores the new mode, notifies the
 * callback, refreshes both icons and dismisses. The value in storageMode is shared by the click
 * handlers and refreshSelection.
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

import com.mitenia.f002.R;
import com.mitenia.utils.ViewUtils;

public class StorageModeDialog {

    public Dialog dialog;
    private final ImageView earIcon;
    private final ImageView phoneIcon;
    private final View earGroup;
    private final View phoneGroup;
    private final ImageView closeIcon;
    /**
     * Only 0 and 1 mark a group; any other starting value leaves both icons unselected, and then
     * either tap counts as a change.
     */
    private int storageMode;
    private final StorageModeCallback callback;

    public StorageModeDialog(Context context, int storageMode, StorageModeCallback callback) {
        // 获取主view
        View mainView = LayoutInflater.from(context).inflate(R.layout.dialog_f48_storage_mode, null, false);
        this.dialog = new Dialog(context, R.style.CenterDialog);
        this.dialog.setContentView(mainView);
        Window win = this.dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.CENTER);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        earIcon = mainView.findViewById(R.id.ivEarStorage);
        phoneIcon = mainView.findViewById(R.id.ivPhoneStorage);
        earGroup = mainView.findViewById(R.id.groupEar);
        phoneGroup = mainView.findViewById(R.id.groupPhone);
        closeIcon = mainView.findViewById(R.id.ivClose);

        this.callback = callback;
        this.storageMode = storageMode;
        bindListeners();
        // Runs after the mode is assigned so the icons reflect the value passed in before the
        // dialog is shown.
        refreshSelection();
    }

    /**
     * The field is updated before the callback and the refresh, so both see the new mode; the
     * dialog then closes.
     */
    private void selectStorageMode(int storageMode){
        this.storageMode = storageMode;
        if (this.callback != null) {
            this.callback.storageMode(storageMode);
        }
        refreshSelection();
        dismissDialog();
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this::onCloseClick);
        earGroup.setOnClickListener(this::onEarClick);
        phoneGroup.setOnClickListener(this::onPhoneClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * Example: with storageMode 0, a tap here calls selectStorageMode(1); with storageMode 1 it
     * just closes, and the callback is not called.
     */
    private void onEarClick(View view) {
        if(this.storageMode == 1){
            dismissDialog();
        }else{
            selectStorageMode(1);
        }
    }

    private void onPhoneClick(View view) {
        if(this.storageMode == 0){
            dismissDialog();
        }else{
            selectStorageMode(0);
        }
    }

    private void refreshSelection() {
        ViewUtils.setImage(earIcon, this.storageMode == 1, R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
        ViewUtils.setImage(phoneIcon, this.storageMode == 0, R.drawable.ic_f48_recording_list_item_selelct, R.drawable.ic_f48_recording_list_item_unselelct);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface StorageModeCallback {
        void storageMode(int mode);
    }
}
