/*
 * Builds a home screen with three horizontal manga rows and four buttons that open the full list
 * screen. onCreateView wires the views and, when a network is found, starts one MyTask that
 * downloads a single home JSON reply off the main thread. Before the request the task hides the
 * home layout and shows the spinner. On return it fills the three shared lists from three arrays
 * inside one wrapper object, then hands each list to a new adapter. onDestroyView cancels the
 * task.
 */
package com.belmerix.mangazen.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityMangaList;
import com.belmerix.mangazen.adapter.AdapterKomikBestRateHome;
import com.belmerix.mangazen.adapter.AdapterKomikPopular;
import com.belmerix.mangazen.adapter.AdapterKomikTerbaru;
import com.belmerix.mangazen.model.ModelKomikBestRate;
import com.belmerix.mangazen.model.ModelKomikPopular;
import com.belmerix.mangazen.model.ModelKomikTerbaru;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentKomik extends Fragment{

    /**
     * The three rows are filled in a fixed order by onPostExecute: best rated, latest, popular.
     */
    RecyclerView recyclerViewMangaTerbaik, recyclerViewMangaTerbaru, recyclerMangaPopular;
    /**
     * The single home request, kept so onDestroyView can cancel it; it stays null when no network
     * was found.
     */
    MyTask myTask;
    /**
     * Row data is created empty in onCreateView and appended to by one download; the adapters are
     * built over these same list objects.
     */
    ArrayList<ModelKomikBestRate> arrayListBestRate;
    ArrayList<ModelKomikTerbaru> arrayListTerbaru;
    ArrayList<ModelKomikPopular> arrayListPopular;
    AdapterKomikBestRateHome adapterKomikBestRateHome;
    AdapterKomikTerbaru adapterKomikTerbaru;
    AdapterKomikPopular adapterKomikPopular;
    TextView buttonBest,buttonLatest,buttonPopular;
    ImageView button_list;
    LinearLayout lyt_home_screen;
    ProgressBar progressBar;

    public FragmentKomik(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_komik, container, false);
        lyt_home_screen = rootView.findViewById(R.id.lyt_home_screen);
        progressBar = rootView.findViewById(R.id.progressBar);

        // Each row needs its own LayoutManager instance, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager layoutBest = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutLatest = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutPopular = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerViewMangaTerbaik = rootView.findViewById(R.id.recyclerViewMangaTerbaik);
        this.recyclerViewMangaTerbaik.setLayoutManager(layoutBest);
        this.recyclerViewMangaTerbaru = rootView.findViewById(R.id.recyclerViewMangaTerbaru);
        this.recyclerViewMangaTerbaru.setLayoutManager(layoutLatest);
        this.recyclerMangaPopular = rootView.findViewById(R.id.recyclerMangaPopular);
        this.recyclerMangaPopular.setLayoutManager(layoutPopular);

        // The lists must exist before the task starts, since onPostExecute adds to them and the
        // set methods pass them to the adapters.
        arrayListBestRate = new ArrayList<>();
        arrayListTerbaru = new ArrayList<>();
        arrayListPopular = new ArrayList<>();
        buttonBest = rootView.findViewById(R.id.buttonBest);
        buttonLatest = rootView.findViewById(R.id.buttonLatest);
        buttonPopular = rootView.findViewById(R.id.buttonPopular);
        button_list  = rootView.findViewById(R.id.button_list);

        // Without a network only a toast is shown and no task runs, so no adapters are set and the
        // rows stay empty.
        if(JsonUtils.isNetworkAvailable(getActivity())){
        myTask = new MyTask();
        // One request covers all three rows; the URL is the second server base plus the home
        // query.
        myTask.execute(Constant.SERVER_URL2+"api.php?home");
        }else{
            showToast(getString(R.string.network_msg));
        }
        // Listeners are attached whether or not the download started, so the list screens can
        // still be opened.
        initButton();
        return rootView;
    }


    /**
     * Each of the four buttons opens ActivityMangaList the same way; the only difference is the
     * FROM extra: BEST, LATEST, POPULAR or DAFTAR_LIST.
     */
    public void initButton(){
        buttonBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM","BEST");
                startActivity(intent);
                // overridePendingTransition is called right after startActivity so that the slide
                // animation applies to this launch.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });


        buttonLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM","LATEST");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        buttonPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM","POPULAR");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM","DAFTAR_LIST");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
    }

    /**
     * A fresh adapter is built over the shared list. Nested scrolling is turned off so the row
     * does not pass nested scroll events to a scrolling parent.
     */
    public void setBest(){
        adapterKomikBestRateHome = new AdapterKomikBestRateHome(getActivity(),arrayListBestRate);
        recyclerViewMangaTerbaik.setAdapter(adapterKomikBestRateHome);
        recyclerViewMangaTerbaik.setNestedScrollingEnabled(false);
    }
    public void setLatest(){
        adapterKomikTerbaru = new AdapterKomikTerbaru(getActivity(),arrayListTerbaru);
        recyclerViewMangaTerbaru.setAdapter(adapterKomikTerbaru);
        recyclerViewMangaTerbaru.setNestedScrollingEnabled(false);
    }
    public void setPopular(){
        adapterKomikPopular = new AdapterKomikPopular(getActivity(),arrayListPopular);
        recyclerMangaPopular.setAdapter(adapterKomikPopular);
        recyclerMangaPopular.setNestedScrollingEnabled(false);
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
     * Downloads the home reply on a worker thread; onPreExecute and onPostExecute run on the main
     * thread and touch the fragment's views directly.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The content stays hidden while loading; only the success branch below makes it
            // visible again.
            lyt_home_screen.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            // Only the first URL is used. The raw reply text comes back, and a null or empty reply
            // is treated as failure in onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && result.length() != 0) {

                try {
                    JSONObject obj = new JSONObject(result);
                    // All three arrays sit under one wrapper object. If any key is missing, a
                    // JSONException is thrown and parsing stops there.
                    JSONObject mainJson = obj.getJSONObject("BENKKSTUDIO");


                    // Each item maps six string fields. getString throws on a missing key, so one
                    // bad item ends parsing at that point: items already added are kept, and later
                    // arrays are not read.
                    JSONArray jsonBestArray = mainJson.getJSONArray("home_best_rate");
                    for (int j = 0; j < jsonBestArray.length(); j++) {
                        JSONObject objJson = jsonBestArray.getJSONObject(j);
                        ModelKomikBestRate objItem = new ModelKomikBestRate();
                        objItem.setMangaId(objJson.getString("mid"));
                        objItem.setMangaName(objJson.getString("manga_name"));
                        objItem.setMangaImage(objJson.getString("manga_image"));
                        objItem.setMangaGenre(objJson.getString("gen_names"));
                        objItem.setMangaView(objJson.getString("total_views"));
                        objItem.setMangaRate(objJson.getString("rating"));

                        arrayListBestRate.add(objItem);
                    }

                    // Same six fields as the best-rated row, read into the latest-row model.
                    JSONArray jsonLatestArray = mainJson.getJSONArray("home_latest");
                    for (int x = 0; x < jsonLatestArray.length(); x++) {
                        JSONObject objJson = jsonLatestArray.getJSONObject(x);
                        ModelKomikTerbaru objItem = new ModelKomikTerbaru();
                        objItem.setMangaId(objJson.getString("mid"));
                        objItem.setMangaName(objJson.getString("manga_name"));
                        objItem.setMangaImage(objJson.getString("manga_image"));
                        objItem.setMangaGenre(objJson.getString("gen_names"));
                        objItem.setMangaView(objJson.getString("total_views"));
                        objItem.setMangaRate(objJson.getString("rating"));

                        arrayListTerbaru.add(objItem);
                    }

                    // Same six fields again, read into the popular-row model.
                    JSONArray jsonPopularArray = mainJson.getJSONArray("home_popular");
                    for (int a = 0; a < jsonPopularArray.length(); a++) {
                        JSONObject objJson = jsonPopularArray.getJSONObject(a);
                        ModelKomikPopular objItem = new ModelKomikPopular();
                        objItem.setMangaId(objJson.getString("mid"));
                        objItem.setMangaName(objJson.getString("manga_name"));
                        objItem.setMangaImage(objJson.getString("manga_image"));
                        objItem.setMangaGenre(objJson.getString("gen_names"));
                        objItem.setMangaView(objJson.getString("total_views"));
                        objItem.setMangaRate(objJson.getString("rating"));

                        arrayListPopular.add(objItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // After a parse error the toast is shown, but the code still falls through to
                    // build adapters. Each row then shows whatever was added before the failure.
                    showToast(getString(R.string.no_data_found));
                }

                // Adapters are created only after all parsing, so each row receives its finished
                // list at once.
                setBest();
                setLatest();
                setPopular();
                // Swaps the spinner back for the content.
                lyt_home_screen.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                // On an empty or null reply the spinner is hidden, but the home layout keeps the
                // GONE state set in onPreExecute.
                showToast(getString(R.string.no_data_found));
                progressBar.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Uses the host activity as the context; this is called from the offline path, the parse-error
     * path and the empty-reply path.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
