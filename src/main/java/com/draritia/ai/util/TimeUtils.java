/*
 * Date helpers that turn epoch milliseconds or fixed-pattern timestamp strings into Chinese
 * display text: relative phrases such as "5分钟前", absolute dates, and visitor-activity lines. Each
 * method builds its own SimpleDateFormat in the default locale and time zone, so nothing is shared
 * between calls. The string-parsing methods return their input unchanged when parsing fails.
 * getNewTypeTime feeds each parsed time into getTime, and isSameData compares calendar days
 * through isSameDay.
 */
package com.draritia.ai.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility to parse date and time.
 */
public class TimeUtils {

    /**
     * Spans in milliseconds; DAY is 86,400,000, which still fits in an int.
     */
    public static final int MIN = 60 * 1000;
    public static final int HOUR = 60 * 60 * 1000;
    public static final int DAY = 24 * 60 * 60 * 1000;

    /**
     * The elapsed time picks the bucket. 90 minutes (5,400,000 ms) gives "1小时前". 30.9 days gives
     * "30天前", because during / DAY truncates to 30. 31 days or more falls through to a full date.
     * A time in the future makes during negative and so gives "刚刚".
     */
    public static String getTime(long date) {
        long now = new Date().getTime();
        long during = now - date;
        if (during < MIN) {
            return "刚刚";
        } else if (during < HOUR) {
            long diff = during / MIN;
            return String.format(Locale.getDefault(), "%d分钟前", diff);
        } else if (during < DAY) {
            long diff = during / HOUR;
            return String.format(Locale.getDefault(), "%d小时前", diff);
        } else if (during / DAY <= 30) {
            long diff = during / DAY;
            return String.format(Locale.getDefault(), "%d天前", diff);
        } else {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            // SimpleDateFormat takes the boxed long as a Number and formats it as epoch
            // milliseconds.
            return format.format(date);
        }
    }

    public static String getRecordTime(long date){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    /**
     * The pattern comes from the caller; an invalid pattern throws IllegalArgumentException, and
     * the default locale applies.
     */
    public static String formatTime(long time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * yyyyMMddHHmmss 格式的时间 转换为相对时间描述
     */
public static String getNewTypeTime(String time){
    // A null time throws NullPointerException here. An empty string returns empty text, and an
    // unparseable string is returned as it came in.
    if(time.isEmpty()){
        return "";
    }
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
        Date date = sdf.parse(time);// 实现String类型转Data类型
        long newLongTime = date.getTime();
        return getTime(newLongTime);
    } catch (ParseException e) {
        e.printStackTrace();
    }
    return time;
}
    /**
     * 到期时间 转换yyyy-mm-dd 的时间格式
     */
    public static String getExpireTime(long time){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(time);
    }

    /**
     * 详情时间类型 转换为 2017-11-25
     */
    public static String getDetailTypeTime(String time){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat audityFormat = new SimpleDateFormat("yyyy-MM-dd");//yyyy-MM-dd
        // Only the date survives, because the yyyy-MM-dd output drops the parsed hour, minute and
        // second; a parse failure returns the input unchanged.
        try {
            Date date = sdf.parse(time);// 实现String类型转Data类型
            long newLongTime = date.getTime();
            return audityFormat.format(newLongTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /** 访客 超时的
     时间：转换 2017年11月25日
     */
    public static  String getVisitorTimeOut(String time){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//2017-11-28 10:00:00
        // The input must match yyyy-MM-dd HH:mm:ss with a single space; the output keeps only
        // year, month and day, with 年月日 separators.
        try {
            Date date = sdf.parse(time);// 实现String类型转Data类型
            long newLongTime = date.getTime();
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat audityFormat = new SimpleDateFormat("yyyy年MM月dd日");
            return audityFormat.format(newLongTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * 时间：转换14:50 增加内容
     */
    public static String getVisitorBottomContentTime(String content,String time,int type) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//yyyy-MM-dd HH:mm:ss
        // Null content becomes empty, so the quote wrapping below never sees null.
        content = content ==null? "":content;
        try {
            Date date = sdf.parse(time);// 实现String类型转Data类型
            long newLongTime = date.getTime();
            content = content.isEmpty()?"":"“"+content+"”";
            String content_type = "";
            // Type 1 ignores content, and types 2 to 4 append the quoted content after their
            // phrase. Any other type adds nothing, which leaves only the HH:mm time. For example,
            // a 14:50 visit with type 3 and content 好 gives "14:50 看了你的点评 “好”".
            if(type == 1){
                content_type = " 访问了你的主页 ";
            }else if(type == 2){
                content_type = " 看了你的评分 "+content ;
            }else if(type == 3){
                content_type = " 看了你的点评 "+content ;
            }else if(type == 4){
                content_type = " 看了你的动态 "+content;
            }

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat audityFormat = new SimpleDateFormat("HH:mm");
            return audityFormat.format(newLongTime)+content_type;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameData(long visitTimes, long nowTimes ){
        try {
            Calendar calendar_visit = Calendar.getInstance();
            Calendar calendar_now = Calendar.getInstance();
            SimpleDateFormat sdf_visit = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf_now = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // The format-then-parse round trip truncates both values to whole seconds, which
            // cannot change their day; any exception is printed and reported as false.
            String str_visData = sdf_visit.format(visitTimes);//转换成String类型
            String str_nowData = sdf_now.format(nowTimes);//转换成String类型
            Date data_visit = sdf_visit.parse(str_visData);
            Date data_now = sdf_now.parse(str_nowData);
            calendar_visit.setTime(data_visit);
            calendar_now.setTime(data_now);
            return isSameDay(calendar_visit,calendar_now);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns 0 instead of throwing when the string does not match yyyy-MM-dd HH:mm:ss.
     */
    private static long getTimeStamp(String time){
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//yyyy-MM-dd HH:mm:ss
        try {
            Date date = sdf.parse(time);// 实现String类型转Data类型
            long newLongTime = date.getTime();
            return newLongTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;

    }
    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if(cal1 != null && cal2 != null) {
            // Era and year must match as well, because a day-of-year number repeats every year; a
            // null calendar counts as a different day.
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }



}
