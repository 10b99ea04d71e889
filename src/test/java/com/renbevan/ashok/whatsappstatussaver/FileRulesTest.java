/*
 * Places files through the StatusFolder rule and checks which status files
 * StatusFileLoader.listStatusFiles returns for each media type, and in what order. It also checks
 * that the loader gives an empty list when the folder is gone. Finally it checks that
 * MediaFileHelper.copyFile replaces its destination and sends one broadcast per successful copy.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.app.Activity;

import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;
import com.renbevan.ashok.whatsappstatussaver.util.MediaFileHelper;
import com.renbevan.ashok.whatsappstatussaver.util.StatusFileLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the lists rest on: which files StatusFileLoader lists, and how copyFile copies. */
@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {
    @Rule
    public StatusFolder folder = new StatusFolder();

    @Test
    public void loaderFiltersBySuffixCaseSensitivelyNewestFirst() throws Exception {
        File older = folder.add("b.mp4", "b", 20);
        File newer = folder.add("a.gif", "a", 10);
        // C.MP4 and d.JPG appear in neither list below, so the suffix match is case-sensitive.
        folder.add("C.MP4", "c", 1);
        folder.add("d.JPG", "d", 1);
        File picture = folder.add("e.jpeg", "e", 5);

        // videoType takes .mp4 and .gif. a.gif, modified 10 minutes ago, comes before b.mp4 at 20,
        // so the newest is first.
        assertEquals(Arrays.asList(newer, older), StatusFileLoader.listStatusFiles(SavePaths.videoType));
        assertEquals(Arrays.asList(picture), StatusFileLoader.listStatusFiles(SavePaths.pictureType));
    }

    @Test
    public void loaderGivesAnEmptyListWhenTheFolderIsMissing() {
        // File.delete() only succeeds on an empty directory, which is why this test adds no files
        // first.
        assertTrue("the status folder must be empty for this test", StatusFolder.STATUSES.delete());
        assertTrue(StatusFileLoader.listStatusFiles(SavePaths.videoType).isEmpty());
        assertTrue(StatusFileLoader.listStatusFiles(SavePaths.pictureType).isEmpty());
        StatusFolder.STATUSES.mkdirs();
    }

    @Test
    public void copyFileReplacesContentAndFailsWithoutBroadcastOnAMissingSource() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        File source = folder.add("s.jpg", "new", 1);
        File dest = folder.write(new File(StatusFolder.STATUSES, "d.jpg"), "older and longer");

        MediaFileHelper.copyFile(source, dest, activity);
        // The destination held a longer text, so reading exactly "new" shows the old bytes were
        // replaced rather than overwritten in place.
        assertEquals("new", new String(Files.readAllBytes(dest.toPath())));
        assertEquals(1, shadowOf(activity).getBroadcastIntents().size());

        try {
            MediaFileHelper.copyFile(new File(StatusFolder.STATUSES, "none.jpg"), dest, activity);
            fail("a missing source must throw");
        } catch (IOException expected) {
            // The broadcast count stays at 1, so the failed copy sent none.
            assertEquals(1, shadowOf(activity).getBroadcastIntents().size());
        }
    }
}
