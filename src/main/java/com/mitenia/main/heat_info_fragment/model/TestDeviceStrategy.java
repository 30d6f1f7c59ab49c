/*
 * Extends ApiStrategy with two package-private int fields: a 90000 ms connect timeout and a retry
 * count of 3.
 */
package com.mitenia.main.heat_info_fragment.model;

import com.lorvevel.sdk.api.device.ApiStrategy;

public class TestDeviceStrategy extends ApiStrategy {
    int mConnectTimeoutMs = 90000;
    int mMaxRetryOnFail = 3;
}
