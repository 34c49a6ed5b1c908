/*
 * Keeps one SQLite table, recentfavourite, in recentfavourite.db and reads it back as ModelHistory
 * items ordered by tanggal, highest first. addFavouriteRecent looks the id up with getID and then
 * either inserts or updates, and removeFavouriteByIdRecent deletes by id. The id column is a plain
 * INTEGER with no key, so one row per id depends on writes going through that lookup.
 */
package com.belmerix.mangazen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmerix.mangazen.model.ModelHistory;

import java.util.ArrayList;

public class RecentDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "recentfavourite.db";
    public static final String TABLE_FAVOURITE_NAME = "recentfavourite";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_URL = "url";
    public static final String KEY_TANGGAL = "tanggal";
    public static final String KEY_DESCRIPTION = "description";

    public RecentDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tanggal is TEXT, so ordering by it compares strings rather than times.
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE_NAME + "(" +
                KEY_ID + " INTEGER," +
                KEY_TITLE + " TEXT," +
                KEY_IMAGE + " TEXT," +
                KEY_URL + " TEXT," +
                KEY_TANGGAL + " TEXT," +
                KEY_DESCRIPTION + " TEXT" + ")";
        db.execSQL(CREATE_FAVOURITE_TABLE);
    }

    /**
     * Raising DATABASE_VERSION drops every stored row before the table is rebuilt.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        // Create tables again
        onCreate(db);
    }

    public void removeFavouriteByIdRecent(String s) {
        SQLiteDatabase sb = getWritableDatabase();
        // The id is bound as an argument, and every row with that id is deleted.
        sb.execSQL("DELETE FROM  " + TABLE_FAVOURITE_NAME + "  WHERE id = ?", new Object[]{s});
        sb.close();
    }

    /**
     * Returns the id of the first row whose id equals s, or -1 when none does; -1 is the marker
     * addFavouriteRecent tests for.
     */
    private int getID(int s) {
        int result = -1;
        String selectNamesubs = "SELECT *  FROM " + TABLE_FAVOURITE_NAME + " WHERE id=" + s;

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectNamesubs, null);

        if (cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex(KEY_ID));
        }
        cursor.close();
        return result;
    }

    public void addFavouriteRecent(String table, ContentValues cv, String column, int s) {
        SQLiteDatabase sb = getWritableDatabase();
        // The lookup always reads recentfavourite, whatever table is passed, while the insert or
        // update goes to table.
        if (getID(s) == -1) {
            // column is the null-column hack SQLite needs when cv is empty.
            sb.insert(table, column, cv);
        } else {
            // Updates every row with that id, overwriting only the columns present in cv.
            sb.update(table, cv, "id=?", new String[]{Integer.toString(s)});
        }
    }

    public ArrayList<ModelHistory> getFavouriteRecent() {
        ArrayList<ModelHistory> curlist = new ArrayList<>();
        SQLiteDatabase sb = getWritableDatabase();
        // Newest first holds only when tanggal strings are written in a fixed-width, year-first
        // form.
        Cursor cursor = sb.rawQuery("SELECT *  FROM " + TABLE_FAVOURITE_NAME + " ORDER BY " + KEY_TANGGAL + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                ModelHistory curlist_data = new ModelHistory();
                // The INTEGER id is read back as a string; tanggal decides the order but is not
                // copied into the model.
                curlist_data.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
                curlist_data.setVideoTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)));
                curlist_data.setVideoImage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE)));
                curlist_data.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)));
                curlist_data.setVideoDesc(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESCRIPTION)));
                curlist.add(curlist_data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sb.close();
        return curlist;
    }
}
