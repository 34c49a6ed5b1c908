/*
 * Shows recent wallpapers from a list of ItemRecent in a RecyclerView and filters them by category
 * text, ignoring case. The grid displays arrayItemRecent, the list passed in by the caller, while
 * arraylist is a snapshot copied at construction; filter clears the displayed list and rebuilds it
 * from that snapshot. A bind loads the image through Picasso and shows the category and a compact
 * view count. The image tap opens the wallpaper through the fragment, or, for ads items, hands the
 * ad link to an ACTION_VIEW intent.
 */
package com.belmerix.mangazen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.fragment.FragmentRecentWallpaper;
import com.belmerix.mangazen.model.ItemRecent;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterWallpaperRecent extends RecyclerView.Adapter<AdapterWallpaperRecent.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself, not a copy; the grid shows it and filter rewrites it in place.
     */
    private List<ItemRecent> arrayItemRecent;
    /**
     * Snapshot made in the constructor and never refreshed; filter reads only this, so items added
     * to the caller's list afterwards are lost on the next filter call.
     */
    private ArrayList<ItemRecent> arraylist;
    private Activity activity;
    private FragmentRecentWallpaper fragment;

    public AdapterWallpaperRecent(Context context, List<ItemRecent> arrayItemRecent, FragmentRecentWallpaper fragment)
    {
        this.context = context;
        this.arrayItemRecent = arrayItemRecent;
        arraylist = new ArrayList<>();
        arraylist.addAll(arrayItemRecent);
        this.fragment=fragment;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ItemRecent ci = arrayItemRecent.get(position);

        Picasso.with(context)
                .load(ci.getImgUrl())
                .into(viewHolder.imageView);

        viewHolder.txt_cat.setText(ci.getImgCat());
        viewHolder.tvView.setText(coolNumberFormat(ci.getImgViews()));

        // Default tap action for the row; an ads item overwrites it below, so this listener must
        // be set first.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.openWallpaper(position);
            }

        });

        // Visibility is set in both branches because RecyclerView reuses holders; leaving out the
        // else branch would carry the hidden llView and visible tv_ad of an earlier ad row into a
        // normal row.
        if (ci.getImgType().equals("ads")){

            viewHolder.llView.setVisibility(View.GONE);
            viewHolder.tv_ad.setVisibility(View.VISIBLE);
            // Overwrites the category text set above, adding a space and one extra code point that
            // Character.toChars turns into a surrogate pair.
            viewHolder.txt_cat.setText(ci.getImgCat()+" "+new String(Character.toChars(0x1F496)));

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The getImgAds string is parsed as a URI and passed to any app that handles
                    // ACTION_VIEW for it.
                    Intent adsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ci.getImgAds()));
                    context.startActivity(adsIntent);
                }
            });

        } else {
            viewHolder.llView.setVisibility(View.VISIBLE);
            viewHolder.tv_ad.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayItemRecent.size();
    }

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

    // Shortens a count to a form like 1.2K or 3M
    public static String coolNumberFormat(long value) {
        // Anything below 1000, negatives included, is returned unchanged as digits.
        if (value < 1000)
            return "" + value;
        // exp is the count of thousand groups: 45,000 gives a log ratio of about 1.55, so exp is 1
        // and the result is 45K.
        int exp = (int) (Math.log(value) / Math.log(1000));
        if (value / Math.pow(1000, exp) >= 999.95) exp++; // it would round up to 1000 of this unit
        // With at most one decimal: 1,250,000 gives exp 2 and 1.25, which is printed as 1.2 under
        // the half-even rounding of DecimalFormat, so the result is 1.2M.
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        // The suffix is KMBTPE at index exp - 1; the largest long reaches exp 6, which maps to E,
        // so the index stays in range.
        return String.format("%s%c", decimalFormat.format(value / Math.pow(1000, exp)), "KMBTPE".charAt(exp - 1));
    }


    /**
     * Matches the query in lower case, using the default locale, against each snapshot item's
     * lower-cased category as a substring: art keeps Artwork, and an empty string brings back
     * every item. notifyDataSetChanged makes the grid show the rebuilt list.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Empties the caller's list, so other code holding that list also sees only the filtered
        // items.
        arrayItemRecent.clear();
        int i;
        if (charText.length() == 0) {
            arrayItemRecent.addAll(arraylist);
        } else {
            for (i = 0; i < arraylist.size(); i++) {
                if (arraylist.get(i).getImgCat().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    arrayItemRecent.add(arraylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }
}
