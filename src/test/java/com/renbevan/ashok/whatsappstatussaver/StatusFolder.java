/*
 * Keeps per-test state in two lists. before() logs each missing folder on the status and save
 * paths. add and write log each file they create. after() deletes the logged files and their
 * same-named saved copies, then the logged folders.
 */
package com.renbevan.ashok.whatsappstatussaver;

import com.renbevan.ashok.whatsappstatussaver.constants.SavePaths;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes status files in the folder that StatusFileLoader reads, and after the test removes them,
 * their saved copies and the folders that were not there before.
 */
public class StatusFolder extends ExternalResource {
    public static final File STATUSES = new File("/storage/emulated/0/WhatsApp/Media/.Statuses");

    private final List<File> made = new ArrayList<>();
    private final List<File> newFolders = new ArrayList<>();

    @Override
    protected void before() {
        for (String folder : new String[]{STATUSES.getPath(), SavePaths.picturesDirectory, SavePaths.videosDirectory}) {
            // Walks up from each folder to the first parent that exists. For a missing /a/b/c it
            // logs c, then b, then a, deepest first.
            for (File f = new File(folder); !f.exists(); f = f.getParentFile()) {
                newFolders.add(f);
            }
        }
        STATUSES.mkdirs();
    }

    /** Writes a status file with the given content, modified the given number of minutes ago. */
    public File add(String name, String content, int minutesAgo) throws IOException {
        File file = write(new File(STATUSES, name), content);
        // The 60_000L factor widens minutesAgo to long before the multiply, so large values cannot
        // overflow int.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60_000L);
        return file;
    }

    public File write(File file, String content) throws IOException {
        made.add(file);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    @Override
    protected void after() {
        for (File file : made) {
            file.delete();
            new File(SavePaths.picturesDirectory, file.getName()).delete();
            new File(SavePaths.videosDirectory, file.getName()).delete();
        }
        for (File folder : newFolders) {
            // Folders are deleted deepest first, so each parent is already empty when its turn
            // comes.
            folder.delete();
        }
    }
}
