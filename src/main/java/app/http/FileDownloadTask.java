/*
 * Downloads the file at request.url into HttpUtil.dirPath and reports the outcome to handler as
 * exactly one Message. run() makes sure the folders exist and picks the local name. It then
 * streams the response to disk, calling HttpUtil.progressListener along the way. For what 1004 it
 * also decodes the file as a Bitmap and saves it again through BitmapSaver under js_download/.
 * Success and IOException both end in the same sendMessage, whose obj, arg1, arg2 and "reqAck"
 * bundle string describe the result.
 */
package app.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.mitenia.utils.AudioCodec;
import com.mitenia.utils.AppLog;

public final class FileDownloadTask implements Runnable {
    public final RequestParams request;
    /**
     * Message code echoed in msg.what. The value 1004 switches on the js_download folder, the
     * bin-to-jpg rename and the Bitmap re-save.
     */
    public final int what;
    public final Handler handler;

    public FileDownloadTask(int what, Handler handler, RequestParams request) {
        this.request = request;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 判断本地文件夹是否存在，不存在的话，重新创建
        File dirFile = new File(HttpUtil.dirPath);
        if (!dirFile.exists()) {
            boolean mkdirs = dirFile.mkdirs();
            AppLog.d("HttpUtil", "文件创建" + (mkdirs ? "成功" : "失败") + "-"
                    + HttpUtil.dirPath);
        }
        //通知进度监听
        HttpUtil.ProgressListener listener = HttpUtil.progressListener;
        // The listener is called once here, before the connection opens, and again after every
        // chunk read. It gets no arguments, so it cannot see byte counts.
        if (listener != null) {
            listener.onProgress();
        }

        //获取下载地址中最后一个“/”之后的文件名称（比如：“usericon.png”）
        int start = request.url.lastIndexOf("/"); //最后一个“/”的位置
        String name = request.fileName;
        if (TextUtils.isEmpty(name)) {
            // If the URL contains no '/', start is -1 and the whole URL becomes the name.
            name = request.url.substring(start + 1, request.url.length());
        } else {
            if (name.endsWith("bin") && what == 1004) {
                // replace changes every "bin" in the name. For "icon.bin" the raw download is
                // written as icon.jpg, while the later Bitmap re-save goes back to the requested
                // icon.bin.
                name = name.replace("bin", "jpg");
            }
        }
        String end_path = HttpUtil.dirPath + name;
        String dirPath = HttpUtil.dirPath;
        if (what == 1004) {
            dirPath = dirPath + "js_download/";
            end_path = dirPath + name;
        }
        // This is created separately because js_download/ is a subfolder that the first mkdirs
        // does not cover.
        File downloadDir = new File(dirPath);
        if (!downloadDir.exists()) {
            boolean mkdirs = downloadDir.mkdirs();
            AppLog.d("HttpUtil", "文件创建" + (mkdirs ? "成功" : "失败") + "-"
                    + dirPath);
        }
        HttpURLConnection conn = null;
        int error;
        try {
            // The check runs before any network work. The canonical end_path must lie under
            // dirPath, so a name such as "../x.png" raises IOException and the task reports -3000
            // without connecting.
            checkInsideDir(dirPath, end_path);
            // 网络连接URL
            URL url = new URL(request.url);
            //打开Http连接
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            //得到网络返回的输入流
            InputStream is = conn.getInputStream();
            int lenth = conn.getContentLength();
            AppLog.d("HttpUtil", "---下载中---lenth--" + lenth);
            FileOutputStream fos = new FileOutputStream(end_path);
            //读数据，写数据
            byte[] buffer = new byte[lenth > 0 ? lenth : 1024];
            int len;
            int total = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // Percent of lenth received, used only for logging. With lenth 2048, after 1024
                // bytes format is 50 and is logged, since 50 % 10 == 0.
                int format = (int) ((total / (float) lenth) * 100);
                if (format % 10 == 0)
                    AppLog.d("HttpUtil", "---下载进度---" + format);
                //通知进度监听
                HttpUtil.ProgressListener pl = HttpUtil.progressListener;
                if (pl != null) {
                    pl.onProgress();
                }
            }
            AppLog.d("HttpUtil", "---下载完成---" + end_path);
            //关闭输入流和所写的文件
            is.close();
            fos.close();
            fos.flush();
            // For 1004 the file just written is read back, decoded into a Bitmap and written again
            // through BitmapSaver.
            if (what == 1004) {
                InputStream inputStream = new FileInputStream(end_path);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // The path is rebuilt from request.fileName, so the Bitmap lands under the
                // requested name (icon.bin) rather than the renamed download (icon.jpg). With no
                // fileName, both paths are the same.
                end_path = dirPath + (TextUtils.isEmpty(request.fileName) ? name : request.fileName);
                // The new name is checked again because it is not the one tested before the
                // download.
                checkInsideDir(dirPath, end_path);
                AppLog.d("HttpUtil", "存储地址--" + end_path);
                // BitmapSaver.instance is created on first use, before the static save is called.
                if (BitmapSaver.instance == null) {
                    BitmapSaver.instance = new BitmapSaver();
                }
                BitmapSaver.save(bitmap, end_path);
            }
            // 3001 marks success. Any IOException along the way, including a failed path check,
            // gives -3000 instead.
            error = 3001;
        } catch (IOException e) {
            error = -3000;
            AppLog.d("HttpUtil", "文件读取异常--" + e.getMessage());
            e.printStackTrace();
        }
        // reqAck starts with request.type encoded as one byte. Success then appends the encoded
        // URL, a literal "00" and the encoded end_path. Failure appends the encoded 4-byte error
        // code and "00".
        StringBuffer ack = new StringBuffer();
        ack.append(AudioCodec.encode(AudioCodec.toBytes(request.type, 1)));
        if (error == 3001) {
            ack.append(AudioCodec.encode(request.url.getBytes()));
            ack.append("00");
            ack.append(AudioCodec.encode(end_path.getBytes()));
        } else {
            ack.append(AudioCodec.encode(AudioCodec.intToBytes(error, 4)));
            ack.append("00");
        }

        //封装消息
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("reqAck", ack.toString());
        // obj joins end_path and request.extra with "&&&". end_path is filled even when the
        // download failed, so receivers must look at arg2 to know the outcome.
        msg.obj = end_path + "&&&" + request.extra;
        msg.arg1 = request.requestId;
        // arg2 carries the result code (3001 or -3000), whereas HttpRequestTask puts request.type
        // in arg2.
        msg.arg2 = error;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Canonical paths are compared, so "..", "." and symbolic links are resolved first. Appending
     * the separator to base stops a sibling folder such as "dir2" from passing as inside "dir".
     */
    private static void checkInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.startsWith(prefix)) {
            throw new IOException("invalid file name: " + path);
        }
    }
}
