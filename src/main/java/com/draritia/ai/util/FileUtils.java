package com.draritia.ai.util;

import java.io.File;

/**
 * Files of the app.
 */
public class FileUtils {
    /** Log files are kept this long. */
    private static final long LOG_KEEP_MILLIS = 3L * TimeUtils.DAY;

    /**
     * Deletes the log files of Logger's folder that were last written more than three days ago.
     */
    public static void deleteOldLogFile() {
        File[] files = Logger.getLogDir().listFiles();
        // listFiles returns null when the folder is missing or unreadable.
        if (files == null) {
            return;
        }
        // This is three days before now. A file last written exactly at the cutoff is kept.
        long oldest = System.currentTimeMillis() - LOG_KEEP_MILLIS;
        for (File file : files) {
            // Folders inside the log folder are left alone.
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
