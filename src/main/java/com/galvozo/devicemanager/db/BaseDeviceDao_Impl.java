/*
 * Implements BaseDeviceDao on a RoomDatabase, turning each call into SQL on the base_device table.
 * The constructor builds one adapter or reusable statement per write: insert-or-replace, delete
 * and update keyed by an entity's address, delete by a bare address string, and delete all. Each
 * write first asserts it is not inside a suspending transaction, then runs between
 * beginTransaction and endTransaction, so a thrown error rolls the change back. Reads map cursor
 * rows back into BaseDevice objects, either once for a single address or as LiveData that
 * re-queries whenever the table is invalidated.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BaseDeviceDao_Impl implements BaseDeviceDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BaseDevice> insertAdapter;

    private final EntityDeletionOrUpdateAdapter<BaseDevice> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<BaseDevice> updateAdapter;

    /**
     * Reusable statement for deleting by a bare address; each acquire must be paired with a
     * release, which deleteBaseDevice(String) does in its finally block.
     */
    private final SharedSQLiteStatement deleteByAddressStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public BaseDeviceDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<BaseDevice>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting an address that already exists overwrites that row
                // instead of failing on the primary key.
                return "INSERT OR REPLACE INTO `base_device` (`address`,`name`,`random`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseDevice value) {
                // Columns are bound by 1-based position in the order of the INSERT column list; a
                // null getter result binds SQL NULL rather than throwing here.
                if (value.getAddress() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAddress());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getRandom() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, value.getRandom());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BaseDevice>(database) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so the name and random values of the passed
                // object play no part in choosing the row.
                return "DELETE FROM `base_device` WHERE `address` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseDevice value) {
                if (value.getAddress() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAddress());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BaseDevice>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `base_device` SET `address` = ?,`name` = ?,`random` = ? WHERE `address` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BaseDevice value) {
                if (value.getAddress() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAddress());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getRandom() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, value.getRandom());
                }
                // Position 4 is the WHERE key and reuses the same address as position 1, so the
                // key column is rewritten with its own value and the row is never moved to another
                // address.
                if (value.getAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAddress());
                }
            }
        };
        this.deleteByAddressStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM base_device WHERE address = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM base_device";
                return _query;
            }
        };
    }

    @Override
    public void insertBaseDevice(final BaseDevice baseDevice) {
        // Fails fast if the caller is inside a suspending transaction, which this blocking call
        // cannot join.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(baseDevice);
            // The transaction commits only if it is marked successful before endTransaction; if
            // insert throws, this line is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteBaseDevice(final BaseDevice baseDevice) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An address with no stored row deletes nothing and raises no error.
            deleteAdapter.handle(baseDevice);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateBaseDevice(final BaseDevice baseDevice) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A device whose address is not stored changes no rows; an update never inserts.
            updateAdapter.handle(baseDevice);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteBaseDevice(final String address) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before binding and released in finally after endTransaction,
        // so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByAddressStatement.acquire();
        int _argIndex = 1;
        // A null address binds NULL, and since address = NULL never matches in SQL, nothing is
        // deleted.
        if (address == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, address);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByAddressStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // There is nothing to bind; every row is removed in one statement, inside a transaction,
        // so a failure leaves the table unchanged.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<BaseDevice>> getBaseDevices() {
        final String _sql = "SELECT * FROM base_device";
        // Zero bind arguments; this single acquired query is re-run on every LiveData refresh and
        // is only released when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches base_device, so any write through the methods above invalidates it and the
        // callable runs again to deliver a fresh list; false means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"base_device"}, false, new Callable<List<BaseDevice>>() {
            @Override
            public List<BaseDevice> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
                    // Sized to the row count up front; on an empty table the loop never runs and
                    // an empty list is returned, not null.
                    final List<BaseDevice> _result = new ArrayList<BaseDevice>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BaseDevice _item;
                        final String _tmpAddress;
                        // Each column is checked for NULL so getString and getBlob are called only
                        // on present values; a NULL cell reaches the constructor as null.
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final byte[] _tmpRandom;
                        if (_cursor.isNull(_cursorIndexOfRandom)) {
                            _tmpRandom = null;
                        } else {
                            _tmpRandom = _cursor.getBlob(_cursorIndexOfRandom);
                        }
                        _item = new BaseDevice(_tmpAddress, _tmpName, _tmpRandom);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query can only be released once the callable itself is collected, because
                // the LiveData may re-run it at any time until then.
                _statement.release();
            }
        });
    }

    @Override
    public BaseDevice getBaseDevice(final String address) {
        final String _sql = "SELECT * FROM base_device WHERE address = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        // Unlike getBaseDevices, this read runs synchronously on the caller's thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
            final BaseDevice _result;
            // Only the first row is read; address is the primary key, so at most one row can
            // match, and no match returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final byte[] _tmpRandom;
                if (_cursor.isNull(_cursorIndexOfRandom)) {
                    _tmpRandom = null;
                } else {
                    _tmpRandom = _cursor.getBlob(_cursorIndexOfRandom);
                }
                _result = new BaseDevice(_tmpAddress, _tmpName, _tmpRandom);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the query are freed here, whether mapping succeeded or threw.
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every column maps to a String or a byte array.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
