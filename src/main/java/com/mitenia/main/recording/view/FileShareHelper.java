/*
 * Exports a recording for sharing through FileUtils.openFileThirdApp, as a copied audio file, a
 * text file of its transcript, or a zip of audio plus transcript. exportFile picks the path: type
 * 1 copies the audio at once, while other types write the transcript on a single background
 * thread. That write reports the file path through a main-looper handler to onFileReady, which
 * opens the text file for type 2 or zips it with the audio otherwise. The handler field is
 * replaced on each text export, so it is set before writeTextAsync is called.
 */
package com.mitenia.main.recording.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileShareHelper {
    private final Activity activity;

    /**
     * Created for each text export in exportFile; writeTextToFile reads it from the executor
     * thread.
     */
    private FileShareHelper.ShareFileHandler handler;
    /**
     * One worker thread, so text writes from successive exports run in the order they were
     * submitted.
     */
    private final ExecutorService executor;

    public FileShareHelper(Activity activity) {
        this.activity = activity;
        executor = Executors.newSingleThreadExecutor();
    }

    private void onFileReady(int type, F48RecordingListBean data, File recordedTxtFile , String path) {
        // Type 2 shares the transcript alone. Any other type reaching here zips the recording's
        // audio path with the transcript, and shareZip dismisses the progress dialog.
        if (type == 2) {
            ProgressDialogFragment.myDismiss();
            FileUtils.openFileThirdApp(activity, path);
        } else {
            shareZip(activity, data.getPath(), recordedTxtFile);
        }
    }

    private void writeTextToFile(File filePath, String text) {
        try {
            OutputStreamWriter os = new OutputStreamWriter(Files.newOutputStream(filePath.toPath()));
            os.write(text);
            os.flush();
            Message message = handler.obtainMessage();
            // The absolute path becomes the message payload that ShareFileHandler passes to the
            // callback.
            message.obj = filePath.getAbsolutePath();
            handler.sendMessage(message);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeTextAsync(File filePath, String text) {
        executor.execute(() -> writeTextToFile(filePath, text));
    }


    public static void shareAudio(Context context, String pathTxt) {
        File file = FileUtils.createCopyAudioFile(context);
        // The recording is copied into a new file from FileUtils before sharing; a failed copy
        // shows the export-failed toast instead.
        if (FileUtils.copyFile(pathTxt, file.getAbsolutePath())) {
            FileUtils.openFileThirdApp(context, file.getAbsolutePath());
        } else {
            ToastUtils.showToast(context, "文件导出失败");
        }
    }

    public static void shareAudios(FragmentActivity fragmentActivity, List<F48RecordingListBean> paths) {
        // Zipping runs on the calling thread, between showing and dismissing the progress dialog.
        ProgressDialogFragment.showProgress("正在打包中...",fragmentActivity);
        try {
            ArrayList<File> filesToZip = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                F48RecordingListBean      bean        = paths.get(i);
                filesToZip.add(new File(bean.getPath()));
            }
            File zipFile = FileUtils.createZipFile(fragmentActivity);
            ZipUtils.zipFiles(filesToZip, zipFile);
            ProgressDialogFragment.myDismiss();
            FileUtils.openFileThirdApp(fragmentActivity, zipFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ProgressDialogFragment.myDismiss();
            ToastUtils.showToast(fragmentActivity, "文件导出失败");
        }

    }

    public static void shareZip(Context context, String path1, File path2) {
        try {
            ArrayList<File> filesToZip = new ArrayList<>();
            filesToZip.add(new File(path1));
            filesToZip.add(path2);
            File zipFile = FileUtils.createZipFile(context);
            ZipUtils.zipFiles(filesToZip, zipFile);
            ProgressDialogFragment.myDismiss();
            FileUtils.openFileThirdApp(context, zipFile.getAbsolutePath());
        } catch (Exception  e) {
            e.printStackTrace();
            ProgressDialogFragment.myDismiss();
            ToastUtils.showToast(context, "文件导出失败");
        }

    }

    public void exportFile(F48RecordingListBean bean, int type) {
        if (bean == null)
            return;
        try {
            if (type == 1) {
                // Audio sharing needs no progress dialog, so any dialog still shown is dismissed
                // first.
                ProgressDialogFragment.myDismiss();
                shareAudio(activity, bean.getPath());
            } else {
                ProgressDialogFragment.showProgress("导出数据中...", (FragmentActivity) activity);
                File file = FileUtils.createTxtFile(activity);
                String recordText ;
                // Type 4 recordings carry a translation, so the text holds the original under one
                // label and the translation under another.
                if (bean.getType() == 4) {
                    recordText = "原文:\n" + bean.getRecordingText() + "\n译文:\n" + bean.getTranslateText();
                } else {
                    recordText = bean.getRecordingText();
                }
                // The handler must exist before the background write reports back through it.
                handler = new FileShareHelper.ShareFileHandler(activity, path -> onFileReady(type,bean, file ,path));
                writeTextAsync(file, recordText);
            }
        } catch (Exception e) {
        }

    }

    public interface FileCallback {
        void fileCallback(String address);
    }

    /**
     * Delivers messages on the main looper and drops them once the activity has been collected or
     * is finishing, so the callback never runs for a screen that is gone.
     */
    private static final class ShareFileHandler extends Handler {
        private final WeakReference<Activity> activityRef;
        private final FileCallback callback;

        public ShareFileHandler(Activity activity, FileCallback callback) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            String result = (String) msg.obj;
            LogUtils.e("TAG", "handleMessage: ShareFileHandler--->" + result);
            if (callback != null) {
                callback.fileCallback(result);
            }

        }
    }

}
