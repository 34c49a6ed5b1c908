/*
 * Reuses ActivityChapterList's fetch and parse path with another layout, filling the manga's
 * header views in setManga and listing the chapters through AdapterKomikDetail. initView here only
 * looks up the header views and wires the favourite button, so it replaces the base class's
 * chapter tap handling and search hookup. setManga stores name, image, genre and description in
 * fields, which both the history write there and the later favourite write read through
 * databaseValues. The favourite button does nothing until setManga has run at least once.
 */
package com.belmerix.mangazen.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterKomikDetail;
import com.belmerix.mangazen.database.KomikDatabaseHelper;
import com.belmerix.mangazen.database.KomikHistoryDatabaseHelper;
import com.belmerix.mangazen.model.ModelChapterList;
import com.belmerix.mangazen.model.ModelKomikDetail;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

// the manga of the chapter list (CAT_ID = mid) shown above its chapters; records it in the read history,
// the favourite button adds it to the favourites
public class ActivityKomikDetail extends ActivityChapterList {

    TextView txtTitle, txtGenre, txtDescription, textTotalViews, textRating;
    ImageView imageProfile;
    /**
     * Set by setManga from the response and reused by databaseValues for both database writes.
     */
    String mangaName, mangaImage, mangaGenre, mangaDesc;

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        imageProfile = findViewById(R.id.ImageProfile);
        txtTitle = findViewById(R.id.TextTitle);
        txtGenre = findViewById(R.id.TextGenre);
        txtDescription = findViewById(R.id.TextDescription);
        textTotalViews = findViewById(R.id.textTotalViews);
        textRating = findViewById(R.id.TextStatus);

        findViewById(R.id.buttonFavourite).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mangaName == null) return; // the detail has not been shown
                ContentValues values = databaseValues();
                // The favourites get the description on top of the columns shared with the
                // history.
                values.put("deskription", mangaDesc);
                // Integer.parseInt needs mangaId to be a decimal integer string and throws
                // NumberFormatException otherwise; the same id also goes into the values as text.
                new KomikDatabaseHelper(ActivityKomikDetail.this).addFavouriteRecent("recentkomik", values, null, Integer.parseInt(mangaId));
                showToast(getString(R.string.favourite_added));
            }
        });
    }

    @Override
    public void setManga(JSONObject manga) throws JSONException {
        // Any missing key throws JSONException before the history write, and the task's catch then
        // shows the no-data toast.
        mangaName = manga.getString("manga_name");
        mangaImage = manga.getString("manga_image");
        mangaGenre = manga.getString("gen_names");
        mangaDesc = manga.getString("manga_description");

        // thumbnail(0.1f) shows a tenth-size version while the full image loads, and
        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(ActivityKomikDetail.this)
                .load(mangaImage)
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(this))
                .centerCrop()
                .into(imageProfile);
        txtTitle.setText(mangaName);
        txtGenre.setText("Genre : " + mangaGenre);
        textTotalViews.setText(manga.getString("total_views"));
        textRating.setText("Rating : " + manga.getString("rating"));
        txtDescription.setText(mangaDesc);
        // Runs once for each manga entry in the response, with the manga id as the key and the
        // current time in the values.
        new KomikHistoryDatabaseHelper(this).addFavouriteRecent("historykomik", databaseValues(), null, Integer.parseInt(mangaId));
    }

    @Override
    public void setChapters() {
        // Copies each parsed chapter into ModelKomikDetail, the type AdapterKomikDetail takes,
        // tagging every one with this manga's id.
        ArrayList<ModelKomikDetail> arrayOfChapter = new ArrayList<>();
        for (ModelChapterList chapter : mListItem) {
            ModelKomikDetail objItem = new ModelKomikDetail();
            objItem.setMangId(mangaId);
            objItem.setChapterName(chapter.getChapName());
            objItem.setChapterImage(chapter.getChapImage());
            arrayOfChapter.add(objItem);
        }
        recyclerView.setAdapter(new AdapterKomikDetail(ActivityKomikDetail.this, arrayOfChapter));
        // Turns off nested scrolling for the list, so it does not pass its scroll events on to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    // id, name, image, genre and the time, as the history and the favourites store the manga
    private ContentValues databaseValues() {
        // The pattern is fixed-width and runs from year down to second, so comparing two stamps as
        // text gives the same order as comparing the times.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String dateTerakhir = dateFormat.format(cal.getTime());
        ContentValues values = new ContentValues();
        values.put("id", mangaId);
        values.put("name", mangaName);
        values.put("image", mangaImage);
        values.put("genre", mangaGenre);
        values.put("tanggal", dateTerakhir);
        return values;
    }
}
