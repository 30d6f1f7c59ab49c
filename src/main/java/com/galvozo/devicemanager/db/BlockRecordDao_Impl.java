/*
 * Stores and reads block_record rows, each an address string and a block_time number, through a
 * RoomDatabase. Whole-entity insert, update and delete go through adapters that bind a
 * BlockRecord's fields. Address-keyed delete, clear-all and time update go through shared
 * statements that each call acquires, binds, runs and releases. Every write follows the same
 * order: assertNotSuspendingTransaction, beginTransaction, execute, setTransactionSuccessful, then
 * endTransaction in finally, so a thrown exception skips the success mark and the transaction is
 * rolled back. The lookup by address runs a pooled RoomSQLiteQuery and maps the first cursor row
 * to a BlockRecord.
 */
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class BlockRecordDao_Impl implements BlockRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlockRecord> __insertionAdapterOfBlockRecord;

  private final EntityDeletionOrUpdateAdapter<BlockRecord> __deletionAdapterOfBlockRecord;

  private final EntityDeletionOrUpdateAdapter<BlockRecord> __updateAdapterOfBlockRecord;

  /**
   * The three shared statements are created once here and reused across calls; each method that
   * acquires one releases it in finally so the cached statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAddress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBlockTime;

  public BlockRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockRecord = new EntityInsertionAdapter<BlockRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new row conflicts with an existing one on a unique or
        // primary key, SQLite deletes the old row first. If address carries such a constraint,
        // inserting the same address twice leaves one row holding the later block_time.
        return "INSERT OR REPLACE INTO `block_record` (`address`,`block_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlockRecord value) {
        // A null address is bound as SQL NULL instead of going through bindString; block_time is a
        // primitive long and needs no null check.
        if (value.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAddress());
        }
        statement.bindLong(2, value.getBlockTime());
      }
    };
    this.__deletionAdapterOfBlockRecord = new EntityDeletionOrUpdateAdapter<BlockRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on address alone, so the record's block_time is ignored and any row with that
        // address is removed.
        return "DELETE FROM `block_record` WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlockRecord value) {
        if (value.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAddress());
        }
      }
    };
    this.__updateAdapterOfBlockRecord = new EntityDeletionOrUpdateAdapter<BlockRecord>(__db) {
      @Override
      public String createQuery() {
        // address is bound from the same record into both SET and WHERE, so this update can change
        // block_time but never move a row to another address; a record whose address matches no
        // row changes nothing.
        return "UPDATE OR REPLACE `block_record` SET `address` = ?,`block_time` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BlockRecord value) {
        if (value.getAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getAddress());
        }
        statement.bindLong(2, value.getBlockTime());
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM block_record WHERE address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM block_record";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBlockTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE block_record SET block_time = ? WHERE address = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because address and block_time bind directly as string and long, with no
   * type converter needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBlockRecord(final BlockRecord record) {
    // Fails fast if the thread is inside a suspending Room transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockRecord.insert(record);
      // Reached only if insert returns normally; without it endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBlockRecord(final BlockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows removed, which this void method discards; a record with a
      // null address deletes nothing because address = NULL is never true in SQL.
      __deletionAdapterOfBlockRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBlockRecord(final BlockRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBlockRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBlockRecord(final String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddress.acquire();
    int _argIndex = 1;
    // As with the entity delete, a null address binds NULL and matches no row.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next call can reuse the
      // cached statement.
      __preparedStmtOfDeleteByAddress.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of block_record in a single statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateBlockTime(final String address, final long blockTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockTime.acquire();
    int _argIndex = 1;
    // Parameter 1 is block_time and 2 is address, following the order of the ? marks in the SQL.
    _stmt.bindLong(_argIndex, blockTime);
    _argIndex = 2;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      // The count of rows changed, e.g. 0 when no row has this address, which lets a caller tell a
      // missing address from a successful update.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The value is fixed before finally runs; endTransaction and release still execute before
      // the method actually returns.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBlockTime.release(_stmt);
    }
  }

  @Override
  public BlockRecord getBlockRecord(final String address) {
    // No transaction is opened for this read, unlike the write methods.
    final String _sql = "SELECT * FROM block_record WHERE address = ?";
    // Acquires a pooled query sized for one argument; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks either column, so a renamed column fails here instead of
      // reading the wrong data.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBlockTime = CursorUtil.getColumnIndexOrThrow(_cursor, "block_time");
      final BlockRecord _result;
      // Only the first matching row is mapped and any further rows are ignored; an empty result
      // returns null, as does a null address.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final long _tmpBlockTime;
        _tmpBlockTime = _cursor.getLong(_cursorIndexOfBlockTime);
        _result = new BlockRecord(_tmpAddress,_tmpBlockTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
