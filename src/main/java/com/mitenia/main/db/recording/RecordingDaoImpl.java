/*
 * Stores recording entries in the tab_recording_list SQLite table through Room and reads them back
 * as F48RecordingListBean objects. The constructor builds three write adapters, for insert, delete
 * by id and update by id, and each write method runs one adapter call inside a transaction on the
 * shared database. Each read method acquires a pooled query, binds any arguments, runs it on the
 * same database and resolves the fourteen column positions by name. It then copies each row into a
 * new bean and closes the cursor and releases the query in a finally block. Eight list queries
 * differ only in the optional type filter and in the sort column and direction; a keyword search
 * matches text or title with LIKE, and a lookup returns the first row for a path.
 */
package com.mitenia.main.db.recording;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings across the whole class. It has no effect at run
 * time, so removing it changes only build output.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordingDaoImpl implements RecordingDao {
    // Every transaction, statement and cursor in this class goes through this one database. The
    // three adapters below are bound to the same instance, so their statements run inside the
    // transactions that the write methods begin on it.
    private final RoomDatabase __db;

    // Holds the INSERT statement used by insertRecord. As a shared statement it is prepared on
    // first use and then reused by later inserts on this database rather than rebuilt per call.
    private final EntityInsertionAdapter<F48RecordingListBean> __insertionAdapterOfF48RecordingListBean;

    // Holds the DELETE statement that deleteRecording and deleteRecordings reuse. It keys on the
    // id column alone, so the other fields of the bean passed in play no part in which row goes.
    private final EntityDeletionOrUpdateAdapter<F48RecordingListBean> __deletionAdapterOfF48RecordingListBean;

    // Holds the UPDATE statement used by updateRecording. It rewrites all fourteen columns of the
    // row whose id matches the bean's id.
    private final EntityDeletionOrUpdateAdapter<F48RecordingListBean> __updateAdapterOfF48RecordingListBean;

    // Only stores the database and creates the three adapter objects; it runs no SQL itself. All
    // three adapters receive the same database reference, which is what lets the write methods
    // wrap their calls in that database's transactions.
    public RecordingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insertion adapter: its query text and its bind method must agree on column order,
        // because placeholders are filled by position, not by name.
        this.__insertionAdapterOfF48RecordingListBean = new EntityInsertionAdapter<F48RecordingListBean>(__db) {
            // Supplies the SQL text that the shared statement prepares the first time an insert
            // needs it.
            @Override
            public String createQuery() {
                // The fourteen columns are listed in a fixed order, and bind below fills
                // placeholders 1 to 14 in that same order. nullif(?, 0) turns an id of 0 into NULL
                // before storing, and every other id is stored as given. For example, id 0 is
                // written as NULL and id 7 as 7. OR ABORT makes a constraint violation end this
                // statement with an exception, which the caller's transaction then rolls back.
                return "INSERT OR ABORT INTO `tab_recording_list` (`id`,`uid`,`recordingTime`,`recordingDuration`,`type`,`recordingTitle`,`recordingText`,`bytes`,`translateText`,`translateBytes`,`address`,`path`,`translatePath`,`digestText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one bean into the prepared statement before each insert. Primitive-backed
            // fields are bound straight away; each reference field is tested for null first. For
            // example, a bean with a title and a null path binds position 6 as a string and
            // position 12 as NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, F48RecordingListBean value) {
                // Position 1 feeds the nullif in the SQL, so a bean whose id is still 0 reaches
                // the table as NULL rather than 0.
                stmt.bindLong(1, value.getId());
                // A null reference cannot go through bindString, so each nullable string column
                // gets bindNull instead; the same pattern repeats for every String and byte[]
                // field below.
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                // recordingTime, recordingDuration and type are bound with no null check, since
                // the getters return values that bindLong takes directly; an int type is simply
                // widened to long.
                stmt.bindLong(3, value.getRecordingTime());
                stmt.bindLong(4, value.getRecordingDuration());
                stmt.bindLong(5, value.getType());
                // Position 6 is recordingTitle, the sixth name in the column list above.
                if (value.getRecordingTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRecordingTitle());
                }
                // Position 7 is recordingText; searchKeyword later matches against this column and
                // the title.
                if (value.getRecordingText() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRecordingText());
                }
                // Audio or other raw data goes in as a BLOB. A zero-length array is stored as an
                // empty blob, which differs from NULL and reads back as an empty array, not null.
                if (value.getBytes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindBlob(8, value.getBytes());
                }
                // Position 9 carries translateText; a null here reads back as null from every
                // query in this class.
                if (value.getTranslateText() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTranslateText());
                }
                // Second blob column, handled like bytes: null becomes SQL NULL, any array, even
                // an empty one, is stored as a blob.
                if (value.getTranslateBytes() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindBlob(10, value.getTranslateBytes());
                }
                // Position 11 is address; its null case mirrors the other string columns.
                if (value.getAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAddress());
                }
                // Position 12 is path, the column that queryPathBean filters on; storing NULL here
                // makes the row unreachable by that lookup, since path=? never matches NULL.
                if (value.getPath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPath());
                }
                // Position 13 is translatePath.
                if (value.getTranslatePath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTranslatePath());
                }
                // digestText is the last placeholder; adding a column to the INSERT means
                // extending both the list and this numbering together.
                if (value.getDigestText() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDigestText());
                }
            }
        };
        // Deletion adapter: identifies rows only by id.
        this.__deletionAdapterOfF48RecordingListBean = new EntityDeletionOrUpdateAdapter<F48RecordingListBean>(__db) {
            @Override
            public String createQuery() {
                // Removes at most the rows whose id equals the bound value. A bean whose id
                // matches nothing deletes nothing and raises no error.
                return "DELETE FROM `tab_recording_list` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, F48RecordingListBean value) {
                // Only the id is read from the bean, so a bean with nothing but its id filled in
                // deletes the same row as a fully loaded one.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter: overwrites every stored column with the bean's current values.
        this.__updateAdapterOfF48RecordingListBean = new EntityDeletionOrUpdateAdapter<F48RecordingListBean>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: positions 1 to 14 follow the SET list and position 15 is
                // the WHERE id. Because the same id goes into both position 1 and position 15, the
                // row keeps its key. OR ABORT ends the statement with an exception on a constraint
                // violation.
                return "UPDATE OR ABORT `tab_recording_list` SET `id` = ?,`uid` = ?,`recordingTime` = ?,`recordingDuration` = ?,`type` = ?,`recordingTitle` = ?,`recordingText` = ?,`bytes` = ?,`translateText` = ?,`translateBytes` = ?,`address` = ?,`path` = ?,`translatePath` = ?,`digestText` = ? WHERE `id` = ?";
            }

            // Fills the fifteen placeholders for one update; positions 1 to 14 use the same null
            // handling as the insert bind, so both paths store a bean identically.
            @Override
            public void bind(SupportSQLiteStatement stmt, F48RecordingListBean value) {
                // Position 1 is the new id value, which always equals the WHERE value bound at
                // position 15.
                stmt.bindLong(1, value.getId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                // Time, duration and type are always written, so an update cannot leave them
                // untouched; callers must load a bean fully before changing one field, or these
                // values are overwritten.
                stmt.bindLong(3, value.getRecordingTime());
                stmt.bindLong(4, value.getRecordingDuration());
                // type is an int widened to long for binding, the same as in the insert.
                stmt.bindLong(5, value.getType());
                if (value.getRecordingTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRecordingTitle());
                }
                if (value.getRecordingText() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRecordingText());
                }
                // A null bytes field in the bean clears the stored blob to NULL on update; there
                // is no "leave unchanged" option.
                if (value.getBytes() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindBlob(8, value.getBytes());
                }
                if (value.getTranslateText() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTranslateText());
                }
                // Likewise, a null translateBytes wipes any blob previously stored in that column.
                if (value.getTranslateBytes() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindBlob(10, value.getTranslateBytes());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAddress());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPath());
                }
                if (value.getTranslatePath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTranslatePath());
                }
                // digestText fills position 14, the last SET column, immediately before the WHERE
                // argument.
                if (value.getDigestText() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDigestText());
                }
                // Position 15 selects the row. For example, a bean with id 42 rewrites row 42; if
                // no row has id 42, no row changes and no exception is thrown.
                stmt.bindLong(15, value.getId());
            }
        };
    }

    // Returns an empty list because every column maps to long, int, String or byte[], which the
    // cursor reads and the statement binds directly with no type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts one bean as a new row, inside its own transaction.
    @Override
    public void insertRecord(final F48RecordingListBean bean) {
        // Room throws IllegalStateException here if this blocking call is made from a coroutine
        // context inherited from a suspending transaction, rather than risk using the wrong
        // connection.
        __db.assertNotSuspendingTransaction();
        // The transaction opens before the insert so that a failed insert leaves no partial change
        // behind.
        __db.beginTransaction();
        try {
            // Binds the bean through the adapter and runs the INSERT. A constraint violation, such
            // as a duplicate key, throws here and skips the success mark below.
            __insertionAdapterOfF48RecordingListBean.insert(bean);
            // Marks the transaction for commit; reached only when the insert returned without
            // throwing.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always closes: it commits if marked successful,
            // otherwise it rolls back and the exception keeps propagating to the caller.
            __db.endTransaction();
        }
    }

    // Deletes the single row whose id matches the bean, in its own transaction.
    @Override
    public void deleteRecording(final F48RecordingListBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE; the returned count of removed rows is
            // discarded, so callers cannot tell a hit from a miss.
            __deletionAdapterOfF48RecordingListBean.handle(bean);
            __db.setTransactionSuccessful();
        } finally {
            // Closing the transaction here commits the delete, or rolls it back if handle threw.
            __db.endTransaction();
        }
    }

    // Deletes one row per bean, all inside one transaction, so either every delete is kept or, if
    // any one throws, the whole batch rolls back.
    @Override
    public void deleteRecordings(final F48RecordingListBean... bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per array element in order. An empty varargs
            // call runs no statement and commits an empty transaction.
            __deletionAdapterOfF48RecordingListBean.handleMultiple(bean);
            // Reached only after every bean's delete succeeded.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Rewrites the stored row that shares the bean's id, inside its own transaction.
    @Override
    public void updateRecording(final F48RecordingListBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE; the count of changed rows is discarded, so updating an id that no
            // longer exists silently does nothing.
            __updateAdapterOfF48RecordingListBean.handle(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns every row, oldest recordingTime first.
    @Override
    public List<F48RecordingListBean> queryTimeListAsc() {
        // No WHERE clause, so the whole table is read; rows with equal recordingTime come back in
        // no guaranteed order relative to each other.
        final String _sql = "SELECT * FROM tab_recording_list ORDER BY recordingTime ASC";
        // Takes a query object from Room's pool sized for zero arguments; it must be released
        // afterwards, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same guard as the write methods: this read blocks the calling thread, so it must not run
        // on a context borrowed from a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Runs the query on the shared database. false means the cursor is not copied into memory
        // first, and null passes no cancellation signal, so the query cannot be cancelled from
        // outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the per-row reads
            // use plain indexes. This also keeps SELECT * working if the table's column order
            // changes; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Pre-sizes the list to the row count; with no rows the method returns an empty list,
            // never null.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            // Each step of moveToNext makes one new bean, so the list holds a separate object per
            // row and no bean is shared across rows.
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                // A fresh bean per row keeps mutations by the caller on one item from affecting
                // another.
                _item = new F48RecordingListBean();
                final long _tmpId;
                // id is read without a null check because the bean stores it as a primitive long.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                // Nullable columns are tested with isNull before reading, so a NULL in the table
                // becomes null in the bean rather than a converted default.
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                // recordingTime and recordingDuration are read as long with no null check,
                // matching the primitive setters; on Android a NULL stored in these columns comes
                // back as 0.
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                // type is read with getInt, matching the int setter; values were written from an
                // int, so they fit.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                // Blobs follow the same null test; a stored empty blob yields an empty array, a
                // NULL yields null.
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                // The item is appended only after all fourteen columns are set, so the list never
                // holds a half-filled bean.
                _result.add(_item);
            }
            // Returned before the finally runs, but the beans are already detached from the
            // cursor, so closing it does not affect them.
            return _result;
        } finally {
            // The cursor is closed first, then the query is released; both happen even when a
            // column lookup or read throws.
            _cursor.close();
            // Returns the query object to Room's pool for reuse; it is not used again after this
            // point.
            _statement.release();
        }
    }

    // Returns every row, newest recordingTime first; otherwise identical to the ascending version.
    @Override
    public List<F48RecordingListBean> queryTimeListDesc() {
        // Only DESC differs from queryTimeListAsc; the row-to-bean mapping below is the same, so a
        // column change must be made in every query method.
        final String _sql = "SELECT * FROM tab_recording_list ORDER BY recordingTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Unlike the writes, reads open no explicit transaction; each query sees the table as it
        // is when it runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Index lookups repeat per method because each method owns its own cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Sized to the cursor's count; an empty table still returns an empty list.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            // Rows arrive already sorted by SQLite, so the list keeps that order with no sorting
            // in Java.
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // The caller receives the sorted list; ties on recordingTime keep no defined order.
            return _result;
        } finally {
            // Same cleanup order as the other queries: cursor first, then the pooled statement.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row, shortest recordingDuration first.
    @Override
    public List<F48RecordingListBean> queryDurationListAsc() {
        // Sorts by recordingDuration as stored. For example, durations 3000, 500 and 1200 come
        // back as 500, 1200, 3000.
        final String _sql = "SELECT * FROM tab_recording_list ORDER BY recordingDuration ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor comes straight from the database, not copied into memory, so it must stay
        // open until the loop finishes, which the try block ensures.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // One bean per matching row; no filter means the count equals the table's row count.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                // This value is the sort key for the query; reading it back lets the caller see
                // the order used.
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // An empty table gives an empty list here as well.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row, longest recordingDuration first.
    @Override
    public List<F48RecordingListBean> queryDurationListDesc() {
        // Reverse of the previous query. With durations 3000, 500 and 1200 the order becomes 3000,
        // 1200, 500.
        final String _sql = "SELECT * FROM tab_recording_list ORDER BY recordingDuration DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Each method builds its own list, so results from two calls never share beans.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                // recordingDuration is the sort key here; NULL values, if any existed, would sort
                // last in DESC order under SQLite's rule that NULL is smallest.
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // Rows come back longest first, in the order SQLite produced.
            return _result;
        } finally {
            // Cleanup runs even if mapping a row throws, so the pooled statement is never leaked.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows whose type equals the argument, oldest recordingTime first.
    @Override
    public List<F48RecordingListBean> queryTypeTimeListAsc(final int type) {
        // One placeholder for type; an integer value of type that no row holds simply yields an
        // empty list.
        final String _sql = "SELECT * FROM tab_recording_list WHERE type=? ORDER BY recordingTime ASC";
        // The pool entry is acquired for one argument to match the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholder numbering starts at 1, not 0; the int type is widened to long. For example,
        // type 2 binds the value 2 at position 1.
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        // The bound argument stays on the pooled statement until release clears it for the next
        // user.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Only rows of the requested type are counted and mapped.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                // Every bean returned here carries the requested type, since the WHERE clause
                // filtered on it.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // An empty list means no row has this type, not an error.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows of one type, newest recordingTime first.
    @Override
    public List<F48RecordingListBean> queryTypeTimeListDesc(final int type) {
        // Same filter as queryTypeTimeListAsc with the order reversed.
        final String _sql = "SELECT * FROM tab_recording_list WHERE type=? ORDER BY recordingTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The type argument is bound before the query runs; running without binding would match
        // against NULL and return nothing.
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Sized from the filtered cursor, not the whole table.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // Sorted newest first within the chosen type.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows of one type, shortest recordingDuration first.
    @Override
    public List<F48RecordingListBean> queryTypeDurationListAsc(final int type) {
        // Combines the type filter with an ascending duration sort. For example, type 1 rows
        // lasting 800 and 200 come back as 200, then 800.
        final String _sql = "SELECT * FROM tab_recording_list WHERE type=? ORDER BY recordingDuration ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding the argument first is required before DBUtil.query runs the statement.
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // List capacity follows the number of rows of this type.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // Rows of the type in ascending duration; empty if none match.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows of one type, longest recordingDuration first.
    @Override
    public List<F48RecordingListBean> queryTypeDurationListDesc(final int type) {
        // Last of the eight sorted queries; all of them map rows identically and differ only in
        // this SQL.
        final String _sql = "SELECT * FROM tab_recording_list WHERE type=? ORDER BY recordingDuration DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Position 1 receives the type, as in the three other type-filtered queries.
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Built from the filtered, sorted cursor.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // Longest first within the type; equal durations keep no defined order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows whose recordingText or recordingTitle matches the keyword with SQL LIKE, in no
    // defined order.
    @Override
    public List<F48RecordingListBean> searchKeyword(final String keyword) {
        // The keyword is used as the LIKE pattern exactly as given, so the caller must add any %
        // or _ wildcards. For example, "%meet%" matches a title "Team meeting", while "meet"
        // matches only a text or title equal to "meet". SQLite's LIKE ignores ASCII case by
        // default. A row with a NULL text can still match on its title.
        final String _sql = "SELECT * FROM tab_recording_list WHERE recordingText LIKE ? OR recordingTitle LIKE ?";
        // Two placeholders because the same keyword is compared against two columns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null keyword is bound as NULL; LIKE NULL is never true, so the search then returns an
        // empty list.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // The second placeholder repeats the same keyword for the title comparison, with the same
        // null handling.
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs only after both placeholders are filled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Every row that matches either column appears once, since the OR is evaluated per
            // row.
            final List<F48RecordingListBean> _result = new ArrayList<F48RecordingListBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final F48RecordingListBean _item;
                _item = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _item.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _item.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _item.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _item.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _item.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _item.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _item.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _item.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _item.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _item.setDigestText(_tmpDigestText);
                _result.add(_item);
            }
            // No ORDER BY in the SQL, so callers that need a sorted result must sort this list
            // themselves.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one row by its exact path and returns it, or null when none matches.
    @Override
    public F48RecordingListBean queryPathBean(final String filePath) {
        // Equality match on path; a null filePath binds NULL, and path=NULL is never true, so no
        // row comes back.
        final String _sql = "SELECT * FROM tab_recording_list WHERE path=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Null goes through bindNull because bindString cannot take a null reference.
        if (filePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filePath);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor may hold several rows if paths repeat; only the first is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRecordingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTime");
            final int _cursorIndexOfRecordingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingDuration");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRecordingTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingTitle");
            final int _cursorIndexOfRecordingText = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingText");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
            final int _cursorIndexOfTranslateBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "translateBytes");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTranslatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "translatePath");
            final int _cursorIndexOfDigestText = CursorUtil.getColumnIndexOrThrow(_cursor, "digestText");
            // Assigned exactly once on either branch below, so the method returns a fully filled
            // bean or null, never a partly filled one.
            final F48RecordingListBean _result;
            // moveToFirst is false on an empty cursor, which sends control to the null branch.
            // With duplicate paths the row returned is whichever SQLite yields first, since the
            // query sets no order.
            if(_cursor.moveToFirst()) {
                // A single bean is built from the first row with the same column mapping as the
                // list queries.
                _result = new F48RecordingListBean();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                _result.setUid(_tmpUid);
                final long _tmpRecordingTime;
                _tmpRecordingTime = _cursor.getLong(_cursorIndexOfRecordingTime);
                _result.setRecordingTime(_tmpRecordingTime);
                final long _tmpRecordingDuration;
                _tmpRecordingDuration = _cursor.getLong(_cursorIndexOfRecordingDuration);
                _result.setRecordingDuration(_tmpRecordingDuration);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpRecordingTitle;
                if (_cursor.isNull(_cursorIndexOfRecordingTitle)) {
                    _tmpRecordingTitle = null;
                } else {
                    _tmpRecordingTitle = _cursor.getString(_cursorIndexOfRecordingTitle);
                }
                _result.setRecordingTitle(_tmpRecordingTitle);
                final String _tmpRecordingText;
                if (_cursor.isNull(_cursorIndexOfRecordingText)) {
                    _tmpRecordingText = null;
                } else {
                    _tmpRecordingText = _cursor.getString(_cursorIndexOfRecordingText);
                }
                _result.setRecordingText(_tmpRecordingText);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _result.setBytes(_tmpBytes);
                final String _tmpTranslateText;
                if (_cursor.isNull(_cursorIndexOfTranslateText)) {
                    _tmpTranslateText = null;
                } else {
                    _tmpTranslateText = _cursor.getString(_cursorIndexOfTranslateText);
                }
                _result.setTranslateText(_tmpTranslateText);
                final byte[] _tmpTranslateBytes;
                if (_cursor.isNull(_cursorIndexOfTranslateBytes)) {
                    _tmpTranslateBytes = null;
                } else {
                    _tmpTranslateBytes = _cursor.getBlob(_cursorIndexOfTranslateBytes);
                }
                _result.setTranslateBytes(_tmpTranslateBytes);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _result.setAddress(_tmpAddress);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final String _tmpTranslatePath;
                if (_cursor.isNull(_cursorIndexOfTranslatePath)) {
                    _tmpTranslatePath = null;
                } else {
                    _tmpTranslatePath = _cursor.getString(_cursorIndexOfTranslatePath);
                }
                _result.setTranslatePath(_tmpTranslatePath);
                final String _tmpDigestText;
                if (_cursor.isNull(_cursorIndexOfDigestText)) {
                    _tmpDigestText = null;
                } else {
                    _tmpDigestText = _cursor.getString(_cursorIndexOfDigestText);
                }
                _result.setDigestText(_tmpDigestText);
            } else {
                // No row has this path, so the caller gets null and must check for it before use.
                _result = null;
            }
            // The returned bean holds copies of the row's values, so closing the cursor afterwards
            // does not affect it.
            return _result;
        } finally {
            // Cleanup runs whether a bean, null or an exception comes out of the try block.
            _cursor.close();
            _statement.release();
        }
    }
}
