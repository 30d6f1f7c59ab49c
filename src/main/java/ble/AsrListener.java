/*
 * Callbacks a speech recognition session uses to report start, errors, results and closing.
 */
package ble;

public interface AsrListener {
    void onStart();

    void onError();

    /**
     * @param result 结果
     * @说明 语音识别结果
     */
    void onAsrResult(String result);

    void onClose();
}
