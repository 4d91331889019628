/*
 * Static helpers that convert, parse and format date strings, either by building a fresh
 * SimpleDateFormat on each call or by delegating to the SDK's TimeUtil with a time-zone code. No
 * formatter is kept between calls, so each call parses on its own. Parse failures are handled
 * differently per method: some return "", null or the current time, and others let ParseException
 * reach the caller.
 */
package com.talletia.iptvclient.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static final String logTag = DateUtil.class.getSimpleName();
    private static String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec" };

    public DateUtil() {
    }

    /**
     * Parses dateStr with formatFrom under timeZoneCode. It then formats with TimeUtil.formatUTC
     * when the code is 0 and with TimeUtil.format otherwise; a string that yields no date returns
     * "" and logs a warning.
     */
    public static String convertDate(String dateStr, String formatFrom, String formatTo, int timeZoneCode) {
        Date date = TimeUtil.getDate(dateStr, formatFrom, timeZoneCode);
        String newDateStr;
        if (date == null) {
            newDateStr = "";
            LogEx.w(DateUtil.logTag, "date is null ");
            return newDateStr;
        } else {
            if (timeZoneCode == 0) {
                newDateStr = TimeUtil.formatUTC(date, formatTo);
            } else {
                newDateStr = TimeUtil.format(date, formatTo);
            }

            return newDateStr;
        }
    }

    /**
     * Parses with time-zone code 0 and formats with TimeUtil.format; returns "" when parsing
     * yields no date.
     */
    public static String formatDate(String dateStr, String formatFrom, String formatTo) {
        Date date = TimeUtil.getDate(dateStr, formatFrom, 0);
        String newDateStr;
        if (date == null) {
            newDateStr = "";
            return newDateStr;
        } else {
            newDateStr = TimeUtil.format(date, formatTo);
            return newDateStr;
        }
    }

    /**
     * Counterpart of formatDate that parses with code 1 and formats with TimeUtil.formatUTC.
     */
    public static String formatDateUtc(String dateStr, String formatFrom, String formatTo) {
        Date date = TimeUtil.getDate(dateStr, formatFrom, 1);
        String newDateStr;
        if (date == null) {
            newDateStr = "";
            return newDateStr;
        } else {
            newDateStr = TimeUtil.formatUTC(date, formatTo);
            return newDateStr;
        }
    }

    /**
     * Truncates dt to midnight in the server time zone from TimeUtil, not the device's zone; null
     * in gives null out.
     */
    public static Date startOfDay(Date dt) {
        Date newDate;
        if (dt == null) {
            newDate = null;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeUtil.getServerTimeZone());
            calendar.setTime(dt);
            // Fields 11 to 14 are the Calendar constants HOUR_OF_DAY, MINUTE, SECOND and
            // MILLISECOND, so all four are zeroed.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            newDate = calendar.getTime();
        }

        return newDate;
    }

    /**
     * Integer division truncates toward zero: 90 seconds gives 1 minute, and -90 gives -1.
     */
    public static int diffInMinutes(String startDateStr, String endDateStr, String formatStr, int timeZoneCode) {
        int diffInSeconds = diffInSeconds(startDateStr, endDateStr, formatStr, timeZoneCode);
        return diffInSeconds / 60;
    }

    public static int diffInSeconds(String startDateStr, String endDateStr, String formatStr, int timeZoneCode) {
        // An empty start, end or format, a time-zone code other than 0 or 1, or a string that
        // fails to parse all return 0. Callers cannot tell these cases from a real zero
        // difference.
        if (!StringUtil.isEmptyString(startDateStr) && !StringUtil.isEmptyString(endDateStr) && !StringUtil.isEmptyString(formatStr)) {
            if ((timeZoneCode == 1 || timeZoneCode == 0)) {
                int diff = 0;
                Date startDate = TimeUtil.getDate(startDateStr, formatStr, timeZoneCode);
                Date endDate = TimeUtil.getDate(endDateStr, formatStr, timeZoneCode);
                if (endDate != null && startDate != null) {
                    // Milliseconds are divided by 1000 and floored: with format "HH:mm:ss",
                    // 10:00:00 to 10:01:30 gives 90, and an end 1.5 seconds before the start gives
                    // -2. The int cast saturates for spans beyond the int range of seconds.
                    double diff1 = (double) (endDate.getTime() - startDate.getTime()) / 1000.0D;
                    diff = (int) Math.floor(diff1);
                }

                return diff;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Parses in the device's default time zone and locale; empty input returns null, and a
     * malformed string throws ParseException.
     */
    public static Date parseDate(String dateStr, String formatStr) throws ParseException {
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(formatStr)) {
            SimpleDateFormat format = new SimpleDateFormat(formatStr);
            Date date = format.parse(dateStr);
            return date;
        } else {
            return null;
        }
    }

    /**
     * Reads dateStr as a GMT time, writes it back as text in the device zone, then re-parses that
     * text in the default zone. If the first parse fails, dateTmp stays "" and the final parse
     * throws ParseException.
     */
    public static Date parseDateUtc(String dateStr, String formatStr) throws ParseException {
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(formatStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
            SimpleDateFormat sdf2 = new SimpleDateFormat(formatStr);
            sdf2.setTimeZone(TimeZone.getDefault());
            String dateTmp = "";

            try {
                dateTmp = sdf2.format(sdf.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date date = (new SimpleDateFormat(formatStr)).parse(dateTmp);
            return date;
        } else {
            return null;
        }
    }

    /**
     * Today's date as "yyyy-MM-dd" from TimeUtil.getNow, in the device zone; getDisplayDate
     * compares against this form.
     */
    public static String getTodayString(Locale locale) {
        Date today = TimeUtil.getNow();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", locale);
        return df.format(today);
    }

    /**
     * Rewrites "dd/MM/yyyy HH:mm" as "yyyy-MM-dd HH:mm". A parse failure returns null here,
     * whereas toYearMonth and toCompactDateTime return "".
     */
    public static String toStandardDateTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateTmp = null;

        try {
            dateTmp = sdf2.format(sdf.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTmp;
    }

    public static String toYearMonth(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // The pattern keeps a space on each side of the dash, and the output does too.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy - MM");
        String dateTmp = "";

        try {
            dateTmp = sdf2.format(sdf.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTmp;
    }

    public static String toCompactDateTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Output is twelve digits with no separators: year, month, day, hour, minute.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm");
        String dateTmp = "";

        try {
            dateTmp = sdf2.format(sdf.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTmp;
    }

    /**
     * Parses "yyyy.MM.dd HH:mm:ss"; any failure, null input included, is logged and replaced by
     * the current time rather than reported.
     */
    public static Date parseDotDateTime(String dateTimeStr) {
        SimpleDateFormat sdf = null;
        Date dateTime = null;

        try {
            sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            dateTime = sdf.parse(dateTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
            dateTime = new Date();
        }

        return dateTime;
    }

    /**
     * Same fallback to the current time, but with the caller's formatter, so its time zone and
     * lenience apply.
     */
    public static Date parseWithFormat(String dateTimeStr, SimpleDateFormat sdf) {
        Date dateTime = null;

        try {
            dateTime = sdf.parse(dateTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
            dateTime = new Date();
        }

        return dateTime;
    }

    /**
     * A null date or empty pattern returns "" instead of throwing.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        String dateString = "";
        if (date != null && !TextUtils.isEmpty(pattern)) {
            DateFormat formatter = new SimpleDateFormat(pattern);
            dateString = formatter.format(date);
        }

        return dateString;
    }

    /**
     * Expects "yyyy-MM-dd", the form getTodayString builds with locale. Today gives the localized
     * "today" text, and any other date gives its "MM-dd" part. A string with fewer than two dashes
     * makes the index lookup throw.
     */
    public static String getDisplayDate(Context context, String date, Locale locale) {
        String displayDate;
        if (date.equals(getTodayString(locale))) {
            displayDate = StringResolver.getString(R.string.common_today);
        } else {
            String[] parts = date.split("-");
            displayDate = parts[1] + "-" + parts[2];
        }

        return displayDate;
    }

    public static String getWeekdayName(Context context, String date) {
        String weekdayName = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date d = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // Any value outside the six named days, in practice Sunday, falls to the Sunday text;
            // a parse failure leaves "" as the result.
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SATURDAY:
                    weekdayName = StringResolver.getString(R.string.week_saturday);
                    break;
                case Calendar.MONDAY:
                    weekdayName = StringResolver.getString(R.string.week_monday);
                    break;
                case Calendar.TUESDAY:
                    weekdayName = StringResolver.getString(R.string.week_tuesday);
                    break;
                case Calendar.WEDNESDAY:
                    weekdayName = StringResolver.getString(R.string.week_wednesday);
                    break;
                case Calendar.THURSDAY:
                    weekdayName = StringResolver.getString(R.string.week_thursday);
                    break;
                case Calendar.FRIDAY:
                    weekdayName = StringResolver.getString(R.string.week_friday);
                    break;
                case Calendar.SUNDAY:
                default:
                    weekdayName = StringResolver.getString(R.string.week_sunday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weekdayName;
    }

    /**
     * Shifts endDate by numberDate whole days, forward when toPlus is true and back otherwise,
     * then formats; e.g. numberDate 3 with toPlus false moves three days earlier. A null endDate
     * or empty format returns "", and a null toPlus throws on unboxing.
     */
    public static String addDaysFormatted(Date endDate, int numberDate, String dateFormat, Boolean toPlus) {
        LogEx.d(DateUtil.logTag, "date=" + endDate + ",numberDate=" + numberDate + ",outputFormat=" + dateFormat);
        String date = "";
        if (endDate != null && !TextUtils.isEmpty(dateFormat)) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            if (toPlus) {
                cal.add(Calendar.DATE, numberDate);
            } else {
                cal.add(Calendar.DATE, -numberDate);
            }

            date = sdf.format(cal.getTime());
        }

        return date;
    }

    /**
     * No null checks: a null date or pattern throws, unlike formatDateWithPattern.
     */
    public static String formatDateToString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Drops precision the pattern cannot hold by formatting and re-parsing: with "yyyy-MM-dd
     * HH:mm", seconds and milliseconds become zero.
     */
    public static String normalizeTime(long timeInMillis, String pattern) throws ParseException {
        Date date = normalizeToDate(timeInMillis, pattern);
        return formatDateToString(date, pattern);
    }

    /**
     * Date counterpart of normalizeTime; both steps use the device's default zone and locale.
     */
    public static Date normalizeToDate(long timeInMillis, String pattern) throws ParseException {
        Date d = new Date(timeInMillis);
        String dateInString = formatDateToString(d, pattern);
        return parseWithPattern(dateInString, pattern);
    }

    public static Date parseWithPattern(String dateTimeStr, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(dateTimeStr);
    }
}
