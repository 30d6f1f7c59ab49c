package com.galvozo.devicemanager.db;

import androidx.annotation.RestrictTo;
import androidx.room.Dao;

/**
 * block_record 表的读写, 实现见 BlockRecordDao_Impl
 */
@Dao
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface BlockRecordDao {
    void insertBlockRecord(BlockRecord record);

    void deleteBlockRecord(BlockRecord record);

    void updateBlockRecord(BlockRecord record);

    void deleteBlockRecord(String address);

    void deleteAll();

    int updateBlockTime(String address, long blockTime);

    BlockRecord getBlockRecord(String address);
}
