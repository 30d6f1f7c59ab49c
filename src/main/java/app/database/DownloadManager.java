package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belrimex.bean.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐下载任务表(download_task), 和其它表同在 fiil.db。
 * 下载完成(状态 5)的记录留在表里, 用来判断歌曲是否已下载; 其余状态都算下载中。
 */
public class DownloadManager {

    private static final String TABLE = "download_task";
    private static final int STATUS_COMPLETED = 5;

    private static DownloadManager instance;
    private final Context appContext;
    private final FiilDatabaseHelper dbHelper;

    private DownloadManager(Context appContext) {
        this.appContext = appContext;
        dbHelper = new FiilDatabaseHelper(appContext);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != appContext) {
            instance = new DownloadManager(appContext);
        }
        return instance;
    }

    /**
     * 建表; 由 FiilDatabaseHelper 在建库和升级时调用
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + "("
                + "downloadId varchar(40) primary key," + "totalSize long,"
                + "completedSize long," + "url text," + "saveDirPath text,"
                + "fileName varchar(100)," + "artist varchar(100),"
                + "source varchar(20)," + "downloadStatus integer" + ")");
    }

    public synchronized void insert(MediaInfo info) {
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void update(MediaInfo info) {
        dbHelper.getWritableDatabase().update(TABLE, toValues(info), "downloadId=?", new String[]{info.getDownloadId()});
    }

    /**
     * @return 这条下载记录, 没有时为 null
     */
    public synchronized MediaInfo getDownLoadedList(String downloadId) {
        List<MediaInfo> list = query("downloadId=?", new String[]{downloadId});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 所有未下载完成的任务
     */
    public synchronized ArrayList<MediaInfo> getDownLoadedListAllDowning() {
        return query("downloadStatus<>?", new String[]{String.valueOf(STATUS_COMPLETED)});
    }

    public synchronized String[] getDownLoadedListAllDowningIds() {
        ArrayList<MediaInfo> list = getDownLoadedListAllDowning();
        String[] ids = new String[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).getDownloadId();
        }
        return ids;
    }

    public synchronized void deleteTask(String downloadId) {
        dbHelper.getWritableDatabase().delete(TABLE, "downloadId=?", new String[]{downloadId});
    }

    /**
     * 删除所有未下载完成的任务
     */
    public synchronized void deleteDowningTasks() {
        dbHelper.getWritableDatabase().delete(TABLE, "downloadStatus<>?", new String[]{String.valueOf(STATUS_COMPLETED)});
    }

    public synchronized void deleteDowningPartTasks(ArrayList<String> downloadIds) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (String id : downloadIds) {
            db.delete(TABLE, "downloadId=? and downloadStatus<>?", new String[]{id, String.valueOf(STATUS_COMPLETED)});
        }
    }

    private ArrayList<MediaInfo> query(String selection, String[] args) {
        ArrayList<MediaInfo> list = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(new MediaInfo(cursor.getString(cursor.getColumnIndex("downloadId")),
                    cursor.getLong(cursor.getColumnIndex("totalSize")),
                    cursor.getLong(cursor.getColumnIndex("completedSize")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getString(cursor.getColumnIndex("saveDirPath")),
                    cursor.getString(cursor.getColumnIndex("fileName")),
                    cursor.getString(cursor.getColumnIndex("artist")),
                    cursor.getString(cursor.getColumnIndex("source")),
                    cursor.getInt(cursor.getColumnIndex("downloadStatus"))));
        }
        cursor.close();
        return list;
    }

    private ContentValues toValues(MediaInfo info) {
        ContentValues values = new ContentValues();
        values.put("downloadId", info.getDownloadId());
        values.put("totalSize", info.getTotalSize());
        values.put("completedSize", info.getCompletedSize());
        values.put("url", info.getUrl());
        values.put("saveDirPath", info.getSaveDirPath());
        values.put("fileName", info.getFileName());
        values.put("artist", info.getArtist());
        values.put("source", info.getSource());
        values.put("downloadStatus", info.getDownloadStatus());
        return values;
    }
}
