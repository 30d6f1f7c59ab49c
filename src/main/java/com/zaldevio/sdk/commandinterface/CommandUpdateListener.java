package com.zaldevio.sdk.commandinterface;

/**
 * Firmware update: start, stPro for the ST/MCU part and csr for the CSR part (0..1 or percent as
 * the device reports), then onSuccess or onError.
 */
public interface CommandUpdateListener extends BaseCommandListener {
    void start();

    void stPro(float pro);

    void csr(float pro);
}
