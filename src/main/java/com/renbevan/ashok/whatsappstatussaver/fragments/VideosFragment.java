package com.renbevan.ashok.whatsappstatussaver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.k;
import com.renbevan.ashok.whatsappstatussaver.R;
import com.renbevan.ashok.whatsappstatussaver.adapters.VideoRecyclerAdapter;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.StatusFileLoader;

/**
 * This class {link VideosFragment} will load the video files from the whatsapp directory.
 */

public class VideosFragment extends Fragment {

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    VideoRecyclerAdapter videoAdapter;


    /**
     * videoAdapter is only assigned in a(...), so calling T() before a(...) would throw
     * NullPointerException.
     */
    @Override
    public void T() {
        super.T();

        videoAdapter.d();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        k.a(f(), "ca-app-pub-0000000000000000~0000000000");
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a_2().a();
        AdView mAdView = view.findViewById(R.id.adView);
        mAdView.a(adRequest);
        recyclerView = view.findViewById(R.id.videos_recyclerView);
        // A span count of 2, with a span size of 1 for every item, gives two equal columns.
        layoutManager = new GridLayoutManager(m(), 2);
        layoutManager.a(new GridLayoutManager.c_2() {
            @Override
            public int a(int position) {

                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        StatusFileLoader.listStatusFiles(SavePaths.videoType);
        // videoType is 1. The adapter passes the same code to the snackbar helper and, as a
        // literal, to the share helper.
        videoAdapter = new VideoRecyclerAdapter(StatusFileLoader.listStatusFiles(SavePaths.videoType),f());

        recyclerView.setAdapter(videoAdapter);

        return view;
    }
}
