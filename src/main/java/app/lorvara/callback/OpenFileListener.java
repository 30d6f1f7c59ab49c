package app.lorvara.callback;

/**
 * Success receives the file's storage index; failure receives an error code.
 */
public interface OpenFileListener {
    /**
     * Description:开启文件成功回调函数
     * @param indexSuccess 当前文件储存位置
     */
    void openFileSuccess(int indexSuccess);
    /**
     * Description:开启文件失败回调函数
     * @param errorCode 错误指令
     */
    void openFileError(int errorCode);
}
