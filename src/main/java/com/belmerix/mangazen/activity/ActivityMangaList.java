/*
 * Shows a three-column grid of manga fetched from the second server, with a search bar that
 * filters the grid as the user types. onCreate reads FROM and, if the network is available, starts
 * MyTask with the matching api.php query. MyTask downloads the JSON off the UI thread, parses each
 * entry into mListItem and attaches an AdapterKomikList through setDataLatest. Search text is
 * lower-cased and handed to that adapter's filter, which only happens once an adapter exists.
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
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterKomikList;
import com.belmerix.mangazen.model.ModelKomikList;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityMangaList extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {
    RecyclerView recyclerView;
    ArrayList<ModelKomikList> mListItem;
    AdapterKomikList adapterKomikList;
    /**
     * genre is only read when FROM is GENRE.
     */
    String from, genre;

    /**
     * Assigned in initSearch, which onCreate calls last; onButtonClicked relies on it being set.
     */
    private MaterialSearchBar searchBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manga_list);

        from = getIntent().getStringExtra("FROM");
        recyclerView = findViewById(R.id.recyclerView);
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        final RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(this, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        mListItem = new ArrayList<>();

        // The network check covers all sources. A FROM value not matched below starts no request,
        // so no adapter is ever set.
        if (JsonUtils.isNetworkAvailable(ActivityMangaList.this)) { //if network is available then call async task and get data
            if (from.equals("BEST")) {
                new MyTask().execute(Constant.SERVER_URL2+"api.php?manga_best_rate");
            }
            else if (from.equals("LATEST")) {
                new MyTask().execute(Constant.SERVER_URL2+"api.php?manga_latest");
            }
            else if (from.equals("POPULAR")) {
                new MyTask().execute(Constant.SERVER_URL2+"api.php?manga_popular");
            }
            else if (from.equals("GENRE")) {
                genre = getIntent().getStringExtra("GENRE");
                // The value is appended as given, e.g. GENRE "X" requests api.php?manga_genre=X on
                // Constant.SERVER_URL2.
                new MyTask().execute(Constant.SERVER_URL2+"api.php?manga_genre="+genre);
            }
            else if (from.equals("DAFTAR_LIST")) {
                new MyTask().execute(Constant.SERVER_URL2+"api.php?manga_list");
            }

        } else {
            showToast(getString(R.string.network_msg));// toast message if network is not available
        }
        initSearch();
    }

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
            // A null or empty body shows a toast and leaves the grid without an adapter.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data_found));

            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Each entry under this key must provide all six string fields, since
                    // getString throws on a missing key.
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        ModelKomikList objItem = new ModelKomikList();
                        objItem.setMangaId(objJson.getString("mid"));
                        objItem.setMangaName(objJson.getString("manga_name"));
                        objItem.setMangaImage(objJson.getString("manga_image"));
                        objItem.setMangaGenre(objJson.getString("gen_names"));
                        objItem.setMangaView(objJson.getString("total_views"));
                        objItem.setMangaRate(objJson.getString("rating"));

                        mListItem.add(objItem);// adding item to array list
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
               // Runs after a parse error too, so entries parsed before the failing one are still
               // shown.
               setDataLatest();
            }
        }
    }

    public void setDataLatest() {
        // A new adapter wraps mListItem on each call, and the search listener uses whichever
        // adapter is current.
        adapterKomikList = new AdapterKomikList(ActivityMangaList.this, mListItem);
        recyclerView.setAdapter(adapterKomikList);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void showToast(String message) { //this method is for showing toast message
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // finish comes first so the slide animation applies to this activity's exit.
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

    public void initSearch() {
        searchBar = findViewById(R.id.searchView);
        searchBar.setOnSearchActionListener(this);

        searchBar.setCardViewElevation(10);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lower-cases in the default locale before passing the text to the adapter.
                String text = s.toString().toLowerCase(Locale.getDefault());
                // Typing before the download finishes does nothing, because the adapter is only
                // created in setDataLatest.
                if (adapterKomikList != null) {
                    adapterKomikList.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
