/*
 * Shows one category's details and its episode grid, fetched as JSON for the category id passed in
 * the launching intent, and lets the user stream or download an episode. onCreate opens the two
 * database helpers, sets up the views and starts MyTask. MyTask's onPostExecute copies the
 * category fields into static Constant fields, fills arrayOfVideo plus parallel url, title and id
 * arrays, then calls setEpisodeList to bind them to the views and adapter. Tapping an item runs
 * onClickVideo, which either opens the player after an interstitial and records the episode as
 * recent, or enqueues a DownloadManager request whose id onDownloadComplete later matches.
 * setFavourite and setDatabaseRecent read the static Constant fields, so they store this category
 * only after MyTask has filled them.
 */
package com.belmerix.mangazen.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterDetail;
import com.belmerix.mangazen.database.FavouriteDatabaseHelper;
import com.belmerix.mangazen.database.RecentDatabaseHelper;
import com.belmerix.mangazen.model.ModelFavourite;
import com.belmerix.mangazen.model.ModelHistory;
import com.belmerix.mangazen.model.ModelVideo;
import com.belmerix.mangazen.utils.Admob;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.GDPR;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityDetail extends AppCompatActivity {

    TextView txtTitle, txtGenre, txtCategory, txtDescription, textTotalViews, textStatus;
    ImageView ImageHeader, ImageProfile;
    ModelVideo modelVideo;
    RecyclerView recyclerView;
    AdapterDetail adapterDetail;
    /**
     * Episodes parsed from the response in server order; the adapter and onClickVideo both index
     * into it by grid position.
     */
    public ArrayList<ModelVideo> arrayOfVideo;
    CoordinatorLayout lyt_detail;
    ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance of this activity rather than owned by one.
     */
    public static TextView textContinue;
    Button buttonFavourite;
    /**
     * Static so the static setDatabaseRecent can reach it; each onCreate replaces it with a helper
     * bound to the new activity.
     */
    public static RecentDatabaseHelper recentDatabaseHelper;
    /**
     * Static for the same reason, used by the static setFavourite.
     */
    public static FavouriteDatabaseHelper favouriteDatabaseHelper;
    /**
     * Recent-history rows loaded once in onCreate.
     */
    public ArrayList<ModelHistory> modelHistories;
    public ArrayList<ModelFavourite> modelFavourites;
    /**
     * Category id from the "CAT_ID" intent extra, appended to the API query; null if the extra is
     * absent.
     */
    public String CAT_ID;

    /**
     * Parallel arrays handed to the player: index i of each holds the url, title and id of one
     * episode, so the "pos" extra picks the same episode in all three.
     */
    String[] allArrayUrl, allArrayTitle, allArrayId;
    /**
     * Growable lists that the arrays above are rebuilt from each time MyTask appends an episode.
     */
    ArrayList<String> allListUrl, allListTitle, allListId;
    /**
     * DownloadManager id of the latest enqueued download, null until one is enqueued; each new
     * download replaces it, so only the most recent one triggers the success dialog.
     */
    Long downstart;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it hears every system
     * download-complete broadcast during that span, not only this app's.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the broadcast carries no download id.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // downstart is a boxed Long, so the null check comes first; comparing a null Long with
            // == against a long would throw on unboxing.
            if (downstart != null && downstart == referenceId) {
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Downloaded!")
                        .setContentText("Your imaginary file has been downloaded!")
                        .setConfirmText("OK")
                        .setConfirmClickListener(null)
                        .show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Registered before any download can start, so a completion is never missed while the
        // activity lives.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        lyt_detail = findViewById(R.id.lyt_detail);
        progressBar = findViewById(R.id.progressBar);
        allListUrl = new ArrayList<String>();
        allListTitle = new ArrayList<String>();
        allListId = new ArrayList<String>();
        // These start at length zero; toArray(T[]) allocates a correctly sized array when the
        // given one is too small, so they only fix the element type until MyTask replaces them.
        // With no episodes the player would receive empty arrays.
        allArrayUrl = new String[allListUrl.size()];
        allArrayTitle = new String[allListUrl.size()];
        allArrayId = new String[allListId.size()];
        CAT_ID = getIntent().getStringExtra("CAT_ID");
        arrayOfVideo = new ArrayList<ModelVideo>();
        /*=[DatabaseHelper RecentHistory]====================*/
        modelHistories = new ArrayList<>();
        recentDatabaseHelper = new RecentDatabaseHelper(this);
        modelHistories = recentDatabaseHelper.getFavouriteRecent();
        /*=[DatabaseHelper Favourite]====================*/
        favouriteDatabaseHelper = new FavouriteDatabaseHelper(this);
        modelFavourites = favouriteDatabaseHelper.getFavouriteRecent();
        /*=[Proses Iklan Banner Awal]====================*/
        Admob.callBanner(this, findViewById(R.id.ll_ads));
        // Must run before MyTask delivers its result, because setEpisodeList writes into the views
        // and RecyclerView found here.
        initView();

        // Without a network no request is made, so MyTask's progress handling never runs and the
        // layout keeps its inflated visibility.
        if (JsonUtils.isNetworkAvailable(ActivityDetail.this)) {
            // For CAT_ID "5" this requests SERVER_URL followed by "api.php?cat_id=5".
            new MyTask().execute(Constant.SERVER_URL + "api.php?cat_id=" + CAT_ID);
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        // Four-column grid of episodes.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Adds spacing of the item_offset dimension around each grid cell.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(decoration);

        ImageHeader = findViewById(R.id.ImageHeader);
        ImageProfile = findViewById(R.id.ImageProfile);
        txtTitle = findViewById(R.id.TextTitle);
        txtGenre = findViewById(R.id.TextGenre);
        txtCategory = findViewById(R.id.TextCategory);
        txtDescription = findViewById(R.id.TextDescription);
        textTotalViews = findViewById(R.id.textTotalViews);
        textStatus = findViewById(R.id.TextStatus);
        buttonFavourite = findViewById(R.id.buttonFavourite);

        /*=[Button Favourite Section]==============================*/
        buttonFavourite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDetail.this);
                builder.setMessage(getString(R.string.favourite_button));

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the category currently held in the static Constant fields, which
                        // MyTask sets from the last response it parsed.
                        ActivityDetail.setFavourite();
                        dialog.dismiss();
                        Snackbar.make(findViewById(R.id.drawer_layout), getString(R.string.favourite_added), Snackbar.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("Tidak, Terimakasih", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });


    }

    /**
     * Binds the category fields and episode list once MyTask has parsed them; it reads the static
     * Constant fields, not this activity's own state.
     */
    public void setEpisodeList() {

        // thumbnail(0.1f) shows a 10%-size version while the full image loads; header and profile
        // both get the same circular-cropped image.
        Glide.with(ActivityDetail.this)
                .load(Constant.catImage)
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(this))
                .centerCrop()
                .into(ImageHeader);

        Glide.with(ActivityDetail.this)
                .load(Constant.catImage)
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(this))
                .centerCrop()
                .into(ImageProfile);

        txtTitle.setText(Constant.catName);
        txtGenre.setText("Genre : " + Constant.catGenlist);
        txtDescription.setText(Constant.catDesc);
        textTotalViews.setText(Constant.catViews);
        textStatus.setText("Status : " + Constant.catStatus);
        txtCategory.setText("Category : " + Constant.catName);

        // The adapter is given the same list instance that MyTask filled.
        adapterDetail = new AdapterDetail(ActivityDetail.this, arrayOfVideo);
        recyclerView.setAdapter(adapterDetail);
        // Turns off the grid's own nested scrolling so scroll handling stays with its parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Adds a new touch listener on every call, so this method is expected to run once per
        // activity.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ActivityDetail.this, recyclerView, new ClickListener() {
            @Override
            public void onClick(final View view, final int position) {

                // The Handler is created on the UI thread, so the dialog opens there 400 ms after
                // the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickVideo(position);
                    }
                }, 400);
            }

            @Override
            public void onLongClick(View view, final int position) {

                // A long press opens the same dialog, but after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClickVideo(position);
                    }
                }, 1000);
            }
        }));
    }

    /**
     * Sets the shared modelVideo field; the ad and download callbacks below read that field when
     * they run, not the value at tap time.
     */
    public void onClickVideo(final int position) {

        modelVideo = arrayOfVideo.get(position);
        // The cancel button streams and the confirm button downloads; "position" indexes both
        // arrayOfVideo and the parallel arrays.
        new SweetAlertDialog(ActivityDetail.this)
                .setTitleText("Play " + Constant.catName + " " + modelVideo.getVideoTitle())
                .setCancelText("Streaming it")
                .setConfirmText("Download it")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        /***** Set Interstitial Ad *****/
                        final InterstitialAd mInterstitial = new InterstitialAd(ActivityDetail.this);
                        // Each stream request builds a new interstitial with the ad unit id from
                        // Constant.
                        mInterstitial.setAdUnitId(Constant.inter_id);
                        // Attaches the consent bundle from GDPR as AdMob network extras, so the ad
                        // request carries the user's consent choice.
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(ActivityDetail.this)).build();
                        mInterstitial.loadAd(adRequest);
                        mInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Shown only once loaded; the player opens from onAdClosed, after
                                // the user dismisses the ad.
                                if (mInterstitial.isLoaded()) {
                                    mInterstitial.show();
                                }
                            }
                            @Override
                            public void onAdClosed() {
                                /*=[Send Value To Player]========================*/
                                Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                // Passes all three parallel arrays plus the tapped index, so the
                                // player can move between episodes.
                                intent.putExtra("url", allArrayUrl);
                                intent.putExtra("title", allArrayTitle);
                                intent.putExtra("pos", position);
                                intent.putExtra("id", allArrayId);
                                startActivity(intent);
                                Constant.LATEST_ID = modelVideo.getVideoID();
                                // Integer.parseInt throws NumberFormatException if the episode id
                                // is not a decimal integer, after the player has already been
                                // started.
                                setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(), modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                /*=[Send Value To Player]========================*/
                                Intent intent = new Intent(ActivityDetail.this, ActivityVideoPlayer.class);
                                intent.putExtra("url", allArrayUrl);
                                intent.putExtra("title", allArrayTitle);
                                intent.putExtra("pos", position);
                                intent.putExtra("id", allArrayId);
                                startActivity(intent);
                                Constant.LATEST_ID = modelVideo.getVideoID();
                                setDatabaseRecent(modelVideo.getVideoID(), modelVideo.getVideoTitle(), modelVideo.getVideoUrl(), Integer.parseInt(modelVideo.getVideoID()));
                            }
                        });

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        // Dismissed before the download is queued.
                        sDialog.dismiss();

                        /**
                         *  create a new folder for the downloaded files
                         */
                        bikinFolder();

                        /**
                         *  URL where you want to download
                         */
                        Uri url = Uri.parse(modelVideo.getVideoUrl());
                        // The episode URL is used as-is as the download source.
                        DownloadManager.Request request = new DownloadManager.Request(url);
                        DownloadManager manager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);

                        /**
                         * you can limit which networks will be used to download the file, for example, you can specify NETWORK_WIFI
                         * if you only want to download a file if a Wi-Fi connection is available.
                         */
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

                        /**
                         * do not download while roaming over a mobile network
                         */
                        request.setAllowedOverRoaming(false);

                        /**
                         *  Set the title that will displayed in the system-managed downloads UI
                         * */
                        request.setTitle("Downloading " + modelVideo.getVideoTitle() + ".mp4");

                        /**
                         *  Set the description that will displayed in the system-managed downloads UI
                         * */
                        request.setDescription("Downloading " + modelVideo.getVideoTitle() + ".mp4");

                        /**
                         *  Show this download in the system Downloads UI
                         * */
                        request.setVisibleInDownloadsUi(true);

                        /**
                         *  set the local destination for downloaded file to a folder in the public external storage
                         * */
                        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.saved_folder_name), modelVideo.getVideoTitle().replace("/", "-") + ".mp4")));

                        /**
                         * enqueue the download
                         */
                        downstart = manager.enqueue(request);

                        /***** Set Interstitial Ad *****/
                        final InterstitialAd mInterstitial = new InterstitialAd(ActivityDetail.this);
                        // A second interstitial is shown after the download is queued; nothing
                        // waits for it to close.
                        mInterstitial.setAdUnitId(Constant.inter_id);
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(ActivityDetail.this)).build();
                        mInterstitial.loadAd(adRequest);
                        mInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (mInterstitial.isLoaded()) {
                                    // Only shown if loading succeeded; a failed load is ignored
                                    // here.
                                    mInterstitial.show();
                                }
                            }
                        });
                    }
                })
                .show();

    }

    /**
     * Makes sure the save folder exists under the external storage root; mkdirs also creates
     * missing parent folders.
     */
    private void bikinFolder() {

        /**
         *  create a new folder for the downloaded files
         * */
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.saved_folder_name) + "/");
        // Starts true so an existing folder is not reported as a failure.
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (!success) {
            // A failure is only logged; the download is still enqueued afterwards.
            Log.d("App", "failed to create directory");
        }

    }

    /**
     * Callbacks RecyclerTouchListener forwards with the touched child and its adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Uses a GestureDetector to tell taps from long presses on grid children without consuming the
     * touch events.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector runs on events RecyclerView passes to onInterceptTouchEvent.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes onTouchEvent return true on the up event of a
                    // single tap, which is the signal onInterceptTouchEvent waits for.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // recyclerView here is the activity's field, the same view as rv, because the
            // constructor parameter is out of scope in this method.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Only a single-tap up event with a child under the finger produces onClick.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always returns false so the RecyclerView keeps receiving the gesture and can still
            // scroll.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Fetches the category JSON off the UI thread and parses it on the UI thread in onPostExecute.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the content until the response is parsed.
            lyt_detail.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null or empty response counts as no data.
            if (s != null && s.length() != 0) {
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    // All categories sit in the top-level "BENKKSTUDIO" array.
                    JSONArray jsonArray = jsonObject.getJSONArray("BENKKSTUDIO");

                    // Each category overwrites the same static Constant fields, so when there are
                    // several, the last one wins.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject categoryJson = jsonArray.getJSONObject(i);

                        // getInt and getString throw JSONException on a missing key, which jumps
                        // to the catch and keeps the items added so far.
                        Constant.catId = categoryJson.getInt("cid");
                        Constant.catName = categoryJson.getString("category_name");
                        Constant.catStatus = categoryJson.getString("anime_status");
                        Constant.catImage = categoryJson.getString("category_image");
                        Constant.catGenlist = categoryJson.getString("gen_names");
                        Constant.catViews = categoryJson.getString("total_views");
                        Constant.catDesc = categoryJson.getString("category_description");

                        /*=[JSON Array Related]===================================*/
                        JSONArray relatedArray = categoryJson.getJSONArray("related");
                        for (int j = 0; j < relatedArray.length(); j++) {

                            JSONObject videoJson = relatedArray.getJSONObject(j);

                            ModelVideo objItem = new ModelVideo();

                            objItem.setVideoID(videoJson.getString("id"));
                            objItem.setVideoTitle(videoJson.getString("video_title"));
                            objItem.setVideoUrl(videoJson.getString("video_url"));

                            arrayOfVideo.add(objItem);
                        }
                        // Runs inside the category loop over all of arrayOfVideo; with one
                        // category, the three arrays line up index for index with arrayOfVideo.
                        for (int m = 0; m < arrayOfVideo.size(); m++) {

                            modelVideo = arrayOfVideo.get(m);

                            allListUrl.add(modelVideo.getVideoUrl());
                            // The list is always one larger than the previous array, so toArray
                            // allocates a new array each pass: after three episodes it has length
                            // 3.
                            allArrayUrl = allListUrl.toArray(allArrayUrl);

                            allListTitle.add(modelVideo.getVideoTitle());
                            allArrayTitle = allListTitle.toArray(allArrayTitle);

                            allListId.add(modelVideo.getVideoID());
                            allArrayId = allListId.toArray(allArrayId);
                        }

                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                    // Parsing stops here, but the toolbar and list below are still set up with
                    // whatever was parsed.
                    showToast(getString(R.string.no_data_found));
                }

                Toolbar toolbar = findViewById(R.id.toolbar);
                // Title comes from the static field, which keeps a previous value if this response
                // failed before setting it.
                toolbar.setTitle(Constant.catName);
                setSupportActionBar(toolbar);

                setEpisodeList();
                lyt_detail.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                // Only the progress bar is hidden; the content layout stays hidden from
                // onPreExecute.
                showToast(getString(R.string.no_data_found));
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(ActivityDetail.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The "url" column gets the dec argument, while "image" and "description" come from the
     * category currently held in Constant.
     */
    public static void setDatabaseRecent(String id, String title, String dec, int recentId) {
        // Timestamps use the fixed pattern yyyy.MM.dd.HH:mm:ss with the default locale, which the
        // lint suppression accepts.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String dateTerakhir = dateFormat.format(cal.getTime());
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("image", Constant.catImage);
        values.put("url", dec);
        values.put("tanggal", dateTerakhir);
        values.put("description", Constant.catName);
        // The row goes to the "recentfavourite" table, with the numeric episode id passed
        // alongside.
        recentDatabaseHelper.addFavouriteRecent("recentfavourite", values, null, recentId);
    }

    /**
     * Builds a favourites row entirely from the static Constant category fields and the current
     * time.
     */
    public static void setFavourite() {
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String dateTerakhir = dateFormat.format(cal.getTime());
        ContentValues values = new ContentValues();
        values.put("id", Constant.catId);
        values.put("title", Constant.catName);
        values.put("status", Constant.catStatus);
        values.put("image", Constant.catImage);
        values.put("tanggal", dateTerakhir);
        values.put("genre", Constant.catGenlist);
        values.put("description", Constant.catDesc);
        // The row goes to the "favouritevideo" table, keyed by Constant.catId.
        favouriteDatabaseHelper.addFavouriteRecent("favouritevideo", values, null, Constant.catId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(onDownloadComplete);
    }
}
