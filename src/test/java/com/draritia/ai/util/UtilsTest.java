/*
 * Covers TimeUtils relative ages and format conversions, a SimpleCrypto round trip through hex,
 * and WaEnvironment's rule that it is initialised exactly once and cannot be read before that.
 */
package com.draritia.ai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsTest {

    @Test
    public void timeUtilsDescribesAgesAndFormats() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getTime(now - 30_000));
        // Each age sits one second past its boundary so the whole count is shown; 5 minutes plus 1
        // s must read as 5 minutes.
        assertEquals("5分钟前", TimeUtils.getTime(now - 5 * TimeUtils.MIN - 1000));
        assertEquals("3小时前", TimeUtils.getTime(now - 3L * TimeUtils.HOUR - 1000));
        assertEquals("30天前", TimeUtils.getTime(now - 30L * TimeUtils.DAY - 1000));
        long old = now - 31L * TimeUtils.DAY - 1000;
        // Past 30 days the relative age gives way to a full date in this pattern.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(old)), TimeUtils.getTime(old));

        // A compact timestamp such as 20240105123000 is cut down to its date, 2024-01-05.
        assertEquals("2024-01-05", TimeUtils.getDetailTypeTime("20240105123000"));
        // Input that cannot be parsed, including the empty string, comes back unchanged.
        assertEquals("not a time", TimeUtils.getNewTypeTime("not a time"));
        assertEquals("", TimeUtils.getNewTypeTime(""));
        assertEquals("12:30 访问了你的主页 ", TimeUtils.getVisitorBottomContentTime(null, "2024-01-05 12:30:00", 1));
        assertTrue(TimeUtils.isSameData(now, now));
    }

    @Test
    public void simpleCryptoRoundTripsThroughHex() throws Exception {
        // A 16-byte key.
        byte[] key = "0123456789abcdef".getBytes();
        String hex = SimpleCrypto.encrypt(key, "model composition");
        assertTrue(hex.matches("[0-9A-F]+"));
        // Decoding the hex alone must not reveal the plaintext, so encrypt does more than hex
        // encoding.
        assertNotEquals("model composition", SimpleCrypto.fromHex(hex));
        assertEquals("model composition", SimpleCrypto.decrypt(key, hex));
        assertEquals("hi", SimpleCrypto.fromHex(SimpleCrypto.toHex("hi")));
    }

    @Test
    public void environmentIsSetOnceAndReadOnlyAfter() {
        WaEnvironment environment = new WaEnvironment();
        // Reading before initialize throws.
        assertThrows(RuntimeException.class, environment::isOnline);
        environment.initialize(WaEnvironment.Environment.QA);
        assertTrue(environment.isQA());
        // A second initialize throws and leaves QA in place.
        assertThrows(RuntimeException.class, () -> environment.initialize(WaEnvironment.Environment.ONLINE));
        assertEquals(WaEnvironment.Environment.QA, environment.getEnvironment());
    }
}
