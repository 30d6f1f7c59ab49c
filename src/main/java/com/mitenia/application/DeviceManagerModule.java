package com.mitenia.application;

import android.content.Context;

import com.galvozo.devicemanager.DeviceManagerApi;
import com.mitenia.main.f039new.amd.viewmodels.DeviceCommManagerWrapper;
import com.mitenia.main.scanner.viewmodels.DeviceCommManager2;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Provides the device link objects shared by the whole app: one command channel per model family
 * and the SPP connection API.
 */
@Module
@InstallIn(SingletonComponent.class)
public class DeviceManagerModule {

  @Provides
  @Singleton
  DeviceCommManager2 provideF40DeviceModel() {
    return new DeviceCommManager2();
  }

  @Provides
  @Singleton
  DeviceManagerApi provideDeviceManagerApi(@ApplicationContext Context context) {
    return new DeviceManagerApi(context);
  }

  @Provides
  @Singleton
  DeviceCommManagerWrapper provideF39DeviceModel() {
    return new DeviceCommManagerWrapper();
  }
}
