/*
 * Saves and shares status media for the screens that use it. It copies a file to a destination,
 * announces the copy to the media scanner, confirms it with a styled snackbar and opens a share
 * chooser. Each picture-or-video choice is keyed on SavePaths.pictureType, and any other type is
 * treated as video. The static methods take the activity as a parameter, while shareFile uses the
 * one held by the instance.
 */
package com.renbevan.ashok.whatsappstatussaver.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.renbevan.ashok.whatsappstatussaver.R;
import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MediaFileHelper {


    Activity activity;

    public MediaFileHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Picks the message by type, recolors the snackbar background and its text, and puts a done
     * icon to the right of the text before showing it.
     */
    public static void showSavedSnackbar(int type, View view, Activity activity) {
        Snackbar snackbar = null;
        if (type == SavePaths.pictureType) {
            snackbar = Snackbar.make(view, "Picture Saved Successfully", Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(view, "Video Saved Successfully", Snackbar.LENGTH_LONG);
        }
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        TextView tv = snackBarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_black_24dp, 0);
        snackbar.show();
    }

    public void shareFile(int type, File file){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

        // Only SavePaths.pictureType is shared as an image; every other value is shared as video.
        if (type == SavePaths.pictureType){
            share.setType("image/*");
            activity.startActivity(Intent.createChooser(share, "Share Image to"));
        }else {
            share.setType("video/*");
            activity.startActivity(Intent.createChooser(share, "Share Video to"));
        }
    }



    public static void copyFile(File sourceFile, File destFile, Activity activity) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        // The destination's parent folders must exist before its stream can open, and mkdirs
        // creates every missing level.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(destFile).getChannel();
            // Copies the whole source in one transfer at destination offset zero. FileOutputStream
            // truncates an existing destination first.
            outChannel.transferFrom(inChannel, 0, inChannel.size());

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            Intent scanFileIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(Uri.fromFile(destFile));
            activity.sendBroadcast(scanFileIntent);

        } finally {
            // Both channels are closed even when the copy or broadcast throws, and the IOException
            // still reaches the caller.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

}
