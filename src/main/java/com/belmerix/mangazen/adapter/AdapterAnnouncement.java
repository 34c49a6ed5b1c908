/*
 * Lists ModelAnnouncement entries as lsv_item_pemberitahuan rows, each showing a title and a
 * description. The constructor keeps the caller's list by reference, and getItemCount reads its
 * current size each time. Tapping a row's image opens Constant.home_link through an ACTION_VIEW
 * intent. The link is the same for every row and does not depend on which announcement was tapped.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.model.ModelAnnouncement;
import com.belmerix.mangazen.utils.Constant;

import java.util.ArrayList;

public class AdapterAnnouncement extends RecyclerView.Adapter<AdapterAnnouncement.ItemViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ModelAnnouncement> listAnnouncement;

    public AdapterAnnouncement(Context context, ArrayList<ModelAnnouncement> listAnnouncement) {
        this.context = context;
        this.listAnnouncement = listAnnouncement;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_pemberitahuan, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The model is a local variable, so each row binds its own entry and no state is shared
        // between binds.
        ModelAnnouncement modelAnnouncement = listAnnouncement.get(position);
        holder.title.setText(modelAnnouncement.getAnnouncementTitle());
        holder.desc.setText(modelAnnouncement.getAnnouncementDesc());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.parse accepts any string. If no installed app can handle the resulting link,
                // startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.home_link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listAnnouncement.size();
    }

    /**
     * Holds the two text views and the image. The ids belong to the pemberitahuan layout, not to
     * the home row layout used by the other adapters.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title, desc;
        ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textBesar);
            desc = itemView.findViewById(R.id.textKecil);
            image = itemView.findViewById(R.id.image);
        }
    }
}
