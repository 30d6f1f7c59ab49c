/*
 * Tracks one active dialog request ID: each creation replaces it with a fresh random UUID, and
 * checks match only the latest one.
 */
package com.baidu.duer.dcs.framework;

import android.util.Log;

import java.util.UUID;

/**
 * 生成对话请求ID
 */
public class DialogRequestIdHandler {
    private String activeDialogRequestId;

    public String createActiveDialogRequestId() {
        activeDialogRequestId = UUID.randomUUID().toString();
        Log.d("jsonContent", "createActiveDialogRequestId: " + activeDialogRequestId);
        return activeDialogRequestId;
    }

    public Boolean isActiveDialogRequestId(String dialogRequestId) {
        // False before any ID has been created.
        return activeDialogRequestId != null && activeDialogRequestId.equals(dialogRequestId);
    }

}
