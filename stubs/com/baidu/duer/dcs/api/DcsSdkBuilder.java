// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.api.DcsSdkBuilder (outside SDK, not served):
// collects the client id, authorization, recorder and players and builds the SDK.
package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.HttpProxy;
import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;
import com.baidu.duer.dcs.systeminterface.IOauth;

public class DcsSdkBuilder {
    private String clientId;
    private String from = "";
    private IOauth oauth;
    private BaseAudioRecorder audioRecorder;
    private IMediaPlayer mediaPlayer;
    private HttpProxy httpProxy;

    public DcsSdkBuilder withClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public DcsSdkBuilder withOauth(IOauth oauth) {
        this.oauth = oauth;
        return this;
    }

    public DcsSdkBuilder withAudioRecorder(BaseAudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
        return this;
    }

    public IDcsSdk build() {
        return new DcsSdkImpl(this);
    }

    public String getClientId() {
        return clientId;
    }

    public String getFrom() {
        return from;
    }

    public IOauth getOauth() {
        return oauth;
    }

    public BaseAudioRecorder getAudioRecorder() {
        return audioRecorder;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public HttpProxy getHttpProxy() {
        return httpProxy;
    }
}
