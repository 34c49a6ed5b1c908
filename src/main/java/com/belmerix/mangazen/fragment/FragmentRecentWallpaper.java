/*
 * downloads a wallpaper list, parses it into mListItem and shows it in a two-column grid with a
 * search bar. Three package-private hooks shape it for subclasses: onCreateView appends query() to
 * the URL, MyTask calls showList() once parsing is done, and the search listener calls filter().
 * FragmentPopularWallpaper overrides all three, so a subclass that overrides showList must also
 * override filter to reach its own adapter. openWallpaper turns the loaded list into parallel
 * arrays for ActivitySlideImage.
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
import com.belmerix.mangazen.activity.ActivitySlideImage;
import com.belmerix.mangazen.adapter.AdapterWallpaperRecent;
import com.belmerix.mangazen.model.ItemRecent;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.belmerix.mangazen.utils.SearchWatcher;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// the newest wallpapers, searchable by category; FragmentPopularWallpaper lists the most viewed the same way
public class FragmentRecentWallpaper extends Fragment {

    RecyclerView recyclerView;
    MyTask myTask;
    MaterialSearchBar searchBar;
    ArrayList<ItemRecent> mListItem;
    /**
     * only this class's showList sets it, so a subclass that overrides showList leaves it null.
     */
    AdapterWallpaperRecent adapterWallpaperRecent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_latest, container, false);
        searchBar = rootView.findViewById(R.id.searchView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), R.dimen.item_offset));

        mListItem = new ArrayList<>();
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            myTask = new MyTask();
            // example: the default query gives SERVER_URL + "api.php?wallpaper_recent".
            myTask.execute(Constant.SERVER_URL + "api.php?" + query());
        } else {
            showToast(getString(R.string.network_msg));
        }
        return rootView;
    }

    String query() {
        return "wallpaper_recent";
    }

    void showList() {
        adapterWallpaperRecent = new AdapterWallpaperRecent(getActivity(), mListItem, this);
        recyclerView.setAdapter(adapterWallpaperRecent);
    }

    /**
     * only the search listener reaches this, and that listener is attached after showList has run,
     * so by then the adapter exists.
     */
    void filter(String text) {
        adapterWallpaperRecent.filter(text);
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
            // a null or empty body shows no_data_found and attaches no search listener.
            if (result != null && result.length() != 0) {
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ItemRecent objItem = new ItemRecent();
                        objItem.setImgId(objJson.getString("id"));
                        objItem.setImgUrl(objJson.getString("image"));
                        objItem.setImgCat(objJson.getString("category_name"));
                        objItem.setImgType(objJson.getString("type"));
                        // view_count is read as an int, so a non-numeric value throws
                        // JSONException just as a missing key does.
                        objItem.setImgViews(objJson.getInt("view_count"));
                        objItem.setImgAds(objJson.getString("link"));
                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
                showList();
                // the search narrows the loaded list by category
                searchBar.addTextChangeListener(new SearchWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        filter(s.toString());
                    }
                });
            } else {
                showToast(getString(R.string.no_data_found));
            }
        }
    }

    // the list's wallpapers full size from position, each of which can be added to the favourites
    public void openWallpaper(int position) {
        // builds three arrays of equal length where index i holds item i's url, id and category.
        // Example: with three items and position 1, ActivitySlideImage gets three-element arrays
        // and position 1 unchanged.
        String[] images = new String[mListItem.size()], ids = new String[mListItem.size()], cats = new String[mListItem.size()];
        for (int i = 0; i < mListItem.size(); i++) {
            images[i] = mListItem.get(i).getImgUrl();
            ids[i] = mListItem.get(i).getImgId();
            cats[i] = mListItem.get(i).getImgCat();
        }
        ActivitySlideImage.openWallpapers(getActivity(), images, ids, cats, position);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
