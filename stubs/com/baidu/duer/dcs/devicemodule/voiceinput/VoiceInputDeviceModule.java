// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule
// (outside SDK, not served): a voice request's audio goes to the service as a ListenStarted event with
// the audio stream; the module reports start, finish (audio ended), success or failure of the request,
// and cancel.
package com.baidu.duer.dcs.devicemodule.voiceinput;

import com.baidu.duer.dcs.androidsystemimpl.audioinput.AudioVoiceInputImpl;
import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.framework.DialogRequestIdHandler;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.IResponseListener;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.framework.message.MessageIdHeader;
import com.baidu.duer.dcs.framework.message.Payload;
import com.baidu.duer.dcs.systeminterface.IAudioInput;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceInputDeviceModule extends BaseDeviceModule {
    private final IMediaPlayer dialogMediaPlayer;
    private IMediaPlayer offlineMediaPlayer;
    private final DialogRequestIdHandler dialogRequestIdHandler;
    private final List<IVoiceInputListener> listeners = new CopyOnWriteArrayList<>();

    public VoiceInputDeviceModule(IMediaPlayer dialogMediaPlayer, IMediaPlayer offlineMediaPlayer, IMessageSender messageSender,
                                  IAudioInput audioInput, DialogRequestIdHandler dialogRequestIdHandler,
                                  DcsResponseDispatcher responseDispatcher) {
        super(ApiConstants.NAMESPACE, messageSender);
        this.dialogMediaPlayer = dialogMediaPlayer;
        this.offlineMediaPlayer = offlineMediaPlayer;
        this.dialogRequestIdHandler = dialogRequestIdHandler;
        if (audioInput instanceof AudioVoiceInputImpl) {
            ((AudioVoiceInputImpl) audioInput).setAudioInputListener(new AudioVoiceInputImpl.IAudioInputListener() {
                @Override
                public void onStartRecord(AudioVoiceInputImpl input) {
                    startListen(input);
                }

                @Override
                public void onStopRecord() {
                    for (IVoiceInputListener listener : listeners) {
                        listener.onFinish();
                    }
                }

                @Override
                public void onCancel() {
                    cancelListenStarted();
                }
            });
        }
    }

    private void startListen(AudioVoiceInputImpl input) {
        stopSpeaker();
        dialogRequestIdHandler.createActiveDialogRequestId();
        for (IVoiceInputListener listener : listeners) {
            listener.onStart();
        }
        Event event = new Event(new MessageIdHeader(ApiConstants.NAMESPACE, ApiConstants.Events.ListenStarted.NAME), new Payload());
        messageSender.sendEvent(event, input, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                for (IVoiceInputListener listener : listeners) {
                    listener.onSucceed(statusCode);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                for (IVoiceInputListener listener : listeners) {
                    listener.onFailed(errorMessage);
                }
            }
        });
    }

    @Override
    public void handleDirective(Directive directive) {
    }

    public void addVoiceInputListener(IVoiceInputListener listener) {
        listeners.add(listener);
    }

    public void removeVoiceInputListener(IVoiceInputListener listener) {
        listeners.remove(listener);
    }

    public void cancelListenStarted() {
        for (IVoiceInputListener listener : listeners) {
            listener.onCancel();
        }
    }

    /** Stops the speech that is playing. */
    public void stopSpeaker() {
        dialogMediaPlayer.stop();
        if (offlineMediaPlayer != null) {
            offlineMediaPlayer.stop();
        }
    }

    public void enableMediaPlayerActive() {
        dialogMediaPlayer.setActive(true);
    }

    public void disableMediaPlayerActive() {
        dialogMediaPlayer.setActive(false);
    }

    public void setOfflineMediaPlayer(IMediaPlayer offlineMediaPlayer) {
        this.offlineMediaPlayer = offlineMediaPlayer;
    }

    public interface IVoiceInputListener {
        void onStart();

        void onFinish();

        void onSucceed(int statusCode);

        void onFailed(String errorMessage);

        void onCancel();
    }
}
