/*
 * Shows a list of genre names as coloured cards and opens the manga list for the genre that is
 * tapped. RecyclerView creates one lsv_item_genre row per holder in onCreateViewHolder and fills
 * it in onBindViewHolder from the ModelGenre at that position. The list given to the constructor
 * must therefore stay in step with what the RecyclerView was last told about it. Each bind also
 * paints the card with a randomly chosen background and attaches a click handler that starts
 * ActivityMangaList with the genre name as an extra.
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
import com.belmerix.mangazen.activity.ActivityMangaList;
import com.belmerix.mangazen.model.ModelGenre;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterGenreKomik extends RecyclerView.Adapter<AdapterGenreKomik.ItemViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every bind read this list directly.
     */
    private ArrayList<ModelGenre> listGenre;
    /**
     * Used to build and start the Intent in the click handler, so it must be able to start an
     * activity.
     */
    private Context context;
    private LayoutInflater mInflater;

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

    public AdapterGenreKomik(Context context, ArrayList<ModelGenre> listGenre) {
        this.context = context;
        this.listGenre = listGenre;
        mInflater = LayoutInflater.from(this.context);
    }


    @Override
    public AdapterGenreKomik.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_genre, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ModelGenre ml = listGenre.get(position);
        holder.title.setText(ml.getGenName());
        holder.itemView.requestLayout();

        // Twelve hex colour strings; Color.parseColor turns the picked one into a colour int.
        List<String> listColor = new ArrayList<>();

        listColor.add("#5E97F6");
        listColor.add("#9CCC65");
        listColor.add("#FF8A65");
        listColor.add("#9E9E9E");
        listColor.add("#9FA8DA");
        listColor.add("#90A4AE");
        listColor.add("#AED581");
        listColor.add("#F6BF26");
        listColor.add("#FFA726");
        listColor.add("#4DD0E1");
        listColor.add("#BA68C8");
        listColor.add("#A1887F");
        // A new Random and list are built on every bind, so a row gets a colour again each time it
        // is rebound. The same genre can show a different colour after scrolling.
        Random ran = new Random();
        // nextInt(12) returns 0 to 11, so every pick is a valid index; for example, 3 selects the
        // fourth entry.
        int randomNumber = ran.nextInt(listColor.size());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(listColor.get(randomNumber)));
        // A plain rectangle GradientDrawable with only the picked fill colour replaces the card's
        // background.
        holder.card_view.setBackground(gradientDrawable);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FROM=GENRE tells ActivityMangaList how it was opened and GENRE carries the name,
                // so the receiving screen must read the same keys.
                Intent in = new Intent(context, ActivityMangaList.class);
                in.putExtra("FROM","GENRE");
                in.putExtra("GENRE",ml.getGenName());
                context.startActivity(in);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listGenre.size();
    }
}
