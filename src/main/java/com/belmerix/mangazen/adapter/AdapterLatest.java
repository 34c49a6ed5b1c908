/*
 * Feeds a RecyclerView with latest-series items, each row showing a Glide-loaded circular image,
 * rating, name, total views, description and a status label. Tapping anywhere on the row root
 * opens the general detail activity with the item's category id under "CAT_ID". The status label's
 * background switches between two drawables depending on whether the status reads "ongoing". The
 * caller's list is used by reference, so the adapter shows whatever the list holds when it
 * rebinds.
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
import com.belmerix.mangazen.model.ModelLatest;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterLatest extends RecyclerView.Adapter<AdapterLatest.ItemViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<ModelLatest> listLatest;
    private Context context;


    public AdapterLatest(Context context, ArrayList<ModelLatest> listLatest) {
        this.context = context;
        this.listLatest = listLatest;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_latest,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A final local is captured by the click listener, so each row's listener keeps its own
        // item even as other rows are bound.
        final ModelLatest detailModelLatest = this.listLatest.get(position);

        Glide.with(context).load(detailModelLatest.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

        holder.rating.setText(detailModelLatest.getRating());
        holder.title.setText(detailModelLatest.getCategoryName());
        // Total views are shown as the raw string, with no suffix, unlike the description field.
        holder.total_view.setText(detailModelLatest.getTotalViews());
        holder.description.setText(detailModelLatest.getDescription());

        //this code for onclick in latest
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            // The listener is attached to the row root, so a tap anywhere on the row opens the
            // detail screen.
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", detailModelLatest.getCategoryId());
                context.startActivity(intent);
            }
        });

        //untuk background status
        holder.status.setText(detailModelLatest.getAnimeStatus());
        // Comparison ignores case, so "OnGoing" and "ONGOING" both pick the ongoing background;
        // toLowerCase uses the default locale, and a null status throws here.
        if (detailModelLatest.getAnimeStatus().toLowerCase().equals("ongoing")) {
            // change along with condition
            holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }
        else {
            // Every other status, including an empty string, gets the default status background,
            // so a recycled row never keeps the ongoing color.
            holder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }

    }

    @Override
    public int getItemCount() {
        return listLatest.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView total_view;
        private FrameLayout rootView;
        LinearLayout ll_status;
        private TextView status;

        public ItemViewHolder(View view) {
            super(view);

            rating = view.findViewById(R.id.rating);
            image = view.findViewById(R.id.imageMain);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            total_view = view.findViewById(R.id.total_view);
            rootView = view.findViewById(R.id.rootView);
            ll_status = view.findViewById(R.id.ll_status);
            status = view.findViewById(R.id.status);
        }
    }
}
