package com.brasavia.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A recorded length is kept as minutes and seconds and goes out as seconds. */
public class RecordedLengthTest {

    @Test
    public void recordedLengthIsShownAsMinutesAndSentAsSeconds() {
        assertEquals("01:15", StringUtils.friendly_time_second(75_400));
        assertEquals("01:00:05", StringUtils.friendly_time_second(3_605_000));
        assertEquals(75, StringUtils.strToSecond("01:15"));
        assertEquals(3605, StringUtils.strToSecond("01:00:05"));
        assertEquals(0, StringUtils.strToSecond(""));
    }
}
