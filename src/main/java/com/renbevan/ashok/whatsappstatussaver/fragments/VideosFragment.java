/*
 * Builds the videos tab: it inflates fragment_videos, initializes MobileAds and loads the banner.
 * It then lays a VideoRecyclerAdapter over the files StatusFileLoader lists for
 * SavePaths.videoType in a two-column grid. The views and adapter live in fields, and onResume
 * reuses the adapter to redraw from the list made in onCreateView.
 */
package com.renbevan.ashok.whatsappstatussaver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.renbevan.ashok.whatsappstatussaver.R;
import com.renbevan.ashok.whatsappstatussaver.adapters.VideoRecyclerAdapter;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.StatusFileLoader;

/**
 * This class {link VideosFragment} will load the video files from the whatsapp directory.
 */

public class VideosFragment extends Fragment {

    /**
     * These fields hold the grid, list view and adapter created in onCreateView, so onResume can
     * reuse the adapter.
     */
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    VideoRecyclerAdapter videoAdapter;


    /**
     * videoAdapter is only assigned in onCreateView(...), so calling onResume() before onCreateView(...) would throw
     * NullPointerException.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Rebinds rows from the existing list; the directory is not listed again here.
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = view.findViewById(R.id.adView);
        // The banner load is requested after the initialize call above.
        mAdView.loadAd(adRequest);
        recyclerView = view.findViewById(R.id.videos_recyclerView);
        // Two spans per row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // One span per item, so each row shows two videos.
                return 1;
            }
        });
        // Unlike the pictures tab, setHasFixedSize is not called here.
        recyclerView.setLayoutManager(layoutManager);
        StatusFileLoader.listStatusFiles(SavePaths.videoType);
        // videoType is 1. The adapter passes the same code to the snackbar and share helpers.
        videoAdapter = new VideoRecyclerAdapter(StatusFileLoader.listStatusFiles(SavePaths.videoType),getActivity());

        // Attaching the adapter makes RecyclerView create holders and bind the listed files.
        recyclerView.setAdapter(videoAdapter);

        return view;
    }
}
