package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.framework.DialogRequestIdHandler;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

/**
 * 框架内部各部件的提供者
 */
public interface IDcsInternalProvider {
    IMediaPlayer getAlertMediaPlayer();

    IMediaPlayer getAudioMediaPlayer(IMediaPlayer player);

    IMediaPlayer getDialogMediaPlayer();

    IMediaPlayer getTtsMediaPlayer();

    DialogRequestIdHandler getDialogRequestIdHandler();

    IMessageSender getMessageSender();

    DcsResponseDispatcher getResponseDispatcher();
}
