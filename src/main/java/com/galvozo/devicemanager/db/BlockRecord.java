/*
 * Room entity for the block_record table, keyed by address, with a time value fixed at
 * construction and read back only through getters.
 */
package com.galvozo.devicemanager.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "block_record",
        indices = {
                @Index("address")
        })
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BlockRecord {
    @PrimaryKey
    @NonNull
    private String address;

    // Stored under the column block_time rather than the field name, so raw SQL must use that
    // column name.
    @ColumnInfo(name = "block_time")
    private long blockTime;

    public BlockRecord(@NonNull String address, long blockTime) {
        this.address = address;
        this.blockTime = blockTime;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    public long getBlockTime() {
        return blockTime;
    }
}
