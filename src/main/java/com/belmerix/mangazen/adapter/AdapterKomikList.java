/*
 * Feeds a RecyclerView with manga rows taken from a list the caller passes in. Each row is
 * inflated from one layout, its cover is loaded through Glide with a circular transform, and its
 * rating, name and view count are set as text. Tapping a cover starts the comic detail activity
 * with the item's id under "CAT_ID" and then asks Admob for an interstitial. The constructor
 * copies the starting items into a second list, and filter rebuilds the shown list from that copy,
 * so the caller's list is cleared and refilled in place.
 */
package com.belmerix.mangazen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityKomikDetail;
import com.belmerix.mangazen.model.ModelKomikList;
import com.belmerix.mangazen.utils.Admob;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterKomikList extends RecyclerView.Adapter<AdapterKomikList.ItemViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<ModelKomikList> listHome;
    private Activity context;
    private ModelKomikList modelKomikList;
    private ArrayList<ModelKomikList> arraylist;


    public AdapterKomikList(Activity context, ArrayList<ModelKomikList> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
        // This copy holds only the items present at construction; filter always reads from it, so
        // items added to the shown list later vanish on the next filter call.
        this.arraylist = new ArrayList<ModelKomikList>();
        this.arraylist.addAll(listHome);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_komik,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The current item goes into a field shared by every bind and every click handler rather
        // than a local, so its value is whichever row was touched last.
        modelKomikList = this.listHome.get(position);


        Glide.with(context).load(modelKomikList.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.rating.setText(modelKomikList.getMangaRate());
        holder.title.setText(modelKomikList.getMangaName());
        // The view count is shown with a suffix, so a value of "120" displays as "120 Views".
        holder.description.setText(modelKomikList.getMangaView() + " Views");


        // Open the detail screen when the cover image is clicked
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get the clicked item
                modelKomikList = listHome.get(position);

                Intent intent = new Intent(context, ActivityKomikDetail.class);
                intent.putExtra("CAT_ID", modelKomikList.getMangaId());
                context.startActivity(intent);

                // The interstitial is requested only after the detail activity has been started.
                Admob.callInterstitialInAdapter(context);


            }
        });

    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView status;
        LinearLayout ll_status;

        public ItemViewHolder(View view) {
            super(view);

            rating = view.findViewById(R.id.rating);
            image = view.findViewById(R.id.imageMain);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            status = view.findViewById(R.id.status);
            ll_status = view.findViewById(R.id.ll_status);
        }
    }

    // Filter items by name
    public void filter(String charText) {
        // Lowercasing both the query and each name with the default locale makes the match
        // case-insensitive: "BlU" becomes "blu" and matches "Blue Sky". A null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        listHome.clear();
        // An empty query restores every item from the copy, in their original order.
        if (charText.length() == 0) {
            listHome.addAll(arraylist);
        }
        else
        {
            for (ModelKomikList wp : arraylist)
            {
                // Substring match anywhere in the name; an item whose name is null throws a
                // NullPointerException.
                if (wp.getMangaName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listHome.add(wp);
                }
            }
        }
        // The whole list is redrawn because rows may have been removed or added at any index.
        notifyDataSetChanged();
    }
}
