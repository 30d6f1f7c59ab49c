/*
 * Turns a click on a view inside a dialog into a dialog-level callback. The owner first stores the
 * dialog, a type code and the ok and cancel view ids through the setters. onClick then calls the
 * subclass's onDialogClick with a flag that tells whether the ok view was clicked.
 */
package com.mitenia.utils;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框设置监听的基础类
 *
 */
public abstract class DialogClickListener implements View.OnClickListener {
    private DialogInterface alertDialog;// 操作的窗口
    private int type;// 设置的类型
    private int okId;
    private int cancelId;

    public DialogInterface getAlertDialog() {
        return alertDialog;
    }

    public int getCancle() {
        return cancelId;
    }

    public int getOk() {
        return okId;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onClick(View v) {
        boolean isOk = false;
        // If okId and cancelId hold the same id, the click counts as not ok. Ids never set stay 0.
        if (v.getId() != cancelId && v.getId() == okId) {
            isOk = true;
        }
        onDialogClick(v, alertDialog, type, isOk);
    }

    public abstract void onDialogClick(View v, DialogInterface alertDialog, int type, boolean isOk);

    public void setAlertDialog(DialogInterface alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void setCancle(int cancle) {
        this.cancelId = cancle;
    }

    public void setOk(int ok) {
        this.okId = ok;
    }

    public void setType(int type) {
        this.type = type;
    }
}
