/*
 * Shows genres as lsv_item_genre cards, each tinted with a color picked at random from a fixed
 * palette. Tapping a card starts ActivityLatest with "FROM" set to "GENRE" and the genre's name
 * under "GENRE", so that screen can list titles for that genre. The color is chosen again on every
 * bind, so a card can change color when it scrolls back into view.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityLatest;
import com.belmerix.mangazen.model.ModelGenre;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterGenre extends RecyclerView.Adapter<AdapterGenre.ItemViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<ModelGenre> listGenre;


    public AdapterGenre(Context context, ArrayList<ModelGenre> listGenre) {
        this.context = context;
        this.listGenre = listGenre;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_genre, viewGroup, false);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ModelGenre modelGenre = listGenre.get(position);
        holder.title.setText(modelGenre.getGenName());

        // Asks for a new layout pass of the row after its title text has changed.
        holder.itemView.requestLayout();

        // The palette is rebuilt on every bind and holds twelve hex color strings, all of which
        // Color.parseColor accepts.
        List<String> myList = new ArrayList<>();

        myList.add("#5E97F6");
        myList.add("#9CCC65");
        myList.add("#FF8A65");
        myList.add("#9E9E9E");
        myList.add("#9FA8DA");
        myList.add("#90A4AE");
        myList.add("#AED581");
        myList.add("#F6BF26");
        myList.add("#FFA726");
        myList.add("#4DD0E1");
        myList.add("#BA68C8");
        myList.add("#A1887F");

        //random color
        Random r = new Random();
        // nextInt(12) returns 0 to 11. For example, 2 picks "#FF8A65". A new Random is created on
        // each bind, so nothing links one card's color to another's and repeats are possible.
        int randomNumber = r.nextInt(myList.size());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(myList.get(randomNumber)));
        // Replaces the card's background with a plain rectangle filled with the chosen color.
        holder.card_view.setBackground(gradientDrawable);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityLatest.class);
                intent.putExtra("FROM", "GENRE");
                intent.putExtra("GENRE", modelGenre.getGenName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listGenre.size();
    }

    /**
     * The title id is episode_title, the same id used in the video row layout, and the click
     * listener is attached to rootView.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView card_view;
        RelativeLayout rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.episode_title);
            card_view = itemView.findViewById(R.id.card_view);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}
