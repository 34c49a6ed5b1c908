/*
 * Builds a home screen that downloads one JSON document from the server's home endpoint and splits
 * it into a banner slider, six horizontal lists, an announcement list and a list shown in a
 * dialog. onCreateView binds every view, creates the empty lists, attaches the click handlers and,
 * when a network is available, starts MyTask. MyTask hides the content and shows a progress bar
 * while it fetches on a worker thread. It then parses on the main thread into the list fields, and
 * the set methods wrap those same lists in adapters while initPopup builds the dialog.
 * onDestroyView cancels a pending task.
 */
package com.belmerix.mangazen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.belmerix.mangazen.activity.ActivityFavourite;
import com.belmerix.mangazen.activity.ActivityKomik;
import com.belmerix.mangazen.activity.ActivityLatest;
import com.belmerix.mangazen.activity.ActivityPopular;
import com.belmerix.mangazen.activity.ActivityWallpaper;
import com.belmerix.mangazen.adapter.AdapterAction;
import com.belmerix.mangazen.adapter.AdapterAnnouncement;
import com.belmerix.mangazen.adapter.AdapterBest;
import com.belmerix.mangazen.adapter.AdapterJadwal;
import com.belmerix.mangazen.adapter.AdapterLatestHome;
import com.belmerix.mangazen.adapter.AdapterMovie;
import com.belmerix.mangazen.adapter.AdapterOngoing;
import com.belmerix.mangazen.adapter.AdapterPopularHome;
import com.belmerix.mangazen.model.ModelAction;
import com.belmerix.mangazen.model.ModelAnnouncement;
import com.belmerix.mangazen.model.ModelBest;
import com.belmerix.mangazen.model.ModelJadwal;
import com.belmerix.mangazen.model.ModelLatestHome;
import com.belmerix.mangazen.model.ModelMovie;
import com.belmerix.mangazen.model.ModelOngoing;
import com.belmerix.mangazen.model.ModelPopularHome;
import com.belmerix.mangazen.model.ModelSlider;
import com.belmerix.mangazen.utils.Constant;
import com.belmerix.mangazen.utils.JsonUtils;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the slider click listener lets every banner slide built in setBanner report its
 * taps back to onSliderClick on this fragment.
 */
public class FragmentHome extends Fragment implements BaseSliderView.OnSliderClickListener{

    /**
     * The RecyclerViews are bound in onCreateView and get their adapters only after a response has
     * been parsed, so until then they show nothing.
     */
    public RecyclerView latestRecyclerView;
    public RecyclerView popularRecyclerView;
    public AdapterLatestHome adapterLatestHome;
    public AdapterAction adapterAction;
    public AdapterPopularHome adapterPopularHome;
    /**
     * These lists are created empty in onCreateView, filled by MyTask.onPostExecute and then
     * handed, as the same objects, to the adapters built in the set methods.
     */
    public ArrayList<ModelLatestHome> arrayListHomeLatest;
    public ArrayList<ModelPopularHome> arrayListHomePopular;
    /**
     * The progress bar and the content layout are swapped by MyTask: the content is hidden on
     * start and shown again only after a non-empty response.
     */
    ProgressBar progressBar;
    LinearLayout lyt_home_screen;

    //action
    public RecyclerView recyclerViewAction;
    public ArrayList<ModelAction> arrayListHomeAction;

    public RecyclerView recyclerViewMovie;
    public ArrayList<ModelMovie> arrayListHomeMovie;
    public AdapterMovie adapterMovie;
    public SliderLayout mSlider;
    public RecyclerView recyclerViewPemberitahuan;
    public AdapterAnnouncement adapterAnnouncement;
    /**
     * arrayofSlider holds one ModelSlider per banner and is read by setBanner; arrayofAnnouncement
     * feeds the single-column announcement list.
     */
    public ArrayList<ModelSlider> arrayofSlider;
    public ArrayList<ModelAnnouncement> arrayofAnnouncement;
    /**
     * Holds the slide most recently processed by setBanner's loop, so after the loop it refers to
     * the last banner.
     */
    public ModelSlider modelSlider;
    public TextView buttonLatest, buttonPopular, buttonAction, buttonMovie, buttonBest;
    ImageView button_list, button_jadwal;
    ImageView wallpaper;
    ImageView baca_komik, buttonAlbum;
    /**
     * Stays null until initPopup runs after a non-empty response, which is what ShowPopup checks
     * before showing it.
     */
    Dialog myDialog;
    /**
     * Kept in a field so onDestroyView can cancel the request if the view goes away before the
     * answer arrives.
     */
    MyTask myTask;
    // Best
    public RecyclerView recyclerViewBest;
    public ArrayList<ModelBest> arrayListHomeBest;
    public AdapterBest adapterBest;
    // Jadwal
    public ArrayList<ModelJadwal> arrayofJadwal;
    public AdapterJadwal adapterJadwal;
    // Ongoing
    public RecyclerView recyclerViewOngoing;
    public ArrayList<ModelOngoing> arrayofOngoing;
    public AdapterOngoing adapterOngoing;
    public TextView buttonOngoing;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // attaches it to the container.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Six separate managers are created because a LayoutManager can be attached to only one
        // RecyclerView at a time, and each of the six lists scrolls horizontally.
        LinearLayoutManager lytManagerLatest = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager lytManagerPopular = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager lytManagerAction = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager lytManagerMovie = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager lytManagerBest = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager lytManagerOngoing = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        baca_komik = view.findViewById(R.id.baca_komik);
        lyt_home_screen = view.findViewById(R.id.lyt_home_screen);
        progressBar = view.findViewById(R.id.progressBar);
        mSlider = view.findViewById(R.id.slider);
        latestRecyclerView = view.findViewById(R.id.recyclerViewMyVideos);
        latestRecyclerView.setLayoutManager(lytManagerLatest);

        popularRecyclerView = view.findViewById(R.id.recyclerViewWatchLater);
        popularRecyclerView.setLayoutManager(lytManagerPopular);

        recyclerViewAction = view.findViewById(R.id.recyclerViewAction);
        recyclerViewAction.setLayoutManager(lytManagerAction);

        recyclerViewMovie = view.findViewById(R.id.recyclerViewMovie);
        recyclerViewMovie.setLayoutManager(lytManagerMovie);

        recyclerViewBest = view.findViewById(R.id.recyclerViewBest);
        recyclerViewBest.setLayoutManager(lytManagerBest);

        recyclerViewOngoing = view.findViewById(R.id.recyclerViewOngoing);
        recyclerViewOngoing.setLayoutManager(lytManagerOngoing);

        recyclerViewPemberitahuan = view.findViewById(R.id.recyclerViewPemberitahuan);
        // The announcement list uses a one-column grid, which lays items out top to bottom, plus
        // spacing from the item_offset dimension.
        recyclerViewPemberitahuan.setHasFixedSize(true);
        recyclerViewPemberitahuan.setLayoutManager(new GridLayoutManager(getActivity(),1));
        // requireActivity throws if the fragment is not attached, which cannot happen while
        // onCreateView is running.
        RecyclerViewDecoration mDecoration = new RecyclerViewDecoration(requireActivity(), R.dimen.item_offset);
        recyclerViewPemberitahuan.addItemDecoration(mDecoration);

        // The lists must exist before the task finishes, because onPostExecute adds straight into
        // them and the set methods pass them to adapters.
        arrayListHomeLatest = new ArrayList<>();
        arrayListHomePopular = new ArrayList<>();
        arrayListHomeAction = new ArrayList<>();
        arrayListHomeMovie = new ArrayList<>();
        arrayofSlider = new ArrayList<>();
        arrayofAnnouncement = new ArrayList<>();
        arrayListHomeBest=new ArrayList<>();
        arrayofJadwal = new ArrayList<>();
        arrayofOngoing = new ArrayList<>();

        buttonLatest = view.findViewById(R.id.buttonLatest);
        buttonPopular = view.findViewById(R.id.buttonPopular);
        buttonAction = view.findViewById(R.id.buttonAction);
        buttonMovie = view.findViewById(R.id.buttonMovie);
        buttonBest = view.findViewById(R.id.buttonBest);
        button_list = view.findViewById(R.id.button_list);
        button_jadwal = view.findViewById(R.id.button_jadwal);
        buttonAlbum = view.findViewById(R.id.buttonAlbum);
        buttonOngoing = view.findViewById(R.id.buttonOngoing);
        wallpaper = view.findViewById(R.id.wallpaper);
        // initButton dereferences the view fields found above, so it must come after every
        // findViewById call.
        initButton();
        // load data
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            myTask = new MyTask();
            // The single URL passed here arrives as args[0] in doInBackground.
            myTask.execute(Constant.SERVER_URL + "api.php?home");
        } else {
            showToast(getString(R.string.network_msg));
        }
        return view;
    }

    /**
     * Every handler starts an activity and then swaps in the slide-in-right and out-left
     * animations. Six of them open ActivityLatest and differ only by the FROM extra: ONGOING,
     * DAFTAR_LIST, HOME, ACTION, MOVIE or BEST.
     */
    public void initButton() {

        wallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityWallpaper.class);
                startActivity(pindah);
                // overridePendingTransition has to be called right after startActivity so that it
                // applies to that transition.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        buttonOngoing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityLatest.class);
                pindah.putExtra("FROM", "ONGOING");
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        buttonAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityFavourite.class);
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        button_list.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityLatest.class);
                pindah.putExtra("FROM", "DAFTAR_LIST");
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        // baca_komik opens ActivityKomik with no extras.
        baca_komik.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityKomik.class);
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        buttonLatest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityLatest.class);
                pindah.putExtra("FROM", "HOME");
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        // The popular button opens its own activity rather than ActivityLatest, so it passes no
        // FROM extra.
        buttonPopular.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityPopular.class);
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        buttonAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityLatest.class);
                pindah.putExtra("FROM", "ACTION");
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
        buttonMovie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityLatest.class);
                pindah.putExtra("FROM", "MOVIE");
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
        buttonBest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent pindah = new Intent(getContext(), ActivityLatest.class);
                pindah.putExtra("FROM", "BEST");
                startActivity(pindah);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
        // Unlike the others, this button opens no activity; it shows the dialog prepared by
        // initPopup.
        button_jadwal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ShowPopup();
            }
        });


    }
    /**
     * For each parsed banner, builds a slide with its name as caption and its image scaled to fit.
     * The banner link is stored in the slide's bundle under the key extra, so onSliderClick can
     * read it back.
     */
    public void setBanner(){
        for(int bn=0; bn< arrayofSlider.size(); bn++){
            modelSlider=arrayofSlider.get(bn);
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView.description(modelSlider.getName())
                    .image(modelSlider.getImage())
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            // bundle() is called first so that getBundle() on the next line has a Bundle to write
            // into.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra",modelSlider.getLink());
            textSliderView.setOnSliderClickListener(this);
            mSlider.addSlider(textSliderView);
        }
        // The indicator and the caption animation are set once, after every slide has been added.
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.setCustomAnimation(new DescriptionAnimation());
    }

    /**
     * Reads the link stored under extra and asks the system to open it with ACTION_VIEW. For
     * example, a banner_url holding a web address is handed to whatever app handles that scheme,
     * usually a browser.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getBundle().getString("extra")));
        startActivity(intent);
    }



    // an answer that comes after the view is gone has nowhere to show
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) may interrupt the worker thread. Once a task is cancelled, AsyncTask calls
        // onCancelled instead of onPostExecute, so the parsing and view updates below never run
        // against the destroyed layout.
        if (myTask != null) {
            myTask.cancel(true);
        }
    }

    /**
     * Takes one URL string, reports no progress and returns the raw response text. onPreExecute
     * and onPostExecute run on the main thread, while doInBackground runs on a worker thread.
     */
    private class MyTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Hiding the content first means half-filled sections are never visible during the
            // download.
            lyt_home_screen.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {
            return JsonUtils.getJSONString(args[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty body shows a toast and hides the progress bar, but the content
            // layout stays hidden, no adapters are set and myDialog stays null.
            if (null == result || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
                progressBar.setVisibility(View.GONE);
            } else {
                try {
                    // The response must be an object whose wrapper object holds nine arrays, read
                    // in the order written here. getJSONArray and getString throw JSONException on
                    // a missing key, so parsing stops at the first gap.
                    JSONObject mainJson = new JSONObject(result);
                    JSONObject jsonObject = mainJson.getJSONObject("BENKKSTUDIO");

                    // Each banner gives a name, an image address and a link, and setBanner uses
                    // all three.
                    JSONArray sliderArray = jsonObject.getJSONArray("banner_home");
                    for (int i = 0; i < sliderArray.length(); i++) {
                        JSONObject objJson = sliderArray.getJSONObject(i);
                        ModelSlider objItem = new ModelSlider();
                        objItem.setName(objJson.getString("banner_name"));
                        objItem.setImage(objJson.getString("banner_image"));
                        objItem.setLink(objJson.getString("banner_url"));
                        arrayofSlider.add(objItem);
                    }

                    // latest_video, popular, action, movie, best_rate and home_ongoing all carry
                    // the same seven fields, each going into its own model type. getString turns
                    // non-string values into text, so a total_views of 1200 is stored as "1200".
                    JSONArray latestArray = jsonObject.getJSONArray("latest_video");
                    for (int i = 0; i < latestArray.length(); i++) {
                        JSONObject objJson = latestArray.getJSONObject(i);
                        ModelLatestHome objItem = new ModelLatestHome();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setRating(objJson.getString("rating"));

                        arrayListHomeLatest.add(objItem);
                    }
                    JSONArray popularArray = jsonObject.getJSONArray("popular");
                    for (int j = 0; j < popularArray.length(); j++) {
                        JSONObject objJson = popularArray.getJSONObject(j);
                        ModelPopularHome objItem = new ModelPopularHome();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setRating(objJson.getString("rating"));

                        arrayListHomePopular.add(objItem);
                    }
                    JSONArray actionArray = jsonObject.getJSONArray("action");
                    for (int j = 0; j < actionArray.length(); j++) {
                        JSONObject objJson = actionArray.getJSONObject(j);
                        ModelAction objItem = new ModelAction();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setRating(objJson.getString("rating"));
                        arrayListHomeAction.add(objItem);
                    }
                    JSONArray movieArray = jsonObject.getJSONArray("movie");
                    for (int j = 0; j < movieArray.length(); j++) {
                        JSONObject objJson = movieArray.getJSONObject(j);
                        ModelMovie objItem = new ModelMovie();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setRating(objJson.getString("rating"));
                        arrayListHomeMovie.add(objItem);
                    }

                    JSONArray bestArray = jsonObject.getJSONArray("best_rate");
                    for (int j = 0; j < bestArray.length(); j++) {
                        JSONObject objJson = bestArray.getJSONObject(j);
                        ModelBest objItem = new ModelBest();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setRating(objJson.getString("rating"));

                        arrayListHomeBest.add(objItem);
                    }
                    // Announcements carry only a title and a description.
                    JSONArray announcementArray = jsonObject.getJSONArray("announcement");
                    for(int k=0; k< announcementArray.length(); k++){
                        JSONObject objJson = announcementArray.getJSONObject(k);
                        ModelAnnouncement objItem = new ModelAnnouncement();
                        objItem.setAnnouncementTitle(objJson.getString("announcement_title"));
                        objItem.setAnnouncementDesc(objJson.getString("announcement_description"));
                        arrayofAnnouncement.add(objItem);
                    }
                    // Each jadwal entry carries hari, tanggal and anime_name, and initPopup later
                    // shows them in the dialog's list.
                    JSONArray jadwalArray = jsonObject.getJSONArray("jadwal");
                    for (int w = 0; w < jadwalArray.length(); w++) {
                        JSONObject objJson = jadwalArray.getJSONObject(w);
                        ModelJadwal objItem = new ModelJadwal();
                        objItem.setHari(objJson.getString("hari"));
                        objItem.setTanggal(objJson.getString("tanggal"));
                        objItem.setAnimeName(objJson.getString("anime_name"));
                        arrayofJadwal.add(objItem);
                    }
                    JSONArray ongoingArray = jsonObject.getJSONArray("home_ongoing");
                    for (int j = 0; j < ongoingArray.length(); j++) {
                        JSONObject objJson = ongoingArray.getJSONObject(j);
                        ModelOngoing objItem = new ModelOngoing();
                        objItem.setCategoryName(objJson.getString("category_name"));
                        objItem.setAnimeStatus(objJson.getString("anime_status"));
                        objItem.setCategoryId(objJson.getString("cid"));
                        objItem.setCategoryImageUrl(objJson.getString("category_image"));
                        objItem.setGenreList(objJson.getString("gen_names"));
                        objItem.setTotalViews(objJson.getString("total_views"));
                        objItem.setRating(objJson.getString("rating"));

                        arrayofOngoing.add(objItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
                // These run even after a parse error and show whatever was filled. For example, if
                // the movie key is missing, banners, latest, popular and action have items, while
                // movie, best, announcement, jadwal and ongoing stay empty.
                setBanner();
                setLatest();
                setPopular();
                setAction();
                setMovie();
                setBest();
                setOngoing();
                setAnnouncement();
                // The dialog is built only after parsing, so its adapter wraps the filled jadwal
                // list; from here on ShowPopup can show it.
                initPopup();
                lyt_home_screen.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

            }
        }
    }
    /**
     * Each set method wraps the list in a new adapter and attaches it. Nested scrolling is turned
     * off so the row does not take part in nested scrolling with an enclosing scrolling parent.
     */
    public void setLatest() {
        adapterLatestHome = new AdapterLatestHome(getActivity(), arrayListHomeLatest);
        latestRecyclerView.setAdapter(adapterLatestHome);
        latestRecyclerView.setNestedScrollingEnabled(false);
    }
    public void setPopular() {
        adapterPopularHome = new AdapterPopularHome(getActivity(), arrayListHomePopular);
        popularRecyclerView.setAdapter(adapterPopularHome);
        popularRecyclerView.setNestedScrollingEnabled(false);
    }
    public void setAction() {
        adapterAction = new AdapterAction(getActivity(), arrayListHomeAction);
        recyclerViewAction.setAdapter(adapterAction);
        recyclerViewAction.setNestedScrollingEnabled(false);
    }
    public void setMovie() {
        adapterMovie = new AdapterMovie(getActivity(), arrayListHomeMovie);
        recyclerViewMovie.setAdapter(adapterMovie);
        recyclerViewMovie.setNestedScrollingEnabled(false);
    }
    /**
     * The announcement list keeps its default nested-scrolling setting and gets only the adapter.
     */
    public void setAnnouncement(){
        adapterAnnouncement = new AdapterAnnouncement(getActivity(), arrayofAnnouncement);
        recyclerViewPemberitahuan.setAdapter(adapterAnnouncement);
    }
    /**
     * Same pattern for the best_rate items parsed into arrayListHomeBest.
     */
    public void setBest(){
        adapterBest = new AdapterBest(getActivity(), arrayListHomeBest);
        recyclerViewBest.setAdapter(adapterBest);
        recyclerViewBest.setNestedScrollingEnabled(false);
    }
    /**
     * Same pattern for the home_ongoing items; the matching button opens ActivityLatest with FROM
     * set to ONGOING.
     */
    public void setOngoing(){
        adapterOngoing = new AdapterOngoing(getActivity(), arrayofOngoing);
        recyclerViewOngoing.setAdapter(adapterOngoing);
        recyclerViewOngoing.setNestedScrollingEnabled(false);
    }
    /**
     * Uses the host activity as the context and the short duration; every failure message in this
     * fragment goes through here.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the dialog once per parsed response. findViewById on the dialog must follow
     * setContentView, because the RecyclerView exists only inside that layout. The list uses a
     * one-column grid with the same item_offset spacing as the announcements.
     */
    public void initPopup(){
        myDialog = new Dialog(getContext());
        myDialog.setContentView(R.layout.dialog_jadwal);
        RecyclerView mRecyclerViewPop = myDialog.findViewById(R.id.recyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerViewPop.setLayoutManager(mLayoutManager);
        RecyclerViewDecoration mDecoration = new RecyclerViewDecoration(getContext(), R.dimen.item_offset);
        mRecyclerViewPop.addItemDecoration(mDecoration);
        adapterJadwal = new AdapterJadwal(getActivity(), arrayofJadwal);
        mRecyclerViewPop.setAdapter(adapterJadwal);
        mRecyclerViewPop.setNestedScrollingEnabled(false);
        // A transparent window background leaves only the dialog layout's own background visible.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Does nothing while myDialog is null, which is the case before a response arrives, without a
     * network, or after an empty response.
     */
    public void ShowPopup(){
        if (myDialog != null) { // the schedule comes with the home data
            myDialog.show();
        }
    }
}
