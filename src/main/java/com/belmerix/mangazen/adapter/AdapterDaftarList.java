/*
 * Lists ModelDaftarList manga entries as lsv_item_komik rows, showing a circular cover, a rate, a
 * name and a view count. Tapping the cover starts ActivityKomikDetail with the manga id under the
 * "CAT_ID" extra. It follows the same create, cache and bind pattern as the home adapters, but
 * reads the manga getters and binds no status badge.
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
import com.belmerix.mangazen.activity.ActivityKomikDetail;
import com.belmerix.mangazen.model.ModelDaftarList;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterDaftarList extends RecyclerView.Adapter<AdapterDaftarList.ItemViewHolder> {

    private Context context;
    /**
     * Shared between binds and rewritten each time, so it only reflects the row bound last.
     */
    private ModelDaftarList modelDaftarList;
    private LayoutInflater mInflater;
    private ArrayList<ModelDaftarList> listHome;


    public AdapterDaftarList(Context context, ArrayList<ModelDaftarList> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_komik, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        modelDaftarList = listHome.get(position);

        // Shows a tenth-size thumbnail first, then the full cover with the circle transform and
        // center crop.
        Glide.with(context).load(modelDaftarList.getMangaImage())
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(context)).centerCrop().into(holder.image);
        holder.rating.setText(modelDaftarList.getMangaRate());
        holder.title.setText(modelDaftarList.getMangaName());
        // For example, a view value of 300 is shown as "300 Views".
        holder.description.setText(modelDaftarList.getMangaView() + " Views");
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the entry again by position, so the id sent belongs to the tapped row and
                // not to the last row bound.
                modelDaftarList = listHome.get(position);
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                // The key is "CAT_ID" even though the value sent is the manga id.
                intent.putExtra("CAT_ID", modelDaftarList.getMangaId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    /**
     * Looks up status and ll_status along with the other views, although onBindViewHolder in this
     * adapter never sets them.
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
