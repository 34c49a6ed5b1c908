/*
 * Shows the user's favourite wallpapers, a list of ItemWallpaperFavourite, in a RecyclerView whose
 * rows are inflated from lsv_item_wallpaper. Each bind loads the image with Picasso and shows the
 * category text. It also hides the llView block, and a tap on the image passes the row's position
 * back to the fragment's openWallpaper.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.fragment.FragmentWallpaperFavourite;
import com.belmerix.mangazen.model.ItemWallpaperFavourite;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterWallpaperFavourite extends RecyclerView.Adapter<AdapterWallpaperFavourite.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference, so changes the caller makes show up once the adapter
     * is notified; getItemCount reads its size directly.
     */
    private List<ItemWallpaperFavourite> arrayPojo;
    private FragmentWallpaperFavourite fragment;


    public AdapterWallpaperFavourite(Context context, List<ItemWallpaperFavourite> arrayPojo, FragmentWallpaperFavourite fragment)
    {
        this.context = context;
        this.arrayPojo = arrayPojo;
        this.fragment=fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ItemWallpaperFavourite ci = arrayPojo.get(position);

        // Spaces in the stored URL are encoded as %20 before loading, so a b.jpg is requested as
        // a%20b.jpg; every other character is left as it is.
        Picasso.with(context)
                .load(ci.getImageUrl().replace(" ", "%20"))
                .into(viewHolder.imageView);

        viewHolder.txt_cat.setText(ci.getImageCat());
        // Hidden on every bind, so no favourites row shows the llView block that the popular and
        // recent adapters make visible.
        viewHolder.llView.setVisibility(View.GONE);

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, not one looked up at tap
                // time.
                fragment.openWallpaper(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayPojo.size();
    }

    /**
     * Finds the row's views once per inflated layout so that later binds can reuse them; this
     * adapter never sets tvView or tv_ad.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public EmojiTextView txt_cat;
        public TextView tvView,tv_ad;
        public LinearLayout llView;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.item);
            txt_cat = view.findViewById(R.id.txt_cat);
            tvView = view.findViewById(R.id.tvView);
            tv_ad = view.findViewById(R.id.tv_ad);
            llView = view.findViewById(R.id.llView);
        }
    }
}
