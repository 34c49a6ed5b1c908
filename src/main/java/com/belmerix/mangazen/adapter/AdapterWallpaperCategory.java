/*
 * Renders wallpaper categories as a Picasso image with a name, and filters them by name from a
 * snapshot in the same way as the by-category adapter. A normal row opens
 * ActivityWallpaperByCategory with the category's id and name. It also advances a counter held in
 * Constant that shows an Admob interstitial every inter_freq taps. Rows whose type is "ads" become
 * promotion tiles: the name gets a trailing symbol, an ad label shows, and the tap opens the row's
 * link instead.
 */
package com.belmerix.mangazen.adapter;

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
import com.belmerix.mangazen.activity.ActivityWallpaperByCategory;
import com.belmerix.mangazen.model.ItemWallpaperCategory;
import com.belmerix.mangazen.utils.Admob;
import com.belmerix.mangazen.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterWallpaperCategory extends RecyclerView.Adapter<AdapterWallpaperCategory.ViewHolder> {

    private Context context;
    private List<ItemWallpaperCategory> arrayItemCategory;
    /**
     * Copy of the caller's list made in the constructor; filter clears the caller's list and
     * refills it from this copy.
     */
    private ArrayList<ItemWallpaperCategory> arraylist;

    public AdapterWallpaperCategory(Context context, List<ItemWallpaperCategory> arrayItemCategory) {
        this.context = context;
        this.arrayItemCategory = arrayItemCategory;
        this.arraylist = new ArrayList<ItemWallpaperCategory>();
        this.arraylist.addAll(arrayItemCategory);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_wallpaper_category, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemWallpaperCategory itemCategory = arrayItemCategory.get(position);
        Picasso.with(context)
                .load(itemCategory.getCatImage())
                .into(holder.imageView);
        holder.txt_cat.setText(itemCategory.getCatName());

        // Set on every bind, before the ads check below, so a recycled holder that last showed an
        // ad row gets the category listener back.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityWallpaperByCategory.class);
                intent.putExtra("CAT_ID", itemCategory.getCatId());
                intent.putExtra("CAT_NAME", itemCategory.getCatName());
                context.startActivity(intent);
                // The counter is static in Constant, so it carries over between rows and adapter
                // instances. With inter_freq 3, the first two taps only navigate, and the third
                // also shows the interstitial and resets the count to 0.
                Constant.AD_COUNT++;
                if (Constant.AD_COUNT == Constant.inter_freq){
                    Constant.AD_COUNT = 0;
                    Admob.callInterstitialInAdapter(context);
                }
            }
        });

        // getCatType must not be null here. For ad rows the listener is replaced, so a tap neither
        // opens the category screen nor advances the counter; it passes the getCatAds string to
        // whatever app handles ACTION_VIEW.
        if (itemCategory.getCatType().equals("ads")){
            // Character.toChars returns a surrogate pair because the code point is above 0xFFFF;
            // it is added after a space following the name.
            holder.txt_cat.setText(itemCategory.getCatName() + " " + new String(Character.toChars(0x1F496)));
            holder.tv_ad.setVisibility(View.VISIBLE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemCategory.getCatAds())));
                }
            });
        } else {
            // Hides the ad label explicitly so holders reused from ad rows do not keep showing it.
            holder.tv_ad.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayItemCategory.size();
    }

    /**
     * Looks up the image, the name view and the ad label once per inflated layout for reuse on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout llView;
        public EmojiTextView txt_cat;
        public TextView tvView,tv_ad;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.category_image);
            txt_cat = itemView.findViewById(R.id.category_name);
            tv_ad = itemView.findViewById(R.id.tv_ad);

        }
    }



    /**
     * Lowercases the query in the default locale and keeps the categories whose name contains it.
     * An empty query restores the whole snapshot, and a null query throws on toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        arrayItemCategory.clear();
        if (charText.length() == 0) {
            arrayItemCategory.addAll(arraylist);
        } else {
            for (ItemWallpaperCategory wp : arraylist) {
                if (wp.getCatName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arrayItemCategory.add(wp);
                }
            }
        }
        // Notifies a full change because filtering can remove or restore any number of rows.
        notifyDataSetChanged();
    }
}
