package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static com.mitenia.f002.AccountTest.last;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitenia.application.FiilApplication;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.main.HeatSetPagerDivaFragment;
import com.mitenia.main.HeatSetPagerWirelessFragment;
import com.mitenia.main.MePagerFragment;
import com.mitenia.main.f040.GalvozoPage;
import com.mitenia.main.heat_info_fragment.dialog.ProtocolDialog;
import com.mitenia.service.SplashInfoService;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;

import http.HttpReqHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The start as Android runs it (FiilApplication from the manifest, then the launcher): J1 splash and
 * consent, J2 choosing and switching the model, J33 the ad switch, J34 the app update and its
 * install, J40 the action log batches and the log file upload.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        CoreServer.start();
    }

    /** FileProvider keeps the first test's folders for good: each test has its own. */
    @After
    public void tearDown() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /** The activity the given one starts next, waiting through delayed messages and server replies. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contain_fragment);
    }

    static void clickRow(Activity chooser, String name) {
        RecyclerView list = chooser.findViewById(R.id.recycler_choose);
        // the rows as a person scrolls them into view: laid out at a phone's size
        GalvozoPage.item(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_choose_item)).getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void firstRunAsksConsentThenOpensTheChosenModel() throws Exception {
        // FiilApplication joined to its component: the injected repositories are set
        Field repository = FiilApplication.class.getDeclaredField("mDeviceRepository");
        repository.setAccessible(true);
        assertNotNull(repository.get(app));

        int configs = CoreServer.requests(127).size();
        Activity welcome = launch();
        await(() -> !TextUtils.isEmpty(SpUtils.getString(app, "getearmodel")));
        assertEquals(configs + 1, CoreServer.requests(127).size());
        ProtocolDialog consent = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // a person sees the unticked box and the labelled controls, one under another
        ImageView tick = consent.findViewById(R.id.protocol_imageView);
        assertEquals(R.mipmap.ic_wl_unselect1, shadowOf(tick.getDrawable()).getCreatedFromResId());
        TextView confirm = consent.findViewById(R.id.select_headset_list_textView);
        assertEquals(app.getString(R.string.consent_confirm), confirm.getText().toString());
        assertEquals(app.getString(R.string.consent_scan), ((TextView) consent.findViewById(R.id.scan_textView)).getText().toString());
        assertEquals(app.getString(R.string.consent_decline), ((TextView) consent.findViewById(R.id.dismiss)).getText().toString());
        assertTrue(tick.getBottom() <= confirm.getTop());

        // confirming without ticking the agreement: the notice shows and the app stays here
        consent.findViewById(R.id.select_headset_list_textView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, consent.toastView.getVisibility());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, SpUtils.getInt(app, "CURRENT_COME"));

        consent.findViewById(R.id.protocol_imageView).performClick();
        consent.findViewById(R.id.select_headset_list_textView).performClick();
        Intent chooser = next(welcome);
        assertEquals(ChooseEarphoneActivity.class.getName(), chooser.getComponent().getClassName());
        assertFalse(consent.isShowing());
        assertEquals(1, SpUtils.getInt(app, "CURRENT_COME"));
        boolean deviceService = false;
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            deviceService |= BlueToothService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(deviceService);

        // the chooser lists the server's models; picking one opens the main screen on its page
        Activity choose = Robolectric.buildActivity(ChooseEarphoneActivity.class, chooser).setup().get();
        clickRow(choose, "F002");
        Intent main = shadowOf(choose).getNextStartedActivity();
        assertEquals(2, main.getIntExtra("choose_main", 0));
        assertEquals(2, SpUtils.getInt(app, "RECENTLY_EAR"));
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(page(mainActivity) instanceof HeatSetPagerWirelessFragment);
    }

    @Test
    public void firstRunOfflineStillWaitsForConsent() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity welcome = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, SpUtils.getInt(app, "CURRENT_COME"));
    }

    @Test
    public void laterRunOpensTheLastModelAndTheMenuSwitchesIt() {
        SpUtils.setInt(app, "CURRENT_COME", 1);
        SpUtils.setInt(app, "RECENTLY_EAR", 8);
        Activity welcome = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // the splash ad has no fill, so the welcome screen goes straight on
        Intent intent = next(welcome);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("choose_main", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(page(main) instanceof HeatSetPagerDivaFragment);

        // "browse other earphones" in the menu: the chooser returns the model code
        main.findViewById(R.id.tv_heat).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity choose = Robolectric.buildActivity(ChooseEarphoneActivity.class, request).setup().get();
        clickRow(choose, "F002");
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof HeatSetPagerWirelessFragment);
        assertEquals(2, SpUtils.getInt(app, "RECENTLY_EAR"));
    }

    @Test
    public void mePageTurnsTheAdsOffAndOn() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("choose_main", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.iv_main_menu).performClick();
        main.findViewById(R.id.tv_me).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(main) instanceof MePagerFragment);

        View ad = page(main).getView().findViewById(R.id.fl_ad);
        assertTrue(page(main).getView().findViewById(R.id.iv_ad).isEnabled());
        ad.performClick();
        assertFalse(page(main).getView().findViewById(R.id.iv_ad).isEnabled());
        assertFalse(SpUtils.getBoolean(app, "AD_SWITCH", true));
    }

    @Test
    public void mainScreenOffersANewerAppVersion() {
        CoreServer.putAppRelease("9.9.9", new byte[3000], 0);
        Intent intent = new Intent(app, MainActivity.class).putExtra("choose_main", 2);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("9.9.9"));
        assertEquals("3.5.0", last(CoreServer.requests(128)).get("version"));

        // "download now": once the APK is in, the install is offered
        String installNow = app.getString(R.string.install_now);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> installNow.contentEquals(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        AlertDialog installOffer = ShadowAlertDialog.getLatestAlertDialog();
        // the next start offers the downloaded APK at once; "install now" hands it to the installer
        MainActivity next = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != installOffer);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(installNow, install.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent installer = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    /** Publishes a release and opens the main screen, which offers it; returns the offer. */
    private AlertDialog offerRelease(String version, byte[] apk) {
        CoreServer.putAppRelease(version, apk, 0);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("choose_main", 2)).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void appDownloadSentToTheBackgroundEndsInANotificationAndTheInstallOffer() {
        AlertDialog offer = offerRelease("9.9.8", new byte[3000]);
        // the download waits until the person has sent it to the background
        List<Runnable> download = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        download.forEach(Runnable::run);

        String installNow = app.getString(R.string.install_now);
        await(() -> installNow.contentEquals(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText()));
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        assertEquals(app.getString(R.string.download_completed), shadowOf(done).getContentTitle().toString());
    }

    @Test
    public void appDownloadOfTheWrongSizeClosesItsDialogAndSaysSo() {
        AlertDialog offer = offerRelease("9.9.7", new byte[3000]);
        // the service's file changes after the offer: the download does not have the listed size
        CoreServer.putAppRelease("9.9.7", new byte[100], 0);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.downloading), shadowOf(progress).getTitle().toString());
        await(() -> !progress.isShowing());
        assertEquals(app.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(StorageUtils.getFileRoot(), "fiil.apk").exists());
    }

    @Test
    public void splashShowsTheImageTheServicePuts() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        CoreServer.putSplash(1, png.toByteArray(), format.format(new Date(now - 3600000)), format.format(new Date(now + 3600000)));
        // the main screen asks for the splash items and starts their download for the next start
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("choose_main", 2)).setup();
        Intent[] download = new Intent[1];
        await(() -> {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && SplashInfoService.class.getName().equals(service.getComponent().getClassName())) {
                download[0] = service;
            }
            return download[0] != null;
        });
        ServiceController<SplashInfoService> splash = Robolectric.buildService(SplashInfoService.class, download[0]).create().startCommand(0, 1);
        await(() -> shadowOf(splash.get()).isStoppedBySelf() && SpUtils.getString(app, "splashData") != null);

        SpUtils.setInt(app, "CURRENT_COME", 1);
        Activity welcome = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView image = welcome.findViewById(R.id.we_opurl_img);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
    }

    @Test
    public void actionLogGoesOutInBatches() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("choose_main", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        FiilBaseActivity.actionList.clear();
        int sent = CoreServer.requests(111).size();
        // a log kept while offline, over 15 KB, goes up whole with the first batch
        byte[] kept = "[20203&&&offline]\n".repeat(1000).getBytes(StandardCharsets.UTF_8);
        Files.write(new File(AppLogger.getActionLogPath()).toPath(), kept);
        FileUtils.setUpdate(false);
        // each opening of the menu logs 20203; the 21st entry sends the batch and empties the list
        do {
            main.findViewById(R.id.iv_main_menu).performClick();
        } while (!FiilBaseActivity.actionList.isEmpty());
        await(() -> CoreServer.requests(111).size() > sent);
        String batch = last(CoreServer.requests(111)).get("p");
        assertEquals(21, batch.split("\\|").length);
        assertTrue(batch.contains("20203:"));
        assertTrue(FiilBaseActivity.actionList.isEmpty());
        await(() -> CoreServer.upload("action.log") != null);
        assertArrayEquals(kept, CoreServer.upload("action.log"));

        // going to the background sends what is left
        main.saveLog("20206", "2");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        await(() -> CoreServer.requests(111).size() > sent + 1);
        Map<String, String> rest = last(CoreServer.requests(111));
        assertEquals("20206:2|20004", rest.get("p"));
    }

    @Test
    public void actionLogKeptOfflineHasTheHeaderFieldsApart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("choose_main", 2)).setup().get();
        FiilBaseActivity.actionList.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // offline, the 21st menu entry is kept in the log file behind the request header
        do {
            main.findViewById(R.id.iv_main_menu).performClick();
        } while (!FiilBaseActivity.actionList.isEmpty());
        String[] lines = new String(Files.readAllBytes(new File(AppLogger.getActionLogPath()).toPath()), StandardCharsets.UTF_8).split("\r\n");
        String[] fields = lines[lines.length - 1].split("&&&")[1].split("\\|");
        assertEquals(HttpReqHeader.getInstance().getTimeid(), fields[fields.length - 1]);
    }
}
