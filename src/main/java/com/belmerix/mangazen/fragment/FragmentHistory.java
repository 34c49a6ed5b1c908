/*
 * lists rows from one of two local databases and lets the user delete a row once the dialog is
 * confirmed. The FAVOURITE argument picks FavouriteDatabaseHelper or RecentDatabaseHelper.
 * displayData builds a fresh adapter from that store on every onResume and after every deletion,
 * so the list matches what is stored. A click on a row hands its id to askDelete, which gives
 * DeleteDialog a Runnable that removes the row and redraws the list.
 */
package com.belmerix.mangazen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterFavourite;
import com.belmerix.mangazen.adapter.AdapterHistory;
import com.belmerix.mangazen.database.FavouriteDatabaseHelper;
import com.belmerix.mangazen.database.RecentDatabaseHelper;
import com.belmerix.mangazen.model.ModelFavourite;
import com.belmerix.mangazen.model.ModelHistory;
import com.belmerix.mangazen.utils.DeleteDialog;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;

// the watch history; newInstance(true) lists the favourite anime instead
public class FragmentHistory extends Fragment {

    RecyclerView recyclerView;
    LinearLayout layout_nodata;
    boolean favourite;

    public static FragmentHistory newInstance(boolean favourite) {
        FragmentHistory fragment = new FragmentHistory();
        Bundle args = new Bundle();
        args.putBoolean("FAVOURITE", favourite);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // a missing Bundle counts as false, which gives the history list.
        favourite = getArguments() != null && getArguments().getBoolean("FAVOURITE");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        layout_nodata = rootView.findViewById(R.id.layout_nodata);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), R.dimen.item_offset));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        displayData();
    }

    /**
     * a new database helper and a new adapter are made on each call; only the view fields are kept
     * between calls.
     */
    private void displayData() {
        RecyclerView.Adapter adapter;
        if (favourite) {
            AdapterFavourite adapterFavourite = new AdapterFavourite(getActivity(), new FavouriteDatabaseHelper(getActivity()).getFavouriteRecent());
            adapterFavourite.setOnItemClickListener(new AdapterFavourite.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ModelFavourite obj, int pos) {
                    // a favourite is removed by its category id.
                    askDelete(obj.getCategoryId());
                }
            });
            adapter = adapterFavourite;
        } else {
            AdapterHistory adapterHistory = new AdapterHistory(getActivity(), new RecentDatabaseHelper(getActivity()).getFavouriteRecent());
            adapterHistory.setOnItemClickListener(new AdapterHistory.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ModelHistory obj, int position) {
                    // a history row is removed by its video id.
                    askDelete(obj.getVideoId());
                }
            });
            adapter = adapterHistory;
        }
        // the count comes from the adapter that was just built, before it is attached. Example:
        // zero stored rows show layout_nodata, and three rows hide it.
        layout_nodata.setVisibility(adapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    private void askDelete(final String id) {
        // both the label and the removal follow favourite, the same flag that picked the list, so
        // a row is deleted from the store it came from.
        DeleteDialog.show(getActivity(), favourite ? "favourite" : "history", new Runnable() {
            @Override
            public void run() {
                if (favourite) {
                    new FavouriteDatabaseHelper(getActivity()).removeFavouriteByIdRecent(id);
                } else {
                    new RecentDatabaseHelper(getActivity()).removeFavouriteByIdRecent(id);
                }
                // this redraws from the database rather than removing one item from the adapter,
                // so the empty view is checked again as well.
                displayData();
            }
        });
    }
}
