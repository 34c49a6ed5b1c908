/*
 * Downloads a list of popular categories from the first server and shows them in a single-column
 * grid. onCreateView sets up the list and, when a network is found, starts MyTask with the
 * popular-category URL. The task fetches the text off the main thread and parses it on the main
 * thread into mListItem. setDataLatest then binds a new adapter over that list, and onDestroyView
 * cancels a running task.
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
import com.belmerix.mangazen.adapter.AdapterPopular;
import com.belmerix.mangazen.model.ModelPopular;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPopular extends Fragment{

    RecyclerView recyclerView;
    MyTask myTask;
    /**
     * Created empty on each view creation and filled by onPostExecute before the adapter is built.
     */
    ArrayList<ModelPopular> mListItem;
    AdapterPopular adapterPopular;

    public FragmentPopular(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_popular, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A grid of one column lays its items out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        mListItem = new ArrayList<>();
        // With no network only a toast appears, and the list never gets an adapter.
        if(JsonUtils.isNetworkAvailable(getActivity())){
            myTask = new MyTask();
            myTask.execute(Constant.SERVER_URL+"api.php?cat_list_popular");
        }else{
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

    /**
     * One download per view; onPreExecute adds nothing beyond the base call.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Only the first URL is used; the raw reply text comes back to onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && result.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Here the top-level key holds an array of category objects directly, whereas
                    // the home reply nests arrays inside an object.
                    JSONArray jsonArray = mainJson.getJSONArray("BENKKSTUDIO");
                    JSONObject objJson = null;

                    // Each entry maps seven string fields. A missing key throws on that entry and
                    // ends the loop, keeping the items added before it.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        objJson = jsonArray.getJSONObject(i);
                        ModelPopular objItem = new ModelPopular();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setDescription(objJson.getString("category_description"));
                        mListItem.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }

                // Also runs after a parse error, so the list shows any items parsed before the
                // failure.
                setDataLatest();
            } else {
                // An empty or null reply leaves the list without an adapter.
                showToast(getString(R.string.no_data_found));
            }
        }
    }


    /**
     * Builds a new adapter over the shared list; nested scrolling is off so the list does not pass
     * scroll events to a scrolling parent.
     */
    public void setDataLatest(){
        adapterPopular = new AdapterPopular(getActivity(), mListItem);
        recyclerView.setAdapter(adapterPopular);
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Short toast used for the offline and no-data messages.
     */
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }



}
