package com.belmerix.mangazen;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belmerix.mangazen.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestBase {
    @Test
    public void launcherShowsHome() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView latest = activity.findViewById(R.id.recyclerViewMyVideos);
        waitForItems(latest);
        assertEquals(6, latest.getAdapter().getItemCount());
    }
}
