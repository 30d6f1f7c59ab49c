package com.mitenia.f002;

import static com.mitenia.f002.AccountTest.await;
import static com.mitenia.f002.StartChainTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitenia.main.MePagerFragment;
import com.mitenia.stub.server.CoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The first start walked by touch on a phone of 360 by 740 dp: the consent, the model chooser, the main
 * screen's tabs and menu, the Me page. Each control a person presses on the way is touched where it shows,
 * and every control on each screen has a size and lies on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartIsUsableByTouch() {
        CoreServer.start();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog consent = ShadowDialog.getLatestDialog();
        View dialog = consent.getWindow().getDecorView();
        usable(dialog);
        tap(dialog, consent.findViewById(R.id.protocol_imageView));
        tap(dialog, consent.findViewById(R.id.select_headset_list_textView));
        Intent chooser = next(welcome);

        Activity choose = Robolectric.buildActivity(ChooseEarphoneActivity.class, chooser).setup().get();
        View screen = choose.getWindow().getDecorView();
        usable(screen);
        RecyclerView models = choose.findViewById(R.id.recycler_choose);
        View row = null;
        for (int i = 0; i < models.getChildCount() && row == null; i++) {
            TextView name = models.getChildAt(i).findViewById(R.id.tv_choose_item);
            row = "F002".contentEquals(name.getText()) ? models.getChildAt(i) : null;
        }
        tap(screen, row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the model's page: each tab of its bar opens its page
        screen = main.getWindow().getDecorView();
        ViewPager pager = page(main).getView().findViewById(R.id.vp_main_content);
        ViewGroup tabs = page(main).getView().findViewById(R.id.tl_main_menu);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = strip.getChildCount() - 1; i >= 0; i--) {
            tap(screen, strip.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            usable(screen);
        }

        tap(screen, main.findViewById(R.id.iv_main_menu));
        tap(screen, main.findViewById(R.id.tv_me));
        assertTrue(page(main) instanceof MePagerFragment);
        usable(screen);
    }

    private static Fragment page(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.contain_fragment);
    }

    /** A person's tap on the control where it shows: it must be there, have a size and get the touch. */
    private static void tap(View screen, View control) {
        assertTrue("no control to tap", control != null && control.isShown());
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = name(control);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        int x = at[0] + control.getWidth() / 2;
        int y = at[1] + control.getHeight() / 2;
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < screen.getWidth() && y < screen.getHeight());
        View reached = touched(screen, x, y);
        for (View v = reached; v != control; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == null) {
                fail(name + " is covered by " + name(reached));
            }
        }
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        // the frames a person sees: pagers and menus scroll as they are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(frame);
        }
    }

    /** The view a touch at x, y goes to: the topmost clickable one under it, as Android hands touches on. */
    private static View touched(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = touched(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    /** Every control shown on the screen (the current page of a pager) has a size and lies on the screen. */
    private static void usable(View v) {
        View root = v.getRootView();
        if (!v.isShown()) {
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (at[0] >= root.getWidth() || at[0] + v.getWidth() <= 0) {
            return; // another page of a pager
        }
        if (v.isClickable() && v.getId() != View.NO_ID) {
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(name(v) + " is off the screen", scrolls(v) || at[1] + v.getHeight() <= root.getHeight() && at[0] + v.getWidth() <= root.getWidth());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                usable(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof AbsListView || p instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
