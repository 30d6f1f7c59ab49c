package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.FotaStatus;

/**
 * State of the running firmware update.
 */
public class LorvevelOTAInfo {
    private FotaStatus fotaStatus;

    public FotaStatus getFotaStatus() {
        return fotaStatus;
    }

    public void setFotaStatus(FotaStatus fotaStatus) {
        this.fotaStatus = fotaStatus;
    }
}
