/*
 * Keeps a local SQLite table with id, name, image, genre, deskription and tanggal columns and
 * reads its rows back as ModelKomikFav objects. Existence checks and deletes go by the id column.
 * addFavouriteRecent consults the private getID and then inserts a new row or updates the rows
 * already holding that id. The read, delete and list methods close the database afterwards, but
 * addFavouriteRecent and getID leave it open.
 */
package com.belmerix.mangazen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmerix.mangazen.model.ModelKomikFav;

import java.util.ArrayList;

public class KomikDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the table and all its rows.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "recentkomik.db";
    public static final String TABLE_FAVOURITE_NAME = "recentkomik";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_GENRE = "genre";
    /**
     * The column name is spelled deskription; queries must use this constant, not a retyped name.
     */
    public static final String KEY_DESC = "deskription";
    public static final String KEY_TANGGAL = "tanggal";

    public KomikDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint is declared, so repeated ids are kept out only by going
        // through addFavouriteRecent.
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE_NAME + "(" +
                KEY_ID + " INTEGER," +
                KEY_NAME + " TEXT," +
                KEY_IMAGE + " TEXT," +
                KEY_GENRE + " TEXT," +
                KEY_DESC + " TEXT," +
                KEY_TANGGAL + " TEXT" + ")";
        db.execSQL(CREATE_FAVOURITE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * True when any row carries this id; the id is bound as a query argument.
     */
    public boolean getFavouriteByIdRecent(String id) {
        boolean result = false;
        SQLiteDatabase sb = getWritableDatabase();
        Cursor cursor = sb.rawQuery("SELECT id FROM " + TABLE_FAVOURITE_NAME + " WHERE id=? ", new String[]{id});
        if (cursor.moveToFirst()) {
            result = true;
        }
        cursor.close();
        sb.close();
        return result;
    }

    public void removeFavouriteByIdRecent(String s) {
        SQLiteDatabase sb = getWritableDatabase();
        // Deletes all rows with the id; an id with no rows does nothing.
        sb.execSQL("DELETE FROM  " + TABLE_FAVOURITE_NAME + "  WHERE id = ?", new Object[]{s});
        sb.close();
    }

    /**
     * Returns the id of the first row matching s, or -1 when no row does. The database stays open
     * because SQLiteOpenHelper returns one cached instance, which addFavouriteRecent keeps using
     * afterwards.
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

    /**
     * Upsert keyed on s: getID always checks recentkomik, while insert and update go to table, so
     * table should name that same table. column is passed to insert as the null-column hack.
     * Example: s = 12 with no row inserts cv; a later call with 12 updates it.
     */
    public void addFavouriteRecent(String table, ContentValues cv, String column, int s) {
        SQLiteDatabase sb = getWritableDatabase();
        if (getID(s) == -1) {
            sb.insert(table, column, cv);
        } else {
            sb.update(table, cv, "id=?", new String[]{Integer.toString(s)});
        }
    }

        public ArrayList<ModelKomikFav> getFavouriteRecent() {
        ArrayList<ModelKomikFav> curlist = new ArrayList<>();
        SQLiteDatabase sb = getWritableDatabase();
        // No DESC here, so rows come back in ascending text order of tanggal, the opposite of the
        // history and favourite helpers.
        Cursor cursor = sb.rawQuery("SELECT *  FROM " + TABLE_FAVOURITE_NAME + " ORDER BY " + KEY_TANGGAL , null);
        // Each row becomes one ModelKomikFav; an empty table returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                ModelKomikFav curlist_data = new ModelKomikFav();
                curlist_data.setMangaId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)));
                curlist_data.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
                curlist_data.setMangaImage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE)));
                curlist_data.setMangaGenre(cursor.getString(cursor.getColumnIndexOrThrow(KEY_GENRE)));
                curlist_data.setMangaDesc(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DESC)));
                curlist.add(curlist_data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sb.close();
        return curlist;
    }
}
