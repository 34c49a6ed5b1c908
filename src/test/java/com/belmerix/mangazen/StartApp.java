/*
 * A Robolectric run of the launcher that waits for the home layout to show, then prints the
 * visible text as an indented tree to standard output.
 */
package com.belmerix.mangazen;

import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmerix.mangazen.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

// The README's start command: the launcher in Robolectric against the content server stand-in,
// printing the text its screen shows once the home data has loaded. Not part of the test run.
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        final ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // waitFor idles the main looper every 20 ms and fails after 15 seconds if lyt_home_screen
        // is still not VISIBLE.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.lyt_home_screen).getVisibility() == View.VISIBLE;
            }
        });
        View root = activity.getWindow().getDecorView();
        layout(root);
        StringBuilder screen = new StringBuilder();
        print(root, "", screen);
        System.out.println("=== MangaZen home screen ===\n" + screen);
        assertNotNull(screen);
    }

    /**
     * A view that is not VISIBLE is skipped along with all its children. Each RecyclerView is laid
     * out so its rows exist, and everything under it is indented two more spaces, so a title
     * inside a list nested in another list gets four.
     */
    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof RecyclerView) {
            layout(view);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
