package com.talletia.iptvclient.android.mobile.clouddvr.datetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期时间转换工具
 */
public class DateTimeUtil {

    /**
     * format date to string
     *
     * @param date   日期
     * @param format 日期格式化
     * @return string date.
     */
    public static String format(Date date, String format) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * 按指定格式解析字符串时间
     *
     * @param date   时间字符串
     * @param format 格式
     * @return 日期
     * @throws ParseException 转换异常
     */
    public static Date parse(String date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    /**
     * 按UTC时区解析时间字符串，再经本地时区格式化后重新解析
     */
    public static Date parseUtc(String date, String format) throws ParseException {
        // Without date fields in the pattern the day can shift. With UTC+8, "20:00" formats
        // locally as "04:00" and re-parses 24 hours earlier.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long ldf = sdf.parse(date).getTime();
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.parse(sdf.format(ldf));
    }
}
