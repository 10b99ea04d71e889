/*
 * Builds the pictures tab: it inflates fragment_pictures, starts a banner ad, and fills a
 * two-column grid RecyclerView. The grid uses a PictureRecyclerAdapter over the files
 * StatusFileLoader lists for SavePaths.pictureType. The adapter is kept in a field so onResume can
 * call notifyDataSetChanged, which redraws from the list built in onCreateView rather than listing
 * the directory again.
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
import com.renbevan.ashok.whatsappstatussaver.adapters.PictureRecyclerAdapter;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.StatusFileLoader;

/**
 * This class {link PicturesFragment} will load the Pictures from the whatsapp directory.
 */
public class PicturesFragment extends Fragment {
    /**
     * Set only in onCreateView; onResume depends on it.
     */
    private PictureRecyclerAdapter pictureAdapter;

    public PicturesFragment() {
    }

    /**
     * pictureAdapter is only assigned in onCreateView(...), so calling onResume() before onCreateView(...) would throw
     * NullPointerException.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row so changes made to the held list while paused appear; no new listing
        // is made.
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pictures, container, false);

        // MobileAds is initialized with the app id before the banner request is loaded.
        MobileAds.initialize(getActivity(),
                "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(getActivity(),
                "ca-app-pub-0000000000000000~0000000000");

        RecyclerView recyclerView = view.findViewById(R.id.pictures_recyclerView);

        // Two columns; with one span per item, each row holds two cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Each cell takes one of the two spans, matching GridLayoutManager's default
                // lookup.
                return 1;
            }
        });


        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        // pictureType has no initializer in SavePaths, so it starts at 0.
        pictureAdapter = new PictureRecyclerAdapter(StatusFileLoader.listStatusFiles(SavePaths.pictureType),getActivity());
        recyclerView.setAdapter(pictureAdapter);

        return view;
    }
}
