package com.baidu.duer.dcs.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.baidu.duer.dcs.androidsystemimpl.PcmAudioRecorderImpl;
import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.oauth.api.grant.BaiduOauthImplicitGrantIml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The DCS voice request's checks before recording: without an account the request ends at once
 * with the empty-token error, and the login it starts fails; the link to the voice service stays
 * down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DcsSdkImplTest {

    @Test
    public void voiceRequestWithoutAccountEndsWithLoginFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DcsSdkImpl sdk = (DcsSdkImpl) new DcsSdkBuilder().withClientId("client")
                .withOauth(new BaiduOauthImplicitGrantIml("client", activity))
                .withAudioRecorder(new PcmAudioRecorderImpl()).build();
        List<IErrorListener.ErrorCode> errors = new ArrayList<>();
        List<Object> states = new ArrayList<>();
        sdk.getInternalApi().addErrorListener(errors::add);
        sdk.getVoiceRequest().addDialogStateListener(states::add);
        sdk.addConnectionStatusListener(states::add);
        HttpConfig.setAccessToken("");

        sdk.run();
        sdk.getVoiceRequest().beginVoiceRequest(true);

        assertEquals(Arrays.asList(IErrorListener.ErrorCode.VOICE_REQUEST_EMPTY_TOKEN, IErrorListener.ErrorCode.LOGIN_FAILED), errors);
        assertEquals(Arrays.asList(IConnectionStatusListener.ConnectionStatus.DISCONNECTED, IDialogStateListener.DialogState.IDLE), states);
        assertTrue(!sdk.getInternalApi().isLogin());
        sdk.release();
    }
}
