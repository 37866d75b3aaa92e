/*
 * Orders files by last-modified time, oldest first, at whole-second precision, by formatting each
 * time to text and parsing it back.
 */
package com.brasavia.elpmobile.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * Describ:文件最后一次进行修改的时间
 */
class ComparatorByDate_ implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
        // Both sides use this pattern, so files changed within the same second compare as equal
        // and return 0.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy.MM.dd.HH-mm-ss");
        try {

            Date sDate = null;
            try {
                sDate = sdf.parse(getFileLastModifiedTime(lhs.getAbsolutePath().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date rDate = null;
            try {
                rDate = sdf.parse(getFileLastModifiedTime(rhs.getAbsolutePath().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Only the sign of the long difference is returned, so large gaps never need narrowing
            // to int.
            long diff = sDate.getTime() - rDate.getTime();
            if (diff > 0) {
                return 1;
            } else if (diff < 0) {
                return -1;
            }

        } catch (android.net.ParseException e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * Formats File.lastModified() in the default time zone, dropping milliseconds; a missing file
     * reports 0, the epoch.
     */
    private static String getFileLastModifiedTime(String filePath) {
        String path = filePath.toString();
        File f = new File(path);
        Calendar cal = Calendar.getInstance();
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd.HH-mm-ss");
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

}
