package com.bradatra.android.downloader.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Static helpers for choosing a download volume, measuring free space and deleting files.
 */
public final class StorageUtils {
    private static final String TAG = "a";

    /**
     * Checks to see if a storage device is mounted.
     *
     * @param file The directory to check.
     * @return True if the directory is mounted.
     */
    private static boolean isMounted(File file) {
        // On API 21 and above the state is read for the volume holding the given path, so
        // secondary volumes are judged on their own.
        String state = Build.VERSION.SDK_INT >= 21
                ? Environment.getExternalStorageState(file)
                : android.os.Environment.getStorageState(file);

        return Environment.MEDIA_MOUNTED.equals(state);
    }


    /**
     * Returns the absolute path of the storage device with the most available space,
     * if it has more than the required space.
     *
     * @param context Application context.
     * @param space   Required space in mb.
     * @return The absolute path of the storage device, or null if none has enough space.
     */
    @SuppressLint("UseSparseArrays")
    public static String findStorageWithSpace(Context context, long space) {
        // Stays null unless a volume has strictly more free space than requested; equal space is
        // not enough.
        String path = null;
        if (Build.VERSION.SDK_INT >= 19) {
            // Entries can be null when a storage device is not available.
            File[] files = context.getExternalFilesDirs("media");
            // Keyed by free megabytes: two volumes with the same free space keep only the later
            // path.
            Map<Long, String> map = new HashMap<>();
            for (File file : files) {
                if (file != null && isMounted(file)) {
                    long size = getFreeSpaceMb(file);
                    if (size > space) {
                        map.put(size, file.getAbsolutePath());
                    }
                }
            }
            if (map.size() != 0) {
                // Picks the path with the largest free space among the qualifying volumes.
                path = map.get(Collections.max(map.keySet()));
            }
        } else {
            // Can return null in the unlikely event that the external storage device is not available.
            File file = context.getExternalFilesDir("media");
            if (file != null) {
                long size = getFreeSpaceMb(file);
                if (size > space) {
                    path = file.getAbsolutePath();
                }
            }
        }
        return path;
    }


    /**
     * Asynchronously deletes the given file or directory.
     *
     * @param directory The file or directory to delete.
     */
    public static void deleteInBackground(final File directory) {
        // Returns at once; deletion runs on its own thread, so the files may still exist when this
        // returns.
        Executors.newSingleThreadExecutor().execute(() -> deleteFileTask(directory));
    }

    /**
     * Gets the total available space of a storage device.
     *
     * @param path The directory to check.
     * @return The available space of the storage device in mb.
     */
    public static long getFreeSpaceMb(File path) {
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Integer division rounds down: 4096-byte blocks times 262144 available blocks is
        // 1073741824 bytes, or 1024 MB.
        return (blockSize * availableBlocks) / (1024 * 1024);
    }

    /**
     * Deletes a file or directory recursively.
     *
     * @param directory The file or directory to delete.
     */
    private static void deleteRecursively(File directory) {
        // Children are removed before their directory, since a directory can only be deleted once
        // empty; a missing path is left alone and delete results are not checked.
        if (directory.exists()) {
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            directory.delete();
        }
    }

    private static void deleteFileTask(File directory) {
        deleteRecursively(directory);
    }
}
