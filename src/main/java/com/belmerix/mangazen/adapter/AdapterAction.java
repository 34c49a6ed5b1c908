/*
 * Shows ModelAction entries in a RecyclerView, one lsv_item_home row each, with a circular cover
 * image, a rating, a title, a view count and a status badge. onCreateViewHolder inflates a row,
 * and ItemViewHolder caches its views. onBindViewHolder then fills those views from listHome at
 * the given position. Tapping the cover starts ActivityDetail with the entry's category id under
 * the "CAT_ID" extra. The list is kept by reference, so after the caller changes it, the adapter's
 * notify methods must be called for the rows to refresh.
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
import com.belmerix.mangazen.model.ModelAction;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterAction extends RecyclerView.Adapter<AdapterAction.ItemViewHolder> {

    private Context context;
    /**
     * Holds whichever entry was bound most recently. Every bind overwrites it, so it does not
     * identify any particular row.
     */
    private ModelAction modelAction;
    private LayoutInflater mInflater;
    private ArrayList<ModelAction> listHome;


    public AdapterAction(Context context, ArrayList<ModelAction> listHome) {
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

        modelAction = listHome.get(position);

        // Glide first shows a thumbnail at a tenth of full size, then the full image, run through
        // the circle transform and center-cropped into the row's image view.
        Glide.with(context).load(modelAction.getCategoryImageUrl())
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(context)).centerCrop().into(holder.image);
        holder.rating.setText(modelAction.getRating());
        holder.title.setText(modelAction.getCategoryName());
        // The count is turned into text before the suffix is added, so a total of 1200 shows as
        // "1200 Views".
        holder.description.setText(modelAction.getTotalViews() + " Views");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time of the tap, later binds have replaced the shared field, so the entry
                // is read again from listHome using this row's position before its id is sent.
                modelAction = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelAction.getCategoryId());
                context.startActivity(intent);
            }
        });
        holder.status.setText(modelAction.getAnimeStatus());
        // The match ignores case, so "Ongoing" or "ONGOING" gets the ongoing background, and
        // anything else, such as "Completed", gets the default one. A null status would throw a
        // NullPointerException here.
        if (modelAction.getAnimeStatus().toLowerCase().equals("ongoing")){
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
     * Finds each child view once when the row is created, so that rebinding a recycled row does
     * not search the layout again.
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
