/*
 * Walks every XML file in the source layout folder and inflates each one under the app theme
 * inside a throwaway parent. Where a generated binding class with the matching name exists, it
 * binds the inflated view with that class. Failures are collected instead of stopping the loop, so
 * one run reports every broken layout. The number of bindings bound is then checked against the
 * number of binding sources.
 */
package brisarix.github.io.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates under the app's theme, and every generated binding binds its own layout. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesAndEveryBindingBindsIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int bindings = 0;
        // The folder path is relative, so the test must run with the module folder as its working
        // directory.
        for (String file : new File("src/main/res/layout").list()) {
            String layout = file.replace(".xml", "");
            try {
                // The layout id is read from R by file name; a file without a matching field
                // throws and lands in the failure list.
                int id = R.layout.class.getField(layout).getInt(null);
                FrameLayout parent = new FrameLayout(activity);
                View view = inflater.inflate(id, parent, false);
                assertNotNull(view);
                Class<?> binding = bindingClass(layout);
                if (binding == null) continue;
                bindings++;
                // Data binding classes go through DataBindingUtil, and view binding classes
                // through their static bind(View) method.
                if (ViewDataBinding.class.isAssignableFrom(binding)) {
                    assertNotNull(DataBindingUtil.bind(view));
                } else {
                    Method bind = binding.getMethod("bind", View.class);
                    assertNotNull(bind.invoke(null, view));
                }
            } catch (Throwable e) {
                // Reflective calls wrap the real error, so its cause is reported when there is
                // one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(layout + ": " + cause);
            }
        }
        assertEquals("", String.join("\n", failures));
        // Every Binding source must have been bound once, so a binding whose name does not map
        // back from a layout file shows up as a count mismatch.
        assertEquals(new File("src/main/java/brisarix/github/io/musicplayer/databinding").list(
                (dir, name) -> name.endsWith("Binding.java")).length, bindings);
    }

    /**
     * Builds the binding class name from the layout name, so activity_main becomes
     * ActivityMainBinding; returns null when no such class is on the classpath.
     */
    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_+")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName("brisarix.github.io.musicplayer.databinding." + name + "Binding");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
