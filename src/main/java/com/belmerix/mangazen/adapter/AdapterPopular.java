/*
 * Binds ModelPopular items to cards inflated from lsv_item_latest, which add a description and a
 * separate view-count field. Each bind loads the cover via Glide, sets name, views, description
 * and status, and colours the status box by whether the status reads "ongoing". Clicking anywhere
 * on the card's root layout opens ActivityDetail with the item's category id as "CAT_ID". The item
 * is captured per bind, so each row's click always refers to the item it shows.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityDetail;
import com.belmerix.mangazen.model.ModelPopular;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterPopular extends RecyclerView.Adapter<AdapterPopular.ItemViewHolder>{

    /**
     * Caller's list, kept by reference; the adapter never modifies it.
     */
    private ArrayList<ModelPopular> listPopular;
    private Context context;
    private LayoutInflater mInflater;

    public AdapterPopular(Context context, ArrayList<ModelPopular> listPopular) {
        this.context = context;
        this.listPopular = listPopular;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_latest, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Final local captured by the click listener below, so a tap opens the item that was bound
        // to this row.
        final ModelPopular modelPopular = listPopular.get(position);

        // Shows a 10%-size preview (0.1f) first, then the full cover with ImageViewCircleTransform
        // and center cropping.
        Glide.with(context)
                .load(modelPopular.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.title.setText(modelPopular.getCategoryName());
        // The view count is shown as returned, with no " Views" suffix, unlike the lsv_item_home
        // adapters.
        holder.total_view.setText(modelPopular.getTotalViews());
        holder.description.setText(modelPopular.getDescription());

        holder.status.setText(modelPopular.getAnimeStatus());

        // Any casing of "ongoing" gets the ongoing drawable, and every other status gets the
        // default one; both are set so reused holders are reset. getAnimeStatus must be non-null.
        if(modelPopular.getAnimeStatus().toLowerCase().equals("ongoing")){
            holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }else {
            holder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }


        // The listener sits on the root FrameLayout, so a tap on any part of the card opens
        // ActivityDetail.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelPopular.getCategoryId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listPopular.size();
    }

    /**
     * Caches the card's views, including the clickable root and the status box, once per inflated
     * layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView total_view;
        private FrameLayout rootView;

        LinearLayout ll_status;
        private TextView status;

        public ItemViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageMain);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            total_view = itemView.findViewById(R.id.total_view);
            rootView =  itemView.findViewById(R.id.rootView);

            ll_status = itemView.findViewById(R.id.ll_status);
            status = itemView.findViewById(R.id.status);


        }
    }
}
