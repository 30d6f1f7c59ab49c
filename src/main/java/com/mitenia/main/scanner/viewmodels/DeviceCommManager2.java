package com.mitenia.main.scanner.viewmodels;

import com.galvozo.devicemanager.DeviceCommManager;

/**
 * 型号 40 系列页面共用的指令通道 (单例, 由 DeviceManagerModule 提供)
 */
public class DeviceCommManager2 extends DeviceCommManager {
}
