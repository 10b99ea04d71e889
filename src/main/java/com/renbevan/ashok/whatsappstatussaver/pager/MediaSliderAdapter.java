package com.renbevan.ashok.whatsappstatussaver.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.a.a.a_2;
import c.a.a.e;

import java.io.File;
import java.util.ArrayList;

/**
 * This class {link MediaSliderAdapter} will set the image files to the image slider and enable the swipe to view images.
 */

// The adapter class which
// extends PagerAdapter
public class MediaSliderAdapter extends androidx.viewpager.widget.a_2 {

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
    public int a() {
        // return the number of images
        return files.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // Identity works here because the instantiate method below returns the ImageView itself as
        // the page key.
        return view == object;
    }

    @Override
    public Object a(ViewGroup container, int position) {

        // creating the image view for this page
        ImageView imageView = new ImageView(context);

        // position must be within 0 to files.size() - 1, matching the count reported above.
        File file = files.get(position);
        a_2 requestBuilder = e.b(context).a(file.getAbsolutePath());
        requestBuilder.a_12(false);
        requestBuilder.e();


        requestBuilder.a(imageView);

        // adding the View
        container.addView(imageView, 0);

        return imageView;

    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // This cast holds only because every page object created above is an ImageView.
        container.removeView((ImageView) object);
    }


}
