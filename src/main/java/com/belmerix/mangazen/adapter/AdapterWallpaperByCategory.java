/*
 * Shows wallpaper images with Picasso and filters the visible items by category text. The
 * constructor copies the caller's list into a private snapshot. filter then clears and refills the
 * caller's own list from that snapshot and calls notifyDataSetChanged, so the caller sees the
 * filtered list too. coolNumberFormat is a standalone static helper that shortens large counts
 * with a unit letter.
 */
package com.belmerix.mangazen.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.model.ItemWallpaperByCategory;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterWallpaperByCategory extends RecyclerView.Adapter<AdapterWallpaperByCategory.ViewHolder> {

    private Context context;
    private Activity activity;
    private List<ItemWallpaperByCategory> arrayItemWallpaper;
    /**
     * Snapshot taken at construction and never changed afterwards; filter always rebuilds the
     * visible list from it.
     */
    private ArrayList<ItemWallpaperByCategory> arraylist;

    public AdapterWallpaperByCategory(Context context, List<ItemWallpaperByCategory> arrayItemWallpaper) {
        this.context = context;
        this.arrayItemWallpaper = arrayItemWallpaper;
        this.arraylist = new ArrayList<ItemWallpaperByCategory>();
        this.arraylist.addAll(arrayItemWallpaper);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_wallpaper_by_category, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemWallpaperByCategory itemWallpaper = arrayItemWallpaper.get(position);
        // Picasso loads each item's image URL into the row's single ImageView; rows have no click
        // handling here.
        Picasso.with(context)
                .load(itemWallpaper.getImgUrl())
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return arrayItemWallpaper.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item);
        }
    }


    public static String coolNumberFormat (long num) {
        // Values below 1000, including zero and negatives, come back as plain digits.
        if(num < 1000) return "" + num;
        // exp is the power of 1000 below num: 1500 gives a log ratio of about 1.06, so exp is 1,
        // and 999999 gives just under 2, so exp is also 1 before the check below.
        int exp = (int) (Math.log(num) / Math.log(1000));
        if (num / Math.pow(1000, exp) >= 999.95) exp++; // it would round up to 1000 of this unit
        // Divides by 1000^exp, keeps at most one decimal and picks the letter at exp-1: 1500
        // becomes "1.5K", and 999999, bumped to exp 2, becomes 0.999999, which "0.#" rounds to
        // "1M".
        return String.format("%s%c", new DecimalFormat("0.#").format(num / Math.pow(1000, exp)), "KMBTPE".charAt(exp - 1));
    }
    /**
     * Case-insensitive substring match on each item's category text in the default locale. An
     * empty query restores every snapshot item, and a null query throws when lowercased.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        arrayItemWallpaper.clear();
        if (charText.length() == 0) {
            arrayItemWallpaper.addAll(arraylist);
        } else {
            for (ItemWallpaperByCategory wp : arraylist) {
                if (wp.getImgCat().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayItemWallpaper.add(wp);
                }
            }
        }
        // A full refresh is used because the list can shrink or grow by any amount.
        notifyDataSetChanged();
    }
}
