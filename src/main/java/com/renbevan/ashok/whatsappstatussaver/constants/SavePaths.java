package com.renbevan.ashok.whatsappstatussaver.constants;

/**
 * This class {link SavePaths} will return paths of destination directory where the media files will be saved for Pictures and videos.
 */
public class SavePaths {

    // Path of pictures directory
    public static String picturesDirectory = "/storage/emulated/0/WA Status Saver/Status Pictures/";
    /**
     * Type codes passed to the helpers. pictureType is never assigned, so it is 0 and always
     * differs from videoType.
     */
    public static int videoType = 1;
    public static int pictureType;
    // Path of videos directory
    public static String videosDirectory = "/storage/emulated/0/WA Status Saver/Status Videos/";
}
