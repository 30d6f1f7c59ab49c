package com.mitenia.f002;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app outside {@code mvn test}: boots a Robolectric sandbox with the manifest's Application, resolves
 * the manifest's MAIN/LAUNCHER activity, runs it through create/start/resume and prints its view tree.
 * Run with: mvn -q test-compile exec:exec@start
 */
public final class StartApp {
    public static void main(String[] args) {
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
            System.out.println("Application: " + context.getClass().getName());
            System.out.println("Launching " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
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
