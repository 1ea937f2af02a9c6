package anda.travel.driver.util;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Times shown by the screens: the shift-setting day ("MM-dd" in the form of
 * R.string.time_format_mmdd, labelled 今天/明天/后天), the request time made from it, and durations
 * in minutes split into hours and minutes.
 */
public class TimeUtils {

    private static final String REQUEST_PATTERN = "yyyy-MM-dd";
    private static final int DAY_LABELS = 3;
    private static final long HALF_YEAR_MILLIS = 183L * 24 * 60 * 60 * 1000;

    public static String formatNow(String pattern) {
        return DateUtil.formatMillis(pattern, System.currentTimeMillis());
    }

    /**
     * Puts the day's label (R.string.today, tomorrow, after_tomorrow) and a space before a
     * month-day text of today or the next two days; other days are returned as given. The other
     * methods ignore spaces, so a text with its label removed can be passed back as is.
     */
    public static String withDayLabel(String monthDay) {
        int[] labels = {R.string.today, R.string.tomorrow, R.string.after_tomorrow};
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAY_LABELS; i++) {
            if (DateUtil.formatDate(day.getTime(), monthDayPattern()).equals(monthDay.trim())) {
                return Application.getInstance().getString(labels[i]) + " " + monthDay.trim();
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return monthDay;
    }

    public static String previousDay(String monthDay) {
        return addDays(monthDay, -1);
    }

    public static String nextDay(String monthDay) {
        return addDays(monthDay, 1);
    }

    /**
     * The current year, to put before a month-day text for toRequestTime.
     */
    public static String getDatePrefix() {
        return formatNow("yyyy") + "-";
    }

    /**
     * "yyyy-" + month-day text to "yyyy-MM-dd". A day that would lie more than half a year in the
     * past belongs to the next year (the days shown after New Year's Eve).
     */
    public static String toRequestTime(String yearMonthDay) {
        return DateUtil.formatDate(toDate(yearMonthDay), REQUEST_PATTERN);
    }

    /**
     * Type 6 is "MM月dd日 HH:mm"; other types give "yyyy-MM-dd HH:mm".
     */
    public static String format(long millis, int type) {
        return DateUtil.formatMillis(type == 6 ? "MM月dd日 HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    /** Whole hours of a duration in minutes. */
    public static long getHours(long minutes) {
        return minutes / 60;
    }

    /** Minutes left over after the whole hours. */
    public static long getMinutes(long minutes) {
        return minutes % 60;
    }

    private static String addDays(String monthDay, int days) {
        Calendar day = Calendar.getInstance();
        day.setTime(toDate(getDatePrefix() + monthDay));
        day.add(Calendar.DAY_OF_MONTH, days);
        return DateUtil.formatDate(day.getTime(), monthDayPattern());
    }

    private static Date toDate(String yearMonthDay) {
        Date date = DateUtil.parseDate(yearMonthDay.replace(" ", ""), "yyyy-" + monthDayPattern());
        if (date.getTime() < System.currentTimeMillis() - HALF_YEAR_MILLIS) {
            Calendar next = Calendar.getInstance();
            next.setTime(date);
            next.add(Calendar.YEAR, 1);
            return next.getTime();
        }
        return date;
    }

    private static String monthDayPattern() {
        return Application.getInstance().getString(R.string.time_format_mmdd);
    }
}
