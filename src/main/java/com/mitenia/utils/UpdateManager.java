/*
 * Checks for, downloads and installs app updates. updateApp posts the running version to a server,
 * updateAppData turns the parsed reply into a dialog, and downloadApk fetches the APK into one
 * fixed file under StorageUtils.getFileRoot() before offering to install it. A single shared
 * instance holds a soft reference to the current context, set through setContext, which every
 * other method reads, so setContext must come first. The download runs on an AsyncTask whose
 * background loop and UI callbacks share the downloading flag, the byte counters, and either the
 * progress views or the notification. Before installing, the running version name is stored so
 * that isUpdateSuccess can later tell the install happened and remove the cached APK.
 */
package com.mitenia.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mitenia.bean.FiilUpdateBean;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager {

    /**
     * One id is used for every notify and cancel call, so progress, completion and removal all act
     * on a single notification entry.
     */
    private static final int NOTIFICATION_ID = 5;
    /**
     * Created lazily by getInstance; setContext also returns it.
     */
    private static UpdateManager instance;
    /**
     * Held softly, so the collector may clear the context under memory pressure. Callbacks cast it
     * to MainActivity or FiilBaseActivity, so it must hold one of those on those paths.
     */
    private SoftReference<Context> contextRef;
    private NotificationManager notificationManager;
    /**
     * True from onPreExecute until a cancel, a failure or completion. The background loop stops
     * reading as soon as the UI thread clears it, and onPostExecute uses it to tell a finished
     * download from a canceled one.
     */
    private boolean downloading = false;
    private Notification notification;
    /**
     * These three dialog views receive progress while the dialog is up. The background-download
     * button nulls them so that progress goes to the notification instead.
     */
    private TextView sizeText;
    private ProgressBar progressBar;
    private TextView percentText;
    /**
     * Volatile because the background loop writes these values while UI-thread code such as
     * showNotification reads them.
     */
    private volatile int totalBytes;
    private volatile int downloadedBytes;

    private UpdateManager() {
    }

    /**
     * Creates the single instance on the first call. The class lock and the second null check keep
     * two threads that both saw null from each creating an instance.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * The anonymous task keeps references to the outer manager and, through it, the context while
     * it runs; the lint suppression allows this.
     */
    @SuppressLint("StaticFieldLeak")
    private void downloadApk(final FiilUpdateBean updateBean) {
        new AsyncTask<Void, Integer, Void>() {
            private AlertDialog progressDialog;
            // Set at the start of doInBackground. The mandatory cancel path reads it to delete the
            // partial file, and it is null if the background step has not started yet.
            public String apkPath;

            @Override
            protected Void doInBackground(Void... params) {
                ((MainActivity)contextRef.get()).saveLog("30022", "");
                // Always the same file, so a new download overwrites any earlier one.
                apkPath = StorageUtils.getFileRoot() + "fiil.apk";
                HttpURLConnection conn = null;
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    URL url = new URL(updateBean.getAppUpgradeInfos().getUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    // Five-second limits apply to connecting and to each read; a stall longer than
                    // that throws IOException and lands in the failure log below.
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    // 开始连接
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    // Only HTTP 200 counts as success. Any other status writes the failure log and
                    // leaves the file untouched.
                    if (responseCode == 200) {
                        // 获取连接成功的结果
                        in = conn.getInputStream();
                        // 获取大小
                        totalBytes = conn.getContentLength();
                        // Reset so a later download through these shared fields starts from zero;
                        // the first publish draws the empty bar.
                        downloadedBytes = 0;
                        publishProgress(downloadedBytes, totalBytes);
                        // 获取文件路径，创建IO流对象
                        out = new FileOutputStream(new File(apkPath));
                        int len;
                        byte[] buffer = new byte[8192];
                        // The read happens before the flag test. After a cancel, the last chunk
                        // read is dropped unwritten and the loop ends, leaving a partial file on
                        // disk.
                        while ((len = in.read(buffer)) != -1 && downloading) {
                            downloadedBytes += len;
                            // *****执行发布进度******
                            publishProgress(downloadedBytes, totalBytes);
                            out.write(buffer, 0, len);
                        }
                        // The same log code is sent with different texts for a finished loop and a
                        // canceled one, and with the failure text from every error path.
                        if(downloading){
                            ((MainActivity)contextRef.get()).saveLog("30024", "成功");
                        }else{
                            ((MainActivity)contextRef.get()).saveLog("30024", "取消");
                        }
                    } else {
                        ((MainActivity)contextRef.get()).saveLog("30024", "失败");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    ((MainActivity)contextRef.get()).saveLog("30024", "失败");
                    // URL异常
                } catch (IOException e) {
                    e.printStackTrace();
                    ((MainActivity)contextRef.get()).saveLog("30024", "失败");
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // A true flag means the loop ended without a user cancel, either at the end of the
                // stream or through a failure; the size check below separates those two cases. The
                // else branch only removes the notification.
                if (downloading) {
                    // This local shadows the task field of the same name. The install intent below
                    // uses this.apkPath, which holds the same path.
                    String apkPath = StorageUtils.getFileRoot() + "fiil.apk";
                    boolean apkIsReady = false;
                    if (apkPath != null) {
                        File file = new File(apkPath);
                        // Readiness compares the formatted size string with the server's size
                        // string, so both must format identically. A file of 5,242,880 bytes gives
                        // 5.0M and matches only a server value of exactly 5.0M.
                        String apkSize = FormetFileSize(file.length());
                        if (file.exists() && apkSize.equals(updateBean.getAppUpgradeInfos().getSize())) {
                            apkIsReady = true;
                        }
                    }
                    // A failed or short download clears the flag, removes the notification,
                    // deletes the file and shows the failure toast.
                    if (apkIsReady == false) {
                        downloading = false;
                        // A must-have update keeps its dialog: its cancel closes the app.
                        if (updateBean.getAppUpgradeInfos().getIsMust() == 0 && progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (notificationManager != null) {
                            notificationManager.cancel(NOTIFICATION_ID);
                        }
                        new File(apkPath).delete();
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                        return;
                    }
                    ((MainActivity)contextRef.get()).saveLog("30025", "");
                    // From API 24 the intent carries a FileProvider content URI with a read grant;
                    // on older versions it carries a raw file URI and the new-task flag.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(contextRef.get(), "com.mitenia.f002.fileProvider", new File(this.apkPath)), "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + this.apkPath), "application/vnd.android.package-archive");
                    }
                    // A notification with a classic content view gets its title and progress views
                    // updated through the platform's own view ids, looked up by name, and both are
                    // made to launch the installer. Otherwise a fresh completed notification is
                    // built with the same intent.
                    if (notification != null && notification.contentView != null) {
                        Resources systemResources = Resources.getSystem();
                        int contentTitleRid = systemResources.getIdentifier("title", "id", "android");
                        notification.contentView.setTextViewText(contentTitleRid, contextRef.get().getString(R.string.download_completed));
                        notification.contentView.setProgressBar(systemResources.getIdentifier("progress", "id", "android"), totalBytes, downloadedBytes, false);
                        final PendingIntent pendingIntent = PendingIntent.getActivity(contextRef.get(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.contentView.setOnClickPendingIntent(contentTitleRid, pendingIntent);
                        notification.contentView.setOnClickPendingIntent(systemResources.getIdentifier("progress", "id", "android"), pendingIntent);
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    } else if (notification != null) {
                        notification = new Notification.Builder(contextRef.get())
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(contextRef.get().getString(R.string.download_completed))
                                .setProgress(totalBytes, downloadedBytes, false)
                                .setContentIntent(PendingIntent.getActivity(contextRef.get(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                                .build();
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    }
                    // Cleared once the file is verified; the download dialog, if still showing, is
                    // then replaced by the install prompt.
                    downloading = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(), R.style.MyDialogStyle);
                    String language = LanguageUtils.getInstance().getLanager(contextRef.get());
                    // Any language value containing zh_ collapses to the zh_cn key before the
                    // description lookup.
                    if (language.contains("zh_")) {
                        language = "zh_cn";
                    }
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = contextRef.get().getPackageManager()
                                .getPackageInfo(contextRef.get().getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    final PackageInfo finalPackageInfo = packageInfo;
                    builder.setMessage(updateBean.getAppUpgradeInfos().getLanangerInfos().get(language).getDescription())
                            .setPositiveButton(R.string.install_now, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Installing drops the notification references, starts the
                                    // installer, and stores the running version name for
                                    // isUpdateSuccess to compare later. The app then exits.
                                    dialog.dismiss();
                                    notification = null;
                                    notificationManager = null;
                                    contextRef.get().startActivity(intent);
                                    SpUtils.setString(contextRef.get().getApplicationContext(),
                                            "infoversionName", finalPackageInfo.versionName);
                                    ((MainActivity)contextRef.get()).exitApp(true);
                                }
                            });
                    if (updateBean.getAppUpgradeInfos().getIsMust() == 0 || updateBean.getAppUpgradeInfos()
                            .getIsMust() == 0) {
                        // Declining stores the running version name under a separate key and only
                        // closes the dialog.
                        builder.setNegativeButton(R.string.no_profit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notification = null;
                                notificationManager = null;
                                SpUtils.setString(contextRef.get().getApplicationContext(),
                                        "info_version_path", finalPackageInfo.versionName);
                                dialog.dismiss();
                            }
                        });
                    }

                    // Reuses the progressDialog field for the install prompt, which back presses
                    // and outside taps cannot dismiss.
                    progressDialog = builder.setCancelable(false)
                            .create();
                    progressDialog.show();
                } else {
                    // A canceled optional download ends here. Only the notification is removed,
                    // and the partial file stays on disk.
                    if (notificationManager != null) {
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // While the dialog views exist, progress goes to them. For example, 3,145,728 of
                // 12,582,912 bytes shows 3.0M/12.0M and 25%.
                if (sizeText != null && progressBar != null && percentText != null) {
                    sizeText.setText(FormetFileSize(values[0]) + "/" + FormetFileSize(values[1]));
                    progressBar.setMax(values[1]);
                    progressBar.setProgress(values[0]);
                    percentText.setText(Math.round(values[0] * 1.0f / values[1] * 100) + "%");
                } else if (notification != null) {
                    // The notification is refreshed only when the rounded percent is exactly 20,
                    // 40, 60 or 80. With 8 KB chunks, several chunks can round to the same value,
                    // so a step may be redrawn, and a small file can skip a step.
                    int percent = Math.round(values[0] * 1.0f / values[1] * 100);
                    if (percent == 20 || percent == 40 || percent == 60 || percent == 80) {
                        // Without a content view, the notification is rebuilt from the current
                        // counters instead of being patched.
                        if (notification.contentView == null) {
                            showNotification();
                            return;
                        }
                        Resources systemResources = Resources.getSystem();
                        // Reads the shared counters rather than values; the background loop
                        // publishes the same numbers.
                        notification.contentView.setProgressBar(systemResources.getIdentifier("progress", "id", "android"), totalBytes, downloadedBytes, false);
                        notificationManager.notify(NOTIFICATION_ID, notification);
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Set before the dialog appears, so the background loop, which starts after this
                // returns, sees it as true.
                downloading = true;

                AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(), R.style.MyDialogStyle);
                View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_update_download, null);

                sizeText = (TextView) view.findViewById(R.id.tv_download_size);
                progressBar = (ProgressBar) view.findViewById(R.id.pb_download_progress);
                percentText = (TextView) view.findViewById(R.id.tv_download_present);
                builder.setTitle(R.string.downloading)
                        .setView(view)
                        .setCancelable(false)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On an optional update, cancel only clears the flag and lets the
                                // loop stop on its own. On a mandatory one it cancels the task,
                                // deletes the file and exits the app. Any other getIsMust value
                                // does nothing beyond the click.
                                if (updateBean.getAppUpgradeInfos().getIsMust() == 0) {
                                    downloading = false;
                                    dialog.dismiss();
                                } else if (updateBean.getAppUpgradeInfos().getIsMust() == 1) {
                                    dialog.dismiss();
                                    cancel(true);
                                    if (apkPath != null) {
                                        File file = new File(apkPath);
                                        file.delete();
                                    }
                                    ((MainActivity)contextRef.get()).exitApp(true);
                                }
                            }
                        });
                // Only optional updates offer to continue the download in the background.
                if (updateBean.getAppUpgradeInfos().getIsMust() == 0) {
                    builder.setPositiveButton(R.string.back_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity)contextRef.get()).saveLog("30023", "");
                            dialog.dismiss();
                            // Switches progress output to the notification: it creates the
                            // notification and nulls the views that onProgressUpdate checks first.
                            showNotification();
                            percentText = null;
                            sizeText = null;
                            progressBar = null;
                        }
                    });
                }
                // Kept in the field so that onPostExecute can dismiss it or replace it.
                progressDialog = builder.create();

                progressDialog.show();
            }
        }.execute();
    }

    private void showNotification() {
        // Built from the current counters and not auto-cancelled, so it stays until it is canceled
        // or replaced under NOTIFICATION_ID.
        notification = new Notification.Builder(contextRef.get())
                .setTicker(contextRef.get().getString(R.string.downloading))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setContentTitle(contextRef.get().getString(R.string.download_fiil))
                .setProgress(totalBytes, downloadedBytes, false)
                .build();

        notificationManager = (NotificationManager) contextRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Picks the largest unit below the value, in steps of 1024, and formats with the pattern #.0.
     * One decimal always shows and a zero integer part is omitted: 1536 gives 1.5K, 500 gives
     * 500.0B, and 0 gives .0B.
     */
    public String FormetFileSize(long fileS) {//转换文件大小
        String fileSizeString = "";
        DecimalFormat df = new DecimalFormat("#.0");
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * A stored version name exists only after an install was started. If it differs from the
     * running version, the install is taken as done: the stored name is logged, the cached APK is
     * deleted and the key is cleared. For example, a stored 1.2.0 with a running 1.3.0 triggers
     * cleanup, while equal names leave everything in place.
     */
    public void isUpdateSuccess() {
        String versionName = SpUtils.getString(contextRef.get(), "infoversionName");
        if (!TextUtils.isEmpty(versionName)) {
            String vName = StorageUtils.getVersionName(contextRef.get());
            if (!vName.equals(versionName)) {

                ((FiilBaseActivity)contextRef.get()).saveLog("20008", versionName);

                File file = new File(StorageUtils.getFileRoot() + "fiil.apk");
                if (file.exists()) {
                    file.delete();
                }
                SpUtils.setString(contextRef.get().getApplicationContext(), "infoversionName", null);
            }
        }
    }

    /**
     * Must be called before any other method, since they all read contextRef.
     */
    public UpdateManager setContext(Context context) {
        contextRef = new SoftReference<>(context);
        return instance;
    }

    /**
     * Does nothing unless the context is a MainActivity. The request runs on that activity's
     * executor with a fixed channel value and the running version name, and requestCode is passed
     * through to requestByPost.
     */
    public void updateApp(final String url, final int requestCode) {
        if (contextRef.get() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) contextRef.get();
            AppStateUtils.getInstance().getExecutorServe(mainActivity).execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("channel", "androidtest");
                    params.put("version", StorageUtils.getVersionName(contextRef.get()));

                    NetworkRequest.getInstance().requestByPost(url, params, null, requestCode);
                }
            });
        }
    }

    public void updateAppData(String data) {
        // The parsed reply's code decides the path: 200 opens the update dialog, and anything else
        // deletes the cached APK and clears the decline key.
        final FiilUpdateBean updateBean = DataParser.getInstance().parseUpdateInfo(data);
        PackageInfo packageInfo = null;
        try {
            packageInfo = contextRef.get().getPackageManager()
                    .getPackageInfo(contextRef.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final PackageInfo finalPackageInfo = packageInfo;

        String apkPath = StorageUtils.getFileRoot() + "fiil.apk";
        if ("200".equals(updateBean.getCode())) {
            // A cached APK whose formatted size matches the server size lets the dialog offer to
            // install instead of to download.
            boolean apkIsReady = false;
            if (apkPath != null) {
                File file = new File(apkPath);
                String apkSize = FormetFileSize(file.length());
                if (file.exists() && apkSize.equals(updateBean.getAppUpgradeInfos().getSize())) {
                    apkIsReady = true;
                }
            }

            ((FiilBaseActivity)contextRef.get()).saveLog("20005", packageInfo.versionName);
            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(), R.style.MyDialogStyle);
            String language = LanguageUtils.getInstance().getLanager(contextRef.get());
            if (language.contains("zh_")) {
                language = "zh_cn";
            }
            final boolean finalApkIsReady = apkIsReady;
            builder.setMessage(updateBean.getAppUpgradeInfos().getLanangerInfos().get(language).getDescription())
                    .setPositiveButton(apkIsReady ? R.string.install_now : R.string.download_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (finalApkIsReady) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(FileProvider.getUriForFile(contextRef.get(), "com.mitenia.f002.fileProvider", new File(apkPath)), "application/vnd.android.package-archive");
                                } else {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
                                }
                                contextRef.get().startActivity(intent);
                                SpUtils.setString(contextRef.get().getApplicationContext(),
                                        "infoversionName", finalPackageInfo.versionName);
                                ((MainActivity)contextRef.get()).exitApp(true);
                            } else {
                                downloadApk(updateBean);
                            }
                        }
                    })
                    .setNegativeButton(updateBean.getAppUpgradeInfos().getIsMust() == 0 ? R.string.no_profit : R.string.com_facebook_loginview_log_out_action, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((FiilBaseActivity)contextRef.get()).saveLog("20007", "");
                            if (updateBean.getAppUpgradeInfos().getIsMust() == 0) {
                                if (finalPackageInfo != null) {
                                    dialog.dismiss();

                                }
                            } else if (updateBean.getAppUpgradeInfos().getIsMust() == 1) {
                                ((MainActivity)contextRef.get()).exitApp(true);
                            }
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            if (apkPath != null) {
                File file = new File(apkPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            // Clears the key that is written when the user declines the install prompt.
            SpUtils.setString(contextRef.get().getApplicationContext(), "info_version_path", null);
        }
    }
}
