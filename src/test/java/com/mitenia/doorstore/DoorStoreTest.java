package com.mitenia.doorstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitenia.f002.R;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J37 offline store finder: the store list from the vendor service (also downloaded at start), a
 * store opens on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorStoreTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the location SDK reports to its own service, also from its threads after the test: a closed
        // port of this machine takes those calls (the app's own requests to 127.0.0.1 go direct)
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        CoreServer.start();
        CoreServer.putShop("广东省", "深圳市", "南山区", "南山店", "科技园一路1号", 22.54, 113.95);
        CoreServer.putShop("广东省", "深圳市", "福田区", "福田店", "深南大道2号", 22.54, 114.05);
        CoreServer.putShop("广东省", "深圳市", "罗湖区", "罗湖店", "人民南路3号", 22.54, 114.12);
    }

    private static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void storeListComesFromTheServiceAndAStoreOpensOnTheMap() {
        int earlier = CoreServer.requests(0).size(); // other tests' plain requests in this JVM
        DoorStoreActivityFiil screen = Robolectric.buildActivity(DoorStoreActivityFiil.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_door_store_detail);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals("/shop.fill", CoreServer.requests(0).get(earlier).get("path"));
        assertEquals("全国", ((Button) screen.findViewById(R.id.btn_door_store_provice)).getText().toString());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("福田店", ((TextView) row.findViewById(R.id.tv_door_name)).getText().toString());
        assertEquals("深南大道2号", ((TextView) row.findViewById(R.id.tv_door_addr)).getText().toString());
        assertTrue(SpUtils.getString(app, "http://sapp.store.example/shop.fill?pla=android").contains("福田店"));

        list.performItemClick(row, 1, 1);
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoorStoreMapActivityFiil.class.getName(), map.getComponent().getClassName());
        ProvinceBean.StoreBean store = map.getParcelableExtra("stoteBean");
        assertEquals("福田店", store.getName());
        assertEquals("114.05", store.getPositionx());
    }

    /** Opens the popup of a filter button and picks the named row; the popup is returned. */
    private static PopupWindow pick(DoorStoreActivityFiil screen, int button, String name) throws Exception {
        Thread.sleep(SingleClickListener.MIN_CLICK_DELAY_TIME); // the buttons drop quick repeats
        screen.findViewById(button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.lv_door_store_down_push);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, 0);
            }
        }
        return popup;
    }

    @Test
    public void districtPopupForgetsACityThatWasReset() throws Exception {
        DoorStoreActivityFiil screen = Robolectric.buildActivity(DoorStoreActivityFiil.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_door_store_detail);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        pick(screen, R.id.btn_door_store_provice, "广东省");
        pick(screen, R.id.btn_door_store_city, "深圳市");
        pick(screen, R.id.btn_door_store_xian, "南山区");
        assertEquals("南山区", ((Button) screen.findViewById(R.id.btn_door_store_xian)).getText().toString());

        // picking the province again resets the city: no district popup of the old city opens
        PopupWindow last = pick(screen, R.id.btn_door_store_provice, "广东省");
        assertSame(last, pick(screen, R.id.btn_door_store_xian, "南山区"));
        assertEquals("全市", ((Button) screen.findViewById(R.id.btn_door_store_xian)).getText().toString());

        // the whole-province row of the city popup is no city either
        pick(screen, R.id.btn_door_store_city, "深圳市");
        last = pick(screen, R.id.btn_door_store_city, "全省");
        assertSame(last, pick(screen, R.id.btn_door_store_xian, "南山区"));
        assertEquals("全市", ((Button) screen.findViewById(R.id.btn_door_store_xian)).getText().toString());
    }

    @Test
    public void storeListIsDownloadedAtStart() throws Exception {
        // the first start takes the list's address from the service's config, the next one downloads it
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> SpUtils.getString(app, "offlinestore") != null);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        File list = new File(app.getFilesDir(), "door_address.plist");
        await(() -> list.length() > 0 && list.length() == SpUtils.getInt(app, "door_store_file_length"));
        assertTrue(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).contains("福田店"));
    }
}
