/*
 * Shows the picture statuses in a swipeable pager that opens at the index passed in the launching
 * intent, and lets the user save or share the picture on screen. onCreate reads the picture list
 * once through StatusFileLoader and hands that same list to MediaSliderAdapter. A page-change
 * listener keeps currentPosition in step with the pager, and both button handlers index the shared
 * list with it, so they act on the page last selected. A banner ad is requested while the screen
 * is built.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renbevan.ashok.whatsappstatussaver.pager.MediaSliderAdapter;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.MediaFileHelper;
import com.renbevan.ashok.whatsappstatussaver.util.StatusFileLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class image_view extends AppCompatActivity {
    FloatingActionButton shareButton;
    FloatingActionButton saveButton;
    ArrayList<File> mediaFiles;

    /**
     * Index into mediaFiles of the page on screen; it comes from the intent extra, then follows
     * each page selection, and both buttons read it.
     */
    int currentPosition = 0;

    /**
     * Lets the anonymous listeners pass this activity as a Context to the helper and Toast calls.
     */
    Activity activity = this;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_view);
        shareButton = findViewById(R.id.share_float);
        saveButton = findViewById(R.id.save_float);
        // Read once; the pager and both buttons share this list, so files added to the folder
        // later stay out until the screen is recreated.
        mediaFiles = StatusFileLoader.listStatusFiles(SavePaths.pictureType);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView av = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        av.loadAd(adRequest);
        Bundle extras = getIntent().getExtras();
        // With no extras the pager opens at the first picture; Bundle.getInt also gives 0 when the
        // key is absent.
        currentPosition = extras == null ? 0 : extras.getInt("currentPosition");
        // The folder may have lost the picked status since the list was read; then nothing is left
        // to show or save at that index.
        if (currentPosition >= mediaFiles.size()) {
            finish();
            return;
        }
        ViewPager simpleViewPager = findViewById(R.id.image_view_pager); // get reference of the ViewPager
        MediaSliderAdapter customSwipeAdapter = new MediaSliderAdapter(this, mediaFiles); // initialize our adapter
        simpleViewPager.setAdapter(customSwipeAdapter);
        // Comes after setAdapter because the pager can only move to a page its adapter holds; an
        // extra of 3 with five files opens on the fourth picture.
        simpleViewPager.setCurrentItem(currentPosition);

        simpleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Only the settled page matters to the buttons, so the scroll callbacks stay
                // empty.
                currentPosition = pos;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                File file = mediaFiles.get(currentPosition);
                try {

                    // The copy keeps the source file name inside the pictures folder, so saving
                    // the same status twice targets the same destination path.
                    MediaFileHelper.copyFile(file, new File(SavePaths.picturesDirectory + file.getName()),activity);
                    // Reached only if copyFile returns normally; an IOException shows a failure
                    // message instead.
                    MediaFileHelper.showSavedSnackbar(SavePaths.pictureType,v,activity);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Could not save", Toast.LENGTH_SHORT).show();
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                File file = mediaFiles.get(currentPosition);
                // Shares the file as a file Uri through a chooser; the image type lets
                // picture-handling apps offer themselves.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(share, "Share Image to"));
            }
        });
    }
}
