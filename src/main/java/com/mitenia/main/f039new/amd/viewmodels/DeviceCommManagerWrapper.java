package com.mitenia.main.f039new.amd.viewmodels;

import com.galvozo.devicemanager.DeviceCommManager;

/**
 * 新 F39 页面使用的指令通道 (单例, 由 DeviceManagerModule 提供)
 */
public class DeviceCommManagerWrapper extends DeviceCommManager {
}
