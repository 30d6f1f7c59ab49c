/*
 * Download callback whose parse step streams the response body into destFileName inside
 * destFileDir, creating the folder if needed, and returns that file. After each chunk it posts an
 * inProgress update through the OkHttpUtils delivery executor.
 */
package com.garnevo.sdk.common.okhttp.callback;

import com.garnevo.sdk.common.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        return saveFile(response, id);
    }

    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName)
    {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }


    public File saveFile(Response response, final int id) throws IOException
    {
        InputStream is = null;
        // Each read of up to 2048 bytes is written and then reported as one progress update.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try
        {
            is = response.body().byteStream();
            // contentLength is -1 when the server gives no length; progress is finalSum / total,
            // e.g. 1024 of 4096 bytes gives 0.25, and with -1 the value is negative.
            final long total = response.body().contentLength();

            File dir = new File(destFileDir);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // An existing file of the same name is overwritten.
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1)
            {
                sum += len;
                // The anonymous Runnable may run later on another thread and can only capture an
                // effectively final local, so the running sum is copied.
                final long finalSum = sum;
                fos.write(buf, 0, len);
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        inProgress(1.0f * finalSum / total, total, id);
                    }
                });

            }
            fos.flush();
            return file;

        } finally
        {
            try
            {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e)
            {
            }
            try
            {
                if (fos != null) fos.close();
            } catch (IOException e)
            {
            }
        }
    }

}
