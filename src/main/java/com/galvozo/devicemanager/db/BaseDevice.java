/*
 * Room entity for the base_device table: each row is keyed by its address string and also stores a
 * name and a byte array, all three declared non-null.
 */
package com.galvozo.devicemanager.db;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 基本设备信息
 */
@Entity(
        tableName = "base_device",
        indices = {
                @Index("address")
        })
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BaseDevice {
    /**
     * 地址
     */
    @PrimaryKey
    @NonNull
    private String address;
    /**
     * 名称
     */
    @NonNull
    private String name;
    /**
     * 随机数据
     */
    @NonNull
    private byte[] random;

    // The DAO's read methods build objects through this constructor; the values are stored as
    // given, without copying.
    public BaseDevice(@NonNull String address, @NonNull String name, @NonNull byte[] random) {
        this.address = address;
        this.name = name;
        this.random = random;
    }

    /**
     * 地址
     *
     * @return 地址
     */
    @NonNull
    public String getAddress() {
        return address;
    }

    /**
     * 名称
     *
     * @return 名称
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * 随机数据
     *
     * @return 随机数据
     */
    public byte[] getRandom() {
        // Returns the stored array itself, so a caller that changes its contents changes this
        // object's data.
        return random;
    }
}
