/*
 * Lists local video files as RecyclerView rows, each showing the file name without ".mp4" and a
 * thumbnail that Glide loads from the file's Uri. Tapping the thumbnail starts
 * ActivityPlayerDefault with the file's file-scheme URI string under "url". Tapping the delete
 * icon only forwards the view, file and position to an OnItemClickListener set by the caller,
 * which decides what deleting means.
 */
package com.belmerix.mangazen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.activity.ActivityPlayerDefault;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AdapterOffline extends RecyclerView.Adapter<AdapterOffline.MyViewHolder> {

    private ArrayList<File> filesList;
    Activity activity;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Can be set or replaced at any time, because the delete handler reads the field on each
     * click; with no listener set, the tap does nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterOffline(ArrayList<File> filesList, Activity activity) {
        this.filesList = filesList;
        this.activity = activity;
    }

    @Override
    public AdapterOffline.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_offline, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterOffline.MyViewHolder holder, final int position) {

        final File file  = filesList.get(position);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // replace removes every ".mp4" occurrence, so "episode 1.mp4" shows as "episode 1"; names
        // with other extensions keep them.
        String videoName = file.getName().replace(".mp4","");
        holder.title.setText(videoName);
        // Glide decodes the local file through its Uri to fill the thumbnail view.
        Glide.with(activity).load(Uri.fromFile(file)).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityPlayerDefault.class);
                // Sends a file-scheme URI string built from the file rather than a bare path, so
                // the player receives a URI.
                intent.putExtra("url", Uri.fromFile(file).toString());
                activity.startActivity(intent);
            }
        });

        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position passed on is the one captured when this row was bound.
                    mOnItemClickListener.onItemClick(v, file, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView imageDelete;
        TextView download,title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.videos_thumbnail);
            imageDelete = view.findViewById(R.id.imageDelete);
            title = view.findViewById(R.id.title);
        }
    }

    /**
     * Callback for the delete icon. The adapter removes nothing from filesList itself, so the
     * implementer has to update the list and notify the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, File file, int position);
    }
}
