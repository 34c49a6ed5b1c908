/*
 * Shows best-rated comics with a thumbnail, rating, name and view count, and opens a comic's
 * detail screen when its image is tapped. Rows come from lsv_item_komik_home and are filled from
 * listHome at the bound position. The current item is kept in the modelKomikBestRate field, which
 * every bind overwrites. For that reason the click handler reloads the item for its own position
 * before reading its id. After starting ActivityKomikDetail with that id under CAT_ID, the handler
 * calls Admob.callInterstitialInAdapter with the same Activity.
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
import com.belmerix.mangazen.model.ModelKomikBestRate;
import com.belmerix.mangazen.utils.Admob;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterKomikBestRateHome extends RecyclerView.Adapter<AdapterKomikBestRateHome.ItemViewHolder> {

    /**
     * Held by reference; binds and clicks both index into this list by position.
     */
    private ArrayList<ModelKomikBestRate> listHome;
    /**
     * An Activity rather than a plain Context; it is passed to Glide, to the Intent and to the
     * Admob call.
     */
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * Shared by all rows: it holds whichever item was bound or clicked last, not the item of any
     * particular row.
     */
    private ModelKomikBestRate modelKomikBestRate;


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

    public AdapterKomikBestRateHome(Activity context, ArrayList<ModelKomikBestRate> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
    }


    @Override
    public AdapterKomikBestRateHome.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_komik_home, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        modelKomikBestRate = listHome.get(position);

        Glide.with(context)
                .load(modelKomikBestRate.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

        holder.rating.setText(modelKomikBestRate.getMangaRate());
        holder.title.setText(modelKomikBestRate.getMangaName());
        // The view count gets a " Views" suffix, so 1200 becomes "1200 Views".
        holder.description.setText(modelKomikBestRate.getMangaView() + " Views");

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the item by the position captured at bind time, because the shared field
                // may by now hold another row's item.
                modelKomikBestRate = listHome.get(position);
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                intent.putExtra("CAT_ID", modelKomikBestRate.getMangaId());
                context.startActivity(intent);
                // Runs after startActivity and uses the adapter's Activity.
                Admob.callInterstitialInAdapter(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }
}
