/*
 * Plays the video statuses one at a time in a VideoView, starting from the index passed in the
 * launching intent, with buttons to step forward and back, save the current video or share it.
 * onCreate loads the video list once, and every handler reads or moves the shared currentPosition
 * before calling playVideo or indexing that list. playVideo needs videoView and mediaController to
 * be set, so the controller is built before the first call. A banner ad is requested while the
 * screen is set up.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.MediaFileHelper;
import com.renbevan.ashok.whatsappstatussaver.util.StatusFileLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class video_view extends AppCompatActivity {

    VideoView videoView;
    MediaController mediaController;
    ArrayList<File> mediaFiles;

    FloatingActionButton shareButton;
    FloatingActionButton saveButton;
    FloatingActionButton nextButton;
    FloatingActionButton prevButton;

    /**
     * Index of the video now loaded; after onCreate only the next and previous buttons change it.
     */
    int currentPosition = 0;

    Activity activity = this;

    /**
     * Loads the file at position, reattaches the shared controller and starts playback; callers
     * keep position within 0 to size minus 1, since List.get throws outside that range.
     */
    public void playVideo(int position){
        videoView.setVideoURI(Uri.fromFile(mediaFiles.get(position)));
        videoView.setMediaController(mediaController);
        videoView.start();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_view);

        videoView = findViewById(R.id.videoView);

        shareButton = findViewById(R.id.share_float);
        saveButton = findViewById(R.id.save_float);
        nextButton = findViewById(R.id.next_float);
        prevButton = findViewById(R.id.prev_float);

        // Read once here, so the navigation bounds and the saved or shared file all refer to this
        // snapshot of the folder.
        mediaFiles = StatusFileLoader.listStatusFiles(SavePaths.videoType);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView av = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        av.loadAd(adRequest);
        Bundle extras = getIntent().getExtras();
        // With no extras playback starts at the first video; Bundle.getInt also gives 0 when the
        // key is absent.
        currentPosition = extras == null ? 0 : extras.getInt("currentPosition");
        // The folder may have lost the picked status since the list was read; then nothing is left
        // to play at that index.
        if (currentPosition >= mediaFiles.size()) {
            finish();
            return;
        }

        // Must exist before playVideo runs, because playVideo attaches it to the VideoView on
        // every call.
        mediaController = new MediaController(this);

        playVideo(currentPosition);


        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                File file = mediaFiles.get(currentPosition);
                try {

                    // Saved under the videos folder with the source file name kept, so repeated
                    // saves of one status target the same path.
                    MediaFileHelper.copyFile(file, new File(SavePaths.videosDirectory + file.getName()),activity);
                    // Reached only if copyFile returns normally; an IOException shows a failure
                    // message instead.
                    MediaFileHelper.showSavedSnackbar(SavePaths.videoType,v, activity);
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
                Intent share = new Intent(Intent.ACTION_SEND);
                // The video type lets video-handling apps offer themselves in the chooser for the
                // file Uri.
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(share, "Share Video to"));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At the last index the position stays put, so with three videos and
                // currentPosition 2 the tap restarts the third video instead of running past the
                // end.
                if(currentPosition<mediaFiles.size()-1){
                    currentPosition++;
                }
                playVideo(currentPosition);
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At index 0 the tap does nothing at all, not even a restart, unlike the next
                // button at the end of the list.
                if(currentPosition>0){
                    --currentPosition;
                    playVideo(currentPosition);
                }
            }
        });


    }

}
