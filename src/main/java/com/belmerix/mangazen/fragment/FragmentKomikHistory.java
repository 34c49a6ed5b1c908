/*
 * Shows the reading history stored in a local database as a three-column grid, reloaded from the
 * database on every resume. Tapping an item opens a confirm dialog. Confirming removes that
 * manga's entry by its id, then detaches and reattaches the fragment, which rebuilds the view and
 * reads the list again on resume. The list, adapter and database helper are fields shared by the
 * lifecycle callbacks and the click listeners.
 */
package com.belmerix.mangazen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterKomikHistory;
import com.belmerix.mangazen.database.KomikHistoryDatabaseHelper;
import com.belmerix.mangazen.model.ModelKomikHistory;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;

import java.util.ArrayList;

public class FragmentKomikHistory extends Fragment {

    RecyclerView recyclerView;
    /**
     * Replaced, not refilled, on each resume with the list the helper returns.
     */
    ArrayList<ModelKomikHistory> mListItem;
    LinearLayout layout_nodata;
    AdapterKomikHistory adapterKomikHistory;
    KomikHistoryDatabaseHelper komikHistoryDatabaseHelper;

    public FragmentKomikHistory() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        mListItem = new ArrayList<>();
        // requireActivity throws if the fragment is not attached; a new helper is made each time
        // the view is created.
        komikHistoryDatabaseHelper = new KomikHistoryDatabaseHelper(requireActivity());

        recyclerView = rootView.findViewById(R.id.recyclerView);
        layout_nodata = rootView.findViewById(R.id.layout_nodata);
        // Three items per row, spaced by the item offset decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        return rootView;
    }

    /**
     * Loading here rather than in onCreateView picks up entries added while another screen was
     * open, and runs again after each refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
            mListItem = komikHistoryDatabaseHelper.getFavouriteRecent();
            displayDataRecent();
    }

    private void displayDataRecent() {
        // The empty-state view is toggled first, and an adapter is still set for an empty list.
        if (mListItem.size() != 0) {
            layout_nodata.setVisibility(View.GONE);
        }else {
            layout_nodata.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every display, so the click listener below is registered again
        // each time.
        adapterKomikHistory = new AdapterKomikHistory(requireActivity(), mListItem);
        recyclerView.setAdapter(adapterKomikHistory);

        // A tap on a history item asks to delete it rather than opening it.
        adapterKomikHistory.setOnItemClickListener(new AdapterKomikHistory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ModelKomikHistory obj, int position) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Won't be able to recover this file!")
                        .setCancelText("No, cancel pls!")
                        .setConfirmText("Yes, delete it!")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The same dialog turns into a success notice with both listeners
                                // cleared, so another tap cannot repeat the delete.
                                sDialog.setTitleText("Deleted!")
                                        .setContentText("Your history has been deleted!")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                // The entry is removed by the tapped item's manga id, and the view
                                // is then rebuilt to show the shorter list.
                                komikHistoryDatabaseHelper.removeFavouriteByIdRecent(obj.getMangaId());
                                refreshFragment();
                            }
                        })
                        .show();

            }
        });
    }


    /**
     * Detach followed by attach in one transaction tears down and recreates this fragment's view.
     * That runs onCreateView and onResume again, which reloads from the database.
     */
    public void refreshFragment() {
        getFragmentManager().beginTransaction()
                .detach(FragmentKomikHistory.this)
                .attach(FragmentKomikHistory.this)
                .commit();
    }

}
