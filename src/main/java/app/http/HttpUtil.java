package app.http;

import com.mitenia.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HttpUtil {
    /** 下载文件存放的目录, 以 "/" 结尾 */
    public static String dirPath = StorageUtils.getFileRoot() + "download/";

    public static ProgressListener progressListener;

    public interface ProgressListener {
        void onProgress();
    }

    public static String readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
