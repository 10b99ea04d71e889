/*
 * Inflates activity_main and constructs a PermissionPreferences with the activity without keeping
 * it. It then fills a TabsPagerAdapter with the pictures and videos fragments and hands it to the
 * ViewPager, which TabLayout mirrors as tabs.
 */
package com.renbevan.ashok.whatsappstatussaver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renbevan.ashok.whatsappstatussaver.fragments.PicturesFragment;
import com.renbevan.ashok.whatsappstatussaver.fragments.VideosFragment;
import com.renbevan.ashok.whatsappstatussaver.pager.TabsPagerAdapter;
import com.renbevan.ashok.whatsappstatussaver.util.PermissionPreferences;

/**
 * The launcher: shows the pictures and videos lists as two tabs over a ViewPager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new PermissionPreferences(this);

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PicturesFragment(), "Pictures");
        // The order of these addFragment calls is the tab order, Pictures then Videos, as
        // MainActivityTest checks.
        adapter.addFragment(new VideosFragment(), "Videos");

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
