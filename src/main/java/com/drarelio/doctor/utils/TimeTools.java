/*
 * Formats a duration in milliseconds as a zero-padded hours:minutes:seconds string for countdown
 * display.
 */
package com.drarelio.doctor.utils;

public class TimeTools {


    /**
     * 倒计时转化成00:00:00
     *
     * @param time 毫秒
     */
    public static String getCountTimeByLong(long time) {
        // Milliseconds are truncated to whole seconds, so zero, negative values and anything under
        // 1000 ms all return 00:00:00.
        long seconds = time / 1000;

        int hour = 0, minite = 0, second = 0;//时分秒
        if (seconds <= 0)
            return "00:00:00";
        else {
            // Trace for 3,725,000 ms: 3725 s gives 62 minutes, so seconds = 3725 − 3720 = 5. Then
            // hour = 1 and minite = 2, and the result is 01:02:05.
            minite = (int) seconds / 60;
            //小于60分钟
            if (minite < 60) {
                second = (int) seconds % 60;
            } else {
                //秒
                second = (int) seconds - minite * 60;
                //分钟超过60分钟
                if (minite >= 60) {
                    //小时
                    hour = minite / 60;
                    //分
                    minite = minite % 60;
                }
            }
        }
        if (second < 0)
            second = 0;
        StringBuilder stringBuilder = new StringBuilder();
        // Hours are not capped at 24 and are padded only below 10, so 100 hours prints as
        // 100:00:00.
        if (hour < 10) {
            stringBuilder.append("0").append(hour).append(":");
        } else {
            stringBuilder.append(hour).append(":");
        }
        if (minite < 10) {
            stringBuilder.append("0").append(minite).append(":");
        } else {
            stringBuilder.append(minite).append(":");
        }
        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second);
        }

        return stringBuilder.toString();
    }
}
