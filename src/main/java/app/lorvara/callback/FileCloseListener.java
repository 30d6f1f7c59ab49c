package app.lorvara.callback;

/**
 * Called when a file closes, with its raw command bytes.
 */
public interface FileCloseListener {
    /**
     * Description:文件关闭回调函数
     * @param bytes 文件指令
     */
    void closeFile(byte[] bytes);
}
