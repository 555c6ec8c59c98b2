/*
 * Static helpers that format and parse dates with SimpleDateFormat and turn millisecond durations
 * into clock-style or minute/second text. Each method that formats or parses builds a new
 * formatter for the call, so no formatter instance is shared. Most parsing methods catch their
 * failures and return a sentinel such as -1, 0 or an empty string instead of throwing.
 */
package com.prinetro.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 获取当前的格式化日期字符串
     *
     * @param pattern 自定义日期格式 如：yyyy年MM月dd日 HH:mm:ss
     */
    public static String formatNow(String pattern) {
        Date date = new Date();
        // Uses the default locale and time zone. An invalid pattern throws
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 解析日期字符串，返回毫秒值，解析失败返回-1
     *
     * @param time    日期字符串
     * @param pattern 自定义日期格式 如：yyyy-MM-dd HH:mm:ss
     */
    public static Long parseToMillis(String time, String pattern) {
        // Any failure, including an unparseable string or a null argument, returns -1. parse reads
        // from the start of the string, so trailing text after a valid date is ignored.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * 毫秒转为 时:分:秒，每段不足两位补0
     *
     * @param time 毫秒
     */
    public static String formatDuration(long time) {
        long hour, minute, second;
        // Days are folded into hours, so hours can exceed 24. Example: 90061000 ms gives 25:01:01,
        // and the sub-second remainder is dropped.
        hour = time / (24 * 60 * 60 * 1000) * 24 + time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        minute = time % (24 * 60 * 60 * 1000) % ((60 * 60 * 1000)) / (60 * 1000);
        second = time % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
        StringBuilder stringBuilder = new StringBuilder();
        if (hour > 9) {
            stringBuilder.append(hour + ":");
        } else {
            stringBuilder.append("0" + hour + ":");
        }

        if (minute > 9) {
            stringBuilder.append(minute + ":");
        } else {
            stringBuilder.append("0" + minute + ":");
        }

        if (second > 9) {
            stringBuilder.append(second);
        } else {
            stringBuilder.append("0" + second);
        }
        return stringBuilder.toString();
    }

    /**
     * hours minutes seconds
     * 单位：毫秒
     *
     * @param time   毫秒
     * @param isHour 小时为0时是否仍显示小时
     * @return (#0:#0:#0) or (#0:#0)
     */
    public static String formatDurationHms(long time, boolean isHour) {
        // Puts ':' after hours and minutes and nothing after seconds. Example: 125000 ms gives
        // 02:05, or 00:02:05 when isHour is true.
        return formatDurationWith(time,":",":","",isHour);
    }

    public static String formatDurationWith(long time,String hourSuffix,String minuteSuffix,String secondSuffix,boolean isHour) {
        int MINUTES_IN_AN_HOUR = 60;
        int SECONDS_IN_A_MINUTE = 60;

        // The sub-second part is truncated, and hours are not capped at 24.
        int totalSeconds = (int) (time / 1000);
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // Get the number of hours.
        if ((MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE) <= totalSeconds) {
            hours = totalSeconds / (MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE);
            totalSeconds -= hours * MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE;
        }
        // Get the number of minutes.
        if (SECONDS_IN_A_MINUTE <= totalSeconds) {
            minutes = totalSeconds / SECONDS_IN_A_MINUTE;
            totalSeconds -= minutes * SECONDS_IN_A_MINUTE;
        }

        // Get the number of seconds.
        seconds = totalSeconds;

        // Negative input never reaches the hour or minute steps. It is clamped here, so it prints
        // as 00:00, or 00:00:00 when isHour is true.
        if (seconds < 0) {
            seconds = 0;
        }

        StringBuilder sb = new StringBuilder();

        // Hours are printed whenever they are nonzero, and when zero only if isHour is set. Each
        // field is padded to two digits before its suffix.
        if (hours != 0 || isHour) {
            if (hours < 10) {
                sb.append("0");
                sb.append(hours);
                sb.append(hourSuffix);
            } else {
                sb.append(hours);
                sb.append(hourSuffix);
            }
        }

        if (minutes < 10) {
            sb.append("0");
            sb.append(minutes);
            sb.append(minuteSuffix);
        } else {
            sb.append(minutes);
            sb.append(minuteSuffix);
        }

        if (seconds < 10) {
            sb.append("0");
            sb.append(seconds);
            sb.append(secondSuffix);
        } else {
            sb.append(seconds);
            sb.append(secondSuffix);
        }

        return sb.toString();
    }

    /**
     * Despite the parameter name, the value is divided by 60 and then by 1, so it is treated as a
     * count of seconds. Example: 125 gives 2 minutes and 5 seconds, each followed by its Chinese
     * unit marker. A null argument throws on unboxing.
     */
    public static String formatMinutesSeconds(Long ms) {
        Integer ss = 1;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        long minute = (ms) / mi;
        long second = (ms - minute * mi) / ss;


        StringBuffer sb = new StringBuffer();
        // Zero parts are omitted, so 120 gives only the minute part. Zero or negative input gives
        // an empty string.
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }

    /**
     * 比较两个日期时间大小
     *
     * @param time1  日期1
     * @param time2  日期2
     * @param format 日期格式 如：yyyy-MM-dd
     * @return 1 time2早于time1 , 2 相等 , 3 time2晚于time1 , 0 解析失败
     */
    public static int compareDates(String time1, String time2, String format) {
        // Stays 0 if either string fails to parse, because the exception is swallowed. The
        // formatter is built outside the try, so a null or invalid format throws instead of
        // returning 0.
        int flag = 0;
        String dateFormat = format;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            // The result is read from time2's side: 1 if it is earlier, 2 if equal, 3 if later.
            if (date2.getTime() < date1.getTime()) {
                flag = 1;
            } else if (date2.getTime() == date1.getTime()) {
                flag = 2;
            } else if (date2.getTime() > date1.getTime()) {
                flag = 3;
            }
        } catch (Exception exception) {
        }
        return flag;
    }

    /**
     * 日期加减，日期格式为 yyyy-MM-dd
     *
     * @param time    日期
     * @param days    天数
     * @param plusDay true 加 , false 减
     */
    public static String plusMinusDay(String time, long days, boolean plusDay) {
        Date parse = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Unparseable input returns an empty string.
            parse = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Date d = null;
        // Moves the instant by whole 24-hour blocks of milliseconds. Example: 3 days shifts it by
        // 3 × 86400000 ms before it is formatted back to yyyy-MM-dd.
        if (plusDay == true)
            d = new Date(parse.getTime() + days * 24 * 60 * 60 * 1000);
        else
            d = new Date(parse.getTime() - days * 24 * 60 * 60 * 1000);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /**
     * 当前日期加减
     *
     * @param offset 1:跨度为一天
     * @param format 日期格式 eg:yyyy-MM-dd
     */
    public static String formatDateOffset(int offset, String format) {
        // Formats with the CHINA locale and shifts today's date by offset days; negative offsets
        // go backwards. Calendar rolls over month and year, so offset 1 on the last day of a month
        // gives the first day of the next.
        SimpleDateFormat formatter = new SimpleDateFormat(format, java.util.Locale.CHINA);
        Date curDate = new Date();   //获取当前时间

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + offset);

        Date futureDate = null;
        try {
            // Round-trips through the pattern, so fields the pattern lacks are dropped before the
            // final format with the same pattern.
            futureDate = formatter.parse(formatter.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter.format(futureDate);
    }


    /**
     * 获取星期
     *
     * @param time   日期字符串
     * @param format 日期格式
     */
    public static String weekdayOf(String time, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, java.util.Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            // Unparseable input returns an empty string.
            c.setTime(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String weekday = "";
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value maps to one Chinese
        // weekday label, with 1 giving the Sunday label.
        int str = c.get(Calendar.DAY_OF_WEEK);
        if (str == 1) {
            weekday += "" + "周天";
        }
        if (str == 2) {
            weekday += "周一";
        }
        if (str == 3) {
            weekday += "周二";
        }
        if (str == 4) {
            weekday += "周三";
        }
        if (str == 5) {
            weekday += "周四";
        }

        if (str == 6) {
            weekday += "周五";
        }
        if (str == 7) {
            weekday += "周六";
        }
        return weekday;
    }

    /**
     * 按指定格式格式化毫秒时间
     */
    public static String formatMillis(Long timeMillis, String sdfString) {
        SimpleDateFormat sdf = new SimpleDateFormat(sdfString);
        // A null timeMillis throws on unboxing. The default locale and time zone apply.
        return sdf.format(new Date(timeMillis));
    }

    /**
     * 计算指定时间与当前时间的差
     *
     * @param endTime 时间，格式 yyyy-MM-dd HH:mm:ss
     * @param unit    单位(1:时 2:分 3:秒 4:天 5:总毫秒数)，其他返回0
     */
    public static long diffByUnit(String endTime, int unit) {
        long diff = 0;
        // The end time and now both pass through this pattern, so now is truncated to whole
        // seconds before subtracting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String curTime = simpleDateFormat.format(date);
        try {
            diff = simpleDateFormat.parse(endTime).getTime() -
                    simpleDateFormat.parse(curTime).getTime();    //毫秒
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        // Each unit is a component, not a total. For a difference of 1 day 2 h 3 min 4 s, unit 1
        // gives 2, unit 2 gives 3, unit 3 gives 4 and unit 4 gives 1. End times in the past give
        // negative components.
        long day = diff / (24 * 3600 * 1000);
        //距离时
        long hour = diff % (24 * 3600 * 1000) / (3600 * 1000);
        //距离分钟
        long minute = diff % (24 * 3600 * 1000) % ((3600 * 1000)) / (1000 * 60);
        //距离秒
        long second = diff % (24 * 3600 * 1000) % (3600 * 1000) % (1000 * 60) / 1000;

        switch (unit) {
            case 1:
                diff = hour;
                break;
            case 2:
                diff = minute;
                break;
            case 3:
                diff = second;
                break;
            case 4:
                diff = day;
                break;
            case 5:
                // Unit 5 keeps the total milliseconds as computed.
                break;
            default:
                diff = 0;
                break;
        }
        return diff;
    }
}
