package app.lorvara.callback;

/**
 * ReadError takes the length first and the index second, which is the reverse of ReadSuccess.
 */
public interface ReadListener {
    /**
     * Description:读文件成功回调函数
     * @param index 文件储存位置
     * @param fileArray 文件信息
     */
    void ReadSuccess(int index, byte[] fileArray);

    /**
     * Description:读文件失败回调函数
     * @param len 读取文件长度
     * @param index 读取文件的位置
     */
    void ReadError(int len, int index);

    /**
     * Description:读文件完成回调函数
     * @param len
     */
    void ReadFinish(int len);
}
