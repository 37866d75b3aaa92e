/*
 * Sorts files by last-modified time, oldest first, for use as a Comparator<File>. compare gets
 * each file's time from getFileLastModifiedTime as a "yyyy.MM.dd.HH-mm-ss" string and parses it
 * back into a Date with the same pattern, so times are compared only to the whole second.
 */
package com.brasavia.presentation.common.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * 新的排序方式
 */
class ComparatorByDate_ implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
        // The pattern must match the one in getFileLastModifiedTime, or parse cannot read the
        // strings that method produces.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH-mm-ss");
        try {
            Date sDate = null;
            try {
                sDate = sdf.parse(
                        ComparatorByDate_.getFileLastModifiedTime(lhs
                                .getAbsolutePath().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date rDate = null;
            try {
                rDate = sdf.parse(ComparatorByDate_.getFileLastModifiedTime(rhs.getAbsolutePath()
                        .toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both files were reduced to whole seconds, so times of 1000 ms and 1500 ms give a
            // diff of 0 and are treated as equal.
            long diff = sDate.getTime() - rDate.getTime();

            // A positive diff means lhs is newer, so it sorts after rhs, which gives ascending
            // order.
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
     * 根据文件的路径,获得文件的最后修改日期
     *
     * @param filePath 文件路径
     * @return 文件的最后修改日期
     */
    private static String getFileLastModifiedTime(String filePath) {
        String path = filePath.toString();
        File f = new File(path);
        Calendar cal = Calendar.getInstance();
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy.MM.dd.HH-mm-ss");
        // The Calendar holds the file's millisecond time only so that formatter can render it in
        // the default time zone.
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }
}
