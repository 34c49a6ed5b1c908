/*
 * Shows ModelVideo entries as lsv_item_video rows, each displaying only the video title in its
 * episode_title text view. It has no click handling, and the list passed to the constructor is
 * used by reference for both binding and the item count.
 */
package com.belmerix.mangazen.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.model.ModelVideo;

import java.util.ArrayList;

public class AdapterDetail extends RecyclerView.Adapter<AdapterDetail.ItemViewHolder> {
    private Activity activity;
    private ArrayList<ModelVideo> listDetail;

    public AdapterDetail(Activity activity,ArrayList<ModelVideo> listDetail) {
        this.activity = activity;
        this.listDetail = listDetail;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_video, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each row binds its own local entry, so nothing is carried over between binds.
        ModelVideo modelVideo = listDetail.get(position);
        holder.title.setText(modelVideo.getVideoTitle());
    }

    @Override
    public int getItemCount() {
        return listDetail.size();
    }

    long downstart;

    /**
     * Caches the single title view, found by the episode_title id.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.episode_title);
        }
    }
}
