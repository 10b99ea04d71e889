/*
 * Binds a list of video files to grid cells holding a thumbnail, a save button and a share button,
 * in the same shape as the picture adapter but with the video directory, type code and viewer.
 * Tapping a thumbnail opens video_view with the tapped index in currentPosition. It then bumps a
 * counter stored in default SharedPreferences under video_click_count, which periodically resets
 * and calls InterstitialAdHelper.loadAd. The file list is kept by reference, so its owner decides
 * what a later notifyDataSetChanged shows.
 */
package com.renbevan.ashok.whatsappstatussaver.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.renbevan.ashok.whatsappstatussaver.R;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.InterstitialAdHelper;
import com.renbevan.ashok.whatsappstatussaver.util.MediaFileHelper;
import com.renbevan.ashok.whatsappstatussaver.video_view;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class {link VideoRecyclerAdapter} will implement recyclerview to list the video files from the directory.
 */

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.VideoViewHolder> {

    /**
     * A single type is reported for all positions, so one layout serves every row.
     */
    int viewType = 1;
    SharedPreferences preferences;
    /**
     * Stored as passed; the item count and binding read it live.
     */
    private ArrayList<File> files;
    private Activity activity;

    public VideoRecyclerAdapter(ArrayList<File> files, Activity activity) {
        this.files = files;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {


        // Final so the listeners act on the file bound to this position.
        final File file = files.get(position);
        // Glide loads from a file Uri; for a local video it decodes a still frame as the
        // thumbnail.
        Glide.with(activity).load(Uri.fromFile(file)).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, video_view.class);
                // The index into this adapter's list at bind time, passed to video_view.
                intent.putExtra("currentPosition", position);
                activity.startActivity(intent);

                // Runs after startActivity, the reverse of the picture adapter's order; the count
                // is written either way.
                recordClick();
            }
        });

        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The destination is the videos directory, which ends in a slash, plus the
                    // source name; equal names collide on one path.
                    MediaFileHelper.copyFile(file, new File(SavePaths.videosDirectory + file.getName()), activity);
                    // Only reached when copyFile did not throw.
                    MediaFileHelper.showSavedSnackbar(SavePaths.videoType, view, activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On IOException the user gets a toast instead of the snackbar.
                    Toast.makeText(activity, "Could not save", Toast.LENGTH_SHORT).show();
                }


            }
        });


        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MediaFileHelper mediaFileHelper = new MediaFileHelper(activity);
                mediaFileHelper.shareFile(SavePaths.videoType, file);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType parameter is not read, since getItemViewType returns the field, which
        // starts at 1.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_item_view, parent, false);

        return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, saveButton, shareButton;

        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.videos_thumbnail);
            saveButton = itemView.findViewById(R.id.save_video);
            shareButton = itemView.findViewById(R.id.share_video);
        }
    }

    // Counts thumbnail clicks and shows an interstitial ad on every fourth click
    public void recordClick() {

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        int count = preferences.getInt("video_click_count", 0);

        SharedPreferences.Editor editor = preferences.edit();

        // With the count read as 3, the remainder is 0 and the guard passes, so the count resets
        // to 0 and the ad is loaded. A count of 0 fails count != 0 and is incremented instead.
        if (count % 3 == 0 && count != 0) {
            editor.putInt("video_click_count", 0);

            InterstitialAdHelper helper = new InterstitialAdHelper(activity);
            helper.loadAd();


        } else {
            count++;
            editor.putInt("video_click_count", count);
        }

        // One apply covers both branches: the value is in memory at once and reaches disk later.
        editor.apply();
    }
}
