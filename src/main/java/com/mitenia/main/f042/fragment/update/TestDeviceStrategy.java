/*
 * Configures an ApiStrategy with scan window, scan interval, retry count and offline timeout all
 * set to zero, and a connect timeout of 1000. Its private readObject and writeObject hooks both
 * throw NotSerializableException, so writing or reading an instance through Java object streams
 * always fails.
 */
package com.mitenia.main.f042.fragment.update;

import com.lorvevel.sdk.api.device.ApiStrategy;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TestDeviceStrategy extends ApiStrategy {
    public TestDeviceStrategy() {
        setNextScanWindow(0);
        setNextScanInterval(0);
        setConnectTimeout(1000);
        setMaxRetryOnFail(0);
        setOfflineTimeout(0);
    }


    /**
     * 以下两个函数禁止序列化
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        throw new NotSerializableException(
                "com.lorvevel.earbuds.hearbetter.presenter.TestDeviceStrategy");
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        throw new NotSerializableException(
                "com.lorvevel.earbuds.hearbetter.presenter.TestDeviceStrategy");
    }
}
