/*
 * Checks that FileUtils.deleteOldLogFile removes a log file last modified five days ago while the
 * one file already in the app's log directory survives.
 */
package com.draritia.ai.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draritia.ai.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class LogFilesTest extends AppTestBase {

    @Test
    public void oldLogFilesAreDeletedAndTodaysStays() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        File[] today = dir.listFiles();
        // Exactly one file must be there before the test adds its own, so it can be told apart
        // afterwards.
        assertTrue(today != null && today.length == 1);
        File old = new File(dir, "2020-01-01.log");
        assertTrue(old.createNewFile());
        assertTrue(old.setLastModified(System.currentTimeMillis() - 5 * TimeUtils.DAY));

        FileUtils.deleteOldLogFile();
        assertFalse(old.exists());
        assertTrue(today[0].exists());
    }
}
