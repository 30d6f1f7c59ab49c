package com.galvozo.devicemanager.db;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import java.util.List;

/**
 * base_device 表的读写, 实现见 BaseDeviceDao_Impl
 */
@Dao
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface BaseDeviceDao {
    void insertBaseDevice(BaseDevice baseDevice);

    void deleteBaseDevice(BaseDevice baseDevice);

    void updateBaseDevice(BaseDevice baseDevice);

    void deleteBaseDevice(String address);

    void deleteAll();

    LiveData<List<BaseDevice>> getBaseDevices();

    BaseDevice getBaseDevice(String address);
}
