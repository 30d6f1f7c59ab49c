/*
 * Walks storage volumes recursively on a background thread, counting files and bytes, tallying
 * extensions, keeping every regular file in a list sorted by size, and adding tagged audio files
 * to the local music database when no row with the same title and artist exists. Clients bind
 * through LocalBinder, register a ScanListener, then call startScan. stopScan clears the shared
 * scanning flag, which the walk checks before each directory entry, so the walk ends at the next
 * entry rather than at once. The listener hears the flag value when a scan starts and ends, and
 * hears each file as the walk reaches it. Static and instance helpers locate writable or removable
 * storage from mount data.
 */
package com.mitenia.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.Log;

import com.mitenia.bean.FileInfo;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mpatric.mp3agic.ID3v1;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.UnsupportedTagException;
import com.umeng.analytics.MobclickAgent;

import app.database.MusicDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanSDcardService extends BaseServer {

    private boolean scanning = false;
    /**
     * Number of regular files visited and the sum of their lengths in bytes.
     */
    private long fileCount;
    private long totalSize;
    /**
     * Maps an extension, without its dot, to how many scanned files carry it; names with no dot
     * are not counted here.
     */
    private HashMap<String, Integer> extensionCounts;
    /**
     * Every scanned regular file, kept in descending size order by insertSortedBySize.
     */
    private List<FileInfo> scannedFiles;

    /**
     * stopScan cancels this task only while it is running; startScan does its own walk on an
     * executor and does not touch it.
     */
    private ScanTask scanTask;

    private ScanListener scanStateListener;
    /**
     * Set on the executor thread when the walk begins and used to compute the elapsed seconds
     * reported at the end.
     */
    private long scanStartTime;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the service; any
     * message only reports the current scanning flag to the listener, and the message contents are
     * ignored.
     */
    private Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (scanStateListener != null) {
                scanStateListener.onScanState(scanning);
            }
        }
    };

    /**
     * Returns the absolute path of the last mount point that passes isDirectory and canWrite, or
     * null. Each such directory replaces the result and is then checked by creating and removing a
     * timestamped directory; if that fails the result becomes null, so mounts /a (check passes)
     * then /b (check fails) give null.
     */
    public static String getExternalSdCardPath() {
        ArrayList<String> mounts = readMountPoints();
        String result = null;

        // A null list from readMountPoints ends the loop at once and yields null.
        for (int i = 0; mounts != null && i < mounts.size(); i++) {
            String mountPath = mounts.get(i);
            File mountNode = new File(mountPath);
            if (mountNode.isDirectory() && mountNode.canWrite()) {
                result = mountNode.getAbsolutePath();
                String currentDate = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                File test = new File(result, "test_" + currentDate);

                // Probe writability by creating a test directory
                if (test.mkdirs())
                    test.delete();
                else
                    // Not writable
                    result = null;
            }
        }
        if (result != null)
            return new File(result).getAbsolutePath();
        else
            return null;
    }

    /**
     * Depth-first recursive walk that opens a new MusicDatabase for every directory visited. An
     * exception anywhere inside propagates up through all recursion levels, so it ends the walk of
     * the whole volume passed in by the caller.
     */
    private void scanDirectory(File directory) throws Exception {
        File[] files = directory.listFiles();

        final MusicDatabase mMusicDatabase = new MusicDatabase(this);
        // listFiles gives null for unreadable paths and non-directories, and such entries are
        // passed over without notice.
        if (files != null) {
            for (File file : files) {
                // Checked per entry, so a cleared flag breaks this loop, and each parent loop
                // breaks at its next entry, unwinding every recursion level.
                if (!scanning) {
                    break;
                }
                if (file != null) {
                    if (file.isDirectory()) {
                        scanDirectory(file);
                    } else {
                        ++fileCount;
                        totalSize += file.length();
                        FileInfo sdFile = new FileInfo();
                        sdFile.setName(file.getName());
                        // lastIndexOf takes only the last suffix: "a.b.mp3" gives name "a.b" and
                        // extension "mp3"; "README" has no dot and keeps the empty extension,
                        // skipping the audio check and the tally; ".nomedia" gives an empty name
                        // and the extension "nomedia".
                        int extDot = sdFile.getName().lastIndexOf(".");
                        String extension = "";

                        if (extDot != -1) {
                            String name = sdFile.getName().substring(0, extDot); //文件名
                            extension = sdFile.getName().substring(extDot + 1, sdFile.getName().length());//扩展名
                            // The match is case-sensitive, so "song.MP3" is not read for tags;
                            // files that mp3agic cannot parse throw one of the three caught
                            // exceptions and leave mp3audio null.
                            if ("mp3".equals(extension)||"ape".equals(extension)||"flac".equals(extension)||"wav".equals(extension)||"aac".equals(extension)) {
                                MusicFileInformation mMusicFileInformation = null;
                                Mp3File mp3audio = null;
                                try {
                                    mp3audio = new Mp3File(file);
                                } catch (IOException mE) {
                                    mE.printStackTrace();
                                } catch (UnsupportedTagException mE) {
                                    mE.printStackTrace();
                                } catch (InvalidDataException mE) {
                                    mE.printStackTrace();
                                }
                                // ID3v1 data is read first, and when an ID3v2 tag also exists the
                                // block below builds a new object, so ID3v2 values win. The date
                                // stored is the scan time, not a file time.
                                if (mp3audio != null && mp3audio.hasId3v1Tag()) {
                                    ID3v1 id3v1Tag = mp3audio.getId3v1Tag();
                                    mMusicFileInformation = new MusicFileInformation();
                                    mMusicFileInformation.setArtist(id3v1Tag.getArtist());
                                    mMusicFileInformation.setTitle(id3v1Tag.getTitle());
                                    mMusicFileInformation.setAlbumName(id3v1Tag.getAlbum());
                                    mMusicFileInformation.setData(new Date().getTime());
                                    mMusicFileInformation.setSize(file.length());
                                    mMusicFileInformation.setPath(file.getAbsolutePath());
                                }

                                if (mp3audio != null && mp3audio.hasId3v2Tag()) {
                                    ID3v1 id3v2Tag = mp3audio.getId3v2Tag();
                                    mMusicFileInformation = new MusicFileInformation();
                                    mMusicFileInformation.setArtist(id3v2Tag.getArtist());
                                    mMusicFileInformation.setTitle(id3v2Tag.getTitle());
                                    mMusicFileInformation.setAlbumName(id3v2Tag.getAlbum());
                                    mMusicFileInformation.setData(new Date().getTime());
                                    mMusicFileInformation.setSize(file.length());
                                    mMusicFileInformation.setPath(file.getAbsolutePath());
                                }
                                if (mp3audio != null) {
                                    mp3audio.removeId3v2Tag();
                                    mp3audio.removeId3v1Tag();
                                    mp3audio.removeCustomTag();
                                }
                                // Deduplicates on title plus artist only, so a second file with
                                // the same tags at another path is not inserted; files with no
                                // readable tag leave the object null and are never inserted.
                                if (null != mMusicFileInformation) {
                                    if (!mMusicDatabase.isExistLocalMusic(mMusicFileInformation.getTitle(), mMusicFileInformation.getArtist())) {
                                        mMusicDatabase.inserLocalMusic(mMusicFileInformation);
                                    }
                                }

                            }

                            // A first sighting stores 1; later ones add 1 to the stored count.
                            Integer count = extensionCounts.get(extension);
                            if (count == null) {
                                extensionCounts.put(extension, 1);
                            } else {
                                extensionCounts.put(extension, count + 1);
                            }

                            sdFile.setExtension(sdFile.getName().substring(extDot + 1, sdFile.getName().length()));
                        }

                        // Files without an extension still get a size and enter the sorted list.
                        sdFile.setSize(file.length());
                        insertSortedBySize(sdFile);

                        // Called once per regular file, from the thread running the walk, after
                        // the file has been counted and inserted into the sorted list.
                        if (scanStateListener != null) {
                            scanStateListener.scanFile(file);
                        }


                    }
                }

            }

        }

    }

    /**
     * Reads the mount points from the android vold config file.
     *
     * @return a list of mounted paths, or null on failure
     */
    private static ArrayList<String> readMountPoints() {
        final String[] dev_mount = new String[]{"dev_mount"};
        ArrayList<String> result = null;

        try {
            String deviceList = new String(FileUtils.readFile("/system/etc/vold.fstab"));

            // Splits the whole file on single spaces and, for every token containing "dev_mount",
            // takes the token two places later as the mount path: "dev_mount sdcard /mnt/sdcard
            // auto" yields /mnt/sdcard. Because contains is used, a token joined to the previous
            // one by a line break still matches.
            String[] devicesList = deviceList.split(" ");
            result = new ArrayList<String>();
            for (int i = 0; i < devicesList.length; i++) {
                if (devicesList[i].contains(dev_mount[0])) {
                    // A "dev_mount" token among the last two tokens puts i + 2 out of range; that
                    // exception is caught below and the whole result becomes null.
                    String devdir = devicesList[i + 2];
                    File devicePath = new File(devdir);

                    // Paths that do not exist on this device are left out.
                    if (devicePath.exists())
                        result.add(devdir);
                }
            }
        } catch (Exception e) {
            // Any read or parse failure discards the paths found so far.
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Keeps scannedFiles in descending size order by stepping back from the end past smaller
     * entries, so ties go after existing equal sizes. Example: with sizes [9, 5, 2], inserting 5
     * steps past index 2 (2 < 5), stops at index 1 (5 is not smaller) and inserts at 2, giving [9,
     * 5, 5, 2].
     */
    private void insertSortedBySize(FileInfo file) {
        int i = scannedFiles.size() - 1;
        if (i == -1)
            scannedFiles.add(0, file);
        else {
            while (i >= 0 && scannedFiles.get(i).getSize() < file.getSize())
                --i;
            scannedFiles.add(i + 1, file);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder on each bind, and every one returns this same service instance from
        // getServer.
        return new LocalBinder();
    }

    /**
     * Callback for scan state changes and scanned files.
     */
    public interface ScanListener {
        /**
         * Receives the new value of the scanning flag on start, stop, cancellation and finish.
         */
        void onScanState(boolean scanning);

        /**
         * Receives each regular file after it has been counted and added to the sorted list.
         */
        void scanFile(File file);
    }

    public ScanListener getOnScanState() {
        return scanStateListener;
    }

    public void setOnScanState(ScanListener onScanState) {
        this.scanStateListener = onScanState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Counters and collections are created only here; startScan does not reset them, so
        // repeated scans in one service instance add to the same totals and list.
        fileCount = 0L;
        totalSize = 0L;
        extensionCounts = new HashMap<String, Integer>();
        scannedFiles = new ArrayList<FileInfo>();
    }

    public boolean isScaning() {
        return scanning;
    }

    /**
     * Writing false stops a running walk at its next entry, as stopScan does, but without the
     * listener call, the log entry or the task cancel.
     */
    public void setScaning(boolean scaning) {
        this.scanning = scaning;
    }

    /**
     * 获取所有的sd卡路径，并遍历每个sd卡里文件
     */
    public void startScan() {
        // The flag is set, MusicManager's local list is cleared and the listener is told on the
        // caller's thread before the walk is queued, so the listener sees true at once.
        scanning = true;
        MusicManager.getInstance().cleanLocalMusicList();
        if (scanStateListener != null)
            scanStateListener.onScanState(scanning);
        AppStateUtils.getInstance().getExecutorServe(this).execute(new Runnable() {
            @Override
            public void run() {
                // The walk runs only when the primary external storage state is mounted or mounted
                // read-only.
                String state = Environment.getExternalStorageState();
                // Timing starts on the executor thread, so time spent waiting in the queue is not
                // counted.
                scanStartTime = System.currentTimeMillis();
                /* check path*/
                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    //获取sdcard的路径：外置和内置
                    StorageManager mStorageManager = (StorageManager) ScanSDcardService.this.getSystemService(Context.STORAGE_SERVICE);
                    // getVolumePaths is looked up by reflection on the StorageManager instance;
                    // any of the four caught reflection failures leaves paths null and falls
                    // through to walking primary external storage.
                    Method getVolumePathsMethod = null;
                    String[] paths = null;
                    boolean isScanned = false;
                    try {
                        getVolumePathsMethod = mStorageManager.getClass().getMethod(
                                "getVolumePaths");
                        paths = (String[]) getVolumePathsMethod
                                .invoke(mStorageManager);
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    } catch (InvocationTargetException e1) {
                        e1.printStackTrace();
                    } catch (NoSuchMethodException e1) {
                        e1.printStackTrace();
                    }
                    // The primary external storage path is skipped in this branch, so it is walked
                    // only when reflection gives no paths; with paths holding only the primary
                    // path, nothing is walked and isScanned stays false.
                    if (null != paths) {
                        for (int i = 0; i < paths.length; i++) {
                            if (!Environment.getExternalStorageDirectory().getAbsolutePath().equals(paths[i])) {
                                try {
                                    // A failure inside one volume ends only that volume, and the
                                    // loop goes on to the next path.
                                    scanDirectory(new File(paths[i]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Marks that at least one non-primary volume was attempted,
                                // whether or not its walk threw.
                                isScanned = true;
                            }
                        }
                    } else {
                        /* If no sdcards, scan local */
                        try {
                            scanDirectory(Environment.getExternalStorageDirectory());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Taken whenever no path other than primary storage was walked, which includes
                    // the reflection fallback.
                    if (!isScanned) {
                        /**
                         *  仅手机内部存储扫描完毕
                         */
                        saveLog("21084", "");
                    }
                    // Reset and announced from the executor thread, so the listener is called off
                    // the caller's thread here.
                    scanning = false;
                    if (scanStateListener != null) {
                        scanStateListener.onScanState(scanning);
                    }
                    Map<String, String> value = new HashMap<String, String>();
                    value.put("isLog","1");
                    long scanEndTime = System.currentTimeMillis();
                    // Elapsed whole seconds, truncated: 2750 ms becomes 2.75f and then 2.
                    long spendTime = (long) ((scanEndTime - scanStartTime) / 1000f);
                    saveLog("21083", spendTime + "");
                    // The same duration goes to the analytics agent as an int value, with the
                    // attribute isLog set to 1.
                    MobclickAgent.onEventValue(ScanSDcardService.this, "21083", value, (int) spendTime);

                }
            }
        });

    }

    public void stopScan() {
        // The walk notices the cleared flag at its next directory entry; only the AsyncTask path
        // is cancelled outright.
        scanning = false;
        saveLog("21085", "用户停止");
        if (scanTask != null && scanTask.getStatus() == AsyncTask.Status.RUNNING) {
            scanTask.cancel(true);
            scanTask = null;
        }
        if (scanStateListener != null)
            scanStateListener.onScanState(scanning);
    }

    /**
     * Runs the shell mount command and returns the mount point from the last qualifying line, or
     * null when no line qualifies or the command fails. Lines mentioning secure or asec are
     * ignored; a line with fat or fuse and /mnt/ gives its second space-separated field unless
     * that equals the primary storage path.
     */
    public String getRemovableStoragePath() {
        String primaryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.d("text", primaryPath);
        // The trailing slash is dropped so the primary path can equal a mount field such as
        // /mnt/sdcard.
        if (primaryPath.endsWith("/")) {
            primaryPath = primaryPath.substring(0, primaryPath.length() - 1);
        }

        String removablePath = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            Process localProcess = Runtime.getRuntime().exec("mount");
            InputStream localInputStream = localProcess.getInputStream();
            inputStreamReader = new InputStreamReader(localInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                if ((line.contains("secure")) || (line.contains("asec"))) {
                    continue;
                }

                if ((line.contains("fat")) && (line.contains("/mnt/"))) {
                    // For the line "/dev/x /mnt/extsd vfat rw", fields[1] is /mnt/extsd, and any
                    // later qualifying line overwrites it.
                    String[] fields = line.split(" ");
                    if ((fields != null) && (fields.length > 1)) {
                        if (primaryPath.trim().equals(fields[1].trim())) {
                            continue;
                        }

                        removablePath = fields[1];
                    }
                    // A fat line never also goes through the fuse check below.
                    continue;
                }

                if ((line.contains("fuse")) && (line.contains("/mnt/"))) {
                    String[] fields = line.split(" ");
                    if ((fields != null) && (fields.length > 1)) {
                        if (primaryPath.trim().equals(fields[1].trim())) {
                            continue;
                        }

                        removablePath = fields[1];
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the reader and process stream under it; the
            // second close follows for the case where only the outer reader failed to be created.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }

                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("text", String.valueOf(removablePath));
        return removablePath;
    }

    /**
     * Handed to bound clients so they can call startScan, stopScan and setOnScanState directly on
     * the service object.
     */
    public class LocalBinder extends Binder {
        public ScanSDcardService getServer() {
            return ScanSDcardService.this;
        }
    }

    /**
     * An AsyncTask walk that picks volumes the same way as startScan but without timing, logging
     * or the isScanned check; its callbacks keep the scanning flag and listener in step with the
     * task's life cycle.
     */
    private class ScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            String state = Environment.getExternalStorageState();

            /* check path*/
            if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                StorageManager mStorageManager = (StorageManager) ScanSDcardService.this.getSystemService(Context.STORAGE_SERVICE);
                Method getVolumePathsMethod = null;
                String[] paths = null;

                try {
                    getVolumePathsMethod = mStorageManager.getClass().getMethod("getVolumePaths");
                    paths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }

                if (null != paths) {
                    for (int i = 0; i < paths.length; i++) {
                        if (!Environment.getExternalStorageDirectory().getAbsolutePath().equals(paths[i])) {
                            try {
                                scanDirectory(new File(paths[i]));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    /* If no sdcards, scan local */
                    try {
                        scanDirectory(Environment.getExternalStorageDirectory());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            scanning = false;
            if (scanStateListener != null)
                scanStateListener.onScanState(scanning);
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);

            scanning = false;
            if (scanStateListener != null)
                scanStateListener.onScanState(scanning);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            scanning = false;
            if (scanStateListener != null) {
                scanStateListener.onScanState(scanning);
            }

            // Unless the scanMusic preference is true, a finished task also stops the service.
            if (!SpUtils.getBoolean(ScanSDcardService.this, "scanMusic")) {
                stopSelf();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scanning = true;

            if (scanStateListener != null) {
                scanStateListener.onScanState(scanning);
            }
        }
    }
}
