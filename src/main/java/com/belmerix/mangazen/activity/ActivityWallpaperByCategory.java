/*
 * Requests the category's wallpapers from SERVER_URL with an AsyncTask, parses the BENKKSTUDIO
 * array into ItemWallpaperByCategory objects and shows them in a two-column grid. The adapter and
 * the search bar's filter listener are created together in onPostExecute, so filtering works only
 * after a non-empty response has arrived. mListItem is filled by the task and handed to the
 * adapter; without a network, or with an empty reply, the grid gets no adapter at all.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterWallpaperByCategory;
import com.belmerix.mangazen.model.ItemWallpaperByCategory;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.belmerix.mangazen.utils.SearchWatcher;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// the wallpapers of the category CAT_ID, titled CAT_NAME
public class ActivityWallpaperByCategory extends AppCompatActivity {

    RecyclerView recyclerView;
    MaterialSearchBar searchBar;
    /**
     * Filled only in onPostExecute, on the UI thread, before the adapter is built over it.
     */
    ArrayList<ItemWallpaperByCategory> mListItem;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);
        setTitle(getIntent().getStringExtra("CAT_NAME"));
        searchBar = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(this, R.dimen.item_offset));

        mListItem = new ArrayList<>();
        if (JsonUtils.isNetworkAvailable(ActivityWallpaperByCategory.this)) {
            // The CAT_ID extra is appended as given; without it, string concatenation puts the
            // text null into the request.
            new MyTask().execute(Constant.SERVER_URL + "api.php?wallpaper_cat_id=" + getIntent().getStringExtra("CAT_ID"));
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both null and an empty string count as no data and go to the toast in the else
            // branch.
            if (result != null && result.length() != 0) {
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemWallpaperByCategory objItem = new ItemWallpaperByCategory();
                        objItem.setImgId(objJson.getString("id"));
                        objItem.setImgUrl(objJson.getString("image"));
                        objItem.setImgCat(objJson.getString("category_name"));
                        objItem.setImgType(objJson.getString("type"));
                        // getInt also accepts a numeric string for view_count and throws
                        // JSONException if the value is neither a number nor such a string.
                        objItem.setImgViews(objJson.getInt("view_count"));
                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    // After a parse error the toast shows, but the adapter below is still built
                    // over the items parsed before the error.
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
                final AdapterWallpaperByCategory adapterWallpaperByCategory = new AdapterWallpaperByCategory(ActivityWallpaperByCategory.this, mListItem);
                recyclerView.setAdapter(adapterWallpaperByCategory);
                // The listener is registered only here, after the adapter exists, and captures
                // that final adapter, so text typed before the data arrives filters nothing.
                searchBar.addTextChangeListener(new SearchWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapterWallpaperByCategory.filter(s.toString());
                    }
                });
            } else {
                showToast(getString(R.string.no_data_found));
            }
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
