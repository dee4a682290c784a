/*
 * Converts millisecond timestamps to and from text, including a Chinese year-month-day-hour-minute
 * form. It converts durations between time units and writes a relative-time label into a TextView.
 * It also finds week and month boundaries with the default Calendar. The public dateTimeFormat and
 * the calendar field are static, so every caller shares them.
 */
package com.mb.picvisionlive.frame.utils;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 指定 SimpleDateFormat 得到相应的格式字符串（yyyy-MM-dd HH:mm:ss）*/
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * Replaced by a fresh instance on each getHour or getMinute call, so it only holds the last
     * date passed in.
     */
    private static Calendar calendar;

    /** 以指定格式格式化时间，返回相应格式的字符串 */
    public static String formatDateTime(long time) {
        return format(time, dateTimeFormat);
    }

    /**
     * 指定SimpleDateFormat格式日期，返回相应格式的字符串
     *
     * @param time	The time in ms
     * @param format	举例：new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
     * @return	String The format time string
     */
    public static String format(long time, SimpleDateFormat format){
        return format.format(new Date(time));
    }

    /** 根据指定格式化日期 */
    public static long parse(String dateString, SimpleDateFormat format) {
        // Stays -1 when the text cannot be parsed; the ParseException is only printed.
        long result = -1;
        try {
            result = format.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 转换到毫秒 */
    public static long toMillis(Date date){
        return date.getTime();
    }

    /**
     * 转换时间的单位(TimeUnit)
     *
     * @param sourceDuration 原始要转换的时间间隔
     * @param timeUnit TimeUnit
     * @return 转换后的时间间隔，未知单位返回 -1
     */
    public static long convert(long sourceDuration, ConstantsUtils.TimeUnit timeUnit) {
        long result;
        // Integer division truncates toward zero, so 90,000 ms gives 1 for MIN, and -90,000 ms
        // gives -1. Any TimeUnit value not listed here also gives -1.
        switch (timeUnit) {
            case MSEC:
                result = sourceDuration / 1L;
                break;
            case SEC:
                result = sourceDuration / 1000L;
                break;
            case MIN:
                result = sourceDuration / 60000L;
                break;
            case HOUR:
                result = sourceDuration / 3600000L;
                break;
            case DAY:
                result = sourceDuration / 86400000L;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    /** 计算两个日期相隔多少个指定单位(TimeUnit) */
    public static long diff(Date lowerBound, Date upperBound, ConstantsUtils.TimeUnit timeUnit) {
        long differenceInMillis = toMillis(upperBound) - toMillis(lowerBound);
        // The absolute value is taken after conversion, so the order of the two dates does not
        // matter for known units.
        return Math.abs(convert(differenceInMillis, timeUnit));
    }

    /** 得到相对时间 */
    public static void setRelativeTime(TextView textView, long timestamp) {
        // Each branch uses truncated units. For example, 150,000 ms gives "2分钟之前", and anything
        // under 60,000 ms gives "刚刚". A future timestamp makes the difference negative, which
        // truncates toward zero and so lands in the first two branches.
        long differenceInMillis = System.currentTimeMillis() - timestamp;
        // 如果间隔为0，显示刚刚
        if (convert(differenceInMillis, ConstantsUtils.TimeUnit.MIN) == 0) {
            textView.setText("刚刚");
        } else if (convert(differenceInMillis, ConstantsUtils.TimeUnit.MIN) < 60) {
            // 如果间隔大于1分钟小于1小时，显示多少分钟之前
            textView.setText(convert(differenceInMillis, ConstantsUtils.TimeUnit.MIN) + "分钟之前");
        } else if (convert(differenceInMillis, ConstantsUtils.TimeUnit.HOUR) < 24){
            //如果间隔大于1小时小于1天，显示多少小时之前
            textView.setText(convert(differenceInMillis, ConstantsUtils.TimeUnit.HOUR) + "小时之前");
        } else if (convert(differenceInMillis, ConstantsUtils.TimeUnit.DAY) < 7){
            //如果间隔大于1天小于1周，显示多少天之前
            textView.setText(convert(differenceInMillis, ConstantsUtils.TimeUnit.DAY) + "天之前");
        } else {
            //如果间隔大于1周，直接显示时间
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // From seven days on, the label is a date and time down to the minute, with no
            // seconds.
            String relativeTime = format(timestamp, dateTimeFormat);
            textView.setText(relativeTime);
        }
    }

    /** 把中文格式时间（yyyy年MM月dd日HH时mm分）解析为时间戳 */
    public static long parseChineseDate(String time){
        // Every marker must be present, or substring gets -1 and throws. The text between the
        // markers is rebuilt as "y-M-d H:m" for parse, which accepts fields with fewer digits,
        // such as "3" for the month.
        int yearIndex = time.indexOf("年");
        int monthIndex = time.indexOf("月");
        int dayIndex = time.indexOf("日");
        int hourIndex = time.indexOf("时");
        int minuteIndex = time.indexOf("分");

        time = time.substring(0, yearIndex) + "-" + time.substring(yearIndex + 1, monthIndex) + "-"
                + time.substring(monthIndex+1, dayIndex) +" " + time.substring(dayIndex + 1, hourIndex)
                + ":" + time.substring(hourIndex + 1, minuteIndex);
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return parse(time, dateTimeFormat);
    }


    /** 输出中文格式时间："yyyy年M月d日H时m分" */
    public static String formatChineseDate(long time){
        Date date = new Date(time);
        // Integer.parseInt drops leading zeros, so a month of "03" prints as 3. Hour and minute
        // come from Calendar unpadded, so 08:05 prints as "8时5分".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        String pubTime = sdf.format(date);
        String[] splitTime = pubTime.split("-");
        return Integer.parseInt(splitTime[0])+ "年"+Integer.parseInt(splitTime[1])+ "月"+Integer.parseInt(splitTime[2])
                + "日" + getHour(date) + "时" + getMinute(date) + "分" ;
    }

    /** 获取指定日期的小时数 */
    public static int getHour(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY is the 24-hour field, from 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** 获取指定日期的分钟数 */
    public static int getMinute(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 得到本周周一零点
     * @return 时间戳
     */
    @SuppressLint("WrongConstant")
    public static long getWeekStart() {
        Calendar cal = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY moves back to
        // this week's Monday. A Sunday moves back six days.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The six-field set leaves milliseconds untouched, so they must be zeroed separately.
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 得到本周结束时间（本周周一零点加7天）
     * @return 时间戳
     */
    @SuppressLint("WrongConstant")
    public static long getWeekEnd() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.set(Calendar.MILLISECOND, 0);
        // Adds a fixed 604,800,000 ms, which fits in an int, rather than seven calendar days.
        return cal.getTime().getTime()+ 7*24*60*60*1000;
    }

    /**
     * 获得月初日期
     */
    @SuppressLint("WrongConstant")
    public static long getMonthStart(){
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 获得月末日期
     */
    @SuppressLint("WrongConstant")
    public static long getMonthEnd(){
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Hour 24 rolls over on the lenient Calendar to 00:00 of the next month's first day, so
        // the result is the exclusive end of the month.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
