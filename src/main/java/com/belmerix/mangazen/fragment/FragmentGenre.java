/*
 * fetches a genre list from the server once per view and shows it in a two-column grid.
 * onCreateView reads the KOMIK argument, picks the manga or anime endpoint and starts MyTask.
 * MyTask downloads the text off the main thread, then on the main thread parses it into mListItem
 * and sets the adapter that matches komik. onDestroyView cancels a pending task, so a late result
 * is never parsed into a view that is gone.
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
import com.belmerix.mangazen.adapter.AdapterGenre;
import com.belmerix.mangazen.adapter.AdapterGenreKomik;
import com.belmerix.mangazen.model.ModelGenre;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// the anime genres; newInstance(true) lists the manga genres
public class FragmentGenre extends Fragment {

    RecyclerView recyclerView;
    MyTask myTask;
    ArrayList<ModelGenre> mListItem;
    boolean komik;

    /**
     * the flag travels in the arguments Bundle rather than in a field, so it is still there when
     * the system recreates the fragment.
     */
    public static FragmentGenre newInstance(boolean komik) {
        FragmentGenre fragment = new FragmentGenre();
        Bundle args = new Bundle();
        args.putBoolean("KOMIK", komik);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_popular, container, false);
        // missing arguments count as false, so a fragment made with the plain constructor shows
        // the anime genres.
        komik = getArguments() != null && getArguments().getBoolean("KOMIK");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), R.dimen.item_offset));

        mListItem = new ArrayList<>();
        // without a network no task starts, myTask stays null and the grid stays empty after the
        // toast.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            myTask = new MyTask();
            // example: komik true requests SERVER_URL2 plus "api.php?manga_genre_list"; komik
            // false requests SERVER_URL plus "api.php?genre_list".
            myTask.execute(komik ? Constant.SERVER_URL2 + "api.php?manga_genre_list" : Constant.SERVER_URL + "api.php?genre_list");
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
            // a null or empty body skips parsing and leaves the grid with no adapter at all.
            if (result != null && result.length() != 0) {
                try {
                    // the items sit in an array under the BENKKSTUDIO key, and each one needs gid
                    // and genre_name strings.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        ModelGenre objItem = new ModelGenre();
                        objItem.setGenId(objJson.getString("gid"));
                        objItem.setGenName(objJson.getString("genre_name"));
                        mListItem.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
                recyclerView.setAdapter(komik ? new AdapterGenreKomik(getActivity(), mListItem) : new AdapterGenre(getActivity(), mListItem));
            } else {
                showToast(getString(R.string.no_data_found));
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
