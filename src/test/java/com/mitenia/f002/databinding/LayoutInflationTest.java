package com.mitenia.f002.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of src/main/res/layout in the app's theme: each view-binding class through
 * its own inflate (so a missing id or a view of another type fails it), then each layout by its
 * R.layout id. The context is the main screen (not yet created), as MyFrameLayout casts it to one.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);
    private final List<String> failures = new ArrayList<>();

    @Test
    public void everyLayoutInflates() throws Exception {
        String pkg = LayoutInflationTest.class.getPackage().getName();
        File dir = new File(ActivityAboutBinding.class.getResource("ActivityAboutBinding.class").toURI()).getParentFile();
        int bindings = 0;
        for (String name : dir.list()) {
            if (name.endsWith("Binding.class")) {
                bindings++;
                inflateBinding(Class.forName(pkg + "." + name.substring(0, name.length() - 6)));
            }
        }
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            String name = file.substring(0, file.length() - 4);
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                failures.add("R.layout." + name + ": " + cause(e));
            }
        }
        assertTrue("bindings: " + bindings + ", layouts: " + layouts.length, bindings > 400 && layouts.length > 500);
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private void inflateBinding(Class<?> binding) {
        Method inflate = null;
        for (Method m : binding.getMethods()) {
            if (m.getName().equals("inflate") && (inflate == null || m.getParameterCount() > inflate.getParameterCount())) {
                inflate = m;
            }
        }
        try {
            ViewGroup parent = new FrameLayout(activity);
            // A <merge> layout's binding takes only the parent it is merged into.
            Object[] args = inflate.getParameterCount() == 3
                    ? new Object[]{inflater, parent, false} : new Object[]{inflater, parent};
            inflate.invoke(null, args);
        } catch (Throwable e) {
            failures.add(binding.getSimpleName() + ": " + cause(e));
        }
    }

    private static String cause(Throwable e) {
        Throwable top = e instanceof InvocationTargetException ? e.getCause() : e;
        Throwable root = top;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        return root == top ? top.toString() : top.getMessage() + " <- " + root;
    }
}
