/*
 * Turns epoch-second values into display strings. format and formatMillis convert their input to a
 * seconds string and pass it to formatTime, which picks a pattern from a numeric type code.
 * relativeTimeLabel compares a time with the current date and chooses a type code from that
 * comparison. weekdayName maps a time to a short weekday label. All of them use the device's
 * default time zone and locale.
 */
package com.veldanor.lib_common_module.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    /**
     * 转换時間
     *
     * @param second 秒值
     * @param type   格式类型
     * @return String
     */
    public static String format(int second, int type) {
        return formatTime(String.valueOf(second), type);
    }

    /**
     * 轉換時間
     *
     * @param millisecond 毫秒值
     * @param type        格式类型
     * @return String
     */
    public static String formatMillis(long millisecond, int type) {
        // Integer division drops the sub-second part, so 1500 ms becomes "1".
        return formatTime(String.valueOf(millisecond / 1000), type);
    }

    /**
     * 轉換時間
     *
     * @param time    秒值
     * @param iformat 格式类型，未知类型时原样返回
     */
    public static String formatTime(String time, int iformat) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat sdf = null;
        // Codes 1 to 8 choose a pattern. Any other code leaves sdf null, so the input string comes
        // back unchanged: formatTime("90", 0) returns "90".
        switch (iformat) {
            case 1:
                sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                break;
            case 3:
                sdf = new SimpleDateFormat("MM-dd HH:mm");
                break;
            case 4:
                sdf = new SimpleDateFormat("MM-dd");
                break;
            case 5:
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case 6:
                sdf = new SimpleDateFormat("HH:mm");
                break;
            case 7:
                sdf = new SimpleDateFormat("MM月dd日");
                break;
            case 8:
                sdf = new SimpleDateFormat("mm:ss");
                break;

        }
        if (sdf != null) {
            // The string must parse as an int, or NumberFormatException escapes. Multiplying by
            // 1000L keeps the milliseconds in a long, since 1700000000 * 1000 would overflow an
            // int.
            time = sdf.format(new Date(Integer.parseInt(time) * 1000L));
        }
        return time;
    }

    /**
     * 獲取星期幾
     *
     * @param second 秒值
     */

    public static String weekdayName(int second) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(second * 1000L));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // directly, and 1 maps to "周日".
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return weekDaysName[dayOfWeek];
    }

    /**
     * 根據時間轉換成相對的時間描述
     * 今天 HH:mm、昨天 HH:mm、星期幾 HH:mm、
     * MM-dd HH:mm、yyyy-MM-dd  HH:mm
     *
     * @param second 秒值
     */
    public static String relativeTimeLabel(int second) {
        String res = "";
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar calendar_now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(second * 1000L);
            // 根據年判斷
            if (calendar_now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                // 根據月份判斷
                if (calendar_now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    // 根據天數判斷
                    int day = calendar_now.get(Calendar.DATE) - calendar.get(Calendar.DATE);
                    // day is the date difference within the same month. 0 gives "HH:mm", 1
                    // prefixes 昨天, and 2 to 6 prefix the weekday name. Anything else, including a
                    // future date with a negative difference, gives "MM-dd HH:mm". For example,
                    // now on the 10th and a time on the 7th gives a difference of 3 and a weekday
                    // label.
                    switch (day) {
                        case 0:
                            res = format(second, 6);
                            break;
                        case 1:
                            res = "昨天 " + format(second, 6);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            res = weekDaysName[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + format(second, 6);
                            break;
                        default:
                            res = format(second, 3);
                            break;
                    }
                }
                // 不同月份
                else {
                    // A different month skips the day check, so the 31st seen on the 1st of the
                    // next month shows as "MM-dd HH:mm", not 昨天. A different year uses the full
                    // date pattern.
                    res = format(second, 3);
                }
            } else {
                res = format(second, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return res;
    }
}
