/*
 * Checks that each of the four history and favourite helpers keeps one row per id and orders its
 * rows by the stored timestamp. Every test writes the same three rows through addFavouriteRecent,
 * the third reusing id 1 with a new name and a later day. Each test then reads back exactly two
 * rows. Three helpers must list newest first, while KomikDatabaseHelper lists oldest first.
 */
package com.belmerix.mangazen;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.belmerix.mangazen.database.FavouriteDatabaseHelper;
import com.belmerix.mangazen.database.KomikDatabaseHelper;
import com.belmerix.mangazen.database.KomikHistoryDatabaseHelper;
import com.belmerix.mangazen.database.RecentDatabaseHelper;
import com.belmerix.mangazen.model.ModelFavourite;
import com.belmerix.mangazen.model.ModelHistory;
import com.belmerix.mangazen.model.ModelKomikFav;
import com.belmerix.mangazen.model.ModelKomikHistory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// each helper adds id 1 (day 1) and id 2 (day 2), then id 1 again (day 3) under a new name: an update, not a new row
public class AnimeDatabaseTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * IDS and NAMES are read in step, so index 2 is id 1 named A2.
     */
    private static final int[] IDS = {1, 2, 1};
    private static final String[] NAMES = {"A", "B", "A2"};

    // the i-th of the three rows, written on day i + 1
    private static ContentValues row(String nameKey, int i) {
        ContentValues values = new ContentValues();
        values.put("id", IDS[i]);
        values.put(nameKey, NAMES[i]);
        // The day is i + 1 written after a zero, which stays a valid two-digit day only for i up
        // to 8; i = 2 gives day 3.
        values.put("tanggal", "2025.06.0" + (i + 1) + ".10:00:00");
        return values;
    }

    @Test
    public void recentUpdatesByIdNewestFirst() {
        RecentDatabaseHelper db = new RecentDatabaseHelper(context);
        for (int i = 0; i < 3; i++) {
            db.addFavouriteRecent("recentfavourite", row("title", i), null, IDS[i]);
        }
        List<ModelHistory> rows = db.getFavouriteRecent();
        // Two rows, not three, because the third add replaced id 1. A2 coming first shows that its
        // later day moved it ahead of B.
        assertEquals(2, rows.size());
        assertEquals("A2 B", rows.get(0).getVideoTitle() + " " + rows.get(1).getVideoTitle());
    }

    @Test
    public void favouriteUpdatesByIdNewestFirst() {
        FavouriteDatabaseHelper db = new FavouriteDatabaseHelper(context);
        for (int i = 0; i < 3; i++) {
            db.addFavouriteRecent("favouritevideo", row("title", i), null, IDS[i]);
        }
        List<ModelFavourite> rows = db.getFavouriteRecent();
        assertEquals(2, rows.size());
        assertEquals("A2 B", rows.get(0).getCategoryName() + " " + rows.get(1).getCategoryName());
    }

    @Test
    public void komikUpdatesByIdOldestFirst() {
        KomikDatabaseHelper db = new KomikDatabaseHelper(context);
        for (int i = 0; i < 3; i++) {
            db.addFavouriteRecent("recentkomik", row("name", i), null, IDS[i]);
        }
        List<ModelKomikFav> rows = db.getFavouriteRecent();
        assertEquals(2, rows.size());
        // Oldest first here: B, from day 2, comes before A2, from day 3.
        assertEquals("B A2", rows.get(0).getMangaName() + " " + rows.get(1).getMangaName());
    }

    @Test
    public void komikHistoryUpdatesByIdNewestFirst() {
        KomikHistoryDatabaseHelper db = new KomikHistoryDatabaseHelper(context);
        for (int i = 0; i < 3; i++) {
            db.addFavouriteRecent("historykomik", row("name", i), null, IDS[i]);
        }
        List<ModelKomikHistory> rows = db.getFavouriteRecent();
        assertEquals(2, rows.size());
        // Same update rule as the others, but newest first again, unlike KomikDatabaseHelper.
        assertEquals("A2 B", rows.get(0).getMangaName() + " " + rows.get(1).getMangaName());
    }
}
