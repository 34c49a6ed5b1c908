package com.belmerix.mangazen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmerix.mangazen.server.ContentServer;
import com.belmerix.mangazen.utils.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Shared by the tests: the content server stand-in on a free port, and waiting for the app's background loads.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test in the JVM; the first test starts it and nothing
     * stops it.
     */
    private static ContentServer server;

    @Before
    public void pointAtServer() throws IOException {
        if (server == null) {
            server = ContentServer.start(0);
        }
        // Set before every test because tests overwrite these static URLs, and the next test must
        // not inherit a broken address.
        Constant.SERVER_URL = server.animeBase();
        Constant.SERVER_URL2 = server.mangaBase();
    }

    // runs the main looper until the condition holds (the app loads on AsyncTask threads)
    public static void waitFor(Callable<Boolean> condition) {
        // Gives up after 15 seconds, checking about every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling first runs results posted back from the load threads, so the condition
                // sees them.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition fails the test at once instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    public static void waitForItems(final RecyclerView recyclerView) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0;
            }
        });
        // Laid out after the items arrive so that their view holders exist for lookups by
        // position.
        layout(recyclerView);
    }

    // gives a view a size so that a RecyclerView binds its items
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    // the activity that activity started last, started for real
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity activity, Class<T> expected) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Comparing names fails with the screen actually started, instead of building the wrong
        // class.
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        // The captured intent is passed on so the new activity sees the extras the caller put in.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    // opens a screen holding back the loads it starts, closes it, then lets the loads run and answer
    public static void leaveBeforeTheAnswer(Callable<ActivityController<?>> open) throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued instead of run, so the screen is destroyed before any of them starts.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        open.call().pause().stop().destroy();
        for (Runnable load : loads) {
            load.run();
        }
        // Delivers the answers posted by the late loads to the screen that is already destroyed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <M> ArrayList<M> one(M item) {
        ArrayList<M> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    // the first adapter of each pair was made with one item, the second, made after it, with none
    public static void assertEachKeepsItsOwnItems(RecyclerView.Adapter<?>[][] pairs) {
        for (RecyclerView.Adapter<?>[] pair : pairs) {
            // Only the first of each pair is checked: it must still count one item after the empty
            // one was made.
            assertEquals(pair[0].getClass().getSimpleName(), 1, pair[0].getItemCount());
        }
    }

    public static String lastToast() {
        // Runs pending main-thread work so a toast posted by a finished load is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
