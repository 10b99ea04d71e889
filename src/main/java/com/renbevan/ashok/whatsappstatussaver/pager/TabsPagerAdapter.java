package com.renbevan.ashok.whatsappstatussaver.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * This class {link TabsPagerAdapter} will hold the tab fragments and their titles for the viewpager.
 */

public class TabsPagerAdapter extends FragmentPagerAdapter {

    // Fragment Array of Tabs
    ArrayList<Fragment> fragments = new ArrayList<>();

    // Titles Array of Tabs
    ArrayList<String> titles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Fragments and titles are parallel lists. Adding both here keeps index i of one matched with
     * index i of the other.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {

        return fragments.size();

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Relies on that pairing. A position with no title would throw IndexOutOfBoundsException.
        return titles.get(position);
    }
}
