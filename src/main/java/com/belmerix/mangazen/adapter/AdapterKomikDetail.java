/*
 * Lists the chapters of one comic as image-and-title rows and opens the chapter list screen when
 * an image is tapped. Each row is inflated from lsv_item_komik_detail and bound from the
 * ModelKomikDetail at its position. Only the image and title are filled, although the holder also
 * looks up rating, description, status and the status layout. The click handler keeps its own
 * final reference to the row's model. It sends that item's getMangId value as CAT_ID to
 * ActivityChapterList and then applies a slide transition.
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
import com.belmerix.mangazen.activity.ActivityChapterList;
import com.belmerix.mangazen.model.ModelKomikDetail;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterKomikDetail extends RecyclerView.Adapter<AdapterKomikDetail.ItemViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read it directly.
     */
    private ArrayList<ModelKomikDetail> listHome;
    /**
     * Must be an Activity, because the click handler calls overridePendingTransition on it.
     */
    private Activity activity;
    private LayoutInflater mInflater;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView rating;
        private ImageView image;
        private TextView title;
        private TextView description;
        private TextView status;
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

    public AdapterKomikDetail(Activity activity, ArrayList<ModelKomikDetail> listHome) {
        this.activity = activity;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.activity);
    }


    @Override
    public AdapterKomikDetail.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving attachment to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_komik_detail, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Final, so the click listener below captures this exact item and is not affected by later
        // binds of other rows.
        final ModelKomikDetail modelKomikDetail = listHome.get(position);

        // Loads a 0.1-size thumbnail first, then the full image with ImageViewCircleTransform and
        // center crop.
        Glide.with(activity)
                .load(modelKomikDetail.getChapterImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(activity))
                .centerCrop()
                .into(holder.image);

        holder.title.setText(modelKomikDetail.getChapterName());

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityChapterList.class);
                intent.putExtra("CAT_ID", modelKomikDetail.getMangId());
                activity.startActivity(intent);
                // Called right after startActivity, which is when Android applies a custom enter
                // and exit animation pair to the transition just started.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }
}
