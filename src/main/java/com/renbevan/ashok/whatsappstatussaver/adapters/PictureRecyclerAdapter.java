/*
 * Binds a list of picture files to grid cells, each holding a Glide thumbnail, a save button and a
 * share button. The save button copies the file into the pictures save directory, and the share
 * button hands it to MediaFileHelper. Tapping the thumbnail first bumps a counter kept in default
 * SharedPreferences under picture_click_count, then opens image_view with the tapped index in the
 * currentPosition extra. The adapter keeps the list it was given, so whoever owns that list
 * decides what a later notifyDataSetChanged shows. Every position reports one view type and
 * inflates pictures_item_view.
 */
package com.renbevan.ashok.whatsappstatussaver.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.renbevan.ashok.whatsappstatussaver.R;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.image_view;
import com.renbevan.ashok.whatsappstatussaver.util.InterstitialAdHelper;
import com.renbevan.ashok.whatsappstatussaver.util.MediaFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class {link PictureRecyclerAdapter} will implement recyclerview to list the pictures from the directory.
 */

public class PictureRecyclerAdapter extends RecyclerView.Adapter<PictureRecyclerAdapter.PictureViewHolder> {

    /**
     * Returned by getItemViewType for every position, so all rows share one holder type and one
     * layout.
     */
    int viewType = 1;
    /**
     * Stored as passed; getItemCount and onBindViewHolder read it live, so changes to it need a
     * notify call to show.
     */
    private ArrayList<File> files;
    private Activity activity;
    /**
     * Reassigned on each recordClick call.
     */
    SharedPreferences preferences;

    public PictureRecyclerAdapter(ArrayList<File> files, Activity activity) {
        this.files = files;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, final int position) {


        // Captured as final so the three click listeners below act on the file bound at this
        // position.
        final File file = files.get(position);
        RequestBuilder requestBuilder = Glide.with(activity).load(file.getAbsolutePath());

        requestBuilder.skipMemoryCache(false);
        requestBuilder.centerCrop();


        // into(...) starts the load into the thumbnail; on a recycled holder Glide replaces the
        // earlier request for that view.
        requestBuilder.into(holder.thumbnail);

        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The destination is the directory string, which ends in a slash, plus the
                    // source name, so x.jpg becomes .../Status Pictures/x.jpg; two sources with
                    // the same name map to one path.
                    MediaFileHelper.copyFile(file, new File(SavePaths.picturesDirectory + file.getName()), activity);
                    // Reached only if copyFile returned without an IOException.
                    MediaFileHelper.showSavedSnackbar(SavePaths.pictureType, view, activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Failure path: the trace is logged and the user gets a toast instead of the
                    // snackbar.
                    Toast.makeText(activity, "Could not save", Toast.LENGTH_SHORT).show();
                }


            }
        });

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter is updated before the viewer opens.
                recordClick();

                Intent intent = new Intent(activity, image_view.class);
                // The index bound to this holder, in this adapter's list order, is what the viewer
                // receives.
                intent.putExtra("currentPosition", position);

                activity.startActivity(intent);

            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new helper is built on each tap, with the activity as its context.
                MediaFileHelper mediaFileHelper = new MediaFileHelper(activity);
                mediaFileHelper.shareFile(SavePaths.pictureType, file);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType parameter is not read because only one type exists; attachToRoot is false
        // so RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pictures_item_view, parent, false);

        return new PictureViewHolder(view);
    }

    /**
     * Caches the three ImageViews so binding does not repeat findViewById.
     */
    public class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, saveButton, shareButton;

        private PictureViewHolder(View itemView) {

            super(itemView);

            thumbnail = itemView.findViewById(R.id.pictures_thumbnail);
            saveButton = itemView.findViewById(R.id.save_picture);
            shareButton = itemView.findViewById(R.id.share_picture);

        }
    }

    // Counts thumbnail clicks and shows an interstitial ad on every fourth click
    public void recordClick() {

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Starts at 0 when the key is absent.
        int count = preferences.getInt("picture_click_count", 0);

        SharedPreferences.Editor editor = preferences.edit();

        // Trace from 0: taps one to three store 1, 2 and 3; tap four reads 3, resets to 0 and
        // calls loadAd; tap five stores 1 again. The count != 0 guard keeps the first tap from
        // matching 0 % 3.
        if (count % 3 == 0 && count != 0) {
            editor.putInt("picture_click_count", 0);

            InterstitialAdHelper helper = new InterstitialAdHelper(activity);
            helper.loadAd();


        } else {
            count++;
            editor.putInt("picture_click_count", count);
        }

        // apply() records whichever branch's value in memory at once and writes it to disk in the
        // background.
        editor.apply();
    }
}
