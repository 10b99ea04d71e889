/*
 * Lists WhatsApp status media from the fixed .Statuses folder, filtered by page type, and returns
 * it sorted newest first. videoType keeps .mp4 and .gif files, and any other type keeps .jpg, .png
 * and .jpeg. A missing or unreadable folder is logged and gives an empty list.
 */
package com.renbevan.ashok.whatsappstatussaver.util;

import android.os.Environment;
import android.util.Log;

import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StatusFileLoader {

    public static ArrayList<File> listStatusFiles(int pageType) {
        File file = new File("/storage/emulated/0/WhatsApp/Media/.Statuses");
        ArrayList<File> statusFiles = new ArrayList<>();
        if (pageType == SavePaths.videoType) {
            File[] tempFile = file.listFiles();
            if (tempFile != null) {
                for (File aListFile : tempFile) {
                    // Suffix checks are case-sensitive, so a name ending in .MP4 is skipped.
                    if (!aListFile.getName().endsWith(".mp4") && !aListFile.getName().endsWith(".gif"))
                        continue;
                    if (!statusFiles.contains(aListFile)) {
                        statusFiles.add(aListFile);
                    }
                }
            } else {
                Log.e("Ref", "No Video Files");
                Log.e("Sto", Environment.getExternalStorageDirectory().toString());
            }
        } else {
            File[] tempFile = file.listFiles();
            if (tempFile != null) {
                for (File aListFile : tempFile) {
                    if (!aListFile.getName().endsWith(".jpg") && !aListFile.getName().endsWith(".png") && !aListFile.getName().endsWith(".jpeg"))
                        continue;
                    if (!statusFiles.contains(aListFile)) {
                        statusFiles.add(aListFile);
                    }
                }
            } else {
                Log.e("Ref", "No Image Files");
            }
        }

        // Newest files first
        Collections.sort(statusFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Returns only the sign rather than the long difference, which could overflow an
                // int. A newer o2 gives 1, which sorts o2 before o1. For example, o1 at 100 and o2
                // at 250 give val 150, so o2 comes first.
                long val = o2.lastModified() - o1.lastModified();
                if (val > 0)
                    return 1;
                else if (val == 0)
                    return 0;
                else
                    return -1;
            }
        });

        return statusFiles;
    }
}
