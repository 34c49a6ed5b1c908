/*
 * shows the wallpapers stored by WallpaperFavouriteDatabaseHelper in a two-column grid and opens
 * them full size. On each onResume, mListItem is replaced with a fresh read from the database and
 * a new adapter is built from that read. As a result, openWallpaper works on the same list the
 * adapter was given.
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

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivitySlideImage;
import com.belmerix.mangazen.adapter.AdapterWallpaperFavourite;
import com.belmerix.mangazen.database.WallpaperFavouriteDatabaseHelper;
import com.belmerix.mangazen.model.ItemWallpaperFavourite;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;

import java.util.ArrayList;

// the wallpapers added to the favourites, read again each time the page shows
public class FragmentWallpaperFavourite extends Fragment {

    RecyclerView recyclerView;
    ArrayList<ItemWallpaperFavourite> mListItem;
    LinearLayout layout_nodata;
    WallpaperFavouriteDatabaseHelper wallpaperFavouriteDatabaseHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        wallpaperFavouriteDatabaseHelper = new WallpaperFavouriteDatabaseHelper(requireActivity());
        recyclerView = rootView.findViewById(R.id.recyclerView);
        layout_nodata = rootView.findViewById(R.id.layout_nodata);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getContext(), R.dimen.item_offset));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mListItem = wallpaperFavouriteDatabaseHelper.getFavourite();
        // example: an empty store shows layout_nodata, and one or more stored wallpapers hide it.
        layout_nodata.setVisibility(mListItem.size() != 0 ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new AdapterWallpaperFavourite(requireActivity(), mListItem, this));
    }

    /**
     * builds three parallel arrays from the list read at the last onResume, with index i holding
     * item i's url, id and category, and passes them with the unchanged position to
     * ActivitySlideImage.
     */
    public void openWallpaper(int position) {
        String[] images = new String[mListItem.size()], ids = new String[mListItem.size()], cats = new String[mListItem.size()];
        for (int i = 0; i < mListItem.size(); i++) {
            images[i] = mListItem.get(i).getImageUrl();
            ids[i] = mListItem.get(i).getImageId();
            cats[i] = mListItem.get(i).getImageCat();
        }
        ActivitySlideImage.openWallpapers(getActivity(), images, ids, cats, position);
    }
}
