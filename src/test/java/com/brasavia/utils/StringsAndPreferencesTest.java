package com.brasavia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The string and preference rules the jobs rest on: search history (J20) appends to a stored
 * value, recorded lengths go out as seconds (J30), downloads are named after their URL (J33/J39),
 * the forms check phone and mail (J09/J54).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringsAndPreferencesTest {

    @Test
    public void aPreferenceNeverWrittenReadsEmptyAndKeepsWhatIsPut() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", SharedPreferencesHelper.getValue(app, "search_history_str", "search_history_key"));
        SharedPreferencesHelper.putValue(app, "search_history_str", "search_history_key", "math,");
        assertEquals("math,", SharedPreferencesHelper.getValue(app, "search_history_str", "search_history_key"));

        assertTrue(SharedPreferencesHelper.getBoolean(app, "micro_course", "sharePrefs_key", true));
        SharedPreferencesHelper.putBoolean(app, "micro_course", "sharePrefs_key", false);
        assertFalse(SharedPreferencesHelper.getPreferences(app, "micro_course").getBoolean("sharePrefs_key", true));
    }

    @Test
    public void recordedLengthIsShownAsMinutesAndSentAsSeconds() {
        assertEquals("01:15", StringUtils.friendly_time_second(75_400));
        assertEquals("01:00:05", StringUtils.friendly_time_second(3_605_000));
        assertEquals(75, StringUtils.strToSecond("01:15"));
        assertEquals(3605, StringUtils.strToSecond("01:00:05"));
        assertEquals(0, StringUtils.strToSecond(""));
    }

    @Test
    public void fileNamesTypesAndFormChecks() {
        assertEquals("lesson 1.zip", StringUtils.getHttpFileName("http://127.0.0.1/f/lesson 1.zip?t=9"));
        assertTrue(StringUtils.isVideoFile("MP4"));
        assertTrue(StringUtils.isVideoFile(".mp4"));
        assertFalse(StringUtils.isVideoFile("pdf"));
        assertTrue(StringUtils.isDoc("notes.PPTX"));
        assertTrue(StringUtils.isImg("page.jpg"));

        assertTrue(StringUtils.isTelNumber("13812345678"));
        assertFalse(StringUtils.isTelNumber("1381234567"));
        assertTrue(StringUtils.isEmail("t@school.cn"));
        assertFalse(StringUtils.isEmail("t@school"));
        assertTrue(StringUtils.isEmpty("  "));
        assertEquals(0, StringUtils.parseInt("x"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5Code("123456"));
    }
}
