package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.skin.manager.core.loader.SkinManager;

import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** J35 skin change, J41 the Weibo share callback, J43 the test screens. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void skinChoiceIsStoredAndMissingSkinFileIsReported() {
        ChangeSkinActivity screen = Robolectric.buildActivity(ChangeSkinActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gv_chang_skin);
        assertEquals(3, grid.getAdapter().getCount());

        pick(grid, 1);
        assertEquals("red", SpUtils.getString(app, "skin"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("RedFantacy.skin"));
        View red = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, red.findViewById(R.id.iv_color_click).getVisibility());

        pick(grid, 0);
        assertEquals("blue", SpUtils.getString(app, "skin"));
        assertTrue(!SkinManager.getInstance().isExternalSkin());
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_color_click).getVisibility());
    }

    @Test
    public void weiboShareCallbackClosesAtOnce() {
        WBShareActivity callback = Robolectric.buildActivity(WBShareActivity.class).setup().get();
        assertTrue(callback.isFinishing());
    }

    @Test
    public void testScreensShowTheirResults() {
        // a screen of the app's own base class sets the server addresses, as at every start
        QAActivity qa = Robolectric.buildActivity(QAActivity.class,
                new Intent(app, QAActivity.class).putExtra("type", 2)).setup().get();
        assertEquals(app.getString(R.string.f002_QA), ((TextView) qa.findViewById(R.id.tv_fqa_content)).getText().toString());

        HttpTestActivity test = Robolectric.buildActivity(HttpTestActivity.class).setup().get();
        int before = CoreServer.requests(101).size();
        test.findViewById(R.id.button_zcsb).performClick();
        await(() -> CoreServer.requests(101).size() > before);
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("[101]200"));

        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class,
                new Intent(app, AlertActivity.class).putExtra("flag", true)).setup().get();
        assertEquals(View.GONE, alert.getPbUpdateProgress().getVisibility());
        assertEquals(alert, AlertActivity.getInstace());

        BaiduSpeekActivity speek = Robolectric.buildActivity(BaiduSpeekActivity.class).setup().get();
        speek.findViewById(R.id.btn_baidu2).performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().iterator().next().endsWith("107805.mp3"));
    }
}
