/*
 * Shows a one-column list of anime entries fetched from the server, with a search bar that narrows
 * the list as the user types. onCreate reads the FROM extra (and GENRE for genre lists), picks the
 * matching api.php query and starts MyTask when the network is available. MyTask downloads the
 * JSON off the UI thread and parses each entry into mListItem. It then copies every field into
 * eight parallel string arrays that keep a snapshot of the full result, and calls setDataLatest to
 * attach an adapter. The search listener later rebuilds mListItem from those arrays, so they must
 * be filled before filtering can show anything.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterLatest;
import com.belmerix.mangazen.adapter.AdapterListAnime;
import com.belmerix.mangazen.model.ModelLatest;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityLatest extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {
    RecyclerView recyclerView;
    /**
     * Items currently shown. MyTask fills this with the full result, and every search keystroke
     * clears and refills it with the matches.
     */
    ArrayList<ModelLatest> mListItem;
    AdapterLatest adapterLatest;
    public AdapterListAnime adapterListAnime;
    ModelLatest modelLatest;
    String from, genre;
    /**
     * Growable lists used only to build the string arrays below. Each gets one value per parsed
     * item in the same order, so index i in every list refers to the same entry.
     */
    ArrayList<String> setCategoryName, setAnimeStatus, setCategoryId, setCategoryImageUrl, setGenreList, setTotalViews, setDescription, setRating;
    /**
     * Snapshot of the full loaded result, one array per field, aligned by index. The search filter
     * reads these instead of mListItem because each filter pass overwrites mListItem. Before any
     * data arrives they have length zero, so a search then shows an empty list.
     */
    String[] stringCategoryName, stringAnimeStatus, stringCategoryId, stringCategoryImageUrl, stringGenreList, stringTotalViews, stringDescription, stringRating;
    /**
     * Length of the current search text, compared with each name length during filtering.
     */
    int textlength=0;

    private MaterialSearchBar searchBar;
    private List<String> lastSearches;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated by this activity pick up its
        // font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);

        // The search bar must be assigned before initSearch runs, since initSearch registers
        // listeners on this field.
        searchBar = findViewById(R.id.searchView);//init search
        initSearch(); //adding listeners
        setCategoryName = new ArrayList<String>();
        setAnimeStatus = new ArrayList<String>();
        setCategoryId = new ArrayList<String>();
        setCategoryImageUrl = new ArrayList<String>();
        setGenreList = new ArrayList<String>();
        setTotalViews = new ArrayList<String>();
        setDescription = new ArrayList<String>();
        setRating = new ArrayList<String>();

        // Zero-length arrays: each toArray call below returns a new, larger array when the list
        // outgrows it, so these only serve as typed starting points.
        stringCategoryName = new String[setCategoryName.size()];// creating array with string
        stringAnimeStatus = new String[setAnimeStatus.size()];
        stringCategoryId = new String[setCategoryId.size()];
        stringCategoryImageUrl = new String[setCategoryImageUrl.size()];
        stringGenreList = new String[setGenreList.size()];
        stringTotalViews = new String[setTotalViews.size()];
        stringDescription = new String[setDescription.size()];
        stringRating = new String[setRating.size()];

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        final RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        mListItem = new ArrayList<>();

        // FROM selects which api.php query to load; GENRE is only used to build the genre query. A
        // FROM value not matched below starts no request and shows no toast, leaving the list
        // empty.
        from = getIntent().getStringExtra("FROM"); //get intent data from previous screen
        genre = getIntent().getStringExtra("GENRE");

        if(from.equals("GENRE")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                // The genre is appended as given, e.g. GENRE "X" requests api.php?cat_list_genre=X
                // on Constant.SERVER_URL.
                new MyTask().execute(Constant.SERVER_URL+"api.php?cat_list_genre="+genre);
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
        else if(from.equals("HOME")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                new MyTask().execute(Constant.SERVER_URL+"api.php?cat_list");
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
        else if(from.equals("ACTION")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                new MyTask().execute(Constant.SERVER_URL+"api.php?action");
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
        else if(from.equals("MOVIE")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                new MyTask().execute(Constant.SERVER_URL+"api.php?movie");
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
        else if(from.equals("BEST")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                new MyTask().execute(Constant.SERVER_URL+"api.php?best_rated");
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
        else if(from.equals("DAFTAR_LIST")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                new MyTask().execute(Constant.SERVER_URL+"api.php?anime_list");
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
        else if(from.equals("ONGOING")){
            if (JsonUtils.isNetworkAvailable(ActivityLatest.this)) { //if network is available then call async task and get data
                new MyTask().execute(Constant.SERVER_URL+"api.php?cat_list_ongoing");
            } else {
                showToast(getString(R.string.network_msg));// toast message if network is not available
            }
        }
    }

    /**
     * Fetches one URL and turns the response into list items; onCreate starts it at most once per
     * activity creation.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();// this method will be running on UI thread
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the UI thread; only the first URL passed to execute is used.
            return JsonUtils.getJSONString(strings[0]);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);// this method will be running on UI thread
            // A null or empty body counts as no data: a toast is shown and no adapter is set.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data_found));

            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Entries are read from the array under this top-level key. Each must have all
                    // eight string fields, since getString throws on a missing key.
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ModelLatest objItem = new ModelLatest();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setDescription(objJson.getString("category_description"));
                        objItem.setRating(objJson.getString("rating"));

                        mListItem.add(objItem);// adding item to array list

                    }
                } catch (JSONException e) {
                    // A parse error stops reading at the failing entry. Entries added before it
                    // stay in mListItem and are still copied and shown below, alongside the
                    // no-data toast.
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }

                // Copies every loaded item into the parallel lists and arrays. For example, after
                // three items each string array has length 3 and index 2 holds the third entry's
                // field.
                for (int i = 0; i < mListItem.size(); i++) {
                    modelLatest = mListItem.get(i); //getting all data from item array list

                    setCategoryName.add(modelLatest.getCategoryName());//getting category name and adding to array list
                    // toArray is called per item, so the array grows by one each pass; only the
                    // array left after the loop matters to the search.
                    stringCategoryName = setCategoryName.toArray(stringCategoryName);//set category name to string array

                    setAnimeStatus.add(modelLatest.getAnimeStatus());
                    stringAnimeStatus = setAnimeStatus.toArray(stringAnimeStatus);

                    setCategoryId.add(modelLatest.getCategoryId());
                    stringCategoryId = setCategoryId.toArray(stringCategoryId);

                    setCategoryImageUrl.add(modelLatest.getCategoryImageUrl());
                    stringCategoryImageUrl = setCategoryImageUrl.toArray(stringCategoryImageUrl);

                    setGenreList.add(modelLatest.getGenreList());
                    stringGenreList = setGenreList.toArray(stringGenreList);

                    setTotalViews.add(modelLatest.getTotalViews());
                    stringTotalViews = setTotalViews.toArray(stringTotalViews);

                    setDescription.add(modelLatest.getDescription());
                    stringDescription = setDescription.toArray(stringDescription);

                    setRating.add(modelLatest.getRating());
                    stringRating = setRating.toArray(stringRating);
                }

                // The adapter is attached only after the arrays are filled, so the list and the
                // search snapshot start from the same data.
                setDataLatest();


            }
        }
    }
    public void setDataLatest() {
        // DAFTAR_LIST screens use the list-style adapter; every other source uses AdapterLatest. A
        // new adapter is created on each call, so filtering replaces the adapter rather than
        // updating the old one.
        if (from.equals("DAFTAR_LIST")) { //setting adapter data to recyclerview
            adapterListAnime = new AdapterListAnime(ActivityLatest.this, mListItem);
            recyclerView.setAdapter(adapterListAnime);
            recyclerView.setNestedScrollingEnabled(false);

        } else {
            adapterLatest = new AdapterLatest(ActivityLatest.this, mListItem);

            recyclerView.setAdapter(adapterLatest); //setting adapter data to recyclerview
            recyclerView.setNestedScrollingEnabled(false);
        }
    }
    public void showToast(String message) { //this method is for showing toast message
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {//finish activity
        // finish comes first so the pending transition applies to this activity's exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }


    @Override
    public void onSearchStateChanged(boolean enabled) {
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Only the back button acts, closing the search; navigation and speech presses are
        // ignored.
        switch (buttonCode) {
            case MaterialSearchBar.BUTTON_NAVIGATION:
                break;
            case MaterialSearchBar.BUTTON_SPEECH:
                break;
            case MaterialSearchBar.BUTTON_BACK:
                searchBar.disableSearch();
                break;
        }
    }
    //filters the loaded items by the search text and refreshes the recycler view
    public void initSearch() {
        searchBar.setOnSearchActionListener(this);

        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("LOG_TAG", getClass().getSimpleName() + " text changed " + searchBar.getText());
                // Reads the text from the search bar rather than from s. The comparison below
                // lower-cases both sides in the default locale, so matching ignores case.
                textlength = searchBar.getText().length();
                    // Clearing first means the visible list is rebuilt from the snapshot arrays on
                    // every keystroke, not narrowed from the previous result.
                    mListItem.clear();

                    for (int i = 0; i < stringCategoryName.length; i++) {
                        // A name shorter than the search text cannot contain it, so the length
                        // check rejects it early. Example: text "AB" matches the name "Cabin" (5 ≥
                        // 2, and "cabin" contains "ab"), but not "Cat".
                        if (textlength <= stringCategoryName[i].length() && stringCategoryName[i].toLowerCase().contains(searchBar.getText().toLowerCase())) {

                            // Builds a fresh item from the snapshot at index i, copying the eight
                            // snapshot fields.
                            ModelLatest modelLatest = new ModelLatest();// creating new modellatest object
                            // an empty search text matches every item, otherwise only the matching ones are shown
                            modelLatest.setCategoryName(stringCategoryName[i]);
                            modelLatest.setDescription(stringDescription[i]);
                            modelLatest.setAnimeStatus(stringAnimeStatus[i]);
                            modelLatest.setCategoryId(stringCategoryId[i]);
                            modelLatest.setCategoryImageUrl(stringCategoryImageUrl[i]);
                            modelLatest.setGenreList(stringGenreList[i]);
                            modelLatest.setTotalViews(stringTotalViews[i]);
                            modelLatest.setRating(stringRating[i]);
                            mListItem.add(modelLatest);
                        }


                    }
                    // Also called when nothing matches, so the view then shows an empty list.
                    setDataLatest(); // data set for recycler view
                }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
