/*
 * Keeps the favourite wallpapers in one SQLite table keyed by a text id, with the image URL and
 * category beside it. addFavourite writes with CONFLICT_REPLACE and getFavourite reads in
 * descending rowid order, so when a wallpaper was last added decides where it sits in the list.
 * addFavourite and getFavourite each open the writable database and close it before returning.
 */
package com.belmerix.mangazen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmerix.mangazen.model.ItemWallpaperFavourite;

import java.util.ArrayList;

// the favourite wallpapers, newest added first
public class WallpaperFavouriteDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "favouritewallpaper.db";
    public static final String TABLE_FAVOURITE_NAME = "favouritewallpaper";
    public static final String KEY_ID = "id";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_CATEGORY = "category";

    public WallpaperFavouriteDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE_NAME + "(" +
                KEY_ID + " TEXT PRIMARY KEY," +
                KEY_IMAGE + " TEXT," +
                KEY_CATEGORY + " TEXT" + ")";
        db.execSQL(CREATE_FAVOURITE_TABLE);
    }

    /**
     * Raising DATABASE_VERSION drops all saved favourites.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        // Create tables again
        onCreate(db);
    }

    // adds the wallpaper, or moves it to the top when it is already there
    public void addFavourite(String id, String image, String category) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_IMAGE, image);
        values.put(KEY_CATEGORY, category);
        SQLiteDatabase sb = getWritableDatabase();
        // On a duplicate id, REPLACE deletes the old row and inserts a new one with a fresh rowid:
        // with a at rowid 1 and b at rowid 2, adding a again puts it at rowid 3, so getFavourite
        // lists a before b.
        sb.insertWithOnConflict(TABLE_FAVOURITE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        sb.close();
    }

    public ArrayList<ItemWallpaperFavourite> getFavourite() {
        ArrayList<ItemWallpaperFavourite> curlist = new ArrayList<>();
        SQLiteDatabase sb = getWritableDatabase();
        // rowid rises with each insert, so descending rowid lists the latest additions first.
        Cursor cursor = sb.rawQuery("SELECT * FROM " + TABLE_FAVOURITE_NAME + " ORDER BY rowid DESC", null);
        if (cursor.moveToFirst()) {
            do {
                ItemWallpaperFavourite curlist_data = new ItemWallpaperFavourite();
                curlist_data.setImageId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
                curlist_data.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE)));
                curlist_data.setImageCat(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORY)));
                curlist.add(curlist_data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sb.close();
        return curlist;
    }
}
