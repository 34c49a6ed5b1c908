/*
 * Lists viewing-history entries, each with a thumbnail, title and description. Rows are inflated
 * from lsv_item_history and filled in onBindViewHolder from the ModelHistory at the bound
 * position. Tapping the delete icon hands the item and its position to a listener registered
 * through setOnItemClickListener. Tapping elsewhere on the row starts ActivityPlayerDefault with
 * the entry's video URL. The adapter never changes listHistory itself, so whatever handles a
 * delete must update the list and notify the adapter.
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
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityPlayerDefault;
import com.belmerix.mangazen.database.RecentDatabaseHelper;
import com.belmerix.mangazen.model.ModelHistory;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ItemViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read the caller's list directly.
     */
    private ArrayList<ModelHistory> listHistory;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private RecentDatabaseHelper recentDatabaseHelper;
    private LayoutInflater mInflater;

    /**
     * Callback for the delete icon. It receives the tapped view, the bound item and the position
     * captured when the row was bound.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, ModelHistory obj, int position);
    }

    /**
     * The click handlers read this field when a tap happens, not when they are bound, so a
     * listener set after rows are shown still receives their taps.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView description;
        private ImageView imageDelete;
        FrameLayout root_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageMain);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.text_description);
            imageDelete = itemView.findViewById(R.id.imageDelete);
            root_layout = itemView.findViewById(R.id.root_layout);
        }
    }

    public AdapterHistory(Context context, ArrayList<ModelHistory> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        mInflater = LayoutInflater.from(this.context);
        recentDatabaseHelper = new RecentDatabaseHelper(this.context);
    }


    @Override
    public AdapterHistory.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates lsv_item_history without attaching, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_history, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ModelHistory obj = listHistory.get(position);

        // Glide first shows a thumbnail at 0.1 of full size, then applies ImageViewCircleTransform
        // and center crop before setting the image view.
        Glide.with(context)
                .load(obj.getVideoImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

        holder.title.setText(obj.getVideoTitle());
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a delete tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, obj, position);
                }
            }
        });
        holder.description.setText(obj.getVideoDesc());

        // The whole row layout starts playback, while the delete icon keeps its own handler above.
        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ActivityPlayerDefault.class);
                // The player screen must read the URL under the lowercase key "url".
                i.putExtra("url", obj.getVideoUrl());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHistory.size();
    }
}
