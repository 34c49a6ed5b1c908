/*
 * Binds ModelBest entries to the same lsv_item_home row that AdapterAction uses, filling in the
 * cover, rating, title, view count and status badge for each position. A tap on the cover launches
 * ActivityDetail with the category id as "CAT_ID". Rows are created in onCreateViewHolder, their
 * views are cached by ItemViewHolder, and onBindViewHolder refills them each time a row is reused
 * while scrolling.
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
import com.belmerix.mangazen.model.ModelBest;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterBest extends RecyclerView.Adapter<AdapterBest.ItemViewHolder> {

    private Context context;
    /**
     * Overwritten on every bind, so after scrolling it holds the last row bound, not necessarily
     * the row being tapped.
     */
    private ModelBest modelBest;
    private LayoutInflater mInflater;
    private ArrayList<ModelBest> listHome;


    public AdapterBest(Context context, ArrayList<ModelBest> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_home, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        modelBest = listHome.get(position);

        // The thumbnail request at 0.1 gives a quick low-resolution preview until the full
        // circle-cropped image has loaded.
        Glide.with(context).load(modelBest.getCategoryImageUrl())
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(context)).centerCrop().into(holder.image);
        holder.rating.setText(modelBest.getRating());
        holder.title.setText(modelBest.getCategoryName());
        // Views are shown as the raw total followed by " Views", for example "57 Views".
        holder.description.setText(modelBest.getTotalViews() + " Views");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the entry up again by this row's position, because the shared field may
                // since have been replaced by another bind.
                modelBest = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelBest.getCategoryId());
                context.startActivity(intent);
            }
        });
        holder.status.setText(modelBest.getAnimeStatus());
        // Only a status equal to "ongoing", ignoring case, selects the ongoing background. Every
        // other value falls back to the default status background. The status must not be null,
        // because toLowerCase is called on it.
        if (modelBest.getAnimeStatus().toLowerCase().equals("ongoing")){
            holder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }
        else {
            holder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    /**
     * Caches the row's views by id so that binding only sets their contents.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title,rating,description,status;
        LinearLayout ll_status;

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
