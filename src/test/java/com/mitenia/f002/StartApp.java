package com.mitenia.f002;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.music.MusicPlayerServer;
import com.mitenia.stub.server.CoreServer;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.standin.SppEarphoneLink;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app outside {@code mvn test}: boots a Robolectric sandbox with the manifest's Application, resolves
 * the manifest's MAIN/LAUNCHER activity, runs it through create/start/resume and prints its view tree.
 * The stand-in server answers the app's requests. With the argument {@code first-run} the app starts as
 * newly installed (privacy consent, then the model chooser); without it, as a later run: the prefs a
 * first run leaves (consent given, last model 21) are set and the stand-in earphone of that model is in
 * reach, so the welcome screen goes on to the main screen of that model.
 * Run with: mvn -q test-compile exec:exec@start [-Dstart.args=first-run]
 */
public final class StartApp {
    static final String FIRST_RUN = "start.firstRun";

    public static void main(String[] args) {
        CoreServer.start();
        System.setProperty(FIRST_RUN, String.valueOf(args.length > 0 && "first-run".equals(args[0])));
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("missing from the build: " + name + " (see the README's left-out files)");
            }
            boolean firstRun = Boolean.getBoolean(FIRST_RUN);
            // the music player service the screens and the device service bind to
            MusicPlayerServer music = Robolectric.buildService(MusicPlayerServer.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(context, MusicPlayerServer.class), music.onBind(null));
            if (!firstRun) {
                SpUtils.setInt(context, "CURRENT_COME", 1);
                SpUtils.setInt(context, "RECENTLY_EAR", 21);
                SpUtils.setInt(context, "RECENTLY_EAR_FLAG", 21);
                SppEarphoneLink.attach(21);
            }
            System.out.println("Application: " + context.getClass().getName());
            System.out.println("Launching " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            if (firstRun) {
                // the privacy consent over the welcome screen; agreeing to it opens the model chooser
                android.app.Dialog consent = ShadowDialog.getLatestDialog();
                dump(consent.getWindow().getDecorView(), "");
                consent.findViewById(R.id.protocol_imageView).performClick();
                consent.findViewById(R.id.select_headset_list_textView).performClick();
            }
            // the next screen the welcome screen opens (after the consent, or after the splash ad
            // that the ad stand-in does not fill)
            Intent next = null;
            for (int i = 0; i < 50 && next == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null) {
                // Android runs the device service the welcome screen started; it connects the earphone in reach
                for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    if (BlueToothService.class.getName().equals(service.getComponent().getClassName())) {
                        Robolectric.buildService(BlueToothService.class, service).create().startCommand(0, 1);
                        if (!firstRun) {
                            SppEarphoneLink.runUntil(() -> FiilManager.getInstance().getDeviceInfo().isGaiaConnect());
                        }
                    }
                }
                System.out.println("Launching " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            }
            dump(activity.getWindow().getDecorView(), "");
        }

        private static void dump(View v, String indent) {
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
            if (v.getId() != View.NO_ID) {
                try {
                    sb.append(" id=").append(v.getResources().getResourceName(v.getId()));
                } catch (Resources.NotFoundException e) {
                    sb.append(" id=0x").append(Integer.toHexString(v.getId()));
                }
            }
            if (v.getVisibility() != View.VISIBLE) {
                sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
            }
            if (v instanceof TextView) {
                sb.append(" text=\"").append(((TextView) v).getText()).append('"');
            }
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
