/*
 * Robolectric tests of the launcher's home and genre tabs, the list screens its buttons open,
 * search, link clicks, and the error and no-network paths. All run against the served catalogue.
 * The static helpers launch ActivityMain, wait for a RecyclerView to fill, lay it out and read
 * item text; AnimeDetailTest imports them. Expected titles and counts mirror the catalogue's
 * content, so changing that data means changing these arrays. One test appends a path to
 * Constant.SERVER_URL to force failed requests.
 */
package com.belmerix.mangazen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.mangazen.activity.ActivityDetail;
import com.belmerix.mangazen.activity.ActivityLatest;
import com.belmerix.mangazen.activity.ActivityMain;
import com.belmerix.mangazen.activity.ActivityPopular;
import com.belmerix.mangazen.adapter.*;
import com.belmerix.mangazen.model.*;
import com.belmerix.mangazen.utils.Constant;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// the launcher's home tab, the lists its buttons open, the genres tab and the error paths
public class AnimeHomeTest extends AppTestBase {

    static ActivityMain launch() {
        // setup() takes the activity through create, start and resume, so it is showing when
        // returned.
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    // the list with that id once it has items, laid out
    static RecyclerView list(final View root, final int id) {
        // An empty list never satisfies this condition, so use list only where items are expected.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = root.findViewById(id);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView list = root.findViewById(id);
        // Layout is needed because findViewHolderForAdapterPosition finds only rows that have been
        // bound.
        layout(list);
        return list;
    }

    static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    static View item(RecyclerView list, int position) {
        // Works only for positions laid out on screen; for any other position the holder lookup
        // gives null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // the launcher's tab at that page, shown
    static View tab(ActivityMain main, int page) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Selecting the page makes the pager create that tab; the layout that follows gives its
        // views a size.
        pager.setCurrentItem(page);
        layout(pager);
        return ((AdapterTabs) pager.getAdapter()).getItem(page).getView();
    }

    @Test
    public void homeFillsSliderRowsAnnouncementsAndSchedule() {
        ActivityMain main = launch();
        // rows, firsts and counts are read in step: index i names a home row, its first title and
        // its size. For example, the movie row holds only Autumn Letter.
        int[] rows = {R.id.recyclerViewMyVideos, R.id.recyclerViewWatchLater, R.id.recyclerViewAction, R.id.recyclerViewMovie,
                R.id.recyclerViewBest, R.id.recyclerViewOngoing};
        String[] firsts = {"Quiet Harbor", "Iron Comet", "Dungeon Delivery", "Autumn Letter", "Autumn Letter", "Dungeon Delivery"};
        int[] counts = {6, 6, 3, 1, 6, 3};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = list(main, rows[i]);
            assertEquals(counts[i], row.getAdapter().getItemCount());
            assertEquals(firsts[i], text(item(row, 0), R.id.title));
        }
        SliderLayout slider = main.findViewById(R.id.slider);
        // Stopping auto-cycle keeps the slide chosen next current while it is read.
        slider.stopAutoCycle();
        // Position 1 is the second banner.
        slider.setCurrentPosition(1, false);
        assertEquals("Autumn Letter Movie", slider.getCurrentSlider().getDescription());
        assertEquals("Server maintenance", text(item(list(main, R.id.recyclerViewPemberitahuan), 0), R.id.textBesar));

        main.findViewById(R.id.button_jadwal).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        RecyclerView week = schedule.findViewById(R.id.recyclerView);
        layout(week);
        // The schedule dialog lists seven days, with Senin first.
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("Senin,", text(item(week, 0), R.id.hari));
    }

    @Test
    public void homeButtonsOpenTheirLists() throws Exception {
        ActivityMain main = launch();
        int[] buttons = {R.id.buttonLatest, R.id.buttonPopular, R.id.buttonAction, R.id.buttonMovie, R.id.buttonBest,
                R.id.buttonOngoing, R.id.button_list};
        String[] firsts = {"Quiet Harbor", "Iron Comet", "Dungeon Delivery", "Autumn Letter", "Autumn Letter",
                "Dungeon Delivery", "Autumn Letter"};
        int[] counts = {6, 6, 3, 1, 6, 3, 6};
        RecyclerView[] lists = new RecyclerView[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Only the popular button opens ActivityPopular; the other six open ActivityLatest.
            Class<? extends Activity> expected = buttons[i] == R.id.buttonPopular ? ActivityPopular.class : ActivityLatest.class;
            Activity next = startNext(main, expected);
            RecyclerView list = lists[i] = list(next, R.id.recyclerView);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            // Rows opened by button_list show their name in episode_title, not in title.
            assertEquals(firsts[i], text(item(list, 0), buttons[i] == R.id.button_list ? R.id.episode_title : R.id.title));
        }
        for (int i = 0; i < buttons.length; i++) { // the lists opened before still show their own items
            assertEquals(counts[i], lists[i].getAdapter().getItemCount());
        }
    }

    @Test
    public void searchMatchesCaseInsensitivelyAndEmptyShowsAll() throws Exception {
        ActivityMain main = launch();
        main.findViewById(R.id.buttonLatest).performClick();
        ActivityLatest latest = startNext(main, ActivityLatest.class);
        RecyclerView list = list(latest, R.id.recyclerView);
        ViewGroup searchBar = latest.findViewById(R.id.searchView);
        EditText search = null;
        // Finds the search field among the search bar's direct children; if there were several
        // EditTexts, the last one would win.
        for (int i = 0; i < searchBar.getChildCount(); i++) {
            if (searchBar.getChildAt(i) instanceof EditText) {
                search = (EditText) searchBar.getChildAt(i);
            }
        }
        // Mixed case still matches Iron Comet, and only that one item.
        search.setText("cOMET");
        // Fetched again so the count is read after the filter has applied.
        list = list(latest, R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Iron Comet", text(item(list, 0), R.id.title));
        // An empty query must restore all six items.
        search.setText("");
        assertEquals(6, latest.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void statusBackgroundMarksOngoing() {
        RecyclerView latest = list(launch(), R.id.recyclerViewMyVideos);
        // Quiet Harbor is Completed, Dungeon Delivery Ongoing
        assertEquals(R.drawable.backround_status, shadowOf(item(latest, 0).findViewById(R.id.ll_status).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_ongoing, shadowOf(item(latest, 1).findViewById(R.id.ll_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void bannerAndAnnouncementOpenTheirLinks() {
        ActivityMain main = launch();
        RecyclerView news = list(main, R.id.recyclerViewPemberitahuan);
        SliderLayout slider = main.findViewById(R.id.slider);
        slider.stopAutoCycle();
        // Slide 0 links to an external page through an ACTION_VIEW intent.
        slider.setCurrentPosition(0, false);
        slider.getCurrentSlider().getView().performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals("https://example.com/iron-comet", banner.getDataString());

        // Clicks the announcement's image; the intent it opens must carry Constant.home_link.
        item(news, 0).findViewById(R.id.image).performClick();
        Intent announcement = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, announcement.getAction());
        assertEquals(Constant.home_link, announcement.getDataString());
    }

    @Test
    public void genreOpensItsAnime() throws Exception {
        ActivityMain main = launch();
        RecyclerView genres = list(tab(main, 1), R.id.recyclerView);
        // Seven genres; Action, the first, has three anime, led by Dungeon Delivery.
        assertEquals(7, genres.getAdapter().getItemCount());
        assertEquals("Action", text(item(genres, 0), R.id.episode_title));
        item(genres, 0).findViewById(R.id.rootView).performClick();
        RecyclerView anime = list(startNext(main, ActivityLatest.class), R.id.recyclerView);
        assertEquals(3, anime.getAdapter().getItemCount());
        assertEquals("Dungeon Delivery", text(item(anime, 0), R.id.title));
    }

    @Test
    public void failedRequestShowsNoDataFound() {
        // Appending a path segment sends requests built on SERVER_URL to a path the server lacks,
        // so they fail.
        Constant.SERVER_URL = Constant.SERVER_URL + "missing/";
        final ActivityMain main = launch();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The failure must show no_data_found and hide the progress bar.
        assertEquals(main.getString(R.string.no_data_found), lastToast());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        main.findViewById(R.id.button_jadwal).performClick(); // no schedule came: nothing to show
        // The detail screen, opened with CAT_ID 1 against the same broken base URL, must also stop
        // its progress bar.
        final ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, new Intent().putExtra("CAT_ID", "1")).setup().get();
        waitFor(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void leavingBeforeTheAnswerCrashesNothing() throws Exception {
        // Each screen is built inside the inherited leaveBeforeTheAnswer helper; the test passes
        // if nothing throws.
        leaveBeforeTheAnswer(() -> Robolectric.buildActivity(ActivityMain.class).setup());
        leaveBeforeTheAnswer(() -> Robolectric.buildActivity(ActivityPopular.class).setup());
    }

    @Test
    public void adaptersKeepTheirOwnItemsWhileAnotherIsMade() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // Each pair builds a one-item adapter and then an empty one of the same type. The
        // inherited check requires the first to keep its item, so an adapter whose items the next
        // instance overwrote would fail.
        assertEachKeepsItsOwnItems(new RecyclerView.Adapter<?>[][]{
                {new AdapterAction(a, one(new ModelAction())), new AdapterAction(a, new ArrayList<ModelAction>())},
                {new AdapterAnnouncement(a, one(new ModelAnnouncement())), new AdapterAnnouncement(a, new ArrayList<ModelAnnouncement>())},
                {new AdapterBest(a, one(new ModelBest())), new AdapterBest(a, new ArrayList<ModelBest>())},
                {new AdapterLatestHome(a, one(new ModelLatestHome())), new AdapterLatestHome(a, new ArrayList<ModelLatestHome>())},
                {new AdapterMovie(a, one(new ModelMovie())), new AdapterMovie(a, new ArrayList<ModelMovie>())},
                {new AdapterListAnime(a, one(new ModelLatest())), new AdapterListAnime(a, new ArrayList<ModelLatest>())},
                {new AdapterOngoing(a, one(new ModelOngoing())), new AdapterOngoing(a, new ArrayList<ModelOngoing>())},
                {new AdapterPopularHome(a, one(new ModelPopularHome())), new AdapterPopularHome(a, new ArrayList<ModelPopularHome>())},
                {new AdapterPopular(a, one(new ModelPopular())), new AdapterPopular(a, new ArrayList<ModelPopular>())},
                {new AdapterDetail(a, one(new ModelVideo())), new AdapterDetail(a, new ArrayList<ModelVideo>())},
                {new AdapterFavourite(a, one(new ModelFavourite())), new AdapterFavourite(a, new ArrayList<ModelFavourite>())},
                {new AdapterHistory(a, one(new ModelHistory())), new AdapterHistory(a, new ArrayList<ModelHistory>())},
                {new AdapterGenre(a, one(new ModelGenre())), new AdapterGenre(a, new ArrayList<ModelGenre>())}});
    }

    @Test
    public void noNetworkShowsNetworkMsg() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the launcher must show network_msg as its latest toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals(context.getString(R.string.network_msg), lastToast());
    }
}
