/*
 * Formats millisecond values as text. The first three methods treat the value as an epoch instant
 * and format it in the device's default time zone, each building its own SimpleDateFormat per
 * call. formatTime instead splits a duration into minutes, seconds and hundredths.
 */
package com.seltenor.bargain.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimePraseUtil {

    public static String getTime(long millis) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millis);
        return sdf.format(date);
    }

    public static String getDayTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millis);
        return sdf.format(date);
    }

    public static String getNoYear(long millis){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
        Date date = new Date(millis);
        return sdf.format(date);
    }

    /**
     * Each unit is what is left after subtracting the larger ones, then divided by its size in
     * milliseconds.
     */
    public static String formatTime(long ms) {

        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        String strDay = day < 10 ? "0" + day : "" + day; //天
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        // These two steps zero-pad milliseconds to three digits, e.g. 7 becomes "07" and then
        // "007".
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        // Shows only minutes, seconds and the first two millisecond digits; days and hours are not
        // shown, so minutes wrap at 60. E.g. 125,678 ms gives "02分05秒67", and 3,600,000 ms gives
        // "00分00秒00".
        return strMinute + "分" + strSecond + "秒" + strMilliSecond.substring(0, 2);
    }

}
