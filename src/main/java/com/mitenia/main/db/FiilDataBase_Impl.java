package com.mitenia.main.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mitenia.main.db.recording.RecordingDao;
import com.mitenia.main.db.recording.RecordingDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of FiilDataBase, in the form Room generates: one table, tab_recording_list,
 * whose columns follow the insert statement of RecordingDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FiilDataBase_Impl extends FiilDataBase {
    private static final String IDENTITY_HASH = "6e7c2a1f3b0d4e8a9c5f1b2d3e4a5c6d";

    private volatile RecordingDao _recordingDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tab_recording_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `recordingTime` INTEGER NOT NULL, `recordingDuration` INTEGER NOT NULL, `type` INTEGER NOT NULL, `recordingTitle` TEXT, `recordingText` TEXT, `bytes` BLOB, `translateText` TEXT, `translateBytes` BLOB, `address` TEXT, `path` TEXT, `translatePath` TEXT, `digestText` TEXT)");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tab_recording_list`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "tab_recording_list");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tab_recording_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(RecordingDao.class, RecordingDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public RecordingDao f48RecordingDao() {
        if (_recordingDao != null) {
            return _recordingDao;
        } else {
            synchronized (this) {
                if (_recordingDao == null) {
                    _recordingDao = new RecordingDaoImpl(this);
                }
                return _recordingDao;
            }
        }
    }
}
