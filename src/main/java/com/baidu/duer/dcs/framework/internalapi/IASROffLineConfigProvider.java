package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.offline.asr.bean.ASROffLineConfig;

/**
 * 离线识别配置的提供者
 */
public interface IASROffLineConfigProvider {
    ASROffLineConfig getOfflineConfig();
}
