/*
 * Shows a searchable list of chapters, each as an lsv_item_komik_detail row with a circular image
 * and the chapter name. The constructor keeps the caller's list as the shown list and also copies
 * it into a separate snapshot. filter empties the shown list and refills it from that snapshot,
 * then redraws everything. The shown list and the snapshot must therefore start out equal for
 * filtering to work as expected.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.model.ModelChapterList;
import com.belmerix.mangazen.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterChapterList extends RecyclerView.Adapter<AdapterChapterList.ItemViewHolder>{


    private Context context;
    private ModelChapterList modelChapterList;
    private LayoutInflater mInflater;
    private ArrayList<ModelChapterList> listHome;
    /**
     * Snapshot copied once at construction. filter always rebuilds listHome from it, so entries
     * added to listHome afterwards are lost on the next filter call.
     */
    private ArrayList<ModelChapterList> arraylist;

    public AdapterChapterList(Context context, ArrayList<ModelChapterList> listHome) {
        this.context = context;
        this.listHome = listHome;
        mInflater = LayoutInflater.from(context);

        arraylist = new ArrayList<>();
        arraylist.addAll(listHome);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_komik_detail, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        modelChapterList = listHome.get(position);

        // Only the image and the chapter name are bound. The row's other cached views are left as
        // the layout defines them.
        Glide.with(context).load(modelChapterList.getChapImage())
                .thumbnail(0.1f).transform(new ImageViewCircleTransform(context)).centerCrop().into(holder.image);
        holder.title.setText(modelChapterList.getChapName());
    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    /**
     * Looks up the same set of ids as the home row holder, although binding here uses only the
     * image and title.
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

    // Filter the shown chapters by name
    public void filter(String charText) {
        // Lowercases the query with the same default locale used for the names, so the comparison
        // ignores case. A null query would throw here.
        charText = charText.toLowerCase(Locale.getDefault());
        // listHome is the caller's own list object, so clearing and refilling it also changes what
        // the caller holds.
        listHome.clear();
        if (charText.length() == 0) {
            // An empty query restores every chapter from the snapshot, in the original order.
            listHome.addAll(arraylist);
        } else {
            for (ModelChapterList wp : arraylist) {
                // Substring match: the query "CHAPTER 1" becomes "chapter 1" and keeps both
                // "Chapter 1" and "Chapter 10", but drops "Extra".
                if (wp.getChapName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listHome.add(wp);
                }
            }
        }
        // Redraws all rows, since any number of items may have been removed or restored.
        notifyDataSetChanged();
    }
}
