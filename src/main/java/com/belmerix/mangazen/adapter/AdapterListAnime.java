/*
 * Feeds a RecyclerView with an alphabetical-style list of series, each row showing the name and
 * its first character on a colored tile. The tile color is picked at random from twelve fixed hex
 * colors every time a row is bound. Tapping the row root opens the general detail activity with
 * the item's category id under "CAT_ID". The caller's list is used by reference.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityDetail;
import com.belmerix.mangazen.model.ModelLatest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterListAnime extends RecyclerView.Adapter<AdapterListAnime.ItemViewHolder> {
    private ArrayList<ModelLatest> listLatest;
    private Context context;
    private LayoutInflater mInflater;

    public AdapterListAnime(Context context, ArrayList<ModelLatest> listLatest) {
        this.context = context;
        this.listLatest = listLatest;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_list,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Final local captured by the click listener, giving each row's listener its own item.
        final ModelLatest modelLatest = this.listLatest.get(position);

        //set title
        holder.title.setText(modelLatest.getCategoryName());

        //set first letter of the title
        String alphabet = modelLatest.getCategoryName().substring(0,1);
        holder.alphabet.setText(alphabet);

        //set random drawable color

        List<String> colorList = new ArrayList<String>();
        colorList.add("#5E97F6");
        colorList.add("#9CCC65");
        colorList.add("#FF8A65");
        colorList.add("#9E9E9E");
        colorList.add("#9FA8DA");
        colorList.add("#90A4AE");
        colorList.add("#AED581");
        colorList.add("#F6BF26");
        colorList.add("#FFA726");
        colorList.add("#4DD0E1");
        colorList.add("#BA68C8");
        colorList.add("#A1887F");

        Random random = new Random();
        // nextInt(12) returns 0 to 11, so every index into the twelve colors is valid; because a
        // fresh pick is made each bind, a row can change color when scrolled away and back.
        int randomNumber = random.nextInt(colorList.size());

        // A new drawable is built per bind so tiles do not share and overwrite one color.
        GradientDrawable shape =  new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Each entry is "#RRGGBB", a format Color.parseColor accepts.
        shape.setColor(Color.parseColor(colorList.get(randomNumber)));
        holder.alphabet.setBackground(shape);


        //set click action in item list
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityDetail.class);
                intent.putExtra("CAT_ID", modelLatest.getCategoryId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listLatest.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView alphabet;
        private RelativeLayout rootView;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.episode_title);
            alphabet = view.findViewById(R.id.alphabet);
            rootView = view.findViewById(R.id.rootView);
        }
    }
}
