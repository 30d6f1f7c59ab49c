package com.mitenia.f002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mitenia.bean.CommandRequest;
import com.mitenia.f002.member.MemberActivity2;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** J38 membership page: the page gets the account token and its buttons open the app's pages. */
@RunWith(RobolectricTestRunner.class)
public class MemberPageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void pageGetsTokenAndMachineButtonOpensBurnPage() throws Exception {
        String server = CoreServer.start();
        SpUtils.setString(app, "third_token", "tok-38");
        MemberActivity2 member = Robolectric.buildActivity(MemberActivity2.class).setup().get();
        BridgeWebView web = member.findViewById(R.id.wv_base_wv_content);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(server + "/luckdraw/index.html", shadowWeb.getLastLoadedUrl());

        // once the page is loaded, the token queued for it reaches the page's sendToken handler
        shadowWeb.getWebViewClient().onPageFinished(web, shadowWeb.getLastLoadedUrl());
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("sendToken"));
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("tok-38"));

        // the page's "my burn-in" button
        Object bridge = shadowWeb.getJavascriptInterface("AndroidJsBridge");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "toMyMachinePage", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent burn = shadowOf(member).getNextStartedActivity();
        assertEquals(AllFragmentActivity.class.getName(), burn.getComponent().getClassName());
        assertEquals(3, burn.getIntExtra("isAllFra", 0));

        AllFragmentActivity page = Robolectric.buildActivity(AllFragmentActivity.class, burn).setup().get();
        assertEquals(app.getString(R.string.serve_name_burn), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // a sign-in or binding elsewhere (commands 100, 101, 110) finds no bound-headset list on the burn page
        page.onEventMainThread(new CommandRequest(100));
        page.onEventMainThread(new CommandRequest(110));
        assertEquals(app.getString(R.string.serve_name_burn), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pageThatGetsTheTokenIsLoadedOverHttpsWithoutAServerSetting() {
        String server = System.clearProperty(CoreServer.URL_PROPERTY);
        try {
            MemberActivity2 member = Robolectric.buildActivity(MemberActivity2.class).setup().get();
            assertTrue(shadowOf((BridgeWebView) member.findViewById(R.id.wv_base_wv_content)).getLastLoadedUrl().startsWith("https://"));
        } finally {
            if (server != null) {
                System.setProperty(CoreServer.URL_PROPERTY, server);
            }
        }
    }
}
