/*
 * Feeds a horizontal or home-screen RecyclerView with latest-series items using the home item
 * layout. Binding loads a circular cover through Glide, sets rating, name, a view count suffixed
 * with " Views" and a status label whose background depends on whether the status is "ongoing".
 * Tapping the cover looks the item up again by bound position and opens the general detail
 * activity with its category id under "CAT_ID". The adapter keeps a reference to the caller's list
 * rather than a copy.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityDetail;
import com.belmerix.mangazen.model.ModelLatestHome;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterLatestHome extends RecyclerView.Adapter<AdapterLatestHome.ItemViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<ModelLatestHome> listHome;
    private Context context;
    /**
     * Shared by binding and every click handler, so it reflects only the row most recently bound
     * or tapped.
     */
    private ModelLatestHome modelLatestHome;


    public AdapterLatestHome(Context context, ArrayList<ModelLatestHome> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_home,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        modelLatestHome = this.listHome.get(position);


        Glide.with(context).load(modelLatestHome.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.rating.setText(modelLatestHome.getRating());
        holder.title.setText(modelLatestHome.getCategoryName());
        // For example a total of "980" displays as "980 Views".
        holder.description.setText(modelLatestHome.getTotalViews() + " Views");


        // Open the detail screen when the cover image is clicked
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Get the clicked item
                modelLatestHome = listHome.get(position);

                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelLatestHome.getCategoryId());
                context.startActivity(intent);


            }
        });

        //untuk background status
        holder.status.setText(modelLatestHome.getAnimeStatus());
        // Case-insensitive check using the default locale; "Ongoing" matches. A null status throws
        // before either background is set.
        if (modelLatestHome.getAnimeStatus().toLowerCase().equals("ongoing")) {
            // change along with condition
            holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }
        else {
            // Any status other than ongoing resets the background, so a recycled row does not
            // carry over the previous row's color.
            holder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }

    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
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
}
