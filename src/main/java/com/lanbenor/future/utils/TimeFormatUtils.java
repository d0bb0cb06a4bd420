/*
 * Formats second counts as day and hour text, or as hour, minute and second numbers joined by
 * full-width colons.
 */
package com.lanbenor.future.utils;

public class TimeFormatUtils {
  public static String formatDaysHours(int seconds){
    // Example: 90061 seconds gives 1 day, remainder 3661, then 1 hour; leftover minutes are
    // dropped.
    int days = seconds / 86400;
    seconds = seconds % 86400;
    int hours = seconds / 3600;
    return String.valueOf(days)+"天"+String.valueOf(hours)+"小时";
  }


  public static String formatHms(Long time_seconds) {
    int hour = 0;
    int minute = 0;
    int second = 0;
    String timer = "";
    int temp = time_seconds.intValue();
    if (temp >= 60) {
      second = temp % 60;
      minute = temp / 60;
    } else {
      second = temp;
    }
    // Example: 3725 gives minute 62, then 1 hour, 2 minutes and 5 seconds, printed without zero
    // padding.
    if (minute >= 60) {
      minute = (temp / 60) % 60;
      hour = (temp / 60) / 60;
    }
    timer += hour + "：" + minute + "：" + second;
    return timer;
  }
}
