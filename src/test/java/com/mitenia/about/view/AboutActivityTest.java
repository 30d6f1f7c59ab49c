package com.mitenia.about.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitenia.f002.PrivacyAgreementActivity;
import com.mitenia.f002.ProtocolRequestActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.XieyiActivity;
import com.mitenia.stub.server.CoreServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J39: the about page and the agreement pages it and the first-start consent page open. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    @Test
    public void aboutPageOpensAgreementAndPrivacyPages() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class).putExtra("wheretoAbout", 1)).setup().get();
        assertEquals(app.getString(R.string.about_fill), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());

        about.findViewById(R.id.tv_about_agreement).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        XieyiActivity xieyi = Robolectric.buildActivity(XieyiActivity.class, agreement).setup().get();
        assertEquals(app.getString(R.string.about_agreement_title), ((TextView) xieyi.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.xieyi_content), ((TextView) xieyi.findViewById(R.id.tv_xieyi)).getText().toString());

        about.findViewById(R.id.tv_about_privacy_agreement).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        PrivacyAgreementActivity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, privacy).setup().get();
        assertEquals(CoreServer.getBaseUrl() + "/app/product/privacy.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void consentPageStartsOnlyAfterTheBoxIsTicked() {
        ProtocolRequestActivity consent = Robolectric.buildActivity(ProtocolRequestActivity.class).setup().get();
        assertFalse(consent.findViewById(R.id.btn_pager_start).isEnabled());

        consent.findViewById(R.id.iv_login_frame).performClick();
        assertTrue(consent.findViewById(R.id.btn_pager_start).isEnabled());
        consent.findViewById(R.id.iv_login_frame).performClick();
        assertFalse(consent.findViewById(R.id.btn_pager_start).isEnabled());
    }
}
