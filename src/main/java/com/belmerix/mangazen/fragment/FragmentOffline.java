/*
 * Lists the .mp4 files in one fixed folder on external storage as a two-column grid, and deletes a
 * file once the user confirms in a dialog. The folder is scanned each time the view is created.
 * After a delete the fragment is detached and reattached, so onCreateView scans again and the grid
 * shows the remaining files. File listing and deletion run on the main thread.
 */
package com.belmerix.mangazen.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.belmerix.mangazen.R;
import com.belmerix.mangazen.adapter.AdapterOffline;
import com.belmerix.mangazen.utils.RecyclerViewDecoration;

import java.io.File;
import java.util.ArrayList;

public class FragmentOffline extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    AdapterOffline adapterOffline;
    Context context;
    public ArrayList<File> filesList;
    /**
     * Absolute folder path; only its direct children are scanned.
     */
    String LOCATION = "/storage/emulated/0/Anime Indo/";

    public FragmentOffline(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offline, container, false);


        recyclerView = rootView.findViewById(R.id.videos_recyclerView);
        // Two videos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        File folder = new File(LOCATION);

        // The scan result goes straight to the adapter; a missing or unreadable folder gives an
        // empty grid, not an error.
        adapterOffline = new AdapterOffline(getListFiles(folder), getActivity());
        recyclerView.setAdapter(adapterOffline);

        adapterOffline.setOnItemClickListener(new AdapterOffline.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final File obj, int position) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Won't be able to recover this file!")
                        .setCancelText("No, cancel pls!")
                        .setConfirmText("Yes, delete it!")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.setTitleText("Deleted!")
                                        .setContentText("Your history has been deleted!")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                // Turning the file into a file URI and taking its path back yields
                                // the same absolute path as obj.
                                File file = new File(Uri.fromFile(obj).getPath());
                                deleteVideo(file);

                                // Shows the path that was targeted after deleteVideo has run.
                                Toast.makeText(getActivity(), file.toString(), Toast.LENGTH_SHORT).show();

                                // Rebuilds the view so that the next scan no longer lists the
                                // deleted file.
                                refreshFragment();
                            }
                        })
                        .show();

            }
        });
        return rootView;
    }

    /**
     * A missing file gets its own toast instead of a delete attempt. Exceptions thrown during the
     * check or the delete are printed and swallowed.
     */
    private void deleteVideo(File file){

        try {
            if (file.exists()) {
                file.delete();
            } else {
                Toast.makeText(getActivity(), "You don't have video to delete"
                        , Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the direct children whose names end in .mp4; the match is case sensitive, so a file
     * ending in .MP4 is skipped. listFiles returns null for a missing or unreadable folder, and
     * that yields an empty list.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null){
            for (File file : files) {
                if (file.getName().endsWith(".mp4") && !inFiles.contains(file))
                    inFiles.add(file);
            }
        }
        return inFiles;
    }

    /**
     * Detach then attach recreates this fragment's view, which scans the folder again.
     */
    public void refreshFragment() {
        getFragmentManager().beginTransaction()
                .detach(FragmentOffline.this)
                .attach(FragmentOffline.this)
                .commit();
    }
}
