package com.example.helpbusinesses.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormatCurrentData {

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into 刚刚, N分钟前, N小时前 or N天前, and a time a month or
     * more ago into its date. Text in another form is returned as it is.
     */
    public static String getTimeRange(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long minutes;
        try {
            minutes = (System.currentTimeMillis() - format.parse(time).getTime()) / 60000;
        } catch (ParseException e) {
            return time;
        }
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return time.substring(0, 10);
    }
}
