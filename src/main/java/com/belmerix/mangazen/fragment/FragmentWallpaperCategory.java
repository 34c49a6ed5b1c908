/*
 * loads the wallpaper categories from the server once per view and shows them in a two-column grid
 * with a search bar. onCreateView starts MyTask when a network is available. MyTask fetches the
 * text in the background, then on the main thread parses each category into mListItem, sets an
 * AdapterWallpaperCategory and only after that wires the search bar to that adapter's filter.
 * onDestroyView cancels a pending task, so its result is not delivered to a destroyed view.
 */
package com.belmerix.mangazen.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterWallpaperCategory;
import com.belmerix.mangazen.model.ItemWallpaperCategory;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.belmerix.mangazen.utils.SearchWatcher;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// the wallpaper categories, searchable by name; a category opens ActivityWallpaperByCategory
public class FragmentWallpaperCategory extends Fragment {

    RecyclerView recyclerView;
    MyTask myTask;
    MaterialSearchBar searchBar;
    ArrayList<ItemWallpaperCategory> mListItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_latest, container, false);
        searchBar = rootView.findViewById(R.id.searchView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), R.dimen.item_offset));

        // only MyTask fills this list, so it stays empty when there is no network or the download
        // returns nothing.
        mListItem = new ArrayList<>();
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            myTask = new MyTask();
            // the query here is fixed, unlike FragmentRecentWallpaper, which builds its query from
            // an overridable method.
            myTask.execute(Constant.SERVER_URL + "api.php?wallpaper_category");
        } else {
            showToast(getString(R.string.network_msg));
        }
        return rootView;
    }

    // an answer that comes after the view is gone has nowhere to show
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myTask != null) {
            myTask.cancel(true);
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
            // null or empty text means the download gave nothing: no adapter and no search
            // listener are set, only the toast appears.
            if (result != null && result.length() != 0) {
                try {
                    // each entry must carry cid, category_name, category_image, type and link as
                    // strings; if any of them is missing, a JSONException is thrown.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemWallpaperCategory objItem = new ItemWallpaperCategory();
                        objItem.setCatId(objJson.getString("cid"));
                        objItem.setCatName(objJson.getString("category_name"));
                        objItem.setCatImage(objJson.getString("category_image"));
                        objItem.setCatType(objJson.getString("type"));
                        objItem.setCatAds(objJson.getString("link"));
                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
                // the adapter is final so the anonymous search listener can hold it, and that
                // listener keeps filtering this one adapter for the life of the view.
                final AdapterWallpaperCategory adapterWallpaperCategory = new AdapterWallpaperCategory(getActivity(), mListItem);
                recyclerView.setAdapter(adapterWallpaperCategory);
                searchBar.addTextChangeListener(new SearchWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapterWallpaperCategory.filter(s.toString());
                    }
                });
            } else {
                showToast(getString(R.string.no_data_found));
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
