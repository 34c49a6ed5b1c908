/*
 * Feeds a RecyclerView with one card per ModelMovie in the caller's list, inflating lsv_item_home
 * for each row and filling it on bind. Binding loads the cover with Glide, writes rating, name,
 * view count and status text, and picks a status background from the status string. Tapping the
 * cover opens ActivityDetail with the item's category id under the "CAT_ID" extra. The list is
 * kept by reference, so the caller has to notify the adapter after changing it.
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
import com.belmerix.mangazen.model.ModelMovie;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterMovie extends RecyclerView.Adapter<AdapterMovie.ItemViewHolder> {

    /**
     * Backing list shared with the caller; getItemCount and every bind read it directly, so
     * positions follow its current order.
     */
    private ArrayList<ModelMovie> listHome;
    private Context context;
    private ModelMovie modelMovie;
    private LayoutInflater mInflater;

    public AdapterMovie(Context context, ArrayList<ModelMovie> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_home, parent, false);
        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        modelMovie = listHome.get(position);

        // Glide first shows a copy decoded at 10% of the target size (thumbnail 0.1f), then loads
        // the full image with ImageViewCircleTransform and center cropping into the row's cover
        // view.
        Glide.with(context)
                .load(modelMovie.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

        holder.rating.setText(modelMovie.getRating());
        holder.title.setText(modelMovie.getCategoryName());
        // Appends a label to the raw count, so a total of 1200 reads "1200 Views".
        holder.description.setText(modelMovie.getTotalViews() + " Views");

        // Only the cover is clickable, not the whole row; on tap it looks up the item at the
        // position captured at bind time and starts ActivityDetail with that item's category id.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelMovie = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelMovie.getCategoryId());
                context.startActivity(intent);
            }
        });

        holder.status.setText(modelMovie.getAnimeStatus());

        // Case-insensitive match, so "Ongoing" and "ONGOING" both get the ongoing background;
        // getAnimeStatus must not be null or toLowerCase throws. Both branches set a background
        // because holders are reused and would otherwise keep the previous row's.
        if(modelMovie.getAnimeStatus().toLowerCase().equals("ongoing")){
            holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }else {
            holder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }


    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binds do not repeat
     * findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        LinearLayout ll_status;
        private TextView status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rating = itemView.findViewById(R.id.rating);
            image = itemView.findViewById(R.id.imageMain);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            status = itemView.findViewById(R.id.status);
            ll_status = itemView.findViewById(R.id.ll_status);
        }
    }
}
