/*
 * Builds and creates image directories under the external storage root and deletes files there.
 * The root is read once into a static field when the class loads.
 */
package com.lanlarel.dd.mobile.net;

import android.os.Environment;

import java.io.File;

public final class FileManager {

    public static final String storageRoot = Environment.getExternalStorageDirectory().toString();
    public static int refCount = 0;
    private final String loginInfoFileName = "lgnInfo.xml";
    private String taskNumUrl;
    private String appDirName;

    public FileManager() {
        this.appDirName = "estar";
        this.taskNumUrl = "http://203.0.113.10:5858/example/taskNum";
    }

    public final String getImageDir() {
        // File.mkdir creates one level only, so the app directory must exist before image, and
        // image before any subdirectory. Failures are ignored and the path is returned regardless.
        createDirIfAbsent(storageRoot + "/" + appDirName);
        createDirIfAbsent(storageRoot + "/" + appDirName + "/image");
        createDirIfAbsent(storageRoot + "/" + appDirName + "/image");
        return storageRoot + "/" + appDirName + "/image";
    }

    public final String getImagePath(String dir) {
        createDirIfAbsent(storageRoot + "/" + appDirName);
        createDirIfAbsent(storageRoot + "/" + appDirName + "/image");
        createDirIfAbsent(storageRoot + "/" + appDirName + "/image");
        createDirIfAbsent(storageRoot + "/" + appDirName + "/image/" + dir);
        return storageRoot + "/" + appDirName + "/image/" + dir;
    }

    /**
     * Does nothing unless storage is mounted and the file exists; the delete result is not
     * checked.
     */
    public static void deleteFile(String path) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private static void createDirIfAbsent(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
    }

}
