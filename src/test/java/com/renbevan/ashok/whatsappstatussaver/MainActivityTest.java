/*
 * Starts MainActivity over two pictures and one video, then checks the tab titles and that the
 * pictures grid has one cell per picture.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StatusFolder folder = new StatusFolder();

    @Test
    public void startShowsTwoTabsAndAPictureCellForEachPicture() throws Exception {
        folder.add("one.jpg", "1", 3);
        folder.add("two.png", "2", 2);
        folder.add("clip.mp4", "3", 1);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the grid load its files before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Pictures", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.pictures_recyclerView);
        // getChildCount counts laid-out cell views, so two pictures give two. The .mp4 goes to the
        // videos grid.
        assertEquals(2, grid.getChildCount());
    }
}
