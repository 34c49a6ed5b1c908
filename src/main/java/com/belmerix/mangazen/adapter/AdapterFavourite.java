/*
 * Shows saved favourites as lsv_item_history rows with a circular image, a name and a description.
 * A tap anywhere on the row opens ActivityDetail for that category. A tap on the delete icon is
 * passed to an OnItemClickListener set from outside, which decides what to do with the item. The
 * adapter does not remove anything itself, so the listener must update listHistory and notify the
 * adapter for the row to disappear.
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
import com.belmerix.mangazen.activity.ActivityDetail;
import com.belmerix.mangazen.database.RecentDatabaseHelper;
import com.belmerix.mangazen.model.ModelFavourite;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterFavourite extends RecyclerView.Adapter<AdapterFavourite.ItemViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ModelFavourite> listHistory;
    /**
     * Stays null until setOnItemClickListener is called. While it is null, taps on the delete icon
     * do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    private RecentDatabaseHelper recentDatabaseHelper;


    /**
     * Reports the tapped view, its favourite, and the position it had when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ModelFavourite obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterFavourite(Context context, ArrayList<ModelFavourite> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        mInflater = LayoutInflater.from(context);

        // A database helper is built in the constructor from the same context given to the
        // adapter.
        recentDatabaseHelper = new RecentDatabaseHelper(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_history, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // A final local variable rather than a field, so each click handler below keeps the entry
        // of its own row without looking it up again.
        final ModelFavourite modelFavourite = listHistory.get(position);

        Glide.with(context).load(modelFavourite.getCategoryImageUrl())
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(context)).centerCrop().into(holder.image);
        holder.title.setText(modelFavourite.getCategoryName());

        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is the one captured at bind time. If items are removed without
                    // rebinding, later rows keep reporting their old positions until they are
                    // bound again.
                    mOnItemClickListener.onItemClick(view, modelFavourite, position);
                }
            }
        });

        holder.description.setText(modelFavourite.getDescription());
        // The whole row frame is clickable and opens the detail screen, separately from the delete
        // icon inside it.
        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelFavourite.getCategoryId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHistory.size();
    }

    /**
     * Caches the image, delete icon, texts and root frame, found by their ids in the history row
     * layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView imageDelete;
        private TextView title;
        private TextView description;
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
}
