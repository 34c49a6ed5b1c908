/*
 * Shows a schedule list in which each row displays a day, a date and an anime name from the
 * ModelJadwal at that position, with no click handling.
 */
package com.belmerix.mangazen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.model.ModelJadwal;

import java.util.ArrayList;

public class AdapterJadwal extends RecyclerView.Adapter<AdapterJadwal.ItemViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read this list directly.
     */
    private ArrayList<ModelJadwal> listJadwal;
    private Context context;
    private LayoutInflater mInflater;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView hari;
        TextView tanggal;
        TextView anime_name;

        public ItemViewHolder(View itemView) {
            super(itemView);

            hari = itemView.findViewById(R.id.hari);
            tanggal = itemView.findViewById(R.id.tanggal);
            anime_name = itemView.findViewById(R.id.anime_name);
        }
    }

    public AdapterJadwal(Context context, ArrayList<ModelJadwal> listJadwal) {
        this.context = context;
        this.listJadwal = listJadwal;
        mInflater = LayoutInflater.from(this.context);
    }


    @Override
    public AdapterJadwal.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates lsv_item_jadwal against the parent without attaching it, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_jadwal, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ModelJadwal obj = listJadwal.get(position);
        // A comma is appended to the day and the date but not to the name. A day value "X" shows
        // as "X,", and a null value shows as "null," because string concatenation turns null into
        // that text.
        holder.hari.setText(obj.getHari()+",");
        holder.tanggal.setText(obj.getTanggal()+",");
        holder.anime_name.setText(obj.getAnimeName());
    }

    @Override
    public int getItemCount() {
        return listJadwal.size();
    }
}
