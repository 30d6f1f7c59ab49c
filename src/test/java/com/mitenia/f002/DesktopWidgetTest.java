package com.mitenia.f002;

import static com.mitenia.music.LocalMusicTest.bind;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.widget.WidgetBean;
import com.mitenia.widget.WidgetService1;
import com.zaldevio.sdk.gaia.father.Gaia;
import com.zaldevio.sdk.standin.SppEarphone;
import com.zaldevio.sdk.standin.SppEarphoneLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.database.FiilDatabaseHelper;
import app.database.MusicDatabase;

/** J36 desktop widget: placed, it shows the headset's state and its tiles switch the setting. */
@RunWith(RobolectricTestRunner.class)
public class DesktopWidgetTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * The widget as the service last pushed it (Robolectric's AppWidgetManager does not carry
     * updates addressed to the provider's component).
     */
    private View shown(WidgetService1 service) throws Exception {
        Field views = WidgetService1.class.getDeclaredField("remoteViews");
        views.setAccessible(true);
        return ((RemoteViews) views.get(service)).apply(app, null);
    }

    @Test
    public void placedWidgetShowsTheEarphonesBatteryAndStyleTileSetsItsEq() throws Exception {
        // placing the widget on the home screen starts its service
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetService1.Widget1Receiver.class, R.layout.desktop_widget1);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WidgetService1.class.getName(), start.getComponent().getClassName());

        // the headset service is connected to the earphone and has read its battery level
        SppEarphone earphone = SppEarphoneLink.attach(2);
        bind(MusicPlayerServer.class);
        Robolectric.buildService(BlueToothService.class).create().startCommand(0, 1);
        SppEarphoneLink.runUntil(() -> DeviceState.getElectricity() != 0);
        WidgetService1 service = Robolectric.buildService(WidgetService1.class, start).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shown(service);
        assertEquals(app.getString(R.string.widget_soc) + "70%", text(widget, R.id.tv_widget1_desktor_barrary_detail));
        assertEquals(app.getString(R.string.low), text(widget, R.id.tv_widget1_desktor_style_detail));

        // each press of the style tile reaches the service, which shows and applies the next EQ
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the headset service the widget service keeps running
        }
        for (int press = 0; press < 2; press++) {
            shown(service).findViewById(R.id.ll_desktor_widget1_style).performClick();
            Intent tile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(4, tile.getIntExtra("command", -1));
            service.onStartCommand(tile, 0, 2 + press);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.high), text(shown(service), R.id.tv_widget1_desktor_style_detail));
        SppEarphoneLink.runUntil(() -> earphone.setting(Gaia.FFCOMMAND_GET_EQ) != null && earphone.setting(Gaia.FFCOMMAND_GET_EQ)[0] == 2);
        assertArrayEquals(new byte[]{2}, earphone.setting(Gaia.FFCOMMAND_GET_EQ));
    }

    @Test
    public void tappingATileWhoseSettingsAreAllUntickedKeepsTheWidget() throws Exception {
        // the user unticked every entry of the first tile's row in the widget settings
        MusicDatabase store = new MusicDatabase(app);
        for (WidgetBean bean : store.lookupWidget().get(0)) {
            store.updataWidget(0, bean.getName(), bean.getStyle());
        }
        WidgetService1 service = Robolectric.buildService(WidgetService1.class).create().get();
        String shownBefore = text(shown(service), R.id.tv_widget1_desktor_barrary_detail);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the headset service the widget service keeps running
        }

        shown(service).findViewById(R.id.ll_desktor_widget1_battary).performClick();
        Intent tile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(3, tile.getIntExtra("command", -1));
        service.onStartCommand(tile, 0, 2);
        assertEquals(shownBefore, text(shown(service), R.id.tv_widget1_desktor_barrary_detail));
    }

    @Test
    public void updateFromVersionSixKeepsOneSetOfWidgetSettings() {
        SQLiteDatabase db = new FiilDatabaseHelper(app).getWritableDatabase();
        long widgets = DatabaseUtils.queryNumEntries(db, "widgets");
        db.setVersion(6);
        db.close();
        db = new FiilDatabaseHelper(app).getWritableDatabase();
        assertEquals(widgets, DatabaseUtils.queryNumEntries(db, "widgets"));
        db.close();
    }
}
