package com.draritia.ai.util;

import android.util.Log;

import com.draritia.ai.activity.WriteApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: each message goes to the Android log and to a log file of the day in the app's log
 * folder, as far as currentLevel and currentStage let it through.
 */
public class Logger {
    /**
     * A lower number is more severe. A message passes when its level is at most currentLevel, so
     * the default drops d().
     */
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_DEBUG = 4;
    /** Bits of currentStage: 1 writes to the Android log, 2 to the log file. */
    public static final int STAGE_LOGCAT = 1;
    public static final int STAGE_FILE = 2;

    /** Messages above this level are dropped. */
    public static int currentLevel = LEVEL_ERROR;
    /**
     * The default writes to the Android log only. STAGE_LOGCAT | STAGE_FILE (3) writes to both.
     */
    public static int currentStage = STAGE_LOGCAT;

    /**
     * Null until createStream succeeds. File output is dropped while it is null.
     */
    private static Writer sWriter;

    static File getLogDir() {
        return new File(WriteApp.getApplication().getFilesDir(), "log");
    }

    /**
     * Opens (appending) the log file of the day, closing the one opened before.
     */
    public static synchronized void createStream() {
        // The earlier writer is closed first, so calling this again never leaves two open.
        closeStream();
        File dir = getLogDir();
        dir.mkdirs();
        // Named for the day of this call. Lines keep going to that file until createStream runs
        // again.
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log";
        try {
            // true appends, so reopening the same day keeps the earlier lines.
            sWriter = new FileWriter(new File(dir, name), true);
        } catch (IOException e) {
            Log.e("Logger", "cannot open the log file: " + e.getMessage());
        }
    }

    private static void closeStream() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }

    public static void d(String tag, String msg) {
        write(LEVEL_DEBUG, "D", tag, msg);
    }

    public static void e(String tag, String msg) {
        write(LEVEL_ERROR, "E", tag, msg);
    }

    private static void write(int level, String mark, String tag, String msg) {
        if (level > currentLevel) {
            return;
        }
        if ((currentStage & STAGE_LOGCAT) != 0) {
            Log.println(level == LEVEL_ERROR ? Log.ERROR : Log.DEBUG, tag, msg);
        }
        if ((currentStage & STAGE_FILE) != 0) {
            // Locks the same monitor as createStream, so no line is written while the writer is
            // being swapped.
            synchronized (Logger.class) {
                if (sWriter == null) {
                    return;
                }
                try {
                    // For example, "09:05:03.007 E/Tag: text".
                    String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
                    sWriter.write(time + " " + mark + "/" + tag + ": " + msg + "\n");
                    // Flushed after each line, so the file is complete without a close.
                    sWriter.flush();
                } catch (IOException e) {
                    Log.e("Logger", "cannot write the log file: " + e.getMessage());
                }
            }
        }
    }
}
