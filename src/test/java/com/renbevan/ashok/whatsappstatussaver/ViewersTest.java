/*
 * Exercises the image_view and video_view activities. It taps a thumbnail in a running
 * MainActivity, takes the intent that tap started, and launches the viewer with it. Three pictures
 * and three videos are placed so that list position i maps to array index i. The tests check the
 * opened page or video, saving and sharing from the floating buttons, swiping, staying in bounds
 * with next and previous, and that an out-of-range start position closes the viewer.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture and video viewers, opened by a tap in the lists. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Rule
    public StatusFolder folder = new StatusFolder();

    private final File[] pictures = new File[3];
    private final File[] videos = new File[3];

    @Before
    public void placeFiles() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Ages of 10, 11 and 12 minutes make index 0 the newest, so position i in a
            // newest-first grid is pictures[i] or videos[i].
            pictures[i] = folder.add("picture" + i + ".jpg", "picture " + i, 10 + i);
            videos[i] = folder.add("video" + i + ".mp4", "video " + i, 10 + i);
        }
    }

    /** Taps a thumbnail in the running app and opens the viewer that the tap started. */
    private <T extends android.app.Activity> T tap(int gridId, int thumbnailId, int position, Class<T> viewer) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(gridId);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(thumbnailId).performClick();
        // Robolectric records started activities instead of launching them, so the viewer is built
        // here from the captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(viewer, intent).setup().get();
        // Each viewer has its own banner, which the stub AdView fills with "Ad" once loadAd runs.
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText());
        return activity;
    }

    private void click(android.app.Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedPictureOpensInTheViewerToSaveAndShare() throws Exception {
        image_view viewer = tap(R.id.pictures_recyclerView, R.id.pictures_thumbnail, 1, image_view.class);
        // The pager opens on the tapped position.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image_view_pager)).getCurrentItem());

        click(viewer, R.id.save_float);
        ListsTest.assertSaved(viewer, pictures[1], SavePaths.picturesDirectory, "Picture Saved Successfully");
        click(viewer, R.id.share_float);
        ListsTest.assertShared(viewer, "image/*", pictures[1]);
    }

    @Test
    public void swipingMakesThePageShownTheOneSavedAndShared() throws Exception {
        image_view viewer = tap(R.id.pictures_recyclerView, R.id.pictures_thumbnail, 0, image_view.class);
        ViewPager pager = viewer.findViewById(R.id.image_view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // The saved and shared files follow the page now shown, not the one tapped: page 2 is
        // saved, then page 1 is shared.
        pager.setCurrentItem(2);
        click(viewer, R.id.save_float);
        ListsTest.assertSaved(viewer, pictures[2], SavePaths.picturesDirectory, "Picture Saved Successfully");
        pager.setCurrentItem(1);
        click(viewer, R.id.share_float);
        ListsTest.assertShared(viewer, "image/*", pictures[1]);
    }

    @Test
    public void aViewerOpenedPastTheEndOfTheListCloses() {
        // Position 3 is one past the last of the three files in each list, and both viewers finish
        // instead of showing it.
        Intent intent = new Intent().putExtra("currentPosition", 3);
        assertTrue(Robolectric.buildActivity(video_view.class, intent).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(image_view.class, intent).setup().get().isFinishing());
    }

    private static void assertPlaying(VideoView videoView, File video) {
        assertEquals(Uri.fromFile(video).toString(), shadowOf(videoView).getVideoURIString());
        // START means the viewer began playing the URI it set.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    @Test
    public void tappedVideoPlaysInTheViewerToSaveAndShare() throws Exception {
        video_view viewer = tap(R.id.videos_recyclerView, R.id.videos_thumbnail, 1, video_view.class);
        assertPlaying((VideoView) viewer.findViewById(R.id.videoView), videos[1]);

        click(viewer, R.id.save_float);
        ListsTest.assertSaved(viewer, videos[1], SavePaths.videosDirectory, "Video Saved Successfully");
        click(viewer, R.id.share_float);
        ListsTest.assertShared(viewer, "video/*", videos[1]);
    }

    @Test
    public void nextAndPreviousStayWithinTheList() {
        video_view viewer = tap(R.id.videos_recyclerView, R.id.videos_thumbnail, 0, video_view.class);
        VideoView videoView = viewer.findViewById(R.id.videoView);

        // Pausing first shows that prev at position 0 does nothing, because the state stays PAUSE
        // instead of restarting.
        videoView.pause();
        click(viewer, R.id.prev_float);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(videoView).getCurrentVideoState());
        click(viewer, R.id.next_float);
        // Two next presses go from position 0 to position 2, the last video.
        click(viewer, R.id.next_float);
        assertPlaying(videoView, videos[2]);
        videoView.pause();
        // At the last video, next keeps the same URI but starts it again, so the state goes from
        // PAUSE back to START.
        click(viewer, R.id.next_float);
        assertPlaying(videoView, videos[2]);
        click(viewer, R.id.prev_float);
        assertPlaying(videoView, videos[1]);
    }
}
