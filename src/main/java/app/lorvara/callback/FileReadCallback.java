package app.lorvara.callback;

/**
 * 读文件回调: 开启文件与读取结果
 */
public interface FileReadCallback extends OpenFileListener, ReadListener {
}
