package packet;

/**
 * 当前传输的文件信息
 */
public final class TransferManager {
    private static TransferManager instance;

    public FileInfo fileInfo;

    public static synchronized TransferManager getInstance() {
        if (instance == null) {
            instance = new TransferManager();
        }
        return instance;
    }

    public static final class FileInfo {
        public int totalLength;
    }
}
