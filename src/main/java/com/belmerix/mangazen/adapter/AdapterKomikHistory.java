/*
 * Shows a list of ModelKomikHistory comics with a thumbnail and name. It lets the user open a
 * comic's detail screen, report a delete tap and filter the list by a name search. listHome is the
 * caller's own list, displayed directly and rewritten by filter. arraylist is a separate copy
 * taken in the constructor that serves as the full set each filter call rebuilds from. Image taps
 * start ActivityKomikDetail with the comic id as CAT_ID, and delete taps go to the registered
 * listener together with the item and its bound position.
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
import com.belmerix.mangazen.model.ModelKomikHistory;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterKomikHistory extends RecyclerView.Adapter<AdapterKomikHistory.ItemViewHolder> {

    /**
     * The caller's list object itself; filter clears and refills it, so the caller sees the
     * filtered contents.
     */
    private ArrayList<ModelKomikHistory> listHome;
    /**
     * Full set that filter draws from; it holds listHome's entries as they were at construction.
     */
    private ArrayList<ModelKomikHistory> arraylist;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView rating;
        private ImageView image;
        private TextView title;
        private ImageView imageDelete;
        private TextView description;
        private TextView status;
        LinearLayout ll_status;

        public ItemViewHolder(View itemView) {
            super(itemView);

            rating = itemView.findViewById(R.id.rating);
            image = itemView.findViewById(R.id.imageMain);
            title = itemView.findViewById(R.id.title);
            imageDelete = itemView.findViewById(R.id.imageDelete);
            description = itemView.findViewById(R.id.description);
            status = itemView.findViewById(R.id.status);
            ll_status = itemView.findViewById(R.id.ll_status);
        }
    }

    public AdapterKomikHistory(Context context, ArrayList<ModelKomikHistory> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(this.context);
        // Taken before any filter runs, so the full set survives listHome being cleared.
        arraylist = new ArrayList<>();
        arraylist.addAll(this.listHome);
    }

    /**
     * Callback for the delete icon, with the tapped view, the row's item and the position captured
     * at bind time.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, ModelKomikHistory obj, int position);
    }

    /**
     * The delete handler reads this field when tapped, so setting it after rows are bound still
     * works.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public AdapterKomikHistory.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the favourites row layout lsv_item_favourite, so the holder looks up the same
        // view ids as the favourites list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_favourite, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Final, so the image and delete listeners both capture this row's item rather than
        // whatever is bound later.
        final ModelKomikHistory modelKomikHistory = listHome.get(position);

        // Shows a 0.1-size thumbnail first, then the full image with ImageViewCircleTransform and
        // center crop.
        Glide.with(context)
                .load(modelKomikHistory.getMangaImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);

        holder.title.setText(modelKomikHistory.getMangaName());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                intent.putExtra("CAT_ID", modelKomikHistory.getMangaId());
                context.startActivity(intent);
            }
        });
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a delete tap does nothing; the adapter does not remove the
                // item itself.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(view,modelKomikHistory,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    /**
     * Case-insensitive substring match on manga name using the default locale. A null charText
     * would fail at toLowerCase before the list is touched.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means the list ends up holding only the entries that match.
        listHome.clear();
        if (charText.length() == 0) {
            // An empty query, including one that is empty after lowercasing, puts back every entry
            // from the copy.
            listHome.addAll(arraylist);
        } else {
            for (ModelKomikHistory modelKomikHistory : arraylist) {
                // For example, the query "Moon" lowers to "moon"; of "Blue Sky" and "Red Moon",
                // only "red moon" contains it, so one entry remains in its original order.
                if (modelKomikHistory.getMangaName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listHome.add(modelKomikHistory);
                }
            }
        }
        // A full data-set change rebinds every row, so each new position gets its own item and
        // click handlers.
        notifyDataSetChanged();
    }
}
