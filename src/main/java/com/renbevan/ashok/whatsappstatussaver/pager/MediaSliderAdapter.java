package com.renbevan.ashok.whatsappstatussaver.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * This class {link MediaSliderAdapter} will set the image files to the image slider and enable the swipe to view images.
 */

// The adapter class which
// extends PagerAdapter
public class MediaSliderAdapter extends androidx.viewpager.widget.PagerAdapter {

    // Context object
    Context context;

    // Array of images
    ArrayList<File> files;


    /**
     * The list is held by reference, so the page count and the page contents follow whatever it
     * holds.
     */
    public MediaSliderAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;


    }


    @Override
    public int getCount() {
        // return the number of images
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works here because the instantiate method below returns the ImageView itself as
        // the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // creating the image view for this page
        ImageView imageView = new ImageView(context);

        // position must be within 0 to files.size() - 1, matching the count reported above.
        File file = files.get(position);
        RequestBuilder requestBuilder = Glide.with(context).load(file.getAbsolutePath());
        requestBuilder.skipMemoryCache(false);
        requestBuilder.centerCrop();


        requestBuilder.into(imageView);

        // adding the View
        container.addView(imageView, 0);

        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast holds only because every page object created above is an ImageView.
        container.removeView((ImageView) object);
    }


}
