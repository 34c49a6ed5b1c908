/*
 * Fetches one manga's data as JSON from SERVER_URL2 with a background AsyncTask and lists its
 * chapters in a RecyclerView. onCreate sets the layout from getLayout, reads the manga id,
 * prepares the list and calls initView before it starts the task. onPostExecute walks the
 * BENKKSTUDIO array, hands each entry to setManga, appends that entry's chapters to mListItem and
 * then calls setChapters once. getLayout, initView, setManga and setChapters are hooks that
 * ActivityKomikDetail overrides, so the fetch and parse path is shared while the views differ.
 */
package com.belmerix.mangazen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterChapterList;
import com.belmerix.mangazen.model.ModelChapterList;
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

// the chapters of one manga (CAT_ID), searchable; a tapped chapter opens in the reader. ActivityKomikDetail shows the
// same answer with the manga above its chapters
public class ActivityChapterList extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Filled only by MyTask on the UI thread and handed to the adapter; the tap handler reads from
     * it by adapter position.
     */
    ArrayList<ModelChapterList> mListItem;
    /**
     * Null until setChapters runs, which is why the search listener checks it before filtering.
     */
    AdapterChapterList adapterChapterList;
    /**
     * Sent as manga_id in the request, and parsed as an int for the database writes in the detail
     * subclass.
     */
    String mangaId;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super lets Calligraphy apply its fonts to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayout is called here, so a subclass's layout is in place before any findViewById
        // below.
        setContentView(getLayout());
        mangaId = getIntent().getStringExtra("CAT_ID");
        mListItem = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(this, R.dimen.item_offset));
        // initView runs after the RecyclerView is set up and before the fetch, so a subclass's
        // view lookups exist by the time setManga fills them in onPostExecute.
        initView();

        // Without a connection no task starts, and the list stays empty with no adapter.
        if (JsonUtils.isNetworkAvailable(ActivityChapterList.this)) {
            new MyTask().execute(Constant.SERVER_URL2 + "api.php?manga_id=" + mangaId);
        } else {
            showToast(getString(R.string.network_msg));
        }
    }

    public int getLayout() {
        return R.layout.activity_latest;
    }

    // a tapped chapter opens in the reader; the search bar filters the chapters
    public void initView() {
        // Because onSingleTapUp returns true, onTouchEvent reports true only on the up event of a
        // single tap, so a scroll or long press opens nothing and one tap opens the reader once.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    Intent intent = new Intent(ActivityChapterList.this, ActivityInitialize.class);
                    intent.putExtra("CHAP_ID", mListItem.get(rv.getChildAdapterPosition(child)).getChapId());
                    startActivity(intent);
                }
                // Returning false never claims the gesture, so the list keeps scrolling and its
                // rows still receive their touches.
                return false;
            }
        });

        MaterialSearchBar searchBar = findViewById(R.id.searchView);
        searchBar.addTextChangeListener(new SearchWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapterChapterList != null) {
                    adapterChapterList.filter(s.toString());
                }
            }
        });
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty response from JsonUtils ends here with a toast, and no adapter is
            // set.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.no_data_found));
            } else {
                try {
                    // Each array entry is one manga object carrying its own chapters array; with
                    // several entries setManga runs for each one and all their chapters go into
                    // the one list.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("BENKKSTUDIO");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        setManga(jsonArray.getJSONObject(i));
                        JSONArray chapters = jsonArray.getJSONObject(i).getJSONArray("chapters");
                        for (int j = 0; j < chapters.length(); j++) {
                            JSONObject objJson = chapters.getJSONObject(j);
                            ModelChapterList objItem = new ModelChapterList();
                            // getString throws JSONException if a chapter lacks any of these keys,
                            // which ends both loops at that chapter.
                            objItem.setChapId(objJson.getString("chap_id"));
                            objItem.setChapName(objJson.getString("chapter_name"));
                            objItem.setChapImage(objJson.getString("chapter_image"));
                            mListItem.add(objItem);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error shows the toast, yet setChapters below still shows the
                    // chapters added before the error.
                    e.printStackTrace();
                    showToast(getString(R.string.no_data_found));
                }
                setChapters();
            }
        }
    }

    // the manga itself, which only the detail shows
    public void setManga(JSONObject manga) throws JSONException {
    }

    /**
     * Builds the adapter over mListItem and assigns the field that the search listener checks for
     * null.
     */
    public void setChapters() {
        adapterChapterList = new AdapterChapterList(ActivityChapterList.this, mListItem);
        recyclerView.setAdapter(adapterChapterList);
    }

    public void showToast(String msg) {
        Toast.makeText(ActivityChapterList.this, msg, Toast.LENGTH_SHORT).show();
    }
}
