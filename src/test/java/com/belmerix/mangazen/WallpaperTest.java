/*
 * Robolectric tests for the wallpaper screens, reached from the launcher's wallpaper button.
 * ActivityWallpaper's four tabs (recent, popular, category, favourite) load their lists from the
 * ContentServer that AppTestBase sets in Constant.SERVER_URL. Helpers select a tab, wait until its
 * RecyclerView has items, filter through the EditText in the sibling search bar, and read tile
 * views by position. Tests follow taps into ActivitySlideImage, ActivityWallpaperByCategory and ad
 * links, and tests that depend on the static tap count Constant.AD_COUNT set it to 0 first.
 */
package com.belmerix.mangazen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.mangazen.activity.ActivityMain;
import com.belmerix.mangazen.activity.ActivitySlideImage;
import com.belmerix.mangazen.activity.ActivityWallpaper;
import com.belmerix.mangazen.activity.ActivityWallpaperByCategory;
import com.belmerix.mangazen.adapter.AdapterTabs;
import com.belmerix.mangazen.adapter.AdapterWallpaperPopular;
import com.belmerix.mangazen.adapter.AdapterWallpaperRecent;
import com.belmerix.mangazen.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WallpaperTest extends AppTestBase {
    /**
     * Each index is used both for TabLayout.getTabAt and for the matching AdapterTabs page.
     */
    private static final int RECENT = 0, POPULAR = 1, CATEGORY = 2, FAVOURITE = 3;

    // the launcher's wallpaper button opens ActivityWallpaper
    private ActivityWallpaper openWallpapers() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.wallpaper).performClick();
        return startNext(main, ActivityWallpaper.class);
    }

    // selects a tab and gives its page's list once it has loaded
    private RecyclerView tab(ActivityWallpaper activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // The list is taken from the page fragment that AdapterTabs gives for the index.
        // waitForItems then waits for it to fill and lays it out.
        RecyclerView list = ((AdapterTabs) viewPager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        waitForItems(list);
        return list;
    }

    // types into the search bar beside the list and counts what is left
    private int search(RecyclerView list, String text) {
        // The search bar is looked up in the list's parent, so it must sit beside the list in the
        // same layout. Every EditText child of the bar gets the text.
        ViewGroup bar = ((View) list.getParent()).findViewById(R.id.searchView);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof EditText) {
                ((EditText) bar.getChildAt(i)).setText(text);
            }
        }
        // Laying out after filtering rebinds the rows, so the item helpers see the filtered list.
        layout(list);
        return list.getAdapter().getItemCount();
    }

    private View item(RecyclerView list, int position, int id) {
        // No layout happens here, so the position must have been bound by the last layout, or this
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position, id)).getText().toString();
    }

    @Test
    public void recentListFillsNewestFirstAndSearchNarrowsIt() throws Exception {
        RecyclerView list = tab(openWallpapers(), RECENT);
        assertEquals(6, list.getAdapter().getItemCount());
        // The first recent tile shows a raw count of "7", while the first "heroes" match shows
        // "3M", shortened by coolNumberFormat.
        assertEquals("7", text(list, 0, R.id.tvView));
        assertEquals(2, search(list, "heroes"));
        assertEquals("3M", text(list, 0, R.id.tvView));
        assertOrdinaryFirstTileAfterAdSearch(list, 6);
        assertEquals(View.VISIBLE, item(list, 0, R.id.llView).getVisibility());
    }

    @Test
    public void popularListFillsMostViewedFirstAndSearchNarrowsIt() throws Exception {
        RecyclerView list = tab(openWallpapers(), POPULAR);
        assertEquals(6, list.getAdapter().getItemCount());
        // The popular list is ordered by views, so "3M" comes before "48K".
        assertEquals("3M", text(list, 0, R.id.tvView));
        assertEquals("48K", text(list, 1, R.id.tvView));
        assertEquals(3, search(list, "scenery"));
        assertOrdinaryFirstTileAfterAdSearch(list, 6);
        assertEquals(View.VISIBLE, item(list, 0, R.id.llView).getVisibility());
    }

    @Test
    public void categoryListFillsAndSearchNarrowsIt() throws Exception {
        RecyclerView list = tab(openWallpapers(), CATEGORY);
        // The three entries count the sponsor tile, which sits at position 2 (see
        // adsItemsOpenTheirLinks).
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Heroes", text(list, 0, R.id.category_name));
        assertEquals(1, search(list, "scen"));
        assertEquals("Scenery", text(list, 0, R.id.category_name));
        assertOrdinaryFirstTileAfterAdSearch(list, 3);
    }

    // a tile that showed the ad and then an ordinary item shows no Ad tag
    private void assertOrdinaryFirstTileAfterAdSearch(RecyclerView list, int all) {
        // "spons" leaves only the ad tile. Clearing the text restores the full count, and the
        // first tile, now an ordinary item, must have its tv_ad hidden again.
        assertEquals(1, search(list, "spons"));
        assertEquals(all, search(list, ""));
        assertEquals(View.GONE, item(list, 0, R.id.tv_ad).getVisibility());
    }

    @Test
    public void categoryOpensItsWallpapersTitledWithItsName() throws Exception {
        // Starting the tap count from a known value keeps this category tap from being affected by
        // earlier taps.
        Constant.AD_COUNT = 0;
        ActivityWallpaper wallpapers = openWallpapers();
        // Position 1 is Scenery, after Heroes.
        item(tab(wallpapers, CATEGORY), 1, R.id.category_image).performClick();
        ActivityWallpaperByCategory byCategory = startNext(wallpapers, ActivityWallpaperByCategory.class);
        assertEquals("Scenery", byCategory.getTitle().toString());
        RecyclerView list = byCategory.findViewById(R.id.recyclerView);
        waitForItems(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(0, search(list, "heroes"));
    }

    @Test
    public void wallpaperOpensFullSizeAndIsAddedToFavouritesWhichListAndOpenIt() throws Exception {
        ActivityWallpaper wallpapers = openWallpapers();
        // The slide opens on page 3, the same as the tapped position.
        item(tab(wallpapers, RECENT), 3, R.id.item).performClick();
        ActivitySlideImage slide = startNext(wallpapers, ActivitySlideImage.class);
        assertEquals(3, ((ViewPager) slide.findViewById(R.id.viewPager)).getCurrentItem());
        slide.findViewById(R.id.buttonFavourite).performClick();
        assertEquals("Added to favourites", lastToast());

        // The favourites tab of the same ActivityWallpaper now lists the one wallpaper just added.
        RecyclerView favourites = tab(wallpapers, FAVOURITE);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("Heroes", text(favourites, 0, R.id.txt_cat));
        item(favourites, 0, R.id.item).performClick();
        slide = startNext(wallpapers, ActivitySlideImage.class);
        // The favourite opens the slide with its own ID, "3", first in ID_ARRAY.
        assertEquals("3", slide.getIntent().getStringArrayExtra("ID_ARRAY")[0]);
        assertEquals(View.VISIBLE, slide.findViewById(R.id.buttonFavourite).getVisibility());
    }

    @Test
    public void mangaReaderPagesWithoutFavouriteButton() {
        // The reader gets only IMAGE_ARRAY and POSITION_ID, and opens on page 1 with the Favourite
        // button hidden.
        Intent intent = new Intent().putExtra("IMAGE_ARRAY", new String[]{"a.jpg", "b.jpg"}).putExtra("POSITION_ID", 1);
        ActivitySlideImage slide = Robolectric.buildActivity(ActivitySlideImage.class, intent).setup().get();
        assertEquals(1, ((ViewPager) slide.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.GONE, slide.findViewById(R.id.buttonFavourite).getVisibility());
    }

    @Test
    public void adsItemsOpenTheirLinks() throws Exception {
        ActivityWallpaper wallpapers = openWallpapers();
        RecyclerView recent = tab(wallpapers, RECENT);
        assertEquals(View.VISIBLE, item(recent, 2, R.id.tv_ad).getVisibility());
        // The ad sits at position 2 in the recent list, 5 in the popular list and 2 in the
        // category list, and each opens its link through ACTION_VIEW.
        assertLinkOpened(wallpapers, item(recent, 2, R.id.item), "https://example.com/wallpaper-ad");
        assertLinkOpened(wallpapers, item(tab(wallpapers, POPULAR), 5, R.id.item), "https://example.com/wallpaper-ad");
        assertLinkOpened(wallpapers, item(tab(wallpapers, CATEGORY), 2, R.id.category_image), "https://example.com/sponsor");
    }

    private void assertLinkOpened(Activity activity, View view, String link) {
        view.performClick();
        // getNextStartedActivity takes the intent off the queue. If the click started nothing it
        // gives null, and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    @Test
    public void leavingBeforeTheAnswerCrashesNothing() throws Exception {
        // The added path sends every wallpaper request to an address the server does not serve.
        Constant.SERVER_URL = Constant.SERVER_URL + "missing/"; // the answer would be a toast
        leaveBeforeTheAnswer(() -> {
            ActivityController<ActivityWallpaper> wallpapers = Robolectric.buildActivity(ActivityWallpaper.class).setup();
            ((TabLayout) wallpapers.get().findViewById(R.id.tabs)).getTabAt(CATEGORY).select();
            return wallpapers;
        });
    }

    @Test
    public void coolNumberFormatShortensLargeCounts() {
        // 999 stays "999", 1200 becomes "1.2K" and 3000000 becomes "3M", and both adapters must
        // agree.
        for (long value : new long[]{999, 1200, 3000000}) {
            String expected = value == 999 ? "999" : value == 1200 ? "1.2K" : "3M";
            assertEquals(expected, AdapterWallpaperRecent.coolNumberFormat(value));
            assertEquals(expected, AdapterWallpaperPopular.coolNumberFormat(value));
        }
    }

    @Test
    public void everyInterFreqCategoryTapResetsTheCount() throws Exception {
        Constant.AD_COUNT = 0;
        View heroes = item(tab(openWallpapers(), CATEGORY), 0, R.id.category_image);
        // Each tap before the inter_freq-th adds one, and that tap sets the count back to 0. With
        // inter_freq 3, for example, the counts go 1, 2, then 0.
        for (int i = 1; i < Constant.inter_freq; i++) {
            heroes.performClick();
            assertEquals(i, Constant.AD_COUNT);
        }
        heroes.performClick();
        assertEquals(0, Constant.AD_COUNT);
    }
}
