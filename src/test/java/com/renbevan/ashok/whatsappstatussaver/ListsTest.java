/*
 * Drives MainActivity under Robolectric with seven status files: three pictures, two videos, a
 * text file and an uppercase .MP4 that the lists ignore. start builds the activity and idles the
 * main looper. click presses a button in a grid cell and idles again. ViewersTest reuses
 * assertSaved and assertShared. assertSaved checks a copy with its media-scan broadcast and
 * snackbar. assertShared checks a share chooser with its inner send intent.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two lists as MainActivity shows them: listing, save, share, refresh and the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Rule
    public StatusFolder folder = new StatusFolder();

    private File newestPicture;
    private File newestVideo;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void placeFiles() throws Exception {
        // The ages in minutes set the order. new.png (10) leads the pictures, and anim.gif (15)
        // leads the videos ahead of clip.mp4 (25).
        folder.add("old.jpg", "old", 30);
        newestPicture = folder.add("new.png", "new", 10);
        folder.add("mid.jpeg", "mid", 20);
        folder.add("note.txt", "txt", 1);
        folder.add("clip.mp4", "clip", 25);
        newestVideo = folder.add("anim.gif", "anim", 15);
        folder.add("CAPS.MP4", "caps", 2);
    }

    private RecyclerView start(int gridId) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs the work that setup posted to the main looper before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(gridId);
    }

    private void click(RecyclerView grid, int position, int buttonId) {
        // findViewHolderForAdapterPosition gives null for cells that are not laid out, so only
        // positions on screen can be clicked.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertSaved(Activity activity, File source, String directory, String message) throws Exception {
        // directory is joined by plain concatenation, so it must end with a path separator.
        File copy = new File(directory + source.getName());
        assertEquals(new String(Files.readAllBytes(source.toPath())), new String(Files.readAllBytes(copy.toPath())));
        // get(0) assumes the save's scan broadcast is the first one the activity sent.
        Intent scan = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
        TextView snackbarText = activity.findViewById(R.id.snackbar_text);
        assertEquals(message, snackbarText.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.white), snackbarText.getCurrentTextColor());
    }

    @Test
    public void picturesAreListedNewestFirstWithABannerAndSaved() throws Exception {
        RecyclerView grid = start(R.id.pictures_recyclerView);
        // Three of the seven files are pictures: the jpg, png and jpeg.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The banner sits beside the grid in its parent. The stub AdView shows "Ad" once loadAd
        // has run.
        assertEquals("Ad", ((AdView) ((android.view.View) grid.getParent()).findViewById(R.id.adView)).getText());

        click(grid, 0, R.id.save_picture);
        assertSaved(activity, newestPicture, SavePaths.picturesDirectory, "Picture Saved Successfully");
    }

    @Test
    public void videosAreListedNewestFirstAndSaved() throws Exception {
        RecyclerView grid = start(R.id.videos_recyclerView);
        // The two videos are anim.gif and clip.mp4; CAPS.MP4 is left out because the match is
        // case-sensitive.
        assertEquals(2, grid.getAdapter().getItemCount());

        click(grid, 0, R.id.save_video);
        assertSaved(activity, newestVideo, SavePaths.videosDirectory, "Video Saved Successfully");
    }

    @Test
    public void aSaveWhoseCopyFailsSaysSoInsteadOfSaved() {
        RecyclerView pictures = start(R.id.pictures_recyclerView);
        RecyclerView videos = activity.findViewById(R.id.videos_recyclerView);
        // Deleting the files after the lists have loaded leaves cells whose source is gone, so
        // both copies fail.
        newestPicture.delete();
        newestVideo.delete();
        click(pictures, 0, R.id.save_picture);
        click(videos, 0, R.id.save_video);
        // No snackbar view exists, so neither save reported success. The latest toast reports the
        // failure instead.
        assertNull(activity.findViewById(R.id.snackbar_text));
        assertEquals("Could not save", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackToTheListsRefreshesTheirAdapters() {
        RecyclerView pictures = start(R.id.pictures_recyclerView);
        RecyclerView videos = activity.findViewById(R.id.videos_recyclerView);
        final int[] changes = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        pictures.getAdapter().registerAdapterDataObserver(observer);
        videos.getAdapter().registerAdapterDataObserver(observer);
        // The observer is shared by both adapters, so 2 means each list was refreshed once on
        // resume.
        controller.pause().resume();
        assertEquals(2, changes[0]);
    }

    static void assertShared(Activity activity, String type, File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(type, share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareButtonsOpenAChooserForTheCellsFile() {
        RecyclerView pictures = start(R.id.pictures_recyclerView);
        click(pictures, 0, R.id.share_picture);
        assertShared(activity, "image/*", newestPicture);

        RecyclerView videos = activity.findViewById(R.id.videos_recyclerView);
        click(videos, 0, R.id.share_video);
        assertShared(activity, "video/*", newestVideo);
    }

    @Test
    public void everyFourthThumbnailTapInAListShowsAnInterstitial() {
        RecyclerView pictures = start(R.id.pictures_recyclerView);
        RecyclerView videos = activity.findViewById(R.id.videos_recyclerView);
        // Tapping a video first shows that the two lists keep separate counts: video_click_count
        // ends at 1 while the picture count cycles.
        click(videos, 0, R.id.videos_thumbnail);
        for (int tap = 1; tap <= 3; tap++) {
            click(pictures, 0, R.id.pictures_thumbnail);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt("picture_click_count", -1));

        // The fourth tap shows the interstitial, which the stub renders as an AlertDialog reading
        // "Ad". It also resets picture_click_count to 0.
        click(pictures, 0, R.id.pictures_thumbnail);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("picture_click_count", -1));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("video_click_count", -1));
    }
}
