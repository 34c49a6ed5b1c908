/*
 * Robolectric tests for the manga part of the app, reached from the launcher's baca_komik button
 * into ActivityKomik, whose ViewPager tabs 0 to 3 hold the home rows, the history, the genres and
 * the favourites. The helpers chain together: openKomik builds a fresh screen, page shows a tab,
 * list waits for a RecyclerView to get items, item lays the list out and returns a bound row, and
 * titles reads each row's title. Lists are filled from the ContentServer that AppTestBase points
 * Constant.SERVER_URL2 at before each test. Favourites and history written by earlier steps of a
 * test are read back later in that test, through new screens or the two database helpers.
 */
package com.belmerix.mangazen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belmerix.mangazen.activity.ActivityChapterList;
import com.belmerix.mangazen.activity.ActivityInitialize;
import com.belmerix.mangazen.activity.ActivityKomik;
import com.belmerix.mangazen.activity.ActivityKomikDetail;
import com.belmerix.mangazen.activity.ActivityMain;
import com.belmerix.mangazen.activity.ActivityMangaList;
import com.belmerix.mangazen.activity.ActivitySlideImage;
import com.belmerix.mangazen.adapter.*;
import com.belmerix.mangazen.database.KomikDatabaseHelper;
import com.belmerix.mangazen.database.KomikHistoryDatabaseHelper;
import com.belmerix.mangazen.model.*;
import com.belmerix.mangazen.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Extending AppTestBase makes each test run pointAtServer first, so a test that changes
 * Constant.SERVER_URL2 only affects itself.
 */
public class MangaTest extends AppTestBase {

    /**
     * setup runs the launcher through create, start and resume before the click. startNext fails
     * unless the click started ActivityKomik, and it builds a new ActivityKomik from that intent,
     * so each call gives a separate instance.
     */
    private static ActivityKomik openKomik() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.baca_komik).performClick();
        return startNext(main, ActivityKomik.class);
    }

    // the view of tab i, shown
    private static View page(ActivityKomik komik, int i) {
        // Idling the main looper after setCurrentItem lets the pager's pending work run before the
        // tab's view is read.
        ViewPager pager = komik.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        shadowOf(getMainLooper()).idle();
        return ((AdapterTabs) pager.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(View root, int id) {
        // waitForItems polls for up to 15 seconds until the adapter has at least one item, then
        // lays the list out at 1080x1920 so rows are bound.
        RecyclerView recyclerView = root.findViewById(id);
        waitForItems(recyclerView);
        return recyclerView;
    }

    private static View item(RecyclerView recyclerView, int position) {
        // Laying out again picks up changes made since the last layout, such as a filter.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw a NullPointerException on the next call.
        layout(recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    // the titles the list shows, in order
    private static String titles(RecyclerView recyclerView) {
        // The rows are joined with ", ", so two rows "A" and "B" give "A, B" and an empty adapter
        // gives "". Only rows that fit in the 1920-pixel layout can be read.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(((TextView) item(recyclerView, i).findViewById(R.id.title)).getText());
        }
        return out.toString();
    }

    /**
     * The search view's EditText is taken as its child at index 1. Setting its text is what the
     * tests use to filter the list.
     */
    private static void type(View root, String text) {
        ((EditText) ((ViewGroup) root.findViewById(R.id.searchView)).getChildAt(1)).setText(text);
    }

    // the detail of the manga at that position of the manga home's latest row (4, 3, 2, 1)
    private static ActivityKomikDetail openDetail(int position) throws Exception {
        // In the latest row ("Comedy Club Zero, Brass Knights, Moonlit Garden, Paper Ninja"),
        // position 0 is Comedy Club Zero and position 1 is Brass Knights, as the detail test
        // confirms.
        ActivityKomik komik = openKomik();
        item(list(page(komik, 0), R.id.recyclerViewMangaTerbaru), position).findViewById(R.id.imageMain).performClick();
        ActivityKomikDetail detail = startNext(komik, ActivityKomikDetail.class);
        // Waiting for the detail's chapter list lets callers read the detail's fields and rows as
        // soon as this returns.
        list(detail.getWindow().getDecorView(), R.id.recyclerView);
        return detail;
    }

    /**
     * The latest dialog is cast to SweetAlertDialog and its confirm button is pressed. Idling
     * afterwards runs the work the deletion posts to the main looper.
     */
    private static void confirmDelete() {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void mangaHomeFillsItsThreeRows() throws Exception {
        // Each row holds the same four titles in its own order, so comparing the whole string
        // checks both content and ordering.
        View home = page(openKomik(), 0);
        assertEquals("Moonlit Garden, Paper Ninja, Comedy Club Zero, Brass Knights", titles(list(home, R.id.recyclerViewMangaTerbaik)));
        assertEquals("Comedy Club Zero, Brass Knights, Moonlit Garden, Paper Ninja", titles(list(home, R.id.recyclerViewMangaTerbaru)));
        assertEquals("Moonlit Garden, Comedy Club Zero, Paper Ninja, Brass Knights", titles(list(home, R.id.recyclerMangaPopular)));
    }

    @Test
    public void homeButtonsOpenTheListsWhichSearchNarrows() throws Exception {
        ActivityKomik komik = openKomik();
        View home = page(komik, 0);
        // Buttons and expected strings pair up by index, and each click opens a new
        // ActivityMangaList from the same ActivityKomik. Only the last one, from button_list, is
        // kept for the search.
        int[] buttons = {R.id.buttonBest, R.id.buttonLatest, R.id.buttonPopular, R.id.button_list};
        String[] expected = {"Moonlit Garden, Paper Ninja, Comedy Club Zero, Brass Knights",
                "Comedy Club Zero, Brass Knights, Moonlit Garden, Paper Ninja",
                "Moonlit Garden, Comedy Club Zero, Paper Ninja, Brass Knights",
                "Brass Knights, Comedy Club Zero, Moonlit Garden, Paper Ninja"};
        ActivityMangaList mangaList = null;
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            mangaList = startNext(komik, ActivityMangaList.class);
            assertEquals(expected[i], titles(list(mangaList.getWindow().getDecorView(), R.id.recyclerView)));
        }
        // The lowercase "ninja" still matches "Paper Ninja", so the filter ignores case.
        type(mangaList.getWindow().getDecorView(), "ninja");
        assertEquals("Paper Ninja", titles((RecyclerView) mangaList.findViewById(R.id.recyclerView)));
    }

    @Test
    public void genreOpensItsManga() throws Exception {
        ActivityKomik komik = openKomik();
        RecyclerView genres = list(page(komik, 2), R.id.recyclerView);
        // Genre row 1 leads to a list with two of the four manga.
        item(genres, 1).findViewById(R.id.rootView).performClick();
        ActivityMangaList mangaList = startNext(komik, ActivityMangaList.class);
        assertEquals("Comedy Club Zero, Paper Ninja", titles(list(mangaList.getWindow().getDecorView(), R.id.recyclerView)));
    }

    @Test
    public void mangaOpensItsDetailAndLandsInTheHistory() throws Exception {
        ActivityKomikDetail detail = openDetail(1);
        assertEquals("Brass Knights", ((TextView) detail.findViewById(R.id.TextTitle)).getText().toString());
        assertEquals("Genre : Action,Fantasy", ((TextView) detail.findViewById(R.id.TextGenre)).getText().toString());
        // The view count shows as the plain "3900", with no shortening.
        assertEquals("3900", ((TextView) detail.findViewById(R.id.textTotalViews)).getText().toString());
        assertEquals("Rating : 3.9", ((TextView) detail.findViewById(R.id.TextStatus)).getText().toString());
        assertEquals("Clockwork knights defend a kingdom that runs on steam.", ((TextView) detail.findViewById(R.id.TextDescription)).getText().toString());
        assertEquals("Chapter 1, Chapter 2", titles((RecyclerView) detail.findViewById(R.id.recyclerView)));
        // A new ActivityKomik's history tab already lists the manga whose detail was opened above.
        assertEquals("Brass Knights", titles(list(page(openKomik(), 1), R.id.recyclerView)));
    }

    @Test
    public void favouriteButtonAddsToTheFavouritesWhichSearchAndRemove() throws Exception {
        // Position 0 favourites Comedy Club Zero; the next line's position 1 favourites Brass
        // Knights.
        openDetail(0).findViewById(R.id.buttonFavourite).performClick();
        assertEquals("Added to favourites", lastToast());
        openDetail(1).findViewById(R.id.buttonFavourite).performClick();
        // offline, a manga opened from the history shows no detail, and its Favourite tap leaves the favourite as it was
        ActivityKomik komik = openKomik();
        RecyclerView history = list(page(komik, 1), R.id.recyclerView);
        // A null active network makes the app see no connection from here on in this test.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        item(history, 0).findViewById(R.id.imageMain).performClick();
        startNext(komik, ActivityKomikDetail.class).findViewById(R.id.buttonFavourite).performClick();
        View favourites = page(openKomik(), 3);
        RecyclerView recyclerView = list(favourites, R.id.recyclerView);
        // Two favourites remain, so the offline tap neither added nor removed one.
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        type(favourites, "brass");
        assertEquals("Brass Knights", titles(recyclerView));
        // The filter has left Brass Knights at position 0, so this deletes it and not the other
        // favourite.
        item(recyclerView, 0).findViewById(R.id.imageDelete).performClick();
        confirmDelete();
        assertEquals("Comedy Club Zero", titles((RecyclerView) favourites.findViewById(R.id.recyclerView)));
        // The database agrees with the list, holding a single favourite after the deletion.
        assertEquals(1, new KomikDatabaseHelper(favourites.getContext()).getFavouriteRecent().size());
    }

    @Test
    public void chapterListSearchesAndOpensAChapterWhosePagesShowInOrder() throws Exception {
        // Position 2 of the latest row is Moonlit Garden, whose page files are checked below.
        ActivityKomikDetail detail = openDetail(2);
        item((RecyclerView) detail.findViewById(R.id.recyclerView), 0).findViewById(R.id.imageMain).performClick();
        ActivityChapterList chapters = startNext(detail, ActivityChapterList.class);
        RecyclerView recyclerView = list(chapters.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals("Chapter 1, Chapter 2, Chapter 3", titles(recyclerView));
        type(chapters.getWindow().getDecorView(), "chapter 2");
        // The row is fetched after typing, so it is the filtered list's first row, "Chapter 2".
        View chapter = item(recyclerView, 0);
        assertEquals("Chapter 2", titles(recyclerView));
        long now = SystemClock.uptimeMillis();
        // The tap goes through the RecyclerView's touch dispatch, as a DOWN and an UP 50 ms apart,
        // 5 pixels inside the row's top-left corner, rather than through performClick on the row.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, chapter.getLeft() + 5, chapter.getTop() + 5, 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, chapter.getLeft() + 5, chapter.getTop() + 5, 0));
        final ActivityInitialize initialize = startNext(chapters, ActivityInitialize.class);
        assertEquals("22", initialize.getIntent().getStringExtra("CHAP_ID"));
        // ActivityInitialize loads the chapter's pages before starting the reader.
        // peekNextStartedActivity leaves the intent queued, so startNext can still take it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(initialize).peekNextStartedActivity() != null;
            }
        });
        ActivitySlideImage reader = startNext(initialize, ActivitySlideImage.class);
        String[] pages = reader.getIntent().getStringArrayExtra("IMAGE_ARRAY");
        // Everything up to the last '/' is cut off, so ".../moonlit_garden_c2_p1.jpg" becomes
        // "moonlit_garden_c2_p1.jpg". A name with no '/' stays whole, because lastIndexOf gives -1
        // and the cut starts at 0.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = pages[i].substring(pages[i].lastIndexOf('/') + 1);
        }
        assertArrayEquals(new String[]{"moonlit_garden_c2_p1.jpg", "moonlit_garden_c2_p2.jpg", "moonlit_garden_c2_p3.jpg", "moonlit_garden_c2_p4.jpg"}, pages);
        assertEquals(0, ((ViewPager) reader.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void historyRemovesAnEntry() throws Exception {
        // Opening Paper Ninja's detail leaves it as the only history entry.
        openDetail(3);
        ActivityKomik komik = openKomik();
        View history = page(komik, 1);
        item(list(history, R.id.recyclerView), 0).findViewById(R.id.imageDelete).performClick();
        confirmDelete();
        assertEquals(0, ((RecyclerView) page(komik, 1).findViewById(R.id.recyclerView)).getAdapter().getItemCount()); // the tab reloaded
        assertEquals(0, new KomikHistoryDatabaseHelper(history.getContext()).getFavouriteRecent().size());
    }

    @Test
    public void adapterFiltersIgnoreCaseAndEmptyTextRestoresAll() {
        // The activity is built but not set up, which is enough to give the adapters a Context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<ModelKomikList> mangas = new ArrayList<>();
        ArrayList<ModelKomikFav> favourites = new ArrayList<>();
        ArrayList<ModelChapterList> chapters = new ArrayList<>();
        // Each ModelKomikFav goes into both the manga list and the favourites list. Each name also
        // becomes a chapter name, so all three adapters filter the same two names.
        for (String name : new String[]{"Paper Ninja", "Brass Knights"}) {
            ModelKomikFav manga = new ModelKomikFav();
            manga.setMangaName(name);
            mangas.add(manga);
            favourites.add(manga);
            ModelChapterList chapter = new ModelChapterList();
            chapter.setChapName(name);
            chapters.add(chapter);
        }
        AdapterKomikList komikList = new AdapterKomikList(activity, mangas);
        AdapterKomikFav komikFav = new AdapterKomikFav(activity, favourites);
        AdapterChapterList chapterList = new AdapterChapterList(activity, chapters);
        new AdapterKomikList(activity, new ArrayList<ModelKomikList>()); // another screen's lists
        new AdapterChapterList(activity, new ArrayList<ModelChapterList>());
        // Pairs of filter text and expected count: "NINJA" gives 1 (case ignored), "" restores 2,
        // "xyz" gives 0, and "ss kn" gives 1 because it matches "Brass Knights" across the space.
        for (String[] textAndCount : new String[][]{{"NINJA", "1"}, {"", "2"}, {"xyz", "0"}, {"ss kn", "1"}}) {
            komikList.filter(textAndCount[0]);
            komikFav.filter(textAndCount[0]);
            chapterList.filter(textAndCount[0]);
            String counts = komikList.getItemCount() + "," + komikFav.getItemCount() + "," + chapterList.getItemCount();
            // The filter text is the failure message, and the expected value repeats the count
            // three times, as in "1,1,1".
            assertEquals(textAndCount[0], textAndCount[1] + "," + textAndCount[1] + "," + textAndCount[1], counts);
        }
    }

    @Test
    public void adaptersKeepTheirOwnItemsWhileAnotherIsMade() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // Array elements are built left to right, so each empty adapter is made after its one-item
        // partner. The check then expects the partner to still report 1.
        assertEachKeepsItsOwnItems(new RecyclerView.Adapter<?>[][]{
                {new AdapterKomikHistory(a, one(new ModelKomikHistory())), new AdapterKomikHistory(a, new ArrayList<ModelKomikHistory>())},
                {new AdapterKomikPopular(a, one(new ModelKomikPopular())), new AdapterKomikPopular(a, new ArrayList<ModelKomikPopular>())},
                {new AdapterKomikTerbaru(a, one(new ModelKomikTerbaru())), new AdapterKomikTerbaru(a, new ArrayList<ModelKomikTerbaru>())},
                {new AdapterDaftarList(a, one(new ModelDaftarList())), new AdapterDaftarList(a, new ArrayList<ModelDaftarList>())},
                {new AdapterKomikBestRateHome(a, one(new ModelKomikBestRate())), new AdapterKomikBestRateHome(a, new ArrayList<ModelKomikBestRate>())},
                {new AdapterKomikDetail(a, one(new ModelKomikDetail())), new AdapterKomikDetail(a, new ArrayList<ModelKomikDetail>())},
                {new AdapterGenreKomik(a, one(new ModelGenre())), new AdapterGenreKomik(a, new ArrayList<ModelGenre>())}});
    }

    @Test
    public void leavingBeforeTheAnswerCrashesNothing() throws Exception {
        // setup starts the screen's loads, and leaveBeforeTheAnswer holds them until after
        // destroy. The test passes if running them then throws nothing.
        leaveBeforeTheAnswer(() -> Robolectric.buildActivity(ActivityKomik.class).setup());
    }

    @Test
    public void screensToastWhenWithoutAnswerOrOffline() {
        Intent intent = new Intent().putExtra("CAT_ID", "2");
        // Manga requests now go to port 1 on localhost, where the load fails and the screen toasts
        // "No data found".
        Constant.SERVER_URL2 = "http://localhost:1/manga/";
        Robolectric.buildActivity(ActivityChapterList.class, intent).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "No data found".equals(lastToast());
            }
        });
        final ActivityKomik komik = Robolectric.buildActivity(ActivityKomik.class).setup().get();
        // The ActivityKomik is left to finish its loads before the network is switched off.
        waitFor(() -> komik.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network, the toast is already there after one idle of the looper, so no waitFor
        // is needed.
        Robolectric.buildActivity(ActivityChapterList.class, intent).setup();
        assertEquals("No network connection", lastToast());
    }
}
