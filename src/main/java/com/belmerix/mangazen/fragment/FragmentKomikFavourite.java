/*
 * shows the stored favourite manga in a three-column grid, with a search bar that filters it.
 * KomikDatabaseHelper is made once per view. displayData rebuilds the adapter from it on every
 * onResume and after each delete. The search listener is attached once in onCreateView and calls
 * filter on whatever adapter the field holds at that moment.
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

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterKomikFav;
import com.belmerix.mangazen.database.KomikDatabaseHelper;
import com.belmerix.mangazen.model.ModelKomikFav;
import com.belmerix.mangazen.utils.DeleteDialog;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;
import com.belmerix.mangazen.utils.SearchWatcher;
import com.mancj.materialsearchbar.MaterialSearchBar;

// the favourite manga, searchable; the delete icon asks before removing one
public class FragmentKomikFavourite extends Fragment {

    RecyclerView recyclerView;
    AdapterKomikFav adapterKomikFav;
    KomikDatabaseHelper komikDatabaseHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_latest, container, false);
        komikDatabaseHelper = new KomikDatabaseHelper(requireActivity());

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), R.dimen.item_offset));

        MaterialSearchBar searchBar = rootView.findViewById(R.id.searchView);
        searchBar.addTextChangeListener(new SearchWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the field is read at call time, so after displayData replaces the adapter the
                // search acts on the new one; the new adapter starts from the full stored list
                // until the text changes again.
                adapterKomikFav.filter(s.toString());
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        displayData();
    }

    private void displayData() {
        // the list is read from the database again here, so the grid reflects the store each time
        // the page resumes.
        adapterKomikFav = new AdapterKomikFav(requireActivity(), komikDatabaseHelper.getFavouriteRecent());
        recyclerView.setAdapter(adapterKomikFav);
        adapterKomikFav.setOnItemClickListener(new AdapterKomikFav.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final ModelKomikFav obj, int position) {
                DeleteDialog.show(getActivity(), "favourite", new Runnable() {
                    @Override
                    public void run() {
                        // removal is by manga id, and then the whole grid is rebuilt from the
                        // database.
                        komikDatabaseHelper.removeFavouriteByIdRecent(obj.getMangaId());
                        displayData();
                    }
                });
            }
        });
    }
}
