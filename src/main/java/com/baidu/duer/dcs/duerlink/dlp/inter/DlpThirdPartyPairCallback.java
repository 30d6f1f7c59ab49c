package com.baidu.duer.dcs.duerlink.dlp.inter;

import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;

/**
 * 第三方配对
 */
public interface DlpThirdPartyPairCallback {
    void thirdPartyPair(String token, DlpServerSession session);
}
