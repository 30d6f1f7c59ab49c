package app.lorvara.callback;

/**
 * 写文件回调: 开启文件, 同步模式, 写入结果与关闭文件
 */
public interface FileTransferCallback extends OpenFileListener, SyncModeListener, WriteListener, FileCloseListener {
}
