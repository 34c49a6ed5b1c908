/*
 * Robolectric UI tests that drive the anime detail screen and the launcher's history and offline
 * tabs as a user would. They then check the started activity, the stored database rows, the queued
 * download and the dialogs. They reuse AnimeHomeTest's static helpers to launch, wait for filled
 * lists and read texts, plus inherited helpers such as startNext. The offline test writes a real
 * file under a fixed external path, so an @After step removes whatever it created.
 */
package com.belmerix.mangazen;

import static com.belmerix.mangazen.AnimeHomeTest.item;
import static com.belmerix.mangazen.AnimeHomeTest.launch;
import static com.belmerix.mangazen.AnimeHomeTest.list;
import static com.belmerix.mangazen.AnimeHomeTest.tab;
import static com.belmerix.mangazen.AnimeHomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.belmerix.mangazen.activity.ActivityDetail;
import com.belmerix.mangazen.activity.ActivityFavourite;
import com.belmerix.mangazen.activity.ActivityMain;
import com.belmerix.mangazen.activity.ActivityPlayerDefault;
import com.belmerix.mangazen.activity.ActivityVideoPlayer;
import com.belmerix.mangazen.database.FavouriteDatabaseHelper;
import com.belmerix.mangazen.database.RecentDatabaseHelper;
import com.belmerix.mangazen.model.ModelHistory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

// an anime's detail (streaming, downloading, favourite) and the launcher's history and offline tabs
public class AnimeDetailTest extends AppTestBase {

    /**
     * A fixed path that the offline test writes to directly; it is not derived from Environment
     * here.
     */
    private static final File OFFLINE = new File("/storage/emulated/0/Anime Indo");
    private File created; // the topmost folder (or the file) the offline test made

    @After
    public void removeOfflineFolder() throws Exception {
        // Reverse order puts deeper paths before their parents, because a folder cannot be deleted
        // while it still holds files. A null created means nothing new was made.
        if (created != null && created.exists()) {
            Files.walk(created.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    // Quiet Harbor (the first of home's latest row), its episodes loaded
    private static ActivityDetail openDetail(ActivityMain main) throws Exception {
        // Going through list first waits until home's latest row has loaded before the click.
        item(list(main, R.id.recyclerViewMyVideos), 0).findViewById(R.id.imageMain).performClick();
        ActivityDetail detail = startNext(main, ActivityDetail.class);
        // Called only to wait for the episodes to arrive; the returned list is dropped.
        list(detail, R.id.recyclerView);
        return detail;
    }

    // taps an episode as a finger does; it asks with a SweetAlertDialog
    private static void tapEpisode(ActivityDetail detail, int position) {
        RecyclerView episodes = list(detail, R.id.recyclerView);
        View episode = item(episodes, position);
        // Touches one pixel inside the row's top-left corner, in the RecyclerView's coordinates,
        // so the list resolves that row.
        float x = episode.getLeft() + 1, y = episode.getTop() + 1;
        // DOWN at time 0 and UP 10 ms later make a short tap rather than a long press.
        episodes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        episodes.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by 500 ms lets the tap's queued and delayed callbacks run, so
        // the dialog is showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void confirm(int button) {
        // Acts on the most recent dialog, so it must follow directly the step that opened the
        // dialog it answers.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowVideoView video(ActivityPlayerDefault player) {
        return shadowOf((VideoView) player.findViewById(R.id.videoView));
    }

    @Test
    public void animeOpensItsDetailWithEpisodes() throws Exception {
        ActivityDetail detail = openDetail(launch());
        assertEquals("Quiet Harbor", text(detail.getWindow().getDecorView(), R.id.TextTitle));
        RecyclerView episodes = list(detail, R.id.recyclerView);
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertEquals("Quiet Harbor Episode 2", text(item(episodes, 1), R.id.episode_title));
    }

    @Test
    public void streamingPlaysTheEpisodeAndRecordsIt() throws Exception {
        ActivityDetail detail = openDetail(launch());
        tapEpisode(detail, 1);
        confirm(cn.pedant.SweetAlert.R.id.cancel_button); // "Streaming it"; the ad fails to load
        ActivityVideoPlayer player = startNext(detail, ActivityVideoPlayer.class);
        assertEquals("Quiet Harbor Episode 2", text(player.getWindow().getDecorView(), R.id.title));
        // Only the end of the URL is checked, so the test does not depend on the server base URL.
        assertTrue(video(player).getVideoURIString().endsWith("/videos/quiet_harbor_02.mp4"));
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        // Streaming must also add exactly one history row, named after the episode.
        List<ModelHistory> history = new RecentDatabaseHelper(detail).getFavouriteRecent();
        assertEquals(1, history.size());
        assertEquals("Quiet Harbor Episode 2", history.get(0).getVideoTitle());
    }

    @Test
    public void downloadingEnqueuesTheFileAndTellsWhenDone() throws Exception {
        ActivityDetail detail = openDetail(launch());
        tapEpisode(detail, 0);
        confirm(cn.pedant.SweetAlert.R.id.confirm_button); // "Download it"
        DownloadManager.Request request = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/videos/quiet_harbor_01.mp4"));
        // The file name is the episode title plus .mp4, inside the Anime Indo folder on external
        // storage.
        assertEquals(Environment.getExternalStorageDirectory() + "/Anime Indo/Quiet Harbor Episode 1.mp4", shadowOf(request).getDestination().getPath());

        // Fakes the system's completion broadcast with id 0, the id this test expects the first
        // queued request to carry.
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Downloaded!", text(done.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
    }

    @Test
    public void favouriteIsListedThenRemoved() throws Exception {
        ActivityMain main = launch();
        ActivityDetail detail = openDetail(main);
        detail.findViewById(R.id.buttonFavourite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button, so the favourite is stored before
        // the favourites screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.buttonAlbum).performClick();
        ActivityFavourite favourites = startNext(main, ActivityFavourite.class);
        RecyclerView list = list(favourites, R.id.recyclerView);
        assertEquals("Quiet Harbor", text(item(list, 0), R.id.title));
        item(list, 0).performClick();
        // The row passes the anime id as the string extra CAT_ID; Quiet Harbor is id 6 in the
        // served data.
        assertEquals("6", shadowOf(favourites).getNextStartedActivity().getStringExtra("CAT_ID"));

        item(list, 0).findViewById(R.id.imageDelete).performClick();
        confirm(cn.pedant.SweetAlert.R.id.confirm_button);
        // Deleting the only favourite must empty the adapter, show the no-data layout and clear
        // the table, all three.
        assertEquals(0, favourites.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.layout_nodata).getVisibility());
        assertTrue(new FavouriteDatabaseHelper(main).getFavouriteRecent().isEmpty());
    }

    @Test
    public void historyReplaysThenRemoves() throws Exception {
        // Seeds one history row, id 601, before launch so the history tab finds it when it loads.
        ContentValues entry = new ContentValues();
        entry.put("id", 601);
        entry.put("title", "Quiet Harbor Episode 1");
        entry.put("url", "http://localhost/videos/quiet_harbor_01.mp4");
        entry.put("tanggal", "2025.06.01.10:00:00");
        new RecentDatabaseHelper(RuntimeEnvironment.getApplication()).addFavouriteRecent("recentfavourite", entry, null, 601);
        ActivityMain main = launch();
        // Page 2 of the launcher is the history tab; page 3 is the offline tab.
        View page = tab(main, 2);
        RecyclerView list = list(page, R.id.recyclerView);
        assertEquals("Quiet Harbor Episode 1", text(item(list, 0), R.id.title));
        item(list, 0).performClick();
        // A history row replays its saved URL unchanged in the default player.
        assertEquals("http://localhost/videos/quiet_harbor_01.mp4", video(startNext(main, ActivityPlayerDefault.class)).getVideoURIString());

        item(list, 0).findViewById(R.id.imageDelete).performClick();
        confirm(cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_nodata).getVisibility());
        assertTrue(new RecentDatabaseHelper(main).getFavouriteRecent().isEmpty());
    }

    @Test
    public void offlineListsPlaysAndDeletesItsVideos() throws Exception {
        // Climbs to the highest missing ancestor of OFFLINE, so the cleanup removes every folder
        // this test makes and none that already existed.
        for (File folder = OFFLINE; !folder.exists(); folder = folder.getParentFile()) {
            created = folder;
        }
        // Passes whether mkdirs created the folder or the folder was already there.
        assertTrue(OFFLINE.mkdirs() || OFFLINE.isDirectory());
        File video = new File(OFFLINE, "Iron Comet Episode 1 & 2.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Writes four bytes; the test only needs the file to exist.
            out.write(new byte[]{0, 0, 0, 8});
        }
        // When the folder already existed, only the video file is cleaned up.
        if (created == null) {
            created = video;
        }
        ActivityMain main = launch();
        RecyclerView list = list(tab(main, 3), R.id.videos_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The title is the file name without .mp4, with the ampersand kept.
        assertEquals("Iron Comet Episode 1 & 2", text(item(list, 0), R.id.title));
        item(list, 0).findViewById(R.id.videos_thumbnail).performClick();
        assertEquals(Uri.fromFile(video).toString(), video(startNext(main, ActivityPlayerDefault.class)).getVideoURIString());

        item(list, 0).findViewById(R.id.imageDelete).performClick();
        confirm(cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(video.exists());
        // Read again through tab, so the check sees the tab's current list after the deletion.
        RecyclerView reloaded = tab(main, 3).findViewById(R.id.videos_recyclerView);
        assertEquals(0, reloaded.getAdapter().getItemCount());
    }
}
